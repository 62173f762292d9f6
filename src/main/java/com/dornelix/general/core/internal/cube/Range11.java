/*
 * Holds an eleven-axis box of integer cells as an inclusive lowest and highest bound per axis,
 * kept in twenty-two int fields that the methods read directly through per-axis switches or
 * unrolled expressions. Set operations such as overlap, containment, intersection, union,
 * subtraction, splitting and dividing compare two Range11 instances axis by axis, and either
 * change this range or return clones. Other methods move coordinates between absolute values and
 * offsets from the min corner, and linearize or pack both corners into a long against a per-axis
 * size, which decodeFrom unpacks. The iterators visit the box's cells in a chosen axis nesting
 * order and return one shared mutable coordinate.
 */
package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.region.ILocated;
import com.dornelix.general.core.api.region.InvalidIndexException;
import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XRange;
import com.dornelix.general.core.internal.region.CoordinateImpl;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import java.util.Collection;
import java.util.List;
import com.dornelix.general.core.api.collection.SubxIterator;
import com.dornelix.general.core.api.region.XIndexMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An eleven-dimensional range held as a pair of bounds per axis.
 */
public class Range11 extends AbstractRange {

	/**
	 * f<n> holds the lowest and t<n> the highest coordinate on axis n, both inclusive. An axis
	 * with f equal to t spans one cell, and one with f above t is inverted, which isLegal reports.
	 * Nothing in this class keeps f at or below t: the setters, offsets and shrink write whatever
	 * they are given. The fields are package-private, so code in this package can read and write
	 * them without going through getMin or setMax.
	 */
	int f0;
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
	int f6;
	int t6;
	int f7;
	int t7;
	int f8;
	int t8;
	int f9;
	int t9;
	int f10;
	int t10;

	/**
	 * Leaves every bound at the Java default of zero, so each axis spans the single cell 0 and
	 * getVolume returns 1. Callers fill the bounds afterwards through setRange, setMin, copy or
	 * direct field writes, as intersectionRange and the two-argument getSubRange do.
	 */
	public Range11() {
	}

	/**
	 * Copies fs[n] into the min and ts[n] into the max of axis n, so later changes to the arrays
	 * do not reach this range. The length checks are assert statements and run only with
	 * assertions enabled; without them a shorter array throws ArrayIndexOutOfBoundsException and
	 * entries past index 10 are ignored. Bounds are taken as given, with no ordering check.
	 */
	public Range11(int[] fs, int[] ts) {
		assert(fs.length == 11);
		assert(ts.length == 11);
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
		f8 = fs[8];
		t8 = ts[8];
		f9 = fs[9];
		t9 = ts[9];
		f10 = fs[10];
		t10 = ts[10];
	}
	
	public Range11(long encoding, XCoordinate size) {
		// Unpacks a long produced by encode. The size coordinate must hold the same per-axis sizes
		// that were used to encode, or the decoded bounds come out different.
		this.decodeFrom(encoding, size);
	}

	public Range11(XCoordinate from, XCoordinate to) {
		// The from corner supplies each min and the to corner each max. The corners are not
		// reordered, so a from value above its to value yields an inverted axis. The arity checks
		// are asserts and run only when assertions are enabled.
		assert(from.getArity() == 11);
		assert(to.getArity() == 11);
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
		f8 = from.getDimensionValue(8);
		t8 = to.getDimensionValue(8);
		f9 = from.getDimensionValue(9);
		t9 = to.getDimensionValue(9);
		f10 = from.getDimensionValue(10);
		t10 = to.getDimensionValue(10);
	}

	@Override
	public Range11 clone() {
		// The cast narrows the return type so callers in this class, such as subtract, split,
		// divide and unionRange, can write the bound fields of the copy directly.
		return (Range11)super.clone();
	}

	@Override
	public int getArity() {
		// Fixed at 11. The switches below accept axes 0 through 10 and report 10 as the highest
		// valid index when they reject one.
		return 11;
	}

