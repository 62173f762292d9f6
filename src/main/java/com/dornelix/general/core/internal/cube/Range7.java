/*
 * Models a seven-axis box of integer cells as an inclusive min and max bound on each axis, and
 * implements the XRange operations on it: point and range containment, overlap, volume,
 * bounding-box growth, intersection, subtraction into disjoint boxes, halving and equal division,
 * conversion between absolute and min-relative coordinates, and packing both corners into one long
 * as grid indexes. Methods that take another range cast it to Range7, and many cast coordinates to
 * CoordinateImpl to read the raw array, so other arities or coordinate classes fail with
 * ClassCastException. The iterators step one reused mutable coordinate through every cell like an
 * odometer. Several methods treat Integer.MIN_VALUE as an unspecified bound or value.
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

public class Range7 extends AbstractRange {

	/**
	 * Inclusive lower bound on axis 0. Each fN holds the lowest cell on axis N and each tN the
	 * highest, so fN equal to tN spans exactly one cell, and fN greater than tN is what isLegal
	 * reports as illegal.
	 */
	int f0;

	/**
	 * Inclusive upper bound on axis 0. getSize and getVolume count tN - fN + 1 cells, so 3..5 has
	 * three cells.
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

	int f5;

	int t5;

	/**
	 * Axis 6 is the outermost radix in linearizedFromIndexIn and encode, and toString prints it
	 * first.
	 */
	int f6;

	int t6;

	/**
	 * Leaves every bound at zero, which is a single cell at the origin on all seven axes.
	 * intersectionRange and the two-argument getSubRange build their results this way and then
	 * overwrite every field.
	 */
	public Range7() {
		super();
	}

	/**
	 * Copies entry i of each array into axis i. The length checks run only when assertions are
	 * enabled. Without them, a shorter array throws ArrayIndexOutOfBoundsException and extra
	 * entries are ignored.
	 */
	public Range7(int[] fs, int[] ts) {
		assert (fs.length == 7);
		assert (ts.length == 7);

		this.f0 = fs[0];
		this.t0 = ts[0];
		this.f1 = fs[1];
		this.t1 = ts[1];
		this.f2 = fs[2];
		this.t2 = ts[2];
		this.f3 = fs[3];
		this.t3 = ts[3];
		this.f4 = fs[4];
		this.t4 = ts[4];
		this.f5 = fs[5];
		this.t5 = ts[5];
		this.f6 = fs[6];
		this.t6 = ts[6];

	}

	/**
	 * Rebuilds both corners from a value made by encode with the same grid size; decodeFrom does
	 * the digit split.
	 */
	public Range7(long encoding, XCoordinate size) {
		decodeFrom(encoding, size);
	}

	/**
	 * Takes the min corner from one coordinate and the max corner from the other, axis by axis.
	 * Nothing checks that from lies below to, so a reversed pair yields a range that isLegal
	 * rejects.
	 */
	public Range7(XCoordinate from, XCoordinate to) {
		assert (from.getArity() == 7);
		assert (to.getArity() == 7);

		this.f0 = from.getDimensionValue(0);
		this.t0 = to.getDimensionValue(0);
		this.f1 = from.getDimensionValue(1);
		this.t1 = to.getDimensionValue(1);
		this.f2 = from.getDimensionValue(2);
		this.t2 = to.getDimensionValue(2);
		this.f3 = from.getDimensionValue(3);
		this.t3 = to.getDimensionValue(3);
		this.f4 = from.getDimensionValue(4);
		this.t4 = to.getDimensionValue(4);
		this.f5 = from.getDimensionValue(5);
		this.t5 = to.getDimensionValue(5);
		this.f6 = from.getDimensionValue(6);
		this.t6 = to.getDimensionValue(6);

	}

	/**
	 * Narrows the superclass clone to Range7, so subtract, split, divide and the createBy methods
	 * can write fN and tN on the copy without a further cast.
	 */
	@Override
	public Range7 clone() {
		return (Range7) super.clone();
	}

	@Override
	public int getArity() {
		return 7;
	}

	/**
	 * Maps an axis number to its lower bound through a switch. Any axis outside 0..6 falls past
	 * the switch and throws InvalidIndexException carrying 6, the highest valid index.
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
		}
		throw new InvalidIndexException(axis, 6);
	}

	/**
	 * Same dispatch as getMin, for the upper bound.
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
		}
		throw new InvalidIndexException(axis, 6);
	}

	/**
	 * Writes one lower bound with no check against the matching upper bound. Raising it above the
	 * max leaves an axis that isLegal(axis) reports false and that getSize counts as zero or
	 * negative.
	 */
	@Override
	public void setMin(int axis, int value) {
		switch (axis) {
		case 0:
			f0 = value;
			return;
		case 1:
			f1 = value;
			return;
		case 2:
			f2 = value;
			return;
		case 3:
			f3 = value;
			return;
		case 4:
			f4 = value;
			return;
		case 5:
			f5 = value;
			return;
		case 6:
			f6 = value;
			return;
		}
		throw new InvalidIndexException(axis, 6);

	}

	/**
	 * Mirror of setMin for the upper bound; the same invalid-axis exception applies.
	 */
	@Override
	public void setMax(int axis, int value) {
		switch (axis) {
		case 0:
			t0 = value;
			return;
		case 1:
			t1 = value;
			return;
		case 2:
			t2 = value;
			return;
		case 3:
			t3 = value;
			return;
		case 4:
			t4 = value;
			return;
		case 5:
			t5= value;
			return;
		case 6:
			t6 = value;
			return;
		}
		throw new InvalidIndexException(axis, 6);

	}

	/**
	 * Two boxes share a cell only if, on every axis, each one's min is at or below the other's
	 * max. Bounds are inclusive, so 0..4 and 4..9 overlap on cell 4, while 0..4 and 5..9 do not. A
	 * null argument yields false, but a range of another arity fails the cast.
	 */
	@Override
	public boolean overlaps(XRange o) {
		if (o == null) {
			return false;
		}
		Range7 other = (Range7) o;
		return (f0 <= other.t0 && t0 >= other.f0 && f1 <= other.t1 && t1 >= other.f1 && f2 <= other.t2 && t2 >= other.f2
				&& f3 <= other.t3 && t3 >= other.f3 && f4 <= other.t4 && t4 >= other.f4 && f5 <= other.t5 && t5 >= other.f5
				&& f6 <= other.t6 && t6 >= other.f6);

	}

	/**
	 * Multiplies the seven extents into a long, so boxes with more than Integer.MAX_VALUE cells
	 * still get a count. Extents 2 and 3 with five single-cell axes give 6. An axis whose max is
	 * one below its min contributes zero, which the iterators read as an empty range.
	 */
	@Override
	public long getVolume() {
		long size = 1L;
		size *= (t0 - f0 + 1);
		size *= (t1 - f1 + 1);
		size *= (t2 - f2 + 1);
		size *= (t3 - f3 + 1);
		size *= (t4 - f4 + 1);
		size *= (t5 - f5 + 1);
		size *= (t6 - f6 + 1);
		return size;
	}

	/**
	 * Counts the cells in the bounding box of both ranges that lie in neither range: the box
	 * volume minus both volumes. Example on axis 0, with every other axis a single cell: 0..1 and
	 * 4..5 give a box 0..5 of six cells, minus two and two, which leaves 2. Where the ranges
	 * overlap, the shared cells are subtracted twice, so the result can be negative.
	 */
	@Override
	public long getEmptySpaceToAccommodate(XRange o) {
		Range7 other = (Range7) o;
		long myVolume = getVolume();
		long otherVolume = other.getVolume();
		long togetherVolume = 1L;
		// Each factor is the span from the smaller min to the larger max on one axis, the same
		// bounds accomodate would produce.
		togetherVolume *= ((t0 >= other.t0 ? t0 : other.t0) - (f0 <= other.f0 ? f0 : other.f0) + 1);
		togetherVolume *= ((t1 >= other.t1 ? t1 : other.t1) - (f1 <= other.f1 ? f1 : other.f1) + 1);
		togetherVolume *= ((t2 >= other.t2 ? t2 : other.t2) - (f2 <= other.f2 ? f2 : other.f2) + 1);
		togetherVolume *= ((t3 >= other.t3 ? t3 : other.t3) - (f3 <= other.f3 ? f3 : other.f3) + 1);
		togetherVolume *= ((t4 >= other.t4 ? t4 : other.t4) - (f4 <= other.f4 ? f4 : other.f4) + 1);
		togetherVolume *= ((t5 >= other.t5 ? t5 : other.t5) - (f5 <= other.f5 ? f5 : other.f5) + 1);
		togetherVolume *= ((t6 >= other.t6 ? t6 : other.t6) - (f6 <= other.f6 ? f6 : other.f6) + 1) * 1;
		return togetherVolume - myVolume - otherVolume;
	}

	/**
	 * Grows this range in place to the smallest box covering itself and the other range.
	 * unionRange and createByAccomodating compute the same box on a copy instead.
	 */
	@Override
	public void accomodate(XRange o) {
		Range7 other = (Range7) o;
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
		f5 = (f5 <= other.f5 ? f5 : other.f5);
		t5 = (t5 >= other.t5 ? t5 : other.t5);
		f6 = (f6 <= other.f6 ? f6 : other.f6);
		t6 = (t6 >= other.t6 ? t6 : other.t6);
	}

	/**
	 * Prints both corners with axis 6 first and axis 0 last, the reverse of index order.
	 */
	@Override
	public String toString() {
		return "<" + f6 + ", " + f5 + ", " + f4 + ", " + f3 + ", " + f2 + ", " + f1 + ", " + f0 + "> -> " + "<" + t6 + ", "
				+ t5 + ", " + t4 + ", " + t3 + ", " + t2 + ", " + t1 + ", " + t0 + ">";
	}

	/**
	 * Inclusive test of one value on one axis; a value equal to either bound counts as inside.
	 */
	@Override
	public boolean contains(int value, int axis) {
		switch (axis) {
		case 0:
			return (f0 <= value && t0 >= value);
		case 1:
			return (f1 <= value && t1 >= value);
		case 2:
			return (f2 <= value && t2 >= value);
		case 3:
			return (f3 <= value && t3 >= value);
		case 4:
			return (f4 <= value && t4 >= value);
		case 5:
			return (f5 <= value && t5 >= value);
		case 6:
			return (f6 <= value && t6 >= value);
		}
		throw new InvalidIndexException(axis, 6);
	}

	/**
	 * Clamps a value into the axis's bounds. Below the min returns the min, above the max returns
	 * the max, and otherwise returns the value itself. With bounds 2..8, 10 gives 8, 0 gives 2 and
	 * 5 gives 5.
	 */
	@Override
	public int boundValueOnAxis(int value, int axis) {
		switch (axis) {
		case 0:
			return (f0 > value ? f0 : t0 < value ? t0 : value);
		case 1:
			return (f1 > value ? f1 : t1 < value ? t1 : value);
		case 2:
			return (f2 > value ? f2 : t2 < value ? t2 : value);
		case 3:
			return (f3 > value ? f3 : t3 < value ? t3 : value);
		case 4:
			return (f4 > value ? f4 : t4 < value ? t4 : value);
		case 5:
			return (f5 > value ? f5 : t5 < value ? t5 : value);
		case 6:
			return (f6 > value ? f6 : t6 < value ? t6 : value);
		}
		throw new InvalidIndexException(axis, 6);
	}

	/**
	 * Point test through the general interface, reading each axis with getDimensionValue. A
	 * coordinate of another arity is outside, not an error.
	 */
	@Override
	public boolean contains(ILocated coordinate) {
		if (coordinate.getArity() != 7) {
			return false;
		}
		return (f0 <= coordinate.getDimensionValue(0) && t0 >= coordinate.getDimensionValue(0) && f1 <= coordinate.getDimensionValue(1)
				&& t1 >= coordinate.getDimensionValue(1) && f2 <= coordinate.getDimensionValue(2) && t2 >= coordinate.getDimensionValue(2)
				&& f3 <= coordinate.getDimensionValue(3) && t3 >= coordinate.getDimensionValue(3) && f4 <= coordinate.getDimensionValue(4)
				&& t4 >= coordinate.getDimensionValue(4) && f5 <= coordinate.getDimensionValue(5) && t5 >= coordinate.getDimensionValue(5)
				&& f6 <= coordinate.getDimensionValue(6) && t6 >= coordinate.getDimensionValue(6));
	}

	/**
	 * Same test as the ILocated overload, but it reads the coordinate's array directly, so the
	 * argument must be a CoordinateImpl or the cast throws.
	 */
	@Override
	public boolean contains(XCoordinate coord) {
		CoordinateImpl coordinate = (CoordinateImpl) coord;
				
		if (coordinate.getArity() != 7) {
			return false;
		}
		return (f0 <= coordinate.coords[0] && t0 >= coordinate.coords[0] && f1 <= coordinate.coords[1] && t1 >= coordinate.coords[1]
				&& f2 <= coordinate.coords[2] && t2 >= coordinate.coords[2] && f3 <= coordinate.coords[3]
				&& t3 >= coordinate.coords[3] && f4 <= coordinate.coords[4] && t4 >= coordinate.coords[4]
				&& f5 <= coordinate.coords[5] && t5 >= coordinate.coords[5] && f6 <= coordinate.coords[6]
				&& t6 >= coordinate.coords[6]);
	}

	/**
	 * Works like contains, except that Integer.MIN_VALUE in either bound of an axis, or in the
	 * coordinate's value on that axis, skips the axis entirely. A partly specified coordinate or
	 * range therefore only constrains the axes that are set. Returns false at the first
	 * constrained axis where the value lies outside. Returns true if no axis does, including when
	 * every axis is skipped.
	 */
	@Override
	public boolean containsWhereSpecified(XCoordinate coord) {
		CoordinateImpl coordinate = (CoordinateImpl) coord;
		
		if (coordinate.getArity() != 7) {
			return false;
		}
		// All three values must be real for the axis to count; a single MIN_VALUE among them turns
		// this axis into a wildcard.
		if ((f0 != Integer.MIN_VALUE && t0 != Integer.MIN_VALUE && coordinate.coords[0] != Integer.MIN_VALUE)){
			if (f0 > coordinate.coords[0] || t0 < coordinate.coords[0]) {
				return false;
			}
		}
		if ((f1 != Integer.MIN_VALUE && t1 != Integer.MIN_VALUE && coordinate.coords[1] != Integer.MIN_VALUE)){
			if (f1 > coordinate.coords[1] || t1 < coordinate.coords[1]) {
				return false;
			}
		}
		if ((f2 != Integer.MIN_VALUE && t2 != Integer.MIN_VALUE && coordinate.coords[2] != Integer.MIN_VALUE)){
			if (f2 > coordinate.coords[2] || t2 < coordinate.coords[2]) {
				return false;
			}
		}
		if ((f3 != Integer.MIN_VALUE && t3 != Integer.MIN_VALUE && coordinate.coords[3] != Integer.MIN_VALUE)){
			if (f3 > coordinate.coords[3] || t3 < coordinate.coords[3]) {
				return false;
			}
		}
		if ((f4 != Integer.MIN_VALUE && t4 != Integer.MIN_VALUE && coordinate.coords[4] != Integer.MIN_VALUE)){
			if (f4 > coordinate.coords[4] || t4 < coordinate.coords[4]) {
				return false;
			}
		}
		if ((f5 != Integer.MIN_VALUE && t5 != Integer.MIN_VALUE && coordinate.coords[5] != Integer.MIN_VALUE)){
			if (f5 > coordinate.coords[5] || t5 < coordinate.coords[5]) {
				return false;
			}
		}
		if ((f6 != Integer.MIN_VALUE && t6 != Integer.MIN_VALUE && coordinate.coords[6] != Integer.MIN_VALUE)){
			if (f6 > coordinate.coords[6] || t6 < coordinate.coords[6]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Overwrites all fourteen bounds with the other range's. getSubRange uses it to reload a
	 * caller's scratch range before narrowing it.
	 */
	@Override
	public void copy(XRange o) {
		Range7 other = (Range7) o;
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
	}

	/**
	 * Collects into a fresh list the pieces of this range that the other does not cover; the
	 * two-argument overload does the cutting.
	 */
	@Override
	public List<XRange> subtract(XRange o) {
		List<XRange> list = CollectionUtilities.createArrayList();
		subtract(o, list);
		return list;
	}

	/**
	 * Removes the other box from this one by cutting slabs axis by axis. A working slice starts as
	 * a copy of this range. On each axis, the parts of the slice below or above the other range go
	 * into result as separate boxes, and the slice is then narrowed to the overlap on that axis.
	 * Later axes cut from the narrowed slice, so the pieces never overlap each other or the other
	 * range. Together they cover exactly this range minus the other. There are at most two pieces
	 * per axis, fourteen in all, and none if the other covers this range.
	 */
	@Override
	public void subtract(XRange o, Collection<? super XRange> result) {
		
		// Without overlap the whole range survives. This instance itself, not a copy, goes into
		// the result, so later changes to this range show up there.
		if (!overlaps(o)) {
			result.add(this);
			return;
		}
		Range7 other = (Range7) o;
		Range7 slice;
		slice = clone();
		// An axis needs cutting only where the other range starts above or ends below this one.
		// Otherwise the other spans the whole axis and the slice keeps its extent there.
		if (other.f0 > f0 || other.t0 < t0) {
			// The other lies strictly inside this axis. Example: this 0..9 and other 3..5 yield
			// pieces 0..2 and 6..9 and leave the slice at 3..5.
			if (other.f0 > f0 && other.t0 < t0) {
				Range7 temp;
				temp = slice.clone();
				temp.t0 = other.f0 - 1;
				result.add(temp);
				temp = slice.clone();
				temp.f0 = other.t0 + 1;
				result.add(temp);
				slice.f0 = other.f0;
				slice.t0 = other.t0;
			} else if (other.f0 <= f0) {
				Range7 temp;
				temp = slice.clone();
				temp.f0 = other.t0 + 1;
				result.add(temp);
				slice.t0 = other.t0;
			} else {
				Range7 temp;
				temp = slice.clone();
				temp.t0 = other.f0 - 1;
				result.add(temp);
				slice.f0 = other.f0;
			}
		}

		// Same three cases on axis 1, cloned from the slice already narrowed on axis 0, so these
		// pieces exclude the axis-0 slabs already emitted.
		if (other.f1 > f1 || other.t1 < t1) {
			if (other.f1 > f1 && other.t1 < t1) {
				Range7 temp;
				temp = slice.clone();
				temp.t1 = other.f1 - 1;
				result.add(temp);
				temp = slice.clone();
				temp.f1 = other.t1 + 1;
				result.add(temp);
				slice.f1 = other.f1;
				slice.t1 = other.t1;
			} else if (other.f1 <= f1) {
				Range7 temp;
				temp = slice.clone();
				temp.f1 = other.t1 + 1;
				result.add(temp);
				slice.t1 = other.t1;
			} else {
				Range7 temp;
				temp = slice.clone();
				temp.t1 = other.f1 - 1;
				result.add(temp);
				slice.f1 = other.f1;
			}
		}

		if (other.f2 > f2 || other.t2 < t2) {
			if (other.f2 > f2 && other.t2 < t2) {
				Range7 temp;
				temp = slice.clone();
				temp.t2 = other.f2 - 1;
				result.add(temp);
				temp = slice.clone();
				temp.f2 = other.t2 + 1;
				result.add(temp);
				slice.f2 = other.f2;
				slice.t2 = other.t2;
			} else if (other.f2 <= f2) {
				Range7 temp;
				temp = slice.clone();
				temp.f2 = other.t2 + 1;
				result.add(temp);
				slice.t2 = other.t2;
			} else {
				Range7 temp;
				temp = slice.clone();
				temp.t2 = other.f2 - 1;
				result.add(temp);
				slice.f2 = other.f2;
			}
		}

		if (other.f3 > f3 || other.t3 < t3) {
			if (other.f3 > f3 && other.t3 < t3) {
				Range7 temp;
				temp = slice.clone();
				temp.t3 = other.f3 - 1;
				result.add(temp);
				temp = slice.clone();
				temp.f3 = other.t3 + 1;
				result.add(temp);
				slice.f3 = other.f3;
				slice.t3 = other.t3;
			} else if (other.f3 <= f3) {
				Range7 temp;
				temp = slice.clone();
				temp.f3 = other.t3 + 1;
				result.add(temp);
				slice.t3 = other.t3;
			} else {
				Range7 temp;
				temp = slice.clone();
				temp.t3 = other.f3 - 1;
				result.add(temp);
				slice.f3 = other.f3;
			}
		}

		if (other.f4 > f4 || other.t4 < t4) {
			if (other.f4 > f4 && other.t4 < t4) {
				Range7 temp;
				temp = slice.clone();
				temp.t4 = other.f4 - 1;
				result.add(temp);
				temp = slice.clone();
				temp.f4 = other.t4 + 1;
				result.add(temp);
				slice.f4 = other.f4;
				slice.t4 = other.t4;
			} else if (other.f4 <= f4) {
				Range7 temp;
				temp = slice.clone();
				temp.f4 = other.t4 + 1;
				result.add(temp);
				slice.t4 = other.t4;
			} else {
				Range7 temp;
				temp = slice.clone();
				temp.t4 = other.f4 - 1;
				result.add(temp);
				slice.f4 = other.f4;
			}
		}

		if (other.f5 > f5 || other.t5 < t5) {
			if (other.f5 > f5 && other.t5 < t5) {
				Range7 temp;
				temp = slice.clone();
				temp.t5 = other.f5 - 1;
				result.add(temp);
				temp = slice.clone();
				temp.f5 = other.t5 + 1;
				result.add(temp);
				slice.f5 = other.f5;
				slice.t5 = other.t5;
			} else if (other.f5 <= f5) {
				Range7 temp;
				temp = slice.clone();
				temp.f5 = other.t5 + 1;
				result.add(temp);
				slice.t5 = other.t5;
			} else {
				Range7 temp;
				temp = slice.clone();
				temp.t5 = other.f5 - 1;
				result.add(temp);
				slice.f5 = other.f5;
			}
		}

		// Last axis. After this step the slice equals the intersection and is discarded, since
		// that is the part being removed.
		if (other.f6 > f6 || other.t6 < t6) {
			if (other.f6 > f6 && other.t6 < t6) {
				Range7 temp;
				temp = slice.clone();
				temp.t6 = other.f6 - 1;
				result.add(temp);
				temp = slice.clone();
				temp.f6 = other.t6 + 1;
				result.add(temp);
				slice.f6 = other.f6;
				slice.t6 = other.t6;
			} else if (other.f6 <= f6) {
				Range7 temp;
				temp = slice.clone();
				temp.f6 = other.t6 + 1;
				result.add(temp);
				slice.t6 = other.t6;
			} else {
				Range7 temp;
				temp = slice.clone();
				temp.t6 = other.f6 - 1;
				result.add(temp);
				slice.f6 = other.f6;
			}
		}

	}
	/**
	 * Returns null when the boxes share no cell. Otherwise each axis of the new range takes the
	 * larger of the two mins and the smaller of the two maxes; 0..5 and 3..9 give 3..5.
	 */
	@Override
	public AbstractRange intersectionRange(XRange o) {
		if (!overlaps(o)) {
			return null;
		}
		Range7 other = (Range7) o;
		Range7 result = new Range7();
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
		result.f5 = (f5 >= other.f5 ? f5 : other.f5);
		result.t5 = (t5 <= other.t5 ? t5 : other.t5);
		result.f6 = (f6 >= other.f6 ? f6 : other.f6);
		result.t6 = (t6 <= other.t6 ? t6 : other.t6);

		return result;
	}

	/**
	 * Gives the row-major index of the min corner inside a grid of the given size, with axis 0
	 * varying fastest. With sizes 4 and 5 on the first two axes, min corner (1, 2, 0, ...) gives 1
	 * + 4*2 = 9. The size of axis 6 is never read, and the arithmetic is in int.
	 */
	@Override
	public int linearizedFromIndexIn(XCoordinate size) {
		CoordinateImpl s = (CoordinateImpl) size;
		return f0 + s.coords[0] * (f1 + s.coords[1] * (f2 + s.coords[2] * (f3 + s.coords[3] * (f4 + s.coords[4] * (f5 + s.coords[5] * f6)))));
	}

	/**
	 * Same index for the max corner. For a range inside the grid, every cell's index lies between
	 * the two indexes, though not every index between them belongs to the range.
	 */
	@Override
	public int linearizedToIndexIn(XCoordinate size) {
		CoordinateImpl s = (CoordinateImpl) size;
		return t0 + s.coords[0] * (t1 + s.coords[1] * (t2 + s.coords[2] * (t3 + s.coords[3] * (t4 + s.coords[4] * (t5 + s.coords[5] * t6)))));
	}

	/**
	 * Folds all fourteen bounds in field order with multiplier 31. These are the same fields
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
		return result;
	}

	/**
	 * Equal only to another object of exactly this class with identical bounds on every axis. A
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
		Range7 other = (Range7) obj;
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
		return true;
	}

	/**
	 * Returns a sub-box given offsets relative to this range's min corner. Each non-negative
	 * offset in from moves that axis's min to fN plus the offset, and each in to sets the max to
	 * fN plus the offset, both clipped down to tN. A negative offset or Integer.MIN_VALUE keeps
	 * the bound copied from this range. Example with 10..20: from 3 and to 15 give 13..20. A given
	 * scratch1 is overwritten and returned instead of a new copy.
	 */
	@Override
	public XRange.Mutable getSubRange(XCoordinate from1, XCoordinate to1, XRange.Mutable scratch1) {
		CoordinateImpl from = (CoordinateImpl)from1;
		CoordinateImpl to = (CoordinateImpl)to1;
		Range7 slice;
		// A scratch range must already be a Range7. It is reloaded from this range first, so axes
		// left unspecified hold this range's bounds and not stale ones.
		if (scratch1 != null) {
			slice = (Range7) scratch1;
			slice.copy(this);
		} else {
			slice = clone();
		}
		// o holds the current offset. Only specified, non-negative offsets take effect, and the
		// clip caps from above only, so no offset pushes a bound past tN.
		int o;
		o = from.coords[0];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.f0 = f0 + o;
			if (slice.f0 > t0) {
				slice.f0 = t0;
			}
		}
		o = to.coords[0];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.t0 = f0 + o;
			if (slice.t0 > t0) {
				slice.t0 = t0;
			}
		}
		o = from.coords[1];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.f1 = f1 + o;
			if (slice.f1 > t1) {
				slice.f1 = t1;
			}
		}
		o = to.coords[1];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.t1 = f1 + o;
			if (slice.t1 > t1) {
				slice.t1 = t1;
			}
		}
		o = from.coords[2];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.f2 = f2 + o;
			if (slice.f2 > t2) {
				slice.f2 = t2;
			}
		}
		o = to.coords[2];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.t2 = f2 + o;
			if (slice.t2 > t2) {
				slice.t2 = t2;
			}
		}
		o = from.coords[3];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.f3 = f3 + o;
			if (slice.f3 > t3) {
				slice.f3 = t3;
			}
		}
		o = to.coords[3];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.t3 = f3 + o;
			if (slice.t3 > t3) {
				slice.t3 = t3;
			}
		}
		o = from.coords[4];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.f4 = f4 + o;
			if (slice.f4 > t4) {
				slice.f4 = t4;
			}
		}
		o = to.coords[4];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.t4 = f4 + o;
			if (slice.t4 > t4) {
				slice.t4 = t4;
			}
		}
		o = from.coords[5];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.f5 = f5 + o;
			if (slice.f5 > t5) {
				slice.f5 = t5;
			}
		}
		o = to.coords[5];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.t5 = f5 + o;
			if (slice.t5 > t5) {
				slice.t5 = t5;
			}
		}
		o = from.coords[6];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.f6 = f6 + o;
			if (slice.f6 > t6) {
				slice.f6 = t6;
			}
		}
		o = to.coords[6];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.t6 = f6 + o;
			if (slice.t6 > t6) {
				slice.t6 = t6;
			}
		}
		return slice;
	}

	/**
	 * Cell count on one axis, max minus min plus one; it is zero or negative when the axis is
	 * reversed. Invalid axes throw as in getMin.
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
		}
		throw new InvalidIndexException(axis, 6);
	}

	/**
	 * True when the range is exactly one cell, with min equal to max on every axis.
	 */
	@Override
	public boolean isSingle() {
		return (f0 == t0 && f1 == t1 && f2 == t2 && f3 == t3 && f4 == t4 && f5 == t5 && f6 == t6);
	}

	/**
	 * Returns a new range holding the bounding box of both, built from a copy of this range by
	 * lowering each min and raising each max where the other extends further. This range is
	 * unchanged.
	 */
	@Override
	public AbstractRange unionRange(XRange o) {
		Range7 union = clone();
		Range7 other = (Range7) o;
		if (other.f0 < f0) {
			union.f0 = other.f0;
		}
		if (other.t0 > t0) {
			union.t0 = other.t0;
		}
		if (other.f1 < f1) {
			union.f1 = other.f1;
		}
		if (other.t1 > t1) {
			union.t1 = other.t1;
		}
		if (other.f2 < f2) {
			union.f2 = other.f2;
		}
		if (other.t2 > t2) {
			union.t2 = other.t2;
		}
		if (other.f3 < f3) {
			union.f3 = other.f3;
		}
		if (other.t3 > t3) {
			union.t3 = other.t3;
		}
		if (other.f4 < f4) {
			union.f4 = other.f4;
		}
		if (other.t4 > t4) {
			union.t4 = other.t4;
		}
		if (other.f5 < f5) {
			union.f5 = other.f5;
		}
		if (other.t5 > t5) {
			union.t5 = other.t5;
		}
		if (other.f6 < f6) {
			union.f6 = other.f6;
		}
		if (other.t6 > t6) {
			union.t6 = other.t6;
		}
		return union;
	}

	/**
	 * Converts an absolute coordinate into one relative to this range's min corner by subtracting
	 * fN on each axis, so the min corner maps to all zeros. getLocation is the inverse. The result
	 * goes into scratch1 when given, with its arity forced to 7, or else into a new coordinate.
	 * Values are not checked against the range, so outside points give negative or oversized
	 * offsets.
	 */
	@Override
	public XCoordinate.Mutable getSlice(XCoordinate location1, XCoordinate.Mutable scratch1) {
		CoordinateImpl scratch;
		if (scratch1 != null) {
			scratch = (CoordinateImpl) scratch1;
		} else {
			scratch = new CoordinateImpl(7);
		}
		CoordinateImpl location = (CoordinateImpl) location1;
		if (scratch.getArity() != 7) {
			scratch.setArity(7);
		}

		scratch.coords[0] = location.coords[0] - f0;
		scratch.coords[1] = location.coords[1] - f1;
		scratch.coords[2] = location.coords[2] - f2;
		scratch.coords[3] = location.coords[3] - f3;
		scratch.coords[4] = location.coords[4] - f4;
		scratch.coords[5] = location.coords[5] - f5;
		scratch.coords[6] = location.coords[6] - f6;
		return scratch;
	}

	/**
	 * Inverse of getSlice: adds each relative value to the min corner. With f0 = 10, a slice value
	 * of 3 on axis 0 becomes 13. Scratch handling is the same.
	 */
	@Override
	public XCoordinate.Mutable getLocation(XCoordinate slice1, XCoordinate.Mutable scratch1) {
		CoordinateImpl scratch;
		if (scratch1 != null) {
			scratch = (CoordinateImpl) scratch1;
		} else {
			scratch = new CoordinateImpl(7);
		}
		CoordinateImpl slice = (CoordinateImpl) slice1;
		if (scratch.getArity() != 7) {
			scratch.setArity(7);
		}

		scratch.coords[0] = f0 + slice.coords[0];
		scratch.coords[1] = f1 + slice.coords[1];
		scratch.coords[2] = f2 + slice.coords[2];
		scratch.coords[3] = f3 + slice.coords[3];
		scratch.coords[4] = f4 + slice.coords[4];
		scratch.coords[5] = f5 + slice.coords[5];
		scratch.coords[6] = f6 + slice.coords[6];
		return scratch;
	}

	/**
	 * Collapses every axis onto its min, leaving only the min-corner cell.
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

	}

	/**
	 * Sets both bounds of one axis at once. Unlike setMin and setMax, an axis outside 0..6 matches
	 * no case and leaves the range unchanged without throwing.
	 */
	@Override
	public void setRange(int axis, int min, int max) {
		switch (axis) {
		case 0:
			f0 = min;
			t0 = max;
			return;
		case 1:
			f1 = min;
			t1 = max;
			return;
		case 2:
			f2 = min;
			t2 = max;
			return;
		case 3:
			f3 = min;
			t3 = max;
			return;
		case 4:
			f4 = min;
			t4 = max;
			return;
		case 5:
			f5 = min;
			t5 = max;
			return;
		case 6:
			f6 = min;
			t6 = max;
			return;
		}

	}

	/**
	 * A range is legal when no axis is reversed; an axis of one cell, with min equal to max,
	 * counts as legal.
	 */
	@Override
	public boolean isLegal() {
		return (f0 <= t0 && f1 <= t1 && f2 <= t2 && f3 <= t3 && f4 <= t4 && f5 <= t5 && f6 <= t6);
	}

	@Override
	public boolean isLegal(int axis) {
		switch (axis) {
		case 0:
			return (f0 <= t0);
		case 1:
			return (f1 <= t1);
		case 2:
			return (f2 <= t2);
		case 3:
			return (f3 <= t3);
		case 4:
			return (f4 <= t4);
		case 5:
			return (f5 <= t5);
		case 6:
			return (f6 <= t6);
		}
		throw new InvalidIndexException(axis, 6);
	}

	/**
	 * Legal, and with every min at zero or above, so every cell of the range has non-negative
	 * coordinates.
	 */
	@Override
	public boolean isLegalAndPositive() {
		return (f0 >= 0 && f0 <= t0 && f1 >= 0 && f1 <= t1 && f2 >= 0 && f2 <= t2 && f3 >= 0 && f3 <= t3 && f4 >= 0 && f4 <= t4 && f5 >= 0 && f5 <= t5
				&& f6 >= 0 && f6 <= t6);
	}

	/**
	 * Halves the range along the first axis, in index order, that spans more than one cell. The
	 * lower half keeps min..mid and the upper half mid+1..max, where mid is the floor of the
	 * midpoint taken with an arithmetic shift. Example: 0..5 gives 0..2 and 3..5, and 0..4 gives
	 * 0..2 and 3..4. A range of fewer than two cells comes back as a one-element list holding a
	 * copy.
	 */
	@Override
	public List<? extends XRange> split() {
		if (getVolume() < 2) {
			return Collections.singletonList(clone());
		}
		// Both entries start as full copies. The branch below trims the chosen axis on each copy,
		// so every other axis matches this range.
		List<Range7> res = new ArrayList<>();
		res.add(clone());
		res.add(clone());
		if (t0 - f0 > 0) {
			int mid = (f0 + t0) >> 1;
			res.get(0).t0 = mid;
			res.get(1).f0 = mid + 1;
			return res;
		}
		if (t1 - f1 > 0) {
			int mid = (f1 + t1) >> 1;
			res.get(0).t1 = mid;
			res.get(1).f1 = mid + 1;
			return res;
		}
		if (t2 - f2 > 0) {
			int mid = (f2 + t2) >> 1;
			res.get(0).t2 = mid;
			res.get(1).f2 = mid + 1;
			return res;
		}
		if (t3 - f3 > 0) {
			int mid = (f3 + t3) >> 1;
			res.get(0).t3 = mid;
			res.get(1).f3 = mid + 1;
			return res;
		}
		if (t4 - f4 > 0) {
			int mid = (f4 + t4) >> 1;
			res.get(0).t4 = mid;
			res.get(1).f4 = mid + 1;
			return res;
		}
		if (t5 - f5 > 0) {
			int mid = (f5 + t5) >> 1;
			res.get(0).t5 = mid;
			res.get(1).f5 = mid + 1;
			return res;
		}
		if (t6 - f6 > 0) {
			int mid = (f6 + t6) >> 1;
			res.get(0).t6 = mid;
			res.get(1).f6 = mid + 1;
			return res;
		}
		return Collections.emptyList();
	}

	/**
	 * Forward traversal in natural order, with axis 0 fastest.
	 */
	@Override
	public SubxIterator<XCoordinate> iterator() {
		return iterator(null, false);
	}

	/**
	 * Natural order, reversed when backwards is true.
	 */
	@Override
	public SubxIterator<XCoordinate> iterator(boolean backwards) {
		return iterator(null, backwards);
	}

	/**
	 * Custom axis order, always forward.
	 */
	@Override
	public SubxIterator<XCoordinate> iterator(XIndexMap dimensionOrder) {
		return iterator(dimensionOrder, false);
	}

	/**
	 * Walks every cell like an odometer. With no order or an identity order, axis 0 changes
	 * fastest; otherwise order.mapTo(k) names the axis that changes k-th fastest. A forward walk
	 * starts at the min corner and steps up, and a backward walk starts at the max corner and
	 * steps down. Each iterator returns the same mutable coordinate from every next call and
	 * changes it in place, so a caller that keeps a value must copy it first.
	 */
	@Override
	public SubxIterator<XCoordinate> iterator(XIndexMap order, final boolean backwards) {
		// Identity order takes a branch where the axis order is fixed in nested ifs instead of
		// per-step switches.
		if (order == null || order.isIdentity()) {
			if (backwards) {
				return new SubxIterator<XCoordinate>() {
					// Null until the first next call, which creates the coordinate; later calls
					// step it.
					CoordinateImpl value = null;

					@Override
					public boolean hasNext() {
						if (value == null) {
							// Before the first element, the range has cells only if getVolume is
							// positive.
							if (getVolume() > 0) {
								return true;
							}
							return false;
						}

						// Another cell remains while any axis is still above its min. Once every
						// axis sits at its min, the min corner, which is the last cell, has been
						// returned.
						return value.coords[0] > f0 || value.coords[1] > f1 || value.coords[2] > f2 || value.coords[3] > f3 || value.coords[4] > f4
								|| value.coords[5] > f5 || value.coords[6] > f6;
					}

					@Override
					public XCoordinate next() {
						if (value == null) {
							if (getVolume() <= 0) {
								throw new NoSuchElementException("Empty range");
							}
							// The one coordinate this iterator ever returns, cast to
							// CoordinateImpl for direct array access. It starts at the max corner
							// because this walk counts down.
							value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
							value.coords[0] = t0;
							value.coords[1] = t1;
							value.coords[2] = t2;
							value.coords[3] = t3;
							value.coords[4] = t4;
							value.coords[5] = t5;
							value.coords[6] = t6;
							return value;
						}
						// Decrements like an odometer with borrow: an axis at its min wraps to its
						// max, and the next axis is decremented. Example with axes 0 and 1
						// spanning 0..1 and the rest single cells: (1,1), (0,1), (1,0), (0,0).
						if (value.coords[0] == f0) {
							value.coords[0] = t0;
							if (value.coords[1] == f1) {
								value.coords[1] = t1;
								if (value.coords[2] == f2) {
									value.coords[2] = t2;
									if (value.coords[3] == f3) {
										value.coords[3] = t3;
										if (value.coords[4] == f4) {
											value.coords[4] = t4;
											if (value.coords[5] == f5) {
												value.coords[5] = t5;
												if (value.coords[6] == f6) {
													value.coords[6] = t6;
													// Every axis was at its min, so the previous value
													// was the last cell. All axes are reset to the max
													// corner before the exception.
													throw new NoSuchElementException("Iterator at end of Range");
												} else {
													value.coords[6]--;
													return value;
												}
											} else {
												value.coords[5]--;
												return value;
											}
										} else {
											value.coords[4]--;
											return value;
										}
									} else {
										value.coords[3]--;
										return value;
									}
								} else {
									value.coords[2]--;
									return value;
								}
							} else {
								value.coords[1]--;
								return value;
							}
						} else {
							value.coords[0]--;
							return value;
						}
					}

					@Override
					public void remove() {
						// A range's cells are computed, not stored, so there is nothing to remove.
						throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
					}

					@Override
					public Iterator<XCoordinate> iterator() {
						// Returns itself, so a for-each loop over this object consumes this same
						// cursor, and the object can be looped over only once.
						return this;
					}
				};
			} else {
				// Forward counterpart of the branch above: it starts at the min corner and counts
				// up.
				return new SubxIterator<XCoordinate>() {
					CoordinateImpl value = null;

					@Override
					public boolean hasNext() {
						if (value == null) {
							if (getVolume() > 0) {
								return true;
							}
							return false;
						}

						// Another cell remains while any axis is below its max; the max corner is
						// the last cell.
						return value.coords[0] < t0 || value.coords[1] < t1 || value.coords[2] < t2 || value.coords[3] < t3 || value.coords[4] < t4
								|| value.coords[5] < t5 || value.coords[6] < t6;
					}

					@Override
					public XCoordinate next() {
						if (value == null) {
							if (getVolume() <= 0) {
								throw new NoSuchElementException("Empty range");
							}
							value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
							value.coords[0] = f0;
							value.coords[1] = f1;
							value.coords[2] = f2;
							value.coords[3] = f3;
							value.coords[4] = f4;
							value.coords[5] = f5;
							value.coords[6] = f6;
							return value;
						}
						// Increments with carry: an axis at its max wraps to its min, and the next
						// axis advances. Example with axis 0 spanning 0..1 and axis 1 spanning
						// 0..2: (0,0), (1,0), (0,1), (1,1), (0,2), (1,2).
						if (value.coords[0] == t0) {
							value.coords[0] = f0;
							if (value.coords[1] == t1) {
								value.coords[1] = f1;
								if (value.coords[2] == t2) {
									value.coords[2] = f2;
									if (value.coords[3] == t3) {
										value.coords[3] = f3;
										if (value.coords[4] == t4) {
											value.coords[4] = f4;
											if (value.coords[5] == t5) {
												value.coords[5] = f5;
												if (value.coords[6] == t6) {
													value.coords[6] = f6;
													// Every axis was at its max, so the range is
													// exhausted, and the coordinate is left at the min
													// corner when the exception is thrown.
													throw new NoSuchElementException("Iterator at end of Range");
												} else {
													value.coords[6]++;
													return value;
												}
											} else {
												value.coords[5]++;
												return value;
											}
										} else {
											value.coords[4]++;
											return value;
										}
									} else {
										value.coords[3]++;
										return value;
									}
								} else {
									value.coords[2]++;
									return value;
								}
							} else {
								value.coords[1]++;
								return value;
							}
						} else {
							value.coords[0]++;
							return value;
						}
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
		// Resolved once, before any iterator exists. oK is the axis stepped at the k-th carry
		// level, so o0 changes fastest and o6 slowest; with o0 = 2, the walk moves along axis 2
		// first. The anonymous iterators capture these locals, so the order is fixed for the
		// iterator's life.
		int o0 = order.mapTo(0);
		int o1 = order.mapTo(1);
		int o2 = order.mapTo(2);
		int o3 = order.mapTo(3);
		int o4 = order.mapTo(4);
		int o5 = order.mapTo(5);
		int o6 = order.mapTo(6);
		
		// The ordered iterators share the emptiness and end tests of the identity ones; only the
		// stepping consults the order.
		if (backwards) {
			return new SubxIterator<XCoordinate>() {
				CoordinateImpl value = null;

				@Override
				public boolean hasNext() {
					if (value == null) {
						if (getVolume() > 0) {
							return true;
						}
						return false;
					}

					// The end test does not depend on the order, because in any order the last
					// cell of a backward walk is the min corner, where every axis is at its min.
					return value.coords[0] > f0 || value.coords[1] > f1 || value.coords[2] > f2 || value.coords[3] > f3 || value.coords[4] > f4
							|| value.coords[5] > f5 || value.coords[6] > f6;
				}

				@Override
				public XCoordinate next() {
					if (value == null) {
						if (getVolume() <= 0) {
							throw new NoSuchElementException("Empty range");
						}
						value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
						value.coords[0] = t0;
						value.coords[1] = t1;
						value.coords[2] = t2;
						value.coords[3] = t3;
						value.coords[4] = t4;
						value.coords[5] = t5;
						value.coords[6] = t6;

						return value;
					}

					// Borrow level 0 steps the fastest axis down. If that axis is at its min, it
					// wraps to its max and control breaks out to the next level's switch;
					// otherwise the step is done and the value is returned.
					switch (o0) {
						case 0: {
							if (value.coords[0] == f0) {
								value.coords[0] = t0;
							} else {
								value.coords[0]--;
								return value;
							}
							break;
						}
						case 1: {
							if (value.coords[1] == f1) {
								value.coords[1] = t1;
							} else {
								value.coords[1]--;
								return value;
							}
							break;
						}
						case 2: {
							if (value.coords[2] == f2) {
								value.coords[2] = t2;
							} else {
								value.coords[2]--;
								return value;
							}
							break;
						}
						case 3: {
							if (value.coords[3] == f3) {
								value.coords[3] = t3;
							} else {
								value.coords[3]--;
								return value;
							}
							break;
						}
						case 4: {
							if (value.coords[4] == f4) {
								value.coords[4] = t4;
							} else {
								value.coords[4]--;
								return value;
							}
							break;
						}
						case 5: {
							if (value.coords[5] == f5) {
								value.coords[5] = t5;
							} else {
								value.coords[5]--;
								return value;
							}
							break;
						}
						case 6: {
							if (value.coords[6] == f6) {
								value.coords[6] = t6;
							} else {
								value.coords[6]--;
								return value;
							}
							break;
						}
					}
					// Reached only after level 0 wrapped; applies the same borrow logic to the
					// axis that o1 names.
					switch (o1) {
						case 0: {
							if (value.coords[0] == f0) {
								value.coords[0] = t0;
							} else {
								value.coords[0]--;
								return value;
							}
							break;
						}
						case 1: {
							if (value.coords[1] == f1) {
								value.coords[1] = t1;
							} else {
								value.coords[1]--;
								return value;
							}
							break;
						}
						case 2: {
							if (value.coords[2] == f2) {
								value.coords[2] = t2;
							} else {
								value.coords[2]--;
								return value;
							}
							break;
						}
						case 3: {
							if (value.coords[3] == f3) {
								value.coords[3] = t3;
							} else {
								value.coords[3]--;
								return value;
							}
							break;
						}
						case 4: {
							if (value.coords[4] == f4) {
								value.coords[4] = t4;
							} else {
								value.coords[4]--;
								return value;
							}
							break;
						}
						case 5: {
							if (value.coords[5] == f5) {
								value.coords[5] = t5;
							} else {
								value.coords[5]--;
								return value;
							}
							break;
						}
						case 6: {
							if (value.coords[6] == f6) {
								value.coords[6] = t6;
							} else {
								value.coords[6]--;
								return value;
							}
							break;
						}
					}

					switch (o2) {
						case 0: {
							if (value.coords[0] == f0) {
								value.coords[0] = t0;
							} else {
								value.coords[0]--;
								return value;
							}
							break;
						}
						case 1: {
							if (value.coords[1] == f1) {
								value.coords[1] = t1;
							} else {
								value.coords[1]--;
								return value;
							}
							break;
						}
						case 2: {
							if (value.coords[2] == f2) {
								value.coords[2] = t2;
							} else {
								value.coords[2]--;
								return value;
							}
							break;
						}
						case 3: {
							if (value.coords[3] == f3) {
								value.coords[3] = t3;
							} else {
								value.coords[3]--;
								return value;
							}
							break;
						}
						case 4: {
							if (value.coords[4] == f4) {
								value.coords[4] = t4;
							} else {
								value.coords[4]--;
								return value;
							}
							break;
						}
						case 5: {
							if (value.coords[5] == f5) {
								value.coords[5] = t5;
							} else {
								value.coords[5]--;
								return value;
							}
							break;
						}
						case 6: {
							if (value.coords[6] == f6) {
								value.coords[6] = t6;
							} else {
								value.coords[6]--;
								return value;
							}
							break;
						}
					}

					switch (o3) {
						case 0: {
							if (value.coords[0] == f0) {
								value.coords[0] = t0;
							} else {
								value.coords[0]--;
								return value;
							}
							break;
						}
						case 1: {
							if (value.coords[1] == f1) {
								value.coords[1] = t1;
							} else {
								value.coords[1]--;
								return value;
							}
							break;
						}
						case 2: {
							if (value.coords[2] == f2) {
								value.coords[2] = t2;
							} else {
								value.coords[2]--;
								return value;
							}
							break;
						}
						case 3: {
							if (value.coords[3] == f3) {
								value.coords[3] = t3;
							} else {
								value.coords[3]--;
								return value;
							}
							break;
						}
						case 4: {
							if (value.coords[4] == f4) {
								value.coords[4] = t4;
							} else {
								value.coords[4]--;
								return value;
							}
							break;
						}
						case 5: {
							if (value.coords[5] == f5) {
								value.coords[5] = t5;
							} else {
								value.coords[5]--;
								return value;
							}
							break;
						}
						case 6: {
							if (value.coords[6] == f6) {
								value.coords[6] = t6;
							} else {
								value.coords[6]--;
								return value;
							}
							break;
						}
					}

					switch (o4) {
						case 0: {
							if (value.coords[0] == f0) {
								value.coords[0] = t0;
							} else {
								value.coords[0]--;
								return value;
							}
							break;
						}
						case 1: {
							if (value.coords[1] == f1) {
								value.coords[1] = t1;
							} else {
								value.coords[1]--;
								return value;
							}
							break;
						}
						case 2: {
							if (value.coords[2] == f2) {
								value.coords[2] = t2;
							} else {
								value.coords[2]--;
								return value;
							}
							break;
						}
						case 3: {
							if (value.coords[3] == f3) {
								value.coords[3] = t3;
							} else {
								value.coords[3]--;
								return value;
							}
							break;
						}
						case 4: {
							if (value.coords[4] == f4) {
								value.coords[4] = t4;
							} else {
								value.coords[4]--;
								return value;
							}
							break;
						}
						case 5: {
							if (value.coords[5] == f5) {
								value.coords[5] = t5;
							} else {
								value.coords[5]--;
								return value;
							}
							break;
						}
						case 6: {
							if (value.coords[6] == f6) {
								value.coords[6] = t6;
							} else {
								value.coords[6]--;
								return value;
							}
							break;
						}
					}

					switch (o5) {
						case 0: {
							if (value.coords[0] == f0) {
								value.coords[0] = t0;
							} else {
								value.coords[0]--;
								return value;
							}
							break;
						}
						case 1: {
							if (value.coords[1] == f1) {
								value.coords[1] = t1;
							} else {
								value.coords[1]--;
								return value;
							}
							break;
						}
						case 2: {
							if (value.coords[2] == f2) {
								value.coords[2] = t2;
							} else {
								value.coords[2]--;
								return value;
							}
							break;
						}
						case 3: {
							if (value.coords[3] == f3) {
								value.coords[3] = t3;
							} else {
								value.coords[3]--;
								return value;
							}
							break;
						}
						case 4: {
							if (value.coords[4] == f4) {
								value.coords[4] = t4;
							} else {
								value.coords[4]--;
								return value;
							}
							break;
						}
						case 5: {
							if (value.coords[5] == f5) {
								value.coords[5] = t5;
							} else {
								value.coords[5]--;
								return value;
							}
							break;
						}
						case 6: {
							if (value.coords[6] == f6) {
								value.coords[6] = t6;
							} else {
								value.coords[6]--;
								return value;
							}
							break;
						}
					}

					// Slowest axis. If it wraps too, every axis has wrapped.
					switch (o6) {
						case 0: {
							if (value.coords[0] == f0) {
								value.coords[0] = t0;
							} else {
								value.coords[0]--;
								return value;
							}
							break;
						}
						case 1: {
							if (value.coords[1] == f1) {
								value.coords[1] = t1;
							} else {
								value.coords[1]--;
								return value;
							}
							break;
						}
						case 2: {
							if (value.coords[2] == f2) {
								value.coords[2] = t2;
							} else {
								value.coords[2]--;
								return value;
							}
							break;
						}
						case 3: {
							if (value.coords[3] == f3) {
								value.coords[3] = t3;
							} else {
								value.coords[3]--;
								return value;
							}
							break;
						}
						case 4: {
							if (value.coords[4] == f4) {
								value.coords[4] = t4;
							} else {
								value.coords[4]--;
								return value;
							}
							break;
						}
						case 5: {
							if (value.coords[5] == f5) {
								value.coords[5] = t5;
							} else {
								value.coords[5]--;
								return value;
							}
							break;
						}
						case 6: {
							if (value.coords[6] == f6) {
								value.coords[6] = t6;
							} else {
								value.coords[6]--;
								return value;
							}
							break;
						}
					}

					// Every level wrapped, so the previous value was the min corner, the last
					// cell, and the coordinate now sits back at the max corner.
					throw new NoSuchElementException("Iterator at end of Range");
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
			// Forward ordered walk from the min corner, carrying upward through the levels named
			// by o0 to o6.
			return new SubxIterator<XCoordinate>() {
				CoordinateImpl value = null;

				@Override
				public boolean hasNext() {
					if (value == null) {
						if (getVolume() > 0) {
							return true;
						}
						return false;
					}

					return value.coords[0] < t0 || value.coords[1] < t1 || value.coords[2] < t2 || value.coords[3] < t3 || value.coords[4] < t4
							|| value.coords[5] < t5 || value.coords[6] < t6;
				}

				@Override
				public XCoordinate next() {
					if (value == null) {
						if (getVolume() <= 0) {
							throw new NoSuchElementException("Empty range");
						}
						value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
						value.coords[0] = f0;
						value.coords[1] = f1;
						value.coords[2] = f2;
						value.coords[3] = f3;
						value.coords[4] = f4;
						value.coords[5] = f5;
						value.coords[6] = f6;

						return value;
					}

					// At carry level 0, the fastest axis steps up unless it is at its max. In that
					// case it wraps to its min and the carry passes to the o1 level. Example with
					// o0 = 1 and o1 = 0, axis 0 spanning 0..1 and axis 1 spanning 0..2: (0,0),
					// (0,1), (0,2), (1,0), (1,1), (1,2).
					switch (o0) {
						case 0: {
							if (value.coords[0] == t0) {
								value.coords[0] = f0;
							} else {
								value.coords[0]++;
								return value;
							}
							break;
						}
						case 1: {
							if (value.coords[1] == t1) {
								value.coords[1] = f1;
							} else {
								value.coords[1]++;
								return value;
							}
							break;
						}
						case 2: {
							if (value.coords[2] == t2) {
								value.coords[2] = f2;
							} else {
								value.coords[2]++;
								return value;
							}
							break;
						}
						case 3: {
							if (value.coords[3] == t3) {
								value.coords[3] = f3;
							} else {
								value.coords[3]++;
								return value;
							}
							break;
						}
						case 4: {
							if (value.coords[4] == t4) {
								value.coords[4] = f4;
							} else {
								value.coords[4]++;
								return value;
							}
							break;
						}
						case 5: {
							if (value.coords[5] == t5) {
								value.coords[5] = f5;
							} else {
								value.coords[5]++;
								return value;
							}
							break;
						}
						case 6: {
							if (value.coords[6] == t6) {
								value.coords[6] = f6;
							} else {
								value.coords[6]++;
								return value;
							}
							break;
						}
					}
					switch (o1) {
						case 0: {
							if (value.coords[0] == t0) {
								value.coords[0] = f0;
							} else {
								value.coords[0]++;
								return value;
							}
							break;
						}
						case 1: {
							if (value.coords[1] == t1) {
								value.coords[1] = f1;
							} else {
								value.coords[1]++;
								return value;
							}
							break;
						}
						case 2: {
							if (value.coords[2] == t2) {
								value.coords[2] = f2;
							} else {
								value.coords[2]++;
								return value;
							}
							break;
						}
						case 3: {
							if (value.coords[3] == t3) {
								value.coords[3] = f3;
							} else {
								value.coords[3]++;
								return value;
							}
							break;
						}
						case 4: {
							if (value.coords[4] == t4) {
								value.coords[4] = f4;
							} else {
								value.coords[4]++;
								return value;
							}
							break;
						}
						case 5: {
							if (value.coords[5] == t5) {
								value.coords[5] = f5;
							} else {
								value.coords[5]++;
								return value;
							}
							break;
						}
						case 6: {
							if (value.coords[6] == t6) {
								value.coords[6] = f6;
							} else {
								value.coords[6]++;
								return value;
							}
							break;
						}
					}

					switch (o2) {
						case 0: {
							if (value.coords[0] == t0) {
								value.coords[0] = f0;
							} else {
								value.coords[0]++;
								return value;
							}
							break;
						}
						case 1: {
							if (value.coords[1] == t1) {
								value.coords[1] = f1;
							} else {
								value.coords[1]++;
								return value;
							}
							break;
						}
						case 2: {
							if (value.coords[2] == t2) {
								value.coords[2] = f2;
							} else {
								value.coords[2]++;
								return value;
							}
							break;
						}
						case 3: {
							if (value.coords[3] == t3) {
								value.coords[3] = f3;
							} else {
								value.coords[3]++;
								return value;
							}
							break;
						}
						case 4: {
							if (value.coords[4] == t4) {
								value.coords[4] = f4;
							} else {
								value.coords[4]++;
								return value;
							}
							break;
						}
						case 5: {
							if (value.coords[5] == t5) {
								value.coords[5] = f5;
							} else {
								value.coords[5]++;
								return value;
							}
							break;
						}
						case 6: {
							if (value.coords[6] == t6) {
								value.coords[6] = f6;
							} else {
								value.coords[6]++;
								return value;
							}
							break;
						}
					}

					switch (o3) {
						case 0: {
							if (value.coords[0] == t0) {
								value.coords[0] = f0;
							} else {
								value.coords[0]++;
								return value;
							}
							break;
						}
						case 1: {
							if (value.coords[1] == t1) {
								value.coords[1] = f1;
							} else {
								value.coords[1]++;
								return value;
							}
							break;
						}
						case 2: {
							if (value.coords[2] == t2) {
								value.coords[2] = f2;
							} else {
								value.coords[2]++;
								return value;
							}
							break;
						}
						case 3: {
							if (value.coords[3] == t3) {
								value.coords[3] = f3;
							} else {
								value.coords[3]++;
								return value;
							}
							break;
						}
						case 4: {
							if (value.coords[4] == t4) {
								value.coords[4] = f4;
							} else {
								value.coords[4]++;
								return value;
							}
							break;
						}
						case 5: {
							if (value.coords[5] == t5) {
								value.coords[5] = f5;
							} else {
								value.coords[5]++;
								return value;
							}
							break;
						}
						case 6: {
							if (value.coords[6] == t6) {
								value.coords[6] = f6;
							} else {
								value.coords[6]++;
								return value;
							}
							break;
						}
					}

					switch (o4) {
						case 0: {
							if (value.coords[0] == t0) {
								value.coords[0] = f0;
							} else {
								value.coords[0]++;
								return value;
							}
							break;
						}
						case 1: {
							if (value.coords[1] == t1) {
								value.coords[1] = f1;
							} else {
								value.coords[1]++;
								return value;
							}
							break;
						}
						case 2: {
							if (value.coords[2] == t2) {
								value.coords[2] = f2;
							} else {
								value.coords[2]++;
								return value;
							}
							break;
						}
						case 3: {
							if (value.coords[3] == t3) {
								value.coords[3] = f3;
							} else {
								value.coords[3]++;
								return value;
							}
							break;
						}
						case 4: {
							if (value.coords[4] == t4) {
								value.coords[4] = f4;
							} else {
								value.coords[4]++;
								return value;
							}
							break;
						}
						case 5: {
							if (value.coords[5] == t5) {
								value.coords[5] = f5;
							} else {
								value.coords[5]++;
								return value;
							}
							break;
						}
						case 6: {
							if (value.coords[6] == t6) {
								value.coords[6] = f6;
							} else {
								value.coords[6]++;
								return value;
							}
							break;
						}
					}

					switch (o5) {
						case 0: {
							if (value.coords[0] == t0) {
								value.coords[0] = f0;
							} else {
								value.coords[0]++;
								return value;
							}
							break;
						}
						case 1: {
							if (value.coords[1] == t1) {
								value.coords[1] = f1;
							} else {
								value.coords[1]++;
								return value;
							}
							break;
						}
						case 2: {
							if (value.coords[2] == t2) {
								value.coords[2] = f2;
							} else {
								value.coords[2]++;
								return value;
							}
							break;
						}
						case 3: {
							if (value.coords[3] == t3) {
								value.coords[3] = f3;
							} else {
								value.coords[3]++;
								return value;
							}
							break;
						}
						case 4: {
							if (value.coords[4] == t4) {
								value.coords[4] = f4;
							} else {
								value.coords[4]++;
								return value;
							}
							break;
						}
						case 5: {
							if (value.coords[5] == t5) {
								value.coords[5] = f5;
							} else {
								value.coords[5]++;
								return value;
							}
							break;
						}
						case 6: {
							if (value.coords[6] == t6) {
								value.coords[6] = f6;
							} else {
								value.coords[6]++;
								return value;
							}
							break;
						}
					}

					// Last carry level; wrapping here means the max corner had already been
					// returned.
					switch (o6) {
						case 0: {
							if (value.coords[0] == t0) {
								value.coords[0] = f0;
							} else {
								value.coords[0]++;
								return value;
							}
							break;
						}
						case 1: {
							if (value.coords[1] == t1) {
								value.coords[1] = f1;
							} else {
								value.coords[1]++;
								return value;
							}
							break;
						}
						case 2: {
							if (value.coords[2] == t2) {
								value.coords[2] = f2;
							} else {
								value.coords[2]++;
								return value;
							}
							break;
						}
						case 3: {
							if (value.coords[3] == t3) {
								value.coords[3] = f3;
							} else {
								value.coords[3]++;
								return value;
							}
							break;
						}
						case 4: {
							if (value.coords[4] == t4) {
								value.coords[4] = f4;
							} else {
								value.coords[4]++;
								return value;
							}
							break;
						}
						case 5: {
							if (value.coords[5] == t5) {
								value.coords[5] = f5;
							} else {
								value.coords[5]++;
								return value;
							}
							break;
						}
						case 6: {
							if (value.coords[6] == t6) {
								value.coords[6] = f6;
							} else {
								value.coords[6]++;
								return value;
							}
							break;
						}
					}

					// All levels wrapped, so the range is exhausted and the coordinate has been
					// reset to the min corner.
					throw new NoSuchElementException("Iterator at end of Range");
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
	
	/**
	 * Packs both corners into one long. The min corner's row-major index within the given size,
	 * computed as in linearizedFromIndexIn, sits in the upper 32 bits, and the max corner's index
	 * is ORed into the lower 32. Example with sizes 4 and 5 on axes 0 and 1, min corner
	 * (1,2,0,...) and max corner (3,4,0,...): the upper half is 9 and the lower half is 3 + 4*4 =
	 * 19. decodeFrom reverses this for the same size.
	 */
	@Override
	public long encode(XCoordinate size) {
		return ((long)(f0 + size.getDimensionValue(0) * (f1 + size.getDimensionValue(1) * (f2 + size.getDimensionValue(2) * (f3 + size.getDimensionValue(3) * (f4 + size.getDimensionValue(4) * (f5 + size.getDimensionValue(5) * f6))))))) << (8 * 4) | ((long)(t0 + size.getDimensionValue(0) * (t1 + size.getDimensionValue(1) * (t2 + size.getDimensionValue(2) * (t3 + size.getDimensionValue(3) * (t4 + size.getDimensionValue(4) * (t5 + size.getDimensionValue(5) * t6)))))));
	}
	
	/**
	 * Cuts one axis into equal consecutive parts, and the last part absorbs the remainder. The
	 * part count is capped at the axis's cell count, so no part is empty. A cap of 1 returns this
	 * range itself in a one-element array, not a copy, and a parts value of 0 gives an empty
	 * array. Example: 10 cells 0..9 into 3 parts gives 0..2, 3..5 and 6..9.
	 */
	@Override
	public XRange[] divide(int parts, int dimension) {
		int actualParts = Math.min(parts, getSize(dimension));
		if (actualParts == 1) {
			return new XRange[]{this}; //easy case
		}
		XRange[] result = new XRange[actualParts];
		switch (dimension) {
			case 0: {
				// The base part size comes from integer division and rounds down. Only the last
				// part's max is set to t0, so the leftover cells land there.
				int size = (t0 - f0 + 1) / actualParts;
				for (int ct = 0; ct < actualParts; ct++) {
					Range7 clone = clone();
					clone.f0 = f0 + ct * size;
					if (ct < actualParts - 1) {
						// Part ct ends one below the start of part ct + 1.
						clone.t0 = f0 + (ct + 1) * size - 1;
					}
					else {
						clone.t0 = t0;
					}
					result[ct] = clone;
				}
				break;
			}
			case 1: {
				int size = (t1 - f1 + 1) / actualParts;
				for (int ct = 0; ct < actualParts; ct++) {
					Range7 clone = clone();
					clone.f1 = f1 + ct * size;
					if (ct < actualParts - 1) {
						clone.t1 = f1 + (ct + 1) * size - 1;
					}
					else {
						clone.t1 = t1;
					}
					result[ct] = clone;
				}
				break;
			}
			case 2: {
				int size = (t2 - f2 + 1) / actualParts;
				for (int ct = 0; ct < actualParts; ct++) {
					Range7 clone = clone();
					clone.f2 = f2 + ct * size;
					if (ct < actualParts - 1) {
						clone.t2 = f2 + (ct + 1) * size - 1;
					}
					else {
						clone.t2 = t2;
					}
					result[ct] = clone;
				}
				break;
			}
			case 3: {
				int size = (t3 - f3 + 1) / actualParts;
				for (int ct = 0; ct < actualParts; ct++) {
					Range7 clone = clone();
					clone.f3 = f3 + ct * size;
					if (ct < actualParts - 1) {
						clone.t3 = f3 + (ct + 1) * size - 1;
					}
					else {
						clone.t3 = t3;
					}
					result[ct] = clone;
				}
				break;
			}
			case 4: {
				int size = (t4 - f4 + 1) / actualParts;
				for (int ct = 0; ct < actualParts; ct++) {
					Range7 clone = clone();
					clone.f4 = f4 + ct * size;
					if (ct < actualParts - 1) {
						clone.t4 = f4 + (ct + 1) * size - 1;
					}
					else {
						clone.t4 = t4;
					}
					result[ct] = clone;
				}
				break;
			}
			case 5: {
				int size = (t5 - f5 + 1) / actualParts;
				for (int ct = 0; ct < actualParts; ct++) {
					Range7 clone = clone();
					clone.f5 = f5 + ct * size;
					if (ct < actualParts - 1) {
						clone.t5 = f5 + (ct + 1) * size - 1;
					}
					else {
						clone.t5 = t5;
					}
					result[ct] = clone;
				}
				break;
			}
			case 6: {
				int size = (t6 - f6 + 1) / actualParts;
				for (int ct = 0; ct < actualParts; ct++) {
					Range7 clone = clone();
					clone.f6 = f6 + ct * size;
					if (ct < actualParts - 1) {
						clone.t6 = f6 + (ct + 1) * size - 1;
					}
					else {
						clone.t6 = t6;
					}
					result[ct] = clone;
				}
				break;
			}
		}
		return result;
	}

	/**
	 * Inverse of encode for the same size. The upper 32 bits give the min corner's index and the
	 * lower 32 give the max corner's. Each index is split into mixed-radix digits, axis 0 first,
	 * by taking the remainder by that axis's size and then dividing. Example with sizes 4 and 5:
	 * index 9 gives f0 = 9 % 4 = 1, then 9 / 4 = 2 gives f1 = 2 % 5 = 2. The round trip holds when
	 * each bound lies in 0..size-1 and both indexes fit in an int.
	 */
	@Override
	public void decodeFrom(long encoding, XCoordinate size) {
		assert size.getArity() == 7;
		
		// An arithmetic shift by 32 followed by the cast keeps the upper half as a signed int, the
		// min corner's index.
		int f = (int)(encoding >> (4 * 8));
		// The cast to int keeps the low 32 bits, which hold the max corner's index.
		int t = (int)(encoding & 0xFFFFFFFFFFFFFFFFL);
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
	}

	/**
	 * Returns a new coordinate of the seven cell counts, each as getSize(axis) would give it.
	 */
	@Override
	public XCoordinate getSize() {
		XCoordinate.Mutable buffer = XCoordinate.cFactory.createMutable(7);
		buffer.setDimensionValue(0, t0 - f0 + 1);
		buffer.setDimensionValue(1, t1 - f1 + 1);
		buffer.setDimensionValue(2, t2 - f2 + 1);
		buffer.setDimensionValue(3, t3 - f3 + 1);
		buffer.setDimensionValue(4, t4 - f4 + 1);
		buffer.setDimensionValue(5, t5 - f5 + 1);
		buffer.setDimensionValue(6, t6 - f6 + 1);
		return buffer;
	}
	/**
	 * Pulls the bounds inward: bottom offsets raise the mins and top offsets lower the maxes, each
	 * axis by its own amount, and a null side is left alone. Shrinking 0..9 by 2 at the bottom and
	 * 3 at the top gives 2..6. Negative offsets widen the range instead. A bound may end up past
	 * its partner, which isLegal then reports.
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
		}
		if (topOffsets != null) {
			t0 -= topOffsets.getDimensionValue(0);
			t1 -= topOffsets.getDimensionValue(1);
			t2 -= topOffsets.getDimensionValue(2);
			t3 -= topOffsets.getDimensionValue(3);
			t4 -= topOffsets.getDimensionValue(4);
			t5 -= topOffsets.getDimensionValue(5);
			t6 -= topOffsets.getDimensionValue(6);
		}
	}
	/**
	 * Returns a fresh coordinate holding the min corner; changing it does not touch this range.
	 */
	@Override
	public XCoordinate.Mutable getMinCoordinate() {
		return XCoordinate.cFactory.createMutableWithValues(f0, f1, f2, f3, f4, f5, f6);
	}

	/**
	 * Returns a fresh coordinate holding the max corner.
	 */
	@Override
	public XCoordinate.Mutable getMaxCoordinate() {
		return XCoordinate.cFactory.createMutableWithValues(t0, t1, t2, t3, t4, t5, t6);
	}
	/**
	 * Builds an eight-axis range by inserting the given bounds at position axis. Axes below it
	 * keep their index, and axes at or above it move up one. Axis 7 appends the new bounds after
	 * the existing seven. Example with axis 2: the new min and max become axis 2 of the result,
	 * and this range's axis 2 becomes its axis 3.
	 */
	@Override
	public AbstractRange createByAddingDimension(int axis, int min, int max) {
		Range8 buffer = new Range8();
		switch (axis) {
			case 0:  {
				buffer.f0 = min;
				buffer.t0 = max;
				buffer.f1 = this.f0;
				buffer.t1 = this.t0;
				buffer.f2 = this.f1;
				buffer.t2 = this.t1;
				buffer.f3 = this.f2;
				buffer.t3 = this.t2;
				buffer.f4 = this.f3;
				buffer.t4 = this.t3;
				buffer.f5 = this.f4;
				buffer.t5 = this.t4;
				buffer.f6 = this.f5;
				buffer.t6 = this.t5;
				buffer.f7 = this.f6;
				buffer.t7 = this.t6;
				break;
			}
			case 1:  {
				buffer.f0 = this.f0;
				buffer.t0 = this.t0;
				buffer.f1 = min;
				buffer.t1 = max;
				buffer.f2 = this.f1;
				buffer.t2 = this.t1;
				buffer.f3 = this.f2;
				buffer.t3 = this.t2;
				buffer.f4 = this.f3;
				buffer.t4 = this.t3;
				buffer.f5 = this.f4;
				buffer.t5 = this.t4;
				buffer.f6 = this.f5;
				buffer.t6 = this.t5;
				buffer.f7 = this.f6;
				buffer.t7 = this.t6;
				break;
			}
			case 2:  {
				buffer.f0 = this.f0;
				buffer.t0 = this.t0;
				buffer.f1 = this.f1;
				buffer.t1 = this.t1;
				buffer.f2 = min;
				buffer.t2 = max;
				buffer.f3 = this.f2;
				buffer.t3 = this.t2;
				buffer.f4 = this.f3;
				buffer.t4 = this.t3;
				buffer.f5 = this.f4;
				buffer.t5 = this.t4;
				buffer.f6 = this.f5;
				buffer.t6 = this.t5;
				buffer.f7 = this.f6;
				buffer.t7 = this.t6;
				break;
			}
			case 3:  {
				buffer.f0 = this.f0;
				buffer.t0 = this.t0;
				buffer.f1 = this.f1;
				buffer.t1 = this.t1;
				buffer.f2 = this.f2;
				buffer.t2 = this.t2;
				buffer.f3 = min;
				buffer.t3 = max;
				buffer.f4 = this.f3;
				buffer.t4 = this.t3;
				buffer.f5 = this.f4;
				buffer.t5 = this.t4;
				buffer.f6 = this.f5;
				buffer.t6 = this.t5;
				buffer.f7 = this.f6;
				buffer.t7 = this.t6;
				break;
			}
			case 4:  {
				buffer.f0 = this.f0;
				buffer.t0 = this.t0;
				buffer.f1 = this.f1;
				buffer.t1 = this.t1;
				buffer.f2 = this.f2;
				buffer.t2 = this.t2;
				buffer.f3 = this.f3;
				buffer.t3 = this.t3;
				buffer.f4 = min;
				buffer.t4 = max;
				buffer.f5 = this.f4;
				buffer.t5 = this.t4;
				buffer.f6 = this.f5;
				buffer.t6 = this.t5;
				buffer.f7 = this.f6;
				buffer.t7 = this.t6;
				break;
			}
			case 5:  {
				buffer.f0 = this.f0;
				buffer.t0 = this.t0;
				buffer.f1 = this.f1;
				buffer.t1 = this.t1;
				buffer.f2 = this.f2;
				buffer.t2 = this.t2;
				buffer.f3 = this.f3;
				buffer.t3 = this.t3;
				buffer.f4 = this.f4;
				buffer.t4 = this.t4;
				buffer.f5 = min;
				buffer.t5 = max;
				buffer.f6 = this.f5;
				buffer.t6 = this.t5;
				buffer.f7 = this.f6;
				buffer.t7 = this.t6;
				break;
			}
			case 6:  {
				buffer.f0 = this.f0;
				buffer.t0 = this.t0;
				buffer.f1 = this.f1;
				buffer.t1 = this.t1;
				buffer.f2 = this.f2;
				buffer.t2 = this.t2;
				buffer.f3 = this.f3;
				buffer.t3 = this.t3;
				buffer.f4 = this.f4;
				buffer.t4 = this.t4;
				buffer.f5 = this.f5;
				buffer.t5 = this.t5;
				buffer.f6 = min;
				buffer.t6 = max;
				buffer.f7 = this.f6;
				buffer.t7 = this.t6;
				break;
			}
			case 7:  {
				buffer.f0 = this.f0;
				buffer.t0 = this.t0;
				buffer.f1 = this.f1;
				buffer.t1 = this.t1;
				buffer.f2 = this.f2;
				buffer.t2 = this.t2;
				buffer.f3 = this.f3;
				buffer.t3 = this.t3;
				buffer.f4 = this.f4;
				buffer.t4 = this.t4;
				buffer.f5 = this.f5;
				buffer.t5 = this.t5;
				buffer.f6 = this.f6;
				buffer.t6 = this.t6;
				buffer.f7 = min;
				buffer.t7 = max;
				break;
			}
		}
		return buffer;
	}

	/**
	 * Builds a six-axis range without one axis: axes below it keep their index and those above it
	 * move down one. Example: removing axis 3 makes this range's axis 4 into axis 3 of the result.
	 */
	@Override
	public AbstractRange createByRemovingDimension(int axis) {
		Range6 buffer = new Range6();
		switch (axis) {
			case 0:  {
				buffer.f0 = this.f1;
				buffer.t0 = this.t1;
				buffer.f1 = this.f2;
				buffer.t1 = this.t2;
				buffer.f2 = this.f3;
				buffer.t2 = this.t3;
				buffer.f3 = this.f4;
				buffer.t3 = this.t4;
				buffer.f4 = this.f5;
				buffer.t4 = this.t5;
				buffer.f5 = this.f6;
				buffer.t5 = this.t6;
				break;
			}
			case 1:  {
				buffer.f0 = this.f0;
				buffer.t0 = this.t0;
				buffer.f1 = this.f2;
				buffer.t1 = this.t2;
				buffer.f2 = this.f3;
				buffer.t2 = this.t3;
				buffer.f3 = this.f4;
				buffer.t3 = this.t4;
				buffer.f4 = this.f5;
				buffer.t4 = this.t5;
				buffer.f5 = this.f6;
				buffer.t5 = this.t6;
				break;
			}
			case 2:  {
				buffer.f0 = this.f0;
				buffer.t0 = this.t0;
				buffer.f1 = this.f1;
				buffer.t1 = this.t1;
				buffer.f2 = this.f3;
				buffer.t2 = this.t3;
				buffer.f3 = this.f4;
				buffer.t3 = this.t4;
				buffer.f4 = this.f5;
				buffer.t4 = this.t5;
				buffer.f5 = this.f6;
				buffer.t5 = this.t6;
				break;
			}
			case 3:  {
				buffer.f0 = this.f0;
				buffer.t0 = this.t0;
				buffer.f1 = this.f1;
				buffer.t1 = this.t1;
				buffer.f2 = this.f2;
				buffer.t2 = this.t2;
				buffer.f3 = this.f4;
				buffer.t3 = this.t4;
				buffer.f4 = this.f5;
				buffer.t4 = this.t5;
				buffer.f5 = this.f6;
				buffer.t5 = this.t6;
				break;
			}
			case 4:  {
				buffer.f0 = this.f0;
				buffer.t0 = this.t0;
				buffer.f1 = this.f1;
				buffer.t1 = this.t1;
				buffer.f2 = this.f2;
				buffer.t2 = this.t2;
				buffer.f3 = this.f3;
				buffer.t3 = this.t3;
				buffer.f4 = this.f5;
				buffer.t4 = this.t5;
				buffer.f5 = this.f6;
				buffer.t5 = this.t6;
				break;
			}
			case 5:  {
				buffer.f0 = this.f0;
				buffer.t0 = this.t0;
				buffer.f1 = this.f1;
				buffer.t1 = this.t1;
				buffer.f2 = this.f2;
				buffer.t2 = this.t2;
				buffer.f3 = this.f3;
				buffer.t3 = this.t3;
				buffer.f4 = this.f4;
				buffer.t4 = this.t4;
				buffer.f5 = this.f6;
				buffer.t5 = this.t6;
				break;
			}
			case 6:  {
				buffer.f0 = this.f0;
				buffer.t0 = this.t0;
				buffer.f1 = this.f1;
				buffer.t1 = this.t1;
				buffer.f2 = this.f2;
				buffer.t2 = this.t2;
				buffer.f3 = this.f3;
				buffer.t3 = this.t3;
				buffer.f4 = this.f4;
				buffer.t4 = this.t4;
				buffer.f5 = this.f5;
				buffer.t5 = this.t5;
				break;
			}
		}
		return buffer;
	}

	/**
	 * Shifts one axis by delta at both ends, keeping its cell count. An axis outside 0..6 changes
	 * nothing and throws nothing.
	 */
	@Override
	public void offset(int axis, int delta) {
		switch (axis) {
			case 0: {
				f0 += delta;
				t0 += delta;
				break;
			}
			case 1: {
				f1 += delta;
				t1 += delta;
				break;
			}
			case 2: {
				f2 += delta;
				t2 += delta;
				break;
			}
			case 3: {
				f3 += delta;
				t3 += delta;
				break;
			}
			case 4: {
				f4 += delta;
				t4 += delta;
				break;
			}
			case 5: {
				f5 += delta;
				t5 += delta;
				break;
			}
			case 6: {
				f6 += delta;
				t6 += delta;
				break;
			}
		}
	}

	/**
	 * Adds separate amounts to the min and max of one axis, which changes its cell count by
	 * maxDelta minus minDelta; 0..9 with -1 and 2 becomes -1..11.
	 */
	@Override
	public void offset(int axis, int minDelta, int maxDelta) {
		switch (axis) {
			case 0: {
				f0 += minDelta;
				t0 += maxDelta;
				break;
			}
			case 1: {
				f1 += minDelta;
				t1 += maxDelta;
				break;
			}
			case 2: {
				f2 += minDelta;
				t2 += maxDelta;
				break;
			}
			case 3: {
				f3 += minDelta;
				t3 += maxDelta;
				break;
			}
			case 4: {
				f4 += minDelta;
				t4 += maxDelta;
				break;
			}
			case 5: {
				f5 += minDelta;
				t5 += maxDelta;
				break;
			}
			case 6: {
				f6 += minDelta;
				t6 += maxDelta;
				break;
			}
		}
	}
	
	/**
	 * Gives all seven axes the same bounds, making a cube of side max - min + 1.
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
	}
	
	/**
	 * Whole-range containment: true when, on every axis, the other range's bounds lie within this
	 * one's, ends included, so a range contains itself. The other must be a Range7.
	 */
	@Override
	public boolean contains(XRange other) {
		Range7 o = (Range7)other;
		return (f0 <= o.f0 && t0 >= o.t0 && f1 <= o.f1 && t1 >= o.t1 && f2 <= o.f2 && t2 >= o.t2 && f3 <= o.f3 && t3 >= o.t3 && f4 <= o.f4 && t4 >= o.t4 && f5 <= o.f5 && t5 >= o.t5 && f6 <= o.f6 && t6 >= o.t6);
	}
	
	/**
	 * Builds a new sub-range from offsets relative to this range's min corner, without the
	 * clipping of the scratch overload. Each specified offset is added to fN for the min or the
	 * max, while Integer.MIN_VALUE keeps this range's own bound. Negative offsets are allowed, and
	 * results may lie outside this range. Example with 10..20: from 3 and to 15 give 13..25.
	 */
	@Override
	public XRange.Mutable getSubRange(XCoordinate fromSlice, XCoordinate toSlice) {
		CoordinateImpl from = (CoordinateImpl)fromSlice;
		CoordinateImpl to = (CoordinateImpl)toSlice;
		
		Range7 buffer = new Range7();
		if (from.coords[0] != Integer.MIN_VALUE) {
			buffer.f0 = this.f0 + from.coords[0];
		}
		else {
			buffer.f0 = this.f0;
		}
		if (to.coords[0] != Integer.MIN_VALUE) {
			buffer.t0 = this.f0 + to.coords[0];
		}
		else {
			buffer.t0 = this.t0;
		}
		if (from.coords[1] != Integer.MIN_VALUE) {
			buffer.f1 = this.f1 + from.coords[1];
		}
		else {
			buffer.f1 = this.f1;
		}
		if (to.coords[1] != Integer.MIN_VALUE) {
			buffer.t1 = this.f1 + to.coords[1];
		}
		else {
			buffer.t1 = this.t1;
		}
		if (from.coords[2] != Integer.MIN_VALUE) {
			buffer.f2 = this.f2 + from.coords[2];
		}
		else {
			buffer.f2 = this.f2;
		}
		if (to.coords[2] != Integer.MIN_VALUE) {
			buffer.t2 = this.f2 + to.coords[2];
		}
		else {
			buffer.t2 = this.t2;
		}
		if (from.coords[3] != Integer.MIN_VALUE) {
			buffer.f3 = this.f3 + from.coords[3];
		}
		else {
			buffer.f3 = this.f3;
		}
		if (to.coords[3] != Integer.MIN_VALUE) {
			buffer.t3 = this.f3 + to.coords[3];
		}
		else {
			buffer.t3 = this.t3;
		}
		if (from.coords[4] != Integer.MIN_VALUE) {
			buffer.f4 = this.f4 + from.coords[4];
		}
		else {
			buffer.f4 = this.f4;
		}
		if (to.coords[4] != Integer.MIN_VALUE) {
			buffer.t4 = this.f4 + to.coords[4];
		}
		else {
			buffer.t4 = this.t4;
		}
		if (from.coords[5] != Integer.MIN_VALUE) {
			buffer.f5 = this.f5 + from.coords[5];
		}
		else {
			buffer.f5 = this.f5;
		}
		if (to.coords[5] != Integer.MIN_VALUE) {
			buffer.t5 = this.f5 + to.coords[5];
		}
		else {
			buffer.t5 = this.t5;
		}
		if (from.coords[6] != Integer.MIN_VALUE) {
			buffer.f6 = this.f6 + from.coords[6];
		}
		else {
			buffer.f6 = this.f6;
		}
		if (to.coords[6] != Integer.MIN_VALUE) {
			buffer.t6 = this.f6 + to.coords[6];
		}
		else {
			buffer.t6 = this.t6;
		}
		return buffer;
	}
	
	/**
	 * Pins each axis whose new value is not Integer.MIN_VALUE to that single value, setting min
	 * and max both; MIN_VALUE axes keep their bounds. Example on a range of 0..9 on every axis
	 * with values (4, MIN_VALUE, ...): axis 0 becomes 4..4 and axis 1 stays 0..9.
	 */
	@Override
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
	}
	
	/**
	 * Returns a copy with every bound shifted by offset, except bounds that hold
	 * Integer.MIN_VALUE, which stay as they are so an unspecified bound remains marked.
	 */
	@Override
	public Range7 createByOffsetting(int offset) {
		Range7 ret = clone();
		if (f0 != Integer.MIN_VALUE) ret.f0 = f0 + offset;
		if (t0 != Integer.MIN_VALUE)  ret.t0 = t0 + offset;
		if (f1 != Integer.MIN_VALUE)  ret.f1 = f1 + offset;
		if (t1 != Integer.MIN_VALUE)  ret.t1 = t1 + offset;
		if (f2 != Integer.MIN_VALUE)  ret.f2 = f2 + offset;
		if (t2 != Integer.MIN_VALUE)  ret.t2 = t2 + offset;
		if (f3 != Integer.MIN_VALUE)  ret.f3 = f3 + offset;
		if (t3 != Integer.MIN_VALUE)  ret.t3 = t3 + offset;
		if (f4 != Integer.MIN_VALUE)  ret.f4 = f4 + offset;
		if (t4 != Integer.MIN_VALUE)  ret.t4 = t4 + offset;
		if (f5 != Integer.MIN_VALUE)  ret.f5 = f5 + offset;
		if (t5 != Integer.MIN_VALUE)  ret.t5 = t5 + offset;
		if (f6 != Integer.MIN_VALUE)  ret.f6 = f6 + offset;
		if (t6 != Integer.MIN_VALUE)  ret.t6 = t6 + offset;
		return ret;
	}

	/**
	 * Returns the bounding box of this range and the other as a new range, leaving this one
	 * unchanged.
	 */
	@Override
	public AbstractRange createByAccomodating(XRange other) {
		Range7 ret = clone();
		ret.accomodate(other);
		return ret;
	}
	
	/**
	 * Replaces the whole min corner from a CoordinateImpl's array. The arity check runs only with
	 * assertions enabled, and the maxes are not checked against the new mins.
	 */
	@Override
	public void setMin(XCoordinate coordinate) {
		assert coordinate.getArity() == 7;
		CoordinateImpl c = (CoordinateImpl)coordinate;
		f0 = c.coords[0];
		f1 = c.coords[1];
		f2 = c.coords[2];
		f3 = c.coords[3];
		f4 = c.coords[4];
		f5 = c.coords[5];
		f6 = c.coords[6];
	}

	/**
	 * Replaces the whole max corner the same way.
	 */
	@Override
	public void setMax(XCoordinate coordinate) {
		assert coordinate.getArity() == 7;
		CoordinateImpl c = (CoordinateImpl)coordinate;
		t0 = c.coords[0];
		t1 = c.coords[1];
		t2 = c.coords[2];
		t3 = c.coords[3];
		t4 = c.coords[4];
		t5 = c.coords[5];
		t6 = c.coords[6];
	}
	
	/**
	 * True when the two boxes overlap or touch and at most one axis has differing bounds. Each
	 * axis must overlap or touch, leaving no gap of a whole cell. foundContiguous records the
	 * first axis whose bounds differ, and any later differing axis makes the answer false.
	 * Example: axis 0 at 0..4 and 5..9 with every other axis identical gives true, but also
	 * differing on axis 1 gives false. Identical ranges give true.
	 */
	@Override
	public boolean isContiguousWith(XRange o) {
		Range7 other = (Range7)o;
		boolean foundContiguous = false;
		// A gap exists when one range ends more than one cell before the other starts: 0..4
		// against 6..9 fails because 4 < 6 - 1, while 0..4 against 5..9 passes.
		if (other.t0 < f0 - 1 || t0 < other.f0 - 1) {
			return false;
		}
		// foundContiguous starts false, so on axis 0 only the else branch can record a difference;
		// the same pattern repeats on each later axis.
		if (foundContiguous) {
			if (t0 != other.t0 || f0 != other.f0) {
				return false;
			}
		}
		else if (t0 != other.t0 || f0 != other.f0) {
			foundContiguous = true;
		}
		if (other.t1 < f1 - 1 || t1 < other.f1 - 1) {
			return false;
		}
		if (foundContiguous) {
			if (t1 != other.t1 || f1 != other.f1) {
				return false;
			}
		}
		else if (t1 != other.t1 || f1 != other.f1) {
			foundContiguous = true;
		}
		if (other.t2 < f2 - 1 || t2 < other.f2 - 1) {
			return false;
		}
		if (foundContiguous) {
			if (t2 != other.t2 || f2 != other.f2) {
				return false;
			}
		}
		else if (t2 != other.t2 || f2 != other.f2) {
			foundContiguous = true;
		}
		if (other.t3 < f3 - 1 || t3 < other.f3 - 1) {
			return false;
		}
		if (foundContiguous) {
			if (t3 != other.t3 || f3 != other.f3) {
				return false;
			}
		}
		else if (t3 != other.t3 || f3 != other.f3) {
			foundContiguous = true;
		}
		if (other.t4 < f4 - 1 || t4 < other.f4 - 1) {
			return false;
		}
		if (foundContiguous) {
			if (t4 != other.t4 || f4 != other.f4) {
				return false;
			}
		}
		else if (t4 != other.t4 || f4 != other.f4) {
			foundContiguous = true;
		}
		if (other.t5 < f5 - 1 || t5 < other.f5 - 1) {
			return false;
		}
		if (foundContiguous) {
			if (t5 != other.t5 || f5 != other.f5) {
				return false;
			}
		}
		else if (t5 != other.t5 || f5 != other.f5) {
			foundContiguous = true;
		}
		if (other.t6 < f6 - 1 || t6 < other.f6 - 1) {
			return false;
		}
		if (foundContiguous) {
			if (t6 != other.t6 || f6 != other.f6) {
				return false;
			}
		}
		else if (t6 != other.t6 || f6 != other.f6) {
			foundContiguous = true;
		}
		
		// Every axis overlapped or touched, and no more than one had different bounds.
		return true;
	}
}
