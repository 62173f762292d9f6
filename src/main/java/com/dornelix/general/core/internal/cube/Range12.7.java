package com.dornelix.general.core.internal.cube;
import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XRange;
import com.dornelix.general.core.internal.region.CoordinateImpl;

/**
 * Twelve dimensions stored as twelve pairs of int fields. fN is the inclusive lower bound and tN
 * the inclusive upper bound of dimension N.
 */
public class Range12 extends AbstractRange {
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

	/**
	 * Moves both bounds of one dimension by the same delta, keeping its width. A dimension outside
	 * 0..11 is ignored without error.
	 */
	@Override
	public void offset(int dimension, int delta) {
		switch (dimension) {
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
		case 8:
			f8 += delta;
			t8 += delta;
			break;
		case 9:
			f9 += delta;
			t9 += delta;
			break;
		case 10:
			f10 += delta;
			t10 += delta;
			break;
		case 11:
			f11 += delta;
			t11 += delta;
			break;
		}
	}

	/**
	 * Moves the two bounds separately, so the dimension can widen, shrink or end up with min above
	 * max. Nothing here checks the resulting order.
	 */
	@Override
	public void offset(int dimension, int deltaForMin, int deltaForMax) {
		switch (dimension) {
		case 0:
			f0 += deltaForMin;
			t0 += deltaForMax;
			break;
		case 1:
			f1 += deltaForMin;
			t1 += deltaForMax;
			break;
		case 2:
			f2 += deltaForMin;
			t2 += deltaForMax;
			break;
		case 3:
			f3 += deltaForMin;
			t3 += deltaForMax;
			break;
		case 4:
			f4 += deltaForMin;
			t4 += deltaForMax;
			break;
		case 5:
			f5 += deltaForMin;
			t5 += deltaForMax;
			break;
		case 6:
			f6 += deltaForMin;
			t6 += deltaForMax;
			break;
		case 7:
			f7 += deltaForMin;
			t7 += deltaForMax;
			break;
		case 8:
			f8 += deltaForMin;
			t8 += deltaForMax;
			break;
		case 9:
			f9 += deltaForMin;
			t9 += deltaForMax;
			break;
		case 10:
			f10 += deltaForMin;
			t10 += deltaForMax;
			break;
		case 11:
			f11 += deltaForMin;
			t11 += deltaForMax;
			break;
		}
	}

	/**
	 * Gives all twelve dimensions the same bounds. The values are stored as given, with no
	 * ordering check.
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
		f8 = min;
		t8 = max;
		f9 = min;
		t9 = max;
		f10 = min;
		t10 = max;
		f11 = min;
		t11 = max;
	}

	/**
	 * True when every dimension of r lies inside this range, bounds inclusive, so equal ranges
	 * contain each other. r must be a Range12, or the cast throws ClassCastException.
	 */
	@Override
	public boolean contains(XRange r) {
		Range12 o = (Range12) r;
		return f0 <= o.f0 && t0 >= o.t0 && f1 <= o.f1
				&& t1 >= o.t1 && f2 <= o.f2 && t2 >= o.t2
				&& f3 <= o.f3 && t3 >= o.t3 && f4 <= o.f4
				&& t4 >= o.t4 && f5 <= o.f5 && t5 >= o.t5
				&& f6 <= o.f6 && t6 >= o.t6 && f7 <= o.f7
				&& t7 >= o.t7 && f8 <= o.f8 && t8 >= o.t8
				&& f9 <= o.f9 && t9 >= o.t9 && f10 <= o.f10
				&& t10 >= o.t10 && f11 <= o.f11 && t11 >= o.t11;
	}

