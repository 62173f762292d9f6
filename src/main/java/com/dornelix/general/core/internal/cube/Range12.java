package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.region.ILocated;
import com.dornelix.general.core.api.region.InvalidIndexException;
import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XRange;
import com.dornelix.general.core.internal.region.CoordinateImpl;

/**
 * Twelve-dimensional range; f<i>n</i> holds the lower and t<i>n</i> the upper bound (inclusive) on axis <i>n</i>.
 */
public class Range12 extends AbstractRange{
	int f0; int t0;
	int f1; int t1;
	int f2; int t2;
	int f3; int t3;
	int f4; int t4;
	int f5; int t5;
	int f6; int t6;
	int f7; int t7;
	int f8; int t8;
	int f9; int t9;
	int f10; int t10;
	int f11; int t11;
	
	/**
	 * All bounds stay 0, a single cell at the origin, until they are set through setMin and
	 * setMax.
	 */
	public Range12(){
		
	}
	
	public Range12(int[] mins, int[] maxs){
		// These checks run only with assertions enabled. Otherwise a shorter array throws
		// ArrayIndexOutOfBoundsException, and entries past index 11 are ignored.
		assert mins.length == 12;
		assert maxs.length == 12;
		f0 = mins[0]; t0 = maxs[0]; 
		f1 = mins[1]; t1 = maxs[1]; 
		f2 = mins[2]; t2 = maxs[2]; 
		f3 = mins[3]; t3 = maxs[3]; 
		f4 = mins[4]; t4 = maxs[4]; 
		f5 = mins[5]; t5 = maxs[5]; 
		f6 = mins[6]; t6 = maxs[6]; 
		f7 = mins[7]; t7 = maxs[7]; 
		f8 = mins[8]; t8 = maxs[8]; 
		f9 = mins[9]; t9 = maxs[9]; 
		f10 = mins[10]; t10 = maxs[10]; 
		f11 = mins[11]; t11 = maxs[11]; 
	}
	
	public Range12(XCoordinate from, XCoordinate to){
		// Checked only with assertions enabled. A lower arity then fails in getDimensionValue, and
		// a higher one has its extra axes ignored.
		assert from.getArity() == 12;
		assert to.getArity() == 12;
		f0 = from.getDimensionValue(0); t0 = to.getDimensionValue(0); 
		f1 = from.getDimensionValue(1); t1 = to.getDimensionValue(1); 
		f2 = from.getDimensionValue(2); t2 = to.getDimensionValue(2); 
		f3 = from.getDimensionValue(3); t3 = to.getDimensionValue(3); 
		f4 = from.getDimensionValue(4); t4 = to.getDimensionValue(4); 
		f5 = from.getDimensionValue(5); t5 = to.getDimensionValue(5); 
		f6 = from.getDimensionValue(6); t6 = to.getDimensionValue(6); 
		f7 = from.getDimensionValue(7); t7 = to.getDimensionValue(7); 
		f8 = from.getDimensionValue(8); t8 = to.getDimensionValue(8); 
		f9 = from.getDimensionValue(9); t9 = to.getDimensionValue(9); 
		f10 = from.getDimensionValue(10); t10 = to.getDimensionValue(10); 
		f11 = from.getDimensionValue(11); t11 = to.getDimensionValue(11); 
	}
	
	public Range12(long encoding, XCoordinate size){
		// All twelve axis pairs are set by decodeFrom from the encoding and size.
		decodeFrom(encoding, size);
	}
	
	@Override
	public Range12 clone() {
		return (Range12) super.clone();
	}

	@Override
	public int getArity() {
		return 12;
	}

	@Override
	public int getMin(int axis) {
		switch(axis){
		case 0: return f0;
		case 1: return f1;
		case 2: return f2;
		case 3: return f3;
		case 4: return f4;
		case 5: return f5;
		case 6: return f6;
		case 7: return f7;
		case 8: return f8;
		case 9: return f9;
		case 10: return f10;
		case 11: return f11;
		// 11 is the highest valid axis index.
		default: throw new InvalidIndexException(axis, 11);
		}
	}

