/*
 * Represents an eight-dimensional box of integer cells as one inclusive min and max bound per
 * axis, and implements the range operations of AbstractRange by writing out every axis instead of
 * looping. Geometric operations such as overlap, containment, intersection, bounding box,
 * subtraction, splitting and dividing build new Range8 values through clone or the no-argument
 * constructor. Setters, offset, shrink and accomodate change the bounds in place. Coordinates are
 * linearized with axis 0 varying fastest, and encode packs the two linearized corners into one
 * long that decodeFrom unpacks. The iterators walk every cell like an odometer over one reused
 * coordinate object, and several methods treat Integer.MIN_VALUE as an unspecified value.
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
 * Fixed to arity 8: the operations that combine this range with another XRange cast it to Range8,
 * so mixing arities raises ClassCastException, and axis arguments are meaningful only from 0 to 7.
 */
public class Range8 extends AbstractRange {

	/**
	 * fK is the lowest and tK the highest cell on axis K, both inclusive, so an axis with fK == tK
	 * holds one cell and getSize returns tK - fK + 1. Nothing here keeps fK <= tK; isLegal reports
	 * whether that holds. The fields are package-private, and the methods here read them directly
	 * from other Range8 instances after a cast.
	 */
	int f0, t0, f1, t1, f2, t2, f3, t3, f4, t4, f5, t5, f6, t6, f7, t7;

	/**
	 * Leaves every bound at 0, which is a single cell at the origin with volume 1.
	 */
	public Range8() {
		
	}
	
	/**
	 * Index K of each array supplies axis K, fs for the minima and ts for the maxima. The length
	 * checks are asserts, so they run only when assertions are enabled. Without them, a shorter
	 * array fails with ArrayIndexOutOfBoundsException at the first missing index, and a longer one
	 * has its extra entries ignored.
	 */
	public Range8(int[] fs, int[] ts) {
		assert fs.length == 8;
		assert ts.length == 8;
		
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
		f5 = fs[5];
		t5 = ts[5];
		f6 = fs[6];
		t6 = ts[6];
		f7 = fs[7];
		t7 = ts[7];
	}

	/**
	 * Rebuilds the bounds from a value produced by encode with the same per-axis sizes; decodeFrom
	 * does the unpacking.
	 */
	public Range8(long encoding, XCoordinate size) {
		decodeFrom(encoding, size);
	}

	/**
	 * Copies the from coordinate into the minima and the to coordinate into the maxima, axis by
	 * axis. Arity is checked only by assert.
	 */
	public Range8(XCoordinate from, XCoordinate to) {
		assert from.getArity() == 8;
		assert to.getArity() == 8;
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
		f5 = from.getDimensionValue(5);
		t5 = to.getDimensionValue(5);
		f6 = from.getDimensionValue(6);
		t6 = to.getDimensionValue(6);
		f7 = from.getDimensionValue(7);
		t7 = to.getDimensionValue(7);
	}

	/**
	 * Narrows the return type so code here can set the fields of the copy directly, as subtract,
	 * split and divide do.
	 */
	@Override
	public Range8 clone() {
		return (Range8) super.clone();
	}
	
	@Override
	public int getArity() {
		return 8;
	}

