/*
 * Represents an inclusive five-dimensional box as ten int fields, one from/to pair per axis, and
 * implements the AbstractRange operations with every axis written out by hand instead of looping
 * over arrays. Bounds are read and written through per-axis switches. Other ranges are cast to
 * Range5 for overlap, intersection, union, subtraction and containment. Points can be mapped
 * between absolute coordinates and offsets from the lower corner. The iterators walk every point
 * by mutating one shared coordinate object, axis 0 fastest unless an index map reorders the axes.
 * encode and decodeFrom pack both corners as mixed-radix indexes against a size coordinate, and
 * createByAddingDimension and createByRemovingDimension convert to the six- and four-axis
 * variants.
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

/**
 * Specialized Range implementation for 5 dimensions
 * 
 * Has, hard-coded in, the min/max for each dimension.
 * 
 * @see AbstractRange
 */
public class Range5 extends AbstractRange {
	// the actual attributes
	int f0;
	/**
	 * t0, with the f0 above it, bounds axis 0 inclusively, and each numbered f/t pair does the
	 * same for its axis; isLegal treats an axis as valid only while f <= t. A bound holding
	 * Integer.MIN_VALUE is read as unspecified by containsWhereSpecified and createByOffsetting.
	 */
	int t0;

	int f1;
	int t1;

	int f2;
	int t2;

	int f3;
	int t3;

	int f4;
	int t4;

	/**
	 * Construct an empty <tt>Range</tt> object.
	 */
	public Range5() {
	}

	/**
	 * Construct a <tt>Range</tt> object from the given
	 * <tt>from</tt> and <tt>to</tt> coordnates, that are inclusive.
	 * 
	 * @param fs The lower corner of the containing hypercube
	 * @param ts The upper corner of the containing hypercube
	 */
	public Range5(int[] fs, int[] ts) {
		// Both arrays must hold exactly five entries. With assertions disabled, a longer array is
		// read only up to index 4, and a shorter one throws ArrayIndexOutOfBoundsException at the
		// first missing index.
		assert fs.length == 5;
		assert ts.length == 5;

		f0 = fs[0];
		t0 = ts[0];

		f1 = fs[1];
		t1 = ts[1];

		f2 = fs[2];
		t2 = ts[2];

		f3 = fs[3];
		t3 = ts[3];

		f4 = fs[4];
		t4 = ts[4];
	}

	/**
	 * Construct a <tt>Range</tt> object by decoding the given
	 * encoding against the given size.
	 * 
	 * @param encoding The encoded range, as produced by {@link #encode(XCoordinate)}
	 * @param size The size used for the encoding
	 */
	public Range5(long encoding, XCoordinate size) {
		// Unpacks both corners from the packed long; decodeFrom describes the mixed-radix layout
		// that encode produces.
		decodeFrom(encoding,size);
	}
	
	/**
	 * Construct a <tt>Range</tt> object from the given
	 * <tt>from</tt> and <tt>to</tt> coordnates, that are inclusive.
	 * 
	 * @param from The lower corner of the containing hypercube
	 * @param to The upper corner of the containing hypercube
	 */
	public Range5(XCoordinate from, XCoordinate to) {
		// Both corners must have arity 5; only axes 0 to 4 are read from each.
		assert from.getArity() == 5;
		assert to.getArity() == 5;

		f0 = from.getDimensionValue(0);
		t0 = to.getDimensionValue(0);

		f1 = from.getDimensionValue(1);
		t1 = to.getDimensionValue(1);

		f2 = from.getDimensionValue(2);
		t2 = to.getDimensionValue(2);

		f3 = from.getDimensionValue(3);
		t3 = to.getDimensionValue(3);

		f4 = from.getDimensionValue(4);
		t4 = to.getDimensionValue(4);
	}

	@Override
	public Range5 clone() {

		// Every derived range below (pieces in subtract, halves in split, parts in divide,
		// unionRange, createByOffsetting) starts from this clone and then overwrites some of its
		// bounds.
		return (Range5) super.clone();
	}

	@Override
	public int getArity() {
		return 5;
	}

	@Override
	public int getMin(int axis) {
		switch (axis) {
		case 0:
			return f0;
		case 1:
			return f1;
		case 2:
			return f2;
		case 3:
			return f3;
		case 4:
			return f4;
		default:
			// An axis outside 0..4 throws, passing 4 as the highest valid index.
			throw new InvalidIndexException(axis, 4);
		}
	}

	@Override
	public int getMax(int axis) {
		switch (axis) {
		case 0:
			return t0;
		case 1:
			return t1;
		case 2:
			return t2;
		case 3:
			return t3;
		case 4:
			return t4;
		default:
			throw new InvalidIndexException(axis, 4);
		}
	}

	@Override
	public void setMin(int axis, int value) {
		// Sets only the lower bound, with no check against the upper one, so an axis can be left
		// with f > t until setMax follows.
		switch (axis) {
		case 0:
			f0 = value;
			break;
		case 1:
			f1 = value;
			break;
		case 2:
			f2 = value;
			break;
		case 3:
			f3 = value;
			break;
		case 4:
			f4 = value;
			break;
		default:
			throw new InvalidIndexException(axis, 4);
		}
	}

	@Override
	public void setMax(int axis, int value) {
		// Mirror of setMin for the upper bound; isLegal is the place to check the pair afterwards.
		switch (axis) {
		case 0:
			t0 = value;
			break;
		case 1:
			t1 = value;
			break;
		case 2:
			t2 = value;
			break;
		case 3:
			t3 = value;
			break;
		case 4:
			t4 = value;
			break;
		default:
			throw new InvalidIndexException(axis, 4);
		}
	}

	@Override
	public boolean overlaps(XRange o) {
		// A null range never overlaps. Any other argument must be a Range5, or the cast throws
		// ClassCastException.
		if (o == null)
			return false;
		Range5 other = (Range5) o;
		// Two intervals are disjoint on an axis when one starts after the other ends, and the
		// boxes overlap only if no axis is disjoint. On axis 0, [2,5] and [5,9] touch at 5 and
		// count as overlapping, while [2,4] and [5,9] do not.
		return (!(f0 > other.t0 || t0 < other.f0)
				&& !(f1 > other.t1 || t1 < other.f1)
				&& !(f2 > other.t2 || t2 < other.f2)
				&& !(f3 > other.t3 || t3 < other.f3) 
				&& !(f4 > other.t4 || t4 < other.f4));
	}

	@Override
	public long getVolume() {
		// Each factor is the inclusive width t - f + 1. The first factor is widened to long, so
		// the product of the five widths is formed in 64 bits. A box of widths 2, 3, 1, 1 and 4
		// gives 24.
		return (long) (t0 - f0 + 1) * (t1 - f1 + 1) * (t2 - f2 + 1)
				* (t3 - f3 + 1) * (t4 - f4 + 1);
	}

	@Override
	public long getEmptySpaceToAccommodate(XRange o) {
		Range5 other = (Range5) o;
		long myVolume = getVolume();
		long otherVolume = other.getVolume();
		// togetherVolume is the volume of the bounding box of both ranges: on each axis, the
		// larger upper bound minus the smaller lower bound plus one.
		long togetherVolume = (long) ((t0 >= other.t0 ? t0 : other.t0)
				- (f0 <= other.f0 ? f0 : other.f0) + 1)
				* ((t1 >= other.t1 ? t1 : other.t1)
						- (f1 <= other.f1 ? f1 : other.f1) + 1)
				* ((t2 >= other.t2 ? t2 : other.t2)
						- (f2 <= other.f2 ? f2 : other.f2) + 1)
				* ((t3 >= other.t3 ? t3 : other.t3)
						- (f3 <= other.f3 ? f3 : other.f3) + 1)
				* ((t4 >= other.t4 ? t4 : other.t4)
						- (f4 <= other.f4 ? f4 : other.f4) + 1)
				* 1;
		// The result is the bounding-box volume minus both volumes. With the other axes one wide,
		// [0,1] and [4,5] on axis 0 give 6 - 2 - 2 = 2, the cells 2 and 3 a merge would add.
		// Overlapping ranges subtract their shared cells twice, so [0,3] and [2,5] give 6 - 4 - 4
		// = -2.
		return (togetherVolume - myVolume - otherVolume);
	}

	@Override
	public void accomodate(XRange o) {
		// Grows this range in place to the bounding box of both: each lower bound takes the
		// smaller value and each upper bound the larger. other is not modified.
		Range5 other = (Range5) o;
		f0 = (f0 <= other.f0 ? f0 : other.f0);
		t0 = (t0 >= other.t0 ? t0 : other.t0);
		f1 = (f1 <= other.f1 ? f1 : other.f1);
		t1 = (t1 >= other.t1 ? t1 : other.t1);
		f2 = (f2 <= other.f2 ? f2 : other.f2);
		t2 = (t2 >= other.t2 ? t2 : other.t2);
		f3 = (f3 <= other.f3 ? f3 : other.f3);
		t3 = (t3 >= other.t3 ? t3 : other.t3);
		f4 = (f4 <= other.f4 ? f4 : other.f4);
		t4 = (t4 >= other.t4 ? t4 : other.t4);
	}