	@Override
	public int getMax(int axis) {
		switch(axis){
		case 0: return t0;
		case 1: return t1;
		case 2: return t2;
		case 3: return t3;
		case 4: return t4;
		case 5: return t5;
		case 6: return t6;
		case 7: return t7;
		case 8: return t8;
		case 9: return t9;
		case 10: return t10;
		case 11: return t11;
		default: throw new InvalidIndexException(axis, 11);
		}
	}

	@Override
	public void setMin(int axis, int value) {
		switch(axis){
		case 0: f0 = value; break;
		case 1: f1 = value; break;
		case 2: f2 = value; break;
		case 3: f3 = value; break;
		case 4: f4 = value; break;
		case 5: f5 = value; break;
		case 6: f6 = value; break;
		case 7: f7 = value; break;
		case 8: f8 = value; break;
		case 9: f9 = value; break;
		case 10: f10 = value; break;
		case 11: f11 = value; break;
		default: throw new InvalidIndexException(axis, 11);
		}
	}

	@Override
	public void setMax(int axis, int value) {
		switch(axis){
		case 0: t0 = value; break;
		case 1: t1 = value; break;
		case 2: t2 = value; break;
		case 3: t3 = value; break;
		case 4: t4 = value; break;
		case 5: t5 = value; break;
		case 6: t6 = value; break;
		case 7: t7 = value; break;
		case 8: t8 = value; break;
		case 9: t9 = value; break;
		case 10: t10 = value; break;
		case 11: t11 = value; break;
		default: throw new InvalidIndexException(axis, 11);
		}
	}
	
	@Override
	public boolean overlaps(XRange o) {
		if(o == null)
			return false;
		// A null argument returns false, but any non-null XRange that is not a Range12 throws
		// ClassCastException here.
		Range12 other = (Range12) o;
		// An axis whose intervals are disjoint is enough to rule out overlap. Bounds are
		// inclusive, so ranges that only touch (t0 == other.f0) do overlap.
		if(this.f0 > other.t0 || this.t0 < other.f0){
			return false;
		}
		if(this.f1 > other.t1 || this.t1 < other.f1){
			return false;
		}
		if(this.f2 > other.t2 || this.t2 < other.f2){
			return false;
		}
		if(this.f3 > other.t3 || this.t3 < other.f3){
			return false;
		}
		if(this.f4 > other.t4 || this.t4 < other.f4){
			return false;
		}
		if(this.f5 > other.t5 || this.t5 < other.f5){
			return false;
		}
		if(this.f6 > other.t6 || this.t6 < other.f6){
			return false;
		}
		if(this.f7 > other.t7 || this.t7 < other.f7){
			return false;
		}
		if(this.f8 > other.t8 || this.t8 < other.f8){
			return false;
		}
		if(this.f9 > other.t9 || this.t9 < other.f9){
			return false;
		}
		if(this.f10 > other.t10 || this.t10 < other.f10){
			return false;
		}
		if(this.f11 > other.t11 || this.t11 < other.f11){
			return false;
		}
		return true;
	}
	
	@Override
	public long getVolume() {
		// Bounds are inclusive, so each axis contributes t - f + 1. For example, f0 = 2 and t0 = 4
		// give 3 cells. An axis with t = f - 1 makes the whole volume 0.
		return (long) (t0 - f0 + 1) * (t1 - f1 + 1) * (t2 - f2 + 1) * (t3 - f3 + 1) * (t4 - f4 + 1) * (t5 - f5 + 1) * (t6 - f6 + 1) * (t7 - f7 + 1) * (t8 - f8 + 1) * (t9 - f9 + 1) * (t10 - f10 + 1) * (t11 - f11 + 1);
	}
	