	/**
	 * Returns the inclusive lower bound. An axis outside 0..7 throws InvalidIndexException naming
	 * 7 as the highest valid index.
	 */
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
		case 5:
			return f5;
		case 6:
			return f6;
		case 7:
			return f7;
		default:
			throw new InvalidIndexException(axis, getArity() - 1);
		}
	}

	/**
	 * Counterpart of getMin for the inclusive upper bound, with the same exception for an axis
	 * outside 0..7.
	 */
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
		case 5:
			return t5;
		case 6:
			return t6;
		case 7:
			return t7;
		default:
			throw new InvalidIndexException(axis, getArity() - 1);
		}
	}

	/**
	 * Changes only the lower bound, so it can leave the axis with min above max; isLegal detects
	 * that afterwards.
	 */
	@Override
	public void setMin(int axis, int value) {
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
		case 5:
			f5 = value;
			break;
		case 6:
			f6 = value;
			break;
		case 7:
			f7 = value;
			break;
		default:
			throw new InvalidIndexException(axis, getArity() - 1);
		}
	}

	/**
	 * Changes only the upper bound, under the same rule as setMin.
	 */
	@Override
	public void setMax(int axis, int value) {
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
		case 5:
			t5 = value;
			break;
		case 6:
			t6 = value;
			break;
		case 7:
			t7 = value;
			break;
		default:
			throw new InvalidIndexException(axis, getArity() - 1);
		}
	}

	/**
	 * Two boxes overlap only when their intervals intersect on every axis, so the first axis where
	 * one interval ends before the other starts returns false. Because bounds are inclusive, 0..4
	 * and 4..9 overlap, while 0..4 and 5..9 do not. Null yields false; any other argument must be
	 * a Range8 or the cast throws ClassCastException.
	 */
	@Override
	public boolean overlaps(XRange o) {
		if (o == null)
			return false;
		Range8 other = (Range8) o;
		if (f0 > other.t0 || t0 < other.f0)
			return false;
		if (f1 > other.t1 || t1 < other.f1)
			return false;
		if (f2 > other.t2 || t2 < other.f2)
			return false;
		if (f3 > other.t3 || t3 < other.f3)
			return false;
		if (f4 > other.t4 || t4 < other.f4)
			return false;
		if (f5 > other.t5 || t5 < other.f5)
			return false;
		if (f6 > other.t6 || t6 < other.f6)
			return false;
		if (f7 > other.t7 || t7 < other.f7)
			return false;
		return true;
	}

	/**
	 * Multiplies the eight extents in long arithmetic. The cast applies to the first factor, which
	 * makes every later multiplication long, though each extent is still an int subtraction. For
	 * extents 2 and 3 with six extents of 1 the result is 6. An axis whose max is one below its
	 * min contributes 0, and a wider inversion contributes a negative factor.
	 */
	@Override
	public long getVolume() {
		return (long)(t0 - f0 + 1) * (t1 - f1 + 1) * (t2 - f2 + 1) * (t3 - f3 + 1) * (t4 - f4 + 1) * (t5 - f5 + 1) * (t6 - f6 + 1) * (t7 - f7 + 1) * 1;
	}

	/**
	 * Counts how many cells the bounding box of both ranges holds beyond their own two volumes.
	 * Example on axis 0 alone, with every other axis one shared cell: 0..1 and 4..5 give a box
	 * 0..5 of 6 cells, so 6 - 2 - 2 = 2, the cells 2 and 3. Overlapping cells are subtracted once
	 * per range, so identical ranges 0..1 give 2 - 2 - 2 = -2.
	 */
	@Override
	public long getEmptySpaceToAccommodate(XRange o) {
		Range8 other = (Range8) o;
		long myVolume = getVolume();
		long otherVolume = other.getVolume();
		// Per axis, the bounding box extent is the larger max minus the smaller min plus one; the
		// leading cast makes the product long.
		long togetherVolume = (long) (((t0 >= other.t0 ? t0 : other.t0) - (f0 <= other.f0 ? f0 : other.f0)) + 1)
				* (((t1 >= other.t1 ? t1 : other.t1) - (f1 <= other.f1 ? f1 : other.f1)) + 1)
				* (((t2 >= other.t2 ? t2 : other.t2) - (f2 <= other.f2 ? f2 : other.f2)) + 1)
				* (((t3 >= other.t3 ? t3 : other.t3) - (f3 <= other.f3 ? f3 : other.f3)) + 1)
				* (((t4 >= other.t4 ? t4 : other.t4) - (f4 <= other.f4 ? f4 : other.f4)) + 1)
				* (((t5 >= other.t5 ? t5 : other.t5) - (f5 <= other.f5 ? f5 : other.f5)) + 1)
				* (((t6 >= other.t6 ? t6 : other.t6) - (f6 <= other.f6 ? f6 : other.f6)) + 1)
				* (((t7 >= other.t7 ? t7 : other.t7) - (f7 <= other.f7 ? f7 : other.f7)) + 1)
				* 1;
		return togetherVolume - myVolume - otherVolume;
	}

	/**
	 * Grows this range in place to the bounding box of both, taking the smaller min and the larger
	 * max on each axis; the argument is left unchanged. Example on one axis: 3..5 accommodating
	 * 8..9 becomes 3..9, which includes cells 6 and 7 that neither range covered.
	 */
	@Override
	public void accomodate(XRange o) {
		Range8 other = (Range8) o;
		f0 = f0 <= other.f0 ? f0 : other.f0;
		t0 = t0 >= other.t0 ? t0 : other.t0;
		f1 = f1 <= other.f1 ? f1 : other.f1;
		t1 = t1 >= other.t1 ? t1 : other.t1;
		f2 = f2 <= other.f2 ? f2 : other.f2;
		t2 = t2 >= other.t2 ? t2 : other.t2;
		f3 = f3 <= other.f3 ? f3 : other.f3;
		t3 = t3 >= other.t3 ? t3 : other.t3;
		f4 = f4 <= other.f4 ? f4 : other.f4;
		t4 = t4 >= other.t4 ? t4 : other.t4;
		f5 = f5 <= other.f5 ? f5 : other.f5;
		t5 = t5 >= other.t5 ? t5 : other.t5;
		f6 = f6 <= other.f6 ? f6 : other.f6;
		t6 = t6 >= other.t6 ? t6 : other.t6;
		f7 = f7 <= other.f7 ? f7 : other.f7;
		t7 = t7 >= other.t7 ? t7 : other.t7;
	}

	/**
	 * Prints the axes from highest to lowest, minima first and then maxima. For example, minima 1
	 * to 8 on axes 0 to 7 print as <8, 7, 6, 5, 4, 3, 2, 1>.
	 */
	@Override
	public String toString() {
		return new StringBuilder("<").append(f7).append(", ").append(f6).append(", ").append(f5).append(", ").append(f4)
				.append(", ").append(f3).append(", ").append(f2).append(", ").append(f1).append(", ").append(f0)
				.append("> -> <").append(t7).append(", ").append(t6).append(", ").append(t5).append(", ").append(t4)
				.append(", ").append(t3).append(", ").append(t2).append(", ").append(t1).append(", ").append(t0)
				.append(">").toString();
	}

	/**
	 * Tests one axis against its inclusive interval and ignores the other seven. An axis outside
	 * 0..7 throws InvalidIndexException.
	 */
	@Override
	public boolean contains(int value, int axis) {
		switch (axis) {
		case 0:
			if (f0 > value || t0 < value)
				return false;
			return true;
		case 1:
			if (f1 > value || t1 < value)
				return false;
			return true;
		case 2:
			if (f2 > value || t2 < value)
				return false;
			return true;
		case 3:
			if (f3 > value || t3 < value)
				return false;
			return true;
		case 4:
			if (f4 > value || t4 < value)
				return false;
			return true;
		case 5:
			if (f5 > value || t5 < value)
				return false;
			return true;
		case 6:
			if (f6 > value || t6 < value)
				return false;
			return true;
		case 7:
			if (f7 > value || t7 < value)
				return false;
			return true;
		default:
			throw new InvalidIndexException(axis, getArity() - 1);
		}
	}

	/**
	 * Clamps value into the inclusive interval of the axis. With bounds 2..5, 9 returns 5, -1
	 * returns 2 and 3 returns 3. The min check comes first, so on an inverted axis a value below
	 * the min still returns the min.
	 */
	@Override
	public int boundValueOnAxis(int value, int axis) {
		switch (axis) {
		case 0:
			return f0 > value ? f0 : t0 < value ? t0 : value;
		case 1:
			return f1 > value ? f1 : t1 < value ? t1 : value;
		case 2:
			return f2 > value ? f2 : t2 < value ? t2 : value;
		case 3:
			return f3 > value ? f3 : t3 < value ? t3 : value;
		case 4:
			return f4 > value ? f4 : t4 < value ? t4 : value;
		case 5:
			return f5 > value ? f5 : t5 < value ? t5 : value;
		case 6:
			return f6 > value ? f6 : t6 < value ? t6 : value;
		case 7:
			return f7 > value ? f7 : t7 < value ? t7 : value;
		default:
			throw new InvalidIndexException(axis, getArity() - 1);
		}
	}

	/**
	 * A located value of another arity is reported as outside rather than raising an error.
	 * Otherwise every axis must lie within bounds, read through getDimensionValue.
	 */
	@Override
	public boolean contains(ILocated coordinate) {
		if (coordinate.getArity() != getArity())
			return false;
		if (f0 > coordinate.getDimensionValue(0) || t0 < coordinate.getDimensionValue(0))
			return false;
		if (f1 > coordinate.getDimensionValue(1) || t1 < coordinate.getDimensionValue(1))
			return false;
		if (f2 > coordinate.getDimensionValue(2) || t2 < coordinate.getDimensionValue(2))
			return false;
		if (f3 > coordinate.getDimensionValue(3) || t3 < coordinate.getDimensionValue(3))
			return false;
		if (f4 > coordinate.getDimensionValue(4) || t4 < coordinate.getDimensionValue(4))
			return false;
		if (f5 > coordinate.getDimensionValue(5) || t5 < coordinate.getDimensionValue(5))
			return false;
		if (f6 > coordinate.getDimensionValue(6) || t6 < coordinate.getDimensionValue(6))
			return false;
		if (f7 > coordinate.getDimensionValue(7) || t7 < coordinate.getDimensionValue(7))
			return false;
		return true;
	}

	/**
	 * Same test as the ILocated overload, but it reads the coords array directly, so the argument
	 * must be a CoordinateImpl or the cast throws ClassCastException.
	 */
	@Override
	public boolean contains(XCoordinate c) {
		CoordinateImpl coordinate = (CoordinateImpl) c;
		if (coordinate.getArity() != getArity())
			return false;
		if (f0 > coordinate.coords[0] || t0 < coordinate.coords[0])
			return false;
		if (f1 > coordinate.coords[1] || t1 < coordinate.coords[1])
			return false;
		if (f2 > coordinate.coords[2] || t2 < coordinate.coords[2])
			return false;
		if (f3 > coordinate.coords[3] || t3 < coordinate.coords[3])
			return false;
		if (f4 > coordinate.coords[4] || t4 < coordinate.coords[4])
			return false;
		if (f5 > coordinate.coords[5] || t5 < coordinate.coords[5])
			return false;
		if (f6 > coordinate.coords[6] || t6 < coordinate.coords[6])
			return false;
		if (f7 > coordinate.coords[7] || t7 < coordinate.coords[7])
			return false;
		return true;
	}

	/**
	 * Works like contains, but Integer.MIN_VALUE acts as a wildcard: an axis is skipped when
	 * either bound of this range or the coordinate's value on that axis is MIN_VALUE. A coordinate
	 * with all values MIN_VALUE therefore matches any Range8, while an arity mismatch still yields
	 * false.
	 */
	@Override
	public boolean containsWhereSpecified(XCoordinate c) {
		CoordinateImpl coordinate = (CoordinateImpl) c;
		if (coordinate.getArity() != getArity())
			return false;
		if (f0 != Integer.MIN_VALUE && t0 != Integer.MIN_VALUE
				&& coordinate.coords[0] != Integer.MIN_VALUE
				&& (f0 > coordinate.coords[0] || t0 < coordinate.coords[0]))
			return false;
		if (f1 != Integer.MIN_VALUE && t1 != Integer.MIN_VALUE
				&& coordinate.coords[1] != Integer.MIN_VALUE
				&& (f1 > coordinate.coords[1] || t1 < coordinate.coords[1]))
			return false;
		if (f2 != Integer.MIN_VALUE && t2 != Integer.MIN_VALUE
				&& coordinate.coords[2] != Integer.MIN_VALUE
				&& (f2 > coordinate.coords[2] || t2 < coordinate.coords[2]))
			return false;
		if (f3 != Integer.MIN_VALUE && t3 != Integer.MIN_VALUE
				&& coordinate.coords[3] != Integer.MIN_VALUE
				&& (f3 > coordinate.coords[3] || t3 < coordinate.coords[3]))
			return false;
		if (f4 != Integer.MIN_VALUE && t4 != Integer.MIN_VALUE
				&& coordinate.coords[4] != Integer.MIN_VALUE
				&& (f4 > coordinate.coords[4] || t4 < coordinate.coords[4]))
			return false;
		if (f5 != Integer.MIN_VALUE && t5 != Integer.MIN_VALUE
				&& coordinate.coords[5] != Integer.MIN_VALUE
				&& (f5 > coordinate.coords[5] || t5 < coordinate.coords[5]))
			return false;
		if (f6 != Integer.MIN_VALUE && t6 != Integer.MIN_VALUE
				&& coordinate.coords[6] != Integer.MIN_VALUE
				&& (f6 > coordinate.coords[6] || t6 < coordinate.coords[6]))
			return false;
		if (f7 != Integer.MIN_VALUE && t7 != Integer.MIN_VALUE
				&& coordinate.coords[7] != Integer.MIN_VALUE
				&& (f7 > coordinate.coords[7] || t7 < coordinate.coords[7]))
			return false;
		return true;
	}

	/**
	 * Overwrites all sixteen bounds with those of another Range8, making this range equal to it;
	 * getSubRange uses it to reset a scratch range.
	 */
	@Override
	public void copy(XRange o) {
		Range8 other = (Range8) o;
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
		f5 = other.f5;
		t5 = other.t5;
		f6 = other.f6;
		t6 = other.t6;
		f7 = other.f7;
		t7 = other.t7;
	}

	/**
	 * Convenience form that collects the pieces into a new list built by CollectionUtilities.
	 */
	@Override
	public List<XRange> subtract(
			XRange o) {
		List<XRange> list = CollectionUtilities.createArrayList();
		subtract(o, list);
		return list;
	}

	/**
	 * Adds to result disjoint boxes that together cover the cells of this range lying outside o.
	 * Without overlap, this instance itself is added, not a copy. Otherwise axes are processed
	 * from 0 to 7: the pieces of slice below and above o on that axis are emitted, then slice is
	 * narrowed to o's interval there. Later axes therefore cut only the part still inside o on
	 * earlier axes. What remains of slice at the end is the overlap, which is dropped.
	 */
	@Override
	public void subtract(XRange o, Collection<? super XRange> result) {
		if (!overlaps(o)) {
			result.add(this);
			return;
		}
		Range8 other = (Range8) o;
		// slice starts as a copy of this range and is narrowed axis by axis. Emitted pieces are
		// cloned from it, so later narrowing does not change them.
		Range8 slice = clone();
		// Nothing is cut on this axis when o's interval covers this range's interval entirely.
		if (other.f0 > f0 || other.t0 < t0) {
			// o lies strictly inside this axis, so two pieces are emitted. Example: this 0..9 and
			// o 3..5 give 0..2 and 6..9, and slice becomes 3..5.
			if (other.f0 > f0 && other.t0 < t0) {
				Range8 temp = slice.clone();
				temp.t0 = other.f0 - 1;
				result.add(temp);
				temp = slice.clone();
				temp.f0 = other.t0 + 1;
				result.add(temp);
				slice.f0 = other.f0;
				slice.t0 = other.t0;
			} else if (other.f0 <= f0) {
				Range8 temp = slice.clone();
				temp.f0 = other.t0 + 1;
				result.add(temp);
				slice.t0 = other.t0;
			} else {
				// Remaining case: o starts inside and runs past the max. Example: this 0..9 and o
				// 6..12 give 0..5, and slice becomes 6..9.
				Range8 temp = slice.clone();
				temp.t0 = other.f0 - 1;
				result.add(temp);
				slice.f0 = other.f0;
			}
		}
		// Axis 1 and each later axis repeat the same three cases on the slice already narrowed.
		if (other.f1 > f1 || other.t1 < t1) {
			if (other.f1 > f1 && other.t1 < t1) {
				Range8 temp = slice.clone();
				temp.t1 = other.f1 - 1;
				result.add(temp);
				temp = slice.clone();
				temp.f1 = other.t1 + 1;
				result.add(temp);
				slice.f1 = other.f1;
				slice.t1 = other.t1;
			} else if (other.f1 <= f1) {
				Range8 temp = slice.clone();
				temp.f1 = other.t1 + 1;
				result.add(temp);
				slice.t1 = other.t1;
			} else {
				Range8 temp = slice.clone();
				temp.t1 = other.f1 - 1;
				result.add(temp);
				slice.f1 = other.f1;
			}
		}
		if (other.f2 > f2 || other.t2 < t2) {
			if (other.f2 > f2 && other.t2 < t2) {
				Range8 temp = slice.clone();
				temp.t2 = other.f2 - 1;
				result.add(temp);
				temp = slice.clone();
				temp.f2 = other.t2 + 1;
				result.add(temp);
				slice.f2 = other.f2;
				slice.t2 = other.t2;
			} else if (other.f2 <= f2) {
				Range8 temp = slice.clone();
				temp.f2 = other.t2 + 1;
				result.add(temp);
				slice.t2 = other.t2;
			} else {
				Range8 temp = slice.clone();
				temp.t2 = other.f2 - 1;
				result.add(temp);
				slice.f2 = other.f2;
			}
		}
		if (other.f3 > f3 || other.t3 < t3) {
			if (other.f3 > f3 && other.t3 < t3) {
				Range8 temp = slice.clone();
				temp.t3 = other.f3 - 1;
				result.add(temp);
				temp = slice.clone();
				temp.f3 = other.t3 + 1;
				result.add(temp);
				slice.f3 = other.f3;
				slice.t3 = other.t3;
			} else if (other.f3 <= f3) {
				Range8 temp = slice.clone();
				temp.f3 = other.t3 + 1;
				result.add(temp);
				slice.t3 = other.t3;
			} else {
				Range8 temp = slice.clone();
				temp.t3 = other.f3 - 1;
				result.add(temp);
				slice.f3 = other.f3;
			}
		}
		if (other.f4 > f4 || other.t4 < t4) {
			if (other.f4 > f4 && other.t4 < t4) {
				Range8 temp = slice.clone();
				temp.t4 = other.f4 - 1;
				result.add(temp);
				temp = slice.clone();
				temp.f4 = other.t4 + 1;
				result.add(temp);
				slice.f4 = other.f4;
				slice.t4 = other.t4;
			} else if (other.f4 <= f4) {
				Range8 temp = slice.clone();
				temp.f4 = other.t4 + 1;
				result.add(temp);
				slice.t4 = other.t4;
			} else {
				Range8 temp = slice.clone();
				temp.t4 = other.f4 - 1;
				result.add(temp);
				slice.f4 = other.f4;
			}
		}
		if (other.f5 > f5 || other.t5 < t5) {
			if (other.f5 > f5 && other.t5 < t5) {
				Range8 temp = slice.clone();
				temp.t5 = other.f5 - 1;
				result.add(temp);
				temp = slice.clone();
				temp.f5 = other.t5 + 1;
				result.add(temp);
				slice.f5 = other.f5;
				slice.t5 = other.t5;
			} else if (other.f5 <= f5) {
				Range8 temp = slice.clone();
				temp.f5 = other.t5 + 1;
				result.add(temp);
				slice.t5 = other.t5;
			} else {
				Range8 temp = slice.clone();
				temp.t5 = other.f5 - 1;
				result.add(temp);
				slice.f5 = other.f5;
			}
		}
		if (other.f6 > f6 || other.t6 < t6) {
			if (other.f6 > f6 && other.t6 < t6) {
				Range8 temp = slice.clone();
				temp.t6 = other.f6 - 1;
				result.add(temp);
				temp = slice.clone();
				temp.f6 = other.t6 + 1;
				result.add(temp);
				slice.f6 = other.f6;
				slice.t6 = other.t6;
			} else if (other.f6 <= f6) {
				Range8 temp = slice.clone();
				temp.f6 = other.t6 + 1;
				result.add(temp);
				slice.t6 = other.t6;
			} else {
				Range8 temp = slice.clone();
				temp.t6 = other.f6 - 1;
				result.add(temp);
				slice.f6 = other.f6;
			}
		}
		if (other.f7 > f7 || other.t7 < t7) {
			if (other.f7 > f7 && other.t7 < t7) {
				Range8 temp = slice.clone();
				temp.t7 = other.f7 - 1;
				result.add(temp);
				temp = slice.clone();
				temp.f7 = other.t7 + 1;
				result.add(temp);
				slice.f7 = other.f7;
				slice.t7 = other.t7;
			} else if (other.f7 <= f7) {
				Range8 temp = slice.clone();
				temp.f7 = other.t7 + 1;
				result.add(temp);
				slice.t7 = other.t7;
			} else {
				Range8 temp = slice.clone();
				temp.t7 = other.f7 - 1;
				result.add(temp);
				slice.f7 = other.f7;
			}
		}
	}

	/**
	 * Returns null when the ranges do not overlap, which also covers a null argument. Otherwise
	 * each axis takes the larger min and the smaller max, which overlaps guarantees are in order.
	 * Example on one axis: 2..8 with 5..12 gives 5..8.
	 */
	@Override
	public AbstractRange intersectionRange(XRange o) {
		if (!overlaps(o))
			return null;
		Range8 other = (Range8) o;
		Range8 result = new Range8();
		result.f0 = f0 >= other.f0 ? f0 : other.f0;
		result.t0 = t0 <= other.t0 ? t0 : other.t0;
		result.f1 = f1 >= other.f1 ? f1 : other.f1;
		result.t1 = t1 <= other.t1 ? t1 : other.t1;
		result.f2 = f2 >= other.f2 ? f2 : other.f2;
		result.t2 = t2 <= other.t2 ? t2 : other.t2;
		result.f3 = f3 >= other.f3 ? f3 : other.f3;
		result.t3 = t3 <= other.t3 ? t3 : other.t3;
		result.f4 = f4 >= other.f4 ? f4 : other.f4;
		result.t4 = t4 <= other.t4 ? t4 : other.t4;
		result.f5 = f5 >= other.f5 ? f5 : other.f5;
		result.t5 = t5 <= other.t5 ? t5 : other.t5;
		result.f6 = f6 >= other.f6 ? f6 : other.f6;
		result.t6 = t6 <= other.t6 ? t6 : other.t6;
		result.f7 = f7 >= other.f7 ? f7 : other.f7;
		result.t7 = t7 <= other.t7 ? t7 : other.t7;
		return result;
	}

	/**
	 * Linearizes the min corner in a grid of the given size, with axis 0 varying fastest: f0 +
	 * s0*(f1 + s1*(f2 + ...)). With size 10 on each axis and min (3, 2, 0, ...) the index is 3 +
	 * 10*2 = 23. The size of axis 7 is never used, and the arithmetic is int, so large grids can
	 * wrap around.
	 */
	@Override
	public int linearizedFromIndexIn(XCoordinate size) {
		CoordinateImpl s = (CoordinateImpl) size;
		return f0 + s.coords[0]
				* (f1 + s.coords[1]
						* (f2 + s.coords[2]
								* (f3 + s.coords[3]
										* (f4 + s.coords[4]
												* (f5 + s.coords[5] * (f6 + s.coords[6] * f7))))));
	}

	/**
	 * Applies the same linearization to the max corner; with size 10 on each axis and max (9, 9,
	 * 0, ...) the index is 99.
	 */
	@Override
	public int linearizedToIndexIn(XCoordinate size) {
		CoordinateImpl s = (CoordinateImpl) size;
		return t0 + s.coords[0]
				* (t1 + s.coords[1]
						* (t2 + s.coords[2]
								* (t3 + s.coords[3]
										* (t4 + s.coords[4]
												* (t5 + s.coords[5] * (t6 + s.coords[6] * t7) ) ))));
	}

	/**
	 * Mixes the sixteen bounds with the usual multiply-by-31 scheme, in the same field order that
	 * equals compares, so equal ranges hash alike.
	 */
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
		result = prime * result + f3;
		result = prime * result + t3;
		result = prime * result + f4;
		result = prime * result + t4;
		result = prime * result + f5;
		result = prime * result + t5;
		result = prime * result + f6;
		result = prime * result + t6;
		result = prime * result + f7;
		result = prime * result + t7;
		return result;
	}

	/**
	 * Equal only when the runtime classes match exactly and all sixteen bounds agree, so a
	 * subclass instance or a range of another arity is never equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Range8 other = (Range8) obj;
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
		if (f5 != other.f5)
			return false;
		if (t5 != other.t5)
			return false;
		if (f6 != other.f6)
			return false;
		if (t6 != other.t6)
			return false;
		if (f7 != other.f7)
			return false;
		if (t7 != other.t7)
			return false;
		return true;
	}

	/**
	 * Builds a sub-range from offsets relative to this range's min corner. A specified from offset
	 * moves the min to fK + offset, a specified to offset sets the max to fK + offset, and both
	 * are capped at tK. An offset that is negative or Integer.MIN_VALUE keeps that bound from this
	 * range. Example on one axis with 10..20: from 2 and to 5 give 12..15, while to 50 gives
	 * 12..20. The result is scratch1 reset through copy when given, and a new clone otherwise.
	 */
	@Override
	public XRange.Mutable getSubRange(XCoordinate from1, XCoordinate to1,
			XRange.Mutable scratch1) {
		CoordinateImpl from = (CoordinateImpl) from1;
		CoordinateImpl to = (CoordinateImpl) to1;
		Range8 slice;
		if (scratch1 != null) {
			slice = (Range8)scratch1;
			slice.copy(this);
		} else {
			slice = clone();
		}
		// o is reused for each of the sixteen offsets in turn.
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
		o = from.coords[5];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.f5 = f5 + o;
			if (slice.f5 > t5)
				slice.f5 = t5;
		}
		o = to.coords[5];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.t5 = f5 + o;
			if (slice.t5 > t5)
				slice.t5 = t5;
		}
		o = from.coords[6];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.f6 = f6 + o;
			if (slice.f6 > t6)
				slice.f6 = t6;
		}
		o = to.coords[6];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.t6 = f6 + o;
			if (slice.t6 > t6)
				slice.t6 = t6;
		}
		o = from.coords[7];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.f7 = f7 + o;
			if (slice.f7 > t7)
				slice.f7 = t7;
		}
		o = to.coords[7];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.t7 = f7 + o;
			if (slice.t7 > t7)
				slice.t7 = t7;
		}
		return slice;
	}

	/**
	 * Returns the number of cells on the axis, counting both ends, so 4..7 gives 4. An invalid
	 * axis throws InvalidIndexException, which divide relies on to reject a bad dimension before
	 * allocating anything.
	 */
	@Override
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
		case 5:
			return t5 - f5 + 1;
		case 6:
			return t6 - f6 + 1;
		case 7:
			return t7 - f7 + 1;
		default:
			throw new InvalidIndexException(axis, getArity() - 1);
		}
	}

	/**
	 * True when every axis holds exactly one cell, which for a legal range means volume 1.
	 */
	@Override
	public boolean isSingle() {
		return f0 == t0 && f1 == t1 && f2 == t2 && f3 == t3 && f4 == t4 && f5 == t5 && f6 == t6 && f7 == t7;
	}

	/**
	 * Returns a new bounding box of both ranges, not a set union: on one axis, 0..2 and 5..6 give
	 * 0..6. Only the copy is changed, and the comparisons use this range's own bounds.
	 */
	@Override
	public AbstractRange unionRange(XRange o) {
		Range8 union = clone();
		Range8 other = (Range8)o;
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
		if (other.f5 < f5)
			union.f5 = other.f5;
		if (other.t5 > t5)
			union.t5 = other.t5;
		if (other.f6 < f6)
			union.f6 = other.f6;
		if (other.t6 > t6)
			union.t6 = other.t6;
		if (other.f7 < f7)
			union.f7 = other.f7;
		if (other.t7 > t7)
			union.t7 = other.t7;
		return union;
	}

	/**
	 * Converts an absolute location into an offset from the min corner; for example, min 10 and
	 * location 13 give 3 on that axis. scratch1 is reused when given and its arity set to 8 if
	 * needed; otherwise a new CoordinateImpl is made. No bounds check is made, so points outside
	 * the range give negative or oversized offsets.
	 */
	@Override
	public XCoordinate.Mutable getSlice(XCoordinate location1, XCoordinate.Mutable scratch1) {
		CoordinateImpl scratch;
		if (scratch1 != null) {
			scratch = (CoordinateImpl) scratch1;
		} else {
			scratch = new CoordinateImpl(getArity());
		}
		CoordinateImpl location = (CoordinateImpl)location1;
		if (scratch.getArity() != getArity())
			scratch.setArity(getArity());
		scratch.coords[0] = location.coords[0] - f0;
		scratch.coords[1] = location.coords[1] - f1;
		scratch.coords[2] = location.coords[2] - f2;
		scratch.coords[3] = location.coords[3] - f3;
		scratch.coords[4] = location.coords[4] - f4;
		scratch.coords[5] = location.coords[5] - f5;
		scratch.coords[6] = location.coords[6] - f6;
		scratch.coords[7] = location.coords[7] - f7;
		return scratch;
	}

	/**
	 * Inverse of getSlice: adds the offsets to the min corner, so offset 3 on an axis with min 10
	 * gives 13. Scratch handling is the same as in getSlice.
	 */
	@Override
	public XCoordinate.Mutable getLocation(XCoordinate slice1, XCoordinate.Mutable scratch1) {
		CoordinateImpl scratch;
		if (scratch1 != null) {
			scratch = (CoordinateImpl) scratch1;
		} else {
			scratch = new CoordinateImpl(getArity());
		}
		CoordinateImpl slice = (CoordinateImpl)slice1;
		if (scratch.getArity() != getArity())
			scratch.setArity(getArity());
		scratch.coords[0] = f0 + slice.coords[0];
		scratch.coords[1] = f1 + slice.coords[1];
		scratch.coords[2] = f2 + slice.coords[2];
		scratch.coords[3] = f3 + slice.coords[3];
		scratch.coords[4] = f4 + slice.coords[4];
		scratch.coords[5] = f5 + slice.coords[5];
		scratch.coords[6] = f6 + slice.coords[6];
		scratch.coords[7] = f7 + slice.coords[7];
		return scratch;
	}

	/**
	 * Collapses the range to its min corner by setting each max to the corresponding min.
	 */
	@Override
	public void makeSingleton() {
		t0 = f0;
		t1 = f1;
		t2 = f2;
		t3 = f3;
		t4 = f4;
		t5 = f5;
		t6 = f6;
		t7 = f7;
	}

	/**
	 * Sets both bounds of one axis without checking their order. Unlike setMin and setMax, it
	 * ignores an axis outside 0..7 instead of throwing.
	 */
	@Override
	public void setRange(int axis, int min, int max) {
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
		case 5:
			f5 = min;
			t5 = max;
			break;
		case 6:
			f6 = min;
			t6 = max;
			break;
		case 7:
			f7 = min;
			t7 = max;
			break;
		default:
			break;
		}
	}

	/**
	 * True when min <= max on every axis, the condition for every extent to be at least 1.
	 */
	@Override
	public boolean isLegal() {
		return f0 <= t0
				&& f1 <= t1
				&& f2 <= t2
				&& f3 <= t3
				&& f4 <= t4
				&& f5 <= t5
				&& f6 <= t6
				&& f7 <= t7;
	}

	/**
	 * Per-axis form of isLegal; an invalid axis falls out of the switch and throws
	 * InvalidIndexException.
	 */
	@Override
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
		case 5:
			return f5 <= t5;
		case 6:
			return f6 <= t6;
		case 7:
			return f7 <= t7;
		default:
			break;
		}
		throw new InvalidIndexException(axis, getArity() - 1);
	}
	
	/**
	 * Stricter than isLegal, because every min must also be non-negative: 0..0 passes, while -1..3
	 * does not.
	 */
	@Override
	public boolean isLegalAndPositive() {
		return f0 >= 0 && f0 <= t0
				&& f1 >= 0 && f1 <= t1
				&& f2 >= 0 && f2 <= t2
				&& f3 >= 0 && f3 <= t3
				&& f4 >= 0 && f4 <= t4
				&& f5 >= 0 && f5 <= t5
				&& f6 >= 0 && f6 <= t6
				&& f7 >= 0 && f7 <= t7;
	}

	/**
	 * Halves the range along one axis into two clones, and the first list element holds the lower
	 * half.
	 */
	@Override
	public List<? extends XRange> split() {
		// A single cell, or an empty or inverted range with volume below 2, cannot be halved and
		// comes back as a one-element list holding a copy.
		if (getVolume() < 2) {
			return Collections.singletonList(clone());
		}
		List<Range8> res = new ArrayList<>();
		// Both halves start as full copies, and the branch taken below narrows each of them on a
		// single axis.
		res.add(clone());
		res.add(clone());
		// Splits only the first axis with more than one cell. Lower axes take priority. The mid
		// rounds down, so for example 0..5 becomes 0..2 and 3..5, and -3..0 becomes -3..-2 and
		// -1..0.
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
		if (t5 - f5 > 0) {
			int mid = f5 + (t5 - f5) / 2;
			res.get(0).t5 = mid;
			res.get(1).f5 = mid + 1;
			return res;
		}
		if (t6 - f6 > 0) {
			int mid = f6 + (t6 - f6) / 2;
			res.get(0).t6 = mid;
			res.get(1).f6 = mid + 1;
			return res;
		}
		if (t7 - f7 > 0) {
			int mid = f7 + (t7 - f7) / 2;
			res.get(0).t7 = mid;
			res.get(1).f7 = mid + 1;
			return res;
		}
		// Reached only when no axis spans more than one cell while the volume is at least 2, which
		// requires inverted axes whose negative extents multiply to a positive product.
		return Collections.emptyList();
	}
	
	/**
	 * Forward iteration in natural order, with axis 0 stepping fastest.
	 */
	@Override
	public SubxIterator<XCoordinate> iterator() {
		return iterator(null, false);
	}
	
	/**
	 * Natural axis order, walking from the max corner down to the min corner when backwards is
	 * true.
	 */
	@Override
	public SubxIterator<XCoordinate> iterator(boolean backwards) {
		return iterator(null, backwards);
	}
	
	/**
	 * Forward iteration with the axis stepping order taken from dimensionOrder.
	 */
	@Override
	public SubxIterator<XCoordinate> iterator(
			XIndexMap dimensionOrder) {
		return iterator(dimensionOrder, false);
	}
	
	/**
	 * Chooses among four anonymous iterators: natural or mapped axis order, each forward or
	 * backwards. Each iterator reads this range's bounds on every call instead of copying them, so
	 * changing the range during iteration changes the walk. Each call to next returns the same
	 * mutable coordinate object, updated in place, so a caller that keeps a value must copy it.
	 */
	@Override
	public SubxIterator<XCoordinate> iterator(
			XIndexMap order, boolean backwards) {
		// A null or identity map takes the path with the axis order written out directly.
		if (order == null || order.isIdentity()) {
			if (backwards) {
				return new SubxIterator<XCoordinate>() {
					// Null until the first call to next; after that it holds the last coordinate
					// returned, which is also the object handed out.
					CoordinateImpl value = null;
					
					@Override
					public boolean hasNext() {
						// Before the first call there is a next element only when the volume is
						// positive, so an inverted range yields nothing.
						if (value == null) {
							if (getVolume() > 0)
								return true;
							return false;
						}
						// The backwards walk ends at the min corner, so more cells remain while
						// any axis is still above its min.
						return value.coords[0] > f0
								|| value.coords[1] > f1
								|| value.coords[2] > f2
								|| value.coords[3] > f3
								|| value.coords[4] > f4
								|| value.coords[5] > f5
								|| value.coords[6] > f6
								|| value.coords[7] > f7;
					}
	
					@Override
					public XCoordinate next() {
						// The first call starts at the max corner, because the backwards walk
						// counts down.
						if (value == null) {
							if (getVolume() > 0) {
								// The cast assumes the factory returns a CoordinateImpl, whose
								// coords array the stepping code writes directly.
								value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
								value.coords[0] = t0;
								value.coords[1] = t1;
								value.coords[2] = t2;
								value.coords[3] = t3;
								value.coords[4] = t4;
								value.coords[5] = t5;
								value.coords[6] = t6;
								value.coords[7] = t7;
								return value;
							}
							throw new NoSuchElementException("Empty range");
						}
						// Decrements like an odometer with axis 0 as the lowest digit. An axis at
						// its min wraps to its max and carries into the next axis, and the first
						// axis above its min is decremented and the value returned. With axes 0
						// and 1 spanning 0..1 and the others single cells, the order is (1,1),
						// (0,1), (1,0), (0,0). If every axis was already at its min, the value is
						// reset to the max corner and NoSuchElementException is thrown.
						if (value.coords[0] == f0) {
							value.coords[0] = t0; if (value.coords[1] == f1) {
							value.coords[1] = t1; if (value.coords[2] == f2) {
							value.coords[2] = t2; if (value.coords[3] == f3) {
							value.coords[3] = t3; if (value.coords[4] == f4) {
							value.coords[4] = t4; if (value.coords[5] == f5) {
							value.coords[5] = t5; if (value.coords[6] == f6) {
							value.coords[6] = t6; if (value.coords[7] == f7) {
							value.coords[7] = t7;
							throw new NoSuchElementException("Iterator at end of Range");
						} else value.coords[7]--;
						return value;} else value.coords[6]--;
						return value;} else value.coords[5]--;
						return value;} else value.coords[4]--;
						return value;} else value.coords[3]--;
						return value;} else value.coords[2]--;
						return value;} else value.coords[1]--;
						return value;} else value.coords[0]--;
						return value;
						
					}
	
					// Removing cells from a range is not supported.
					@Override
					public void remove() {
						throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
					}
	
					// Returning itself lets the iterator be used directly in a for-each loop;
					// because the position is shared, a second loop continues from where the first
					// stopped.
					@Override
					public Iterator<XCoordinate> iterator() {
						return this;
					}
				};
			} else {
				return new SubxIterator<XCoordinate>() {
					CoordinateImpl value = null;
					
					@Override
					public boolean hasNext() {
						if (value == null) {
							if (getVolume() > 0)
								return true;
							return false;
						}
						// The forward walk ends at the max corner, so more cells remain while any
						// axis is still below its max.
						return value.coords[0] < t0
								|| value.coords[1] < t1
								|| value.coords[2] < t2
								|| value.coords[3] < t3
								|| value.coords[4] < t4
								|| value.coords[5] < t5
								|| value.coords[6] < t6
								|| value.coords[7] < t7;
					}
	
					@Override
					public XCoordinate next() {
						// The first call starts at the min corner.
						if (value == null) {
							if (getVolume() > 0) {
								value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
								value.coords[0] = f0;
								value.coords[1] = f1;
								value.coords[2] = f2;
								value.coords[3] = f3;
								value.coords[4] = f4;
								value.coords[5] = f5;
								value.coords[6] = f6;
								value.coords[7] = f7;
								return value;
							}
							throw new NoSuchElementException("Empty range");
						}
						// Increments like an odometer with axis 0 as the lowest digit. An axis at
						// its max wraps to its min and carries into the next axis, and the first
						// axis below its max is incremented. With axes 0 and 1 spanning 0..1 the
						// order is (0,0), (1,0), (0,1), (1,1). Past the max corner, the value is
						// reset to the min corner and NoSuchElementException is thrown.
						if (value.coords[0] == t0) {
							value.coords[0] = f0; if (value.coords[1] == t1) {
							value.coords[1] = f1; if (value.coords[2] == t2) {
							value.coords[2] = f2; if (value.coords[3] == t3) {
							value.coords[3] = f3; if (value.coords[4] == t4) {
							value.coords[4] = f4; if (value.coords[5] == t5) {
							value.coords[5] = f5; if (value.coords[6] == t6) {
							value.coords[6] = f6; if (value.coords[7] == t7) {
							value.coords[7] = f7;
							throw new NoSuchElementException("Iterator at end of Range");
						} else value.coords[7]++;
						return value;} else value.coords[6]++;
						return value;} else value.coords[5]++;
						return value;} else value.coords[4]++;
						return value;} else value.coords[3]++;
						return value;} else value.coords[2]++;
						return value;} else value.coords[1]++;
						return value;} else value.coords[0]++;
						return value;
						
					}
	
					@Override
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
			// oK is the axis stepped at position K of the odometer, so o0 is the axis that changes
			// fastest. Example: a map sending 0 to 1 and 1 to 0 steps axis 1 first, giving (0,0),
			// (0,1), (1,0), (1,1) when axes 0 and 1 each span two cells. A value outside 0..7
			// matches no case, and that position is skipped.
			int o0 = order.mapTo(0);
			int o1 = order.mapTo(1);
			int o2 = order.mapTo(2);
			int o3 = order.mapTo(3);
			int o4 = order.mapTo(4);
			int o5 = order.mapTo(5);
			int o6 = order.mapTo(6);
			int o7 = order.mapTo(7);
			if (backwards) {
				return new SubxIterator<XCoordinate>() {
					CoordinateImpl value = null;
					
					@Override
					public boolean hasNext() {
						if (value == null) {
							if (getVolume() > 0)
								return true;
							return false;
						}
						// The end test does not depend on the axis order: whatever order is used,
						// the backwards walk finishes at the min corner.
						return value.coords[0] > f0
								|| value.coords[1] > f1
								|| value.coords[2] > f2
								|| value.coords[3] > f3
								|| value.coords[4] > f4
								|| value.coords[5] > f5
								|| value.coords[6] > f6
								|| value.coords[7] > f7;
					}
	
					@Override
					public XCoordinate next() {
						if (value == null) {
							if (getVolume() > 0) {
								// Starts at the max corner, as the natural-order backwards
								// iterator does.
								value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
								value.coords[0] = t0;
								value.coords[1] = t1;
								value.coords[2] = t2;
								value.coords[3] = t3;
								value.coords[4] = t4;
								value.coords[5] = t5;
								value.coords[6] = t6;
								value.coords[7] = t7;
								return value;
							}
							throw new NoSuchElementException("Empty range");
						}
						// The labelled block carries the odometer step. A break loop after a
						// decrement ends the step and returns the value, while a plain break after
						// a wrap leaves only the switch and moves on to the axis at the next
						// position. Falling through all eight switches means every axis wrapped,
						// so the range is exhausted.
						loop: {
						
						// Position 0 of the order: the case for the mapped axis either decrements
						// it or wraps it to its max.
						switch (o0) {
						case 0:
							if (value.coords[0] == f0) {
								value.coords[0] = t0; 
								} else {
									value.coords[0]--;
									break loop;
								}
							break;
						case 1:
							if (value.coords[1] == f1) {
								value.coords[1] = t1; 
								} else {
									value.coords[1]--;
									break loop;
								}
							break;
						case 2:
							if (value.coords[2] == f2) {
								value.coords[2] = t2; 
								} else {
									value.coords[2]--;
									break loop;
								}
							break;
						case 3:
							if (value.coords[3] == f3) {
								value.coords[3] = t3; 
								} else {
									value.coords[3]--;
									break loop;
								}
							break;
						case 4:
							if (value.coords[4] == f4) {
								value.coords[4] = t4; 
								} else {
									value.coords[4]--;
									break loop;
								}
							break;
						case 5:
							if (value.coords[5] == f5) {
								value.coords[5] = t5; 
								} else {
									value.coords[5]--;
									break loop;
								}
							break;
						case 6:
							if (value.coords[6] == f6) {
								value.coords[6] = t6; 
								} else {
									value.coords[6]--;
									break loop;
								}
							break;
						case 7:
							if (value.coords[7] == f7) {
								value.coords[7] = t7; 
								} else {
									value.coords[7]--;
									break loop;
								}
							break;
						}
						
						
						// Position 1 is reached only after the axis at position 0 wrapped; the
						// later switches repeat this carry for positions 2 to 7.
						switch (o1) {
						case 0:
							if (value.coords[0] == f0) {
								value.coords[0] = t0; 
								} else {
									value.coords[0]--;
									break loop;
								}
							break;
						case 1:
							if (value.coords[1] == f1) {
								value.coords[1] = t1; 
								} else {
									value.coords[1]--;
									break loop;
								}
							break;
						case 2:
							if (value.coords[2] == f2) {
								value.coords[2] = t2; 
								} else {
									value.coords[2]--;
									break loop;
								}
							break;
						case 3:
							if (value.coords[3] == f3) {
								value.coords[3] = t3; 
								} else {
									value.coords[3]--;
									break loop;
								}
							break;
						case 4:
							if (value.coords[4] == f4) {
								value.coords[4] = t4; 
								} else {
									value.coords[4]--;
									break loop;
								}
							break;
						case 5:
							if (value.coords[5] == f5) {
								value.coords[5] = t5; 
								} else {
									value.coords[5]--;
									break loop;
								}
							break;
						case 6:
							if (value.coords[6] == f6) {
								value.coords[6] = t6; 
								} else {
									value.coords[6]--;
									break loop;
								}
							break;
						case 7:
							if (value.coords[7] == f7) {
								value.coords[7] = t7; 
								} else {
									value.coords[7]--;
									break loop;
								}
							break;
						}
						
						
						switch (o2) {
						case 0:
							if (value.coords[0] == f0) {
								value.coords[0] = t0; 
								} else {
									value.coords[0]--;
									break loop;
								}
							break;
						case 1:
							if (value.coords[1] == f1) {
								value.coords[1] = t1; 
								} else {
									value.coords[1]--;
									break loop;
								}
							break;
						case 2:
							if (value.coords[2] == f2) {
								value.coords[2] = t2; 
								} else {
									value.coords[2]--;
									break loop;
								}
							break;
						case 3:
							if (value.coords[3] == f3) {
								value.coords[3] = t3; 
								} else {
									value.coords[3]--;
									break loop;
								}
							break;
						case 4:
							if (value.coords[4] == f4) {
								value.coords[4] = t4; 
								} else {
									value.coords[4]--;
									break loop;
								}
							break;
						case 5:
							if (value.coords[5] == f5) {
								value.coords[5] = t5; 
								} else {
									value.coords[5]--;
									break loop;
								}
							break;
						case 6:
							if (value.coords[6] == f6) {
								value.coords[6] = t6; 
								} else {
									value.coords[6]--;
									break loop;
								}
							break;
						case 7:
							if (value.coords[7] == f7) {
								value.coords[7] = t7; 
								} else {
									value.coords[7]--;
									break loop;
								}
							break;
						}
						
						
						switch (o3) {
						case 0:
							if (value.coords[0] == f0) {
								value.coords[0] = t0; 
								} else {
									value.coords[0]--;
									break loop;
								}
							break;
						case 1:
							if (value.coords[1] == f1) {
								value.coords[1] = t1; 
								} else {
									value.coords[1]--;
									break loop;
								}
							break;
						case 2:
							if (value.coords[2] == f2) {
								value.coords[2] = t2; 
								} else {
									value.coords[2]--;
									break loop;
								}
							break;
						case 3:
							if (value.coords[3] == f3) {
								value.coords[3] = t3; 
								} else {
									value.coords[3]--;
									break loop;
								}
							break;
						case 4:
							if (value.coords[4] == f4) {
								value.coords[4] = t4; 
								} else {
									value.coords[4]--;
									break loop;
								}
							break;
						case 5:
							if (value.coords[5] == f5) {
								value.coords[5] = t5; 
								} else {
									value.coords[5]--;
									break loop;
								}
							break;
						case 6:
							if (value.coords[6] == f6) {
								value.coords[6] = t6; 
								} else {
									value.coords[6]--;
									break loop;
								}
							break;
						case 7:
							if (value.coords[7] == f7) {
								value.coords[7] = t7; 
								} else {
									value.coords[7]--;
									break loop;
								}
							break;
						}
						
						
						switch (o4) {
						case 0:
							if (value.coords[0] == f0) {
								value.coords[0] = t0; 
								} else {
									value.coords[0]--;
									break loop;
								}
							break;
						case 1:
							if (value.coords[1] == f1) {
								value.coords[1] = t1; 
								} else {
									value.coords[1]--;
									break loop;
								}
							break;
						case 2:
							if (value.coords[2] == f2) {
								value.coords[2] = t2; 
								} else {
									value.coords[2]--;
									break loop;
								}
							break;
						case 3:
							if (value.coords[3] == f3) {
								value.coords[3] = t3; 
								} else {
									value.coords[3]--;
									break loop;
								}
							break;
						case 4:
							if (value.coords[4] == f4) {
								value.coords[4] = t4; 
								} else {
									value.coords[4]--;
									break loop;
								}
							break;
						case 5:
							if (value.coords[5] == f5) {
								value.coords[5] = t5; 
								} else {
									value.coords[5]--;
									break loop;
								}
							break;
						case 6:
							if (value.coords[6] == f6) {
								value.coords[6] = t6; 
								} else {
									value.coords[6]--;
									break loop;
								}
							break;
						case 7:
							if (value.coords[7] == f7) {
								value.coords[7] = t7; 
								} else {
									value.coords[7]--;
									break loop;
								}
							break;
						}
						
						
						switch (o5) {
						case 0:
							if (value.coords[0] == f0) {
								value.coords[0] = t0; 
								} else {
									value.coords[0]--;
									break loop;
								}
							break;
						case 1:
							if (value.coords[1] == f1) {
								value.coords[1] = t1; 
								} else {
									value.coords[1]--;
									break loop;
								}
							break;
						case 2:
							if (value.coords[2] == f2) {
								value.coords[2] = t2; 
								} else {
									value.coords[2]--;
									break loop;
								}
							break;
						case 3:
							if (value.coords[3] == f3) {
								value.coords[3] = t3; 
								} else {
									value.coords[3]--;
									break loop;
								}
							break;
						case 4:
							if (value.coords[4] == f4) {
								value.coords[4] = t4; 
								} else {
									value.coords[4]--;
									break loop;
								}
							break;
						case 5:
							if (value.coords[5] == f5) {
								value.coords[5] = t5; 
								} else {
									value.coords[5]--;
									break loop;
								}
							break;
						case 6:
							if (value.coords[6] == f6) {
								value.coords[6] = t6; 
								} else {
									value.coords[6]--;
									break loop;
								}
							break;
						case 7:
							if (value.coords[7] == f7) {
								value.coords[7] = t7; 
								} else {
									value.coords[7]--;
									break loop;
								}
							break;
						}
						
						
						switch (o6) {
						case 0:
							if (value.coords[0] == f0) {
								value.coords[0] = t0; 
								} else {
									value.coords[0]--;
									break loop;
								}
							break;
						case 1:
							if (value.coords[1] == f1) {
								value.coords[1] = t1; 
								} else {
									value.coords[1]--;
									break loop;
								}
							break;
						case 2:
							if (value.coords[2] == f2) {
								value.coords[2] = t2; 
								} else {
									value.coords[2]--;
									break loop;
								}
							break;
						case 3:
							if (value.coords[3] == f3) {
								value.coords[3] = t3; 
								} else {
									value.coords[3]--;
									break loop;
								}
							break;
						case 4:
							if (value.coords[4] == f4) {
								value.coords[4] = t4; 
								} else {
									value.coords[4]--;
									break loop;
								}
							break;
						case 5:
							if (value.coords[5] == f5) {
								value.coords[5] = t5; 
								} else {
									value.coords[5]--;
									break loop;
								}
							break;
						case 6:
							if (value.coords[6] == f6) {
								value.coords[6] = t6; 
								} else {
									value.coords[6]--;
									break loop;
								}
							break;
						case 7:
							if (value.coords[7] == f7) {
								value.coords[7] = t7; 
								} else {
									value.coords[7]--;
									break loop;
								}
							break;
						}
						
						
						switch (o7) {
						case 0:
							if (value.coords[0] == f0) {
								value.coords[0] = t0; 
								} else {
									value.coords[0]--;
									break loop;
								}
							break;
						case 1:
							if (value.coords[1] == f1) {
								value.coords[1] = t1; 
								} else {
									value.coords[1]--;
									break loop;
								}
							break;
						case 2:
							if (value.coords[2] == f2) {
								value.coords[2] = t2; 
								} else {
									value.coords[2]--;
									break loop;
								}
							break;
						case 3:
							if (value.coords[3] == f3) {
								value.coords[3] = t3; 
								} else {
									value.coords[3]--;
									break loop;
								}
							break;
						case 4:
							if (value.coords[4] == f4) {
								value.coords[4] = t4; 
								} else {
									value.coords[4]--;
									break loop;
								}
							break;
						case 5:
							if (value.coords[5] == f5) {
								value.coords[5] = t5; 
								} else {
									value.coords[5]--;
									break loop;
								}
							break;
						case 6:
							if (value.coords[6] == f6) {
								value.coords[6] = t6; 
								} else {
									value.coords[6]--;
									break loop;
								}
							break;
						case 7:
							if (value.coords[7] == f7) {
								value.coords[7] = t7; 
								} else {
									value.coords[7]--;
									break loop;
								}
							break;
						}
						
						
						// Every axis was at its min, so the value now holds the max corner again
						// and the walk is over.
						throw new NoSuchElementException("Iterator at end of Range");
						}
						return value;
					}
	
					@Override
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
					
					@Override
					public boolean hasNext() {
						if (value == null) {
							if (getVolume() > 0)
								return true;
							return false;
						}
						return value.coords[0] < t0
								|| value.coords[1] < t1
								|| value.coords[2] < t2
								|| value.coords[3] < t3
								|| value.coords[4] < t4
								|| value.coords[5] < t5
								|| value.coords[6] < t6
								|| value.coords[7] < t7;
					}
	
					@Override
					public XCoordinate next() {
						if (value == null) {
							if (getVolume() > 0) {
								// Starts at the min corner for the forward walk in mapped order.
								value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
								value.coords[0] = f0;
								value.coords[1] = f1;
								value.coords[2] = f2;
								value.coords[3] = f3;
								value.coords[4] = f4;
								value.coords[5] = f5;
								value.coords[6] = f6;
								value.coords[7] = f7;
								return value;
							}
							throw new NoSuchElementException("Empty range");
						}
						// Uses the same carry scheme as the backwards mapped iterator, but with
						// increments. An axis at its max wraps to its min and the next position in
						// the order is tried; otherwise the axis is incremented and break loop
						// returns the value.
						loop: {
						switch (o0) {
						case 0:
							if (value.coords[0] == t0) {
								value.coords[0] = f0; 
								} else {
									value.coords[0]++;
									break loop;
								}
							break;
						case 1:
							if (value.coords[1] == t1) {
								value.coords[1] = f1; 
								} else {
									value.coords[1]++;
									break loop;
								}
							break;
						case 2:
							if (value.coords[2] == t2) {
								value.coords[2] = f2; 
								} else {
									value.coords[2]++;
									break loop;
								}
							break;
						case 3:
							if (value.coords[3] == t3) {
								value.coords[3] = f3; 
								} else {
									value.coords[3]++;
									break loop;
								}
							break;
						case 4:
							if (value.coords[4] == t4) {
								value.coords[4] = f4; 
								} else {
									value.coords[4]++;
									break loop;
								}
							break;
						case 5:
							if (value.coords[5] == t5) {
								value.coords[5] = f5; 
								} else {
									value.coords[5]++;
									break loop;
								}
							break;
						case 6:
							if (value.coords[6] == t6) {
								value.coords[6] = f6; 
								} else {
									value.coords[6]++;
									break loop;
								}
							break;
						case 7:
							if (value.coords[7] == t7) {
								value.coords[7] = f7; 
								} else {
									value.coords[7]++;
									break loop;
								}
							break;
						}
						
						
						switch (o1) {
						case 0:
							if (value.coords[0] == t0) {
								value.coords[0] = f0; 
								} else {
									value.coords[0]++;
									break loop;
								}
							break;
						case 1:
							if (value.coords[1] == t1) {
								value.coords[1] = f1; 
								} else {
									value.coords[1]++;
									break loop;
								}
							break;
						case 2:
							if (value.coords[2] == t2) {
								value.coords[2] = f2; 
								} else {
									value.coords[2]++;
									break loop;
								}
							break;
						case 3:
							if (value.coords[3] == t3) {
								value.coords[3] = f3; 
								} else {
									value.coords[3]++;
									break loop;
								}
							break;
						case 4:
							if (value.coords[4] == t4) {
								value.coords[4] = f4; 
								} else {
									value.coords[4]++;
									break loop;
								}
							break;
						case 5:
							if (value.coords[5] == t5) {
								value.coords[5] = f5; 
								} else {
									value.coords[5]++;
									break loop;
								}
							break;
						case 6:
							if (value.coords[6] == t6) {
								value.coords[6] = f6; 
								} else {
									value.coords[6]++;
									break loop;
								}
							break;
						case 7:
							if (value.coords[7] == t7) {
								value.coords[7] = f7; 
								} else {
									value.coords[7]++;
									break loop;
								}
							break;
						}
						
						
						switch (o2) {
						case 0:
							if (value.coords[0] == t0) {
								value.coords[0] = f0; 
								} else {
									value.coords[0]++;
									break loop;
								}
							break;
						case 1:
							if (value.coords[1] == t1) {
								value.coords[1] = f1; 
								} else {
									value.coords[1]++;
									break loop;
								}
							break;
						case 2:
							if (value.coords[2] == t2) {
								value.coords[2] = f2; 
								} else {
									value.coords[2]++;
									break loop;
								}
							break;
						case 3:
							if (value.coords[3] == t3) {
								value.coords[3] = f3; 
								} else {
									value.coords[3]++;
									break loop;
								}
							break;
						case 4:
							if (value.coords[4] == t4) {
								value.coords[4] = f4; 
								} else {
									value.coords[4]++;
									break loop;
								}
							break;
						case 5:
							if (value.coords[5] == t5) {
								value.coords[5] = f5; 
								} else {
									value.coords[5]++;
									break loop;
								}
							break;
						case 6:
							if (value.coords[6] == t6) {
								value.coords[6] = f6; 
								} else {
									value.coords[6]++;
									break loop;
								}
							break;
						case 7:
							if (value.coords[7] == t7) {
								value.coords[7] = f7; 
								} else {
									value.coords[7]++;
									break loop;
								}
							break;
						}
						
						
						switch (o3) {
						case 0:
							if (value.coords[0] == t0) {
								value.coords[0] = f0; 
								} else {
									value.coords[0]++;
									break loop;
								}
							break;
						case 1:
							if (value.coords[1] == t1) {
								value.coords[1] = f1; 
								} else {
									value.coords[1]++;
									break loop;
								}
							break;
						case 2:
							if (value.coords[2] == t2) {
								value.coords[2] = f2; 
								} else {
									value.coords[2]++;
									break loop;
								}
							break;
						case 3:
							if (value.coords[3] == t3) {
								value.coords[3] = f3; 
								} else {
									value.coords[3]++;
									break loop;
								}
							break;
						case 4:
							if (value.coords[4] == t4) {
								value.coords[4] = f4; 
								} else {
									value.coords[4]++;
									break loop;
								}
							break;
						case 5:
							if (value.coords[5] == t5) {
								value.coords[5] = f5; 
								} else {
									value.coords[5]++;
									break loop;
								}
							break;
						case 6:
							if (value.coords[6] == t6) {
								value.coords[6] = f6; 
								} else {
									value.coords[6]++;
									break loop;
								}
							break;
						case 7:
							if (value.coords[7] == t7) {
								value.coords[7] = f7; 
								} else {
									value.coords[7]++;
									break loop;
								}
							break;
						}
						
						
						switch (o4) {
						case 0:
							if (value.coords[0] == t0) {
								value.coords[0] = f0; 
								} else {
									value.coords[0]++;
									break loop;
								}
							break;
						case 1:
							if (value.coords[1] == t1) {
								value.coords[1] = f1; 
								} else {
									value.coords[1]++;
									break loop;
								}
							break;
						case 2:
							if (value.coords[2] == t2) {
								value.coords[2] = f2; 
								} else {
									value.coords[2]++;
									break loop;
								}
							break;
						case 3:
							if (value.coords[3] == t3) {
								value.coords[3] = f3; 
								} else {
									value.coords[3]++;
									break loop;
								}
							break;
						case 4:
							if (value.coords[4] == t4) {
								value.coords[4] = f4; 
								} else {
									value.coords[4]++;
									break loop;
								}
							break;
						case 5:
							if (value.coords[5] == t5) {
								value.coords[5] = f5; 
								} else {
									value.coords[5]++;
									break loop;
								}
							break;
						case 6:
							if (value.coords[6] == t6) {
								value.coords[6] = f6; 
								} else {
									value.coords[6]++;
									break loop;
								}
							break;
						case 7:
							if (value.coords[7] == t7) {
								value.coords[7] = f7; 
								} else {
									value.coords[7]++;
									break loop;
								}
							break;
						}
						
						
						switch (o5) {
						case 0:
							if (value.coords[0] == t0) {
								value.coords[0] = f0; 
								} else {
									value.coords[0]++;
									break loop;
								}
							break;
						case 1:
							if (value.coords[1] == t1) {
								value.coords[1] = f1; 
								} else {
									value.coords[1]++;
									break loop;
								}
							break;
						case 2:
							if (value.coords[2] == t2) {
								value.coords[2] = f2; 
								} else {
									value.coords[2]++;
									break loop;
								}
							break;
						case 3:
							if (value.coords[3] == t3) {
								value.coords[3] = f3; 
								} else {
									value.coords[3]++;
									break loop;
								}
							break;
						case 4:
							if (value.coords[4] == t4) {
								value.coords[4] = f4; 
								} else {
									value.coords[4]++;
									break loop;
								}
							break;
						case 5:
							if (value.coords[5] == t5) {
								value.coords[5] = f5; 
								} else {
									value.coords[5]++;
									break loop;
								}
							break;
						case 6:
							if (value.coords[6] == t6) {
								value.coords[6] = f6; 
								} else {
									value.coords[6]++;
									break loop;
								}
							break;
						case 7:
							if (value.coords[7] == t7) {
								value.coords[7] = f7; 
								} else {
									value.coords[7]++;
									break loop;
								}
							break;
						}
						
						
						switch (o6) {
						case 0:
							if (value.coords[0] == t0) {
								value.coords[0] = f0; 
								} else {
									value.coords[0]++;
									break loop;
								}
							break;
						case 1:
							if (value.coords[1] == t1) {
								value.coords[1] = f1; 
								} else {
									value.coords[1]++;
									break loop;
								}
							break;
						case 2:
							if (value.coords[2] == t2) {
								value.coords[2] = f2; 
								} else {
									value.coords[2]++;
									break loop;
								}
							break;
						case 3:
							if (value.coords[3] == t3) {
								value.coords[3] = f3; 
								} else {
									value.coords[3]++;
									break loop;
								}
							break;
						case 4:
							if (value.coords[4] == t4) {
								value.coords[4] = f4; 
								} else {
									value.coords[4]++;
									break loop;
								}
							break;
						case 5:
							if (value.coords[5] == t5) {
								value.coords[5] = f5; 
								} else {
									value.coords[5]++;
									break loop;
								}
							break;
						case 6:
							if (value.coords[6] == t6) {
								value.coords[6] = f6; 
								} else {
									value.coords[6]++;
									break loop;
								}
							break;
						case 7:
							if (value.coords[7] == t7) {
								value.coords[7] = f7; 
								} else {
									value.coords[7]++;
									break loop;
								}
							break;
						}
						
						
						switch (o7) {
						case 0:
							if (value.coords[0] == t0) {
								value.coords[0] = f0; 
								} else {
									value.coords[0]++;
									break loop;
								}
							break;
						case 1:
							if (value.coords[1] == t1) {
								value.coords[1] = f1; 
								} else {
									value.coords[1]++;
									break loop;
								}
							break;
						case 2:
							if (value.coords[2] == t2) {
								value.coords[2] = f2; 
								} else {
									value.coords[2]++;
									break loop;
								}
							break;
						case 3:
							if (value.coords[3] == t3) {
								value.coords[3] = f3; 
								} else {
									value.coords[3]++;
									break loop;
								}
							break;
						case 4:
							if (value.coords[4] == t4) {
								value.coords[4] = f4; 
								} else {
									value.coords[4]++;
									break loop;
								}
							break;
						case 5:
							if (value.coords[5] == t5) {
								value.coords[5] = f5; 
								} else {
									value.coords[5]++;
									break loop;
								}
							break;
						case 6:
							if (value.coords[6] == t6) {
								value.coords[6] = f6; 
								} else {
									value.coords[6]++;
									break loop;
								}
							break;
						case 7:
							if (value.coords[7] == t7) {
								value.coords[7] = f7; 
								} else {
									value.coords[7]++;
									break loop;
								}
							break;
						}
						
						
						// Every axis was at its max, so the value has been reset to the min corner
						// and no cell remains.
						throw new NoSuchElementException("Iterator at end of Range");
						}
						
						return value;
					}
	
					@Override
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
	 * Packs the range into one long. The linearized min corner, computed as in
	 * linearizedFromIndexIn but through getDimensionValue, is shifted into the upper 32 bits, and
	 * the linearized max corner is ORed in below it. With size 10 on each axis, min (3, 2, 0, ...)
	 * and max (9, 9, 0, ...), the two halves are 23 and 99. The products are formed in int before
	 * widening, so each index must fit in an int.
	 */
	@Override
	public long encode(XCoordinate size) {
		return 
				(long) (f0 + size.getDimensionValue(0) * (f1 + size.getDimensionValue(1) * (f2 + size.getDimensionValue(2) * (f3 + size.getDimensionValue(3) * (f4 + size.getDimensionValue(4) * (f5 + size.getDimensionValue(5) * (f6 + size.getDimensionValue(6) * f7))))))) << 32
				| t0 + size.getDimensionValue(0) * (t1 + size.getDimensionValue(1) * (t2 + size.getDimensionValue(2) * (t3 + size.getDimensionValue(3) * (t4 + size.getDimensionValue(4) * (t5 + size.getDimensionValue(5) * (t6 + size.getDimensionValue(6) * t7))))));
	}

	/**
	 * Cuts the range into equal slabs along one axis. The count is capped at the axis size so no
	 * slab is empty, and the last slab takes the remainder: 0..9 in 3 parts gives slab size 3 and
	 * slabs 0..2, 3..5 and 6..9. A single part returns this instance itself, not a copy, and zero
	 * parts give an empty array.
	 */
	@Override
	public XRange[] divide(int parts, int dimension) {
		// getSize also rejects an invalid dimension with InvalidIndexException before the array is
		// allocated.
		int actualParts = Math.min(parts, getSize(dimension));
		if (actualParts == 1)
			return new XRange[] { this };
		XRange[] result = new XRange[actualParts];
		switch (dimension) {
		case 0:
			// Integer division; when there are at least 2 parts the slab size is at least 1,
			// because actualParts never exceeds the axis size.
			final int size0 = (t0 - f0 + 1) / actualParts;
			for (int ct = 0; ct < actualParts; ct++) {
				Range8 clone = clone();
				clone.f0 = f0 + ct * size0;
				// Every slab except the last ends one cell before the next slab starts. The last
				// keeps the original max so the remainder cells are not lost.
				if (ct < actualParts - 1)
					clone.t0 = f0 + ((ct + 1) * size0) - 1;
				else
					clone.t0 = t0;
				result[ct] = clone;
			}
			break;
		case 1:
			final int size1 = (t1 - f1 + 1) / actualParts;
			for (int ct = 0; ct < actualParts; ct++) {
				Range8 clone = clone();
				clone.f1 = f1 + ct * size1;
				if (ct < actualParts - 1)
					clone.t1 = f1 + ((ct + 1) * size1) - 1;
				else
					clone.t1 = t1;
				result[ct] = clone;
			}
			break;
		case 2:
			final int size2 = (t2 - f2 + 1) / actualParts;
			for (int ct = 0; ct < actualParts; ct++) {
				Range8 clone = clone();
				clone.f2 = f2 + ct * size2;
				if (ct < actualParts - 1)
					clone.t2 = f2 + ((ct + 1) * size2) - 1;
				else
					clone.t2 = t2;
				result[ct] = clone;
			}
			break;
		case 3:
			final int size3 = (t3 - f3 + 1) / actualParts;
			for (int ct = 0; ct < actualParts; ct++) {
				Range8 clone = clone();
				clone.f3 = f3 + ct * size3;
				if (ct < actualParts - 1)
					clone.t3 = f3 + ((ct + 1) * size3) - 1;
				else
					clone.t3 = t3;
				result[ct] = clone;
			}
			break;
		case 4:
			final int size4 = (t4 - f4 + 1) / actualParts;
			for (int ct = 0; ct < actualParts; ct++) {
				Range8 clone = clone();
				clone.f4 = f4 + ct * size4;
				if (ct < actualParts - 1)
					clone.t4 = f4 + ((ct + 1) * size4) - 1;
				else
					clone.t4 = t4;
				result[ct] = clone;
			}
			break;
		case 5:
			final int size5 = (t5 - f5 + 1) / actualParts;
			for (int ct = 0; ct < actualParts; ct++) {
				Range8 clone = clone();
				clone.f5 = f5 + ct * size5;
				if (ct < actualParts - 1)
					clone.t5 = f5 + ((ct + 1) * size5) - 1;
				else
					clone.t5 = t5;
				result[ct] = clone;
			}
			break;
		case 6:
			final int size6 = (t6 - f6 + 1) / actualParts;
			for (int ct = 0; ct < actualParts; ct++) {
				Range8 clone = clone();
				clone.f6 = f6 + ct * size6;
				if (ct < actualParts - 1)
					clone.t6 = f6 + ((ct + 1) * size6) - 1;
				else
					clone.t6 = t6;
				result[ct] = clone;
			}
			break;
		case 7:
			final int size7 = (t7 - f7 + 1) / actualParts;
			for (int ct = 0; ct < actualParts; ct++) {
				Range8 clone = clone();
				clone.f7 = f7 + ct * size7;
				if (ct < actualParts - 1)
					clone.t7 = f7 + ((ct + 1) * size7) - 1;
				else
					clone.t7 = t7;
				result[ct] = clone;
			}
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * Reverses encode: the upper 32 bits hold the linearized min corner and the lower 32 bits the
	 * max corner. Each is split apart by remainder and division by the axis sizes, starting with
	 * axis 0. Example with size 4 on every axis: a min index of 5 gives f0 = 5 % 4 = 1, then 5 / 4
	 * = 1 gives f1 = 1, and every later axis gets 0. A dimension size of 0 throws
	 * ArithmeticException.
	 */
	@Override
	public void decodeFrom(long encoding, XCoordinate size) {
		assert size.getArity() == 8;
		int f = (int) (encoding >> 32);
		// The cast to int keeps the low 32 bits, which hold the max index.
		int t = (int) (encoding & ~ 0);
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
		dimensionSize = size.getDimensionValue(2);		f2 = f % dimensionSize;
		t2 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		dimensionSize = size.getDimensionValue(3);
		f3 = f % dimensionSize;
		t3 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		dimensionSize = size.getDimensionValue(4);
		f4 = f % dimensionSize;
		t4 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		dimensionSize = size.getDimensionValue(5);
		f5 = f % dimensionSize;
		t5 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		dimensionSize = size.getDimensionValue(6);
		f6 = f % dimensionSize;
		t6 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		// The last axis also takes a remainder, so any quotient left beyond the size of axis 7 is
		// dropped instead of being added to f7 or t7.
		dimensionSize = size.getDimensionValue(7);
		f7 = f % dimensionSize;
		t7 = t % dimensionSize;
	}

	/**
	 * Returns a new coordinate holding the cell count of each axis. Nothing checks that the bounds
	 * are in order, so an inverted axis yields 0 or a negative count.
	 */
	@Override
	public XCoordinate getSize() {
		XCoordinate.Mutable buffer = XCoordinate.cFactory.createMutable(8);
		buffer.setDimensionValue(0, t0 - f0 + 1);
		buffer.setDimensionValue(1, t1 - f1 + 1);
		buffer.setDimensionValue(2, t2 - f2 + 1);
		buffer.setDimensionValue(3, t3 - f3 + 1);
		buffer.setDimensionValue(4, t4 - f4 + 1);
		buffer.setDimensionValue(5, t5 - f5 + 1);
		buffer.setDimensionValue(6, t6 - f6 + 1);
		buffer.setDimensionValue(7, t7 - f7 + 1);
		return buffer;
	}

	/**
	 * Pulls the bounds inward: bottom offsets are added to the minima and top offsets are
	 * subtracted from the maxima, and a side whose coordinate is null is skipped. Example on one
	 * axis: 0..9 with bottom 2 and top 3 becomes 2..6. Negative offsets grow the range, and
	 * nothing prevents the result from becoming inverted.
	 */
	@Override
	public void shrink(XCoordinate bottomOffsets, XCoordinate topOffsets) {
		if (bottomOffsets != null) {
			f0 += bottomOffsets.getDimensionValue(0);
			f1 += bottomOffsets.getDimensionValue(1);
			f2 += bottomOffsets.getDimensionValue(2);
			f3 += bottomOffsets.getDimensionValue(3);
			f4 += bottomOffsets.getDimensionValue(4);
			f5 += bottomOffsets.getDimensionValue(5);
			f6 += bottomOffsets.getDimensionValue(6);
			f7 += bottomOffsets.getDimensionValue(7);
		}
		if (topOffsets != null) {
			t0 -= topOffsets.getDimensionValue(0);
			t1 -= topOffsets.getDimensionValue(1);
			t2 -= topOffsets.getDimensionValue(2);
			t3 -= topOffsets.getDimensionValue(3);
			t4 -= topOffsets.getDimensionValue(4);
			t5 -= topOffsets.getDimensionValue(5);
			t6 -= topOffsets.getDimensionValue(6);
			t7 -= topOffsets.getDimensionValue(7);
		}
	}

	/**
	 * Each call builds a new mutable coordinate from the int bounds, so changing it does not
	 * affect this range.
	 */
	@Override
	public XCoordinate.Mutable getMinCoordinate() {
		return XCoordinate.cFactory.createMutableWithValues(f0, f1, f2, f3, f4, f5, f6, f7);
	}

	@Override
	public XCoordinate.Mutable getMaxCoordinate() {
		return XCoordinate.cFactory.createMutableWithValues(t0, t1, t2, t3, t4, t5, t6, t7);
	}

	/**
	 * Builds a nine-axis Range9 with the new interval min..max inserted at position axis; axes at
	 * and after that position move up by one. Example: axis 0 puts min..max on axis 0 and this
	 * range's axis 0 on axis 1. Axis 8 appends the new interval last. Any other axis leaves the
	 * Range9 as its no-argument constructor made it.
	 */
	@Override
	public AbstractRange createByAddingDimension(int axis, int min, int max) {
		Range9 buffer = new Range9();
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
			buffer.f6 = f5;
			buffer.t6 = t5;
			buffer.f7 = f6;
			buffer.t7 = t6;
			buffer.f8 = f7;
			buffer.t8 = t7;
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
			buffer.f6 = f5;
			buffer.t6 = t5;
			buffer.f7 = f6;
			buffer.t7 = t6;
			buffer.f8 = f7;
			buffer.t8 = t7;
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
			buffer.f6 = f5;
			buffer.t6 = t5;
			buffer.f7 = f6;
			buffer.t7 = t6;
			buffer.f8 = f7;
			buffer.t8 = t7;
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
			buffer.f6 = f5;
			buffer.t6 = t5;
			buffer.f7 = f6;
			buffer.t7 = t6;
			buffer.f8 = f7;
			buffer.t8 = t7;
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
			buffer.f6 = f5;
			buffer.t6 = t5;
			buffer.f7 = f6;
			buffer.t7 = t6;
			buffer.f8 = f7;
			buffer.t8 = t7;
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
			buffer.f6 = f5;
			buffer.t6 = t5;
			buffer.f7 = f6;
			buffer.t7 = t6;
			buffer.f8 = f7;
			buffer.t8 = t7;
			break;
		case 6:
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
			buffer.f5 = f5;
			buffer.t5 = t5;
			buffer.f6 = min;
			buffer.t6 = max;
			buffer.f7 = f6;
			buffer.t7 = t6;
			buffer.f8 = f7;
			buffer.t8 = t7;
			break;
		case 7:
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
			buffer.f5 = f5;
			buffer.t5 = t5;
			buffer.f6 = f6;
			buffer.t6 = t6;
			buffer.f7 = min;
			buffer.t7 = max;
			buffer.f8 = f7;
			buffer.t8 = t7;
			break;
		case 8:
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
			buffer.f5 = f5;
			buffer.t5 = t5;
			buffer.f6 = f6;
			buffer.t6 = t6;
			buffer.f7 = f7;
			buffer.t7 = t7;
			buffer.f8 = min;
			buffer.t8 = max;
			break;
		default:
			break;
		}
		return buffer;
	}

	/**
	 * Builds a seven-axis Range7 without the given axis and moves every later axis down by one:
	 * removing axis 2 puts axis 3 at position 2 and axis 7 at position 6. An axis outside 0..7
	 * returns the Range7 as its no-argument constructor made it.
	 */
	@Override
	public AbstractRange createByRemovingDimension(int axis) {
		Range7 buffer = new Range7();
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
			buffer.f4 = f5;
			buffer.t4 = t5;
			buffer.f5 = f6;
			buffer.t5 = t6;
			buffer.f6 = f7;
			buffer.t6 = t7;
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
			buffer.f4 = f5;
			buffer.t4 = t5;
			buffer.f5 = f6;
			buffer.t5 = t6;
			buffer.f6 = f7;
			buffer.t6 = t7;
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
			buffer.f4 = f5;
			buffer.t4 = t5;
			buffer.f5 = f6;
			buffer.t5 = t6;
			buffer.f6 = f7;
			buffer.t6 = t7;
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
			buffer.f4 = f5;
			buffer.t4 = t5;
			buffer.f5 = f6;
			buffer.t5 = t6;
			buffer.f6 = f7;
			buffer.t6 = t7;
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
			buffer.f4 = f5;
			buffer.t4 = t5;
			buffer.f5 = f6;
			buffer.t5 = t6;
			buffer.f6 = f7;
			buffer.t6 = t7;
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
			buffer.f5 = f6;
			buffer.t5 = t6;
			buffer.f6 = f7;
			buffer.t6 = t7;
			break;
		case 6:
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
			buffer.f5 = f5;
			buffer.t5 = t5;
			buffer.f6 = f7;
			buffer.t6 = t7;
			break;
		case 7:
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
			buffer.f5 = f5;
			buffer.t5 = t5;
			buffer.f6 = f6;
			buffer.t6 = t6;
			break;
		default:
			break;
		}
		return buffer;
	}

	/**
	 * Translates one axis by delta and keeps its size; an axis outside 0..7 is ignored.
	 */
	@Override
	public void offset(int axis, int delta) {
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
		case 5:
			f5 += delta;
			t5 += delta;
			break;
		case 6:
			f6 += delta;
			t6 += delta;
			break;
		case 7:
			f7 += delta;
			t7 += delta;
			break;
		default:
			break;
		}
	}

	/**
	 * Moves the two ends of one axis independently: 5..9 with minDelta -2 and maxDelta 3 gives
	 * 3..12. The order of the ends is not checked, and an invalid axis is ignored.
	 */
	@Override
	public void offset(int axis, int minDelta, int maxDelta) {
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
		case 5:
			f5 += minDelta;
			t5 += maxDelta;
			break;
		case 6:
			f6 += minDelta;
			t6 += maxDelta;
			break;
		case 7:
			f7 += minDelta;
			t7 += maxDelta;
			break;
		default:
			break;
		}
	}

	/**
	 * Gives all eight axes the same interval; for example, 0..3 on each axis makes a cube of 4^8 =
	 * 65536 cells.
	 */
	@Override
	public void setAllRanges(int min, int max) {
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
			f5 = min;
			t5 = max;
			f6 = min;
			t6 = max;
			f7 = min;
			t7 = max;
	}

	/**
	 * True when o lies entirely within this range on every axis, so equal ranges contain each
	 * other. Unlike overlaps there is no null check: a null argument throws NullPointerException
	 * at the first field access.
	 */
	@Override
	public boolean contains(XRange other) {
		Range8 o = (Range8)other;
		return f0 <= o.f0 
				&& t0 >= o.t0
				&& f1 <= o.f1 
				&& t1 >= o.t1
				&& f2 <= o.f2 
				&& t2 >= o.t2
				&& f3 <= o.f3 
				&& t3 >= o.t3
				&& f4 <= o.f4 
				&& t4 >= o.t4
				&& f5 <= o.f5 
				&& t5 >= o.t5
				&& f6 <= o.f6 
				&& t6 >= o.t6
				&& f7 <= o.f7 
				&& t7 >= o.t7;
	}

	/**
	 * As in the three-argument getSubRange, offsets are measured from the min corner, and
	 * Integer.MIN_VALUE keeps this range's bound. Here nothing caps the result at the max and
	 * negative offsets are applied, so the result can extend beyond this range: with 10..20, from
	 * -2 and to 15 give 8..25. A new Range8 is always returned.
	 */
	@Override
	public XRange.Mutable getSubRange(XCoordinate fromSlice, XCoordinate toSlice) {
		CoordinateImpl from = (CoordinateImpl)fromSlice;
		CoordinateImpl to = (CoordinateImpl)toSlice;
		
		Range8 buffer = new Range8();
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
		if (from.coords[5] != Integer.MIN_VALUE) {
			buffer.f5 = f5 + from.coords[5];
		} else {
			buffer.f5 = f5;
		}
		if (to.coords[5] != Integer.MIN_VALUE) {
			buffer.t5 = f5 + to.coords[5];
		} else {
			buffer.t5 = t5;
		}
		if (from.coords[6] != Integer.MIN_VALUE) {
			buffer.f6 = f6 + from.coords[6];
		} else {
			buffer.f6 = f6;
		}
		if (to.coords[6] != Integer.MIN_VALUE) {
			buffer.t6 = f6 + to.coords[6];
		} else {
			buffer.t6 = t6;
		}
		if (from.coords[7] != Integer.MIN_VALUE) {
			buffer.f7 = f7 + from.coords[7];
		} else {
			buffer.f7 = f7;
		}
		if (to.coords[7] != Integer.MIN_VALUE) {
			buffer.t7 = f7 + to.coords[7];
		} else {
			buffer.t7 = t7;
		}
		return buffer;
	}

	/**
	 * Collapses each axis whose value is specified to the single cell at that value, while axes
	 * given as Integer.MIN_VALUE keep their interval. Example: values (4, MIN_VALUE, ...) turn
	 * axis 0 into 4..4 and leave axis 1 unchanged.
	 */
	@Override
	public void setWhereSpecified(XCoordinate newValues) {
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
		newValue = newValues.getDimensionValue(5);
		if (newValue != Integer.MIN_VALUE) {
			t5 = newValue;
			f5 = newValue;
		} 
		newValue = newValues.getDimensionValue(6);
		if (newValue != Integer.MIN_VALUE) {
			t6 = newValue;
			f6 = newValue;
		} 
		newValue = newValues.getDimensionValue(7);
		if (newValue != Integer.MIN_VALUE) {
			t7 = newValue;
			f7 = newValue;
		} 
	}

	/**
	 * Returns a copy shifted by offset on every axis. A bound equal to Integer.MIN_VALUE stays as
	 * it is, so unspecified bounds remain unspecified. Example: 2..5 with offset 3 gives 5..8.
	 */
	@Override
	public Range8 createByOffsetting(int offset) {
		Range8 ret = clone();
		if (f0 != Integer.MIN_VALUE) {
			ret.f0 = f0 + offset; 
		} 
		if (t0 != Integer.MIN_VALUE) {
			ret.t0 = t0 + offset; 
		} 
		if (f1 != Integer.MIN_VALUE) {
			ret.f1 = f1 + offset; 
		} 
		if (t1 != Integer.MIN_VALUE) {
			ret.t1 = t1 + offset; 
		} 
		if (f2 != Integer.MIN_VALUE) {
			ret.f2 = f2 + offset; 
		} 
		if (t2 != Integer.MIN_VALUE) {
			ret.t2 = t2 + offset; 
		} 
		if (f3 != Integer.MIN_VALUE) {
			ret.f3 = f3 + offset; 
		} 
		if (t3 != Integer.MIN_VALUE) {
			ret.t3 = t3 + offset; 
		} 
		if (f4 != Integer.MIN_VALUE) {
			ret.f4 = f4 + offset; 
		} 
		if (t4 != Integer.MIN_VALUE) {
			ret.t4 = t4 + offset; 
		} 
		if (f5 != Integer.MIN_VALUE) {
			ret.f5 = f5 + offset; 
		} 
		if (t5 != Integer.MIN_VALUE) {
			ret.t5 = t5 + offset; 
		} 
		if (f6 != Integer.MIN_VALUE) {
			ret.f6 = f6 + offset; 
		} 
		if (t6 != Integer.MIN_VALUE) {
			ret.t6 = t6 + offset; 
		} 
		if (f7 != Integer.MIN_VALUE) {
			ret.f7 = f7 + offset; 
		} 
		if (t7 != Integer.MIN_VALUE) {
			ret.t7 = t7 + offset; 
		} 
		return ret;
	}

	/**
	 * Non-mutating form of accomodate: the copy grows to the bounding box, and this range is
	 * untouched.
	 */
	@Override
	public AbstractRange createByAccomodating(XRange other) {
		Range8 ret = clone();
		ret.accomodate(other);
		return ret;
	}

	/**
	 * Replaces all eight minima from a CoordinateImpl and leaves the maxima alone; arity is
	 * checked only by assert.
	 */
	@Override
	public void setMin(XCoordinate coordinate) {
		assert coordinate.getArity() == getArity();
		CoordinateImpl c = (CoordinateImpl)coordinate; 
		f0 = c.coords[0]; 
		f1 = c.coords[1]; 
		f2 = c.coords[2]; 
		f3 = c.coords[3]; 
		f4 = c.coords[4]; 
		f5 = c.coords[5]; 
		f6 = c.coords[6]; 
		f7 = c.coords[7]; 
	}

	/**
	 * Counterpart of setMin for the eight maxima, with the same cast and assert.
	 */
	@Override
	public void setMax(XCoordinate coordinate) {
		assert coordinate.getArity() == getArity();
		CoordinateImpl c = (CoordinateImpl)coordinate; 
		t0 = c.coords[0]; 
		t1 = c.coords[1]; 
		t2 = c.coords[2]; 
		t3 = c.coords[3]; 
		t4 = c.coords[4]; 
		t5 = c.coords[5]; 
		t6 = c.coords[6]; 
		t7 = c.coords[7]; 
	}

	/**
	 * True when the two ranges could merge into one box. Every axis must overlap or touch with no
	 * gap, and at most one axis may have different bounds. foundContiguous records the first axis
	 * that differs, and any later axis that differs returns false. Example: 0..4 and 5..9 on axis
	 * 0 with every other axis identical are contiguous, but if axis 1 also differs they are not.
	 * Identical ranges return true.
	 */
	@Override
	public boolean isContiguousWith(XRange o) {
		Range8 other = (Range8)o;
		 boolean foundContiguous = false;
		// The minus one lets touching intervals pass: an interval ending at f0 - 1 is adjacent,
		// while one ending earlier leaves a gap.
		if ((other.t0 < f0-1)
				|| (t0 < other.f0-1))
			return false;
			 if (foundContiguous) {
				if ((t0 != other.t0) 
						|| (f0 != other.f0))
					return false;
			} else if ((t0 != other.t0) 
					|| (f0 != other.f0)) {
				foundContiguous = true;
			}if ((other.t1 < f1-1)
				|| (t1 < other.f1-1))
			return false;
			 if (foundContiguous) {
				if ((t1 != other.t1) 
						|| (f1 != other.f1))
					return false;
			} else if ((t1 != other.t1) 
					|| (f1 != other.f1)) {
				foundContiguous = true;
			}if ((other.t2 < f2-1)
				|| (t2 < other.f2-1))
			return false;
			 if (foundContiguous) {
				if ((t2 != other.t2) 
						|| (f2 != other.f2))
					return false;
			} else if ((t2 != other.t2) 
					|| (f2 != other.f2)) {
				foundContiguous = true;
			}if ((other.t3 < f3-1)
				|| (t3 < other.f3-1))
			return false;
			 if (foundContiguous) {
				if ((t3 != other.t3) 
						|| (f3 != other.f3))
					return false;
			} else if ((t3 != other.t3) 
					|| (f3 != other.f3)) {
				foundContiguous = true;
			}if ((other.t4 < f4-1)
				|| (t4 < other.f4-1))
			return false;
			 if (foundContiguous) {
				if ((t4 != other.t4) 
						|| (f4 != other.f4))
					return false;
			} else if ((t4 != other.t4) 
					|| (f4 != other.f4)) {
				foundContiguous = true;
			}if ((other.t5 < f5-1)
				|| (t5 < other.f5-1))
			return false;
			 if (foundContiguous) {
				if ((t5 != other.t5) 
						|| (f5 != other.f5))
					return false;
			} else if ((t5 != other.t5) 
					|| (f5 != other.f5)) {
				foundContiguous = true;
			}if ((other.t6 < f6-1)
				|| (t6 < other.f6-1))
			return false;
			 if (foundContiguous) {
				if ((t6 != other.t6) 
						|| (f6 != other.f6))
					return false;
			} else if ((t6 != other.t6) 
					|| (f6 != other.f6)) {
				foundContiguous = true;
			}if ((other.t7 < f7-1)
				|| (t7 < other.f7-1))
			return false;
			 if (foundContiguous) {
				if ((t7 != other.t7) 
						|| (f7 != other.f7))
					return false;
			} else if ((t7 != other.t7) 
					|| (f7 != other.f7)) {
				foundContiguous = true;
			}return true;
	}



	
}
