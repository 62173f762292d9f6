/*
 * Represents an axis-aligned box in sixteen dimensions as sixteen pairs of inclusive lower and
 * upper int bounds, each held in its own field, so every operation is written out axis by axis. A
 * box is built from two bound arrays, from two coordinates or from an encoded long, and is then
 * read or changed one axis at a time through getMin, getMax, setMin and setMax. The geometry
 * queries (overlaps, both contains methods, boundValueOnAxis and getVolume) only read the fields.
 * accomodate widens this box in place to cover another one, and getEmptySpaceToAccommodate
 * measures how much volume that widening adds. Methods that take another XRange cast it to
 * Range16, so both sides must be instances of this class.
 */
package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.region.ILocated;
import com.dornelix.general.core.api.region.InvalidIndexException;
import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XRange;

/*
 * A 16-dimensional range whose per-axis bounds are stored in fields:
 * fN is the lower and tN the upper (inclusive) bound on axis N.
 */
public class Range16 extends AbstractRange {
	/**
	 * Lower and upper bound of axis 0; the same f/t pairing repeats for axes 1 to 15. No method
	 * here requires fN <= tN, so a caller that sets bounds one at a time can briefly leave an axis
	 * inverted.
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
	int f15;
	int t15;

	/**
	 * All bounds keep the Java default of 0, so the box is the single cell at the origin on every
	 * axis and getVolume returns 1.
	 */
	public Range16() {
		super();
	}

	/**
	 * Copies fs[i] into the lower bound and ts[i] into the upper bound of axis i, without checking
	 * that fs[i] <= ts[i]. The length asserts run only when assertions are enabled. Without them,
	 * a shorter array fails with ArrayIndexOutOfBoundsException partway through and leaves the
	 * earlier axes set, while entries past index 15 in a longer array are ignored. The arrays are
	 * not kept, so later changes to them do not affect this range.
	 */
	public Range16(int[] fs, int[] ts) {
		super();
		assert fs.length == 16;
		assert ts.length == 16;
		this.f0 = fs[0];
		this.t0 = ts[0];

		this.f1 = fs[1];
		this.t1 = ts[1];

		this.f2 = fs[2];
		this.t2 = ts[2];

		this.f3 = fs[3];
		this.t3 = ts[3];

		this.f4 = fs[4];
		this.t4 = ts[4];

		this.f5 = fs[5];
		this.t5 = ts[5];

		this.f6 = fs[6];
		this.t6 = ts[6];

		this.f7 = fs[7];
		this.t7 = ts[7];

		this.f8 = fs[8];
		this.t8 = ts[8];

		this.f9 = fs[9];
		this.t9 = ts[9];

		this.f10 = fs[10];
		this.t10 = ts[10];

		this.f11 = fs[11];
		this.t11 = ts[11];

		this.f12 = fs[12];
		this.t12 = ts[12];

		this.f13 = fs[13];
		this.t13 = ts[13];

		this.f14 = fs[14];
		this.t14 = ts[14];

		this.f15 = fs[15];
		this.t15 = ts[15];

	}

	/**
	 * Every bound is filled by decodeFrom from the encoded value and the given size. Until that
	 * call returns, all bounds are still 0.
	 */
	public Range16(long encoding, XCoordinate size) {
		super();
		this.decodeFrom(encoding, size);
	}

