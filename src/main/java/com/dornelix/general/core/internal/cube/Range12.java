/*
 * Represents an axis-aligned box of integer cells in twelve dimensions and implements the
 * AbstractRange operations on it, with each step written out once per axis instead of in a loop.
 * Queries against another range (overlap, containment, intersection, union, subtraction) read the
 * f/t fields of both objects directly, so an argument that is not a Range12 fails with
 * ClassCastException at the cast. Coordinates passed in are mostly cast to CoordinateImpl and read
 * through its coords array. Integer.MIN_VALUE acts as an unspecified marker in the 'where
 * specified', sub-range and offsetting methods. Iteration, long encoding, splitting, dividing and
 * conversion to Range13 or Range11 all read the same twenty-four bound fields, which the mutators
 * change in place.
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
 * Twelve-dimensional range; f<i>n</i> holds the lower and t<i>n</i> the upper bound (inclusive) on axis <i>n</i>.
 */
public class Range12 extends AbstractRange{
	/**
	 * The setters store values without checking f <= t on any axis; isLegal and isLegalAndPositive
	 * test that condition afterwards, and getVolume, getSize and the iterators read the fields as
	 * they are.
	 */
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
	 * Leaves all twenty-four bounds at the int default of 0, which is a single cell at the origin.
	 * Callers such as intersectionRange and getSubRange then overwrite every field they need.
	 */
	public Range12(){
		
	}
	
	/**
	 * Copies mins[n] into fn and maxs[n] into tn. The length checks are asserts, so without -ea an
	 * array shorter than 12 fails with ArrayIndexOutOfBoundsException and extra elements are
	 * ignored. Only the int values are taken, so later changes to the arrays do not affect the
	 * range.
	 */
	public Range12(int[] mins, int[] maxs){
		assert mins.length == 12;
		assert maxs.length == 12;
		// Index n of both arrays feeds axis n, so the arrays must be in axis order 0 to 11.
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
	
	/**
	 * Reads the lower corner from from and the upper corner from to, axis by axis, through
	 * getDimensionValue. The arity asserts run only with assertions enabled. The values are stored
	 * as ints, so the coordinates themselves are not retained.
	 */
	public Range12(XCoordinate from, XCoordinate to){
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
	
	/**
	 * Rebuilds a range from a long produced by encode. size must hold the same per-axis sizes that
	 * were used for encoding, because decodeFrom uses them as the radices when it peels the axes
	 * apart.
	 */
	public Range12(long encoding, XCoordinate size){
		decodeFrom(encoding, size);
	}
	
	/**
	 * Returns super.clone cast to Range12, so subtract, split, divide and the create methods can
	 * write the clone's fields without a further cast.
	 */
	@Override
	public Range12 clone() {
		return (Range12) super.clone();
	}

	/**
	 * Fixed at 12. The iterators pass this value to the factory to size the coordinate they
	 * create.
	 */
	@Override
	public int getArity() {
		return 12;
	}

	/**
	 * Maps an axis index to its lower-bound field. Indices outside 0..11 reach the default branch
	 * and throw InvalidIndexException, which is built from the bad index and 11.
	 */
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
		// Any index outside 0..11, including negative ones, ends here. The same default branch
		// appears in getMax, setMin, setMax, contains, boundValueOnAxis, getSize and
		// isLegal(axis).
		default: throw new InvalidIndexException(axis, 11);
		}
	}

	/**
	 * Upper-bound counterpart of getMin, with the same InvalidIndexException for axes outside
	 * 0..11.
	 */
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

	/**
	 * Overwrites only the lower bound and does not compare it with the upper bound. Setting f
	 * above t makes isLegal report the range as illegal and makes that axis's volume factor zero
	 * or negative: f = 5 with t = 3 gives 3 - 5 + 1 = -1.
	 */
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

	/**
	 * Overwrites only the upper bound of one axis; like setMin, it does not check the pair's
	 * order.
	 */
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
	
	/**
	 * Tests each axis for overlap with inclusive bounds and returns false at the first axis where
	 * one interval lies wholly past the other. Ranges that share only an edge cell overlap: [0,5]
	 * and [5,9] on axis 0 pass, because 0 > 9 and 5 < 5 are both false, while [0,4] and [5,9] fail
	 * on 4 < 5.
	 */
	@Override
	public boolean overlaps(XRange o) {
		// A null argument overlaps nothing. Because of this, intersectionRange(null) returns null
		// and subtract(null) adds this whole range to the result.
		if(o == null)
			return false;
		// The cast comes after the null test, so only a non-null argument of another range class
		// throws ClassCastException here.
		Range12 other = (Range12) o;
		// Two inclusive intervals are disjoint exactly when one starts after the other ends. The
		// same test repeats for axes 1 to 11, and the first disjoint axis decides the result.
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
		// Reached only when all twelve axes overlap, so the two ranges share at least one cell.
		return true;
	}
	
	/**
	 * Multiplies the twelve extents t - f + 1. The cast applies to the first factor, and Java
	 * widens each following int factor to long, so the product is formed in 64 bits: extent 2 on
	 * every axis gives 2^12 = 4096. Each extent is still an int difference. An axis with t = f - 1
	 * contributes 0 and makes the whole volume 0, which the iterators treat as an empty range.
	 */
	@Override
	public long getVolume() {
		return (long) (t0 - f0 + 1) * (t1 - f1 + 1) * (t2 - f2 + 1) * (t3 - f3 + 1) * (t4 - f4 + 1) * (t5 - f5 + 1) * (t6 - f6 + 1) * (t7 - f7 + 1) * (t8 - f8 + 1) * (t9 - f9 + 1) * (t10 - f10 + 1) * (t11 - f11 + 1);
	}
	
	/**
	 * Computes the volume of the bounding box of both ranges minus the volume of each range. For
	 * disjoint ranges this counts the cells that accomodate would add. Example on axis 0, with
	 * every other axis a single cell: this [0,1] and other [4,5] give a box [0,5] of volume 6, and
	 * 6 - 2 - 2 = 2, which are cells 2 and 3. The argument must be a Range12.
	 */
	@Override
	public long getEmptySpaceToAccommodate(XRange o) {
		Range12 other = (Range12) o;
		long myVolume = getVolume();
		long otherVolume = other.getVolume();
		// Each factor is the extent of the union box on one axis: the larger upper bound minus the
		// smaller lower bound, plus one. The long cast on the first factor makes the whole product
		// 64-bit.
		long togetherVolume = (long) (Math.max(this.t0, other.t0) - Math.min(this.f0, other.f0) + 1) * (Math.max(this.t1, other.t1) - Math.min(this.f1, other.f1) + 1) * (Math.max(this.t2, other.t2) - Math.min(this.f2, other.f2) + 1) * (Math.max(this.t3, other.t3) - Math.min(this.f3, other.f3) + 1) * (Math.max(this.t4, other.t4) - Math.min(this.f4, other.f4) + 1) * (Math.max(this.t5, other.t5) - Math.min(this.f5, other.f5) + 1) * (Math.max(this.t6, other.t6) - Math.min(this.f6, other.f6) + 1) * (Math.max(this.t7, other.t7) - Math.min(this.f7, other.f7) + 1) * (Math.max(this.t8, other.t8) - Math.min(this.f8, other.f8) + 1) * (Math.max(this.t9, other.t9) - Math.min(this.f9, other.f9) + 1) * (Math.max(this.t10, other.t10) - Math.min(this.f10, other.f10) + 1) * (Math.max(this.t11, other.t11) - Math.min(this.f11, other.f11) + 1) * 1L;
		
		// The box volume covers both ranges plus whatever lies between them; subtracting the two
		// volumes leaves the in-between part.
		return togetherVolume - myVolume - otherVolume;
	}
	