	@Override
	public long getEmptySpaceToAccommodate(XRange o) {
		Range12 other = (Range12) o;
		long myVolume = getVolume();
		long otherVolume = other.getVolume();
		// Volume of the bounding box of both ranges. The (long) cast widens only the first factor,
		// so the product accumulates in long, but each per-axis extent is still computed in int.
		long togetherVolume = (long) (Math.max(this.t0, other.t0) - Math.min(this.f0, other.f0) + 1) * (Math.max(this.t1, other.t1) - Math.min(this.f1, other.f1) + 1) * (Math.max(this.t2, other.t2) - Math.min(this.f2, other.f2) + 1) * (Math.max(this.t3, other.t3) - Math.min(this.f3, other.f3) + 1) * (Math.max(this.t4, other.t4) - Math.min(this.f4, other.f4) + 1) * (Math.max(this.t5, other.t5) - Math.min(this.f5, other.f5) + 1) * (Math.max(this.t6, other.t6) - Math.min(this.f6, other.f6) + 1) * (Math.max(this.t7, other.t7) - Math.min(this.f7, other.f7) + 1) * (Math.max(this.t8, other.t8) - Math.min(this.f8, other.f8) + 1) * (Math.max(this.t9, other.t9) - Math.min(this.f9, other.f9) + 1) * (Math.max(this.t10, other.t10) - Math.min(this.f10, other.f10) + 1) * (Math.max(this.t11, other.t11) - Math.min(this.f11, other.f11) + 1) * 1L;
		
		// Overlap is counted in both myVolume and otherVolume, so the result drops below the true
		// gap when the ranges intersect and can be negative. Two identical single-cell ranges give
		// 1 - 1 - 1 = -1.
		return togetherVolume - myVolume - otherVolume;
	}
	
	@Override
	public void accomodate(XRange o) {
		// Grows this range to the bounding box of both, so it afterwards contains every cell of
		// either. The argument is left unchanged.
		Range12 other = (Range12) o;
		this.f0 = Math.min(this.f0, other.f0);
		this.t0 = Math.max(this.t0, other.t0);
		this.f1 = Math.min(this.f1, other.f1);
		this.t1 = Math.max(this.t1, other.t1);
		this.f2 = Math.min(this.f2, other.f2);
		this.t2 = Math.max(this.t2, other.t2);
		this.f3 = Math.min(this.f3, other.f3);
		this.t3 = Math.max(this.t3, other.t3);
		this.f4 = Math.min(this.f4, other.f4);
		this.t4 = Math.max(this.t4, other.t4);
		this.f5 = Math.min(this.f5, other.f5);
		this.t5 = Math.max(this.t5, other.t5);
		this.f6 = Math.min(this.f6, other.f6);
		this.t6 = Math.max(this.t6, other.t6);
		this.f7 = Math.min(this.f7, other.f7);
		this.t7 = Math.max(this.t7, other.t7);
		this.f8 = Math.min(this.f8, other.f8);
		this.t8 = Math.max(this.t8, other.t8);
		this.f9 = Math.min(this.f9, other.f9);
		this.t9 = Math.max(this.t9, other.t9);
		this.f10 = Math.min(this.f10, other.f10);
		this.t10 = Math.max(this.t10, other.t10);
		this.f11 = Math.min(this.f11, other.f11);
		this.t11 = Math.max(this.t11, other.t11);
	}
	
	@Override
	public String toString() {
		// Prints the axes in descending order, axis 11 first and axis 0 last, for both the lower
		// and the upper corner.
		return new StringBuilder().append("<")
			.append(f11).append(", ").append(f10).append(", ")
			.append(f9).append(", ").append(f8).append(", ")
			.append(f7).append(", ").append(f6).append(", ")
			.append(f5).append(", ").append(f4).append(", ")
			.append(f3).append(", ").append(f2).append(", ")
			.append(f1).append(", ").append(f0).append("> -> <")
			.append(t11).append(", ").append(t10).append(", ")
			.append(t9).append(", ").append(t8).append(", ")
			.append(t7).append(", ").append(t6).append(", ")
			.append(t5).append(", ").append(t4).append(", ")
			.append(t3).append(", ").append(t2).append(", ")
			.append(t1).append(", ").append(t0).append(">")
			.toString();
	}
	