	/**
	 * Axis i takes its lower bound from from and its upper bound from to. Neither coordinate is
	 * stored, and there is no check that from is below to on each axis. The arity asserts only run
	 * when assertions are enabled.
	 */
	public Range16(XCoordinate from, XCoordinate to) {
		super();
		assert from.getArity() == 16;
		assert to.getArity() == 16;
		this.f0 = from.getDimensionValue(0);
		this.t0 = to.getDimensionValue(0);

		this.f1 = from.getDimensionValue(1);
		this.t1 = to.getDimensionValue(1);

		this.f2 = from.getDimensionValue(2);
		this.t2 = to.getDimensionValue(2);

		this.f3 = from.getDimensionValue(3);
		this.t3 = to.getDimensionValue(3);

		this.f4 = from.getDimensionValue(4);
		this.t4 = to.getDimensionValue(4);

		this.f5 = from.getDimensionValue(5);
		this.t5 = to.getDimensionValue(5);

		this.f6 = from.getDimensionValue(6);
		this.t6 = to.getDimensionValue(6);

		this.f7 = from.getDimensionValue(7);
		this.t7 = to.getDimensionValue(7);

		this.f8 = from.getDimensionValue(8);
		this.t8 = to.getDimensionValue(8);

		this.f9 = from.getDimensionValue(9);
		this.t9 = to.getDimensionValue(9);

		this.f10 = from.getDimensionValue(10);
		this.t10 = to.getDimensionValue(10);

		this.f11 = from.getDimensionValue(11);
		this.t11 = to.getDimensionValue(11);

		this.f12 = from.getDimensionValue(12);
		this.t12 = to.getDimensionValue(12);

		this.f13 = from.getDimensionValue(13);
		this.t13 = to.getDimensionValue(13);

		this.f14 = from.getDimensionValue(14);
		this.t14 = to.getDimensionValue(14);

		this.f15 = from.getDimensionValue(15);
		this.t15 = to.getDimensionValue(15);

	}

	/**
	 * The cast succeeds only if super.clone returns an object of this runtime class. Because all
	 * sixteen bound pairs are primitive ints, a field-by-field copy gives the clone bounds that
	 * are independent of this range.
	 */
	@Override
	public Range16 clone() {
		return (Range16) super.clone();
	}

	@Override
	public int getArity() {
		return 16;
	}

	/**
	 * Returns the inclusive lower bound of the axis. Valid axes are 0 to 15, and any other index,
	 * negative ones included, throws InvalidIndexException with 15 as the highest allowed index.
	 */
	@Override
	public int getMin(int axis) {
		switch (axis) {
		case 0:
			return this.f0;
		case 1:
			return this.f1;
		case 2:
			return this.f2;
		case 3:
			return this.f3;
		case 4:
			return this.f4;
		case 5:
			return this.f5;
		case 6:
			return this.f6;
		case 7:
			return this.f7;
		case 8:
			return this.f8;
		case 9:
			return this.f9;
		case 10:
			return this.f10;
		case 11:
			return this.f11;
		case 12:
			return this.f12;
		case 13:
			return this.f13;
		case 14:
			return this.f14;
		case 15:
			return this.f15;
		default:
			throw new InvalidIndexException(axis, 15);
		}
	}

	/**
	 * Returns the inclusive upper bound of the axis, with the same 0 to 15 rule and exception as
	 * getMin.
	 */
	@Override
	public int getMax(int axis) {
		switch (axis) {
		case 0:
			return this.t0;
		case 1:
			return this.t1;
		case 2:
			return this.t2;
		case 3:
			return this.t3;
		case 4:
			return this.t4;
		case 5:
			return this.t5;
		case 6:
			return this.t6;
		case 7:
			return this.t7;
		case 8:
			return this.t8;
		case 9:
			return this.t9;
		case 10:
			return this.t10;
		case 11:
			return this.t11;
		case 12:
			return this.t12;
		case 13:
			return this.t13;
		case 14:
			return this.t14;
		case 15:
			return this.t15;
		default:
			throw new InvalidIndexException(axis, 15);
		}

	}

	/**
	 * Overwrites only the lower bound of one axis and leaves the upper bound alone, so raising it
	 * above the current maximum inverts the axis. For example, f3 = 5 with t3 = 4 makes
	 * getVolume's factor for that axis 0, and contains on that axis then always returns false.
	 */
	@Override
	public void setMin(int axis, int value) {
		switch (axis) {
		case 0:
			this.f0 = value;
			break;
		case 1:
			this.f1 = value;
			break;
		case 2:
			this.f2 = value;
			break;
		case 3:
			this.f3 = value;
			break;
		case 4:
			this.f4 = value;
			break;
		case 5:
			this.f5 = value;
			break;
		case 6:
			this.f6 = value;
			break;
		case 7:
			this.f7 = value;
			break;
		case 8:
			this.f8 = value;
			break;
		case 9:
			this.f9 = value;
			break;
		case 10:
			this.f10 = value;
			break;
		case 11:
			this.f11 = value;
			break;
		case 12:
			this.f12 = value;
			break;
		case 13:
			this.f13 = value;
			break;
		case 14:
			this.f14 = value;
			break;
		case 15:
			this.f15 = value;
			break;
		default:
			throw new InvalidIndexException(axis, 15);
		}
	}

