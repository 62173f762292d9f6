/*
 * Models an axis-aligned box of integer cells across 15 dimensions and implements the range
 * operations for it: membership testing, copying, intersection, subtraction into disjoint boxes,
 * linear indexing and hashing. Each dimension d is held as an inclusive pair of fields, from fd
 * and to td. Every operation that takes another range or coordinate casts it to Range15 or
 * CoordinateImpl, so the operands must have those concrete types. subtract relies on overlaps and
 * clone to work on a private copy, which is narrowed dimension by dimension while the pieces it
 * peels off are emitted.
 */
package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XRange;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.internal.region.CoordinateImpl;
import java.util.Collection;
import java.util.List;

public class Range15 extends AbstractRange {

	/**
	 * Inclusive bounds per dimension; a newly constructed instance has every dimension at [0,0].
	 * In containsWhereSpecified, Integer.MIN_VALUE in either bound marks that dimension as
	 * unconstrained. The fields are mutable and package-visible, so copy and code in this package
	 * can change them after the range has been hashed.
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

	@Override
	public boolean containsWhereSpecified(XCoordinate coord) {
		// Any other XCoordinate implementation makes this cast throw ClassCastException.
		CoordinateImpl c = (CoordinateImpl)coord;

		// A coordinate of a different arity is never contained, whatever its values.
		if (c.getArity() != 15) return false;

		// A dimension is tested only when both bounds and the coordinate value are not
		// Integer.MIN_VALUE; otherwise it is skipped. For example, with f0=2 and t0=5, a value of
		// 6 is rejected, 5 passes, and Integer.MIN_VALUE passes without a test.
		if (f0 != Integer.MIN_VALUE && t0 != Integer.MIN_VALUE && c.coords[0] != Integer.MIN_VALUE && (f0 > c.coords[0] || t0 < c.coords[0])) return false;
		if (f1 != Integer.MIN_VALUE && t1 != Integer.MIN_VALUE && c.coords[1] != Integer.MIN_VALUE && (f1 > c.coords[1] || t1 < c.coords[1])) return false;
		if (f2 != Integer.MIN_VALUE && t2 != Integer.MIN_VALUE && c.coords[2] != Integer.MIN_VALUE && (f2 > c.coords[2] || t2 < c.coords[2])) return false;
		if (f3 != Integer.MIN_VALUE && t3 != Integer.MIN_VALUE && c.coords[3] != Integer.MIN_VALUE && (f3 > c.coords[3] || t3 < c.coords[3])) return false;
		if (f4 != Integer.MIN_VALUE && t4 != Integer.MIN_VALUE && c.coords[4] != Integer.MIN_VALUE && (f4 > c.coords[4] || t4 < c.coords[4])) return false;
		if (f5 != Integer.MIN_VALUE && t5 != Integer.MIN_VALUE && c.coords[5] != Integer.MIN_VALUE && (f5 > c.coords[5] || t5 < c.coords[5])) return false;
		if (f6 != Integer.MIN_VALUE && t6 != Integer.MIN_VALUE && c.coords[6] != Integer.MIN_VALUE && (f6 > c.coords[6] || t6 < c.coords[6])) return false;
		if (f7 != Integer.MIN_VALUE && t7 != Integer.MIN_VALUE && c.coords[7] != Integer.MIN_VALUE && (f7 > c.coords[7] || t7 < c.coords[7])) return false;
		if (f8 != Integer.MIN_VALUE && t8 != Integer.MIN_VALUE && c.coords[8] != Integer.MIN_VALUE && (f8 > c.coords[8] || t8 < c.coords[8])) return false;
		if (f9 != Integer.MIN_VALUE && t9 != Integer.MIN_VALUE && c.coords[9] != Integer.MIN_VALUE && (f9 > c.coords[9] || t9 < c.coords[9])) return false;
		if (f10 != Integer.MIN_VALUE && t10 != Integer.MIN_VALUE && c.coords[10] != Integer.MIN_VALUE && (f10 > c.coords[10] || t10 < c.coords[10])) return false;
		if (f11 != Integer.MIN_VALUE && t11 != Integer.MIN_VALUE && c.coords[11] != Integer.MIN_VALUE && (f11 > c.coords[11] || t11 < c.coords[11])) return false;
		if (f12 != Integer.MIN_VALUE && t12 != Integer.MIN_VALUE && c.coords[12] != Integer.MIN_VALUE && (f12 > c.coords[12] || t12 < c.coords[12])) return false;
		if (f13 != Integer.MIN_VALUE && t13 != Integer.MIN_VALUE && c.coords[13] != Integer.MIN_VALUE && (f13 > c.coords[13] || t13 < c.coords[13])) return false;
		if (f14 != Integer.MIN_VALUE && t14 != Integer.MIN_VALUE && c.coords[14] != Integer.MIN_VALUE && (f14 > c.coords[14] || t14 < c.coords[14])) return false;

		// Reached only when no tested dimension rejected the coordinate, so a coordinate whose
		// values are all Integer.MIN_VALUE is always contained.
		return true;
	}

	@Override
	public void copy(XRange o) {
		// Only another Range15 is accepted; all 30 bounds are overwritten, so this instance's
		// hashCode changes afterwards.
		Range15 range = (Range15)o;
		this.f0 = range.f0;
		this.t0 = range.t0;
		this.f1 = range.f1;
		this.t1 = range.t1;
		this.f2 = range.f2;
		this.t2 = range.t2;
		this.f3 = range.f3;
		this.t3 = range.t3;
		this.f4 = range.f4;
		this.t4 = range.t4;
		this.f5 = range.f5;
		this.t5 = range.t5;
		this.f6 = range.f6;
		this.t6 = range.t6;
		this.f7 = range.f7;
		this.t7 = range.t7;
		this.f8 = range.f8;
		this.t8 = range.t8;
		this.f9 = range.f9;
		this.t9 = range.t9;
		this.f10 = range.f10;
		this.t10 = range.t10;
		this.f11 = range.f11;
		this.t11 = range.t11;
		this.f12 = range.f12;
		this.t12 = range.t12;
		this.f13 = range.f13;
		this.t13 = range.t13;
		this.f14 = range.f14;
		this.t14 = range.t14;
	}

	@Override
	public List<XRange> subtract(XRange o) {
		// Collects the pieces into a fresh list; the two-argument overload does all the work.
		List<XRange> list = CollectionUtilities.createArrayList();
		subtract(o, list);
		return list;
	}

	@Override
	public void subtract(XRange o, Collection<? super XRange> result) {
		// With no overlap the result holds this very instance, not a clone, so later changes to
		// that element also change this range.
		if (!overlaps(o)) {
			result.add(this);
		} else {
			Range15 range = (Range15)o;
			// slice begins as a copy of this range. After each dimension it is narrowed to o's
			// interval there, so after the last dimension it equals the intersection and is never
			// added to the result.
			Range15 slice = clone();

			// Dimension 0 yields pieces only when o does not cover all of this range's interval
			// there. Comparing against this range's bounds is valid because slice still has its
			// original values in dimension 0 at this point.
			if (range.f0 > f0 || range.t0 < t0) {
				// If o lies strictly inside, two pieces are cut: one below and one above. For
				// example, with this at [0,9] and o at [3,5], the pieces get [0,2] and [6,9], and
				// slice is left at [3,5].
				if (range.f0 > f0 && range.t0 < t0) {
					Range15 temp = slice.clone();
					temp.t0 = range.f0 - 1;
					result.add(temp);

					temp = slice.clone();
					temp.f0 = range.t0 + 1;
					result.add(temp);

					slice.f0 = range.f0;
					slice.t0 = range.t0;
				} else if (range.f0 <= f0) {
					Range15 temp = slice.clone();
					temp.f0 = range.t0 + 1;
					result.add(temp);

					slice.t0 = range.t0;
				} else {
					Range15 temp = slice.clone();
					temp.t0 = range.f0 - 1;
					result.add(temp);

					slice.f0 = range.f0;
				}
			}

			// Each piece cut here is cloned from slice after it was narrowed in dimension 0. It
			// therefore cannot overlap the pieces cut in dimension 0, which all lie outside o's
			// dimension-0 interval. The same holds for every later dimension.
			if (range.f1 > f1 || range.t1 < t1) {
				if (range.f1 > f1 && range.t1 < t1) {
					Range15 temp = slice.clone();
					temp.t1 = range.f1 - 1;
					result.add(temp);

					temp = slice.clone();
					temp.f1 = range.t1 + 1;
					result.add(temp);

					slice.f1 = range.f1;
					slice.t1 = range.t1;
				} else if (range.f1 <= f1) {
					Range15 temp = slice.clone();
					temp.f1 = range.t1 + 1;
					result.add(temp);

					slice.t1 = range.t1;
				} else {
					Range15 temp = slice.clone();
					temp.t1 = range.f1 - 1;
					result.add(temp);

					slice.f1 = range.f1;
				}
			}

			if (range.f2 > f2 || range.t2 < t2) {
				if (range.f2 > f2 && range.t2 < t2) {
					Range15 temp = slice.clone();
					temp.t2 = range.f2 - 1;
					result.add(temp);

					temp = slice.clone();
					temp.f2 = range.t2 + 1;
					result.add(temp);

					slice.f2 = range.f2;
					slice.t2 = range.t2;
				} else if (range.f2 <= f2) {
					Range15 temp = slice.clone();
					temp.f2 = range.t2 + 1;
					result.add(temp);

					slice.t2 = range.t2;
				} else {
					Range15 temp = slice.clone();
					temp.t2 = range.f2 - 1;
					result.add(temp);

					slice.f2 = range.f2;
				}
			}

			if (range.f3 > f3 || range.t3 < t3) {
				if (range.f3 > f3 && range.t3 < t3) {
					Range15 temp = slice.clone();
					temp.t3 = range.f3 - 1;
					result.add(temp);

					temp = slice.clone();
					temp.f3 = range.t3 + 1;
					result.add(temp);

					slice.f3 = range.f3;
					slice.t3 = range.t3;
				} else if (range.f3 <= f3) {
					Range15 temp = slice.clone();
					temp.f3 = range.t3 + 1;
					result.add(temp);

					slice.t3 = range.t3;
				} else {
					Range15 temp = slice.clone();
					temp.t3 = range.f3 - 1;
					result.add(temp);

					slice.f3 = range.f3;
				}
			}

			if (range.f4 > f4 || range.t4 < t4) {
				if (range.f4 > f4 && range.t4 < t4) {
					Range15 temp = slice.clone();
					temp.t4 = range.f4 - 1;
					result.add(temp);

					temp = slice.clone();
					temp.f4 = range.t4 + 1;
					result.add(temp);

					slice.f4 = range.f4;
					slice.t4 = range.t4;
				} else if (range.f4 <= f4) {
					Range15 temp = slice.clone();
					temp.f4 = range.t4 + 1;
					result.add(temp);

					slice.t4 = range.t4;
				} else {
					Range15 temp = slice.clone();
					temp.t4 = range.f4 - 1;
					result.add(temp);

					slice.f4 = range.f4;
				}
			}

			if (range.f5 > f5 || range.t5 < t5) {
				if (range.f5 > f5 && range.t5 < t5) {
					Range15 temp = slice.clone();
					temp.t5 = range.f5 - 1;
					result.add(temp);

					temp = slice.clone();
					temp.f5 = range.t5 + 1;
					result.add(temp);

					slice.f5 = range.f5;
					slice.t5 = range.t5;
				} else if (range.f5 <= f5) {
					Range15 temp = slice.clone();
					temp.f5 = range.t5 + 1;
					result.add(temp);

					slice.t5 = range.t5;
				} else {
					Range15 temp = slice.clone();
					temp.t5 = range.f5 - 1;
					result.add(temp);

					slice.f5 = range.f5;
				}
			}

			if (range.f6 > f6 || range.t6 < t6) {
				if (range.f6 > f6 && range.t6 < t6) {
					Range15 temp = slice.clone();
					temp.t6 = range.f6 - 1;
					result.add(temp);

					temp = slice.clone();
					temp.f6 = range.t6 + 1;
					result.add(temp);

					slice.f6 = range.f6;
					slice.t6 = range.t6;
				} else if (range.f6 <= f6) {
					Range15 temp = slice.clone();
					temp.f6 = range.t6 + 1;
					result.add(temp);

					slice.t6 = range.t6;
				} else {
					Range15 temp = slice.clone();
					temp.t6 = range.f6 - 1;
					result.add(temp);

					slice.f6 = range.f6;
				}
			}

			if (range.f7 > f7 || range.t7 < t7) {
				if (range.f7 > f7 && range.t7 < t7) {
					Range15 temp = slice.clone();
					temp.t7 = range.f7 - 1;
					result.add(temp);

					temp = slice.clone();
					temp.f7 = range.t7 + 1;
					result.add(temp);

					slice.f7 = range.f7;
					slice.t7 = range.t7;
				} else if (range.f7 <= f7) {
					Range15 temp = slice.clone();
					temp.f7 = range.t7 + 1;
					result.add(temp);

					slice.t7 = range.t7;
				} else {
					Range15 temp = slice.clone();
					temp.t7 = range.f7 - 1;
					result.add(temp);

					slice.f7 = range.f7;
				}
			}

			if (range.f8 > f8 || range.t8 < t8) {
				if (range.f8 > f8 && range.t8 < t8) {
					Range15 temp = slice.clone();
					temp.t8 = range.f8 - 1;
					result.add(temp);

					temp = slice.clone();
					temp.f8 = range.t8 + 1;
					result.add(temp);

					slice.f8 = range.f8;
					slice.t8 = range.t8;
				} else if (range.f8 <= f8) {
					Range15 temp = slice.clone();
					temp.f8 = range.t8 + 1;
					result.add(temp);

					slice.t8 = range.t8;
				} else {
					Range15 temp = slice.clone();
					temp.t8 = range.f8 - 1;
					result.add(temp);

					slice.f8 = range.f8;
				}
			}

			if (range.f9 > f9 || range.t9 < t9) {
				if (range.f9 > f9 && range.t9 < t9) {
					Range15 temp = slice.clone();
					temp.t9 = range.f9 - 1;
					result.add(temp);

					temp = slice.clone();
					temp.f9 = range.t9 + 1;
					result.add(temp);

					slice.f9 = range.f9;
					slice.t9 = range.t9;
				} else if (range.f9 <= f9) {
					Range15 temp = slice.clone();
					temp.f9 = range.t9 + 1;
					result.add(temp);

					slice.t9 = range.t9;
				} else {
					Range15 temp = slice.clone();
					temp.t9 = range.f9 - 1;
					result.add(temp);

					slice.f9 = range.f9;
				}
			}

			if (range.f10 > f10 || range.t10 < t10) {
				if (range.f10 > f10 && range.t10 < t10) {
					Range15 temp = slice.clone();
					temp.t10 = range.f10 - 1;
					result.add(temp);

					temp = slice.clone();
					temp.f10 = range.t10 + 1;
					result.add(temp);

					slice.f10 = range.f10;
					slice.t10 = range.t10;
				} else if (range.f10 <= f10) {
					Range15 temp = slice.clone();
					temp.f10 = range.t10 + 1;
					result.add(temp);

					slice.t10 = range.t10;
				} else {
					Range15 temp = slice.clone();
					temp.t10 = range.f10 - 1;
					result.add(temp);

					slice.f10 = range.f10;
				}
			}

			if (range.f11 > f11 || range.t11 < t11) {
				if (range.f11 > f11 && range.t11 < t11) {
					Range15 temp = slice.clone();
					temp.t11 = range.f11 - 1;
					result.add(temp);

					temp = slice.clone();
					temp.f11 = range.t11 + 1;
					result.add(temp);

					slice.f11 = range.f11;
					slice.t11 = range.t11;
				} else if (range.f11 <= f11) {
					Range15 temp = slice.clone();
					temp.f11 = range.t11 + 1;
					result.add(temp);

					slice.t11 = range.t11;
				} else {
					Range15 temp = slice.clone();
					temp.t11 = range.f11 - 1;
					result.add(temp);

					slice.f11 = range.f11;
				}
			}

			if (range.f12 > f12 || range.t12 < t12) {
				if (range.f12 > f12 && range.t12 < t12) {
					Range15 temp = slice.clone();
					temp.t12 = range.f12 - 1;
					result.add(temp);

					temp = slice.clone();
					temp.f12 = range.t12 + 1;
					result.add(temp);

					slice.f12 = range.f12;
					slice.t12 = range.t12;
				} else if (range.f12 <= f12) {
					Range15 temp = slice.clone();
					temp.f12 = range.t12 + 1;
					result.add(temp);

					slice.t12 = range.t12;
				} else {
					Range15 temp = slice.clone();
					temp.t12 = range.f12 - 1;
					result.add(temp);

					slice.f12 = range.f12;
				}
			}

			if (range.f13 > f13 || range.t13 < t13) {
				if (range.f13 > f13 && range.t13 < t13) {
					Range15 temp = slice.clone();
					temp.t13 = range.f13 - 1;
					result.add(temp);

					temp = slice.clone();
					temp.f13 = range.t13 + 1;
					result.add(temp);

					slice.f13 = range.f13;
					slice.t13 = range.t13;
				} else if (range.f13 <= f13) {
					Range15 temp = slice.clone();
					temp.f13 = range.t13 + 1;
					result.add(temp);

					slice.t13 = range.t13;
				} else {
					Range15 temp = slice.clone();
					temp.t13 = range.f13 - 1;
					result.add(temp);

					slice.f13 = range.f13;
				}
			}

			// The last dimension adds at most two more pieces, so one call emits at most 30.
			// Together the pieces cover exactly this range minus o, and no two of them overlap.
			if (range.f14 > f14 || range.t14 < t14) {
				if (range.f14 > f14 && range.t14 < t14) {
					Range15 temp = slice.clone();
					temp.t14 = range.f14 - 1;
					result.add(temp);

					temp = slice.clone();
					temp.f14 = range.t14 + 1;
					result.add(temp);

					slice.f14 = range.f14;
					slice.t14 = range.t14;
				} else if (range.f14 <= f14) {
					Range15 temp = slice.clone();
					temp.f14 = range.t14 + 1;
					result.add(temp);

					slice.t14 = range.t14;
				} else {
					Range15 temp = slice.clone();
					temp.t14 = range.f14 - 1;
					result.add(temp);

					slice.f14 = range.f14;
				}
			}

		}
	}

	@Override
	public AbstractRange intersectionRange(XRange o) {
		// Returns null when there is no overlap, instead of returning an empty range.
		if (!overlaps(o)) return null;
		Range15 range = (Range15)o;
		
		// A fresh instance starts with every bound at zero; all 30 bounds are overwritten below.
		Range15 result = new Range15();
		// Per dimension the intersection takes the larger from and the smaller to. For example,
		// [2,8] and [5,12] give [5,8].
		result.f0 = (f0 >= range.f0 ? f0 : range.f0);
		result.t0 = (t0 <= range.t0 ? t0 : range.t0);
		result.f1 = (f1 >= range.f1 ? f1 : range.f1);
		result.t1 = (t1 <= range.t1 ? t1 : range.t1);
		result.f2 = (f2 >= range.f2 ? f2 : range.f2);
		result.t2 = (t2 <= range.t2 ? t2 : range.t2);
		result.f3 = (f3 >= range.f3 ? f3 : range.f3);
		result.t3 = (t3 <= range.t3 ? t3 : range.t3);
		result.f4 = (f4 >= range.f4 ? f4 : range.f4);
		result.t4 = (t4 <= range.t4 ? t4 : range.t4);
		result.f5 = (f5 >= range.f5 ? f5 : range.f5);
		result.t5 = (t5 <= range.t5 ? t5 : range.t5);
		result.f6 = (f6 >= range.f6 ? f6 : range.f6);
		result.t6 = (t6 <= range.t6 ? t6 : range.t6);
		result.f7 = (f7 >= range.f7 ? f7 : range.f7);
		result.t7 = (t7 <= range.t7 ? t7 : range.t7);
		result.f8 = (f8 >= range.f8 ? f8 : range.f8);
		result.t8 = (t8 <= range.t8 ? t8 : range.t8);
		result.f9 = (f9 >= range.f9 ? f9 : range.f9);
		result.t9 = (t9 <= range.t9 ? t9 : range.t9);
		result.f10 = (f10 >= range.f10 ? f10 : range.f10);
		result.t10 = (t10 <= range.t10 ? t10 : range.t10);
		result.f11 = (f11 >= range.f11 ? f11 : range.f11);
		result.t11 = (t11 <= range.t11 ? t11 : range.t11);
		result.f12 = (f12 >= range.f12 ? f12 : range.f12);
		result.t12 = (t12 <= range.t12 ? t12 : range.t12);
		result.f13 = (f13 >= range.f13 ? f13 : range.f13);
		result.t13 = (t13 <= range.t13 ? t13 : range.t13);
		result.f14 = (f14 >= range.f14 ? f14 : range.f14);
		result.t14 = (t14 <= range.t14 ? t14 : range.t14);
		
		return result;
	}

	@Override
	public int linearizedFromIndexIn(XCoordinate size) {
		// size supplies the extent of each dimension through its coords array.
		CoordinateImpl s = (CoordinateImpl)size;

		// Mixed-radix row-major index in Horner form, with dimension 0 varying fastest;
		// s.coords[14] is never read. In two dimensions with s0=10, f0=3 and f1=2, the index is 3
		// + 10*2 = 23.
		return f0     + s.coords[0]  * (
			   f1     + s.coords[1]  * (
			   f2     + s.coords[2]  * (
			   f3     + s.coords[3]  * (
			   f4     + s.coords[4]  * (
			   f5     + s.coords[5]  * (
			   f6     + s.coords[6]  * (
			   f7     + s.coords[7]  * (
			   f8     + s.coords[8]  * (
			   f9     + s.coords[9]  * (
			   f10    + s.coords[10] * (
			   f11    + s.coords[11] * (
			   f12    + s.coords[12] * (
			   f13    + s.coords[13] *
			   f14
			)))))))))))));
	}
	
	@Override
	public int linearizedToIndexIn(XCoordinate size) {
		CoordinateImpl s = (CoordinateImpl)size;

		// Same scheme applied to the to bounds, giving the index of the last cell. Cells between
		// the two indices may lie outside the range. For example, with size 10x10, dimension 0 at
		// [2,3] and dimension 1 at [1,2], the indices are 12 and 23, and index 15 is cell (5,1),
		// which is not in the range.
		return t0     + s.coords[0]  * (
			   t1     + s.coords[1]  * (
			   t2     + s.coords[2]  * (
			   t3     + s.coords[3]  * (
			   t4     + s.coords[4]  * (
			   t5     + s.coords[5]  * (
			   t6     + s.coords[6]  * (
			   t7     + s.coords[7]  * (
			   t8     + s.coords[8]  * (
			   t9     + s.coords[9]  * (
			   t10    + s.coords[10] * (
			   t11    + s.coords[11] * (
			   t12    + s.coords[12] * (
			   t13    + s.coords[13] *
			   t14
			)))))))))))));
	}
	
	@Override
	public int hashCode() {
		// Folds the bounds in the order f0, t0, f1, t1 and so on with multiplier 31, so ranges
		// with the same bounds always hash alike. Swapping a from value with a to value usually
		// changes the hash.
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
		return result;
	}
}