	@Override
	public String toString() {
		// Prints axis 4 first and axis 0 last, the from-corner then the to-corner. With f0=2,
		// f1=1, t0=4, t1=3 and the rest zero, the output is <0, 0, 0, 1, 2> -> <0, 0, 0, 3, 4>.
		return "<" + f4 + ", " + f3 + ", " + f2 + ", " + f1 + ", " + f0
				+ "> -> " + "<" + t4 + ", " + t3 + ", " + t2 + ", " + t1 + ", "
				+ t0 + ">";
	}

	@Override
	public boolean contains(int value, int axis) {
		// Inclusive test on the one named axis; the other four axes are not consulted.
		switch (axis) {
		case 0:
			return f0 <= value && t0 >= value;
		case 1:
			return f1 <= value && t1 >= value;
		case 2:
			return f2 <= value && t2 >= value;
		case 3:
			return f3 <= value && t3 >= value;
		case 4:
			return f4 <= value && t4 >= value;
		default:
			throw new InvalidIndexException(axis, 4);
		}
	}

	@Override
	public int boundValueOnAxis(int value, int axis) {
		switch (axis) {
		case 0:
			// Clamps value into [f, t] on the axis: a value below the lower bound returns f, one
			// above the upper bound returns t, and anything else passes through. With f0=2 and
			// t0=7, the inputs 0, 5 and 9 give 2, 5 and 7.
			return f0 > value ? f0 : t0 < value ? t0 : value;
		case 1:
			return f1 > value ? f1 : t1 < value ? t1 : value;
		case 2:
			return f2 > value ? f2 : t2 < value ? t2 : value;
		case 3:
			return f3 > value ? f3 : t3 < value ? t3 : value;
		case 4:
			return f4 > value ? f4 : t4 < value ? t4 : value;
		default:
			throw new InvalidIndexException(axis, 4);
		}
	}

	@Override
	public boolean contains(ILocated coordinate) {
		// A location of any other arity is reported as outside instead of throwing.
		if (coordinate.getArity() != 5)
			return false;
		return f0 <= coordinate.getDimensionValue(0)
				&& t0 >= coordinate.getDimensionValue(0)
				&& f1 <= coordinate.getDimensionValue(1)
				&& t1 >= coordinate.getDimensionValue(1)
				&& f2 <= coordinate.getDimensionValue(2)
				&& t2 >= coordinate.getDimensionValue(2)
				&& f3 <= coordinate.getDimensionValue(3)
				&& t3 >= coordinate.getDimensionValue(3)
				&& f4 <= coordinate.getDimensionValue(4)
				&& t4 >= coordinate.getDimensionValue(4);

	}

	@Override
	public boolean contains(XCoordinate coord) {
		// Reads the coords array directly, so the coordinate must be a CoordinateImpl; any other
		// XCoordinate implementation throws ClassCastException.
		CoordinateImpl coordinate = (CoordinateImpl) coord;
		if (coordinate.getArity() != 5)
			return false;
		return f0 <= coordinate.coords[0] && t0 >= coordinate.coords[0]
				&& f1 <= coordinate.coords[1] && t1 >= coordinate.coords[1]
				&& f2 <= coordinate.coords[2] && t2 >= coordinate.coords[2]
				&& f3 <= coordinate.coords[3] && t3 >= coordinate.coords[3]
				&& f4 <= coordinate.coords[4] && t4 >= coordinate.coords[4];
	}

	@Override
	public boolean containsWhereSpecified(XCoordinate coord) {
		CoordinateImpl coordinate = (CoordinateImpl) coord;
		if (coordinate.getArity() != 5)
			return false;

		// Integer.MIN_VALUE marks an axis as unspecified. When either bound of the axis, or the
		// coordinate's value on it, holds the marker, that axis is skipped. A coordinate of all
		// MIN_VALUE is therefore contained by any range.
		if (f0 != Integer.MIN_VALUE && t0 != Integer.MIN_VALUE
				&& coordinate.coords[0] != Integer.MIN_VALUE) {
			if (f0 > coordinate.coords[0] || t0 < coordinate.coords[0])
				return false;
		}
		if (f1 != Integer.MIN_VALUE && t1 != Integer.MIN_VALUE
				&& coordinate.coords[1] != Integer.MIN_VALUE) {
			if (f1 > coordinate.coords[1] || t1 < coordinate.coords[1])
				return false;
		}
		if (f2 != Integer.MIN_VALUE && t2 != Integer.MIN_VALUE
				&& coordinate.coords[2] != Integer.MIN_VALUE) {
			if (f2 > coordinate.coords[2] || t2 < coordinate.coords[2])
				return false;
		}
		if (f3 != Integer.MIN_VALUE && t3 != Integer.MIN_VALUE
				&& coordinate.coords[3] != Integer.MIN_VALUE) {
			if (f3 > coordinate.coords[3] || t3 < coordinate.coords[3])
				return false;
		}

		if (f4 != Integer.MIN_VALUE && t4 != Integer.MIN_VALUE
				&& coordinate.coords[4] != Integer.MIN_VALUE) {
			if (f4 > coordinate.coords[4] || t4 < coordinate.coords[4])
				return false;
		}

		// Reached only when every specified axis lies within its bounds.
		return true;
	}

	@Override
	public void copy(XRange o) {
		// Overwrites all ten bounds from other. getSubRange uses this to reset a reused scratch
		// range.
		Range5 other = (Range5) o;
		f0 = other.f0;
		t0 = other.t0;

		f1 = other.f1;
		t1 = other.t1;

		f2 = other.f2;
		t2 = other.t2;

		f3 = other.f3;
		t3 = other.t3;

		f4 = other.f4;
		t4 = other.t4;
	}

	@Override
	public List<XRange> subtract(XRange o) {

		// Collects the parts of this range not covered by o into a fresh list.
		List<XRange> list = CollectionUtilities
				.createArrayList();
		subtract(o, list);
		return list;
	}

	@Override
	public void subtract(XRange o, Collection<? super XRange> result) {

		// When the ranges are disjoint, this range is added itself rather than a copy, so the
		// collection then holds this very object.
		if (!overlaps(o)) {
			result.add(this);
		} else {
			Range5 other = (Range5) o;
			// slice starts as the whole range and is narrowed axis by axis to the part still
			// inside other. On each axis, the parts of slice lying outside other's interval are
			// emitted, and slice keeps only the inside part. The emitted pieces therefore overlap
			// neither each other nor other.
			Range5 slice = clone();
			// Axis 0 needs cutting only when other starts above or ends below this range on that
			// axis; otherwise slice passes through unchanged.
			if (other.f0 > f0 || other.t0 < t0) {
				// other lies strictly inside on this axis, so the parts below other.f0 and above
				// other.t0 are both emitted. For this [0,9] and other [3,5], the pieces are [0,2]
				// and [6,9], and slice becomes [3,5].
				if (other.f0 > f0 && other.t0 < t0) {
					Range5 temp = slice.clone();
					temp.t0 = other.f0 - 1;
					result.add(temp);
					temp = slice.clone();
					temp.f0 = other.t0 + 1;
					result.add(temp);
					slice.f0 = other.f0;
					slice.t0 = other.t0;
				} else if (other.f0 <= f0) {
					Range5 temp = slice.clone();
					temp.f0 = other.t0 + 1;
					result.add(temp);
					slice.t0 = other.t0;
				} else {
					Range5 temp = slice.clone();
					temp.t0 = other.f0 - 1;
					result.add(temp);
					slice.f0 = other.f0;
				}
			}
			// Axes 1 to 4 repeat the same three cases on slice, which already carries the narrowed
			// bounds of the earlier axes, so later pieces never repeat cells emitted earlier.
			if (other.f1 > f1 || other.t1 < t1) {
				if (other.f1 > f1 && other.t1 < t1) {
					Range5 temp = slice.clone();
					temp.t1 = other.f1 - 1;
					result.add(temp);
					temp = slice.clone();
					temp.f1 = other.t1 + 1;
					result.add(temp);
					slice.f1 = other.f1;
					slice.t1 = other.t1;
				} else if (other.f1 <= f1) {
					Range5 temp = slice.clone();
					temp.f1 = other.t1 + 1;
					result.add(temp);
					slice.t1 = other.t1;
				} else {
					Range5 temp = slice.clone();
					temp.t1 = other.f1 - 1;
					result.add(temp);
					slice.f1 = other.f1;
				}
			}
			if (other.f2 > f2 || other.t2 < t2) {
				if (other.f2 > f2 && other.t2 < t2) {
					Range5 temp = slice.clone();
					temp.t2 = other.f2 - 1;
					result.add(temp);
					temp = slice.clone();
					temp.f2 = other.t2 + 1;
					result.add(temp);
					slice.f2 = other.f2;
					slice.t2 = other.t2;
				} else if (other.f2 <= f2) {
					Range5 temp = slice.clone();
					temp.f2 = other.t2 + 1;
					result.add(temp);
					slice.t2 = other.t2;
				} else {
					Range5 temp = slice.clone();
					temp.t2 = other.f2 - 1;
					result.add(temp);
					slice.f2 = other.f2;
				}
			}
			if (other.f3 > f3 || other.t3 < t3) {
				if (other.f3 > f3 && other.t3 < t3) {
					Range5 temp = slice.clone();
					temp.t3 = other.f3 - 1;
					result.add(temp);
					temp = slice.clone();
					temp.f3 = other.t3 + 1;
					result.add(temp);
					slice.f3 = other.f3;
					slice.t3 = other.t3;
				} else if (other.f3 <= f3) {
					Range5 temp = slice.clone();
					temp.f3 = other.t3 + 1;
					result.add(temp);
					slice.t3 = other.t3;
				} else {
					Range5 temp = slice.clone();
					temp.t3 = other.f3 - 1;
					result.add(temp);
					slice.f3 = other.f3;
				}
			}
			// After this last axis, slice equals the intersection and is not added. A range lying
			// wholly inside other therefore adds nothing.
			if (other.f4 > f4 || other.t4 < t4) {
				if (other.f4 > f4 && other.t4 < t4) {
					Range5 temp = slice.clone();
					temp.t4 = other.f4 - 1;
					result.add(temp);
					temp = slice.clone();
					temp.f4 = other.t4 + 1;
					result.add(temp);
					slice.f4 = other.f4;
					slice.t4 = other.t4;
				} else if (other.f4 <= f4) {
					Range5 temp = slice.clone();
					temp.f4 = other.t4 + 1;
					result.add(temp);
					slice.t4 = other.t4;
				} else {
					Range5 temp = slice.clone();
					temp.t4 = other.f4 - 1;
					result.add(temp);
					slice.f4 = other.f4;
				}
			}
		}
	}