	/**
	 * Overwrites only the upper bound of one axis. An index outside 0 to 15 throws before any
	 * field changes.
	 */
	@Override
	public void setMax(int axis, int value) {
		switch (axis) {
		case 0:
			this.t0 = value;
			break;
		case 1:
			this.t1 = value;
			break;
		case 2:
			this.t2 = value;
			break;
		case 3:
			this.t3 = value;
			break;
		case 4:
			this.t4 = value;
			break;
		case 5:
			this.t5 = value;
			break;
		case 6:
			this.t6 = value;
			break;
		case 7:
			this.t7 = value;
			break;
		case 8:
			this.t8 = value;
			break;
		case 9:
			this.t9 = value;
			break;
		case 10:
			this.t10 = value;
			break;
		case 11:
			this.t11 = value;
			break;
		case 12:
			this.t12 = value;
			break;
		case 13:
			this.t13 = value;
			break;
		case 14:
			this.t14 = value;
			break;
		case 15:
			this.t15 = value;
			break;
		default:
			throw new InvalidIndexException(axis, 15);
		}
	}

	/**
	 * Two boxes overlap when their intervals intersect on every axis. Bounds are inclusive, so
	 * touching counts: t0 = 5 and other.f0 = 5 share cell 5 on axis 0. The method stops at the
	 * first axis that has no intersection. A null argument gives false, but a non-null XRange of
	 * another class fails the cast with ClassCastException.
	 */
	@Override
	public boolean overlaps(XRange o) {
		if (o == null)
			return false;
		Range16 other = (Range16) o;
		if (!(this.f0 <= other.t0 && this.t0 >= other.f0))
			return false;
		if (!(this.f1 <= other.t1 && this.t1 >= other.f1))
			return false;
		if (!(this.f2 <= other.t2 && this.t2 >= other.f2))
			return false;
		if (!(this.f3 <= other.t3 && this.t3 >= other.f3))
			return false;
		if (!(this.f4 <= other.t4 && this.t4 >= other.f4))
			return false;
		if (!(this.f5 <= other.t5 && this.t5 >= other.f5))
			return false;
		if (!(this.f6 <= other.t6 && this.t6 >= other.f6))
			return false;
		if (!(this.f7 <= other.t7 && this.t7 >= other.f7))
			return false;
		if (!(this.f8 <= other.t8 && this.t8 >= other.f8))
			return false;
		if (!(this.f9 <= other.t9 && this.t9 >= other.f9))
			return false;
		if (!(this.f10 <= other.t10 && this.t10 >= other.f10))
			return false;
		if (!(this.f11 <= other.t11 && this.t11 >= other.f11))
			return false;
		if (!(this.f12 <= other.t12 && this.t12 >= other.f12))
			return false;
		if (!(this.f13 <= other.t13 && this.t13 >= other.f13))
			return false;
		if (!(this.f14 <= other.t14 && this.t14 >= other.f14))
			return false;
		if (!(this.f15 <= other.t15 && this.t15 >= other.f15))
			return false;

		return true;
	}

