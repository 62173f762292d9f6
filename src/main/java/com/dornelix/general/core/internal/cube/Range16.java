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
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.internal.region.CoordinateImpl;
import java.util.Collection;
import java.util.List;
import com.dornelix.general.core.api.collection.SubxIterator;
import com.dornelix.general.core.api.region.XIndexMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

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


/*
 * Implementation of coordinate range for 16-dimensional coordinate space.
 *
 * <P>Field fN holds the lower bound and field tN the upper bound
 * (both inclusive) of dimension N.</P>
 */

/*
 * Represents an axis-aligned box of integer cells in sixteen dimensions as 32 int bounds, and
 * supports membership tests and box subtraction on it. contains and containsWhereSpecified read
 * the coords array of a CoordinateImpl and check the dimensions in order, returning false at the
 * first one that fails. copy overwrites every bound from another Range16. subtract cuts this box
 * into disjoint boxes that together cover the part lying outside another Range16. The argument
 * must be a CoordinateImpl for the membership tests and a Range16 for copy and subtract; any other
 * type fails with ClassCastException at the cast.
 */

    //
    //  XRange implementation.
    //

    /**
     * Return true if the coordinate is contained within this range.
     *
     * @param coord   Coordinate to test.
     */
    @Override
    public boolean contains(XCoordinate coord) {
        // The cast throws ClassCastException for any other XCoordinate implementation, and a null
        // coord fails on the getArity call that follows.
        CoordinateImpl coordinate = (CoordinateImpl)coord;
        // A coordinate whose arity is not 16 is never contained, and this check comes before any
        // coords index is read.
        if (coordinate.getArity() != 16) { return false; }
        // Each dimension is tested against an inclusive interval. With f0 = 2 and t0 = 5, the
        // values 2 and 5 pass, while 1 and 6 return false at once without looking at later
        // dimensions.
        if (!(f0 <= coordinate.coords[0]
              && t0 >= coordinate.coords[0])) { return false; }
        if (!(f1 <= coordinate.coords[1]
              && t1 >= coordinate.coords[1])) { return false; }
        if (!(f2 <= coordinate.coords[2]
              && t2 >= coordinate.coords[2])) { return false; }
        if (!(f3 <= coordinate.coords[3]
              && t3 >= coordinate.coords[3])) { return false; }
        if (!(f4 <= coordinate.coords[4]
              && t4 >= coordinate.coords[4])) { return false; }
        if (!(f5 <= coordinate.coords[5]
              && t5 >= coordinate.coords[5])) { return false; }
        if (!(f6 <= coordinate.coords[6]
              && t6 >= coordinate.coords[6])) { return false; }
        if (!(f7 <= coordinate.coords[7]
              && t7 >= coordinate.coords[7])) { return false; }
        if (!(f8 <= coordinate.coords[8]
              && t8 >= coordinate.coords[8])) { return false; }
        if (!(f9 <= coordinate.coords[9]
              && t9 >= coordinate.coords[9])) { return false; }
        if (!(f10 <= coordinate.coords[10]
              && t10 >= coordinate.coords[10])) { return false; }
        if (!(f11 <= coordinate.coords[11]
              && t11 >= coordinate.coords[11])) { return false; }
        if (!(f12 <= coordinate.coords[12]
              && t12 >= coordinate.coords[12])) { return false; }
        if (!(f13 <= coordinate.coords[13]
              && t13 >= coordinate.coords[13])) { return false; }
        if (!(f14 <= coordinate.coords[14]
              && t14 >= coordinate.coords[14])) { return false; }
        if (!(f15 <= coordinate.coords[15]
              && t15 >= coordinate.coords[15])) { return false; }
        // Reached only when all sixteen values lie inside their bounds.
        return true;
    }

    /**
     * Return true if other coordinate is contained within this range (in
     * those dimensions where the other coordinate is specified).
     *
     * @param coord   Coordinate to test.
     */
    @Override
    public boolean containsWhereSpecified(XCoordinate coord) {
        // Same cast as in contains, so the same ClassCastException and null behaviour apply.
        CoordinateImpl coordinate = (CoordinateImpl)coord;
        // The arity test is strict, unlike the per-dimension wildcards below: a coordinate of any
        // other arity fails even if all its values are unspecified.
        if (coordinate.getArity() != 16) { return false; }
        // A dimension passes outright when either bound of this range, or the coordinate's value,
        // is Integer.MIN_VALUE; otherwise the inclusive test from contains applies. With f0 = 2
        // and t0 = 5, a value of Integer.MIN_VALUE passes. With f0 = Integer.MIN_VALUE and t0 = 5,
        // a value of 100 also passes, even though it exceeds t0.
        if (
          !(f0 == Integer.MIN_VALUE
            || t0 == Integer.MIN_VALUE
            || coordinate.coords[0] == Integer.MIN_VALUE
            || (f0 <= coordinate.coords[0]
              && t0 >= coordinate.coords[0]))) return false;
        // The same rule repeats for every dimension, so a range whose bounds are all
        // Integer.MIN_VALUE accepts every coordinate of arity 16.
        if (
          !(f1 == Integer.MIN_VALUE
            || t1 == Integer.MIN_VALUE
            || coordinate.coords[1] == Integer.MIN_VALUE
            || (f1 <= coordinate.coords[1]
              && t1 >= coordinate.coords[1]))) return false;
        if (
          !(f2 == Integer.MIN_VALUE
            || t2 == Integer.MIN_VALUE
            || coordinate.coords[2] == Integer.MIN_VALUE
            || (f2 <= coordinate.coords[2]
              && t2 >= coordinate.coords[2]))) return false;
        if (
          !(f3 == Integer.MIN_VALUE
            || t3 == Integer.MIN_VALUE
            || coordinate.coords[3] == Integer.MIN_VALUE
            || (f3 <= coordinate.coords[3]
              && t3 >= coordinate.coords[3]))) return false;
        if (
          !(f4 == Integer.MIN_VALUE
            || t4 == Integer.MIN_VALUE
            || coordinate.coords[4] == Integer.MIN_VALUE
            || (f4 <= coordinate.coords[4]
              && t4 >= coordinate.coords[4]))) return false;
        if (
          !(f5 == Integer.MIN_VALUE
            || t5 == Integer.MIN_VALUE
            || coordinate.coords[5] == Integer.MIN_VALUE
            || (f5 <= coordinate.coords[5]
              && t5 >= coordinate.coords[5]))) return false;
        if (
          !(f6 == Integer.MIN_VALUE
            || t6 == Integer.MIN_VALUE
            || coordinate.coords[6] == Integer.MIN_VALUE
            || (f6 <= coordinate.coords[6]
              && t6 >= coordinate.coords[6]))) return false;
        if (
          !(f7 == Integer.MIN_VALUE
            || t7 == Integer.MIN_VALUE
            || coordinate.coords[7] == Integer.MIN_VALUE
            || (f7 <= coordinate.coords[7]
              && t7 >= coordinate.coords[7]))) return false;
        // The wildcard is applied per dimension, so the specified values are still checked
        // strictly. With f8 = 0 and t8 = 3, a value of 7 returns false however many other
        // dimensions are unspecified.
        if (
          !(f8 == Integer.MIN_VALUE
            || t8 == Integer.MIN_VALUE
            || coordinate.coords[8] == Integer.MIN_VALUE
            || (f8 <= coordinate.coords[8]
              && t8 >= coordinate.coords[8]))) return false;
        if (
          !(f9 == Integer.MIN_VALUE
            || t9 == Integer.MIN_VALUE
            || coordinate.coords[9] == Integer.MIN_VALUE
            || (f9 <= coordinate.coords[9]
              && t9 >= coordinate.coords[9]))) return false;
        if (
          !(f10 == Integer.MIN_VALUE
            || t10 == Integer.MIN_VALUE
            || coordinate.coords[10] == Integer.MIN_VALUE
            || (f10 <= coordinate.coords[10]
              && t10 >= coordinate.coords[10]))) return false;
        if (
          !(f11 == Integer.MIN_VALUE
            || t11 == Integer.MIN_VALUE
            || coordinate.coords[11] == Integer.MIN_VALUE
            || (f11 <= coordinate.coords[11]
              && t11 >= coordinate.coords[11]))) return false;
        if (
          !(f12 == Integer.MIN_VALUE
            || t12 == Integer.MIN_VALUE
            || coordinate.coords[12] == Integer.MIN_VALUE
            || (f12 <= coordinate.coords[12]
              && t12 >= coordinate.coords[12]))) return false;
        if (
          !(f13 == Integer.MIN_VALUE
            || t13 == Integer.MIN_VALUE
            || coordinate.coords[13] == Integer.MIN_VALUE
            || (f13 <= coordinate.coords[13]
              && t13 >= coordinate.coords[13]))) return false;
        if (
          !(f14 == Integer.MIN_VALUE
            || t14 == Integer.MIN_VALUE
            || coordinate.coords[14] == Integer.MIN_VALUE
            || (f14 <= coordinate.coords[14]
              && t14 >= coordinate.coords[14]))) return false;
        // The last dimension uses the same wildcard rule. The sixteen blocks are written out
        // separately rather than looped, so any change to the rule must be made in each of them.
        if (
          !(f15 == Integer.MIN_VALUE
            || t15 == Integer.MIN_VALUE
            || coordinate.coords[15] == Integer.MIN_VALUE
            || (f15 <= coordinate.coords[15]
              && t15 >= coordinate.coords[15]))) return false;
        // True means no specified dimension contradicts this range; it does not imply that
        // contains would also return true.
        return true;
    }

    /**
     * Copy other range into this range.
     *
     * @param o  Range to copy.
     */
    @Override
    public void copy(XRange o) {
        // Throws ClassCastException unless o is a Range16. All 32 bounds are assigned, so nothing
        // of this range's previous state survives.
        Range16 other = (Range16)o;
        // Each bound is read from other and written here one at a time, so passing this range
        // itself as o leaves it unchanged.
        f0 = other.f0;
        t0 = other.t0;
        f1 = other.f1;
        t1 = other.t1;
        f2 = other.f2;
        t2 = other.t2;
        f3 = other.f3;
        t3 = other.t3;
        f4 = other.f4;
        t4 = other.t4;
        f5 = other.f5;
        t5 = other.t5;
        f6 = other.f6;
        t6 = other.t6;
        f7 = other.f7;
        t7 = other.t7;
        f8 = other.f8;
        t8 = other.t8;
        f9 = other.f9;
        t9 = other.t9;
        f10 = other.f10;
        t10 = other.t10;
        f11 = other.f11;
        t11 = other.t11;
        f12 = other.f12;
        t12 = other.t12;
        f13 = other.f13;
        t13 = other.t13;
        f14 = other.f14;
        t14 = other.t14;
        f15 = other.f15;
        t15 = other.t15;
    }

    /**
     * Return a range(s)for this range minus other.
     *
     * @param o  The other range.
     */
    @Override
    public List<XRange>subtract(XRange o) {
                // Builds a new list and fills it through the two-argument form, so the list holds
                // the pieces in the order that method adds them.
                List<XRange> list = CollectionUtilities.createArrayList();
            subtract(o, list);
            // When the ranges do not overlap, the list holds this very range rather than a copy.
            return list;
    }

    /**
     * Return a range(s)for this range minus other.
     * Slices and results are added into target.
     *
     * @param o  The other range.
     * @param target  Collection of resultant ranges.
     */
    @Override
    public void subtract(XRange o, Collection<? super XRange> target) {
            //
            //  Trivial case.
            //

            if (!overlaps(o)) {
                // When overlaps reports no shared cells, the whole of this range is the
                // difference. The instance itself is added, so later changes to this range show
                // through the caller's collection.
                target.add(this);
                // Returning here skips the Range16 cast below.
                return;
            }

            // From here on, each narrowing step sets slice's bounds to other's. This leaves a
            // non-empty slice only because other has already been found to overlap this range.
            Range16 other = (Range16)o;
            // slice starts as a copy of this range and shrinks, one dimension at a time, toward
            // the intersection with other. Every piece is cloned from slice as it stands at that
            // moment, so it carries the already-narrowed bounds of earlier dimensions. The final
            // slice, which is the intersection itself, is never added to target.
            Range16 slice = clone();

            //
            //  There are 3 cases for each dimension.
            //

            //
            //  Case 1. A chunk of 'this' lies below 'other' (or above).
            //          The remaining range becomes truncated in dimension,
            //          but other dimensions are unchanged.
            //          Emit the first chunk and re-adjust the slice.
            //  Case 2. A chunk of 'this' lies below 'other' and above 'other'.
            //         Need to emit two new chunks.
            //         Change the slice to match 'other' in that dimension.
            //  Case 3. 'this' is wholly contained in 'other' along this
            //          dimension. No chunks are emitted and the slice
            //          is left unchanged.
            //

            if ((other.f0 > f0 ||  other.t0 < t0)) {
                // Case 2 applies when this range sticks out of other on both sides. With f0 = 0,
                // t0 = 9 and other at [3, 5], the pieces [0, 2] and [6, 9] are added with slice's
                // other dimensions, and slice becomes [3, 5].
                if ((other.f0 > f0 &&  other.t0 < t0)) {  // Case 2.
                    Range16 temp = slice.clone();
                    // other.f0 - 1 cannot underflow here, because other.f0 > f0 >=
                    // Integer.MIN_VALUE.
                    temp.t0 = other.f0 - 1;
                    target.add(temp);
                    // A fresh clone is needed; changing temp again would alter the piece already
                    // handed to target.
                    temp = slice.clone();
                    // other.t0 + 1 cannot overflow, because other.t0 < t0.
                    temp.f0 = other.t0 + 1;
                    target.add(temp);
                    // slice is narrowed only after both clones are made. Narrowed first, the
                    // clones would take other's bounds and the low piece would become empty,
                    // ending at other.f0 - 1 below its own start.
                    slice.f0 = other.f0;
                    slice.t0 = other.t0;
                } else {                                                  // Case 1.
                    // Case 1 is split by side. other.f0 <= f0 means other covers the low end, so
                    // this range sticks out only above. For example, f0 = 0, t0 = 9 and other at
                    // [-5, 4] adds [5, 9] and leaves slice at [0, 4].
                    if (other.f0 <= f0) {
                        Range16 temp = slice.clone();
                        // The outer test forces other.t0 < t0 in this branch, so the + 1 cannot
                        // overflow and the piece is non-empty in dimension 0.
                        temp.f0 = other.t0 + 1;
                        target.add(temp);
                        slice.t0 = other.t0;
                    } else {
                        // Here other.f0 > f0 and other.t0 >= t0, so only the low part sticks out.
                        // With f0 = 0, t0 = 9 and other at [6, 20], this adds [0, 5] and leaves
                        // slice at [6, 9].
                        Range16 temp = slice.clone();
                        temp.t0 = other.f0 - 1;
                        target.add(temp);
                        slice.f0 = other.f0;
                    }
                }
            }
            // Dimension 1 repeats the same steps on the slice left by dimension 0. If other spans
            // f1 through t1, the whole block is skipped (Case 3) and slice keeps f1 and t1.
            if ((other.f1 > f1 ||  other.t1 < t1)) {
                if ((other.f1 > f1 &&  other.t1 < t1)) {  // Case 2.
                    // Two-dimensional example: this range is [0, 9] x [0, 9] and other is [3, 5] x
                    // [3, 5]. Dimension 0 added [0, 2] x [0, 9] and [6, 9] x [0, 9]. Here the
                    // clones are [3, 5] x [0, 2] and [3, 5] x [6, 9], so the four pieces tile the
                    // box minus its centre without overlap.
                    Range16 temp = slice.clone();
                    temp.t1 = other.f1 - 1;
                    target.add(temp);
                    temp = slice.clone();
                    temp.f1 = other.t1 + 1;
                    target.add(temp);
                    slice.f1 = other.f1;
                    slice.t1 = other.t1;
                } else {                                                  // Case 1.
                    if (other.f1 <= f1) {
                        Range16 temp = slice.clone();
                        temp.f1 = other.t1 + 1;
                        target.add(temp);
                        slice.t1 = other.t1;
                    } else {
                        Range16 temp = slice.clone();
                        temp.t1 = other.f1 - 1;
                        target.add(temp);
                        slice.f1 = other.f1;
                    }
                }
            }
            // Each dimension adds at most two pieces, so one call adds at most 32 entries to
            // target, and fewer when other covers this range's extent in some dimensions.
            if ((other.f2 > f2 ||  other.t2 < t2)) {
                if ((other.f2 > f2 &&  other.t2 < t2)) {  // Case 2.
                    Range16 temp = slice.clone();
                    temp.t2 = other.f2 - 1;
                    target.add(temp);
                    temp = slice.clone();
                    temp.f2 = other.t2 + 1;
                    target.add(temp);
                    slice.f2 = other.f2;
                    slice.t2 = other.t2;
                } else {                                                  // Case 1.
                    if (other.f2 <= f2) {
                        Range16 temp = slice.clone();
                        temp.f2 = other.t2 + 1;
                        target.add(temp);
                        slice.t2 = other.t2;
                    } else {
                        Range16 temp = slice.clone();
                        temp.t2 = other.f2 - 1;
                        target.add(temp);
                        slice.f2 = other.f2;
                    }
                }
            }
            // Pieces are added as soon as they are cut, so target receives them in dimension
            // order, with the low piece before the high piece within a dimension.
            if ((other.f3 > f3 ||  other.t3 < t3)) {
                if ((other.f3 > f3 &&  other.t3 < t3)) {  // Case 2.
                    Range16 temp = slice.clone();
                    temp.t3 = other.f3 - 1;
                    target.add(temp);
                    temp = slice.clone();
                    temp.f3 = other.t3 + 1;
                    target.add(temp);
                    slice.f3 = other.f3;
                    slice.t3 = other.t3;
                } else {                                                  // Case 1.
                    if (other.f3 <= f3) {
                        Range16 temp = slice.clone();
                        temp.f3 = other.t3 + 1;
                        target.add(temp);
                        slice.t3 = other.t3;
                    } else {
                        Range16 temp = slice.clone();
                        temp.t3 = other.f3 - 1;
                        target.add(temp);
                        slice.f3 = other.f3;
                    }
                }
            }
            // The case is chosen from this range's own f4 and t4, not slice's. The two agree
            // because slice has not yet been changed in this dimension.
            if ((other.f4 > f4 ||  other.t4 < t4)) {
                if ((other.f4 > f4 &&  other.t4 < t4)) {  // Case 2.
                    Range16 temp = slice.clone();
                    temp.t4 = other.f4 - 1;
                    target.add(temp);
                    temp = slice.clone();
                    temp.f4 = other.t4 + 1;
                    target.add(temp);
                    slice.f4 = other.f4;
                    slice.t4 = other.t4;
                } else {                                                  // Case 1.
                    if (other.f4 <= f4) {
                        Range16 temp = slice.clone();
                        temp.f4 = other.t4 + 1;
                        target.add(temp);
                        slice.t4 = other.t4;
                    } else {
                        Range16 temp = slice.clone();
                        temp.t4 = other.f4 - 1;
                        target.add(temp);
                        slice.f4 = other.f4;
                    }
                }
            }
            // When other.f5 equals f5 and other.t5 equals t5, both tests fail and no piece is
            // produced, since equal bounds leave nothing outside other.
            if ((other.f5 > f5 ||  other.t5 < t5)) {
                if ((other.f5 > f5 &&  other.t5 < t5)) {  // Case 2.
                    Range16 temp = slice.clone();
                    temp.t5 = other.f5 - 1;
                    target.add(temp);
                    temp = slice.clone();
                    temp.f5 = other.t5 + 1;
                    target.add(temp);
                    slice.f5 = other.f5;
                    slice.t5 = other.t5;
                } else {                                                  // Case 1.
                    if (other.f5 <= f5) {
                        Range16 temp = slice.clone();
                        temp.f5 = other.t5 + 1;
                        target.add(temp);
                        slice.t5 = other.t5;
                    } else {
                        Range16 temp = slice.clone();
                        temp.t5 = other.f5 - 1;
                        target.add(temp);
                        slice.f5 = other.f5;
                    }
                }
            }
            if ((other.f6 > f6 ||  other.t6 < t6)) {
                if ((other.f6 > f6 &&  other.t6 < t6)) {  // Case 2.
                    Range16 temp = slice.clone();
                    temp.t6 = other.f6 - 1;
                    target.add(temp);
                    temp = slice.clone();
                    temp.f6 = other.t6 + 1;
                    target.add(temp);
                    slice.f6 = other.f6;
                    slice.t6 = other.t6;
                } else {                                                  // Case 1.
                    if (other.f6 <= f6) {
                        Range16 temp = slice.clone();
                        temp.f6 = other.t6 + 1;
                        target.add(temp);
                        slice.t6 = other.t6;
                    } else {
                        Range16 temp = slice.clone();
                        temp.t6 = other.f6 - 1;
                        target.add(temp);
                        slice.f6 = other.f6;
                    }
                }
            }
            if ((other.f7 > f7 ||  other.t7 < t7)) {
                if ((other.f7 > f7 &&  other.t7 < t7)) {  // Case 2.
                    Range16 temp = slice.clone();
                    temp.t7 = other.f7 - 1;
                    target.add(temp);
                    temp = slice.clone();
                    temp.f7 = other.t7 + 1;
                    target.add(temp);
                    slice.f7 = other.f7;
                    slice.t7 = other.t7;
                } else {                                                  // Case 1.
                    if (other.f7 <= f7) {
                        Range16 temp = slice.clone();
                        temp.f7 = other.t7 + 1;
                        target.add(temp);
                        slice.t7 = other.t7;
                    } else {
                        Range16 temp = slice.clone();
                        temp.t7 = other.f7 - 1;
                        target.add(temp);
                        slice.f7 = other.f7;
                    }
                }
            }
            // target is only added to, never read or cleared, so a collection passed in with
            // existing elements keeps them.
            if ((other.f8 > f8 ||  other.t8 < t8)) {
                if ((other.f8 > f8 &&  other.t8 < t8)) {  // Case 2.
                    Range16 temp = slice.clone();
                    temp.t8 = other.f8 - 1;
                    target.add(temp);
                    temp = slice.clone();
                    temp.f8 = other.t8 + 1;
                    target.add(temp);
                    slice.f8 = other.f8;
                    slice.t8 = other.t8;
                } else {                                                  // Case 1.
                    if (other.f8 <= f8) {
                        Range16 temp = slice.clone();
                        temp.f8 = other.t8 + 1;
                        target.add(temp);
                        slice.t8 = other.t8;
                    } else {
                        Range16 temp = slice.clone();
                        temp.t8 = other.f8 - 1;
                        target.add(temp);
                        slice.f8 = other.f8;
                    }
                }
            }
            // The pieces from one call never share a cell. Two pieces from the same dimension lie
            // on opposite sides of other there. A piece from a later dimension lies inside other's
            // bounds in every earlier dimension, where the earlier pieces lie outside.
            if ((other.f9 > f9 ||  other.t9 < t9)) {
                if ((other.f9 > f9 &&  other.t9 < t9)) {  // Case 2.
                    Range16 temp = slice.clone();
                    temp.t9 = other.f9 - 1;
                    target.add(temp);
                    temp = slice.clone();
                    temp.f9 = other.t9 + 1;
                    target.add(temp);
                    slice.f9 = other.f9;
                    slice.t9 = other.t9;
                } else {                                                  // Case 1.
                    if (other.f9 <= f9) {
                        Range16 temp = slice.clone();
                        temp.f9 = other.t9 + 1;
                        target.add(temp);
                        slice.t9 = other.t9;
                    } else {
                        Range16 temp = slice.clone();
                        temp.t9 = other.f9 - 1;
                        target.add(temp);
                        slice.f9 = other.f9;
                    }
                }
            }
            // Integer.MIN_VALUE bounds get no special treatment here, unlike in
            // containsWhereSpecified; they are compared and offset like any other value.
            if ((other.f10 > f10 ||  other.t10 < t10)) {
                if ((other.f10 > f10 &&  other.t10 < t10)) {  // Case 2.
                    Range16 temp = slice.clone();
                    temp.t10 = other.f10 - 1;
                    target.add(temp);
                    temp = slice.clone();
                    temp.f10 = other.t10 + 1;
                    target.add(temp);
                    slice.f10 = other.f10;
                    slice.t10 = other.t10;
                } else {                                                  // Case 1.
                    if (other.f10 <= f10) {
                        Range16 temp = slice.clone();
                        temp.f10 = other.t10 + 1;
                        target.add(temp);
                        slice.t10 = other.t10;
                    } else {
                        Range16 temp = slice.clone();
                        temp.t10 = other.f10 - 1;
                        target.add(temp);
                        slice.f10 = other.f10;
                    }
                }
            }
            // Case 2 replaces both of slice's bounds, while each Case 1 branch replaces only one.
            // The bound left alone is this range's own and already lies inside other's interval.
            if ((other.f11 > f11 ||  other.t11 < t11)) {
                if ((other.f11 > f11 &&  other.t11 < t11)) {  // Case 2.
                    Range16 temp = slice.clone();
                    temp.t11 = other.f11 - 1;
                    target.add(temp);
                    temp = slice.clone();
                    temp.f11 = other.t11 + 1;
                    target.add(temp);
                    slice.f11 = other.f11;
                    slice.t11 = other.t11;
                } else {                                                  // Case 1.
                    if (other.f11 <= f11) {
                        Range16 temp = slice.clone();
                        temp.f11 = other.t11 + 1;
                        target.add(temp);
                        slice.t11 = other.t11;
                    } else {
                        Range16 temp = slice.clone();
                        temp.t11 = other.f11 - 1;
                        target.add(temp);
                        slice.f11 = other.f11;
                    }
                }
            }
            // The cut points other.f12 - 1 and other.t12 + 1 keep the inclusive convention. The
            // low piece ends just before other begins and the high piece starts just after other
            // ends, so no cell is lost or counted twice at the boundary.
            if ((other.f12 > f12 ||  other.t12 < t12)) {
                if ((other.f12 > f12 &&  other.t12 < t12)) {  // Case 2.
                    Range16 temp = slice.clone();
                    temp.t12 = other.f12 - 1;
                    target.add(temp);
                    temp = slice.clone();
                    temp.f12 = other.t12 + 1;
                    target.add(temp);
                    slice.f12 = other.f12;
                    slice.t12 = other.t12;
                } else {                                                  // Case 1.
                    if (other.f12 <= f12) {
                        Range16 temp = slice.clone();
                        temp.f12 = other.t12 + 1;
                        target.add(temp);
                        slice.t12 = other.t12;
                    } else {
                        Range16 temp = slice.clone();
                        temp.t12 = other.f12 - 1;
                        target.add(temp);
                        slice.f12 = other.f12;
                    }
                }
            }
            if ((other.f13 > f13 ||  other.t13 < t13)) {
                if ((other.f13 > f13 &&  other.t13 < t13)) {  // Case 2.
                    Range16 temp = slice.clone();
                    temp.t13 = other.f13 - 1;
                    target.add(temp);
                    temp = slice.clone();
                    temp.f13 = other.t13 + 1;
                    target.add(temp);
                    slice.f13 = other.f13;
                    slice.t13 = other.t13;
                } else {                                                  // Case 1.
                    if (other.f13 <= f13) {
                        Range16 temp = slice.clone();
                        temp.f13 = other.t13 + 1;
                        target.add(temp);
                        slice.t13 = other.t13;
                    } else {
                        Range16 temp = slice.clone();
                        temp.t13 = other.f13 - 1;
                        target.add(temp);
                        slice.f13 = other.f13;
                    }
                }
            }
            // No piece is checked for emptiness before being added. The cut points lie strictly
            // between this range's bound and other's, so each piece holds at least one value in
            // the dimension being cut.
            if ((other.f14 > f14 ||  other.t14 < t14)) {
                if ((other.f14 > f14 &&  other.t14 < t14)) {  // Case 2.
                    Range16 temp = slice.clone();
                    temp.t14 = other.f14 - 1;
                    target.add(temp);
                    temp = slice.clone();
                    temp.f14 = other.t14 + 1;
                    target.add(temp);
                    slice.f14 = other.f14;
                    slice.t14 = other.t14;
                } else {                                                  // Case 1.
                    if (other.f14 <= f14) {
                        Range16 temp = slice.clone();
                        temp.f14 = other.t14 + 1;
                        target.add(temp);
                        slice.t14 = other.t14;
                    } else {
                        Range16 temp = slice.clone();
                        temp.t14 = other.f14 - 1;
                        target.add(temp);
                        slice.f14 = other.f14;
                    }
                }
            }
            // The last dimension completes the decomposition. After it, slice equals the
            // intersection of the two ranges and is dropped, so the union of everything added to
            // target is exactly this range minus other.
            if ((other.f15 > f15 ||  other.t15 < t15)) {
                if ((other.f15 > f15 &&  other.t15 < t15)) {  // Case 2.
                    Range16 temp = slice.clone();
                    temp.t15 = other.f15 - 1;
                    target.add(temp);
                    temp = slice.clone();
                    temp.f15 = other.t15 + 1;
                    target.add(temp);
                    slice.f15 = other.f15;
                    slice.t15 = other.t15;
                } else {                                                  // Case 1.
                    // As in earlier dimensions, a side with no overhang adds nothing. A range that
                    // sticks out of other only upward in every dimension therefore yields exactly
                    // one piece per dimension.
                    if (other.f15 <= f15) {
                        Range16 temp = slice.clone();
                        temp.f15 = other.t15 + 1;
                        target.add(temp);
                        slice.t15 = other.t15;
                    } else {
                        Range16 temp = slice.clone();
                        temp.t15 = other.f15 - 1;
                        target.add(temp);
                        slice.f15 = other.f15;
                    }
                }
            }
    }