	@Override
	public int getMin(int axis) {
		// Maps the axis number to its min field. Any axis outside 0 to 10 throws
		// InvalidIndexException, built from the rejected axis and the highest valid index, 10.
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
			case 8:
				return f8;
			case 9:
				return f9;
			case 10:
				return f10;
			default:
				throw new InvalidIndexException(axis, 10);
		}
	}

	@Override
	public int getMax(int axis) {
		// Mirror of getMin for the inclusive upper bound. The cell count on an axis is getMax
		// minus getMin plus one, which getSize computes the same way.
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
			case 8:
				return t8;
			case 9:
				return t9;
			case 10:
				return t10;
			default:
				throw new InvalidIndexException(axis, 10);
		}
	}

	@Override
	public void setMin(int axis, int value) {
		// Changes only the lower bound, with no check against the upper one. Setting a min above
		// the max leaves the axis inverted; isLegal(axis) then returns false and getSize on it
		// returns zero or less.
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
			case 8:
				f8 = value;
				break;
			case 9:
				f9 = value;
				break;
			case 10:
				f10 = value;
				break;
			default:
				throw new InvalidIndexException(axis, 10);
		}
	}

	@Override
	public void setMax(int axis, int value) {
		// Changes only the upper bound of the axis. setRange sets both bounds of one axis in a
		// single call.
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
			case 8:
				t8 = value;
				break;
			case 9:
				t9 = value;
				break;
			case 10:
				t10 = value;
				break;
			default:
				throw new InvalidIndexException(axis, 10);
		}
	}

	@Override
	public boolean overlaps(XRange o) {
		// A null argument means no overlap rather than an exception.
		if (o==null) return false;
		// The argument must be a Range11; any other XRange implementation makes this cast throw
		// ClassCastException.
		Range11 other = (Range11)o;
		// Bounds are inclusive on both sides, so two ranges overlap when, on every axis, each
		// starts no later than the other ends. On axis 0, [0..3] and [3..5] share cell 3 and
		// overlap, while [0..3] and [4..5] only touch and do not. A single failing axis is enough
		// for false.
		if (!(
				(f0 <= other.t0) && ( t0 >= other.f0 ) && 
				(f1 <= other.t1) && ( t1 >= other.f1 ) && 
				(f2 <= other.t2) && ( t2 >= other.f2 ) && 
				(f3 <= other.t3) && ( t3 >= other.f3 ) && 
				(f4 <= other.t4) && ( t4 >= other.f4 ) && 
				(f5 <= other.t5) && ( t5 >= other.f5 ) && 
				(f6 <= other.t6) && ( t6 >= other.f6 ) && 
				(f7 <= other.t7) && ( t7 >= other.f7 ) && 
				(f8 <= other.t8) && ( t8 >= other.f8 ) && 
				(f9 <= other.t9) && ( t9 >= other.f9 ) && 
				(f10 <= other.t10) && ( t10 >= other.f10 )
				)) return false;
		return true;
	}

	@Override
	public long getVolume() {
		// Multiplies the cell counts of all eleven axes. The cast applies to the first factor, so
		// each later multiplication runs in long arithmetic, while each count is still computed in
		// int. Example: if every axis spans two cells the result is 2 to the power 11, which is
		// 2048. An axis with f equal to t contributes a factor of 1.
		return (long)(t0-f0+1) * (t1-f1+1) * (t2-f2+1) * (t3-f3+1) * (t4-f4+1) * (t5-f5+1) * (t6-f6+1) * (t7-f7+1) * (t8-f8+1) * (t9-f9+1) * (t10-f10+1);
	}

	@Override
	public long getEmptySpaceToAccommodate(XRange o) {
		// The argument must be a Range11. The volumes of both ranges are taken before the bounding
		// box is measured.
		Range11 other = (Range11)o;
		long myVolume = this.getVolume();
		long otherVolume = other.getVolume();
		// Each factor is the cell count of the bounding box on one axis: the larger of the two
		// maxima minus the smaller of the two minima, plus one. Each factor is cast to long before
		// multiplying, so the product is formed in long arithmetic.
		long togetherVolume = (long)(
				(t0 >= other.t0 ? t0 : other.t0 ) - (f0 <= other.f0 ? f0 : other.f0 ) + 1
				) 
				* (long)(
				(t1 >= other.t1 ? t1 : other.t1 ) - (f1 <= other.f1 ? f1 : other.f1 ) + 1
				) 
				* (long)(
				(t2 >= other.t2 ? t2 : other.t2 ) - (f2 <= other.f2 ? f2 : other.f2 ) + 1
				) 
				* (long)(
				(t3 >= other.t3 ? t3 : other.t3 ) - (f3 <= other.f3 ? f3 : other.f3 ) + 1
				) 
				* (long)(
				(t4 >= other.t4 ? t4 : other.t4 ) - (f4 <= other.f4 ? f4 : other.f4 ) + 1
				) 
				* (long)(
				(t5 >= other.t5 ? t5 : other.t5 ) - (f5 <= other.f5 ? f5 : other.f5 ) + 1
				) 
				* (long)(
				(t6 >= other.t6 ? t6 : other.t6 ) - (f6 <= other.f6 ? f6 : other.f6 ) + 1
				) 
				* (long)(
				(t7 >= other.t7 ? t7 : other.t7 ) - (f7 <= other.f7 ? f7 : other.f7 ) + 1
				) 
				* (long)(
				(t8 >= other.t8 ? t8 : other.t8 ) - (f8 <= other.f8 ? f8 : other.f8 ) + 1
				) 
				* (long)(
				(t9 >= other.t9 ? t9 : other.t9 ) - (f9 <= other.f9 ? f9 : other.f9 ) + 1
				) 
				* (long)(
				(t10 >= other.t10 ? t10 : other.t10 ) - (f10 <= other.f10 ? f10 : other.f10 ) + 1
				) 
				* 1;
		// The bounding box volume minus both volumes. Example with every other axis a single cell:
		// this [0..1] and other [4..5] on axis 0 give 6 - 2 - 2 = 2, the two empty cells between
		// them. When the ranges overlap, the shared cells are subtracted twice, so two identical
		// ranges of volume 8 give 8 - 8 - 8 = -8.
		return togetherVolume - myVolume - otherVolume;
	}

	@Override
	public void accomodate(XRange o) {
		Range11 other = (Range11)o;
		// Grows this range in place to the bounding box of both: each min drops to the smaller min
		// and each max rises to the larger max. Example on axis 0: [2..5] accommodating [4..9]
		// becomes [2..9]. The argument must be a Range11 and is left unchanged.
		// createByAccomodating does the same on a clone.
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
		f8 = f8 <= other.f8 ? f8 : other.f8;
		t8 = t8 >= other.t8 ? t8 : other.t8;
		f9 = f9 <= other.f9 ? f9 : other.f9;
		t9 = t9 >= other.t9 ? t9 : other.t9;
		f10 = f10 <= other.f10 ? f10 : other.f10;
		t10 = t10 >= other.t10 ? t10 : other.t10;

	}

	@Override
	public String toString() {
		// Prints the min corner and then the max corner, each listed from axis 10 down to axis 0,
		// as <f10, ..., f0> -> <t10, ..., t0>. The printed order is the reverse of the field
		// indices.
		return new StringBuilder("<").append(f10).append(", ").append(f9).append(", ").append(f8).append(", ").append(f7).append(", ").append(f6).append(", ").append(f5).append(", ").append(f4).append(", ").append(f3).append(", ").append(f2).append(", ").append(f1).append(", ").append(f0).append("> -> <").append(t10).append(", ").append(t9).append(", ").append(t8).append(", ").append(t7).append(", ").append(t6).append(", ").append(t5).append(", ").append(t4).append(", ").append(t3).append(", ").append(t2).append(", ").append(t1).append(", ").append(t0).append(">").toString();
	}
		
	@Override
	public boolean contains(int value, int axis) {
		// Tests the closed interval of one axis only: true when min <= value <= max on that axis.
		// Example: axis 2 spanning [3..7] contains 3 and 7 but not 8. Axes outside 0 to 10 throw
		// InvalidIndexException.
		switch (axis) {
			case 0:
				if((f0 <= value) && (t0 >= value)) return true;
				return false;
			case 1:
				if((f1 <= value) && (t1 >= value)) return true;
				return false;
			case 2:
				if((f2 <= value) && (t2 >= value)) return true;
				return false;
			case 3:
				if((f3 <= value) && (t3 >= value)) return true;
				return false;
			case 4:
				if((f4 <= value) && (t4 >= value)) return true;
				return false;
			case 5:
				if((f5 <= value) && (t5 >= value)) return true;
				return false;
			case 6:
				if((f6 <= value) && (t6 >= value)) return true;
				return false;
			case 7:
				if((f7 <= value) && (t7 >= value)) return true;
				return false;
			case 8:
				if((f8 <= value) && (t8 >= value)) return true;
				return false;
			case 9:
				if((f9 <= value) && (t9 >= value)) return true;
				return false;
			case 10:
				if((f10 <= value) && (t10 >= value)) return true;
				return false;
			default:
				throw new InvalidIndexException(axis, 10);
		}
	}

	@Override
	public int boundValueOnAxis(int value, int axis) {
		// Clamps the value into the axis bounds: below the min it becomes the min, above the max
		// it becomes the max, otherwise it is returned as is. Example on an axis spanning [2..5]:
		// 0 gives 2, 9 gives 5 and 3 gives 3. The min test comes first, so on an inverted axis a
		// value below the min returns the min.
		switch (axis) {
			case 0:
				return f0 > value ? f0 : (t0 < value ? t0 : value);
			case 1:
				return f1 > value ? f1 : (t1 < value ? t1 : value);
			case 2:
				return f2 > value ? f2 : (t2 < value ? t2 : value);
			case 3:
				return f3 > value ? f3 : (t3 < value ? t3 : value);
			case 4:
				return f4 > value ? f4 : (t4 < value ? t4 : value);
			case 5:
				return f5 > value ? f5 : (t5 < value ? t5 : value);
			case 6:
				return f6 > value ? f6 : (t6 < value ? t6 : value);
			case 7:
				return f7 > value ? f7 : (t7 < value ? t7 : value);
			case 8:
				return f8 > value ? f8 : (t8 < value ? t8 : value);
			case 9:
				return f9 > value ? f9 : (t9 < value ? t9 : value);
			case 10:
				return f10 > value ? f10 : (t10 < value ? t10 : value);
			default:
				throw new InvalidIndexException(axis, 10);
		}
	}

	@Override
	public boolean contains(ILocated coordinate) {
		// The arity is checked first, so a coordinate with a different number of dimensions yields
		// false instead of reading dimensions it may not have.
		if(coordinate.getArity() != 11) return false;
		// The coordinate is inside when each of its eleven values lies in the closed interval of
		// the matching axis. The chain stops at the first failing comparison.
		if(		(f0 <= coordinate.getDimensionValue(0)) && (t0 >= coordinate.getDimensionValue(0)) &&
				(f1 <= coordinate.getDimensionValue(1)) && (t1 >= coordinate.getDimensionValue(1)) &&
				(f2 <= coordinate.getDimensionValue(2)) && (t2 >= coordinate.getDimensionValue(2)) &&
				(f3 <= coordinate.getDimensionValue(3)) && (t3 >= coordinate.getDimensionValue(3)) &&
				(f4 <= coordinate.getDimensionValue(4)) && (t4 >= coordinate.getDimensionValue(4)) &&
				(f5 <= coordinate.getDimensionValue(5)) && (t5 >= coordinate.getDimensionValue(5)) &&
				(f6 <= coordinate.getDimensionValue(6)) && (t6 >= coordinate.getDimensionValue(6)) &&
				(f7 <= coordinate.getDimensionValue(7)) && (t7 >= coordinate.getDimensionValue(7)) &&
				(f8 <= coordinate.getDimensionValue(8)) && (t8 >= coordinate.getDimensionValue(8)) &&
				(f9 <= coordinate.getDimensionValue(9)) && (t9 >= coordinate.getDimensionValue(9)) &&
				(f10 <= coordinate.getDimensionValue(10)) && (t10 >= coordinate.getDimensionValue(10))
				) return true;
		return false;
	}
	
	@Override
	public boolean contains(XCoordinate coord) {
		// Reads the coordinate's coords array directly instead of calling getDimensionValue, so
		// the argument must be a CoordinateImpl; any other XCoordinate implementation throws
		// ClassCastException here.
		CoordinateImpl coordinate = (CoordinateImpl)coord;
		if(coordinate.getArity() != 11) return false;
		if(		(f0 <= coordinate.coords[0]) && (t0 >= coordinate.coords[0]) &&
				(f1 <= coordinate.coords[1]) && (t1 >= coordinate.coords[1]) &&
				(f2 <= coordinate.coords[2]) && (t2 >= coordinate.coords[2]) &&
				(f3 <= coordinate.coords[3]) && (t3 >= coordinate.coords[3]) &&
				(f4 <= coordinate.coords[4]) && (t4 >= coordinate.coords[4]) &&
				(f5 <= coordinate.coords[5]) && (t5 >= coordinate.coords[5]) &&
				(f6 <= coordinate.coords[6]) && (t6 >= coordinate.coords[6]) &&
				(f7 <= coordinate.coords[7]) && (t7 >= coordinate.coords[7]) &&
				(f8 <= coordinate.coords[8]) && (t8 >= coordinate.coords[8]) &&
				(f9 <= coordinate.coords[9]) && (t9 >= coordinate.coords[9]) &&
				(f10 <= coordinate.coords[10]) && (t10 >= coordinate.coords[10])
				) return true;
		return false;
	}

    public boolean containsWhereSpecified(XCoordinate coord) {
        // Like contains, but Integer.MIN_VALUE acts as a wildcard: an axis is skipped when its
        // min, its max or the coordinate's value on it equals Integer.MIN_VALUE. Example: a
        // coordinate whose value on axis 3 is Integer.MIN_VALUE matches whatever axis 3 spans,
        // while axis 0 spanning [0..4] still rejects a value of 5 there. The argument must be a
        // CoordinateImpl.
        CoordinateImpl coordinate = (CoordinateImpl) coord;
        if (coordinate.getArity() != 11) {
            return false;
        }
        // Returns false only when all three values are specified and the coordinate falls outside
        // [min..max] on this axis. The same rule repeats for axes 1 to 10.
        if (f0 != Integer.MIN_VALUE && t0 != Integer.MIN_VALUE && coordinate.coords[0] != Integer.MIN_VALUE
            && (f0 > coordinate.coords[0] || t0 < coordinate.coords[0])) {
            return false;
        }
        if (f1 != Integer.MIN_VALUE && t1 != Integer.MIN_VALUE && coordinate.coords[1] != Integer.MIN_VALUE
            && (f1 > coordinate.coords[1] || t1 < coordinate.coords[1])) {
            return false;
        }
        if (f2 != Integer.MIN_VALUE && t2 != Integer.MIN_VALUE && coordinate.coords[2] != Integer.MIN_VALUE
            && (f2 > coordinate.coords[2] || t2 < coordinate.coords[2])) {
            return false;
        }
        if (f3 != Integer.MIN_VALUE && t3 != Integer.MIN_VALUE && coordinate.coords[3] != Integer.MIN_VALUE
            && (f3 > coordinate.coords[3] || t3 < coordinate.coords[3])) {
            return false;
        }
        if (f4 != Integer.MIN_VALUE && t4 != Integer.MIN_VALUE && coordinate.coords[4] != Integer.MIN_VALUE
            && (f4 > coordinate.coords[4] || t4 < coordinate.coords[4])) {
            return false;
        }
        if (f5 != Integer.MIN_VALUE && t5 != Integer.MIN_VALUE && coordinate.coords[5] != Integer.MIN_VALUE
            && (f5 > coordinate.coords[5] || t5 < coordinate.coords[5])) {
            return false;
        }
        if (f6 != Integer.MIN_VALUE && t6 != Integer.MIN_VALUE && coordinate.coords[6] != Integer.MIN_VALUE
            && (f6 > coordinate.coords[6] || t6 < coordinate.coords[6])) {
            return false;
        }
        if (f7 != Integer.MIN_VALUE && t7 != Integer.MIN_VALUE && coordinate.coords[7] != Integer.MIN_VALUE
            && (f7 > coordinate.coords[7] || t7 < coordinate.coords[7])) {
            return false;
        }
        if (f8 != Integer.MIN_VALUE && t8 != Integer.MIN_VALUE && coordinate.coords[8] != Integer.MIN_VALUE
            && (f8 > coordinate.coords[8] || t8 < coordinate.coords[8])) {
            return false;
        }
        if (f9 != Integer.MIN_VALUE && t9 != Integer.MIN_VALUE && coordinate.coords[9] != Integer.MIN_VALUE
            && (f9 > coordinate.coords[9] || t9 < coordinate.coords[9])) {
            return false;
        }
        if (f10 != Integer.MIN_VALUE && t10 != Integer.MIN_VALUE && coordinate.coords[10] != Integer.MIN_VALUE
            && (f10 > coordinate.coords[10] || t10 < coordinate.coords[10])) {
            return false;
        }
        // Reached only when no specified axis rejected the coordinate, so a coordinate that is
        // unspecified on all eleven axes counts as contained.
        return true;
    }
    public void copy(XRange o) {
        // Overwrites all twenty-two bounds of this range with those of the argument, which must be
        // a Range11. getSubRange uses it to load a reused range before trimming it.
        Range11 other = (Range11) o;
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
        f8 = other.f8;
        t8 = other.t8;
        f9 = other.f9;
        t9 = other.t9;
        f10 = other.f10;
        t10 = other.t10;
    }
    public List<XRange> subtract(XRange o) {
        // Collects the pieces from the two-argument subtract into a fresh list. Together the
        // pieces cover this range minus the argument, and the list is empty when the argument
        // covers this range entirely.
        List<XRange> list = CollectionUtilities.createArrayList();
        subtract(o, list);
        return list;
    }
    public void subtract(XRange o, Collection<? super XRange> result) {
        // Without overlap nothing is removed, and this instance itself, not a copy, goes into the
        // result. Later changes to this range therefore show through the result.
        if (!overlaps(o)) {
            result.add(this);
        } else {
            Range11 other = (Range11) o;
            Range11 temp;
            // slice starts as a copy of this range and is narrowed axis by axis to the part lying
            // inside other. Each piece cut away from it is a disjoint part of the difference.
            Range11 slice = clone();
            // Axis 0 needs cutting only when other starts after this range or ends before it. When
            // other covers axis 0 completely, slice is left as it is and no piece is produced.
            if (other.f0 > f0 || other.t0 < t0) {
                // Other sits strictly inside on this axis, so two pieces are cut: the part below
                // other's min and the part above other's max. Example: this [0..9] and other
                // [3..5] give the pieces [0..2] and [6..9], and slice keeps [3..5].
                if (other.f0 > f0 && other.t0 < t0) {
                    temp = slice.clone();
                    temp.t0 = other.f0 - 1;
                    result.add(temp);
                    temp = slice.clone();
                    temp.f0 = other.t0 + 1;
                    result.add(temp);
                    slice.f0 = other.f0;
                    slice.t0 = other.t0;
                } else if (other.f0 <= f0) {
                    temp = slice.clone();
                    temp.f0 = other.t0 + 1;
                    result.add(temp);
                    slice.t0 = other.t0;
                } else {
                    temp = slice.clone();
                    temp.t0 = other.f0 - 1;
                    result.add(temp);
                    slice.f0 = other.f0;
                }
            }
            // Axis 1 works on slice, which is already narrowed on axis 0, so pieces cut here
            // cannot overlap those from axis 0. Example with both axes [0..9] and other [3..5] on
            // both: axis 0 yields [0..2]x[0..9] and [6..9]x[0..9], then axis 1 yields
            // [3..5]x[0..2] and [3..5]x[6..9].
            if (other.f1 > f1 || other.t1 < t1) {
                if (other.f1 > f1 && other.t1 < t1) {
                    temp = slice.clone();
                    temp.t1 = other.f1 - 1;
                    result.add(temp);
                    temp = slice.clone();
                    temp.f1 = other.t1 + 1;
                    result.add(temp);
                    slice.f1 = other.f1;
                    slice.t1 = other.t1;
                } else if (other.f1 <= f1) {
                    temp = slice.clone();
                    temp.f1 = other.t1 + 1;
                    result.add(temp);
                    slice.t1 = other.t1;
                } else {
                    temp = slice.clone();
                    temp.t1 = other.f1 - 1;
                    result.add(temp);
                    slice.f1 = other.f1;
                }
            }
            // Each further axis repeats the same three cases on the narrowed slice. The number of
            // pieces grows by at most two per axis, so the result holds at most twenty-two pieces.
            if (other.f2 > f2 || other.t2 < t2) {
                if (other.f2 > f2 && other.t2 < t2) {
                    temp = slice.clone();
                    temp.t2 = other.f2 - 1;
                    result.add(temp);
                    temp = slice.clone();
                    temp.f2 = other.t2 + 1;
                    result.add(temp);
                    slice.f2 = other.f2;
                    slice.t2 = other.t2;
                } else if (other.f2 <= f2) {
                    temp = slice.clone();
                    temp.f2 = other.t2 + 1;
                    result.add(temp);
                    slice.t2 = other.t2;
                } else {
                    temp = slice.clone();
                    temp.t2 = other.f2 - 1;
                    result.add(temp);
                    slice.f2 = other.f2;
                }
            }
            if (other.f3 > f3 || other.t3 < t3) {
                if (other.f3 > f3 && other.t3 < t3) {
                    temp = slice.clone();
                    temp.t3 = other.f3 - 1;
                    result.add(temp);
                    temp = slice.clone();
                    temp.f3 = other.t3 + 1;
                    result.add(temp);
                    slice.f3 = other.f3;
                    slice.t3 = other.t3;
                } else if (other.f3 <= f3) {
                    temp = slice.clone();
                    temp.f3 = other.t3 + 1;
                    result.add(temp);
                    slice.t3 = other.t3;
                } else {
                    temp = slice.clone();
                    temp.t3 = other.f3 - 1;
                    result.add(temp);
                    slice.f3 = other.f3;
                }
            }
            if (other.f4 > f4 || other.t4 < t4) {
                if (other.f4 > f4 && other.t4 < t4) {
                    temp = slice.clone();
                    temp.t4 = other.f4 - 1;
                    result.add(temp);
                    temp = slice.clone();
                    temp.f4 = other.t4 + 1;
                    result.add(temp);
                    slice.f4 = other.f4;
                    slice.t4 = other.t4;
                } else if (other.f4 <= f4) {
                    temp = slice.clone();
                    temp.f4 = other.t4 + 1;
                    result.add(temp);
                    slice.t4 = other.t4;
                } else {
                    temp = slice.clone();
                    temp.t4 = other.f4 - 1;
                    result.add(temp);
                    slice.f4 = other.f4;
                }
            }
            if (other.f5 > f5 || other.t5 < t5) {
                if (other.f5 > f5 && other.t5 < t5) {
                    temp = slice.clone();
                    temp.t5 = other.f5 - 1;
                    result.add(temp);
                    temp = slice.clone();
                    temp.f5 = other.t5 + 1;
                    result.add(temp);
                    slice.f5 = other.f5;
                    slice.t5 = other.t5;
                } else if (other.f5 <= f5) {
                    temp = slice.clone();
                    temp.f5 = other.t5 + 1;
                    result.add(temp);
                    slice.t5 = other.t5;
                } else {
                    temp = slice.clone();
                    temp.t5 = other.f5 - 1;
                    result.add(temp);
                    slice.f5 = other.f5;
                }
            }
            if (other.f6 > f6 || other.t6 < t6) {
                if (other.f6 > f6 && other.t6 < t6) {
                    temp = slice.clone();
                    temp.t6 = other.f6 - 1;
                    result.add(temp);
                    temp = slice.clone();
                    temp.f6 = other.t6 + 1;
                    result.add(temp);
                    slice.f6 = other.f6;
                    slice.t6 = other.t6;
                } else if (other.f6 <= f6) {
                    temp = slice.clone();
                    temp.f6 = other.t6 + 1;
                    result.add(temp);
                    slice.t6 = other.t6;
                } else {
                    temp = slice.clone();
                    temp.t6 = other.f6 - 1;
                    result.add(temp);
                    slice.f6 = other.f6;
                }
            }
            if (other.f7 > f7 || other.t7 < t7) {
                if (other.f7 > f7 && other.t7 < t7) {
                    temp = slice.clone();
                    temp.t7 = other.f7 - 1;
                    result.add(temp);
                    temp = slice.clone();
                    temp.f7 = other.t7 + 1;
                    result.add(temp);
                    slice.f7 = other.f7;
                    slice.t7 = other.t7;
                } else if (other.f7 <= f7) {
                    temp = slice.clone();
                    temp.f7 = other.t7 + 1;
                    result.add(temp);
                    slice.t7 = other.t7;
                } else {
                    temp = slice.clone();
                    temp.t7 = other.f7 - 1;
                    result.add(temp);
                    slice.f7 = other.f7;
                }
            }
            if (other.f8 > f8 || other.t8 < t8) {
                if (other.f8 > f8 && other.t8 < t8) {
                    temp = slice.clone();
                    temp.t8 = other.f8 - 1;
                    result.add(temp);
                    temp = slice.clone();
                    temp.f8 = other.t8 + 1;
                    result.add(temp);
                    slice.f8 = other.f8;
                    slice.t8 = other.t8;
                } else if (other.f8 <= f8) {
                    temp = slice.clone();
                    temp.f8 = other.t8 + 1;
                    result.add(temp);
                    slice.t8 = other.t8;
                } else {
                    temp = slice.clone();
                    temp.t8 = other.f8 - 1;
                    result.add(temp);
                    slice.f8 = other.f8;
                }
            }
            if (other.f9 > f9 || other.t9 < t9) {
                if (other.f9 > f9 && other.t9 < t9) {
                    temp = slice.clone();
                    temp.t9 = other.f9 - 1;
                    result.add(temp);
                    temp = slice.clone();
                    temp.f9 = other.t9 + 1;
                    result.add(temp);
                    slice.f9 = other.f9;
                    slice.t9 = other.t9;
                } else if (other.f9 <= f9) {
                    temp = slice.clone();
                    temp.f9 = other.t9 + 1;
                    result.add(temp);
                    slice.t9 = other.t9;
                } else {
                    temp = slice.clone();
                    temp.t9 = other.f9 - 1;
                    result.add(temp);
                    slice.f9 = other.f9;
                }
            }
            // Last axis. Once this cut is done, slice equals the intersection of the two ranges.
            // It is never added, because it is exactly the part being removed.
            if (other.f10 > f10 || other.t10 < t10) {
                if (other.f10 > f10 && other.t10 < t10) {
                    temp = slice.clone();
                    temp.t10 = other.f10 - 1;
                    result.add(temp);
                    temp = slice.clone();
                    temp.f10 = other.t10 + 1;
                    result.add(temp);
                    slice.f10 = other.f10;
                    slice.t10 = other.t10;
                } else if (other.f10 <= f10) {
                    temp = slice.clone();
                    temp.f10 = other.t10 + 1;
                    result.add(temp);
                    slice.t10 = other.t10;
                } else {
                    temp = slice.clone();
                    temp.t10 = other.f10 - 1;
                    result.add(temp);
                    slice.f10 = other.f10;
                }
            }
        }
    }
    public AbstractRange intersectionRange(XRange o) {
        // Returns null when the ranges share no cell, so callers must check for null before using
        // the result.
        if (!overlaps(o)) {
            return null;
        }
        Range11 other = (Range11) o;
        Range11 result = new Range11();
        // Each min is the larger of the two mins and each max the smaller of the two maxes.
        // Example on axis 0: [2..8] and [5..12] give [5..8]. The overlap test above ensures min <=
        // max on every axis of the result.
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
        result.f8 = f8 >= other.f8 ? f8 : other.f8;
        result.t8 = t8 <= other.t8 ? t8 : other.t8;
        result.f9 = f9 >= other.f9 ? f9 : other.f9;
        result.t9 = t9 <= other.t9 ? t9 : other.t9;
        result.f10 = f10 >= other.f10 ? f10 : other.f10;
        result.t10 = t10 <= other.t10 ? t10 : other.t10;
        // The result is a new Range11, and neither input is changed.
        return result;
    }
    public int linearizedFromIndexIn(XCoordinate size) {
        CoordinateImpl s = (CoordinateImpl) size;
        // Nested form of the row-major index, with axis 0 varying fastest: f0 + s0*(f1 + s1*(f2 +
        // ...)). Example with sizes 4 and 3 on axes 0 and 1 and every other min 0: mins (1, 2)
        // give 1 + 4*(2 + 3*0) = 9. The arithmetic is done in int, which wraps past its range.
        // size must be a CoordinateImpl.
        return f0 + s.coords[0] * (
               f1 + s.coords[1] * (
               f2 + s.coords[2] * (
               f3 + s.coords[3] * (
               f4 + s.coords[4] * (
               f5 + s.coords[5] * (
               f6 + s.coords[6] * (
               f7 + s.coords[7] * (
               f8 + s.coords[8] * (
               f9 + s.coords[9] * (
               f10 ))))))))));
    }
    public int linearizedToIndexIn(XCoordinate size) {
        CoordinateImpl s = (CoordinateImpl) size;
        // The same linearization applied to the max corner. The from and to indices bound the
        // linear indices of the box, but not every index between them belongs to the box unless it
        // spans the whole size on the lower axes.
        return t0 + s.coords[0] * (
               t1 + s.coords[1] * (
               t2 + s.coords[2] * (
               t3 + s.coords[3] * (
               t4 + s.coords[4] * (
               t5 + s.coords[5] * (
               t6 + s.coords[6] * (
               t7 + s.coords[7] * (
               t8 + s.coords[8] * (
               t9 + s.coords[9] * (
               t10 ))))))))));
    }
    public int hashCode() {
        // Folds the twenty-two bounds in field order with the usual multiply-by-31 chaining, so
        // ranges that equals judges the same get the same hash. Overflow in int simply wraps.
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
        result = prime * result + f8;
        result = prime * result + t8;
        result = prime * result + f9;
        result = prime * result + t9;
        result = prime * result + f10;
        result = prime * result + t10;
        return result;
    }

