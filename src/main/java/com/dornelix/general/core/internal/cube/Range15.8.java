/*
 * Holds a range over 15 integer dimensions as fifteen pairs of int fields, one pair per dimension,
 * and implements the AbstractRange operations by writing out each dimension in turn instead of
 * looping. Integer.MIN_VALUE in a coordinate means the dimension is not given: getSubRange and
 * setWhereSpecified skip such dimensions, and createByOffsetting skips such bounds. getSubRange
 * and createByOffsetting return a new Range15, while setWhereSpecified, setMin and setMax change
 * this range in place. getSubRange, setMin and setMax expect CoordinateImpl arguments with at
 * least 15 values, and isContiguousWith expects another Range15.
 */
package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XRange;
import com.dornelix.general.core.internal.region.CoordinateImpl;

/**
 * Can represent a 15-dimensional range
 * @see com.dornelix.general.core.internal.cube.AbstractRange
 * @see com.dornelix.general.core.api.region.XRange
 */
public class Range15 extends AbstractRange {
	/**
	 * Each dimension i has a pair fi and ti: setMin writes the fi fields and setMax the ti fields,
	 * and every method handles the pairs in the same order, dimension 0 to 14. Adding a dimension
	 * means a new pair and a new block in every method below.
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
	int f11;
	int t11;
	int f12;
	int t12;
	int f13;
	int t13;
	int f14;
	int t14;

	/**
	 * Builds a new range whose bounds are offsets from this range's lower bounds. A given from
	 * value is added to fi, and a given to value is also added to fi, not to ti. A dimension whose
	 * coordinate is Integer.MIN_VALUE keeps this range's bound. Example: with f0=10 and t0=20,
	 * from 2 and to 5 give f0=12, t0=15, while from MIN_VALUE and to 5 give f0=10, t0=15. Both
	 * arguments must be CoordinateImpl or the casts throw ClassCastException.
	 */
	@Override
	public XRange.Mutable getSubRange(XCoordinate from, XCoordinate to) {
		CoordinateImpl from_ = (CoordinateImpl) from;
		CoordinateImpl to_ = (CoordinateImpl) to;

		// Writes into a fresh Range15 so this range is not changed; each field is set in one
		// branch or the other, so no default value is left in the result.
		Range15 buffer = new Range15();
		if (from_.coords[0] != Integer.MIN_VALUE) {
			buffer.f0 = this.f0 + from_.coords[0];
		} else {
			buffer.f0 = this.f0;
		}
		if (to_.coords[0] != Integer.MIN_VALUE) {
			// The upper bound is measured from this.f0, so the to coordinate is an offset from the
			// start of this range, the same base the from coordinate uses.
			buffer.t0 = this.f0 + to_.coords[0];
		} else {
			buffer.t0 = this.t0;
		}
		if (from_.coords[1] != Integer.MIN_VALUE) {
			buffer.f1 = this.f1 + from_.coords[1];
		} else {
			buffer.f1 = this.f1;
		}
		if (to_.coords[1] != Integer.MIN_VALUE) {
			buffer.t1 = this.f1 + to_.coords[1];
		} else {
			buffer.t1 = this.t1;
		}
		if (from_.coords[2] != Integer.MIN_VALUE) {
			buffer.f2 = this.f2 + from_.coords[2];
		} else {
			buffer.f2 = this.f2;
		}
		if (to_.coords[2] != Integer.MIN_VALUE) {
			buffer.t2 = this.f2 + to_.coords[2];
		} else {
			buffer.t2 = this.t2;
		}
		if (from_.coords[3] != Integer.MIN_VALUE) {
			buffer.f3 = this.f3 + from_.coords[3];
		} else {
			buffer.f3 = this.f3;
		}
		if (to_.coords[3] != Integer.MIN_VALUE) {
			buffer.t3 = this.f3 + to_.coords[3];
		} else {
			buffer.t3 = this.t3;
		}
		if (from_.coords[4] != Integer.MIN_VALUE) {
			buffer.f4 = this.f4 + from_.coords[4];
		} else {
			buffer.f4 = this.f4;
		}
		if (to_.coords[4] != Integer.MIN_VALUE) {
			buffer.t4 = this.f4 + to_.coords[4];
		} else {
			buffer.t4 = this.t4;
		}
		if (from_.coords[5] != Integer.MIN_VALUE) {
			buffer.f5 = this.f5 + from_.coords[5];
		} else {
			buffer.f5 = this.f5;
		}
		if (to_.coords[5] != Integer.MIN_VALUE) {
			buffer.t5 = this.f5 + to_.coords[5];
		} else {
			buffer.t5 = this.t5;
		}
		if (from_.coords[6] != Integer.MIN_VALUE) {
			buffer.f6 = this.f6 + from_.coords[6];
		} else {
			buffer.f6 = this.f6;
		}
		if (to_.coords[6] != Integer.MIN_VALUE) {
			buffer.t6 = this.f6 + to_.coords[6];
		} else {
			buffer.t6 = this.t6;
		}
		if (from_.coords[7] != Integer.MIN_VALUE) {
			buffer.f7 = this.f7 + from_.coords[7];
		} else {
			buffer.f7 = this.f7;
		}
		if (to_.coords[7] != Integer.MIN_VALUE) {
			buffer.t7 = this.f7 + to_.coords[7];
		} else {
			buffer.t7 = this.t7;
		}
		if (from_.coords[8] != Integer.MIN_VALUE) {
			buffer.f8 = this.f8 + from_.coords[8];
		} else {
			buffer.f8 = this.f8;
		}
		if (to_.coords[8] != Integer.MIN_VALUE) {
			buffer.t8 = this.f8 + to_.coords[8];
		} else {
			buffer.t8 = this.t8;
		}
		if (from_.coords[9] != Integer.MIN_VALUE) {
			buffer.f9 = this.f9 + from_.coords[9];
		} else {
			buffer.f9 = this.f9;
		}
		if (to_.coords[9] != Integer.MIN_VALUE) {
			buffer.t9 = this.f9 + to_.coords[9];
		} else {
			buffer.t9 = this.t9;
		}
		if (from_.coords[10] != Integer.MIN_VALUE) {
			buffer.f10 = this.f10 + from_.coords[10];
		} else {
			buffer.f10 = this.f10;
		}
		if (to_.coords[10] != Integer.MIN_VALUE) {
			buffer.t10 = this.f10 + to_.coords[10];
		} else {
			buffer.t10 = this.t10;
		}
		if (from_.coords[11] != Integer.MIN_VALUE) {
			buffer.f11 = this.f11 + from_.coords[11];
		} else {
			buffer.f11 = this.f11;
		}
		if (to_.coords[11] != Integer.MIN_VALUE) {
			buffer.t11 = this.f11 + to_.coords[11];
		} else {
			buffer.t11 = this.t11;
		}
		if (from_.coords[12] != Integer.MIN_VALUE) {
			buffer.f12 = this.f12 + from_.coords[12];
		} else {
			buffer.f12 = this.f12;
		}
		if (to_.coords[12] != Integer.MIN_VALUE) {
			buffer.t12 = this.f12 + to_.coords[12];
		} else {
			buffer.t12 = this.t12;
		}
		if (from_.coords[13] != Integer.MIN_VALUE) {
			buffer.f13 = this.f13 + from_.coords[13];
		} else {
			buffer.f13 = this.f13;
		}
		if (to_.coords[13] != Integer.MIN_VALUE) {
			buffer.t13 = this.f13 + to_.coords[13];
		} else {
			buffer.t13 = this.t13;
		}
		if (from_.coords[14] != Integer.MIN_VALUE) {
			buffer.f14 = this.f14 + from_.coords[14];
		} else {
			buffer.f14 = this.f14;
		}
		if (to_.coords[14] != Integer.MIN_VALUE) {
			buffer.t14 = this.f14 + to_.coords[14];
		} else {
			buffer.t14 = this.t14;
		}
		
		return buffer;
	}
	
