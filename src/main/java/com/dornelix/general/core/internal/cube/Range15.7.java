/*
 * Holds a fifteen-dimensional box as fifteen pairs of int bounds, one lower end f and one upper
 * end t per dimension, and carries out the AbstractRange operations on it without arrays or loops.
 * Each method picks its dimension through a switch on the index, so only indices 0 to 14 have any
 * effect. offset and setAllRanges change this object in place. createByRemovingDimension leaves it
 * untouched and returns a new Range14 holding the remaining fourteen pairs. contains compares this
 * box against another Range15 bound by bound.
 */
package com.dornelix.general.core.internal.cube;
import com.dornelix.general.core.api.region.XRange;

/**
 * Each dimension's bounds live in their own pair of fields rather than an array, so every method
 * below spells out all fifteen dimensions; adding or renaming a field means editing every switch
 * and the contains expression to match.
 */
public class Range15 extends AbstractRange {
	/**
	 * Pair for dimension 0; contains reads f0 as the lower end and t0 as the upper end, and
	 * nothing in this class checks that f0 stays at or below t0.
	 */
	int f0,t0;
	int f1,t1;
	int f2,t2;
	int f3,t3;
	int f4,t4;
	int f5,t5;
	int f6,t6;
	int f7,t7;
	int f8,t8;
	int f9,t9;
	int f10,t10;
	int f11,t11;
	int f12,t12;
	int f13,t13;
	/**
	 * Pair for dimension 14, the highest index that any switch accepts.
	 */
	int f14,t14;

	/**
	 * Drops the pair at aDim and packs the rest into a Range14 in their original order: pairs
	 * below aDim keep their index and pairs above it move down by one. For example, with aDim 3,
	 * buffer dimensions 0 to 2 take own pairs 0 to 2, buffer dimension 3 takes own pair 4, and
	 * buffer dimension 13 takes own pair 14.
	 */
	@Override
	public AbstractRange createByRemovingDimension(int aDim) {
		// Only int values are copied into a new object, so this range keeps all fifteen
		// dimensions, and later changes to either object do not show in the other.
		Range14 buffer = new Range14();
		switch (aDim) {
		// Removing dimension 0 shifts every remaining pair down one slot: own pair 1 becomes
		// buffer pair 0 and own pair 14 becomes buffer pair 13.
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
			break;
		// Pair 0 stays in place and the pairs from 2 upward each move down one slot; each later
		// case keeps one more leading pair at its own index before the shift begins.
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
			break;
		// Removing the last dimension needs no shift: pairs 0 to 13 copy straight across and f14
		// and t14 are left out.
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
			break;
		}

		// For an aDim outside 0 to 14 no case runs, so the returned Range14 keeps whatever values
		// its construction gave it.
		return buffer;
	}

	/**
	 * Moves one dimension by adding the same amount to both of its bounds, so that dimension's
	 * width is unchanged; for example, f2 5 and t2 9 with offset(2, 3) become 8 and 12. A negative
	 * aOffset moves the dimension the other way. An aDim outside 0 to 14 changes nothing, and the
	 * sums are plain int additions, so results past the int range wrap around.
	 */
	@Override
	public void offset(int aDim, int aOffset) {
		switch (aDim) {
		case 0:
			f0 = f0 + aOffset;
			t0 = t0 + aOffset;
			break;
		case 1:
			f1 = f1 + aOffset;
			t1 = t1 + aOffset;
			break;
		case 2:
			f2 = f2 + aOffset;
			t2 = t2 + aOffset;
			break;
		case 3:
			f3 = f3 + aOffset;
			t3 = t3 + aOffset;
			break;
		case 4:
			f4 = f4 + aOffset;
			t4 = t4 + aOffset;
			break;
		case 5:
			f5 = f5 + aOffset;
			t5 = t5 + aOffset;
			break;
		case 6:
			f6 = f6 + aOffset;
			t6 = t6 + aOffset;
			break;
		case 7:
			f7 = f7 + aOffset;
			t7 = t7 + aOffset;
			break;
		case 8:
			f8 = f8 + aOffset;
			t8 = t8 + aOffset;
			break;
		case 9:
			f9 = f9 + aOffset;
			t9 = t9 + aOffset;
			break;
		case 10:
			f10 = f10 + aOffset;
			t10 = t10 + aOffset;
			break;
		case 11:
			f11 = f11 + aOffset;
			t11 = t11 + aOffset;
			break;
		case 12:
			f12 = f12 + aOffset;
			t12 = t12 + aOffset;
			break;
		case 13:
			f13 = f13 + aOffset;
			t13 = t13 + aOffset;
			break;
		case 14:
			f14 = f14 + aOffset;
			t14 = t14 + aOffset;
			break;
		}
	}