/*
 * implementation of range in 11 dimensions
 *
 */


    public boolean equals(Object obj) {
        // The same object is equal to itself, so the field comparison is skipped.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Compares runtime classes exactly, so an instance of a subclass never equals a plain
        // Range11, even with identical bounds.
        if (getClass() != obj.getClass())
            return false;
        Range11 other = (Range11) obj;
        // All twenty-two bounds must match. They are checked in field order, and the check stops
        // at the first difference.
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
        if (f8 != other.f8)
            return false;
        if (t8 != other.t8)
            return false;
        if (f9 != other.f9)
            return false;
        if (t9 != other.t9)
            return false;
        if (f10 != other.f10)
            return false;
        if (t10 != other.t10)
            return false;
        return true;
    }


    /* (non-Javadoc)
     * @see AbstractRange#getSubRange(XCoordinate, XCoordinate, XRange.Mutable)
     */
    public XRange.Mutable getSubRange(XCoordinate from, XCoordinate to, XRange.Mutable reuse) {
        // from and to hold offsets relative to this range's min corner, not absolute coordinates,
        // and both must be CoordinateImpl instances.
        CoordinateImpl fromC = (CoordinateImpl) from;
        CoordinateImpl toC = (CoordinateImpl) to;

        Range11 rv = null;
        // Without a reuse target the result is a fresh clone. With one, this range's bounds are
        // copied into it and it is returned, so the caller's object is overwritten. reuse must be
        // a Range11.
        if (reuse == null)
            rv = clone();
        else {
            rv = (Range11) reuse;
            rv.copy(this);
        }
        int f;

        f = fromC.coords[0];
        // An offset of Integer.MIN_VALUE, or any negative offset, leaves this bound as copied from
        // this range. Otherwise the new min is this min plus the offset, capped at this max.
        // Example: axis 0 spanning [10..20] with a from offset of 3 gives a min of 13, and an
        // offset of 50 gives 20.
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.f0 = (f0 + f);
            // The cap keeps the new min from passing this range's max, so an oversized offset
            // yields the top cell of the axis rather than a bound outside this range.
            if (rv.f0 > t0)
                rv.f0 = t0;
        }

        f = toC.coords[0];
        // The upper bound is also measured from this range's min, not its max, and is capped at
        // this max. Example: axis 0 spanning [10..20] with a to offset of 4 gives a max of 14, and
        // 50 gives 20.
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.t0 = (f0 + f);
            if (rv.t0 > t0)
                rv.t0 = t0;
        }

        f = fromC.coords[1];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.f1 = (f1 + f);
            if (rv.f1 > t1)
                rv.f1 = t1;
        }

        f = toC.coords[1];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.t1 = (f1 + f);
            if (rv.t1 > t1)
                rv.t1 = t1;
        }

        f = fromC.coords[2];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.f2 = (f2 + f);
            if (rv.f2 > t2)
                rv.f2 = t2;
        }

        f = toC.coords[2];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.t2 = (f2 + f);
            if (rv.t2 > t2)
                rv.t2 = t2;
        }

        f = fromC.coords[3];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.f3 = (f3 + f);
            if (rv.f3 > t3)
                rv.f3 = t3;
        }

        f = toC.coords[3];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.t3 = (f3 + f);
            if (rv.t3 > t3)
                rv.t3 = t3;
        }

        f = fromC.coords[4];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.f4 = (f4 + f);
            if (rv.f4 > t4)
                rv.f4 = t4;
        }

        f = toC.coords[4];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.t4 = (f4 + f);
            if (rv.t4 > t4)
                rv.t4 = t4;
        }

        f = fromC.coords[5];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.f5 = (f5 + f);
            if (rv.f5 > t5)
                rv.f5 = t5;
        }

        f = toC.coords[5];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.t5 = (f5 + f);
            if (rv.t5 > t5)
                rv.t5 = t5;
        }

        f = fromC.coords[6];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.f6 = (f6 + f);
            if (rv.f6 > t6)
                rv.f6 = t6;
        }

        f = toC.coords[6];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.t6 = (f6 + f);
            if (rv.t6 > t6)
                rv.t6 = t6;
        }

        f = fromC.coords[7];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.f7 = (f7 + f);
            if (rv.f7 > t7)
                rv.f7 = t7;
        }

        f = toC.coords[7];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.t7 = (f7 + f);
            if (rv.t7 > t7)
                rv.t7 = t7;
        }

        f = fromC.coords[8];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.f8 = (f8 + f);
            if (rv.f8 > t8)
                rv.f8 = t8;
        }

        f = toC.coords[8];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.t8 = (f8 + f);
            if (rv.t8 > t8)
                rv.t8 = t8;
        }

        f = fromC.coords[9];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.f9 = (f9 + f);
            if (rv.f9 > t9)
                rv.f9 = t9;
        }

        f = toC.coords[9];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.t9 = (f9 + f);
            if (rv.t9 > t9)
                rv.t9 = t9;
        }

        f = fromC.coords[10];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.f10 = (f10 + f);
            if (rv.f10 > t10)
                rv.f10 = t10;
        }

        f = toC.coords[10];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.t10 = (f10 + f);
            if (rv.t10 > t10)
                rv.t10 = t10;
        }

        // An axis can come back inverted when its from offset exceeds its to offset. Example: from
        // 8 and to 2 on [10..20] give [18..12].
        return rv;
    }

    /* (non-Javadoc)
     * @see AbstractRange#getSize(int)
     */
    public int getSize(int dimension) {
        // Cell count on one axis: max minus min plus one. A single-cell axis gives 1, and an
        // inverted one gives zero or less. Axes outside 0 to 10 throw InvalidIndexException.
        switch (dimension) {
        case 0:
            return t0-f0+1;
        case 1:
            return t1-f1+1;
        case 2:
            return t2-f2+1;
        case 3:
            return t3-f3+1;
        case 4:
            return t4-f4+1;
        case 5:
            return t5-f5+1;
        case 6:
            return t6-f6+1;
        case 7:
            return t7-f7+1;
        case 8:
            return t8-f8+1;
        case 9:
            return t9-f9+1;
        case 10:
            return t10-f10+1;
        default:
            throw new InvalidIndexException(dimension, 10);
        }
    }

    /* (non-Javadoc)
     * @see AbstractRange#isSingle()
     */
    public boolean isSingle() {
        // True when every axis spans exactly one cell, so the range names a single coordinate.
        // makeSingleton produces this state.
        return f0 == t0 &&
        f1 == t1 &&
        f2 == t2 &&
        f3 == t3 &&
        f4 == t4 &&
        f5 == t5 &&
        f6 == t6 &&
        f7 == t7 &&
        f8 == t8 &&
        f9 == t9 &&
        f10 == t10;
    }

    /* (non-Javadoc)
     * @see AbstractRange#unionRange(XRange)
     */
    public AbstractRange unionRange(XRange other) {
        // Builds the bounding box of both ranges on a clone, so unlike accomodate it leaves this
        // range unchanged. The argument must be a Range11.
        Range11 rv = clone();
        Range11 o = (Range11) other;
        if (o.f0 < f0)
            rv.f0 = o.f0;
        if (o.t0 > t0)
            rv.t0 = o.t0;
        if (o.f1 < f1)
            rv.f1 = o.f1;
        if (o.t1 > t1)
            rv.t1 = o.t1;
        if (o.f2 < f2)
            rv.f2 = o.f2;
        if (o.t2 > t2)
            rv.t2 = o.t2;
        if (o.f3 < f3)
            rv.f3 = o.f3;
        if (o.t3 > t3)
            rv.t3 = o.t3;
        if (o.f4 < f4)
            rv.f4 = o.f4;
        if (o.t4 > t4)
            rv.t4 = o.t4;
        if (o.f5 < f5)
            rv.f5 = o.f5;
        if (o.t5 > t5)
            rv.t5 = o.t5;
        if (o.f6 < f6)
            rv.f6 = o.f6;
        if (o.t6 > t6)
            rv.t6 = o.t6;
        if (o.f7 < f7)
            rv.f7 = o.f7;
        if (o.t7 > t7)
            rv.t7 = o.t7;
        if (o.f8 < f8)
            rv.f8 = o.f8;
        if (o.t8 > t8)
            rv.t8 = o.t8;
        if (o.f9 < f9)
            rv.f9 = o.f9;
        if (o.t9 > t9)
            rv.t9 = o.t9;
        if (o.f10 < f10)
            rv.f10 = o.f10;
        if (o.t10 > t10)
            rv.t10 = o.t10;
        return rv;
    }

    /* (non-Javadoc)
     * @see AbstractRange#getSlice(XCoordinate, XCoordinate.Mutable)
     */
    public XCoordinate.Mutable getSlice(XCoordinate original, XCoordinate.Mutable reuse) {
        CoordinateImpl s = null;
        // A supplied reuse coordinate is overwritten and returned; otherwise a new
        // eleven-dimensional CoordinateImpl is made. Either way the target must be a
        // CoordinateImpl.
        if (reuse != null) {
            s = (CoordinateImpl) reuse;

        } else
            s = new CoordinateImpl(11);

        CoordinateImpl o = (CoordinateImpl) original;
        // A reused coordinate of a different arity is resized to 11 before its coords are written,
        // so indices 0 through 10 exist.
        if (s.getArity() != 11)
            s.setArity(11);
        // Each value becomes its offset from this range's min on that axis, the inverse of
        // getLocation. Example: axis 0 spanning [10..20] maps an original value of 13 to 3. Values
        // outside the range give offsets below zero or beyond the size, because nothing is
        // clamped.
        s.coords[0] = o.coords[0] - f0;
        s.coords[1] = o.coords[1] - f1;
        s.coords[2] = o.coords[2] - f2;
        s.coords[3] = o.coords[3] - f3;
        s.coords[4] = o.coords[4] - f4;
        s.coords[5] = o.coords[5] - f5;
        s.coords[6] = o.coords[6] - f6;
        s.coords[7] = o.coords[7] - f7;
        s.coords[8] = o.coords[8] - f8;
        s.coords[9] = o.coords[9] - f9;
        s.coords[10] = o.coords[10] - f10;
        return s;
    }

    /* (non-Javadoc)
     * @see AbstractRange#getLocation(XCoordinate, XCoordinate.Mutable)
     */
    public XCoordinate.Mutable getLocation(XCoordinate sliceCoordinate, XCoordinate.Mutable reuse) {
        CoordinateImpl s = null;
        if (reuse != null) {
            s = (CoordinateImpl) reuse;

        } else
            s = new CoordinateImpl(11);

        CoordinateImpl o = (CoordinateImpl) sliceCoordinate;
        if (s.getArity() != 11)
            s.setArity(11);
        // Adds this range's min to each slice offset, undoing getSlice. Example: axis 0 starting
        // at 10 maps offset 3 back to 13. The same reuse and arity handling applies as in
        // getSlice.
        s.coords[0] = f0 + o.coords[0];
        s.coords[1] = f1 + o.coords[1];
        s.coords[2] = f2 + o.coords[2];
        s.coords[3] = f3 + o.coords[3];
        s.coords[4] = f4 + o.coords[4];
        s.coords[5] = f5 + o.coords[5];
        s.coords[6] = f6 + o.coords[6];
        s.coords[7] = f7 + o.coords[7];
        s.coords[8] = f8 + o.coords[8];
        s.coords[9] = f9 + o.coords[9];
        s.coords[10] = f10 + o.coords[10];
        return s;
    }

    /* (non-Javadoc)
     * @see AbstractRange#makeSingleton()
     */
    public void makeSingleton() {
        // Collapses every axis onto its min, leaving the min corner as the only cell. Afterwards
        // isSingle returns true and getVolume returns 1.
        t0 = f0;
        t1 = f1;
        t2 = f2;
        t3 = f3;
        t4 = f4;
        t5 = f5;
        t6 = f6;
        t7 = f7;
        t8 = f8;
        t9 = f9;
        t10 = f10;
    }

    /* (non-Javadoc)
     * @see AbstractRange#setRange(int, int, int)
     */
    public void setRange(int dim, int from, int to) {
        // Sets both bounds of one axis without ordering them. This switch has no default case, so
        // an axis outside 0 to 10 changes nothing and throws nothing, unlike setMin and setMax.
        switch (dim) {
        case 0:
            f0 = from;

            t0 = to;
            break;
        case 1:
            f1 = from;

            t1 = to;
            break;
        case 2:
            f2 = from;

            t2 = to;
            break;
        case 3:
            f3 = from;

            t3 = to;
            break;
        case 4:
            f4 = from;

            t4 = to;
            break;
        case 5:
            f5 = from;

            t5 = to;
            break;
        case 6:
            f6 = from;

            t6 = to;
            break;
        case 7:
            f7 = from;

            t7 = to;
            break;
        case 8:
            f8 = from;

            t8 = to;
            break;
        case 9:
            f9 = from;

            t9 = to;
            break;
        case 10:
            f10 = from;

            t10 = to;
            break;
        }

    }

    /* (non-Javadoc)
     * @see AbstractRange#isLegal()
     */
    public boolean isLegal() {
        // True when no axis is inverted. An axis with min equal to max is legal as a single cell.
        return f0 <= t0 &&
        f1 <= t1 &&
        f2 <= t2 &&
        f3 <= t3 &&
        f4 <= t4 &&
        f5 <= t5 &&
        f6 <= t6 &&
        f7 <= t7 &&
        f8 <= t8 &&
        f9 <= t9 &&
        f10 <= t10;
    }

    /* (non-Javadoc)
     * @see AbstractRange#isLegal(int)
     */
    public boolean isLegal(int dim) {
        // Checks one axis only. Axes outside 0 to 10 throw InvalidIndexException.
        switch (dim) {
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
        case 8:
            return f8 <= t8;
        case 9:
            return f9 <= t9;
        case 10:
            return f10 <= t10;
        default:
            throw new InvalidIndexException(dim, 10);
        }
    }

    /* (non-Javadoc)
     * @see AbstractRange#isLegalAndPositive()
     */
    public boolean isLegalAndPositive() {
        // Adds a lower limit of zero to isLegal: each min must be zero or more. Zero is accepted,
        // and a range starting at -1 on any axis fails.
        return f0 >= 0 && f0 <= t0 &&
        f1 >= 0 && f1 <= t1 &&
        f2 >= 0 && f2 <= t2 &&
        f3 >= 0 && f3 <= t3 &&
        f4 >= 0 && f4 <= t4 &&
        f5 >= 0 && f5 <= t5 &&
        f6 >= 0 && f6 <= t6 &&
        f7 >= 0 && f7 <= t7 &&
        f8 >= 0 && f8 <= t8 &&
        f9 >= 0 && f9 <= t9 &&
        f10 >= 0 && f10 <= t10;
    }

    /* (non-Javadoc)
     * @see AbstractRange#split()
     */
    public List<? extends XRange> split() {
        // A range whose volume is below 2 cannot be halved and comes back as a one-element list
        // holding a clone.
        if (getVolume() < 2)
            return Collections.singletonList(clone());
        List<Range11> rv = new ArrayList<Range11>();
        // Both halves start as clones, so every axis other than the cut one keeps this range's
        // bounds, and this range itself is unchanged.
        rv.add(clone());
        rv.add(clone());
        int midpoint;
        int span;

        // Axes are tried from 0 upward, and only the first one spanning more than one cell is cut.
        // A later axis is consulted only when each earlier axis is a single cell.
        span = t0 - f0;
        if (span > 0) {
            // The midpoint rounds toward the min, so an odd cell count puts the extra cell in the
            // lower half. Example: [0..4] has span 4 and midpoint 2, giving [0..2] and [3..4];
            // [0..5] gives [0..2] and [3..5].
            midpoint = f0 + (t0 - f0) / 2;
            rv.get(0).t0 = midpoint;
            rv.get(1).f0 = midpoint + 1;
            return rv;
        }

        // Reached only when axis 0 is a single cell; the same halving then applies to axis 1.
        span = t1 - f1;
        if (span > 0) {
            midpoint = f1 + (t1 - f1) / 2;
            rv.get(0).t1 = midpoint;
            rv.get(1).f1 = midpoint + 1;
            return rv;
        }

        span = t2 - f2;
        if (span > 0) {
            midpoint = f2 + (t2 - f2) / 2;
            rv.get(0).t2 = midpoint;
            rv.get(1).f2 = midpoint + 1;
            return rv;
        }

        span = t3 - f3;
        if (span > 0) {
            midpoint = f3 + (t3 - f3) / 2;
            rv.get(0).t3 = midpoint;
            rv.get(1).f3 = midpoint + 1;
            return rv;
        }

        span = t4 - f4;
        if (span > 0) {
            midpoint = f4 + (t4 - f4) / 2;
            rv.get(0).t4 = midpoint;
            rv.get(1).f4 = midpoint + 1;
            return rv;
        }

        span = t5 - f5;
        if (span > 0) {
            midpoint = f5 + (t5 - f5) / 2;
            rv.get(0).t5 = midpoint;
            rv.get(1).f5 = midpoint + 1;
            return rv;
        }

        span = t6 - f6;
        if (span > 0) {
            midpoint = f6 + (t6 - f6) / 2;
            rv.get(0).t6 = midpoint;
            rv.get(1).f6 = midpoint + 1;
            return rv;
        }

        span = t7 - f7;
        if (span > 0) {
            midpoint = f7 + (t7 - f7) / 2;
            rv.get(0).t7 = midpoint;
            rv.get(1).f7 = midpoint + 1;
            return rv;
        }

        span = t8 - f8;
        if (span > 0) {
            midpoint = f8 + (t8 - f8) / 2;
            rv.get(0).t8 = midpoint;
            rv.get(1).f8 = midpoint + 1;
            return rv;
        }

        span = t9 - f9;
        if (span > 0) {
            midpoint = f9 + (t9 - f9) / 2;
            rv.get(0).t9 = midpoint;
            rv.get(1).f9 = midpoint + 1;
            return rv;
        }

        span = t10 - f10;
        if (span > 0) {
            midpoint = f10 + (t10 - f10) / 2;
            rv.get(0).t10 = midpoint;
            rv.get(1).f10 = midpoint + 1;
            return rv;
        }
        return Collections.emptyList();
    }

    public SubxIterator<XCoordinate> iterator() {
        // Forward iteration in the default nesting order, where axis 0 varies fastest. A null
        // order selects the identity iterators further down.
        return iterator((XIndexMap) null, false);
    }

    public SubxIterator<XCoordinate> iterator(boolean backwards) {
        // Same default nesting order, walking forward from the min corner or backward from the max
        // corner depending on the flag.
        return iterator((XIndexMap) null, backwards);
    }

    public SubxIterator<XCoordinate> iterator(XIndexMap order) {
        // Forward walk in the nesting order given by order. A null or identity order falls back to
        // axis 0 varying fastest.
        return iterator(order, false);
    }


	@Override
	public SubxIterator<XCoordinate> iterator(final XIndexMap order,
			final boolean backwards) {

		// A non-identity order selects the switch-driven iterators. A null or identity order skips
		// this block and reaches the nested-if iterators below, which need no per-level switch.
		if ((order != null) && !order.isIdentity()) {
			// Dimension visited at each nesting level, innermost first.
			final int nxDim0 = order.mapTo(0);
			final int nxDim1 = order.mapTo(1);
			final int nxDim2 = order.mapTo(2);
			final int nxDim3 = order.mapTo(3);
			final int nxDim4 = order.mapTo(4);
			final int nxDim5 = order.mapTo(5);
			final int nxDim6 = order.mapTo(6);
			final int nxDim7 = order.mapTo(7);
			final int nxDim8 = order.mapTo(8);
			final int nxDim9 = order.mapTo(9);
			// The eleven levels are read from order once, here. The iterators capture these final
			// values, so later changes to order do not affect an iterator already made.
			final int nxDim10 = order.mapTo(10);

			//Iteration beginning with the greatest index in each
			// dimension, and
			//proceeding in reverse (backwards) order.
			if (backwards) {
				// Backward walk in the chosen order. It starts at the max corner and counts each
				// level down, wrapping a level back to its max when it passes its min.
				return new SubxIterator<XCoordinate>(){
					// The current coordinate, null until the first call to next. The same object
					// is returned by each later call and changed in place. A caller that keeps a
					// result must copy it, and changing it alters where the walk continues.
					CoordinateImpl value = null;

					public boolean hasNext() {
					if (value == null)
					return (getVolume() > 0L);
					// Before the first call, there is a next element when the volume is positive.
					// After that, the walk ends only when each coordinate has reached its min.
					// That is the min corner, the last cell visited in any nesting order that maps
					// the levels onto the eleven axes one to one.
					return (value.coords[0] > f0 || value.coords[1] > f1 || value.coords[2] > f2 || value.coords[3] > f3 || value.coords[4] > f4 || value.coords[5] > f5 || value.coords[6] > f6 || value.coords[7] > f7 || value.coords[8] > f8 || value.coords[9] > f9 || value.coords[10] > f10);
					}

					@SuppressWarnings("fallthrough")
					public XCoordinate next() {
					// The first call creates the coordinate and returns the max corner without
					// stepping. An empty range throws NoSuchElementException instead.
					if (value == null) {
						if (getVolume() <= 0L)
							throw new NoSuchElementException("Empty range");

						// The factory's mutable coordinate is cast to CoordinateImpl so its coords
						// array can be written directly, so the factory must hand back that class.
						value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
						// Assign the last coordinate (in each dimension) in
						// the range.
						value.coords[0] = t0;
						value.coords[1] = t1;
						value.coords[2] = t2;
						value.coords[3] = t3;
						value.coords[4] = t4;
						value.coords[5] = t5;
						value.coords[6] = t6;
						value.coords[7] = t7;
						value.coords[8] = t8;
						value.coords[9] = t9;
						value.coords[10] = t10;
						return value;
					}

					// Innermost level, whose axis moves on every call. Above its min the axis is
					// decremented and the coordinate returned; at its min it wraps to its max, and
					// break passes control to the next level's switch. Example with axis 4 at this
					// level spanning [2..3]: 3 becomes 2 and returns, then 2 wraps to 3 and level
					// 1 decides.
					switch (nxDim0) {
					case 0  :
                       if (value.coords[0] == f0) {
                           value.coords[0] = t0;
                           break;
                       }
                       else {
                           value.coords[0]--;
                           return (value);
                       }
                    case 1:
                       if (value.coords[1] == f1) {
                           value.coords[1] = t1;
                           break;
                       }
                       else {
                           value.coords[1]--;
                           return (value);
                       }
                    case 2:
                       if (value.coords[2] == f2) {
                           value.coords[2] = t2;
                           break;
                       }
                       else {
                           value.coords[2]--;
                           return (value);
                       }
                    case 3:
                       if (value.coords[3] == f3) {
                           value.coords[3] = t3;
                           break;
                       }
                       else {
                           value.coords[3]--;
                           return (value);
                       }
                    case 4:
                       if (value.coords[4] == f4) {
                           value.coords[4] = t4;
                           break;
                       }
                       else {
                           value.coords[4]--;
                           return (value);
                       }
                    case 5:
                       if (value.coords[5] == f5) {
                           value.coords[5] = t5;
                           break;
                       }
                       else {
                           value.coords[5]--;
                           return (value);
                       }
                    case 6:
                       if (value.coords[6] == f6) {
                           value.coords[6] = t6;
                           break;
                       }
                       else {
                           value.coords[6]--;
                           return (value);
                       }
                    case 7:
                       if (value.coords[7] == f7) {
                           value.coords[7] = t7;
                           break;
                       }
                       else {
                           value.coords[7]--;
                           return (value);
                       }
                    case 8:
                       if (value.coords[8] == f8) {
                           value.coords[8] = t8;
                           break;
                       }
                       else {
                           value.coords[8]--;
                           return (value);
                       }
                    case 9:
                       if (value.coords[9] == f9) {
                           value.coords[9] = t9;
                           break;
                       }
                       else {
                           value.coords[9]--;
                           return (value);
                       }
                    case 10:
                       if (value.coords[10] == f10) {
                           value.coords[10] = t10;
                           break;
                       }
                       else {
                           value.coords[10]--;
                           return (value);
                       }

					}

					// Level 1 runs only when level 0 wrapped, so its axis steps once per full pass
					// of the innermost axis. A single-cell axis here wraps at once, since its min
					// and max are equal, and hands the decision on to level 2.
					switch (nxDim1) {
					case 0  :
                       if (value.coords[0] == f0) {
                           value.coords[0] = t0;
                           break;
                       }
                       else {
                           value.coords[0]--;
                           return (value);
                       }
                    case 1:
                       if (value.coords[1] == f1) {
                           value.coords[1] = t1;
                           break;
                       }
                       else {
                           value.coords[1]--;
                           return (value);
                       }
                    case 2:
                       if (value.coords[2] == f2) {
                           value.coords[2] = t2;
                           break;
                       }
                       else {
                           value.coords[2]--;
                           return (value);
                       }
                    case 3:
                       if (value.coords[3] == f3) {
                           value.coords[3] = t3;
                           break;
                       }
                       else {
                           value.coords[3]--;
                           return (value);
                       }
                    case 4:
                       if (value.coords[4] == f4) {
                           value.coords[4] = t4;
                           break;
                       }
                       else {
                           value.coords[4]--;
                           return (value);
                       }
                    case 5:
                       if (value.coords[5] == f5) {
                           value.coords[5] = t5;
                           break;
                       }
                       else {
                           value.coords[5]--;
                           return (value);
                       }
                    case 6:
                       if (value.coords[6] == f6) {
                           value.coords[6] = t6;
                           break;
                       }
                       else {
                           value.coords[6]--;
                           return (value);
                       }
                    case 7:
                       if (value.coords[7] == f7) {
                           value.coords[7] = t7;
                           break;
                       }
                       else {
                           value.coords[7]--;
                           return (value);
                       }
                    case 8:
                       if (value.coords[8] == f8) {
                           value.coords[8] = t8;
                           break;
                       }
                       else {
                           value.coords[8]--;
                           return (value);
                       }
                    case 9:
                       if (value.coords[9] == f9) {
                           value.coords[9] = t9;
                           break;
                       }
                       else {
                           value.coords[9]--;
                           return (value);
                       }
                    case 10:
                       if (value.coords[10] == f10) {
                           value.coords[10] = t10;
                           break;
                       }
                       else {
                           value.coords[10]--;
                           return (value);
                       }

					}

					// Level 2 runs only when levels 0 and 1 both wrapped. Example with levels 0
					// and 1 on axes spanning 2 and 3 cells: this level's axis steps once every 6
					// cells.
					switch (nxDim2) {
					case 0  :
                       if (value.coords[0] == f0) {
                           value.coords[0] = t0;
                           break;
                       }
                       else {
                           value.coords[0]--;
                           return (value);
                       }
                    case 1:
                       if (value.coords[1] == f1) {
                           value.coords[1] = t1;
                           break;
                       }
                       else {
                           value.coords[1]--;
                           return (value);
                       }
                    case 2:
                       if (value.coords[2] == f2) {
                           value.coords[2] = t2;
                           break;
                       }
                       else {
                           value.coords[2]--;
                           return (value);
                       }
                    case 3:
                       if (value.coords[3] == f3) {
                           value.coords[3] = t3;
                           break;
                       }
                       else {
                           value.coords[3]--;
                           return (value);
                       }
                    case 4:
                       if (value.coords[4] == f4) {
                           value.coords[4] = t4;
                           break;
                       }
                       else {
                           value.coords[4]--;
                           return (value);
                       }
                    case 5:
                       if (value.coords[5] == f5) {
                           value.coords[5] = t5;
                           break;
                       }
                       else {
                           value.coords[5]--;
                           return (value);
                       }
                    case 6:
                       if (value.coords[6] == f6) {
                           value.coords[6] = t6;
                           break;
                       }
                       else {
                           value.coords[6]--;
                           return (value);
                       }
                    case 7:
                       if (value.coords[7] == f7) {
                           value.coords[7] = t7;
                           break;
                       }
                       else {
                           value.coords[7]--;
                           return (value);
                       }
                    case 8:
                       if (value.coords[8] == f8) {
                           value.coords[8] = t8;
                           break;
                       }
                       else {
                           value.coords[8]--;
                           return (value);
                       }
                    case 9:
                       if (value.coords[9] == f9) {
                           value.coords[9] = t9;
                           break;
                       }
                       else {
                           value.coords[9]--;
                           return (value);
                       }
                    case 10:
                       if (value.coords[10] == f10) {
                           value.coords[10] = t10;
                           break;
                       }
                       else {
                           value.coords[10]--;
                           return (value);
                       }

					}

					// Level 3 is reached when all three inner levels wrapped. The carry moves
					// outward the same way a borrow ripples through the digits of a mixed-radix
					// counter counting down.
					switch (nxDim3) {
					case 0  :
                       if (value.coords[0] == f0) {
                           value.coords[0] = t0;
                           break;
                       }
                       else {
                           value.coords[0]--;
                           return (value);
                       }
                    case 1:
                       if (value.coords[1] == f1) {
                           value.coords[1] = t1;
                           break;
                       }
                       else {
                           value.coords[1]--;
                           return (value);
                       }
                    case 2:
                       if (value.coords[2] == f2) {
                           value.coords[2] = t2;
                           break;
                       }
                       else {
                           value.coords[2]--;
                           return (value);
                       }
                    case 3:
                       if (value.coords[3] == f3) {
                           value.coords[3] = t3;
                           break;
                       }
                       else {
                           value.coords[3]--;
                           return (value);
                       }
                    case 4:
                       if (value.coords[4] == f4) {
                           value.coords[4] = t4;
                           break;
                       }
                       else {
                           value.coords[4]--;
                           return (value);
                       }
                    case 5:
                       if (value.coords[5] == f5) {
                           value.coords[5] = t5;
                           break;
                       }
                       else {
                           value.coords[5]--;
                           return (value);
                       }
                    case 6:
                       if (value.coords[6] == f6) {
                           value.coords[6] = t6;
                           break;
                       }
                       else {
                           value.coords[6]--;
                           return (value);
                       }
                    case 7:
                       if (value.coords[7] == f7) {
                           value.coords[7] = t7;
                           break;
                       }
                       else {
                           value.coords[7]--;
                           return (value);
                       }
                    case 8:
                       if (value.coords[8] == f8) {
                           value.coords[8] = t8;
                           break;
                       }
                       else {
                           value.coords[8]--;
                           return (value);
                       }
                    case 9:
                       if (value.coords[9] == f9) {
                           value.coords[9] = t9;
                           break;
                       }
                       else {
                           value.coords[9]--;
                           return (value);
                       }
                    case 10:
                       if (value.coords[10] == f10) {
                           value.coords[10] = t10;
                           break;
                       }
                       else {
                           value.coords[10]--;
                           return (value);
                       }

					}

					// Level 4: its step period is the product of the cell counts of the axes on
					// levels 0 to 3.
					switch (nxDim4) {
					case 0  :
                       if (value.coords[0] == f0) {
                           value.coords[0] = t0;
                           break;
                       }
                       else {
                           value.coords[0]--;
                           return (value);
                       }
                    case 1:
                       if (value.coords[1] == f1) {
                           value.coords[1] = t1;
                           break;
                       }
                       else {
                           value.coords[1]--;
                           return (value);
                       }
                    case 2:
                       if (value.coords[2] == f2) {
                           value.coords[2] = t2;
                           break;
                       }
                       else {
                           value.coords[2]--;
                           return (value);
                       }
                    case 3:
                       if (value.coords[3] == f3) {
                           value.coords[3] = t3;
                           break;
                       }
                       else {
                           value.coords[3]--;
                           return (value);
                       }
                    case 4:
                       if (value.coords[4] == f4) {
                           value.coords[4] = t4;
                           break;
                       }
                       else {
                           value.coords[4]--;
                           return (value);
                       }
                    case 5:
                       if (value.coords[5] == f5) {
                           value.coords[5] = t5;
                           break;
                       }
                       else {
                           value.coords[5]--;
                           return (value);
                       }
                    case 6:
                       if (value.coords[6] == f6) {
                           value.coords[6] = t6;
                           break;
                       }
                       else {
                           value.coords[6]--;
                           return (value);
                       }
                    case 7:
                       if (value.coords[7] == f7) {
                           value.coords[7] = t7;
                           break;
                       }
                       else {
                           value.coords[7]--;
                           return (value);
                       }
                    case 8:
                       if (value.coords[8] == f8) {
                           value.coords[8] = t8;
                           break;
                       }
                       else {
                           value.coords[8]--;
                           return (value);
                       }
                    case 9:
                       if (value.coords[9] == f9) {
                           value.coords[9] = t9;
                           break;
                       }
                       else {
                           value.coords[9]--;
                           return (value);
                       }
                    case 10:
                       if (value.coords[10] == f10) {
                           value.coords[10] = t10;
                           break;
                       }
                       else {
                           value.coords[10]--;
                           return (value);
                       }

					}

					// Level 5: each switch tests the same eleven cases, so the axis it moves
					// depends only on nxDim5, not on its place in the code.
					switch (nxDim5) {
					case 0  :
                       if (value.coords[0] == f0) {
                           value.coords[0] = t0;
                           break;
                       }
                       else {
                           value.coords[0]--;
                           return (value);
                       }
                    case 1:
                       if (value.coords[1] == f1) {
                           value.coords[1] = t1;
                           break;
                       }
                       else {
                           value.coords[1]--;
                           return (value);
                       }
                    case 2:
                       if (value.coords[2] == f2) {
                           value.coords[2] = t2;
                           break;
                       }
                       else {
                           value.coords[2]--;
                           return (value);
                       }
                    case 3:
                       if (value.coords[3] == f3) {
                           value.coords[3] = t3;
                           break;
                       }
                       else {
                           value.coords[3]--;
                           return (value);
                       }
                    case 4:
                       if (value.coords[4] == f4) {
                           value.coords[4] = t4;
                           break;
                       }
                       else {
                           value.coords[4]--;
                           return (value);
                       }
                    case 5:
                       if (value.coords[5] == f5) {
                           value.coords[5] = t5;
                           break;
                       }
                       else {
                           value.coords[5]--;
                           return (value);
                       }
                    case 6:
                       if (value.coords[6] == f6) {
                           value.coords[6] = t6;
                           break;
                       }
                       else {
                           value.coords[6]--;
                           return (value);
                       }
                    case 7:
                       if (value.coords[7] == f7) {
                           value.coords[7] = t7;
                           break;
                       }
                       else {
                           value.coords[7]--;
                           return (value);
                       }
                    case 8:
                       if (value.coords[8] == f8) {
                           value.coords[8] = t8;
                           break;
                       }
                       else {
                           value.coords[8]--;
                           return (value);
                       }
                    case 9:
                       if (value.coords[9] == f9) {
                           value.coords[9] = t9;
                           break;
                       }
                       else {
                           value.coords[9]--;
                           return (value);
                       }
                    case 10:
                       if (value.coords[10] == f10) {
                           value.coords[10] = t10;
                           break;
                       }
                       else {
                           value.coords[10]--;
                           return (value);
                       }

					}

					// Level 6: a wrap here resets this axis to its max before moving on. When a
					// later level finally steps, all inner axes are therefore back at their max,
					// ready for the next downward pass.
					switch (nxDim6) {
					case 0  :
                       if (value.coords[0] == f0) {
                           value.coords[0] = t0;
                           break;
                       }
                       else {
                           value.coords[0]--;
                           return (value);
                       }
                    case 1:
                       if (value.coords[1] == f1) {
                           value.coords[1] = t1;
                           break;
                       }
                       else {
                           value.coords[1]--;
                           return (value);
                       }
                    case 2:
                       if (value.coords[2] == f2) {
                           value.coords[2] = t2;
                           break;
                       }
                       else {
                           value.coords[2]--;
                           return (value);
                       }
                    case 3:
                       if (value.coords[3] == f3) {
                           value.coords[3] = t3;
                           break;
                       }
                       else {
                           value.coords[3]--;
                           return (value);
                       }
                    case 4:
                       if (value.coords[4] == f4) {
                           value.coords[4] = t4;
                           break;
                       }
                       else {
                           value.coords[4]--;
                           return (value);
                       }
                    case 5:
                       if (value.coords[5] == f5) {
                           value.coords[5] = t5;
                           break;
                       }
                       else {
                           value.coords[5]--;
                           return (value);
                       }
                    case 6:
                       if (value.coords[6] == f6) {
                           value.coords[6] = t6;
                           break;
                       }
                       else {
                           value.coords[6]--;
                           return (value);
                       }
                    case 7:
                       if (value.coords[7] == f7) {
                           value.coords[7] = t7;
                           break;
                       }
                       else {
                           value.coords[7]--;
                           return (value);
                       }
                    case 8:
                       if (value.coords[8] == f8) {
                           value.coords[8] = t8;
                           break;
                       }
                       else {
                           value.coords[8]--;
                           return (value);
                       }
                    case 9:
                       if (value.coords[9] == f9) {
                           value.coords[9] = t9;
                           break;
                       }
                       else {
                           value.coords[9]--;
                           return (value);
                       }
                    case 10:
                       if (value.coords[10] == f10) {
                           value.coords[10] = t10;
                           break;
                       }
                       else {
                           value.coords[10]--;
                           return (value);
                       }

					}

					// Level 7: reaching this switch means the axes of levels 0 to 6 have each been
					// reset to their max on this call.
					switch (nxDim7) {
					case 0  :
                       if (value.coords[0] == f0) {
                           value.coords[0] = t0;
                           break;
                       }
                       else {
                           value.coords[0]--;
                           return (value);
                       }
                    case 1:
                       if (value.coords[1] == f1) {
                           value.coords[1] = t1;
                           break;
                       }
                       else {
                           value.coords[1]--;
                           return (value);
                       }
                    case 2:
                       if (value.coords[2] == f2) {
                           value.coords[2] = t2;
                           break;
                       }
                       else {
                           value.coords[2]--;
                           return (value);
                       }
                    case 3:
                       if (value.coords[3] == f3) {
                           value.coords[3] = t3;
                           break;
                       }
                       else {
                           value.coords[3]--;
                           return (value);
                       }
                    case 4:
                       if (value.coords[4] == f4) {
                           value.coords[4] = t4;
                           break;
                       }
                       else {
                           value.coords[4]--;
                           return (value);
                       }
                    case 5:
                       if (value.coords[5] == f5) {
                           value.coords[5] = t5;
                           break;
                       }
                       else {
                           value.coords[5]--;
                           return (value);
                       }
                    case 6:
                       if (value.coords[6] == f6) {
                           value.coords[6] = t6;
                           break;
                       }
                       else {
                           value.coords[6]--;
                           return (value);
                       }
                    case 7:
                       if (value.coords[7] == f7) {
                           value.coords[7] = t7;
                           break;
                       }
                       else {
                           value.coords[7]--;
                           return (value);
                       }
                    case 8:
                       if (value.coords[8] == f8) {
                           value.coords[8] = t8;
                           break;
                       }
                       else {
                           value.coords[8]--;
                           return (value);
                       }
                    case 9:
                       if (value.coords[9] == f9) {
                           value.coords[9] = t9;
                           break;
                       }
                       else {
                           value.coords[9]--;
                           return (value);
                       }
                    case 10:
                       if (value.coords[10] == f10) {
                           value.coords[10] = t10;
                           break;
                       }
                       else {
                           value.coords[10]--;
                           return (value);
                       }

					}

					// Level 8: its axis changes only after the whole sub-box of levels 0 to 7 has
					// been walked down once.
					switch (nxDim8) {
					case 0  :
                       if (value.coords[0] == f0) {
                           value.coords[0] = t0;
                           break;
                       }
                       else {
                           value.coords[0]--;
                           return (value);
                       }
                    case 1:
                       if (value.coords[1] == f1) {
                           value.coords[1] = t1;
                           break;
                       }
                       else {
                           value.coords[1]--;
                           return (value);
                       }
                    case 2:
                       if (value.coords[2] == f2) {
                           value.coords[2] = t2;
                           break;
                       }
                       else {
                           value.coords[2]--;
                           return (value);
                       }
                    case 3:
                       if (value.coords[3] == f3) {
                           value.coords[3] = t3;
                           break;
                       }
                       else {
                           value.coords[3]--;
                           return (value);
                       }
                    case 4:
                       if (value.coords[4] == f4) {
                           value.coords[4] = t4;
                           break;
                       }
                       else {
                           value.coords[4]--;
                           return (value);
                       }
                    case 5:
                       if (value.coords[5] == f5) {
                           value.coords[5] = t5;
                           break;
                       }
                       else {
                           value.coords[5]--;
                           return (value);
                       }
                    case 6:
                       if (value.coords[6] == f6) {
                           value.coords[6] = t6;
                           break;
                       }
                       else {
                           value.coords[6]--;
                           return (value);
                       }
                    case 7:
                       if (value.coords[7] == f7) {
                           value.coords[7] = t7;
                           break;
                       }
                       else {
                           value.coords[7]--;
                           return (value);
                       }
                    case 8:
                       if (value.coords[8] == f8) {
                           value.coords[8] = t8;
                           break;
                       }
                       else {
                           value.coords[8]--;
                           return (value);
                       }
                    case 9:
                       if (value.coords[9] == f9) {
                           value.coords[9] = t9;
                           break;
                       }
                       else {
                           value.coords[9]--;
                           return (value);
                       }
                    case 10:
                       if (value.coords[10] == f10) {
                           value.coords[10] = t10;
                           break;
                       }
                       else {
                           value.coords[10]--;
                           return (value);
                       }

					}

					// Level 9, second from the outside: the axis mapped here changes once per full
					// walk of the inner nine levels.
					switch (nxDim9) {
					case 0  :
                       if (value.coords[0] == f0) {
                           value.coords[0] = t0;
                           break;
                       }
                       else {
                           value.coords[0]--;
                           return (value);
                       }
                    case 1:
                       if (value.coords[1] == f1) {
                           value.coords[1] = t1;
                           break;
                       }
                       else {
                           value.coords[1]--;
                           return (value);
                       }
                    case 2:
                       if (value.coords[2] == f2) {
                           value.coords[2] = t2;
                           break;
                       }
                       else {
                           value.coords[2]--;
                           return (value);
                       }
                    case 3:
                       if (value.coords[3] == f3) {
                           value.coords[3] = t3;
                           break;
                       }
                       else {
                           value.coords[3]--;
                           return (value);
                       }
                    case 4:
                       if (value.coords[4] == f4) {
                           value.coords[4] = t4;
                           break;
                       }
                       else {
                           value.coords[4]--;
                           return (value);
                       }
                    case 5:
                       if (value.coords[5] == f5) {
                           value.coords[5] = t5;
                           break;
                       }
                       else {
                           value.coords[5]--;
                           return (value);
                       }
                    case 6:
                       if (value.coords[6] == f6) {
                           value.coords[6] = t6;
                           break;
                       }
                       else {
                           value.coords[6]--;
                           return (value);
                       }
                    case 7:
                       if (value.coords[7] == f7) {
                           value.coords[7] = t7;
                           break;
                       }
                       else {
                           value.coords[7]--;
                           return (value);
                       }
                    case 8:
                       if (value.coords[8] == f8) {
                           value.coords[8] = t8;
                           break;
                       }
                       else {
                           value.coords[8]--;
                           return (value);
                       }
                    case 9:
                       if (value.coords[9] == f9) {
                           value.coords[9] = t9;
                           break;
                       }
                       else {
                           value.coords[9]--;
                           return (value);
                       }
                    case 10:
                       if (value.coords[10] == f10) {
                           value.coords[10] = t10;
                           break;
                       }
                       else {
                           value.coords[10]--;
                           return (value);
                       }

					}

					// Outermost level: it moves once per walk of the entire inner sub-box. When it
					// wraps as well, the whole range has been visited.
					switch (nxDim10) {
					case 0  :
                       if (value.coords[0] == f0) {
                           value.coords[0] = t0;
                           break;
                       }
                       else {
                           value.coords[0]--;
                           return (value);
                       }
                    case 1:
                       if (value.coords[1] == f1) {
                           value.coords[1] = t1;
                           break;
                       }
                       else {
                           value.coords[1]--;
                           return (value);
                       }
                    case 2:
                       if (value.coords[2] == f2) {
                           value.coords[2] = t2;
                           break;
                       }
                       else {
                           value.coords[2]--;
                           return (value);
                       }
                    case 3:
                       if (value.coords[3] == f3) {
                           value.coords[3] = t3;
                           break;
                       }
                       else {
                           value.coords[3]--;
                           return (value);
                       }
                    case 4:
                       if (value.coords[4] == f4) {
                           value.coords[4] = t4;
                           break;
                       }
                       else {
                           value.coords[4]--;
                           return (value);
                       }
                    case 5:
                       if (value.coords[5] == f5) {
                           value.coords[5] = t5;
                           break;
                       }
                       else {
                           value.coords[5]--;
                           return (value);
                       }
                    case 6:
                       if (value.coords[6] == f6) {
                           value.coords[6] = t6;
                           break;
                       }
                       else {
                           value.coords[6]--;
                           return (value);
                       }
                    case 7:
                       if (value.coords[7] == f7) {
                           value.coords[7] = t7;
                           break;
                       }
                       else {
                           value.coords[7]--;
                           return (value);
                       }
                    case 8:
                       if (value.coords[8] == f8) {
                           value.coords[8] = t8;
                           break;
                       }
                       else {
                           value.coords[8]--;
                           return (value);
                       }
                    case 9:
                       if (value.coords[9] == f9) {
                           value.coords[9] = t9;
                           break;
                       }
                       else {
                           value.coords[9]--;
                           return (value);
                       }
                    case 10:
                       if (value.coords[10] == f10) {
                           value.coords[10] = t10;
                           break;
                       }
                       else {
                           value.coords[10]--;
                           return (value);
                       }

					}

					// Reached only when all eleven levels wrapped. Each axis has already been
					// reset to its max, so value holds the max corner again when the exception is
					// thrown.
					throw new NoSuchElementException("Iterator at end of Range");
					}

					public void remove () {
					// Cells of a range cannot be removed, so the Iterator remove operation is
					// refused.
					throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
					}

					public Iterator<XCoordinate> iterator () {
					// Returns this iterator itself. A for-each loop over it walks the cells once,
					// and a second loop sees only what is left.
					return this;
					}
				};
			}

			//Iteration beginning with the lowest index in each dimension
			// and proceeding in forward order.
			else
				return new SubxIterator<XCoordinate>(){
					// Same shared-coordinate rule as the backward walk: one object is returned and
					// changed in place on each call.
					CoordinateImpl value = null;

					public boolean hasNext() {
					if (value == null)
					return (getVolume() > 0L);
					// After the first call, the walk continues while any coordinate is below its
					// max. The max corner is the last cell in any one-to-one nesting order, so
					// this test does not depend on order.
					return (value.coords[0] < t0 || value.coords[1] < t1 || value.coords[2] < t2 || value.coords[3] < t3 || value.coords[4] < t4 || value.coords[5] < t5 || value.coords[6] < t6 || value.coords[7] < t7 || value.coords[8] < t8 || value.coords[9] < t9 || value.coords[10] < t10);
					}

					@SuppressWarnings("fallthrough")
					public XCoordinate next() {
					// The first call returns the min corner without stepping, and throws
					// NoSuchElementException on an empty range.
					if (value == null) {
						if (getVolume() <= 0L)
							throw new NoSuchElementException("Empty range");

						value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
						// Assign the first coordinate (in each dimension) in
						// the range.
						value.coords[0] = f0;
						value.coords[1] = f1;
						value.coords[2] = f2;
						value.coords[3] = f3;
						value.coords[4] = f4;
						value.coords[5] = f5;
						value.coords[6] = f6;
						value.coords[7] = f7;
						value.coords[8] = f8;
						value.coords[9] = f9;
						value.coords[10] = f10;
						return value;
					}

					// Innermost level, counting up. Below its max the axis is incremented and the
					// coordinate returned; at its max it wraps to its min, and control moves to
					// the next switch. Example with level 0 on axis 1 and level 1 on axis 0, both
					// spanning [0..1], other axes single cells: the walk gives (0,0), (0,1),
					// (1,0), (1,1) as (axis 0, axis 1).
					switch (nxDim0) {
						case 0  :
                           if (value.coords[0] == t0) {
                               value.coords[0] = f0;
                               break;
                           }
                           else {
                               value.coords[0]++;
                               return (value);
                           }
                        case 1:
                           if (value.coords[1] == t1) {
                               value.coords[1] = f1;
                               break;
                           }
                           else {
                               value.coords[1]++;
                               return (value);
                           }
                        case 2:
                           if (value.coords[2] == t2) {
                               value.coords[2] = f2;
                               break;
                           }
                           else {
                               value.coords[2]++;
                               return (value);
                           }
                        case 3:
                           if (value.coords[3] == t3) {
                               value.coords[3] = f3;
                               break;
                           }
                           else {
                               value.coords[3]++;
                               return (value);
                           }
                        case 4:
                           if (value.coords[4] == t4) {
                               value.coords[4] = f4;
                               break;
                           }
                           else {
                               value.coords[4]++;
                               return (value);
                           }
                        case 5:
                           if (value.coords[5] == t5) {
                               value.coords[5] = f5;
                               break;
                           }
                           else {
                               value.coords[5]++;
                               return (value);
                           }
                        case 6:
                           if (value.coords[6] == t6) {
                               value.coords[6] = f6;
                               break;
                           }
                           else {
                               value.coords[6]++;
                               return (value);
                           }
                        case 7:
                           if (value.coords[7] == t7) {
                               value.coords[7] = f7;
                               break;
                           }
                           else {
                               value.coords[7]++;
                               return (value);
                           }
                        case 8:
                           if (value.coords[8] == t8) {
                               value.coords[8] = f8;
                               break;
                           }
                           else {
                               value.coords[8]++;
                               return (value);
                           }
                        case 9:
                           if (value.coords[9] == t9) {
                               value.coords[9] = f9;
                               break;
                           }
                           else {
                               value.coords[9]++;
                               return (value);
                           }
                        case 10:
                           if (value.coords[10] == t10) {
                               value.coords[10] = f10;
                               break;
                           }
                           else {
                               value.coords[10]++;
                               return (value);
                           }

					}

					// Level 1 runs only after level 0 wrapped. In the example above it moves axis
					// 0 from 0 to 1 on the third call.
					switch (nxDim1) {
						case 0  :
                           if (value.coords[0] == t0) {
                               value.coords[0] = f0;
                               break;
                           }
                           else {
                               value.coords[0]++;
                               return (value);
                           }
                        case 1:
                           if (value.coords[1] == t1) {
                               value.coords[1] = f1;
                               break;
                           }
                           else {
                               value.coords[1]++;
                               return (value);
                           }
                        case 2:
                           if (value.coords[2] == t2) {
                               value.coords[2] = f2;
                               break;
                           }
                           else {
                               value.coords[2]++;
                               return (value);
                           }
                        case 3:
                           if (value.coords[3] == t3) {
                               value.coords[3] = f3;
                               break;
                           }
                           else {
                               value.coords[3]++;
                               return (value);
                           }
                        case 4:
                           if (value.coords[4] == t4) {
                               value.coords[4] = f4;
                               break;
                           }
                           else {
                               value.coords[4]++;
                               return (value);
                           }
                        case 5:
                           if (value.coords[5] == t5) {
                               value.coords[5] = f5;
                               break;
                           }
                           else {
                               value.coords[5]++;
                               return (value);
                           }
                        case 6:
                           if (value.coords[6] == t6) {
                               value.coords[6] = f6;
                               break;
                           }
                           else {
                               value.coords[6]++;
                               return (value);
                           }
                        case 7:
                           if (value.coords[7] == t7) {
                               value.coords[7] = f7;
                               break;
                           }
                           else {
                               value.coords[7]++;
                               return (value);
                           }
                        case 8:
                           if (value.coords[8] == t8) {
                               value.coords[8] = f8;
                               break;
                           }
                           else {
                               value.coords[8]++;
                               return (value);
                           }
                        case 9:
                           if (value.coords[9] == t9) {
                               value.coords[9] = f9;
                               break;
                           }
                           else {
                               value.coords[9]++;
                               return (value);
                           }
                        case 10:
                           if (value.coords[10] == t10) {
                               value.coords[10] = f10;
                               break;
                           }
                           else {
                               value.coords[10]++;
                               return (value);
                           }

					}

					// Level 2 runs only after levels 0 and 1 both wrapped. A single-cell axis at
					// any level passes the carry straight on, because its min and max are equal.
					switch (nxDim2) {
						case 0  :
                           if (value.coords[0] == t0) {
                               value.coords[0] = f0;
                               break;
                           }
                           else {
                               value.coords[0]++;
                               return (value);
                           }
                        case 1:
                           if (value.coords[1] == t1) {
                               value.coords[1] = f1;
                               break;
                           }
                           else {
                               value.coords[1]++;
                               return (value);
                           }
                        case 2:
                           if (value.coords[2] == t2) {
                               value.coords[2] = f2;
                               break;
                           }
                           else {
                               value.coords[2]++;
                               return (value);
                           }
                        case 3:
                           if (value.coords[3] == t3) {
                               value.coords[3] = f3;
                               break;
                           }
                           else {
                               value.coords[3]++;
                               return (value);
                           }
                        case 4:
                           if (value.coords[4] == t4) {
                               value.coords[4] = f4;
                               break;
                           }
                           else {
                               value.coords[4]++;
                               return (value);
                           }
                        case 5:
                           if (value.coords[5] == t5) {
                               value.coords[5] = f5;
                               break;
                           }
                           else {
                               value.coords[5]++;
                               return (value);
                           }
                        case 6:
                           if (value.coords[6] == t6) {
                               value.coords[6] = f6;
                               break;
                           }
                           else {
                               value.coords[6]++;
                               return (value);
                           }
                        case 7:
                           if (value.coords[7] == t7) {
                               value.coords[7] = f7;
                               break;
                           }
                           else {
                               value.coords[7]++;
                               return (value);
                           }
                        case 8:
                           if (value.coords[8] == t8) {
                               value.coords[8] = f8;
                               break;
                           }
                           else {
                               value.coords[8]++;
                               return (value);
                           }
                        case 9:
                           if (value.coords[9] == t9) {
                               value.coords[9] = f9;
                               break;
                           }
                           else {
                               value.coords[9]++;
                               return (value);
                           }
                        case 10:
                           if (value.coords[10] == t10) {
                               value.coords[10] = f10;
                               break;
                           }
                           else {
                               value.coords[10]++;
                               return (value);
                           }

					}

					// Level 3: each break here means this axis was reset to its min and the carry
					// moves outward.
					switch (nxDim3) {
						case 0  :
                           if (value.coords[0] == t0) {
                               value.coords[0] = f0;
                               break;
                           }
                           else {
                               value.coords[0]++;
                               return (value);
                           }
                        case 1:
                           if (value.coords[1] == t1) {
                               value.coords[1] = f1;
                               break;
                           }
                           else {
                               value.coords[1]++;
                               return (value);
                           }
                        case 2:
                           if (value.coords[2] == t2) {
                               value.coords[2] = f2;
                               break;
                           }
                           else {
                               value.coords[2]++;
                               return (value);
                           }
                        case 3:
                           if (value.coords[3] == t3) {
                               value.coords[3] = f3;
                               break;
                           }
                           else {
                               value.coords[3]++;
                               return (value);
                           }
                        case 4:
                           if (value.coords[4] == t4) {
                               value.coords[4] = f4;
                               break;
                           }
                           else {
                               value.coords[4]++;
                               return (value);
                           }
                        case 5:
                           if (value.coords[5] == t5) {
                               value.coords[5] = f5;
                               break;
                           }
                           else {
                               value.coords[5]++;
                               return (value);
                           }
                        case 6:
                           if (value.coords[6] == t6) {
                               value.coords[6] = f6;
                               break;
                           }
                           else {
                               value.coords[6]++;
                               return (value);
                           }
                        case 7:
                           if (value.coords[7] == t7) {
                               value.coords[7] = f7;
                               break;
                           }
                           else {
                               value.coords[7]++;
                               return (value);
                           }
                        case 8:
                           if (value.coords[8] == t8) {
                               value.coords[8] = f8;
                               break;
                           }
                           else {
                               value.coords[8]++;
                               return (value);
                           }
                        case 9:
                           if (value.coords[9] == t9) {
                               value.coords[9] = f9;
                               break;
                           }
                           else {
                               value.coords[9]++;
                               return (value);
                           }
                        case 10:
                           if (value.coords[10] == t10) {
                               value.coords[10] = f10;
                               break;
                           }
                           else {
                               value.coords[10]++;
                               return (value);
                           }

					}

					// Level 4: its axis steps once per complete walk of the sub-box formed by
					// levels 0 to 3.
					switch (nxDim4) {
						case 0  :
                           if (value.coords[0] == t0) {
                               value.coords[0] = f0;
                               break;
                           }
                           else {
                               value.coords[0]++;
                               return (value);
                           }
                        case 1:
                           if (value.coords[1] == t1) {
                               value.coords[1] = f1;
                               break;
                           }
                           else {
                               value.coords[1]++;
                               return (value);
                           }
                        case 2:
                           if (value.coords[2] == t2) {
                               value.coords[2] = f2;
                               break;
                           }
                           else {
                               value.coords[2]++;
                               return (value);
                           }
                        case 3:
                           if (value.coords[3] == t3) {
                               value.coords[3] = f3;
                               break;
                           }
                           else {
                               value.coords[3]++;
                               return (value);
                           }
                        case 4:
                           if (value.coords[4] == t4) {
                               value.coords[4] = f4;
                               break;
                           }
                           else {
                               value.coords[4]++;
                               return (value);
                           }
                        case 5:
                           if (value.coords[5] == t5) {
                               value.coords[5] = f5;
                               break;
                           }
                           else {
                               value.coords[5]++;
                               return (value);
                           }
                        case 6:
                           if (value.coords[6] == t6) {
                               value.coords[6] = f6;
                               break;
                           }
                           else {
                               value.coords[6]++;
                               return (value);
                           }
                        case 7:
                           if (value.coords[7] == t7) {
                               value.coords[7] = f7;
                               break;
                           }
                           else {
                               value.coords[7]++;
                               return (value);
                           }
                        case 8:
                           if (value.coords[8] == t8) {
                               value.coords[8] = f8;
                               break;
                           }
                           else {
                               value.coords[8]++;
                               return (value);
                           }
                        case 9:
                           if (value.coords[9] == t9) {
                               value.coords[9] = f9;
                               break;
                           }
                           else {
                               value.coords[9]++;
                               return (value);
                           }
                        case 10:
                           if (value.coords[10] == t10) {
                               value.coords[10] = f10;
                               break;
                           }
                           else {
                               value.coords[10]++;
                               return (value);
                           }

					}

					// Level 5: the axis that moves depends only on the value captured in nxDim5.
					switch (nxDim5) {
						case 0  :
                           if (value.coords[0] == t0) {
                               value.coords[0] = f0;
                               break;
                           }
                           else {
                               value.coords[0]++;
                               return (value);
                           }
                        case 1:
                           if (value.coords[1] == t1) {
                               value.coords[1] = f1;
                               break;
                           }
                           else {
                               value.coords[1]++;
                               return (value);
                           }
                        case 2:
                           if (value.coords[2] == t2) {
                               value.coords[2] = f2;
                               break;
                           }
                           else {
                               value.coords[2]++;
                               return (value);
                           }
                        case 3:
                           if (value.coords[3] == t3) {
                               value.coords[3] = f3;
                               break;
                           }
                           else {
                               value.coords[3]++;
                               return (value);
                           }
                        case 4:
                           if (value.coords[4] == t4) {
                               value.coords[4] = f4;
                               break;
                           }
                           else {
                               value.coords[4]++;
                               return (value);
                           }
                        case 5:
                           if (value.coords[5] == t5) {
                               value.coords[5] = f5;
                               break;
                           }
                           else {
                               value.coords[5]++;
                               return (value);
                           }
                        case 6:
                           if (value.coords[6] == t6) {
                               value.coords[6] = f6;
                               break;
                           }
                           else {
                               value.coords[6]++;
                               return (value);
                           }
                        case 7:
                           if (value.coords[7] == t7) {
                               value.coords[7] = f7;
                               break;
                           }
                           else {
                               value.coords[7]++;
                               return (value);
                           }
                        case 8:
                           if (value.coords[8] == t8) {
                               value.coords[8] = f8;
                               break;
                           }
                           else {
                               value.coords[8]++;
                               return (value);
                           }
                        case 9:
                           if (value.coords[9] == t9) {
                               value.coords[9] = f9;
                               break;
                           }
                           else {
                               value.coords[9]++;
                               return (value);
                           }
                        case 10:
                           if (value.coords[10] == t10) {
                               value.coords[10] = f10;
                               break;
                           }
                           else {
                               value.coords[10]++;
                               return (value);
                           }

					}

					// Level 6: the carry continues outward only while each level's axis sits at
					// its max.
					switch (nxDim6) {
						case 0  :
                           if (value.coords[0] == t0) {
                               value.coords[0] = f0;
                               break;
                           }
                           else {
                               value.coords[0]++;
                               return (value);
                           }
                        case 1:
                           if (value.coords[1] == t1) {
                               value.coords[1] = f1;
                               break;
                           }
                           else {
                               value.coords[1]++;
                               return (value);
                           }
                        case 2:
                           if (value.coords[2] == t2) {
                               value.coords[2] = f2;
                               break;
                           }
                           else {
                               value.coords[2]++;
                               return (value);
                           }
                        case 3:
                           if (value.coords[3] == t3) {
                               value.coords[3] = f3;
                               break;
                           }
                           else {
                               value.coords[3]++;
                               return (value);
                           }
                        case 4:
                           if (value.coords[4] == t4) {
                               value.coords[4] = f4;
                               break;
                           }
                           else {
                               value.coords[4]++;
                               return (value);
                           }
                        case 5:
                           if (value.coords[5] == t5) {
                               value.coords[5] = f5;
                               break;
                           }
                           else {
                               value.coords[5]++;
                               return (value);
                           }
                        case 6:
                           if (value.coords[6] == t6) {
                               value.coords[6] = f6;
                               break;
                           }
                           else {
                               value.coords[6]++;
                               return (value);
                           }
                        case 7:
                           if (value.coords[7] == t7) {
                               value.coords[7] = f7;
                               break;
                           }
                           else {
                               value.coords[7]++;
                               return (value);
                           }
                        case 8:
                           if (value.coords[8] == t8) {
                               value.coords[8] = f8;
                               break;
                           }
                           else {
                               value.coords[8]++;
                               return (value);
                           }
                        case 9:
                           if (value.coords[9] == t9) {
                               value.coords[9] = f9;
                               break;
                           }
                           else {
                               value.coords[9]++;
                               return (value);
                           }
                        case 10:
                           if (value.coords[10] == t10) {
                               value.coords[10] = f10;
                               break;
                           }
                           else {
                               value.coords[10]++;
                               return (value);
                           }

					}

					// Level 7: reaching it means levels 0 to 6 each reset their axis to its min on
					// this call.
					switch (nxDim7) {
						case 0  :
                           if (value.coords[0] == t0) {
                               value.coords[0] = f0;
                               break;
                           }
                           else {
                               value.coords[0]++;
                               return (value);
                           }
                        case 1:
                           if (value.coords[1] == t1) {
                               value.coords[1] = f1;
                               break;
                           }
                           else {
                               value.coords[1]++;
                               return (value);
                           }
                        case 2:
                           if (value.coords[2] == t2) {
                               value.coords[2] = f2;
                               break;
                           }
                           else {
                               value.coords[2]++;
                               return (value);
                           }
                        case 3:
                           if (value.coords[3] == t3) {
                               value.coords[3] = f3;
                               break;
                           }
                           else {
                               value.coords[3]++;
                               return (value);
                           }
                        case 4:
                           if (value.coords[4] == t4) {
                               value.coords[4] = f4;
                               break;
                           }
                           else {
                               value.coords[4]++;
                               return (value);
                           }
                        case 5:
                           if (value.coords[5] == t5) {
                               value.coords[5] = f5;
                               break;
                           }
                           else {
                               value.coords[5]++;
                               return (value);
                           }
                        case 6:
                           if (value.coords[6] == t6) {
                               value.coords[6] = f6;
                               break;
                           }
                           else {
                               value.coords[6]++;
                               return (value);
                           }
                        case 7:
                           if (value.coords[7] == t7) {
                               value.coords[7] = f7;
                               break;
                           }
                           else {
                               value.coords[7]++;
                               return (value);
                           }
                        case 8:
                           if (value.coords[8] == t8) {
                               value.coords[8] = f8;
                               break;
                           }
                           else {
                               value.coords[8]++;
                               return (value);
                           }
                        case 9:
                           if (value.coords[9] == t9) {
                               value.coords[9] = f9;
                               break;
                           }
                           else {
                               value.coords[9]++;
                               return (value);
                           }
                        case 10:
                           if (value.coords[10] == t10) {
                               value.coords[10] = f10;
                               break;
                           }
                           else {
                               value.coords[10]++;
                               return (value);
                           }

					}

					// Level 8: its axis advances only after levels 0 to 7 have been walked through
					// completely.
					switch (nxDim8) {
						case 0  :
                           if (value.coords[0] == t0) {
                               value.coords[0] = f0;
                               break;
                           }
                           else {
                               value.coords[0]++;
                               return (value);
                           }
                        case 1:
                           if (value.coords[1] == t1) {
                               value.coords[1] = f1;
                               break;
                           }
                           else {
                               value.coords[1]++;
                               return (value);
                           }
                        case 2:
                           if (value.coords[2] == t2) {
                               value.coords[2] = f2;
                               break;
                           }
                           else {
                               value.coords[2]++;
                               return (value);
                           }
                        case 3:
                           if (value.coords[3] == t3) {
                               value.coords[3] = f3;
                               break;
                           }
                           else {
                               value.coords[3]++;
                               return (value);
                           }
                        case 4:
                           if (value.coords[4] == t4) {
                               value.coords[4] = f4;
                               break;
                           }
                           else {
                               value.coords[4]++;
                               return (value);
                           }
                        case 5:
                           if (value.coords[5] == t5) {
                               value.coords[5] = f5;
                               break;
                           }
                           else {
                               value.coords[5]++;
                               return (value);
                           }
                        case 6:
                           if (value.coords[6] == t6) {
                               value.coords[6] = f6;
                               break;
                           }
                           else {
                               value.coords[6]++;
                               return (value);
                           }
                        case 7:
                           if (value.coords[7] == t7) {
                               value.coords[7] = f7;
                               break;
                           }
                           else {
                               value.coords[7]++;
                               return (value);
                           }
                        case 8:
                           if (value.coords[8] == t8) {
                               value.coords[8] = f8;
                               break;
                           }
                           else {
                               value.coords[8]++;
                               return (value);
                           }
                        case 9:
                           if (value.coords[9] == t9) {
                               value.coords[9] = f9;
                               break;
                           }
                           else {
                               value.coords[9]++;
                               return (value);
                           }
                        case 10:
                           if (value.coords[10] == t10) {
                               value.coords[10] = f10;
                               break;
                           }
                           else {
                               value.coords[10]++;
                               return (value);
                           }

					}

					// Level 9, second from the outside: its axis advances once per full walk of
					// the inner nine levels.
					switch (nxDim9) {
						case 0  :
                           if (value.coords[0] == t0) {
                               value.coords[0] = f0;
                               break;
                           }
                           else {
                               value.coords[0]++;
                               return (value);
                           }
                        case 1:
                           if (value.coords[1] == t1) {
                               value.coords[1] = f1;
                               break;
                           }
                           else {
                               value.coords[1]++;
                               return (value);
                           }
                        case 2:
                           if (value.coords[2] == t2) {
                               value.coords[2] = f2;
                               break;
                           }
                           else {
                               value.coords[2]++;
                               return (value);
                           }
                        case 3:
                           if (value.coords[3] == t3) {
                               value.coords[3] = f3;
                               break;
                           }
                           else {
                               value.coords[3]++;
                               return (value);
                           }
                        case 4:
                           if (value.coords[4] == t4) {
                               value.coords[4] = f4;
                               break;
                           }
                           else {
                               value.coords[4]++;
                               return (value);
                           }
                        case 5:
                           if (value.coords[5] == t5) {
                               value.coords[5] = f5;
                               break;
                           }
                           else {
                               value.coords[5]++;
                               return (value);
                           }
                        case 6:
                           if (value.coords[6] == t6) {
                               value.coords[6] = f6;
                               break;
                           }
                           else {
                               value.coords[6]++;
                               return (value);
                           }
                        case 7:
                           if (value.coords[7] == t7) {
                               value.coords[7] = f7;
                               break;
                           }
                           else {
                               value.coords[7]++;
                               return (value);
                           }
                        case 8:
                           if (value.coords[8] == t8) {
                               value.coords[8] = f8;
                               break;
                           }
                           else {
                               value.coords[8]++;
                               return (value);
                           }
                        case 9:
                           if (value.coords[9] == t9) {
                               value.coords[9] = f9;
                               break;
                           }
                           else {
                               value.coords[9]++;
                               return (value);
                           }
                        case 10:
                           if (value.coords[10] == t10) {
                               value.coords[10] = f10;
                               break;
                           }
                           else {
                               value.coords[10]++;
                               return (value);
                           }

					}

					// Outermost level: it advances once per walk of the whole inner sub-box.
					// Wrapping here means every cell was visited.
					switch (nxDim10) {
						case 0  :
                           if (value.coords[0] == t0) {
                               value.coords[0] = f0;
                               break;
                           }
                           else {
                               value.coords[0]++;
                               return (value);
                           }
                        case 1:
                           if (value.coords[1] == t1) {
                               value.coords[1] = f1;
                               break;
                           }
                           else {
                               value.coords[1]++;
                               return (value);
                           }
                        case 2:
                           if (value.coords[2] == t2) {
                               value.coords[2] = f2;
                               break;
                           }
                           else {
                               value.coords[2]++;
                               return (value);
                           }
                        case 3:
                           if (value.coords[3] == t3) {
                               value.coords[3] = f3;
                               break;
                           }
                           else {
                               value.coords[3]++;
                               return (value);
                           }
                        case 4:
                           if (value.coords[4] == t4) {
                               value.coords[4] = f4;
                               break;
                           }
                           else {
                               value.coords[4]++;
                               return (value);
                           }
                        case 5:
                           if (value.coords[5] == t5) {
                               value.coords[5] = f5;
                               break;
                           }
                           else {
                               value.coords[5]++;
                               return (value);
                           }
                        case 6:
                           if (value.coords[6] == t6) {
                               value.coords[6] = f6;
                               break;
                           }
                           else {
                               value.coords[6]++;
                               return (value);
                           }
                        case 7:
                           if (value.coords[7] == t7) {
                               value.coords[7] = f7;
                               break;
                           }
                           else {
                               value.coords[7]++;
                               return (value);
                           }
                        case 8:
                           if (value.coords[8] == t8) {
                               value.coords[8] = f8;
                               break;
                           }
                           else {
                               value.coords[8]++;
                               return (value);
                           }
                        case 9:
                           if (value.coords[9] == t9) {
                               value.coords[9] = f9;
                               break;
                           }
                           else {
                               value.coords[9]++;
                               return (value);
                           }
                        case 10:
                           if (value.coords[10] == t10) {
                               value.coords[10] = f10;
                               break;
                           }
                           else {
                               value.coords[10]++;
                               return (value);
                           }

					}

					// Reached only when all eleven levels wrapped. Each axis was reset to its min
					// on the way, so value holds the min corner when this is thrown.
					throw new NoSuchElementException("Iterator at end of Range");
					}

					public void remove () {
					throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
					}

					public Iterator<XCoordinate> iterator () {
					return this;
					}
				};

		}

		//Order is null or the identity.
		if (backwards) {
			// Backward walk with axis 0 innermost and axis 10 outermost. It uses nested ifs
			// instead of switches because the nesting order is fixed.
			return new SubxIterator<XCoordinate>(){
				CoordinateImpl value = null;

				public boolean hasNext() {
				if (value == null)
				return (getVolume() > 0L);
				// Same end test as the ordered backward walk: the walk is done once each
				// coordinate sits at its min.
				return (value.coords[0] > f0 || value.coords[1] > f1 || value.coords[2] > f2 || value.coords[3] > f3 || value.coords[4] > f4 || value.coords[5] > f5 || value.coords[6] > f6 || value.coords[7] > f7 || value.coords[8] > f8 || value.coords[9] > f9 || value.coords[10] > f10);
				}

				public XCoordinate next() {
				if (value == null) {
					if (getVolume() <= 0L)
						throw new NoSuchElementException("Empty range");

					// The coordinate is built the same way as in the ordered walks; only the
					// stepping below differs.
					value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
					// Assign the last coordinate (in each dimension) in
					// the range.
					value.coords[0] = t0;
					value.coords[1] = t1;
					value.coords[2] = t2;
					value.coords[3] = t3;
					value.coords[4] = t4;
					value.coords[5] = t5;
					value.coords[6] = t6;
					value.coords[7] = t7;
					value.coords[8] = t8;
					value.coords[9] = t9;
					value.coords[10] = t10;
					return value;
				}

				// Axis 0 is tried first. Above its min it is decremented and returned; at its min
				// it wraps to its max and axis 1 is tried, and so on outward. Example with axes 0
				// and 1 spanning [0..1] and the others single cells: from (1,1) the walk gives
				// (0,1), (1,0), (0,0).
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
                                            if (value.coords[7] == f7) {
                                                value.coords[7] = t7;
                                                if (value.coords[8] == f8) {
                                                    value.coords[8] = t8;
                                                    if (value.coords[9] == f9) {
                                                        value.coords[9] = t9;
                                                        if (value.coords[10] == f10) {
                                                            value.coords[10] = t10;
                                                            // Every axis sat at its min, so the walk is over.
                                                            // Each was reset to its max first, which leaves
                                                            // value at the max corner.
                                                            throw new NoSuchElementException("Iterator at end of Range");
                                                        }
                                                        else {
                                                            value.coords[10]--;
                                                            return (value);
                                                        }
                                                    }
                                                    else {
                                                        value.coords[9]--;
                                                        return (value);
                                                    }
                                                }
                                                else {
                                                    value.coords[8]--;
                                                    return (value);
                                                }
                                            }
                                            else {
                                                value.coords[7]--;
                                                return (value);
                                            }
                                        }
                                        else {
                                            value.coords[6]--;
                                            return (value);
                                        }
                                    }
                                    else {
                                        value.coords[5]--;
                                        return (value);
                                    }
                                }
                                else {
                                    value.coords[4]--;
                                    return (value);
                                }
                            }
                            else {
                                value.coords[3]--;
                                return (value);
                            }
                        }
                        else {
                            value.coords[2]--;
                            return (value);
                        }
                    }
                    else {
                        value.coords[1]--;
                        return (value);
                    }
                }
                else {
                    value.coords[0]--;
                    return (value);
                }
				}

				public void remove () {
				throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
				}

				public Iterator<XCoordinate> iterator () {
				return this;
				}
			};
		}

		else
			return new SubxIterator<XCoordinate>(){
				// Forward walk with axis 0 varying fastest, the default order used by the
				// no-argument iterator.
				CoordinateImpl value = null;

				public boolean hasNext() {
				if (value == null)
				return (getVolume() > 0L);
				// Ends once each coordinate reaches its max, the last cell visited. Before the
				// first call it only asks whether the volume is positive.
				return (value.coords[0] < t0 || value.coords[1] < t1 || value.coords[2] < t2 || value.coords[3] < t3 || value.coords[4] < t4 || value.coords[5] < t5 || value.coords[6] < t6 || value.coords[7] < t7 || value.coords[8] < t8 || value.coords[9] < t9 || value.coords[10] < t10);
				}

				public XCoordinate next() {
				if (value == null) {
					if (getVolume() <= 0L)
						throw new NoSuchElementException("Empty range");

					value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
					// Assign the first coordinate (in each dimension) in
					// the range.
					value.coords[0] = f0;
					value.coords[1] = f1;
					value.coords[2] = f2;
					value.coords[3] = f3;
					value.coords[4] = f4;
					value.coords[5] = f5;
					value.coords[6] = f6;
					value.coords[7] = f7;
					value.coords[8] = f8;
					value.coords[9] = f9;
					value.coords[10] = f10;
					return value;
				}

				// Axis 0 is advanced unless it is at its max; then it wraps to its min and axis 1
				// is tried, the carry rippling outward like an odometer. Example with axes 0 and 1
				// spanning [0..1] and the rest single cells: (0,0), (1,0), (0,1), (1,1).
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
                                            if (value.coords[7] == t7) {
                                                value.coords[7] = f7;
                                                if (value.coords[8] == t8) {
                                                    value.coords[8] = f8;
                                                    if (value.coords[9] == t9) {
                                                        value.coords[9] = f9;
                                                        if (value.coords[10] == t10) {
                                                            value.coords[10] = f10;
                                                            // All axes were at their max, so the walk is done.
                                                            // Each axis has been reset to its min, so value
                                                            // holds the min corner.
                                                            throw new NoSuchElementException("Iterator at end of Range");
                                                        }
                                                        else {
                                                            value.coords[10]++;
                                                            return (value);
                                                        }
                                                    }
                                                    else {
                                                        value.coords[9]++;
                                                        return (value);
                                                    }
                                                }
                                                else {
                                                    value.coords[8]++;
                                                    return (value);
                                                }
                                            }
                                            else {
                                                value.coords[7]++;
                                                return (value);
                                            }
                                        }
                                        else {
                                            value.coords[6]++;
                                            return (value);
                                        }
                                    }
                                    else {
                                        value.coords[5]++;
                                        return (value);
                                    }
                                }
                                else {
                                    value.coords[4]++;
                                    return (value);
                                }
                            }
                            else {
                                value.coords[3]++;
                                return (value);
                            }
                        }
                        else {
                            value.coords[2]++;
                            return (value);
                        }
                    }
                    else {
                        value.coords[1]++;
                        return (value);
                    }
                }
                else {
                    value.coords[0]++;
                    return (value);
                }
				}

				public void remove () {
				throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
				}

				public Iterator<XCoordinate> iterator () {
				return this;
				}
			};
	}


    @Override
    public long encode(XCoordinate size) {

        // Packs both corners into one long. The min corner, linearized with axis 0 varying fastest
        // against the per-axis sizes, fills the upper 32 bits, and the max corner fills the lower
        // 32. Example with sizes 4 and 3 on axes 0 and 1 and every other bound 0: mins (1,2) give
        // 9 and maxes (3,2) give 11, packed as (9L << 32) | 11. Both sums are computed in int, and
        // decodeFrom reverses this with the same size.
        return ((long)(f0 + size.getDimensionValue(0) *(f1 + size.getDimensionValue(1) *(f2 + size.getDimensionValue(2) *(f3 + size.getDimensionValue(3)*(f4 + size.getDimensionValue(4) *(f5 + size.getDimensionValue(5) *(f6 + size.getDimensionValue(6) *(f7 + size.getDimensionValue(7) *(f8 + size.getDimensionValue(8) *(f9 + size.getDimensionValue(9) *f10)))))))))) )<<32 | (t0 + size.getDimensionValue(0) *(t1 + size.getDimensionValue(1) *(t2 + size.getDimensionValue(2) *(t3 + size.getDimensionValue(3)*(t4 + size.getDimensionValue(4) *(t5 + size.getDimensionValue(5) *(t6 + size.getDimensionValue(6) *(t7 + size.getDimensionValue(7) *(t8 + size.getDimensionValue(8) *(t9 + size.getDimensionValue(9) *t10))))))))));
    }

    @Override
    public XRange[] divide(int parts, int dimension) {
        XRange[] result;
        // The part count is capped at the cell count on the axis, so no part is empty. Example: 5
        // parts on an axis of 3 cells gives 3 parts. getSize rejects an axis outside 0 to 10 with
        // InvalidIndexException before anything else happens.
        int actualParts = Math.min(parts, getSize(dimension));
        if(actualParts ==1){
            // With a single part, this range itself, not a copy, is the only entry of the array.
            result = new XRange[]{this};
            return result;
        } else {
            // The array is filled below with one clone per part. parts must be at least 1: a count
            // of zero reaches a division by zero below and throws ArithmeticException, and a
            // negative count fails here when the array is created.
            result = new XRange[actualParts];
        }
        int ct;
        int size;
        Range11 r ;
        // Only the chosen axis is cut. No default case is reached, because getSize above already
        // rejected other axes.
        switch (dimension){
            case 0:
                // Each part but the last gets count divided by parts cells, rounded down, and the
                // last part runs to this range's max, taking the remainder. Example: axis 0
                // spanning [0..9] in 3 parts gives size 3 and parts [0..2], [3..5] and [6..9].
                // Parts are clones, so the other axes keep this range's bounds.
                size = (t0 -f0+1)/actualParts;
                for(ct=0; ct<actualParts; ct++){
                    r = clone();
                    r.f0 = f0+ct*size;
                    if(ct<actualParts-1){
                        r.t0 = f0+(ct+1)*size -1;
                    }else{
                        r.t0 = t0;
                    }
                    result[ct] = r;
                }
                break;
            case 1:
                size = (t1 -f1+1)/actualParts;
                for(ct=0; ct<actualParts; ct++){
                    r = clone();
                    r.f1 = f1+ct*size;
                    if(ct<actualParts-1){
                        r.t1 = f1+(ct+1)*size -1;
                    }else{
                        r.t1 = t1;
                    }
                    result[ct] = r;
                }
                break;
            case 2:
                size = (t2 -f2+1)/actualParts;
                for(ct=0; ct<actualParts; ct++){
                    r = clone();
                    r.f2 = f2+ct*size;
                    if(ct<actualParts-1){
                        r.t2 = f2+(ct+1)*size -1;
                    }else{
                        r.t2 = t2;
                    }
                    result[ct] = r;
                }
                break;
            case 3:
                size = (t3 -f3+1)/actualParts;
                for(ct=0; ct<actualParts; ct++){
                    r = clone();
                    r.f3 = f3+ct*size;
                    if(ct<actualParts-1){
                        r.t3 = f3+(ct+1)*size -1;
                    }else{
                        r.t3 = t3;
                    }
                    result[ct] = r;
                }
                break;
            case 4:
                size = (t4 -f4+1)/actualParts;
                for(ct=0; ct<actualParts; ct++){
                    r = clone();
                    r.f4 = f4+ct*size;
                    if(ct<actualParts-1){
                        r.t4 = f4+(ct+1)*size -1;
                    }else{
                        r.t4 = t4;
                    }
                    result[ct] = r;
                }
                break;
            case 5:
                size = (t5 -f5+1)/actualParts;
                for(ct=0; ct<actualParts; ct++){
                    r = clone();
                    r.f5 = f5+ct*size;
                    if(ct<actualParts-1){
                        r.t5 = f5+(ct+1)*size -1;
                    }else{
                        r.t5 = t5;
                    }
                    result[ct] = r;
                }
                break;
            case 6:
                size = (t6 -f6+1)/actualParts;
                for(ct=0; ct<actualParts; ct++){
                    r = clone();
                    r.f6 = f6+ct*size;
                    if(ct<actualParts-1){
                        r.t6 = f6+(ct+1)*size -1;
                    }else{
                        r.t6 = t6;
                    }
                    result[ct] = r;
                }
                break;
            case 7:
                size = (t7 -f7+1)/actualParts;
                for(ct=0; ct<actualParts; ct++){
                    r = clone();
                    r.f7 = f7+ct*size;
                    if(ct<actualParts-1){
                        r.t7 = f7+(ct+1)*size -1;
                    }else{
                        r.t7 = t7;
                    }
                    result[ct] = r;
                }
                break;
            case 8:
                size = (t8 -f8+1)/actualParts;
                for(ct=0; ct<actualParts; ct++){
                    r = clone();
                    r.f8 = f8+ct*size;
                    if(ct<actualParts-1){
                        r.t8 = f8+(ct+1)*size -1;
                    }else{
                        r.t8 = t8;
                    }
                    result[ct] = r;
                }
                break;
            case 9:
                size = (t9 -f9+1)/actualParts;
                for(ct=0; ct<actualParts; ct++){
                    r = clone();
                    r.f9 = f9+ct*size;
                    if(ct<actualParts-1){
                        r.t9 = f9+(ct+1)*size -1;
                    }else{
                        r.t9 = t9;
                    }
                    result[ct] = r;
                }
                break;
            case 10:
                size = (t10 -f10+1)/actualParts;
                for(ct=0; ct<actualParts; ct++){
                    r = clone();
                    r.f10 = f10+ct*size;
                    if(ct<actualParts-1){
                        r.t10 = f10+(ct+1)*size -1;
                    }else{
                        r.t10 = t10;
                    }
                    result[ct] = r;
                }
                break;
        }
        return result;
    }

    @Override
    public void decodeFrom(long encoding, XCoordinate size) {
        assert size.getArity() == 11;
        // The high 32 bits hold the linear index of the min corner and the low 32 bits that of the
        // max corner, as written by encode.
        int f = (int)(encoding >> 32);
        int t = (int)(encoding);
        int dimensionSize = size.getDimensionValue(0);
        // Peels off one axis at a time: the remainder by the axis size is the coordinate, and the
        // quotient carries the rest to the next axis. Example with sizes 4 and 3: index 9 gives f0
        // = 9 % 4 = 1, then 9 / 4 = 2 gives f1 = 2 % 3 = 2, and 2 / 3 = 0 leaves zero for the
        // higher axes. A zero size throws ArithmeticException.
        f0 = f % dimensionSize;
        t0 = t % dimensionSize;
        // Both indices move on to the next axis after the remainder is taken; f and t are decoded
        // side by side against the same sizes.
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
        f /= dimensionSize;
        t /= dimensionSize;
        dimensionSize = size.getDimensionValue(7);
        f7 = f % dimensionSize;
        t7 = t % dimensionSize;
        f /= dimensionSize;
        t /= dimensionSize;
        dimensionSize = size.getDimensionValue(8);
        f8 = f % dimensionSize;
        t8 = t % dimensionSize;
        f /= dimensionSize;
        t /= dimensionSize;
        dimensionSize = size.getDimensionValue(9);
        f9 = f % dimensionSize;
        t9 = t % dimensionSize;
        f /= dimensionSize;
        t /= dimensionSize;
        dimensionSize = size.getDimensionValue(10);
        // The last axis also takes the remainder by its size, so any part of the index beyond the
        // product of all eleven sizes is dropped.
        f10 = f % dimensionSize;
        t10 = t % dimensionSize;
    }

    @Override
    public XCoordinate getSize() {
        // Returns a new mutable coordinate of per-axis cell counts, max minus min plus one; the
        // product of its values is what getVolume computes.
        XCoordinate.Mutable buffer = XCoordinate.cFactory.createMutable(11);
        buffer.setDimensionValue(0, t0 -f0+1);
        buffer.setDimensionValue(1, t1 -f1+1);
        buffer.setDimensionValue(2, t2 -f2+1);
        buffer.setDimensionValue(3, t3 -f3+1);
        buffer.setDimensionValue(4, t4 -f4+1);
        buffer.setDimensionValue(5, t5 -f5+1);
        buffer.setDimensionValue(6, t6 -f6+1);
        buffer.setDimensionValue(7, t7 -f7+1);
        buffer.setDimensionValue(8, t8 -f8+1);
        buffer.setDimensionValue(9, t9 -f9+1);
        buffer.setDimensionValue(10, t10 -f10+1);
        return buffer;
    }

    @Override
    public void shrink(XCoordinate bottomOffsets, XCoordinate topOffsets) {
        // Moves each min up by the bottom offsets and each max down by the top offsets; a null
        // side is left alone. Example: axis 0 spanning [0..9] with bottom 1 and top 2 becomes
        // [1..7]. Negative offsets widen the range, and large ones can invert an axis, because the
        // result is not checked.
        if (bottomOffsets != null) {
            f0 += bottomOffsets.getDimensionValue(0);
            f1 += bottomOffsets.getDimensionValue(1);
            f2 += bottomOffsets.getDimensionValue(2);
            f3 += bottomOffsets.getDimensionValue(3);
            f4 += bottomOffsets.getDimensionValue(4);
            f5 += bottomOffsets.getDimensionValue(5);
            f6 += bottomOffsets.getDimensionValue(6);
            f7 += bottomOffsets.getDimensionValue(7);
            f8 += bottomOffsets.getDimensionValue(8);
            f9 += bottomOffsets.getDimensionValue(9);
            f10 += bottomOffsets.getDimensionValue(10);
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
            t8 -= topOffsets.getDimensionValue(8);
            t9 -= topOffsets.getDimensionValue(9);
            t10 -= topOffsets.getDimensionValue(10);
        }
    }

    @Override
    public XCoordinate.Mutable getMinCoordinate() {
        // The bounds are passed as int values, so changing the returned coordinate cannot alter
        // this range's bounds.
        return XCoordinate.cFactory.createMutableWithValues(f0, f1, f2, f3, f4, f5, f6, f7, f8, f9, f10);
    }

    @Override
    public XCoordinate.Mutable getMaxCoordinate() {
        return XCoordinate.cFactory.createMutableWithValues(t0, t1, t2, t3, t4, t5, t6, t7, t8, t9, t10);
    }

