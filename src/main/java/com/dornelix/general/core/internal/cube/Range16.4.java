/*
 * Range16 holds a 16-axis inclusive box as 32 int fields and unrolls each AbstractRange operation
 * by hand, axis by axis, instead of looping over arrays. setRange writes one axis's bounds and
 * makeSingleton collapses every axis onto its lower bound. isLegal and isLegalAndPositive check
 * the bounds as a whole, and split halves the box along the first axis wider than one index.
 * getLocation turns an offset relative to the lower corner into an absolute coordinate. The three
 * iterator overloads all forward to the two-argument iterator with defaults filled in.
 */
package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.collection.SubxIterator;
import com.dornelix.general.core.api.region.InvalidIndexException;
import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XIndexMap;
import com.dornelix.general.core.api.region.XRange;
import com.dornelix.general.core.internal.region.CoordinateImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
 * A 16-dimensional range; fN and tN hold the inclusive lower and upper
 * bound of axis N.
 */
public class Range16 extends AbstractRange {

    /**
     * These fields are package-private, so split can set bounds on its clones directly. Until
     * setRange writes them, both bounds of every axis hold Java's default of zero.
     */
    int f0, t0, f1, t1, f2, t2, f3, t3, f4, t4, f5, t5,
        f6, t6, f7, t7, f8, t8, f9, t9, f10, t10, f11,
        t11, f12, t12, f13, t13, f14, t14, f15, t15;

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
        // and 5..6, so an odd count puts the extra index in the lower half. Java integer division
        // truncates toward zero, so f0 = -3 and t0 = 0 give mid -1, splitting into -3..-1 and
        // 0..0.
        if (t0 - f0 > 0) {
            int mid = (f0 + t0) / 2; 
            res.get(0).t0 = mid;
            res.get(1).f0 = mid + 1;
            return res;
        }
        // This axis is reached only when axis 0 spans a single index. Axes are tried in order 0
        // through 15, and only the first one that can be split is halved.
        if (t1 - f1 > 0) {
            int mid = (f1 + t1) / 2; 
            res.get(0).t1 = mid;
            res.get(1).f1 = mid + 1;
            return res;
        }
        if (t2 - f2 > 0) {
            int mid = (f2 + t2) / 2; 
            res.get(0).t2 = mid;
            res.get(1).f2 = mid + 1;
            return res;
        }
        if (t3 - f3 > 0) {
            int mid = (f3 + t3) / 2; 
            res.get(0).t3 = mid;
            res.get(1).f3 = mid + 1;
            return res;
        }
        if (t4 - f4 > 0) {
            int mid = (f4 + t4) / 2; 
            res.get(0).t4 = mid;
            res.get(1).f4 = mid + 1;
            return res;
        }
        if (t5 - f5 > 0) {
            int mid = (f5 + t5) / 2; 
            res.get(0).t5 = mid;
            res.get(1).f5 = mid + 1;
            return res;
        }
        if (t6 - f6 > 0) {
            int mid = (f6 + t6) / 2; 
            res.get(0).t6 = mid;
            res.get(1).f6 = mid + 1;
            return res;
        }
        if (t7 - f7 > 0) {
            int mid = (f7 + t7) / 2; 
            res.get(0).t7 = mid;
            res.get(1).f7 = mid + 1;
            return res;
        }
        if (t8 - f8 > 0) {
            int mid = (f8 + t8) / 2; 
            res.get(0).t8 = mid;
            res.get(1).f8 = mid + 1;
            return res;
        }
        if (t9 - f9 > 0) {
            int mid = (f9 + t9) / 2; 
            res.get(0).t9 = mid;
            res.get(1).f9 = mid + 1;
            return res;
        }
        if (t10 - f10 > 0) {
            int mid = (f10 + t10) / 2; 
            res.get(0).t10 = mid;
            res.get(1).f10 = mid + 1;
            return res;
        }
        if (t11 - f11 > 0) {
            int mid = (f11 + t11) / 2; 
            res.get(0).t11 = mid;
            res.get(1).f11 = mid + 1;
            return res;
        }
        if (t12 - f12 > 0) {
            int mid = (f12 + t12) / 2; 
            res.get(0).t12 = mid;
            res.get(1).f12 = mid + 1;
            return res;
        }
        if (t13 - f13 > 0) {
            int mid = (f13 + t13) / 2; 
            res.get(0).t13 = mid;
            res.get(1).f13 = mid + 1;
            return res;
        }
        if (t14 - f14 > 0) {
            int mid = (f14 + t14) / 2; 
            res.get(0).t14 = mid;
            res.get(1).f14 = mid + 1;
            return res;
        }
        if (t15 - f15 > 0) {
            int mid = (f15 + t15) / 2; 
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

}
