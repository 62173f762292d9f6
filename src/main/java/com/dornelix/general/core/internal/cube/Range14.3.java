/*
 * Represents a box of integer indices over exactly 14 axes. Each axis keeps an inclusive from/to
 * bound in its own pair of int fields rather than in an array, and every operation is unrolled
 * axis by axis. Bounds are written by setRange or collapsed by makeSingleton, checked by the
 * isLegal family, and read by getSize and isSingle. getSlice and getLocation convert between
 * absolute coordinates and offsets from the from corner, and getSubRange uses the same offset
 * convention to cut a narrower range out of this one. unionRange and split work on clones and
 * leave this instance unchanged, while setRange and makeSingleton change it in place.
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

/**
 * XRange implementation for exactly 14 axes, each held as a separate
 * from/to field pair.
 */
public class Range14 extends AbstractRange {

    /**
     * Each fN/tN pair is the inclusive lower and upper bound of axis N, as getSize shows with t -
     * f + 1. A pair with f equal to t covers exactly one index. The fields are package-private, so
     * code in this package can read and write them directly, and getSubRange, unionRange and split
     * do so on clones.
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

    /**
     * Two ranges are equal only when all 28 bounds match one for one. It returns at the first pair
     * that differs, checking from before to on each axis.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Comparing exact runtime classes, not instanceof, means an instance of a subclass never
        // equals a plain Range14, even when every bound matches. The cast below can therefore
        // never fail.
        if (getClass() != obj.getClass()) {
            return false;
        }
        Range14 other = (Range14) obj;
        if (f0 != other.f0) {
            return false;
        }
        if (t0 != other.t0) {
            return false;
        }
        if (f1 != other.f1) {
            return false;
        }
        if (t1 != other.t1) {
            return false;
        }
        if (f2 != other.f2) {
            return false;
        }
        if (t2 != other.t2) {
            return false;
        }
        if (f3 != other.f3) {
            return false;
        }
        if (t3 != other.t3) {
            return false;
        }
        if (f4 != other.f4) {
            return false;
        }
        if (t4 != other.t4) {
            return false;
        }
        if (f5 != other.f5) {
            return false;
        }
        if (t5 != other.t5) {
            return false;
        }
        if (f6 != other.f6) {
            return false;
        }
        if (t6 != other.t6) {
            return false;
        }
        if (f7 != other.f7) {
            return false;
        }
        if (t7 != other.t7) {
            return false;
        }
        if (f8 != other.f8) {
            return false;
        }
        if (t8 != other.t8) {
            return false;
        }
        if (f9 != other.f9) {
            return false;
        }
        if (t9 != other.t9) {
            return false;
        }
        if (f10 != other.f10) {
            return false;
        }
        if (t10 != other.t10) {
            return false;
        }
        if (f11 != other.f11) {
            return false;
        }
        if (t11 != other.t11) {
            return false;
        }
        if (f12 != other.f12) {
            return false;
        }
        if (t12 != other.t12) {
            return false;
        }
        if (f13 != other.f13) {
            return false;
        }
        if (t13 != other.t13) {
            return false;
        }
        return true;
    }

    /**
     * Builds a range inside this one from two offset coordinates: axis0Coord gives offsets for the
     * new from bounds and axis1Coord gives offsets for the new to bounds, both counted from this
     * range's from corner. Only the upper side is clamped to this range's to bound. Both
     * coordinates must be CoordinateImpl with at least 14 entries, and a non-null existingRange
     * must be a Range14, or the casts fail.
     */
    @Override
    public XRange.Mutable getSubRange(XCoordinate axis0Coord, XCoordinate axis1Coord, XRange.Mutable existingRange) {
        CoordinateImpl fromC = (CoordinateImpl) axis0Coord;
        CoordinateImpl toC = (CoordinateImpl) axis1Coord;
        Range14 ret;
        // When the caller passes existingRange, that object is loaded from this range through copy
        // and returned instead of a fresh clone. Its earlier bounds are replaced, so the caller
        // must not rely on them after the call.
        if (existingRange != null) {
            ret = (Range14) existingRange;
            ret.copy(this);
        } else {
            ret = clone();
        }
        // Unset (MIN_VALUE) and negative offsets leave the axis unchanged
        int value;
        // An offset of Integer.MIN_VALUE or any negative value leaves that bound as copied from
        // this range. Example with f0 = 10 and t0 = 20: a from offset of 3 gives ret.f0 = 13, and
        // a from offset of 15 gives 25, which is clamped to 20.
        if ((value = fromC.coords[0]) != Integer.MIN_VALUE && value >= 0) {
            ret.f0 = f0 + value;
            if (ret.f0 > t0) {
                ret.f0 = t0;
            }
        }
        // The to offset is also added to f0, not to t0, so both offsets use the same origin.
        // Example with f0 = 10 and t0 = 20: a to offset of 4 gives ret.t0 = 14, and an offset of
        // 12 gives 22, which is clamped back to 20. Nothing here checks that the new from bound
        // stays at or below the new to bound.
        if ((value = toC.coords[0]) != Integer.MIN_VALUE && value >= 0) {
            ret.t0 = f0 + value;
            if (ret.t0 > t0) {
                ret.t0 = t0;
            }
        }
        if ((value = fromC.coords[1]) != Integer.MIN_VALUE && value >= 0) {
            ret.f1 = f1 + value;
            if (ret.f1 > t1) {
                ret.f1 = t1;
            }
        }
        if ((value = toC.coords[1]) != Integer.MIN_VALUE && value >= 0) {
            ret.t1 = f1 + value;
            if (ret.t1 > t1) {
                ret.t1 = t1;
            }
        }
        if ((value = fromC.coords[2]) != Integer.MIN_VALUE && value >= 0) {
            ret.f2 = f2 + value;
            if (ret.f2 > t2) {
                ret.f2 = t2;
            }
        }
        if ((value = toC.coords[2]) != Integer.MIN_VALUE && value >= 0) {
            ret.t2 = f2 + value;
            if (ret.t2 > t2) {
                ret.t2 = t2;
            }
        }
        if ((value = fromC.coords[3]) != Integer.MIN_VALUE && value >= 0) {
            ret.f3 = f3 + value;
            if (ret.f3 > t3) {
                ret.f3 = t3;
            }
        }
        if ((value = toC.coords[3]) != Integer.MIN_VALUE && value >= 0) {
            ret.t3 = f3 + value;
            if (ret.t3 > t3) {
                ret.t3 = t3;
            }
        }
        if ((value = fromC.coords[4]) != Integer.MIN_VALUE && value >= 0) {
            ret.f4 = f4 + value;
            if (ret.f4 > t4) {
                ret.f4 = t4;
            }
        }
        if ((value = toC.coords[4]) != Integer.MIN_VALUE && value >= 0) {
            ret.t4 = f4 + value;
            if (ret.t4 > t4) {
                ret.t4 = t4;
            }
        }
        if ((value = fromC.coords[5]) != Integer.MIN_VALUE && value >= 0) {
            ret.f5 = f5 + value;
            if (ret.f5 > t5) {
                ret.f5 = t5;
            }
        }
        if ((value = toC.coords[5]) != Integer.MIN_VALUE && value >= 0) {
            ret.t5 = f5 + value;
            if (ret.t5 > t5) {
                ret.t5 = t5;
            }
        }
        if ((value = fromC.coords[6]) != Integer.MIN_VALUE && value >= 0) {
            ret.f6 = f6 + value;
            if (ret.f6 > t6) {
                ret.f6 = t6;
            }
        }
        if ((value = toC.coords[6]) != Integer.MIN_VALUE && value >= 0) {
            ret.t6 = f6 + value;
            if (ret.t6 > t6) {
                ret.t6 = t6;
            }
        }
        if ((value = fromC.coords[7]) != Integer.MIN_VALUE && value >= 0) {
            ret.f7 = f7 + value;
            if (ret.f7 > t7) {
                ret.f7 = t7;
            }
        }
        if ((value = toC.coords[7]) != Integer.MIN_VALUE && value >= 0) {
            ret.t7 = f7 + value;
            if (ret.t7 > t7) {
                ret.t7 = t7;
            }
        }
        if ((value = fromC.coords[8]) != Integer.MIN_VALUE && value >= 0) {
            ret.f8 = f8 + value;
            if (ret.f8 > t8) {
                ret.f8 = t8;
            }
        }
        if ((value = toC.coords[8]) != Integer.MIN_VALUE && value >= 0) {
            ret.t8 = f8 + value;
            if (ret.t8 > t8) {
                ret.t8 = t8;
            }
        }
        if ((value = fromC.coords[9]) != Integer.MIN_VALUE && value >= 0) {
            ret.f9 = f9 + value;
            if (ret.f9 > t9) {
                ret.f9 = t9;
            }
        }
        if ((value = toC.coords[9]) != Integer.MIN_VALUE && value >= 0) {
            ret.t9 = f9 + value;
            if (ret.t9 > t9) {
                ret.t9 = t9;
            }
        }
        if ((value = fromC.coords[10]) != Integer.MIN_VALUE && value >= 0) {
            ret.f10 = f10 + value;
            if (ret.f10 > t10) {
                ret.f10 = t10;
            }
        }
        if ((value = toC.coords[10]) != Integer.MIN_VALUE && value >= 0) {
            ret.t10 = f10 + value;
            if (ret.t10 > t10) {
                ret.t10 = t10;
            }
        }
        if ((value = fromC.coords[11]) != Integer.MIN_VALUE && value >= 0) {
            ret.f11 = f11 + value;
            if (ret.f11 > t11) {
                ret.f11 = t11;
            }
        }
        if ((value = toC.coords[11]) != Integer.MIN_VALUE && value >= 0) {
            ret.t11 = f11 + value;
            if (ret.t11 > t11) {
                ret.t11 = t11;
            }
        }
        if ((value = fromC.coords[12]) != Integer.MIN_VALUE && value >= 0) {
            ret.f12 = f12 + value;
            if (ret.f12 > t12) {
                ret.f12 = t12;
            }
        }
        if ((value = toC.coords[12]) != Integer.MIN_VALUE && value >= 0) {
            ret.t12 = f12 + value;
            if (ret.t12 > t12) {
                ret.t12 = t12;
            }
        }
        if ((value = fromC.coords[13]) != Integer.MIN_VALUE && value >= 0) {
            ret.f13 = f13 + value;
            if (ret.f13 > t13) {
                ret.f13 = t13;
            }
        }
        if ((value = toC.coords[13]) != Integer.MIN_VALUE && value >= 0) {
            ret.t13 = f13 + value;
            if (ret.t13 > t13) {
                ret.t13 = t13;
            }
        }
        return ret;
    }