	/**
	 * Pins each dimension given in newValues to a single point by setting both bounds to its
	 * value, and leaves dimensions whose value is Integer.MIN_VALUE as they were. Example: values
	 * (7, MIN_VALUE, ...) turn dimension 0 into [7,7] and leave dimension 1 unchanged. Values are
	 * read through getDimensionValue, so any XCoordinate works here, unlike the casts in
	 * getSubRange, setMin and setMax.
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
		
		newValue = newValues.getDimensionValue(11);
		if (newValue != Integer.MIN_VALUE) {
			t11 = newValue;
			f11 = newValue;
		}
		
		newValue = newValues.getDimensionValue(12);
		if (newValue != Integer.MIN_VALUE) {
			t12 = newValue;
			f12 = newValue;
		}
		
		newValue = newValues.getDimensionValue(13);
		if (newValue != Integer.MIN_VALUE) {
			t13 = newValue;
			f13 = newValue;
		}
		
		newValue = newValues.getDimensionValue(14);
		if (newValue != Integer.MIN_VALUE) {
			t14 = newValue;
			f14 = newValue;
		}
	}
	
	/**
	 * Returns a new range with every bound shifted by offset. A bound equal to Integer.MIN_VALUE
	 * is skipped and not copied into the new range. The addition is plain int arithmetic and wraps
	 * on overflow, so Integer.MAX_VALUE + 1 becomes Integer.MIN_VALUE.
	 */
	@Override
	public Range15 createByOffsetting(int offset) {
		Range15 ret = new Range15();
		if (this.f0 != Integer.MIN_VALUE) ret.f0 = this.f0 + offset;
		if (this.t0 != Integer.MIN_VALUE) ret.t0 = this.t0 + offset;
		if (this.f1 != Integer.MIN_VALUE) ret.f1 = this.f1 + offset;
		if (this.t1 != Integer.MIN_VALUE) ret.t1 = this.t1 + offset;
		if (this.f2 != Integer.MIN_VALUE) ret.f2 = this.f2 + offset;
		if (this.t2 != Integer.MIN_VALUE) ret.t2 = this.t2 + offset;
		if (this.f3 != Integer.MIN_VALUE) ret.f3 = this.f3 + offset;
		if (this.t3 != Integer.MIN_VALUE) ret.t3 = this.t3 + offset;
		if (this.f4 != Integer.MIN_VALUE) ret.f4 = this.f4 + offset;
		if (this.t4 != Integer.MIN_VALUE) ret.t4 = this.t4 + offset;
		if (this.f5 != Integer.MIN_VALUE) ret.f5 = this.f5 + offset;
		if (this.t5 != Integer.MIN_VALUE) ret.t5 = this.t5 + offset;
		if (this.f6 != Integer.MIN_VALUE) ret.f6 = this.f6 + offset;
		if (this.t6 != Integer.MIN_VALUE) ret.t6 = this.t6 + offset;
		if (this.f7 != Integer.MIN_VALUE) ret.f7 = this.f7 + offset;
		if (this.t7 != Integer.MIN_VALUE) ret.t7 = this.t7 + offset;
		if (this.f8 != Integer.MIN_VALUE) ret.f8 = this.f8 + offset;
		if (this.t8 != Integer.MIN_VALUE) ret.t8 = this.t8 + offset;
		if (this.f9 != Integer.MIN_VALUE) ret.f9 = this.f9 + offset;
		if (this.t9 != Integer.MIN_VALUE) ret.t9 = this.t9 + offset;
		if (this.f10 != Integer.MIN_VALUE) ret.f10 = this.f10 + offset;
		if (this.t10 != Integer.MIN_VALUE) ret.t10 = this.t10 + offset;
		if (this.f11 != Integer.MIN_VALUE) ret.f11 = this.f11 + offset;
		if (this.t11 != Integer.MIN_VALUE) ret.t11 = this.t11 + offset;
		if (this.f12 != Integer.MIN_VALUE) ret.f12 = this.f12 + offset;
		if (this.t12 != Integer.MIN_VALUE) ret.t12 = this.t12 + offset;
		if (this.f13 != Integer.MIN_VALUE) ret.f13 = this.f13 + offset;
		if (this.t13 != Integer.MIN_VALUE) ret.t13 = this.t13 + offset;
		if (this.f14 != Integer.MIN_VALUE) ret.f14 = this.f14 + offset;
		if (this.t14 != Integer.MIN_VALUE) ret.t14 = this.t14 + offset;
		return ret;
	}