	/**
	 * Multiplies the sixteen inclusive extents, each computed as t - f + 1. Only the first factor
	 * is cast to long, but Java then widens each following product to long. An axis from 2 to 4
	 * contributes 3, and a single-cell axis contributes 1.
	 */
	@Override
	public long getVolume() {
		return (long)(this.t0 - this.f0 + 1) * (this.t1 - this.f1 + 1) * (this.t2 - this.f2 + 1)
				* (this.t3 - this.f3 + 1) * (this.t4 - this.f4 + 1) * (this.t5 - this.f5 + 1) * (this.t6 - this.f6 + 1)
				* (this.t7 - this.f7 + 1) * (this.t8 - this.f8 + 1) * (this.t9 - this.f9 + 1) * (this.t10 - this.f10 + 1)
				* (this.t11 - this.f11 + 1) * (this.t12 - this.f12 + 1) * (this.t13 - this.f13 + 1) * (this.t14 - this.f14 + 1)
				* (this.t15 - this.f15 + 1);
	}

	/**
	 * Returns the volume of the smallest box covering both ranges minus the volumes of the two
	 * ranges. Example: this spans 0..1 on axis 0, other spans 3..3 on axis 0, and both are 0..0 on
	 * every other axis. The volumes are 2 and 1, the covering box spans 0..3 with volume 4, and
	 * the result is 4 - 2 - 1 = 1, the one gap cell at 2. When the two ranges overlap, the shared
	 * cells are subtracted twice.
	 */
	@Override
	public long getEmptySpaceToAccommodate(XRange o) {
		Range16 other = (Range16) o;

		long myVolume = this.getVolume();
		long otherVolume = other.getVolume();

		// Each line widens one axis to the lower of the two minimums and the higher of the two
		// maximums, which is the same box that accomodate would produce. The running product is a
		// long from this first assignment onward.
		long togetherVolume = (t0 >= other.t0 ? t0 : other.t0) - (f0 <= other.f0 ? f0 : other.f0) + 1;
		togetherVolume *= (t1 >= other.t1 ? t1 : other.t1) - (f1 <= other.f1 ? f1 : other.f1) + 1;
		togetherVolume *= (t2 >= other.t2 ? t2 : other.t2) - (f2 <= other.f2 ? f2 : other.f2) + 1;
		togetherVolume *= (t3 >= other.t3 ? t3 : other.t3) - (f3 <= other.f3 ? f3 : other.f3) + 1;
		togetherVolume *= (t4 >= other.t4 ? t4 : other.t4) - (f4 <= other.f4 ? f4 : other.f4) + 1;
		togetherVolume *= (t5 >= other.t5 ? t5 : other.t5) - (f5 <= other.f5 ? f5 : other.f5) + 1;
		togetherVolume *= (t6 >= other.t6 ? t6 : other.t6) - (f6 <= other.f6 ? f6 : other.f6) + 1;
		togetherVolume *= (t7 >= other.t7 ? t7 : other.t7) - (f7 <= other.f7 ? f7 : other.f7) + 1;
		togetherVolume *= (t8 >= other.t8 ? t8 : other.t8) - (f8 <= other.f8 ? f8 : other.f8) + 1;
		togetherVolume *= (t9 >= other.t9 ? t9 : other.t9) - (f9 <= other.f9 ? f9 : other.f9) + 1;
		togetherVolume *= (t10 >= other.t10 ? t10 : other.t10) - (f10 <= other.f10 ? f10 : other.f10) + 1;
		togetherVolume *= (t11 >= other.t11 ? t11 : other.t11) - (f11 <= other.f11 ? f11 : other.f11) + 1;
		togetherVolume *= (t12 >= other.t12 ? t12 : other.t12) - (f12 <= other.f12 ? f12 : other.f12) + 1;
		togetherVolume *= (t13 >= other.t13 ? t13 : other.t13) - (f13 <= other.f13 ? f13 : other.f13) + 1;
		togetherVolume *= (t14 >= other.t14 ? t14 : other.t14) - (f14 <= other.f14 ? f14 : other.f14) + 1;
		togetherVolume *= (t15 >= other.t15 ? t15 : other.t15) - (f15 <= other.f15 ? f15 : other.f15) + 1;

		return togetherVolume - myVolume - otherVolume;
	}