/*
 * A sixteen-axis range, holding an inclusive from/to pair per axis.
 */

/*
 * A sixteen-axis box of integer cells, stored as sixteen inclusive from/to pairs in plain fields,
 * with no arrays to index. It supports intersection, bounding union, sub-ranges picked by offsets,
 * turning absolute locations into offsets from this box, and mapping either corner to a flat index
 * from per-axis sizes. Each method casts its XRange argument to Range16 and its XCoordinate
 * arguments to CoordinateImpl, and reads sixteen entries of coords. Callers must therefore pass
 * those concrete types with at least sixteen coordinates. Methods that return mutable results
 * write into a caller-supplied scratch object when one is given, so no new object is allocated.
 */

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

/*
 * A 16-dimensional range; fN and tN hold the inclusive lower and upper
 * bound of axis N.
 */

/*
 * Range16 holds a 16-axis inclusive box as 32 int fields and unrolls each AbstractRange operation
 * by hand, axis by axis, instead of looping over arrays. setRange writes one axis's bounds and
 * makeSingleton collapses every axis onto its lower bound. isLegal and isLegalAndPositive check
 * the bounds as a whole, and split halves the box along the first axis wider than one index.
 * getLocation turns an offset relative to the lower corner into an absolute coordinate. The three
 * iterator overloads all forward to the two-argument iterator with defaults filled in.
 */

    /* Implements the method defined in the parent. 
     * @see com.dornelix.general.core.internal.cube.AbstractRange#getLocation(com.dornelix.general.core.api.region.XCoordinate, com.dornelix.general.core.api.region.XCoordinate.Mutable) */
    @Override
    public XCoordinate.Mutable getLocation(XCoordinate offset, XCoordinate.Mutable reuse) {
        // The caller may pass a coordinate in reuse to avoid a new allocation on each call. It
        // must be a CoordinateImpl, or the cast throws ClassCastException.
        CoordinateImpl result;
        
        if (reuse != null) 
            result = (CoordinateImpl) reuse;
        else
            result = new CoordinateImpl(16);
        
        // The offset must also be a CoordinateImpl holding at least 16 coords, or the reads below
        // fail. Its values are added to the lower bounds, so they are relative to the box's lower
        // corner.
        CoordinateImpl offsetImpl = (CoordinateImpl) offset;

        // A reused coordinate of another arity is resized here first, so all sixteen writes below
        // land in range.
        if (result.getArity() != 16)
            result.setArity(16);
        // Each axis is lower bound plus offset; for example, f0 = 3 and an offset of 2 give 5. The
        // sum is plain int addition and is not checked against the upper bound t0.
        result.coords[0] = f0 + offsetImpl.coords[0];
        result.coords[1] = f1 + offsetImpl.coords[1];
        result.coords[2] = f2 + offsetImpl.coords[2];
        result.coords[3] = f3 + offsetImpl.coords[3];
        result.coords[4] = f4 + offsetImpl.coords[4];
        result.coords[5] = f5 + offsetImpl.coords[5];
        result.coords[6] = f6 + offsetImpl.coords[6];
        result.coords[7] = f7 + offsetImpl.coords[7];
        result.coords[8] = f8 + offsetImpl.coords[8];
        result.coords[9] = f9 + offsetImpl.coords[9];
        result.coords[10] = f10 + offsetImpl.coords[10];
        result.coords[11] = f11 + offsetImpl.coords[11];
        result.coords[12] = f12 + offsetImpl.coords[12];
        result.coords[13] = f13 + offsetImpl.coords[13];
        result.coords[14] = f14 + offsetImpl.coords[14];
        result.coords[15] = f15 + offsetImpl.coords[15];

        return result;
    }

    /* Implements the method defined in the parent. 
     * @see com.dornelix.general.core.internal.cube.AbstractRange#makeSingleton() */
    @Override
    public void makeSingleton() {
        // Every upper bound takes the lower bound's value, so the lower corner is kept and each
        // axis spans exactly one index.
        t0 = f0;
        t1 = f1;
        t2 = f2;
        t3 = f3;
        t4 = f4;
        t5 = f5;
        t6 = f6;
        t7 = f7;
        t8 = f8;
        t9 = f9;
        t10 = f10;
        t11 = f11;
        t12 = f12;
        t13 = f13;
        t14 = f14;
        t15 = f15;
    }

    /* Implements the method defined in the parent.
     * Axes outside 0..15 are ignored.
     * 
     * @see com.dornelix.general.core.internal.cube.AbstractRange#setRange(int, int, int) */
    @Override
    public void setRange(int axis, int myMin, 
                                   int myMax) {
        // An axis outside 0..15 falls to the default branch and changes nothing. isLegal(int)
        // throws for the same input instead.
        switch (axis) {
        case 0:
            f0 = myMin;
            t0 = myMax;
            break;
        case 1:
            f1 = myMin;
            t1 = myMax;
            break;
        case 2:
            f2 = myMin;
            t2 = myMax;
            break;
        case 3:
            f3 = myMin;
            t3 = myMax;
            break;
        case 4:
            f4 = myMin;
            t4 = myMax;
            break;
        case 5:
            f5 = myMin;
            t5 = myMax;
            break;
        case 6:
            f6 = myMin;
            t6 = myMax;
            break;
        case 7:
            f7 = myMin;
            t7 = myMax;
            break;
        case 8:
            f8 = myMin;
            t8 = myMax;
            break;
        case 9:
            f9 = myMin;
            t9 = myMax;
            break;
        case 10:
            f10 = myMin;
            t10 = myMax;
            break;
        case 11:
            f11 = myMin;
            t11 = myMax;
            break;
        case 12:
            f12 = myMin;
            t12 = myMax;
            break;
        case 13:
            f13 = myMin;
            t13 = myMax;
            break;
        case 14:
            f14 = myMin;
            t14 = myMax;
            break;
        case 15:
            f15 = myMin;
            t15 = myMax;
            break;
        default:
            break;
        }
    }

    /* Implements the method defined in the parent. 
     * @see com.dornelix.general.core.internal.cube.AbstractRange#isLegal() */
    @Override
    public boolean isLegal() {
        // The box is legal only when no axis is empty. A single axis with f greater than t
        // short-circuits the whole result to false.
        return f0 <= t0
            && f1 <= t1
            && f2 <= t2
            && f3 <= t3
            && f4 <= t4
            && f5 <= t5
            && f6 <= t6
            && f7 <= t7
            && f8 <= t8
            && f9 <= t9
            && f10 <= t10
            && f11 <= t11
            && f12 <= t12
            && f13 <= t13
            && f14 <= t14
            && f15 <= t15;
    }

    /* Implements the method defined in the parent. 
     * @see com.dornelix.general.core.internal.cube.AbstractRange#isLegal(int) */
    @Override
    public boolean isLegal(int axis) {
        // Each case compares one axis's bounds and returns the result at once.
        switch (axis) {
        case 0:
            if (f0 <= t0) return true;
            return false;
        case 1:
            if (f1 <= t1) return true;
            return false;
        case 2:
            if (f2 <= t2) return true;
            return false;
        case 3:
            if (f3 <= t3) return true;
            return false;
        case 4:
            if (f4 <= t4) return true;
            return false;
        case 5:
            if (f5 <= t5) return true;
            return false;
        case 6:
            if (f6 <= t6) return true;
            return false;
        case 7:
            if (f7 <= t7) return true;
            return false;
        case 8:
            if (f8 <= t8) return true;
            return false;
        case 9:
            if (f9 <= t9) return true;
            return false;
        case 10:
            if (f10 <= t10) return true;
            return false;
        case 11:
            if (f11 <= t11) return true;
            return false;
        case 12:
            if (f12 <= t12) return true;
            return false;
        case 13:
            if (f13 <= t13) return true;
            return false;
        case 14:
            if (f14 <= t14) return true;
            return false;
        case 15:
            if (f15 <= t15) return true;
            return false;
        default:
            // Any axis outside 0..15 is rejected here, with 15 passed as the largest valid index.
            throw new InvalidIndexException(axis, 15);
        }
    }

    /* Implements the method defined in the parent. 
     * @see com.dornelix.general.core.internal.cube.AbstractRange#isLegalAndPositive() */
    @Override
    public boolean isLegalAndPositive() {
        // On top of the legality test, every lower bound must be non-negative. Since t is at least
        // f, each upper bound is then non-negative too.
        return f0 >= 0 && f0 <= t0
            && f1 >= 0 && f1 <= t1
            && f2 >= 0 && f2 <= t2
            && f3 >= 0 && f3 <= t3
            && f4 >= 0 && f4 <= t4
            && f5 >= 0 && f5 <= t5
            && f6 >= 0 && f6 <= t6
            && f7 >= 0 && f7 <= t7
            && f8 >= 0 && f8 <= t8
            && f9 >= 0 && f9 <= t9
            && f10 >= 0 && f10 <= t10
            && f11 >= 0 && f11 <= t11
            && f12 >= 0 && f12 <= t12
            && f13 >= 0 && f13 <= t13
            && f14 >= 0 && f14 <= t14
            && f15 >= 0 && f15 <= t15;
    }

    /* Implements the method defined in the parent. 
     * Halves the range along the first axis that spans more than one index.
     * @see com.dornelix.general.core.internal.cube.AbstractRange#split() */
    @Override
    public List<? extends XRange> split() {
        // When getVolume reports fewer than two indices, there is nothing to halve. A single copy
        // is returned so callers still get a non-empty list.
        if (getVolume() < 2) {
            return Collections.singletonList(clone());
        }

        // Both entries start as full copies. The first keeps the lower half of the chosen axis and
        // the second keeps the upper half.
        List<Range16> res = new ArrayList<>();
        res.add(clone());
        res.add(clone());

        // Take f0 = 2 and t0 = 7: mid is 4, giving 2..4 and 5..7. With t0 = 6 the halves are 2..4
        // and 5..6, so an odd count puts the extra index in the lower half. Half the width is added
        // to f0, so the mid rounds down: f0 = -3 and t0 = 0 give mid -2, splitting into -3..-2 and
        // -1..0.
        if (t0 - f0 > 0) {
            int mid = f0 + (t0 - f0) / 2; 
            res.get(0).t0 = mid;
            res.get(1).f0 = mid + 1;
            return res;
        }
        // This axis is reached only when axis 0 spans a single index. Axes are tried in order 0
        // through 15, and only the first one that can be split is halved.
        if (t1 - f1 > 0) {
            int mid = f1 + (t1 - f1) / 2; 
            res.get(0).t1 = mid;
            res.get(1).f1 = mid + 1;
            return res;
        }
        if (t2 - f2 > 0) {
            int mid = f2 + (t2 - f2) / 2; 
            res.get(0).t2 = mid;
            res.get(1).f2 = mid + 1;
            return res;
        }
        if (t3 - f3 > 0) {
            int mid = f3 + (t3 - f3) / 2; 
            res.get(0).t3 = mid;
            res.get(1).f3 = mid + 1;
            return res;
        }
        if (t4 - f4 > 0) {
            int mid = f4 + (t4 - f4) / 2; 
            res.get(0).t4 = mid;
            res.get(1).f4 = mid + 1;
            return res;
        }
        if (t5 - f5 > 0) {
            int mid = f5 + (t5 - f5) / 2; 
            res.get(0).t5 = mid;
            res.get(1).f5 = mid + 1;
            return res;
        }
        if (t6 - f6 > 0) {
            int mid = f6 + (t6 - f6) / 2; 
            res.get(0).t6 = mid;
            res.get(1).f6 = mid + 1;
            return res;
        }
        if (t7 - f7 > 0) {
            int mid = f7 + (t7 - f7) / 2; 
            res.get(0).t7 = mid;
            res.get(1).f7 = mid + 1;
            return res;
        }
        if (t8 - f8 > 0) {
            int mid = f8 + (t8 - f8) / 2; 
            res.get(0).t8 = mid;
            res.get(1).f8 = mid + 1;
            return res;
        }
        if (t9 - f9 > 0) {
            int mid = f9 + (t9 - f9) / 2; 
            res.get(0).t9 = mid;
            res.get(1).f9 = mid + 1;
            return res;
        }
        if (t10 - f10 > 0) {
            int mid = f10 + (t10 - f10) / 2; 
            res.get(0).t10 = mid;
            res.get(1).f10 = mid + 1;
            return res;
        }
        if (t11 - f11 > 0) {
            int mid = f11 + (t11 - f11) / 2; 
            res.get(0).t11 = mid;
            res.get(1).f11 = mid + 1;
            return res;
        }
        if (t12 - f12 > 0) {
            int mid = f12 + (t12 - f12) / 2; 
            res.get(0).t12 = mid;
            res.get(1).f12 = mid + 1;
            return res;
        }
        if (t13 - f13 > 0) {
            int mid = f13 + (t13 - f13) / 2; 
            res.get(0).t13 = mid;
            res.get(1).f13 = mid + 1;
            return res;
        }
        if (t14 - f14 > 0) {
            int mid = f14 + (t14 - f14) / 2; 
            res.get(0).t14 = mid;
            res.get(1).f14 = mid + 1;
            return res;
        }
        if (t15 - f15 > 0) {
            int mid = f15 + (t15 - f15) / 2; 
            res.get(0).t15 = mid;
            res.get(1).f15 = mid + 1;
            return res;
        }

        // This is reached only when the volume is at least two yet no axis has t - f above zero.
        // The caller then gets an empty list rather than two pieces.
        return Collections.emptyList();
    }

    /* Implements the method defined in the parent. */
    @Override
    public SubxIterator<XCoordinate> iterator() {
        // This overload passes a null dimension order and forward direction to the two-argument
        // iterator.
        return iterator(null, false);
    }

    /* Implements the method defined in the parent. */
    @Override
    public SubxIterator<XCoordinate> iterator(boolean backwards) {
        // This overload keeps the caller's direction and passes a null dimension order.
        return iterator(null, backwards);
    }

    /* Implements the method defined in the parent. */
    @Override
    public SubxIterator<XCoordinate> iterator(XIndexMap dimensionOrder) {
        // This overload keeps the caller's dimension order and always walks forward.
        return iterator(dimensionOrder, false);
    }