	/**
	 * Calls accomodate on this.clone() rather than on this, and returns that copy.
	 */
	@Override
	public AbstractRange createByAccomodating(XRange other) {
		Range15 ret = this.clone();
		ret.accomodate(other);
		return ret;
	}
	
	/**
	 * Copies all 15 values of the coordinate into the lower bounds, Integer.MIN_VALUE included,
	 * unlike setWhereSpecified which skips it. The arity check runs only when assertions are
	 * enabled; without them a shorter coords array throws ArrayIndexOutOfBoundsException at the
	 * first missing index, after the earlier bounds were already written.
	 */
	@Override
	public void setMin(XCoordinate coordinate) {assert(coordinate.getArity() == 15);
		CoordinateImpl c = (CoordinateImpl) coordinate;
		this.f0 = c.coords[0];
		this.f1 = c.coords[1];
		this.f2 = c.coords[2];
		this.f3 = c.coords[3];
		this.f4 = c.coords[4];
		this.f5 = c.coords[5];
		this.f6 = c.coords[6];
		this.f7 = c.coords[7];
		this.f8 = c.coords[8];
		this.f9 = c.coords[9];
		this.f10 = c.coords[10];
		this.f11 = c.coords[11];
		this.f12 = c.coords[12];
		this.f13 = c.coords[13];
		this.f14 = c.coords[14];
	}
	/**
	 * Same as setMin but for the upper bounds only; since the two touch disjoint fields, setMin
	 * and setMax can be called in either order.
	 */
	@Override
	public void setMax(XCoordinate coordinate) {assert(coordinate.getArity() == 15);
		CoordinateImpl c = (CoordinateImpl) coordinate;
		this.t0 = c.coords[0];
		this.t1 = c.coords[1];
		this.t2 = c.coords[2];
		this.t3 = c.coords[3];
		this.t4 = c.coords[4];
		this.t5 = c.coords[5];
		this.t6 = c.coords[6];
		this.t7 = c.coords[7];
		this.t8 = c.coords[8];
		this.t9 = c.coords[9];
		this.t10 = c.coords[10];
		this.t11 = c.coords[11];
		this.t12 = c.coords[12];
		this.t13 = c.coords[13];
		this.t14 = c.coords[14];
		
	}
	