	/**
	 * Grows this range in place to the smallest box that covers both ranges, axis by axis. other
	 * is left unchanged. Example: this spans 2..4 and other spans 0..3 on axis 1, so axis 1
	 * becomes 0..4. If other lies inside this range, no field changes.
	 */
	@Override
	public void accomodate(XRange o) {
		Range16 other = (Range16) o;
		this.f0 = (this.f0 <= other.f0 ? this.f0 : other.f0);
		this.t0 = (this.t0 >= other.t0 ? this.t0 : other.t0);
		this.f1 = (this.f1 <= other.f1 ? this.f1 : other.f1);
		this.t1 = (this.t1 >= other.t1 ? this.t1 : other.t1);
		this.f2 = (this.f2 <= other.f2 ? this.f2 : other.f2);
		this.t2 = (this.t2 >= other.t2 ? this.t2 : other.t2);
		this.f3 = (this.f3 <= other.f3 ? this.f3 : other.f3);
		this.t3 = (this.t3 >= other.t3 ? this.t3 : other.t3);
		this.f4 = (this.f4 <= other.f4 ? this.f4 : other.f4);
		this.t4 = (this.t4 >= other.t4 ? this.t4 : other.t4);
		this.f5 = (this.f5 <= other.f5 ? this.f5 : other.f5);
		this.t5 = (this.t5 >= other.t5 ? this.t5 : other.t5);
		this.f6 = (this.f6 <= other.f6 ? this.f6 : other.f6);
		this.t6 = (this.t6 >= other.t6 ? this.t6 : other.t6);
		this.f7 = (this.f7 <= other.f7 ? this.f7 : other.f7);
		this.t7 = (this.t7 >= other.t7 ? this.t7 : other.t7);
		this.f8 = (this.f8 <= other.f8 ? this.f8 : other.f8);
		this.t8 = (this.t8 >= other.t8 ? this.t8 : other.t8);
		this.f9 = (this.f9 <= other.f9 ? this.f9 : other.f9);
		this.t9 = (this.t9 >= other.t9 ? this.t9 : other.t9);
		this.f10 = (this.f10 <= other.f10 ? this.f10 : other.f10);
		this.t10 = (this.t10 >= other.t10 ? this.t10 : other.t10);
		this.f11 = (this.f11 <= other.f11 ? this.f11 : other.f11);
		this.t11 = (this.t11 >= other.t11 ? this.t11 : other.t11);
		this.f12 = (this.f12 <= other.f12 ? this.f12 : other.f12);
		this.t12 = (this.t12 >= other.t12 ? this.t12 : other.t12);
		this.f13 = (this.f13 <= other.f13 ? this.f13 : other.f13);
		this.t13 = (this.t13 >= other.t13 ? this.t13 : other.t13);
		this.f14 = (this.f14 <= other.f14 ? this.f14 : other.f14);
		this.t14 = (this.t14 >= other.t14 ? this.t14 : other.t14);
		this.f15 = (this.f15 <= other.f15 ? this.f15 : other.f15);
		this.t15 = (this.t15 >= other.t15 ? this.t15 : other.t15);
	}

	/**
	 * Writes the lower corner and then the upper corner, with axis 15 first and axis 0 last in
	 * each. The form is "<f15, ..., f0> -> <t15, ..., t0>", so the rightmost number in each group
	 * is axis 0.
	 */
	@Override
	public String toString() {
		StringBuilder result = new StringBuilder("<");
		result.append(this.f15);
		result.append(", ");
		result.append(this.f14);
		result.append(", ");
		result.append(this.f13);
		result.append(", ");
		result.append(this.f12);
		result.append(", ");
		result.append(this.f11);
		result.append(", ");
		result.append(this.f10);
		result.append(", ");
		result.append(this.f9);
		result.append(", ");
		result.append(this.f8);
		result.append(", ");
		result.append(this.f7);
		result.append(", ");
		result.append(this.f6);
		result.append(", ");
		result.append(this.f5);
		result.append(", ");
		result.append(this.f4);
		result.append(", ");
		result.append(this.f3);
		result.append(", ");
		result.append(this.f2);
		result.append(", ");
		result.append(this.f1);
		result.append(", ");
		result.append(this.f0);
		result.append("> -> <");
		result.append(this.t15);
		result.append(", ");
		result.append(this.t14);
		result.append(", ");
		result.append(this.t13);
		result.append(", ");
		result.append(this.t12);
		result.append(", ");
		result.append(this.t11);
		result.append(", ");
		result.append(this.t10);
		result.append(", ");
		result.append(this.t9);
		result.append(", ");
		result.append(this.t8);
		result.append(", ");
		result.append(this.t7);
		result.append(", ");
		result.append(this.t6);
		result.append(", ");
		result.append(this.t5);
		result.append(", ");
		result.append(this.t4);
		result.append(", ");
		result.append(this.t3);
		result.append(", ");
		result.append(this.t2);
		result.append(", ");
		result.append(this.t1);
		result.append(", ");
		result.append(this.t0);
		result.append(">");
		return result.toString();
	}