    /**
     * Returns the number of indices on one axis, counting both ends. Example: f2 = 3 and t2 = 7
     * give 7 - 3 + 1 = 5, and a singleton axis gives 1. No legality check is made, so a range with
     * from greater than to yields zero or a negative size.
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
        }
        // Any axis outside 0 to 13 falls through the switch and raises InvalidIndexException,
        // which is passed the bad axis and 13.
        throw new InvalidIndexException(axis, 13);
    }

    /**
     * True only when every one of the 14 axes has equal from and to bounds, that is, the range
     * covers a single coordinate.
     */
    @Override
    public boolean isSingle() {
        return f0 == t0 && f1 == t1 && f2 == t2 && f3 == t3 &&
                f4 == t4 && f5 == t5 && f6 == t6 && f7 == t7 &&
                f8 == t8 && f9 == t9 && f10 == t10 &&
                f11 == t11 && f12 == t12 && f13 == t13;
    }

    /**
     * Returns the smallest box that holds both this range and sub. On each axis it takes the lower
     * of the two from bounds and the higher of the two to bounds, and it starts from a clone so
     * this range is not modified. Example: 2..5 with 4..9 gives 2..9. Disjoint spans such as 0..1
     * and 5..6 give 0..6, which also covers the indices between them.
     */
    @Override
    public AbstractRange unionRange(XRange sub) {
        Range14 ret = clone();
        // sub must be a Range14. Any other XRange implementation raises ClassCastException here.
        Range14 union = (Range14) sub;
        if (union.f0 < f0) {
            ret.f0 = union.f0;
        }
        if (union.t0 > t0) {
            ret.t0 = union.t0;
        }
        if (union.f1 < f1) {
            ret.f1 = union.f1;
        }
        if (union.t1 > t1) {
            ret.t1 = union.t1;
        }
        if (union.f2 < f2) {
            ret.f2 = union.f2;
        }
        if (union.t2 > t2) {
            ret.t2 = union.t2;
        }
        if (union.f3 < f3) {
            ret.f3 = union.f3;
        }
        if (union.t3 > t3) {
            ret.t3 = union.t3;
        }
        if (union.f4 < f4) {
            ret.f4 = union.f4;
        }
        if (union.t4 > t4) {
            ret.t4 = union.t4;
        }
        if (union.f5 < f5) {
            ret.f5 = union.f5;
        }
        if (union.t5 > t5) {
            ret.t5 = union.t5;
        }
        if (union.f6 < f6) {
            ret.f6 = union.f6;
        }
        if (union.t6 > t6) {
            ret.t6 = union.t6;
        }
        if (union.f7 < f7) {
            ret.f7 = union.f7;
        }
        if (union.t7 > t7) {
            ret.t7 = union.t7;
        }
        if (union.f8 < f8) {
            ret.f8 = union.f8;
        }
        if (union.t8 > t8) {
            ret.t8 = union.t8;
        }
        if (union.f9 < f9) {
            ret.f9 = union.f9;
        }
        if (union.t9 > t9) {
            ret.t9 = union.t9;
        }
        if (union.f10 < f10) {
            ret.f10 = union.f10;
        }
        if (union.t10 > t10) {
            ret.t10 = union.t10;
        }
        if (union.f11 < f11) {
            ret.f11 = union.f11;
        }
        if (union.t11 > t11) {
            ret.t11 = union.t11;
        }
        if (union.f12 < f12) {
            ret.f12 = union.f12;
        }
        if (union.t12 > t12) {
            ret.t12 = union.t12;
        }
        if (union.f13 < f13) {
            ret.f13 = union.f13;
        }
        if (union.t13 > t13) {
            ret.t13 = union.t13;
        }
        return ret;
    }