	/**
	 * Grows this range in place to the bounding box of itself and o, taking on each axis the
	 * smaller lower bound and the larger upper bound. Disjoint inputs are joined together with the
	 * gap between them: [0,1] and [4,5] become [0,5]. o is only read. unionRange and
	 * createByAccomodating produce the same box in a separate object.
	 */
	@Override
	public void accomodate(XRange o) {
		Range12 other = (Range12) o;
		// The same min-of-lowers and max-of-uppers update repeats for each of the twelve axes.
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
	
	/**
	 * Prints the lower corner and then the upper corner, each listed from axis 11 down to axis 0,
	 * as in <f11, ..., f0> -> <t11, ..., t0>. Anyone reading the output while expecting axis 0
	 * first must reverse the order.
	 */
	@Override
	public String toString() {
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
	
	/**
	 * Tests a single axis only, inclusive at both ends, and ignores the other eleven axes. An axis
	 * outside 0..11 throws InvalidIndexException.
	 */
	@Override
	public boolean contains(int value, int axis) {
		switch(axis){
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
	
	/**
	 * Clamps value into [f, t] of the given axis. With f = 3 and t = 7, a value of 1 becomes 3, 9
	 * becomes 7, and 5 stays 5. The lower bound is tested first, so on an illegal axis with f
	 * above t, a value below f still yields f.
	 */
	@Override
	public int boundValueOnAxis(int value, int axis) {
		switch(axis){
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
	
	/**
	 * Requires arity 12 and then checks every axis inclusively through getDimensionValue. It reads
	 * through the ILocated interface rather than casting, and a coordinate of another arity yields
	 * false rather than an exception.
	 */
	@Override
	public boolean contains(ILocated coordinate) {
		// The arity is checked before any value is read, so no dimension index above the
		// coordinate's arity is requested.
		if(coordinate.getArity() != 12) return false;
		return f0 <= coordinate.getDimensionValue(0) && t0 >= coordinate.getDimensionValue(0) && f1 <= coordinate.getDimensionValue(1) && t1 >= coordinate.getDimensionValue(1) && f2 <= coordinate.getDimensionValue(2) && t2 >= coordinate.getDimensionValue(2) && f3 <= coordinate.getDimensionValue(3) && t3 >= coordinate.getDimensionValue(3) && f4 <= coordinate.getDimensionValue(4) && t4 >= coordinate.getDimensionValue(4) && f5 <= coordinate.getDimensionValue(5) && t5 >= coordinate.getDimensionValue(5) && f6 <= coordinate.getDimensionValue(6) && t6 >= coordinate.getDimensionValue(6) && f7 <= coordinate.getDimensionValue(7) && t7 >= coordinate.getDimensionValue(7) && f8 <= coordinate.getDimensionValue(8) && t8 >= coordinate.getDimensionValue(8) && f9 <= coordinate.getDimensionValue(9) && t9 >= coordinate.getDimensionValue(9) && f10 <= coordinate.getDimensionValue(10) && t10 >= coordinate.getDimensionValue(10) && f11 <= coordinate.getDimensionValue(11) && t11 >= coordinate.getDimensionValue(11);
	}
	
	/**
	 * Same test as the ILocated overload, but it reads the coords array directly. The argument
	 * must therefore be a CoordinateImpl, or the cast throws ClassCastException; the cast happens
	 * before the arity check.
	 */
	@Override
	public boolean contains(XCoordinate coord) {
		CoordinateImpl coordinate = (CoordinateImpl) coord;
		if(coordinate.getArity() != 12) return false;
		return f0 <= coordinate.coords[0] && t0 >= coordinate.coords[0] && f1 <= coordinate.coords[1] && t1 >= coordinate.coords[1] && f2 <= coordinate.coords[2] && t2 >= coordinate.coords[2] && f3 <= coordinate.coords[3] && t3 >= coordinate.coords[3] && f4 <= coordinate.coords[4] && t4 >= coordinate.coords[4] && f5 <= coordinate.coords[5] && t5 >= coordinate.coords[5] && f6 <= coordinate.coords[6] && t6 >= coordinate.coords[6] && f7 <= coordinate.coords[7] && t7 >= coordinate.coords[7] && f8 <= coordinate.coords[8] && t8 >= coordinate.coords[8] && f9 <= coordinate.coords[9] && t9 >= coordinate.coords[9] && f10 <= coordinate.coords[10] && t10 >= coordinate.coords[10] && f11 <= coordinate.coords[11] && t11 >= coordinate.coords[11];
	}
	
	/**
	 * Treats Integer.MIN_VALUE as unspecified. An axis is checked only when the range's lower
	 * bound, its upper bound and the coordinate's value on that axis all differ from the marker.
	 * Specified axes use the same inclusive test as contains. A coordinate that carries the marker
	 * on every axis is therefore contained in any Range12.
	 */
	@Override
	public boolean containsWhereSpecified(XCoordinate coord) {
		CoordinateImpl coordinate = (CoordinateImpl) coord;
		if(coordinate.getArity() != 12) return false;
		// A marker in either range bound also disables the check, so a range holding the marker on
		// an axis matches any value there. Example: coords[0] = 4 against [MIN_VALUE, 2] passes.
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
		// Reached when no specified axis excluded the coordinate, including the case where no axis
		// was specified at all.
		return true;
	}



        /**
         * Overwrites all twenty-four bounds with o's, so this becomes equal to o under equals. o
         * must be a Range12. getSubRange uses this method to reset a scratch range before
         * narrowing it.
         */
        @Override
        public void copy(XRange o)
        {
            // The cast runs before any field is written, so a ClassCastException leaves this range
            // unchanged.
            Range12 other = (Range12)o;

            f0  = other.f0;   t0  = other.t0;
            f1  = other.f1;   t1  = other.t1;
            f2  = other.f2;   t2  = other.t2;
            f3  = other.f3;   t3  = other.t3;
            f4  = other.f4;   t4  = other.t4;
            f5  = other.f5;   t5  = other.t5;
            f6  = other.f6;   t6  = other.t6;
            f7  = other.f7;   t7  = other.t7;
            f8  = other.f8;   t8  = other.t8;
            f9  = other.f9;   t9  = other.t9;
            f10 = other.f10;  t10 = other.t10;
            f11 = other.f11;  t11 = other.t11;
        }

        /**
         * Collects the pieces of this range that o does not cover into a list from
         * CollectionUtilities.createArrayList. The two-argument overload does the cutting and can
         * be called directly to reuse a collection.
         */
        @Override
        public List<XRange> subtract(XRange o)
        {
            List<XRange> list = CollectionUtilities.createArrayList();
            subtract(o, list);
            return list;
        }


        /**
         * Appends to result a set of disjoint ranges that together cover exactly the cells of this
         * range that are not in o. The working slice starts as a clone. On each axis, the parts of
         * slice below o's lower bound and above o's upper bound are emitted, and slice is then
         * narrowed to o's interval on that axis. This gives at most two pieces per axis,
         * twenty-four in all. When there is no overlap, this object itself is added rather than a
         * copy, so later changes to this show in result.
         */
        @Override
        public void subtract(XRange o, Collection<? super XRange> result)
        {
            // no intersection with 'other' --> simply add 'this' to the resulting collection
            if ( ! overlaps(o)) {
                result.add(this);
                return;
            }
            // The cast follows the overlap test, so a null o has already returned through the
            // no-overlap branch.
            Range12 other = (Range12)o;
            // At the end, slice equals the intersection of this and o. It is never added, and that
            // is what removes o's cells from the result.
            Range12 slice = clone();

            if (other.f0 > f0  ||  other.t0 < t0)  {    // are there any points of interest (POI)?
                // Example on axis 0, with o covering this on every other axis: this [0,9] and o
                // [3,5] emit [0,2] and [6,9] and narrow slice to [3,5].
                if (other.f0 > f0  &&  other.t0 < t0)  {    // other is strictly 'in between'
                    // Pieces are cloned from slice rather than from this, so pieces cut on later
                    // axes inherit the narrowing done on earlier axes. On axis 0, slice still
                    // equals this.
                    Range12 temp = slice.clone();
                    temp.t0 = other.f0 - 1;    // add left slice
                    result.add(temp);
                    temp    = slice.clone();
                    temp.f0 = other.t0 + 1;    // add right slice
                    result.add(temp);
                    slice.f0 = other.f0;
                    slice.t0 = other.t0;
                }
                else  {
                    // o does not start above f0, and because the outer test passed while the
                    // strict case failed, o must end below t0. Only the part above o remains.
                    // Example: this [0,9] and o [-2,4] emit [5,9] and narrow slice to [0,4].
                    if (other.f0 <= f0)  {    // POI left
                        Range12 temp = slice.clone();
                        temp.f0 = other.t0 + 1;    // add right slice
                        result.add(temp);
                        slice.t0 = other.t0;
                    }
                    else  {    // POI right
                        Range12 temp = slice.clone();
                        temp.t0 = other.f0 - 1;    // add left slice
                        result.add(temp);
                        slice.f0 = other.f0;
                    }
                }
            }
            // From axis 1 on, pieces are cloned from a slice already confined to o's interval on
            // the earlier axes, so no two emitted pieces share a cell. When o covers all of slice
            // on an axis, the block is skipped and slice is unchanged.
            if (other.f1 > f1  ||  other.t1 < t1)  {    // are there any points of interest (POI)?
                if (other.f1 > f1  &&  other.t1 < t1)  {    // other is strictly 'in between'
                    Range12 temp = slice.clone();
                    temp.t1 = other.f1 - 1;    // add left slice
                    result.add(temp);
                    temp    = slice.clone();
                    temp.f1 = other.t1 + 1;    // add right slice
                    result.add(temp);
                    slice.f1 = other.f1;
                    slice.t1 = other.t1;
                }
                else  {
                    if (other.f1 <= f1)  {    // POI left
                        Range12 temp = slice.clone();
                        temp.f1 = other.t1 + 1;    // add right slice
                        result.add(temp);
                        slice.t1 = other.t1;
                    }
                    else  {    // POI right
                        Range12 temp = slice.clone();
                        temp.t1 = other.f1 - 1;    // add left slice
                        result.add(temp);
                        slice.f1 = other.f1;
                    }
                }
            }
            if (other.f2 > f2  ||  other.t2 < t2)  {    // are there any points of interest (POI)?
                if (other.f2 > f2  &&  other.t2 < t2)  {    // other is strictly 'in between'
                    Range12 temp = slice.clone();
                    temp.t2 = other.f2 - 1;    // add left slice
                    result.add(temp);
                    temp    = slice.clone();
                    temp.f2 = other.t2 + 1;    // add right slice
                    result.add(temp);
                    slice.f2 = other.f2;
                    slice.t2 = other.t2;
                }
                else  {
                    if (other.f2 <= f2)  {    // POI left
                        Range12 temp = slice.clone();
                        temp.f2 = other.t2 + 1;    // add right slice
                        result.add(temp);
                        slice.t2 = other.t2;
                    }
                    else  {    // POI right
                        Range12 temp = slice.clone();
                        temp.t2 = other.f2 - 1;    // add left slice
                        result.add(temp);
                        slice.f2 = other.f2;
                    }
                }
            }
            if (other.f3 > f3  ||  other.t3 < t3)  {    // are there any points of interest (POI)?
                if (other.f3 > f3  &&  other.t3 < t3)  {    // other is strictly 'in between'
                    Range12 temp = slice.clone();
                    temp.t3 = other.f3 - 1;    // add left slice
                    result.add(temp);
                    temp    = slice.clone();
                    temp.f3 = other.t3 + 1;    // add right slice
                    result.add(temp);
                    slice.f3 = other.f3;
                    slice.t3 = other.t3;
                }
                else  {
                    if (other.f3 <= f3)  {    // POI left
                        Range12 temp = slice.clone();
                        temp.f3 = other.t3 + 1;    // add right slice
                        result.add(temp);
                        slice.t3 = other.t3;
                    }
                    else  {    // POI right
                        Range12 temp = slice.clone();
                        temp.t3 = other.f3 - 1;    // add left slice
                        result.add(temp);
                        slice.f3 = other.f3;
                    }
                }
            }
            if (other.f4 > f4  ||  other.t4 < t4)  {    // are there any points of interest (POI)?
                if (other.f4 > f4  &&  other.t4 < t4)  {    // other is strictly 'in between'
                    Range12 temp = slice.clone();
                    temp.t4 = other.f4 - 1;    // add left slice
                    result.add(temp);
                    temp    = slice.clone();
                    temp.f4 = other.t4 + 1;    // add right slice
                    result.add(temp);
                    slice.f4 = other.f4;
                    slice.t4 = other.t4;
                }
                else  {
                    if (other.f4 <= f4)  {    // POI left
                        Range12 temp = slice.clone();
                        temp.f4 = other.t4 + 1;    // add right slice
                        result.add(temp);
                        slice.t4 = other.t4;
                    }
                    else  {    // POI right
                        Range12 temp = slice.clone();
                        temp.t4 = other.f4 - 1;    // add left slice
                        result.add(temp);
                        slice.f4 = other.f4;
                    }
                }
            }
            if (other.f5 > f5  ||  other.t5 < t5)  {    // are there any points of interest (POI)?
                if (other.f5 > f5  &&  other.t5 < t5)  {    // other is strictly 'in between'
                    Range12 temp = slice.clone();
                    temp.t5 = other.f5 - 1;    // add left slice
                    result.add(temp);
                    temp    = slice.clone();
                    temp.f5 = other.t5 + 1;    // add right slice
                    result.add(temp);
                    slice.f5 = other.f5;
                    slice.t5 = other.t5;
                }
                else  {
                    if (other.f5 <= f5)  {    // POI left
                        Range12 temp = slice.clone();
                        temp.f5 = other.t5 + 1;    // add right slice
                        result.add(temp);
                        slice.t5 = other.t5;
                    }
                    else  {    // POI right
                        Range12 temp = slice.clone();
                        temp.t5 = other.f5 - 1;    // add left slice
                        result.add(temp);
                        slice.f5 = other.f5;
                    }
                }
            }
            if (other.f6 > f6  ||  other.t6 < t6)  {    // are there any points of interest (POI)?
                if (other.f6 > f6  &&  other.t6 < t6)  {    // other is strictly 'in between'
                    Range12 temp = slice.clone();
                    temp.t6 = other.f6 - 1;    // add left slice
                    result.add(temp);
                    temp    = slice.clone();
                    temp.f6 = other.t6 + 1;    // add right slice
                    result.add(temp);
                    slice.f6 = other.f6;
                    slice.t6 = other.t6;
                }
                else  {
                    if (other.f6 <= f6)  {    // POI left
                        Range12 temp = slice.clone();
                        temp.f6 = other.t6 + 1;    // add right slice
                        result.add(temp);
                        slice.t6 = other.t6;
                    }
                    else  {    // POI right
                        Range12 temp = slice.clone();
                        temp.t6 = other.f6 - 1;    // add left slice
                        result.add(temp);
                        slice.f6 = other.f6;
                    }
                }
            }
            if (other.f7 > f7  ||  other.t7 < t7)  {    // are there any points of interest (POI)?
                if (other.f7 > f7  &&  other.t7 < t7)  {    // other is strictly 'in between'
                    Range12 temp = slice.clone();
                    temp.t7 = other.f7 - 1;    // add left slice
                    result.add(temp);
                    temp    = slice.clone();
                    temp.f7 = other.t7 + 1;    // add right slice
                    result.add(temp);
                    slice.f7 = other.f7;
                    slice.t7 = other.t7;
                }
                else  {
                    if (other.f7 <= f7)  {    // POI left
                        Range12 temp = slice.clone();
                        temp.f7 = other.t7 + 1;    // add right slice
                        result.add(temp);
                        slice.t7 = other.t7;
                    }
                    else  {    // POI right
                        Range12 temp = slice.clone();
                        temp.t7 = other.f7 - 1;    // add left slice
                        result.add(temp);
                        slice.f7 = other.f7;
                    }
                }
            }
            if (other.f8 > f8  ||  other.t8 < t8)  {    // are there any points of interest (POI)?
                if (other.f8 > f8  &&  other.t8 < t8)  {    // other is strictly 'in between'
                    Range12 temp = slice.clone();
                    temp.t8 = other.f8 - 1;    // add left slice
                    result.add(temp);
                    temp    = slice.clone();
                    temp.f8 = other.t8 + 1;    // add right slice
                    result.add(temp);
                    slice.f8 = other.f8;
                    slice.t8 = other.t8;
                }
                else  {
                    if (other.f8 <= f8)  {    // POI left
                        Range12 temp = slice.clone();
                        temp.f8 = other.t8 + 1;    // add right slice
                        result.add(temp);
                        slice.t8 = other.t8;
                    }
                    else  {    // POI right
                        Range12 temp = slice.clone();
                        temp.t8 = other.f8 - 1;    // add left slice
                        result.add(temp);
                        slice.f8 = other.f8;
                    }
                }
            }
            if (other.f9 > f9  ||  other.t9 < t9)  {    // are there any points of interest (POI)?
                if (other.f9 > f9  &&  other.t9 < t9)  {    // other is strictly 'in between'
                    Range12 temp = slice.clone();
                    temp.t9 = other.f9 - 1;    // add left slice
                    result.add(temp);
                    temp    = slice.clone();
                    temp.f9 = other.t9 + 1;    // add right slice
                    result.add(temp);
                    slice.f9 = other.f9;
                    slice.t9 = other.t9;
                }
                else  {
                    if (other.f9 <= f9)  {    // POI left
                        Range12 temp = slice.clone();
                        temp.f9 = other.t9 + 1;    // add right slice
                        result.add(temp);
                        slice.t9 = other.t9;
                    }
                    else  {    // POI right
                        Range12 temp = slice.clone();
                        temp.t9 = other.f9 - 1;    // add left slice
                        result.add(temp);
                        slice.f9 = other.f9;
                    }
                }
            }
            if (other.f10 > f10  ||  other.t10 < t10)  {    // are there any points of interest (POI)?
                if (other.f10 > f10  &&  other.t10 < t10)  {    // other is strictly 'in between'
                    Range12 temp = slice.clone();
                    temp.t10 = other.f10 - 1;    // add left slice
                    result.add(temp);
                    temp    = slice.clone();
                    temp.f10 = other.t10 + 1;    // add right slice
                    result.add(temp);
                    slice.f10 = other.f10;
                    slice.t10 = other.t10;
                }
                else  {
                    if (other.f10 <= f10)  {    // POI left
                        Range12 temp = slice.clone();
                        temp.f10 = other.t10 + 1;    // add right slice
                        result.add(temp);
                        slice.t10 = other.t10;
                    }
                    else  {    // POI right
                        Range12 temp = slice.clone();
                        temp.t10 = other.f10 - 1;    // add left slice
                        result.add(temp);
                        slice.f10 = other.f10;
                    }
                }
            }
            // This is the last axis; after it the method returns without adding slice, which by
            // now holds exactly the overlap.
            if (other.f11 > f11  ||  other.t11 < t11)  {    // are there any points of interest (POI)?
                if (other.f11 > f11  &&  other.t11 < t11)  {    // other is strictly 'in between'
                    Range12 temp = slice.clone();
                    temp.t11 = other.f11 - 1;    // add left slice
                    result.add(temp);
                    temp    = slice.clone();
                    temp.f11 = other.t11 + 1;    // add right slice
                    result.add(temp);
                    slice.f11 = other.f11;
                    slice.t11 = other.t11;
                }
                else  {
                    if (other.f11 <= f11)  {    // POI left
                        Range12 temp = slice.clone();
                        temp.f11 = other.t11 + 1;    // add right slice
                        result.add(temp);
                        slice.t11 = other.t11;
                    }
                    else  {    // POI right
                        Range12 temp = slice.clone();
                        temp.t11 = other.f11 - 1;    // add left slice
                        result.add(temp);
                        slice.f11 = other.f11;
                    }
                }
            }
        }


        /**
         * Returns null when the ranges share no cell. Otherwise it returns a new Range12 holding,
         * per axis, the larger lower bound and the smaller upper bound: [0,5] and [3,9] intersect
         * in [3,5]. Neither input is changed, and a non-null o must be a Range12.
         */
        @Override
        public AbstractRange intersectionRange(XRange o)
        {
            if ( ! overlaps(o))
                return null;
            Range12 other = (Range12)o;

            Range12 result = new Range12();
            // For legal inputs the overlap test above ensures each resulting pair has f <= t, so a
            // non-null result is never empty.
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
            result.f11 = f11 >= other.f11 ? f11 : other.f11;
            result.t11 = t11 <= other.t11 ? t11 : other.t11;
            return result;
        }


        /**
         * Turns the lower corner into a single int index for a flat layout in which axis 0 varies
         * fastest. size's coords[0] to coords[10] act as the extents of axes 0 to 10, and
         * coords[11] is not read because the last axis needs no multiplier. In Horner form, with
         * every size 4, f0 = 1, f1 = 2 and the other lowers 0, the result is 1 + 4 * 2 = 9. The
         * arithmetic is int, and size must be a CoordinateImpl.
         */
        @Override
        public int linearizedFromIndexIn(XCoordinate size)    {
            CoordinateImpl s = (CoordinateImpl)size;
            return f0 +
                   s.coords[0] * (f1 +
                   s.coords[1] * (f2 +
                   s.coords[2] * (f3 +
                   s.coords[3] * (f4 +
                   s.coords[4] * (f5 +
                   s.coords[5] * (f6 +
                   s.coords[6] * (f7 +
                   s.coords[7] * (f8 +
                   s.coords[8] * (f9 +
                   s.coords[9] * (f10 +
                   s.coords[10] * f11))))))))));
        }

        /**
         * Applies the same mixed-radix layout as linearizedFromIndexIn to the upper corner. With
         * every size 4, t0 = 3, t1 = 3 and the other uppers 0, the result is 3 + 4 * 3 = 15. The
         * two indexes bracket the range's cells in that flat order, but cells between them need
         * not all lie inside the range.
         */
        @Override
        public int linearizedToIndexIn(XCoordinate size)    {
            CoordinateImpl s = (CoordinateImpl)size;
            return t0 +
                   s.coords[0] * (t1 +
                   s.coords[1] * (t2 +
                   s.coords[2] * (t3 +
                   s.coords[3] * (t4 +
                   s.coords[4] * (t5 +
                   s.coords[5] * (t6 +
                   s.coords[6] * (t7 +
                   s.coords[7] * (t8 +
                   s.coords[8] * (t9 +
                   s.coords[9] * (t10 +
                   s.coords[10] * t11))))))))));
        }


        /**
         * Folds the bounds in the order f0, t0, f1, t1, ... f11, t11 with the multiply-by-31 step,
         * in int arithmetic that wraps on overflow. It reads the same twenty-four fields that
         * equals compares, so equal ranges hash alike. Because the fields are mutable, a range
         * changed after it was placed in a hash-based collection is looked up under a different
         * hash.
         */
        @Override
        public int hashCode()   {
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
            result = prime * result + f11;
            result = prime * result + t11;
            return result;
        }

        /**
         * Requires the exact same runtime class, so a subclass instance never equals a plain
         * Range12, and then requires all twenty-four bounds to be equal. The comparison stops at
         * the first differing field.
         */
        @Override
        public boolean equals(Object obj)   {
            // The same-object shortcut returns before any field is compared.
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            Range12 other = (Range12)obj;
            if (f0 != other.f0) {
                return false;
            }
            if (t0 != other.t0) {
                return false;
            }
            if (f1 != other.f1) {
                return false;
            }
            if (t1 != other.t1) {
                return false;
            }
            if (f2 != other.f2) {
                return false;
            }
            if (t2 != other.t2) {
                return false;
            }
            if (f3 != other.f3) {
                return false;
            }
            if (t3 != other.t3) {
                return false;
            }
            if (f4 != other.f4) {
                return false;
            }
            if (t4 != other.t4) {
                return false;
            }
            if (f5 != other.f5) {
                return false;
            }
            if (t5 != other.t5) {
                return false;
            }
            if (f6 != other.f6) {
                return false;
            }
            if (t6 != other.t6) {
                return false;
            }
            if (f7 != other.f7) {
                return false;
            }
            if (t7 != other.t7) {
                return false;
            }
            if (f8 != other.f8) {
                return false;
            }
            if (t8 != other.t8) {
                return false;
            }
            if (f9 != other.f9) {
                return false;
            }
            if (t9 != other.t9) {
                return false;
            }
            if (f10 != other.f10) {
                return false;
            }
            if (t10 != other.t10) {
                return false;
            }
            if (f11 != other.f11) {
                return false;
            }
            if (t11 != other.t11) {
                return false;
            }
            return true;
        }


    /**
     * Builds a sub-range whose bounds are offsets from this range's lower corner. It writes into
     * scratchRange when one is given, after resetting it to a copy of this, and otherwise into a
     * new clone. On each axis, a negative or Integer.MIN_VALUE offset leaves the copied bound; any
     * other offset sets the bound to f + offset, cut back to t. Example: axis 0 [10,20] with from
     * 3 and to 50 gives [13,20]. The result is not checked for f <= t.
     */
    @Override
    public XRange.Mutable getSubRange(
            final XCoordinate fromCoord, final XCoordinate toCoord,
            final XRange.Mutable scratchRange) {
        final CoordinateImpl from = (CoordinateImpl)fromCoord;
        final CoordinateImpl to = (CoordinateImpl)toCoord;
        Range12 slice;
        // The copy matters because axes whose offsets are skipped keep whatever the scratch
        // already holds; without it, they would carry stale bounds from an earlier call.
        if (scratchRange != null) {
            slice = (Range12)scratchRange;
            slice.copy(this);
        } else {
            // Without a scratch range a clone is returned, and this range itself is never
            // modified.
            slice = clone();
        }
        int offset = from.coords[0];
        // Integer.MIN_VALUE is negative, so offset >= 0 alone already excludes it. Only zero or
        // positive offsets move the bound.
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.f0 = this.f0 + offset;
            // The clamp compares against this.t0, so the result never extends past the original
            // upper bound, however large the offset.
            if (slice.f0 > this.t0) {
                slice.f0 = this.t0;
            }
        }
        offset = to.coords[0];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            // The upper bound is also measured from this.f0, not from t0, so to = 0 selects just
            // the first cell on the axis.
            slice.t0 = this.f0 + offset;
            if (slice.t0 > this.t0) {
                slice.t0 = this.t0;
            }
        }
        offset = from.coords[1];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.f1 = this.f1 + offset;
            if (slice.f1 > this.t1) {
                slice.f1 = this.t1;
            }
        }
        offset = to.coords[1];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.t1 = this.f1 + offset;
            if (slice.t1 > this.t1) {
                slice.t1 = this.t1;
            }
        }
        offset = from.coords[2];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.f2 = this.f2 + offset;
            if (slice.f2 > this.t2) {
                slice.f2 = this.t2;
            }
        }
        offset = to.coords[2];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.t2 = this.f2 + offset;
            if (slice.t2 > this.t2) {
                slice.t2 = this.t2;
            }
        }
        offset = from.coords[3];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.f3 = this.f3 + offset;
            if (slice.f3 > this.t3) {
                slice.f3 = this.t3;
            }
        }
        offset = to.coords[3];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.t3 = this.f3 + offset;
            if (slice.t3 > this.t3) {
                slice.t3 = this.t3;
            }
        }
        offset = from.coords[4];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.f4 = this.f4 + offset;
            if (slice.f4 > this.t4) {
                slice.f4 = this.t4;
            }
        }
        offset = to.coords[4];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.t4 = this.f4 + offset;
            if (slice.t4 > this.t4) {
                slice.t4 = this.t4;
            }
        }
        offset = from.coords[5];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.f5 = this.f5 + offset;
            if (slice.f5 > this.t5) {
                slice.f5 = this.t5;
            }
        }
        offset = to.coords[5];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.t5 = this.f5 + offset;
            if (slice.t5 > this.t5) {
                slice.t5 = this.t5;
            }
        }
        offset = from.coords[6];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.f6 = this.f6 + offset;
            if (slice.f6 > this.t6) {
                slice.f6 = this.t6;
            }
        }
        offset = to.coords[6];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.t6 = this.f6 + offset;
            if (slice.t6 > this.t6) {
                slice.t6 = this.t6;
            }
        }
        offset = from.coords[7];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.f7 = this.f7 + offset;
            if (slice.f7 > this.t7) {
                slice.f7 = this.t7;
            }
        }
        offset = to.coords[7];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.t7 = this.f7 + offset;
            if (slice.t7 > this.t7) {
                slice.t7 = this.t7;
            }
        }
        offset = from.coords[8];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.f8 = this.f8 + offset;
            if (slice.f8 > this.t8) {
                slice.f8 = this.t8;
            }
        }
        offset = to.coords[8];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.t8 = this.f8 + offset;
            if (slice.t8 > this.t8) {
                slice.t8 = this.t8;
            }
        }
        offset = from.coords[9];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.f9 = this.f9 + offset;
            if (slice.f9 > this.t9) {
                slice.f9 = this.t9;
            }
        }
        offset = to.coords[9];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.t9 = this.f9 + offset;
            if (slice.t9 > this.t9) {
                slice.t9 = this.t9;
            }
        }
        offset = from.coords[10];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.f10 = this.f10 + offset;
            if (slice.f10 > this.t10) {
                slice.f10 = this.t10;
            }
        }
        offset = to.coords[10];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.t10 = this.f10 + offset;
            if (slice.t10 > this.t10) {
                slice.t10 = this.t10;
            }
        }
        offset = from.coords[11];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.f11 = this.f11 + offset;
            if (slice.f11 > this.t11) {
                slice.f11 = this.t11;
            }
        }
        offset = to.coords[11];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            slice.t11 = this.f11 + offset;
            if (slice.t11 > this.t11) {
                slice.t11 = this.t11;
            }
        }
        return slice;
    }

    /**
     * Returns the extent t - f + 1 of one axis, which is 1 for a single cell; an illegal axis with
     * t < f gives 0 or less. divide uses this value to cap its number of parts.
     */
    @Override
    public int getSize(final int axis) {
        switch (axis) {
            case 0: return this.t0 - this.f0 + 1;
            case 1: return this.t1 - this.f1 + 1;
            case 2: return this.t2 - this.f2 + 1;
            case 3: return this.t3 - this.f3 + 1;
            case 4: return this.t4 - this.f4 + 1;
            case 5: return this.t5 - this.f5 + 1;
            case 6: return this.t6 - this.f6 + 1;
            case 7: return this.t7 - this.f7 + 1;
            case 8: return this.t8 - this.f8 + 1;
            case 9: return this.t9 - this.f9 + 1;
            case 10: return this.t10 - this.f10 + 1;
            case 11: return this.t11 - this.f11 + 1;
            default: throw new InvalidIndexException(axis, 11);
        }
    }

    /**
     * True when the range is exactly one cell, with every upper bound equal to its lower bound.
     * makeSingleton produces such a range.
     */
    @Override
    public boolean isSingle() {
        return (this.f0 == this.t0 &&
                this.f1 == this.t1 &&
                this.f2 == this.t2 &&
                this.f3 == this.t3 &&
                this.f4 == this.t4 &&
                this.f5 == this.t5 &&
                this.f6 == this.t6 &&
                this.f7 == this.t7 &&
                this.f8 == this.t8 &&
                this.f9 == this.t9 &&
                this.f10 == this.t10 &&
                this.f11 == this.t11);
    }

    /**
     * Returns a new bounding box of both ranges and leaves this and range unchanged. On each axis
     * the clone keeps this range's bound unless range reaches further. The box is the same as the
     * one accomodate builds in place. range must be a Range12.
     */
    @Override
    public AbstractRange unionRange(final XRange range) {
        // Starting from a clone means only the bounds that range extends need to be written.
        final Range12 union = clone();
        final Range12 other = (Range12)range;
        if (other.f0 < this.f0) {
            union.f0 = other.f0;
        }
        if (other.t0 > this.t0) {
            union.t0 = other.t0;
        }
        if (other.f1 < this.f1) {
            union.f1 = other.f1;
        }
        if (other.t1 > this.t1) {
            union.t1 = other.t1;
        }
        if (other.f2 < this.f2) {
            union.f2 = other.f2;
        }
        if (other.t2 > this.t2) {
            union.t2 = other.t2;
        }
        if (other.f3 < this.f3) {
            union.f3 = other.f3;
        }
        if (other.t3 > this.t3) {
            union.t3 = other.t3;
        }
        if (other.f4 < this.f4) {
            union.f4 = other.f4;
        }
        if (other.t4 > this.t4) {
            union.t4 = other.t4;
        }
        if (other.f5 < this.f5) {
            union.f5 = other.f5;
        }
        if (other.t5 > this.t5) {
            union.t5 = other.t5;
        }
        if (other.f6 < this.f6) {
            union.f6 = other.f6;
        }
        if (other.t6 > this.t6) {
            union.t6 = other.t6;
        }
        if (other.f7 < this.f7) {
            union.f7 = other.f7;
        }
        if (other.t7 > this.t7) {
            union.t7 = other.t7;
        }
        if (other.f8 < this.f8) {
            union.f8 = other.f8;
        }
        if (other.t8 > this.t8) {
            union.t8 = other.t8;
        }
        if (other.f9 < this.f9) {
            union.f9 = other.f9;
        }
        if (other.t9 > this.t9) {
            union.t9 = other.t9;
        }
        if (other.f10 < this.f10) {
            union.f10 = other.f10;
        }
        if (other.t10 > this.t10) {
            union.t10 = other.t10;
        }
        if (other.f11 < this.f11) {
            union.f11 = other.f11;
        }
        if (other.t11 > this.t11) {
            union.t11 = other.t11;
        }
        return union;
    }

    /**
     * Converts an absolute location into coordinates relative to this range's lower corner by
     * subtracting f on each axis: with f0 = 10, location 13 gives 3. No bounds check is made, so
     * locations outside the range give negative or over-large offsets. The same scratch object
     * that was passed in is returned, so a caller keeping the result must not pass that object in
     * again.
     */
    @Override
    public XCoordinate.Mutable getSlice(final XCoordinate locationCoord,
                                        final XCoordinate.Mutable scratchCoord) {
        final CoordinateImpl scratch;
        if (scratchCoord != null) {
            scratch = (CoordinateImpl)scratchCoord;
        } else {
            // A new CoordinateImpl of arity 12 is allocated only when no scratch is supplied.
            scratch = new CoordinateImpl(12);
        }
        final CoordinateImpl location = (CoordinateImpl)locationCoord;
        // setArity is called only when the arity differs, so a scratch of the right arity is
        // reused as it is. The scratch must be a CoordinateImpl either way.
        if (scratch.getArity() != 12) {
            scratch.setArity(12);
        }
        // Each relative value is location minus lower bound, computed in int. Both location and
        // scratch must be CoordinateImpl instances.
        scratch.coords[0] = location.coords[0] - this.f0;
        scratch.coords[1] = location.coords[1] - this.f1;
        scratch.coords[2] = location.coords[2] - this.f2;
        scratch.coords[3] = location.coords[3] - this.f3;
        scratch.coords[4] = location.coords[4] - this.f4;
        scratch.coords[5] = location.coords[5] - this.f5;
        scratch.coords[6] = location.coords[6] - this.f6;
        scratch.coords[7] = location.coords[7] - this.f7;
        scratch.coords[8] = location.coords[8] - this.f8;
        scratch.coords[9] = location.coords[9] - this.f9;
        scratch.coords[10] = location.coords[10] - this.f10;
        scratch.coords[11] = location.coords[11] - this.f11;
        return scratch;
    }

    /**
     * Inverse of getSlice: it adds f on each axis to a relative coordinate, so getLocation applied
     * to getSlice(x) gives x back. The scratch handling is the same as in getSlice, including
     * resizing to arity 12 and returning the passed-in object.
     */
    @Override
    public XCoordinate.Mutable getLocation(final XCoordinate sliceCoord,
                                           final XCoordinate.Mutable scratchCoord) {
        final CoordinateImpl scratch;
        if (scratchCoord != null) {
            scratch = (CoordinateImpl)scratchCoord;
        } else {
            scratch = new CoordinateImpl(12);
        }
        final CoordinateImpl slice = (CoordinateImpl)sliceCoord;
        if (scratch.getArity() != 12) {
            scratch.setArity(12);
        }
        scratch.coords[0] = this.f0 + slice.coords[0];
        scratch.coords[1] = this.f1 + slice.coords[1];
        scratch.coords[2] = this.f2 + slice.coords[2];
        scratch.coords[3] = this.f3 + slice.coords[3];
        scratch.coords[4] = this.f4 + slice.coords[4];
        scratch.coords[5] = this.f5 + slice.coords[5];
        scratch.coords[6] = this.f6 + slice.coords[6];
        scratch.coords[7] = this.f7 + slice.coords[7];
        scratch.coords[8] = this.f8 + slice.coords[8];
        scratch.coords[9] = this.f9 + slice.coords[9];
        scratch.coords[10] = this.f10 + slice.coords[10];
        scratch.coords[11] = this.f11 + slice.coords[11];
        return scratch;
    }

    /**
     * Collapses every axis to its lower bound, leaving only the cell at the lower corner; the old
     * upper bounds are lost.
     */
    @Override
    public void makeSingleton() {
        this.t0 = this.f0;
        this.t1 = this.f1;
        this.t2 = this.f2;
        this.t3 = this.f3;
        this.t4 = this.f4;
        this.t5 = this.f5;
        this.t6 = this.f6;
        this.t7 = this.f7;
        this.t8 = this.f8;
        this.t9 = this.f9;
        this.t10 = this.f10;
        this.t11 = this.f11;
    }

    /**
     * Sets both bounds of one axis without checking min <= max. Unlike getMin and setMin, an axis
     * outside 0..11 matches no case, and the call returns with nothing changed.
     */
    @Override
    public void setRange(final int axis, final int min, final int max) {
        switch (axis) {
            case 0:
                this.f0 = min;
                this.t0 = max;
                break;
            case 1:
                this.f1 = min;
                this.t1 = max;
                break;
            case 2:
                this.f2 = min;
                this.t2 = max;
                break;
            case 3:
                this.f3 = min;
                this.t3 = max;
                break;
            case 4:
                this.f4 = min;
                this.t4 = max;
                break;
            case 5:
                this.f5 = min;
                this.t5 = max;
                break;
            case 6:
                this.f6 = min;
                this.t6 = max;
                break;
            case 7:
                this.f7 = min;
                this.t7 = max;
                break;
            case 8:
                this.f8 = min;
                this.t8 = max;
                break;
            case 9:
                this.f9 = min;
                this.t9 = max;
                break;
            case 10:
                this.f10 = min;
                this.t10 = max;
                break;
            case 11:
                this.f11 = min;
                this.t11 = max;
                break;
        }
    }

    /**
     * True when every axis has f <= t, so a single cell on an axis is legal. Setters, shrink and
     * offset can produce ranges whose upper bound lies below the lower bound on some axis.
     */
    @Override
    public boolean isLegal() {
        return (this.f0 <= this.t0 && this.f1 <= this.t1 && this.f2 <= this.t2 && this.f3 <= this.t3 && this.f4 <= this.t4 && this.f5 <= this.t5 && this.f6 <= this.t6 && this.f7 <= this.t7 && this.f8 <= this.t8 && this.f9 <= this.t9 && this.f10 <= this.t10 && this.f11 <= this.t11);
    }

    @Override
    public boolean isLegal(final int axis) {
        switch (axis) {
            case 0: return (this.f0 <= this.t0);
            case 1: return (this.f1 <= this.t1);
            case 2: return (this.f2 <= this.t2);
            case 3: return (this.f3 <= this.t3);
            case 4: return (this.f4 <= this.t4);
            case 5: return (this.f5 <= this.t5);
            case 6: return (this.f6 <= this.t6);
            case 7: return (this.f7 <= this.t7);
            case 8: return (this.f8 <= this.t8);
            case 9: return (this.f9 <= this.t9);
            case 10: return (this.f10 <= this.t10);
            case 11: return (this.f11 <= this.t11);
            default: throw new InvalidIndexException(axis, 11);
        }
    }

    /**
     * Adds f >= 0 to the legality test on every axis. t needs no separate check, because t >= f >=
     * 0 follows. A bound of zero counts as positive here.
     */
    @Override
    public boolean isLegalAndPositive() {
        return (this.f0 >= 0 && this.f0 <= this.t0 && this.f1 >= 0 && this.f1 <= this.t1 && this.f2 >= 0 && this.f2 <= this.t2 && this.f3 >= 0 && this.f3 <= this.t3 && this.f4 >= 0 && this.f4 <= this.t4 && this.f5 >= 0 && this.f5 <= this.t5 && this.f6 >= 0 && this.f6 <= this.t6 && this.f7 >= 0 && this.f7 <= this.t7 && this.f8 >= 0 && this.f8 <= this.t8 && this.f9 >= 0 && this.f9 <= this.t9 && this.f10 >= 0 && this.f10 <= this.t10 && this.f11 >= 0 && this.f11 <= this.t11);
    }

    /**
     * Cuts the range in two along the lowest-numbered axis whose extent exceeds one and returns
     * clones; this range is not changed. The split point mid = f + (t - f) / 2 gives the lower
     * half the extra cell when the extent is odd: axis 0 [0,4] yields [0,2] and [3,4].
     */
    @Override
    public List<? extends XRange> split() {
        // Volumes below 2 cover single cells as well as the zero and negative volumes of illegal
        // ranges. All of these return unsplit, as a one-element list holding a clone.
        if (getVolume() < 2L) {
            return Collections.singletonList(clone());
        }
        // Both halves start as full clones, and only the chosen axis is adjusted afterwards, so
        // every other axis matches this range.
        final List<Range12> res = new ArrayList<Range12>();
        res.add(clone());
        res.add(clone());
        if (this.t0 - this.f0 > 0) {
            final int mid = this.f0 + (this.t0 - this.f0) / 2;
            res.get(0).t0 = mid;
            // The second half starts at mid + 1, so the two halves meet without overlap or gap.
            res.get(1).f0 = mid + 1;
            return res;
        }
        if (this.t1 - this.f1 > 0) {
            final int mid = this.f1 + (this.t1 - this.f1) / 2;
            res.get(0).t1 = mid;
            res.get(1).f1 = mid + 1;
            return res;
        }
        if (this.t2 - this.f2 > 0) {
            final int mid = this.f2 + (this.t2 - this.f2) / 2;
            res.get(0).t2 = mid;
            res.get(1).f2 = mid + 1;
            return res;
        }
        if (this.t3 - this.f3 > 0) {
            final int mid = this.f3 + (this.t3 - this.f3) / 2;
            res.get(0).t3 = mid;
            res.get(1).f3 = mid + 1;
            return res;
        }
        if (this.t4 - this.f4 > 0) {
            final int mid = this.f4 + (this.t4 - this.f4) / 2;
            res.get(0).t4 = mid;
            res.get(1).f4 = mid + 1;
            return res;
        }
        if (this.t5 - this.f5 > 0) {
            final int mid = this.f5 + (this.t5 - this.f5) / 2;
            res.get(0).t5 = mid;
            res.get(1).f5 = mid + 1;
            return res;
        }
        if (this.t6 - this.f6 > 0) {
            final int mid = this.f6 + (this.t6 - this.f6) / 2;
            res.get(0).t6 = mid;
            res.get(1).f6 = mid + 1;
            return res;
        }
        if (this.t7 - this.f7 > 0) {
            final int mid = this.f7 + (this.t7 - this.f7) / 2;
            res.get(0).t7 = mid;
            res.get(1).f7 = mid + 1;
            return res;
        }
        if (this.t8 - this.f8 > 0) {
            final int mid = this.f8 + (this.t8 - this.f8) / 2;
            res.get(0).t8 = mid;
            res.get(1).f8 = mid + 1;
            return res;
        }
        if (this.t9 - this.f9 > 0) {
            final int mid = this.f9 + (this.t9 - this.f9) / 2;
            res.get(0).t9 = mid;
            res.get(1).f9 = mid + 1;
            return res;
        }
        if (this.t10 - this.f10 > 0) {
            final int mid = this.f10 + (this.t10 - this.f10) / 2;
            res.get(0).t10 = mid;
            res.get(1).f10 = mid + 1;
            return res;
        }
        if (this.t11 - this.f11 > 0) {
            final int mid = this.f11 + (this.t11 - this.f11) / 2;
            res.get(0).t11 = mid;
            res.get(1).f11 = mid + 1;
            return res;
        }
        // Reached only when the volume is at least 2 yet no axis has t > f. That requires axes
        // with t < f whose negative extents multiply to a positive volume, such as two axes of
        // extent -1 and -2.
        return Collections.emptyList();
    }

    /**
     * Forward iteration in the natural order, with axis 0 varying fastest.
     */
    @Override
    public SubxIterator<XCoordinate> iterator() {
        return this.iterator(null, false);
    }

    /**
     * Natural axis order, walking forward from the lower corner, or backward from the upper corner
     * when backwards is true.
     */
    @Override
    public SubxIterator<XCoordinate> iterator(final boolean backwards) {
        return this.iterator(null, backwards);
    }

    /**
     * Forward iteration in the axis order given by dimensionOrder; null selects the natural order.
     */
    @Override
    public SubxIterator<XCoordinate> iterator(
            final XIndexMap dimensionOrder) {
        return this.iterator(dimensionOrder, false);
    }


	/**
	 * Picks one of four anonymous iterators: mapped or natural order, each forward or reverse. A
	 * null or identity order takes the natural path, where axis 0 varies fastest. Otherwise ok is
	 * the axis stepped at position k, so the axis in o0 varies fastest and the one in o11 slowest.
	 * Each iterator keeps a single CoordinateImpl, mutates it and returns that same object from
	 * every next call, so callers must copy any coordinate they keep. The range's bounds are read
	 * live, so changing the range mid-walk changes the walk.
	 */
	@Override
	public SubxIterator<XCoordinate> iterator(final XIndexMap order, boolean rev) {
		if (order != null && !order.isIdentity()) {
			// Captured as final ints so the anonymous classes below can read them. The map is not
			// consulted again during iteration.
			final int o0 = order.mapTo(0);
			final int o1 = order.mapTo(1);
			final int o2 = order.mapTo(2);
			final int o3 = order.mapTo(3);
			final int o4 = order.mapTo(4);
			final int o5 = order.mapTo(5);
			final int o6 = order.mapTo(6);
			final int o7 = order.mapTo(7);
			final int o8 = order.mapTo(8);
			final int o9 = order.mapTo(9);
			final int o10 = order.mapTo(10);
			final int o11 = order.mapTo(11);
			if (rev) {
				return new SubxIterator<XCoordinate>() {
					// Null until the first next call, which creates the coordinate at the upper
					// corner; it stays non-null for the rest of the iterator's life.
					CoordinateImpl value = null;

					// Before the first element, there is a next element only if the volume is
					// positive. After that, another element remains while any axis is above its
					// lower bound, because the reverse walk ends at the lower corner. The order
					// map plays no part in this test.
					@Override
					public boolean hasNext() {
						if (value == null) {
							if (getVolume() > 0) {
								return true;
							}
							return false;
						} else {
							return (
								value.coords[0] > f0 ||
								value.coords[1] > f1 ||
								value.coords[2] > f2 ||
								value.coords[3] > f3 ||
								value.coords[4] > f4 ||
								value.coords[5] > f5 ||
								value.coords[6] > f6 ||
								value.coords[7] > f7 ||
								value.coords[8] > f8 ||
								value.coords[9] > f9 ||
								value.coords[10] > f10 ||
								value.coords[11] > f11
							);
						}
					}

					// The first call returns the upper corner, or throws NoSuchElementException
					// when the volume is not positive. Later calls count down like an odometer.
					// The axis at the current order position is decremented if it is above its
					// lower bound; otherwise it is reset to its upper bound and the next position
					// is tried. When all twelve positions wrap, value is back at the upper corner
					// and the end exception is thrown.
					@Override
					public XCoordinate next() {
						if (value == null) {
							if (getVolume() > 0) {
								// The factory result is cast to CoordinateImpl so the coords array
								// can be written directly.
								value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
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
								value.coords[11] = t11;
								return value;
							} else {
								// Thrown on the first call when getVolume is not positive, which
								// matches hasNext returning false for such ranges.
								throw new NoSuchElementException("Empty range");
							}
						} else {
							// step the dimensions in the mapped order; a dimension at its lower
							// bound wraps to its upper bound and the next one in order is stepped
							switch (o0) {
								// The case label is the axis named by o0, not the position. A
								// break leaves this switch and falls into the next position's
								// switch, while a return ends the call with the stepped value.
								case 0:
									if (value.coords[0] == f0) {
										value.coords[0] = t0;
										break;
									}
									value.coords[0]--;
									return value;
								case 1:
									if (value.coords[1] == f1) {
										value.coords[1] = t1;
										break;
									}
									value.coords[1]--;
									return value;
								case 2:
									if (value.coords[2] == f2) {
										value.coords[2] = t2;
										break;
									}
									value.coords[2]--;
									return value;
								case 3:
									if (value.coords[3] == f3) {
										value.coords[3] = t3;
										break;
									}
									value.coords[3]--;
									return value;
								case 4:
									if (value.coords[4] == f4) {
										value.coords[4] = t4;
										break;
									}
									value.coords[4]--;
									return value;
								case 5:
									if (value.coords[5] == f5) {
										value.coords[5] = t5;
										break;
									}
									value.coords[5]--;
									return value;
								case 6:
									if (value.coords[6] == f6) {
										value.coords[6] = t6;
										break;
									}
									value.coords[6]--;
									return value;
								case 7:
									if (value.coords[7] == f7) {
										value.coords[7] = t7;
										break;
									}
									value.coords[7]--;
									return value;
								case 8:
									if (value.coords[8] == f8) {
										value.coords[8] = t8;
										break;
									}
									value.coords[8]--;
									return value;
								case 9:
									if (value.coords[9] == f9) {
										value.coords[9] = t9;
										break;
									}
									value.coords[9]--;
									return value;
								case 10:
									if (value.coords[10] == f10) {
										value.coords[10] = t10;
										break;
									}
									value.coords[10]--;
									return value;
								case 11:
									if (value.coords[11] == f11) {
										value.coords[11] = t11;
										break;
									}
									value.coords[11]--;
									return value;
								// An order value outside 0..11 matches no case, so that position
								// is skipped and the carry passes straight to the next switch.
								default:
									break;
							}
							// Reached only when the axis at position 0 has wrapped; position 1 is
							// handled the same way.
							switch (o1) {
								case 0:
									if (value.coords[0] == f0) {
										value.coords[0] = t0;
										break;
									}
									value.coords[0]--;
									return value;
								case 1:
									if (value.coords[1] == f1) {
										value.coords[1] = t1;
										break;
									}
									value.coords[1]--;
									return value;
								case 2:
									if (value.coords[2] == f2) {
										value.coords[2] = t2;
										break;
									}
									value.coords[2]--;
									return value;
								case 3:
									if (value.coords[3] == f3) {
										value.coords[3] = t3;
										break;
									}
									value.coords[3]--;
									return value;
								case 4:
									if (value.coords[4] == f4) {
										value.coords[4] = t4;
										break;
									}
									value.coords[4]--;
									return value;
								case 5:
									if (value.coords[5] == f5) {
										value.coords[5] = t5;
										break;
									}
									value.coords[5]--;
									return value;
								case 6:
									if (value.coords[6] == f6) {
										value.coords[6] = t6;
										break;
									}
									value.coords[6]--;
									return value;
								case 7:
									if (value.coords[7] == f7) {
										value.coords[7] = t7;
										break;
									}
									value.coords[7]--;
									return value;
								case 8:
									if (value.coords[8] == f8) {
										value.coords[8] = t8;
										break;
									}
									value.coords[8]--;
									return value;
								case 9:
									if (value.coords[9] == f9) {
										value.coords[9] = t9;
										break;
									}
									value.coords[9]--;
									return value;
								case 10:
									if (value.coords[10] == f10) {
										value.coords[10] = t10;
										break;
									}
									value.coords[10]--;
									return value;
								case 11:
									if (value.coords[11] == f11) {
										value.coords[11] = t11;
										break;
									}
									value.coords[11]--;
									return value;
								default:
									break;
							}
							switch (o2) {
								case 0:
									if (value.coords[0] == f0) {
										value.coords[0] = t0;
										break;
									}
									value.coords[0]--;
									return value;
								case 1:
									if (value.coords[1] == f1) {
										value.coords[1] = t1;
										break;
									}
									value.coords[1]--;
									return value;
								case 2:
									if (value.coords[2] == f2) {
										value.coords[2] = t2;
										break;
									}
									value.coords[2]--;
									return value;
								case 3:
									if (value.coords[3] == f3) {
										value.coords[3] = t3;
										break;
									}
									value.coords[3]--;
									return value;
								case 4:
									if (value.coords[4] == f4) {
										value.coords[4] = t4;
										break;
									}
									value.coords[4]--;
									return value;
								case 5:
									if (value.coords[5] == f5) {
										value.coords[5] = t5;
										break;
									}
									value.coords[5]--;
									return value;
								case 6:
									if (value.coords[6] == f6) {
										value.coords[6] = t6;
										break;
									}
									value.coords[6]--;
									return value;
								case 7:
									if (value.coords[7] == f7) {
										value.coords[7] = t7;
										break;
									}
									value.coords[7]--;
									return value;
								case 8:
									if (value.coords[8] == f8) {
										value.coords[8] = t8;
										break;
									}
									value.coords[8]--;
									return value;
								case 9:
									if (value.coords[9] == f9) {
										value.coords[9] = t9;
										break;
									}
									value.coords[9]--;
									return value;
								case 10:
									if (value.coords[10] == f10) {
										value.coords[10] = t10;
										break;
									}
									value.coords[10]--;
									return value;
								case 11:
									if (value.coords[11] == f11) {
										value.coords[11] = t11;
										break;
									}
									value.coords[11]--;
									return value;
								default:
									break;
							}
							switch (o3) {
								case 0:
									if (value.coords[0] == f0) {
										value.coords[0] = t0;
										break;
									}
									value.coords[0]--;
									return value;
								case 1:
									if (value.coords[1] == f1) {
										value.coords[1] = t1;
										break;
									}
									value.coords[1]--;
									return value;
								case 2:
									if (value.coords[2] == f2) {
										value.coords[2] = t2;
										break;
									}
									value.coords[2]--;
									return value;
								case 3:
									if (value.coords[3] == f3) {
										value.coords[3] = t3;
										break;
									}
									value.coords[3]--;
									return value;
								case 4:
									if (value.coords[4] == f4) {
										value.coords[4] = t4;
										break;
									}
									value.coords[4]--;
									return value;
								case 5:
									if (value.coords[5] == f5) {
										value.coords[5] = t5;
										break;
									}
									value.coords[5]--;
									return value;
								case 6:
									if (value.coords[6] == f6) {
										value.coords[6] = t6;
										break;
									}
									value.coords[6]--;
									return value;
								case 7:
									if (value.coords[7] == f7) {
										value.coords[7] = t7;
										break;
									}
									value.coords[7]--;
									return value;
								case 8:
									if (value.coords[8] == f8) {
										value.coords[8] = t8;
										break;
									}
									value.coords[8]--;
									return value;
								case 9:
									if (value.coords[9] == f9) {
										value.coords[9] = t9;
										break;
									}
									value.coords[9]--;
									return value;
								case 10:
									if (value.coords[10] == f10) {
										value.coords[10] = t10;
										break;
									}
									value.coords[10]--;
									return value;
								case 11:
									if (value.coords[11] == f11) {
										value.coords[11] = t11;
										break;
									}
									value.coords[11]--;
									return value;
								default:
									break;
							}
							switch (o4) {
								case 0:
									if (value.coords[0] == f0) {
										value.coords[0] = t0;
										break;
									}
									value.coords[0]--;
									return value;
								case 1:
									if (value.coords[1] == f1) {
										value.coords[1] = t1;
										break;
									}
									value.coords[1]--;
									return value;
								case 2:
									if (value.coords[2] == f2) {
										value.coords[2] = t2;
										break;
									}
									value.coords[2]--;
									return value;
								case 3:
									if (value.coords[3] == f3) {
										value.coords[3] = t3;
										break;
									}
									value.coords[3]--;
									return value;
								case 4:
									if (value.coords[4] == f4) {
										value.coords[4] = t4;
										break;
									}
									value.coords[4]--;
									return value;
								case 5:
									if (value.coords[5] == f5) {
										value.coords[5] = t5;
										break;
									}
									value.coords[5]--;
									return value;
								case 6:
									if (value.coords[6] == f6) {
										value.coords[6] = t6;
										break;
									}
									value.coords[6]--;
									return value;
								case 7:
									if (value.coords[7] == f7) {
										value.coords[7] = t7;
										break;
									}
									value.coords[7]--;
									return value;
								case 8:
									if (value.coords[8] == f8) {
										value.coords[8] = t8;
										break;
									}
									value.coords[8]--;
									return value;
								case 9:
									if (value.coords[9] == f9) {
										value.coords[9] = t9;
										break;
									}
									value.coords[9]--;
									return value;
								case 10:
									if (value.coords[10] == f10) {
										value.coords[10] = t10;
										break;
									}
									value.coords[10]--;
									return value;
								case 11:
									if (value.coords[11] == f11) {
										value.coords[11] = t11;
										break;
									}
									value.coords[11]--;
									return value;
								default:
									break;
							}
							switch (o5) {
								case 0:
									if (value.coords[0] == f0) {
										value.coords[0] = t0;
										break;
									}
									value.coords[0]--;
									return value;
								case 1:
									if (value.coords[1] == f1) {
										value.coords[1] = t1;
										break;
									}
									value.coords[1]--;
									return value;
								case 2:
									if (value.coords[2] == f2) {
										value.coords[2] = t2;
										break;
									}
									value.coords[2]--;
									return value;
								case 3:
									if (value.coords[3] == f3) {
										value.coords[3] = t3;
										break;
									}
									value.coords[3]--;
									return value;
								case 4:
									if (value.coords[4] == f4) {
										value.coords[4] = t4;
										break;
									}
									value.coords[4]--;
									return value;
								case 5:
									if (value.coords[5] == f5) {
										value.coords[5] = t5;
										break;
									}
									value.coords[5]--;
									return value;
								case 6:
									if (value.coords[6] == f6) {
										value.coords[6] = t6;
										break;
									}
									value.coords[6]--;
									return value;
								case 7:
									if (value.coords[7] == f7) {
										value.coords[7] = t7;
										break;
									}
									value.coords[7]--;
									return value;
								case 8:
									if (value.coords[8] == f8) {
										value.coords[8] = t8;
										break;
									}
									value.coords[8]--;
									return value;
								case 9:
									if (value.coords[9] == f9) {
										value.coords[9] = t9;
										break;
									}
									value.coords[9]--;
									return value;
								case 10:
									if (value.coords[10] == f10) {
										value.coords[10] = t10;
										break;
									}
									value.coords[10]--;
									return value;
								case 11:
									if (value.coords[11] == f11) {
										value.coords[11] = t11;
										break;
									}
									value.coords[11]--;
									return value;
								default:
									break;
							}
							switch (o6) {
								case 0:
									if (value.coords[0] == f0) {
										value.coords[0] = t0;
										break;
									}
									value.coords[0]--;
									return value;
								case 1:
									if (value.coords[1] == f1) {
										value.coords[1] = t1;
										break;
									}
									value.coords[1]--;
									return value;
								case 2:
									if (value.coords[2] == f2) {
										value.coords[2] = t2;
										break;
									}
									value.coords[2]--;
									return value;
								case 3:
									if (value.coords[3] == f3) {
										value.coords[3] = t3;
										break;
									}
									value.coords[3]--;
									return value;
								case 4:
									if (value.coords[4] == f4) {
										value.coords[4] = t4;
										break;
									}
									value.coords[4]--;
									return value;
								case 5:
									if (value.coords[5] == f5) {
										value.coords[5] = t5;
										break;
									}
									value.coords[5]--;
									return value;
								case 6:
									if (value.coords[6] == f6) {
										value.coords[6] = t6;
										break;
									}
									value.coords[6]--;
									return value;
								case 7:
									if (value.coords[7] == f7) {
										value.coords[7] = t7;
										break;
									}
									value.coords[7]--;
									return value;
								case 8:
									if (value.coords[8] == f8) {
										value.coords[8] = t8;
										break;
									}
									value.coords[8]--;
									return value;
								case 9:
									if (value.coords[9] == f9) {
										value.coords[9] = t9;
										break;
									}
									value.coords[9]--;
									return value;
								case 10:
									if (value.coords[10] == f10) {
										value.coords[10] = t10;
										break;
									}
									value.coords[10]--;
									return value;
								case 11:
									if (value.coords[11] == f11) {
										value.coords[11] = t11;
										break;
									}
									value.coords[11]--;
									return value;
								default:
									break;
							}
							switch (o7) {
								case 0:
									if (value.coords[0] == f0) {
										value.coords[0] = t0;
										break;
									}
									value.coords[0]--;
									return value;
								case 1:
									if (value.coords[1] == f1) {
										value.coords[1] = t1;
										break;
									}
									value.coords[1]--;
									return value;
								case 2:
									if (value.coords[2] == f2) {
										value.coords[2] = t2;
										break;
									}
									value.coords[2]--;
									return value;
								case 3:
									if (value.coords[3] == f3) {
										value.coords[3] = t3;
										break;
									}
									value.coords[3]--;
									return value;
								case 4:
									if (value.coords[4] == f4) {
										value.coords[4] = t4;
										break;
									}
									value.coords[4]--;
									return value;
								case 5:
									if (value.coords[5] == f5) {
										value.coords[5] = t5;
										break;
									}
									value.coords[5]--;
									return value;
								case 6:
									if (value.coords[6] == f6) {
										value.coords[6] = t6;
										break;
									}
									value.coords[6]--;
									return value;
								case 7:
									if (value.coords[7] == f7) {
										value.coords[7] = t7;
										break;
									}
									value.coords[7]--;
									return value;
								case 8:
									if (value.coords[8] == f8) {
										value.coords[8] = t8;
										break;
									}
									value.coords[8]--;
									return value;
								case 9:
									if (value.coords[9] == f9) {
										value.coords[9] = t9;
										break;
									}
									value.coords[9]--;
									return value;
								case 10:
									if (value.coords[10] == f10) {
										value.coords[10] = t10;
										break;
									}
									value.coords[10]--;
									return value;
								case 11:
									if (value.coords[11] == f11) {
										value.coords[11] = t11;
										break;
									}
									value.coords[11]--;
									return value;
								default:
									break;
							}
							switch (o8) {
								case 0:
									if (value.coords[0] == f0) {
										value.coords[0] = t0;
										break;
									}
									value.coords[0]--;
									return value;
								case 1:
									if (value.coords[1] == f1) {
										value.coords[1] = t1;
										break;
									}
									value.coords[1]--;
									return value;
								case 2:
									if (value.coords[2] == f2) {
										value.coords[2] = t2;
										break;
									}
									value.coords[2]--;
									return value;
								case 3:
									if (value.coords[3] == f3) {
										value.coords[3] = t3;
										break;
									}
									value.coords[3]--;
									return value;
								case 4:
									if (value.coords[4] == f4) {
										value.coords[4] = t4;
										break;
									}
									value.coords[4]--;
									return value;
								case 5:
									if (value.coords[5] == f5) {
										value.coords[5] = t5;
										break;
									}
									value.coords[5]--;
									return value;
								case 6:
									if (value.coords[6] == f6) {
										value.coords[6] = t6;
										break;
									}
									value.coords[6]--;
									return value;
								case 7:
									if (value.coords[7] == f7) {
										value.coords[7] = t7;
										break;
									}
									value.coords[7]--;
									return value;
								case 8:
									if (value.coords[8] == f8) {
										value.coords[8] = t8;
										break;
									}
									value.coords[8]--;
									return value;
								case 9:
									if (value.coords[9] == f9) {
										value.coords[9] = t9;
										break;
									}
									value.coords[9]--;
									return value;
								case 10:
									if (value.coords[10] == f10) {
										value.coords[10] = t10;
										break;
									}
									value.coords[10]--;
									return value;
								case 11:
									if (value.coords[11] == f11) {
										value.coords[11] = t11;
										break;
									}
									value.coords[11]--;
									return value;
								default:
									break;
							}
							switch (o9) {
								case 0:
									if (value.coords[0] == f0) {
										value.coords[0] = t0;
										break;
									}
									value.coords[0]--;
									return value;
								case 1:
									if (value.coords[1] == f1) {
										value.coords[1] = t1;
										break;
									}
									value.coords[1]--;
									return value;
								case 2:
									if (value.coords[2] == f2) {
										value.coords[2] = t2;
										break;
									}
									value.coords[2]--;
									return value;
								case 3:
									if (value.coords[3] == f3) {
										value.coords[3] = t3;
										break;
									}
									value.coords[3]--;
									return value;
								case 4:
									if (value.coords[4] == f4) {
										value.coords[4] = t4;
										break;
									}
									value.coords[4]--;
									return value;
								case 5:
									if (value.coords[5] == f5) {
										value.coords[5] = t5;
										break;
									}
									value.coords[5]--;
									return value;
								case 6:
									if (value.coords[6] == f6) {
										value.coords[6] = t6;
										break;
									}
									value.coords[6]--;
									return value;
								case 7:
									if (value.coords[7] == f7) {
										value.coords[7] = t7;
										break;
									}
									value.coords[7]--;
									return value;
								case 8:
									if (value.coords[8] == f8) {
										value.coords[8] = t8;
										break;
									}
									value.coords[8]--;
									return value;
								case 9:
									if (value.coords[9] == f9) {
										value.coords[9] = t9;
										break;
									}
									value.coords[9]--;
									return value;
								case 10:
									if (value.coords[10] == f10) {
										value.coords[10] = t10;
										break;
									}
									value.coords[10]--;
									return value;
								case 11:
									if (value.coords[11] == f11) {
										value.coords[11] = t11;
										break;
									}
									value.coords[11]--;
									return value;
								default:
									break;
							}
							switch (o10) {
								case 0:
									if (value.coords[0] == f0) {
										value.coords[0] = t0;
										break;
									}
									value.coords[0]--;
									return value;
								case 1:
									if (value.coords[1] == f1) {
										value.coords[1] = t1;
										break;
									}
									value.coords[1]--;
									return value;
								case 2:
									if (value.coords[2] == f2) {
										value.coords[2] = t2;
										break;
									}
									value.coords[2]--;
									return value;
								case 3:
									if (value.coords[3] == f3) {
										value.coords[3] = t3;
										break;
									}
									value.coords[3]--;
									return value;
								case 4:
									if (value.coords[4] == f4) {
										value.coords[4] = t4;
										break;
									}
									value.coords[4]--;
									return value;
								case 5:
									if (value.coords[5] == f5) {
										value.coords[5] = t5;
										break;
									}
									value.coords[5]--;
									return value;
								case 6:
									if (value.coords[6] == f6) {
										value.coords[6] = t6;
										break;
									}
									value.coords[6]--;
									return value;
								case 7:
									if (value.coords[7] == f7) {
										value.coords[7] = t7;
										break;
									}
									value.coords[7]--;
									return value;
								case 8:
									if (value.coords[8] == f8) {
										value.coords[8] = t8;
										break;
									}
									value.coords[8]--;
									return value;
								case 9:
									if (value.coords[9] == f9) {
										value.coords[9] = t9;
										break;
									}
									value.coords[9]--;
									return value;
								case 10:
									if (value.coords[10] == f10) {
										value.coords[10] = t10;
										break;
									}
									value.coords[10]--;
									return value;
								case 11:
									if (value.coords[11] == f11) {
										value.coords[11] = t11;
										break;
									}
									value.coords[11]--;
									return value;
								default:
									break;
							}
							// This is the slowest-varying position. If its axis also wraps,
							// control reaches the throw below.
							switch (o11) {
								case 0:
									if (value.coords[0] == f0) {
										value.coords[0] = t0;
										break;
									}
									value.coords[0]--;
									return value;
								case 1:
									if (value.coords[1] == f1) {
										value.coords[1] = t1;
										break;
									}
									value.coords[1]--;
									return value;
								case 2:
									if (value.coords[2] == f2) {
										value.coords[2] = t2;
										break;
									}
									value.coords[2]--;
									return value;
								case 3:
									if (value.coords[3] == f3) {
										value.coords[3] = t3;
										break;
									}
									value.coords[3]--;
									return value;
								case 4:
									if (value.coords[4] == f4) {
										value.coords[4] = t4;
										break;
									}
									value.coords[4]--;
									return value;
								case 5:
									if (value.coords[5] == f5) {
										value.coords[5] = t5;
										break;
									}
									value.coords[5]--;
									return value;
								case 6:
									if (value.coords[6] == f6) {
										value.coords[6] = t6;
										break;
									}
									value.coords[6]--;
									return value;
								case 7:
									if (value.coords[7] == f7) {
										value.coords[7] = t7;
										break;
									}
									value.coords[7]--;
									return value;
								case 8:
									if (value.coords[8] == f8) {
										value.coords[8] = t8;
										break;
									}
									value.coords[8]--;
									return value;
								case 9:
									if (value.coords[9] == f9) {
										value.coords[9] = t9;
										break;
									}
									value.coords[9]--;
									return value;
								case 10:
									if (value.coords[10] == f10) {
										value.coords[10] = t10;
										break;
									}
									value.coords[10]--;
									return value;
								case 11:
									if (value.coords[11] == f11) {
										value.coords[11] = t11;
										break;
									}
									value.coords[11]--;
									return value;
								default:
									break;
							}
							// value now equals the upper corner again. hasNext had already
							// returned false before this call.
							throw new NoSuchElementException("Iterator at end of Range");
						}
					}

					// A range's cells cannot be removed through its iterator, so remove always
					// throws.
					@Override
					public void remove() {
						throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
					}

					// Returns this same iterator rather than a fresh one, so the walk it exposes
					// shares this object's state and runs only once.
					@Override
					public Iterator<XCoordinate> iterator() {
						return this;
					}
				};
			} else {
				// Forward variant of the mapped-order walk: it starts at the lower corner and
				// counts upward.
				return new SubxIterator<XCoordinate>() {
					CoordinateImpl value = null;

					// After the first element, more elements remain while any axis is below its
					// upper bound, because the walk ends at the upper corner, where every axis
					// equals t.
					@Override
					public boolean hasNext() {
						if (value == null) {
							if (getVolume() > 0) {
								return true;
							}
							return false;
						} else {
							return (
								value.coords[0] < t0 ||
								value.coords[1] < t1 ||
								value.coords[2] < t2 ||
								value.coords[3] < t3 ||
								value.coords[4] < t4 ||
								value.coords[5] < t5 ||
								value.coords[6] < t6 ||
								value.coords[7] < t7 ||
								value.coords[8] < t8 ||
								value.coords[9] < t9 ||
								value.coords[10] < t10 ||
								value.coords[11] < t11
							);
						}
					}

					// Mirror of the reverse version. The first call yields the lower corner; later
					// calls increment the axis at the first order position that is not yet at its
					// upper bound, resetting the axes passed over to their lower bounds. Example
					// with o0 = 1, o1 = 0 and extent 2 on axes 0 and 1 only, lowers 0, written as
					// (axis 0, axis 1): (0,0), (0,1), (1,0), (1,1), so axis 1 varies fastest.
					@Override
					public XCoordinate next() {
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
								value.coords[8] = f8;
								value.coords[9] = f9;
								value.coords[10] = f10;
								value.coords[11] = f11;
								return value;
							} else {
								throw new NoSuchElementException("Empty range");
							}
						} else {
							// step the dimensions in the mapped order; a dimension at its upper
							// bound wraps to its lower bound and the next one in order is stepped
							switch (o0) {
								case 0:
									if (value.coords[0] == t0) {
										value.coords[0] = f0;
										break;
									}
									value.coords[0]++;
									return value;
								case 1:
									if (value.coords[1] == t1) {
										value.coords[1] = f1;
										break;
									}
									value.coords[1]++;
									return value;
								case 2:
									if (value.coords[2] == t2) {
										value.coords[2] = f2;
										break;
									}
									value.coords[2]++;
									return value;
								case 3:
									if (value.coords[3] == t3) {
										value.coords[3] = f3;
										break;
									}
									value.coords[3]++;
									return value;
								case 4:
									if (value.coords[4] == t4) {
										value.coords[4] = f4;
										break;
									}
									value.coords[4]++;
									return value;
								case 5:
									if (value.coords[5] == t5) {
										value.coords[5] = f5;
										break;
									}
									value.coords[5]++;
									return value;
								case 6:
									if (value.coords[6] == t6) {
										value.coords[6] = f6;
										break;
									}
									value.coords[6]++;
									return value;
								case 7:
									if (value.coords[7] == t7) {
										value.coords[7] = f7;
										break;
									}
									value.coords[7]++;
									return value;
								case 8:
									if (value.coords[8] == t8) {
										value.coords[8] = f8;
										break;
									}
									value.coords[8]++;
									return value;
								case 9:
									if (value.coords[9] == t9) {
										value.coords[9] = f9;
										break;
									}
									value.coords[9]++;
									return value;
								case 10:
									if (value.coords[10] == t10) {
										value.coords[10] = f10;
										break;
									}
									value.coords[10]++;
									return value;
								case 11:
									if (value.coords[11] == t11) {
										value.coords[11] = f11;
										break;
									}
									value.coords[11]++;
									return value;
								default:
									break;
							}
							// Reached only when the axis named by o0 was at its upper bound and
							// has been reset to its lower bound.
							switch (o1) {
								case 0:
									if (value.coords[0] == t0) {
										value.coords[0] = f0;
										break;
									}
									value.coords[0]++;
									return value;
								case 1:
									if (value.coords[1] == t1) {
										value.coords[1] = f1;
										break;
									}
									value.coords[1]++;
									return value;
								case 2:
									if (value.coords[2] == t2) {
										value.coords[2] = f2;
										break;
									}
									value.coords[2]++;
									return value;
								case 3:
									if (value.coords[3] == t3) {
										value.coords[3] = f3;
										break;
									}
									value.coords[3]++;
									return value;
								case 4:
									if (value.coords[4] == t4) {
										value.coords[4] = f4;
										break;
									}
									value.coords[4]++;
									return value;
								case 5:
									if (value.coords[5] == t5) {
										value.coords[5] = f5;
										break;
									}
									value.coords[5]++;
									return value;
								case 6:
									if (value.coords[6] == t6) {
										value.coords[6] = f6;
										break;
									}
									value.coords[6]++;
									return value;
								case 7:
									if (value.coords[7] == t7) {
										value.coords[7] = f7;
										break;
									}
									value.coords[7]++;
									return value;
								case 8:
									if (value.coords[8] == t8) {
										value.coords[8] = f8;
										break;
									}
									value.coords[8]++;
									return value;
								case 9:
									if (value.coords[9] == t9) {
										value.coords[9] = f9;
										break;
									}
									value.coords[9]++;
									return value;
								case 10:
									if (value.coords[10] == t10) {
										value.coords[10] = f10;
										break;
									}
									value.coords[10]++;
									return value;
								case 11:
									if (value.coords[11] == t11) {
										value.coords[11] = f11;
										break;
									}
									value.coords[11]++;
									return value;
								default:
									break;
							}
							switch (o2) {
								case 0:
									if (value.coords[0] == t0) {
										value.coords[0] = f0;
										break;
									}
									value.coords[0]++;
									return value;
								case 1:
									if (value.coords[1] == t1) {
										value.coords[1] = f1;
										break;
									}
									value.coords[1]++;
									return value;
								case 2:
									if (value.coords[2] == t2) {
										value.coords[2] = f2;
										break;
									}
									value.coords[2]++;
									return value;
								case 3:
									if (value.coords[3] == t3) {
										value.coords[3] = f3;
										break;
									}
									value.coords[3]++;
									return value;
								case 4:
									if (value.coords[4] == t4) {
										value.coords[4] = f4;
										break;
									}
									value.coords[4]++;
									return value;
								case 5:
									if (value.coords[5] == t5) {
										value.coords[5] = f5;
										break;
									}
									value.coords[5]++;
									return value;
								case 6:
									if (value.coords[6] == t6) {
										value.coords[6] = f6;
										break;
									}
									value.coords[6]++;
									return value;
								case 7:
									if (value.coords[7] == t7) {
										value.coords[7] = f7;
										break;
									}
									value.coords[7]++;
									return value;
								case 8:
									if (value.coords[8] == t8) {
										value.coords[8] = f8;
										break;
									}
									value.coords[8]++;
									return value;
								case 9:
									if (value.coords[9] == t9) {
										value.coords[9] = f9;
										break;
									}
									value.coords[9]++;
									return value;
								case 10:
									if (value.coords[10] == t10) {
										value.coords[10] = f10;
										break;
									}
									value.coords[10]++;
									return value;
								case 11:
									if (value.coords[11] == t11) {
										value.coords[11] = f11;
										break;
									}
									value.coords[11]++;
									return value;
								default:
									break;
							}
							switch (o3) {
								case 0:
									if (value.coords[0] == t0) {
										value.coords[0] = f0;
										break;
									}
									value.coords[0]++;
									return value;
								case 1:
									if (value.coords[1] == t1) {
										value.coords[1] = f1;
										break;
									}
									value.coords[1]++;
									return value;
								case 2:
									if (value.coords[2] == t2) {
										value.coords[2] = f2;
										break;
									}
									value.coords[2]++;
									return value;
								case 3:
									if (value.coords[3] == t3) {
										value.coords[3] = f3;
										break;
									}
									value.coords[3]++;
									return value;
								case 4:
									if (value.coords[4] == t4) {
										value.coords[4] = f4;
										break;
									}
									value.coords[4]++;
									return value;
								case 5:
									if (value.coords[5] == t5) {
										value.coords[5] = f5;
										break;
									}
									value.coords[5]++;
									return value;
								case 6:
									if (value.coords[6] == t6) {
										value.coords[6] = f6;
										break;
									}
									value.coords[6]++;
									return value;
								case 7:
									if (value.coords[7] == t7) {
										value.coords[7] = f7;
										break;
									}
									value.coords[7]++;
									return value;
								case 8:
									if (value.coords[8] == t8) {
										value.coords[8] = f8;
										break;
									}
									value.coords[8]++;
									return value;
								case 9:
									if (value.coords[9] == t9) {
										value.coords[9] = f9;
										break;
									}
									value.coords[9]++;
									return value;
								case 10:
									if (value.coords[10] == t10) {
										value.coords[10] = f10;
										break;
									}
									value.coords[10]++;
									return value;
								case 11:
									if (value.coords[11] == t11) {
										value.coords[11] = f11;
										break;
									}
									value.coords[11]++;
									return value;
								default:
									break;
							}
							switch (o4) {
								case 0:
									if (value.coords[0] == t0) {
										value.coords[0] = f0;
										break;
									}
									value.coords[0]++;
									return value;
								case 1:
									if (value.coords[1] == t1) {
										value.coords[1] = f1;
										break;
									}
									value.coords[1]++;
									return value;
								case 2:
									if (value.coords[2] == t2) {
										value.coords[2] = f2;
										break;
									}
									value.coords[2]++;
									return value;
								case 3:
									if (value.coords[3] == t3) {
										value.coords[3] = f3;
										break;
									}
									value.coords[3]++;
									return value;
								case 4:
									if (value.coords[4] == t4) {
										value.coords[4] = f4;
										break;
									}
									value.coords[4]++;
									return value;
								case 5:
									if (value.coords[5] == t5) {
										value.coords[5] = f5;
										break;
									}
									value.coords[5]++;
									return value;
								case 6:
									if (value.coords[6] == t6) {
										value.coords[6] = f6;
										break;
									}
									value.coords[6]++;
									return value;
								case 7:
									if (value.coords[7] == t7) {
										value.coords[7] = f7;
										break;
									}
									value.coords[7]++;
									return value;
								case 8:
									if (value.coords[8] == t8) {
										value.coords[8] = f8;
										break;
									}
									value.coords[8]++;
									return value;
								case 9:
									if (value.coords[9] == t9) {
										value.coords[9] = f9;
										break;
									}
									value.coords[9]++;
									return value;
								case 10:
									if (value.coords[10] == t10) {
										value.coords[10] = f10;
										break;
									}
									value.coords[10]++;
									return value;
								case 11:
									if (value.coords[11] == t11) {
										value.coords[11] = f11;
										break;
									}
									value.coords[11]++;
									return value;
								default:
									break;
							}
							switch (o5) {
								case 0:
									if (value.coords[0] == t0) {
										value.coords[0] = f0;
										break;
									}
									value.coords[0]++;
									return value;
								case 1:
									if (value.coords[1] == t1) {
										value.coords[1] = f1;
										break;
									}
									value.coords[1]++;
									return value;
								case 2:
									if (value.coords[2] == t2) {
										value.coords[2] = f2;
										break;
									}
									value.coords[2]++;
									return value;
								case 3:
									if (value.coords[3] == t3) {
										value.coords[3] = f3;
										break;
									}
									value.coords[3]++;
									return value;
								case 4:
									if (value.coords[4] == t4) {
										value.coords[4] = f4;
										break;
									}
									value.coords[4]++;
									return value;
								case 5:
									if (value.coords[5] == t5) {
										value.coords[5] = f5;
										break;
									}
									value.coords[5]++;
									return value;
								case 6:
									if (value.coords[6] == t6) {
										value.coords[6] = f6;
										break;
									}
									value.coords[6]++;
									return value;
								case 7:
									if (value.coords[7] == t7) {
										value.coords[7] = f7;
										break;
									}
									value.coords[7]++;
									return value;
								case 8:
									if (value.coords[8] == t8) {
										value.coords[8] = f8;
										break;
									}
									value.coords[8]++;
									return value;
								case 9:
									if (value.coords[9] == t9) {
										value.coords[9] = f9;
										break;
									}
									value.coords[9]++;
									return value;
								case 10:
									if (value.coords[10] == t10) {
										value.coords[10] = f10;
										break;
									}
									value.coords[10]++;
									return value;
								case 11:
									if (value.coords[11] == t11) {
										value.coords[11] = f11;
										break;
									}
									value.coords[11]++;
									return value;
								default:
									break;
							}
							switch (o6) {
								case 0:
									if (value.coords[0] == t0) {
										value.coords[0] = f0;
										break;
									}
									value.coords[0]++;
									return value;
								case 1:
									if (value.coords[1] == t1) {
										value.coords[1] = f1;
										break;
									}
									value.coords[1]++;
									return value;
								case 2:
									if (value.coords[2] == t2) {
										value.coords[2] = f2;
										break;
									}
									value.coords[2]++;
									return value;
								case 3:
									if (value.coords[3] == t3) {
										value.coords[3] = f3;
										break;
									}
									value.coords[3]++;
									return value;
								case 4:
									if (value.coords[4] == t4) {
										value.coords[4] = f4;
										break;
									}
									value.coords[4]++;
									return value;
								case 5:
									if (value.coords[5] == t5) {
										value.coords[5] = f5;
										break;
									}
									value.coords[5]++;
									return value;
								case 6:
									if (value.coords[6] == t6) {
										value.coords[6] = f6;
										break;
									}
									value.coords[6]++;
									return value;
								case 7:
									if (value.coords[7] == t7) {
										value.coords[7] = f7;
										break;
									}
									value.coords[7]++;
									return value;
								case 8:
									if (value.coords[8] == t8) {
										value.coords[8] = f8;
										break;
									}
									value.coords[8]++;
									return value;
								case 9:
									if (value.coords[9] == t9) {
										value.coords[9] = f9;
										break;
									}
									value.coords[9]++;
									return value;
								case 10:
									if (value.coords[10] == t10) {
										value.coords[10] = f10;
										break;
									}
									value.coords[10]++;
									return value;
								case 11:
									if (value.coords[11] == t11) {
										value.coords[11] = f11;
										break;
									}
									value.coords[11]++;
									return value;
								default:
									break;
							}
							switch (o7) {
								case 0:
									if (value.coords[0] == t0) {
										value.coords[0] = f0;
										break;
									}
									value.coords[0]++;
									return value;
								case 1:
									if (value.coords[1] == t1) {
										value.coords[1] = f1;
										break;
									}
									value.coords[1]++;
									return value;
								case 2:
									if (value.coords[2] == t2) {
										value.coords[2] = f2;
										break;
									}
									value.coords[2]++;
									return value;
								case 3:
									if (value.coords[3] == t3) {
										value.coords[3] = f3;
										break;
									}
									value.coords[3]++;
									return value;
								case 4:
									if (value.coords[4] == t4) {
										value.coords[4] = f4;
										break;
									}
									value.coords[4]++;
									return value;
								case 5:
									if (value.coords[5] == t5) {
										value.coords[5] = f5;
										break;
									}
									value.coords[5]++;
									return value;
								case 6:
									if (value.coords[6] == t6) {
										value.coords[6] = f6;
										break;
									}
									value.coords[6]++;
									return value;
								case 7:
									if (value.coords[7] == t7) {
										value.coords[7] = f7;
										break;
									}
									value.coords[7]++;
									return value;
								case 8:
									if (value.coords[8] == t8) {
										value.coords[8] = f8;
										break;
									}
									value.coords[8]++;
									return value;
								case 9:
									if (value.coords[9] == t9) {
										value.coords[9] = f9;
										break;
									}
									value.coords[9]++;
									return value;
								case 10:
									if (value.coords[10] == t10) {
										value.coords[10] = f10;
										break;
									}
									value.coords[10]++;
									return value;
								case 11:
									if (value.coords[11] == t11) {
										value.coords[11] = f11;
										break;
									}
									value.coords[11]++;
									return value;
								default:
									break;
							}
							switch (o8) {
								case 0:
									if (value.coords[0] == t0) {
										value.coords[0] = f0;
										break;
									}
									value.coords[0]++;
									return value;
								case 1:
									if (value.coords[1] == t1) {
										value.coords[1] = f1;
										break;
									}
									value.coords[1]++;
									return value;
								case 2:
									if (value.coords[2] == t2) {
										value.coords[2] = f2;
										break;
									}
									value.coords[2]++;
									return value;
								case 3:
									if (value.coords[3] == t3) {
										value.coords[3] = f3;
										break;
									}
									value.coords[3]++;
									return value;
								case 4:
									if (value.coords[4] == t4) {
										value.coords[4] = f4;
										break;
									}
									value.coords[4]++;
									return value;
								case 5:
									if (value.coords[5] == t5) {
										value.coords[5] = f5;
										break;
									}
									value.coords[5]++;
									return value;
								case 6:
									if (value.coords[6] == t6) {
										value.coords[6] = f6;
										break;
									}
									value.coords[6]++;
									return value;
								case 7:
									if (value.coords[7] == t7) {
										value.coords[7] = f7;
										break;
									}
									value.coords[7]++;
									return value;
								case 8:
									if (value.coords[8] == t8) {
										value.coords[8] = f8;
										break;
									}
									value.coords[8]++;
									return value;
								case 9:
									if (value.coords[9] == t9) {
										value.coords[9] = f9;
										break;
									}
									value.coords[9]++;
									return value;
								case 10:
									if (value.coords[10] == t10) {
										value.coords[10] = f10;
										break;
									}
									value.coords[10]++;
									return value;
								case 11:
									if (value.coords[11] == t11) {
										value.coords[11] = f11;
										break;
									}
									value.coords[11]++;
									return value;
								default:
									break;
							}
							switch (o9) {
								case 0:
									if (value.coords[0] == t0) {
										value.coords[0] = f0;
										break;
									}
									value.coords[0]++;
									return value;
								case 1:
									if (value.coords[1] == t1) {
										value.coords[1] = f1;
										break;
									}
									value.coords[1]++;
									return value;
								case 2:
									if (value.coords[2] == t2) {
										value.coords[2] = f2;
										break;
									}
									value.coords[2]++;
									return value;
								case 3:
									if (value.coords[3] == t3) {
										value.coords[3] = f3;
										break;
									}
									value.coords[3]++;
									return value;
								case 4:
									if (value.coords[4] == t4) {
										value.coords[4] = f4;
										break;
									}
									value.coords[4]++;
									return value;
								case 5:
									if (value.coords[5] == t5) {
										value.coords[5] = f5;
										break;
									}
									value.coords[5]++;
									return value;
								case 6:
									if (value.coords[6] == t6) {
										value.coords[6] = f6;
										break;
									}
									value.coords[6]++;
									return value;
								case 7:
									if (value.coords[7] == t7) {
										value.coords[7] = f7;
										break;
									}
									value.coords[7]++;
									return value;
								case 8:
									if (value.coords[8] == t8) {
										value.coords[8] = f8;
										break;
									}
									value.coords[8]++;
									return value;
								case 9:
									if (value.coords[9] == t9) {
										value.coords[9] = f9;
										break;
									}
									value.coords[9]++;
									return value;
								case 10:
									if (value.coords[10] == t10) {
										value.coords[10] = f10;
										break;
									}
									value.coords[10]++;
									return value;
								case 11:
									if (value.coords[11] == t11) {
										value.coords[11] = f11;
										break;
									}
									value.coords[11]++;
									return value;
								default:
									break;
							}
							switch (o10) {
								case 0:
									if (value.coords[0] == t0) {
										value.coords[0] = f0;
										break;
									}
									value.coords[0]++;
									return value;
								case 1:
									if (value.coords[1] == t1) {
										value.coords[1] = f1;
										break;
									}
									value.coords[1]++;
									return value;
								case 2:
									if (value.coords[2] == t2) {
										value.coords[2] = f2;
										break;
									}
									value.coords[2]++;
									return value;
								case 3:
									if (value.coords[3] == t3) {
										value.coords[3] = f3;
										break;
									}
									value.coords[3]++;
									return value;
								case 4:
									if (value.coords[4] == t4) {
										value.coords[4] = f4;
										break;
									}
									value.coords[4]++;
									return value;
								case 5:
									if (value.coords[5] == t5) {
										value.coords[5] = f5;
										break;
									}
									value.coords[5]++;
									return value;
								case 6:
									if (value.coords[6] == t6) {
										value.coords[6] = f6;
										break;
									}
									value.coords[6]++;
									return value;
								case 7:
									if (value.coords[7] == t7) {
										value.coords[7] = f7;
										break;
									}
									value.coords[7]++;
									return value;
								case 8:
									if (value.coords[8] == t8) {
										value.coords[8] = f8;
										break;
									}
									value.coords[8]++;
									return value;
								case 9:
									if (value.coords[9] == t9) {
										value.coords[9] = f9;
										break;
									}
									value.coords[9]++;
									return value;
								case 10:
									if (value.coords[10] == t10) {
										value.coords[10] = f10;
										break;
									}
									value.coords[10]++;
									return value;
								case 11:
									if (value.coords[11] == t11) {
										value.coords[11] = f11;
										break;
									}
									value.coords[11]++;
									return value;
								default:
									break;
							}
							// Slowest position. If its axis also wraps, value is back at the lower
							// corner and the end exception follows.
							switch (o11) {
								case 0:
									if (value.coords[0] == t0) {
										value.coords[0] = f0;
										break;
									}
									value.coords[0]++;
									return value;
								case 1:
									if (value.coords[1] == t1) {
										value.coords[1] = f1;
										break;
									}
									value.coords[1]++;
									return value;
								case 2:
									if (value.coords[2] == t2) {
										value.coords[2] = f2;
										break;
									}
									value.coords[2]++;
									return value;
								case 3:
									if (value.coords[3] == t3) {
										value.coords[3] = f3;
										break;
									}
									value.coords[3]++;
									return value;
								case 4:
									if (value.coords[4] == t4) {
										value.coords[4] = f4;
										break;
									}
									value.coords[4]++;
									return value;
								case 5:
									if (value.coords[5] == t5) {
										value.coords[5] = f5;
										break;
									}
									value.coords[5]++;
									return value;
								case 6:
									if (value.coords[6] == t6) {
										value.coords[6] = f6;
										break;
									}
									value.coords[6]++;
									return value;
								case 7:
									if (value.coords[7] == t7) {
										value.coords[7] = f7;
										break;
									}
									value.coords[7]++;
									return value;
								case 8:
									if (value.coords[8] == t8) {
										value.coords[8] = f8;
										break;
									}
									value.coords[8]++;
									return value;
								case 9:
									if (value.coords[9] == t9) {
										value.coords[9] = f9;
										break;
									}
									value.coords[9]++;
									return value;
								case 10:
									if (value.coords[10] == t10) {
										value.coords[10] = f10;
										break;
									}
									value.coords[10]++;
									return value;
								case 11:
									if (value.coords[11] == t11) {
										value.coords[11] = f11;
										break;
									}
									value.coords[11]++;
									return value;
								default:
									break;
							}
							// Thrown only after every axis has wrapped, leaving value at the lower
							// corner. hasNext had already returned false.
							throw new NoSuchElementException("Iterator at end of Range");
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
		} else {
			// Natural-order paths: the same odometer logic, written as ifs nested from axis 0
			// outward, so axis 0 varies fastest and axis 11 slowest.
			if (rev) {
				return new SubxIterator<XCoordinate>() {
					CoordinateImpl value = null;

					// Same end test as the mapped reverse iterator: true while any axis is above
					// its lower bound.
					@Override
					public boolean hasNext() {
						if (value == null) {
							if (getVolume() > 0) {
								return true;
							}
							return false;
						} else {
							return (
								value.coords[0] > f0 ||
								value.coords[1] > f1 ||
								value.coords[2] > f2 ||
								value.coords[3] > f3 ||
								value.coords[4] > f4 ||
								value.coords[5] > f5 ||
								value.coords[6] > f6 ||
								value.coords[7] > f7 ||
								value.coords[8] > f8 ||
								value.coords[9] > f9 ||
								value.coords[10] > f10 ||
								value.coords[11] > f11
							);
						}
					}

					// The first call yields the upper corner. Each nested level handles one axis:
					// an axis at its lower bound wraps to its upper bound and the next inner if
					// checks the following axis; otherwise the axis is decremented and the call
					// returns. Example with extent 2 on axes 0 and 1 only, uppers 1, lowers 0,
					// written as (axis 0, axis 1): (1,1), (0,1), (1,0), (0,0).
					@Override
					public XCoordinate next() {
						if (value == null) {
							if (getVolume() > 0) {
								value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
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
								value.coords[11] = t11;
								return value;
							} else {
								throw new NoSuchElementException("Empty range");
							}
						} else {
							// Axis 0 is the innermost digit and changes on every call. Deeper
							// levels run only when all lower-numbered axes have wrapped.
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
																		if (value.coords[11] == f11) {
																			value.coords[11] = t11;
																			// All twelve axes have wrapped, so value is back at
																			// the upper corner before the end is reported.
																			throw new NoSuchElementException("Iterator at end of Range");
																		}
																		value.coords[11]--;
																		return value;
																	}
																	value.coords[10]--;
																	return value;
																}
																value.coords[9]--;
																return value;
															}
															value.coords[8]--;
															return value;
														}
														value.coords[7]--;
														return value;
													}
													value.coords[6]--;
													return value;
												}
												value.coords[5]--;
												return value;
											}
											value.coords[4]--;
											return value;
										}
										value.coords[3]--;
										return value;
									}
									value.coords[2]--;
									return value;
								}
								value.coords[1]--;
								return value;
							}
							value.coords[0]--;
							return value;
						}
					}

					// Always throws, as in the mapped iterators.
					@Override
					public void remove() {
						throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
					}

					// Returns this single-use iterator itself.
					@Override
					public Iterator<XCoordinate> iterator() {
						return this;
					}
				};
			} else {
				// Forward natural-order walk from the lower corner to the upper corner.
				return new SubxIterator<XCoordinate>() {
					CoordinateImpl value = null;

					// After the first element, more remain while any axis is still below its upper
					// bound.
					@Override
					public boolean hasNext() {
						if (value == null) {
							if (getVolume() > 0) {
								return true;
							}
							return false;
						} else {
							return (
								value.coords[0] < t0 ||
								value.coords[1] < t1 ||
								value.coords[2] < t2 ||
								value.coords[3] < t3 ||
								value.coords[4] < t4 ||
								value.coords[5] < t5 ||
								value.coords[6] < t6 ||
								value.coords[7] < t7 ||
								value.coords[8] < t8 ||
								value.coords[9] < t9 ||
								value.coords[10] < t10 ||
								value.coords[11] < t11
							);
						}
					}

					// Counts like an odometer from the lower corner with axis 0 as the lowest
					// digit. For axis 0 [0,2] and axis 1 [0,1], other axes single, the sequence is
					// (0,0), (1,0), (2,0), (0,1), (1,1), (2,1). This matches
					// linearizedFromIndexIn, where axis 0 also has weight 1, so successive cells
					// have increasing flat indexes.
					@Override
					public XCoordinate next() {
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
								value.coords[8] = f8;
								value.coords[9] = f9;
								value.coords[10] = f10;
								value.coords[11] = f11;
								return value;
							} else {
								throw new NoSuchElementException("Empty range");
							}
						} else {
							// Axis 0 is checked first and changes on every call. An axis at its
							// upper bound resets to its lower bound and hands the carry to the
							// next axis.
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
																		if (value.coords[11] == t11) {
																			value.coords[11] = f11;
																			// Every axis has wrapped to its lower bound, so
																			// value is at the start corner again when the
																			// exception leaves.
																			throw new NoSuchElementException("Iterator at end of Range");
																		}
																		value.coords[11]++;
																		return value;
																	}
																	value.coords[10]++;
																	return value;
																}
																value.coords[9]++;
																return value;
															}
															value.coords[8]++;
															return value;
														}
														value.coords[7]++;
														return value;
													}
													value.coords[6]++;
													return value;
												}
												value.coords[5]++;
												return value;
											}
											value.coords[4]++;
											return value;
										}
										value.coords[3]++;
										return value;
									}
									value.coords[2]++;
									return value;
								}
								value.coords[1]++;
								return value;
							}
							value.coords[0]++;
							return value;
						}
					}

					// Always throws; cells cannot be removed from a range.
					@Override
					public void remove() {
						throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
					}

					// Returns this single-use iterator itself.
					@Override
					public Iterator<XCoordinate> iterator() {
						return this;
					}
				};
			}
		}
	}