	/**
	 * Adjusts the two bounds of one dimension separately, adding aOffset0 to its lower end and
	 * aOffset1 to its upper end, so the dimension can grow, shrink or move. For example, f1 2 and
	 * t1 6 with offset(1, -1, 4) become 1 and 10. The lower end may end up above the upper end
	 * because no order check is made, and an aDim outside 0 to 14 changes nothing.
	 */
	@Override
	public void offset(int aDim, int aOffset0, int aOffset1) {
		switch (aDim) {
		case 0:
			f0 = f0 + aOffset0;
			t0 = t0 + aOffset1;
			break;
		case 1:
			f1 = f1 + aOffset0;
			t1 = t1 + aOffset1;
			break;
		case 2:
			f2 = f2 + aOffset0;
			t2 = t2 + aOffset1;
			break;
		case 3:
			f3 = f3 + aOffset0;
			t3 = t3 + aOffset1;
			break;
		case 4:
			f4 = f4 + aOffset0;
			t4 = t4 + aOffset1;
			break;
		case 5:
			f5 = f5 + aOffset0;
			t5 = t5 + aOffset1;
			break;
		case 6:
			f6 = f6 + aOffset0;
			t6 = t6 + aOffset1;
			break;
		case 7:
			f7 = f7 + aOffset0;
			t7 = t7 + aOffset1;
			break;
		case 8:
			f8 = f8 + aOffset0;
			t8 = t8 + aOffset1;
			break;
		case 9:
			f9 = f9 + aOffset0;
			t9 = t9 + aOffset1;
			break;
		case 10:
			f10 = f10 + aOffset0;
			t10 = t10 + aOffset1;
			break;
		case 11:
			f11 = f11 + aOffset0;
			t11 = t11 + aOffset1;
			break;
		case 12:
			f12 = f12 + aOffset0;
			t12 = t12 + aOffset1;
			break;
		case 13:
			f13 = f13 + aOffset0;
			t13 = t13 + aOffset1;
			break;
		case 14:
			f14 = f14 + aOffset0;
			t14 = t14 + aOffset1;
			break;
		}
	}

	/**
	 * Overwrites every dimension with the same pair, aDim0 as each lower end and aDim1 as each
	 * upper end; setAllRanges(0, 9), for example, makes all fifteen dimensions run from 0 to 9.
	 * Earlier values are discarded and the two arguments are stored as given, without checking
	 * their order.
	 */
	@Override
	public void setAllRanges(int aDim0, int aDim1) {
		f0 = aDim0;
		t0 = aDim1;
		f1 = aDim0;
		t1 = aDim1;
		f2 = aDim0;
		t2 = aDim1;
		f3 = aDim0;
		t3 = aDim1;
		f4 = aDim0;
		t4 = aDim1;
		f5 = aDim0;
		t5 = aDim1;
		f6 = aDim0;
		t6 = aDim1;
		f7 = aDim0;
		t7 = aDim1;
		f8 = aDim0;
		t8 = aDim1;
		f9 = aDim0;
		t9 = aDim1;
		f10 = aDim0;
		t10 = aDim1;
		f11 = aDim0;
		t11 = aDim1;
		f12 = aDim0;
		t12 = aDim1;
		f13 = aDim0;
		t13 = aDim1;
		f14 = aDim0;
		t14 = aDim1;
	}

	/**
	 * Returns true only when this box encloses aRange in every one of the fifteen dimensions. Each
	 * lower end must be at or below the other's lower end, and each upper end at or above the
	 * other's upper end. Equal bounds count as enclosed, so a range contains itself. Evaluation
	 * stops at the first comparison that fails, so the order of the terms affects only speed, not
	 * the result.
	 */
	@Override
	public boolean contains(XRange aRange) {
		// The cast requires aRange to be a Range15; any other XRange class throws
		// ClassCastException here, and a null argument throws NullPointerException at the first
		// field access.
		Range15 r = (Range15) aRange;
		return f0 <= r.f0 && t0 >= r.t0 && f1 <= r.f1 && t1 >= r.t1 && f2 <= r.f2 && t2 >= r.t2 && f3 <= r.f3 && t3 >= r.t3 && f4 <= r.f4 && t4 >= r.t4 && f5 <= r.f5 && t5 >= r.t5 && f6 <= r.f6 && t6 >= r.t6 && f7 <= r.f7 && t7 >= r.t7 && f8 <= r.f8 && t8 >= r.t8 && f9 <= r.f9 && t9 >= r.t9 && f10 <= r.f10 && t10 >= r.t10 && f11 <= r.f11 && t11 >= r.t11 && f12 <= r.f12
				&& t12 >= r.t12 && f13 <= r.f13 && t13 >= r.t13 && f14 <= r.f14 && t14 >= r.t14;
	}
}
