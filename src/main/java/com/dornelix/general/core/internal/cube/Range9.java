/*
 * Models an inclusive nine-axis box of integer cells, keeping the low and high bound of each axis
 * in its own int field, so every method spells out the nine axes by hand instead of looping over
 * an array. Queries such as contains, overlaps, getSize and getVolume only read the bounds.
 * Mutators such as setMin, accomodate, shrink and offset change them in place, while unionRange,
 * subtract, split, divide and the create methods work on clones or new objects. Binary operations
 * cast the other range to Range9, and many coordinate arguments are cast to CoordinateImpl so
 * their coords array can be read directly. Integer.MIN_VALUE marks an axis as unspecified in the
 * sub-range, where-specified and offsetting methods.
 */
package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.collection.SubxIterator;
import com.dornelix.general.core.api.region.ILocated;
import com.dornelix.general.core.api.region.InvalidIndexException;
import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XIndexMap;
import com.dornelix.general.core.api.region.XRange;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.internal.region.CoordinateImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class Range9 extends AbstractRange {
    /**
     * Bounds of the box: fN is the lowest and tN the highest cell on axis N, both inclusive, so fN
     * == tN is one cell and getSize gives tN - fN + 1. Nothing here forces fN <= tN. setMin,
     * setRange, shrink and offset can leave an axis with fN > tN, which isLegal reports and which
     * turns into a zero or negative factor in getVolume. The fields have package access, and
     * subtract, split, divide and the create methods write the fields of clones and new ranges
     * directly.
     */
    int f0, t0, f1, t1, f2, t2, f3, t3, f4, t4, f5, t5, f6, t6, f7, t7, f8, t8;

    /**
     * Leaves all eighteen bounds at Java's default of zero, which is the single cell at the
     * origin. intersectionRange and the two-argument getSubRange start from this and then assign
     * every field, so the zero values never reach their callers.
     */
    public Range9() {
    }

    /**
     * Axis N takes its minimum from fs[N] and its maximum from ts[N]. The length checks are
     * asserts, so they run only when assertions are enabled. Without them, a shorter array throws
     * ArrayIndexOutOfBoundsException and any elements past index 8 are ignored. The ints are
     * copied into the fields, so later writes to either array do not affect this range.
     */
    public Range9(int[] fs, int[] ts) {
        assert fs.length == 9;
        assert ts.length == 9;
        f0 = fs[0];
        t0 = ts[0];
        f1 = fs[1];
        t1 = ts[1];
        f2 = fs[2];
        t2 = ts[2];
        f3 = fs[3];
        t3 = ts[3];
        f4 = fs[4];
        t4 = ts[4];
        f5 = fs[5];
        t5 = ts[5];
        f6 = fs[6];
        t6 = ts[6];
        f7 = fs[7];
        t7 = ts[7];
        f8 = fs[8];
        t8 = ts[8];
    }

    /**
     * Rebuilds a range from the long that encode produces for the same size coordinate. decodeFrom
     * does the unpacking and assigns all eighteen fields, so nothing of the default zero state
     * survives.
     */
    public Range9(long encoding, XCoordinate size) {
        decodeFrom(encoding, size);
    }

    /**
     * Axis N takes its minimum from the value of from on axis N and its maximum from the value of
     * to, read through getDimensionValue, so any nine-axis XCoordinate is accepted here. The arity
     * asserts run only when assertions are enabled.
     */
    public Range9(XCoordinate from, XCoordinate to) {
        assert from.getArity() == 9;
        assert to.getArity() == 9;
        f0 = from.getDimensionValue(0);
        t0 = to.getDimensionValue(0);
        f1 = from.getDimensionValue(1);
        t1 = to.getDimensionValue(1);
        f2 = from.getDimensionValue(2);
        t2 = to.getDimensionValue(2);
        f3 = from.getDimensionValue(3);
        t3 = to.getDimensionValue(3);
        f4 = from.getDimensionValue(4);
        t4 = to.getDimensionValue(4);
        f5 = from.getDimensionValue(5);
        t5 = to.getDimensionValue(5);
        f6 = from.getDimensionValue(6);
        t6 = to.getDimensionValue(6);
        f7 = from.getDimensionValue(7);
        t7 = to.getDimensionValue(7);
        f8 = from.getDimensionValue(8);
        t8 = to.getDimensionValue(8);
    }

    /**
     * Narrows the return type to Range9, so subtract, split, divide, unionRange and the create
     * methods can write the returned object's fields without a cast. Those callers change the
     * returned object's bounds after this call and rely on this range staying as it was.
     */
    @Override
    public Range9 clone() {
        return (Range9) super.clone();
    }

    /**
     * Fixed at nine; the arity asserts and the arity tests in contains and containsWhereSpecified
     * compare against the same number.
     */
    @Override
    public int getArity() {
        return 9;
    }

    /**
     * Returns fN for axis N. An axis outside 0 to 8 throws InvalidIndexException, which is given
     * the bad axis and 8, the highest axis this class handles.
     */
    @Override
    public int getMin(int axis) {
        switch (axis) {
            case 0:
                return f0;
            case 1:
                return f1;
            case 2:
                return f2;
            case 3:
                return f3;
            case 4:
                return f4;
            case 5:
                return f5;
            case 6:
                return f6;
            case 7:
                return f7;
            case 8:
                return f8;
            default:
                throw new InvalidIndexException(axis, 8);
        }
    }


    /**
     * Upper-bound twin of getMin: returns tN, with the same InvalidIndexException for an axis
     * outside 0 to 8.
     */
    @Override
    public int getMax(int axis) {
        switch (axis) {
            case 0:
                return t0;
            case 1:
                return t1;
            case 2:
                return t2;
            case 3:
                return t3;
            case 4:
                return t4;
            case 5:
                return t5;
            case 6:
                return t6;
            case 7:
                return t7;
            case 8:
                return t8;
            default:
                throw new InvalidIndexException(axis, 8);
        }
    }


    /**
     * Overwrites one lower bound without comparing it to the upper bound, so a minimum above tN is
     * accepted and only shows later, through isLegal or a non-positive getSize. An unknown axis
     * throws here, whereas setRange and both offset methods silently ignore it.
     */
    @Override
    public void setMin(int axis, int value) {
        switch (axis) {
            case 0:
                f0 = value;
                break;
            case 1:
                f1 = value;
                break;
            case 2:
                f2 = value;
                break;
            case 3:
                f3 = value;
                break;
            case 4:
                f4 = value;
                break;
            case 5:
                f5 = value;
                break;
            case 6:
                f6 = value;
                break;
            case 7:
                f7 = value;
                break;
            case 8:
                f8 = value;
                break;
            default:
                throw new InvalidIndexException(axis, 8);
        }
    }

    /**
     * Upper-bound counterpart of setMin(int, int): there is no check against fN, and an axis
     * outside 0 to 8 throws the same exception.
     */
    @Override
    public void setMax(int axis, int value) {
        switch (axis) {
            case 0:
                t0 = value;
                break;
            case 1:
                t1 = value;
                break;
            case 2:
                t2 = value;
                break;
            case 3:
                t3 = value;
                break;
            case 4:
                t4 = value;
                break;
            case 5:
                t5 = value;
                break;
            case 6:
                t6 = value;
                break;
            case 7:
                t7 = value;
                break;
            case 8:
                t8 = value;
                break;
            default:
                throw new InvalidIndexException(axis, 8);
        }
    }

    /**
     * Two boxes overlap when, on every axis, their closed intervals share at least one value,
     * tested as f <= other.t and t >= other.f. Touching counts as overlapping: 0..3 and 3..5 share
     * cell 3, while 0..3 and 4..5 share nothing and fail on that axis. subtract and
     * intersectionRange call this first to choose their early exits, so changing what counts as
     * overlap changes both of them.
     */
    @Override
    public boolean overlaps(XRange o) {
        // Without this early return, reading other.t0 below would throw NullPointerException.
        // subtract and intersectionRange inherit this, treating a null range as not overlapping.
        if (o == null) {
            return false;
        }
        // An XRange of any other class throws ClassCastException here, so overlap is only defined
        // between two nine-axis ranges of this class.
        final Range9 other = (Range9) o;
        return (f0 <= other.t0 && t0 >= other.f0 && f1 <= other.t1 && t1 >= other.f1 && f2 <= other.t2
                && t2 >= other.f2 && f3 <= other.t3 && t3 >= other.f3 && f4 <= other.t4 && t4 >= other.f4
                && f5 <= other.t5 && t5 >= other.f5 && f6 <= other.t6 && t6 >= other.f6 && f7 <= other.t7
                && t7 >= other.f7 && f8 <= other.t8 && t8 >= other.f8);
    }

    /**
     * Multiplies the nine axis sizes (t - f + 1). The cast applies only to the first factor, but
     * long times int is long, so the whole chain runs in long and does not wrap at int range. Ten
     * cells per axis give 1,000,000,000, which still fits an int. Twenty per axis give
     * 512,000,000,000, which needs the long. Each single axis size is still an int subtraction. An
     * axis with t = f - 1 makes the volume zero, and the iterators read a volume of zero or less
     * as empty.
     */
    @Override
    public long getVolume() {
        return ((long) ((t0 - f0) + 1) * (t1 - f1 + 1) * (t2 - f2 + 1) * (t3 - f3 + 1) * (t4 - f4 + 1) * (t5 - f5 + 1)
                * (t6 - f6 + 1) * (t7 - f7 + 1) * (t8 - f8 + 1));
    }

    /**
     * Returns how many cells the bounding box of both ranges holds beyond their two volumes: the
     * bounding volume minus this volume minus the other's. Take all other axes one cell wide. Then
     * 0..1 and 4..5 on axis 0 give a 6-cell box, so 6 - 2 - 2 = 2 empty cells, namely 2 and 3.
     * Shared cells are subtracted twice, so 0..3 and 2..5 give 6 - 4 - 4 = -2. Neither range is
     * modified.
     */
    @Override
    public long getEmptySpaceToAccommodate(XRange o) {
        final Range9 other = (Range9) o;
        final long myVolume = getVolume();
        final long otherVolume = other.getVolume();
        // Accumulates in long starting from one. Each axis span (larger max minus smaller min,
        // plus one) is an int that the compound multiplication widens before multiplying.
        long togetherVolume = 1;
        togetherVolume *= ((t0 >= other.t0 ? t0 : other.t0) - (f0 <= other.f0 ? f0 : other.f0)) + 1;
        togetherVolume *= ((t1 >= other.t1 ? t1 : other.t1) - (f1 <= other.f1 ? f1 : other.f1)) + 1;
        togetherVolume *= ((t2 >= other.t2 ? t2 : other.t2) - (f2 <= other.f2 ? f2 : other.f2)) + 1;
        togetherVolume *= ((t3 >= other.t3 ? t3 : other.t3) - (f3 <= other.f3 ? f3 : other.f3)) + 1;
        togetherVolume *= ((t4 >= other.t4 ? t4 : other.t4) - (f4 <= other.f4 ? f4 : other.f4)) + 1;
        togetherVolume *= ((t5 >= other.t5 ? t5 : other.t5) - (f5 <= other.f5 ? f5 : other.f5)) + 1;
        togetherVolume *= ((t6 >= other.t6 ? t6 : other.t6) - (f6 <= other.f6 ? f6 : other.f6)) + 1;
        togetherVolume *= ((t7 >= other.t7 ? t7 : other.t7) - (f7 <= other.f7 ? f7 : other.f7)) + 1;
        togetherVolume *= ((t8 >= other.t8 ? t8 : other.t8) - (f8 <= other.f8 ? f8 : other.f8)) + 1;
        return (togetherVolume - myVolume - otherVolume);
    }

    /**
     * Grows this range in place to the smallest box that also covers the other. Each minimum
     * becomes the smaller of the two and each maximum the larger, and the other range is only
     * read. For 2..4 and 6..9 on one axis the result is 2..9, which takes in the gap cell 5 as
     * well. createByAccomodating and unionRange give the same box without changing this range.
     */
    @Override
    public void accomodate(XRange o) {
        final Range9 other = (Range9) o;
        // Each axis reads only its own pair of fields, so the order of these eighteen assignments
        // does not matter, and the other range's bounds are never written.
        f0 = f0 <= other.f0 ? f0 : other.f0;
        t0 = t0 >= other.t0 ? t0 : other.t0;
        f1 = f1 <= other.f1 ? f1 : other.f1;
        t1 = t1 >= other.t1 ? t1 : other.t1;
        f2 = f2 <= other.f2 ? f2 : other.f2;
        t2 = t2 >= other.t2 ? t2 : other.t2;
        f3 = f3 <= other.f3 ? f3 : other.f3;
        t3 = t3 >= other.t3 ? t3 : other.t3;
        f4 = f4 <= other.f4 ? f4 : other.f4;
        t4 = t4 >= other.t4 ? t4 : other.t4;
        f5 = f5 <= other.f5 ? f5 : other.f5;
        t5 = t5 >= other.t5 ? t5 : other.t5;
        f6 = f6 <= other.f6 ? f6 : other.f6;
        t6 = t6 >= other.t6 ? t6 : other.t6;
        f7 = f7 <= other.f7 ? f7 : other.f7;
        t7 = t7 >= other.t7 ? t7 : other.t7;
        f8 = f8 <= other.f8 ? f8 : other.f8;
        t8 = t8 >= other.t8 ? t8 : other.t8;
    }

    /**
     * Lists the axes from 8 down to 0, minima in the first bracket and maxima in the second, so
     * the last number in each bracket belongs to axis 0. A range that is zero everywhere except
     * axis 0 spanning 1..4 prints <0, 0, 0, 0, 0, 0, 0, 0, 1> -> <0, 0, 0, 0, 0, 0, 0, 0, 4>.
     */
    @Override
    public String toString() {
        return "<" + f8 + ", " + f7 + ", " + f6 + ", " + f5 + ", " + f4 + ", " + f3 + ", " + f2 + ", " + f1 + ", "
                + f0 + "> -> <" + t8 + ", " + t7 + ", " + t6 + ", " + t5 + ", " + t4 + ", " + t3 + ", " + t2 + ", "
                + t1 + ", " + t0 + ">";
    }

    /**
     * Tests one axis only, and the value must lie in fN..tN inclusive. With f2 = 3 and t2 = 7,
     * values 3 and 7 pass and 8 fails. An axis outside 0 to 8 throws InvalidIndexException instead
     * of returning false.
     */
    @Override
    public boolean contains(int value, int axis) {
        switch (axis) {
            case 0:
                if (f0 <= value && t0 >= value) {
                    return true;
                }
                return false;
            case 1:
                if (f1 <= value && t1 >= value) {
                    return true;
                }
                return false;
            case 2:
                if (f2 <= value && t2 >= value) {
                    return true;
                }
                return false;
            case 3:
                if (f3 <= value && t3 >= value) {
                    return true;
                }
                return false;
            case 4:
                if (f4 <= value && t4 >= value) {
                    return true;
                }
                return false;
            case 5:
                if (f5 <= value && t5 >= value) {
                    return true;
                }
                return false;
            case 6:
                if (f6 <= value && t6 >= value) {
                    return true;
                }
                return false;
            case 7:
                if (f7 <= value && t7 >= value) {
                    return true;
                }
                return false;
            case 8:
                if (f8 <= value && t8 >= value) {
                    return true;
                }
                return false;
            default:
                throw new InvalidIndexException(axis, 8);
        }
    }

    /**
     * Clamps value into fN..tN on the chosen axis. With bounds 2..5, 0 becomes 2, 9 becomes 5 and
     * 4 comes back unchanged. The lower test runs first, so on an axis with fN > tN any value
     * below fN yields fN. An axis outside 0 to 8 throws InvalidIndexException.
     */
    @Override
    public int boundValueOnAxis(int value, int axis) {
        switch (axis) {
            case 0:
                return (f0 > value ? f0 : (t0 < value) ? t0 : value);
            case 1:
                return (f1 > value ? f1 : (t1 < value) ? t1 : value);
            case 2:
                return (f2 > value ? f2 : (t2 < value) ? t2 : value);
            case 3:
                return (f3 > value ? f3 : (t3 < value) ? t3 : value);
            case 4:
                return (f4 > value ? f4 : (t4 < value) ? t4 : value);
            case 5:
                return (f5 > value ? f5 : (t5 < value) ? t5 : value);
            case 6:
                return (f6 > value ? f6 : (t6 < value) ? t6 : value);
            case 7:
                return (f7 > value ? f7 : (t7 < value) ? t7 : value);
            case 8:
                return (f8 > value ? f8 : (t8 < value) ? t8 : value);
            default:
                throw new InvalidIndexException(axis, 8);
        }
    }

    /**
     * Accepts any ILocated and reads it through getDimensionValue, so it needs no CoordinateImpl
     * cast, unlike contains(XCoordinate). A location whose arity is not nine returns false rather
     * than throwing. The nested tests run from axis 0 to 8 and return false at the first axis
     * where the value falls outside fN..tN, so later axes are never read.
     */
    @Override
    public boolean contains(ILocated coordinate) {
        if (coordinate.getArity() != 9) {
            return false;
        }
        if (f0 <= coordinate.getDimensionValue(0) && t0 >= coordinate.getDimensionValue(0)) {
            if (f1 <= coordinate.getDimensionValue(1) && t1 >= coordinate.getDimensionValue(1)) {
                if (f2 <= coordinate.getDimensionValue(2) && t2 >= coordinate.getDimensionValue(2)) {
                    if (f3 <= coordinate.getDimensionValue(3) && t3 >= coordinate.getDimensionValue(3)) {
                        if (f4 <= coordinate.getDimensionValue(4) && t4 >= coordinate.getDimensionValue(4)) {
                            if (f5 <= coordinate.getDimensionValue(5) && t5 >= coordinate.getDimensionValue(5)) {
                                if (f6 <= coordinate.getDimensionValue(6) && t6 >= coordinate.getDimensionValue(6)) {
                                    if (f7 <= coordinate.getDimensionValue(7)
                                            && t7 >= coordinate.getDimensionValue(7)) {
                                        if (f8 <= coordinate.getDimensionValue(8)
                                                && t8 >= coordinate.getDimensionValue(8)) {
                                            return true;
                                        }
                                        return false;
                                    }
                                    return false;
                                }
                                return false;
                            }
                            return false;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Same inclusive test as contains(ILocated), but the argument is cast to CoordinateImpl and
     * its coords array is read directly, so an XCoordinate of any other class throws
     * ClassCastException. The cast comes before the arity test, which still returns false for a
     * CoordinateImpl of a different arity.
     */
    @Override
    public boolean contains(XCoordinate coord) {
        final CoordinateImpl coordinate = (CoordinateImpl) coord;
        if (coordinate.getArity() != 9) {
            return false;
        }
        if (f0 <= coordinate.coords[0] && t0 >= coordinate.coords[0]) {
            if (f1 <= coordinate.coords[1] && t1 >= coordinate.coords[1]) {
                if (f2 <= coordinate.coords[2] && t2 >= coordinate.coords[2]) {
                    if (f3 <= coordinate.coords[3] && t3 >= coordinate.coords[3]) {
                        if (f4 <= coordinate.coords[4] && t4 >= coordinate.coords[4]) {
                            if (f5 <= coordinate.coords[5] && t5 >= coordinate.coords[5]) {
                                if (f6 <= coordinate.coords[6] && t6 >= coordinate.coords[6]) {
                                    if (f7 <= coordinate.coords[7] && t7 >= coordinate.coords[7]) {
                                        if (f8 <= coordinate.coords[8] && t8 >= coordinate.coords[8]) {
                                            return true;
                                        }
                                        return false;
                                    }
                                    return false;
                                }
                                return false;
                            }
                            return false;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Treats Integer.MIN_VALUE as an unspecified value on either side. An axis is tested only when
     * fN, tN and the coordinate's value are all different from the marker, and a value outside
     * fN..tN then returns false at once. Any axis with a marker on either side is passed over. So
     * a coordinate that is MIN_VALUE on every axis lies within any nine-axis range, and a range
     * whose f3 is the marker accepts any value on axis 3.
     */
    @Override
    public boolean containsWhereSpecified(XCoordinate coord) {
        final CoordinateImpl coordinate = (CoordinateImpl) coord;
        if (coordinate.getArity() != 9) {
            return false;
        }
        // Axis 0 with f0 = 2 and t0 = 5: a coordinate value of 7 returns false, 4 goes on to axis
        // 1, and a marker in f0, t0 or the coordinate skips the axis.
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
        // Reached when no specified axis excluded the coordinate, which includes the case where
        // every axis was skipped.
        return true;
    }

    /**
     * Overwrites all eighteen bounds with the other range's, so this becomes equal to it under
     * equals. The three-argument getSubRange uses this to reset a reused scratch range before
     * narrowing it. The other range must be a Range9 or the cast throws.
     */
    @Override
    public void copy(XRange o) {
        final Range9 other = (Range9) o;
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
    }

    /**
     * Convenience form that collects the pieces in a new ArrayList from CollectionUtilities; the
     * two-argument subtract does the cutting.
     */
    @Override
    public List<XRange> subtract(XRange o) {
        List<XRange> list = CollectionUtilities.<XRange> createArrayList();
        subtract(o, list);
        return list;
    }

    /**
     * Adds to result disjoint boxes that together cover this range minus the other. The method
     * walks axes 0 to 8 with a working copy called slice. On each axis it cuts off the parts of
     * slice that lie below and above the other range's interval as separate pieces, then narrows
     * slice to that interval. Later pieces come from the already narrowed slice, so no two pieces
     * overlap. What is left in slice at the end is the intersection, and it is dropped. Each axis
     * adds at most two pieces, so there are at most eighteen.
     */
    @Override
    public void subtract(XRange o, Collection<? super XRange> result) {
        // The overlap test picks between the two cases. It also covers a null other range, because
        // overlaps returns false for null, so subtracting null hands back this range unchanged.
        if (!overlaps(o)) {
            // With no overlap the whole range is the answer, and result receives this very object,
            // not a clone. Later changes to this range therefore show up in result.
            result.add(this);
        } else {
            final Range9 other = (Range9) o;
            Range9 temp;
            // slice starts as a full clone of this range. After each axis it holds only the part
            // that still lies within the other range's span on the axes handled so far.
            Range9 slice = clone();
            // An axis needs cutting only when the other range does not cover this one on it.
            // Because overlaps was true, other.f0 <= t0 and other.t0 >= f0, so a piece cut below
            // (f0..other.f0 - 1) or above (other.t0 + 1..t0) always holds at least one cell.
            if (other.f0 > f0 || other.t0 < t0) {
                // The other range sits strictly inside on this axis, so there are two pieces, one
                // below and one above. With this 0..9 and other 3..5, the pieces are 0..2 and
                // 6..9, each keeping this range's bounds on the remaining axes, and slice becomes
                // 3..5.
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
            // Axis 1 onward repeats the same three cases on the narrowed slice. The tests compare
            // against this range's own f1 and t1, which still equal slice's, because slice has
            // only been changed on earlier axes. A piece cut here already has axis 0 limited to
            // the overlap, and that is what keeps it apart from the axis 0 pieces.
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
            // Last axis: after this block slice equals the intersection of the two ranges on all
            // nine axes, and it is discarded rather than added to result.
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
        }
    }

    /**
     * Returns a new box whose bounds on each axis are the larger of the two minima and the smaller
     * of the two maxima, so 0..5 and 3..9 give 3..5. When the ranges do not overlap, or the
     * argument is null, it returns null instead of an illegal box. Neither input is modified.
     */
    @Override
    public AbstractRange intersectionRange(XRange o) {
        if (!overlaps(o)) {
            return null;
        }
        final Range9 other = (Range9) o;
        // A fresh range whose eighteen fields are all assigned below, so its zero defaults do not
        // leak into the result.
        Range9 result = new Range9();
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
        return result;
    }

    /**
     * Index of the minimum corner in a grid of the given size, with axis 0 varying fastest,
     * written in nested form as f0 + s0 * (f1 + s1 * (f2 + ...)). With every size 10 and minimum
     * (3, 2, 0, ..., 0) the result is 3 + 10 * 2 = 23. The size of axis 8 never enters the
     * formula. All arithmetic is in int, so a result beyond int range wraps.
     */
    @Override
    public int linearizedFromIndexIn(XCoordinate size) {
        final CoordinateImpl s = (CoordinateImpl) size;
        return (f0 + s.coords[0]
                * (f1 + s.coords[1]
                        * (f2 + s.coords[2]
                                * (f3 + s.coords[3]
                                        * (f4 + s.coords[4]
                                                * (f5 + s.coords[5]
                                                        * (f6 + s.coords[6]
                                                                * (f7 + s.coords[7] * f8))))))));
    }

    /**
     * Same nested formula applied to the maximum corner. With sizes 10 and maximum (4, 2, 0, ...,
     * 0) it gives 4 + 10 * 2 = 24. encode packs this value together with the minimum's index.
     */
    @Override
    public int linearizedToIndexIn(XCoordinate size) {
        final CoordinateImpl s = (CoordinateImpl) size;
        return (t0 + s.coords[0]
                * (t1 + s.coords[1]
                        * (t2 + s.coords[2]
                                * (t3 + s.coords[3]
                                        * (t4 + s.coords[4]
                                                * (t5 + s.coords[5]
                                                        * (t6 + s.coords[6]
                                                                * (t7 + s.coords[7] * t8))))))));
    }

    /**
     * Folds the eighteen bounds into the usual multiply-by-31 hash, in the order f0, t0, f1, t1
     * and so on, letting int overflow wrap. It reads exactly the fields that equals compares, so
     * equal ranges hash alike. Because the bounds are mutable, changing a range while it sits in a
     * hash-based set or map changes its hash.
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
        return result;
    }

    /**
     * Equal only to another object of exactly this class with all eighteen bounds the same. The
     * test uses getClass, not instanceof, so an instance of a subclass never matches. It returns
     * false at the first field that differs.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Range9 other = (Range9) obj;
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
        return true;
    }

    /**
     * Narrows this range by offsets measured from its minimum corner. On each axis the new minimum
     * is fN + from and the new maximum is fN + to, each clipped to tN. With f0 = 10, t0 = 20, from
     * 3 and to 5 give 13..15, while a to of 50 gives 60, which is clipped to 20. A negative offset
     * or Integer.MIN_VALUE leaves that bound as this range has it. The result goes into scratch
     * when one is given, otherwise into a fresh clone, and this range is not changed.
     */
    @Override
    public XRange.Mutable getSubRange(XCoordinate from1, XCoordinate to1, XRange.Mutable scratch1) {
        final CoordinateImpl from = (CoordinateImpl) from1;
        final CoordinateImpl to = (CoordinateImpl) to1;
        Range9 slice;
        // The scratch range is first reset with copy(this), so every bound not rewritten below
        // holds this range's value rather than whatever the scratch held before. scratch must be a
        // Range9 or the cast throws.
        if (scratch1 != null) {
            slice = (Range9) scratch1;
            slice.copy(this);
        }

        else {
            slice = clone();
        }

        // Adding a non-negative offset keeps the minimum at or above f0, so only the upper end
        // needs clipping, against t0.
        int o = from.coords[0];
        if (o != Integer.MIN_VALUE) {
            if (o >= 0) {
                slice.f0 = f0 + o;
                if (slice.f0 > t0) {
                    slice.f0 = t0;
                }
            }
        }

        // The to offset is measured from f0 as well, not from t0: an offset of 5 puts slice.t0 at
        // f0 + 5 whatever t0 is, apart from the clip.
        o = to.coords[0];
        if (o != Integer.MIN_VALUE) {
            if (o >= 0) {
                slice.t0 = f0 + o;
                if (slice.t0 > t0) {
                    slice.t0 = t0;
                }
            }
        }

        // Axes 1 to 8 repeat the same two steps with their own bounds. Each step reads this
        // range's fN and tN, never slice's, so changes made to slice on one axis do not feed into
        // another.
        o = from.coords[1];
        if (o != Integer.MIN_VALUE) {
            if (o >= 0) {
                slice.f1 = f1 + o;
                if (slice.f1 > t1) {
                    slice.f1 = t1;
                }
            }
        }

        o = to.coords[1];
        if (o != Integer.MIN_VALUE) {
            if (o >= 0) {
                slice.t1 = f1 + o;
                if (slice.t1 > t1) {
                    slice.t1 = t1;
                }
            }
        }

        o = from.coords[2];
        if (o != Integer.MIN_VALUE) {
            if (o >= 0) {
                slice.f2 = f2 + o;
                if (slice.f2 > t2) {
                    slice.f2 = t2;
                }
            }
        }

        o = to.coords[2];
        if (o != Integer.MIN_VALUE) {
            if (o >= 0) {
                slice.t2 = f2 + o;
                if (slice.t2 > t2) {
                    slice.t2 = t2;
                }
            }
        }

        o = from.coords[3];
        if (o != Integer.MIN_VALUE) {
            if (o >= 0) {
                slice.f3 = f3 + o;
                if (slice.f3 > t3) {
                    slice.f3 = t3;
                }
            }
        }

        o = to.coords[3];
        if (o != Integer.MIN_VALUE) {
            if (o >= 0) {
                slice.t3 = f3 + o;
                if (slice.t3 > t3) {
                    slice.t3 = t3;
                }
            }
        }

        o = from.coords[4];
        if (o != Integer.MIN_VALUE) {
            if (o >= 0) {
                slice.f4 = f4 + o;
                if (slice.f4 > t4) {
                    slice.f4 = t4;
                }
            }
        }

        o = to.coords[4];
        if (o != Integer.MIN_VALUE) {
            if (o >= 0) {
                slice.t4 = f4 + o;
                if (slice.t4 > t4) {
                    slice.t4 = t4;
                }
            }
        }

        o = from.coords[5];
        if (o != Integer.MIN_VALUE) {
            if (o >= 0) {
                slice.f5 = f5 + o;
                if (slice.f5 > t5) {
                    slice.f5 = t5;
                }
            }
        }

        o = to.coords[5];
        if (o != Integer.MIN_VALUE) {
            if (o >= 0) {
                slice.t5 = f5 + o;
                if (slice.t5 > t5) {
                    slice.t5 = t5;
                }
            }
        }

        o = from.coords[6];
        if (o != Integer.MIN_VALUE) {
            if (o >= 0) {
                slice.f6 = f6 + o;
                if (slice.f6 > t6) {
                    slice.f6 = t6;
                }
            }
        }

        o = to.coords[6];
        if (o != Integer.MIN_VALUE) {
            if (o >= 0) {
                slice.t6 = f6 + o;
                if (slice.t6 > t6) {
                    slice.t6 = t6;
                }
            }
        }

        o = from.coords[7];
        if (o != Integer.MIN_VALUE) {
            if (o >= 0) {
                slice.f7 = f7 + o;
                if (slice.f7 > t7) {
                    slice.f7 = t7;
                }
            }
        }

        o = to.coords[7];
        if (o != Integer.MIN_VALUE) {
            if (o >= 0) {
                slice.t7 = f7 + o;
                if (slice.t7 > t7) {
                    slice.t7 = t7;
                }
            }
        }

        o = from.coords[8];
        if (o != Integer.MIN_VALUE) {
            if (o >= 0) {
                slice.f8 = f8 + o;
                if (slice.f8 > t8) {
                    slice.f8 = t8;
                }
            }
        }

        o = to.coords[8];
        if (o != Integer.MIN_VALUE) {
            if (o >= 0) {
                slice.t8 = f8 + o;
                if (slice.t8 > t8) {
                    slice.t8 = t8;
                }
            }
        }
        // When scratch was passed, the returned object is that same scratch, so the caller's
        // buffer and the return value are one object.
        return slice;
    }

    /**
     * Number of cells on one axis, tN - fN + 1. For example 2..5 gives 4, a single cell gives 1,
     * and an axis with fN > tN gives zero or less. divide uses this to cap its part count, and it
     * throws for an axis outside 0 to 8.
     */
    @Override
    public int getSize(int axis) {
        switch (axis) {
            case 0:
                return (t0 - f0 + 1);
            case 1:
                return (t1 - f1 + 1);
            case 2:
                return (t2 - f2 + 1);
            case 3:
                return (t3 - f3 + 1);
            case 4:
                return (t4 - f4 + 1);
            case 5:
                return (t5 - f5 + 1);
            case 6:
                return (t6 - f6 + 1);
            case 7:
                return (t7 - f7 + 1);
            case 8:
                return (t8 - f8 + 1);
            default:
                throw new InvalidIndexException(axis, 8);
        }
    }

    /**
     * True only when every axis has fN == tN, meaning the box is a single cell. makeSingleton
     * produces such a range by collapsing onto the minimum corner.
     */
    @Override
    public boolean isSingle() {
        return (f0 == t0 && f1 == t1 && f2 == t2 && f3 == t3 && f4 == t4 && f5 == t5 && f6 == t6 && f7 == t7 && f8 == t8);
    }

    /**
     * Builds the bounding box of both ranges in a clone. The result has the same bounds as
     * createByAccomodating, this range is left unchanged, and accomodate is the in-place form.
     */
    @Override
    public AbstractRange unionRange(XRange o) {
        // The clone starts equal to this range, so each test below only copies a bound from the
        // other range where it lies further out.
        final Range9 union = clone();
        final Range9 other = (Range9) o;
        if (other.f0 < f0) {
            union.f0 = other.f0;
        }
        if (other.t0 > t0) {
            union.t0 = other.t0;
        }
        if (other.f1 < f1) {
            union.f1 = other.f1;
        }
        if (other.t1 > t1) {
            union.t1 = other.t1;
        }
        if (other.f2 < f2) {
            union.f2 = other.f2;
        }
        if (other.t2 > t2) {
            union.t2 = other.t2;
        }
        if (other.f3 < f3) {
            union.f3 = other.f3;
        }
        if (other.t3 > t3) {
            union.t3 = other.t3;
        }
        if (other.f4 < f4) {
            union.f4 = other.f4;
        }
        if (other.t4 > t4) {
            union.t4 = other.t4;
        }
        if (other.f5 < f5) {
            union.f5 = other.f5;
        }
        if (other.t5 > t5) {
            union.t5 = other.t5;
        }
        if (other.f6 < f6) {
            union.f6 = other.f6;
        }
        if (other.t6 > t6) {
            union.t6 = other.t6;
        }
        if (other.f7 < f7) {
            union.f7 = other.f7;
        }
        if (other.t7 > t7) {
            union.t7 = other.t7;
        }
        if (other.f8 < f8) {
            union.f8 = other.f8;
        }
        if (other.t8 > t8) {
            union.t8 = other.t8;
        }
        return union;
    }

    /**
     * Converts an absolute location into offsets from this range's minimum corner: with f0 = 10,
     * location 13 on axis 0 gives 3. No bounds check is made, so a location outside the range
     * gives negative or oversized offsets. getLocation is the inverse.
     */
    @Override
    public XCoordinate.Mutable getSlice(XCoordinate location1, XCoordinate.Mutable scratch1) {
        // A given scratch coordinate is reused after being cast to CoordinateImpl. Without one,
        // each call allocates a new nine-axis CoordinateImpl.
        final CoordinateImpl scratch;
        if (scratch1 != null) {
            scratch = (CoordinateImpl) scratch1;
        } else {
            scratch = new CoordinateImpl(9);
        }
        final CoordinateImpl location = (CoordinateImpl) location1;
        // A reused scratch of another arity is resized to nine before coords[0] to coords[8] are
        // written.
        if (scratch.getArity() != 9) {
            scratch.setArity(9);
        }
        scratch.coords[0] = location.coords[0] - f0;
        scratch.coords[1] = location.coords[1] - f1;
        scratch.coords[2] = location.coords[2] - f2;
        scratch.coords[3] = location.coords[3] - f3;
        scratch.coords[4] = location.coords[4] - f4;
        scratch.coords[5] = location.coords[5] - f5;
        scratch.coords[6] = location.coords[6] - f6;
        scratch.coords[7] = location.coords[7] - f7;
        scratch.coords[8] = location.coords[8] - f8;
        return scratch;
    }

    /**
     * Inverse of getSlice: adds each offset to fN, so offset 3 on an axis starting at 10 gives
     * location 13. The scratch handling is the same, and again nothing limits the result to the
     * range.
     */
    @Override
    public XCoordinate.Mutable getLocation(XCoordinate slice1, XCoordinate.Mutable scratch1) {
        final CoordinateImpl scratch;
        if (scratch1 != null) {
            scratch = (CoordinateImpl) scratch1;
        } else {
            scratch = new CoordinateImpl(9);
        }
        final CoordinateImpl slice = (CoordinateImpl) slice1;
        if (scratch.getArity() != 9) {
            scratch.setArity(9);
        }
        scratch.coords[0] = f0 + slice.coords[0];
        scratch.coords[1] = f1 + slice.coords[1];
        scratch.coords[2] = f2 + slice.coords[2];
        scratch.coords[3] = f3 + slice.coords[3];
        scratch.coords[4] = f4 + slice.coords[4];
        scratch.coords[5] = f5 + slice.coords[5];
        scratch.coords[6] = f6 + slice.coords[6];
        scratch.coords[7] = f7 + slice.coords[7];
        scratch.coords[8] = f8 + slice.coords[8];
        return scratch;
    }

    /**
     * Collapses every axis onto its minimum and keeps the lower corner, so afterwards isSingle is
     * true and getVolume is 1.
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
    }

    /**
     * Sets both bounds of one axis without an ordering check. An axis outside 0 to 8 falls to the
     * default branch and is ignored without error, unlike getMin and setMin, which throw.
     */
    @Override
    public void setRange(int axis, int min, int max) {
        switch (axis) {
            case 0:
                f0 = min;
                t0 = max;
                break;
            case 1:
                f1 = min;
                t1 = max;
                break;
            case 2:
                f2 = min;
                t2 = max;
                break;
            case 3:
                f3 = min;
                t3 = max;
                break;
            case 4:
                f4 = min;
                t4 = max;
                break;
            case 5:
                f5 = min;
                t5 = max;
                break;
            case 6:
                f6 = min;
                t6 = max;
                break;
            case 7:
                f7 = min;
                t7 = max;
                break;
            case 8:
                f8 = min;
                t8 = max;
                break;
            default:
                break;
        }
    }

    /**
     * True when no axis has its minimum above its maximum; every axis size is then at least 1.
     */
    @Override
    public boolean isLegal() {
        return (f0 <= t0 && f1 <= t1 && f2 <= t2 && f3 <= t3 && f4 <= t4 && f5 <= t5 && f6 <= t6 && f7 <= t7 && f8 <= t8);
    }

    /**
     * Per-axis form of isLegal. An axis outside 0 to 8 throws InvalidIndexException instead of
     * returning false.
     */
    @Override
    public boolean isLegal(int axis) {
        switch (axis) {
            case 0:
                if (f0 <= t0) {
                    return true;
                }
                return false;
            case 1:
                if (f1 <= t1) {
                    return true;
                }
                return false;
            case 2:
                if (f2 <= t2) {
                    return true;
                }
                return false;
            case 3:
                if (f3 <= t3) {
                    return true;
                }
                return false;
            case 4:
                if (f4 <= t4) {
                    return true;
                }
                return false;
            case 5:
                if (f5 <= t5) {
                    return true;
                }
                return false;
            case 6:
                if (f6 <= t6) {
                    return true;
                }
                return false;
            case 7:
                if (f7 <= t7) {
                    return true;
                }
                return false;
            case 8:
                if (f8 <= t8) {
                    return true;
                }
                return false;
            default:
                throw new InvalidIndexException(axis, 8);
        }
    }

    /**
     * Legal on every axis, with each minimum at zero or above; a minimum of exactly 0 passes.
     * Because fN <= tN is also required, every maximum is then non-negative too.
     */
    @Override
    public boolean isLegalAndPositive() {
        return (f0 >= 0 && f0 <= t0 && f1 >= 0 && f1 <= t1 && f2 >= 0 && f2 <= t2 && f3 >= 0 && f3 <= t3 && f4 >= 0
                && f4 <= t4 && f5 >= 0 && f5 <= t5 && f6 >= 0 && f6 <= t6 && f7 >= 0 && f7 <= t7 && f8 >= 0 && f8 <= t8);
    }

    /**
     * Returns two new ranges that partition this one, or a one-item list when there is nothing to
     * halve. This range itself never appears in the result and is not modified. Axes are tried in
     * order 0 to 8, so a box whose axis 0 is a single cell and whose axis 1 spans 0..5 is cut on
     * axis 1 into 0..2 and 3..5.
     */
    @Override
    public List<? extends XRange> split() {
        // Fewer than two cells cannot be halved. This also covers a range with zero or negative
        // volume, which comes back as a one-item list holding its clone.
        if (getVolume() < 2) {
            return Collections.<XRange> singletonList(this.clone());
        }
        // Both halves start as full clones. Only the chosen axis is then changed: the first half's
        // maximum is set to mid and the second half's minimum to mid + 1, so the halves meet
        // without overlapping and the list is ordered along that axis.
        final List<Range9> res = new ArrayList<Range9>();
        res.add(clone());
        res.add(clone());

        // Halve the first axis that spans more than one value
        int mid;
        if (t0 - f0 > 0) {
            // The midpoint rounds down. For 2 to 5 the midpoint is 3, giving 2 to 3 and 4
            // to 5. For 2 to 4 the midpoint is 3, giving 2 to 3 and 4 to 4.
            mid = f0 + (t0 - f0) / 2;
            res.get(0).t0 = mid;
            res.get(1).f0 = mid + 1;
            return res;
        }

        // Reached only when axis 0 has no more than one cell; axis 1 is then halved the same way,
        // and axes 2 to 8 follow the same pattern in turn.
        if (t1 - f1 > 0) {
            mid = f1 + (t1 - f1) / 2;
            res.get(0).t1 = mid;
            res.get(1).f1 = mid + 1;
            return res;
        }

        if (t2 - f2 > 0) {
            mid = f2 + (t2 - f2) / 2;
            res.get(0).t2 = mid;
            res.get(1).f2 = mid + 1;
            return res;
        }

        if (t3 - f3 > 0) {
            mid = f3 + (t3 - f3) / 2;
            res.get(0).t3 = mid;
            res.get(1).f3 = mid + 1;
            return res;
        }

        if (t4 - f4 > 0) {
            mid = f4 + (t4 - f4) / 2;
            res.get(0).t4 = mid;
            res.get(1).f4 = mid + 1;
            return res;
        }

        if (t5 - f5 > 0) {
            mid = f5 + (t5 - f5) / 2;
            res.get(0).t5 = mid;
            res.get(1).f5 = mid + 1;
            return res;
        }

        if (t6 - f6 > 0) {
            mid = f6 + (t6 - f6) / 2;
            res.get(0).t6 = mid;
            res.get(1).f6 = mid + 1;
            return res;
        }

        if (t7 - f7 > 0) {
            mid = f7 + (t7 - f7) / 2;
            res.get(0).t7 = mid;
            res.get(1).f7 = mid + 1;
            return res;
        }

        if (t8 - f8 > 0) {
            mid = f8 + (t8 - f8) / 2;
            res.get(0).t8 = mid;
            res.get(1).f8 = mid + 1;
            return res;
        }
        // Returned when no axis has its maximum above its minimum even though the volume was two
        // or more. That can only come from axes with fN > tN, whose non-positive factors multiply
        // to a positive volume.
        return Collections.<XRange> emptyList();
    }

    /**
     * Forward iteration in the fixed order, where axis 0 changes fastest.
     */
    @Override
    public SubxIterator<XCoordinate> iterator() {
        return iterator(null, false);
    }

    /**
     * Fixed axis order, going forward from the minimum corner or backward from the maximum corner.
     */
    @Override
    public SubxIterator<XCoordinate> iterator(boolean backwards) {
        return iterator(null, backwards);
    }

    /**
     * Forward iteration with the axis order taken from dimensionOrder; iterator(XIndexMap,
     * boolean) builds it.
     */
    @Override
    public SubxIterator<XCoordinate> iterator(XIndexMap dimensionOrder) {
        return iterator(dimensionOrder, false);
    }

    /**
     * Returns one of four unrolled iterators: fixed or mapped axis order, each either forward or
     * backward. Each one visits every cell of the box once like an odometer, moving one axis per
     * call and carrying to the next axis when that one wraps. The bounds are read live from this
     * range rather than copied, so changing the range during iteration changes what is visited.
     * Every next() returns the same mutable CoordinateImpl, updated in place, so a caller that
     * keeps coordinates must copy them.
     */
    @Override
    public SubxIterator<XCoordinate> iterator(final XIndexMap order, final boolean backwards) {
        // A null map and an identity map take the same path with axis 0 fastest, which avoids the
        // per-step switch on the mapped axis.
        if ((order == null) || order.isIdentity()) {
            if (backwards) {
                return new SubxIterator<XCoordinate>() {

                    // Null until the first next(). After that it is the single coordinate object
                    // handed to the caller on every call.
                    CoordinateImpl value = null;

                    @Override
                    public boolean hasNext() {
                        // Before the first step there is a cell only if the volume is positive.
                        // After that, more remain while any axis is above its minimum, because the
                        // backward walk ends at the minimum corner.
                        if (value == null) {
                            if (getVolume() > 0) {
                                return true;
                            }
                            return false;
                        } else {
                            return value.coords[0] > f0 || value.coords[1] > f1 || value.coords[2] > f2
                                    || value.coords[3] > f3 || value.coords[4] > f4 || value.coords[5] > f5
                                    || value.coords[6] > f6 || value.coords[7] > f7 || value.coords[8] > f8;
                        }
                    }

                    @Override
                    public XCoordinate next() {

                        // The first call starts at the maximum corner, allocating the coordinate
                        // through XCoordinate.cFactory and casting it to CoordinateImpl. An empty
                        // range throws NoSuchElementException instead.
                        if (value == null) {
                            if (getVolume() > 0) {
                                value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
                                value.coords[0] = t0;
                                value.coords[1] = t1;
                                value.coords[2] = t2;
                                value.coords[3] = t3;
                                value.coords[4] = t4;
                                value.coords[5] = t5;
                                value.coords[6] = t6;
                                value.coords[7] = t7;
                                value.coords[8] = t8;
                                return value;
                            }
                            throw new NoSuchElementException("Empty range");
                        }

                        // Odometer step downward. An axis at its minimum wraps to its maximum and
                        // the step carries to the next axis; otherwise the axis is decremented and
                        // the coordinate returned. For a box spanning 0..1 on axes 0 and 1, single
                        // elsewhere, the order is (1, 1), (0, 1), (1, 0), (0, 0).
                        if (value.coords[0] == f0) {
                            value.coords[0] = t0;
                            if (value.coords[1] == f1) {
                                value.coords[1] = t1;
                                if (value.coords[2] == f2) {
                                    value.coords[2] = t2;
                                    if (value.coords[3] == f3) {
                                        value.coords[3] = t3;
                                        if (value.coords[4] == f4) {
                                            value.coords[4] = t4;
                                            if (value.coords[5] == f5) {
                                                value.coords[5] = t5;
                                                if (value.coords[6] == f6) {
                                                    value.coords[6] = t6;
                                                    if (value.coords[7] == f7) {
                                                        value.coords[7] = t7;
                                                        // Every axis was at its minimum, so the walk is
                                                        // over. By the time this exception is thrown, the
                                                        // carries have set every axis back to its maximum.
                                                        if (value.coords[8] == f8) {
                                                            value.coords[8] = t8;
                                                            throw new NoSuchElementException(
                                                                    "Iterator at end of Range");
                                                        } else {
                                                            value.coords[8]--;
                                                            return value;
                                                        }
                                                    } else {
                                                        value.coords[7]--;
                                                        return value;
                                                    }
                                                } else {
                                                    value.coords[6]--;
                                                    return value;
                                                }
                                            } else {
                                                value.coords[5]--;
                                                return value;
                                            }
                                        } else {
                                            value.coords[4]--;
                                            return value;
                                        }
                                    } else {
                                        value.coords[3]--;
                                        return value;
                                    }
                                } else {
                                    value.coords[2]--;
                                    return value;
                                }
                            } else {
                                value.coords[1]--;
                                return value;
                            }
                        } else {
                            value.coords[0]--;
                            return value;
                        }
                    }

                    // Cells cannot be removed from a range through its iterator, so this always
                    // throws.
                    @Override
                    public void remove() {
                        throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
                    }

                    // Returns the iterator itself so it can be used directly in a for-each loop; a
                    // second call does not restart the walk.
                    @Override
                    public Iterator<XCoordinate> iterator() {
                        return this;
                    }
                };
            } else {
                return new SubxIterator<XCoordinate>() {

                    // Same role as in the backward iterator: null before the first call, then the
                    // one shared coordinate.
                    CoordinateImpl value = null;

                    @Override
                    public boolean hasNext() {
                        // Before the first step there is a cell only if the volume is positive.
                        // After that, more remain while any axis is below its maximum, because the
                        // forward walk ends at the maximum corner.
                        if (value == null) {
                            if (getVolume() > 0) {
                                return true;
                            }
                            return false;
                        } else {
                            return value.coords[0] < t0 || value.coords[1] < t1 || value.coords[2] < t2
                                    || value.coords[3] < t3 || value.coords[4] < t4 || value.coords[5] < t5
                                    || value.coords[6] < t6 || value.coords[7] < t7 || value.coords[8] < t8;
                        }
                    }

                    @Override
                    public XCoordinate next() {

                        // Starts at the minimum corner. An empty range throws
                        // NoSuchElementException on the first call.
                        if (value == null) {
                            if (getVolume() > 0) {
                                value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
                                value.coords[0] = f0;
                                value.coords[1] = f1;
                                value.coords[2] = f2;
                                value.coords[3] = f3;
                                value.coords[4] = f4;
                                value.coords[5] = f5;
                                value.coords[6] = f6;
                                value.coords[7] = f7;
                                value.coords[8] = f8;
                                return value;
                            }
                            throw new NoSuchElementException("Empty range");
                        }

                        // Odometer step upward with axis 0 fastest: an axis at its maximum wraps
                        // to its minimum and carries to the next axis. For a box with axis 0
                        // spanning 0..1 and axis 1 spanning 0..2, the calls yield (0, 0), (1, 0),
                        // (0, 1), (1, 1), (0, 2), (1, 2).
                        if (value.coords[0] == t0) {
                            value.coords[0] = f0;
                            if (value.coords[1] == t1) {
                                value.coords[1] = f1;
                                if (value.coords[2] == t2) {
                                    value.coords[2] = f2;
                                    if (value.coords[3] == t3) {
                                        value.coords[3] = f3;
                                        if (value.coords[4] == t4) {
                                            value.coords[4] = f4;
                                            if (value.coords[5] == t5) {
                                                value.coords[5] = f5;
                                                if (value.coords[6] == t6) {
                                                    value.coords[6] = f6;
                                                    if (value.coords[7] == t7) {
                                                        value.coords[7] = f7;
                                                        // All nine axes were at their maxima, so the walk
                                                        // has ended. The carries have already reset the
                                                        // coordinate to the minimum corner when the
                                                        // exception is thrown.
                                                        if (value.coords[8] == t8) {
                                                            value.coords[8] = f8;
                                                            throw new NoSuchElementException(
                                                                    "Iterator at end of Range");
                                                        } else {
                                                            value.coords[8]++;
                                                            return value;
                                                        }
                                                    } else {
                                                        value.coords[7]++;
                                                        return value;
                                                    }
                                                } else {
                                                    value.coords[6]++;
                                                    return value;
                                                }
                                            } else {
                                                value.coords[5]++;
                                                return value;
                                            }
                                        } else {
                                            value.coords[4]++;
                                            return value;
                                        }
                                    } else {
                                        value.coords[3]++;
                                        return value;
                                    }
                                } else {
                                    value.coords[2]++;
                                    return value;
                                }
                            } else {
                                value.coords[1]++;
                                return value;
                            }
                        } else {
                            // Common case: axis 0 is below its maximum and just moves up one.
                            value.coords[0]++;
                            return value;
                        }
                    }

                    @Override
                    public void remove() {
                        throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
                    }

                    @Override
                    public Iterator<XCoordinate> iterator() {
                        return this;
                    }
                };
            }
        } else {
            // mapTo(k) names the axis that moves at position k of the carry chain, so o0 is the
            // fastest axis and o8 the slowest. The nine values are read once here and captured by
            // the iterator, so changing the map afterwards has no effect on it. With mapTo(0) = 2,
            // axis 2 changes on every call.
            final int o0 = order.mapTo(0);
            final int o1 = order.mapTo(1);
            final int o2 = order.mapTo(2);
            final int o3 = order.mapTo(3);
            final int o4 = order.mapTo(4);
            final int o5 = order.mapTo(5);
            final int o6 = order.mapTo(6);
            final int o7 = order.mapTo(7);
            final int o8 = order.mapTo(8);
            // The mapped iterators match the fixed-order ones except for next(), which moves the
            // axes in the map's order through nine switches.
            if (backwards) {
                return new SubxIterator<XCoordinate>() {
                    // Same shared coordinate and same hasNext test as the fixed-order backward
                    // iterator.
                    CoordinateImpl value = null;

                    @Override
                    public boolean hasNext() {
                        if (value == null) {
                            if (getVolume() > 0) {
                                return true;
                            }
                            return false;
                        } else {
                            // The end test does not depend on the map, because the backward walk
                            // finishes at the minimum corner whatever order the axes carry in.
                            return value.coords[0] > f0 || value.coords[1] > f1 || value.coords[2] > f2
                                    || value.coords[3] > f3 || value.coords[4] > f4 || value.coords[5] > f5
                                    || value.coords[6] > f6 || value.coords[7] > f7 || value.coords[8] > f8;
                        }

                    }

                    @Override
                    public XCoordinate next() {
                        // Same start as the fixed-order backward iterator: the maximum corner on
                        // the first call, or NoSuchElementException when the volume is not
                        // positive.
                        if (value == null) {
                            if (getVolume() > 0) {
                                value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
                                value.coords[0] = t0;
                                value.coords[1] = t1;
                                value.coords[2] = t2;
                                value.coords[3] = t3;
                                value.coords[4] = t4;
                                value.coords[5] = t5;
                                value.coords[6] = t6;
                                value.coords[7] = t7;
                                value.coords[8] = t8;
                                return value;
                            } else {
                                throw new NoSuchElementException("Empty range");
                            }
                        } else {
                            // The nine switches each move one axis, chosen by o0 to o8 in turn. If
                            // that axis can still move down, it is decremented and the coordinate
                            // returned. If it is at its minimum, it wraps to its maximum and break
                            // passes control to the next switch, which carries the step to the
                            // next axis in the map's order.
                            switch (o0) {
                                case 0:
                                    if (value.coords[0] == f0) {
                                        value.coords[0] = t0;
                                    } else {
                                        value.coords[0]--;
                                        return value;
                                    }
                                    // Reached only after a wrap, so the next switch moves the
                                    // following axis in the map's order.
                                    break;
                                case 1:
                                    if (value.coords[1] == f1) {
                                        value.coords[1] = t1;
                                    } else {
                                        value.coords[1]--;
                                        return value;
                                    }
                                    break;
                                case 2:
                                    if (value.coords[2] == f2) {
                                        value.coords[2] = t2;
                                    } else {
                                        value.coords[2]--;
                                        return value;
                                    }
                                    break;
                                case 3:
                                    if (value.coords[3] == f3) {
                                        value.coords[3] = t3;
                                    } else {
                                        value.coords[3]--;
                                        return value;
                                    }
                                    break;
                                case 4:
                                    if (value.coords[4] == f4) {
                                        value.coords[4] = t4;
                                    } else {
                                        value.coords[4]--;
                                        return value;
                                    }
                                    break;
                                case 5:
                                    if (value.coords[5] == f5) {
                                        value.coords[5] = t5;
                                    } else {
                                        value.coords[5]--;
                                        return value;
                                    }
                                    break;
                                case 6:
                                    if (value.coords[6] == f6) {
                                        value.coords[6] = t6;
                                    } else {
                                        value.coords[6]--;
                                        return value;
                                    }
                                    break;
                                case 7:
                                    if (value.coords[7] == f7) {
                                        value.coords[7] = t7;
                                    } else {
                                        value.coords[7]--;
                                        return value;
                                    }
                                    break;
                                case 8:
                                    if (value.coords[8] == f8) {
                                        value.coords[8] = t8;
                                    } else {
                                        value.coords[8]--;
                                        return value;
                                    }
                                    break;
                                // A mapped axis outside 0 to 8 moves nothing, and the carry passes
                                // straight on to the next switch.
                                default:
                                    break;
                            }
                            // Second position in the carry chain, reached only after the o0 axis
                            // wrapped.
                            switch (o1) {
                                case 0:
                                    if (value.coords[0] == f0) {
                                        value.coords[0] = t0;
                                    } else {
                                        value.coords[0]--;
                                        return value;
                                    }
                                    break;
                                case 1:
                                    if (value.coords[1] == f1) {
                                        value.coords[1] = t1;
                                    } else {
                                        value.coords[1]--;
                                        return value;
                                    }
                                    break;
                                case 2:
                                    if (value.coords[2] == f2) {
                                        value.coords[2] = t2;
                                    } else {
                                        value.coords[2]--;
                                        return value;
                                    }
                                    break;
                                case 3:
                                    if (value.coords[3] == f3) {
                                        value.coords[3] = t3;
                                    } else {
                                        value.coords[3]--;
                                        return value;
                                    }
                                    break;
                                case 4:
                                    if (value.coords[4] == f4) {
                                        value.coords[4] = t4;
                                    } else {
                                        value.coords[4]--;
                                        return value;
                                    }
                                    break;
                                case 5:
                                    if (value.coords[5] == f5) {
                                        value.coords[5] = t5;
                                    } else {
                                        value.coords[5]--;
                                        return value;
                                    }
                                    break;
                                case 6:
                                    if (value.coords[6] == f6) {
                                        value.coords[6] = t6;
                                    } else {
                                        value.coords[6]--;
                                        return value;
                                    }
                                    break;
                                case 7:
                                    if (value.coords[7] == f7) {
                                        value.coords[7] = t7;
                                    } else {
                                        value.coords[7]--;
                                        return value;
                                    }
                                    break;
                                case 8:
                                    if (value.coords[8] == f8) {
                                        value.coords[8] = t8;
                                    } else {
                                        value.coords[8]--;
                                        return value;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            switch (o2) {
                                case 0:
                                    if (value.coords[0] == f0) {
                                        value.coords[0] = t0;
                                    } else {
                                        value.coords[0]--;
                                        return value;
                                    }
                                    break;
                                case 1:
                                    if (value.coords[1] == f1) {
                                        value.coords[1] = t1;
                                    } else {
                                        value.coords[1]--;
                                        return value;
                                    }
                                    break;
                                case 2:
                                    if (value.coords[2] == f2) {
                                        value.coords[2] = t2;
                                    } else {
                                        value.coords[2]--;
                                        return value;
                                    }
                                    break;
                                case 3:
                                    if (value.coords[3] == f3) {
                                        value.coords[3] = t3;
                                    } else {
                                        value.coords[3]--;
                                        return value;
                                    }
                                    break;
                                case 4:
                                    if (value.coords[4] == f4) {
                                        value.coords[4] = t4;
                                    } else {
                                        value.coords[4]--;
                                        return value;
                                    }
                                    break;
                                case 5:
                                    if (value.coords[5] == f5) {
                                        value.coords[5] = t5;
                                    } else {
                                        value.coords[5]--;
                                        return value;
                                    }
                                    break;
                                case 6:
                                    if (value.coords[6] == f6) {
                                        value.coords[6] = t6;
                                    } else {
                                        value.coords[6]--;
                                        return value;
                                    }
                                    break;
                                case 7:
                                    if (value.coords[7] == f7) {
                                        value.coords[7] = t7;
                                    } else {
                                        value.coords[7]--;
                                        return value;
                                    }
                                    break;
                                case 8:
                                    if (value.coords[8] == f8) {
                                        value.coords[8] = t8;
                                    } else {
                                        value.coords[8]--;
                                        return value;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            switch (o3) {
                                case 0:
                                    if (value.coords[0] == f0) {
                                        value.coords[0] = t0;
                                    } else {
                                        value.coords[0]--;
                                        return value;
                                    }
                                    break;
                                case 1:
                                    if (value.coords[1] == f1) {
                                        value.coords[1] = t1;
                                    } else {
                                        value.coords[1]--;
                                        return value;
                                    }
                                    break;
                                case 2:
                                    if (value.coords[2] == f2) {
                                        value.coords[2] = t2;
                                    } else {
                                        value.coords[2]--;
                                        return value;
                                    }
                                    break;
                                case 3:
                                    if (value.coords[3] == f3) {
                                        value.coords[3] = t3;
                                    } else {
                                        value.coords[3]--;
                                        return value;
                                    }
                                    break;
                                case 4:
                                    if (value.coords[4] == f4) {
                                        value.coords[4] = t4;
                                    } else {
                                        value.coords[4]--;
                                        return value;
                                    }
                                    break;
                                case 5:
                                    if (value.coords[5] == f5) {
                                        value.coords[5] = t5;
                                    } else {
                                        value.coords[5]--;
                                        return value;
                                    }
                                    break;
                                case 6:
                                    if (value.coords[6] == f6) {
                                        value.coords[6] = t6;
                                    } else {
                                        value.coords[6]--;
                                        return value;
                                    }
                                    break;
                                case 7:
                                    if (value.coords[7] == f7) {
                                        value.coords[7] = t7;
                                    } else {
                                        value.coords[7]--;
                                        return value;
                                    }
                                    break;
                                case 8:
                                    if (value.coords[8] == f8) {
                                        value.coords[8] = t8;
                                    } else {
                                        value.coords[8]--;
                                        return value;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            switch (o4) {
                                case 0:
                                    if (value.coords[0] == f0) {
                                        value.coords[0] = t0;
                                    } else {
                                        value.coords[0]--;
                                        return value;
                                    }
                                    break;
                                case 1:
                                    if (value.coords[1] == f1) {
                                        value.coords[1] = t1;
                                    } else {
                                        value.coords[1]--;
                                        return value;
                                    }
                                    break;
                                case 2:
                                    if (value.coords[2] == f2) {
                                        value.coords[2] = t2;
                                    } else {
                                        value.coords[2]--;
                                        return value;
                                    }
                                    break;
                                case 3:
                                    if (value.coords[3] == f3) {
                                        value.coords[3] = t3;
                                    } else {
                                        value.coords[3]--;
                                        return value;
                                    }
                                    break;
                                case 4:
                                    if (value.coords[4] == f4) {
                                        value.coords[4] = t4;
                                    } else {
                                        value.coords[4]--;
                                        return value;
                                    }
                                    break;
                                case 5:
                                    if (value.coords[5] == f5) {
                                        value.coords[5] = t5;
                                    } else {
                                        value.coords[5]--;
                                        return value;
                                    }
                                    break;
                                case 6:
                                    if (value.coords[6] == f6) {
                                        value.coords[6] = t6;
                                    } else {
                                        value.coords[6]--;
                                        return value;
                                    }
                                    break;
                                case 7:
                                    if (value.coords[7] == f7) {
                                        value.coords[7] = t7;
                                    } else {
                                        value.coords[7]--;
                                        return value;
                                    }
                                    break;
                                case 8:
                                    if (value.coords[8] == f8) {
                                        value.coords[8] = t8;
                                    } else {
                                        value.coords[8]--;
                                        return value;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            switch (o5) {
                                case 0:
                                    if (value.coords[0] == f0) {
                                        value.coords[0] = t0;
                                    } else {
                                        value.coords[0]--;
                                        return value;
                                    }
                                    break;
                                case 1:
                                    if (value.coords[1] == f1) {
                                        value.coords[1] = t1;
                                    } else {
                                        value.coords[1]--;
                                        return value;
                                    }
                                    break;
                                case 2:
                                    if (value.coords[2] == f2) {
                                        value.coords[2] = t2;
                                    } else {
                                        value.coords[2]--;
                                        return value;
                                    }
                                    break;
                                case 3:
                                    if (value.coords[3] == f3) {
                                        value.coords[3] = t3;
                                    } else {
                                        value.coords[3]--;
                                        return value;
                                    }
                                    break;
                                case 4:
                                    if (value.coords[4] == f4) {
                                        value.coords[4] = t4;
                                    } else {
                                        value.coords[4]--;
                                        return value;
                                    }
                                    break;
                                case 5:
                                    if (value.coords[5] == f5) {
                                        value.coords[5] = t5;
                                    } else {
                                        value.coords[5]--;
                                        return value;
                                    }
                                    break;
                                case 6:
                                    if (value.coords[6] == f6) {
                                        value.coords[6] = t6;
                                    } else {
                                        value.coords[6]--;
                                        return value;
                                    }
                                    break;
                                case 7:
                                    if (value.coords[7] == f7) {
                                        value.coords[7] = t7;
                                    } else {
                                        value.coords[7]--;
                                        return value;
                                    }
                                    break;
                                case 8:
                                    if (value.coords[8] == f8) {
                                        value.coords[8] = t8;
                                    } else {
                                        value.coords[8]--;
                                        return value;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            switch (o6) {
                                case 0:
                                    if (value.coords[0] == f0) {
                                        value.coords[0] = t0;
                                    } else {
                                        value.coords[0]--;
                                        return value;
                                    }
                                    break;
                                case 1:
                                    if (value.coords[1] == f1) {
                                        value.coords[1] = t1;
                                    } else {
                                        value.coords[1]--;
                                        return value;
                                    }
                                    break;
                                case 2:
                                    if (value.coords[2] == f2) {
                                        value.coords[2] = t2;
                                    } else {
                                        value.coords[2]--;
                                        return value;
                                    }
                                    break;
                                case 3:
                                    if (value.coords[3] == f3) {
                                        value.coords[3] = t3;
                                    } else {
                                        value.coords[3]--;
                                        return value;
                                    }
                                    break;
                                case 4:
                                    if (value.coords[4] == f4) {
                                        value.coords[4] = t4;
                                    } else {
                                        value.coords[4]--;
                                        return value;
                                    }
                                    break;
                                case 5:
                                    if (value.coords[5] == f5) {
                                        value.coords[5] = t5;
                                    } else {
                                        value.coords[5]--;
                                        return value;
                                    }
                                    break;
                                case 6:
                                    if (value.coords[6] == f6) {
                                        value.coords[6] = t6;
                                    } else {
                                        value.coords[6]--;
                                        return value;
                                    }
                                    break;
                                case 7:
                                    if (value.coords[7] == f7) {
                                        value.coords[7] = t7;
                                    } else {
                                        value.coords[7]--;
                                        return value;
                                    }
                                    break;
                                case 8:
                                    if (value.coords[8] == f8) {
                                        value.coords[8] = t8;
                                    } else {
                                        value.coords[8]--;
                                        return value;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            switch (o7) {
                                case 0:
                                    if (value.coords[0] == f0) {
                                        value.coords[0] = t0;
                                    } else {
                                        value.coords[0]--;
                                        return value;
                                    }
                                    break;
                                case 1:
                                    if (value.coords[1] == f1) {
                                        value.coords[1] = t1;
                                    } else {
                                        value.coords[1]--;
                                        return value;
                                    }
                                    break;
                                case 2:
                                    if (value.coords[2] == f2) {
                                        value.coords[2] = t2;
                                    } else {
                                        value.coords[2]--;
                                        return value;
                                    }
                                    break;
                                case 3:
                                    if (value.coords[3] == f3) {
                                        value.coords[3] = t3;
                                    } else {
                                        value.coords[3]--;
                                        return value;
                                    }
                                    break;
                                case 4:
                                    if (value.coords[4] == f4) {
                                        value.coords[4] = t4;
                                    } else {
                                        value.coords[4]--;
                                        return value;
                                    }
                                    break;
                                case 5:
                                    if (value.coords[5] == f5) {
                                        value.coords[5] = t5;
                                    } else {
                                        value.coords[5]--;
                                        return value;
                                    }
                                    break;
                                case 6:
                                    if (value.coords[6] == f6) {
                                        value.coords[6] = t6;
                                    } else {
                                        value.coords[6]--;
                                        return value;
                                    }
                                    break;
                                case 7:
                                    if (value.coords[7] == f7) {
                                        value.coords[7] = t7;
                                    } else {
                                        value.coords[7]--;
                                        return value;
                                    }
                                    break;
                                case 8:
                                    if (value.coords[8] == f8) {
                                        value.coords[8] = t8;
                                    } else {
                                        value.coords[8]--;
                                        return value;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            // Slowest position in the chain: the o8 axis moves only when all eight
                            // faster axes wrapped together.
                            switch (o8) {
                                case 0:
                                    if (value.coords[0] == f0) {
                                        value.coords[0] = t0;
                                    } else {
                                        value.coords[0]--;
                                        return value;
                                    }
                                    break;
                                case 1:
                                    if (value.coords[1] == f1) {
                                        value.coords[1] = t1;
                                    } else {
                                        value.coords[1]--;
                                        return value;
                                    }
                                    break;
                                case 2:
                                    if (value.coords[2] == f2) {
                                        value.coords[2] = t2;
                                    } else {
                                        value.coords[2]--;
                                        return value;
                                    }
                                    break;
                                case 3:
                                    if (value.coords[3] == f3) {
                                        value.coords[3] = t3;
                                    } else {
                                        value.coords[3]--;
                                        return value;
                                    }
                                    break;
                                case 4:
                                    if (value.coords[4] == f4) {
                                        value.coords[4] = t4;
                                    } else {
                                        value.coords[4]--;
                                        return value;
                                    }
                                    break;
                                case 5:
                                    if (value.coords[5] == f5) {
                                        value.coords[5] = t5;
                                    } else {
                                        value.coords[5]--;
                                        return value;
                                    }
                                    break;
                                case 6:
                                    if (value.coords[6] == f6) {
                                        value.coords[6] = t6;
                                    } else {
                                        value.coords[6]--;
                                        return value;
                                    }
                                    break;
                                case 7:
                                    if (value.coords[7] == f7) {
                                        value.coords[7] = t7;
                                    } else {
                                        value.coords[7]--;
                                        return value;
                                    }
                                    break;
                                case 8:
                                    if (value.coords[8] == f8) {
                                        value.coords[8] = t8;
                                    } else {
                                        value.coords[8]--;
                                        return value;
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }

                        // Every mapped axis wrapped, so the walk had already reached its last
                        // cell. Each wrapped axis has been set back to its maximum.
                        throw new NoSuchElementException("Iterator at end of Range");
                    }

                    @Override
                    public void remove() {
                        throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
                    }

                    @Override
                    public Iterator<XCoordinate> iterator() {
                        return this;
                    }
                };
            } else {
                // Forward twin of the mapped backward iterator: it starts at the minimum corner
                // and ends at the maximum corner.
                return new SubxIterator<XCoordinate>() {
                    CoordinateImpl value = null;

                    @Override
                    public boolean hasNext() {
                        if (value == null) {
                            if (getVolume() > 0) {
                                return true;
                            }
                            return false;
                        } else {
                            // The walk finishes at the maximum corner, which is the last cell in
                            // any axis order, so this test needs no map.
                            return value.coords[0] < t0 || value.coords[1] < t1 || value.coords[2] < t2
                                    || value.coords[3] < t3 || value.coords[4] < t4 || value.coords[5] < t5
                                    || value.coords[6] < t6 || value.coords[7] < t7 || value.coords[8] < t8;
                        }

                    }

                    @Override
                    public XCoordinate next() {
                        // The first call starts at the minimum corner, or throws
                        // NoSuchElementException when the volume is not positive.
                        if (value == null) {
                            if (getVolume() > 0) {
                                value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
                                value.coords[0] = f0;
                                value.coords[1] = f1;
                                value.coords[2] = f2;
                                value.coords[3] = f3;
                                value.coords[4] = f4;
                                value.coords[5] = f5;
                                value.coords[6] = f6;
                                value.coords[7] = f7;
                                value.coords[8] = f8;
                                return value;
                            } else {
                                throw new NoSuchElementException("Empty range");
                            }
                        } else {
                            // Same carry chain as the backward iterator, but stepping up: the o0
                            // axis is incremented unless it is at its maximum, in which case it
                            // wraps to its minimum and the o1 axis is tried. Take a box of 0..1 on
                            // axes 0 and 1, single elsewhere, with mapTo(0) = 1, mapTo(1) = 0 and
                            // every other axis mapped to itself. The order is then (0, 0), (0, 1),
                            // (1, 0), (1, 1).
                            switch (o0) {
                                case 0:
                                    if (value.coords[0] == t0) {
                                        value.coords[0] = f0;
                                    } else {
                                        value.coords[0]++;
                                        return value;
                                    }
                                    break;
                                case 1:
                                    if (value.coords[1] == t1) {
                                        value.coords[1] = f1;
                                    } else {
                                        value.coords[1]++;
                                        return value;
                                    }
                                    break;
                                case 2:
                                    if (value.coords[2] == t2) {
                                        value.coords[2] = f2;
                                    } else {
                                        value.coords[2]++;
                                        return value;
                                    }
                                    break;
                                case 3:
                                    if (value.coords[3] == t3) {
                                        value.coords[3] = f3;
                                    } else {
                                        value.coords[3]++;
                                        return value;
                                    }
                                    break;
                                case 4:
                                    if (value.coords[4] == t4) {
                                        value.coords[4] = f4;
                                    } else {
                                        value.coords[4]++;
                                        return value;
                                    }
                                    break;
                                case 5:
                                    if (value.coords[5] == t5) {
                                        value.coords[5] = f5;
                                    } else {
                                        value.coords[5]++;
                                        return value;
                                    }
                                    break;
                                case 6:
                                    if (value.coords[6] == t6) {
                                        value.coords[6] = f6;
                                    } else {
                                        value.coords[6]++;
                                        return value;
                                    }
                                    break;
                                case 7:
                                    if (value.coords[7] == t7) {
                                        value.coords[7] = f7;
                                    } else {
                                        value.coords[7]++;
                                        return value;
                                    }
                                    break;
                                case 8:
                                    if (value.coords[8] == t8) {
                                        value.coords[8] = f8;
                                    } else {
                                        value.coords[8]++;
                                        return value;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            // Reached only after the o0 axis wrapped back to its minimum; o1 is
                            // the second-fastest axis.
                            switch (o1) {
                                case 0:
                                    if (value.coords[0] == t0) {
                                        value.coords[0] = f0;
                                    } else {
                                        value.coords[0]++;
                                        return value;
                                    }
                                    break;
                                case 1:
                                    if (value.coords[1] == t1) {
                                        value.coords[1] = f1;
                                    } else {
                                        value.coords[1]++;
                                        return value;
                                    }
                                    break;
                                case 2:
                                    if (value.coords[2] == t2) {
                                        value.coords[2] = f2;
                                    } else {
                                        value.coords[2]++;
                                        return value;
                                    }
                                    break;
                                case 3:
                                    if (value.coords[3] == t3) {
                                        value.coords[3] = f3;
                                    } else {
                                        value.coords[3]++;
                                        return value;
                                    }
                                    break;
                                case 4:
                                    if (value.coords[4] == t4) {
                                        value.coords[4] = f4;
                                    } else {
                                        value.coords[4]++;
                                        return value;
                                    }
                                    break;
                                case 5:
                                    if (value.coords[5] == t5) {
                                        value.coords[5] = f5;
                                    } else {
                                        value.coords[5]++;
                                        return value;
                                    }
                                    break;
                                case 6:
                                    if (value.coords[6] == t6) {
                                        value.coords[6] = f6;
                                    } else {
                                        value.coords[6]++;
                                        return value;
                                    }
                                    break;
                                case 7:
                                    if (value.coords[7] == t7) {
                                        value.coords[7] = f7;
                                    } else {
                                        value.coords[7]++;
                                        return value;
                                    }
                                    break;
                                case 8:
                                    if (value.coords[8] == t8) {
                                        value.coords[8] = f8;
                                    } else {
                                        value.coords[8]++;
                                        return value;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            switch (o2) {
                                case 0:
                                    if (value.coords[0] == t0) {
                                        value.coords[0] = f0;
                                    } else {
                                        value.coords[0]++;
                                        return value;
                                    }
                                    break;
                                case 1:
                                    if (value.coords[1] == t1) {
                                        value.coords[1] = f1;
                                    } else {
                                        value.coords[1]++;
                                        return value;
                                    }
                                    break;
                                case 2:
                                    if (value.coords[2] == t2) {
                                        value.coords[2] = f2;
                                    } else {
                                        value.coords[2]++;
                                        return value;
                                    }
                                    break;
                                case 3:
                                    if (value.coords[3] == t3) {
                                        value.coords[3] = f3;
                                    } else {
                                        value.coords[3]++;
                                        return value;
                                    }
                                    break;
                                case 4:
                                    if (value.coords[4] == t4) {
                                        value.coords[4] = f4;
                                    } else {
                                        value.coords[4]++;
                                        return value;
                                    }
                                    break;
                                case 5:
                                    if (value.coords[5] == t5) {
                                        value.coords[5] = f5;
                                    } else {
                                        value.coords[5]++;
                                        return value;
                                    }
                                    break;
                                case 6:
                                    if (value.coords[6] == t6) {
                                        value.coords[6] = f6;
                                    } else {
                                        value.coords[6]++;
                                        return value;
                                    }
                                    break;
                                case 7:
                                    if (value.coords[7] == t7) {
                                        value.coords[7] = f7;
                                    } else {
                                        value.coords[7]++;
                                        return value;
                                    }
                                    break;
                                case 8:
                                    if (value.coords[8] == t8) {
                                        value.coords[8] = f8;
                                    } else {
                                        value.coords[8]++;
                                        return value;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            switch (o3) {
                                case 0:
                                    if (value.coords[0] == t0) {
                                        value.coords[0] = f0;
                                    } else {
                                        value.coords[0]++;
                                        return value;
                                    }
                                    break;
                                case 1:
                                    if (value.coords[1] == t1) {
                                        value.coords[1] = f1;
                                    } else {
                                        value.coords[1]++;
                                        return value;
                                    }
                                    break;
                                case 2:
                                    if (value.coords[2] == t2) {
                                        value.coords[2] = f2;
                                    } else {
                                        value.coords[2]++;
                                        return value;
                                    }
                                    break;
                                case 3:
                                    if (value.coords[3] == t3) {
                                        value.coords[3] = f3;
                                    } else {
                                        value.coords[3]++;
                                        return value;
                                    }
                                    break;
                                case 4:
                                    if (value.coords[4] == t4) {
                                        value.coords[4] = f4;
                                    } else {
                                        value.coords[4]++;
                                        return value;
                                    }
                                    break;
                                case 5:
                                    if (value.coords[5] == t5) {
                                        value.coords[5] = f5;
                                    } else {
                                        value.coords[5]++;
                                        return value;
                                    }
                                    break;
                                case 6:
                                    if (value.coords[6] == t6) {
                                        value.coords[6] = f6;
                                    } else {
                                        value.coords[6]++;
                                        return value;
                                    }
                                    break;
                                case 7:
                                    if (value.coords[7] == t7) {
                                        value.coords[7] = f7;
                                    } else {
                                        value.coords[7]++;
                                        return value;
                                    }
                                    break;
                                case 8:
                                    if (value.coords[8] == t8) {
                                        value.coords[8] = f8;
                                    } else {
                                        value.coords[8]++;
                                        return value;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            switch (o4) {
                                case 0:
                                    if (value.coords[0] == t0) {
                                        value.coords[0] = f0;
                                    } else {
                                        value.coords[0]++;
                                        return value;
                                    }
                                    break;
                                case 1:
                                    if (value.coords[1] == t1) {
                                        value.coords[1] = f1;
                                    } else {
                                        value.coords[1]++;
                                        return value;
                                    }
                                    break;
                                case 2:
                                    if (value.coords[2] == t2) {
                                        value.coords[2] = f2;
                                    } else {
                                        value.coords[2]++;
                                        return value;
                                    }
                                    break;
                                case 3:
                                    if (value.coords[3] == t3) {
                                        value.coords[3] = f3;
                                    } else {
                                        value.coords[3]++;
                                        return value;
                                    }
                                    break;
                                case 4:
                                    if (value.coords[4] == t4) {
                                        value.coords[4] = f4;
                                    } else {
                                        value.coords[4]++;
                                        return value;
                                    }
                                    break;
                                case 5:
                                    if (value.coords[5] == t5) {
                                        value.coords[5] = f5;
                                    } else {
                                        value.coords[5]++;
                                        return value;
                                    }
                                    break;
                                case 6:
                                    if (value.coords[6] == t6) {
                                        value.coords[6] = f6;
                                    } else {
                                        value.coords[6]++;
                                        return value;
                                    }
                                    break;
                                case 7:
                                    if (value.coords[7] == t7) {
                                        value.coords[7] = f7;
                                    } else {
                                        value.coords[7]++;
                                        return value;
                                    }
                                    break;
                                case 8:
                                    if (value.coords[8] == t8) {
                                        value.coords[8] = f8;
                                    } else {
                                        value.coords[8]++;
                                        return value;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            switch (o5) {
                                case 0:
                                    if (value.coords[0] == t0) {
                                        value.coords[0] = f0;
                                    } else {
                                        value.coords[0]++;
                                        return value;
                                    }
                                    break;
                                case 1:
                                    if (value.coords[1] == t1) {
                                        value.coords[1] = f1;
                                    } else {
                                        value.coords[1]++;
                                        return value;
                                    }
                                    break;
                                case 2:
                                    if (value.coords[2] == t2) {
                                        value.coords[2] = f2;
                                    } else {
                                        value.coords[2]++;
                                        return value;
                                    }
                                    break;
                                case 3:
                                    if (value.coords[3] == t3) {
                                        value.coords[3] = f3;
                                    } else {
                                        value.coords[3]++;
                                        return value;
                                    }
                                    break;
                                case 4:
                                    if (value.coords[4] == t4) {
                                        value.coords[4] = f4;
                                    } else {
                                        value.coords[4]++;
                                        return value;
                                    }
                                    break;
                                case 5:
                                    if (value.coords[5] == t5) {
                                        value.coords[5] = f5;
                                    } else {
                                        value.coords[5]++;
                                        return value;
                                    }
                                    break;
                                case 6:
                                    if (value.coords[6] == t6) {
                                        value.coords[6] = f6;
                                    } else {
                                        value.coords[6]++;
                                        return value;
                                    }
                                    break;
                                case 7:
                                    if (value.coords[7] == t7) {
                                        value.coords[7] = f7;
                                    } else {
                                        value.coords[7]++;
                                        return value;
                                    }
                                    break;
                                case 8:
                                    if (value.coords[8] == t8) {
                                        value.coords[8] = f8;
                                    } else {
                                        value.coords[8]++;
                                        return value;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            switch (o6) {
                                case 0:
                                    if (value.coords[0] == t0) {
                                        value.coords[0] = f0;
                                    } else {
                                        value.coords[0]++;
                                        return value;
                                    }
                                    break;
                                case 1:
                                    if (value.coords[1] == t1) {
                                        value.coords[1] = f1;
                                    } else {
                                        value.coords[1]++;
                                        return value;
                                    }
                                    break;
                                case 2:
                                    if (value.coords[2] == t2) {
                                        value.coords[2] = f2;
                                    } else {
                                        value.coords[2]++;
                                        return value;
                                    }
                                    break;
                                case 3:
                                    if (value.coords[3] == t3) {
                                        value.coords[3] = f3;
                                    } else {
                                        value.coords[3]++;
                                        return value;
                                    }
                                    break;
                                case 4:
                                    if (value.coords[4] == t4) {
                                        value.coords[4] = f4;
                                    } else {
                                        value.coords[4]++;
                                        return value;
                                    }
                                    break;
                                case 5:
                                    if (value.coords[5] == t5) {
                                        value.coords[5] = f5;
                                    } else {
                                        value.coords[5]++;
                                        return value;
                                    }
                                    break;
                                case 6:
                                    if (value.coords[6] == t6) {
                                        value.coords[6] = f6;
                                    } else {
                                        value.coords[6]++;
                                        return value;
                                    }
                                    break;
                                case 7:
                                    if (value.coords[7] == t7) {
                                        value.coords[7] = f7;
                                    } else {
                                        value.coords[7]++;
                                        return value;
                                    }
                                    break;
                                case 8:
                                    if (value.coords[8] == t8) {
                                        value.coords[8] = f8;
                                    } else {
                                        value.coords[8]++;
                                        return value;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            switch (o7) {
                                case 0:
                                    if (value.coords[0] == t0) {
                                        value.coords[0] = f0;
                                    } else {
                                        value.coords[0]++;
                                        return value;
                                    }
                                    break;
                                case 1:
                                    if (value.coords[1] == t1) {
                                        value.coords[1] = f1;
                                    } else {
                                        value.coords[1]++;
                                        return value;
                                    }
                                    break;
                                case 2:
                                    if (value.coords[2] == t2) {
                                        value.coords[2] = f2;
                                    } else {
                                        value.coords[2]++;
                                        return value;
                                    }
                                    break;
                                case 3:
                                    if (value.coords[3] == t3) {
                                        value.coords[3] = f3;
                                    } else {
                                        value.coords[3]++;
                                        return value;
                                    }
                                    break;
                                case 4:
                                    if (value.coords[4] == t4) {
                                        value.coords[4] = f4;
                                    } else {
                                        value.coords[4]++;
                                        return value;
                                    }
                                    break;
                                case 5:
                                    if (value.coords[5] == t5) {
                                        value.coords[5] = f5;
                                    } else {
                                        value.coords[5]++;
                                        return value;
                                    }
                                    break;
                                case 6:
                                    if (value.coords[6] == t6) {
                                        value.coords[6] = f6;
                                    } else {
                                        value.coords[6]++;
                                        return value;
                                    }
                                    break;
                                case 7:
                                    if (value.coords[7] == t7) {
                                        value.coords[7] = f7;
                                    } else {
                                        value.coords[7]++;
                                        return value;
                                    }
                                    break;
                                case 8:
                                    if (value.coords[8] == t8) {
                                        value.coords[8] = f8;
                                    } else {
                                        value.coords[8]++;
                                        return value;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            // If the o8 axis also wraps, every axis is back at its minimum and
                            // control falls to the exception below.
                            switch (o8) {
                                case 0:
                                    if (value.coords[0] == t0) {
                                        value.coords[0] = f0;
                                    } else {
                                        value.coords[0]++;
                                        return value;
                                    }
                                    break;
                                case 1:
                                    if (value.coords[1] == t1) {
                                        value.coords[1] = f1;
                                    } else {
                                        value.coords[1]++;
                                        return value;
                                    }
                                    break;
                                case 2:
                                    if (value.coords[2] == t2) {
                                        value.coords[2] = f2;
                                    } else {
                                        value.coords[2]++;
                                        return value;
                                    }
                                    break;
                                case 3:
                                    if (value.coords[3] == t3) {
                                        value.coords[3] = f3;
                                    } else {
                                        value.coords[3]++;
                                        return value;
                                    }
                                    break;
                                case 4:
                                    if (value.coords[4] == t4) {
                                        value.coords[4] = f4;
                                    } else {
                                        value.coords[4]++;
                                        return value;
                                    }
                                    break;
                                case 5:
                                    if (value.coords[5] == t5) {
                                        value.coords[5] = f5;
                                    } else {
                                        value.coords[5]++;
                                        return value;
                                    }
                                    break;
                                case 6:
                                    if (value.coords[6] == t6) {
                                        value.coords[6] = f6;
                                    } else {
                                        value.coords[6]++;
                                        return value;
                                    }
                                    break;
                                case 7:
                                    if (value.coords[7] == t7) {
                                        value.coords[7] = f7;
                                    } else {
                                        value.coords[7]++;
                                        return value;
                                    }
                                    break;
                                case 8:
                                    if (value.coords[8] == t8) {
                                        value.coords[8] = f8;
                                    } else {
                                        value.coords[8]++;
                                        return value;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            // Reached when all nine mapped axes were at their maxima, so the walk
                            // is over.
                            throw new NoSuchElementException("Iterator at end of Range");
                        }

                    }

                    @Override
                    public void remove() {
                        throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
                    }

                    @Override
                    public Iterator<XCoordinate> iterator() {
                        return this;
                    }
                };
            }
        }
    }

    // Linearized min index in the high 32 bits, linearized max index OR-ed into the low bits
    @Override
    public long encode(XCoordinate size) {
        // Uses the same nested formula as linearizedFromIndexIn and linearizedToIndexIn, but reads
        // size through getDimensionValue, so no CoordinateImpl cast is needed. With every size 10,
        // minimum (3, 2, 0, ...) and maximum (4, 2, 0, ...), the two indexes are 23 and 24, and
        // the result is 23 shifted left by 32, OR-ed with 24. decodeFrom reverses the packing.
        return ((long) (f0 + size.getDimensionValue(0)
                * (f1 + size.getDimensionValue(1)
                        * (f2 + size.getDimensionValue(2)
                                * (f3 + size.getDimensionValue(3)
                                        * (f4 + size.getDimensionValue(4)
                                                * (f5 + size.getDimensionValue(5)
                                                        * (f6 + size.getDimensionValue(6)
                                                                * (f7 + size.getDimensionValue(7) * f8)))))))) << 32)
                | (t0 + size.getDimensionValue(0)
                        * (t1 + size.getDimensionValue(1)
                                * (t2 + size.getDimensionValue(2)
                                        * (t3 + size.getDimensionValue(3)
                                                * (t4 + size.getDimensionValue(4)
                                                        * (t5 + size.getDimensionValue(5)
                                                                * (t6 + size.getDimensionValue(6)
                                                                        * (t7 + size.getDimensionValue(7)
                                                                                * t8))))))));
    }

    /**
     * Cuts the range into up to parts consecutive slabs along one axis, leaving the other axes as
     * they are. The count is capped at the axis size, so asking for 20 parts of a 10-cell axis
     * gives 10 one-cell slabs. An axis outside 0 to 8 makes getSize throw InvalidIndexException
     * before anything else runs.
     */
    @Override
    public XRange[] divide(int parts, int dimension) {
        final int actualParts = Math.min(parts, getSize(dimension));
        // A single part is returned as this very range, not a clone, so the caller shares the
        // object with whoever already holds it.
        if (actualParts == 1) {
            return new XRange[] { this };
        }
        // With parts of zero the array is empty, but the division by actualParts below throws
        // ArithmeticException. A negative part count throws NegativeArraySizeException here.
        final XRange[] result = new XRange[actualParts];
        int size;
        Range9 clone;
        switch (dimension) {
            case 0:
                // Each slab gets the floor of size / actualParts cells, and the last one takes the
                // remainder: 0..9 in 3 parts gives size 3 and slabs 0..2, 3..5 and 6..9. Slab ct
                // starts at f0 + ct * size, and every slab but the last ends one cell before the
                // next slab starts.
                size = (t0 - f0 + 1) / actualParts;
                for (int ct = 0; ct < actualParts; ct++) {
                    clone = clone();
                    clone.f0 = f0 + ct * size;
                    if (ct < actualParts - 1) {
                        clone.t0 = f0 + (ct + 1) * size - 1;
                    } else {
                        clone.t0 = t0;
                    }
                    result[ct] = clone;
                }
                break;
            // Axes 1 to 8 repeat the axis 0 loop on their own bounds, and every slab is a separate
            // clone.
            case 1:
                size = (t1 - f1 + 1) / actualParts;
                for (int ct = 0; ct < actualParts; ct++) {
                    clone = clone();
                    clone.f1 = f1 + ct * size;
                    if (ct < actualParts - 1) {
                        clone.t1 = f1 + (ct + 1) * size - 1;
                    } else {
                        clone.t1 = t1;
                    }
                    result[ct] = clone;
                }
                break;
            case 2:
                size = (t2 - f2 + 1) / actualParts;
                for (int ct = 0; ct < actualParts; ct++) {
                    clone = clone();
                    clone.f2 = f2 + ct * size;
                    if (ct < actualParts - 1) {
                        clone.t2 = f2 + (ct + 1) * size - 1;
                    } else {
                        clone.t2 = t2;
                    }
                    result[ct] = clone;
                }
                break;
            case 3:
                size = (t3 - f3 + 1) / actualParts;
                for (int ct = 0; ct < actualParts; ct++) {
                    clone = clone();
                    clone.f3 = f3 + ct * size;
                    if (ct < actualParts - 1) {
                        clone.t3 = f3 + (ct + 1) * size - 1;
                    } else {
                        clone.t3 = t3;
                    }
                    result[ct] = clone;
                }
                break;
            case 4:
                size = (t4 - f4 + 1) / actualParts;
                for (int ct = 0; ct < actualParts; ct++) {
                    clone = clone();
                    clone.f4 = f4 + ct * size;
                    if (ct < actualParts - 1) {
                        clone.t4 = f4 + (ct + 1) * size - 1;
                    } else {
                        clone.t4 = t4;
                    }
                    result[ct] = clone;
                }
                break;
            case 5:
                size = (t5 - f5 + 1) / actualParts;
                for (int ct = 0; ct < actualParts; ct++) {
                    clone = clone();
                    clone.f5 = f5 + ct * size;
                    if (ct < actualParts - 1) {
                        clone.t5 = f5 + (ct + 1) * size - 1;
                    } else {
                        clone.t5 = t5;
                    }
                    result[ct] = clone;
                }
                break;
            case 6:
                size = (t6 - f6 + 1) / actualParts;
                for (int ct = 0; ct < actualParts; ct++) {
                    clone = clone();
                    clone.f6 = f6 + ct * size;
                    if (ct < actualParts - 1) {
                        clone.t6 = f6 + (ct + 1) * size - 1;
                    } else {
                        clone.t6 = t6;
                    }
                    result[ct] = clone;
                }
                break;
            case 7:
                size = (t7 - f7 + 1) / actualParts;
                for (int ct = 0; ct < actualParts; ct++) {
                    clone = clone();
                    clone.f7 = f7 + ct * size;
                    if (ct < actualParts - 1) {
                        clone.t7 = f7 + (ct + 1) * size - 1;
                    } else {
                        clone.t7 = t7;
                    }
                    result[ct] = clone;
                }
                break;
            case 8:
                size = (t8 - f8 + 1) / actualParts;
                for (int ct = 0; ct < actualParts; ct++) {
                    clone = clone();
                    clone.f8 = f8 + ct * size;
                    if (ct < actualParts - 1) {
                        clone.t8 = f8 + (ct + 1) * size - 1;
                    } else {
                        clone.t8 = t8;
                    }
                    result[ct] = clone;
                }
                break;
        }
        return result;
    }

    /**
     * Unpacks what encode produced: the high 32 bits hold the minimum corner's linear index and
     * the low 32 bits the maximum's. Both are then split axis by axis, taking the remainder as the
     * axis value and the quotient for the remaining axes, which undoes the nested formula. With
     * every size 10, f = 23 gives f0 = 3, then f1 = 2, then 0 on every later axis.
     */
    @Override
    public void decodeFrom(long encoding, XCoordinate size) {
        assert size.getArity() == 9;
        // An arithmetic shift right by 32 brings the minimum's index down to the low bits, and the
        // int cast keeps those 32 bits.
        int f = (int) (encoding >> 32);
        // Masking keeps exactly the low 32 bits, so the int cast gets back the bits encode placed
        // there.
        int t = (int) (encoding & 0xFFFFFFFFL);
        int dimensionSize = size.getDimensionValue(0);
        // Axis 0 is the remainder modulo its size, and the quotient carries the rest, mirroring f0
        // + s0 * (...) in encode.
        f0 = f % dimensionSize;
        t0 = t % dimensionSize;
        f /= dimensionSize;
        t /= dimensionSize;

        dimensionSize = size.getDimensionValue(1);
        f1 = f % dimensionSize;
        t1 = t % dimensionSize;
        f /= dimensionSize;
        t /= dimensionSize;

        dimensionSize = size.getDimensionValue(2);
        f2 = f % dimensionSize;
        t2 = t % dimensionSize;
        f /= dimensionSize;
        t /= dimensionSize;

        dimensionSize = size.getDimensionValue(3);
        f3 = f % dimensionSize;
        t3 = t % dimensionSize;
        f /= dimensionSize;
        t /= dimensionSize;

        dimensionSize = size.getDimensionValue(4);
        f4 = f % dimensionSize;
        t4 = t % dimensionSize;
        f /= dimensionSize;
        t /= dimensionSize;

        dimensionSize = size.getDimensionValue(5);
        f5 = f % dimensionSize;
        t5 = t % dimensionSize;
        f /= dimensionSize;
        t /= dimensionSize;

        dimensionSize = size.getDimensionValue(6);
        f6 = f % dimensionSize;
        t6 = t % dimensionSize;
        f /= dimensionSize;
        t /= dimensionSize;

        dimensionSize = size.getDimensionValue(7);
        f7 = f % dimensionSize;
        t7 = t % dimensionSize;
        f /= dimensionSize;
        t /= dimensionSize;

        // Axis 8 takes what remains after dividing by the first eight sizes, reduced modulo its
        // own size.
        dimensionSize = size.getDimensionValue(8);
        f8 = f % dimensionSize;
        t8 = t % dimensionSize;
    }

    /**
     * Returns a nine-axis coordinate whose value on axis N is tN - fN + 1, the same numbers
     * getSize(int) gives one axis at a time.
     */
    @Override
    public XCoordinate getSize() {
        XCoordinate.Mutable buffer = XCoordinate.cFactory.createMutable(9);
        buffer.setDimensionValue(0, t0 - f0 + 1);
        buffer.setDimensionValue(1, t1 - f1 + 1);
        buffer.setDimensionValue(2, t2 - f2 + 1);
        buffer.setDimensionValue(3, t3 - f3 + 1);
        buffer.setDimensionValue(4, t4 - f4 + 1);
        buffer.setDimensionValue(5, t5 - f5 + 1);
        buffer.setDimensionValue(6, t6 - f6 + 1);
        buffer.setDimensionValue(7, t7 - f7 + 1);
        buffer.setDimensionValue(8, t8 - f8 + 1);
        return buffer;
    }

    /**
     * Pulls the minima up by bottomOffsets and the maxima down by topOffsets, axis by axis; a null
     * argument leaves that side alone. With 0..9 on axis 0, a bottom offset of 1 and a top offset
     * of 2 give 1..7. Negative offsets widen the range, and offsets larger than the span can leave
     * fN > tN, which isLegal reports.
     */
    @Override
    public void shrink(XCoordinate bottomOffsets, XCoordinate topOffsets) {
        if (bottomOffsets != null) {
            f0 += bottomOffsets.getDimensionValue(0);
            f1 += bottomOffsets.getDimensionValue(1);
            f2 += bottomOffsets.getDimensionValue(2);
            f3 += bottomOffsets.getDimensionValue(3);
            f4 += bottomOffsets.getDimensionValue(4);
            f5 += bottomOffsets.getDimensionValue(5);
            f6 += bottomOffsets.getDimensionValue(6);
            f7 += bottomOffsets.getDimensionValue(7);
            f8 += bottomOffsets.getDimensionValue(8);
        }
        if (topOffsets != null) {
            t0 -= topOffsets.getDimensionValue(0);
            t1 -= topOffsets.getDimensionValue(1);
            t2 -= topOffsets.getDimensionValue(2);
            t3 -= topOffsets.getDimensionValue(3);
            t4 -= topOffsets.getDimensionValue(4);
            t5 -= topOffsets.getDimensionValue(5);
            t6 -= topOffsets.getDimensionValue(6);
            t7 -= topOffsets.getDimensionValue(7);
            t8 -= topOffsets.getDimensionValue(8);
        }
    }

    /**
     * Built from the nine minima passed as ints, so changing the returned coordinate cannot move
     * this range.
     */
    @Override
    public XCoordinate.Mutable getMinCoordinate() {
        return XCoordinate.cFactory.createMutableWithValues(f0, f1, f2, f3, f4, f5, f6, f7, f8);
    }

    /**
     * Same for the nine maxima: the returned coordinate is the upper corner of the box.
     */
    @Override
    public XCoordinate.Mutable getMaxCoordinate() {
        return XCoordinate.cFactory.createMutableWithValues(t0, t1, t2, t3, t4, t5, t6, t7, t8);
    }

    /**
     * Builds a ten-axis Range10 with a new axis bounded by min and max inserted at index axis.
     * Axes below the insertion point keep their index, and axes at or above it move up by one, so
     * inserting at 2 puts this range's axis 2 into f3 and t3. Axis 9 appends the new axis after
     * all existing ones. An axis outside 0 to 9 matches no case, so none of this range's bounds
     * are copied into the result.
     */
    @Override
    public AbstractRange createByAddingDimension(int axis, int min, int max) {
        Range10 buffer = new Range10();
        switch (axis) {
            // Inserting at the front shifts every existing axis up one place.
            case 0:
                buffer.f0 = min;
                buffer.t0 = max;
                buffer.f1 = f0;
                buffer.t1 = t0;
                buffer.f2 = f1;
                buffer.t2 = t1;
                buffer.f3 = f2;
                buffer.t3 = t2;
                buffer.f4 = f3;
                buffer.t4 = t3;
                buffer.f5 = f4;
                buffer.t5 = t4;
                buffer.f6 = f5;
                buffer.t6 = t5;
                buffer.f7 = f6;
                buffer.t7 = t6;
                buffer.f8 = f7;
                buffer.t8 = t7;
                buffer.f9 = f8;
                buffer.t9 = t8;
                break;
            case 1:
                buffer.f0 = f0;
                buffer.t0 = t0;
                buffer.f1 = min;
                buffer.t1 = max;
                buffer.f2 = f1;
                buffer.t2 = t1;
                buffer.f3 = f2;
                buffer.t3 = t2;
                buffer.f4 = f3;
                buffer.t4 = t3;
                buffer.f5 = f4;
                buffer.t5 = t4;
                buffer.f6 = f5;
                buffer.t6 = t5;
                buffer.f7 = f6;
                buffer.t7 = t6;
                buffer.f8 = f7;
                buffer.t8 = t7;
                buffer.f9 = f8;
                buffer.t9 = t8;
                break;
            case 2:
                buffer.f0 = f0;
                buffer.t0 = t0;
                buffer.f1 = f1;
                buffer.t1 = t1;
                buffer.f2 = min;
                buffer.t2 = max;
                buffer.f3 = f2;
                buffer.t3 = t2;
                buffer.f4 = f3;
                buffer.t4 = t3;
                buffer.f5 = f4;
                buffer.t5 = t4;
                buffer.f6 = f5;
                buffer.t6 = t5;
                buffer.f7 = f6;
                buffer.t7 = t6;
                buffer.f8 = f7;
                buffer.t8 = t7;
                buffer.f9 = f8;
                buffer.t9 = t8;
                break;
            case 3:
                buffer.f0 = f0;
                buffer.t0 = t0;
                buffer.f1 = f1;
                buffer.t1 = t1;
                buffer.f2 = f2;
                buffer.t2 = t2;
                buffer.f3 = min;
                buffer.t3 = max;
                buffer.f4 = f3;
                buffer.t4 = t3;
                buffer.f5 = f4;
                buffer.t5 = t4;
                buffer.f6 = f5;
                buffer.t6 = t5;
                buffer.f7 = f6;
                buffer.t7 = t6;
                buffer.f8 = f7;
                buffer.t8 = t7;
                buffer.f9 = f8;
                buffer.t9 = t8;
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
                buffer.f4 = min;
                buffer.t4 = max;
                buffer.f5 = f4;
                buffer.t5 = t4;
                buffer.f6 = f5;
                buffer.t6 = t5;
                buffer.f7 = f6;
                buffer.t7 = t6;
                buffer.f8 = f7;
                buffer.t8 = t7;
                buffer.f9 = f8;
                buffer.t9 = t8;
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
                buffer.f5 = min;
                buffer.t5 = max;
                buffer.f6 = f5;
                buffer.t6 = t5;
                buffer.f7 = f6;
                buffer.t7 = t6;
                buffer.f8 = f7;
                buffer.t8 = t7;
                buffer.f9 = f8;
                buffer.t9 = t8;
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
                buffer.f6 = min;
                buffer.t6 = max;
                buffer.f7 = f6;
                buffer.t7 = t6;
                buffer.f8 = f7;
                buffer.t8 = t7;
                buffer.f9 = f8;
                buffer.t9 = t8;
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
                buffer.f7 = min;
                buffer.t7 = max;
                buffer.f8 = f7;
                buffer.t8 = t7;
                buffer.f9 = f8;
                buffer.t9 = t8;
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
                buffer.f8 = min;
                buffer.t8 = max;
                buffer.f9 = f8;
                buffer.t9 = t8;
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
                buffer.f9 = min;
                buffer.t9 = max;
                break;
        }
        return buffer;
    }

    /**
     * Builds an eight-axis Range8 without the given axis. Axes above it move down by one, so
     * removing axis 3 puts this range's axis 4 into f3 and t3. An axis outside 0 to 8 matches no
     * case and nothing is copied.
     */
    @Override
    public AbstractRange createByRemovingDimension(int axis) {
        Range8 buffer = new Range8();
        switch (axis) {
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
                break;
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
                break;
            // Dropping the last axis copies axes 0 to 7 unchanged.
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
                break;
        }
        return buffer;
    }

    /**
     * Moves one axis by delta without changing its size: 2..5 offset by 3 becomes 5..8. An axis
     * outside 0 to 8 is ignored.
     */
    @Override
    public void offset(int axis, int delta) {
        switch (axis) {
            case 0:
                f0 += delta;
                t0 += delta;
                break;
            case 1:
                f1 += delta;
                t1 += delta;
                break;
            case 2:
                f2 += delta;
                t2 += delta;
                break;
            case 3:
                f3 += delta;
                t3 += delta;
                break;
            case 4:
                f4 += delta;
                t4 += delta;
                break;
            case 5:
                f5 += delta;
                t5 += delta;
                break;
            case 6:
                f6 += delta;
                t6 += delta;
                break;
            case 7:
                f7 += delta;
                t7 += delta;
                break;
            case 8:
                f8 += delta;
                t8 += delta;
                break;
            default:
                break;
        }
    }

    /**
     * Shifts the two bounds of one axis by separate amounts: axis 0 with -1 and 1 turns 2..5 into
     * 1..6, widening it by one cell on each side. As with offset(int, int), an unknown axis is
     * ignored and the bounds are not checked against each other.
     */
    @Override
    public void offset(int axis, int minDelta, int maxDelta) {
        switch (axis) {
            case 0:
                f0 += minDelta;
                t0 += maxDelta;
                break;
            case 1:
                f1 += minDelta;
                t1 += maxDelta;
                break;
            case 2:
                f2 += minDelta;
                t2 += maxDelta;
                break;
            case 3:
                f3 += minDelta;
                t3 += maxDelta;
                break;
            case 4:
                f4 += minDelta;
                t4 += maxDelta;
                break;
            case 5:
                f5 += minDelta;
                t5 += maxDelta;
                break;
            case 6:
                f6 += minDelta;
                t6 += maxDelta;
                break;
            case 7:
                f7 += minDelta;
                t7 += maxDelta;
                break;
            case 8:
                f8 += minDelta;
                t8 += maxDelta;
                break;
            default:
                break;
        }
    }

    /**
     * Gives every axis the same bounds, making a cube with side max - min + 1; setAllRanges(0, 1)
     * gives 2 to the ninth power, 512 cells.
     */
    @Override
    public void setAllRanges(int min, int max) {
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
    }

    /**
     * True when the other box lies within this one on every axis, bounds included. So a range
     * contains itself and any intersection it takes part in. The argument must be a Range9.
     */
    @Override
    public boolean contains(XRange other) {
        Range9 o = (Range9) other;
        return (f0 <= o.f0 && t0 >= o.t0 && f1 <= o.f1 && t1 >= o.t1 && f2 <= o.f2 && t2 >= o.t2 && f3 <= o.f3
                && t3 >= o.t3 && f4 <= o.f4 && t4 >= o.t4 && f5 <= o.f5 && t5 >= o.t5 && f6 <= o.f6 && t6 >= o.t6
                && f7 <= o.f7 && t7 >= o.t7 && f8 <= o.f8 && t8 >= o.t8);
    }

    /**
     * Builds a new sub-range from offsets relative to the minimum corner: each bound becomes fN
     * plus its offset, and Integer.MIN_VALUE keeps this range's own bound. Unlike the
     * three-argument getSubRange, negative offsets are applied and nothing is clipped to tN. With
     * f0 = 10 and t0 = 20, a to offset of 50 gives 60 and a from offset of -2 gives 8.
     */
    @Override
    public XRange.Mutable getSubRange(XCoordinate fromSlice, XCoordinate toSlice) {
        CoordinateImpl from = (CoordinateImpl) fromSlice;
        CoordinateImpl to = (CoordinateImpl) toSlice;
        // A fresh range whose eighteen bounds are all assigned below, so the zero defaults never
        // survive.
        Range9 buffer = new Range9();
        if (from.coords[0] != Integer.MIN_VALUE) {
            buffer.f0 = f0 + from.coords[0];
        } else {
            buffer.f0 = f0;
        }
        if (to.coords[0] != Integer.MIN_VALUE) {
            buffer.t0 = f0 + to.coords[0];
        } else {
            buffer.t0 = t0;
        }
        if (from.coords[1] != Integer.MIN_VALUE) {
            buffer.f1 = f1 + from.coords[1];
        } else {
            buffer.f1 = f1;
        }
        if (to.coords[1] != Integer.MIN_VALUE) {
            buffer.t1 = f1 + to.coords[1];
        } else {
            buffer.t1 = t1;
        }
        if (from.coords[2] != Integer.MIN_VALUE) {
            buffer.f2 = f2 + from.coords[2];
        } else {
            buffer.f2 = f2;
        }
        if (to.coords[2] != Integer.MIN_VALUE) {
            buffer.t2 = f2 + to.coords[2];
        } else {
            buffer.t2 = t2;
        }
        if (from.coords[3] != Integer.MIN_VALUE) {
            buffer.f3 = f3 + from.coords[3];
        } else {
            buffer.f3 = f3;
        }
        if (to.coords[3] != Integer.MIN_VALUE) {
            buffer.t3 = f3 + to.coords[3];
        } else {
            buffer.t3 = t3;
        }
        if (from.coords[4] != Integer.MIN_VALUE) {
            buffer.f4 = f4 + from.coords[4];
        } else {
            buffer.f4 = f4;
        }
        if (to.coords[4] != Integer.MIN_VALUE) {
            buffer.t4 = f4 + to.coords[4];
        } else {
            buffer.t4 = t4;
        }
        if (from.coords[5] != Integer.MIN_VALUE) {
            buffer.f5 = f5 + from.coords[5];
        } else {
            buffer.f5 = f5;
        }
        if (to.coords[5] != Integer.MIN_VALUE) {
            buffer.t5 = f5 + to.coords[5];
        } else {
            buffer.t5 = t5;
        }
        if (from.coords[6] != Integer.MIN_VALUE) {
            buffer.f6 = f6 + from.coords[6];
        } else {
            buffer.f6 = f6;
        }
        if (to.coords[6] != Integer.MIN_VALUE) {
            buffer.t6 = f6 + to.coords[6];
        } else {
            buffer.t6 = t6;
        }
        if (from.coords[7] != Integer.MIN_VALUE) {
            buffer.f7 = f7 + from.coords[7];
        } else {
            buffer.f7 = f7;
        }
        if (to.coords[7] != Integer.MIN_VALUE) {
            buffer.t7 = f7 + to.coords[7];
        } else {
            buffer.t7 = t7;
        }
        if (from.coords[8] != Integer.MIN_VALUE) {
            buffer.f8 = f8 + from.coords[8];
        } else {
            buffer.f8 = f8;
        }
        if (to.coords[8] != Integer.MIN_VALUE) {
            buffer.t8 = f8 + to.coords[8];
        } else {
            buffer.t8 = t8;
        }
        return buffer;
    }

    /**
     * Pins each axis whose value in newValues is not Integer.MIN_VALUE to that single value by
     * setting both bounds, while marked axes keep their bounds. With 2..5 on axis 1 and a value of
     * 4 there, axis 1 becomes 4..4.
     */
    @Override
    public void setWhereSpecified(XCoordinate newValues) {
        int newValue = newValues.getDimensionValue(0);
        if (newValue != Integer.MIN_VALUE) {
            t0 = newValue;
            f0 = newValue;
        }
        newValue = newValues.getDimensionValue(1);
        if (newValue != Integer.MIN_VALUE) {
            t1 = newValue;
            f1 = newValue;
        }
        newValue = newValues.getDimensionValue(2);
        if (newValue != Integer.MIN_VALUE) {
            t2 = newValue;
            f2 = newValue;
        }
        newValue = newValues.getDimensionValue(3);
        if (newValue != Integer.MIN_VALUE) {
            t3 = newValue;
            f3 = newValue;
        }
        newValue = newValues.getDimensionValue(4);
        if (newValue != Integer.MIN_VALUE) {
            t4 = newValue;
            f4 = newValue;
        }
        newValue = newValues.getDimensionValue(5);
        if (newValue != Integer.MIN_VALUE) {
            t5 = newValue;
            f5 = newValue;
        }
        newValue = newValues.getDimensionValue(6);
        if (newValue != Integer.MIN_VALUE) {
            t6 = newValue;
            f6 = newValue;
        }
        newValue = newValues.getDimensionValue(7);
        if (newValue != Integer.MIN_VALUE) {
            t7 = newValue;
            f7 = newValue;
        }
        newValue = newValues.getDimensionValue(8);
        if (newValue != Integer.MIN_VALUE) {
            t8 = newValue;
            f8 = newValue;
        }
    }

    /**
     * Returns a new range shifted by offset on every bound. Any bound equal to Integer.MIN_VALUE
     * is not shifted and keeps the marker, as the new range starts as a clone.
     */
    @Override
    public Range9 createByOffsetting(int offset) {
        // Working on a clone leaves this range unchanged; with an offset of 5, bounds 0..3 become
        // 5..8.
        Range9 ret = clone();
        if (f0 != Integer.MIN_VALUE) {
            ret.f0 = f0 + offset;
        }
        if (t0 != Integer.MIN_VALUE) {
            ret.t0 = t0 + offset;
        }
        if (f1 != Integer.MIN_VALUE) {
            ret.f1 = f1 + offset;
        }
        if (t1 != Integer.MIN_VALUE) {
            ret.t1 = t1 + offset;
        }
        if (f2 != Integer.MIN_VALUE) {
            ret.f2 = f2 + offset;
        }
        if (t2 != Integer.MIN_VALUE) {
            ret.t2 = t2 + offset;
        }
        if (f3 != Integer.MIN_VALUE) {
            ret.f3 = f3 + offset;
        }
        if (t3 != Integer.MIN_VALUE) {
            ret.t3 = t3 + offset;
        }
        if (f4 != Integer.MIN_VALUE) {
            ret.f4 = f4 + offset;
        }
        if (t4 != Integer.MIN_VALUE) {
            ret.t4 = t4 + offset;
        }
        if (f5 != Integer.MIN_VALUE) {
            ret.f5 = f5 + offset;
        }
        if (t5 != Integer.MIN_VALUE) {
            ret.t5 = t5 + offset;
        }
        if (f6 != Integer.MIN_VALUE) {
            ret.f6 = f6 + offset;
        }
        if (t6 != Integer.MIN_VALUE) {
            ret.t6 = t6 + offset;
        }
        if (f7 != Integer.MIN_VALUE) {
            ret.f7 = f7 + offset;
        }
        if (t7 != Integer.MIN_VALUE) {
            ret.t7 = t7 + offset;
        }
        if (f8 != Integer.MIN_VALUE) {
            ret.f8 = f8 + offset;
        }
        if (t8 != Integer.MIN_VALUE) {
            ret.t8 = t8 + offset;
        }
        return ret;
    }

    /**
     * Bounding box of this range and the other, built on a clone so this one is not changed;
     * accomodate does the per-axis minimum and maximum.
     */
    @Override
    public AbstractRange createByAccomodating(XRange other) {
        Range9 ret = clone();
        ret.accomodate(other);
        return ret;
    }

    /**
     * Copies the nine values straight from the CoordinateImpl's coords array into the minima,
     * without comparing them to the maxima. The arity is only asserted, so it is checked only when
     * assertions are enabled.
     */
    @Override
    public void setMin(XCoordinate coordinate) {
        assert coordinate.getArity() == 9;
        CoordinateImpl c = (CoordinateImpl) coordinate;
        f0 = c.coords[0];
        f1 = c.coords[1];
        f2 = c.coords[2];
        f3 = c.coords[3];
        f4 = c.coords[4];
        f5 = c.coords[5];
        f6 = c.coords[6];
        f7 = c.coords[7];
        f8 = c.coords[8];
    }

    /**
     * Copies the coordinate into the maxima with the same cast, and without comparing them to the
     * minima.
     */
    @Override
    public void setMax(XCoordinate coordinate) {
        assert coordinate.getArity() == 9;
        CoordinateImpl c = (CoordinateImpl) coordinate;
        t0 = c.coords[0];
        t1 = c.coords[1];
        t2 = c.coords[2];
        t3 = c.coords[3];
        t4 = c.coords[4];
        t5 = c.coords[5];
        t6 = c.coords[6];
        t7 = c.coords[7];
        t8 = c.coords[8];
    }

    // Every axis must touch or overlap; at most one axis may differ from the other range
    @Override
    public boolean isContiguousWith(XRange o) {
        // With identical other axes, 0..4 and 5..9 on axis 0 pass, 0..4 and 6..9 fail because of
        // the gap cell 5, and 0..5 and 3..9 pass because overlapping counts. Two ranges that
        // differ on two axes fail even if each pair of intervals touches. Identical ranges pass.
        Range9 other = (Range9) o;
        // Set by the first axis whose bounds differ; any later axis that also differs returns
        // false.
        boolean foundContiguous = false;
        // Touch test for axis 0: with f0 = 0 and t0 = 4, another range of 5..9 passes because 4 >=
        // 4 holds, while 6..9 fails because 4 >= 5 does not.
        if (other.t0 >= f0 - 1 && t0 >= other.f0 - 1) {
            if (foundContiguous) {
                if (t0 != other.t0 || f0 != other.f0) {
                    return false;
                }
            } else if (t0 != other.t0 || f0 != other.f0) {
                foundContiguous = true;
            }
        } else {
            return false;
        }
        if (other.t1 >= f1 - 1 && t1 >= other.f1 - 1) {
            if (foundContiguous) {
                if (t1 != other.t1 || f1 != other.f1) {
                    return false;
                }
            } else if (t1 != other.t1 || f1 != other.f1) {
                foundContiguous = true;
            }
        } else {
            return false;
        }
        if (other.t2 >= f2 - 1 && t2 >= other.f2 - 1) {
            if (foundContiguous) {
                if (t2 != other.t2 || f2 != other.f2) {
                    return false;
                }
            } else if (t2 != other.t2 || f2 != other.f2) {
                foundContiguous = true;
            }
        } else {
            return false;
        }
        if (other.t3 >= f3 - 1 && t3 >= other.f3 - 1) {
            if (foundContiguous) {
                if (t3 != other.t3 || f3 != other.f3) {
                    return false;
                }
            } else if (t3 != other.t3 || f3 != other.f3) {
                foundContiguous = true;
            }
        } else {
            return false;
        }
        if (other.t4 >= f4 - 1 && t4 >= other.f4 - 1) {
            if (foundContiguous) {
                if (t4 != other.t4 || f4 != other.f4) {
                    return false;
                }
            } else if (t4 != other.t4 || f4 != other.f4) {
                foundContiguous = true;
            }
        } else {
            return false;
        }
        if (other.t5 >= f5 - 1 && t5 >= other.f5 - 1) {
            if (foundContiguous) {
                if (t5 != other.t5 || f5 != other.f5) {
                    return false;
                }
            } else if (t5 != other.t5 || f5 != other.f5) {
                foundContiguous = true;
            }
        } else {
            return false;
        }
        if (other.t6 >= f6 - 1 && t6 >= other.f6 - 1) {
            if (foundContiguous) {
                if (t6 != other.t6 || f6 != other.f6) {
                    return false;
                }
            } else if (t6 != other.t6 || f6 != other.f6) {
                foundContiguous = true;
            }
        } else {
            return false;
        }
        if (other.t7 >= f7 - 1 && t7 >= other.f7 - 1) {
            if (foundContiguous) {
                if (t7 != other.t7 || f7 != other.f7) {
                    return false;
                }
            } else if (t7 != other.t7 || f7 != other.f7) {
                foundContiguous = true;
            }
        } else {
            return false;
        }
        // Last axis; reaching the final return means every axis touched or overlapped and at most
        // one axis differed.
        if (other.t8 >= f8 - 1 && t8 >= other.f8 - 1) {
            if (foundContiguous) {
                if (t8 != other.t8 || f8 != other.f8) {
                    return false;
                }
            } else if (t8 != other.t8 || f8 != other.f8) {
                foundContiguous = true;
            }
        } else {
            return false;
        }
        return true;
    }
}
