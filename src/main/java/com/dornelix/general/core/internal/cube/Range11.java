package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.region.ILocated;
import com.dornelix.general.core.api.region.InvalidIndexException;
import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XRange;
import com.dornelix.general.core.internal.region.CoordinateImpl;

/**
 * An eleven-dimensional range held as a pair of bounds per axis.
 */
public class Range11 extends AbstractRange {

	/**
	 * f<n> is the inclusive lower bound and t<n> the inclusive upper bound on axis n, as returned
	 * by getMin and getMax.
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
	 * Leaves every bound at 0: a single cell at the origin with volume 1.
	 */
	public Range11() {
	}

	public Range11(int[] fs, int[] ts) {
		// Asserts only run with assertions enabled. Without them, a shorter array throws
		// ArrayIndexOutOfBoundsException and entries past index 10 are ignored.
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
		this.decodeFrom(encoding, size);
	}

	public Range11(XCoordinate from, XCoordinate to) {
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
		// No deep copy is needed here, as every field is a primitive int.
		Range11 cloned = (Range11)super.clone();
		return cloned;
	}

	@Override
	public int getArity() {
		return 11;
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
				// The second argument is the highest valid axis, 10.
				throw new InvalidIndexException(axis, 10);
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
		if (o==null) return false;
		// Throws ClassCastException for any other XRange implementation. Only null is tolerated,
		// and it returns false.
		Range11 other = (Range11)o;
		// Inclusive comparison: ranges that share only their boundary value on an axis still
		// overlap.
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
		// Bounds are inclusive, so each axis contributes t-f+1 cells and a range with f == t has
		// volume 1. The cast applies to the first factor only. Each width is still computed in int
		// before being widened. With bounds 0..1 on every axis the result is 2^11 = 2048.
		return (long)(t0-f0+1) * (t1-f1+1) * (t2-f2+1) * (t3-f3+1) * (t4-f4+1) * (t5-f5+1) * (t6-f6+1) * (t7-f7+1) * (t8-f8+1) * (t9-f9+1) * (t10-f10+1);
	}

	@Override
	public long getEmptySpaceToAccommodate(XRange o) {
		Range11 other = (Range11)o;
		long myVolume = this.getVolume();
		long otherVolume = other.getVolume();
		// Volume of the bounding box of both ranges. A cell inside both ranges is counted in
		// myVolume and in otherVolume, so for two identical ranges of volume V the result is -V.
		// For two single cells adjacent on one axis it is 2 - 1 - 1 = 0.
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
		return togetherVolume - myVolume - otherVolume;
	}

	@Override
	public void accomodate(XRange o) {
		// Grows this range to the bounding box of both; other is left unchanged.
		Range11 other = (Range11)o;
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
		// Axes are printed from highest to lowest, axis 10 first, for both the min and the max
		// corner.
		return new StringBuilder("<").append(f10).append(", ").append(f9).append(", ").append(f8).append(", ").append(f7).append(", ").append(f6).append(", ").append(f5).append(", ").append(f4).append(", ").append(f3).append(", ").append(f2).append(", ").append(f1).append(", ").append(f0).append("> -> <").append(t10).append(", ").append(t9).append(", ").append(t8).append(", ").append(t7).append(", ").append(t6).append(", ").append(t5).append(", ").append(t4).append(", ").append(t3).append(", ").append(t2).append(", ").append(t1).append(", ").append(t0).append(">").toString();
	}
		
	@Override
	public boolean contains(int value, int axis) {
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
		switch (axis) {
			case 0:
				// Clamps value into [f, t]; for range 2..5, 7 gives 5 and 0 gives 2. The min check
				// runs first, so if f > t the result is f.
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
		// A coordinate of a different arity is reported as outside rather than raising an error.
		if(coordinate.getArity() != 11) return false;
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
		// Reads the coords array directly instead of calling getDimensionValue, so only
		// CoordinateImpl is accepted; other XCoordinate types throw ClassCastException.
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
}
