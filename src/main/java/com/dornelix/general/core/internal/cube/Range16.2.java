/*
 * Represents an axis-aligned box of integer cells in sixteen dimensions as 32 int bounds, and
 * supports membership tests and box subtraction on it. contains and containsWhereSpecified read
 * the coords array of a CoordinateImpl and check the dimensions in order, returning false at the
 * first one that fails. copy overwrites every bound from another Range16. subtract cuts this box
 * into disjoint boxes that together cover the part lying outside another Range16. The argument
 * must be a CoordinateImpl for the membership tests and a Range16 for copy and subtract; any other
 * type fails with ClassCastException at the cast.
 */
package com.dornelix.general.core.internal.cube;
import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XRange;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.internal.region.CoordinateImpl;
import java.util.Collection;
import java.util.List;

/**
 * Implementation of coordinate range for 16-dimensional coordinate space.
 *
 * <P>Field fN holds the lower bound and field tN the upper bound
 * (both inclusive) of dimension N.</P>
 */
public class Range16 extends AbstractRange {
    //
    //  Instance data.
    //

    int f0;
    /**
     * Nothing here keeps fN <= tN, and any pair with fN > tN makes contains false for every
     * coordinate. containsWhereSpecified treats Integer.MIN_VALUE in either bound as an
     * unspecified dimension, while contains and subtract compare it like any other number.
     */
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
    /**
     * copy assigns every bound by name and copies nothing else, so any new field must also be
     * added there.
     */
    int t15;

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
}
