/*
 * Represents a box in 14 dimensions as one pair of int bounds per dimension, fN and tN, kept in
 * separate fields rather than an array. setMin writes only the f fields and setMax only the t
 * fields, and isContiguousWith reads fN..tN as an inclusive span. Integer.MIN_VALUE serves as the
 * "no value" mark, both in incoming coordinates and in stored bounds. The other operations pin
 * dimensions to single values, shift every bound by one offset, widen a copy to cover another
 * range, and test whether two ranges touch so that they could form one box.
 */
package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XRange;
import com.dornelix.general.core.internal.region.CoordinateImpl;

public class Range14 extends AbstractRange {
    /**
     * Bound pairs indexed 0 to 13. setMin fills every fN and setMax fills every tN, and
     * isContiguousWith compares them across two instances. A fresh instance starts with every
     * field at 0.
     */
    int f0, t0, f1, t1, f2, t2, f3, t3, f4, t4, f5, t5, f6, t6, f7, t7, f8, t8, f9, t9, f10, t10, f11, t11, f12, t12, f13, t13;
    
    /**
     * Walks dimensions 0 to 13 in order. Any dimension whose coordinate value is not
     * Integer.MIN_VALUE is collapsed to a single point; the rest keep their bounds. For example, a
     * coordinate holding 7 in dimension 3 and MIN_VALUE everywhere else sets f3 = t3 = 7 and
     * changes nothing else. Dimensions past 13 are never read.
     */
    public void setWhereSpecified(XCoordinate newValues) {
        int newValue;

        /* 0 */
        newValue = newValues.getDimensionValue(0);
        // Integer.MIN_VALUE means the caller left this dimension unspecified, so the existing
        // bounds stay as they are.
        if (newValue != Integer.MIN_VALUE) {
            f0 = t0 = newValue;
        }
        /* 1 */
        newValue = newValues.getDimensionValue(1);
        if (newValue != Integer.MIN_VALUE) {
            f1 = t1 = newValue;
        }
        /* 2 */
        newValue = newValues.getDimensionValue(2);
        if (newValue != Integer.MIN_VALUE) {
            f2 = t2 = newValue;
        }
        /* 3 */
        newValue = newValues.getDimensionValue(3);
        if (newValue != Integer.MIN_VALUE) {
            f3 = t3 = newValue;
        }
        /* 4 */
        newValue = newValues.getDimensionValue(4);
        if (newValue != Integer.MIN_VALUE) {
            f4 = t4 = newValue;
        }
        /* 5 */
        newValue = newValues.getDimensionValue(5);
        if (newValue != Integer.MIN_VALUE) {
            f5 = t5 = newValue;
        }
        /* 6 */
        newValue = newValues.getDimensionValue(6);
        if (newValue != Integer.MIN_VALUE) {
            f6 = t6 = newValue;
        }
        /* 7 */
        newValue = newValues.getDimensionValue(7);
        if (newValue != Integer.MIN_VALUE) {
            f7 = t7 = newValue;
        }
        /* 8 */
        newValue = newValues.getDimensionValue(8);
        if (newValue != Integer.MIN_VALUE) {
            f8 = t8 = newValue;
        }
        /* 9 */
        newValue = newValues.getDimensionValue(9);
        if (newValue != Integer.MIN_VALUE) {
            f9 = t9 = newValue;
        }
        /* 10 */
        newValue = newValues.getDimensionValue(10);
        if (newValue != Integer.MIN_VALUE) {
            f10 = t10 = newValue;
        }
        /* 11 */
        newValue = newValues.getDimensionValue(11);
        if (newValue != Integer.MIN_VALUE) {
            f11 = t11 = newValue;
        }
        /* 12 */
        newValue = newValues.getDimensionValue(12);
        if (newValue != Integer.MIN_VALUE) {
            f12 = t12 = newValue;
        }
        /* 13 */
        newValue = newValues.getDimensionValue(13);
        if (newValue != Integer.MIN_VALUE) {
            f13 = t13 = newValue;
        }

    }