	@Override
	public AbstractRange intersectionRange(XRange o) {
		// Returns null rather than an empty range when the two do not overlap.
		if (!overlaps(o))
			return null;

		Range5 other = (Range5) o;
		Range5 result = new Range5();

		// Takes the larger lower bound and the smaller upper bound on each axis; [0,5] and [3,9]
		// on axis 0 give [3,5].
		result.f0 = (f0 >= other.f0 ? f0 : other.f0);
		result.t0 = (t0 <= other.t0 ? t0 : other.t0);

		result.f1 = (f1 >= other.f1 ? f1 : other.f1);
		result.t1 = (t1 <= other.t1 ? t1 : other.t1);

		result.f2 = (f2 >= other.f2 ? f2 : other.f2);
		result.t2 = (t2 <= other.t2 ? t2 : other.t2);

		result.f3 = (f3 >= other.f3 ? f3 : other.f3);
		result.t3 = (t3 <= other.t3 ? t3 : other.t3);

		result.f4 = (f4 >= other.f4 ? f4 : other.f4);
		result.t4 = (t4 <= other.t4 ? t4 : other.t4);

		return result;
	}

	public int linearizedFromIndexIn(XCoordinate size) {
		CoordinateImpl s = (CoordinateImpl) size;
		// Linear index of the lower corner with axis 0 varying fastest, evaluated in nested form
		// in int arithmetic: f0 + s0*(f1 + s1*(f2 + s2*(f3 + s3*f4))). With every size 10 and
		// corner (1,2,3,4,5), the result is 54321. The axis 4 extent of size is not used.
		return (f0 + s.coords[0] * (f1 + s.coords[1] * (f2 + s.coords[2]
				* (f3 + s.coords[3] * f4))));
	}

	public int linearizedToIndexIn(XCoordinate size) {
		CoordinateImpl s = (CoordinateImpl) size;
		// Same nested mapping applied to the upper corner.
		return (t0 + s.coords[0] * (t1 + s.coords[1] * (t2 + s.coords[2]
				* (t3 + s.coords[3] * t4))));
	}

	@Override
	public int hashCode() {
		// Combines all ten bounds with multiplier 31, in the order equals compares them, so equal
		// ranges hash equally.
		final int prime = 31;
		int result = 1;
		result = prime * result + f0;
		result = prime * result + t0;
		result = prime * result + f1;
		result = prime * result + t1;
		result = prime * result + f2;
		result = prime * result + t2;
		result = prime * result + f3;
		result = prime * result + t3;
		result = prime * result + f4;
		result = prime * result + t4;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class, so a Range5 is never equal to an instance of a subclass,
		// even with matching bounds.
		if (getClass() != obj.getClass())
			return false;
		Range5 other = (Range5) obj;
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
		if (f3 != other.f3)
			return false;
		if (t3 != other.t3)
			return false;
		if (f4 != other.f4)
			return false;
		if (t4 != other.t4)
			return false;
		return true;
	}