/*
 * Range of coordinates in a 16-dimensional domain. The range is
 * defined by its from and to coordinates, the from denoting
 * the corner with the lowest coordinate values for each dimension,
 * the to denoting the corner with the highest coordinate values.
 */

/*
 * Range16 stores an inclusive box of 16-dimensional integer coordinates as one lower and one upper
 * bound per dimension, and walks every coordinate in that box one step at a time. The walk works
 * like an odometer. One dimension moves fastest; when it passes its bound it wraps back to its
 * other bound and carries into the next dimension. iterator picks one of four variants: literal or
 * map-driven order, each either forward or backward. Each variant keeps a single mutable
 * coordinate. The first next call creates it at the starting corner, and later calls change it in
 * place. All four read the enclosing range's bound fields live on every step.
 */
	
	//Without an index map, iteration is in literal order
	@Override
	public SubxIterator<XCoordinate> iterator(XIndexMap order, boolean backwards) {
		// A null map and an identity map share this path. It hard-codes the step order 0, 1, …, 15
		// instead of calling mapTo, giving the same sequence as a map sending step i to dimension
		// i but without a switch per step. Any other map falls through to the mapped variants
		// further down.
		if(order == null || order.isIdentity()) { //literal order

			// Backward order visits exactly the coordinates forward order visits, in reverse. Take
			// dimension 0 over 0..1, dimension 1 over 0..2, and every other dimension fixed.
			// Forward gives (0,0),(1,0),(0,1),(1,1),(0,2),(1,2), and this branch gives
			// (1,2),(0,2),(1,1),(0,1),(1,0),(0,0). Six coordinates either way, the product of the
			// per-dimension counts 2 and 3.
			if(backwards){

				// The iterator's whole state is the value field below plus the enclosing range's
				// bounds. Nothing resets value, so one instance supports a single walk.
				return new SubxIterator<XCoordinate>() {

					// Current position. Null means next has not been called yet. After that, it is
					// the one coordinate object every call returns, changed in place by the
					// following call. A caller that keeps a returned coordinate past the next step
					// will see it change, and must copy it if it needs the old position.
					CoordinateImpl value = null;
					
					@Override
					public Iterator<XCoordinate> iterator() {
						// Returns the iterator itself so the object can sit in a for-each loop.
						// Once a loop has run to the end, value rests on the final corner and
						// hasNext is false, so a second loop over the same object yields nothing.
						return this;
					}

					// hasNext only reads state. It can be called any number of times between next
					// calls without moving the walk.
					@Override
					public boolean hasNext() {
						// Before the first step, something is available exactly when getVolume is
						// positive. It is asked again on each call, so the answer follows the
						// bounds as they are at that moment.
						if(value == null){
							if(Range16.this.getVolume() > 0){ 
								return true;
							}
							return false;
						}
						// After the first step, more remains while any dimension is still above
						// its lower bound. The backward walk ends at the from corner, where every
						// coordinate equals its fN and every test here is false. In the
						// two-dimension example, at (1,0) the first test is true; at (0,0) all are
						// false.
						return value.coords[0] > f0 || value.coords[1] > f1 || value.coords[2] > f2 || value.coords[3] > f3 || value.coords[4] > f4 || value.coords[5] > f5 || value.coords[6] > f6 || value.coords[7] > f7 || value.coords[8] > f8 || value.coords[9] > f9 || value.coords[10] > f10 || value.coords[11] > f11 || value.coords[12] > f12 || value.coords[13] > f13 || value.coords[14] > f14 || value.coords[15] > f15;
					}

					// next returns the position after moving it, except on the first call, when
					// there is no position yet and the starting corner is built and returned
					// unchanged.
					@Override
					public XCoordinate next() {
						if(value == null){ 
							if(Range16.this.getVolume() > 0){
								// createMutable is given the range's arity, and the result is cast
								// to CoordinateImpl to reach its coords array directly. The writes
								// below use indices 0 to 15, so the coordinate made here must have
								// at least 16 entries. A factory returning another XCoordinate
								// type would fail the cast with ClassCastException.
								value = (CoordinateImpl) XCoordinate.cFactory.createMutable(Range16.this.getArity());
								
			// The backward walk starts at the to corner, the last coordinate of forward order.
			// This first call returns that corner without stepping it.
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
			value.coords[12] = t12;
			value.coords[13] = t13;
			value.coords[14] = t14;
			value.coords[15] = t15;
								return value;
							}
							// Calling next on a range whose volume is not positive throws at once
							// instead of returning a coordinate. This matches hasNext, which
							// reports false in that case.
							throw new NoSuchElementException("Empty range");
						}
// An odometer counting down, with dimension 0 as the fastest digit. A dimension above its lower
// bound is decremented and the call returns. A dimension already at its lower bound wraps to its
// upper bound, and the borrow passes to the next line. Trace from (0,2) in the example: dimension
// 0 is at 0, so it wraps to 1; dimension 1 is at 2, so it drops to 1, giving (1,1).
if(value.coords[0] == f0) value.coords[0] = t0; else { value.coords[0]--; return value;}
// Reached only when dimension 0 wrapped in this call. Each further line is likewise reached only
// if every earlier dimension was at its lower bound.
if(value.coords[1] == f1) value.coords[1] = t1; else { value.coords[1]--; return value;}
if(value.coords[2] == f2) value.coords[2] = t2; else { value.coords[2]--; return value;}
if(value.coords[3] == f3) value.coords[3] = t3; else { value.coords[3]--; return value;}
if(value.coords[4] == f4) value.coords[4] = t4; else { value.coords[4]--; return value;}
if(value.coords[5] == f5) value.coords[5] = t5; else { value.coords[5]--; return value;}
if(value.coords[6] == f6) value.coords[6] = t6; else { value.coords[6]--; return value;}
if(value.coords[7] == f7) value.coords[7] = t7; else { value.coords[7]--; return value;}
if(value.coords[8] == f8) value.coords[8] = t8; else { value.coords[8]--; return value;}
if(value.coords[9] == f9) value.coords[9] = t9; else { value.coords[9]--; return value;}
if(value.coords[10] == f10) value.coords[10] = t10; else { value.coords[10]--; return value;}
if(value.coords[11] == f11) value.coords[11] = t11; else { value.coords[11]--; return value;}
if(value.coords[12] == f12) value.coords[12] = t12; else { value.coords[12]--; return value;}
if(value.coords[13] == f13) value.coords[13] = t13; else { value.coords[13]--; return value;}
if(value.coords[14] == f14) value.coords[14] = t14; else { value.coords[14]--; return value;}
// Dimension 15 moves only after dimensions 0 to 14 have all wrapped, once per full sweep of the
// lower fifteen.
if(value.coords[15] == f15) value.coords[15] = t15; else { value.coords[15]--; return value;}
// Reached when every dimension was at its lower bound, meaning the previous call returned the from
// corner and the walk is over. Each dimension was wrapped to its upper bound on the way here, so
// the shared value holds the to corner when this throws.
throw new NoSuchElementException("Iterator at end of Range");
					}

					@Override
					public void remove() {
						// Coordinates are computed from the bounds rather than stored in a
						// collection, so there is nothing to delete and remove always throws.
						throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
					}
				};

			}

			// Forward literal order. The from corner comes first, dimension 0 steps fastest and
			// dimension 15 slowest, and the walk ends at the to corner. The structure mirrors the
			// backward iterator above with the roles of fN and tN swapped and decrement replaced
			// by increment.
			return new SubxIterator<XCoordinate>() {

				// Same single shared coordinate as in the backward iterator: null until the first
				// next, then mutated in place by each later call.
				CoordinateImpl value = null;
				
				@Override
				public Iterator<XCoordinate> iterator() {
					return this;
				}

				@Override
				public boolean hasNext() {
					// Before the first next, a coordinate exists exactly when getVolume is
					// positive. A range that is a single point still has one coordinate to give.
					if(value == null){
						if(Range16.this.getVolume() > 0){ 
							return true;
						}
						return false;
					}
					// More remains while any coordinate is below its upper bound. Only the to
					// corner, the last coordinate produced, makes every test false. For a
					// single-point range, the first next returns that point and this is false
					// immediately afterwards.
					return value.coords[0] < t0 || value.coords[1] < t1 || value.coords[2] < t2 || value.coords[3] < t3 || value.coords[4] < t4 || value.coords[5] < t5 || value.coords[6] < t6 || value.coords[7] < t7 || value.coords[8] < t8 || value.coords[9] < t9 || value.coords[10] < t10 || value.coords[11] < t11 || value.coords[12] < t12 || value.coords[13] < t13 || value.coords[14] < t14 || value.coords[15] < t15;
				}

				@Override
				public XCoordinate next() {
					// Only the first call takes this branch. Every later call skips it and steps
					// the existing coordinate.
					if(value == null){ 
						if(Range16.this.getVolume() > 0){
							// The coordinate created here is the only one this iterator ever
							// allocates. All later positions are written into its coords array.
							value = (CoordinateImpl) XCoordinate.cFactory.createMutable(Range16.this.getArity());
							
			// Forward walks begin at the from corner, which the first call returns unchanged.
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
			value.coords[12] = f12;
			value.coords[13] = f13;
			value.coords[14] = f14;
			value.coords[15] = f15;
							return value;
						}
						// Throws immediately for a range with no volume. This happens only on a
						// first call, since later calls never reach this branch.
						throw new NoSuchElementException("Empty range");
					}
					
// An odometer counting up. Dimension 0 increments if below t0 and the call returns; if it is at
// t0, it wraps to f0 and the carry moves to the next line. In the example, from (1,0): dimension 0
// wraps to 0 and dimension 1 goes to 1, giving (0,1). A call does work in proportion to how many
// dimensions wrap, at most 16.
if(value.coords[0] == t0) value.coords[0] = f0; else { value.coords[0]++; return value;}
// Reached only when dimension 0 wrapped in this call. The line increments dimension 1 or, if it is
// at t1, wraps it and carries on down.
if(value.coords[1] == t1) value.coords[1] = f1; else { value.coords[1]++; return value;}
if(value.coords[2] == t2) value.coords[2] = f2; else { value.coords[2]++; return value;}
if(value.coords[3] == t3) value.coords[3] = f3; else { value.coords[3]++; return value;}
if(value.coords[4] == t4) value.coords[4] = f4; else { value.coords[4]++; return value;}
if(value.coords[5] == t5) value.coords[5] = f5; else { value.coords[5]++; return value;}
if(value.coords[6] == t6) value.coords[6] = f6; else { value.coords[6]++; return value;}
if(value.coords[7] == t7) value.coords[7] = f7; else { value.coords[7]++; return value;}
if(value.coords[8] == t8) value.coords[8] = f8; else { value.coords[8]++; return value;}
if(value.coords[9] == t9) value.coords[9] = f9; else { value.coords[9]++; return value;}
if(value.coords[10] == t10) value.coords[10] = f10; else { value.coords[10]++; return value;}
if(value.coords[11] == t11) value.coords[11] = f11; else { value.coords[11]++; return value;}
if(value.coords[12] == t12) value.coords[12] = f12; else { value.coords[12]++; return value;}
if(value.coords[13] == t13) value.coords[13] = f13; else { value.coords[13]++; return value;}
if(value.coords[14] == t14) value.coords[14] = f14; else { value.coords[14]++; return value;}
// Dimension 15 moves only once per full sweep of dimensions 0 to 14. In a box where every
// dimension has two values, that is every 32768 steps.
if(value.coords[15] == t15) value.coords[15] = f15; else { value.coords[15]++; return value;}
					// Every dimension was at its upper bound, so the previous call returned the to
					// corner. The loop above has wrapped each one back to its lower bound before
					// this throws.
					throw new NoSuchElementException("Iterator at end of Range");

				}

				@Override
				public void remove() {
					// No element backs a coordinate, so removal is refused unconditionally.
					throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
				}
			};
		}

		//Use indexmap.
		final int mapped0 = order.mapTo(0);
		// mapTo(i) names the dimension that moves as the i-th digit of the odometer: the dimension
		// in mapped0 steps fastest and the one in mapped15 slowest. The sixteen values are read
		// once into final locals that the iterators capture, so later calls to the map cannot
		// affect an iterator already made. With mapTo(0)=1, mapTo(1)=0 and the rest unchanged, the
		// two-dimension example runs (0,0),(0,1),(0,2),(1,0),(1,1),(1,2).
		final int mapped1 = order.mapTo(1);
		final int mapped2 = order.mapTo(2);
		final int mapped3 = order.mapTo(3);
		final int mapped4 = order.mapTo(4);
		final int mapped5 = order.mapTo(5);
		final int mapped6 = order.mapTo(6);
		final int mapped7 = order.mapTo(7);
		final int mapped8 = order.mapTo(8);
		final int mapped9 = order.mapTo(9);
		final int mapped10 = order.mapTo(10);
		final int mapped11 = order.mapTo(11);
		final int mapped12 = order.mapTo(12);
		final int mapped13 = order.mapTo(13);
		final int mapped14 = order.mapTo(14);
		final int mapped15 = order.mapTo(15);


		// Backward mapped order is the exact reverse of forward mapped order under the same map.
		// It starts from the to corner, and the dimension named by mapped0 counts down fastest.
		if(backwards){

			return new SubxIterator<XCoordinate>() {

					// Shared mutable position, null until the first next. This variant and the
					// forward mapped one below each allocate their own coordinate per iterator.
					CoordinateImpl value = null;
					
					@Override
					public Iterator<XCoordinate> iterator() {
						return this;
					}

					@Override
					public boolean hasNext() {
						// The empty-range test is the same as in the literal variants and does not
						// involve the map.
						if(value == null){
							if(Range16.this.getVolume() > 0){ 
								return true;
							}
							return false;
						}
						// The end test ignores the map. Whatever the step order, a backward walk
						// finishes at the from corner, the only coordinate where no dimension is
						// above its lower bound. Checking all sixteen dimensions is therefore
						// enough.
						return value.coords[0] > f0 || value.coords[1] > f1 || value.coords[2] > f2 || value.coords[3] > f3 || value.coords[4] > f4 || value.coords[5] > f5 || value.coords[6] > f6 || value.coords[7] > f7 || value.coords[8] > f8 || value.coords[9] > f9 || value.coords[10] > f10 || value.coords[11] > f11 || value.coords[12] > f12 || value.coords[13] > f13 || value.coords[14] > f14 || value.coords[15] > f15;
					}

					@Override
					public XCoordinate next() {
						if(value == null){ //First run.
							if(Range16.this.getVolume() > 0){
								// The coordinate is written at indices 0 to 15 directly,
								// regardless of the map. The map changes only which index is
								// stepped first, not where values are stored.
								value = (CoordinateImpl) XCoordinate.cFactory.createMutable(Range16.this.getArity());
								
			// Starting at the to corner, as in the literal backward walk. The map has no influence
			// on the first coordinate returned.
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
			value.coords[12] = t12;
			value.coords[13] = t13;
			value.coords[14] = t14;
			value.coords[15] = t15;
								return value;
							}
							throw new NoSuchElementException("Empty range");
						}

			    
// Each switch is one odometer digit. It applies the literal backward step (decrement or wrap) to
// whichever dimension mapped0 names, and to that dimension alone. A decrement returns at once; a
// wrap reaches break and carries the borrow to the dimension named by mapped1. With mapped0=1,
// mapped1=0, from (1,0): dimension 1 is at 0, so it wraps to 2; dimension 0 then drops to 0,
// giving (0,2).
switch(mapped0){
// break is reached only after a wrap, since every decrement returns. Without it, control would
// fall into the next case and step a second dimension within the same digit.
case 0: if(value.coords[0] == f0) value.coords[0] = t0; else { value.coords[0]--; return value;} break;
case 1: if(value.coords[1] == f1) value.coords[1] = t1; else { value.coords[1]--; return value;} break;
case 2: if(value.coords[2] == f2) value.coords[2] = t2; else { value.coords[2]--; return value;} break;
case 3: if(value.coords[3] == f3) value.coords[3] = t3; else { value.coords[3]--; return value;} break;
case 4: if(value.coords[4] == f4) value.coords[4] = t4; else { value.coords[4]--; return value;} break;
case 5: if(value.coords[5] == f5) value.coords[5] = t5; else { value.coords[5]--; return value;} break;
case 6: if(value.coords[6] == f6) value.coords[6] = t6; else { value.coords[6]--; return value;} break;
case 7: if(value.coords[7] == f7) value.coords[7] = t7; else { value.coords[7]--; return value;} break;
case 8: if(value.coords[8] == f8) value.coords[8] = t8; else { value.coords[8]--; return value;} break;
case 9: if(value.coords[9] == f9) value.coords[9] = t9; else { value.coords[9]--; return value;} break;
case 10: if(value.coords[10] == f10) value.coords[10] = t10; else { value.coords[10]--; return value;} break;
case 11: if(value.coords[11] == f11) value.coords[11] = t11; else { value.coords[11]--; return value;} break;
case 12: if(value.coords[12] == f12) value.coords[12] = t12; else { value.coords[12]--; return value;} break;
case 13: if(value.coords[13] == f13) value.coords[13] = t13; else { value.coords[13]--; return value;} break;
case 14: if(value.coords[14] == f14) value.coords[14] = t14; else { value.coords[14]--; return value;} break;
case 15: if(value.coords[15] == f15) value.coords[15] = t15; else { value.coords[15]--; return value;} break;
}
// Reached only when the dimension named by mapped0 wrapped in this call. This switch then borrows
// from the dimension named by mapped1.
switch(mapped1){
case 0: if(value.coords[0] == f0) value.coords[0] = t0; else { value.coords[0]--; return value;} break;
case 1: if(value.coords[1] == f1) value.coords[1] = t1; else { value.coords[1]--; return value;} break;
case 2: if(value.coords[2] == f2) value.coords[2] = t2; else { value.coords[2]--; return value;} break;
case 3: if(value.coords[3] == f3) value.coords[3] = t3; else { value.coords[3]--; return value;} break;
case 4: if(value.coords[4] == f4) value.coords[4] = t4; else { value.coords[4]--; return value;} break;
case 5: if(value.coords[5] == f5) value.coords[5] = t5; else { value.coords[5]--; return value;} break;
case 6: if(value.coords[6] == f6) value.coords[6] = t6; else { value.coords[6]--; return value;} break;
case 7: if(value.coords[7] == f7) value.coords[7] = t7; else { value.coords[7]--; return value;} break;
case 8: if(value.coords[8] == f8) value.coords[8] = t8; else { value.coords[8]--; return value;} break;
case 9: if(value.coords[9] == f9) value.coords[9] = t9; else { value.coords[9]--; return value;} break;
case 10: if(value.coords[10] == f10) value.coords[10] = t10; else { value.coords[10]--; return value;} break;
case 11: if(value.coords[11] == f11) value.coords[11] = t11; else { value.coords[11]--; return value;} break;
case 12: if(value.coords[12] == f12) value.coords[12] = t12; else { value.coords[12]--; return value;} break;
case 13: if(value.coords[13] == f13) value.coords[13] = t13; else { value.coords[13]--; return value;} break;
case 14: if(value.coords[14] == f14) value.coords[14] = t14; else { value.coords[14]--; return value;} break;
case 15: if(value.coords[15] == f15) value.coords[15] = t15; else { value.coords[15]--; return value;} break;
}
// Each later switch is reached only if all earlier digits wrapped, so the number of switches
// executed equals one plus the number of wraps.
switch(mapped2){
case 0: if(value.coords[0] == f0) value.coords[0] = t0; else { value.coords[0]--; return value;} break;
case 1: if(value.coords[1] == f1) value.coords[1] = t1; else { value.coords[1]--; return value;} break;
case 2: if(value.coords[2] == f2) value.coords[2] = t2; else { value.coords[2]--; return value;} break;
case 3: if(value.coords[3] == f3) value.coords[3] = t3; else { value.coords[3]--; return value;} break;
case 4: if(value.coords[4] == f4) value.coords[4] = t4; else { value.coords[4]--; return value;} break;
case 5: if(value.coords[5] == f5) value.coords[5] = t5; else { value.coords[5]--; return value;} break;
case 6: if(value.coords[6] == f6) value.coords[6] = t6; else { value.coords[6]--; return value;} break;
case 7: if(value.coords[7] == f7) value.coords[7] = t7; else { value.coords[7]--; return value;} break;
case 8: if(value.coords[8] == f8) value.coords[8] = t8; else { value.coords[8]--; return value;} break;
case 9: if(value.coords[9] == f9) value.coords[9] = t9; else { value.coords[9]--; return value;} break;
case 10: if(value.coords[10] == f10) value.coords[10] = t10; else { value.coords[10]--; return value;} break;
case 11: if(value.coords[11] == f11) value.coords[11] = t11; else { value.coords[11]--; return value;} break;
case 12: if(value.coords[12] == f12) value.coords[12] = t12; else { value.coords[12]--; return value;} break;
case 13: if(value.coords[13] == f13) value.coords[13] = t13; else { value.coords[13]--; return value;} break;
case 14: if(value.coords[14] == f14) value.coords[14] = t14; else { value.coords[14]--; return value;} break;
case 15: if(value.coords[15] == f15) value.coords[15] = t15; else { value.coords[15]--; return value;} break;
}
switch(mapped3){
case 0: if(value.coords[0] == f0) value.coords[0] = t0; else { value.coords[0]--; return value;} break;
case 1: if(value.coords[1] == f1) value.coords[1] = t1; else { value.coords[1]--; return value;} break;
case 2: if(value.coords[2] == f2) value.coords[2] = t2; else { value.coords[2]--; return value;} break;
case 3: if(value.coords[3] == f3) value.coords[3] = t3; else { value.coords[3]--; return value;} break;
case 4: if(value.coords[4] == f4) value.coords[4] = t4; else { value.coords[4]--; return value;} break;
case 5: if(value.coords[5] == f5) value.coords[5] = t5; else { value.coords[5]--; return value;} break;
case 6: if(value.coords[6] == f6) value.coords[6] = t6; else { value.coords[6]--; return value;} break;
case 7: if(value.coords[7] == f7) value.coords[7] = t7; else { value.coords[7]--; return value;} break;
case 8: if(value.coords[8] == f8) value.coords[8] = t8; else { value.coords[8]--; return value;} break;
case 9: if(value.coords[9] == f9) value.coords[9] = t9; else { value.coords[9]--; return value;} break;
case 10: if(value.coords[10] == f10) value.coords[10] = t10; else { value.coords[10]--; return value;} break;
case 11: if(value.coords[11] == f11) value.coords[11] = t11; else { value.coords[11]--; return value;} break;
case 12: if(value.coords[12] == f12) value.coords[12] = t12; else { value.coords[12]--; return value;} break;
case 13: if(value.coords[13] == f13) value.coords[13] = t13; else { value.coords[13]--; return value;} break;
case 14: if(value.coords[14] == f14) value.coords[14] = t14; else { value.coords[14]--; return value;} break;
case 15: if(value.coords[15] == f15) value.coords[15] = t15; else { value.coords[15]--; return value;} break;
}
switch(mapped4){
case 0: if(value.coords[0] == f0) value.coords[0] = t0; else { value.coords[0]--; return value;} break;
case 1: if(value.coords[1] == f1) value.coords[1] = t1; else { value.coords[1]--; return value;} break;
case 2: if(value.coords[2] == f2) value.coords[2] = t2; else { value.coords[2]--; return value;} break;
case 3: if(value.coords[3] == f3) value.coords[3] = t3; else { value.coords[3]--; return value;} break;
case 4: if(value.coords[4] == f4) value.coords[4] = t4; else { value.coords[4]--; return value;} break;
case 5: if(value.coords[5] == f5) value.coords[5] = t5; else { value.coords[5]--; return value;} break;
case 6: if(value.coords[6] == f6) value.coords[6] = t6; else { value.coords[6]--; return value;} break;
case 7: if(value.coords[7] == f7) value.coords[7] = t7; else { value.coords[7]--; return value;} break;
case 8: if(value.coords[8] == f8) value.coords[8] = t8; else { value.coords[8]--; return value;} break;
case 9: if(value.coords[9] == f9) value.coords[9] = t9; else { value.coords[9]--; return value;} break;
case 10: if(value.coords[10] == f10) value.coords[10] = t10; else { value.coords[10]--; return value;} break;
case 11: if(value.coords[11] == f11) value.coords[11] = t11; else { value.coords[11]--; return value;} break;
case 12: if(value.coords[12] == f12) value.coords[12] = t12; else { value.coords[12]--; return value;} break;
case 13: if(value.coords[13] == f13) value.coords[13] = t13; else { value.coords[13]--; return value;} break;
case 14: if(value.coords[14] == f14) value.coords[14] = t14; else { value.coords[14]--; return value;} break;
case 15: if(value.coords[15] == f15) value.coords[15] = t15; else { value.coords[15]--; return value;} break;
}
switch(mapped5){
case 0: if(value.coords[0] == f0) value.coords[0] = t0; else { value.coords[0]--; return value;} break;
case 1: if(value.coords[1] == f1) value.coords[1] = t1; else { value.coords[1]--; return value;} break;
case 2: if(value.coords[2] == f2) value.coords[2] = t2; else { value.coords[2]--; return value;} break;
case 3: if(value.coords[3] == f3) value.coords[3] = t3; else { value.coords[3]--; return value;} break;
case 4: if(value.coords[4] == f4) value.coords[4] = t4; else { value.coords[4]--; return value;} break;
case 5: if(value.coords[5] == f5) value.coords[5] = t5; else { value.coords[5]--; return value;} break;
case 6: if(value.coords[6] == f6) value.coords[6] = t6; else { value.coords[6]--; return value;} break;
case 7: if(value.coords[7] == f7) value.coords[7] = t7; else { value.coords[7]--; return value;} break;
case 8: if(value.coords[8] == f8) value.coords[8] = t8; else { value.coords[8]--; return value;} break;
case 9: if(value.coords[9] == f9) value.coords[9] = t9; else { value.coords[9]--; return value;} break;
case 10: if(value.coords[10] == f10) value.coords[10] = t10; else { value.coords[10]--; return value;} break;
case 11: if(value.coords[11] == f11) value.coords[11] = t11; else { value.coords[11]--; return value;} break;
case 12: if(value.coords[12] == f12) value.coords[12] = t12; else { value.coords[12]--; return value;} break;
case 13: if(value.coords[13] == f13) value.coords[13] = t13; else { value.coords[13]--; return value;} break;
case 14: if(value.coords[14] == f14) value.coords[14] = t14; else { value.coords[14]--; return value;} break;
case 15: if(value.coords[15] == f15) value.coords[15] = t15; else { value.coords[15]--; return value;} break;
}
switch(mapped6){
case 0: if(value.coords[0] == f0) value.coords[0] = t0; else { value.coords[0]--; return value;} break;
case 1: if(value.coords[1] == f1) value.coords[1] = t1; else { value.coords[1]--; return value;} break;
case 2: if(value.coords[2] == f2) value.coords[2] = t2; else { value.coords[2]--; return value;} break;
case 3: if(value.coords[3] == f3) value.coords[3] = t3; else { value.coords[3]--; return value;} break;
case 4: if(value.coords[4] == f4) value.coords[4] = t4; else { value.coords[4]--; return value;} break;
case 5: if(value.coords[5] == f5) value.coords[5] = t5; else { value.coords[5]--; return value;} break;
case 6: if(value.coords[6] == f6) value.coords[6] = t6; else { value.coords[6]--; return value;} break;
case 7: if(value.coords[7] == f7) value.coords[7] = t7; else { value.coords[7]--; return value;} break;
case 8: if(value.coords[8] == f8) value.coords[8] = t8; else { value.coords[8]--; return value;} break;
case 9: if(value.coords[9] == f9) value.coords[9] = t9; else { value.coords[9]--; return value;} break;
case 10: if(value.coords[10] == f10) value.coords[10] = t10; else { value.coords[10]--; return value;} break;
case 11: if(value.coords[11] == f11) value.coords[11] = t11; else { value.coords[11]--; return value;} break;
case 12: if(value.coords[12] == f12) value.coords[12] = t12; else { value.coords[12]--; return value;} break;
case 13: if(value.coords[13] == f13) value.coords[13] = t13; else { value.coords[13]--; return value;} break;
case 14: if(value.coords[14] == f14) value.coords[14] = t14; else { value.coords[14]--; return value;} break;
case 15: if(value.coords[15] == f15) value.coords[15] = t15; else { value.coords[15]--; return value;} break;
}
switch(mapped7){
case 0: if(value.coords[0] == f0) value.coords[0] = t0; else { value.coords[0]--; return value;} break;
case 1: if(value.coords[1] == f1) value.coords[1] = t1; else { value.coords[1]--; return value;} break;
case 2: if(value.coords[2] == f2) value.coords[2] = t2; else { value.coords[2]--; return value;} break;
case 3: if(value.coords[3] == f3) value.coords[3] = t3; else { value.coords[3]--; return value;} break;
case 4: if(value.coords[4] == f4) value.coords[4] = t4; else { value.coords[4]--; return value;} break;
case 5: if(value.coords[5] == f5) value.coords[5] = t5; else { value.coords[5]--; return value;} break;
case 6: if(value.coords[6] == f6) value.coords[6] = t6; else { value.coords[6]--; return value;} break;
case 7: if(value.coords[7] == f7) value.coords[7] = t7; else { value.coords[7]--; return value;} break;
case 8: if(value.coords[8] == f8) value.coords[8] = t8; else { value.coords[8]--; return value;} break;
case 9: if(value.coords[9] == f9) value.coords[9] = t9; else { value.coords[9]--; return value;} break;
case 10: if(value.coords[10] == f10) value.coords[10] = t10; else { value.coords[10]--; return value;} break;
case 11: if(value.coords[11] == f11) value.coords[11] = t11; else { value.coords[11]--; return value;} break;
case 12: if(value.coords[12] == f12) value.coords[12] = t12; else { value.coords[12]--; return value;} break;
case 13: if(value.coords[13] == f13) value.coords[13] = t13; else { value.coords[13]--; return value;} break;
case 14: if(value.coords[14] == f14) value.coords[14] = t14; else { value.coords[14]--; return value;} break;
case 15: if(value.coords[15] == f15) value.coords[15] = t15; else { value.coords[15]--; return value;} break;
}
switch(mapped8){
case 0: if(value.coords[0] == f0) value.coords[0] = t0; else { value.coords[0]--; return value;} break;
case 1: if(value.coords[1] == f1) value.coords[1] = t1; else { value.coords[1]--; return value;} break;
case 2: if(value.coords[2] == f2) value.coords[2] = t2; else { value.coords[2]--; return value;} break;
case 3: if(value.coords[3] == f3) value.coords[3] = t3; else { value.coords[3]--; return value;} break;
case 4: if(value.coords[4] == f4) value.coords[4] = t4; else { value.coords[4]--; return value;} break;
case 5: if(value.coords[5] == f5) value.coords[5] = t5; else { value.coords[5]--; return value;} break;
case 6: if(value.coords[6] == f6) value.coords[6] = t6; else { value.coords[6]--; return value;} break;
case 7: if(value.coords[7] == f7) value.coords[7] = t7; else { value.coords[7]--; return value;} break;
case 8: if(value.coords[8] == f8) value.coords[8] = t8; else { value.coords[8]--; return value;} break;
case 9: if(value.coords[9] == f9) value.coords[9] = t9; else { value.coords[9]--; return value;} break;
case 10: if(value.coords[10] == f10) value.coords[10] = t10; else { value.coords[10]--; return value;} break;
case 11: if(value.coords[11] == f11) value.coords[11] = t11; else { value.coords[11]--; return value;} break;
case 12: if(value.coords[12] == f12) value.coords[12] = t12; else { value.coords[12]--; return value;} break;
case 13: if(value.coords[13] == f13) value.coords[13] = t13; else { value.coords[13]--; return value;} break;
case 14: if(value.coords[14] == f14) value.coords[14] = t14; else { value.coords[14]--; return value;} break;
case 15: if(value.coords[15] == f15) value.coords[15] = t15; else { value.coords[15]--; return value;} break;
}
switch(mapped9){
case 0: if(value.coords[0] == f0) value.coords[0] = t0; else { value.coords[0]--; return value;} break;
case 1: if(value.coords[1] == f1) value.coords[1] = t1; else { value.coords[1]--; return value;} break;
case 2: if(value.coords[2] == f2) value.coords[2] = t2; else { value.coords[2]--; return value;} break;
case 3: if(value.coords[3] == f3) value.coords[3] = t3; else { value.coords[3]--; return value;} break;
case 4: if(value.coords[4] == f4) value.coords[4] = t4; else { value.coords[4]--; return value;} break;
case 5: if(value.coords[5] == f5) value.coords[5] = t5; else { value.coords[5]--; return value;} break;
case 6: if(value.coords[6] == f6) value.coords[6] = t6; else { value.coords[6]--; return value;} break;
case 7: if(value.coords[7] == f7) value.coords[7] = t7; else { value.coords[7]--; return value;} break;
case 8: if(value.coords[8] == f8) value.coords[8] = t8; else { value.coords[8]--; return value;} break;
case 9: if(value.coords[9] == f9) value.coords[9] = t9; else { value.coords[9]--; return value;} break;
case 10: if(value.coords[10] == f10) value.coords[10] = t10; else { value.coords[10]--; return value;} break;
case 11: if(value.coords[11] == f11) value.coords[11] = t11; else { value.coords[11]--; return value;} break;
case 12: if(value.coords[12] == f12) value.coords[12] = t12; else { value.coords[12]--; return value;} break;
case 13: if(value.coords[13] == f13) value.coords[13] = t13; else { value.coords[13]--; return value;} break;
case 14: if(value.coords[14] == f14) value.coords[14] = t14; else { value.coords[14]--; return value;} break;
case 15: if(value.coords[15] == f15) value.coords[15] = t15; else { value.coords[15]--; return value;} break;
}
switch(mapped10){
case 0: if(value.coords[0] == f0) value.coords[0] = t0; else { value.coords[0]--; return value;} break;
case 1: if(value.coords[1] == f1) value.coords[1] = t1; else { value.coords[1]--; return value;} break;
case 2: if(value.coords[2] == f2) value.coords[2] = t2; else { value.coords[2]--; return value;} break;
case 3: if(value.coords[3] == f3) value.coords[3] = t3; else { value.coords[3]--; return value;} break;
case 4: if(value.coords[4] == f4) value.coords[4] = t4; else { value.coords[4]--; return value;} break;
case 5: if(value.coords[5] == f5) value.coords[5] = t5; else { value.coords[5]--; return value;} break;
case 6: if(value.coords[6] == f6) value.coords[6] = t6; else { value.coords[6]--; return value;} break;
case 7: if(value.coords[7] == f7) value.coords[7] = t7; else { value.coords[7]--; return value;} break;
case 8: if(value.coords[8] == f8) value.coords[8] = t8; else { value.coords[8]--; return value;} break;
case 9: if(value.coords[9] == f9) value.coords[9] = t9; else { value.coords[9]--; return value;} break;
case 10: if(value.coords[10] == f10) value.coords[10] = t10; else { value.coords[10]--; return value;} break;
case 11: if(value.coords[11] == f11) value.coords[11] = t11; else { value.coords[11]--; return value;} break;
case 12: if(value.coords[12] == f12) value.coords[12] = t12; else { value.coords[12]--; return value;} break;
case 13: if(value.coords[13] == f13) value.coords[13] = t13; else { value.coords[13]--; return value;} break;
case 14: if(value.coords[14] == f14) value.coords[14] = t14; else { value.coords[14]--; return value;} break;
case 15: if(value.coords[15] == f15) value.coords[15] = t15; else { value.coords[15]--; return value;} break;
}
switch(mapped11){
case 0: if(value.coords[0] == f0) value.coords[0] = t0; else { value.coords[0]--; return value;} break;
case 1: if(value.coords[1] == f1) value.coords[1] = t1; else { value.coords[1]--; return value;} break;
case 2: if(value.coords[2] == f2) value.coords[2] = t2; else { value.coords[2]--; return value;} break;
case 3: if(value.coords[3] == f3) value.coords[3] = t3; else { value.coords[3]--; return value;} break;
case 4: if(value.coords[4] == f4) value.coords[4] = t4; else { value.coords[4]--; return value;} break;
case 5: if(value.coords[5] == f5) value.coords[5] = t5; else { value.coords[5]--; return value;} break;
case 6: if(value.coords[6] == f6) value.coords[6] = t6; else { value.coords[6]--; return value;} break;
case 7: if(value.coords[7] == f7) value.coords[7] = t7; else { value.coords[7]--; return value;} break;
case 8: if(value.coords[8] == f8) value.coords[8] = t8; else { value.coords[8]--; return value;} break;
case 9: if(value.coords[9] == f9) value.coords[9] = t9; else { value.coords[9]--; return value;} break;
case 10: if(value.coords[10] == f10) value.coords[10] = t10; else { value.coords[10]--; return value;} break;
case 11: if(value.coords[11] == f11) value.coords[11] = t11; else { value.coords[11]--; return value;} break;
case 12: if(value.coords[12] == f12) value.coords[12] = t12; else { value.coords[12]--; return value;} break;
case 13: if(value.coords[13] == f13) value.coords[13] = t13; else { value.coords[13]--; return value;} break;
case 14: if(value.coords[14] == f14) value.coords[14] = t14; else { value.coords[14]--; return value;} break;
case 15: if(value.coords[15] == f15) value.coords[15] = t15; else { value.coords[15]--; return value;} break;
}
switch(mapped12){
case 0: if(value.coords[0] == f0) value.coords[0] = t0; else { value.coords[0]--; return value;} break;
case 1: if(value.coords[1] == f1) value.coords[1] = t1; else { value.coords[1]--; return value;} break;
case 2: if(value.coords[2] == f2) value.coords[2] = t2; else { value.coords[2]--; return value;} break;
case 3: if(value.coords[3] == f3) value.coords[3] = t3; else { value.coords[3]--; return value;} break;
case 4: if(value.coords[4] == f4) value.coords[4] = t4; else { value.coords[4]--; return value;} break;
case 5: if(value.coords[5] == f5) value.coords[5] = t5; else { value.coords[5]--; return value;} break;
case 6: if(value.coords[6] == f6) value.coords[6] = t6; else { value.coords[6]--; return value;} break;
case 7: if(value.coords[7] == f7) value.coords[7] = t7; else { value.coords[7]--; return value;} break;
case 8: if(value.coords[8] == f8) value.coords[8] = t8; else { value.coords[8]--; return value;} break;
case 9: if(value.coords[9] == f9) value.coords[9] = t9; else { value.coords[9]--; return value;} break;
case 10: if(value.coords[10] == f10) value.coords[10] = t10; else { value.coords[10]--; return value;} break;
case 11: if(value.coords[11] == f11) value.coords[11] = t11; else { value.coords[11]--; return value;} break;
case 12: if(value.coords[12] == f12) value.coords[12] = t12; else { value.coords[12]--; return value;} break;
case 13: if(value.coords[13] == f13) value.coords[13] = t13; else { value.coords[13]--; return value;} break;
case 14: if(value.coords[14] == f14) value.coords[14] = t14; else { value.coords[14]--; return value;} break;
case 15: if(value.coords[15] == f15) value.coords[15] = t15; else { value.coords[15]--; return value;} break;
}
switch(mapped13){
case 0: if(value.coords[0] == f0) value.coords[0] = t0; else { value.coords[0]--; return value;} break;
case 1: if(value.coords[1] == f1) value.coords[1] = t1; else { value.coords[1]--; return value;} break;
case 2: if(value.coords[2] == f2) value.coords[2] = t2; else { value.coords[2]--; return value;} break;
case 3: if(value.coords[3] == f3) value.coords[3] = t3; else { value.coords[3]--; return value;} break;
case 4: if(value.coords[4] == f4) value.coords[4] = t4; else { value.coords[4]--; return value;} break;
case 5: if(value.coords[5] == f5) value.coords[5] = t5; else { value.coords[5]--; return value;} break;
case 6: if(value.coords[6] == f6) value.coords[6] = t6; else { value.coords[6]--; return value;} break;
case 7: if(value.coords[7] == f7) value.coords[7] = t7; else { value.coords[7]--; return value;} break;
case 8: if(value.coords[8] == f8) value.coords[8] = t8; else { value.coords[8]--; return value;} break;
case 9: if(value.coords[9] == f9) value.coords[9] = t9; else { value.coords[9]--; return value;} break;
case 10: if(value.coords[10] == f10) value.coords[10] = t10; else { value.coords[10]--; return value;} break;
case 11: if(value.coords[11] == f11) value.coords[11] = t11; else { value.coords[11]--; return value;} break;
case 12: if(value.coords[12] == f12) value.coords[12] = t12; else { value.coords[12]--; return value;} break;
case 13: if(value.coords[13] == f13) value.coords[13] = t13; else { value.coords[13]--; return value;} break;
case 14: if(value.coords[14] == f14) value.coords[14] = t14; else { value.coords[14]--; return value;} break;
case 15: if(value.coords[15] == f15) value.coords[15] = t15; else { value.coords[15]--; return value;} break;
}
switch(mapped14){
case 0: if(value.coords[0] == f0) value.coords[0] = t0; else { value.coords[0]--; return value;} break;
case 1: if(value.coords[1] == f1) value.coords[1] = t1; else { value.coords[1]--; return value;} break;
case 2: if(value.coords[2] == f2) value.coords[2] = t2; else { value.coords[2]--; return value;} break;
case 3: if(value.coords[3] == f3) value.coords[3] = t3; else { value.coords[3]--; return value;} break;
case 4: if(value.coords[4] == f4) value.coords[4] = t4; else { value.coords[4]--; return value;} break;
case 5: if(value.coords[5] == f5) value.coords[5] = t5; else { value.coords[5]--; return value;} break;
case 6: if(value.coords[6] == f6) value.coords[6] = t6; else { value.coords[6]--; return value;} break;
case 7: if(value.coords[7] == f7) value.coords[7] = t7; else { value.coords[7]--; return value;} break;
case 8: if(value.coords[8] == f8) value.coords[8] = t8; else { value.coords[8]--; return value;} break;
case 9: if(value.coords[9] == f9) value.coords[9] = t9; else { value.coords[9]--; return value;} break;
case 10: if(value.coords[10] == f10) value.coords[10] = t10; else { value.coords[10]--; return value;} break;
case 11: if(value.coords[11] == f11) value.coords[11] = t11; else { value.coords[11]--; return value;} break;
case 12: if(value.coords[12] == f12) value.coords[12] = t12; else { value.coords[12]--; return value;} break;
case 13: if(value.coords[13] == f13) value.coords[13] = t13; else { value.coords[13]--; return value;} break;
case 14: if(value.coords[14] == f14) value.coords[14] = t14; else { value.coords[14]--; return value;} break;
case 15: if(value.coords[15] == f15) value.coords[15] = t15; else { value.coords[15]--; return value;} break;
}
// The slowest digit. The dimension named by mapped15 moves once per full sweep of all the
// dimensions named before it.
switch(mapped15){
case 0: if(value.coords[0] == f0) value.coords[0] = t0; else { value.coords[0]--; return value;} break;
case 1: if(value.coords[1] == f1) value.coords[1] = t1; else { value.coords[1]--; return value;} break;
case 2: if(value.coords[2] == f2) value.coords[2] = t2; else { value.coords[2]--; return value;} break;
case 3: if(value.coords[3] == f3) value.coords[3] = t3; else { value.coords[3]--; return value;} break;
case 4: if(value.coords[4] == f4) value.coords[4] = t4; else { value.coords[4]--; return value;} break;
case 5: if(value.coords[5] == f5) value.coords[5] = t5; else { value.coords[5]--; return value;} break;
case 6: if(value.coords[6] == f6) value.coords[6] = t6; else { value.coords[6]--; return value;} break;
case 7: if(value.coords[7] == f7) value.coords[7] = t7; else { value.coords[7]--; return value;} break;
case 8: if(value.coords[8] == f8) value.coords[8] = t8; else { value.coords[8]--; return value;} break;
case 9: if(value.coords[9] == f9) value.coords[9] = t9; else { value.coords[9]--; return value;} break;
case 10: if(value.coords[10] == f10) value.coords[10] = t10; else { value.coords[10]--; return value;} break;
case 11: if(value.coords[11] == f11) value.coords[11] = t11; else { value.coords[11]--; return value;} break;
case 12: if(value.coords[12] == f12) value.coords[12] = t12; else { value.coords[12]--; return value;} break;
case 13: if(value.coords[13] == f13) value.coords[13] = t13; else { value.coords[13]--; return value;} break;
case 14: if(value.coords[14] == f14) value.coords[14] = t14; else { value.coords[14]--; return value;} break;
case 15: if(value.coords[15] == f15) value.coords[15] = t15; else { value.coords[15]--; return value;} break;
}
// Every switch wrapped, so each named dimension was at its lower bound and the previous call
// returned the from corner. The named dimensions now hold their upper bounds as this throws.
throw new NoSuchElementException("Iterator at end of Range");
}

					@Override
					public void remove() {
						throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
					}
				};

			}

	// Reached for a non-identity map with backwards false. It is a forward walk from the from
	// corner in the map's digit order, ending at the to corner.
	return new SubxIterator<XCoordinate>() {

		// Single coordinate reused for every result of this iterator, as in the other three
		// variants.
		CoordinateImpl value = null;
		
		@Override
		public Iterator<XCoordinate> iterator() {
			return this;
		}

		@Override
		public boolean hasNext() {
			// Same volume test as every other variant. It is only consulted before the first next.
			if(value == null){
				if(Range16.this.getVolume() > 0){ 
					return true;
				}
				return false;
			}
			// As with the backward mapped walk, the end test ignores the map. The forward walk
			// always finishes at the to corner, the only coordinate with no dimension below its
			// upper bound.
			return value.coords[0] < t0 || value.coords[1] < t1 || value.coords[2] < t2 || value.coords[3] < t3 || value.coords[4] < t4 || value.coords[5] < t5 || value.coords[6] < t6 || value.coords[7] < t7 || value.coords[8] < t8 || value.coords[9] < t9 || value.coords[10] < t10 || value.coords[11] < t11 || value.coords[12] < t12 || value.coords[13] < t13 || value.coords[14] < t14 || value.coords[15] < t15;
		}

		@Override
		public XCoordinate next() {
			if(value == null){ 
				if(Range16.this.getVolume() > 0){
					// Allocated once per iterator on the first next. Later calls only rewrite its
					// coords entries.
					value = (CoordinateImpl) XCoordinate.cFactory.createMutable(Range16.this.getArity());
					
			// The forward mapped walk starts at the from corner, the same first coordinate as the
			// literal forward walk.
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
			value.coords[12] = f12;
			value.coords[13] = f13;
			value.coords[14] = f14;
			value.coords[15] = f15;
					return value;
				}
				throw new NoSuchElementException("Empty range");
			}
			
// Forward mapped step. The dimension named by mapped0 is incremented if below its upper bound, and
// the call returns. Otherwise it wraps to its lower bound and the carry goes to the dimension
// named by mapped1. With mapped0=1, mapped1=0 over dimension 0 in 0..1 and dimension 1 in 0..2:
// from (0,2), dimension 1 wraps to 0 and dimension 0 becomes 1, giving (1,0).
switch(mapped0){
// A mapped value outside 0 to 15 matches no case, so that switch changes nothing and the carry
// passes straight on. A dimension named by none of the sixteen values is never stepped. The walk
// covers every coordinate only when the values are 0 to 15, each once.
case 0: if(value.coords[0] == t0) value.coords[0] = f0; else { value.coords[0]++; return value;} break;
case 1: if(value.coords[1] == t1) value.coords[1] = f1; else { value.coords[1]++; return value;} break;
case 2: if(value.coords[2] == t2) value.coords[2] = f2; else { value.coords[2]++; return value;} break;
case 3: if(value.coords[3] == t3) value.coords[3] = f3; else { value.coords[3]++; return value;} break;
case 4: if(value.coords[4] == t4) value.coords[4] = f4; else { value.coords[4]++; return value;} break;
case 5: if(value.coords[5] == t5) value.coords[5] = f5; else { value.coords[5]++; return value;} break;
case 6: if(value.coords[6] == t6) value.coords[6] = f6; else { value.coords[6]++; return value;} break;
case 7: if(value.coords[7] == t7) value.coords[7] = f7; else { value.coords[7]++; return value;} break;
case 8: if(value.coords[8] == t8) value.coords[8] = f8; else { value.coords[8]++; return value;} break;
case 9: if(value.coords[9] == t9) value.coords[9] = f9; else { value.coords[9]++; return value;} break;
case 10: if(value.coords[10] == t10) value.coords[10] = f10; else { value.coords[10]++; return value;} break;
case 11: if(value.coords[11] == t11) value.coords[11] = f11; else { value.coords[11]++; return value;} break;
case 12: if(value.coords[12] == t12) value.coords[12] = f12; else { value.coords[12]++; return value;} break;
case 13: if(value.coords[13] == t13) value.coords[13] = f13; else { value.coords[13]++; return value;} break;
case 14: if(value.coords[14] == t14) value.coords[14] = f14; else { value.coords[14]++; return value;} break;
case 15: if(value.coords[15] == t15) value.coords[15] = f15; else { value.coords[15]++; return value;} break;
}
// Second digit, reached only after the dimension named by mapped0 wrapped back to its lower bound
// in this call.
switch(mapped1){
case 0: if(value.coords[0] == t0) value.coords[0] = f0; else { value.coords[0]++; return value;} break;
case 1: if(value.coords[1] == t1) value.coords[1] = f1; else { value.coords[1]++; return value;} break;
case 2: if(value.coords[2] == t2) value.coords[2] = f2; else { value.coords[2]++; return value;} break;
case 3: if(value.coords[3] == t3) value.coords[3] = f3; else { value.coords[3]++; return value;} break;
case 4: if(value.coords[4] == t4) value.coords[4] = f4; else { value.coords[4]++; return value;} break;
case 5: if(value.coords[5] == t5) value.coords[5] = f5; else { value.coords[5]++; return value;} break;
case 6: if(value.coords[6] == t6) value.coords[6] = f6; else { value.coords[6]++; return value;} break;
case 7: if(value.coords[7] == t7) value.coords[7] = f7; else { value.coords[7]++; return value;} break;
case 8: if(value.coords[8] == t8) value.coords[8] = f8; else { value.coords[8]++; return value;} break;
case 9: if(value.coords[9] == t9) value.coords[9] = f9; else { value.coords[9]++; return value;} break;
case 10: if(value.coords[10] == t10) value.coords[10] = f10; else { value.coords[10]++; return value;} break;
case 11: if(value.coords[11] == t11) value.coords[11] = f11; else { value.coords[11]++; return value;} break;
case 12: if(value.coords[12] == t12) value.coords[12] = f12; else { value.coords[12]++; return value;} break;
case 13: if(value.coords[13] == t13) value.coords[13] = f13; else { value.coords[13]++; return value;} break;
case 14: if(value.coords[14] == t14) value.coords[14] = f14; else { value.coords[14]++; return value;} break;
case 15: if(value.coords[15] == t15) value.coords[15] = f15; else { value.coords[15]++; return value;} break;
}
// From here on, each switch runs only if every earlier digit wrapped. A call stops at the first
// dimension that still has room to increment.
switch(mapped2){
case 0: if(value.coords[0] == t0) value.coords[0] = f0; else { value.coords[0]++; return value;} break;
case 1: if(value.coords[1] == t1) value.coords[1] = f1; else { value.coords[1]++; return value;} break;
case 2: if(value.coords[2] == t2) value.coords[2] = f2; else { value.coords[2]++; return value;} break;
case 3: if(value.coords[3] == t3) value.coords[3] = f3; else { value.coords[3]++; return value;} break;
case 4: if(value.coords[4] == t4) value.coords[4] = f4; else { value.coords[4]++; return value;} break;
case 5: if(value.coords[5] == t5) value.coords[5] = f5; else { value.coords[5]++; return value;} break;
case 6: if(value.coords[6] == t6) value.coords[6] = f6; else { value.coords[6]++; return value;} break;
case 7: if(value.coords[7] == t7) value.coords[7] = f7; else { value.coords[7]++; return value;} break;
case 8: if(value.coords[8] == t8) value.coords[8] = f8; else { value.coords[8]++; return value;} break;
case 9: if(value.coords[9] == t9) value.coords[9] = f9; else { value.coords[9]++; return value;} break;
case 10: if(value.coords[10] == t10) value.coords[10] = f10; else { value.coords[10]++; return value;} break;
case 11: if(value.coords[11] == t11) value.coords[11] = f11; else { value.coords[11]++; return value;} break;
case 12: if(value.coords[12] == t12) value.coords[12] = f12; else { value.coords[12]++; return value;} break;
case 13: if(value.coords[13] == t13) value.coords[13] = f13; else { value.coords[13]++; return value;} break;
case 14: if(value.coords[14] == t14) value.coords[14] = f14; else { value.coords[14]++; return value;} break;
case 15: if(value.coords[15] == t15) value.coords[15] = f15; else { value.coords[15]++; return value;} break;
}
switch(mapped3){
case 0: if(value.coords[0] == t0) value.coords[0] = f0; else { value.coords[0]++; return value;} break;
case 1: if(value.coords[1] == t1) value.coords[1] = f1; else { value.coords[1]++; return value;} break;
case 2: if(value.coords[2] == t2) value.coords[2] = f2; else { value.coords[2]++; return value;} break;
case 3: if(value.coords[3] == t3) value.coords[3] = f3; else { value.coords[3]++; return value;} break;
case 4: if(value.coords[4] == t4) value.coords[4] = f4; else { value.coords[4]++; return value;} break;
case 5: if(value.coords[5] == t5) value.coords[5] = f5; else { value.coords[5]++; return value;} break;
case 6: if(value.coords[6] == t6) value.coords[6] = f6; else { value.coords[6]++; return value;} break;
case 7: if(value.coords[7] == t7) value.coords[7] = f7; else { value.coords[7]++; return value;} break;
case 8: if(value.coords[8] == t8) value.coords[8] = f8; else { value.coords[8]++; return value;} break;
case 9: if(value.coords[9] == t9) value.coords[9] = f9; else { value.coords[9]++; return value;} break;
case 10: if(value.coords[10] == t10) value.coords[10] = f10; else { value.coords[10]++; return value;} break;
case 11: if(value.coords[11] == t11) value.coords[11] = f11; else { value.coords[11]++; return value;} break;
case 12: if(value.coords[12] == t12) value.coords[12] = f12; else { value.coords[12]++; return value;} break;
case 13: if(value.coords[13] == t13) value.coords[13] = f13; else { value.coords[13]++; return value;} break;
case 14: if(value.coords[14] == t14) value.coords[14] = f14; else { value.coords[14]++; return value;} break;
case 15: if(value.coords[15] == t15) value.coords[15] = f15; else { value.coords[15]++; return value;} break;
}
switch(mapped4){
case 0: if(value.coords[0] == t0) value.coords[0] = f0; else { value.coords[0]++; return value;} break;
case 1: if(value.coords[1] == t1) value.coords[1] = f1; else { value.coords[1]++; return value;} break;
case 2: if(value.coords[2] == t2) value.coords[2] = f2; else { value.coords[2]++; return value;} break;
case 3: if(value.coords[3] == t3) value.coords[3] = f3; else { value.coords[3]++; return value;} break;
case 4: if(value.coords[4] == t4) value.coords[4] = f4; else { value.coords[4]++; return value;} break;
case 5: if(value.coords[5] == t5) value.coords[5] = f5; else { value.coords[5]++; return value;} break;
case 6: if(value.coords[6] == t6) value.coords[6] = f6; else { value.coords[6]++; return value;} break;
case 7: if(value.coords[7] == t7) value.coords[7] = f7; else { value.coords[7]++; return value;} break;
case 8: if(value.coords[8] == t8) value.coords[8] = f8; else { value.coords[8]++; return value;} break;
case 9: if(value.coords[9] == t9) value.coords[9] = f9; else { value.coords[9]++; return value;} break;
case 10: if(value.coords[10] == t10) value.coords[10] = f10; else { value.coords[10]++; return value;} break;
case 11: if(value.coords[11] == t11) value.coords[11] = f11; else { value.coords[11]++; return value;} break;
case 12: if(value.coords[12] == t12) value.coords[12] = f12; else { value.coords[12]++; return value;} break;
case 13: if(value.coords[13] == t13) value.coords[13] = f13; else { value.coords[13]++; return value;} break;
case 14: if(value.coords[14] == t14) value.coords[14] = f14; else { value.coords[14]++; return value;} break;
case 15: if(value.coords[15] == t15) value.coords[15] = f15; else { value.coords[15]++; return value;} break;
}
switch(mapped5){
case 0: if(value.coords[0] == t0) value.coords[0] = f0; else { value.coords[0]++; return value;} break;
case 1: if(value.coords[1] == t1) value.coords[1] = f1; else { value.coords[1]++; return value;} break;
case 2: if(value.coords[2] == t2) value.coords[2] = f2; else { value.coords[2]++; return value;} break;
case 3: if(value.coords[3] == t3) value.coords[3] = f3; else { value.coords[3]++; return value;} break;
case 4: if(value.coords[4] == t4) value.coords[4] = f4; else { value.coords[4]++; return value;} break;
case 5: if(value.coords[5] == t5) value.coords[5] = f5; else { value.coords[5]++; return value;} break;
case 6: if(value.coords[6] == t6) value.coords[6] = f6; else { value.coords[6]++; return value;} break;
case 7: if(value.coords[7] == t7) value.coords[7] = f7; else { value.coords[7]++; return value;} break;
case 8: if(value.coords[8] == t8) value.coords[8] = f8; else { value.coords[8]++; return value;} break;
case 9: if(value.coords[9] == t9) value.coords[9] = f9; else { value.coords[9]++; return value;} break;
case 10: if(value.coords[10] == t10) value.coords[10] = f10; else { value.coords[10]++; return value;} break;
case 11: if(value.coords[11] == t11) value.coords[11] = f11; else { value.coords[11]++; return value;} break;
case 12: if(value.coords[12] == t12) value.coords[12] = f12; else { value.coords[12]++; return value;} break;
case 13: if(value.coords[13] == t13) value.coords[13] = f13; else { value.coords[13]++; return value;} break;
case 14: if(value.coords[14] == t14) value.coords[14] = f14; else { value.coords[14]++; return value;} break;
case 15: if(value.coords[15] == t15) value.coords[15] = f15; else { value.coords[15]++; return value;} break;
}
switch(mapped6){
case 0: if(value.coords[0] == t0) value.coords[0] = f0; else { value.coords[0]++; return value;} break;
case 1: if(value.coords[1] == t1) value.coords[1] = f1; else { value.coords[1]++; return value;} break;
case 2: if(value.coords[2] == t2) value.coords[2] = f2; else { value.coords[2]++; return value;} break;
case 3: if(value.coords[3] == t3) value.coords[3] = f3; else { value.coords[3]++; return value;} break;
case 4: if(value.coords[4] == t4) value.coords[4] = f4; else { value.coords[4]++; return value;} break;
case 5: if(value.coords[5] == t5) value.coords[5] = f5; else { value.coords[5]++; return value;} break;
case 6: if(value.coords[6] == t6) value.coords[6] = f6; else { value.coords[6]++; return value;} break;
case 7: if(value.coords[7] == t7) value.coords[7] = f7; else { value.coords[7]++; return value;} break;
case 8: if(value.coords[8] == t8) value.coords[8] = f8; else { value.coords[8]++; return value;} break;
case 9: if(value.coords[9] == t9) value.coords[9] = f9; else { value.coords[9]++; return value;} break;
case 10: if(value.coords[10] == t10) value.coords[10] = f10; else { value.coords[10]++; return value;} break;
case 11: if(value.coords[11] == t11) value.coords[11] = f11; else { value.coords[11]++; return value;} break;
case 12: if(value.coords[12] == t12) value.coords[12] = f12; else { value.coords[12]++; return value;} break;
case 13: if(value.coords[13] == t13) value.coords[13] = f13; else { value.coords[13]++; return value;} break;
case 14: if(value.coords[14] == t14) value.coords[14] = f14; else { value.coords[14]++; return value;} break;
case 15: if(value.coords[15] == t15) value.coords[15] = f15; else { value.coords[15]++; return value;} break;
}
switch(mapped7){
case 0: if(value.coords[0] == t0) value.coords[0] = f0; else { value.coords[0]++; return value;} break;
case 1: if(value.coords[1] == t1) value.coords[1] = f1; else { value.coords[1]++; return value;} break;
case 2: if(value.coords[2] == t2) value.coords[2] = f2; else { value.coords[2]++; return value;} break;
case 3: if(value.coords[3] == t3) value.coords[3] = f3; else { value.coords[3]++; return value;} break;
case 4: if(value.coords[4] == t4) value.coords[4] = f4; else { value.coords[4]++; return value;} break;
case 5: if(value.coords[5] == t5) value.coords[5] = f5; else { value.coords[5]++; return value;} break;
case 6: if(value.coords[6] == t6) value.coords[6] = f6; else { value.coords[6]++; return value;} break;
case 7: if(value.coords[7] == t7) value.coords[7] = f7; else { value.coords[7]++; return value;} break;
case 8: if(value.coords[8] == t8) value.coords[8] = f8; else { value.coords[8]++; return value;} break;
case 9: if(value.coords[9] == t9) value.coords[9] = f9; else { value.coords[9]++; return value;} break;
case 10: if(value.coords[10] == t10) value.coords[10] = f10; else { value.coords[10]++; return value;} break;
case 11: if(value.coords[11] == t11) value.coords[11] = f11; else { value.coords[11]++; return value;} break;
case 12: if(value.coords[12] == t12) value.coords[12] = f12; else { value.coords[12]++; return value;} break;
case 13: if(value.coords[13] == t13) value.coords[13] = f13; else { value.coords[13]++; return value;} break;
case 14: if(value.coords[14] == t14) value.coords[14] = f14; else { value.coords[14]++; return value;} break;
case 15: if(value.coords[15] == t15) value.coords[15] = f15; else { value.coords[15]++; return value;} break;
}
switch(mapped8){
case 0: if(value.coords[0] == t0) value.coords[0] = f0; else { value.coords[0]++; return value;} break;
case 1: if(value.coords[1] == t1) value.coords[1] = f1; else { value.coords[1]++; return value;} break;
case 2: if(value.coords[2] == t2) value.coords[2] = f2; else { value.coords[2]++; return value;} break;
case 3: if(value.coords[3] == t3) value.coords[3] = f3; else { value.coords[3]++; return value;} break;
case 4: if(value.coords[4] == t4) value.coords[4] = f4; else { value.coords[4]++; return value;} break;
case 5: if(value.coords[5] == t5) value.coords[5] = f5; else { value.coords[5]++; return value;} break;
case 6: if(value.coords[6] == t6) value.coords[6] = f6; else { value.coords[6]++; return value;} break;
case 7: if(value.coords[7] == t7) value.coords[7] = f7; else { value.coords[7]++; return value;} break;
case 8: if(value.coords[8] == t8) value.coords[8] = f8; else { value.coords[8]++; return value;} break;
case 9: if(value.coords[9] == t9) value.coords[9] = f9; else { value.coords[9]++; return value;} break;
case 10: if(value.coords[10] == t10) value.coords[10] = f10; else { value.coords[10]++; return value;} break;
case 11: if(value.coords[11] == t11) value.coords[11] = f11; else { value.coords[11]++; return value;} break;
case 12: if(value.coords[12] == t12) value.coords[12] = f12; else { value.coords[12]++; return value;} break;
case 13: if(value.coords[13] == t13) value.coords[13] = f13; else { value.coords[13]++; return value;} break;
case 14: if(value.coords[14] == t14) value.coords[14] = f14; else { value.coords[14]++; return value;} break;
case 15: if(value.coords[15] == t15) value.coords[15] = f15; else { value.coords[15]++; return value;} break;
}
switch(mapped9){
case 0: if(value.coords[0] == t0) value.coords[0] = f0; else { value.coords[0]++; return value;} break;
case 1: if(value.coords[1] == t1) value.coords[1] = f1; else { value.coords[1]++; return value;} break;
case 2: if(value.coords[2] == t2) value.coords[2] = f2; else { value.coords[2]++; return value;} break;
case 3: if(value.coords[3] == t3) value.coords[3] = f3; else { value.coords[3]++; return value;} break;
case 4: if(value.coords[4] == t4) value.coords[4] = f4; else { value.coords[4]++; return value;} break;
case 5: if(value.coords[5] == t5) value.coords[5] = f5; else { value.coords[5]++; return value;} break;
case 6: if(value.coords[6] == t6) value.coords[6] = f6; else { value.coords[6]++; return value;} break;
case 7: if(value.coords[7] == t7) value.coords[7] = f7; else { value.coords[7]++; return value;} break;
case 8: if(value.coords[8] == t8) value.coords[8] = f8; else { value.coords[8]++; return value;} break;
case 9: if(value.coords[9] == t9) value.coords[9] = f9; else { value.coords[9]++; return value;} break;
case 10: if(value.coords[10] == t10) value.coords[10] = f10; else { value.coords[10]++; return value;} break;
case 11: if(value.coords[11] == t11) value.coords[11] = f11; else { value.coords[11]++; return value;} break;
case 12: if(value.coords[12] == t12) value.coords[12] = f12; else { value.coords[12]++; return value;} break;
case 13: if(value.coords[13] == t13) value.coords[13] = f13; else { value.coords[13]++; return value;} break;
case 14: if(value.coords[14] == t14) value.coords[14] = f14; else { value.coords[14]++; return value;} break;
case 15: if(value.coords[15] == t15) value.coords[15] = f15; else { value.coords[15]++; return value;} break;
}
switch(mapped10){
case 0: if(value.coords[0] == t0) value.coords[0] = f0; else { value.coords[0]++; return value;} break;
case 1: if(value.coords[1] == t1) value.coords[1] = f1; else { value.coords[1]++; return value;} break;
case 2: if(value.coords[2] == t2) value.coords[2] = f2; else { value.coords[2]++; return value;} break;
case 3: if(value.coords[3] == t3) value.coords[3] = f3; else { value.coords[3]++; return value;} break;
case 4: if(value.coords[4] == t4) value.coords[4] = f4; else { value.coords[4]++; return value;} break;
case 5: if(value.coords[5] == t5) value.coords[5] = f5; else { value.coords[5]++; return value;} break;
case 6: if(value.coords[6] == t6) value.coords[6] = f6; else { value.coords[6]++; return value;} break;
case 7: if(value.coords[7] == t7) value.coords[7] = f7; else { value.coords[7]++; return value;} break;
case 8: if(value.coords[8] == t8) value.coords[8] = f8; else { value.coords[8]++; return value;} break;
case 9: if(value.coords[9] == t9) value.coords[9] = f9; else { value.coords[9]++; return value;} break;
case 10: if(value.coords[10] == t10) value.coords[10] = f10; else { value.coords[10]++; return value;} break;
case 11: if(value.coords[11] == t11) value.coords[11] = f11; else { value.coords[11]++; return value;} break;
case 12: if(value.coords[12] == t12) value.coords[12] = f12; else { value.coords[12]++; return value;} break;
case 13: if(value.coords[13] == t13) value.coords[13] = f13; else { value.coords[13]++; return value;} break;
case 14: if(value.coords[14] == t14) value.coords[14] = f14; else { value.coords[14]++; return value;} break;
case 15: if(value.coords[15] == t15) value.coords[15] = f15; else { value.coords[15]++; return value;} break;
}
switch(mapped11){
case 0: if(value.coords[0] == t0) value.coords[0] = f0; else { value.coords[0]++; return value;} break;
case 1: if(value.coords[1] == t1) value.coords[1] = f1; else { value.coords[1]++; return value;} break;
case 2: if(value.coords[2] == t2) value.coords[2] = f2; else { value.coords[2]++; return value;} break;
case 3: if(value.coords[3] == t3) value.coords[3] = f3; else { value.coords[3]++; return value;} break;
case 4: if(value.coords[4] == t4) value.coords[4] = f4; else { value.coords[4]++; return value;} break;
case 5: if(value.coords[5] == t5) value.coords[5] = f5; else { value.coords[5]++; return value;} break;
case 6: if(value.coords[6] == t6) value.coords[6] = f6; else { value.coords[6]++; return value;} break;
case 7: if(value.coords[7] == t7) value.coords[7] = f7; else { value.coords[7]++; return value;} break;
case 8: if(value.coords[8] == t8) value.coords[8] = f8; else { value.coords[8]++; return value;} break;
case 9: if(value.coords[9] == t9) value.coords[9] = f9; else { value.coords[9]++; return value;} break;
case 10: if(value.coords[10] == t10) value.coords[10] = f10; else { value.coords[10]++; return value;} break;
case 11: if(value.coords[11] == t11) value.coords[11] = f11; else { value.coords[11]++; return value;} break;
case 12: if(value.coords[12] == t12) value.coords[12] = f12; else { value.coords[12]++; return value;} break;
case 13: if(value.coords[13] == t13) value.coords[13] = f13; else { value.coords[13]++; return value;} break;
case 14: if(value.coords[14] == t14) value.coords[14] = f14; else { value.coords[14]++; return value;} break;
case 15: if(value.coords[15] == t15) value.coords[15] = f15; else { value.coords[15]++; return value;} break;
}
switch(mapped12){
case 0: if(value.coords[0] == t0) value.coords[0] = f0; else { value.coords[0]++; return value;} break;
case 1: if(value.coords[1] == t1) value.coords[1] = f1; else { value.coords[1]++; return value;} break;
case 2: if(value.coords[2] == t2) value.coords[2] = f2; else { value.coords[2]++; return value;} break;
case 3: if(value.coords[3] == t3) value.coords[3] = f3; else { value.coords[3]++; return value;} break;
case 4: if(value.coords[4] == t4) value.coords[4] = f4; else { value.coords[4]++; return value;} break;
case 5: if(value.coords[5] == t5) value.coords[5] = f5; else { value.coords[5]++; return value;} break;
case 6: if(value.coords[6] == t6) value.coords[6] = f6; else { value.coords[6]++; return value;} break;
case 7: if(value.coords[7] == t7) value.coords[7] = f7; else { value.coords[7]++; return value;} break;
case 8: if(value.coords[8] == t8) value.coords[8] = f8; else { value.coords[8]++; return value;} break;
case 9: if(value.coords[9] == t9) value.coords[9] = f9; else { value.coords[9]++; return value;} break;
case 10: if(value.coords[10] == t10) value.coords[10] = f10; else { value.coords[10]++; return value;} break;
case 11: if(value.coords[11] == t11) value.coords[11] = f11; else { value.coords[11]++; return value;} break;
case 12: if(value.coords[12] == t12) value.coords[12] = f12; else { value.coords[12]++; return value;} break;
case 13: if(value.coords[13] == t13) value.coords[13] = f13; else { value.coords[13]++; return value;} break;
case 14: if(value.coords[14] == t14) value.coords[14] = f14; else { value.coords[14]++; return value;} break;
case 15: if(value.coords[15] == t15) value.coords[15] = f15; else { value.coords[15]++; return value;} break;
}
switch(mapped13){
case 0: if(value.coords[0] == t0) value.coords[0] = f0; else { value.coords[0]++; return value;} break;
case 1: if(value.coords[1] == t1) value.coords[1] = f1; else { value.coords[1]++; return value;} break;
case 2: if(value.coords[2] == t2) value.coords[2] = f2; else { value.coords[2]++; return value;} break;
case 3: if(value.coords[3] == t3) value.coords[3] = f3; else { value.coords[3]++; return value;} break;
case 4: if(value.coords[4] == t4) value.coords[4] = f4; else { value.coords[4]++; return value;} break;
case 5: if(value.coords[5] == t5) value.coords[5] = f5; else { value.coords[5]++; return value;} break;
case 6: if(value.coords[6] == t6) value.coords[6] = f6; else { value.coords[6]++; return value;} break;
case 7: if(value.coords[7] == t7) value.coords[7] = f7; else { value.coords[7]++; return value;} break;
case 8: if(value.coords[8] == t8) value.coords[8] = f8; else { value.coords[8]++; return value;} break;
case 9: if(value.coords[9] == t9) value.coords[9] = f9; else { value.coords[9]++; return value;} break;
case 10: if(value.coords[10] == t10) value.coords[10] = f10; else { value.coords[10]++; return value;} break;
case 11: if(value.coords[11] == t11) value.coords[11] = f11; else { value.coords[11]++; return value;} break;
case 12: if(value.coords[12] == t12) value.coords[12] = f12; else { value.coords[12]++; return value;} break;
case 13: if(value.coords[13] == t13) value.coords[13] = f13; else { value.coords[13]++; return value;} break;
case 14: if(value.coords[14] == t14) value.coords[14] = f14; else { value.coords[14]++; return value;} break;
case 15: if(value.coords[15] == t15) value.coords[15] = f15; else { value.coords[15]++; return value;} break;
}
switch(mapped14){
case 0: if(value.coords[0] == t0) value.coords[0] = f0; else { value.coords[0]++; return value;} break;
case 1: if(value.coords[1] == t1) value.coords[1] = f1; else { value.coords[1]++; return value;} break;
case 2: if(value.coords[2] == t2) value.coords[2] = f2; else { value.coords[2]++; return value;} break;
case 3: if(value.coords[3] == t3) value.coords[3] = f3; else { value.coords[3]++; return value;} break;
case 4: if(value.coords[4] == t4) value.coords[4] = f4; else { value.coords[4]++; return value;} break;
case 5: if(value.coords[5] == t5) value.coords[5] = f5; else { value.coords[5]++; return value;} break;
case 6: if(value.coords[6] == t6) value.coords[6] = f6; else { value.coords[6]++; return value;} break;
case 7: if(value.coords[7] == t7) value.coords[7] = f7; else { value.coords[7]++; return value;} break;
case 8: if(value.coords[8] == t8) value.coords[8] = f8; else { value.coords[8]++; return value;} break;
case 9: if(value.coords[9] == t9) value.coords[9] = f9; else { value.coords[9]++; return value;} break;
case 10: if(value.coords[10] == t10) value.coords[10] = f10; else { value.coords[10]++; return value;} break;
case 11: if(value.coords[11] == t11) value.coords[11] = f11; else { value.coords[11]++; return value;} break;
case 12: if(value.coords[12] == t12) value.coords[12] = f12; else { value.coords[12]++; return value;} break;
case 13: if(value.coords[13] == t13) value.coords[13] = f13; else { value.coords[13]++; return value;} break;
case 14: if(value.coords[14] == t14) value.coords[14] = f14; else { value.coords[14]++; return value;} break;
case 15: if(value.coords[15] == t15) value.coords[15] = f15; else { value.coords[15]++; return value;} break;
}
// Slowest digit. The dimension named by mapped15 increments only after every other named dimension
// has completed a full sweep.
switch(mapped15){
case 0: if(value.coords[0] == t0) value.coords[0] = f0; else { value.coords[0]++; return value;} break;
case 1: if(value.coords[1] == t1) value.coords[1] = f1; else { value.coords[1]++; return value;} break;
case 2: if(value.coords[2] == t2) value.coords[2] = f2; else { value.coords[2]++; return value;} break;
case 3: if(value.coords[3] == t3) value.coords[3] = f3; else { value.coords[3]++; return value;} break;
case 4: if(value.coords[4] == t4) value.coords[4] = f4; else { value.coords[4]++; return value;} break;
case 5: if(value.coords[5] == t5) value.coords[5] = f5; else { value.coords[5]++; return value;} break;
case 6: if(value.coords[6] == t6) value.coords[6] = f6; else { value.coords[6]++; return value;} break;
case 7: if(value.coords[7] == t7) value.coords[7] = f7; else { value.coords[7]++; return value;} break;
case 8: if(value.coords[8] == t8) value.coords[8] = f8; else { value.coords[8]++; return value;} break;
case 9: if(value.coords[9] == t9) value.coords[9] = f9; else { value.coords[9]++; return value;} break;
case 10: if(value.coords[10] == t10) value.coords[10] = f10; else { value.coords[10]++; return value;} break;
case 11: if(value.coords[11] == t11) value.coords[11] = f11; else { value.coords[11]++; return value;} break;
case 12: if(value.coords[12] == t12) value.coords[12] = f12; else { value.coords[12]++; return value;} break;
case 13: if(value.coords[13] == t13) value.coords[13] = f13; else { value.coords[13]++; return value;} break;
case 14: if(value.coords[14] == t14) value.coords[14] = f14; else { value.coords[14]++; return value;} break;
case 15: if(value.coords[15] == t15) value.coords[15] = f15; else { value.coords[15]++; return value;} break;
}
			// Every named dimension was at its upper bound, so the previous call returned the to
			// corner. All have been wrapped back to their lower bounds before this throws.
			throw new NoSuchElementException("Iterator at end of Range");
		}

		@Override
		public void remove() {
			// As in the other variants, coordinates are generated rather than stored, so remove
			// always throws.
			throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
		}

	};
	}