    /**
     * Returns a new range with every set bound moved by the same offset. This range is not
     * changed. For example, f2 = 5 and t2 = 9 with offset 3 give 8 and 12 in the result. Addition
     * is plain int arithmetic, so a bound near Integer.MAX_VALUE wraps around.
     */
    public Range14 createByOffsetting(int offset) {
    	Range14 ret = new Range14();
        // Each bound is tested on its own, so a range can shift its lower bound while skipping its
        // upper bound. A bound equal to Integer.MIN_VALUE is left out, and the matching field in
        // the result keeps the value a new Range14 starts with.
        if (f0 != Integer.MIN_VALUE) {
            ret.f0 = f0+offset;
        }
        if (t0 != Integer.MIN_VALUE) {
            ret.t0 = t0+offset;
        }
        if (f1 != Integer.MIN_VALUE) {
            ret.f1 = f1+offset;
        }
        if (t1 != Integer.MIN_VALUE) {
            ret.t1 = t1+offset;
        }
        if (f2 != Integer.MIN_VALUE) {
            ret.f2 = f2+offset;
        }
        if (t2 != Integer.MIN_VALUE) {
            ret.t2 = t2+offset;
        }
        if (f3 != Integer.MIN_VALUE) {
            ret.f3 = f3+offset;
        }
        if (t3 != Integer.MIN_VALUE) {
            ret.t3 = t3+offset;
        }
        if (f4 != Integer.MIN_VALUE) {
            ret.f4 = f4+offset;
        }
        if (t4 != Integer.MIN_VALUE) {
            ret.t4 = t4+offset;
        }
        if (f5 != Integer.MIN_VALUE) {
            ret.f5 = f5+offset;
        }
        if (t5 != Integer.MIN_VALUE) {
            ret.t5 = t5+offset;
        }
        if (f6 != Integer.MIN_VALUE) {
            ret.f6 = f6+offset;
        }
        if (t6 != Integer.MIN_VALUE) {
            ret.t6 = t6+offset;
        }
        if (f7 != Integer.MIN_VALUE) {
            ret.f7 = f7+offset;
        }
        if (t7 != Integer.MIN_VALUE) {
            ret.t7 = t7+offset;
        }
        if (f8 != Integer.MIN_VALUE) {
            ret.f8 = f8+offset;
        }
        if (t8 != Integer.MIN_VALUE) {
            ret.t8 = t8+offset;
        }
        if (f9 != Integer.MIN_VALUE) {
            ret.f9 = f9+offset;
        }
        if (t9 != Integer.MIN_VALUE) {
            ret.t9 = t9+offset;
        }
        if (f10 != Integer.MIN_VALUE) {
            ret.f10 = f10+offset;
        }
        if (t10 != Integer.MIN_VALUE) {
            ret.t10 = t10+offset;
        }
        if (f11 != Integer.MIN_VALUE) {
            ret.f11 = f11+offset;
        }
        if (t11 != Integer.MIN_VALUE) {
            ret.t11 = t11+offset;
        }
        if (f12 != Integer.MIN_VALUE) {
            ret.f12 = f12+offset;
        }
        if (t12 != Integer.MIN_VALUE) {
            ret.t12 = t12+offset;
        }
        if (f13 != Integer.MIN_VALUE) {
            ret.f13 = f13+offset;
        }
        if (t13 != Integer.MIN_VALUE) {
            ret.t13 = t13+offset;
        }
        return ret;
    }

    /**
     * Calls accomodate on the result of clone() rather than on this, so the widening lands on the
     * copy that is returned.
     */
    public AbstractRange createByAccomodating(XRange other) {
        Range14 ret = this.clone();
        ret.accomodate(other);
        return ret;
    }

    /**
     * Takes every lower bound from the coordinate, one index per dimension. Unlike
     * setWhereSpecified, it copies Integer.MIN_VALUE entries as they are and leaves the t fields
     * untouched.
     */
    public void setMin(XCoordinate coordinate) {
        // The arity check runs only when assertions are enabled. Without it, a shorter coords
        // array fails with ArrayIndexOutOfBoundsException, and extra entries are ignored.
        assert (coordinate.getArity() == 14);
        // Reads the coords array directly, so any XCoordinate that is not a CoordinateImpl causes
        // a ClassCastException.
        CoordinateImpl c = (CoordinateImpl) coordinate;
        this.f0 = c.coords[0];
        this.f1 = c.coords[1];
        this.f2 = c.coords[2];
        this.f3 = c.coords[3];
        this.f4 = c.coords[4];
        this.f5 = c.coords[5];
        this.f6 = c.coords[6];
        this.f7 = c.coords[7];
        this.f8 = c.coords[8];
        this.f9 = c.coords[9];
        this.f10 = c.coords[10];
        this.f11 = c.coords[11];
        this.f12 = c.coords[12];
        this.f13 = c.coords[13];
    }