    /**
     * Turns an absolute location into offsets relative to this range's from corner by subtracting
     * each fN. This is the inverse of getLocation. A non-null existingCoordinate is overwritten
     * and returned, otherwise a new 14-entry CoordinateImpl is created. location must be a
     * CoordinateImpl.
     */
    @Override
    public XCoordinate.Mutable getSlice(XCoordinate location, XCoordinate.Mutable existingCoordinate) {
        CoordinateImpl ret;
        if (existingCoordinate != null) {
            ret = (CoordinateImpl) existingCoordinate;
        } else {
            ret = new CoordinateImpl(14);
        }
        CoordinateImpl coords = (CoordinateImpl) location;
        // A reused coordinate may hold a different number of entries. It is set to 14 before
        // writing so that coords has room for all 14 axes.
        if (ret.getArity() != 14) {
            ret.setArity(14);
        }
        // Example: with f0 = 10, a location of 13 on axis 0 gives a slice offset of 3. There is no
        // bound check, so a location below f0 produces a negative offset, and one beyond t0
        // produces an offset past the size.
        ret.coords[0] = coords.coords[0] - f0;
        ret.coords[1] = coords.coords[1] - f1;
        ret.coords[2] = coords.coords[2] - f2;
        ret.coords[3] = coords.coords[3] - f3;
        ret.coords[4] = coords.coords[4] - f4;
        ret.coords[5] = coords.coords[5] - f5;
        ret.coords[6] = coords.coords[6] - f6;
        ret.coords[7] = coords.coords[7] - f7;
        ret.coords[8] = coords.coords[8] - f8;
        ret.coords[9] = coords.coords[9] - f9;
        ret.coords[10] = coords.coords[10] - f10;
        ret.coords[11] = coords.coords[11] - f11;
        ret.coords[12] = coords.coords[12] - f12;
        ret.coords[13] = coords.coords[13] - f13;
        return ret;
    }

