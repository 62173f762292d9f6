/*
 * A sixteen-axis box of integer cells, stored as sixteen inclusive from/to pairs in plain fields,
 * with no arrays to index. It supports intersection, bounding union, sub-ranges picked by offsets,
 * turning absolute locations into offsets from this box, and mapping either corner to a flat index
 * from per-axis sizes. Each method casts its XRange argument to Range16 and its XCoordinate
 * arguments to CoordinateImpl, and reads sixteen entries of coords. Callers must therefore pass
 * those concrete types with at least sixteen coordinates. Methods that return mutable results
 * write into a caller-supplied scratch object when one is given, so no new object is allocated.
 */
package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.region.InvalidIndexException;
import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XRange;
import com.dornelix.general.core.internal.region.CoordinateImpl;

/**
 * A sixteen-axis range, holding an inclusive from/to pair per axis.
 */
public class Range16 extends AbstractRange {
	
	/**
	 * Each fN is the lowest and each tN the highest cell on axis N, and both bounds are inclusive.
	 * getSize and isSingle expect fN <= tN; the overlap check in intersectionRange protects that
	 * for its results.
	 */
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
	int f11, t11;
	int f12, t12;
	int f13, t13;
	int f14, t14;
	int f15, t15;

	/**
	 * The result is null when overlaps reports no common cell. Otherwise each axis takes the
	 * larger from and the smaller to, so axis 0 of [2,8] and [5,12] becomes [5,8]. Checking
	 * overlap first matters: without it, disjoint input such as [2,4] with [6,9] would give from 6
	 * above to 4. The argument must be a Range16 or the cast fails.
	 */
	@Override
	public AbstractRange intersectionRange(XRange o) {
		if (!overlaps(o)) return null;
		Range16 rng = (Range16)o;
		Range16 result = new Range16();
		result.f0 = (f0 >= rng.f0) ? f0 : rng.f0;
		result.t0 = (t0 <= rng.t0) ? t0 : rng.t0;
		result.f1 = (f1 >= rng.f1) ? f1 : rng.f1;
		result.t1 = (t1 <= rng.t1) ? t1 : rng.t1;
		result.f2 = (f2 >= rng.f2) ? f2 : rng.f2;
		result.t2 = (t2 <= rng.t2) ? t2 : rng.t2;
		result.f3 = (f3 >= rng.f3) ? f3 : rng.f3;
		result.t3 = (t3 <= rng.t3) ? t3 : rng.t3;
		result.f4 = (f4 >= rng.f4) ? f4 : rng.f4;
		result.t4 = (t4 <= rng.t4) ? t4 : rng.t4;
		result.f5 = (f5 >= rng.f5) ? f5 : rng.f5;
		result.t5 = (t5 <= rng.t5) ? t5 : rng.t5;
		result.f6 = (f6 >= rng.f6) ? f6 : rng.f6;
		result.t6 = (t6 <= rng.t6) ? t6 : rng.t6;
		result.f7 = (f7 >= rng.f7) ? f7 : rng.f7;
		result.t7 = (t7 <= rng.t7) ? t7 : rng.t7;
		result.f8 = (f8 >= rng.f8) ? f8 : rng.f8;
		result.t8 = (t8 <= rng.t8) ? t8 : rng.t8;
		result.f9 = (f9 >= rng.f9) ? f9 : rng.f9;
		result.t9 = (t9 <= rng.t9) ? t9 : rng.t9;
		result.f10 = (f10 >= rng.f10) ? f10 : rng.f10;
		result.t10 = (t10 <= rng.t10) ? t10 : rng.t10;
		result.f11 = (f11 >= rng.f11) ? f11 : rng.f11;
		result.t11 = (t11 <= rng.t11) ? t11 : rng.t11;
		result.f12 = (f12 >= rng.f12) ? f12 : rng.f12;
		result.t12 = (t12 <= rng.t12) ? t12 : rng.t12;
		result.f13 = (f13 >= rng.f13) ? f13 : rng.f13;
		result.t13 = (t13 <= rng.t13) ? t13 : rng.t13;
		result.f14 = (f14 >= rng.f14) ? f14 : rng.f14;
		result.t14 = (t14 <= rng.t14) ? t14 : rng.t14;
		result.f15 = (f15 >= rng.f15) ? f15 : rng.f15;
		result.t15 = (t15 <= rng.t15) ? t15 : rng.t15;
		return result;
	}
	