	@Override
	public boolean contains(int value, int axis) {
		switch(axis){
		// Both bounds are inclusive.
		case 0: return f0 <= value && t0 >= value;
		case 1: return f1 <= value && t1 >= value;
		case 2: return f2 <= value && t2 >= value;
		case 3: return f3 <= value && t3 >= value;
		case 4: return f4 <= value && t4 >= value;
		case 5: return f5 <= value && t5 >= value;
		case 6: return f6 <= value && t6 >= value;
		case 7: return f7 <= value && t7 >= value;
		case 8: return f8 <= value && t8 >= value;
		case 9: return f9 <= value && t9 >= value;
		case 10: return f10 <= value && t10 >= value;
		case 11: return f11 <= value && t11 >= value;
		default: throw new InvalidIndexException(axis, 11);
		}
	}
	
	@Override
	public int boundValueOnAxis(int value, int axis) {
		switch(axis){
		// Clamps value into [f, t]. With f0 = 2 and t0 = 5, 7 becomes 5, 0 becomes 2 and 3 stays
		// 3.
		case 0: return f0 > value ? f0 : (t0 < value ? t0 : value);
		case 1: return f1 > value ? f1 : (t1 < value ? t1 : value);
		case 2: return f2 > value ? f2 : (t2 < value ? t2 : value);
		case 3: return f3 > value ? f3 : (t3 < value ? t3 : value);
		case 4: return f4 > value ? f4 : (t4 < value ? t4 : value);
		case 5: return f5 > value ? f5 : (t5 < value ? t5 : value);
		case 6: return f6 > value ? f6 : (t6 < value ? t6 : value);
		case 7: return f7 > value ? f7 : (t7 < value ? t7 : value);
		case 8: return f8 > value ? f8 : (t8 < value ? t8 : value);
		case 9: return f9 > value ? f9 : (t9 < value ? t9 : value);
		case 10: return f10 > value ? f10 : (t10 < value ? t10 : value);
		case 11: return f11 > value ? f11 : (t11 < value ? t11 : value);
		default: throw new InvalidIndexException(axis, 11);
		}
	}
	
	@Override
	public boolean contains(ILocated coordinate) {
		// A coordinate of another arity is never contained, and no exception is thrown.
		if(coordinate.getArity() != 12) return false;
		return f0 <= coordinate.getDimensionValue(0) && t0 >= coordinate.getDimensionValue(0) && f1 <= coordinate.getDimensionValue(1) && t1 >= coordinate.getDimensionValue(1) && f2 <= coordinate.getDimensionValue(2) && t2 >= coordinate.getDimensionValue(2) && f3 <= coordinate.getDimensionValue(3) && t3 >= coordinate.getDimensionValue(3) && f4 <= coordinate.getDimensionValue(4) && t4 >= coordinate.getDimensionValue(4) && f5 <= coordinate.getDimensionValue(5) && t5 >= coordinate.getDimensionValue(5) && f6 <= coordinate.getDimensionValue(6) && t6 >= coordinate.getDimensionValue(6) && f7 <= coordinate.getDimensionValue(7) && t7 >= coordinate.getDimensionValue(7) && f8 <= coordinate.getDimensionValue(8) && t8 >= coordinate.getDimensionValue(8) && f9 <= coordinate.getDimensionValue(9) && t9 >= coordinate.getDimensionValue(9) && f10 <= coordinate.getDimensionValue(10) && t10 >= coordinate.getDimensionValue(10) && f11 <= coordinate.getDimensionValue(11) && t11 >= coordinate.getDimensionValue(11);
	}
	
	@Override
	public boolean contains(XCoordinate coord) {
		// Reads the coords array directly instead of calling getDimensionValue. Any XCoordinate
		// other than CoordinateImpl throws ClassCastException.
		CoordinateImpl coordinate = (CoordinateImpl) coord;
		if(coordinate.getArity() != 12) return false;
		return f0 <= coordinate.coords[0] && t0 >= coordinate.coords[0] && f1 <= coordinate.coords[1] && t1 >= coordinate.coords[1] && f2 <= coordinate.coords[2] && t2 >= coordinate.coords[2] && f3 <= coordinate.coords[3] && t3 >= coordinate.coords[3] && f4 <= coordinate.coords[4] && t4 >= coordinate.coords[4] && f5 <= coordinate.coords[5] && t5 >= coordinate.coords[5] && f6 <= coordinate.coords[6] && t6 >= coordinate.coords[6] && f7 <= coordinate.coords[7] && t7 >= coordinate.coords[7] && f8 <= coordinate.coords[8] && t8 >= coordinate.coords[8] && f9 <= coordinate.coords[9] && t9 >= coordinate.coords[9] && f10 <= coordinate.coords[10] && t10 >= coordinate.coords[10] && f11 <= coordinate.coords[11] && t11 >= coordinate.coords[11];
	}
	