    /**
     * Maps offsets relative to the from corner back to absolute coordinates by adding each fN,
     * reversing getSlice. It reuses or creates the output coordinate and sets its arity the same
     * way getSlice does.
     */
    @Override
    public XCoordinate.Mutable getLocation(XCoordinate slice, XCoordinate.Mutable existingCoordinate) {
        CoordinateImpl ret;
        if (existingCoordinate != null) {
            ret = (CoordinateImpl) existingCoordinate;
        } else {
            ret = new CoordinateImpl(14);
        }
        CoordinateImpl coords = (CoordinateImpl) slice;
        if (ret.getArity() != 14) {
            ret.setArity(14);
        }
        // Example: with f0 = 10, an offset of 3 on axis 0 maps back to location 13, so getSlice
        // followed by getLocation returns the starting coordinate.
        ret.coords[0] = f0 + coords.coords[0];
        ret.coords[1] = f1 + coords.coords[1];
        ret.coords[2] = f2 + coords.coords[2];
        ret.coords[3] = f3 + coords.coords[3];
        ret.coords[4] = f4 + coords.coords[4];
        ret.coords[5] = f5 + coords.coords[5];
        ret.coords[6] = f6 + coords.coords[6];
        ret.coords[7] = f7 + coords.coords[7];
        ret.coords[8] = f8 + coords.coords[8];
        ret.coords[9] = f9 + coords.coords[9];
        ret.coords[10] = f10 + coords.coords[10];
        ret.coords[11] = f11 + coords.coords[11];
        ret.coords[12] = f12 + coords.coords[12];
        ret.coords[13] = f13 + coords.coords[13];
        return ret;
    }

