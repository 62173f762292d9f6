package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XRange;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.internal.region.CoordinateImpl;
import java.util.Collection;
import java.util.List;

public class Range11 extends AbstractRange {
    /**
     * fN and tN are the inclusive lower and upper bounds on axis N, for 11 axes.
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
     * Returns false for any coordinate whose arity is not 11. An axis constrains only when both
     * bounds and the coordinate's component are all different from Integer.MIN_VALUE. Otherwise
     * that axis is treated as matching.
     */
    public boolean containsWhereSpecified(XCoordinate coord) {
        CoordinateImpl coordinate = (CoordinateImpl) coord;
        if (coordinate.getArity() != 11) {
            return false;
        }
        // Inclusive on both ends, so with f0 = 3 and t0 = 5 the values 3, 4 and 5 pass and 2 and 6
        // fail.
        if (f0 != Integer.MIN_VALUE && t0 != Integer.MIN_VALUE && coordinate.coords[0] != Integer.MIN_VALUE
            && (f0 > coordinate.coords[0] || t0 < coordinate.coords[0])) {
            return false;
        }
        if (f1 != Integer.MIN_VALUE && t1 != Integer.MIN_VALUE && coordinate.coords[1] != Integer.MIN_VALUE
            && (f1 > coordinate.coords[1] || t1 < coordinate.coords[1])) {
            return false;
        }
        if (f2 != Integer.MIN_VALUE && t2 != Integer.MIN_VALUE && coordinate.coords[2] != Integer.MIN_VALUE
            && (f2 > coordinate.coords[2] || t2 < coordinate.coords[2])) {
            return false;
        }
        if (f3 != Integer.MIN_VALUE && t3 != Integer.MIN_VALUE && coordinate.coords[3] != Integer.MIN_VALUE
            && (f3 > coordinate.coords[3] || t3 < coordinate.coords[3])) {
            return false;
        }
        if (f4 != Integer.MIN_VALUE && t4 != Integer.MIN_VALUE && coordinate.coords[4] != Integer.MIN_VALUE
            && (f4 > coordinate.coords[4] || t4 < coordinate.coords[4])) {
            return false;
        }
        if (f5 != Integer.MIN_VALUE && t5 != Integer.MIN_VALUE && coordinate.coords[5] != Integer.MIN_VALUE
            && (f5 > coordinate.coords[5] || t5 < coordinate.coords[5])) {
            return false;
        }
        if (f6 != Integer.MIN_VALUE && t6 != Integer.MIN_VALUE && coordinate.coords[6] != Integer.MIN_VALUE
            && (f6 > coordinate.coords[6] || t6 < coordinate.coords[6])) {
            return false;
        }
        if (f7 != Integer.MIN_VALUE && t7 != Integer.MIN_VALUE && coordinate.coords[7] != Integer.MIN_VALUE
            && (f7 > coordinate.coords[7] || t7 < coordinate.coords[7])) {
            return false;
        }
        if (f8 != Integer.MIN_VALUE && t8 != Integer.MIN_VALUE && coordinate.coords[8] != Integer.MIN_VALUE
            && (f8 > coordinate.coords[8] || t8 < coordinate.coords[8])) {
            return false;
        }
        if (f9 != Integer.MIN_VALUE && t9 != Integer.MIN_VALUE && coordinate.coords[9] != Integer.MIN_VALUE
            && (f9 > coordinate.coords[9] || t9 < coordinate.coords[9])) {
            return false;
        }
        if (f10 != Integer.MIN_VALUE && t10 != Integer.MIN_VALUE && coordinate.coords[10] != Integer.MIN_VALUE
            && (f10 > coordinate.coords[10] || t10 < coordinate.coords[10])) {
            return false;
        }
        return true;
    }
    /**
     * Overwrites all 22 bounds with those of o. o must be a Range11, or the cast throws.
     */
    public void copy(XRange o) {
        Range11 other = (Range11) o;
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
    }
    /**
     * Returns a newly created list holding the pieces built by the two-argument form.
     */
    public List<XRange> subtract(XRange o) {
        List<XRange> list = CollectionUtilities.createArrayList();
        subtract(o, list);
        return list;
    }
    /**
     * Splits this range into disjoint boxes covering exactly the cells of this range that lie
     * outside o, and appends them to result. The axes are handled in order 0 to 10. On each axis,
     * the parts of the current slice below and above o are emitted, and the slice is then narrowed
     * to o's bounds on that axis. Later pieces are cut from the already narrowed slice, so no two
     * pieces overlap. After axis 10 the slice equals the intersection and is dropped. At most two
     * pieces come from each axis, so at most 22 in total.
     */
    public void subtract(XRange o, Collection<? super XRange> result) {
        if (!overlaps(o)) {
            // Without overlap the whole range survives, and this instance itself is added, not a
            // copy.
            result.add(this);
        } else {
            Range11 other = (Range11) o;
            Range11 temp;
            Range11 slice = clone();
            // Skipped when o covers the slice on this axis, since nothing lies outside o there.
            // For example, this 0..9 and o 3..5 on axis 0 emit 0..2 and 6..9 and leave the slice
            // at 3..5.
            if (other.f0 > f0 || other.t0 < t0) {
                // Bounds are inclusive, hence the -1 and +1. other.f0 > f0 means other.f0 - 1
                // cannot underflow, and other.t0 < t0 means other.t0 + 1 cannot overflow.
                if (other.f0 > f0 && other.t0 < t0) {
                    temp = slice.clone();
                    temp.t0 = other.f0 - 1;
                    result.add(temp);
                    temp = slice.clone();
                    temp.f0 = other.t0 + 1;
                    result.add(temp);
                    slice.f0 = other.f0;
                    slice.t0 = other.t0;
                } else if (other.f0 <= f0) {
                    temp = slice.clone();
                    temp.f0 = other.t0 + 1;
                    result.add(temp);
                    slice.t0 = other.t0;
                } else {
                    temp = slice.clone();
                    temp.t0 = other.f0 - 1;
                    result.add(temp);
                    slice.f0 = other.f0;
                }
            }
            if (other.f1 > f1 || other.t1 < t1) {
                if (other.f1 > f1 && other.t1 < t1) {
                    temp = slice.clone();
                    temp.t1 = other.f1 - 1;
                    result.add(temp);
                    temp = slice.clone();
                    temp.f1 = other.t1 + 1;
                    result.add(temp);
                    slice.f1 = other.f1;
                    slice.t1 = other.t1;
                } else if (other.f1 <= f1) {
                    temp = slice.clone();
                    temp.f1 = other.t1 + 1;
                    result.add(temp);
                    slice.t1 = other.t1;
                } else {
                    temp = slice.clone();
                    temp.t1 = other.f1 - 1;
                    result.add(temp);
                    slice.f1 = other.f1;
                }
            }
            if (other.f2 > f2 || other.t2 < t2) {
                if (other.f2 > f2 && other.t2 < t2) {
                    temp = slice.clone();
                    temp.t2 = other.f2 - 1;
                    result.add(temp);
                    temp = slice.clone();
                    temp.f2 = other.t2 + 1;
                    result.add(temp);
                    slice.f2 = other.f2;
                    slice.t2 = other.t2;
                } else if (other.f2 <= f2) {
                    temp = slice.clone();
                    temp.f2 = other.t2 + 1;
                    result.add(temp);
                    slice.t2 = other.t2;
                } else {
                    temp = slice.clone();
                    temp.t2 = other.f2 - 1;
                    result.add(temp);
                    slice.f2 = other.f2;
                }
            }
            if (other.f3 > f3 || other.t3 < t3) {
                if (other.f3 > f3 && other.t3 < t3) {
                    temp = slice.clone();
                    temp.t3 = other.f3 - 1;
                    result.add(temp);
                    temp = slice.clone();
                    temp.f3 = other.t3 + 1;
                    result.add(temp);
                    slice.f3 = other.f3;
                    slice.t3 = other.t3;
                } else if (other.f3 <= f3) {
                    temp = slice.clone();
                    temp.f3 = other.t3 + 1;
                    result.add(temp);
                    slice.t3 = other.t3;
                } else {
                    temp = slice.clone();
                    temp.t3 = other.f3 - 1;
                    result.add(temp);
                    slice.f3 = other.f3;
                }
            }
            if (other.f4 > f4 || other.t4 < t4) {
                if (other.f4 > f4 && other.t4 < t4) {
                    temp = slice.clone();
                    temp.t4 = other.f4 - 1;
                    result.add(temp);
                    temp = slice.clone();
                    temp.f4 = other.t4 + 1;
                    result.add(temp);
                    slice.f4 = other.f4;
                    slice.t4 = other.t4;
                } else if (other.f4 <= f4) {
                    temp = slice.clone();
                    temp.f4 = other.t4 + 1;
                    result.add(temp);
                    slice.t4 = other.t4;
                } else {
                    temp = slice.clone();
                    temp.t4 = other.f4 - 1;
                    result.add(temp);
                    slice.f4 = other.f4;
                }
            }
            if (other.f5 > f5 || other.t5 < t5) {
                if (other.f5 > f5 && other.t5 < t5) {
                    temp = slice.clone();
                    temp.t5 = other.f5 - 1;
                    result.add(temp);
                    temp = slice.clone();
                    temp.f5 = other.t5 + 1;
                    result.add(temp);
                    slice.f5 = other.f5;
                    slice.t5 = other.t5;
                } else if (other.f5 <= f5) {
                    temp = slice.clone();
                    temp.f5 = other.t5 + 1;
                    result.add(temp);
                    slice.t5 = other.t5;
                } else {
                    temp = slice.clone();
                    temp.t5 = other.f5 - 1;
                    result.add(temp);
                    slice.f5 = other.f5;
                }
            }
            if (other.f6 > f6 || other.t6 < t6) {
                if (other.f6 > f6 && other.t6 < t6) {
                    temp = slice.clone();
                    temp.t6 = other.f6 - 1;
                    result.add(temp);
                    temp = slice.clone();
                    temp.f6 = other.t6 + 1;
                    result.add(temp);
                    slice.f6 = other.f6;
                    slice.t6 = other.t6;
                } else if (other.f6 <= f6) {
                    temp = slice.clone();
                    temp.f6 = other.t6 + 1;
                    result.add(temp);
                    slice.t6 = other.t6;
                } else {
                    temp = slice.clone();
                    temp.t6 = other.f6 - 1;
                    result.add(temp);
                    slice.f6 = other.f6;
                }
            }
            if (other.f7 > f7 || other.t7 < t7) {
                if (other.f7 > f7 && other.t7 < t7) {
                    temp = slice.clone();
                    temp.t7 = other.f7 - 1;
                    result.add(temp);
                    temp = slice.clone();
                    temp.f7 = other.t7 + 1;
                    result.add(temp);
                    slice.f7 = other.f7;
                    slice.t7 = other.t7;
                } else if (other.f7 <= f7) {
                    temp = slice.clone();
                    temp.f7 = other.t7 + 1;
                    result.add(temp);
                    slice.t7 = other.t7;
                } else {
                    temp = slice.clone();
                    temp.t7 = other.f7 - 1;
                    result.add(temp);
                    slice.f7 = other.f7;
                }
            }
            if (other.f8 > f8 || other.t8 < t8) {
                if (other.f8 > f8 && other.t8 < t8) {
                    temp = slice.clone();
                    temp.t8 = other.f8 - 1;
                    result.add(temp);
                    temp = slice.clone();
                    temp.f8 = other.t8 + 1;
                    result.add(temp);
                    slice.f8 = other.f8;
                    slice.t8 = other.t8;
                } else if (other.f8 <= f8) {
                    temp = slice.clone();
                    temp.f8 = other.t8 + 1;
                    result.add(temp);
                    slice.t8 = other.t8;
                } else {
                    temp = slice.clone();
                    temp.t8 = other.f8 - 1;
                    result.add(temp);
                    slice.f8 = other.f8;
                }
            }
            if (other.f9 > f9 || other.t9 < t9) {
                if (other.f9 > f9 && other.t9 < t9) {
                    temp = slice.clone();
                    temp.t9 = other.f9 - 1;
                    result.add(temp);
                    temp = slice.clone();
                    temp.f9 = other.t9 + 1;
                    result.add(temp);
                    slice.f9 = other.f9;
                    slice.t9 = other.t9;
                } else if (other.f9 <= f9) {
                    temp = slice.clone();
                    temp.f9 = other.t9 + 1;
                    result.add(temp);
                    slice.t9 = other.t9;
                } else {
                    temp = slice.clone();
                    temp.t9 = other.f9 - 1;
                    result.add(temp);
                    slice.f9 = other.f9;
                }
            }
            if (other.f10 > f10 || other.t10 < t10) {
                if (other.f10 > f10 && other.t10 < t10) {
                    temp = slice.clone();
                    temp.t10 = other.f10 - 1;
                    result.add(temp);
                    temp = slice.clone();
                    temp.f10 = other.t10 + 1;
                    result.add(temp);
                    slice.f10 = other.f10;
                    slice.t10 = other.t10;
                } else if (other.f10 <= f10) {
                    temp = slice.clone();
                    temp.f10 = other.t10 + 1;
                    result.add(temp);
                    slice.t10 = other.t10;
                } else {
                    temp = slice.clone();
                    temp.t10 = other.f10 - 1;
                    result.add(temp);
                    slice.f10 = other.f10;
                }
            }
        }
    }
    /**
     * Returns null when the ranges do not overlap. Otherwise the result takes, on each axis, the
     * larger from and the smaller to. For example, 2..8 with 5..12 gives 5..8. o must be a
     * Range11, or the cast throws.
     */
    public AbstractRange intersectionRange(XRange o) {
        if (!overlaps(o)) {
            return null;
        }
        Range11 other = (Range11) o;
        Range11 result = new Range11();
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
        return result;
    }
    /**
     * Row-major index with axis 0 varying fastest, written in nested form. size.coords[0..9] are
     * the axis lengths, and coords[10] is never read. For example, with f0 = 2, f1 = 1, all other
     * froms 0 and size.coords[0] = 10, the result is 2 + 10 * 1 = 12.
     */
    public int linearizedFromIndexIn(XCoordinate size) {
        CoordinateImpl s = (CoordinateImpl) size;
        return f0 + s.coords[0] * (
               f1 + s.coords[1] * (
               f2 + s.coords[2] * (
               f3 + s.coords[3] * (
               f4 + s.coords[4] * (
               f5 + s.coords[5] * (
               f6 + s.coords[6] * (
               f7 + s.coords[7] * (
               f8 + s.coords[8] * (
               f9 + s.coords[9] * (
               f10 ))))))))));
    }
    /**
     * Same layout as linearizedFromIndexIn, applied to the upper bounds. This gives the index of
     * the range's last cell.
     */
    public int linearizedToIndexIn(XCoordinate size) {
        CoordinateImpl s = (CoordinateImpl) size;
        return t0 + s.coords[0] * (
               t1 + s.coords[1] * (
               t2 + s.coords[2] * (
               t3 + s.coords[3] * (
               t4 + s.coords[4] * (
               t5 + s.coords[5] * (
               t6 + s.coords[6] * (
               t7 + s.coords[7] * (
               t8 + s.coords[8] * (
               t9 + s.coords[9] * (
               t10 ))))))))));
    }
    /**
     * Folds the bounds in the order f0, t0, f1, t1 and on to t10, so the same numbers placed on
     * different axes usually give different hashes.
     */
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
        return result;
    }
}