	/**
	 * Both bounds of the result are measured from this range's lower bound, never from the upper
	 * one. Example: f0=10, t0=20, from=2, to=5 gives 12..15. A component equal to
	 * Integer.MIN_VALUE means "unspecified" and keeps this range's own bound. The result is not
	 * clamped, so it can reach past t.
	 */
	@Override
	public XRange.Mutable getSubRange(XCoordinate lowerRelative,
			XCoordinate upperRelative) {
		CoordinateImpl from = (CoordinateImpl) lowerRelative;
		CoordinateImpl to = (CoordinateImpl) upperRelative;
		Range12 buffer = new Range12();
		if (from.coords[0] != Integer.MIN_VALUE) {
			buffer.f0 = f0 + from.coords[0];
		} else {
			buffer.f0 = f0;
		}
		if (to.coords[0] != Integer.MIN_VALUE) {
			// The upper bound is also offset from f0, not from t0.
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
		if (from.coords[8] != Integer.MIN_VALUE) {
			buffer.f8 = f8 + from.coords[8];
		} else {
			buffer.f8 = f8;
		}
		if (to.coords[8] != Integer.MIN_VALUE) {
			buffer.t8 = f8 + to.coords[8];
		} else {
			buffer.t8 = t8;
		}
		if (from.coords[9] != Integer.MIN_VALUE) {
			buffer.f9 = f9 + from.coords[9];
		} else {
			buffer.f9 = f9;
		}
		if (to.coords[9] != Integer.MIN_VALUE) {
			buffer.t9 = f9 + to.coords[9];
		} else {
			buffer.t9 = t9;
		}
		if (from.coords[10] != Integer.MIN_VALUE) {
			buffer.f10 = f10 + from.coords[10];
		} else {
			buffer.f10 = f10;
		}
		if (to.coords[10] != Integer.MIN_VALUE) {
			buffer.t10 = f10 + to.coords[10];
		} else {
			buffer.t10 = t10;
		}
		if (from.coords[11] != Integer.MIN_VALUE) {
			buffer.f11 = f11 + from.coords[11];
		} else {
			buffer.f11 = f11;
		}
		if (to.coords[11] != Integer.MIN_VALUE) {
			buffer.t11 = f11 + to.coords[11];
		} else {
			buffer.t11 = t11;
		}

		return buffer;
	}

	/**
	 * For each dimension the coordinate specifies, both bounds collapse to that single value.
	 * Dimensions reported as Integer.MIN_VALUE keep their current bounds.
	 */
	@Override
	public void setWhereSpecified(XCoordinate coordinate) {
		int o = coordinate.getDimensionValue(0);
		if (o != Integer.MIN_VALUE) {
			f0 = o;
			t0 = o;
		}
		o = coordinate.getDimensionValue(1);
		if (o != Integer.MIN_VALUE) {
			f1 = o;
			t1 = o;
		}
		o = coordinate.getDimensionValue(2);
		if (o != Integer.MIN_VALUE) {
			f2 = o;
			t2 = o;
		}
		o = coordinate.getDimensionValue(3);
		if (o != Integer.MIN_VALUE) {
			f3 = o;
			t3 = o;
		}
		o = coordinate.getDimensionValue(4);
		if (o != Integer.MIN_VALUE) {
			f4 = o;
			t4 = o;
		}
		o = coordinate.getDimensionValue(5);
		if (o != Integer.MIN_VALUE) {
			f5 = o;
			t5 = o;
		}
		o = coordinate.getDimensionValue(6);
		if (o != Integer.MIN_VALUE) {
			f6 = o;
			t6 = o;
		}
		o = coordinate.getDimensionValue(7);
		if (o != Integer.MIN_VALUE) {
			f7 = o;
			t7 = o;
		}
		o = coordinate.getDimensionValue(8);
		if (o != Integer.MIN_VALUE) {
			f8 = o;
			t8 = o;
		}
		o = coordinate.getDimensionValue(9);
		if (o != Integer.MIN_VALUE) {
			f9 = o;
			t9 = o;
		}
		o = coordinate.getDimensionValue(10);
		if (o != Integer.MIN_VALUE) {
			f10 = o;
			t10 = o;
		}
		o = coordinate.getDimensionValue(11);
		if (o != Integer.MIN_VALUE) {
			f11 = o;
			t11 = o;
		}
	}

	/**
	 * Builds a new range with every bound shifted by the same amount. This range is not changed.
	 */
	@Override
	public Range12 createByOffsetting(int offset) {
		Range12 ret = new Range12();
		// Only bounds that are not Integer.MIN_VALUE are shifted into the new range. The addition
		// is plain int arithmetic and wraps on overflow.
		if (f0 != Integer.MIN_VALUE) {
			ret.f0 = this.f0 + offset;
		}
		if (t0 != Integer.MIN_VALUE) {
			ret.t0 = this.t0 + offset;
		}
		if (f1 != Integer.MIN_VALUE) {
			ret.f1 = this.f1 + offset;
		}
		if (t1 != Integer.MIN_VALUE) {
			ret.t1 = this.t1 + offset;
		}
		if (f2 != Integer.MIN_VALUE) {
			ret.f2 = this.f2 + offset;
		}
		if (t2 != Integer.MIN_VALUE) {
			ret.t2 = this.t2 + offset;
		}
		if (f3 != Integer.MIN_VALUE) {
			ret.f3 = this.f3 + offset;
		}
		if (t3 != Integer.MIN_VALUE) {
			ret.t3 = this.t3 + offset;
		}
		if (f4 != Integer.MIN_VALUE) {
			ret.f4 = this.f4 + offset;
		}
		if (t4 != Integer.MIN_VALUE) {
			ret.t4 = this.t4 + offset;
		}
		if (f5 != Integer.MIN_VALUE) {
			ret.f5 = this.f5 + offset;
		}
		if (t5 != Integer.MIN_VALUE) {
			ret.t5 = this.t5 + offset;
		}
		if (f6 != Integer.MIN_VALUE) {
			ret.f6 = this.f6 + offset;
		}
		if (t6 != Integer.MIN_VALUE) {
			ret.t6 = this.t6 + offset;
		}
		if (f7 != Integer.MIN_VALUE) {
			ret.f7 = this.f7 + offset;
		}
		if (t7 != Integer.MIN_VALUE) {
			ret.t7 = this.t7 + offset;
		}
		if (f8 != Integer.MIN_VALUE) {
			ret.f8 = this.f8 + offset;
		}
		if (t8 != Integer.MIN_VALUE) {
			ret.t8 = this.t8 + offset;
		}
		if (f9 != Integer.MIN_VALUE) {
			ret.f9 = this.f9 + offset;
		}
		if (t9 != Integer.MIN_VALUE) {
			ret.t9 = this.t9 + offset;
		}
		if (f10 != Integer.MIN_VALUE) {
			ret.f10 = this.f10 + offset;
		}
		if (t10 != Integer.MIN_VALUE) {
			ret.t10 = this.t10 + offset;
		}
		if (f11 != Integer.MIN_VALUE) {
			ret.f11 = this.f11 + offset;
		}
		if (t11 != Integer.MIN_VALUE) {
			ret.t11 = this.t11 + offset;
		}
		return ret;
	}

	/**
	 * Works on a clone, so this range stays unchanged and only the copy is widened.
	 */
	@Override
	public AbstractRange createByAccomodating(XRange range) {
		Range12 ret = clone();
		ret.accomodate(range);
		return ret;

	}

	/**
	 * Copies all twelve components into the lower bounds, Integer.MIN_VALUE included, unlike
	 * setWhereSpecified. The upper bounds are left alone, so min may end up above max.
	 */
	@Override
	public void setMin(XCoordinate coordinate) {
		// The arity check runs only with assertions enabled. Without them, a shorter coordinate
		// fails with ArrayIndexOutOfBoundsException once it is read past its end.
		assert (coordinate.getArity() == 12);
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
		f11 = c.coords[11];
	}

	/**
	 * Mirror of setMin for the upper bounds. The lower bounds are untouched.
	 */
	@Override
	public void setMax(XCoordinate coordinate) {
		assert (coordinate.getArity() == 12);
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
		t11 = c.coords[11];
	}

	/**
	 * True when the two ranges touch or overlap in every dimension and differ in at most one.
	 * Ranges that are identical in all twelve dimensions also count as contiguous.
	 */
	@Override
	public boolean isContiguousWith(XRange r) {
		Range12 other = (Range12) r;
		boolean foundContiguous = false;
		// Adjacent bounds qualify because they are inclusive: this 0..4 and other 5..9 pass since
		// 9 >= -1 and 4 >= 4. A gap of one value, as in 0..4 and 6..9, fails.
		if ((other.t0 >= f0 - 1 && this.t0 >= other.f0 - 1)) {
			// Once one dimension has differed, every later dimension must match exactly, or the
			// union would not be a single box.
			if (foundContiguous) {
				if (!(this.t0 == other.t0 && this.f0 == other.f0)) {
					return false;
				}
			} else {
				// Only a dimension whose bounds differ uses up the single allowed difference.
				// Equal bounds leave the flag unset.
				if (!(this.t0 == other.t0 && this.f0 == other.f0)) {
					foundContiguous = true;
				}
			}
		} else {
			return false;
		}
		if ((other.t1 >= f1 - 1 && this.t1 >= other.f1 - 1)) {
			if (foundContiguous) {
				if (!(this.t1 == other.t1 && this.f1 == other.f1)) {
					return false;
				}
			} else {
				if (!(this.t1 == other.t1 && this.f1 == other.f1)) {
					foundContiguous = true;
				}
			}
		} else {
			return false;
		}
		if ((other.t2 >= f2 - 1 && this.t2 >= other.f2 - 1)) {
			if (foundContiguous) {
				if (!(this.t2 == other.t2 && this.f2 == other.f2)) {
					return false;
				}
			} else {
				if (!(this.t2 == other.t2 && this.f2 == other.f2)) {
					foundContiguous = true;
				}
			}
		} else {
			return false;
		}
		if ((other.t3 >= f3 - 1 && this.t3 >= other.f3 - 1)) {
			if (foundContiguous) {
				if (!(this.t3 == other.t3 && this.f3 == other.f3)) {
					return false;
				}
			} else {
				if (!(this.t3 == other.t3 && this.f3 == other.f3)) {
					foundContiguous = true;
				}
			}
		} else {
			return false;
		}
		if ((other.t4 >= f4 - 1 && this.t4 >= other.f4 - 1)) {
			if (foundContiguous) {
				if (!(this.t4 == other.t4 && this.f4 == other.f4)) {
					return false;
				}
			} else {
				if (!(this.t4 == other.t4 && this.f4 == other.f4)) {
					foundContiguous = true;
				}
			}
		} else {
			return false;
		}
		if ((other.t5 >= f5 - 1 && this.t5 >= other.f5 - 1)) {
			if (foundContiguous) {
				if (!(this.t5 == other.t5 && this.f5 == other.f5)) {
					return false;
				}
			} else {
				if (!(this.t5 == other.t5 && this.f5 == other.f5)) {
					foundContiguous = true;
				}
			}
		} else {
			return false;
		}
		if ((other.t6 >= f6 - 1 && this.t6 >= other.f6 - 1)) {
			if (foundContiguous) {
				if (!(this.t6 == other.t6 && this.f6 == other.f6)) {
					return false;
				}
			} else {
				if (!(this.t6 == other.t6 && this.f6 == other.f6)) {
					foundContiguous = true;
				}
			}
		} else {
			return false;
		}
		if ((other.t7 >= f7 - 1 && this.t7 >= other.f7 - 1)) {
			if (foundContiguous) {
				if (!(this.t7 == other.t7 && this.f7 == other.f7)) {
					return false;
				}
			} else {
				if (!(this.t7 == other.t7 && this.f7 == other.f7)) {
					foundContiguous = true;
				}
			}
		} else {
			return false;
		}
		if ((other.t8 >= f8 - 1 && this.t8 >= other.f8 - 1)) {
			if (foundContiguous) {
				if (!(this.t8 == other.t8 && this.f8 == other.f8)) {
					return false;
				}
			} else {
				if (!(this.t8 == other.t8 && this.f8 == other.f8)) {
					foundContiguous = true;
				}
			}
		} else {
			return false;
		}
		if ((other.t9 >= f9 - 1 && this.t9 >= other.f9 - 1)) {
			if (foundContiguous) {
				if (!(this.t9 == other.t9 && this.f9 == other.f9)) {
					return false;
				}
			} else {
				if (!(this.t9 == other.t9 && this.f9 == other.f9)) {
					foundContiguous = true;
				}
			}
		} else {
			return false;
		}
		if ((other.t10 >= f10 - 1 && this.t10 >= other.f10 - 1)) {
			if (foundContiguous) {
				if (!(this.t10 == other.t10 && this.f10 == other.f10)) {
					return false;
				}
			} else {
				if (!(this.t10 == other.t10 && this.f10 == other.f10)) {
					foundContiguous = true;
				}
			}
		} else {
			return false;
		}
		if ((other.t11 >= f11 - 1 && this.t11 >= other.f11 - 1)) {
			if (foundContiguous) {
				if (!(this.t11 == other.t11 && this.f11 == other.f11)) {
					return false;
				}
			} else {
				if (!(this.t11 == other.t11 && this.f11 == other.f11)) {
					foundContiguous = true;
				}
			}
		} else {
			return false;
		}
		// Reached only when every dimension touched or overlapped and no more than one differed.
		return true;
	}

}