    /**
     * Collapses the range in place onto its from corner by setting each to bound equal to its from
     * bound. Afterwards isSingle returns true and every getSize returns 1.
     */
    @Override
    public void makeSingleton() {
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
    }

    /**
     * Overwrites both bounds of one axis in place, with no check that from does not exceed to.
     * Unlike getSize and isLegal(int), a dim outside 0 to 13 matches no case and is ignored
     * without an exception.
     */
    @Override
    public void setRange(int dim, int from, int to) {
        switch (dim) {
        case 0:
            f0 = from;
            t0 = to;
            break;
        case 1:
            f1 = from;
            t1 = to;
            break;
        case 2:
            f2 = from;
            t2 = to;
            break;
        case 3:
            f3 = from;
            t3 = to;
            break;
        case 4:
            f4 = from;
            t4 = to;
            break;
        case 5:
            f5 = from;
            t5 = to;
            break;
        case 6:
            f6 = from;
            t6 = to;
            break;
        case 7:
            f7 = from;
            t7 = to;
            break;
        case 8:
            f8 = from;
            t8 = to;
            break;
        case 9:
            f9 = from;
            t9 = to;
            break;
        case 10:
            f10 = from;
            t10 = to;
            break;
        case 11:
            f11 = from;
            t11 = to;
            break;
        case 12:
            f12 = from;
            t12 = to;
            break;
        case 13:
            f13 = from;
            t13 = to;
            break;
        }
    }

    /**
     * Legal means no axis has its from bound above its to bound. Singleton axes count as legal,
     * and negative bounds are allowed here.
     */
    @Override
    public boolean isLegal() {
        return f0 <= t0 && f1 <= t1 && f2 <= t2 && f3 <= t3 &&
                f4 <= t4 && f5 <= t5 && f6 <= t6 && f7 <= t7 &&
                f8 <= t8 && f9 <= t9 && f10 <= t10 &&
                f11 <= t11 && f12 <= t12 && f13 <= t13;
    }

    /**
     * Checks the same rule for a single axis and throws InvalidIndexException for an axis outside
     * 0 to 13.
     */
    @Override
    public boolean isLegal(int dim) {
        switch (dim) {
        case 0:
            return f0 <= t0 ? true : false;
        case 1:
            return f1 <= t1 ? true : false;
        case 2:
            return f2 <= t2 ? true : false;
        case 3:
            return f3 <= t3 ? true : false;
        case 4:
            return f4 <= t4 ? true : false;
        case 5:
            return f5 <= t5 ? true : false;
        case 6:
            return f6 <= t6 ? true : false;
        case 7:
            return f7 <= t7 ? true : false;
        case 8:
            return f8 <= t8 ? true : false;
        case 9:
            return f9 <= t9 ? true : false;
        case 10:
            return f10 <= t10 ? true : false;
        case 11:
            return f11 <= t11 ? true : false;
        case 12:
            return f12 <= t12 ? true : false;
        case 13:
            return f13 <= t13 ? true : false;
        }
        throw new InvalidIndexException(dim, 13);
    }

    /**
     * Adds the rule that every from bound is zero or more. Since from must also be at or below to,
     * every to bound is then zero or more as well.
     */
    @Override
    public boolean isLegalAndPositive() {
        return f0 >= 0 && f0 <= t0 && f1 >= 0 && f1 <= t1 &&
                f2 >= 0 && f2 <= t2 && f3 >= 0 && f3 <= t3 &&
                f4 >= 0 && f4 <= t4 && f5 >= 0 && f5 <= t5 &&
                f6 >= 0 && f6 <= t6 && f7 >= 0 && f7 <= t7 &&
                f8 >= 0 && f8 <= t8 && f9 >= 0 && f9 <= t9 &&
                f10 >= 0 && f10 <= t10 && f11 >= 0 && f11 <= t11 &&
                f12 >= 0 && f12 <= t12 && f13 >= 0 && f13 <= t13;
    }