/*
 * A twelve-dimensional range. It can be encoded to and decoded from a long, split along one
 * dimension, and its bounds can be read or shrunk.
 */

    @Override
    public long encode(XCoordinate size) {
        // The lower corner goes into the upper 32 bits and the upper corner into the lower 32 bits,
        // each written as a mixed-radix number over the dimension sizes.
        return ((long) (
                f0 + size.getDimensionValue(0) *
                        (f1 + size.getDimensionValue(1) *
                                (f2 + size.getDimensionValue(2) *
                                        (f3 + size.getDimensionValue(3) *
                                                (f4 + size.getDimensionValue(4) *
                                                        (f5 + size.getDimensionValue(5) *
                                                                (f6 + size.getDimensionValue(6) *
                                                                        (f7 + size.getDimensionValue(7) *
                                                                                (f8 + size.getDimensionValue(8) *
                                                                                        (f9 + size.getDimensionValue(9) *
                                                                                                (f10 + size.getDimensionValue(10) *
                                                                                                        f11))))))))))
        ) << 32
                | (t0 + size.getDimensionValue(0) *
                (t1 + size.getDimensionValue(1) *
                        (t2 + size.getDimensionValue(2) *
                                (t3 + size.getDimensionValue(3) *
                                        (t4 + size.getDimensionValue(4) *
                                                (t5 + size.getDimensionValue(5) *
                                                        (t6 + size.getDimensionValue(6) *
                                                                (t7 + size.getDimensionValue(7) *
                                                                        (t8 + size.getDimensionValue(8) *
                                                                                (t9 + size.getDimensionValue(9) *
                                                                                        (t10 + size.getDimensionValue(10) *
                                                                                                t11
                                                                                        ))))))))))
        ));
    }

    /**
     * Cuts the range into consecutive pieces along one axis, with parts capped at that axis's
     * extent so no piece is empty. Each piece except the last gets extent / parts cells, and the
     * last also takes the remainder: axis 0 [0,9] in 3 parts gives [0,2], [3,5], [6,9]. When parts
     * is 1 the array holds this object itself. A parts of 0 throws ArithmeticException, a negative
     * parts throws NegativeArraySizeException, and a bad axis throws InvalidIndexException from
     * getSize.
     */
    @Override
    public XRange[] divide(int parts, int dimension) {
        // Example of the cap: asking for 5 parts of a 3-cell axis yields 3 pieces of one cell
        // each.
        parts = Math.min(parts, getSize(dimension));

        if (parts == 1) {
            return new XRange[]{this};
        } else {
            XRange[] result = new XRange[parts];

            switch (dimension) {
                case 0 -> {
                    // Integer division; the remainder, 10 % 3 = 1 in the example, goes to the last
                    // piece.
                    int size = (t0 - f0 + 1) / parts;
                    for (int ct = 0; ct < parts; ct++) {
                        Range12 clone = clone();
                        clone.f0 = f0 + (ct * size);
                        // Each non-final piece ends just before the next piece starts. The final
                        // piece keeps t0, so no cell is lost to rounding.
                        if (ct < parts - 1) {
                            clone.t0 = f0 + ((ct + 1) * size) - 1;
                        } else {
                            clone.t0 = t0;
                        }
                        result[ct] = clone;
                    }
                }
                case 1 -> {
                    int size = (t1 - f1 + 1) / parts;
                    for (int ct = 0; ct < parts; ct++) {
                        Range12 clone = clone();
                        clone.f1 = f1 + (ct * size);
                        if (ct < parts - 1) {
                            clone.t1 = f1 + ((ct + 1) * size) - 1;
                        } else {
                            clone.t1 = t1;
                        }
                        result[ct] = clone;
                    }
                }
                case 2 -> {
                    int size = (t2 - f2 + 1) / parts;
                    for (int ct = 0; ct < parts; ct++) {
                        Range12 clone = clone();
                        clone.f2 = f2 + (ct * size);
                        if (ct < parts - 1) {
                            clone.t2 = f2 + ((ct + 1) * size) - 1;
                        } else {
                            clone.t2 = t2;
                        }
                        result[ct] = clone;
                    }
                }
                case 3 -> {
                    int size = (t3 - f3 + 1) / parts;
                    for (int ct = 0; ct < parts; ct++) {
                        Range12 clone = clone();
                        clone.f3 = f3 + (ct * size);
                        if (ct < parts - 1) {
                            clone.t3 = f3 + ((ct + 1) * size) - 1;
                        } else {
                            clone.t3 = t3;
                        }
                        result[ct] = clone;
                    }
                }
                case 4 -> {
                    int size = (t4 - f4 + 1) / parts;
                    for (int ct = 0; ct < parts; ct++) {
                        Range12 clone = clone();
                        clone.f4 = f4 + (ct * size);
                        if (ct < parts - 1) {
                            clone.t4 = f4 + ((ct + 1) * size) - 1;
                        } else {
                            clone.t4 = t4;
                        }
                        result[ct] = clone;
                    }
                }
                case 5 -> {
                    int size = (t5 - f5 + 1) / parts;
                    for (int ct = 0; ct < parts; ct++) {
                        Range12 clone = clone();
                        clone.f5 = f5 + (ct * size);
                        if (ct < parts - 1) {
                            clone.t5 = f5 + ((ct + 1) * size) - 1;
                        } else {
                            clone.t5 = t5;
                        }
                        result[ct] = clone;
                    }
                }
                case 6 -> {
                    int size = (t6 - f6 + 1) / parts;
                    for (int ct = 0; ct < parts; ct++) {
                        Range12 clone = clone();
                        clone.f6 = f6 + (ct * size);
                        if (ct < parts - 1) {
                            clone.t6 = f6 + ((ct + 1) * size) - 1;
                        } else {
                            clone.t6 = t6;
                        }
                        result[ct] = clone;
                    }
                }
                case 7 -> {
                    int size = (t7 - f7 + 1) / parts;
                    for (int ct = 0; ct < parts; ct++) {
                        Range12 clone = clone();
                        clone.f7 = f7 + (ct * size);
                        if (ct < parts - 1) {
                            clone.t7 = f7 + ((ct + 1) * size) - 1;
                        } else {
                            clone.t7 = t7;
                        }
                        result[ct] = clone;
                    }
                }
                case 8 -> {
                    int size = (t8 - f8 + 1) / parts;
                    for (int ct = 0; ct < parts; ct++) {
                        Range12 clone = clone();
                        clone.f8 = f8 + (ct * size);
                        if (ct < parts - 1) {
                            clone.t8 = f8 + ((ct + 1) * size) - 1;
                        } else {
                            clone.t8 = t8;
                        }
                        result[ct] = clone;
                    }
                }
                case 9 -> {
                    int size = (t9 - f9 + 1) / parts;
                    for (int ct = 0; ct < parts; ct++) {
                        Range12 clone = clone();
                        clone.f9 = f9 + (ct * size);
                        if (ct < parts - 1) {
                            clone.t9 = f9 + ((ct + 1) * size) - 1;
                        } else {
                            clone.t9 = t9;
                        }
                        result[ct] = clone;
                    }
                }
                case 10 -> {
                    int size = (t10 - f10 + 1) / parts;
                    for (int ct = 0; ct < parts; ct++) {
                        Range12 clone = clone();
                        clone.f10 = f10 + (ct * size);
                        if (ct < parts - 1) {
                            clone.t10 = f10 + ((ct + 1) * size) - 1;
                        } else {
                            clone.t10 = t10;
                        }
                        result[ct] = clone;
                    }
                }
                case 11 -> {
                    int size = (t11 - f11 + 1) / parts;
                    for (int ct = 0; ct < parts; ct++) {
                        Range12 clone = clone();
                        clone.f11 = f11 + (ct * size);
                        if (ct < parts - 1) {
                            clone.t11 = f11 + ((ct + 1) * size) - 1;
                        } else {
                            clone.t11 = t11;
                        }
                        result[ct] = clone;
                    }
                }
            }

            return result;
        }
    }

    /**
     * Reverses encode. The lower-corner index is taken from the high 32 bits and the upper-corner
     * index from the low 32 bits, and each is split by repeated remainder and division by the axis
     * sizes, starting at axis 0. Example with every size 4 and lower index 9: f0 = 9 % 4 = 1, then
     * 9 / 4 = 2 gives f1 = 2, and the remaining lowers are 0. Java's % keeps the dividend's sign,
     * and a size of 0 on any axis throws ArithmeticException.
     */
    @Override
    public void decodeFrom(long encoding, XCoordinate size) {
        assert size.getArity() == 12;

        // The arithmetic shift moves the high half down, and the int cast keeps exactly those 32
        // bits.
        int f = (int) (encoding >> 32);
        // The int cast keeps only the low 32 bits, which carry the upper-corner index.
        int t = (int) (encoding & 0xFFFFFFFF);
        int dimensionSize;

        dimensionSize = size.getDimensionValue(0);
        // The remainder is this axis's digit; the divisions that follow drop it before the next
        // axis is read.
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
        f10 = f % dimensionSize;
        t10 = t % dimensionSize;
        f /= dimensionSize;
        t /= dimensionSize;

        // The last axis takes only the remainder, and any quotient left over is discarded, so an
        // index at or beyond the product of all twelve sizes loses its high part.
        dimensionSize = size.getDimensionValue(11);
        f11 = f % dimensionSize;
        t11 = t % dimensionSize;
    }

    /**
     * Returns a coordinate from the factory holding each axis extent t - f + 1, the vector form of
     * getSize(axis). The product of its values equals getVolume.
     */
    @Override
    public XCoordinate getSize() {
        XCoordinate.Mutable buffer = XCoordinate.cFactory.createMutable(12);
        buffer.setDimensionValue(0, t0 - f0 + 1);
        buffer.setDimensionValue(1, t1 - f1 + 1);
        buffer.setDimensionValue(2, t2 - f2 + 1);
        buffer.setDimensionValue(3, t3 - f3 + 1);
        buffer.setDimensionValue(4, t4 - f4 + 1);
        buffer.setDimensionValue(5, t5 - f5 + 1);
        buffer.setDimensionValue(6, t6 - f6 + 1);
        buffer.setDimensionValue(7, t7 - f7 + 1);
        buffer.setDimensionValue(8, t8 - f8 + 1);
        buffer.setDimensionValue(9, t9 - f9 + 1);
        buffer.setDimensionValue(10, t10 - f10 + 1);
        buffer.setDimensionValue(11, t11 - f11 + 1);
        return buffer;
    }

    /**
     * Moves each lower bound up by bottomOffsets and each upper bound down by topOffsets, in
     * place; a null argument leaves that side alone. Example: [0,9] with bottom 2 and top 3
     * becomes [2,6]. Negative offsets grow the range, and nothing stops f from passing t.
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
            f8 += bottomOffsets.getDimensionValue(8);
            f9 += bottomOffsets.getDimensionValue(9);
            f10 += bottomOffsets.getDimensionValue(10);
            f11 += bottomOffsets.getDimensionValue(11);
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
            t11 -= topOffsets.getDimensionValue(11);
        }
    }

    /**
     * Lower corner as a mutable coordinate. The ints are passed by value, so changing the result
     * cannot alter this range's bounds.
     */
    @Override
    public XCoordinate.Mutable getMinCoordinate() {
        return XCoordinate.cFactory.createMutableWithValues(f0, f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11);
    }

    /**
     * Upper corner as a mutable coordinate, built the same way as getMinCoordinate.
     */
    @Override
    public XCoordinate.Mutable getMaxCoordinate() {
        return XCoordinate.cFactory.createMutableWithValues(t0, t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11);
    }