	@Override
	public boolean containsWhereSpecified(XCoordinate coord) {
		CoordinateImpl coordinate = (CoordinateImpl) coord;
		if(coordinate.getArity() != 12) return false;
		// Integer.MIN_VALUE on either bound or on the coordinate marks the axis as unspecified,
		// and the axis is skipped. A coordinate with MIN_VALUE on every axis therefore matches any
		// 12-dimensional range.
		if(f0 != Integer.MIN_VALUE && t0 != Integer.MIN_VALUE && coordinate.coords[0] != Integer.MIN_VALUE){
			if(f0 > coordinate.coords[0] || t0 < coordinate.coords[0])
				return false;
		}
		if(f1 != Integer.MIN_VALUE && t1 != Integer.MIN_VALUE && coordinate.coords[1] != Integer.MIN_VALUE){
			if(f1 > coordinate.coords[1] || t1 < coordinate.coords[1])
				return false;
		}
		if(f2 != Integer.MIN_VALUE && t2 != Integer.MIN_VALUE && coordinate.coords[2] != Integer.MIN_VALUE){
			if(f2 > coordinate.coords[2] || t2 < coordinate.coords[2])
				return false;
		}
		if(f3 != Integer.MIN_VALUE && t3 != Integer.MIN_VALUE && coordinate.coords[3] != Integer.MIN_VALUE){
			if(f3 > coordinate.coords[3] || t3 < coordinate.coords[3])
				return false;
		}
		if(f4 != Integer.MIN_VALUE && t4 != Integer.MIN_VALUE && coordinate.coords[4] != Integer.MIN_VALUE){
			if(f4 > coordinate.coords[4] || t4 < coordinate.coords[4])
				return false;
		}
		if(f5 != Integer.MIN_VALUE && t5 != Integer.MIN_VALUE && coordinate.coords[5] != Integer.MIN_VALUE){
			if(f5 > coordinate.coords[5] || t5 < coordinate.coords[5])
				return false;
		}
		if(f6 != Integer.MIN_VALUE && t6 != Integer.MIN_VALUE && coordinate.coords[6] != Integer.MIN_VALUE){
			if(f6 > coordinate.coords[6] || t6 < coordinate.coords[6])
				return false;
		}
		if(f7 != Integer.MIN_VALUE && t7 != Integer.MIN_VALUE && coordinate.coords[7] != Integer.MIN_VALUE){
			if(f7 > coordinate.coords[7] || t7 < coordinate.coords[7])
				return false;
		}
		if(f8 != Integer.MIN_VALUE && t8 != Integer.MIN_VALUE && coordinate.coords[8] != Integer.MIN_VALUE){
			if(f8 > coordinate.coords[8] || t8 < coordinate.coords[8])
				return false;
		}
		if(f9 != Integer.MIN_VALUE && t9 != Integer.MIN_VALUE && coordinate.coords[9] != Integer.MIN_VALUE){
			if(f9 > coordinate.coords[9] || t9 < coordinate.coords[9])
				return false;
		}
		if(f10 != Integer.MIN_VALUE && t10 != Integer.MIN_VALUE && coordinate.coords[10] != Integer.MIN_VALUE){
			if(f10 > coordinate.coords[10] || t10 < coordinate.coords[10])
				return false;
		}
		if(f11 != Integer.MIN_VALUE && t11 != Integer.MIN_VALUE && coordinate.coords[11] != Integer.MIN_VALUE){
			if(f11 > coordinate.coords[11] || t11 < coordinate.coords[11])
				return false;
		}
		return true;
	}
	
}
