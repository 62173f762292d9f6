package com.dornelix.general.core.internal.cube;
import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XRange;
import com.dornelix.general.core.internal.region.CoordinateImpl;

/**
 * Range over 13 dimensions, each held in its own pair of fields. setMin writes the fN fields and
 * setMax writes the tN fields.
 */
public class Range13 extends AbstractRange {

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
	
	/**
	 * A dimension whose value is Integer.MIN_VALUE is left as it is. Any other value pins both
	 * bounds to it, so the range becomes one point wide in that dimension. For example, value 7 on
	 * dimension 2 gives f2 = t2 = 7.
	 */
	@Override
	public void setWhereSpecified(XCoordinate newValues) {
		int newValue = newValues.getDimensionValue(0);
		if(newValue != Integer.MIN_VALUE) {
			t0 = f0 = newValue;
		}
		newValue = newValues.getDimensionValue(1);
		if(newValue != Integer.MIN_VALUE) {
			t1 = f1 = newValue;
		}
		newValue = newValues.getDimensionValue(2);
		if(newValue != Integer.MIN_VALUE) {
			t2 = f2 = newValue;
		}
		newValue = newValues.getDimensionValue(3);
		if(newValue != Integer.MIN_VALUE) {
			t3 = f3 = newValue;
		}
		newValue = newValues.getDimensionValue(4);
		if(newValue != Integer.MIN_VALUE) {
			t4 = f4 = newValue;
		}
		newValue = newValues.getDimensionValue(5);
		if(newValue != Integer.MIN_VALUE) {
			t5 = f5 = newValue;
		}
		newValue = newValues.getDimensionValue(6);
		if(newValue != Integer.MIN_VALUE) {
			t6 = f6 = newValue;
		}
		newValue = newValues.getDimensionValue(7);
		if(newValue != Integer.MIN_VALUE) {
			t7 = f7 = newValue;
		}
		newValue = newValues.getDimensionValue(8);
		if(newValue != Integer.MIN_VALUE) {
			t8 = f8 = newValue;
		}
		newValue = newValues.getDimensionValue(9);
		if(newValue != Integer.MIN_VALUE) {
			t9 = f9 = newValue;
		}
		newValue = newValues.getDimensionValue(10);
		if(newValue != Integer.MIN_VALUE) {
			t10 = f10 = newValue;
		}
		newValue = newValues.getDimensionValue(11);
		if(newValue != Integer.MIN_VALUE) {
			t11 = f11 = newValue;
		}
		newValue = newValues.getDimensionValue(12);
		if(newValue != Integer.MIN_VALUE) {
			t12 = f12 = newValue;
		}
	}

	/**
	 * Every bound moves by the same offset, so [2,5] with offset 3 becomes [5,8]. A bound equal to
	 * Integer.MIN_VALUE is not shifted, and the new range keeps its field default of 0 there.
	 */
	@Override
	public Range13 createByOffsetting(int offset) {
		Range13 ret = new Range13();
		if(f0 != Integer.MIN_VALUE) {
			ret.f0 = f0 + offset;
		}
		if(t0 != Integer.MIN_VALUE) {
			ret.t0 = t0 + offset;
		}
		if(f1 != Integer.MIN_VALUE) {
			ret.f1 = f1 + offset;
		}
		if(t1 != Integer.MIN_VALUE) {
			ret.t1 = t1 + offset;
		}
		if(f2 != Integer.MIN_VALUE) {
			ret.f2 = f2 + offset;
		}
		if(t2 != Integer.MIN_VALUE) {
			ret.t2 = t2 + offset;
		}
		if(f3 != Integer.MIN_VALUE) {
			ret.f3 = f3 + offset;
		}
		if(t3 != Integer.MIN_VALUE) {
			ret.t3 = t3 + offset;
		}
		if(f4 != Integer.MIN_VALUE) {
			ret.f4 = f4 + offset;
		}
		if(t4 != Integer.MIN_VALUE) {
			ret.t4 = t4 + offset;
		}
		if(f5 != Integer.MIN_VALUE) {
			ret.f5 = f5 + offset;
		}
		if(t5 != Integer.MIN_VALUE) {
			ret.t5 = t5 + offset;
		}
		if(f6 != Integer.MIN_VALUE) {
			ret.f6 = f6 + offset;
		}
		if(t6 != Integer.MIN_VALUE) {
			ret.t6 = t6 + offset;
		}
		if(f7 != Integer.MIN_VALUE) {
			ret.f7 = f7 + offset;
		}
		if(t7 != Integer.MIN_VALUE) {
			ret.t7 = t7 + offset;
		}
		if(f8 != Integer.MIN_VALUE) {
			ret.f8 = f8 + offset;
		}
		if(t8 != Integer.MIN_VALUE) {
			ret.t8 = t8 + offset;
		}
		if(f9 != Integer.MIN_VALUE) {
			ret.f9 = f9 + offset;
		}
		if(t9 != Integer.MIN_VALUE) {
			ret.t9 = t9 + offset;
		}
		if(f10 != Integer.MIN_VALUE) {
			ret.f10 = f10 + offset;
		}
		if(t10 != Integer.MIN_VALUE) {
			ret.t10 = t10 + offset;
		}
		if(f11 != Integer.MIN_VALUE) {
			ret.f11 = f11 + offset;
		}
		if(t11 != Integer.MIN_VALUE) {
			ret.t11 = t11 + offset;
		}
		if(f12 != Integer.MIN_VALUE) {
			ret.f12 = f12 + offset;
		}
		if(t12 != Integer.MIN_VALUE) {
			ret.t12 = t12 + offset;
		}
		return ret;
	}
	