/*
 * Range over twelve dimensions, kept as from/to coordinate pairs (fN/tN per dimension).
 */

    @Override
    public AbstractRange createByAddingDimension(int dimension, int coordinateFrom,int coordinateTo) {
        // Builds a Range13 whose axis number dimension takes coordinateFrom and coordinateTo. This
        // range's axes below that index keep their numbers, and those at or above it move up by
        // one: dimension 3 maps axis 3 to Range13 axis 4 and axis 11 to axis 12. Values 0 to 12
        // are handled. Any other value matches no case and returns the new Range13 with none of
        // these bounds copied in.
        Range13 buffer;
        buffer = new Range13();
        switch (dimension) {
            case 0: {
                buffer.f0 = coordinateFrom;
                buffer.t0 = coordinateTo;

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

                buffer.f12 = f11;
                buffer.t12 = t11;

                break;

            }
            case 1: {
                buffer.f0 = f0;
                buffer.t0 = t0;

                buffer.f1 = coordinateFrom;
                buffer.t1 = coordinateTo;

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

                buffer.f12 = f11;
                buffer.t12 = t11;

                break;

            }
            case 2: {
                buffer.f0 = f0;
                buffer.t0 = t0;

                buffer.f1 = f1;
                buffer.t1 = t1;

                buffer.f2 = coordinateFrom;
                buffer.t2 = coordinateTo;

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

                buffer.f12 = f11;
                buffer.t12 = t11;

                break;

            }
            case 3: {
                buffer.f0 = f0;
                buffer.t0 = t0;

                buffer.f1 = f1;
                buffer.t1 = t1;

                buffer.f2 = f2;
                buffer.t2 = t2;

                buffer.f3 = coordinateFrom;
                buffer.t3 = coordinateTo;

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

                buffer.f12 = f11;
                buffer.t12 = t11;

                break;

            }
            case 4: {
                buffer.f0 = f0;
                buffer.t0 = t0;

                buffer.f1 = f1;
                buffer.t1 = t1;

                buffer.f2 = f2;
                buffer.t2 = t2;

                buffer.f3 = f3;
                buffer.t3 = t3;

                buffer.f4 = coordinateFrom;
                buffer.t4 = coordinateTo;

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

                buffer.f12 = f11;
                buffer.t12 = t11;

                break;

            }
            case 5: {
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

                buffer.f5 = coordinateFrom;
                buffer.t5 = coordinateTo;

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

                buffer.f12 = f11;
                buffer.t12 = t11;

                break;

            }
            case 6: {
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

                buffer.f6 = coordinateFrom;
                buffer.t6 = coordinateTo;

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

                buffer.f12 = f11;
                buffer.t12 = t11;

                break;

            }
            case 7: {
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

                buffer.f7 = coordinateFrom;
                buffer.t7 = coordinateTo;

                buffer.f8 = f7;
                buffer.t8 = t7;

                buffer.f9 = f8;
                buffer.t9 = t8;

                buffer.f10 = f9;
                buffer.t10 = t9;

                buffer.f11 = f10;
                buffer.t11 = t10;

                buffer.f12 = f11;
                buffer.t12 = t11;

                break;

            }
            case 8: {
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

                buffer.f8 = coordinateFrom;
                buffer.t8 = coordinateTo;

                buffer.f9 = f8;
                buffer.t9 = t8;

                buffer.f10 = f9;
                buffer.t10 = t9;

                buffer.f11 = f10;
                buffer.t11 = t10;

                buffer.f12 = f11;
                buffer.t12 = t11;

                break;

            }
            case 9: {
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

                buffer.f9 = coordinateFrom;
                buffer.t9 = coordinateTo;

                buffer.f10 = f9;
                buffer.t10 = t9;

                buffer.f11 = f10;
                buffer.t11 = t10;

                buffer.f12 = f11;
                buffer.t12 = t11;

                break;

            }
            case 10: {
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

                buffer.f10 = coordinateFrom;
                buffer.t10 = coordinateTo;

                buffer.f11 = f10;
                buffer.t11 = t10;

                buffer.f12 = f11;
                buffer.t12 = t11;

                break;

            }
            case 11: {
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

                buffer.f11 = coordinateFrom;
                buffer.t11 = coordinateTo;

                buffer.f12 = f11;
                buffer.t12 = t11;

                break;

            }
            // The new axis is appended after the last one, so all twelve existing axes keep their
            // indexes.
            case 12: {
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

                buffer.f11 = f11;
                buffer.t11 = t11;

                buffer.f12 = coordinateFrom;
                buffer.t12 = coordinateTo;

                break;

            }
        }
        return buffer;
    }

    /**
     * Builds a Range11 without axis number dimension. Axes below that index keep their numbers and
     * those above it move down by one, so removing axis 0 makes this range's axis 1 the new axis
     * 0. The removed axis's bounds are dropped. Only 0 to 11 are handled; another value returns
     * the Range11 with no bounds copied into it.
     */
    @Override
    public AbstractRange createByRemovingDimension(int dimension) {

        Range11 buffer;
        buffer = new Range11();
        switch (dimension) {
            // Removing axis 0 shifts every remaining axis down by one.
            case 0: {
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

                buffer.f10 = f11;
                buffer.t10 = t11;

                break;

            }
            case 1: {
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

                buffer.f10 = f11;
                buffer.t10 = t11;

                break;

            }
            case 2: {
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

                buffer.f10 = f11;
                buffer.t10 = t11;

                break;

            }
            case 3: {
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

                buffer.f10 = f11;
                buffer.t10 = t11;

                break;

            }
            case 4: {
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

                buffer.f10 = f11;
                buffer.t10 = t11;

                break;

            }
            case 5: {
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

                buffer.f10 = f11;
                buffer.t10 = t11;

                break;

            }
            case 6: {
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

                buffer.f10 = f11;
                buffer.t10 = t11;

                break;

            }
            case 7: {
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

                buffer.f10 = f11;
                buffer.t10 = t11;

                break;

            }
            case 8: {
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

                buffer.f10 = f11;
                buffer.t10 = t11;

                break;

            }
            case 9: {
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

                buffer.f10 = f11;
                buffer.t10 = t11;

                break;

            }
            case 10: {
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

                buffer.f10 = f11;
                buffer.t10 = t11;

                break;

            }
            // Removing the last axis copies axes 0 to 10 unchanged.
            case 11: {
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

                break;

            }
        }
        return buffer;
    }


	/**
	 * Shifts one axis by delta, moving both bounds so the extent is kept: [2,5] with delta 3
	 * becomes [5,8]. An axis outside 0..11 matches no case and leaves the range unchanged.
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
	 * Moves the two bounds of one axis independently, which can widen or narrow the interval, or
	 * leave f above t when the min delta is large enough. Example: [2,5] with deltas 1 and -1
	 * becomes [3,4]. Other axes stay unchanged, and so does the whole range when the axis is
	 * outside 0..11.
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
	 * Gives every axis the same bounds, making a hypercube [min, max] on all twelve axes; min <=
	 * max is not checked.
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
	 * True when r lies wholly inside this range, with both of r's bounds inside this range's
	 * bounds on every axis. Equal ranges contain each other. r must be a Range12.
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
	 * Unlike the three-argument form, offsets here are applied without clamping and may be
	 * negative, so the result can reach outside this range. Only Integer.MIN_VALUE leaves a bound
	 * unchanged. Both bounds are measured from this range's lower bound: axis 0 [10,20] with lower
	 * 2 and upper 5 yields [12,15], and an upper of Integer.MIN_VALUE keeps 20. A new Range12 is
	 * returned on every call.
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
			// The upper bound is also an offset from f0, not from t0.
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
	 * Pins each axis whose coordinate value is not Integer.MIN_VALUE to that single value, and
	 * leaves unspecified axes with their current bounds. Example: 7 on axis 2 with the marker
	 * everywhere else turns only axis 2 into [7,7]. The value is not checked against the old
	 * bounds, so the axis may move outside them.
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
	 * Returns a clone with every bound shifted by offset, except bounds equal to
	 * Integer.MIN_VALUE, which keep the marker instead of becoming an ordinary number. Example:
	 * offset 5 turns [0,3] into [5,8], and [MIN_VALUE, 3] into [MIN_VALUE, 8]. This range is not
	 * changed.
	 */
	@Override
	public Range12 createByOffsetting(int offset) {
		// Cloning first means marker bounds carry over to the result without any extra code.
		Range12 ret = clone();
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
	 * Gives the same bounding box as unionRange, built by cloning this range and then growing the
	 * clone with accomodate.
	 */
	@Override
	public AbstractRange createByAccomodating(XRange range) {
		Range12 ret = clone();
		ret.accomodate(range);
		return ret;

	}

	/**
	 * Replaces the whole lower corner from a CoordinateImpl's coords array. The arity assert runs
	 * only with assertions enabled, and the new lower bounds are not compared with the upper
	 * bounds.
	 */
	@Override
	public void setMin(XCoordinate coordinate) {
		assert (coordinate.getArity() == 12);
		// Reading coords directly needs a CoordinateImpl; other XCoordinate implementations fail
		// at this cast.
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
	 * Replaces the whole upper corner, with the same cast and assert rules as setMin(XCoordinate).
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
	 * True when the two ranges could merge into one box. On every axis their intervals must
	 * overlap or touch, and at most one axis may have differing bounds. Example: axis 0 [0,4] and
	 * [5,9] with all other axes equal gives true; differing on axis 1 as well gives false.
	 * Identical ranges also give true, because no axis sets foundContiguous.
	 */
	@Override
	public boolean isContiguousWith(XRange r) {
		Range12 other = (Range12) r;
		// Set by the first axis whose bounds differ. After that, any further differing axis means
		// the union would not be a box, and the method returns false.
		boolean foundContiguous = false;
		// The minus one counts adjacency as touching: [0,4] and [5,9] pass, because 9 >= -1 and 4
		// >= 4.
		if ((other.t0 >= f0 - 1 && this.t0 >= other.f0 - 1)) {
			if (foundContiguous) {
				if (!(this.t0 == other.t0 && this.f0 == other.f0)) {
					return false;
				}
			} else {
				// First differing axis: the ranges may join along it, provided every remaining
				// axis has equal bounds.
				if (!(this.t0 == other.t0 && this.f0 == other.f0)) {
					foundContiguous = true;
				}
			}
		} else {
			// A gap of one or more cells on any axis rules out contiguity, whatever the other axes
			// hold.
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
		// Every axis touched or overlapped, and at most one axis had differing bounds.
		return true;
	}
}
