package com.dornelix.general.core.internal.cube;
import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XRange;
import com.dornelix.general.core.internal.region.CoordinateImpl;

@SuppressWarnings("unused")
public class Range11 extends AbstractRange {
	int f0, t0;
	int f1, t1;
	int f2, t2;
	int f3, t3;
	int f4, t4;
	int f5, t5;
	int f6, t6;
	int f7, t7;
	int f8, t8;
	int f9, t9;
	int f10, t10;

	/**
	 * Shifts both bounds of one axis by the same amount, so its width stays the same. An axisId
	 * outside 0..10 does nothing, and sums past the int range wrap around.
	 */
	public void offset(int axisId, int howMuch) {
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

	/**
	 * Moves the lower and upper bound of one axis by separate amounts. Nothing here keeps fN <=
	 * tN, so a large minOffset can leave the axis inverted.
	 */
	public void offset(int axisId, int minOffset, int maxOffset) {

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

	/**
	 * Gives every axis the same bounds, for example (0, 9) on all eleven.
	 */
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
		f8 = min;
		t8 = max;
		f9 = min;
		t9 = max;
		f10 = min;
		t10 = max;
	}

	/**
	 * True only when every axis of o lies inside this range with both ends inclusive. Identical
	 * ranges contain each other. o must be a Range11, or the cast throws ClassCastException.
	 */
	public boolean contains(XRange o) {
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

	/**
	 * Integer.MIN_VALUE in a coordinate means "unspecified", and that bound is copied unchanged.
	 * Both specified ends are measured from this range's lower bound, not from its upper bound.
	 * For example, f0=10, t0=50, from=2, to=5 gives ret.f0=12 and ret.t0=15. With to unspecified
	 * it gives 12..50 instead.
	 */
	public XRange.Mutable getSubRange(XCoordinate coordinateImpl,
			XCoordinate coordinateImpl2) {
		CoordinateImpl from = (CoordinateImpl) coordinateImpl;
		CoordinateImpl to = (CoordinateImpl) coordinateImpl2;
		Range11 ret = new Range11();
		if (from.coords[0] != Integer.MIN_VALUE) {
			ret.f0 = f0 + from.coords[0];
		} else {
			ret.f0 = f0;
		}
		if (to.coords[0] != Integer.MIN_VALUE) {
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

	/**
	 * Collapses each specified axis to the single value v (v..v). An axis whose value is
	 * Integer.MIN_VALUE keeps its current bounds.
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
	 * bound equal to Integer.MIN_VALUE is not shifted or copied. The new range keeps whatever
	 * value construction gave that field.
	 */
	public Range11 createByOffsetting(int offset) {
		Range11 ret = new Range11();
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

	/**
	 * Works on a clone, so this range is unchanged and only the returned copy grows to take in
	 * newRange.
	 */
	public AbstractRange createByAccomodating(XRange newRange) {
		Range11 ret = clone();
		ret.accomodate(newRange);
		return ret;
	}

	/**
	 * The arity check runs only when assertions are enabled. coords needs at least 11 entries, or
	 * indexing throws. Integer.MIN_VALUE entries are stored as they are.
	 */
	public void setMin(XCoordinate coordinate) {
		assert (coordinate.getArity() == 11);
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
	 * Same preconditions as setMin, applied to the upper bounds.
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

	/**
	 * True when the two ranges can be joined into one box. On every axis the intervals must
	 * overlap or touch, so [0,4] and [5,9] pass but [0,4] and [6,9] fail. At most one axis may
	 * have different bounds. After the first differing axis, every later axis must match exactly.
	 * Identical ranges return true.
	 */
	public boolean isContiguousWith(XRange o) {
		Range11 other = (Range11) o;
		boolean foundContiguous = false;
		if (other.t0 < f0 - 1) {
			return false;
		}
		if (t0 < other.f0 - 1) {
			return false;
		}
		// Once an axis has differed, any further difference means the union is not a box.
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
		return true;
	}

}