	/**
	 * Works on a clone, so this range is not changed by accommodating the other one.
	 */
	@Override
	public AbstractRange createByAccomodating(XRange other) {
		Range13 ret = clone();
		ret.accomodate(other);
		return ret;
	}
	
	
	/**
	 * Only the lower bounds change, and the upper bounds are kept. The cast needs a CoordinateImpl
	 * whose coords hold at least 13 values. With assertions off, the arity check is skipped.
	 */
	@Override
	public void setMin(XCoordinate coordinate) {
		assert coordinate.getArity() == 13;
		CoordinateImpl c = (CoordinateImpl)coordinate;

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
		f11 = c.coords[11];
		f12 = c.coords[12];
	}

	/**
	 * Only the upper bounds change, and the lower bounds are kept. The same CoordinateImpl and
	 * 13-value requirements as setMin apply.
	 */
	@Override
	public void setMax(XCoordinate coordinate) {
		assert coordinate.getArity() == 13;
		CoordinateImpl c = (CoordinateImpl)coordinate;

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
		t11 = c.coords[11];
		t12 = c.coords[12];
	}
	
	/**
	 * The cast means the other range must also be a Range13, and any other type throws
	 * ClassCastException. Two identical ranges count as contiguous.
	 */
	@Override
	public boolean isContiguousWith(XRange o) {
		Range13 other = (Range13)o;
		// Becomes true at the first dimension whose bounds differ. After that, every later
		// dimension must match exactly or the result is false.
		boolean foundContiguous = false;
		// every dimension must overlap or touch, and at most one may differ
		if(other.t0 < f0-1 || t0 < other.f0-1) {
			return false;
		}
		else {
			if(foundContiguous) {
				if(t0 != other.t0 || f0 != other.f0) {
					return false;
				}
			}
			else if(t0 != other.t0 || f0 != other.f0) {
				foundContiguous = true;
			}
		}
		if(other.t1 < f1-1 || t1 < other.f1-1) {
			return false;
		}
		else {
			if(foundContiguous) {
				if(t1 != other.t1 || f1 != other.f1) {
					return false;
				}
			}
			else if(t1 != other.t1 || f1 != other.f1) {
				foundContiguous = true;
			}
		}
		if(other.t2 < f2-1 || t2 < other.f2-1) {
			return false;
		}
		else {
			if(foundContiguous) {
				if(t2 != other.t2 || f2 != other.f2) {
					return false;
				}
			}
			else if(t2 != other.t2 || f2 != other.f2) {
				foundContiguous = true;
			}
		}
		if(other.t3 < f3-1 || t3 < other.f3-1) {
			return false;
		}
		else {
			if(foundContiguous) {
				if(t3 != other.t3 || f3 != other.f3) {
					return false;
				}
			}
			else if(t3 != other.t3 || f3 != other.f3) {
				foundContiguous = true;
			}
		}
		if(other.t4 < f4-1 || t4 < other.f4-1) {
			return false;
		}
		else {
			if(foundContiguous) {
				if(t4 != other.t4 || f4 != other.f4) {
					return false;
				}
			}
			else if(t4 != other.t4 || f4 != other.f4) {
				foundContiguous = true;
			}
		}
		if(other.t5 < f5-1 || t5 < other.f5-1) {
			return false;
		}
		else {
			if(foundContiguous) {
				if(t5 != other.t5 || f5 != other.f5) {
					return false;
				}
			}
			else if(t5 != other.t5 || f5 != other.f5) {
				foundContiguous = true;
			}
		}
		if(other.t6 < f6-1 || t6 < other.f6-1) {
			return false;
		}
		else {
			if(foundContiguous) {
				if(t6 != other.t6 || f6 != other.f6) {
					return false;
				}
			}
			else if(t6 != other.t6 || f6 != other.f6) {
				foundContiguous = true;
			}
		}
		if(other.t7 < f7-1 || t7 < other.f7-1) {
			return false;
		}
		else {
			if(foundContiguous) {
				if(t7 != other.t7 || f7 != other.f7) {
					return false;
				}
			}
			else if(t7 != other.t7 || f7 != other.f7) {
				foundContiguous = true;
			}
		}
		if(other.t8 < f8-1 || t8 < other.f8-1) {
			return false;
		}
		else {
			if(foundContiguous) {
				if(t8 != other.t8 || f8 != other.f8) {
					return false;
				}
			}
			else if(t8 != other.t8 || f8 != other.f8) {
				foundContiguous = true;
			}
		}
		if(other.t9 < f9-1 || t9 < other.f9-1) {
			return false;
		}
		else {
			if(foundContiguous) {
				if(t9 != other.t9 || f9 != other.f9) {
					return false;
				}
			}
			else if(t9 != other.t9 || f9 != other.f9) {
				foundContiguous = true;
			}
		}
		if(other.t10 < f10-1 || t10 < other.f10-1) {
			return false;
		}
		else {
			if(foundContiguous) {
				if(t10 != other.t10 || f10 != other.f10) {
					return false;
				}
			}
			else if(t10 != other.t10 || f10 != other.f10) {
				foundContiguous = true;
			}
		}
		if(other.t11 < f11-1 || t11 < other.f11-1) {
			return false;
		}
		else {
			if(foundContiguous) {
				if(t11 != other.t11 || f11 != other.f11) {
					return false;
				}
			}
			else if(t11 != other.t11 || f11 != other.f11) {
				foundContiguous = true;
			}
		}
		if(other.t12 < f12-1 || t12 < other.f12-1) {
			return false;
		}
		else {
			if(foundContiguous) {
				if(t12 != other.t12 || f12 != other.f12) {
					return false;
				}
			}
			else if(t12 != other.t12 || f12 != other.f12) {
				foundContiguous = true;
			}
		}
		return true;
	}
}