/*
 * Each axis is kept as two plain int fields rather than arrays, so every method repeats the same
 * step once per dimension; a change to one axis's logic has to be made in all sixteen copies.
 */

/*
 * Models a 16-dimensional box whose bounds are inclusive on every axis: a lower corner in f0..f15
 * and an upper corner in t0..t15. encode packs both corners into one long, with the lower corner
 * in the high 32 bits and the upper corner in the low 32 bits, each as a mixed-radix number over a
 * size coordinate; decodeFrom reverses it. An encoding is only meaningful when decoded with the
 * same size coordinate it was built with. divide cuts the box into slabs along one axis, getSize,
 * getMinCoordinate and getMaxCoordinate report it, and shrink moves its faces inward.
 */

	/**
	 * Each corner becomes a mixed-radix number in which dimension 0 is the least significant
	 * digit. For example, with size 4 on axis 0, f0=3, f1=2 and all other lower bounds zero, the
	 * lower part is 3 + 4*2 = 11. That part is computed in int arithmetic and only widened before
	 * the shift, so each corner's value has to fit in an int.
	 */
	@Override
	public long encode(final XCoordinate size) {
		return ((long) (f0+size.getDimensionValue(0)*(f1+size.getDimensionValue(1)*(f2+size.getDimensionValue(2)*(f3+size.getDimensionValue(3)*(f4+size.getDimensionValue(4)*(f5+size.getDimensionValue(5)*(f6+size.getDimensionValue(6)*(f7+size.getDimensionValue(7)*(f8+size.getDimensionValue(8)*(f9+size.getDimensionValue(9)*(f10+size.getDimensionValue(10)*(f11+size.getDimensionValue(11)*(f12+size.getDimensionValue(12)*(f13+size.getDimensionValue(13)*(f14+size.getDimensionValue(14)*f15)))))))))))))))<<32L) | (t0+size.getDimensionValue(0)*(t1+size.getDimensionValue(1)*(t2+size.getDimensionValue(2)*(t3+size.getDimensionValue(3)*(t4+size.getDimensionValue(4)*(t5+size.getDimensionValue(5)*(t6+size.getDimensionValue(6)*(t7+size.getDimensionValue(7)*(t8+size.getDimensionValue(8)*(t9+size.getDimensionValue(9)*(t10+size.getDimensionValue(10)*(t11+size.getDimensionValue(11)*(t12+size.getDimensionValue(12)*(t13+size.getDimensionValue(13)*(t14+size.getDimensionValue(14)*t15)))))))))))))));
	}

	/**
	 * Splits this range along one axis into at most parts slabs. Bounds on the other axes come
	 * from clone() unchanged, and only the chosen axis's pair is overwritten.
	 */
	@Override
	public XRange[] divide(final int parts, final int dimension) {
		// Capping at the axis extent keeps every slab at least one cell wide. For example, asking
		// for 5 parts of a 3-cell axis gives 3 parts.
		final int actualParts = Math.min(parts, getSize(dimension));
		// A single part returns this instance itself, not a clone, so the caller receives the same
		// object.
		if(actualParts == 1) {
			return new XRange[]{this};
		}

		final XRange[] result = new XRange[actualParts];
		switch(dimension) {
			case 0: {
				// The slab width is rounded down, and the last slab absorbs the remainder. For
				// example, f0=0, t0=9 and 3 parts give width 3 and slabs [0,2], [3,5], [6,9].
				final int size = (t0-f0+1)/actualParts;
				for(int ct=0; ct<actualParts; ct++) {
					final Range16 clone = clone();
					clone.f0 = f0 + ct*size;
					// Every slab except the last ends just before the next slab's start, so the
					// slabs touch without overlapping.
					if(ct<actualParts-1) {
						clone.t0 = f0 + (ct+1)*size - 1;
					} else {
						// The last slab keeps the original upper bound, so no cells are lost to
						// the rounded-down width.
						clone.t0 = t0;
					}
					result[ct] = clone;
				}
			} break;

			case 1: {
				final int size = (t1-f1+1)/actualParts;
				for(int ct=0; ct<actualParts; ct++) {
					final Range16 clone = clone();
					clone.f1 = f1 + ct*size;
					if(ct<actualParts-1) {
						clone.t1 = f1 + (ct+1)*size - 1;
					} else {
						clone.t1 = t1;
					}
					result[ct] = clone;
				}
			} break;

			case 2: {
				final int size = (t2-f2+1)/actualParts;
				for(int ct=0; ct<actualParts; ct++) {
					final Range16 clone = clone();
					clone.f2 = f2 + ct*size;
					if(ct<actualParts-1) {
						clone.t2 = f2 + (ct+1)*size - 1;
					} else {
						clone.t2 = t2;
					}
					result[ct] = clone;
				}
			} break;

			case 3: {
				final int size = (t3-f3+1)/actualParts;
				for(int ct=0; ct<actualParts; ct++) {
					final Range16 clone = clone();
					clone.f3 = f3 + ct*size;
					if(ct<actualParts-1) {
						clone.t3 = f3 + (ct+1)*size - 1;
					} else {
						clone.t3 = t3;
					}
					result[ct] = clone;
				}
			} break;

			case 4: {
				final int size = (t4-f4+1)/actualParts;
				for(int ct=0; ct<actualParts; ct++) {
					final Range16 clone = clone();
					clone.f4 = f4 + ct*size;
					if(ct<actualParts-1) {
						clone.t4 = f4 + (ct+1)*size - 1;
					} else {
						clone.t4 = t4;
					}
					result[ct] = clone;
				}
			} break;

			case 5: {
				final int size = (t5-f5+1)/actualParts;
				for(int ct=0; ct<actualParts; ct++) {
					final Range16 clone = clone();
					clone.f5 = f5 + ct*size;
					if(ct<actualParts-1) {
						clone.t5 = f5 + (ct+1)*size - 1;
					} else {
						clone.t5 = t5;
					}
					result[ct] = clone;
				}
			} break;

			case 6: {
				final int size = (t6-f6+1)/actualParts;
				for(int ct=0; ct<actualParts; ct++) {
					final Range16 clone = clone();
					clone.f6 = f6 + ct*size;
					if(ct<actualParts-1) {
						clone.t6 = f6 + (ct+1)*size - 1;
					} else {
						clone.t6 = t6;
					}
					result[ct] = clone;
				}
			} break;

			case 7: {
				final int size = (t7-f7+1)/actualParts;
				for(int ct=0; ct<actualParts; ct++) {
					final Range16 clone = clone();
					clone.f7 = f7 + ct*size;
					if(ct<actualParts-1) {
						clone.t7 = f7 + (ct+1)*size - 1;
					} else {
						clone.t7 = t7;
					}
					result[ct] = clone;
				}
			} break;

			case 8: {
				final int size = (t8-f8+1)/actualParts;
				for(int ct=0; ct<actualParts; ct++) {
					final Range16 clone = clone();
					clone.f8 = f8 + ct*size;
					if(ct<actualParts-1) {
						clone.t8 = f8 + (ct+1)*size - 1;
					} else {
						clone.t8 = t8;
					}
					result[ct] = clone;
				}
			} break;

			case 9: {
				final int size = (t9-f9+1)/actualParts;
				for(int ct=0; ct<actualParts; ct++) {
					final Range16 clone = clone();
					clone.f9 = f9 + ct*size;
					if(ct<actualParts-1) {
						clone.t9 = f9 + (ct+1)*size - 1;
					} else {
						clone.t9 = t9;
					}
					result[ct] = clone;
				}
			} break;

			case 10: {
				final int size = (t10-f10+1)/actualParts;
				for(int ct=0; ct<actualParts; ct++) {
					final Range16 clone = clone();
					clone.f10 = f10 + ct*size;
					if(ct<actualParts-1) {
						clone.t10 = f10 + (ct+1)*size - 1;
					} else {
						clone.t10 = t10;
					}
					result[ct] = clone;
				}
			} break;

			case 11: {
				final int size = (t11-f11+1)/actualParts;
				for(int ct=0; ct<actualParts; ct++) {
					final Range16 clone = clone();
					clone.f11 = f11 + ct*size;
					if(ct<actualParts-1) {
						clone.t11 = f11 + (ct+1)*size - 1;
					} else {
						clone.t11 = t11;
					}
					result[ct] = clone;
				}
			} break;

			case 12: {
				final int size = (t12-f12+1)/actualParts;
				for(int ct=0; ct<actualParts; ct++) {
					final Range16 clone = clone();
					clone.f12 = f12 + ct*size;
					if(ct<actualParts-1) {
						clone.t12 = f12 + (ct+1)*size - 1;
					} else {
						clone.t12 = t12;
					}
					result[ct] = clone;
				}
			} break;

			case 13: {
				final int size = (t13-f13+1)/actualParts;
				for(int ct=0; ct<actualParts; ct++) {
					final Range16 clone = clone();
					clone.f13 = f13 + ct*size;
					if(ct<actualParts-1) {
						clone.t13 = f13 + (ct+1)*size - 1;
					} else {
						clone.t13 = t13;
					}
					result[ct] = clone;
				}
			} break;

			case 14: {
				final int size = (t14-f14+1)/actualParts;
				for(int ct=0; ct<actualParts; ct++) {
					final Range16 clone = clone();
					clone.f14 = f14 + ct*size;
					if(ct<actualParts-1) {
						clone.t14 = f14 + (ct+1)*size - 1;
					} else {
						clone.t14 = t14;
					}
					result[ct] = clone;
				}
			} break;

			case 15: {
				final int size = (t15-f15+1)/actualParts;
				for(int ct=0; ct<actualParts; ct++) {
					final Range16 clone = clone();
					clone.f15 = f15 + ct*size;
					if(ct<actualParts-1) {
						clone.t15 = f15 + (ct+1)*size - 1;
					} else {
						clone.t15 = t15;
					}
					result[ct] = clone;
				}
			} break;

		}

		return result;
	}

	/**
	 * Rebuilds both corners from an encoding made by encode with the same size coordinate,
	 * overwriting all 32 bound fields.
	 */
	@Override
	public void decodeFrom(final long encoding, final XCoordinate size) {
		// Splits the long back into the lower corner from the high 32 bits and the upper corner
		// from the low 32 bits.
		int f = (int) (encoding>>32L);
		int t = (int) (encoding & 0xFFFFFFFFL);

		// Only checked when Java assertions are enabled; otherwise a size coordinate of another
		// arity goes unchecked.
		assert(size.getArity()==16);
		{
			// Digits are peeled off least significant first: the remainder gives this axis's
			// bound, and dividing shifts the next axis into place. Continuing the encode example,
			// 11 % 4 = 3 gives f0, then 11 / 4 = 2 leaves f1 = 2 for the next step.
			int dimensionSize = size.getDimensionValue(0);
			f0 = f%dimensionSize;
			t0 = t%dimensionSize;
			f /= dimensionSize;
			t /= dimensionSize;
		}
		{
			int dimensionSize = size.getDimensionValue(1);
			f1 = f%dimensionSize;
			t1 = t%dimensionSize;
			f /= dimensionSize;
			t /= dimensionSize;
		}
		{
			int dimensionSize = size.getDimensionValue(2);
			f2 = f%dimensionSize;
			t2 = t%dimensionSize;
			f /= dimensionSize;
			t /= dimensionSize;
		}
		{
			int dimensionSize = size.getDimensionValue(3);
			f3 = f%dimensionSize;
			t3 = t%dimensionSize;
			f /= dimensionSize;
			t /= dimensionSize;
		}
		{
			int dimensionSize = size.getDimensionValue(4);
			f4 = f%dimensionSize;
			t4 = t%dimensionSize;
			f /= dimensionSize;
			t /= dimensionSize;
		}
		{
			int dimensionSize = size.getDimensionValue(5);
			f5 = f%dimensionSize;
			t5 = t%dimensionSize;
			f /= dimensionSize;
			t /= dimensionSize;
		}
		{
			int dimensionSize = size.getDimensionValue(6);
			f6 = f%dimensionSize;
			t6 = t%dimensionSize;
			f /= dimensionSize;
			t /= dimensionSize;
		}
		{
			int dimensionSize = size.getDimensionValue(7);
			f7 = f%dimensionSize;
			t7 = t%dimensionSize;
			f /= dimensionSize;
			t /= dimensionSize;
		}
		{
			int dimensionSize = size.getDimensionValue(8);
			f8 = f%dimensionSize;
			t8 = t%dimensionSize;
			f /= dimensionSize;
			t /= dimensionSize;
		}
		{
			int dimensionSize = size.getDimensionValue(9);
			f9 = f%dimensionSize;
			t9 = t%dimensionSize;
			f /= dimensionSize;
			t /= dimensionSize;
		}
		{
			int dimensionSize = size.getDimensionValue(10);
			f10 = f%dimensionSize;
			t10 = t%dimensionSize;
			f /= dimensionSize;
			t /= dimensionSize;
		}
		{
			int dimensionSize = size.getDimensionValue(11);
			f11 = f%dimensionSize;
			t11 = t%dimensionSize;
			f /= dimensionSize;
			t /= dimensionSize;
		}
		{
			int dimensionSize = size.getDimensionValue(12);
			f12 = f%dimensionSize;
			t12 = t%dimensionSize;
			f /= dimensionSize;
			t /= dimensionSize;
		}
		{
			int dimensionSize = size.getDimensionValue(13);
			f13 = f%dimensionSize;
			t13 = t%dimensionSize;
			f /= dimensionSize;
			t /= dimensionSize;
		}
		{
			int dimensionSize = size.getDimensionValue(14);
			f14 = f%dimensionSize;
			t14 = t%dimensionSize;
			f /= dimensionSize;
			t /= dimensionSize;
		}
		{
			// The last axis takes the remainder without a further division, matching encode, where
			// f15 and t15 form the innermost, most significant digit.
			int dimensionSize = size.getDimensionValue(15);
			f15 = f%dimensionSize;
			t15 = t%dimensionSize;
		}
	}

	/**
	 * Returns a fresh 16-dimensional coordinate holding the number of cells on each axis. Because
	 * both bounds are inclusive, each extent is t - f + 1; for example, f0=2 and t0=5 give 4.
	 */
	@Override
	public XCoordinate getSize() {
		final XCoordinate.Mutable buffer = XCoordinate.cFactory.createMutable(16);
		buffer.setDimensionValue(0, t0-f0+1);
		buffer.setDimensionValue(1, t1-f1+1);
		buffer.setDimensionValue(2, t2-f2+1);
		buffer.setDimensionValue(3, t3-f3+1);
		buffer.setDimensionValue(4, t4-f4+1);
		buffer.setDimensionValue(5, t5-f5+1);
		buffer.setDimensionValue(6, t6-f6+1);
		buffer.setDimensionValue(7, t7-f7+1);
		buffer.setDimensionValue(8, t8-f8+1);
		buffer.setDimensionValue(9, t9-f9+1);
		buffer.setDimensionValue(10, t10-f10+1);
		buffer.setDimensionValue(11, t11-f11+1);
		buffer.setDimensionValue(12, t12-f12+1);
		buffer.setDimensionValue(13, t13-f13+1);
		buffer.setDimensionValue(14, t14-f14+1);
		buffer.setDimensionValue(15, t15-f15+1);
		return buffer;
	}

	/**
	 * Moves the lower bounds up by bottomOffsets and the upper bounds down by topOffsets. A null
	 * argument leaves that side untouched. For example, f0=0 and t0=9 with offsets 1 and 2 become
	 * [1,7]. Nothing here stops a lower bound from passing its upper bound, so callers must keep
	 * the offsets within the extent.
	 */
	@Override
	public void shrink(final XCoordinate bottomOffsets, final XCoordinate topOffsets) {
		if(bottomOffsets!=null) {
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
			f12 += bottomOffsets.getDimensionValue(12);
			f13 += bottomOffsets.getDimensionValue(13);
			f14 += bottomOffsets.getDimensionValue(14);
			f15 += bottomOffsets.getDimensionValue(15);
		}
		if(topOffsets!=null) {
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
			t12 -= topOffsets.getDimensionValue(12);
			t13 -= topOffsets.getDimensionValue(13);
			t14 -= topOffsets.getDimensionValue(14);
			t15 -= topOffsets.getDimensionValue(15);
		}
	}

	/**
	 * Builds a new mutable coordinate from the current lower bounds. Later changes to that
	 * coordinate do not alter these fields.
	 */
	@Override
	public XCoordinate.Mutable getMinCoordinate() {
		return XCoordinate.cFactory.createMutableWithValues(f0, f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12, f13, f14, f15);
	}

	/**
	 * Builds a new mutable coordinate from the current upper bounds, in dimension order, to match
	 * getMinCoordinate.
	 */
	@Override
	public XCoordinate.Mutable getMaxCoordinate() {
		return XCoordinate.cFactory.createMutableWithValues(t0, t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, t14, t15);
	}

	/**
	 * Always throws UnsupportedOperationException, because sixteen axes is as far as these fields
	 * go, so no range with an extra dimension can be built from this one.
	 */
	@Override
	public AbstractRange createByAddingDimension(final int axis, final int min, final int max) {
		throw new UnsupportedOperationException("Max arity reached");
	}