	/**
	 * Returns true when the two ranges are equal in every dimension except at most one, and in
	 * that one they overlap or touch with no gap. Dimensions are checked from 0 to 14: the first
	 * whose bounds differ sets foundContiguous, and every later dimension must then match exactly
	 * in both bounds. Example in one dimension: [0,4] and [5,9] pass because 4 is not below 5-1,
	 * while [0,4] and [6,9] fail because 4 < 6-1. Identical ranges also return true.
	 */
	@Override
	public boolean isContiguousWith(XRange o) {
		// Throws ClassCastException for any XRange that is not a Range15.
		Range15 other = (Range15) o;
		boolean foundContiguous = false;
		// Gap test: fails when either interval ends more than one below the other's start, so
		// overlapping or adjacent intervals go on to the next check.
		if (other.t0 < this.f0 - 1 || this.t0 < other.f0 - 1) return false;
		// In dimension 0 foundContiguous is still false, so this branch never runs here; the block
		// has the same shape as the later ones.
		if (foundContiguous) { 
			if (this.t0 != other.t0) return false; 
			if (this.f0 != other.f0) return false;
		} else { 
			// A difference in either bound marks this as the one dimension allowed to differ.
			if (this.t0 != other.t0) foundContiguous = true;
			else if (this.f0 != other.f0) foundContiguous = true;
		}
		if (other.t1 < this.f1 - 1 || this.t1 < other.f1 - 1) return false;
		// An earlier dimension already differed, so this one must match exactly, otherwise the
		// ranges would differ in two dimensions.
		if (foundContiguous) { 
			if (this.t1 != other.t1) return false; 
			if (this.f1 != other.f1) return false;
		} else { 
			if (this.t1 != other.t1) foundContiguous = true;
			else if (this.f1 != other.f1) foundContiguous = true;
		}
		if (other.t2 < this.f2 - 1 || this.t2 < other.f2 - 1) return false;
		if (foundContiguous) { 
			if (this.t2 != other.t2) return false; 
			if (this.f2 != other.f2) return false;
		} else { 
			if (this.t2 != other.t2) foundContiguous = true;
			else if (this.f2 != other.f2) foundContiguous = true;
		}
		if (other.t3 < this.f3 - 1 || this.t3 < other.f3 - 1) return false;
		if (foundContiguous) { 
			if (this.t3 != other.t3) return false; 
			if (this.f3 != other.f3) return false;
		} else { 
			if (this.t3 != other.t3) foundContiguous = true;
			else if (this.f3 != other.f3) foundContiguous = true;
		}
		if (other.t4 < this.f4 - 1 || this.t4 < other.f4 - 1) return false;
		if (foundContiguous) { 
			if (this.t4 != other.t4) return false; 
			if (this.f4 != other.f4) return false;
		} else { 
			if (this.t4 != other.t4) foundContiguous = true;
			else if (this.f4 != other.f4) foundContiguous = true;
		}
		if (other.t5 < this.f5 - 1 || this.t5 < other.f5 - 1) return false;
		if (foundContiguous) { 
			if (this.t5 != other.t5) return false; 
			if (this.f5 != other.f5) return false;
		} else { 
			if (this.t5 != other.t5) foundContiguous = true;
			else if (this.f5 != other.f5) foundContiguous = true;
		}
		if (other.t6 < this.f6 - 1 || this.t6 < other.f6 - 1) return false;
		if (foundContiguous) { 
			if (this.t6 != other.t6) return false; 
			if (this.f6 != other.f6) return false;
		} else { 
			if (this.t6 != other.t6) foundContiguous = true;
			else if (this.f6 != other.f6) foundContiguous = true;
		}
		if (other.t7 < this.f7 - 1 || this.t7 < other.f7 - 1) return false;
		if (foundContiguous) { 
			if (this.t7 != other.t7) return false; 
			if (this.f7 != other.f7) return false;
		} else { 
			if (this.t7 != other.t7) foundContiguous = true;
			else if (this.f7 != other.f7) foundContiguous = true;
		}
		if (other.t8 < this.f8 - 1 || this.t8 < other.f8 - 1) return false;
		if (foundContiguous) { 
			if (this.t8 != other.t8) return false; 
			if (this.f8 != other.f8) return false;
		} else { 
			if (this.t8 != other.t8) foundContiguous = true;
			else if (this.f8 != other.f8) foundContiguous = true;
		}
		if (other.t9 < this.f9 - 1 || this.t9 < other.f9 - 1) return false;
		if (foundContiguous) { 
			if (this.t9 != other.t9) return false; 
			if (this.f9 != other.f9) return false;
		} else { 
			if (this.t9 != other.t9) foundContiguous = true;
			else if (this.f9 != other.f9) foundContiguous = true;
		}
		if (other.t10 < this.f10 - 1 || this.t10 < other.f10 - 1) return false;
		if (foundContiguous) { 
			if (this.t10 != other.t10) return false; 
			if (this.f10 != other.f10) return false;
		} else { 
			if (this.t10 != other.t10) foundContiguous = true;
			else if (this.f10 != other.f10) foundContiguous = true;
		}
		if (other.t11 < this.f11 - 1 || this.t11 < other.f11 - 1) return false;
		if (foundContiguous) { 
			if (this.t11 != other.t11) return false; 
			if (this.f11 != other.f11) return false;
		} else { 
			if (this.t11 != other.t11) foundContiguous = true;
			else if (this.f11 != other.f11) foundContiguous = true;
		}
		if (other.t12 < this.f12 - 1 || this.t12 < other.f12 - 1) return false;
		if (foundContiguous) { 
			if (this.t12 != other.t12) return false; 
			if (this.f12 != other.f12) return false;
		} else { 
			if (this.t12 != other.t12) foundContiguous = true;
			else if (this.f12 != other.f12) foundContiguous = true;
		}
		if (other.t13 < this.f13 - 1 || this.t13 < other.f13 - 1) return false;
		if (foundContiguous) { 
			if (this.t13 != other.t13) return false; 
			if (this.f13 != other.f13) return false;
		} else { 
			if (this.t13 != other.t13) foundContiguous = true;
			else if (this.f13 != other.f13) foundContiguous = true;
		}
		if (other.t14 < this.f14 - 1 || this.t14 < other.f14 - 1) return false;
		if (foundContiguous) { 
			if (this.t14 != other.t14) return false; 
			if (this.f14 != other.f14) return false;
		} else { 
			if (this.t14 != other.t14) foundContiguous = true;
			else if (this.f14 != other.f14) foundContiguous = true;
		}
		// Reached only when every dimension passed the gap test and at most one dimension
		// differed.
		return true;
	}
	
}
