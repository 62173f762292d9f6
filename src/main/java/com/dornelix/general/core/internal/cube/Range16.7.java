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
package com.dornelix.general.core.internal.cube;
import com.dornelix.general.core.api.region.XRange;

/**
 * The fields have package access, so createByRemovingDimension can write straight into the fields
 * of a Range15 and contains can read another Range16's fields without accessors. Each method
 * spells out all sixteen dimensions by hand, so changing or renaming a dimension field means
 * editing every switch, setAllRanges and the contains expression together.
 */
public class Range16 extends AbstractRange {

    /**
     * Dimension N is stored in fN and tN. contains treats fN as the low end and tN as the high
     * end, and each switch below maps index N to exactly this pair.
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
    /**
     * Dimension 15 is the last one: every switch below stops at case 15, and larger indexes fall
     * through to the default branch.
     */
    int f15, t15;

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
}