/*
 * The fields have package access, so createByRemovingDimension can write straight into the fields
 * of a Range15 and contains can read another Range16's fields without accessors. Each method
 * spells out all sixteen dimensions by hand, so changing or renaming a dimension field means
 * editing every switch, setAllRanges and the contains expression together.
 */

/*
 * Holds a sixteen-dimensional box as sixteen pairs of int fields, one low and one high bound per
 * dimension, and carries out the AbstractRange operations by switching on a dimension index
 * instead of indexing an array. Callers pick a dimension by an index from 0 to 15, and every
 * switch silently ignores any other index without throwing. The bounds change in place:
 * setAllRanges resets every pair, the two offset methods move one pair, and contains compares all
 * pairs against another Range16. createByRemovingDimension is the one operation that builds a new
 * object, copying fifteen of the pairs into a Range15 so that a box with one dimension fewer comes
 * from this one.
 */

    /**
     * Returns a new Range15 holding every dimension of this range except dimIdx, in the same
     * order. Dimensions below dimIdx keep their index and those above it move down by one. For
     * dimIdx 3, the result's pairs 0 to 2 come from this range's pairs 0 to 2, and its pairs 3 to
     * 14 come from pairs 4 to 15. This object is only read, never changed, and the copied values
     * are plain ints, so later offsets on either object do not affect the other.
     */
    @Override
    public AbstractRange createByRemovingDimension(final int dimIdx) {
        // The result is created before the switch, so every path, including an invalid index,
        // returns a non-null object.
        final Range15 buffer = new Range15();
        switch (dimIdx) {
            // Removing dimension 0 shifts every remaining pair down one slot: the result's pair k
            // takes this range's pair k plus one.
            case 0:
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
                buffer.f11 = f12;
                buffer.t11 = t12;
                buffer.f12 = f13;
                buffer.t12 = t13;
                buffer.f13 = f14;
                buffer.t13 = t14;
                buffer.f14 = f15;
                buffer.t14 = t15;
                break;
            // From here on, each case copies the pairs before dimIdx to the same slot and shifts
            // the rest. Here only pair 0 keeps its place, and pair 2 lands in slot 1.
            case 1:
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
                buffer.f11 = f12;
                buffer.t11 = t12;
                buffer.f12 = f13;
                buffer.t12 = t13;
                buffer.f13 = f14;
                buffer.t13 = t14;
                buffer.f14 = f15;
                buffer.t14 = t15;
                break;
            case 2:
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
                buffer.f11 = f12;
                buffer.t11 = t12;
                buffer.f12 = f13;
                buffer.t12 = t13;
                buffer.f13 = f14;
                buffer.t13 = t14;
                buffer.f14 = f15;
                buffer.t14 = t15;
                break;
            case 3:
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
                buffer.f11 = f12;
                buffer.t11 = t12;
                buffer.f12 = f13;
                buffer.t12 = t13;
                buffer.f13 = f14;
                buffer.t13 = t14;
                buffer.f14 = f15;
                buffer.t14 = t15;
                break;
            case 4:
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
                buffer.f11 = f12;
                buffer.t11 = t12;
                buffer.f12 = f13;
                buffer.t12 = t13;
                buffer.f13 = f14;
                buffer.t13 = t14;
                buffer.f14 = f15;
                buffer.t14 = t15;
                break;
            case 5:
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
                buffer.f11 = f12;
                buffer.t11 = t12;
                buffer.f12 = f13;
                buffer.t12 = t13;
                buffer.f13 = f14;
                buffer.t13 = t14;
                buffer.f14 = f15;
                buffer.t14 = t15;
                break;
            case 6:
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
                buffer.f11 = f12;
                buffer.t11 = t12;
                buffer.f12 = f13;
                buffer.t12 = t13;
                buffer.f13 = f14;
                buffer.t13 = t14;
                buffer.f14 = f15;
                buffer.t14 = t15;
                break;
            case 7:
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
                buffer.f11 = f12;
                buffer.t11 = t12;
                buffer.f12 = f13;
                buffer.t12 = t13;
                buffer.f13 = f14;
                buffer.t13 = t14;
                buffer.f14 = f15;
                buffer.t14 = t15;
                break;
            case 8:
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
                buffer.f11 = f12;
                buffer.t11 = t12;
                buffer.f12 = f13;
                buffer.t12 = t13;
                buffer.f13 = f14;
                buffer.t13 = t14;
                buffer.f14 = f15;
                buffer.t14 = t15;
                break;
            case 9:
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
                buffer.f11 = f12;
                buffer.t11 = t12;
                buffer.f12 = f13;
                buffer.t12 = t13;
                buffer.f13 = f14;
                buffer.t13 = t14;
                buffer.f14 = f15;
                buffer.t14 = t15;
                break;
            case 10:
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
                buffer.f11 = f12;
                buffer.t11 = t12;
                buffer.f12 = f13;
                buffer.t12 = t13;
                buffer.f13 = f14;
                buffer.t13 = t14;
                buffer.f14 = f15;
                buffer.t14 = t15;
                break;
            case 11:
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
                buffer.f11 = f12;
                buffer.t11 = t12;
                buffer.f12 = f13;
                buffer.t12 = t13;
                buffer.f13 = f14;
                buffer.t13 = t14;
                buffer.f14 = f15;
                buffer.t14 = t15;
                break;
            case 12:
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
                buffer.f12 = f13;
                buffer.t12 = t13;
                buffer.f13 = f14;
                buffer.t13 = t14;
                buffer.f14 = f15;
                buffer.t14 = t15;
                break;
            case 13:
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
                buffer.f12 = f12;
                buffer.t12 = t12;
                buffer.f13 = f14;
                buffer.t13 = t14;
                buffer.f14 = f15;
                buffer.t14 = t15;
                break;
            case 14:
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
                buffer.f12 = f12;
                buffer.t12 = t12;
                buffer.f13 = f13;
                buffer.t13 = t13;
                buffer.f14 = f15;
                buffer.t14 = t15;
                break;
            // Removing the last dimension needs no shift: pairs 0 to 14 are copied straight across
            // and pair 15 is dropped.
            case 15:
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
                buffer.f12 = f12;
                buffer.t12 = t12;
                buffer.f13 = f13;
                buffer.t13 = t13;
                buffer.f14 = f14;
                buffer.t14 = t14;
                break;
            // A dimIdx below 0 or above 15 copies nothing and throws nothing. The caller then gets
            // a Range15 whose fields still hold whatever construction gave them, not a trimmed
            // copy of this range.
            default:
                break;
        }
        // In the returned object, the removed index now names what was the next dimension of this
        // range. A caller holding indexes for this range must lower every index above dimIdx by
        // one before using them on the result.
        return buffer;
    }

    /**
     * Moves one dimension by the same amount at both ends, so its width, tN minus fN, is
     * unchanged. With f2 at 3 and t2 at 7, offset(2, 5) leaves f2 at 8 and t2 at 12; a negative
     * offset moves the pair down. The sums use ordinary int arithmetic, so a result beyond the int
     * range wraps around instead of failing.
     */
    @Override
    public void offset(final int dimIdx, final int offset) {
        // Each case touches exactly one pair, and the other fifteen dimensions keep their bounds.
        switch (dimIdx) {
            // The change is made in place on this object with no copy, so anyone holding this
            // reference sees the moved pair.
            case 0:
                f0 += offset;
                t0 += offset;
                break;
            case 1:
                f1 += offset;
                t1 += offset;
                break;
            case 2:
                f2 += offset;
                t2 += offset;
                break;
            case 3:
                f3 += offset;
                t3 += offset;
                break;
            case 4:
                f4 += offset;
                t4 += offset;
                break;
            case 5:
                f5 += offset;
                t5 += offset;
                break;
            case 6:
                f6 += offset;
                t6 += offset;
                break;
            case 7:
                f7 += offset;
                t7 += offset;
                break;
            case 8:
                f8 += offset;
                t8 += offset;
                break;
            case 9:
                f9 += offset;
                t9 += offset;
                break;
            case 10:
                f10 += offset;
                t10 += offset;
                break;
            case 11:
                f11 += offset;
                t11 += offset;
                break;
            case 12:
                f12 += offset;
                t12 += offset;
                break;
            case 13:
                f13 += offset;
                t13 += offset;
                break;
            case 14:
                f14 += offset;
                t14 += offset;
                break;
            case 15:
                f15 += offset;
                t15 += offset;
                break;
            // An index outside 0 to 15 leaves every bound untouched and reports nothing, so a
            // wrong index shows up only as a range that did not move.
            default:
                break;
        }
    }

    /**
     * Adjusts the two ends of one dimension separately, adding offset1 to fN and offset2 to tN, so
     * the pair can grow, shrink or move. With f4 at 3 and t4 at 7, offset(4, -1, 2) gives f4 of 2
     * and t4 of 9, widening the dimension by three. The sums are stored as computed, so keeping fN
     * at or below tN depends on the offsets passed: offset(4, 5, 0) on the same pair would leave
     * f4 at 8, above t4 at 7.
     */
    @Override
    public void offset(final int dimIdx, final int offset1, final int offset2) {
        // Passing equal offset1 and offset2 has the same effect as the two-argument offset.
        switch (dimIdx) {
            case 0:
                f0 += offset1;
                t0 += offset2;
                break;
            case 1:
                f1 += offset1;
                t1 += offset2;
                break;
            case 2:
                f2 += offset1;
                t2 += offset2;
                break;
            case 3:
                f3 += offset1;
                t3 += offset2;
                break;
            case 4:
                f4 += offset1;
                t4 += offset2;
                break;
            case 5:
                f5 += offset1;
                t5 += offset2;
                break;
            case 6:
                f6 += offset1;
                t6 += offset2;
                break;
            case 7:
                f7 += offset1;
                t7 += offset2;
                break;
            case 8:
                f8 += offset1;
                t8 += offset2;
                break;
            case 9:
                f9 += offset1;
                t9 += offset2;
                break;
            case 10:
                f10 += offset1;
                t10 += offset2;
                break;
            case 11:
                f11 += offset1;
                t11 += offset2;
                break;
            case 12:
                f12 += offset1;
                t12 += offset2;
                break;
            case 13:
                f13 += offset1;
                t13 += offset2;
                break;
            case 14:
                f14 += offset1;
                t14 += offset2;
                break;
            case 15:
                f15 += offset1;
                t15 += offset2;
                break;
            // Out-of-range indexes are ignored here, as in the other offset method.
            default:
                break;
        }
    }

    /**
     * Gives all sixteen dimensions the same pair, min in every fN and max in every tN, replacing
     * the bounds that were there. Nothing compares min with max, so a min above max is stored as
     * given. After setAllRanges(0, 9), every dimension spans 0 to 9, and the range contains any
     * Range16 whose bounds all lie within 0 to 9.
     */
    @Override
    public void setAllRanges(final int min, final int max) {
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
        f12 = min;
        t12 = max;
        f13 = min;
        t13 = max;
        f14 = min;
        t14 = max;
        f15 = min;
        t15 = max;
    }

    /**
     * Reports whether that range lies inside this one in every dimension: each fN here must be at
     * most that range's fN, and each tN here at least that range's tN. The comparisons are
     * inclusive, so a range contains itself and any range with identical bounds. If this range
     * spans 0 to 9 everywhere and that one spans 2 to 5 in dimension 0 and 0 to 9 elsewhere, the
     * result is true; raising that range's t0 to 10 makes it false.
     */
    @Override
    public boolean contains(XRange that) {
        // The cast assumes that is a Range16, so any other XRange type raises ClassCastException.
        // A null argument passes the cast but raises NullPointerException on the first field read
        // below.
        Range16 r = (Range16) that;
        // The conjunction short-circuits, so evaluation stops at the first dimension that falls
        // outside and the later pairs are not read. All sixteen pairs must pass for the result to
        // be true.
        return f0 <= r.f0 && t0 >= r.t0 &&
                f1 <= r.f1 && t1 >= r.t1 &&
                f2 <= r.f2 && t2 >= r.t2 &&
                f3 <= r.f3 && t3 >= r.t3 &&
                f4 <= r.f4 && t4 >= r.t4 &&
                f5 <= r.f5 && t5 >= r.t5 &&
                f6 <= r.f6 && t6 >= r.t6 &&
                f7 <= r.f7 && t7 >= r.t7 &&
                f8 <= r.f8 && t8 >= r.t8 &&
                f9 <= r.f9 && t9 >= r.t9 &&
                f10 <= r.f10 && t10 >= r.t10 &&
                f11 <= r.f11 && t11 >= r.t11 &&
                f12 <= r.f12 && t12 >= r.t12 &&
                f13 <= r.f13 && t13 >= r.t13 &&
                f14 <= r.f14 && t14 >= r.t14 &&
                f15 <= r.f15 && t15 >= r.t15;
    }