	/**
	 * Tests the value against the inclusive bounds of a single axis and ignores all other axes.
	 * With f2 = 3 and t2 = 7, the values 3 and 7 are inside and 8 is not. An axis outside 0 to 15
	 * throws instead of returning false.
	 */
	@Override
	public boolean contains(int value, int axis) {
		switch (axis) {
		case 0:
			if (!(this.f0 <= value && this.t0 >= value))
				return false;
			return true;
		case 1:
			if (!(this.f1 <= value && this.t1 >= value))
				return false;
			return true;
		case 2:
			if (!(this.f2 <= value && this.t2 >= value))
				return false;
			return true;
		case 3:
			if (!(this.f3 <= value && this.t3 >= value))
				return false;
			return true;
		case 4:
			if (!(this.f4 <= value && this.t4 >= value))
				return false;
			return true;
		case 5:
			if (!(this.f5 <= value && this.t5 >= value))
				return false;
			return true;
		case 6:
			if (!(this.f6 <= value && this.t6 >= value))
				return false;
			return true;
		case 7:
			if (!(this.f7 <= value && this.t7 >= value))
				return false;
			return true;
		case 8:
			if (!(this.f8 <= value && this.t8 >= value))
				return false;
			return true;
		case 9:
			if (!(this.f9 <= value && this.t9 >= value))
				return false;
			return true;
		case 10:
			if (!(this.f10 <= value && this.t10 >= value))
				return false;
			return true;
		case 11:
			if (!(this.f11 <= value && this.t11 >= value))
				return false;
			return true;
		case 12:
			if (!(this.f12 <= value && this.t12 >= value))
				return false;
			return true;
		case 13:
			if (!(this.f13 <= value && this.t13 >= value))
				return false;
			return true;
		case 14:
			if (!(this.f14 <= value && this.t14 >= value))
				return false;
			return true;
		case 15:
			if (!(this.f15 <= value && this.t15 >= value))
				return false;
			return true;

		default:
			throw new InvalidIndexException(axis, 15);
		}
	}