	/**
	 * Folds the from corner into one row-major index in which axis 0 varies fastest. The nesting
	 * computes f0 + s0*(f1 + s1*(f2 + ...)), so size.coords[15] is never read. For example, f0=3,
	 * f1=2, all other froms 0, s0=10 and s1=20 gives 3 + 10*(2 + 20*0) = 23. Large sizes can
	 * exceed int, because no overflow check is made.
	 */
	@Override
	public int linearizedFromIndexIn(XCoordinate size) {
		CoordinateImpl s = (CoordinateImpl)size;
		return f0 + s.coords[0] * ( f1 + s.coords[1] * ( f2 + s.coords[2] * ( f3 + s.coords[3] * ( f4 + s.coords[4] * ( f5 + s.coords[5] * ( f6 + s.coords[6] * ( f7 + s.coords[7] * ( f8 + s.coords[8] * ( f9 + s.coords[9] * ( f10 + s.coords[10] * ( f11 + s.coords[11] * ( f12 + s.coords[12] * ( f13 + s.coords[13] * ( f14 + s.coords[14] * ( f15 ) ) ) ) ) ) ) ) ) ) ) ) ) ) );
	}

	/**
	 * Same fold as linearizedFromIndexIn but over the to corner, giving the index of the box's
	 * last cell. The two indices bracket every cell of the box, but cells between them may lie
	 * outside it when the box is narrower than size on a lower axis.
	 */
	@Override
	public int linearizedToIndexIn(XCoordinate size) {
		CoordinateImpl s = (CoordinateImpl)size;
		return t0 + s.coords[0] * ( t1 + s.coords[1] * ( t2 + s.coords[2] * ( t3 + s.coords[3] * ( t4 + s.coords[4] * ( t5 + s.coords[5] * ( t6 + s.coords[6] * ( t7 + s.coords[7] * ( t8 + s.coords[8] * ( t9 + s.coords[9] * ( t10 + s.coords[10] * ( t11 + s.coords[11] * ( t12 + s.coords[12] * ( t13 + s.coords[13] * ( t14 + s.coords[14] * ( t15 ) ) ) ) ) ) ) ) ) ) ) ) ) ) );
	}