/*
 * A 16-dimensional range, holding the lower bound (f) and the upper bound (t)
 * of each dimension.
 */

/*
 * Models a 16-dimensional integer box as sixteen pairs of lower and upper bounds held in plain int
 * fields, with every operation unrolled dimension by dimension instead of looping over an array.
 * Integer.MIN_VALUE in a coordinate marks a dimension as unspecified: getSubRange and
 * setWhereSpecified keep the current bound there, and createByOffsetting does not shift a bound
 * holding it. getSubRange and createByOffsetting build a new Range16 and createByAccomodating
 * works on a clone, while setWhereSpecified, setMin and setMax overwrite this one in place.
 * Several methods cast their arguments to CoordinateImpl or Range16, so other XCoordinate or
 * XRange implementations make them throw ClassCastException.
 */

    // ==========================================================
    // PUBLIC METHODS
    // ==========================================================

	@Override
	public XRange.Mutable getSubRange( XCoordinate fromSlice, XCoordinate toSlice )
	 {
		// Both casts reach into the coords array directly, so the coordinates must be
		// CoordinateImpl instances with at least 16 entries, or this throws ClassCastException or
		// ArrayIndexOutOfBoundsException.
		final CoordinateImpl from = (CoordinateImpl) fromSlice ;
		final CoordinateImpl to   = (CoordinateImpl) toSlice   ;
		// Every field of buffer is assigned below, from either an offset or the receiver's own
		// bound, so nothing of a fresh Range16's initial state shows through in the result.
		Range16              buffer  = new Range16(         ) ;

		// Both offsets are counted from the lower bound fN, including the one for the upper bound:
		// with f0=10, t0=20, from=2 and to=5 the result is [12,15]; if from is Integer.MIN_VALUE
		// the result is [10,15], and if both are, it stays [10,20].
		if ( from.coords[0] != Integer.MIN_VALUE )
		     buffer.f0 = f0 + from.coords[0] ;
		else buffer.f0 = f0 ;
		if ( to.coords[0] != Integer.MIN_VALUE )
		     buffer.t0 = f0 + to.coords[0] ;
		else buffer.t0 = t0 ;
		if ( from.coords[1] != Integer.MIN_VALUE )
		     buffer.f1 = f1 + from.coords[1] ;
		else buffer.f1 = f1 ;
		if ( to.coords[1] != Integer.MIN_VALUE )
		     buffer.t1 = f1 + to.coords[1] ;
		else buffer.t1 = t1 ;
		if ( from.coords[2] != Integer.MIN_VALUE )
		     buffer.f2 = f2 + from.coords[2] ;
		else buffer.f2 = f2 ;
		if ( to.coords[2] != Integer.MIN_VALUE )
		     buffer.t2 = f2 + to.coords[2] ;
		else buffer.t2 = t2 ;
		if ( from.coords[3] != Integer.MIN_VALUE )
		     buffer.f3 = f3 + from.coords[3] ;
		else buffer.f3 = f3 ;
		if ( to.coords[3] != Integer.MIN_VALUE )
		     buffer.t3 = f3 + to.coords[3] ;
		else buffer.t3 = t3 ;
		if ( from.coords[4] != Integer.MIN_VALUE )
		     buffer.f4 = f4 + from.coords[4] ;
		else buffer.f4 = f4 ;
		if ( to.coords[4] != Integer.MIN_VALUE )
		     buffer.t4 = f4 + to.coords[4] ;
		else buffer.t4 = t4 ;
		if ( from.coords[5] != Integer.MIN_VALUE )
		     buffer.f5 = f5 + from.coords[5] ;
		else buffer.f5 = f5 ;
		if ( to.coords[5] != Integer.MIN_VALUE )
		     buffer.t5 = f5 + to.coords[5] ;
		else buffer.t5 = t5 ;
		if ( from.coords[6] != Integer.MIN_VALUE )
		     buffer.f6 = f6 + from.coords[6] ;
		else buffer.f6 = f6 ;
		if ( to.coords[6] != Integer.MIN_VALUE )
		     buffer.t6 = f6 + to.coords[6] ;
		else buffer.t6 = t6 ;
		if ( from.coords[7] != Integer.MIN_VALUE )
		     buffer.f7 = f7 + from.coords[7] ;
		else buffer.f7 = f7 ;
		if ( to.coords[7] != Integer.MIN_VALUE )
		     buffer.t7 = f7 + to.coords[7] ;
		else buffer.t7 = t7 ;
		if ( from.coords[8] != Integer.MIN_VALUE )
		     buffer.f8 = f8 + from.coords[8] ;
		else buffer.f8 = f8 ;
		if ( to.coords[8] != Integer.MIN_VALUE )
		     buffer.t8 = f8 + to.coords[8] ;
		else buffer.t8 = t8 ;
		if ( from.coords[9] != Integer.MIN_VALUE )
		     buffer.f9 = f9 + from.coords[9] ;
		else buffer.f9 = f9 ;
		if ( to.coords[9] != Integer.MIN_VALUE )
		     buffer.t9 = f9 + to.coords[9] ;
		else buffer.t9 = t9 ;
		if ( from.coords[10] != Integer.MIN_VALUE )
		     buffer.f10 = f10 + from.coords[10] ;
		else buffer.f10 = f10 ;
		if ( to.coords[10] != Integer.MIN_VALUE )
		     buffer.t10 = f10 + to.coords[10] ;
		else buffer.t10 = t10 ;
		if ( from.coords[11] != Integer.MIN_VALUE )
		     buffer.f11 = f11 + from.coords[11] ;
		else buffer.f11 = f11 ;
		if ( to.coords[11] != Integer.MIN_VALUE )
		     buffer.t11 = f11 + to.coords[11] ;
		else buffer.t11 = t11 ;
		if ( from.coords[12] != Integer.MIN_VALUE )
		     buffer.f12 = f12 + from.coords[12] ;
		else buffer.f12 = f12 ;
		if ( to.coords[12] != Integer.MIN_VALUE )
		     buffer.t12 = f12 + to.coords[12] ;
		else buffer.t12 = t12 ;
		if ( from.coords[13] != Integer.MIN_VALUE )
		     buffer.f13 = f13 + from.coords[13] ;
		else buffer.f13 = f13 ;
		if ( to.coords[13] != Integer.MIN_VALUE )
		     buffer.t13 = f13 + to.coords[13] ;
		else buffer.t13 = t13 ;
		if ( from.coords[14] != Integer.MIN_VALUE )
		     buffer.f14 = f14 + from.coords[14] ;
		else buffer.f14 = f14 ;
		if ( to.coords[14] != Integer.MIN_VALUE )
		     buffer.t14 = f14 + to.coords[14] ;
		else buffer.t14 = t14 ;
		if ( from.coords[15] != Integer.MIN_VALUE )
		     buffer.f15 = f15 + from.coords[15] ;
		else buffer.f15 = f15 ;
		if ( to.coords[15] != Integer.MIN_VALUE )
		     buffer.t15 = f15 + to.coords[15] ;
		else buffer.t15 = t15 ;
		// The receiver is not modified; the caller owns the returned buffer.
		return buffer ;
	 }

	@Override
    public void setWhereSpecified( XCoordinate newValues )
	 {
		// Reads each dimension through getDimensionValue rather than a cast, so any XCoordinate
		// implementation is accepted here, unlike in setMin and setMax.
		int newValue ;
		newValue = newValues.getDimensionValue( 0 ) ;
		// A specified dimension collapses to the single point [v,v], setting both bounds; a
		// dimension holding Integer.MIN_VALUE keeps both its current bounds, so a coordinate with
		// only dimension 3 set pins that dimension and leaves the other fifteen unchanged.
		if (   newValue != Integer.MIN_VALUE )
		     { t0 = newValue ; f0 = newValue ; }
		newValue = newValues.getDimensionValue( 1 ) ;
		if (   newValue != Integer.MIN_VALUE )
		     { t1 = newValue ; f1 = newValue ; }
		newValue = newValues.getDimensionValue( 2 ) ;
		if (   newValue != Integer.MIN_VALUE )
		     { t2 = newValue ; f2 = newValue ; }
		newValue = newValues.getDimensionValue( 3 ) ;
		if (   newValue != Integer.MIN_VALUE )
		     { t3 = newValue ; f3 = newValue ; }
		newValue = newValues.getDimensionValue( 4 ) ;
		if (   newValue != Integer.MIN_VALUE )
		     { t4 = newValue ; f4 = newValue ; }
		newValue = newValues.getDimensionValue( 5 ) ;
		if (   newValue != Integer.MIN_VALUE )
		     { t5 = newValue ; f5 = newValue ; }
		newValue = newValues.getDimensionValue( 6 ) ;
		if (   newValue != Integer.MIN_VALUE )
		     { t6 = newValue ; f6 = newValue ; }
		newValue = newValues.getDimensionValue( 7 ) ;
		if (   newValue != Integer.MIN_VALUE )
		     { t7 = newValue ; f7 = newValue ; }
		newValue = newValues.getDimensionValue( 8 ) ;
		if (   newValue != Integer.MIN_VALUE )
		     { t8 = newValue ; f8 = newValue ; }
		newValue = newValues.getDimensionValue( 9 ) ;
		if (   newValue != Integer.MIN_VALUE )
		     { t9 = newValue ; f9 = newValue ; }
		newValue = newValues.getDimensionValue( 10 ) ;
		if (   newValue != Integer.MIN_VALUE )
		     { t10 = newValue ; f10 = newValue ; }
		newValue = newValues.getDimensionValue( 11 ) ;
		if (   newValue != Integer.MIN_VALUE )
		     { t11 = newValue ; f11 = newValue ; }
		newValue = newValues.getDimensionValue( 12 ) ;
		if (   newValue != Integer.MIN_VALUE )
		     { t12 = newValue ; f12 = newValue ; }
		newValue = newValues.getDimensionValue( 13 ) ;
		if (   newValue != Integer.MIN_VALUE )
		     { t13 = newValue ; f13 = newValue ; }
		newValue = newValues.getDimensionValue( 14 ) ;
		if (   newValue != Integer.MIN_VALUE )
		     { t14 = newValue ; f14 = newValue ; }
		newValue = newValues.getDimensionValue( 15 ) ;
		if (   newValue != Integer.MIN_VALUE )
		     { t15 = newValue ; f15 = newValue ; }
	 }

    @Override
    public Range16 createByOffsetting( int offset )
     {
    	// ret starts as a clone, and a bound is written only when the receiver's bound is not
    	// Integer.MIN_VALUE; for any other bound the sum is plain int arithmetic, so an offset
    	// pushing it past Integer.MAX_VALUE wraps around.
    	final Range16 ret = clone() ;
    	// Example with offset 3: f0=10 and t0=20 become [13,23], each bound shifted on its own so
    	// the width stays 10.
    	if ( f0 != Integer.MIN_VALUE )
    	     ret.f0 = f0 + offset ;
    	if ( t0 != Integer.MIN_VALUE )
    	     ret.t0 = t0 + offset ;
    	if ( f1 != Integer.MIN_VALUE )
    	     ret.f1 = f1 + offset ;
    	if ( t1 != Integer.MIN_VALUE )
    	     ret.t1 = t1 + offset ;
    	if ( f2 != Integer.MIN_VALUE )
    	     ret.f2 = f2 + offset ;
    	if ( t2 != Integer.MIN_VALUE )
    	     ret.t2 = t2 + offset ;
    	if ( f3 != Integer.MIN_VALUE )
    	     ret.f3 = f3 + offset ;
    	if ( t3 != Integer.MIN_VALUE )
    	     ret.t3 = t3 + offset ;
    	if ( f4 != Integer.MIN_VALUE )
    	     ret.f4 = f4 + offset ;
    	if ( t4 != Integer.MIN_VALUE )
    	     ret.t4 = t4 + offset ;
    	if ( f5 != Integer.MIN_VALUE )
    	     ret.f5 = f5 + offset ;
    	if ( t5 != Integer.MIN_VALUE )
    	     ret.t5 = t5 + offset ;
    	if ( f6 != Integer.MIN_VALUE )
    	     ret.f6 = f6 + offset ;
    	if ( t6 != Integer.MIN_VALUE )
    	     ret.t6 = t6 + offset ;
    	if ( f7 != Integer.MIN_VALUE )
    	     ret.f7 = f7 + offset ;
    	if ( t7 != Integer.MIN_VALUE )
    	     ret.t7 = t7 + offset ;
    	if ( f8 != Integer.MIN_VALUE )
    	     ret.f8 = f8 + offset ;
    	if ( t8 != Integer.MIN_VALUE )
    	     ret.t8 = t8 + offset ;
    	if ( f9 != Integer.MIN_VALUE )
    	     ret.f9 = f9 + offset ;
    	if ( t9 != Integer.MIN_VALUE )
    	     ret.t9 = t9 + offset ;
    	if ( f10 != Integer.MIN_VALUE )
    	     ret.f10 = f10 + offset ;
    	if ( t10 != Integer.MIN_VALUE )
    	     ret.t10 = t10 + offset ;
    	if ( f11 != Integer.MIN_VALUE )
    	     ret.f11 = f11 + offset ;
    	if ( t11 != Integer.MIN_VALUE )
    	     ret.t11 = t11 + offset ;
    	if ( f12 != Integer.MIN_VALUE )
    	     ret.f12 = f12 + offset ;
    	if ( t12 != Integer.MIN_VALUE )
    	     ret.t12 = t12 + offset ;
    	if ( f13 != Integer.MIN_VALUE )
    	     ret.f13 = f13 + offset ;
    	if ( t13 != Integer.MIN_VALUE )
    	     ret.t13 = t13 + offset ;
    	if ( f14 != Integer.MIN_VALUE )
    	     ret.f14 = f14 + offset ;
    	if ( t14 != Integer.MIN_VALUE )
    	     ret.t14 = t14 + offset ;
    	if ( f15 != Integer.MIN_VALUE )
    	     ret.f15 = f15 + offset ;
    	if ( t15 != Integer.MIN_VALUE )
    	     ret.t15 = t15 + offset ;
    	// The receiver is left as it was; only ret carries the shifted bounds.
    	return ret ;
     }
    
    @Override
    public AbstractRange createByAccomodating( XRange other )
    {
    	// accomodate is called on the object clone returns rather than on this, and that object is
    	// what the caller gets back.
    	final Range16 ret = this.clone() ;
    	ret.accomodate(other) ;
    	return ret ;
    }

    @Override
    public void setMin( XCoordinate coordinate )
     {
    	// The assert only runs with assertions enabled; without them a shorter coords array fails
    	// with ArrayIndexOutOfBoundsException instead.
    	assert coordinate.getArity() == 16 ;
    	CoordinateImpl c = (CoordinateImpl) coordinate ;
    	// Copies each coordinate verbatim, Integer.MIN_VALUE included, so unlike setWhereSpecified
    	// every lower bound is overwritten while the upper bounds are not touched.
    	f0 = c.coords[0] ;
    	f1 = c.coords[1] ;
    	f2 = c.coords[2] ;
    	f3 = c.coords[3] ;
    	f4 = c.coords[4] ;
    	f5 = c.coords[5] ;
    	f6 = c.coords[6] ;
    	f7 = c.coords[7] ;
    	f8 = c.coords[8] ;
    	f9 = c.coords[9] ;
    	f10 = c.coords[10] ;
    	f11 = c.coords[11] ;
    	f12 = c.coords[12] ;
    	f13 = c.coords[13] ;
    	f14 = c.coords[14] ;
    	f15 = c.coords[15] ;
     }

    @Override
    public void setMax( XCoordinate coordinate )
     {
    	// Same arity check as setMin; with it disabled a shorter coords array throws
    	// ArrayIndexOutOfBoundsException.
    	assert coordinate.getArity() == 16 ;
    	CoordinateImpl c = (CoordinateImpl) coordinate ;
    	// Mirror of setMin for the upper bounds: all sixteen tN are replaced verbatim,
    	// Integer.MIN_VALUE included, and no fN changes, so callers set both ends to form a full
    	// range.
    	t0 = c.coords[0] ;
    	t1 = c.coords[1] ;
    	t2 = c.coords[2] ;
    	t3 = c.coords[3] ;
    	t4 = c.coords[4] ;
    	t5 = c.coords[5] ;
    	t6 = c.coords[6] ;
    	t7 = c.coords[7] ;
    	t8 = c.coords[8] ;
    	t9 = c.coords[9] ;
    	t10 = c.coords[10] ;
    	t11 = c.coords[11] ;
    	t12 = c.coords[12] ;
    	t13 = c.coords[13] ;
    	t14 = c.coords[14] ;
    	t15 = c.coords[15] ;
     }
    
	 // Every dimension must overlap or touch; at most one dimension may differ in its bounds.
	 @Override
	 public boolean isContiguousWith(XRange o)
	 {
		// Casts to Range16, so comparing with a range of another type throws ClassCastException.
		final Range16 other = (Range16) o ;
		// foundContiguous records that one dimension with differing bounds has already been seen;
		// a second such dimension makes the method return false.
		boolean foundContiguous = false ;
		// The overlap-or-touch test: with this [0,4] and other [5,9], 9 >= -1 and 4 >= 4 both
		// hold; with other [6,9], 4 >= 5 fails and the method returns false at once without
		// looking at later dimensions.
		if ( (other.t0 >= f0-1) && (t0 >= other.f0-1) )
		 { if ( foundContiguous )
		        { if ( t0 == other.t0 && f0 == other.f0 ) ; else return false ; }
		    else { if ( t0 != other.t0 || f0 != other.f0 ) foundContiguous = true ; }
		  }
		 else return false ;
		// Each later dimension repeats the same test; once foundContiguous is set, the dimension
		// must match exactly, so two ranges differing in dimensions 0 and 1 return false at
		// dimension 1 even though both pairs overlap.
		if ( (other.t1 >= f1-1) && (t1 >= other.f1-1) )
		 { if ( foundContiguous )
		        { if ( t1 == other.t1 && f1 == other.f1 ) ; else return false ; }
		    else { if ( t1 != other.t1 || f1 != other.f1 ) foundContiguous = true ; }
		  }
		 else return false ;
		if ( (other.t2 >= f2-1) && (t2 >= other.f2-1) )
		 { if ( foundContiguous )
		        { if ( t2 == other.t2 && f2 == other.f2 ) ; else return false ; }
		    else { if ( t2 != other.t2 || f2 != other.f2 ) foundContiguous = true ; }
		  }
		 else return false ;
		if ( (other.t3 >= f3-1) && (t3 >= other.f3-1) )
		 { if ( foundContiguous )
		        { if ( t3 == other.t3 && f3 == other.f3 ) ; else return false ; }
		    else { if ( t3 != other.t3 || f3 != other.f3 ) foundContiguous = true ; }
		  }
		 else return false ;
		if ( (other.t4 >= f4-1) && (t4 >= other.f4-1) )
		 { if ( foundContiguous )
		        { if ( t4 == other.t4 && f4 == other.f4 ) ; else return false ; }
		    else { if ( t4 != other.t4 || f4 != other.f4 ) foundContiguous = true ; }
		  }
		 else return false ;
		if ( (other.t5 >= f5-1) && (t5 >= other.f5-1) )
		 { if ( foundContiguous )
		        { if ( t5 == other.t5 && f5 == other.f5 ) ; else return false ; }
		    else { if ( t5 != other.t5 || f5 != other.f5 ) foundContiguous = true ; }
		  }
		 else return false ;
		if ( (other.t6 >= f6-1) && (t6 >= other.f6-1) )
		 { if ( foundContiguous )
		        { if ( t6 == other.t6 && f6 == other.f6 ) ; else return false ; }
		    else { if ( t6 != other.t6 || f6 != other.f6 ) foundContiguous = true ; }
		  }
		 else return false ;
		if ( (other.t7 >= f7-1) && (t7 >= other.f7-1) )
		 { if ( foundContiguous )
		        { if ( t7 == other.t7 && f7 == other.f7 ) ; else return false ; }
		    else { if ( t7 != other.t7 || f7 != other.f7 ) foundContiguous = true ; }
		  }
		 else return false ;
		if ( (other.t8 >= f8-1) && (t8 >= other.f8-1) )
		 { if ( foundContiguous )
		        { if ( t8 == other.t8 && f8 == other.f8 ) ; else return false ; }
		    else { if ( t8 != other.t8 || f8 != other.f8 ) foundContiguous = true ; }
		  }
		 else return false ;
		if ( (other.t9 >= f9-1) && (t9 >= other.f9-1) )
		 { if ( foundContiguous )
		        { if ( t9 == other.t9 && f9 == other.f9 ) ; else return false ; }
		    else { if ( t9 != other.t9 || f9 != other.f9 ) foundContiguous = true ; }
		  }
		 else return false ;
		if ( (other.t10 >= f10-1) && (t10 >= other.f10-1) )
		 { if ( foundContiguous )
		        { if ( t10 == other.t10 && f10 == other.f10 ) ; else return false ; }
		    else { if ( t10 != other.t10 || f10 != other.f10 ) foundContiguous = true ; }
		  }
		 else return false ;
		if ( (other.t11 >= f11-1) && (t11 >= other.f11-1) )
		 { if ( foundContiguous )
		        { if ( t11 == other.t11 && f11 == other.f11 ) ; else return false ; }
		    else { if ( t11 != other.t11 || f11 != other.f11 ) foundContiguous = true ; }
		  }
		 else return false ;
		if ( (other.t12 >= f12-1) && (t12 >= other.f12-1) )
		 { if ( foundContiguous )
		        { if ( t12 == other.t12 && f12 == other.f12 ) ; else return false ; }
		    else { if ( t12 != other.t12 || f12 != other.f12 ) foundContiguous = true ; }
		  }
		 else return false ;
		if ( (other.t13 >= f13-1) && (t13 >= other.f13-1) )
		 { if ( foundContiguous )
		        { if ( t13 == other.t13 && f13 == other.f13 ) ; else return false ; }
		    else { if ( t13 != other.t13 || f13 != other.f13 ) foundContiguous = true ; }
		  }
		 else return false ;
		if ( (other.t14 >= f14-1) && (t14 >= other.f14-1) )
		 { if ( foundContiguous )
		        { if ( t14 == other.t14 && f14 == other.f14 ) ; else return false ; }
		    else { if ( t14 != other.t14 || f14 != other.f14 ) foundContiguous = true ; }
		  }
		 else return false ;
		if ( (other.t15 >= f15-1) && (t15 >= other.f15-1) )
		 { if ( foundContiguous )
		        { if ( t15 == other.t15 && f15 == other.f15 ) ; else return false ; }
		    else { if ( t15 != other.t15 || f15 != other.f15 ) foundContiguous = true ; }
		  }
		 else return false ;
		// Reached when every dimension overlaps or touches and at most one has differing bounds,
		// which includes two identical ranges, since then no dimension sets foundContiguous.
		return true ;
	 }
}
