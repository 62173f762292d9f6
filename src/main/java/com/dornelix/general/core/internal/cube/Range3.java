/*
 * Models an axis-aligned box of integer cells in three dimensions, kept as an inclusive minimum
 * and maximum per axis, and implements the range operations on it: containment, overlap,
 * intersection, bounding union, subtraction into disjoint boxes, halving and dividing,
 * cell-by-cell iteration and packing into a long. Every method that takes another XRange casts it
 * to Range3, and many that take an XCoordinate cast it to CoordinateImpl and read its coords array
 * directly, so other implementations fail with ClassCastException. Integer.MIN_VALUE in a bound or
 * coordinate marks an unspecified value for the where-specified methods, the sub-range methods and
 * createByOffsetting. Mutators change this instance in place, while the create and Range-returning
 * methods build new objects.
 */
package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.collection.SubxIterator;
import com.dornelix.general.core.api.region.ILocated;
import com.dornelix.general.core.api.region.InvalidIndexException;
import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XIndexMap;
import com.dornelix.general.core.api.region.XRange;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.internal.region.CoordinateImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class Range3 extends AbstractRange {



	/**
	 * fN is the inclusive minimum and tN the inclusive maximum on axis N, so an axis with fN == tN
	 * spans one cell; a range is legal only while fN <= tN on every axis, which the mutators do
	 * not enforce.
	 */
	int 	f0,	t0,	f1,	t1,	f2,	t2;
	
	
	public Range3() { }
	
	/**
	 * fs supplies the minima and ts the maxima for axes 0, 1 and 2; the asserts run only with
	 * assertions enabled, so without them a shorter array fails on indexing and a longer one has
	 * its extra entries ignored.
	 */
	public Range3(int[] fs, int[] ts) {
		assert(fs.length == 3);
		assert(ts.length == 3);
		
		f0 = fs[0]; t0 = ts[0];
		f1 = fs[1]; t1 = ts[1];
		f2 = fs[2]; t2 = ts[2];
	}
	
	/**
	 * Rebuilds a range packed by encode; the same size coordinate must be passed, because
	 * decodeFrom unpacks by dividing by its extents.
	 */
	public Range3(long encoding, XCoordinate size) {
		decodeFrom(encoding,size);
	}
	
	public Range3(XCoordinate from, XCoordinate to) {
		assert(from.getArity() == 3);
		assert(to.getArity() == 3);
		
		f0 = from.getDimensionValue(0); t0 = to.getDimensionValue(0);
		f1 = from.getDimensionValue(1); t1 = to.getDimensionValue(1);
		f2 = from.getDimensionValue(2); t2 = to.getDimensionValue(2);		
	}	
	
	/**
	 * Every field is a primitive int, so the copy from super.clone shares no state with this
	 * range.
	 */
	@Override
    public Range3 clone() {
        return (Range3) super.clone();
    }

	public int getArity() {
		return 3;
	}

	/**
	 * Axes 0, 1 and 2 map to the fields; any other axis throws InvalidIndexException here and in
	 * the other per-axis getters and setters, whereas setRange and offset silently ignore an
	 * unknown axis.
	 */
	public int getMin(int axis) {
		switch (axis) {
			case 0: return f0;
			case 1: return f1;
			case 2: return f2;
			default: throw new InvalidIndexException(axis, 2);
		}
	}
	
	public int getMax(int axis) {
		switch (axis) {
			case 0: return t0;
			case 1: return t1;
			case 2: return t2;
			default: throw new InvalidIndexException(axis, 2);
		}
	}	
	
	public void setMin(int axis, int value) {
		switch (axis) {
			case 0: f0 = value; break;
			case 1: f1 = value; break;
			case 2: f2 = value; break;
			default: throw new InvalidIndexException(axis, 2);
		}
	}
	
	public void setMax(int axis, int value) {
		switch (axis) {
			case 0: t0 = value; break;
			case 1: t1 = value; break;
			case 2: t2 = value; break;
			default: throw new InvalidIndexException(axis, 2);
		}
	}	
	
	/**
	 * Bounds are inclusive, so ranges that share only a boundary cell still overlap, e.g. [0..3]
	 * and [3..5] on every axis; the intervals must meet on all three axes.
	 */
	public boolean overlaps(XRange o) {
		if (o == null) return false;
		Range3 other = (Range3) o;
		if (f0<=other.t0 && t0>=other.f0) 
			if (f1<=other.t1 && t1>=other.f1) 
				if (f2<=other.t2 && t2>=other.f2) 
					return true;
		return false;
	}

	/**
	 * Starting the product from a long makes every later multiplication 64-bit, so three extents
	 * of 2000 give 8,000,000,000 instead of wrapping; an illegal axis with t < f gives a zero or
	 * negative factor.
	 */
	public long getVolume() {
		return ((long)1)*(t0-f0+1)*(t1-f1+1)*(t2-f2+1);
	}
	
	/**
	 * Computes the bounding box volume minus both volumes, i.e. the cells the joined box would add
	 * beyond the two ranges. Overlapping cells are subtracted twice, so the result can be
	 * negative: two identical 2x2x2 ranges give 8 - 8 - 8 = -8, while [0..1] and [3..4] on every
	 * axis give 125 - 8 - 8 = 109.
	 */
	public long getEmptySpaceToAccommodate(XRange o) {
		Range3 other = (Range3) o;
		long myVolume = getVolume();
		long otherVolume = other.getVolume();
		long togetherVolume =  ((long)1)*((t0>=other.t0?t0:other.t0)-(f0<=other.f0?f0:other.f0)+1)*
								((t1>=other.t1?t1:other.t1)-(f1<=other.f1?f1:other.f1)+1)*
								((t2>=other.t2?t2:other.t2)-(f2<=other.f2?f2:other.f2)+1);
		return togetherVolume - myVolume - otherVolume;
	}
	
	/**
	 * Grows this range in place to the bounding box of both ranges; createByAccomodating and
	 * unionRange compute the same box on a copy.
	 */
	public void accomodate(XRange o) {
		Range3 other = (Range3) o;
		f0 = (f0<=other.f0?f0:other.f0); t0=(t0>=other.t0?t0:other.t0);
		f1 = (f1<=other.f1?f1:other.f1); t1=(t1>=other.t1?t1:other.t1);
		f2 = (f2<=other.f2?f2:other.f2); t2=(t2>=other.t2?t2:other.t2);
	}
	
	/**
	 * Prints axis 2 first and axis 0 last, so a range with minimum (1,2,3) reads as <3, 2, 1>.
	 */
	public String toString() {
		return new StringBuilder()
				.append('<').append(f2).append(", ").append(f1).append(", ").append(f0).append("> -> ")
				.append('<').append(t2).append(", ").append(t1).append(", ").append(t0).append('>').toString();
	}
	
	public boolean contains(int value, int axis) {
		switch (axis) {
			case 0: return (f0 <= value && t0 >= value);
			case 1: return (f1 <= value && t1 >= value);
			case 2: return (f2 <= value && t2 >= value);
			default: throw new InvalidIndexException(axis, 2);
		}
	}
	
	/**
	 * Clamps value into [fN..tN]; for axis bounds [2..8], 10 becomes 8, -1 becomes 2 and 5 is
	 * returned unchanged.
	 */
	public int boundValueOnAxis(int value, int axis) {
		switch (axis) {
			case 0: return (f0>value?f0:(t0<value?t0:value));
			case 1: return (f1>value?f1:(t1<value?t1:value));
			case 2: return (f2>value?f2:(t2<value?t2:value));
			default: throw new InvalidIndexException(axis, 2);
		}
	}
	
	/**
	 * Reads values through getDimensionValue, so it works with any ILocated of arity three; other
	 * arities are simply not contained.
	 */
	public boolean contains(ILocated coordinate) {
		if (coordinate.getArity() != 3) return false;
		if (f0 <= coordinate.getDimensionValue(0) && t0 >= coordinate.getDimensionValue(0))
			if (f1 <= coordinate.getDimensionValue(1) && t1 >= coordinate.getDimensionValue(1))
				if (f2 <= coordinate.getDimensionValue(2) && t2 >= coordinate.getDimensionValue(2))
					return true;
		return false;
	}
	
	/**
	 * Same test as the ILocated overload, but it casts to CoordinateImpl and reads coords
	 * directly.
	 */
	public boolean contains(XCoordinate coord) {
		CoordinateImpl coordinate = (CoordinateImpl) coord;
		if (coordinate.getArity() != 3) return false;
		if (f0 <= coordinate.coords[0] && t0 >= coordinate.coords[0])
			if (f1 <= coordinate.coords[1] && t1 >= coordinate.coords[1])
				if (f2 <= coordinate.coords[2] && t2 >= coordinate.coords[2])
					return true;
		return false;
	}
	
	/**
	 * Skips an axis when either bound or the coordinate value is Integer.MIN_VALUE, so only
	 * specified axes can reject; with everything unspecified the result is true.
	 */
	public boolean containsWhereSpecified(XCoordinate coord) {
		CoordinateImpl coordinate = (CoordinateImpl) coord;
		if (coordinate.getArity() != 3) return false;
		if (f0 != Integer.MIN_VALUE && t0 != Integer.MIN_VALUE && 
				coordinate.coords[0] != Integer.MIN_VALUE)
			if (f0 > coordinate.coords[0] || t0 < coordinate.coords[0]) return false;
		if (f1 != Integer.MIN_VALUE && t1 != Integer.MIN_VALUE && 
				coordinate.coords[1] != Integer.MIN_VALUE)
			if (f1 > coordinate.coords[1] || t1 < coordinate.coords[1]) return false;
		if (f2 != Integer.MIN_VALUE && t2 != Integer.MIN_VALUE && 
				coordinate.coords[2] != Integer.MIN_VALUE)
			if (f2 > coordinate.coords[2] || t2 < coordinate.coords[2]) return false;
		
		return true;
	}

	public void copy(XRange o) {
		Range3 other = (Range3) o;
		f0 = other.f0; t0 = other.t0;
		f1 = other.f1; t1 = other.t1;
		f2 = other.f2; t2 = other.t2;
	}
	
	/**
	 * Collects the pieces of this range that lie outside o; see the two-argument overload for how
	 * they are cut.
	 */
	public List<XRange> subtract(XRange o) {
		List<XRange> list = CollectionUtilities.createArrayList();
		subtract(o, list);
		return list;
	}
	
	/**
	 * Cuts the part of this range outside o into disjoint boxes, at most two per axis, and appends
	 * them to result. When o covers this range entirely nothing is added; the slice left at the
	 * end equals the intersection and is dropped.
	 */
	public void subtract(XRange o, Collection<? super XRange> result) {

		if (!overlaps(o)) {
			// we do not overlap - push us into the list
			result.add(this);
			return;
		}
		// slice starts as a copy of this range and is narrowed axis by axis to o's extent, so
		// pieces cut on a later axis lie inside the overlap on earlier axes and never duplicate
		// cells.
		Range3 other = (Range3) o;
		Range3 slice = clone();
		Range3 temp;
		
		// On axis 0 with this [0..9]: o [3..5] lies strictly inside and gives [0..2] and [6..9]; o
		// [-2..5] covers the low end and gives only [6..9]; o [4..12] covers the high end and
		// gives only [0..3]. An axis fully covered by o produces nothing.
		if (!(other.f0 <= f0 && other.t0 >= t0)) {
			if (other.f0 > f0 && other.t0 < t0) {
				temp = slice.clone(); temp.t0 = other.f0-1; 
				result.add(temp); temp = slice.clone(); temp.f0 = other.t0+1; 
				result.add(temp); slice.f0 = other.f0; slice.t0 = other.t0;
			} else  {
				if (other.f0 <= f0) { temp = slice.clone(); temp.f0 = other.t0+1; result.add(temp); slice.t0 = other.t0; }
				else { temp = slice.clone(); temp.t0 = other.f0-1; result.add(temp); slice.f0 = other.f0; }
			}
		}
		// Axis 1 repeats the axis-0 step on the already narrowed slice.
		if (!(other.f1 <= f1 && other.t1 >= t1)) {
			if (other.f1 > f1 && other.t1 < t1) {
				temp = slice.clone(); temp.t1 = other.f1-1; 
				result.add(temp); temp = slice.clone(); temp.f1 = other.t1+1; 
				result.add(temp); slice.f1 = other.f1; slice.t1 = other.t1;
			} else {
				if (other.f1 <= f1) { temp = slice.clone(); temp.f1 = other.t1+1; result.add(temp); slice.t1 = other.t1; }
				else { temp = slice.clone(); temp.t1 = other.f1-1; result.add(temp); slice.f1 = other.f1; }
			}
		}
		// Axis 2 repeats the step; after it slice is not added to result.
		if (!(other.f2 <= f2 && other.t2 >= t2)) {
			if (other.f2 > f2 && other.t2 < t2) {
				temp = slice.clone(); temp.t2 = other.f2-1; 
				result.add(temp); temp = slice.clone(); temp.f2 = other.t2+1; 
				result.add(temp); slice.f2 = other.f2; slice.t2 = other.t2;
			} else {
				if (other.f2 <= f2) { temp = slice.clone(); temp.f2 = other.t2+1; result.add(temp); slice.t2 = other.t2; }
				else { temp = slice.clone(); temp.t2 = other.f2-1; result.add(temp); slice.f2 = other.f2; }
			}
		}
		
	}
	
	/**
	 * Returns null when the ranges do not overlap; otherwise each axis takes the larger minimum
	 * and the smaller maximum, e.g. [0..5] and [3..9] give [3..5].
	 */
	public AbstractRange intersectionRange(XRange o) {
		if (!overlaps(o)) return null;
		Range3 other = (Range3) o;
		Range3 result = new Range3();
		result.f0 = (f0>=other.f0) ? f0 : other.f0;
		result.t0 = (t0<=other.t0) ? t0 : other.t0;
		result.f1 = (f1>=other.f1) ? f1 : other.f1;
		result.t1 = (t1<=other.t1) ? t1 : other.t1;
		result.f2 = (f2>=other.f2) ? f2 : other.f2;
		result.t2 = (t2<=other.t2) ? t2 : other.t2;
		return result;
	}
	
	/**
	 * Linear index of the minimum corner with axis 0 varying fastest: for size (4,5,6) and minimum
	 * (1,2,3) it is 1 + 4*(2 + 5*3) = 69; the extent of axis 2 is not needed.
	 */
	public int linearizedFromIndexIn(XCoordinate size) {
		CoordinateImpl s = (CoordinateImpl) size;
		return (f0 + s.coords[0]*(f1  + s.coords[1]*f2));
	}
	
	/**
	 * Same formula as linearizedFromIndexIn, applied to the maximum corner.
	 */
	public int linearizedToIndexIn(XCoordinate size) {
		CoordinateImpl s = (CoordinateImpl) size;
		return (t0+ s.coords[0]*(t1  + s.coords[1]*t2));
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + f0;
		result = prime * result + t0;
		result = prime * result + f1;
		result = prime * result + t1;
		result = prime * result + f2;
		result = prime * result + t2;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Range3 other = (Range3) obj;
		if (f0 != other.f0)
			return false;
		if (t0 != other.t0)
			return false;
		if (f1 != other.f1)
			return false;
		if (t1 != other.t1)
			return false;
		if (f2 != other.f2)
			return false;
		if (t2 != other.t2)
			return false;
		return true;
	}
	
	/**
	 * Builds the part of this range between two offsets measured from the minimum corner, writing
	 * into scratch when given (after copying this range into it) or into a new clone. An offset
	 * that is Integer.MIN_VALUE or negative leaves that bound as copied, and results beyond tN are
	 * clamped to tN.
	 */
	public XRange.Mutable getSubRange(XCoordinate from1, XCoordinate to1, XRange.Mutable scratch1) {
		CoordinateImpl from = (CoordinateImpl) from1;
		CoordinateImpl to = (CoordinateImpl) to1;
		Range3 slice;
		if (scratch1 != null) {
			slice = (Range3) scratch1;
			slice.copy(this);
		} else 
			slice = clone();
		int o;
		o = from.coords[0];
		// With axis 0 bounds [10..20], from 3 and to 15 give f0 = 13 and t0 = min(25, 20) = 20;
		// note that the to offset is also added to f0, not to t0.
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.f0 = (f0 + o); if (slice.f0 > t0) slice.f0 = t0;
		}
		o = to.coords[0];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.t0 = (f0 + o); if (slice.t0 > t0) slice.t0 = t0;
		}
		o = from.coords[1];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.f1 = (f1 + o); if (slice.f1 > t1) slice.f1 = t1;
		}
		o = to.coords[1];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.t1 = (f1 + o); if (slice.t1 > t1) slice.t1 = t1;
		}
		o = from.coords[2];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.f2 = (f2 + o); if (slice.f2 > t2) slice.f2 = t2;
		}
		o = to.coords[2];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.t2 = (f2 + o); if (slice.t2 > t2) slice.t2 = t2;
		}
		
		return slice;
	}
	
	public int getSize(int axis) {
		switch (axis) {
		case 0: return t0-f0+1;
		case 1: return t1-f1+1;
		case 2: return t2-f2+1;
		default: throw new InvalidIndexException(axis, 2);
		}
	}
	
	public boolean isSingle() {
		return (f0 == t0 && f1 == t1 && f2 == t2);
	}
	
	/**
	 * Returns a copy grown to the bounding box of both ranges; this range is not changed.
	 */
	public AbstractRange unionRange(XRange o) {
		Range3 union = clone();
		Range3 other = (Range3) o;
		if (other.f0 < f0) 
			union.f0 = other.f0;
		if (other.t0 > t0) 
			union.t0 = other.t0;
		if (other.f1 < f1) 
			union.f1  = other.f1;
		if (other.t1 > t1)
			union.t1 = other.t1;
		if (other.f2 < f2) 
			union.f2 = other.f2;
		if (other.t2 > t2)
			union.t2 = other.t2;
		return union;
	}
	
	/**
	 * Converts an absolute location to offsets from the minimum corner, e.g. location (5,6,7) in a
	 * range starting at (2,2,2) gives (3,4,5); no containment check is made, so outside locations
	 * give negative or oversized offsets.
	 */
	public XCoordinate.Mutable getSlice(XCoordinate location1, XCoordinate.Mutable scratch1) {
		CoordinateImpl scratch;
		if (scratch1 != null) {
			scratch = (CoordinateImpl) scratch1;
		} else {
			scratch = new CoordinateImpl(3);
		}
		
		CoordinateImpl location = (CoordinateImpl) location1;
		// A reused scratch of another arity is resized first so coords has room for all three
		// values.
		if (scratch.getArity() != 3) scratch.setArity(3);
		scratch.coords[0] = location.coords[0]-f0;
		scratch.coords[1] = location.coords[1]-f1;
		scratch.coords[2] = location.coords[2]-f2;
		
		return scratch;
	}

	/**
	 * Inverse of getSlice: adds the offsets to the minimum corner, so the example slice (3,4,5)
	 * maps back to (5,6,7).
	 */
	public XCoordinate.Mutable getLocation(XCoordinate slice1, XCoordinate.Mutable scratch1) {
		CoordinateImpl scratch;
		if (scratch1 != null) {
			scratch = (CoordinateImpl) scratch1;
		} else {
			scratch = new CoordinateImpl(3);
		}
		
		CoordinateImpl slice = (CoordinateImpl) slice1;
		if (scratch.getArity() != 3) scratch.setArity(3);
		scratch.coords[0] = f0+slice.coords[0];
		scratch.coords[1] = f1+slice.coords[1];
		scratch.coords[2] = f2+slice.coords[2];

		return scratch;
	}

	/**
	 * Collapses the range onto its minimum corner, leaving a volume of one.
	 */
	public void makeSingleton() {
		t0 = f0;
		t1 = f1;
		t2 = f2;
	}
	
	/**
	 * Unlike setMin and setMax, an unknown axis is ignored instead of throwing.
	 */
	public void setRange(int axis, int min, int max) {
		switch (axis) {
			case 0: f0 = min; t0 = max; break;
			case 1: f1 = min; t1 = max; break;
			case 2: f2 = min; t2 = max; break;
			default: return;
		}
	}
	
	public boolean isLegal() {
		return (f0<=t0 && f1<=t1 && f2<=t2);
	}
	
	public boolean isLegal(int axis) {
		switch (axis) {
			case 0: return (f0<=t0);
			case 1: return (f1<=t1);
			case 2: return (f2<=t2);
			default: throw new InvalidIndexException(axis, 2);
		}
	}
	
	public boolean isLegalAndPositive() {
		return (f0>=0 && f0<=t0 && f1>=0 && f1<=t1 && f2>=0 && f2<=t2);
	}
	
	/**
	 * Halves the range along the first axis, in the order 0, 1, 2, whose extent exceeds one,
	 * returning two copies; a range of volume below two comes back as a single copy.
	 */
	public List<? extends XRange> split() {
		if (getVolume() < 2)
			return Collections.singletonList(clone());
		List<Range3> res = new ArrayList<Range3>();
		res.add(clone());
		res.add(clone());
		if (t0 - f0 > 0) {
			// Writing the midpoint as f + (t - f) / 2 avoids overflowing f + t; for [0..4] the
			// halves are [0..2] and [3..4], so the lower half takes the extra cell.
			int mid = f0 + (t0 - f0) / 2;
			res.get(0).t0 = mid;
			res.get(1).f0 = mid + 1;
			return res;
		} else if (t1 - f1 > 0) {
			int mid = f1 + (t1 - f1) / 2;
			res.get(0).t1 = mid;
			res.get(1).f1 = mid + 1;
			return res;
		} else if (t2 - f2 > 0) {
			int mid = f2 + (t2 - f2) / 2;
			res.get(0).t2 = mid;
			res.get(1).f2 = mid + 1;
			return res;
		} else {
			return Collections.emptyList();
		}
	}
	
	/**
	 * These overloads forward to iterator(order, backwards) with no order and forward direction by
	 * default.
	 */
	public SubxIterator<XCoordinate> iterator(final boolean backwards) {
		return iterator(null, backwards);
	}
	
	public SubxIterator<XCoordinate> iterator() {
		return iterator(null, false);
	}
	
	public SubxIterator<XCoordinate> iterator(XIndexMap dimensionOrder) {
		return iterator(dimensionOrder, false);
	}
	
	/**
	 * A null or identity order walks axis 0 fastest, then axis 1, then axis 2; any other order is
	 * resolved once into o0, o1, o2 before iteration starts.
	 */
	public SubxIterator<XCoordinate> iterator(XIndexMap order, final boolean backwards) {
		if (order == null || order.isIdentity()) {
			if (backwards) {
				return new SubxIterator<XCoordinate>() {
		
					// A single mutable coordinate is created on the first next() and updated in
					// place by every later call, so callers that keep coordinates must copy them.
					CoordinateImpl value = null;
					
					public boolean hasNext() {
						if (value == null) {
							if (getVolume() > 0) return true; else return false;
						}
						// Iteration backwards ends at the minimum corner, so more cells remain
						// while any coordinate is still above its minimum.
						return (value.coords[0] > f0 || value.coords[1] > f1 || value.coords[2] > f2);
					}
					
					// The first call yields the maximum corner; later calls step down like an
					// odometer.
					public XCoordinate next() {
						if (value == null) {
							if (getVolume() <= 0)
								throw new NoSuchElementException("Empty range");
							value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
							value.coords[0] = t0; value.coords[1] = t1; value.coords[2] = t2;
							return value;
						}
						
						{
							// An axis at its minimum wraps to its maximum and the carry moves to
							// the next axis; otherwise that axis steps down and the coordinate is
							// returned.
							if (value.coords[0] == f0) {
								value.coords[0] = t0;
							} else { value.coords[0]--; return value; }
							if (value.coords[1] == f1) {
								value.coords[1] = t1;
							} else { value.coords[1]--; return value; }
							if (value.coords[2] == f2) {
								value.coords[2] = t2;
							} else { value.coords[2]--; return value; }
						}
						// Reached only when all three axes wrapped, which leaves the coordinate at
						// the maximum corner before throwing.
						throw new NoSuchElementException("Iterator at end of Range");
					}
					
					public void remove() {
						throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
					}
		
					@Override
					public Iterator<XCoordinate> iterator() {
						return this;
					}
				};
			} else {
				// Forward iteration starts at the minimum corner and ends once every coordinate
				// has reached its maximum.
				return new SubxIterator<XCoordinate>() {
	
					CoordinateImpl value = null;
					
					public boolean hasNext() {
						if (value == null) {
							if (getVolume() > 0) return true; else return false;
						}
						return (value.coords[0] < t0 || value.coords[1] < t1 || value.coords[2] < t2);
					}
					
					public XCoordinate next() {
						if (value == null) {
							if (getVolume() <= 0)
								throw new NoSuchElementException("Empty range");
							value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
							value.coords[0] = f0; value.coords[1] = f1; value.coords[2] = f2;
							return value;
						}
						{
							// Odometer step with axis 0 fastest: for extents 2, 2 and 1 starting
							// at zero, the cells come as (0,0,0), (1,0,0), (0,1,0), (1,1,0).
							if (value.coords[0] == t0) {
								value.coords[0] = f0;
							} else { value.coords[0]++; return value; }
							if (value.coords[1] == t1) {
								value.coords[1] = f1;
							} else { value.coords[1]++; return value; }
							if (value.coords[2] == t2) {
								value.coords[2] = f2;
							} else { value.coords[2]++; return value; }
						}
						throw new NoSuchElementException("Iterator at end of Range");
					}
					
					public void remove() {
						throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
					}
		
					@Override
					public Iterator<XCoordinate> iterator() {
						return this;
					}
				};
			}
		} else {
			// o0 is the axis that varies fastest and o2 the slowest; each switch below applies the
			// carry step to the axis held in that variable.
			final int o0 = order.mapTo(0); final int o1 = order.mapTo(1); final int o2 = order.mapTo(2);
			if (backwards) {
				return new SubxIterator<XCoordinate>() {
	
					CoordinateImpl value = null;
					
					public boolean hasNext() {
						if (value == null) {
							if (getVolume() > 0) return true; else return false;
						}
						return (value.coords[0] > f0 || value.coords[1] > f1 || value.coords[2] > f2);
					}
					
					public XCoordinate next() {
						if (value == null) {
							if (getVolume() <= 0)
								throw new NoSuchElementException("Empty range");
							value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
							value.coords[0] = t0; value.coords[1] = t1; value.coords[2] = t2;
							return value;
						}
						// decrease the first applicable axis
						{
							// A mapped value outside 0..2 matches no case, so that step neither
							// moves an axis nor returns.
							switch(o0) {
								case 0: 
									if (value.coords[0] == f0) { 
										value.coords[0] = t0; 
									} else { value.coords[0]--; return value; }
									break;
								case 1: 
									if (value.coords[1] == f1) {
										value.coords[1] = t1; 
									} else { value.coords[1]--; return value; }
									break;
								case 2: 
									if (value.coords[2] == f2) {
										value.coords[2] = t2; 
									} else { value.coords[2]--; return value; }
									break;
							}
							switch(o1) {
								case 0: 
									if (value.coords[0] == f0) { 
										value.coords[0] = t0; 
									} else { value.coords[0]--; return value; }
									break;
								case 1: 
									if (value.coords[1] == f1) {
										value.coords[1] = t1; 
									} else { value.coords[1]--; return value; }
									break;
								case 2: 
									if (value.coords[2] == f2) {
										value.coords[2] = t2; 
									} else { value.coords[2]--; return value; }
									break;
							}
							switch(o2) {
								case 0: 
									if (value.coords[0] == f0) { 
										value.coords[0] = t0; 
									} else { value.coords[0]--; return value; }
									break;
								case 1: 
									if (value.coords[1] == f1) {
										value.coords[1] = t1; 
									} else { value.coords[1]--; return value; }
									break;
								case 2: 
									if (value.coords[2] == f2) {
										value.coords[2] = t2; 
									} else { value.coords[2]--; return value; }
									break;
							}
						}
						throw new NoSuchElementException("Iterator at end of Range");
					}
					
					public void remove() {
						throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
					}
		
					@Override
					public Iterator<XCoordinate> iterator() {
						return this;
					}
				};
			} else {
				return new SubxIterator<XCoordinate>() {
	
					CoordinateImpl value = null;
					
					public boolean hasNext() {
						if (value == null) {
							if (getVolume() > 0) return true; else return false;
						}
						return (value.coords[0] < t0 || value.coords[1] < t1 || value.coords[2] < t2);
					}
					
					public XCoordinate next() {
						if (value == null) {
							if (getVolume() <= 0)
								throw new NoSuchElementException("Empty range");
							value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
							value.coords[0] = f0; value.coords[1] = f1; value.coords[2] = f2;
							return value;
						}
						// increase the first applicable axis
						{
							// Increments the fastest axis named by o0, wrapping to its minimum and
							// carrying into o1 and then o2, mirroring the backward case.
							switch(o0) {
								case 0: 
									if (value.coords[0] == t0) { 
										value.coords[0] = f0; 
									} else { value.coords[0]++; return value; }
									break;
								case 1: 
									if (value.coords[1] == t1) {
										value.coords[1] = f1; 
									} else { value.coords[1]++; return value; }
									break;
								case 2: 
									if (value.coords[2] == t2) {
										value.coords[2] = f2; 
									} else { value.coords[2]++; return value; }
									break;
							}						
							switch(o1) {
								case 0: 
									if (value.coords[0] == t0) { 
										value.coords[0] = f0; 
									} else { value.coords[0]++; return value; }
									break;
								case 1: 
									if (value.coords[1] == t1) {
										value.coords[1] = f1; 
									} else { value.coords[1]++; return value; }
									break;
								case 2: 
									if (value.coords[2] == t2) {
										value.coords[2] = f2; 
									} else { value.coords[2]++; return value; }
									break;
							}
							switch(o2) {
								case 0: 
									if (value.coords[0] == t0) { 
										value.coords[0] = f0; 
									} else { value.coords[0]++; return value; }
									break;
								case 1: 
									if (value.coords[1] == t1) {
										value.coords[1] = f1; 
									} else { value.coords[1]++; return value; }
									break;
								case 2: 
									if (value.coords[2] == t2) {
										value.coords[2] = f2; 
									} else { value.coords[2]++; return value; }
									break;
							}
						}
						// Reached after every axis wrapped, leaving the coordinate back at the
						// minimum corner.
						throw new NoSuchElementException("Iterator at end of Range");
					}
					
					public void remove() {
						throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
					}
		
					@Override
					public Iterator<XCoordinate> iterator() {
						return this;
					}
				};
			}
		}
	}
	
	/**
	 * Packs the linear index of the minimum corner into the high 32 bits and that of the maximum
	 * corner into the low 32 bits, using the same axis-0-fastest formula as linearizedFromIndexIn;
	 * decodeFrom reverses it with the same size.
	 */
	public long encode(XCoordinate size) {
		return (((long)(f0 + size.getDimensionValue(0)*(f1  + size.getDimensionValue(1)*f2))) << 32) | 
					  (t0+ size.getDimensionValue(0)*(t1  + size.getDimensionValue(1)*t2));
	}

	/**
	 * Splits the range along one axis into equal chunks, with the last chunk taking the remainder;
	 * the number of chunks is capped by the extent so each has at least one cell, and a single
	 * chunk returns this range itself rather than a copy.
	 */
	public XRange[] divide(int parts, int dimension) {
		int actualParts = Math.min(parts, getSize(dimension));
		if (actualParts == 1) 
			return new XRange[] { this };
		XRange[] result = new XRange[actualParts];
		Range3 clone;
		switch (dimension) {
		case 0:
			// For extent 10 and 3 parts, size is 3 and the chunks start at f, f+3 and f+6, so the
			// last one spans 4 cells up to t.
			int size = (t0-f0+1)/actualParts;
			for (int ct = 0; ct < actualParts; ct++) { 
				clone = clone();
				clone.f0 = f0+ct*size;
				if (ct < actualParts-1)
					clone.t0 = f0+(ct+1)*size-1;
				else
					clone.t0 = t0;
				result[ct] = clone;
			}
			break;
		case 1:
			size = (t1-f1+1)/actualParts;
			for (int ct = 0; ct < actualParts; ct++) { 
				clone = clone();
				clone.f1 = f1+ct*size;
				if (ct < actualParts-1)
					clone.t1 = f1+(ct+1)*size-1;
				else
					clone.t1 = t1;
				result[ct] = clone;
			}
			break;			
		case 2:
			size = (t2-f2+1)/actualParts;
			for (int ct = 0; ct < actualParts; ct++) { 
				clone = clone();
				clone.f2 = f2+ct*size;
				if (ct < actualParts-1)
					clone.t2 = f2+(ct+1)*size-1;
				else
					clone.t2 = t2;
				result[ct] = clone;
			}
			break;						
		}
		
		return result;
	}

	/**
	 * Recovers each bound by repeated remainder and division: with size (4,5,6) and index 69, 69 %
	 * 4 = 1, 69 / 4 = 17, 17 % 5 = 2, 17 / 5 = 3, 3 % 6 = 3, giving (1,2,3).
	 */
	public void decodeFrom(long encoding, XCoordinate size) {
		assert(size.getArity() == 3);
		// The casts to int pick the high and low 32 bits written by encode.
		int f = (int) (encoding >> 32);
		int t = (int) (encoding & 0xffffffff);
		int dimensionSize = size.getDimensionValue(0);
		f0 = f % dimensionSize;
		t0 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		dimensionSize = size.getDimensionValue(1);
		f1 = f % dimensionSize;
		t1 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		dimensionSize = size.getDimensionValue(2);
		f2 = f % dimensionSize;
		t2 = t % dimensionSize;
	}

	/**
	 * Returns a new coordinate holding the extent of each axis, tN - fN + 1.
	 */
	public XCoordinate getSize() {
		XCoordinate.Mutable buffer = XCoordinate.cFactory.createMutable(3);
		buffer.setDimensionValue(0, t0-f0+1);
		buffer.setDimensionValue(1, t1-f1+1);
		buffer.setDimensionValue(2, t2-f2+1);
		return buffer;
	}

	/**
	 * Moves each minimum up by bottomOffsets and each maximum down by topOffsets; either argument
	 * may be null to skip that side, and large offsets can leave the range illegal.
	 */
	public void shrink(XCoordinate bottomOffsets, XCoordinate topOffsets) {
		if (bottomOffsets != null) {
			f0 += bottomOffsets.getDimensionValue(0);
			f1 += bottomOffsets.getDimensionValue(1);
			f2 += bottomOffsets.getDimensionValue(2);
		}
		if (topOffsets != null) {
			t0 -= topOffsets.getDimensionValue(0);
			t1 -= topOffsets.getDimensionValue(1);
			t2 -= topOffsets.getDimensionValue(2);			
		}
	}

	public XCoordinate.Mutable getMinCoordinate() {
		return XCoordinate.cFactory.createMutableWithValues(f0, f1, f2);
	}

	public XCoordinate.Mutable getMaxCoordinate() {
		return XCoordinate.cFactory.createMutableWithValues(t0, t1, t2);
	}

	/**
	 * Builds a Range4 with the new axis inserted at position axis and the existing axes from that
	 * position shifted up by one; axis 3 appends the new axis last.
	 */
	public AbstractRange createByAddingDimension(int axis, int min, int max) {
		Range4 buffer = new Range4();
		switch (axis) {
			case 0:
				buffer.f0 = min; buffer.t0 = max;
				buffer.f1 = f0; buffer.t1 = t0;
				buffer.f2 = f1; buffer.t2 = t1;
				buffer.f3 = f2; buffer.t3 = t2;
				break;
			case 1: 
				buffer.f0 = f0; buffer.t0 = t0;
				buffer.f1 = min; buffer.t1 = max;
				buffer.f2 = f1; buffer.t2 = t1;
				buffer.f3 = f2; buffer.t3 = t2;
				break;
			case 2:
				buffer.f0 = f0; buffer.t0 = t0;
				buffer.f1 = f1; buffer.t1 = t1;
				buffer.f2 = min; buffer.t2 = max;
				buffer.f3 = f2; buffer.t3 = t2;
				break;
			case 3:
				buffer.f0 = f0; buffer.t0 = t0;
				buffer.f1 = f1; buffer.t1 = t1;
				buffer.f2 = f2; buffer.t2 = t2;
				buffer.f3 = min; buffer.t3 = max;
				break;				
		}
		return buffer;
	}

	/**
	 * Builds a Range2 from the two remaining axes, keeping their relative order.
	 */
	public AbstractRange createByRemovingDimension(int axis) {
		Range2 buffer = new Range2();
		switch (axis) {
			case 0:
				buffer.f0 = f1; buffer.t0 = t1;
				buffer.f1 = f2; buffer.t1 = t2;
				break;
			case 1: 
				buffer.f0 = f0; buffer.t0 = t0;
				buffer.f1 = f2; buffer.t1 = t2;
				break;
			case 2:
				buffer.f0 = f0; buffer.t0 = t0;
				buffer.f1 = f1; buffer.t1 = t1;
				break;
		}
		return buffer;
	}

	/**
	 * Shifts both bounds of one axis by delta, keeping its extent; an unknown axis is ignored.
	 */
	public void offset(int axis, int delta) {
		switch(axis) {
	        case 0:
	        	f0+=delta;
	        	t0+=delta;
	        	break;
	        case 1:
	        	f1+=delta;
	        	t1+=delta;
	        	break;
	        case 2:
	        	f2+=delta;
	        	t2+=delta;
	        	break;
		}
	}
	
	/**
	 * Moves the minimum and maximum of one axis independently, which can resize or invert the
	 * interval.
	 */
	public void offset(int axis, int minDelta, int maxDelta) {
		switch(axis) {
	        case 0:
	        	f0+=minDelta;
	        	t0+=maxDelta;
	        	break;
	        case 1:
	        	f1+=minDelta;
	        	t1+=maxDelta;
	        	break;
	        case 2:
	        	f2+=minDelta;
	        	t2+=maxDelta;
	        	break;
		}		
	}

	/**
	 * Makes the range a cube with the same bounds on every axis.
	 */
	public void setAllRanges(int min, int max) {
		f0 = min;
		t0 = max;
		f1 = min;
		t1 = max;
		f2 = min;
		t2 = max;
	}


	/**
	 * True only when every bound of other lies within this range on all three axes; equal ranges
	 * contain each other.
	 */
	public boolean contains(XRange other) {
		Range3 o = (Range3)other;
		return (f0 <= o.f0 && t0 >= o.t0 && 
				f1 <= o.f1 && t1 >= o.t1 && 
				f2 <= o.f2 && t2 >= o.t2);
	}

	/**
	 * Like the scratch overload of getSubRange, offsets are added to the minimum corner, but
	 * Integer.MIN_VALUE keeps the original bound, negative offsets are applied, and no clamping to
	 * the maximum is done.
	 */
	public XRange.Mutable getSubRange(XCoordinate fromSlice, XCoordinate toSlice) {
		CoordinateImpl from = (CoordinateImpl) fromSlice;
		CoordinateImpl to = (CoordinateImpl) toSlice;
		Range3 buffer = new Range3();
		if (from.coords[0] != Integer.MIN_VALUE) 
			buffer.f0 = f0+from.coords[0];
		else
			buffer.f0 = f0;
		if (to.coords[0] != Integer.MIN_VALUE) 
			buffer.t0 = f0+to.coords[0];
		else
			buffer.t0 = t0;		
		if (from.coords[1] != Integer.MIN_VALUE) 
			buffer.f1 = f1+from.coords[1];
		else
			buffer.f1 = f1;
		if (to.coords[1] != Integer.MIN_VALUE) 
			buffer.t1 = f1+to.coords[1];
		else
			buffer.t1 = t1;
		if (from.coords[2] != Integer.MIN_VALUE) 
			buffer.f2 = f2+from.coords[2];
		else
			buffer.f2 = f2;
		if (to.coords[2] != Integer.MIN_VALUE) 
			buffer.t2 = f2+to.coords[2];
		else
			buffer.t2 = t2;		
		return buffer;
	}

	/**
	 * Each specified value collapses its axis onto that single cell; axes given as
	 * Integer.MIN_VALUE keep their bounds.
	 */
	public void setWhereSpecified(XCoordinate newValues) {
		int newValue;
		newValue = newValues.getDimensionValue(0);
		if (newValue != Integer.MIN_VALUE) {
			t0 = newValue;
			f0 = newValue;
		}
		newValue = newValues.getDimensionValue(1);
		if (newValue != Integer.MIN_VALUE) {
			t1 = newValue;
			f1 = newValue;
		}
		newValue = newValues.getDimensionValue(2);
		if (newValue != Integer.MIN_VALUE) {
			t2 = newValue;
			f2 = newValue;
		}
	}

	/**
	 * Returns a shifted copy; this range is unchanged.
	 */
	public Range3 createByOffsetting(int offset) {
		Range3 ret = clone();
		// unspecified bounds are not shifted
		if (f0 != Integer.MIN_VALUE) ret.f0 = f0 + offset;
		if (t0 != Integer.MIN_VALUE) ret.t0 = t0 + offset;
		if (f1 != Integer.MIN_VALUE) ret.f1 = f1 + offset;
		if (t1 != Integer.MIN_VALUE) ret.t1 = t1 + offset;
		if (f2 != Integer.MIN_VALUE) ret.f2 = f2 + offset;
		if (t2 != Integer.MIN_VALUE) ret.t2 = t2 + offset;
		return ret;
	}

	public AbstractRange createByAccomodating(XRange other) {
		Range3 ret = clone();
		ret.accomodate(other);
		return ret;
	}

	/**
	 * Takes all three minima from a CoordinateImpl without checking them against the maxima.
	 */
	public void setMin(XCoordinate coordinate) {
		assert(coordinate.getArity() == 3);
		CoordinateImpl c = (CoordinateImpl) coordinate;
		f0 = c.coords[0];
		f1 = c.coords[1];
		f2 = c.coords[2];
	}

	public void setMax(XCoordinate coordinate) {
		assert(coordinate.getArity() == 3);
		CoordinateImpl c = (CoordinateImpl) coordinate;
		t0 = c.coords[0];
		t1 = c.coords[1];
		t2 = c.coords[2];
	}

	/**
	 * True when the two ranges overlap or touch on every axis and their bounds differ on at most
	 * one axis, i.e. when their union is itself a box. For example, [0..3] and [4..7] on axis 0
	 * with equal bounds elsewhere give true, but if they also differ on axis 1 the result is
	 * false.
	 */
	public boolean isContiguousWith(XRange o) {
		Range3 other = (Range3) o;
		boolean foundContiguous = false;
		// Touching means within one cell: with t0 = 3 and other.f0 = 4, 3 >= 4 - 1 holds.
		// foundContiguous records that an axis with differing bounds was already seen, so a second
		// such axis returns false.
		if (other.t0 >= f0 - 1 && t0 >= other.f0 - 1) {
			if (foundContiguous) {
				if (!(t0 == other.t0 && f0 == other.f0)) return false;
			} else if (!(t0 == other.t0 && f0 == other.f0)) {
				foundContiguous = true;
			}
			if (other.t1 >= f1 - 1 && t1 >= other.f1 - 1) {
				if (foundContiguous) {
					if (!(t1 == other.t1 && f1 == other.f1)) return false;
				} else if (!(t1 == other.t1 && f1 == other.f1)) {
					foundContiguous = true;
				}
				if (other.t2 >= f2 - 1 && t2 >= other.f2 - 1) {
					if (foundContiguous) {
						if (!(t2 == other.t2 && f2 == other.f2)) return false;
					} else if (!(t2 == other.t2 && f2 == other.f2)) {
						foundContiguous = true;
					}
					return true;
				}
			}
		}
		return false;
	}
	
}