	/**
	 * Folds all thirty-two bounds with multiplier 31, starting from 1, in the same order that
	 * equals compares them. Boxes that are equal therefore always hash alike.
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
		result = prime * result + f8;
		result = prime * result + t8;
		result = prime * result + f9;
		result = prime * result + t9;
		result = prime * result + f10;
		result = prime * result + t10;
		result = prime * result + f11;
		result = prime * result + t11;
		result = prime * result + f12;
		result = prime * result + t12;
		result = prime * result + f13;
		result = prime * result + t13;
		result = prime * result + f14;
		result = prime * result + t14;
		result = prime * result + f15;
		result = prime * result + t15;
		return result;
	}

	/**
	 * The exact getClass test means a subclass instance never equals a plain Range16, even with
	 * the same bounds. Comparison stops at the first differing bound.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Range16 other = (Range16) obj;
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
		if (f11 != other.f11)
			return false;
		if (t11 != other.t11)
			return false;
		if (f12 != other.f12)
			return false;
		if (t12 != other.t12)
			return false;
		if (f13 != other.f13)
			return false;
		if (t13 != other.t13)
			return false;
		if (f14 != other.f14)
			return false;
		if (t14 != other.t14)
			return false;
		if (f15 != other.f15)
			return false;
		if (t15 != other.t15)
			return false;
		return true;
	}

	/**
	 * Builds a box inside this one from offsets measured from this box's from corner, not absolute
	 * positions. When scratch1 is given it is overwritten from this range through copy and then
	 * returned; otherwise a clone is used. Either way, axes whose offsets are skipped keep this
	 * box's bounds.
	 */
	@Override
	public XRange.Mutable getSubRange(XCoordinate from1, XCoordinate to1,
			XRange.Mutable scratch1) {
		CoordinateImpl from = (CoordinateImpl)from1;
		CoordinateImpl to = (CoordinateImpl)to1;
		Range16 slice;
		if (scratch1 != null) {
			slice = (Range16)scratch1;
			slice.copy(this);
		} else 
			slice = this.clone();
		
		// An offset is applied only when it is zero or more, and Integer.MIN_VALUE or any negative
		// value leaves that bound as copied. The new bound is clamped down to this box's upper
		// bound. With f0=10 and t0=20, a from offset of 3 gives 13, and a to offset of 50 gives
		// 60, which is clamped to 20.
		int o = from.coords[0];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.f0 = f0 + o;
			if (slice.f0 > t0) slice.f0 = t0;
		}
		// The to offset also counts from f0, not t0, so from and to offsets use the same origin.
		// Only the upper clamp is applied, so a to offset smaller than the from offset is kept as
		// given.
		o = to.coords[0];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.t0 = f0 + o;
			if (slice.t0 > t0) slice.t0 = t0;
		}
		o = from.coords[1];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.f1 = f1 + o;
			if (slice.f1 > t1) slice.f1 = t1;
		}
		o = to.coords[1];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.t1 = f1 + o;
			if (slice.t1 > t1) slice.t1 = t1;
		}
		o = from.coords[2];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.f2 = f2 + o;
			if (slice.f2 > t2) slice.f2 = t2;
		}
		o = to.coords[2];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.t2 = f2 + o;
			if (slice.t2 > t2) slice.t2 = t2;
		}
		o = from.coords[3];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.f3 = f3 + o;
			if (slice.f3 > t3) slice.f3 = t3;
		}
		o = to.coords[3];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.t3 = f3 + o;
			if (slice.t3 > t3) slice.t3 = t3;
		}
		o = from.coords[4];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.f4 = f4 + o;
			if (slice.f4 > t4) slice.f4 = t4;
		}
		o = to.coords[4];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.t4 = f4 + o;
			if (slice.t4 > t4) slice.t4 = t4;
		}
		o = from.coords[5];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.f5 = f5 + o;
			if (slice.f5 > t5) slice.f5 = t5;
		}
		o = to.coords[5];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.t5 = f5 + o;
			if (slice.t5 > t5) slice.t5 = t5;
		}
		o = from.coords[6];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.f6 = f6 + o;
			if (slice.f6 > t6) slice.f6 = t6;
		}
		o = to.coords[6];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.t6 = f6 + o;
			if (slice.t6 > t6) slice.t6 = t6;
		}
		o = from.coords[7];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.f7 = f7 + o;
			if (slice.f7 > t7) slice.f7 = t7;
		}
		o = to.coords[7];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.t7 = f7 + o;
			if (slice.t7 > t7) slice.t7 = t7;
		}
		o = from.coords[8];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.f8 = f8 + o;
			if (slice.f8 > t8) slice.f8 = t8;
		}
		o = to.coords[8];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.t8 = f8 + o;
			if (slice.t8 > t8) slice.t8 = t8;
		}
		o = from.coords[9];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.f9 = f9 + o;
			if (slice.f9 > t9) slice.f9 = t9;
		}
		o = to.coords[9];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.t9 = f9 + o;
			if (slice.t9 > t9) slice.t9 = t9;
		}
		o = from.coords[10];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.f10 = f10 + o;
			if (slice.f10 > t10) slice.f10 = t10;
		}
		o = to.coords[10];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.t10 = f10 + o;
			if (slice.t10 > t10) slice.t10 = t10;
		}
		o = from.coords[11];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.f11 = f11 + o;
			if (slice.f11 > t11) slice.f11 = t11;
		}
		o = to.coords[11];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.t11 = f11 + o;
			if (slice.t11 > t11) slice.t11 = t11;
		}
		o = from.coords[12];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.f12 = f12 + o;
			if (slice.f12 > t12) slice.f12 = t12;
		}
		o = to.coords[12];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.t12 = f12 + o;
			if (slice.t12 > t12) slice.t12 = t12;
		}
		o = from.coords[13];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.f13 = f13 + o;
			if (slice.f13 > t13) slice.f13 = t13;
		}
		o = to.coords[13];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.t13 = f13 + o;
			if (slice.t13 > t13) slice.t13 = t13;
		}
		o = from.coords[14];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.f14 = f14 + o;
			if (slice.f14 > t14) slice.f14 = t14;
		}
		o = to.coords[14];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.t14 = f14 + o;
			if (slice.t14 > t14) slice.t14 = t14;
		}
		o = from.coords[15];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.f15 = f15 + o;
			if (slice.f15 > t15) slice.f15 = t15;
		}
		o = to.coords[15];
		if (o != Integer.MIN_VALUE && o >= 0) {
			slice.t15 = f15 + o;
			if (slice.t15 > t15) slice.t15 = t15;
		}
		return slice;
	}

	/**
	 * Sizes count cells inclusively, so a box from 2 to 5 on an axis has size 5 - 2 + 1 = 4. A
	 * single-cell axis gives 1. Axes outside 0 to 15 throw InvalidIndexException with 15 as the
	 * highest valid index.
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
		case 8:
			return t8 - f8 + 1;
		case 9:
			return t9 - f9 + 1;
		case 10:
			return t10 - f10 + 1;
		case 11:
			return t11 - f11 + 1;
		case 12:
			return t12 - f12 + 1;
		case 13:
			return t13 - f13 + 1;
		case 14:
			return t14 - f14 + 1;
		case 15:
			return t15 - f15 + 1;
		default:
			throw new InvalidIndexException(axis, 15);
		}
	}

	/**
	 * True only when every axis holds exactly one cell. Then both corners name the same cell, and
	 * linearizedFromIndexIn equals linearizedToIndexIn.
	 */
	@Override
	public boolean isSingle() {
		return (f0 == t0 && f1 == t1 && f2 == t2 && f3 == t3 && f4 == t4 && f5 == t5 && f6 == t6 && f7 == t7 && f8 == t8 && f9 == t9 && f10 == t10 && f11 == t11 && f12 == t12 && f13 == t13 && f14 == t14 && f15 == t15);
	}

	/**
	 * Returns the smallest box holding both inputs. It takes the smaller from and the larger to on
	 * each axis, starting from a clone of this box. Overlap is not required, so [0,2] and [8,9] on
	 * an axis give [0,9], which includes cells 3 to 7 that are in neither input. The argument must
	 * be a Range16.
	 */
	@Override
	public AbstractRange unionRange(XRange o) {
		Range16 union = this.clone();
		Range16 rng = (Range16)o;
		if (rng.f0 < f0) union.f0 = rng.f0;
		if (rng.t0 > t0) union.t0 = rng.t0;
		if (rng.f1 < f1) union.f1 = rng.f1;
		if (rng.t1 > t1) union.t1 = rng.t1;
		if (rng.f2 < f2) union.f2 = rng.f2;
		if (rng.t2 > t2) union.t2 = rng.t2;
		if (rng.f3 < f3) union.f3 = rng.f3;
		if (rng.t3 > t3) union.t3 = rng.t3;
		if (rng.f4 < f4) union.f4 = rng.f4;
		if (rng.t4 > t4) union.t4 = rng.t4;
		if (rng.f5 < f5) union.f5 = rng.f5;
		if (rng.t5 > t5) union.t5 = rng.t5;
		if (rng.f6 < f6) union.f6 = rng.f6;
		if (rng.t6 > t6) union.t6 = rng.t6;
		if (rng.f7 < f7) union.f7 = rng.f7;
		if (rng.t7 > t7) union.t7 = rng.t7;
		if (rng.f8 < f8) union.f8 = rng.f8;
		if (rng.t8 > t8) union.t8 = rng.t8;
		if (rng.f9 < f9) union.f9 = rng.f9;
		if (rng.t9 > t9) union.t9 = rng.t9;
		if (rng.f10 < f10) union.f10 = rng.f10;
		if (rng.t10 > t10) union.t10 = rng.t10;
		if (rng.f11 < f11) union.f11 = rng.f11;
		if (rng.t11 > t11) union.t11 = rng.t11;
		if (rng.f12 < f12) union.f12 = rng.f12;
		if (rng.t12 > t12) union.t12 = rng.t12;
		if (rng.f13 < f13) union.f13 = rng.f13;
		if (rng.t13 > t13) union.t13 = rng.t13;
		if (rng.f14 < f14) union.f14 = rng.f14;
		if (rng.t14 > t14) union.t14 = rng.t14;
		if (rng.f15 < f15) union.f15 = rng.f15;
		if (rng.t15 > t15) union.t15 = rng.t15;
		return union;
	}

	/**
	 * Converts an absolute location into offsets from this box's from corner by subtracting each
	 * fN. With f0=10, location 13 on axis 0 becomes 3. No bounds check is made, so a location
	 * outside the box yields negative offsets or offsets beyond the size. When scratch1 is null, a
	 * fresh sixteen-coordinate CoordinateImpl is allocated.
	 */
	@Override
	public XCoordinate.Mutable getSlice(XCoordinate location1, XCoordinate.Mutable scratch1) {
		CoordinateImpl scratch;
		if (scratch1 != null) scratch = (CoordinateImpl)scratch1;
		else scratch = new CoordinateImpl(16);
		
		CoordinateImpl location=(CoordinateImpl)location1;
		// A reused scratch coordinate may have a different arity. It is reset to 16 before writing
		// so that indices 0 to 15 are all present.
		if (scratch.getArity() != 16) scratch.setArity(16);
		scratch.coords[0] = location.coords[0] - f0;
		scratch.coords[1] = location.coords[1] - f1;
		scratch.coords[2] = location.coords[2] - f2;
		scratch.coords[3] = location.coords[3] - f3;
		scratch.coords[4] = location.coords[4] - f4;
		scratch.coords[5] = location.coords[5] - f5;
		scratch.coords[6] = location.coords[6] - f6;
		scratch.coords[7] = location.coords[7] - f7;
		scratch.coords[8] = location.coords[8] - f8;
		scratch.coords[9] = location.coords[9] - f9;
		scratch.coords[10] = location.coords[10] - f10;
		scratch.coords[11] = location.coords[11] - f11;
		scratch.coords[12] = location.coords[12] - f12;
		scratch.coords[13] = location.coords[13] - f13;
		scratch.coords[14] = location.coords[14] - f14;
		scratch.coords[15] = location.coords[15] - f15;
		return scratch;
	}

}