    /**
     * Splits the range in two halves along the first axis that holds more
     * than one index.
     */
    @Override
    public List<? extends XRange> split() {
        // Ranges whose volume is below 2 cannot be halved and come back as a one-element list
        // holding a clone. Otherwise both halves start as clones, and only the first axis spanning
        // more than one index is cut.
        if (getVolume() < 2) {
            return Collections.singletonList(clone());
        } else {
            List<Range14> ret = new ArrayList<Range14>();
            ret.add(clone());
            ret.add(clone());
            if (t0 - f0 > 0) {
                // The midpoint uses integer division, which truncates toward zero. Example: 0..5
                // gives middle 2 and halves 0..2 and 3..5. Example: -3..0 gives (-3)/2 = -1 and
                // halves -3..-1 and 0..0. Both halves stay non-empty, and together they cover the
                // axis exactly once.
                int middle = (f0 + t0) / 2;
                ret.get(0).t0 = middle;
                ret.get(1).f0 = middle + 1;
            } else if (t1 - f1 > 0) {
                int middle = (f1 + t1) / 2;
                ret.get(0).t1 = middle;
                ret.get(1).f1 = middle + 1;
            } else if (t2 - f2 > 0) {
                int middle = (f2 + t2) / 2;
                ret.get(0).t2 = middle;
                ret.get(1).f2 = middle + 1;
            } else if (t3 - f3 > 0) {
                int middle = (f3 + t3) / 2;
                ret.get(0).t3 = middle;
                ret.get(1).f3 = middle + 1;
            } else if (t4 - f4 > 0) {
                int middle = (f4 + t4) / 2;
                ret.get(0).t4 = middle;
                ret.get(1).f4 = middle + 1;
            } else if (t5 - f5 > 0) {
                int middle = (f5 + t5) / 2;
                ret.get(0).t5 = middle;
                ret.get(1).f5 = middle + 1;
            } else if (t6 - f6 > 0) {
                int middle = (f6 + t6) / 2;
                ret.get(0).t6 = middle;
                ret.get(1).f6 = middle + 1;
            } else if (t7 - f7 > 0) {
                int middle = (f7 + t7) / 2;
                ret.get(0).t7 = middle;
                ret.get(1).f7 = middle + 1;
            } else if (t8 - f8 > 0) {
                int middle = (f8 + t8) / 2;
                ret.get(0).t8 = middle;
                ret.get(1).f8 = middle + 1;
            } else if (t9 - f9 > 0) {
                int middle = (f9 + t9) / 2;
                ret.get(0).t9 = middle;
                ret.get(1).f9 = middle + 1;
            } else if (t10 - f10 > 0) {
                int middle = (f10 + t10) / 2;
                ret.get(0).t10 = middle;
                ret.get(1).f10 = middle + 1;
            } else if (t11 - f11 > 0) {
                int middle = (f11 + t11) / 2;
                ret.get(0).t11 = middle;
                ret.get(1).f11 = middle + 1;
            } else if (t12 - f12 > 0) {
                int middle = (f12 + t12) / 2;
                ret.get(0).t12 = middle;
                ret.get(1).f12 = middle + 1;
            } else if (t13 - f13 > 0) {
                int middle = (f13 + t13) / 2;
                ret.get(0).t13 = middle;
                ret.get(1).f13 = middle + 1;
            } else {
                // If no axis spans more than one index, an empty list is returned rather than the
                // two unchanged clones.
                return Collections.emptyList();
            }
            return ret;
        }
    }

    /**
     * The three iterator overloads all delegate to the two-argument iterator. The default order is
     * null and the default direction is forward, unless reverse is true.
     */
    @Override
    public SubxIterator<XCoordinate> iterator() {
        return iterator(null, false);
    }

    @Override
    public SubxIterator<XCoordinate> iterator(boolean reverse) {
        return iterator(null, reverse);
    }

    @Override
    public SubxIterator<XCoordinate> iterator(XIndexMap order) {
        return iterator(order, false);
    }

}