	@Override
	public XRange.Mutable getSubRange(XCoordinate from1, XCoordinate to1,
			XRange.Mutable scratch1) {
		// Builds the sub-box whose corners are given as offsets from this range's lower corner. A
		// from or to value that is Integer.MIN_VALUE or negative leaves that bound as in this
		// range. A shifted bound is capped at this range's upper bound.
		CoordinateImpl from = (CoordinateImpl) from1;
		CoordinateImpl to = (CoordinateImpl) to1;

		Range5 slice;

		// A supplied scratch range, which must be a Range5, is overwritten and returned, which
		// avoids allocating a new range.
		if (scratch1 != null) {
			slice = (Range5) scratch1;
			slice.copy(this);
		} else {
			slice = clone();
		}

		// Example on axis 0 with this [10,20]: from 3 and to 15 give f0=13 and t0=20, the upper
		// bound capped because 10+15 exceeds 20.
		int o = from.coords[0];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.f0 = f0 + o;
			if (slice.f0 > t0)
				slice.f0 = t0;
		}
		o = to.coords[0];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.t0 = f0 + o;
			if (slice.t0 > t0)
				slice.t0 = t0;
		}
		o = from.coords[1];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.f1 = f1 + o;
			if (slice.f1 > t1)
				slice.f1 = t1;
		}
		o = to.coords[1];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.t1 = f1 + o;
			if (slice.t1 > t1)
				slice.t1 = t1;
		}
		o = from.coords[2];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.f2 = f2 + o;
			if (slice.f2 > t2)
				slice.f2 = t2;
		}
		o = to.coords[2];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.t2 = f2 + o;
			if (slice.t2 > t2)
				slice.t2 = t2;
		}
		o = from.coords[3];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.f3 = f3 + o;
			if (slice.f3 > t3)
				slice.f3 = t3;
		}
		o = to.coords[3];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.t3 = f3 + o;
			if (slice.t3 > t3)
				slice.t3 = t3;
		}
		o = from.coords[4];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.f4 = f4 + o;
			if (slice.f4 > t4)
				slice.f4 = t4;
		}
		o = to.coords[4];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.t4 = f4 + o;
			if (slice.t4 > t4)
				slice.t4 = t4;
		}

		return slice;
	}

	/**
	 * Inclusive width of one axis, 1 for a single cell. An axis with f = t + 1 gives 0, and wider
	 * inversions give negatives.
	 */
	public int getSize(int axis) {
		switch (axis) {
		case 0:
			return t0 - f0 + 1;
		case 1:
			return t1 - f1 + 1;
		case 2:
			return t2 - f2 + 1;
		case 3:
			return t3 - f3 + 1;
		case 4:
			return t4 - f4 + 1;
		default:
			throw new InvalidIndexException(axis, 4);
		}
	}

	public boolean isSingle() {
		// True when every axis is one cell wide, that is, the range is a single point.
		return f0 == t0 && f1 == t1 && f2 == t2 && f3 == t3 && f4 == t4;
	}

	public AbstractRange unionRange(XRange o) {
		// Returns the bounding box of both ranges as a new object and leaves both inputs
		// untouched; the bounds match those of createByAccomodating.
		Range5 union = clone();
		Range5 other = (Range5) o;
		if (other.f0 < f0)
			union.f0 = other.f0;
		if (other.t0 > t0)
			union.t0 = other.t0;

		if (other.f1 < f1)
			union.f1 = other.f1;
		if (other.t1 > t1)
			union.t1 = other.t1;

		if (other.f2 < f2)
			union.f2 = other.f2;
		if (other.t2 > t2)
			union.t2 = other.t2;

		if (other.f3 < f3)
			union.f3 = other.f3;
		if (other.t3 > t3)
			union.t3 = other.t3;

		if (other.f4 < f4)
			union.f4 = other.f4;
		if (other.t4 > t4)
			union.t4 = other.t4;

		return union;
	}

	@Override
	public XCoordinate.Mutable getSlice(XCoordinate location1,
			XCoordinate.Mutable scratch1) {
		// Converts an absolute location into offsets from this range's lower corner. The result is
		// written into scratch if one is given, otherwise into a new five-axis coordinate. With
		// f=(10,0,0,0,0), location (13,2,0,0,0) gives (3,2,0,0,0).
		CoordinateImpl scratch;

		if (scratch1 != null) {
			scratch = (CoordinateImpl) scratch1;
		} else {
			scratch = new CoordinateImpl(5);
		}

		CoordinateImpl location = (CoordinateImpl) location1;
		// A reused scratch of another arity is set to arity 5 before its coords are written.
		if (scratch.getArity() != 5) {
			scratch.setArity(5);
		}

		scratch.coords[0] = location.coords[0] - this.f0;
		scratch.coords[1] = location.coords[1] - this.f1;
		scratch.coords[2] = location.coords[2] - this.f2;
		scratch.coords[3] = location.coords[3] - this.f3;
		scratch.coords[4] = location.coords[4] - this.f4;
		return scratch;
	}

	@Override
	public XCoordinate.Mutable getLocation(XCoordinate slice1,
			XCoordinate.Mutable scratch1) {
		// Inverse of getSlice: adds the lower corner back to the offsets, so
		// getLocation(getSlice(x)) returns x on every axis.
		CoordinateImpl scratch;

		if (scratch1 != null) {
			scratch = (CoordinateImpl) scratch1;
		} else {
			scratch = new CoordinateImpl(5);
		}

		CoordinateImpl slice = (CoordinateImpl) slice1;
		if (scratch.getArity() != 5) {
			scratch.setArity(5);
		}

		scratch.coords[0] = this.f0 + slice.coords[0];
		scratch.coords[1] = this.f1 + slice.coords[1];
		scratch.coords[2] = this.f2 + slice.coords[2];
		scratch.coords[3] = this.f3 + slice.coords[3];
		scratch.coords[4] = this.f4 + slice.coords[4];
		return scratch;
	}

	/**
	 * Make this one point wide, by making this single element range
	 * occupy the same position as the first element in the range.
	 */
	public void makeSingleton() {
		t0 = f0;
		t1 = f1;
		t2 = f2;
		t3 = f3;
		t4 = f4;
	}

	public void setRange(int axis, int min, int max) {
		// Sets both bounds of one axis together. An axis outside 0..4 matches no case and changes
		// nothing here, whereas getMin and setMin throw.
		switch (axis) {
		case 0:
			f0 = min;
			t0 = max;
			break;
		case 1:
			f1 = min;
			t1 = max;
			break;
		case 2:
			f2 = min;
			t2 = max;
			break;
		case 3:
			f3 = min;
			t3 = max;
			break;
		case 4:
			f4 = min;
			t4 = max;
			break;
		}
	}

	public boolean isLegal() {
		// Legal means at least one cell wide on every axis; f > t on any axis fails.
		return f0 <= t0 && f1 <= t1 && f2 <= t2 && f3 <= t3 && f4 <= t4;
	}

	public boolean isLegal(int axis) {
		switch (axis) {
		case 0:
			return f0 <= t0;
		case 1:
			return f1 <= t1;
		case 2:
			return f2 <= t2;
		case 3:
			return f3 <= t3;
		case 4:
			return f4 <= t4;
		default:
			throw new InvalidIndexException(axis, 4);
		}
	}

	/**
	 * Also requires every lower bound to be zero or more.
	 */
	public boolean isLegalAndPositive() {
		return f0 >= 0 && f0 <= t0 && f1 >= 0 && f1 <= t1 && f2 >= 0
				&& f2 <= t2 && f3 >= 0 && f3 <= t3 && f4 >= 0 && f4 <= t4;
	}

	/**
	 * Split this range into two halves along the first axis that is
	 * more than one element wide.
	 */
	public List<? extends XRange> split() {
		// A range whose volume is below 2 comes back as a one-element list holding a copy.
		if (getVolume() < 2)
			return Collections.singletonList(clone());

		//TODO : Do more cleverly: start with the widest axis, moving outwards
		List<Range5> res = new ArrayList<Range5>();

		// Both halves start as copies, and only the first axis wider than one cell is cut; the
		// lower half takes the extra cell when the width is odd. Axis 0 [0,4] gives mid 2 and
		// halves [0,2] and [3,4].
		res.add(clone());
		res.add(clone());

		if (t0 - f0 > 0) {
			int mid = f0 + (t0 - f0) / 2;
			res.get(0).t0 = mid;
			res.get(1).f0 = mid + 1;

			return res;
		}
		if (t1 - f1 > 0) {
			int mid = f1 + (t1 - f1) / 2;
			res.get(0).t1 = mid;
			res.get(1).f1 = mid + 1;

			return res;
		}
		if (t2 - f2 > 0) {
			int mid = f2 + (t2 - f2) / 2;
			res.get(0).t2 = mid;
			res.get(1).f2 = mid + 1;

			return res;
		}
		if (t3 - f3 > 0) {
			int mid = f3 + (t3 - f3) / 2;
			res.get(0).t3 = mid;
			res.get(1).f3 = mid + 1;

			return res;
		}

		if (t4 - f4 > 0) {
			int mid = f4 + (t4 - f4) / 2;
			res.get(0).t4 = mid;
			res.get(1).f4 = mid + 1;

			return res;
		}

		// Reached only when the volume is at least 2 yet no axis has t > f, which requires
		// negative widths whose product is positive.
		return Collections.emptyList();
	}

	/**
	 * Iterate over indexes in this range. Mutation to the returned Coordinate
	 * objects is not allowed, and will cause undefined behavior. The result is
	 * updated as the iterator is traversed, so if a reference to a returned
	 * coordinate is stored for later use, it will have the same value as the
	 * last call to next().
	 */
	public SubxIterator<XCoordinate> iterator() {
		// Forward traversal in natural order, axis 0 fastest.
		return iterator(null, false);
	}

	/**
	 * Iterate over indexes in the direction specified. The result is updated as
	 * the iterator is traversed, so if a reference to a returned coordinate is
	 * stored for later use, it will have the same value as the last call to
	 * next().
	 * 
	 * @param backwards
	 *            if true, iterate backwards
	 * @return an iterator over indexes in this range.
	 */
	public SubxIterator<XCoordinate> iterator(boolean backwards) {
		// Natural axis order, direction chosen by the flag.
		return iterator(null, backwards);
	}

	/**
	 * Iterate over indexes in this range, in the order specified by order. The
	 * result is updated as the iterator is traversed, so if a reference to a
	 * returned coordinate is stored for later use, it will have the same value
	 * as the last call to next().
	 * 
	 * Note that meaningful results are only guaranteed if order contains only
	 * values 0, 1, ... (dimension.getArity() - 1)
	 */
	public SubxIterator<XCoordinate> iterator(XIndexMap dimensionOrder) {
		// Forward traversal in the order given by the map.
		return iterator(dimensionOrder, false);
	}

	/**
	 * Iterate over indexes in this range, in the order specified by order. The
	 * result is updated as the iterator is traversed, so if a reference to a
	 * returned coordinate is stored for later use, it will have the same value
	 * as the last call to next().
	 * 
	 * Note that meaningful results are only guaranteed if order contains only
	 * values 0, 1, ... (dimension.getArity() - 1)
	 */
	public SubxIterator<XCoordinate> iterator(XIndexMap order, final boolean backwards) {

		// The anonymous iterators below capture range. It is this same object, so the bare f0 and
		// t0 inside them read the same fields as range.f0 and range.t0.
		final Range5 range = this;

		// A null or identity map takes the simpler nested-carry iterators in the else branch.
		// Otherwise o0 to o4 name the axis advanced first, second and so on, fixed when the
		// iterator is created.
		if (order != null && !order.isIdentity()) {
			final int o0 = order.mapTo(0);
			final int o1 = order.mapTo(1);
			final int o2 = order.mapTo(2);
			final int o3 = order.mapTo(3);
			final int o4 = order.mapTo(4);

			if (backwards) {
				// Use variable-based decrement logic

				return new SubxIterator<XCoordinate>() {
					// value is created on the first next call and then mutated in place, so every
					// call returns the same object.
					CoordinateImpl value = null;

					public boolean hasNext() {
						// Before the first call, there are elements only if the volume is
						// positive. Afterwards, elements remain while any axis is still above its
						// lower bound, because the final point is the lower corner.
						if (value == null)
							return range.getVolume() > 0;
						return (value.coords[0] > range.f0
								|| value.coords[1] > range.f1
								|| value.coords[2] > range.f2
								|| value.coords[3] > range.f3 || value.coords[4] > range.f4);
					}

					public XCoordinate next() {
						if (value == null) {
							// The first call returns the upper corner, where a backward walk
							// starts.
							if (range.getVolume() <= 0)
								throw new NoSuchElementException("Empty range");

							value = (CoordinateImpl) XCoordinate.cFactory
									.createMutable(range.getArity());
							value.coords[0] = range.t0;
							value.coords[1] = range.t1;
							value.coords[2] = range.t2;
							value.coords[3] = range.t3;
							value.coords[4] = range.t4;
							return value;
						}

						// Odometer step: decrement the fastest axis o0 and return if it is not yet
						// at its lower bound. Otherwise wrap it to its upper bound and fall
						// through to the next switch, which carries into axis o1, and so on up to
						// o4.
						switch (o0) {
						case 0:
							if (value.coords[0] != f0) {
								value.coords[0]--;
								return value;
							}
							value.coords[0] = range.t0;
							break;
						case 1:
							if (value.coords[1] != f1) {
								value.coords[1]--;
								return value;
							}
							value.coords[1] = range.t1;
							break;
						case 2:
							if (value.coords[2] != f2) {
								value.coords[2]--;
								return value;
							}
							value.coords[2] = range.t2;
							break;
						case 3:
							if (value.coords[3] != f3) {
								value.coords[3]--;
								return value;
							}
							value.coords[3] = range.t3;
							break;
						case 4:
							if (value.coords[4] != f4) {
								value.coords[4]--;
								return value;
							}
							value.coords[4] = range.t4;
							break;
						}

						// Reached only after axis o0 wrapped; the same step is applied to the next
						// slower axis.
						switch (o1) {
						case 0:
							if (value.coords[0] != f0) {
								value.coords[0]--;
								return value;
							}
							value.coords[0] = range.t0;
							break;
						case 1:
							if (value.coords[1] != f1) {
								value.coords[1]--;
								return value;
							}
							value.coords[1] = range.t1;
							break;
						case 2:
							if (value.coords[2] != f2) {
								value.coords[2]--;
								return value;
							}
							value.coords[2] = range.t2;
							break;
						case 3:
							if (value.coords[3] != f3) {
								value.coords[3]--;
								return value;
							}
							value.coords[3] = range.t3;
							break;
						case 4:
							if (value.coords[4] != f4) {
								value.coords[4]--;
								return value;
							}
							value.coords[4] = range.t4;
							break;
						}

						switch (o2) {
						case 0:
							if (value.coords[0] != f0) {
								value.coords[0]--;
								return value;
							}
							value.coords[0] = range.t0;
							break;
						case 1:
							if (value.coords[1] != f1) {
								value.coords[1]--;
								return value;
							}
							value.coords[1] = range.t1;
							break;
						case 2:
							if (value.coords[2] != f2) {
								value.coords[2]--;
								return value;
							}
							value.coords[2] = range.t2;
							break;
						case 3:
							if (value.coords[3] != f3) {
								value.coords[3]--;
								return value;
							}
							value.coords[3] = range.t3;
							break;
						case 4:
							if (value.coords[4] != f4) {
								value.coords[4]--;
								return value;
							}
							value.coords[4] = range.t4;
							break;
						}

						switch (o3) {
						case 0:
							if (value.coords[0] != f0) {
								value.coords[0]--;
								return value;
							}
							value.coords[0] = range.t0;
							break;
						case 1:
							if (value.coords[1] != f1) {
								value.coords[1]--;
								return value;
							}
							value.coords[1] = range.t1;
							break;
						case 2:
							if (value.coords[2] != f2) {
								value.coords[2]--;
								return value;
							}
							value.coords[2] = range.t2;
							break;
						case 3:
							if (value.coords[3] != f3) {
								value.coords[3]--;
								return value;
							}
							value.coords[3] = range.t3;
							break;
						case 4:
							if (value.coords[4] != f4) {
								value.coords[4]--;
								return value;
							}
							value.coords[4] = range.t4;
							break;
						}

						switch (o4) {
						case 0:
							if (value.coords[0] != f0) {
								value.coords[0]--;
								return value;
							}
							value.coords[0] = range.t0;
							break;
						case 1:
							if (value.coords[1] != f1) {
								value.coords[1]--;
								return value;
							}
							value.coords[1] = range.t1;
							break;
						case 2:
							if (value.coords[2] != f2) {
								value.coords[2]--;
								return value;
							}
							value.coords[2] = range.t2;
							break;
						case 3:
							if (value.coords[3] != f3) {
								value.coords[3]--;
								return value;
							}
							value.coords[3] = range.t3;
							break;
						case 4:
							if (value.coords[4] != f4) {
								value.coords[4]--;
								return value;
							}
							value.coords[4] = range.t4;
							break;
						}
						// Every axis was already at its lower bound and has been wrapped to its
						// upper bound, so the walk is over and value is left at the upper corner.
						throw new NoSuchElementException("Iterator at end of Range");
					}

					public void remove() {
						throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
					}

					// Returns this same iterator, so iterating it again continues from the current
					// position instead of restarting.
					public Iterator<XCoordinate> iterator() {
						return this;
					}
				};
			}

			// else, forward

			// Use variable-based increment logic
			return new SubxIterator<XCoordinate>() {
				CoordinateImpl value = null;

				public boolean hasNext() {
					if (value == null)
						return range.getVolume() > 0;
					// Forward mirror: elements remain while any axis is below its upper bound, the
					// final point being the upper corner.
					return (value.coords[0] < range.t0
							|| value.coords[1] < range.t1
							|| value.coords[2] < range.t2
							|| value.coords[3] < range.t3 || value.coords[4] < range.t4);
				}

				public XCoordinate next() {
					if (value == null) {
						if (range.getVolume() <= 0)
							throw new NoSuchElementException("Empty range");

						value = (CoordinateImpl) XCoordinate.cFactory.createMutable(range
								.getArity());
						// The first call returns the lower corner.
						value.coords[0] = range.f0;
						value.coords[1] = range.f1;
						value.coords[2] = range.f2;
						value.coords[3] = range.f3;
						value.coords[4] = range.f4;
						return value;
					}

					// Increment the fastest axis o0 unless it is at its upper bound; otherwise
					// reset it to its lower bound and carry into o1. With o0=1, o1=0 and a 2x2 box
					// at the origin, the points are (0,0), (0,1), (1,0), (1,1), listing axis 0
					// first.
					switch (o0) {
					case 0:
						if (value.coords[0] != t0) {
							value.coords[0]++;
							return value;
						}
						value.coords[0] = range.f0;
						break;
					case 1:
						if (value.coords[1] != t1) {
							value.coords[1]++;
							return value;
						}
						value.coords[1] = range.f1;
						break;
					case 2:
						if (value.coords[2] != t2) {
							value.coords[2]++;
							return value;
						}
						value.coords[2] = range.f2;
						break;
					case 3:
						if (value.coords[3] != t3) {
							value.coords[3]++;
							return value;
						}
						value.coords[3] = range.f3;
						break;
					case 4:
						if (value.coords[4] != t4) {
							value.coords[4]++;
							return value;
						}
						value.coords[4] = range.f4;
						break;
					}

					switch (o1) {
					case 0:
						if (value.coords[0] != t0) {
							value.coords[0]++;
							return value;
						}
						value.coords[0] = range.f0;
						break;
					case 1:
						if (value.coords[1] != t1) {
							value.coords[1]++;
							return value;
						}
						value.coords[1] = range.f1;
						break;
					case 2:
						if (value.coords[2] != t2) {
							value.coords[2]++;
							return value;
						}
						value.coords[2] = range.f2;
						break;
					case 3:
						if (value.coords[3] != t3) {
							value.coords[3]++;
							return value;
						}
						value.coords[3] = range.f3;
						break;
					case 4:
						if (value.coords[4] != t4) {
							value.coords[4]++;
							return value;
						}
						value.coords[4] = range.f4;
						break;
					}

					switch (o2) {
					case 0:
						if (value.coords[0] != t0) {
							value.coords[0]++;
							return value;
						}
						value.coords[0] = range.f0;
						break;
					case 1:
						if (value.coords[1] != t1) {
							value.coords[1]++;
							return value;
						}
						value.coords[1] = range.f1;
						break;
					case 2:
						if (value.coords[2] != t2) {
							value.coords[2]++;
							return value;
						}
						value.coords[2] = range.f2;
						break;
					case 3:
						if (value.coords[3] != t3) {
							value.coords[3]++;
							return value;
						}
						value.coords[3] = range.f3;
						break;
					case 4:
						if (value.coords[4] != t4) {
							value.coords[4]++;
							return value;
						}
						value.coords[4] = range.f4;
						break;
					}

					switch (o3) {
					case 0:
						if (value.coords[0] != t0) {
							value.coords[0]++;
							return value;
						}
						value.coords[0] = range.f0;
						break;
					case 1:
						if (value.coords[1] != t1) {
							value.coords[1]++;
							return value;
						}
						value.coords[1] = range.f1;
						break;
					case 2:
						if (value.coords[2] != t2) {
							value.coords[2]++;
							return value;
						}
						value.coords[2] = range.f2;
						break;
					case 3:
						if (value.coords[3] != t3) {
							value.coords[3]++;
							return value;
						}
						value.coords[3] = range.f3;
						break;
					case 4:
						if (value.coords[4] != t4) {
							value.coords[4]++;
							return value;
						}
						value.coords[4] = range.f4;
						break;
					}

					switch (o4) {
					case 0:
						if (value.coords[0] != t0) {
							value.coords[0]++;
							return value;
						}
						value.coords[0] = range.f0;
						break;
					case 1:
						if (value.coords[1] != t1) {
							value.coords[1]++;
							return value;
						}
						value.coords[1] = range.f1;
						break;
					case 2:
						if (value.coords[2] != t2) {
							value.coords[2]++;
							return value;
						}
						value.coords[2] = range.f2;
						break;
					case 3:
						if (value.coords[3] != t3) {
							value.coords[3]++;
							return value;
						}
						value.coords[3] = range.f3;
						break;
					case 4:
						if (value.coords[4] != t4) {
							value.coords[4]++;
							return value;
						}
						value.coords[4] = range.f4;
						break;
					}
					// Every axis was at its upper bound and has been reset to its lower bound, so
					// the walk is over.
					throw new NoSuchElementException("Iterator at end of Range");
				}

				public void remove() {
					throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
				}

				public Iterator<XCoordinate> iterator() {
					return this;
				}
			};

		} else {

			// Natural order: nested ifs carry from axis 0 up to axis 4.
			if (backwards) {
				// Use fixed-order decrement logic, axis 0 fastest
				return new SubxIterator<XCoordinate>() {
					CoordinateImpl value = null;

					public boolean hasNext() {
						if (value == null)
							return range.getVolume() > 0;
						// Same end test as the reordered backward iterator: the walk stops at the
						// lower corner.
						return (value.coords[0] > range.f0
								|| value.coords[1] > range.f1
								|| value.coords[2] > range.f2
								|| value.coords[3] > range.f3 || value.coords[4] > range.f4);
					}

					public XCoordinate next() {
						if (value == null) {
							if (range.getVolume() <= 0)
								throw new NoSuchElementException("Empty range");

							value = (CoordinateImpl) XCoordinate.cFactory
									.createMutable(range.getArity());
							value.coords[0] = range.t0;
							value.coords[1] = range.t1;
							value.coords[2] = range.t2;
							value.coords[3] = range.t3;
							value.coords[4] = range.t4;
							return value;
						}

						// Decrement axis 0. When it is already at f0, reset it to t0 and borrow
						// from axis 1, and so on; a borrow past axis 4 ends the walk.
						if (value.coords[0] != f0) {
							value.coords[0]--;
						} else {
							value.coords[0] = range.t0;
							if (value.coords[1] != f1) {
								value.coords[1]--;
							} else {
								value.coords[1] = range.t1;
								if (value.coords[2] != f2) {
									value.coords[2]--;
								} else {
									value.coords[2] = range.t2;
									if (value.coords[3] != f3) {
										value.coords[3]--;
									} else {
										value.coords[3] = range.t3;
										if (value.coords[4] != f4) {
											value.coords[4]--;
										} else {
											// All axes were at their lower bounds, so value is
											// reset to the upper corner before throwing.
											value.coords[4] = range.t4;
											throw new NoSuchElementException(
													"Iterator at end of Range");
										}
									}
								}
							}
						}
						return value;
					}

					public void remove() {
						throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
					}

					public Iterator<XCoordinate> iterator() {
						return this;
					}
				};
			}

			// else, forward

			// Use fixed-order increment logic, axis 0 fastest
			return new SubxIterator<XCoordinate>() {
				CoordinateImpl value = null;

				public boolean hasNext() {
					if (value == null)
						return range.getVolume() > 0;
					// Elements remain while any axis is below its upper bound.
					return (value.coords[0] < range.t0
							|| value.coords[1] < range.t1
							|| value.coords[2] < range.t2
							|| value.coords[3] < range.t3 || value.coords[4] < range.t4);
				}

				public XCoordinate next() {
					if (value == null) {
						if (range.getVolume() <= 0)
							throw new NoSuchElementException("Empty range");

						value = (CoordinateImpl) XCoordinate.cFactory.createMutable(range
								.getArity());
						value.coords[0] = range.f0;
						value.coords[1] = range.f1;
						value.coords[2] = range.f2;
						value.coords[3] = range.f3;
						value.coords[4] = range.f4;
						return value;
					}

					// On a 2x2 box at the origin, with the other axes one wide, the points come
					// out as (0,0), (1,0), (0,1), (1,1), axis 0 changing fastest.
					if (value.coords[0] != t0) {
						value.coords[0]++;
					} else {
						value.coords[0] = range.f0;
						if (value.coords[1] != t1) {
							value.coords[1]++;
						} else {
							value.coords[1] = range.f1;
							if (value.coords[2] != t2) {
								value.coords[2]++;
							} else {
								value.coords[2] = range.f2;
								if (value.coords[3] != t3) {
									value.coords[3]++;
								} else {
									value.coords[3] = range.f3;
									if (value.coords[4] != t4) {
										value.coords[4]++;
									} else {
										value.coords[4] = range.f4;
										throw new NoSuchElementException(
												"Iterator at end of Range");
									}
								}
							}
						}
					}
					return value;
				}

				public void remove() {
					throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
				}

				public Iterator<XCoordinate> iterator() {
					return this;
				}
			};
		}
	}

	public long encode(XCoordinate size) {
		// Places the linear index of the lower corner, formed as in linearizedFromIndexIn, in the
		// high 32 bits and that of the upper corner in the low 32 bits. The axis 4 extent of size
		// is not used. With every size 10 and corners (1,2,3,4,5) and (2,2,3,4,5), the halves are
		// 54321 and 54322.
		return (((long) (f0 + size.getDimensionValue(0)
				* (f1 + size.getDimensionValue(1) * (f2 + size
						.getDimensionValue(2) * (f3 + size.getDimensionValue(3) * f4))))))
				<< 32
				| ((long) (t0 + size.getDimensionValue(0)
						* (t1 + size.getDimensionValue(1) * (t2 + size
								.getDimensionValue(2) * (t3 + size.getDimensionValue(3) * t4)))))
				& (long) -1;
	}

	public XRange[] divide(int parts, int dimension) {
		// The number of parts is capped at the axis width, so no part is empty. getSize throws
		// InvalidIndexException for an axis outside 0..4 before the switch is reached. A single
		// part returns this very range, not a copy.
		int actualParts = Math.min(parts, getSize(dimension));
		if (actualParts == 1)
			return new XRange[] { this };
		XRange[] result = new XRange[actualParts];
		switch (dimension) {
		case 0: {
			// All parts get the width (t - f + 1) / parts, rounded down, and the last part absorbs
			// the remainder. Axis 0 [0,9] in 3 parts gives size 3 and parts [0,2], [3,5] and
			// [6,9].
			int size = (t0 - f0 + 1) / actualParts, ct;

			for (ct = 0; ct < actualParts; ct++) {
				Range5 clone = clone();
				clone.f0 = f0 + ct * size;
				if (ct < actualParts - 1) {
					clone.t0 = f0 + (ct + 1) * size - 1;
				} else {
					clone.t0 = t0;
				}
				result[ct] = clone;
			}
		}
			break;
		// Axes 1 to 4 repeat the same split on their own bounds; the other axes of each part keep
		// this range's bounds through the clone.
		case 1: {
			int size = (t1 - f1 + 1) / actualParts, ct;

			for (ct = 0; ct < actualParts; ct++) {
				Range5 clone = clone();
				clone.f1 = f1 + ct * size;
				if (ct < actualParts - 1) {
					clone.t1 = f1 + (ct + 1) * size - 1;
				} else {
					clone.t1 = t1;
				}
				result[ct] = clone;
			}
		}
			break;
		case 2: {
			int size = (t2 - f2 + 1) / actualParts, ct;

			for (ct = 0; ct < actualParts; ct++) {
				Range5 clone = clone();
				clone.f2 = f2 + ct * size;
				if (ct < actualParts - 1) {
					clone.t2 = f2 + (ct + 1) * size - 1;
				} else {
					clone.t2 = t2;
				}
				result[ct] = clone;
			}
		}
			break;
		case 3: {
			int size = (t3 - f3 + 1) / actualParts, ct;

			for (ct = 0; ct < actualParts; ct++) {
				Range5 clone = clone();
				clone.f3 = f3 + ct * size;
				if (ct < actualParts - 1) {
					clone.t3 = f3 + (ct + 1) * size - 1;
				} else {
					clone.t3 = t3;
				}
				result[ct] = clone;
			}
		}
			break;
		case 4: {
			int size = (t4 - f4 + 1) / actualParts, ct;

			for (ct = 0; ct < actualParts; ct++) {
				Range5 clone = clone();
				clone.f4 = f4 + ct * size;
				if (ct < actualParts - 1) {
					clone.t4 = f4 + (ct + 1) * size - 1;
				} else {
					clone.t4 = t4;
				}
				result[ct] = clone;
			}
		}
			break;
		}
		return result;
	}

	/**
	 * Reverses encode. The high 32 bits give the lower corner's linear index and the low 32 bits
	 * the upper corner's. Each axis value is the remainder by that axis's size, and the quotient
	 * carries on to the next axis.
	 */
	public void decodeFrom(long encoding, XCoordinate size) {
		assert size.getArity() == 5;
		int f = (int) (encoding >> 32);
		int t = (int) ((encoding) & (long) -1);
		// Example with every size 10 and f = 54321: axis 0 gets 1, the quotient 5432 gives axis 1
		// the value 2, and so on until axis 4 gets 5.
		int dimensionSize = size.getDimensionValue(0);
		this.f0 = f % dimensionSize;
		this.t0 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;

		dimensionSize = size.getDimensionValue(1);
		this.f1 = f % dimensionSize;
		this.t1 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;

		dimensionSize = size.getDimensionValue(2);
		this.f2 = f % dimensionSize;
		this.t2 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;

		dimensionSize = size.getDimensionValue(3);
		this.f3 = f % dimensionSize;
		this.t3 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;

		dimensionSize = size.getDimensionValue(4);
		// Axis 4 also keeps only the remainder by its size, so any larger quotient is dropped.
		this.f4 = f % dimensionSize;
		this.t4 = t % dimensionSize;
	}

	public XCoordinate getSize() {
		// Returns a new coordinate holding the inclusive width of each axis, the per-axis
		// counterpart of getVolume.
		XCoordinate.Mutable buffer = XCoordinate.cFactory
				.createMutable(5);
		buffer.setDimensionValue(0, t0 - f0 + 1);
		buffer.setDimensionValue(1, t1 - f1 + 1);
		buffer.setDimensionValue(2, t2 - f2 + 1);
		buffer.setDimensionValue(3, t3 - f3 + 1);
		buffer.setDimensionValue(4, t4 - f4 + 1);
		return buffer;
	}

	public void shrink(XCoordinate bottomOffsets, XCoordinate topOffsets) {
		// Moves lower bounds up by bottomOffsets and upper bounds down by topOffsets, and a null
		// argument leaves that side alone. [0,9] with offsets 2 and 3 becomes [2,6]. Large offsets
		// can leave f > t, which isLegal then reports.
		if (bottomOffsets != null) {
			f0 += bottomOffsets.getDimensionValue(0);
			f1 += bottomOffsets.getDimensionValue(1);
			f2 += bottomOffsets.getDimensionValue(2);
			f3 += bottomOffsets.getDimensionValue(3);
			f4 += bottomOffsets.getDimensionValue(4);
		}
		if (topOffsets != null) {
			t0 -= topOffsets.getDimensionValue(0);
			t1 -= topOffsets.getDimensionValue(1);
			t2 -= topOffsets.getDimensionValue(2);
			t3 -= topOffsets.getDimensionValue(3);
			t4 -= topOffsets.getDimensionValue(4);
		}
	}

	public XCoordinate.Mutable getMinCoordinate() {
		return XCoordinate.cFactory.createMutableWithValues(f0, f1, f2, f3, f4);
	}

	@Override
	public XCoordinate.Mutable getMaxCoordinate() {
		return XCoordinate.cFactory.createMutableWithValues(t0, t1, t2, t3, t4);
	}

	public AbstractRange createByAddingDimension(int axis, int min, int max) {
		// Builds a six-axis Range6 in which the new axis takes [min,max] at position axis, and
		// this range's axes from that position on shift up by one; axis 5 appends after the last.
		// With axis 2, this range's axis 2 becomes the new axis 3. An axis outside 0..5 returns
		// the Range6 as its no-argument constructor made it.
		Range6 buffer = new Range6();

		switch (axis) {
		case 0:
			buffer.f0 = min;
			buffer.t0 = max;

			buffer.f1 = f0;
			buffer.t1 = t0;

			buffer.f2 = f1;
			buffer.t2 = t1;

			buffer.f3 = f2;
			buffer.t3 = t2;

			buffer.f4 = f3;
			buffer.t4 = t3;

			buffer.f5 = f4;
			buffer.t5 = t4;
			break;
		case 1:
			buffer.f0 = f0;
			buffer.t0 = t0;

			buffer.f1 = min;
			buffer.t1 = max;

			buffer.f2 = f1;
			buffer.t2 = t1;

			buffer.f3 = f2;
			buffer.t3 = t2;

			buffer.f4 = f3;
			buffer.t4 = t3;

			buffer.f5 = f4;
			buffer.t5 = t4;
			break;
		case 2:
			buffer.f0 = f0;
			buffer.t0 = t0;

			buffer.f1 = f1;
			buffer.t1 = t1;

			buffer.f2 = min;
			buffer.t2 = max;

			buffer.f3 = f2;
			buffer.t3 = t2;

			buffer.f4 = f3;
			buffer.t4 = t3;

			buffer.f5 = f4;
			buffer.t5 = t4;
			break;
		case 3:
			buffer.f0 = f0;
			buffer.t0 = t0;

			buffer.f1 = f1;
			buffer.t1 = t1;

			buffer.f2 = f2;
			buffer.t2 = t2;

			buffer.f3 = min;
			buffer.t3 = max;

			buffer.f4 = f3;
			buffer.t4 = t3;

			buffer.f5 = f4;
			buffer.t5 = t4;
			break;
		case 4:
			buffer.f0 = f0;
			buffer.t0 = t0;

			buffer.f1 = f1;
			buffer.t1 = t1;

			buffer.f2 = f2;
			buffer.t2 = t2;

			buffer.f3 = f3;
			buffer.t3 = t3;

			buffer.f4 = min;
			buffer.t4 = max;

			buffer.f5 = f4;
			buffer.t5 = t4;
			break;
		case 5:
			buffer.f0 = f0;
			buffer.t0 = t0;

			buffer.f1 = f1;
			buffer.t1 = t1;

			buffer.f2 = f2;
			buffer.t2 = t2;

			buffer.f3 = f3;
			buffer.t3 = t3;

			buffer.f4 = f4;
			buffer.t4 = t4;

			buffer.f5 = min;
			buffer.t5 = max;
			break;
		}

		return buffer;
	}

	public AbstractRange createByRemovingDimension(int axis) {
		// Builds a four-axis Range4 without the given axis, with the axes above it shifting down
		// by one. An axis outside 0..4 returns the Range4 as its no-argument constructor made it.
		Range4 buffer = new Range4();

		switch (axis) {
		case 0:
			buffer.f0 = f1;
			buffer.t0 = t1;

			buffer.f1 = f2;
			buffer.t1 = t2;

			buffer.f2 = f3;
			buffer.t2 = t3;

			buffer.f3 = f4;
			buffer.t3 = t4;
			break;
		case 1:
			buffer.f0 = f0;
			buffer.t0 = t0;

			buffer.f1 = f2;
			buffer.t1 = t2;

			buffer.f2 = f3;
			buffer.t2 = t3;

			buffer.f3 = f4;
			buffer.t3 = t4;
			break;
		case 2:
			buffer.f0 = f0;
			buffer.t0 = t0;

			buffer.f1 = f1;
			buffer.t1 = t1;

			buffer.f2 = f3;
			buffer.t2 = t3;

			buffer.f3 = f4;
			buffer.t3 = t4;
			break;
		case 3:
			buffer.f0 = f0;
			buffer.t0 = t0;

			buffer.f1 = f1;
			buffer.t1 = t1;

			buffer.f2 = f2;
			buffer.t2 = t2;

			buffer.f3 = f4;
			buffer.t3 = t4;
			break;
		case 4:
			buffer.f0 = f0;
			buffer.t0 = t0;

			buffer.f1 = f1;
			buffer.t1 = t1;

			buffer.f2 = f2;
			buffer.t2 = t2;

			buffer.f3 = f3;
			buffer.t3 = t3;
			break;
		}

		return buffer;
	}

	public void offset(int axis, int delta) {
		// Translates one axis by delta and keeps its width; an axis outside 0..4 is ignored.
		switch (axis) {
		case 0:
			f0 += delta;
			t0 += delta;
			break;
		case 1:
			f1 += delta;
			t1 += delta;
			break;
		case 2:
			f2 += delta;
			t2 += delta;
			break;
		case 3:
			f3 += delta;
			t3 += delta;
			break;
		case 4:
			f4 += delta;
			t4 += delta;
			break;
		}
	}

	public void offset(int axis, int minDelta, int maxDelta) {
		// Moves the two bounds independently, so the width changes by maxDelta - minDelta; [2,5]
		// with -1 and +2 becomes [1,7]. An axis outside 0..4 is ignored.
		switch (axis) {
		case 0:
			f0 += minDelta;
			t0 += maxDelta;
			break;
		case 1:
			f1 += minDelta;
			t1 += maxDelta;
			break;
		case 2:
			f2 += minDelta;
			t2 += maxDelta;
			break;
		case 3:
			f3 += minDelta;
			t3 += maxDelta;
			break;
		case 4:
			f4 += minDelta;
			t4 += maxDelta;
			break;
		}
	}

	public void setAllRanges(int min, int max) {
		// Gives all five axes the same interval [min, max].
		f0 = min;
		t0 = max;

		f1 = min;
		t1 = max;

		f2 = min;
		t2 = max;

		f3 = min;
		t3 = max;

		f4 = min;
		t4 = max;
	}

	public boolean contains(XRange other) {
		// True when other lies wholly inside this range on every axis, with inclusive bounds, so a
		// range contains itself.
		Range5 o = (Range5) other;
		return f0 <= o.f0 && t0 >= o.t0 && f1 <= o.f1 && t1 >= o.t1
				&& f2 <= o.f2 && t2 >= o.t2 && f3 <= o.f3 && t3 >= o.t3
				&& f4 <= o.f4 && t4 >= o.t4;
	}

	public XRange.Mutable getSubRange(XCoordinate fromSlice, XCoordinate toSlice) {
		// Unlike the scratch variant, this one allocates a new Range5 every time, accepts negative
		// offsets and does not cap at the upper bound; only Integer.MIN_VALUE keeps the original
		// bound. With this [10,20], from 3 and to 15 give [13,25].
		CoordinateImpl from = (CoordinateImpl) fromSlice;
		CoordinateImpl to = (CoordinateImpl) toSlice;

		Range5 buffer = new Range5();
		if (from.coords[0] != Integer.MIN_VALUE) {
			buffer.f0 = f0 + from.coords[0];
		} else {
			buffer.f0 = f0;
		}
		if (to.coords[0] != Integer.MIN_VALUE) {
			buffer.t0 = f0 + to.coords[0];
		} else {
			buffer.t0 = t0;
		}
		if (from.coords[1] != Integer.MIN_VALUE) {
			buffer.f1 = f1 + from.coords[1];
		} else {
			buffer.f1 = f1;
		}
		if (to.coords[1] != Integer.MIN_VALUE) {
			buffer.t1 = f1 + to.coords[1];
		} else {
			buffer.t1 = t1;
		}
		if (from.coords[2] != Integer.MIN_VALUE) {
			buffer.f2 = f2 + from.coords[2];
		} else {
			buffer.f2 = f2;
		}
		if (to.coords[2] != Integer.MIN_VALUE) {
			buffer.t2 = f2 + to.coords[2];
		} else {
			buffer.t2 = t2;
		}
		if (from.coords[3] != Integer.MIN_VALUE) {
			buffer.f3 = f3 + from.coords[3];
		} else {
			buffer.f3 = f3;
		}
		if (to.coords[3] != Integer.MIN_VALUE) {
			buffer.t3 = f3 + to.coords[3];
		} else {
			buffer.t3 = t3;
		}
		if (from.coords[4] != Integer.MIN_VALUE) {
			buffer.f4 = f4 + from.coords[4];
		} else {
			buffer.f4 = f4;
		}
		if (to.coords[4] != Integer.MIN_VALUE) {
			buffer.t4 = f4 + to.coords[4];
		} else {
			buffer.t4 = t4;
		}
		return buffer;
	}

	public void setWhereSpecified(XCoordinate newValues) {
		// Collapses each specified axis to the single value given, making the range one cell wide
		// there; axes holding Integer.MIN_VALUE keep their bounds.
		int newValue = newValues.getDimensionValue(0);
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
		newValue = newValues.getDimensionValue(3);
		if (newValue != Integer.MIN_VALUE) {
			t3 = newValue;
			f3 = newValue;
		}
		newValue = newValues.getDimensionValue(4);
		if (newValue != Integer.MIN_VALUE) {
			t4 = newValue;
			f4 = newValue;
		}
	}

	/**
	 * A bound equal to Integer.MIN_VALUE stays unspecified, so the marker survives instead of
	 * being shifted. The result starts as a clone, so those bounds keep the marker.
	 */
	public Range5 createByOffsetting(int offset) {
		// Every specified bound shifts by the same offset, so [2,5] with offset 3 becomes [5,8].
		Range5 ret = clone();

		if (f0 != Integer.MIN_VALUE)
			ret.f0 = f0 + offset;
		if (t0 != Integer.MIN_VALUE)
			ret.t0 = t0 + offset;

		if (f1 != Integer.MIN_VALUE)
			ret.f1 = f1 + offset;
		if (t1 != Integer.MIN_VALUE)
			ret.t1 = t1 + offset;

		if (f2 != Integer.MIN_VALUE)
			ret.f2 = f2 + offset;
		if (t2 != Integer.MIN_VALUE)
			ret.t2 = t2 + offset;

		if (f3 != Integer.MIN_VALUE)
			ret.f3 = f3 + offset;
		if (t3 != Integer.MIN_VALUE)
			ret.t3 = t3 + offset;

		if (f4 != Integer.MIN_VALUE)
			ret.f4 = f4 + offset;
		if (t4 != Integer.MIN_VALUE)
			ret.t4 = t4 + offset;

		return ret;
	}

	@Override
	public AbstractRange createByAccomodating(XRange other) {
		// Bounding box of this and other as a new range. Unlike accomodate, this range is left
		// unchanged.
		Range5 ret = clone();
		ret.accomodate(other);
		return ret;
	}

	@Override
	public void setMin(XCoordinate coordinate) {
		// Replaces the whole lower corner from a five-axis CoordinateImpl and leaves the upper
		// corner alone.
		assert coordinate.getArity() == 5;
		CoordinateImpl c = (CoordinateImpl) coordinate;
		f0 = c.coords[0];

		f1 = c.coords[1];

		f2 = c.coords[2];

		f3 = c.coords[3];

		f4 = c.coords[4];

	}

	@Override
	public void setMax(XCoordinate coordinate) {
		// Replaces the whole upper corner in the same way and leaves the lower corner alone.
		assert coordinate.getArity() == 5;
		CoordinateImpl c = (CoordinateImpl) coordinate;

		t0 = c.coords[0];

		t1 = c.coords[1];

		t2 = c.coords[2];

		t3 = c.coords[3];

		t4 = c.coords[4];
	}

	/**
	 * Decides whether the two ranges could be merged into one box. Every axis must overlap or
	 * touch, with a gap of at most one, so [0,3] and [4,6] are adjacent. At most one axis may
	 * differ in its bounds; all others must match exactly. [0,3]x[0,5] and [4,6]x[0,5] pass, while
	 * [0,3]x[0,5] and [4,6]x[1,5] fail on axis 1.
	 */
	@Override
	public boolean isContiguousWith(XRange o) {
		Range5 other = (Range5) o;
		boolean foundContiguous = false;

		// other.t0 < f0 - 1 means other ends more than one cell below this range; the mirrored
		// test covers the opposite side.
		if (other.t0 < f0 - 1 || t0 < other.f0 - 1)
			return false;
		// foundContiguous records that an earlier axis already differed, so a second differing
		// axis rejects the pair.
		if (foundContiguous) {
			if (t0 != other.t0 || f0 != other.f0)
				return false;
		} else {
			if (t0 != other.t0 || f0 != other.f0)
				foundContiguous = true;
		}
		if (other.t1 < f1 - 1 || t1 < other.f1 - 1)
			return false;
		if (foundContiguous) {
			if (t1 != other.t1 || f1 != other.f1)
				return false;
		} else {
			if (t1 != other.t1 || f1 != other.f1)
				foundContiguous = true;
		}
		if (other.t2 < f2 - 1 || t2 < other.f2 - 1)
			return false;
		if (foundContiguous) {
			if (t2 != other.t2 || f2 != other.f2)
				return false;
		} else {
			if (t2 != other.t2 || f2 != other.f2)
				foundContiguous = true;
		}
		if (other.t3 < f3 - 1 || t3 < other.f3 - 1)
			return false;
		if (foundContiguous) {
			if (t3 != other.t3 || f3 != other.f3)
				return false;
		} else {
			if (t3 != other.t3 || f3 != other.f3)
				foundContiguous = true;
		}
		if (other.t4 < f4 - 1 || t4 < other.f4 - 1)
			return false;
		if (foundContiguous) {
			if (t4 != other.t4 || f4 != other.f4)
				return false;
		} else {
			if (t4 != other.t4 || f4 != other.f4)
				foundContiguous = true;
		}

		// Also reached when all five axes match exactly, so equal ranges count as contiguous.
		return true;
	}
}