/*
 * Structure to keep track of current ranges of a Cube of dimension 11
 *
 */

	@Override
	public AbstractRange createByAddingDimension(int dim, int from,
			int to) {
		// Builds a twelve-axis Range12 holding this range plus one new axis at position dim with
		// the given bounds. Axes below dim keep their index, and those from dim upward move up by
		// one. Example: dim 2 keeps axes 0 and 1, puts [from..to] at axis 2, and moves this
		// range's axis 2 to axis 3 and axis 10 to axis 11. Valid dim values run from 0 to 11.
		Range12 buffer = new Range12();
		switch (dim) {
		// dim 0 puts the new axis first and shifts all eleven existing axes up by one.
		case 0:
			buffer.f0 = from;
			buffer.t0 = to;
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
			buffer.f9 = f8;
			buffer.t9 = t8;
			buffer.f10 = f9;
			buffer.t10 = t9;
			buffer.f11 = f10;
			buffer.t11 = t10;
			break;
		case 1:
			buffer.f0 = f0;
			buffer.t0 = t0;
			buffer.f1 = from;
			buffer.t1 = to;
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
			buffer.f9 = f8;
			buffer.t9 = t8;
			buffer.f10 = f9;
			buffer.t10 = t9;
			buffer.f11 = f10;
			buffer.t11 = t10;
			break;
		case 2:
			buffer.f0 = f0;
			buffer.t0 = t0;
			buffer.f1 = f1;
			buffer.t1 = t1;
			buffer.f2 = from;
			buffer.t2 = to;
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
			buffer.f9 = f8;
			buffer.t9 = t8;
			buffer.f10 = f9;
			buffer.t10 = t9;
			buffer.f11 = f10;
			buffer.t11 = t10;
			break;
		case 3:
			buffer.f0 = f0;
			buffer.t0 = t0;
			buffer.f1 = f1;
			buffer.t1 = t1;
			buffer.f2 = f2;
			buffer.t2 = t2;
			buffer.f3 = from;
			buffer.t3 = to;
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
			buffer.f9 = f8;
			buffer.t9 = t8;
			buffer.f10 = f9;
			buffer.t10 = t9;
			buffer.f11 = f10;
			buffer.t11 = t10;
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
			buffer.f4 = from;
			buffer.t4 = to;
			buffer.f5 = f4;
			buffer.t5 = t4;
			buffer.f6 = f5;
			buffer.t6 = t5;
			buffer.f7 = f6;
			buffer.t7 = t6;
			buffer.f8 = f7;
			buffer.t8 = t7;
			buffer.f9 = f8;
			buffer.t9 = t8;
			buffer.f10 = f9;
			buffer.t10 = t9;
			buffer.f11 = f10;
			buffer.t11 = t10;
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
			buffer.f5 = from;
			buffer.t5 = to;
			buffer.f6 = f5;
			buffer.t6 = t5;
			buffer.f7 = f6;
			buffer.t7 = t6;
			buffer.f8 = f7;
			buffer.t8 = t7;
			buffer.f9 = f8;
			buffer.t9 = t8;
			buffer.f10 = f9;
			buffer.t10 = t9;
			buffer.f11 = f10;
			buffer.t11 = t10;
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
			buffer.f6 = from;
			buffer.t6 = to;
			buffer.f7 = f6;
			buffer.t7 = t6;
			buffer.f8 = f7;
			buffer.t8 = t7;
			buffer.f9 = f8;
			buffer.t9 = t8;
			buffer.f10 = f9;
			buffer.t10 = t9;
			buffer.f11 = f10;
			buffer.t11 = t10;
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
			buffer.f7 = from;
			buffer.t7 = to;
			buffer.f8 = f7;
			buffer.t8 = t7;
			buffer.f9 = f8;
			buffer.t9 = t8;
			buffer.f10 = f9;
			buffer.t10 = t9;
			buffer.f11 = f10;
			buffer.t11 = t10;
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
			buffer.f8 = from;
			buffer.t8 = to;
			buffer.f9 = f8;
			buffer.t9 = t8;
			buffer.f10 = f9;
			buffer.t10 = t9;
			buffer.f11 = f10;
			buffer.t11 = t10;
			break;
		case 9:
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
			buffer.f8 = f8;
			buffer.t8 = t8;
			buffer.f9 = from;
			buffer.t9 = to;
			buffer.f10 = f9;
			buffer.t10 = t9;
			buffer.f11 = f10;
			buffer.t11 = t10;
			break;
		case 10:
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
			buffer.f8 = f8;
			buffer.t8 = t8;
			buffer.f9 = f9;
			buffer.t9 = t9;
			buffer.f10 = from;
			buffer.t10 = to;
			buffer.f11 = f10;
			buffer.t11 = t10;
			break;
		// dim 11 appends the new axis after axis 10, leaving all existing indices unchanged.
		case 11:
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
			buffer.f8 = f8;
			buffer.t8 = t8;
			buffer.f9 = f9;
			buffer.t9 = t9;
			buffer.f10 = f10;
			buffer.t10 = t10;
			buffer.f11 = from;
			buffer.t11 = to;
			break;
		}
		return buffer;
	}

	@Override
	public AbstractRange createByRemovingDimension(int dim) {
		// Builds a ten-axis Range10 without axis dim: axes below it keep their index and those
		// above it move down by one. Example: dim 3 drops this range's axis 3, so axis 4 becomes
		// axis 3 and axis 10 becomes axis 9. The bounds of the dropped axis are discarded, and
		// this range is unchanged.
		Range10 buffer = new Range10();
		switch (dim) {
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
			buffer.f7 = f8;
			buffer.t7 = t8;
			buffer.f8 = f9;
			buffer.t8 = t9;
			buffer.f9 = f10;
			buffer.t9 = t10;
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
			buffer.f7 = f8;
			buffer.t7 = t8;
			buffer.f8 = f9;
			buffer.t8 = t9;
			buffer.f9 = f10;
			buffer.t9 = t10;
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
			buffer.f7 = f8;
			buffer.t7 = t8;
			buffer.f8 = f9;
			buffer.t8 = t9;
			buffer.f9 = f10;
			buffer.t9 = t10;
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
			buffer.f7 = f8;
			buffer.t7 = t8;
			buffer.f8 = f9;
			buffer.t8 = t9;
			buffer.f9 = f10;
			buffer.t9 = t10;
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
			buffer.f7 = f8;
			buffer.t7 = t8;
			buffer.f8 = f9;
			buffer.t8 = t9;
			buffer.f9 = f10;
			buffer.t9 = t10;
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
			buffer.f7 = f8;
			buffer.t7 = t8;
			buffer.f8 = f9;
			buffer.t8 = t9;
			buffer.f9 = f10;
			buffer.t9 = t10;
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
			buffer.f7 = f8;
			buffer.t7 = t8;
			buffer.f8 = f9;
			buffer.t8 = t9;
			buffer.f9 = f10;
			buffer.t9 = t10;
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
			buffer.f7 = f8;
			buffer.t7 = t8;
			buffer.f8 = f9;
			buffer.t8 = t9;
			buffer.f9 = f10;
			buffer.t9 = t10;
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
			buffer.f8 = f9;
			buffer.t8 = t9;
			buffer.f9 = f10;
			buffer.t9 = t10;
			break;
		case 9:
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
			buffer.f8 = f8;
			buffer.t8 = t8;
			buffer.f9 = f10;
			buffer.t9 = t10;
			break;
		case 10:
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
			buffer.f8 = f8;
			buffer.t8 = t8;
			buffer.f9 = f9;
			buffer.t9 = t9;
			break;
		}
		return buffer;
	}

	public void offset(int axisId, int howMuch) {
		// Shifts one axis by the same amount at both ends, so its cell count stays the same.
		// Example: axis 0 spanning [2..5] offset by 3 becomes [5..8]. An axis outside 0 to 10
		// matches no case and is left unchanged without an error.
		switch (axisId) {
		case 0:
			f0 += howMuch;
			t0 += howMuch;
			break;
		case 1:
			f1 += howMuch;
			t1 += howMuch;
			break;
		case 2:
			f2 += howMuch;
			t2 += howMuch;
			break;
		case 3:
			f3 += howMuch;
			t3 += howMuch;
			break;
		case 4:
			f4 += howMuch;
			t4 += howMuch;
			break;
		case 5:
			f5 += howMuch;
			t5 += howMuch;
			break;
		case 6:
			f6 += howMuch;
			t6 += howMuch;
			break;
		case 7:
			f7 += howMuch;
			t7 += howMuch;
			break;
		case 8:
			f8 += howMuch;
			t8 += howMuch;
			break;
		case 9:
			f9 += howMuch;
			t9 += howMuch;
			break;
		case 10:
			f10 += howMuch;
			t10 += howMuch;
			break;
		}
	}

	public void offset(int axisId, int minOffset, int maxOffset) {

		// Adds separate amounts to the min and max of one axis, so the axis can grow, shrink or
		// move. Example: [2..5] with a min offset of -1 and a max offset of 2 becomes [1..7]. As
		// in the other offset method, an unknown axis changes nothing.
		switch (axisId) {
		case 0:
			f0 += minOffset;
			t0 += maxOffset;
			break;

		case 1:
			f1 += minOffset;
			t1 += maxOffset;
			break;
		case 2:
			f2 += minOffset;
			t2 += maxOffset;
			break;
		case 3:
			f3 += minOffset;
			t3 += maxOffset;
			break;
		case 4:
			f4 += minOffset;
			t4 += maxOffset;
			break;
		case 5:
			f5 += minOffset;
			t5 += maxOffset;
			break;
		case 6:
			f6 += minOffset;
			t6 += maxOffset;
			break;
		case 7:
			f7 += minOffset;
			t7 += maxOffset;
			break;
		case 8:
			f8 += minOffset;
			t8 += maxOffset;
			break;
		case 9:
			f9 += minOffset;
			t9 += maxOffset;
			break;
		case 10:
			f10 += minOffset;
			t10 += maxOffset;
			break;

		}
	}

	public void setAllRanges(int min, int max) {
		// Gives every axis the same bounds, producing a cube of max - min + 1 cells per side.
		// Example: 0 and 1 give a volume of 2 to the power 11, which is 2048.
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
		f8 = min;
		t8 = max;
		f9 = min;
		t9 = max;
		f10 = min;
		t10 = max;
	}

	public boolean contains(XRange o) {
		// True when this range encloses the argument on every axis, that is, this min <= other min
		// and this max >= other max. Equal ranges contain each other. The argument must be a
		// Range11, and checking stops at the first axis where it sticks out.
		Range11 other = (Range11) o;
		if (f0 > other.f0) {
			return false;
		}
		if (t0 < other.t0) {
			return false;
		}
		if (f1 > other.f1) {
			return false;
		}
		if (t1 < other.t1) {
			return false;
		}
		if (f2 > other.f2) {
			return false;
		}
		if (t2 < other.t2) {
			return false;
		}
		if (f3 > other.f3) {
			return false;
		}
		if (t3 < other.t3) {
			return false;
		}
		if (f4 > other.f4) {
			return false;
		}
		if (t4 < other.t4) {
			return false;
		}
		if (f5 > other.f5) {
			return false;
		}
		if (t5 < other.t5) {
			return false;
		}
		if (f6 > other.f6) {
			return false;
		}
		if (t6 < other.t6) {
			return false;
		}
		if (f7 > other.f7) {
			return false;
		}
		if (t7 < other.t7) {
			return false;
		}
		if (f8 > other.f8) {
			return false;
		}
		if (t8 < other.t8) {
			return false;
		}
		if (f9 > other.f9) {
			return false;
		}
		if (t9 < other.t9) {
			return false;
		}
		if (f10 > other.f10) {
			return false;
		}
		if (t10 < other.t10) {
			return false;
		}
		return true;
	}

	public XRange.Mutable getSubRange(XCoordinate coordinateImpl,
			XCoordinate coordinateImpl2) {
		// Two-argument variant. Offsets are added to this range's min on each axis without
		// clamping and without rejecting negative values, and an Integer.MIN_VALUE offset keeps
		// this range's own bound. The result is always a new Range11, and both arguments must be
		// CoordinateImpl instances.
		CoordinateImpl from = (CoordinateImpl) coordinateImpl;
		CoordinateImpl to = (CoordinateImpl) coordinateImpl2;
		Range11 ret = new Range11();
		if (from.coords[0] != Integer.MIN_VALUE) {
			ret.f0 = f0 + from.coords[0];
		} else {
			ret.f0 = f0;
		}
		if (to.coords[0] != Integer.MIN_VALUE) {
			// The to offset is also counted from the min, not the max. Example: axis 0 spanning
			// [10..20] with a from offset of 2 and a to offset of 5 gives [12..15]; a to offset of
			// 15 gives a max of 25, beyond this range.
			ret.t0 = f0 + to.coords[0];
		} else {
			ret.t0 = t0;
		}
		if (from.coords[1] != Integer.MIN_VALUE) {
			ret.f1 = f1 + from.coords[1];
		} else {
			ret.f1 = f1;
		}
		if (to.coords[1] != Integer.MIN_VALUE) {
			ret.t1 = f1 + to.coords[1];
		} else {
			ret.t1 = t1;
		}
		if (from.coords[2] != Integer.MIN_VALUE) {
			ret.f2 = f2 + from.coords[2];
		} else {
			ret.f2 = f2;
		}
		if (to.coords[2] != Integer.MIN_VALUE) {
			ret.t2 = f2 + to.coords[2];
		} else {
			ret.t2 = t2;
		}
		if (from.coords[3] != Integer.MIN_VALUE) {
			ret.f3 = f3 + from.coords[3];
		} else {
			ret.f3 = f3;
		}
		if (to.coords[3] != Integer.MIN_VALUE) {
			ret.t3 = f3 + to.coords[3];
		} else {
			ret.t3 = t3;
		}
		if (from.coords[4] != Integer.MIN_VALUE) {
			ret.f4 = f4 + from.coords[4];
		} else {
			ret.f4 = f4;
		}
		if (to.coords[4] != Integer.MIN_VALUE) {
			ret.t4 = f4 + to.coords[4];
		} else {
			ret.t4 = t4;
		}
		if (from.coords[5] != Integer.MIN_VALUE) {
			ret.f5 = f5 + from.coords[5];
		} else {
			ret.f5 = f5;
		}
		if (to.coords[5] != Integer.MIN_VALUE) {
			ret.t5 = f5 + to.coords[5];
		} else {
			ret.t5 = t5;
		}
		if (from.coords[6] != Integer.MIN_VALUE) {
			ret.f6 = f6 + from.coords[6];
		} else {
			ret.f6 = f6;
		}
		if (to.coords[6] != Integer.MIN_VALUE) {
			ret.t6 = f6 + to.coords[6];
		} else {
			ret.t6 = t6;
		}
		if (from.coords[7] != Integer.MIN_VALUE) {
			ret.f7 = f7 + from.coords[7];
		} else {
			ret.f7 = f7;
		}
		if (to.coords[7] != Integer.MIN_VALUE) {
			ret.t7 = f7 + to.coords[7];
		} else {
			ret.t7 = t7;
		}
		if (from.coords[8] != Integer.MIN_VALUE) {
			ret.f8 = f8 + from.coords[8];
		} else {
			ret.f8 = f8;
		}
		if (to.coords[8] != Integer.MIN_VALUE) {
			ret.t8 = f8 + to.coords[8];
		} else {
			ret.t8 = t8;
		}
		if (from.coords[9] != Integer.MIN_VALUE) {
			ret.f9 = f9 + from.coords[9];
		} else {
			ret.f9 = f9;
		}
		if (to.coords[9] != Integer.MIN_VALUE) {
			ret.t9 = f9 + to.coords[9];
		} else {
			ret.t9 = t9;
		}
		if (from.coords[10] != Integer.MIN_VALUE) {
			ret.f10 = f10 + from.coords[10];
		} else {
			ret.f10 = f10;
		}
		if (to.coords[10] != Integer.MIN_VALUE) {
			ret.t10 = f10 + to.coords[10];
		} else {
			ret.t10 = t10;
		}
		return ret;
	}

	public void setWhereSpecified(XCoordinate newValues) {
		int newValue;
		// For each axis whose value is not Integer.MIN_VALUE, collapses the axis onto that single
		// value by setting min and max alike. Axes marked Integer.MIN_VALUE keep their bounds.
		// Example: values (4, MIN_VALUE, ...) make axis 0 [4..4] and leave axis 1 as it was.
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
		newValue = newValues.getDimensionValue(7);
		if (newValue != Integer.MIN_VALUE) {
			t7 = newValue;
			f7 = newValue;
		}
		newValue = newValues.getDimensionValue(8);
		if (newValue != Integer.MIN_VALUE) {
			t8 = newValue;
			f8 = newValue;
		}
		newValue = newValues.getDimensionValue(9);
		if (newValue != Integer.MIN_VALUE) {
			t9 = newValue;
			f9 = newValue;
		}
		newValue = newValues.getDimensionValue(10);
		if (newValue != Integer.MIN_VALUE) {
			t10 = newValue;
			f10 = newValue;
		}
	}

	/**
	 * Returns a new range with every bound shifted by offset, and this range is left as it is. A
	 * bound equal to Integer.MIN_VALUE is not shifted. The new range starts as a clone, so that
	 * field keeps the marker.
	 */
	public Range11 createByOffsetting(int offset) {
		Range11 ret = clone();
		// Example: with an offset of 5, a min of 2 becomes 7, while a min of Integer.MIN_VALUE
		// stays as the clone copied it. Each bound is tested on its own, so an axis can shift at
		// one end only.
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
		if (f8 != Integer.MIN_VALUE) {
			ret.f8 = f8 + offset;
		}
		if (t8 != Integer.MIN_VALUE) {
			ret.t8 = t8 + offset;
		}
		if (f9 != Integer.MIN_VALUE) {
			ret.f9 = f9 + offset;
		}
		if (t9 != Integer.MIN_VALUE) {
			ret.t9 = t9 + offset;
		}
		if (f10 != Integer.MIN_VALUE) {
			ret.f10 = f10 + offset;
		}
		if (t10 != Integer.MIN_VALUE) {
			ret.t10 = t10 + offset;
		}
		return ret;
	}

	public AbstractRange createByAccomodating(XRange newRange) {
		// Bounding box of both ranges, built on a copy. This range stays unchanged, and the result
		// has the same bounds as unionRange gives.
		Range11 ret = clone();
		ret.accomodate(newRange);
		return ret;
	}

	public void setMin(XCoordinate coordinate) {
		assert (coordinate.getArity() == 11);
		// Copies all eleven coords into the mins. The argument must be a CoordinateImpl, and the
		// arity check is an assert that runs only with assertions enabled. The maxes are not
		// touched, so a new min above an old max inverts that axis.
		CoordinateImpl c = (CoordinateImpl) coordinate;
		f0 = c.coords[0];
		f1 = c.coords[1];
		f2 = c.coords[2];
		f3 = c.coords[3];
		f4 = c.coords[4];
		f5 = c.coords[5];
		f6 = c.coords[6];
		f7 = c.coords[7];
		f8 = c.coords[8];
		f9 = c.coords[9];
		f10 = c.coords[10];
	}

	/**
	 * Same as the coordinate form of setMin, but for the upper bounds: each max is replaced and
	 * the mins are left alone.
	 */
	public void setMax(XCoordinate coordinate) {
		assert (coordinate.getArity() == 11);
		CoordinateImpl c = (CoordinateImpl) coordinate;
		t0 = c.coords[0];
		t1 = c.coords[1];
		t2 = c.coords[2];
		t3 = c.coords[3];
		t4 = c.coords[4];
		t5 = c.coords[5];
		t6 = c.coords[6];
		t7 = c.coords[7];
		t8 = c.coords[8];
		t9 = c.coords[9];
		t10 = c.coords[10];
	}

	public boolean isContiguousWith(XRange o) {
		// Two ranges count as contiguous when, on every axis, they overlap or touch with no gap,
		// and at most one axis has different bounds; all other axes must match exactly. Example:
		// [0..3] and [4..7] on axis 0, with every other axis equal, are contiguous and together
		// form one box; differing also on axis 1 gives false. Identical ranges return true.
		Range11 other = (Range11) o;
		boolean foundContiguous = false;
		// A gap check in each direction: other must end no lower than one below this min, and this
		// must end no lower than one below other's min. Example: this [4..7] and other [0..2]
		// fail, since 2 < 3, while other [0..3] passes.
		if (other.t0 < f0 - 1) {
			return false;
		}
		if (t0 < other.f0 - 1) {
			return false;
		}
		// foundContiguous records that an earlier axis already had different bounds. After that,
		// any further difference makes the ranges non-contiguous, while the first axis that
		// differs only sets the flag.
		if (foundContiguous) {
			if (t0 != other.t0 || f0 != other.f0) {
				return false;
			}
		}else if ((!foundContiguous)
				&& (t0 != other.t0 || f0 != other.f0)) {
			foundContiguous = true;
		}
		if (other.t1 < f1 - 1) {
			return false;
		}
		if (t1 < other.f1 - 1) {
			return false;
		}
		if (foundContiguous) {
			if (t1 != other.t1 || f1 != other.f1) {
				return false;
			}
		}else if ((!foundContiguous)
				&& (t1 != other.t1 || f1 != other.f1)) {
			foundContiguous = true;
		}
		if (other.t2 < f2 - 1) {
			return false;
		}
		if (t2 < other.f2 - 1) {
			return false;
		}
		if (foundContiguous) {
			if (t2 != other.t2 || f2 != other.f2) {
				return false;
			}
		}else if ((!foundContiguous)
				&& (t2 != other.t2 || f2 != other.f2)) {
			foundContiguous = true;
		}
		if (other.t3 < f3 - 1) {
			return false;
		}
		if (t3 < other.f3 - 1) {
			return false;
		}
		if (foundContiguous) {
			if (t3 != other.t3 || f3 != other.f3) {
				return false;
			}
		}else if ((!foundContiguous)
				&& (t3 != other.t3 || f3 != other.f3)) {
			foundContiguous = true;
		}
		if (other.t4 < f4 - 1) {
			return false;
		}
		if (t4 < other.f4 - 1) {
			return false;
		}
		if (foundContiguous) {
			if (t4 != other.t4 || f4 != other.f4) {
				return false;
			}
		}else if ((!foundContiguous)
				&& (t4 != other.t4 || f4 != other.f4)) {
			foundContiguous = true;
		}
		if (other.t5 < f5 - 1) {
			return false;
		}
		if (t5 < other.f5 - 1) {
			return false;
		}
		if (foundContiguous) {
			if (t5 != other.t5 || f5 != other.f5) {
				return false;
			}
		}else if ((!foundContiguous)
				&& (t5 != other.t5 || f5 != other.f5)) {
			foundContiguous = true;
		}
		if (other.t6 < f6 - 1) {
			return false;
		}
		if (t6 < other.f6 - 1) {
			return false;
		}
		if (foundContiguous) {
			if (t6 != other.t6 || f6 != other.f6) {
				return false;
			}
		}else if ((!foundContiguous)
				&& (t6 != other.t6 || f6 != other.f6)) {
			foundContiguous = true;
		}
		if (other.t7 < f7 - 1) {
			return false;
		}
		if (t7 < other.f7 - 1) {
			return false;
		}
		if (foundContiguous) {
			if (t7 != other.t7 || f7 != other.f7) {
				return false;
			}
		}else if ((!foundContiguous)
				&& (t7 != other.t7 || f7 != other.f7)) {
			foundContiguous = true;
		}
		if (other.t8 < f8 - 1) {
			return false;
		}
		if (t8 < other.f8 - 1) {
			return false;
		}
		if (foundContiguous) {
			if (t8 != other.t8 || f8 != other.f8) {
				return false;
			}
		}else if ((!foundContiguous)
				&& (t8 != other.t8 || f8 != other.f8)) {
			foundContiguous = true;
		}
		if (other.t9 < f9 - 1) {
			return false;
		}
		if (t9 < other.f9 - 1) {
			return false;
		}
		if (foundContiguous) {
			if (t9 != other.t9 || f9 != other.f9) {
				return false;
			}
		}else if ((!foundContiguous)
				&& (t9 != other.t9 || f9 != other.f9)) {
			foundContiguous = true;
		}
		if (other.t10 < f10 - 1) {
			return false;
		}
		if (t10 < other.f10 - 1) {
			return false;
		}
		if (foundContiguous) {
			if (t10 != other.t10 || f10 != other.f10) {
				return false;
			}
		}else if ((!foundContiguous)
				&& (t10 != other.t10 || f10 != other.f10)) {
			foundContiguous = true;
		}
		// Every axis passed: the ranges touch or overlap and differ on at most one axis.
		return true;
	}
}