	/**
	 * Clamps the value into the inclusive bounds of the axis. With f = 2 and t = 8, the value -1
	 * becomes 2, 10 becomes 8 and 5 is returned unchanged. The lower bound is tested first, so on
	 * an inverted axis any value below f yields f.
	 */
	@Override
	public int boundValueOnAxis(int value, int axis) {
		switch (axis) {
		case 0:
			return this.f0 > value ? this.f0 : (this.t0 < value ? this.t0 : value);
		case 1:
			return this.f1 > value ? this.f1 : (this.t1 < value ? this.t1 : value);
		case 2:
			return this.f2 > value ? this.f2 : (this.t2 < value ? this.t2 : value);
		case 3:
			return this.f3 > value ? this.f3 : (this.t3 < value ? this.t3 : value);
		case 4:
			return this.f4 > value ? this.f4 : (this.t4 < value ? this.t4 : value);
		case 5:
			return this.f5 > value ? this.f5 : (this.t5 < value ? this.t5 : value);
		case 6:
			return this.f6 > value ? this.f6 : (this.t6 < value ? this.t6 : value);
		case 7:
			return this.f7 > value ? this.f7 : (this.t7 < value ? this.t7 : value);
		case 8:
			return this.f8 > value ? this.f8 : (this.t8 < value ? this.t8 : value);
		case 9:
			return this.f9 > value ? this.f9 : (this.t9 < value ? this.t9 : value);
		case 10:
			return this.f10 > value ? this.f10 : (this.t10 < value ? this.t10 : value);
		case 11:
			return this.f11 > value ? this.f11 : (this.t11 < value ? this.t11 : value);
		case 12:
			return this.f12 > value ? this.f12 : (this.t12 < value ? this.t12 : value);
		case 13:
			return this.f13 > value ? this.f13 : (this.t13 < value ? this.t13 : value);
		case 14:
			return this.f14 > value ? this.f14 : (this.t14 < value ? this.t14 : value);
		case 15:
			return this.f15 > value ? this.f15 : (this.t15 < value ? this.t15 : value);

		default:
			throw new InvalidIndexException(axis, 15);
		}
	}

	/**
	 * A coordinate whose arity is not 16 is simply not contained; no exception is thrown. A null
	 * coordinate throws NullPointerException at the arity call. For a 16-axis coordinate, each
	 * axis must lie within the inclusive bounds, and the check stops at the first axis that fails.
	 * Each axis value is read twice from the coordinate, once per bound.
	 */
	@Override
	public boolean contains(ILocated coordinate) {
		if (coordinate.getArity() != 16)
			return false;
		if (!(this.f0 <= coordinate.getDimensionValue(0)
				&& this.t0 >= coordinate.getDimensionValue(0)))
			return false;
		if (!(this.f1 <= coordinate.getDimensionValue(1)
				&& this.t1 >= coordinate.getDimensionValue(1)))
			return false;
		if (!(this.f2 <= coordinate.getDimensionValue(2)
				&& this.t2 >= coordinate.getDimensionValue(2)))
			return false;
		if (!(this.f3 <= coordinate.getDimensionValue(3)
				&& this.t3 >= coordinate.getDimensionValue(3)))
			return false;
		if (!(this.f4 <= coordinate.getDimensionValue(4)
				&& this.t4 >= coordinate.getDimensionValue(4)))
			return false;
		if (!(this.f5 <= coordinate.getDimensionValue(5)
				&& this.t5 >= coordinate.getDimensionValue(5)))
			return false;
		if (!(this.f6 <= coordinate.getDimensionValue(6)
				&& this.t6 >= coordinate.getDimensionValue(6)))
			return false;
		if (!(this.f7 <= coordinate.getDimensionValue(7)
				&& this.t7 >= coordinate.getDimensionValue(7)))
			return false;
		if (!(this.f8 <= coordinate.getDimensionValue(8)
				&& this.t8 >= coordinate.getDimensionValue(8)))
			return false;
		if (!(this.f9 <= coordinate.getDimensionValue(9)
				&& this.t9 >= coordinate.getDimensionValue(9)))
			return false;
		if (!(this.f10 <= coordinate.getDimensionValue(10)
				&& this.t10 >= coordinate.getDimensionValue(10)))
			return false;
		if (!(this.f11 <= coordinate.getDimensionValue(11)
				&& this.t11 >= coordinate.getDimensionValue(11)))
			return false;
		if (!(this.f12 <= coordinate.getDimensionValue(12)
				&& this.t12 >= coordinate.getDimensionValue(12)))
			return false;
		if (!(this.f13 <= coordinate.getDimensionValue(13)
				&& this.t13 >= coordinate.getDimensionValue(13)))
			return false;
		if (!(this.f14 <= coordinate.getDimensionValue(14)
				&& this.t14 >= coordinate.getDimensionValue(14)))
			return false;
		if (!(this.f15 <= coordinate.getDimensionValue(15)
				&& this.t15 >= coordinate.getDimensionValue(15)))
			return false;

		return true;
	}
}