    /**
     * Mirror of setMin for the upper bounds, with the same arity assertion and the same
     * CoordinateImpl cast. Only the t fields change.
     */
    public void setMax(XCoordinate coordinate) {
        assert (coordinate.getArity() == 14);
        CoordinateImpl c = (CoordinateImpl) coordinate;
        this.t0 = c.coords[0];
        this.t1 = c.coords[1];
        this.t2 = c.coords[2];
        this.t3 = c.coords[3];
        this.t4 = c.coords[4];
        this.t5 = c.coords[5];
        this.t6 = c.coords[6];
        this.t7 = c.coords[7];
        this.t8 = c.coords[8];
        this.t9 = c.coords[9];
        this.t10 = c.coords[10];
        this.t11 = c.coords[11];
        this.t12 = c.coords[12];
        this.t13 = c.coords[13];
    }

    /**
     * Returns true only if, in every dimension, the two spans overlap or meet end to end, and at
     * most one dimension has spans that differ. Any overlap passes the reach test, including one
     * span inside the other. For example, with this 0..10 and other 2..3 in one dimension and
     * equal spans elsewhere, the result is true.
     */
    @Override
    public boolean isContiguousWith(XRange range) {
        // Only another Range14 is accepted; any other XRange causes a ClassCastException.
        Range14 other = (Range14) range;

        // contiguous can be: identical, 1-overlapping or adjacent in one
        // dimension only. So we can only range over one dimension
        boolean foundContiguous = false;

        // 0
        if (other.t0 < this.f0 - 1 || this.t0 < other.f0 - 1) {
            // This fires when one span ends more than one step before the other begins. With this
            // 5..8, other 1..3 fails because 3 < 4, while other 1..4 is adjacent and passes
            // because 4 < 4 is false. Returning at once skips the remaining dimensions.
            return false;
        } else if (foundContiguous) {
            // A differing dimension has already been seen, so this one must match exactly. A
            // second differing dimension would give a non-box union, so it returns false.
            if (this.t0 != other.t0 || this.f0 != other.f0) {
                // there are two dimensions that are partially contiguous
                return false;
            }
        } else {
            // See if they are contiguous in this dimension (only finding
            // 1-overlap or adjacent)
            if (!(this.t0 == other.t0 && this.f0 == other.f0)) {
                // The first dimension whose spans are within reach but not identical is recorded.
                // Dimensions with equal spans leave the flag unset, so two identical ranges end up
                // returning true.
                foundContiguous = true;
            }
        }
        // 1
        if (other.t1 < this.f1 - 1 || this.t1 < other.f1 - 1) {
            // The same reach test and single-difference rule repeat for each remaining dimension,
            // always in index order.
            return false;
        } else if (foundContiguous) {
            if (this.t1 != other.t1 || this.f1 != other.f1) {
                // there are two dimensions that are partially contiguous
                return false;
            }
        } else {
            // See if they are contiguous in this dimension (only finding
            // 1-overlap or adjacent)
            if (!(this.t1 == other.t1 && this.f1 == other.f1)) {
                foundContiguous = true;
            }
        }
        // 2
        if (other.t2 < this.f2 - 1 || this.t2 < other.f2 - 1) {
            return false;
        } else if (foundContiguous) {
            if (this.t2 != other.t2 || this.f2 != other.f2) {
                // there are two dimensions that are partially contiguous
                return false;
            }
        } else {
            // See if they are contiguous in this dimension (only finding
            // 1-overlap or adjacent)
            if (!(this.t2 == other.t2 && this.f2 == other.f2)) {
                foundContiguous = true;
            }
        }
        // 3
        if (other.t3 < this.f3 - 1 || this.t3 < other.f3 - 1) {
            return false;
        } else if (foundContiguous) {
            if (this.t3 != other.t3 || this.f3 != other.f3) {
                // there are two dimensions that are partially contiguous
                return false;
            }
        } else {
            // See if they are contiguous in this dimension (only finding
            // 1-overlap or adjacent)
            if (!(this.t3 == other.t3 && this.f3 == other.f3)) {
                foundContiguous = true;
            }
        }
        // 4
        if (other.t4 < this.f4 - 1 || this.t4 < other.f4 - 1) {
            return false;
        } else if (foundContiguous) {
            if (this.t4 != other.t4 || this.f4 != other.f4) {
                // there are two dimensions that are partially contiguous
                return false;
            }
        } else {
            // See if they are contiguous in this dimension (only finding
            // 1-overlap or adjacent)
            if (!(this.t4 == other.t4 && this.f4 == other.f4)) {
                foundContiguous = true;
            }
        }
        // 5
        if (other.t5 < this.f5 - 1 || this.t5 < other.f5 - 1) {
            return false;
        } else if (foundContiguous) {
            if (this.t5 != other.t5 || this.f5 != other.f5) {
                // there are two dimensions that are partially contiguous
                return false;
            }
        } else {
            // See if they are contiguous in this dimension (only finding
            // 1-overlap or adjacent)
            if (!(this.t5 == other.t5 && this.f5 == other.f5)) {
                foundContiguous = true;
            }
        }
        // 6
        if (other.t6 < this.f6 - 1 || this.t6 < other.f6 - 1) {
            return false;
        } else if (foundContiguous) {
            if (this.t6 != other.t6 || this.f6 != other.f6) {
                // there are two dimensions that are partially contiguous
                return false;
            }
        } else {
            // See if they are contiguous in this dimension (only finding
            // 1-overlap or adjacent)
            if (!(this.t6 == other.t6 && this.f6 == other.f6)) {
                foundContiguous = true;
            }
        }
        // 7
        if (other.t7 < this.f7 - 1 || this.t7 < other.f7 - 1) {
            return false;
        } else if (foundContiguous) {
            if (this.t7 != other.t7 || this.f7 != other.f7) {
                // there are two dimensions that are partially contiguous
                return false;
            }
        } else {
            // See if they are contiguous in this dimension (only finding
            // 1-overlap or adjacent)
            if (!(this.t7 == other.t7 && this.f7 == other.f7)) {
                foundContiguous = true;
            }
        }
        // 8
        if (other.t8 < this.f8 - 1 || this.t8 < other.f8 - 1) {
            return false;
        } else if (foundContiguous) {
            if (this.t8 != other.t8 || this.f8 != other.f8) {
                // there are two dimensions that are partially contiguous
                return false;
            }
        } else {
            // See if they are contiguous in this dimension (only finding
            // 1-overlap or adjacent)
            if (!(this.t8 == other.t8 && this.f8 == other.f8)) {
                foundContiguous = true;
            }
        }
        // 9
        if (other.t9 < this.f9 - 1 || this.t9 < other.f9 - 1) {
            return false;
        } else if (foundContiguous) {
            if (this.t9 != other.t9 || this.f9 != other.f9) {
                // there are two dimensions that are partially contiguous
                return false;
            }
        } else {
            // See if they are contiguous in this dimension (only finding
            // 1-overlap or adjacent)
            if (!(this.t9 == other.t9 && this.f9 == other.f9)) {
                foundContiguous = true;
            }
        }
        // 10
        if (other.t10 < this.f10 - 1 || this.t10 < other.f10 - 1) {
            return false;
        } else if (foundContiguous) {
            if (this.t10 != other.t10 || this.f10 != other.f10) {
                // there are two dimensions that are partially contiguous
                return false;
            }
        } else {
            // See if they are contiguous in this dimension (only finding
            // 1-overlap or adjacent)
            if (!(this.t10 == other.t10 && this.f10 == other.f10)) {
                foundContiguous = true;
            }
        }
        // 11
        if (other.t11 < this.f11 - 1 || this.t11 < other.f11 - 1) {
            return false;
        } else if (foundContiguous) {
            if (this.t11 != other.t11 || this.f11 != other.f11) {
                // there are two dimensions that are partially contiguous
                return false;
            }
        } else {
            // See if they are contiguous in this dimension (only finding
            // 1-overlap or adjacent)
            if (!(this.t11 == other.t11 && this.f11 == other.f11)) {
                foundContiguous = true;
            }
        }
        // 12
        if (other.t12 < this.f12 - 1 || this.t12 < other.f12 - 1) {
            return false;
        } else if (foundContiguous) {
            if (this.t12 != other.t12 || this.f12 != other.f12) {
                // there are two dimensions that are partially contiguous
                return false;
            }
        } else {
            // See if they are contiguous in this dimension (only finding
            // 1-overlap or adjacent)
            if (!(this.t12 == other.t12 && this.f12 == other.f12)) {
                foundContiguous = true;
            }
        }
        // 13
        if (other.t13 < this.f13 - 1 || this.t13 < other.f13 - 1) {
            // Last dimension. Reaching the return below means every span was within reach and no
            // more than one differed.
            return false;
        } else if (foundContiguous) {
            if (this.t13 != other.t13 || this.f13 != other.f13) {
                // there are two dimensions that are partially contiguous
                return false;
            }
        } else {
            // See if they are contiguous in this dimension (only finding
            // 1-overlap or adjacent)
            if (!(this.t13 == other.t13 && this.f13 == other.f13)) {
                // If dimension 13 is the only one that differs, the flag is set here and the
                // method still returns true.
                foundContiguous = true;
            }
        }

        // every dimension is within reach and at most one of them differs
        return true;
    }
}
