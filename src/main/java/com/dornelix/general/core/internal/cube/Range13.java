/*
 * Represents an axis-aligned box over 13 integer axes as 26 inclusive int bounds, a lower corner
 * f0..f12 and an upper corner t0..t12, and carries out each range operation by writing the
 * per-axis step out 13 times. Methods taking another XRange, such as overlap, containment,
 * intersection, union, subtraction and contiguity, cast it to Range13 and read its fields
 * directly, and many methods taking an XCoordinate cast it to CoordinateImpl to read its coords
 * array. Several methods treat Integer.MIN_VALUE in a bound or coordinate as an unspecified axis
 * and leave that axis alone. Linear indexes, encode and decodeFrom flatten a corner with axis 0
 * varying fastest, the iterators step one shared mutable coordinate through every cell, and
 * createByAddingDimension and createByRemovingDimension build a Range14 or Range12 by shifting
 * bounds one axis along.
 */
package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.region.ILocated;
import com.dornelix.general.core.api.region.InvalidIndexException;
import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XRange;
import com.dornelix.general.core.internal.region.CoordinateImpl;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import java.util.Collection;
import java.util.List;
import com.dornelix.general.core.api.collection.SubxIterator;
import com.dornelix.general.core.api.region.XIndexMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

/*
 * A 13-dimensional range, holding the lower (f) and higher (t) bound
 * on every axis.
 */
public class Range13 extends AbstractRange {

    /**
     * Each axis k has an inclusive lower bound fk and upper bound tk, so axis 0 with f0 = 2 and t0
     * = 5 covers the cells 2, 3, 4 and 5 and has size t0 - f0 + 1 = 4. The fields are
     * package-private, and methods below read them directly on other Range13 objects after a cast.
     * Nothing in the class keeps fk <= tk: setMin, setMax, setRange, shrink, offset and
     * getSubRange can all leave an axis inverted, and isLegal is the method that reports it.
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

    /**
     * No code here assigns any bound. intersectionRange and the two-argument getSubRange create
     * ranges this way and then write all 26 bounds themselves.
     */
    public Range13() {
    }

    /** Create a Range by providing arrays of the lower and higher
     * bound of the range on every dimension; arrays should have the same
     * dimensionality as the Range object created.
     */
    public Range13(int[] fs, int[] ts) {
        // These checks run only when assertions are enabled. Without them an array longer than 13
        // is accepted and its extra entries are ignored, while a shorter one fails with
        // ArrayIndexOutOfBoundsException when the first missing index is read.
        assert fs.length == 13;
        assert ts.length == 13;
        // Index k of fs becomes fk and index k of ts becomes tk. The values are taken as given,
        // with no check that fs[k] <= ts[k], so an inverted pair yields an inverted axis.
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
        f9 = fs[9];
        t9 = ts[9];
        f10 = fs[10];
        t10 = ts[10];
        f11 = fs[11];
        t11 = ts[11];
        f12 = fs[12];
        t12 = ts[12];
    }

    /**
     * Decode a range from a long encoding and a coordinate specifying
     * the sizes for each dimension.
     */
    public Range13(long encoding, XCoordinate size) {
        // All 26 bounds are recovered by decodeFrom from the two linear indexes packed in
        // encoding. A round trip therefore needs an encoding made by encode with the same size
        // coordinate; decodeFrom shows the arithmetic and its limits.
        decodeFrom(encoding, size);
    }

    /** Specify the lower/higher bound of the Range as two arbitrary
     * points on the boundary of the Range. Points should have the same
     * dimensionality of the cube that originated the Range.
     * @see Range13()
     * @see Range13(int[], int[])
     */
    public Range13(XCoordinate from, XCoordinate to) {
        // As with the array constructor, the arity is checked only under assertions. A point with
        // fewer than 13 values fails in getDimensionValue instead.
        assert from.getArity() == 13;
        assert to.getArity() == 13;
        // Bounds are read through getDimensionValue, so any XCoordinate implementation is accepted
        // here, unlike the methods further down that cast to CoordinateImpl. The two points are
        // used as the lower and upper corner exactly as given; a from value above the matching to
        // value leaves that axis inverted.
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
        f9 = from.getDimensionValue(9);
        t9 = to.getDimensionValue(9);
        f10 = from.getDimensionValue(10);
        t10 = to.getDimensionValue(10);
        f11 = from.getDimensionValue(11);
        t11 = to.getDimensionValue(11);
        f12 = from.getDimensionValue(12);
        t12 = to.getDimensionValue(12);
    }

    /**
     * Returns a shallow copy (objects referenced in this object
     * are not cloned).
     */
    @Override
    public Range13 clone() {
        // subtract, split, divide, unionRange and the createBy methods change bounds on the object
        // returned here, so each call has to yield a Range13 separate from this one. The cast
        // narrows the return type so those callers can reach the fields.
        return (Range13) super.clone();
    }

    @Override
    public int getArity() {
        // Fixed at 13. Every axis switch in this class accepts exactly the indexes 0 to 12.
        return 13;
    }

    @Override
    public int getMin(int axis) {
        // Maps an axis index to its lower-bound field; getMin(3) returns f3 and getMin(12) returns
        // f12.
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
            case 9:
                return f9;
            case 10:
                return f10;
            case 11:
                return f11;
            case 12:
                return f12;
            default:
                // Any index outside 0..12, negatives included, throws with the bad index and 12,
                // the last valid axis.
                throw new InvalidIndexException(axis, 12);
        }
    }

    @Override
    public int getMax(int axis) {
        // Same dispatch as getMin but for the upper bound, so getMax(3) returns t3.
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
            case 9:
                return t9;
            case 10:
                return t10;
            case 11:
                return t11;
            case 12:
                return t12;
            default:
                throw new InvalidIndexException(axis, 12);
        }
    }

    @Override
    public void setMin(int axis, int value) {
        // Only the lower bound moves. Setting it above the current upper bound leaves an inverted
        // axis; f2 = 7 with t2 = 5 makes getSize(2) return -1.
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
            case 9:
                f9 = value;
                break;
            case 10:
                f10 = value;
                break;
            case 11:
                f11 = value;
                break;
            case 12:
                f12 = value;
                break;
            default:
                throw new InvalidIndexException(axis, 12);
        }
    }

    @Override
    public void setMax(int axis, int value) {
        // Counterpart of setMin for the upper bound, with the same missing ordering check and the
        // same exception for axes outside 0..12.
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
            case 9:
                t9 = value;
                break;
            case 10:
                t10 = value;
                break;
            case 11:
                t11 = value;
                break;
            case 12:
                t12 = value;
                break;
            default:
                throw new InvalidIndexException(axis, 12);
        }
    }

    @Override
    public boolean overlaps(XRange o) {
        // A null argument counts as no overlap instead of an error. subtract and intersectionRange
        // call this first, so subtract(null) returns this range alone and intersectionRange(null)
        // returns null without ever reaching their casts.
        if (o == null) {
            return false;
        }
        // Any non-null argument must be a Range13; another XRange implementation fails this cast
        // with ClassCastException.
        Range13 other = (Range13) o;
        // Two inclusive intervals share no cell when one starts after the other ends. With this
        // axis at 0..4 and other at 5..9, f0 = 0 is not above 9 but t0 = 4 is below 5, so the
        // method stops with false. Because the comparisons are strict, touching intervals such as
        // 0..4 and 4..9 count as overlapping, sharing cell 4.
        if (f0 > other.t0 || t0 < other.f0) {
            return false;
        }
        if (f1 > other.t1 || t1 < other.f1) {
            return false;
        }
        if (f2 > other.t2 || t2 < other.f2) {
            return false;
        }
        if (f3 > other.t3 || t3 < other.f3) {
            return false;
        }
        if (f4 > other.t4 || t4 < other.f4) {
            return false;
        }
        if (f5 > other.t5 || t5 < other.f5) {
            return false;
        }
        if (f6 > other.t6 || t6 < other.f6) {
            return false;
        }
        if (f7 > other.t7 || t7 < other.f7) {
            return false;
        }
        if (f8 > other.t8 || t8 < other.f8) {
            return false;
        }
        if (f9 > other.t9 || t9 < other.f9) {
            return false;
        }
        if (f10 > other.t10 || t10 < other.f10) {
            return false;
        }
        if (f11 > other.t11 || t11 < other.f11) {
            return false;
        }
        if (f12 > other.t12 || t12 < other.f12) {
            return false;
        }
        // Reached only when no axis was disjoint. For two legal ranges this means they share at
        // least one cell, the intersection that intersectionRange computes.
        return true;
    }

    @Override
    public long getVolume() {
        // Each factor is one axis size, t - f + 1. Casting the first factor to long turns every
        // later multiplication into long arithmetic, so thirteen axes of size 20 give
        // 8,192,000,000,000,000, far past int but within long. An inverted axis contributes zero
        // or a negative factor, so an illegal range can report 0 or a negative volume.
        return ((long) (t0 - f0 + 1)) * (t1 - f1 + 1) * (t2 - f2 + 1) * (t3 - f3 + 1) * (t4 - f4 + 1) * (t5 - f5 + 1) * (t6 - f6 + 1) * (t7 - f7 + 1) * (t8 - f8 + 1) * (t9 - f9 + 1) * (t10 - f10 + 1) * (t11 - f11 + 1) * (t12 - f12 + 1);
    }

    @Override
    public long getEmptySpaceToAccommodate(XRange o) {
        // Cast as in overlaps. The argument must be a non-null Range13, since getVolume is then
        // called on it.
        Range13 other = (Range13) o;
        long myVolume = getVolume();
        long otherVolume = other.getVolume();
        // Each factor is the size of the bounding interval on one axis: the larger upper bound
        // minus the smaller lower bound, plus one. The first factor is cast to long as in
        // getVolume, and the trailing multiplication by 1 leaves the product unchanged.
        long togetherVolume = ((long) ((t0 >= other.t0 ? t0 : other.t0) - (f0 <= other.f0 ? f0 : other.f0) + 1)) * ((t1 >= other.t1 ? t1 : other.t1) - (f1 <= other.f1 ? f1 : other.f1) + 1) * ((t2 >= other.t2 ? t2 : other.t2) - (f2 <= other.f2 ? f2 : other.f2) + 1) * ((t3 >= other.t3 ? t3 : other.t3) - (f3 <= other.f3 ? f3 : other.f3) + 1) * ((t4 >= other.t4 ? t4 : other.t4) - (f4 <= other.f4 ? f4 : other.f4) + 1) * ((t5 >= other.t5 ? t5 : other.t5) - (f5 <= other.f5 ? f5 : other.f5) + 1) * ((t6 >= other.t6 ? t6 : other.t6) - (f6 <= other.f6 ? f6 : other.f6) + 1) * ((t7 >= other.t7 ? t7 : other.t7) - (f7 <= other.f7 ? f7 : other.f7) + 1) * ((t8 >= other.t8 ? t8 : other.t8) - (f8 <= other.f8 ? f8 : other.f8) + 1) * ((t9 >= other.t9 ? t9 : other.t9) - (f9 <= other.f9 ? f9 : other.f9) + 1) * ((t10 >= other.t10 ? t10 : other.t10) - (f10 <= other.f10 ? f10 : other.f10) + 1) * ((t11 >= other.t11 ? t11 : other.t11) - (f11 <= other.f11 ? f11 : other.f11) + 1) * ((t12 >= other.t12 ? t12 : other.t12) - (f12 <= other.f12 ? f12 : other.f12) + 1) * 1;
        // Result is the bounding-box volume minus both volumes. With all other axes 0..0, this
        // range 0..1 and other 3..4 on axis 0 give 5 - 2 - 2 = 1, the single cell 2 lying between
        // them. When the boxes overlap, the shared cells are taken away twice, so 0..3 and 2..5
        // give 6 - 4 - 4 = -2.
        return togetherVolume - myVolume - otherVolume;
    }

    @Override
    public void accomodate(XRange o) {
        // Unlike unionRange, which builds a new range, this widens this very object to the
        // bounding box of both; createByAccomodating applies it to a clone instead. The argument
        // must be a Range13.
        Range13 other = (Range13) o;
        // Each axis takes the smaller lower bound and the larger upper bound. An axis 2..5
        // accommodating 4..9 becomes 2..9, and accommodating 7..9 also becomes 2..9, which takes
        // in cell 6 that neither range held.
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
        f9 = f9 <= other.f9 ? f9 : other.f9;
        t9 = t9 >= other.t9 ? t9 : other.t9;
        f10 = f10 <= other.f10 ? f10 : other.f10;
        t10 = t10 >= other.t10 ? t10 : other.t10;
        f11 = f11 <= other.f11 ? f11 : other.f11;
        t11 = t11 >= other.t11 ? t11 : other.t11;
        f12 = f12 <= other.f12 ? f12 : other.f12;
        t12 = t12 >= other.t12 ? t12 : other.t12;
    }

    @Override
    public String toString() {
        // Prints the lower corner, then the upper corner, each with axis 12 first and axis 0 last.
        // A range with axis 0 at 3..7 and every other axis at 0..0 prints as twelve zeros then 3
        // inside the first angle brackets, and twelve zeros then 7 inside the second.
        return new StringBuilder("<").append(f12).append(", ").append(f11).append(", ").append(f10).append(", ").append(f9).append(", ").append(f8).append(", ").append(f7).append(", ").append(f6).append(", ").append(f5).append(", ").append(f4).append(", ").append(f3).append(", ").append(f2).append(", ").append(f1).append(", ").append(f0).append("> -> <").append(t12).append(", ").append(t11).append(", ").append(t10).append(", ").append(t9).append(", ").append(t8).append(", ").append(t7).append(", ").append(t6).append(", ").append(t5).append(", ").append(t4).append(", ").append(t3).append(", ").append(t2).append(", ").append(t1).append(", ").append(t0).append(">").toString();
    }

    @Override
    public boolean contains(int value, int axis) {
        // Tests one axis only, both ends inclusive. On an axis 2..5 the values 2 and 5 are inside
        // while 1 and 6 are not; an inverted axis such as 5..2 contains no value at all.
        switch (axis) {
            case 0:
                if (f0 <= value && t0 >= value) return true;
                return false;
            case 1:
                if (f1 <= value && t1 >= value) return true;
                return false;
            case 2:
                if (f2 <= value && t2 >= value) return true;
                return false;
            case 3:
                if (f3 <= value && t3 >= value) return true;
                return false;
            case 4:
                if (f4 <= value && t4 >= value) return true;
                return false;
            case 5:
                if (f5 <= value && t5 >= value) return true;
                return false;
            case 6:
                if (f6 <= value && t6 >= value) return true;
                return false;
            case 7:
                if (f7 <= value && t7 >= value) return true;
                return false;
            case 8:
                if (f8 <= value && t8 >= value) return true;
                return false;
            case 9:
                if (f9 <= value && t9 >= value) return true;
                return false;
            case 10:
                if (f10 <= value && t10 >= value) return true;
                return false;
            case 11:
                if (f11 <= value && t11 >= value) return true;
                return false;
            case 12:
                if (f12 <= value && t12 >= value) return true;
                return false;
            default:
                throw new InvalidIndexException(axis, 12);
        }
    }

    @Override
    public int boundValueOnAxis(int value, int axis) {
        switch (axis) {
            case 0:
                // Clamps value into the axis interval. On an axis 2..5, 0 gives 2, 9 gives 5 and 3
                // stays 3. The lower-bound test runs first, so on an inverted axis 5..2 a value of
                // 3 returns 5.
                return f0 > value ? f0 : t0 < value ? t0 : value;
            case 1:
                return f1 > value ? f1 : t1 < value ? t1 : value;
            case 2:
                return f2 > value ? f2 : t2 < value ? t2 : value;
            case 3:
                return f3 > value ? f3 : t3 < value ? t3 : value;
            case 4:
                return f4 > value ? f4 : t4 < value ? t4 : value;
            case 5:
                return f5 > value ? f5 : t5 < value ? t5 : value;
            case 6:
                return f6 > value ? f6 : t6 < value ? t6 : value;
            case 7:
                return f7 > value ? f7 : t7 < value ? t7 : value;
            case 8:
                return f8 > value ? f8 : t8 < value ? t8 : value;
            case 9:
                return f9 > value ? f9 : t9 < value ? t9 : value;
            case 10:
                return f10 > value ? f10 : t10 < value ? t10 : value;
            case 11:
                return f11 > value ? f11 : t11 < value ? t11 : value;
            case 12:
                return f12 > value ? f12 : t12 < value ? t12 : value;
            default:
                throw new InvalidIndexException(axis, 12);
        }
    }

    /**
     * Check if an arbitrary point is inside the range.
     * @param coordinate an <code>ILocated</code> object
     * @see Range13(XCoordinate, XCoordinate)
     * @return true if the object is inside the range
     */
    @Override
    public boolean contains(ILocated coordinate) {
        // A coordinate of another arity is reported as outside rather than raising an error, and
        // the test also keeps the indexes 0..12 read below within the coordinate's arity.
        if (coordinate.getArity() != 13) return false;
        // Each axis reads the coordinate value twice through getDimensionValue. The first axis
        // whose value lies below f or above t ends the test with false, so later axes are not
        // read.
        if (f0 > coordinate.getDimensionValue(0) || t0 < coordinate.getDimensionValue(0)) {
            return false;
        }
        if (f1 > coordinate.getDimensionValue(1) || t1 < coordinate.getDimensionValue(1)) {
            return false;
        }
        if (f2 > coordinate.getDimensionValue(2) || t2 < coordinate.getDimensionValue(2)) {
            return false;
        }
        if (f3 > coordinate.getDimensionValue(3) || t3 < coordinate.getDimensionValue(3)) {
            return false;
        }
        if (f4 > coordinate.getDimensionValue(4) || t4 < coordinate.getDimensionValue(4)) {
            return false;
        }
        if (f5 > coordinate.getDimensionValue(5) || t5 < coordinate.getDimensionValue(5)) {
            return false;
        }
        if (f6 > coordinate.getDimensionValue(6) || t6 < coordinate.getDimensionValue(6)) {
            return false;
        }
        if (f7 > coordinate.getDimensionValue(7) || t7 < coordinate.getDimensionValue(7)) {
            return false;
        }
        if (f8 > coordinate.getDimensionValue(8) || t8 < coordinate.getDimensionValue(8)) {
            return false;
        }
        if (f9 > coordinate.getDimensionValue(9) || t9 < coordinate.getDimensionValue(9)) {
            return false;
        }
        if (f10 > coordinate.getDimensionValue(10) || t10 < coordinate.getDimensionValue(10)) {
            return false;
        }
        if (f11 > coordinate.getDimensionValue(11) || t11 < coordinate.getDimensionValue(11)) {
            return false;
        }
        if (f12 > coordinate.getDimensionValue(12) || t12 < coordinate.getDimensionValue(12)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean contains(XCoordinate coord) {
        // Unlike contains(ILocated), this reads the coords array directly, so the argument must be
        // a CoordinateImpl; other XCoordinate implementations fail the cast.
        CoordinateImpl coordinate = (CoordinateImpl) coord;
        // Checked before coords is read, so a coordinate whose arity is not 13 returns false at
        // once.
        if (coordinate.getArity() != 13) return false;
        // Same inclusive test as contains(ILocated): with axis 0 at 2..5, coords[0] = 6 returns
        // false before any later axis is looked at.
        if (f0 > coordinate.coords[0] || t0 < coordinate.coords[0]) {
            return false;
        }
        if (f1 > coordinate.coords[1] || t1 < coordinate.coords[1]) {
            return false;
        }
        if (f2 > coordinate.coords[2] || t2 < coordinate.coords[2]) {
            return false;
        }
        if (f3 > coordinate.coords[3] || t3 < coordinate.coords[3]) {
            return false;
        }
        if (f4 > coordinate.coords[4] || t4 < coordinate.coords[4]) {
            return false;
        }
        if (f5 > coordinate.coords[5] || t5 < coordinate.coords[5]) {
            return false;
        }
        if (f6 > coordinate.coords[6] || t6 < coordinate.coords[6]) {
            return false;
        }
        if (f7 > coordinate.coords[7] || t7 < coordinate.coords[7]) {
            return false;
        }
        if (f8 > coordinate.coords[8] || t8 < coordinate.coords[8]) {
            return false;
        }
        if (f9 > coordinate.coords[9] || t9 < coordinate.coords[9]) {
            return false;
        }
        if (f10 > coordinate.coords[10] || t10 < coordinate.coords[10]) {
            return false;
        }
        if (f11 > coordinate.coords[11] || t11 < coordinate.coords[11]) {
            return false;
        }
        if (f12 > coordinate.coords[12] || t12 < coordinate.coords[12]) {
            return false;
        }
        return true;
    }



	@Override
    public boolean containsWhereSpecified(final XCoordinate coord)
    {
    	// The cast requires a CoordinateImpl because coords is read directly below.
    	CoordinateImpl c = (CoordinateImpl) coord;
    	// Needs to handle partial coords (i.e., MIN_VALUE bounds and coords)
    	
    	if (c.getArity() != 13) return false;
    
		// An axis is skipped when either bound or the coordinate value equals Integer.MIN_VALUE.
		// With axis 0 at 2..5, coords[0] = Integer.MIN_VALUE passes the axis, and so does
		// coords[0] = 9 when f0 is Integer.MIN_VALUE; only axes with all three values specified
		// are compared, inclusively as in contains.
		if (f0 == Integer.MIN_VALUE || t0 == Integer.MIN_VALUE || c.coords[0] == Integer.MIN_VALUE){
			; // Check not necessary
		}
		else if (f0 > c.coords[0] || t0 < c.coords[0]) return false;
    
		if (f1 == Integer.MIN_VALUE || t1 == Integer.MIN_VALUE || c.coords[1] == Integer.MIN_VALUE){
			; // Check not necessary
		}
		else if (f1 > c.coords[1] || t1 < c.coords[1]) return false;
    
		if (f2 == Integer.MIN_VALUE || t2 == Integer.MIN_VALUE || c.coords[2] == Integer.MIN_VALUE){
			; // Check not necessary
		}
		else if (f2 > c.coords[2] || t2 < c.coords[2]) return false;
    
		if (f3 == Integer.MIN_VALUE || t3 == Integer.MIN_VALUE || c.coords[3] == Integer.MIN_VALUE){
			; // Check not necessary
		}
		else if (f3 > c.coords[3] || t3 < c.coords[3]) return false;
    
		if (f4 == Integer.MIN_VALUE || t4 == Integer.MIN_VALUE || c.coords[4] == Integer.MIN_VALUE){
			; // Check not necessary
		}
		else if (f4 > c.coords[4] || t4 < c.coords[4]) return false;
    
		if (f5 == Integer.MIN_VALUE || t5 == Integer.MIN_VALUE || c.coords[5] == Integer.MIN_VALUE){
			; // Check not necessary
		}
		else if (f5 > c.coords[5] || t5 < c.coords[5]) return false;
    
		if (f6 == Integer.MIN_VALUE || t6 == Integer.MIN_VALUE || c.coords[6] == Integer.MIN_VALUE){
			; // Check not necessary
		}
		else if (f6 > c.coords[6] || t6 < c.coords[6]) return false;
    
		if (f7 == Integer.MIN_VALUE || t7 == Integer.MIN_VALUE || c.coords[7] == Integer.MIN_VALUE){
			; // Check not necessary
		}
		else if (f7 > c.coords[7] || t7 < c.coords[7]) return false;
    
		if (f8 == Integer.MIN_VALUE || t8 == Integer.MIN_VALUE || c.coords[8] == Integer.MIN_VALUE){
			; // Check not necessary
		}
		else if (f8 > c.coords[8] || t8 < c.coords[8]) return false;
    
		if (f9 == Integer.MIN_VALUE || t9 == Integer.MIN_VALUE || c.coords[9] == Integer.MIN_VALUE){
			; // Check not necessary
		}
		else if (f9 > c.coords[9] || t9 < c.coords[9]) return false;
    
		if (f10 == Integer.MIN_VALUE || t10 == Integer.MIN_VALUE || c.coords[10] == Integer.MIN_VALUE){
			; // Check not necessary
		}
		else if (f10 > c.coords[10] || t10 < c.coords[10]) return false;
    
		if (f11 == Integer.MIN_VALUE || t11 == Integer.MIN_VALUE || c.coords[11] == Integer.MIN_VALUE){
			; // Check not necessary
		}
		else if (f11 > c.coords[11] || t11 < c.coords[11]) return false;
    
		if (f12 == Integer.MIN_VALUE || t12 == Integer.MIN_VALUE || c.coords[12] == Integer.MIN_VALUE){
			; // Check not necessary
		}
		else if (f12 > c.coords[12] || t12 < c.coords[12]) return false;
    
    	// Every specified axis lay within bounds. A 13-value coordinate whose values are all
    	// Integer.MIN_VALUE therefore matches any range.
    	return true;
    	
    }
    
	@Override
	public void	copy(final XRange original)
	{
		// The source must be a Range13. All 26 bounds are overwritten, so nothing of this range's
		// earlier extent survives; the three-argument getSubRange uses this to reset a caller's
		// buffer.
		Range13 o = (Range13) original;
		
		f0 = o.f0;
		t0 = o.t0;
		f1 = o.f1;
		t1 = o.t1;
		f2 = o.f2;
		t2 = o.t2;
		f3 = o.f3;
		t3 = o.t3;
		f4 = o.f4;
		t4 = o.t4;
		f5 = o.f5;
		t5 = o.t5;
		f6 = o.f6;
		t6 = o.t6;
		f7 = o.f7;
		t7 = o.t7;
		f8 = o.f8;
		t8 = o.t8;
		f9 = o.f9;
		t9 = o.t9;
		f10 = o.f10;
		t10 = o.t10;
		f11 = o.f11;
		t11 = o.t11;
		f12 = o.f12;
		t12 = o.t12;
		
	}
	
	@Override
	public List<XRange> subtract(final XRange subtr)
	{
		// Collects into a fresh list through the collection overload below, so both overloads
		// yield the same pieces in the same order.
		List<XRange> result = CollectionUtilities.createArrayList();
		// The pieces are appended in the order the per-axis blocks create them, axis 0 first.
		subtract(subtr, result);
		return result;
	}

	@Override
	public void subtract(final XRange subtr, final Collection<? super XRange> result)
	{
		
		// When the boxes share no cell nothing is cut, and the result receives this very object
		// rather than a copy, so later changes to that element change this range too.
		if (!this.overlaps(subtr)){
			result.add(this);
			return;
		}
	
		// The cast comes after the overlap test, so a null subtrahend has already been handled
		// there by adding this range alone.
		Range13 other = (Range13) subtr;
		// slice starts as the whole of this range. After each dimension's outside parts are
		// emitted, slice is narrowed to other's extent in that dimension. Later slices therefore
		// never overlap earlier ones, and the part covered by other is never added. There are at
		// most two pieces per dimension, 26 in all.
		Range13 slice = clone();

	// in each dimension, add the parts of slice lying outside other to the result
	// and narrow slice to the part overlapped by other
		if (other.f0 > f0 || other.t0 < t0){
			// Here other lies strictly inside in this dimension. For example, 0..9 minus 3..5 gives
			// 0..2 and 6..9, and slice keeps 3..5. The -1 and +1 cannot wrap, since other.f0 > f0
			// and other.t0 < t0 in this branch.
			if (other.f0 > f0 && other.t0 < t0){
				// Each piece is cloned from slice, not from this range, so it inherits the
				// narrowing applied on earlier axes; for axis 0, slice still equals this range.
				Range13 temp = slice.clone();
				// The lower piece ends one cell below other's start and the upper piece, built
				// next, begins one cell past other's end.
				temp.t0 = other.f0 - 1;
				result.add(temp);
				temp = slice.clone();
				temp.f0 = other.t0 + 1;
				result.add(temp);
				slice.f0 = other.f0;
				slice.t0 = other.t0;
			}
			else if (other.f0 <= f0){
				// Reached when other starts at or below this range's start. Since the outer test
				// held, other then ends before t0, so only other.t0 + 1 through t0 is left over:
				// 0..9 minus -3..4 gives the piece 5..9, and slice keeps 0..4.
				Range13 temp = slice.clone();
				temp.f0 = other.t0 + 1;
				result.add(temp);
				slice.t0 = other.t0;
			}
			else {
				// Remaining case: other starts above f0 and reaches to or past t0, so only the
				// part below it is left over. 0..9 minus 6..12 gives the piece 0..5, and slice
				// becomes 6..9.
				Range13 temp = slice.clone();
				temp.t0 = other.f0 - 1;
				result.add(temp);
				slice.f0 = other.f0;
			}
		}
		// Dimensions 1 to 12 repeat the same three cases, each working on the slice already
		// narrowed by the earlier dimensions.
		if (other.f1 > f1 || other.t1 < t1){
			// The tests use this range's f1 and t1 rather than slice's. The two agree, because the
			// earlier axis block narrowed only slice's axis-0 bounds.
			if (other.f1 > f1 && other.t1 < t1){
				Range13 temp = slice.clone();
				temp.t1 = other.f1 - 1;
				result.add(temp);
				temp = slice.clone();
				temp.f1 = other.t1 + 1;
				result.add(temp);
				slice.f1 = other.f1;
				slice.t1 = other.t1;
			}
			else if (other.f1 <= f1){
				// Two-axis trace with all other axes equal: this 0..9 by 0..9 minus other 3..5 by
				// 0..4. Axis 0 added 0..2 by 0..9 and 6..9 by 0..9 and left slice 3..5 by 0..9.
				// Here other.f1 = 0 is not above f1 = 0, so this branch adds 3..5 by 5..9 and
				// slice shrinks to 3..5 by 0..4, other's own part, which is never added. The
				// pieces hold 30 + 40 + 15 = 85 cells, 100 minus other's 15.
				Range13 temp = slice.clone();
				temp.f1 = other.t1 + 1;
				result.add(temp);
				slice.t1 = other.t1;
			}
			else {
				Range13 temp = slice.clone();
				temp.t1 = other.f1 - 1;
				result.add(temp);
				slice.f1 = other.f1;
			}
		}
		// When other covers this range's whole extent on an axis, such as other -5..20 against
		// 0..9, this outer test fails, no piece is made and slice keeps that axis unchanged.
		if (other.f2 > f2 || other.t2 < t2){
			if (other.f2 > f2 && other.t2 < t2){
				Range13 temp = slice.clone();
				temp.t2 = other.f2 - 1;
				result.add(temp);
				temp = slice.clone();
				temp.f2 = other.t2 + 1;
				result.add(temp);
				slice.f2 = other.f2;
				slice.t2 = other.t2;
			}
			else if (other.f2 <= f2){
				Range13 temp = slice.clone();
				temp.f2 = other.t2 + 1;
				result.add(temp);
				slice.t2 = other.t2;
			}
			else {
				Range13 temp = slice.clone();
				temp.t2 = other.f2 - 1;
				result.add(temp);
				slice.f2 = other.f2;
			}
		}
		if (other.f3 > f3 || other.t3 < t3){
			if (other.f3 > f3 && other.t3 < t3){
				Range13 temp = slice.clone();
				temp.t3 = other.f3 - 1;
				result.add(temp);
				temp = slice.clone();
				temp.f3 = other.t3 + 1;
				result.add(temp);
				slice.f3 = other.f3;
				slice.t3 = other.t3;
			}
			else if (other.f3 <= f3){
				Range13 temp = slice.clone();
				temp.f3 = other.t3 + 1;
				result.add(temp);
				slice.t3 = other.t3;
			}
			else {
				Range13 temp = slice.clone();
				temp.t3 = other.f3 - 1;
				result.add(temp);
				slice.f3 = other.f3;
			}
		}
		// If other equals this range on every axis except axis 4, only this block adds pieces, at
		// most two, and all the others fall through their outer tests.
		if (other.f4 > f4 || other.t4 < t4){
			if (other.f4 > f4 && other.t4 < t4){
				Range13 temp = slice.clone();
				temp.t4 = other.f4 - 1;
				result.add(temp);
				temp = slice.clone();
				temp.f4 = other.t4 + 1;
				result.add(temp);
				slice.f4 = other.f4;
				slice.t4 = other.t4;
			}
			else if (other.f4 <= f4){
				Range13 temp = slice.clone();
				temp.f4 = other.t4 + 1;
				result.add(temp);
				slice.t4 = other.t4;
			}
			else {
				Range13 temp = slice.clone();
				temp.t4 = other.f4 - 1;
				result.add(temp);
				slice.f4 = other.f4;
			}
		}
		// Pieces enter the result by axis, the lower piece before the upper on each axis, so
		// earlier pieces span the full extent of more axes and later ones are thinner.
		if (other.f5 > f5 || other.t5 < t5){
			if (other.f5 > f5 && other.t5 < t5){
				Range13 temp = slice.clone();
				temp.t5 = other.f5 - 1;
				result.add(temp);
				temp = slice.clone();
				temp.f5 = other.t5 + 1;
				result.add(temp);
				slice.f5 = other.f5;
				slice.t5 = other.t5;
			}
			else if (other.f5 <= f5){
				Range13 temp = slice.clone();
				temp.f5 = other.t5 + 1;
				result.add(temp);
				slice.t5 = other.t5;
			}
			else {
				Range13 temp = slice.clone();
				temp.t5 = other.f5 - 1;
				result.add(temp);
				slice.f5 = other.f5;
			}
		}
		if (other.f6 > f6 || other.t6 < t6){
			if (other.f6 > f6 && other.t6 < t6){
				Range13 temp = slice.clone();
				temp.t6 = other.f6 - 1;
				result.add(temp);
				temp = slice.clone();
				temp.f6 = other.t6 + 1;
				result.add(temp);
				slice.f6 = other.f6;
				slice.t6 = other.t6;
			}
			else if (other.f6 <= f6){
				Range13 temp = slice.clone();
				temp.f6 = other.t6 + 1;
				result.add(temp);
				slice.t6 = other.t6;
			}
			else {
				Range13 temp = slice.clone();
				temp.t6 = other.f6 - 1;
				result.add(temp);
				slice.f6 = other.f6;
			}
		}
		// On each axis the pieces just added and slice partition slice's previous extent there, so
		// the cell count of the pieces plus what remains of slice stays equal to this range's
		// volume throughout.
		if (other.f7 > f7 || other.t7 < t7){
			if (other.f7 > f7 && other.t7 < t7){
				Range13 temp = slice.clone();
				temp.t7 = other.f7 - 1;
				result.add(temp);
				temp = slice.clone();
				temp.f7 = other.t7 + 1;
				result.add(temp);
				slice.f7 = other.f7;
				slice.t7 = other.t7;
			}
			else if (other.f7 <= f7){
				Range13 temp = slice.clone();
				temp.f7 = other.t7 + 1;
				result.add(temp);
				slice.t7 = other.t7;
			}
			else {
				Range13 temp = slice.clone();
				temp.t7 = other.f7 - 1;
				result.add(temp);
				slice.f7 = other.f7;
			}
		}
		if (other.f8 > f8 || other.t8 < t8){
			if (other.f8 > f8 && other.t8 < t8){
				Range13 temp = slice.clone();
				temp.t8 = other.f8 - 1;
				result.add(temp);
				temp = slice.clone();
				temp.f8 = other.t8 + 1;
				result.add(temp);
				slice.f8 = other.f8;
				slice.t8 = other.t8;
			}
			else if (other.f8 <= f8){
				Range13 temp = slice.clone();
				temp.f8 = other.t8 + 1;
				result.add(temp);
				slice.t8 = other.t8;
			}
			else {
				Range13 temp = slice.clone();
				temp.t8 = other.f8 - 1;
				result.add(temp);
				slice.f8 = other.f8;
			}
		}
		// With axis 9 of other ending inside this range but starting below it, only the upper
		// piece is produced and slice keeps other.t9 as its new upper bound, as in the second case
		// of axis 0.
		if (other.f9 > f9 || other.t9 < t9){
			if (other.f9 > f9 && other.t9 < t9){
				Range13 temp = slice.clone();
				temp.t9 = other.f9 - 1;
				result.add(temp);
				temp = slice.clone();
				temp.f9 = other.t9 + 1;
				result.add(temp);
				slice.f9 = other.f9;
				slice.t9 = other.t9;
			}
			else if (other.f9 <= f9){
				Range13 temp = slice.clone();
				temp.f9 = other.t9 + 1;
				result.add(temp);
				slice.t9 = other.t9;
			}
			else {
				Range13 temp = slice.clone();
				temp.t9 = other.f9 - 1;
				result.add(temp);
				slice.f9 = other.f9;
			}
		}
		if (other.f10 > f10 || other.t10 < t10){
			if (other.f10 > f10 && other.t10 < t10){
				Range13 temp = slice.clone();
				temp.t10 = other.f10 - 1;
				result.add(temp);
				temp = slice.clone();
				temp.f10 = other.t10 + 1;
				result.add(temp);
				slice.f10 = other.f10;
				slice.t10 = other.t10;
			}
			else if (other.f10 <= f10){
				Range13 temp = slice.clone();
				temp.f10 = other.t10 + 1;
				result.add(temp);
				slice.t10 = other.t10;
			}
			else {
				Range13 temp = slice.clone();
				temp.t10 = other.f10 - 1;
				result.add(temp);
				slice.f10 = other.f10;
			}
		}
		// Pieces built here already carry other's bounds on axes 0 to 10 wherever those axes were
		// narrowed, so they are the thin slabs next to other along axis 11.
		if (other.f11 > f11 || other.t11 < t11){
			if (other.f11 > f11 && other.t11 < t11){
				Range13 temp = slice.clone();
				temp.t11 = other.f11 - 1;
				result.add(temp);
				temp = slice.clone();
				temp.f11 = other.t11 + 1;
				result.add(temp);
				slice.f11 = other.f11;
				slice.t11 = other.t11;
			}
			else if (other.f11 <= f11){
				Range13 temp = slice.clone();
				temp.f11 = other.t11 + 1;
				result.add(temp);
				slice.t11 = other.t11;
			}
			else {
				Range13 temp = slice.clone();
				temp.t11 = other.f11 - 1;
				result.add(temp);
				slice.f11 = other.f11;
			}
		}
		// Axis 12 is the last cut. Once it is done, slice equals the intersection of the two
		// boxes, the part being removed, and it is dropped simply by returning.
		if (other.f12 > f12 || other.t12 < t12){
			if (other.f12 > f12 && other.t12 < t12){
				Range13 temp = slice.clone();
				temp.t12 = other.f12 - 1;
				result.add(temp);
				temp = slice.clone();
				temp.f12 = other.t12 + 1;
				result.add(temp);
				slice.f12 = other.f12;
				slice.t12 = other.t12;
			}
			else if (other.f12 <= f12){
				Range13 temp = slice.clone();
				temp.f12 = other.t12 + 1;
				result.add(temp);
				slice.t12 = other.t12;
			}
			else {
				Range13 temp = slice.clone();
				temp.t12 = other.f12 - 1;
				result.add(temp);
				slice.f12 = other.f12;
			}
		}

	}

	@Override
	public  AbstractRange	intersectionRange(final XRange o)
	{
		// Disjoint boxes give null rather than an empty range, so callers must test for null; a
		// null argument also returns null here through overlaps.
		if (!this.overlaps(o)) return null;
		
		Range13 other = (Range13) o;
		// A fresh object from the no-argument constructor; every bound is assigned below, so its
		// initial state does not matter.
		Range13 result = new Range13();
		
		// Each axis takes the larger lower bound and the smaller upper bound, so 0..5 and 3..9
		// give 3..5. Because overlaps passed, every axis of the result has f <= t when both inputs
		// are legal.
		result.f0 = (f0 >= other.f0 ? f0 : other.f0);
		result.t0 = (t0 <= other.t0 ? t0 : other.t0);
		result.f1 = (f1 >= other.f1 ? f1 : other.f1);
		result.t1 = (t1 <= other.t1 ? t1 : other.t1);
		result.f2 = (f2 >= other.f2 ? f2 : other.f2);
		result.t2 = (t2 <= other.t2 ? t2 : other.t2);
		result.f3 = (f3 >= other.f3 ? f3 : other.f3);
		result.t3 = (t3 <= other.t3 ? t3 : other.t3);
		result.f4 = (f4 >= other.f4 ? f4 : other.f4);
		result.t4 = (t4 <= other.t4 ? t4 : other.t4);
		result.f5 = (f5 >= other.f5 ? f5 : other.f5);
		result.t5 = (t5 <= other.t5 ? t5 : other.t5);
		result.f6 = (f6 >= other.f6 ? f6 : other.f6);
		result.t6 = (t6 <= other.t6 ? t6 : other.t6);
		result.f7 = (f7 >= other.f7 ? f7 : other.f7);
		result.t7 = (t7 <= other.t7 ? t7 : other.t7);
		result.f8 = (f8 >= other.f8 ? f8 : other.f8);
		result.t8 = (t8 <= other.t8 ? t8 : other.t8);
		result.f9 = (f9 >= other.f9 ? f9 : other.f9);
		result.t9 = (t9 <= other.t9 ? t9 : other.t9);
		result.f10 = (f10 >= other.f10 ? f10 : other.f10);
		result.t10 = (t10 <= other.t10 ? t10 : other.t10);
		result.f11 = (f11 >= other.f11 ? f11 : other.f11);
		result.t11 = (t11 <= other.t11 ? t11 : other.t11);
		result.f12 = (f12 >= other.f12 ? f12 : other.f12);
		result.t12 = (t12 <= other.t12 ? t12 : other.t12);
		
		// The result is a new object, so neither input changes.
		return result;
	}

	@Override
    public int		linearizedFromIndexIn(final XCoordinate dimBounds)
    {
    	// dimBounds holds the size of each axis of the enclosing space, and must be a
    	// CoordinateImpl because its coords are read directly.
    	CoordinateImpl c = (CoordinateImpl) dimBounds;
    	
    	// row-major offset, dimension 0 varying fastest
    	int	index =
    		f0 + c.coords[0] * (f1 + c.coords[1] * (f2 + c.coords[2] * (f3 + c.coords[3] * (f4 + c.coords[4] * (f5
			+ c.coords[5] * (f6 + c.coords[6] * (f7 + c.coords[7]
			* (f8 + c.coords[8] * (f9 + c.coords[9] * (f10 + c.coords[10] * (f11 + c.coords[11] * f12)))))))))));
			
		// Trace with sizes coords[0] = 10 and coords[1] = 4, f0 = 3, f1 = 2 and every other lower
		// bound 0: index = 3 + 10 * (2 + 4 * 0) = 23. coords[12] never appears, because no axis
		// lies beyond the last. The arithmetic is int, so a space of more than Integer.MAX_VALUE
		// cells wraps around.
		return index;
	}
	
	@Override
    public int		linearizedToIndexIn(final XCoordinate dimBounds)
    {
		CoordinateImpl c = (CoordinateImpl) dimBounds;
    	
    	// Same nested form applied to the upper bounds. With sizes 10 and 4 on axes 0 and 1, t0 =
    	// 7, t1 = 3 and the other upper bounds 0, the index is 7 + 10 * 3 = 37. For a legal range
    	// lying inside the space this index is never below linearizedFromIndexIn's.
    	int	index =
	    	t0 + c.coords[0] * (t1 + c.coords[1] * (t2 + c.coords[2] * (t3 + c.coords[3] * (t4 + c.coords[4] * (t5
			+ c.coords[5] * (t6 + c.coords[6] * (t7 + c.coords[7]
			* (t8 + c.coords[8] * (t9 + c.coords[9] * (t10 + c.coords[10] * (t11 + c.coords[11] * t12)))))))))));
		return index;
	}

	@Override
	public int hashCode()
	{
		// Folds the 26 bounds in the order f0, t0, f1, t1 and onward, multiplying the running
		// value by 31 before each addition; int overflow just wraps. equals compares exactly these
		// fields, so equal ranges hash alike, and because position matters, exchanging the bounds
		// of two axes generally changes the hash.
		final int prime = 31;
		int result = 1;
		// First steps with f0 = 2 and t0 = 5: 31 * 1 + 2 = 33, then 31 * 33 + 5 = 1028, before
		// axis 1 is folded in.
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
		return result;
	}

/*
 *  Range with 13 dimensions.
 */

  // methods ********************
  
  /**
 *  {@inheritDoc}
 */
@Override
  public boolean equals (final Object obj) {
    // Identity shortcut; a range always equals itself.
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Compares exact runtime classes, so an instance of a Range13 subclass never equals a plain
    // Range13 even with the same bounds, which keeps equals symmetric.
    if (getClass () != obj.getClass ()) {
      return false;
    }
    final Range13 other = (Range13) obj;

    // Checks the bounds in the same order hashCode folds them and returns false at the first
    // difference; two ranges are equal only when all 26 bounds match.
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
    return true;
  }

  /**
 *  {@inheritDoc}
 */
@Override
  public XRange.Mutable getSubRange (
      final XCoordinate from,
      final XCoordinate to,
      final XRange.Mutable byCopy)
  {
    // Both points are read through coords, so they must be CoordinateImpl objects. Each value is
    // an offset from this range's lower bound on that axis, not an absolute position.
    final CoordinateImpl fromCoord = (CoordinateImpl) from;
    final CoordinateImpl toCoord = (CoordinateImpl) to;

    final Range13 result;
    int c;

    // reuse the given range as a copy of this one, or clone this range
    if (byCopy != null) {
      // A supplied buffer must be a Range13. It is overwritten with this range and later returned,
      // so the caller gets back the very object it passed in.
      result = (Range13) byCopy;
      result.copy (this);
    } else {
      // Without a buffer a clone is used, so this range is left unchanged either way.
      result = clone ();
    }

    // offsets relative to the current minimum, clamped to the current maximum
    c = fromCoord.coords[0];
    // A negative offset, Integer.MIN_VALUE included, keeps the lower bound copied from this range.
    // Otherwise the new lower bound is f0 + c, pulled back to t0 if it passes it: with axis 0 at
    // 10..20, an offset of 3 gives 13 and an offset of 15 gives 20.
    if (c != Integer.MIN_VALUE && c >= 0) {
      result.f0 = f0 + c;
      if (result.f0 > t0) {
        result.f0 = t0;
      }
    }
    // The upper bound is also measured from f0, not from t0: on 10..20, a to offset of 4 gives 14
    // and 15 gives 20 after clamping. Nothing relates the two offsets, so from 8 and to 2 give
    // 18..12, an inverted axis.
    c = toCoord.coords[0];
    if (c != Integer.MIN_VALUE && c >= 0 ) {
      result.t0 = f0 + c;
      if (result.t0 > t0) {
        result.t0 = t0;
      }
    }
    c = fromCoord.coords[1];
    if (c != Integer.MIN_VALUE && c >= 0) {
      result.f1 = f1 + c;
      if (result.f1 > t1) {
        result.f1 = t1;
      }
    }
    c = toCoord.coords[1];
    if (c != Integer.MIN_VALUE && c >= 0 ) {
      result.t1 = f1 + c;
      if (result.t1 > t1) {
        result.t1 = t1;
      }
    }
    c = fromCoord.coords[2];
    if (c != Integer.MIN_VALUE && c >= 0) {
      result.f2 = f2 + c;
      if (result.f2 > t2) {
        result.f2 = t2;
      }
    }
    c = toCoord.coords[2];
    if (c != Integer.MIN_VALUE && c >= 0 ) {
      result.t2 = f2 + c;
      if (result.t2 > t2) {
        result.t2 = t2;
      }
    }
    c = fromCoord.coords[3];
    if (c != Integer.MIN_VALUE && c >= 0) {
      result.f3 = f3 + c;
      if (result.f3 > t3) {
        result.f3 = t3;
      }
    }
    c = toCoord.coords[3];
    if (c != Integer.MIN_VALUE && c >= 0 ) {
      result.t3 = f3 + c;
      if (result.t3 > t3) {
        result.t3 = t3;
      }
    }
    c = fromCoord.coords[4];
    if (c != Integer.MIN_VALUE && c >= 0) {
      result.f4 = f4 + c;
      if (result.f4 > t4) {
        result.f4 = t4;
      }
    }
    c = toCoord.coords[4];
    if (c != Integer.MIN_VALUE && c >= 0 ) {
      result.t4 = f4 + c;
      if (result.t4 > t4) {
        result.t4 = t4;
      }
    }
    c = fromCoord.coords[5];
    if (c != Integer.MIN_VALUE && c >= 0) {
      result.f5 = f5 + c;
      if (result.f5 > t5) {
        result.f5 = t5;
      }
    }
    c = toCoord.coords[5];
    if (c != Integer.MIN_VALUE && c >= 0 ) {
      result.t5 = f5 + c;
      if (result.t5 > t5) {
        result.t5 = t5;
      }
    }
    c = fromCoord.coords[6];
    if (c != Integer.MIN_VALUE && c >= 0) {
      result.f6 = f6 + c;
      if (result.f6 > t6) {
        result.f6 = t6;
      }
    }
    c = toCoord.coords[6];
    if (c != Integer.MIN_VALUE && c >= 0 ) {
      result.t6 = f6 + c;
      if (result.t6 > t6) {
        result.t6 = t6;
      }
    }
    c = fromCoord.coords[7];
    if (c != Integer.MIN_VALUE && c >= 0) {
      result.f7 = f7 + c;
      if (result.f7 > t7) {
        result.f7 = t7;
      }
    }
    c = toCoord.coords[7];
    if (c != Integer.MIN_VALUE && c >= 0 ) {
      result.t7 = f7 + c;
      if (result.t7 > t7) {
        result.t7 = t7;
      }
    }
    c = fromCoord.coords[8];
    if (c != Integer.MIN_VALUE && c >= 0) {
      result.f8 = f8 + c;
      if (result.f8 > t8) {
        result.f8 = t8;
      }
    }
    c = toCoord.coords[8];
    if (c != Integer.MIN_VALUE && c >= 0 ) {
      result.t8 = f8 + c;
      if (result.t8 > t8) {
        result.t8 = t8;
      }
    }
    c = fromCoord.coords[9];
    if (c != Integer.MIN_VALUE && c >= 0) {
      result.f9 = f9 + c;
      if (result.f9 > t9) {
        result.f9 = t9;
      }
    }
    c = toCoord.coords[9];
    if (c != Integer.MIN_VALUE && c >= 0 ) {
      result.t9 = f9 + c;
      if (result.t9 > t9) {
        result.t9 = t9;
      }
    }
    c = fromCoord.coords[10];
    if (c != Integer.MIN_VALUE && c >= 0) {
      result.f10 = f10 + c;
      if (result.f10 > t10) {
        result.f10 = t10;
      }
    }
    c = toCoord.coords[10];
    if (c != Integer.MIN_VALUE && c >= 0 ) {
      result.t10 = f10 + c;
      if (result.t10 > t10) {
        result.t10 = t10;
      }
    }
    c = fromCoord.coords[11];
    if (c != Integer.MIN_VALUE && c >= 0) {
      result.f11 = f11 + c;
      if (result.f11 > t11) {
        result.f11 = t11;
      }
    }
    c = toCoord.coords[11];
    if (c != Integer.MIN_VALUE && c >= 0 ) {
      result.t11 = f11 + c;
      if (result.t11 > t11) {
        result.t11 = t11;
      }
    }
    c = fromCoord.coords[12];
    if (c != Integer.MIN_VALUE && c >= 0) {
      result.f12 = f12 + c;
      if (result.f12 > t12) {
        result.f12 = t12;
      }
    }
    c = toCoord.coords[12];
    if (c != Integer.MIN_VALUE && c >= 0 ) {
      result.t12 = f12 + c;
      if (result.t12 > t12) {
        result.t12 = t12;
      }
    }
    // Only bounds named by a non-negative offset differ from this range; all other bounds keep the
    // values copied or cloned at the start.
    return result;
  }

  /**
   * scope of this range in specified dimension.
   * @param dimensionIndex dimension
   * @return in elements
   */
  @Override
  public int getSize (final int dimensionIndex) {
    // Number of cells on one axis, both ends included: 2..5 gives 4 and 7..7 gives 1. An inverted
    // axis yields zero or a negative count, and an index outside 0..12 throws.
    switch (dimensionIndex) {
      case 0: return t0 - f0 + 1;
      case 1: return t1 - f1 + 1;
      case 2: return t2 - f2 + 1;
      case 3: return t3 - f3 + 1;
      case 4: return t4 - f4 + 1;
      case 5: return t5 - f5 + 1;
      case 6: return t6 - f6 + 1;
      case 7: return t7 - f7 + 1;
      case 8: return t8 - f8 + 1;
      case 9: return t9 - f9 + 1;
      case 10: return t10 - f10 + 1;
      case 11: return t11 - f11 + 1;
      case 12: return t12 - f12 + 1;
      default:
        throw new InvalidIndexException (dimensionIndex, 12);
    }
  }

  /**
   * Is set to a single element.
   * @return True for one element.
   */
  @Override
  public boolean isSingle () {
    // True only when every axis has equal bounds, so the range holds one cell; makeSingleton
    // produces exactly this state. An inverted range is never single, since some axis then has f
    // != t.
    return f0 == t0 &&
           f1 == t1 &&
           f2 == t2 &&
           f3 == t3 &&
           f4 == t4 &&
           f5 == t5 &&
           f6 == t6 &&
           f7 == t7 &&
           f8 == t8 &&
           f9 == t9 &&
           f10 == t10 &&
           f11 == t11 &&
           f12 == t12;
  }

  /**
 *  {@inheritDoc}
 */
@Override
  public AbstractRange unionRange (final XRange o) {
    // Starts from a clone so this range stays unchanged; accomodate is the in-place counterpart.
    final Range13 result = clone ();
    // The argument must be a Range13; other XRange types fail the cast, and null fails at the
    // first field read.
    final Range13 other = (Range13) o;

    // widen each axis to cover both ranges
    if (other.f0 < f0) { result.f0 = other.f0; }
    if (other.t0 > t0) { result.t0 = other.t0; }
      
    if (other.f1 < f1) { result.f1 = other.f1; }
    if (other.t1 > t1) { result.t1 = other.t1; }

    if (other.f2 < f2) { result.f2 = other.f2; }
    if (other.t2 > t2) { result.t2 = other.t2; }
      
    if (other.f3 < f3) { result.f3 = other.f3; }
    if (other.t3 > t3) { result.t3 = other.t3; }

    if (other.f4 < f4) { result.f4 = other.f4; }
    if (other.t4 > t4) { result.t4 = other.t4; }
      
    if (other.f5 < f5) { result.f5 = other.f5; }
    if (other.t5 > t5) { result.t5 = other.t5; }

    if (other.f6 < f6) { result.f6 = other.f6; }
    if (other.t6 > t6) { result.t6 = other.t6; }
      
    if (other.f7 < f7) { result.f7 = other.f7; }
    if (other.t7 > t7) { result.t7 = other.t7; }

    if (other.f8 < f8) { result.f8 = other.f8; }
    if (other.t8 > t8) { result.t8 = other.t8; }
      
    if (other.f9 < f9) { result.f9 = other.f9; }
    if (other.t9 > t9) { result.t9 = other.t9; }

    if (other.f10 < f10) { result.f10 = other.f10; }
    if (other.t10 > t10) { result.t10 = other.t10; }
      
    if (other.f11 < f11) { result.f11 = other.f11; }
    if (other.t11 > t11) { result.t11 = other.t11; }

    if (other.f12 < f12) { result.f12 = other.f12; }
    if (other.t12 > t12) { result.t12 = other.t12; }

    // The result covers both inputs and any gap between them: the union of 0..2 and 5..9 on an
    // axis is 0..9, which includes 3 and 4 from neither range.
    return result;
  }

  /**
 *  {@inheritDoc}
 */
@Override
  public XCoordinate.Mutable getSlice (
      final XCoordinate location,
      final XCoordinate.Mutable byCopy) {

    // create the result
    final CoordinateImpl result;
    // A supplied buffer must be a CoordinateImpl; it is filled and returned instead of allocating,
    // so repeated calls can reuse one coordinate.
    if (byCopy != null) {
      result = (CoordinateImpl) byCopy;
    } else {
      result = new CoordinateImpl (13);
    }

    // The location must be a CoordinateImpl with values for all 13 axes, since each coords entry
    // is read directly.
    final CoordinateImpl loc = (CoordinateImpl) location;

    // A reused buffer of another arity gets setArity(13) before coords is written.
    if (result.getArity () != 13) {
      result.setArity (13);
    }

    // Turns an absolute location into an offset from the lower corner: with f0 = 10, location 15
    // gives 5 and location 10 gives 0. Nothing checks that the location lies in the range, so a
    // point outside gives a negative offset or one at or past the axis size.
    result.coords[0] = loc.coords[0] - f0;
    result.coords[1] = loc.coords[1] - f1;
    result.coords[2] = loc.coords[2] - f2;
    result.coords[3] = loc.coords[3] - f3;
    result.coords[4] = loc.coords[4] - f4;
    result.coords[5] = loc.coords[5] - f5;
    result.coords[6] = loc.coords[6] - f6;
    result.coords[7] = loc.coords[7] - f7;
    result.coords[8] = loc.coords[8] - f8;
    result.coords[9] = loc.coords[9] - f9;
    result.coords[10] = loc.coords[10] - f10;
    result.coords[11] = loc.coords[11] - f11;
    result.coords[12] = loc.coords[12] - f12;

    return result;
  }
  
  /**
 *  {@inheritDoc}
 */
@Override
  public XCoordinate.Mutable getLocation (
      final XCoordinate slice,
      final XCoordinate.Mutable byCopy) {

    // create the result
    final CoordinateImpl result;
    // Same buffer handling as getSlice: a supplied buffer is reused and returned, otherwise a new
    // 13-value CoordinateImpl is made.
    if (byCopy != null) {
      result = (CoordinateImpl) byCopy;
    } else {
      result = new CoordinateImpl (13);
    }

    final CoordinateImpl slc = (CoordinateImpl) slice;

    if (result.getArity () != 13) {
      result.setArity (13);
    }

    // Inverse of getSlice: the lower corner is added back, so f0 = 10 and slice value 5 give 15,
    // and getLocation applied to getSlice of a point returns that point's values.
    result.coords[0] = f0 + slc.coords[0];
    result.coords[1] = f1 + slc.coords[1];
    result.coords[2] = f2 + slc.coords[2];
    result.coords[3] = f3 + slc.coords[3];
    result.coords[4] = f4 + slc.coords[4];
    result.coords[5] = f5 + slc.coords[5];
    result.coords[6] = f6 + slc.coords[6];
    result.coords[7] = f7 + slc.coords[7];
    result.coords[8] = f8 + slc.coords[8];
    result.coords[9] = f9 + slc.coords[9];
    result.coords[10] = f10 + slc.coords[10];
    result.coords[11] = f11 + slc.coords[11];
    result.coords[12] = f12 + slc.coords[12];

    return result;
  }
  
  /**
 *  {@inheritDoc}
 */
@Override
  public void makeSingleton () {
    // Collapses every axis onto its lower bound, so 2..5 becomes 2..2 and the volume becomes 1;
    // the old upper bounds are lost.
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
   }
 
  /**
 *  {@inheritDoc}
 */
@Override
  public void setRange (
      final int index,
      final int min,
      final int max) {
    
    // Sets both bounds of one axis at once with no ordering check. Unlike setMin and getMin, an
    // index outside 0..12 matches no case and the call changes nothing, without error.
    switch (index) {
      case 0:
        f0 = min; t0 = max; break;
      case 1:
        f1 = min; t1 = max; break;
      case 2:
        f2 = min; t2 = max; break;
      case 3:
        f3 = min; t3 = max; break;
      case 4:
        f4 = min; t4 = max; break;
      case 5:
        f5 = min; t5 = max; break;
      case 6:
        f6 = min; t6 = max; break;
      case 7:
        f7 = min; t7 = max; break;
      case 8:
        f8 = min; t8 = max; break;
      case 9:
        f9 = min; t9 = max; break;
      case 10:
        f10 = min; t10 = max; break;
      case 11:
        f11 = min; t11 = max; break;
      case 12:
        f12 = min; t12 = max; break;
 
    }
  }

  /**
   * Check ranges against their values, to be sure, each range is valid.
   * @return True, if each range is valid.
   */
  @Override
  public boolean isLegal () {
    // Each axis must have f <= t: a one-cell axis 4..4 is legal and 5..4 is not. The test stops at
    // the first failing axis.
    return f0 <= t0 && 
           f1 <= t1 &&
           f2 <= t2 &&
           f3 <= t3 &&
           f4 <= t4 &&
           f5 <= t5 &&
           f6 <= t6 &&
           f7 <= t7 &&
           f8 <= t8 &&
           f9 <= t9 &&
           f10 <= t10 &&
           f11 <= t11 &&
           f12 <= t12;
  }

  /**
 *  {@inheritDoc}
 */
@Override
  public boolean isLegal (
      final int dimensionIndex) {

    // Single-axis form of isLegal. The switch returns for every axis 0..12, so the throw after it
    // is reached only for other indexes.
    switch (dimensionIndex) {
       case 0: return f0 <= t0;
       case 1: return f1 <= t1;
       case 2: return f2 <= t2;
       case 3: return f3 <= t3;
       case 4: return f4 <= t4;
       case 5: return f5 <= t5;
       case 6: return f6 <= t6;
       case 7: return f7 <= t7;
       case 8: return f8 <= t8;
       case 9: return f9 <= t9;
       case 10: return f10 <= t10;
       case 11: return f11 <= t11;
       case 12: return f12 <= t12;
    }

    throw new InvalidIndexException (dimensionIndex, 12);
  }

  /**
 *  {@inheritDoc}
 */
@Override
  public boolean isLegalAndPositive () {
    // Adds to isLegal the rule that each lower bound is at least 0; with t >= f >= 0 every upper
    // bound is non-negative too. 0..3 passes and -1..3 fails.
    return    f0 >= 0 && f0 <= t0 &&
              f1 >= 0 && f1 <= t1 &&
              f2 >= 0 && f2 <= t2 &&
              f3 >= 0 && f3 <= t3 &&
              f4 >= 0 && f4 <= t4 &&
              f5 >= 0 && f5 <= t5 &&
              f6 >= 0 && f6 <= t6 &&
              f7 >= 0 && f7 <= t7 &&
              f8 >= 0 && f8 <= t8 &&
              f9 >= 0 && f9 <= t9 &&
              f10 >= 0 && f10 <= t10 &&
              f11 >= 0 && f11 <= t11 &&
              f12 >= 0 && f12 <= t12;
  }

  /**
   * Split this range in two halves along the first axis spanning more than one element.
   * @return Two ranges, a single copy of this range if it has fewer than two elements,
   *         or an empty list if no axis can be split.
   */
  @Override
  public List<? extends XRange> split () {

    // is this range reducable
    if (getVolume () < 2) {
      // Zero and negative volumes, which inverted axes produce, also take this path and come back
      // as a one-element list holding a copy.
      return Collections.singletonList (clone ());
    }

    // Two clones are made first; each gets one bound changed below, so both halves keep this
    // range's extent on every other axis.
    final List<Range13> res = new ArrayList<> ();
    res.add (clone ());
    res.add (clone ());

    int value;

    // Axes are tried from 0 to 12 and only the first one with more than one cell is cut, so a
    // range 0..1 on axis 0 and 0..99 on axis 5 splits on axis 0 into two slabs one cell thick.
    if ((t0 - f0) > 0) {
      // Integer division puts the midpoint in the lower half. For 0..4 the midpoint is 2, giving
      // 0..2 and 3..4. For -3..0 the midpoint rounds down to -2, giving -3..-2 and -1..0.
      value = f0 + (t0 - f0) / 2;
      res.get (0).t0 = value;
      // The halves share no cell and together cover the axis: the first ends at value and the
      // second starts at value + 1.
      res.get (1).f0 = value + 1;
      return res;
    }
    if ((t1 - f1) > 0) {
      value = f1 + (t1 - f1) / 2;
      res.get (0).t1 = value;
      res.get (1).f1 = value + 1;
      return res;
    }
    if ((t2 - f2) > 0) {
      value = f2 + (t2 - f2) / 2;
      res.get (0).t2 = value;
      res.get (1).f2 = value + 1;
      return res;
    }
    if ((t3 - f3) > 0) {
      value = f3 + (t3 - f3) / 2;
      res.get (0).t3 = value;
      res.get (1).f3 = value + 1;
      return res;
    }
    if ((t4 - f4) > 0) {
      value = f4 + (t4 - f4) / 2;
      res.get (0).t4 = value;
      res.get (1).f4 = value + 1;
      return res;
    }
    if ((t5 - f5) > 0) {
      value = f5 + (t5 - f5) / 2;
      res.get (0).t5 = value;
      res.get (1).f5 = value + 1;
      return res;
    }
    if ((t6 - f6) > 0) {
      value = f6 + (t6 - f6) / 2;
      res.get (0).t6 = value;
      res.get (1).f6 = value + 1;
      return res;
    }
    if ((t7 - f7) > 0) {
      value = f7 + (t7 - f7) / 2;
      res.get (0).t7 = value;
      res.get (1).f7 = value + 1;
      return res;
    }
    if ((t8 - f8) > 0) {
      value = f8 + (t8 - f8) / 2;
      res.get (0).t8 = value;
      res.get (1).f8 = value + 1;
      return res;
    }
    if ((t9 - f9) > 0) {
      value = f9 + (t9 - f9) / 2;
      res.get (0).t9 = value;
      res.get (1).f9 = value + 1;
      return res;
    }
    if ((t10 - f10) > 0) {
      value = f10 + (t10 - f10) / 2;
      res.get (0).t10 = value;
      res.get (1).f10 = value + 1;
      return res;
    }
    if ((t11 - f11) > 0) {
      value = f11 + (t11 - f11) / 2;
      res.get (0).t11 = value;
      res.get (1).f11 = value + 1;
      return res;
    }
    if ((t12 - f12) > 0) {
      value = f12 + (t12 - f12) / 2;
      res.get (0).t12 = value;
      res.get (1).f12 = value + 1;
      return res;
    }

    // Reached only when the volume was at least 2 yet no axis has t > f. That needs inverted axes
    // whose negative sizes multiply to 2 or more, such as two axes of size -2.
    return Collections.emptyList ();
  }

  /**
 *  {@inheritDoc}
 */
@Override
  public SubxIterator<XCoordinate> iterator () {
    // Forward walk in the default order, from the lower corner with axis 0 stepping fastest.
    return iterator (null, false);
  }

  /**
 *  {@inheritDoc}
 */
@Override
  public SubxIterator<XCoordinate> iterator (
      final boolean backwards) {

    // With backwards true the walk starts at the upper corner and counts down to the lower corner.
    return iterator (null, backwards);
  }

  /**
 *  {@inheritDoc}
 */
@Override
  public SubxIterator<XCoordinate> iterator (
      final XIndexMap dimensionOrdering) {

    // Forward walk with the axis order taken from dimensionOrdering; null means the default order.
    return iterator (dimensionOrdering, false);
  }

/*
 * A box in a 13-dimensional coordinate space.
 */

    /**
     * {@inheritDoc}
     */
    @Override
    public SubxIterator<XCoordinate> iterator(final XIndexMap map, final boolean dir) {
        // A null or identity map uses the two nested-if iterators at the end. Any other map uses
        // the switch-based iterators, in which the axis returned by map.mapTo(k) is stepped at
        // level k, level 0 fastest and level 12 slowest.
        if (map != null && !map.isIdentity()) {
            // The 13 mapped axes are read once, when the iterator is created. The bounds, however,
            // are read from this range's fields on every step, so changing the range during a walk
            // changes the walk.
            final int mapped0 = map.mapTo(0);
            final int mapped1 = map.mapTo(1);
            final int mapped2 = map.mapTo(2);
            final int mapped3 = map.mapTo(3);
            final int mapped4 = map.mapTo(4);
            final int mapped5 = map.mapTo(5);
            final int mapped6 = map.mapTo(6);
            final int mapped7 = map.mapTo(7);
            final int mapped8 = map.mapTo(8);
            final int mapped9 = map.mapTo(9);
            final int mapped10 = map.mapTo(10);
            final int mapped11 = map.mapTo(11);
            final int mapped12 = map.mapTo(12);

            // dir true selects the backward walk, from the upper corner down to the lower corner.
            if (dir) {
                return (
                    new SubxIterator<XCoordinate>()
                    {
                        // The single mutable coordinate handed out by every next call; null until
                        // the first call. A caller that keeps a returned coordinate sees it change
                        // at the next step, so it has to copy the values to keep them.
                        CoordinateImpl value = null;

                        @Override
                        public boolean hasNext() {
                            // Before the first next, there is a cell to return exactly when the
                            // volume is positive.
                            if (value == null) {
                                if (getVolume() > 0)
                                    return true;
                                return false;
                            }
                            // After that, cells remain while some axis is still above its lower
                            // bound; once every axis sits at f, the lower corner, the walk is
                            // over.
                            return (value.coords[0] > f0 || value.coords[1] > f1 || value.coords[2] > f2 || value.coords[3] > f3 || value.coords[4] > f4 || value.coords[5] > f5 || value.coords[6] > f6 || value.coords[7] > f7 || value.coords[8] > f8 || value.coords[9] > f9 || value.coords[10] > f10 || value.coords[11] > f11 || value.coords[12] > f12);
                        }

                        @Override
                        public XCoordinate next() {
                            // The first call sets up the coordinate at the upper corner instead of
                            // stepping.
                            if (value == null) {
                                if (getVolume() > 0) {
                                    // The coordinate comes from XCoordinate.cFactory and is cast
                                    // to CoordinateImpl, so that factory has to produce
                                    // CoordinateImpl objects for this walk to run.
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
                                    value.coords[9] = t9;
                                    value.coords[10] = t10;
                                    value.coords[11] = t11;
                                    value.coords[12] = t12;
                                    return value;
                                } else {
                                    // An empty or inverted range with volume 0 or less throws at
                                    // once rather than returning a coordinate.
                                    throw new NoSuchElementException("Empty range");
                                }
                            }
                            // Each switch is one level of a counter. If the level's axis is at its
                            // lower bound it resets to its upper bound and the break passes
                            // control to the next level, a borrow; otherwise that axis drops by
                            // one and the coordinate is returned.
                            switch (mapped0) {
                                case 0:
                                    if (value.coords[0] == f0) {
                                        value.coords[0] = t0;
                                        break;
                                    }
                                    // Trace with axes 0 and 1 both 0..1, all other axes single
                                    // cells, mapped0 = 1 and mapped1 = 0, written as (axis 0, axis
                                    // 1): the walk visits (1,1), (1,0), (0,1), (0,0), so axis 1
                                    // changes fastest as the map asked.
                                    value.coords[0]--;
                                    return value;
                                case 1:
                                    if (value.coords[1] == f1) {
                                        value.coords[1] = t1;
                                        break;
                                    }
                                    value.coords[1]--;
                                    return value;
                                case 2:
                                    if (value.coords[2] == f2) {
                                        value.coords[2] = t2;
                                        break;
                                    }
                                    value.coords[2]--;
                                    return value;
                                case 3:
                                    if (value.coords[3] == f3) {
                                        value.coords[3] = t3;
                                        break;
                                    }
                                    value.coords[3]--;
                                    return value;
                                case 4:
                                    if (value.coords[4] == f4) {
                                        value.coords[4] = t4;
                                        break;
                                    }
                                    value.coords[4]--;
                                    return value;
                                case 5:
                                    if (value.coords[5] == f5) {
                                        value.coords[5] = t5;
                                        break;
                                    }
                                    value.coords[5]--;
                                    return value;
                                case 6:
                                    if (value.coords[6] == f6) {
                                        value.coords[6] = t6;
                                        break;
                                    }
                                    value.coords[6]--;
                                    return value;
                                case 7:
                                    if (value.coords[7] == f7) {
                                        value.coords[7] = t7;
                                        break;
                                    }
                                    value.coords[7]--;
                                    return value;
                                case 8:
                                    if (value.coords[8] == f8) {
                                        value.coords[8] = t8;
                                        break;
                                    }
                                    value.coords[8]--;
                                    return value;
                                case 9:
                                    if (value.coords[9] == f9) {
                                        value.coords[9] = t9;
                                        break;
                                    }
                                    value.coords[9]--;
                                    return value;
                                case 10:
                                    if (value.coords[10] == f10) {
                                        value.coords[10] = t10;
                                        break;
                                    }
                                    value.coords[10]--;
                                    return value;
                                case 11:
                                    if (value.coords[11] == f11) {
                                        value.coords[11] = t11;
                                        break;
                                    }
                                    value.coords[11]--;
                                    return value;
                                case 12:
                                    if (value.coords[12] == f12) {
                                        value.coords[12] = t12;
                                        break;
                                    }
                                    value.coords[12]--;
                                    return value;
                            }
                            // A level's switch runs only after every faster level has wrapped. A
                            // mapped value outside 0..12 matches no case, so that level is passed
                            // over without stepping any axis.
                            switch (mapped1) {
                                case 0:
                                    if (value.coords[0] == f0) {
                                        value.coords[0] = t0;
                                        break;
                                    }
                                    value.coords[0]--;
                                    return value;
                                case 1:
                                    if (value.coords[1] == f1) {
                                        value.coords[1] = t1;
                                        break;
                                    }
                                    value.coords[1]--;
                                    return value;
                                case 2:
                                    if (value.coords[2] == f2) {
                                        value.coords[2] = t2;
                                        break;
                                    }
                                    value.coords[2]--;
                                    return value;
                                case 3:
                                    if (value.coords[3] == f3) {
                                        value.coords[3] = t3;
                                        break;
                                    }
                                    value.coords[3]--;
                                    return value;
                                case 4:
                                    if (value.coords[4] == f4) {
                                        value.coords[4] = t4;
                                        break;
                                    }
                                    value.coords[4]--;
                                    return value;
                                case 5:
                                    if (value.coords[5] == f5) {
                                        value.coords[5] = t5;
                                        break;
                                    }
                                    value.coords[5]--;
                                    return value;
                                case 6:
                                    if (value.coords[6] == f6) {
                                        value.coords[6] = t6;
                                        break;
                                    }
                                    value.coords[6]--;
                                    return value;
                                case 7:
                                    if (value.coords[7] == f7) {
                                        value.coords[7] = t7;
                                        break;
                                    }
                                    value.coords[7]--;
                                    return value;
                                case 8:
                                    if (value.coords[8] == f8) {
                                        value.coords[8] = t8;
                                        break;
                                    }
                                    value.coords[8]--;
                                    return value;
                                case 9:
                                    if (value.coords[9] == f9) {
                                        value.coords[9] = t9;
                                        break;
                                    }
                                    value.coords[9]--;
                                    return value;
                                case 10:
                                    if (value.coords[10] == f10) {
                                        value.coords[10] = t10;
                                        break;
                                    }
                                    value.coords[10]--;
                                    return value;
                                case 11:
                                    if (value.coords[11] == f11) {
                                        value.coords[11] = t11;
                                        break;
                                    }
                                    value.coords[11]--;
                                    return value;
                                case 12:
                                    if (value.coords[12] == f12) {
                                        value.coords[12] = t12;
                                        break;
                                    }
                                    value.coords[12]--;
                                    return value;
                            }
                            switch (mapped2) {
                                case 0:
                                    if (value.coords[0] == f0) {
                                        value.coords[0] = t0;
                                        break;
                                    }
                                    value.coords[0]--;
                                    return value;
                                case 1:
                                    if (value.coords[1] == f1) {
                                        value.coords[1] = t1;
                                        break;
                                    }
                                    value.coords[1]--;
                                    return value;
                                case 2:
                                    if (value.coords[2] == f2) {
                                        value.coords[2] = t2;
                                        break;
                                    }
                                    value.coords[2]--;
                                    return value;
                                case 3:
                                    if (value.coords[3] == f3) {
                                        value.coords[3] = t3;
                                        break;
                                    }
                                    value.coords[3]--;
                                    return value;
                                case 4:
                                    if (value.coords[4] == f4) {
                                        value.coords[4] = t4;
                                        break;
                                    }
                                    value.coords[4]--;
                                    return value;
                                case 5:
                                    if (value.coords[5] == f5) {
                                        value.coords[5] = t5;
                                        break;
                                    }
                                    value.coords[5]--;
                                    return value;
                                case 6:
                                    if (value.coords[6] == f6) {
                                        value.coords[6] = t6;
                                        break;
                                    }
                                    value.coords[6]--;
                                    return value;
                                case 7:
                                    if (value.coords[7] == f7) {
                                        value.coords[7] = t7;
                                        break;
                                    }
                                    value.coords[7]--;
                                    return value;
                                case 8:
                                    if (value.coords[8] == f8) {
                                        value.coords[8] = t8;
                                        break;
                                    }
                                    value.coords[8]--;
                                    return value;
                                case 9:
                                    if (value.coords[9] == f9) {
                                        value.coords[9] = t9;
                                        break;
                                    }
                                    value.coords[9]--;
                                    return value;
                                case 10:
                                    if (value.coords[10] == f10) {
                                        value.coords[10] = t10;
                                        break;
                                    }
                                    value.coords[10]--;
                                    return value;
                                case 11:
                                    if (value.coords[11] == f11) {
                                        value.coords[11] = t11;
                                        break;
                                    }
                                    value.coords[11]--;
                                    return value;
                                case 12:
                                    if (value.coords[12] == f12) {
                                        value.coords[12] = t12;
                                        break;
                                    }
                                    value.coords[12]--;
                                    return value;
                            }
                            switch (mapped3) {
                                case 0:
                                    if (value.coords[0] == f0) {
                                        value.coords[0] = t0;
                                        break;
                                    }
                                    value.coords[0]--;
                                    return value;
                                case 1:
                                    if (value.coords[1] == f1) {
                                        value.coords[1] = t1;
                                        break;
                                    }
                                    value.coords[1]--;
                                    return value;
                                case 2:
                                    if (value.coords[2] == f2) {
                                        value.coords[2] = t2;
                                        break;
                                    }
                                    value.coords[2]--;
                                    return value;
                                case 3:
                                    if (value.coords[3] == f3) {
                                        value.coords[3] = t3;
                                        break;
                                    }
                                    value.coords[3]--;
                                    return value;
                                case 4:
                                    if (value.coords[4] == f4) {
                                        value.coords[4] = t4;
                                        break;
                                    }
                                    value.coords[4]--;
                                    return value;
                                case 5:
                                    if (value.coords[5] == f5) {
                                        value.coords[5] = t5;
                                        break;
                                    }
                                    value.coords[5]--;
                                    return value;
                                case 6:
                                    if (value.coords[6] == f6) {
                                        value.coords[6] = t6;
                                        break;
                                    }
                                    value.coords[6]--;
                                    return value;
                                case 7:
                                    if (value.coords[7] == f7) {
                                        value.coords[7] = t7;
                                        break;
                                    }
                                    value.coords[7]--;
                                    return value;
                                case 8:
                                    if (value.coords[8] == f8) {
                                        value.coords[8] = t8;
                                        break;
                                    }
                                    value.coords[8]--;
                                    return value;
                                case 9:
                                    if (value.coords[9] == f9) {
                                        value.coords[9] = t9;
                                        break;
                                    }
                                    value.coords[9]--;
                                    return value;
                                case 10:
                                    if (value.coords[10] == f10) {
                                        value.coords[10] = t10;
                                        break;
                                    }
                                    value.coords[10]--;
                                    return value;
                                case 11:
                                    if (value.coords[11] == f11) {
                                        value.coords[11] = t11;
                                        break;
                                    }
                                    value.coords[11]--;
                                    return value;
                                case 12:
                                    if (value.coords[12] == f12) {
                                        value.coords[12] = t12;
                                        break;
                                    }
                                    value.coords[12]--;
                                    return value;
                            }
                            switch (mapped4) {
                                case 0:
                                    if (value.coords[0] == f0) {
                                        value.coords[0] = t0;
                                        break;
                                    }
                                    value.coords[0]--;
                                    return value;
                                case 1:
                                    if (value.coords[1] == f1) {
                                        value.coords[1] = t1;
                                        break;
                                    }
                                    value.coords[1]--;
                                    return value;
                                case 2:
                                    if (value.coords[2] == f2) {
                                        value.coords[2] = t2;
                                        break;
                                    }
                                    value.coords[2]--;
                                    return value;
                                case 3:
                                    if (value.coords[3] == f3) {
                                        value.coords[3] = t3;
                                        break;
                                    }
                                    value.coords[3]--;
                                    return value;
                                case 4:
                                    if (value.coords[4] == f4) {
                                        value.coords[4] = t4;
                                        break;
                                    }
                                    value.coords[4]--;
                                    return value;
                                case 5:
                                    if (value.coords[5] == f5) {
                                        value.coords[5] = t5;
                                        break;
                                    }
                                    value.coords[5]--;
                                    return value;
                                case 6:
                                    if (value.coords[6] == f6) {
                                        value.coords[6] = t6;
                                        break;
                                    }
                                    value.coords[6]--;
                                    return value;
                                case 7:
                                    if (value.coords[7] == f7) {
                                        value.coords[7] = t7;
                                        break;
                                    }
                                    value.coords[7]--;
                                    return value;
                                case 8:
                                    if (value.coords[8] == f8) {
                                        value.coords[8] = t8;
                                        break;
                                    }
                                    value.coords[8]--;
                                    return value;
                                case 9:
                                    if (value.coords[9] == f9) {
                                        value.coords[9] = t9;
                                        break;
                                    }
                                    value.coords[9]--;
                                    return value;
                                case 10:
                                    if (value.coords[10] == f10) {
                                        value.coords[10] = t10;
                                        break;
                                    }
                                    value.coords[10]--;
                                    return value;
                                case 11:
                                    if (value.coords[11] == f11) {
                                        value.coords[11] = t11;
                                        break;
                                    }
                                    value.coords[11]--;
                                    return value;
                                case 12:
                                    if (value.coords[12] == f12) {
                                        value.coords[12] = t12;
                                        break;
                                    }
                                    value.coords[12]--;
                                    return value;
                            }
                            switch (mapped5) {
                                case 0:
                                    if (value.coords[0] == f0) {
                                        value.coords[0] = t0;
                                        break;
                                    }
                                    value.coords[0]--;
                                    return value;
                                case 1:
                                    if (value.coords[1] == f1) {
                                        value.coords[1] = t1;
                                        break;
                                    }
                                    value.coords[1]--;
                                    return value;
                                case 2:
                                    if (value.coords[2] == f2) {
                                        value.coords[2] = t2;
                                        break;
                                    }
                                    value.coords[2]--;
                                    return value;
                                case 3:
                                    if (value.coords[3] == f3) {
                                        value.coords[3] = t3;
                                        break;
                                    }
                                    value.coords[3]--;
                                    return value;
                                case 4:
                                    if (value.coords[4] == f4) {
                                        value.coords[4] = t4;
                                        break;
                                    }
                                    value.coords[4]--;
                                    return value;
                                case 5:
                                    if (value.coords[5] == f5) {
                                        value.coords[5] = t5;
                                        break;
                                    }
                                    value.coords[5]--;
                                    return value;
                                case 6:
                                    if (value.coords[6] == f6) {
                                        value.coords[6] = t6;
                                        break;
                                    }
                                    value.coords[6]--;
                                    return value;
                                case 7:
                                    if (value.coords[7] == f7) {
                                        value.coords[7] = t7;
                                        break;
                                    }
                                    value.coords[7]--;
                                    return value;
                                case 8:
                                    if (value.coords[8] == f8) {
                                        value.coords[8] = t8;
                                        break;
                                    }
                                    value.coords[8]--;
                                    return value;
                                case 9:
                                    if (value.coords[9] == f9) {
                                        value.coords[9] = t9;
                                        break;
                                    }
                                    value.coords[9]--;
                                    return value;
                                case 10:
                                    if (value.coords[10] == f10) {
                                        value.coords[10] = t10;
                                        break;
                                    }
                                    value.coords[10]--;
                                    return value;
                                case 11:
                                    if (value.coords[11] == f11) {
                                        value.coords[11] = t11;
                                        break;
                                    }
                                    value.coords[11]--;
                                    return value;
                                case 12:
                                    if (value.coords[12] == f12) {
                                        value.coords[12] = t12;
                                        break;
                                    }
                                    value.coords[12]--;
                                    return value;
                            }
                            switch (mapped6) {
                                case 0:
                                    if (value.coords[0] == f0) {
                                        value.coords[0] = t0;
                                        break;
                                    }
                                    value.coords[0]--;
                                    return value;
                                case 1:
                                    if (value.coords[1] == f1) {
                                        value.coords[1] = t1;
                                        break;
                                    }
                                    value.coords[1]--;
                                    return value;
                                case 2:
                                    if (value.coords[2] == f2) {
                                        value.coords[2] = t2;
                                        break;
                                    }
                                    value.coords[2]--;
                                    return value;
                                case 3:
                                    if (value.coords[3] == f3) {
                                        value.coords[3] = t3;
                                        break;
                                    }
                                    value.coords[3]--;
                                    return value;
                                case 4:
                                    if (value.coords[4] == f4) {
                                        value.coords[4] = t4;
                                        break;
                                    }
                                    value.coords[4]--;
                                    return value;
                                case 5:
                                    if (value.coords[5] == f5) {
                                        value.coords[5] = t5;
                                        break;
                                    }
                                    value.coords[5]--;
                                    return value;
                                case 6:
                                    if (value.coords[6] == f6) {
                                        value.coords[6] = t6;
                                        break;
                                    }
                                    value.coords[6]--;
                                    return value;
                                case 7:
                                    if (value.coords[7] == f7) {
                                        value.coords[7] = t7;
                                        break;
                                    }
                                    value.coords[7]--;
                                    return value;
                                case 8:
                                    if (value.coords[8] == f8) {
                                        value.coords[8] = t8;
                                        break;
                                    }
                                    value.coords[8]--;
                                    return value;
                                case 9:
                                    if (value.coords[9] == f9) {
                                        value.coords[9] = t9;
                                        break;
                                    }
                                    value.coords[9]--;
                                    return value;
                                case 10:
                                    if (value.coords[10] == f10) {
                                        value.coords[10] = t10;
                                        break;
                                    }
                                    value.coords[10]--;
                                    return value;
                                case 11:
                                    if (value.coords[11] == f11) {
                                        value.coords[11] = t11;
                                        break;
                                    }
                                    value.coords[11]--;
                                    return value;
                                case 12:
                                    if (value.coords[12] == f12) {
                                        value.coords[12] = t12;
                                        break;
                                    }
                                    value.coords[12]--;
                                    return value;
                            }
                            switch (mapped7) {
                                case 0:
                                    if (value.coords[0] == f0) {
                                        value.coords[0] = t0;
                                        break;
                                    }
                                    value.coords[0]--;
                                    return value;
                                case 1:
                                    if (value.coords[1] == f1) {
                                        value.coords[1] = t1;
                                        break;
                                    }
                                    value.coords[1]--;
                                    return value;
                                case 2:
                                    if (value.coords[2] == f2) {
                                        value.coords[2] = t2;
                                        break;
                                    }
                                    value.coords[2]--;
                                    return value;
                                case 3:
                                    if (value.coords[3] == f3) {
                                        value.coords[3] = t3;
                                        break;
                                    }
                                    value.coords[3]--;
                                    return value;
                                case 4:
                                    if (value.coords[4] == f4) {
                                        value.coords[4] = t4;
                                        break;
                                    }
                                    value.coords[4]--;
                                    return value;
                                case 5:
                                    if (value.coords[5] == f5) {
                                        value.coords[5] = t5;
                                        break;
                                    }
                                    value.coords[5]--;
                                    return value;
                                case 6:
                                    if (value.coords[6] == f6) {
                                        value.coords[6] = t6;
                                        break;
                                    }
                                    value.coords[6]--;
                                    return value;
                                case 7:
                                    if (value.coords[7] == f7) {
                                        value.coords[7] = t7;
                                        break;
                                    }
                                    value.coords[7]--;
                                    return value;
                                case 8:
                                    if (value.coords[8] == f8) {
                                        value.coords[8] = t8;
                                        break;
                                    }
                                    value.coords[8]--;
                                    return value;
                                case 9:
                                    if (value.coords[9] == f9) {
                                        value.coords[9] = t9;
                                        break;
                                    }
                                    value.coords[9]--;
                                    return value;
                                case 10:
                                    if (value.coords[10] == f10) {
                                        value.coords[10] = t10;
                                        break;
                                    }
                                    value.coords[10]--;
                                    return value;
                                case 11:
                                    if (value.coords[11] == f11) {
                                        value.coords[11] = t11;
                                        break;
                                    }
                                    value.coords[11]--;
                                    return value;
                                case 12:
                                    if (value.coords[12] == f12) {
                                        value.coords[12] = t12;
                                        break;
                                    }
                                    value.coords[12]--;
                                    return value;
                            }
                            switch (mapped8) {
                                case 0:
                                    if (value.coords[0] == f0) {
                                        value.coords[0] = t0;
                                        break;
                                    }
                                    value.coords[0]--;
                                    return value;
                                case 1:
                                    if (value.coords[1] == f1) {
                                        value.coords[1] = t1;
                                        break;
                                    }
                                    value.coords[1]--;
                                    return value;
                                case 2:
                                    if (value.coords[2] == f2) {
                                        value.coords[2] = t2;
                                        break;
                                    }
                                    value.coords[2]--;
                                    return value;
                                case 3:
                                    if (value.coords[3] == f3) {
                                        value.coords[3] = t3;
                                        break;
                                    }
                                    value.coords[3]--;
                                    return value;
                                case 4:
                                    if (value.coords[4] == f4) {
                                        value.coords[4] = t4;
                                        break;
                                    }
                                    value.coords[4]--;
                                    return value;
                                case 5:
                                    if (value.coords[5] == f5) {
                                        value.coords[5] = t5;
                                        break;
                                    }
                                    value.coords[5]--;
                                    return value;
                                case 6:
                                    if (value.coords[6] == f6) {
                                        value.coords[6] = t6;
                                        break;
                                    }
                                    value.coords[6]--;
                                    return value;
                                case 7:
                                    if (value.coords[7] == f7) {
                                        value.coords[7] = t7;
                                        break;
                                    }
                                    value.coords[7]--;
                                    return value;
                                case 8:
                                    if (value.coords[8] == f8) {
                                        value.coords[8] = t8;
                                        break;
                                    }
                                    value.coords[8]--;
                                    return value;
                                case 9:
                                    if (value.coords[9] == f9) {
                                        value.coords[9] = t9;
                                        break;
                                    }
                                    value.coords[9]--;
                                    return value;
                                case 10:
                                    if (value.coords[10] == f10) {
                                        value.coords[10] = t10;
                                        break;
                                    }
                                    value.coords[10]--;
                                    return value;
                                case 11:
                                    if (value.coords[11] == f11) {
                                        value.coords[11] = t11;
                                        break;
                                    }
                                    value.coords[11]--;
                                    return value;
                                case 12:
                                    if (value.coords[12] == f12) {
                                        value.coords[12] = t12;
                                        break;
                                    }
                                    value.coords[12]--;
                                    return value;
                            }
                            switch (mapped9) {
                                case 0:
                                    if (value.coords[0] == f0) {
                                        value.coords[0] = t0;
                                        break;
                                    }
                                    value.coords[0]--;
                                    return value;
                                case 1:
                                    if (value.coords[1] == f1) {
                                        value.coords[1] = t1;
                                        break;
                                    }
                                    value.coords[1]--;
                                    return value;
                                case 2:
                                    if (value.coords[2] == f2) {
                                        value.coords[2] = t2;
                                        break;
                                    }
                                    value.coords[2]--;
                                    return value;
                                case 3:
                                    if (value.coords[3] == f3) {
                                        value.coords[3] = t3;
                                        break;
                                    }
                                    value.coords[3]--;
                                    return value;
                                case 4:
                                    if (value.coords[4] == f4) {
                                        value.coords[4] = t4;
                                        break;
                                    }
                                    value.coords[4]--;
                                    return value;
                                case 5:
                                    if (value.coords[5] == f5) {
                                        value.coords[5] = t5;
                                        break;
                                    }
                                    value.coords[5]--;
                                    return value;
                                case 6:
                                    if (value.coords[6] == f6) {
                                        value.coords[6] = t6;
                                        break;
                                    }
                                    value.coords[6]--;
                                    return value;
                                case 7:
                                    if (value.coords[7] == f7) {
                                        value.coords[7] = t7;
                                        break;
                                    }
                                    value.coords[7]--;
                                    return value;
                                case 8:
                                    if (value.coords[8] == f8) {
                                        value.coords[8] = t8;
                                        break;
                                    }
                                    value.coords[8]--;
                                    return value;
                                case 9:
                                    if (value.coords[9] == f9) {
                                        value.coords[9] = t9;
                                        break;
                                    }
                                    value.coords[9]--;
                                    return value;
                                case 10:
                                    if (value.coords[10] == f10) {
                                        value.coords[10] = t10;
                                        break;
                                    }
                                    value.coords[10]--;
                                    return value;
                                case 11:
                                    if (value.coords[11] == f11) {
                                        value.coords[11] = t11;
                                        break;
                                    }
                                    value.coords[11]--;
                                    return value;
                                case 12:
                                    if (value.coords[12] == f12) {
                                        value.coords[12] = t12;
                                        break;
                                    }
                                    value.coords[12]--;
                                    return value;
                            }
                            switch (mapped10) {
                                case 0:
                                    if (value.coords[0] == f0) {
                                        value.coords[0] = t0;
                                        break;
                                    }
                                    value.coords[0]--;
                                    return value;
                                case 1:
                                    if (value.coords[1] == f1) {
                                        value.coords[1] = t1;
                                        break;
                                    }
                                    value.coords[1]--;
                                    return value;
                                case 2:
                                    if (value.coords[2] == f2) {
                                        value.coords[2] = t2;
                                        break;
                                    }
                                    value.coords[2]--;
                                    return value;
                                case 3:
                                    if (value.coords[3] == f3) {
                                        value.coords[3] = t3;
                                        break;
                                    }
                                    value.coords[3]--;
                                    return value;
                                case 4:
                                    if (value.coords[4] == f4) {
                                        value.coords[4] = t4;
                                        break;
                                    }
                                    value.coords[4]--;
                                    return value;
                                case 5:
                                    if (value.coords[5] == f5) {
                                        value.coords[5] = t5;
                                        break;
                                    }
                                    value.coords[5]--;
                                    return value;
                                case 6:
                                    if (value.coords[6] == f6) {
                                        value.coords[6] = t6;
                                        break;
                                    }
                                    value.coords[6]--;
                                    return value;
                                case 7:
                                    if (value.coords[7] == f7) {
                                        value.coords[7] = t7;
                                        break;
                                    }
                                    value.coords[7]--;
                                    return value;
                                case 8:
                                    if (value.coords[8] == f8) {
                                        value.coords[8] = t8;
                                        break;
                                    }
                                    value.coords[8]--;
                                    return value;
                                case 9:
                                    if (value.coords[9] == f9) {
                                        value.coords[9] = t9;
                                        break;
                                    }
                                    value.coords[9]--;
                                    return value;
                                case 10:
                                    if (value.coords[10] == f10) {
                                        value.coords[10] = t10;
                                        break;
                                    }
                                    value.coords[10]--;
                                    return value;
                                case 11:
                                    if (value.coords[11] == f11) {
                                        value.coords[11] = t11;
                                        break;
                                    }
                                    value.coords[11]--;
                                    return value;
                                case 12:
                                    if (value.coords[12] == f12) {
                                        value.coords[12] = t12;
                                        break;
                                    }
                                    value.coords[12]--;
                                    return value;
                            }
                            switch (mapped11) {
                                case 0:
                                    if (value.coords[0] == f0) {
                                        value.coords[0] = t0;
                                        break;
                                    }
                                    value.coords[0]--;
                                    return value;
                                case 1:
                                    if (value.coords[1] == f1) {
                                        value.coords[1] = t1;
                                        break;
                                    }
                                    value.coords[1]--;
                                    return value;
                                case 2:
                                    if (value.coords[2] == f2) {
                                        value.coords[2] = t2;
                                        break;
                                    }
                                    value.coords[2]--;
                                    return value;
                                case 3:
                                    if (value.coords[3] == f3) {
                                        value.coords[3] = t3;
                                        break;
                                    }
                                    value.coords[3]--;
                                    return value;
                                case 4:
                                    if (value.coords[4] == f4) {
                                        value.coords[4] = t4;
                                        break;
                                    }
                                    value.coords[4]--;
                                    return value;
                                case 5:
                                    if (value.coords[5] == f5) {
                                        value.coords[5] = t5;
                                        break;
                                    }
                                    value.coords[5]--;
                                    return value;
                                case 6:
                                    if (value.coords[6] == f6) {
                                        value.coords[6] = t6;
                                        break;
                                    }
                                    value.coords[6]--;
                                    return value;
                                case 7:
                                    if (value.coords[7] == f7) {
                                        value.coords[7] = t7;
                                        break;
                                    }
                                    value.coords[7]--;
                                    return value;
                                case 8:
                                    if (value.coords[8] == f8) {
                                        value.coords[8] = t8;
                                        break;
                                    }
                                    value.coords[8]--;
                                    return value;
                                case 9:
                                    if (value.coords[9] == f9) {
                                        value.coords[9] = t9;
                                        break;
                                    }
                                    value.coords[9]--;
                                    return value;
                                case 10:
                                    if (value.coords[10] == f10) {
                                        value.coords[10] = t10;
                                        break;
                                    }
                                    value.coords[10]--;
                                    return value;
                                case 11:
                                    if (value.coords[11] == f11) {
                                        value.coords[11] = t11;
                                        break;
                                    }
                                    value.coords[11]--;
                                    return value;
                                case 12:
                                    if (value.coords[12] == f12) {
                                        value.coords[12] = t12;
                                        break;
                                    }
                                    value.coords[12]--;
                                    return value;
                            }
                            switch (mapped12) {
                                case 0:
                                    if (value.coords[0] == f0) {
                                        value.coords[0] = t0;
                                        break;
                                    }
                                    value.coords[0]--;
                                    return value;
                                case 1:
                                    if (value.coords[1] == f1) {
                                        value.coords[1] = t1;
                                        break;
                                    }
                                    value.coords[1]--;
                                    return value;
                                case 2:
                                    if (value.coords[2] == f2) {
                                        value.coords[2] = t2;
                                        break;
                                    }
                                    value.coords[2]--;
                                    return value;
                                case 3:
                                    if (value.coords[3] == f3) {
                                        value.coords[3] = t3;
                                        break;
                                    }
                                    value.coords[3]--;
                                    return value;
                                case 4:
                                    if (value.coords[4] == f4) {
                                        value.coords[4] = t4;
                                        break;
                                    }
                                    value.coords[4]--;
                                    return value;
                                case 5:
                                    if (value.coords[5] == f5) {
                                        value.coords[5] = t5;
                                        break;
                                    }
                                    value.coords[5]--;
                                    return value;
                                case 6:
                                    if (value.coords[6] == f6) {
                                        value.coords[6] = t6;
                                        break;
                                    }
                                    value.coords[6]--;
                                    return value;
                                case 7:
                                    if (value.coords[7] == f7) {
                                        value.coords[7] = t7;
                                        break;
                                    }
                                    value.coords[7]--;
                                    return value;
                                case 8:
                                    if (value.coords[8] == f8) {
                                        value.coords[8] = t8;
                                        break;
                                    }
                                    value.coords[8]--;
                                    return value;
                                case 9:
                                    if (value.coords[9] == f9) {
                                        value.coords[9] = t9;
                                        break;
                                    }
                                    value.coords[9]--;
                                    return value;
                                case 10:
                                    if (value.coords[10] == f10) {
                                        value.coords[10] = t10;
                                        break;
                                    }
                                    value.coords[10]--;
                                    return value;
                                case 11:
                                    if (value.coords[11] == f11) {
                                        value.coords[11] = t11;
                                        break;
                                    }
                                    value.coords[11]--;
                                    return value;
                                case 12:
                                    if (value.coords[12] == f12) {
                                        value.coords[12] = t12;
                                        break;
                                    }
                                    value.coords[12]--;
                                    return value;
                            }
                            // Reached when every level has wrapped, meaning next was called at the
                            // lower corner; by then each mapped axis has been reset to its upper
                            // bound.
                            throw new NoSuchElementException("Iterator at end of Range");
                        }

                        @Override
                        public void remove() {
                            throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
                        }

                        // Returns this same object rather than a fresh walk, so asking it for an
                        // iterator again continues from the current position instead of
                        // restarting.
                        @Override
                        public Iterator<XCoordinate> iterator() {
                            return (this);
                        }
                    }
                );
            }
            // Forward walk with a custom axis order: starts at the lower corner and counts each
            // level up to its upper bound, wrapping back to the lower bound and carrying into the
            // next level.
            return (new SubxIterator<XCoordinate>()
            {
                CoordinateImpl value = null;

                @Override
                public boolean hasNext() {
                    if (value == null) {
                        if (getVolume() > 0)
                            return true;
                        return false;
                    }
                    // Cells remain while some axis is below its upper bound; at the upper corner
                    // the walk is over.
                    return (value.coords[0] < t0 || value.coords[1] < t1 || value.coords[2] < t2 || value.coords[3] < t3 || value.coords[4] < t4 || value.coords[5] < t5 || value.coords[6] < t6 || value.coords[7] < t7 || value.coords[8] < t8 || value.coords[9] < t9 || value.coords[10] < t10 || value.coords[11] < t11 || value.coords[12] < t12);
                }

                @Override
                public XCoordinate next() {
                    // As in the backward walk, the first call only sets up the coordinate, here at
                    // the lower corner.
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
                            value.coords[9] = f9;
                            value.coords[10] = f10;
                            value.coords[11] = f11;
                            value.coords[12] = f12;
                            return value;
                        } else {
                            throw new NoSuchElementException("Empty range");
                        }
                    }
                    // Forward counterpart of the backward switches: at t the level's axis wraps to
                    // f and control carries to the next level; otherwise it rises by one and is
                    // returned. With axis 0 at 0..2 as the fastest level, successive calls give 0,
                    // 1, 2, then 0 again with the next level advanced.
                    switch (mapped0) {
                        case 0:
                            if (value.coords[0] == t0) {
                                value.coords[0] = f0;
                                break;
                            }
                            value.coords[0]++;
                            return value;
                        case 1:
                            if (value.coords[1] == t1) {
                                value.coords[1] = f1;
                                break;
                            }
                            value.coords[1]++;
                            return value;
                        case 2:
                            if (value.coords[2] == t2) {
                                value.coords[2] = f2;
                                break;
                            }
                            value.coords[2]++;
                            return value;
                        case 3:
                            if (value.coords[3] == t3) {
                                value.coords[3] = f3;
                                break;
                            }
                            value.coords[3]++;
                            return value;
                        case 4:
                            if (value.coords[4] == t4) {
                                value.coords[4] = f4;
                                break;
                            }
                            value.coords[4]++;
                            return value;
                        case 5:
                            if (value.coords[5] == t5) {
                                value.coords[5] = f5;
                                break;
                            }
                            value.coords[5]++;
                            return value;
                        case 6:
                            if (value.coords[6] == t6) {
                                value.coords[6] = f6;
                                break;
                            }
                            value.coords[6]++;
                            return value;
                        case 7:
                            if (value.coords[7] == t7) {
                                value.coords[7] = f7;
                                break;
                            }
                            value.coords[7]++;
                            return value;
                        case 8:
                            if (value.coords[8] == t8) {
                                value.coords[8] = f8;
                                break;
                            }
                            value.coords[8]++;
                            return value;
                        case 9:
                            if (value.coords[9] == t9) {
                                value.coords[9] = f9;
                                break;
                            }
                            value.coords[9]++;
                            return value;
                        case 10:
                            if (value.coords[10] == t10) {
                                value.coords[10] = f10;
                                break;
                            }
                            value.coords[10]++;
                            return value;
                        case 11:
                            if (value.coords[11] == t11) {
                                value.coords[11] = f11;
                                break;
                            }
                            value.coords[11]++;
                            return value;
                        case 12:
                            if (value.coords[12] == t12) {
                                value.coords[12] = f12;
                                break;
                            }
                            value.coords[12]++;
                            return value;
                    }
                    switch (mapped1) {
                        case 0:
                            if (value.coords[0] == t0) {
                                value.coords[0] = f0;
                                break;
                            }
                            value.coords[0]++;
                            return value;
                        case 1:
                            if (value.coords[1] == t1) {
                                value.coords[1] = f1;
                                break;
                            }
                            value.coords[1]++;
                            return value;
                        case 2:
                            if (value.coords[2] == t2) {
                                value.coords[2] = f2;
                                break;
                            }
                            value.coords[2]++;
                            return value;
                        case 3:
                            if (value.coords[3] == t3) {
                                value.coords[3] = f3;
                                break;
                            }
                            value.coords[3]++;
                            return value;
                        case 4:
                            if (value.coords[4] == t4) {
                                value.coords[4] = f4;
                                break;
                            }
                            value.coords[4]++;
                            return value;
                        case 5:
                            if (value.coords[5] == t5) {
                                value.coords[5] = f5;
                                break;
                            }
                            value.coords[5]++;
                            return value;
                        case 6:
                            if (value.coords[6] == t6) {
                                value.coords[6] = f6;
                                break;
                            }
                            value.coords[6]++;
                            return value;
                        case 7:
                            if (value.coords[7] == t7) {
                                value.coords[7] = f7;
                                break;
                            }
                            value.coords[7]++;
                            return value;
                        case 8:
                            if (value.coords[8] == t8) {
                                value.coords[8] = f8;
                                break;
                            }
                            value.coords[8]++;
                            return value;
                        case 9:
                            if (value.coords[9] == t9) {
                                value.coords[9] = f9;
                                break;
                            }
                            value.coords[9]++;
                            return value;
                        case 10:
                            if (value.coords[10] == t10) {
                                value.coords[10] = f10;
                                break;
                            }
                            value.coords[10]++;
                            return value;
                        case 11:
                            if (value.coords[11] == t11) {
                                value.coords[11] = f11;
                                break;
                            }
                            value.coords[11]++;
                            return value;
                        case 12:
                            if (value.coords[12] == t12) {
                                value.coords[12] = f12;
                                break;
                            }
                            value.coords[12]++;
                            return value;
                    }
                    switch (mapped2) {
                        case 0:
                            if (value.coords[0] == t0) {
                                value.coords[0] = f0;
                                break;
                            }
                            value.coords[0]++;
                            return value;
                        case 1:
                            if (value.coords[1] == t1) {
                                value.coords[1] = f1;
                                break;
                            }
                            value.coords[1]++;
                            return value;
                        case 2:
                            if (value.coords[2] == t2) {
                                value.coords[2] = f2;
                                break;
                            }
                            value.coords[2]++;
                            return value;
                        case 3:
                            if (value.coords[3] == t3) {
                                value.coords[3] = f3;
                                break;
                            }
                            value.coords[3]++;
                            return value;
                        case 4:
                            if (value.coords[4] == t4) {
                                value.coords[4] = f4;
                                break;
                            }
                            value.coords[4]++;
                            return value;
                        case 5:
                            if (value.coords[5] == t5) {
                                value.coords[5] = f5;
                                break;
                            }
                            value.coords[5]++;
                            return value;
                        case 6:
                            if (value.coords[6] == t6) {
                                value.coords[6] = f6;
                                break;
                            }
                            value.coords[6]++;
                            return value;
                        case 7:
                            if (value.coords[7] == t7) {
                                value.coords[7] = f7;
                                break;
                            }
                            value.coords[7]++;
                            return value;
                        case 8:
                            if (value.coords[8] == t8) {
                                value.coords[8] = f8;
                                break;
                            }
                            value.coords[8]++;
                            return value;
                        case 9:
                            if (value.coords[9] == t9) {
                                value.coords[9] = f9;
                                break;
                            }
                            value.coords[9]++;
                            return value;
                        case 10:
                            if (value.coords[10] == t10) {
                                value.coords[10] = f10;
                                break;
                            }
                            value.coords[10]++;
                            return value;
                        case 11:
                            if (value.coords[11] == t11) {
                                value.coords[11] = f11;
                                break;
                            }
                            value.coords[11]++;
                            return value;
                        case 12:
                            if (value.coords[12] == t12) {
                                value.coords[12] = f12;
                                break;
                            }
                            value.coords[12]++;
                            return value;
                    }
                    switch (mapped3) {
                        case 0:
                            if (value.coords[0] == t0) {
                                value.coords[0] = f0;
                                break;
                            }
                            value.coords[0]++;
                            return value;
                        case 1:
                            if (value.coords[1] == t1) {
                                value.coords[1] = f1;
                                break;
                            }
                            value.coords[1]++;
                            return value;
                        case 2:
                            if (value.coords[2] == t2) {
                                value.coords[2] = f2;
                                break;
                            }
                            value.coords[2]++;
                            return value;
                        case 3:
                            if (value.coords[3] == t3) {
                                value.coords[3] = f3;
                                break;
                            }
                            value.coords[3]++;
                            return value;
                        case 4:
                            if (value.coords[4] == t4) {
                                value.coords[4] = f4;
                                break;
                            }
                            value.coords[4]++;
                            return value;
                        case 5:
                            if (value.coords[5] == t5) {
                                value.coords[5] = f5;
                                break;
                            }
                            value.coords[5]++;
                            return value;
                        case 6:
                            if (value.coords[6] == t6) {
                                value.coords[6] = f6;
                                break;
                            }
                            value.coords[6]++;
                            return value;
                        case 7:
                            if (value.coords[7] == t7) {
                                value.coords[7] = f7;
                                break;
                            }
                            value.coords[7]++;
                            return value;
                        case 8:
                            if (value.coords[8] == t8) {
                                value.coords[8] = f8;
                                break;
                            }
                            value.coords[8]++;
                            return value;
                        case 9:
                            if (value.coords[9] == t9) {
                                value.coords[9] = f9;
                                break;
                            }
                            value.coords[9]++;
                            return value;
                        case 10:
                            if (value.coords[10] == t10) {
                                value.coords[10] = f10;
                                break;
                            }
                            value.coords[10]++;
                            return value;
                        case 11:
                            if (value.coords[11] == t11) {
                                value.coords[11] = f11;
                                break;
                            }
                            value.coords[11]++;
                            return value;
                        case 12:
                            if (value.coords[12] == t12) {
                                value.coords[12] = f12;
                                break;
                            }
                            value.coords[12]++;
                            return value;
                    }
                    switch (mapped4) {
                        case 0:
                            if (value.coords[0] == t0) {
                                value.coords[0] = f0;
                                break;
                            }
                            value.coords[0]++;
                            return value;
                        case 1:
                            if (value.coords[1] == t1) {
                                value.coords[1] = f1;
                                break;
                            }
                            value.coords[1]++;
                            return value;
                        case 2:
                            if (value.coords[2] == t2) {
                                value.coords[2] = f2;
                                break;
                            }
                            value.coords[2]++;
                            return value;
                        case 3:
                            if (value.coords[3] == t3) {
                                value.coords[3] = f3;
                                break;
                            }
                            value.coords[3]++;
                            return value;
                        case 4:
                            if (value.coords[4] == t4) {
                                value.coords[4] = f4;
                                break;
                            }
                            value.coords[4]++;
                            return value;
                        case 5:
                            if (value.coords[5] == t5) {
                                value.coords[5] = f5;
                                break;
                            }
                            value.coords[5]++;
                            return value;
                        case 6:
                            if (value.coords[6] == t6) {
                                value.coords[6] = f6;
                                break;
                            }
                            value.coords[6]++;
                            return value;
                        case 7:
                            if (value.coords[7] == t7) {
                                value.coords[7] = f7;
                                break;
                            }
                            value.coords[7]++;
                            return value;
                        case 8:
                            if (value.coords[8] == t8) {
                                value.coords[8] = f8;
                                break;
                            }
                            value.coords[8]++;
                            return value;
                        case 9:
                            if (value.coords[9] == t9) {
                                value.coords[9] = f9;
                                break;
                            }
                            value.coords[9]++;
                            return value;
                        case 10:
                            if (value.coords[10] == t10) {
                                value.coords[10] = f10;
                                break;
                            }
                            value.coords[10]++;
                            return value;
                        case 11:
                            if (value.coords[11] == t11) {
                                value.coords[11] = f11;
                                break;
                            }
                            value.coords[11]++;
                            return value;
                        case 12:
                            if (value.coords[12] == t12) {
                                value.coords[12] = f12;
                                break;
                            }
                            value.coords[12]++;
                            return value;
                    }
                    switch (mapped5) {
                        case 0:
                            if (value.coords[0] == t0) {
                                value.coords[0] = f0;
                                break;
                            }
                            value.coords[0]++;
                            return value;
                        case 1:
                            if (value.coords[1] == t1) {
                                value.coords[1] = f1;
                                break;
                            }
                            value.coords[1]++;
                            return value;
                        case 2:
                            if (value.coords[2] == t2) {
                                value.coords[2] = f2;
                                break;
                            }
                            value.coords[2]++;
                            return value;
                        case 3:
                            if (value.coords[3] == t3) {
                                value.coords[3] = f3;
                                break;
                            }
                            value.coords[3]++;
                            return value;
                        case 4:
                            if (value.coords[4] == t4) {
                                value.coords[4] = f4;
                                break;
                            }
                            value.coords[4]++;
                            return value;
                        case 5:
                            if (value.coords[5] == t5) {
                                value.coords[5] = f5;
                                break;
                            }
                            value.coords[5]++;
                            return value;
                        case 6:
                            if (value.coords[6] == t6) {
                                value.coords[6] = f6;
                                break;
                            }
                            value.coords[6]++;
                            return value;
                        case 7:
                            if (value.coords[7] == t7) {
                                value.coords[7] = f7;
                                break;
                            }
                            value.coords[7]++;
                            return value;
                        case 8:
                            if (value.coords[8] == t8) {
                                value.coords[8] = f8;
                                break;
                            }
                            value.coords[8]++;
                            return value;
                        case 9:
                            if (value.coords[9] == t9) {
                                value.coords[9] = f9;
                                break;
                            }
                            value.coords[9]++;
                            return value;
                        case 10:
                            if (value.coords[10] == t10) {
                                value.coords[10] = f10;
                                break;
                            }
                            value.coords[10]++;
                            return value;
                        case 11:
                            if (value.coords[11] == t11) {
                                value.coords[11] = f11;
                                break;
                            }
                            value.coords[11]++;
                            return value;
                        case 12:
                            if (value.coords[12] == t12) {
                                value.coords[12] = f12;
                                break;
                            }
                            value.coords[12]++;
                            return value;
                    }
                    switch (mapped6) {
                        case 0:
                            if (value.coords[0] == t0) {
                                value.coords[0] = f0;
                                break;
                            }
                            value.coords[0]++;
                            return value;
                        case 1:
                            if (value.coords[1] == t1) {
                                value.coords[1] = f1;
                                break;
                            }
                            value.coords[1]++;
                            return value;
                        case 2:
                            if (value.coords[2] == t2) {
                                value.coords[2] = f2;
                                break;
                            }
                            value.coords[2]++;
                            return value;
                        case 3:
                            if (value.coords[3] == t3) {
                                value.coords[3] = f3;
                                break;
                            }
                            value.coords[3]++;
                            return value;
                        case 4:
                            if (value.coords[4] == t4) {
                                value.coords[4] = f4;
                                break;
                            }
                            value.coords[4]++;
                            return value;
                        case 5:
                            if (value.coords[5] == t5) {
                                value.coords[5] = f5;
                                break;
                            }
                            value.coords[5]++;
                            return value;
                        case 6:
                            if (value.coords[6] == t6) {
                                value.coords[6] = f6;
                                break;
                            }
                            value.coords[6]++;
                            return value;
                        case 7:
                            if (value.coords[7] == t7) {
                                value.coords[7] = f7;
                                break;
                            }
                            value.coords[7]++;
                            return value;
                        case 8:
                            if (value.coords[8] == t8) {
                                value.coords[8] = f8;
                                break;
                            }
                            value.coords[8]++;
                            return value;
                        case 9:
                            if (value.coords[9] == t9) {
                                value.coords[9] = f9;
                                break;
                            }
                            value.coords[9]++;
                            return value;
                        case 10:
                            if (value.coords[10] == t10) {
                                value.coords[10] = f10;
                                break;
                            }
                            value.coords[10]++;
                            return value;
                        case 11:
                            if (value.coords[11] == t11) {
                                value.coords[11] = f11;
                                break;
                            }
                            value.coords[11]++;
                            return value;
                        case 12:
                            if (value.coords[12] == t12) {
                                value.coords[12] = f12;
                                break;
                            }
                            value.coords[12]++;
                            return value;
                    }
                    switch (mapped7) {
                        case 0:
                            if (value.coords[0] == t0) {
                                value.coords[0] = f0;
                                break;
                            }
                            value.coords[0]++;
                            return value;
                        case 1:
                            if (value.coords[1] == t1) {
                                value.coords[1] = f1;
                                break;
                            }
                            value.coords[1]++;
                            return value;
                        case 2:
                            if (value.coords[2] == t2) {
                                value.coords[2] = f2;
                                break;
                            }
                            value.coords[2]++;
                            return value;
                        case 3:
                            if (value.coords[3] == t3) {
                                value.coords[3] = f3;
                                break;
                            }
                            value.coords[3]++;
                            return value;
                        case 4:
                            if (value.coords[4] == t4) {
                                value.coords[4] = f4;
                                break;
                            }
                            value.coords[4]++;
                            return value;
                        case 5:
                            if (value.coords[5] == t5) {
                                value.coords[5] = f5;
                                break;
                            }
                            value.coords[5]++;
                            return value;
                        case 6:
                            if (value.coords[6] == t6) {
                                value.coords[6] = f6;
                                break;
                            }
                            value.coords[6]++;
                            return value;
                        case 7:
                            if (value.coords[7] == t7) {
                                value.coords[7] = f7;
                                break;
                            }
                            value.coords[7]++;
                            return value;
                        case 8:
                            if (value.coords[8] == t8) {
                                value.coords[8] = f8;
                                break;
                            }
                            value.coords[8]++;
                            return value;
                        case 9:
                            if (value.coords[9] == t9) {
                                value.coords[9] = f9;
                                break;
                            }
                            value.coords[9]++;
                            return value;
                        case 10:
                            if (value.coords[10] == t10) {
                                value.coords[10] = f10;
                                break;
                            }
                            value.coords[10]++;
                            return value;
                        case 11:
                            if (value.coords[11] == t11) {
                                value.coords[11] = f11;
                                break;
                            }
                            value.coords[11]++;
                            return value;
                        case 12:
                            if (value.coords[12] == t12) {
                                value.coords[12] = f12;
                                break;
                            }
                            value.coords[12]++;
                            return value;
                    }
                    switch (mapped8) {
                        case 0:
                            if (value.coords[0] == t0) {
                                value.coords[0] = f0;
                                break;
                            }
                            value.coords[0]++;
                            return value;
                        case 1:
                            if (value.coords[1] == t1) {
                                value.coords[1] = f1;
                                break;
                            }
                            value.coords[1]++;
                            return value;
                        case 2:
                            if (value.coords[2] == t2) {
                                value.coords[2] = f2;
                                break;
                            }
                            value.coords[2]++;
                            return value;
                        case 3:
                            if (value.coords[3] == t3) {
                                value.coords[3] = f3;
                                break;
                            }
                            value.coords[3]++;
                            return value;
                        case 4:
                            if (value.coords[4] == t4) {
                                value.coords[4] = f4;
                                break;
                            }
                            value.coords[4]++;
                            return value;
                        case 5:
                            if (value.coords[5] == t5) {
                                value.coords[5] = f5;
                                break;
                            }
                            value.coords[5]++;
                            return value;
                        case 6:
                            if (value.coords[6] == t6) {
                                value.coords[6] = f6;
                                break;
                            }
                            value.coords[6]++;
                            return value;
                        case 7:
                            if (value.coords[7] == t7) {
                                value.coords[7] = f7;
                                break;
                            }
                            value.coords[7]++;
                            return value;
                        case 8:
                            if (value.coords[8] == t8) {
                                value.coords[8] = f8;
                                break;
                            }
                            value.coords[8]++;
                            return value;
                        case 9:
                            if (value.coords[9] == t9) {
                                value.coords[9] = f9;
                                break;
                            }
                            value.coords[9]++;
                            return value;
                        case 10:
                            if (value.coords[10] == t10) {
                                value.coords[10] = f10;
                                break;
                            }
                            value.coords[10]++;
                            return value;
                        case 11:
                            if (value.coords[11] == t11) {
                                value.coords[11] = f11;
                                break;
                            }
                            value.coords[11]++;
                            return value;
                        case 12:
                            if (value.coords[12] == t12) {
                                value.coords[12] = f12;
                                break;
                            }
                            value.coords[12]++;
                            return value;
                    }
                    switch (mapped9) {
                        case 0:
                            if (value.coords[0] == t0) {
                                value.coords[0] = f0;
                                break;
                            }
                            value.coords[0]++;
                            return value;
                        case 1:
                            if (value.coords[1] == t1) {
                                value.coords[1] = f1;
                                break;
                            }
                            value.coords[1]++;
                            return value;
                        case 2:
                            if (value.coords[2] == t2) {
                                value.coords[2] = f2;
                                break;
                            }
                            value.coords[2]++;
                            return value;
                        case 3:
                            if (value.coords[3] == t3) {
                                value.coords[3] = f3;
                                break;
                            }
                            value.coords[3]++;
                            return value;
                        case 4:
                            if (value.coords[4] == t4) {
                                value.coords[4] = f4;
                                break;
                            }
                            value.coords[4]++;
                            return value;
                        case 5:
                            if (value.coords[5] == t5) {
                                value.coords[5] = f5;
                                break;
                            }
                            value.coords[5]++;
                            return value;
                        case 6:
                            if (value.coords[6] == t6) {
                                value.coords[6] = f6;
                                break;
                            }
                            value.coords[6]++;
                            return value;
                        case 7:
                            if (value.coords[7] == t7) {
                                value.coords[7] = f7;
                                break;
                            }
                            value.coords[7]++;
                            return value;
                        case 8:
                            if (value.coords[8] == t8) {
                                value.coords[8] = f8;
                                break;
                            }
                            value.coords[8]++;
                            return value;
                        case 9:
                            if (value.coords[9] == t9) {
                                value.coords[9] = f9;
                                break;
                            }
                            value.coords[9]++;
                            return value;
                        case 10:
                            if (value.coords[10] == t10) {
                                value.coords[10] = f10;
                                break;
                            }
                            value.coords[10]++;
                            return value;
                        case 11:
                            if (value.coords[11] == t11) {
                                value.coords[11] = f11;
                                break;
                            }
                            value.coords[11]++;
                            return value;
                        case 12:
                            if (value.coords[12] == t12) {
                                value.coords[12] = f12;
                                break;
                            }
                            value.coords[12]++;
                            return value;
                    }
                    switch (mapped10) {
                        case 0:
                            if (value.coords[0] == t0) {
                                value.coords[0] = f0;
                                break;
                            }
                            value.coords[0]++;
                            return value;
                        case 1:
                            if (value.coords[1] == t1) {
                                value.coords[1] = f1;
                                break;
                            }
                            value.coords[1]++;
                            return value;
                        case 2:
                            if (value.coords[2] == t2) {
                                value.coords[2] = f2;
                                break;
                            }
                            value.coords[2]++;
                            return value;
                        case 3:
                            if (value.coords[3] == t3) {
                                value.coords[3] = f3;
                                break;
                            }
                            value.coords[3]++;
                            return value;
                        case 4:
                            if (value.coords[4] == t4) {
                                value.coords[4] = f4;
                                break;
                            }
                            value.coords[4]++;
                            return value;
                        case 5:
                            if (value.coords[5] == t5) {
                                value.coords[5] = f5;
                                break;
                            }
                            value.coords[5]++;
                            return value;
                        case 6:
                            if (value.coords[6] == t6) {
                                value.coords[6] = f6;
                                break;
                            }
                            value.coords[6]++;
                            return value;
                        case 7:
                            if (value.coords[7] == t7) {
                                value.coords[7] = f7;
                                break;
                            }
                            value.coords[7]++;
                            return value;
                        case 8:
                            if (value.coords[8] == t8) {
                                value.coords[8] = f8;
                                break;
                            }
                            value.coords[8]++;
                            return value;
                        case 9:
                            if (value.coords[9] == t9) {
                                value.coords[9] = f9;
                                break;
                            }
                            value.coords[9]++;
                            return value;
                        case 10:
                            if (value.coords[10] == t10) {
                                value.coords[10] = f10;
                                break;
                            }
                            value.coords[10]++;
                            return value;
                        case 11:
                            if (value.coords[11] == t11) {
                                value.coords[11] = f11;
                                break;
                            }
                            value.coords[11]++;
                            return value;
                        case 12:
                            if (value.coords[12] == t12) {
                                value.coords[12] = f12;
                                break;
                            }
                            value.coords[12]++;
                            return value;
                    }
                    switch (mapped11) {
                        case 0:
                            if (value.coords[0] == t0) {
                                value.coords[0] = f0;
                                break;
                            }
                            value.coords[0]++;
                            return value;
                        case 1:
                            if (value.coords[1] == t1) {
                                value.coords[1] = f1;
                                break;
                            }
                            value.coords[1]++;
                            return value;
                        case 2:
                            if (value.coords[2] == t2) {
                                value.coords[2] = f2;
                                break;
                            }
                            value.coords[2]++;
                            return value;
                        case 3:
                            if (value.coords[3] == t3) {
                                value.coords[3] = f3;
                                break;
                            }
                            value.coords[3]++;
                            return value;
                        case 4:
                            if (value.coords[4] == t4) {
                                value.coords[4] = f4;
                                break;
                            }
                            value.coords[4]++;
                            return value;
                        case 5:
                            if (value.coords[5] == t5) {
                                value.coords[5] = f5;
                                break;
                            }
                            value.coords[5]++;
                            return value;
                        case 6:
                            if (value.coords[6] == t6) {
                                value.coords[6] = f6;
                                break;
                            }
                            value.coords[6]++;
                            return value;
                        case 7:
                            if (value.coords[7] == t7) {
                                value.coords[7] = f7;
                                break;
                            }
                            value.coords[7]++;
                            return value;
                        case 8:
                            if (value.coords[8] == t8) {
                                value.coords[8] = f8;
                                break;
                            }
                            value.coords[8]++;
                            return value;
                        case 9:
                            if (value.coords[9] == t9) {
                                value.coords[9] = f9;
                                break;
                            }
                            value.coords[9]++;
                            return value;
                        case 10:
                            if (value.coords[10] == t10) {
                                value.coords[10] = f10;
                                break;
                            }
                            value.coords[10]++;
                            return value;
                        case 11:
                            if (value.coords[11] == t11) {
                                value.coords[11] = f11;
                                break;
                            }
                            value.coords[11]++;
                            return value;
                        case 12:
                            if (value.coords[12] == t12) {
                                value.coords[12] = f12;
                                break;
                            }
                            value.coords[12]++;
                            return value;
                    }
                    switch (mapped12) {
                        case 0:
                            if (value.coords[0] == t0) {
                                value.coords[0] = f0;
                                break;
                            }
                            value.coords[0]++;
                            return value;
                        case 1:
                            if (value.coords[1] == t1) {
                                value.coords[1] = f1;
                                break;
                            }
                            value.coords[1]++;
                            return value;
                        case 2:
                            if (value.coords[2] == t2) {
                                value.coords[2] = f2;
                                break;
                            }
                            value.coords[2]++;
                            return value;
                        case 3:
                            if (value.coords[3] == t3) {
                                value.coords[3] = f3;
                                break;
                            }
                            value.coords[3]++;
                            return value;
                        case 4:
                            if (value.coords[4] == t4) {
                                value.coords[4] = f4;
                                break;
                            }
                            value.coords[4]++;
                            return value;
                        case 5:
                            if (value.coords[5] == t5) {
                                value.coords[5] = f5;
                                break;
                            }
                            value.coords[5]++;
                            return value;
                        case 6:
                            if (value.coords[6] == t6) {
                                value.coords[6] = f6;
                                break;
                            }
                            value.coords[6]++;
                            return value;
                        case 7:
                            if (value.coords[7] == t7) {
                                value.coords[7] = f7;
                                break;
                            }
                            value.coords[7]++;
                            return value;
                        case 8:
                            if (value.coords[8] == t8) {
                                value.coords[8] = f8;
                                break;
                            }
                            value.coords[8]++;
                            return value;
                        case 9:
                            if (value.coords[9] == t9) {
                                value.coords[9] = f9;
                                break;
                            }
                            value.coords[9]++;
                            return value;
                        case 10:
                            if (value.coords[10] == t10) {
                                value.coords[10] = f10;
                                break;
                            }
                            value.coords[10]++;
                            return value;
                        case 11:
                            if (value.coords[11] == t11) {
                                value.coords[11] = f11;
                                break;
                            }
                            value.coords[11]++;
                            return value;
                        case 12:
                            if (value.coords[12] == t12) {
                                value.coords[12] = f12;
                                break;
                            }
                            value.coords[12]++;
                            return value;
                    }
                    // Reached only by calling next at the upper corner, after every mapped axis
                    // has wrapped back to its lower bound.
                    throw new NoSuchElementException("Iterator at end of Range");
                }

                @Override
                public void remove() {
                    throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
                }

                @Override
                public Iterator<XCoordinate> iterator() {
                    return (this);
                }
            }
            );
        }

        // Default-order backward walk: axis 0 is the fastest level and axis 12 the slowest,
        // written as nested tests instead of switches.
        if (dir) {
            return (
                new SubxIterator<XCoordinate>()
                {
                    CoordinateImpl value = null;

                    @Override
                    public boolean hasNext() {
                        if (value == null) {
                            if (getVolume() > 0)
                                return true;
                            return false;
                        }
                        // Same end test as the mapped backward walk: the lower corner is the last
                        // cell.
                        return (value.coords[0] > f0 || value.coords[1] > f1 || value.coords[2] > f2 || value.coords[3] > f3 || value.coords[4] > f4 || value.coords[5] > f5 || value.coords[6] > f6 || value.coords[7] > f7 || value.coords[8] > f8 || value.coords[9] > f9 || value.coords[10] > f10 || value.coords[11] > f11 || value.coords[12] > f12);
                    }

                    @Override
                    public XCoordinate next() {
                        // The first call sets up the coordinate at the upper corner, or throws for
                        // a range of volume 0 or less.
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
                                value.coords[9] = t9;
                                value.coords[10] = t10;
                                value.coords[11] = t11;
                                value.coords[12] = t12;
                                return value;
                            } else {
                                throw new NoSuchElementException("Empty range");
                            }
                        }
                        // Borrow chain: an axis at its lower bound resets to its upper bound and
                        // the test moves to the next axis; the first axis above its lower bound
                        // drops by one. With axes 0 and 1 both 0..1, starting at (1,1) the calls
                        // give (0,1), (1,0), (0,0).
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
                                                        if (value.coords[8] == f8) {
                                                            value.coords[8] = t8;
                                                            if (value.coords[9] == f9) {
                                                                value.coords[9] = t9;
                                                                if (value.coords[10] == f10) {
                                                                    value.coords[10] = t10;
                                                                    if (value.coords[11] == f11) {
                                                                        value.coords[11] = t11;
                                                                        if (value.coords[12] == f12) {
                                                                            value.coords[12] = t12;
                                                                            // Every axis was at its lower bound, so the lower
                                                                            // corner had already been returned; all axes are
                                                                            // back at the upper corner when the exception is
                                                                            // thrown.
                                                                            throw new NoSuchElementException("Iterator at end of Range");
                                                                        }
                                                                        value.coords[12]--;
                                                                        return value;
                                                                    }
                                                                    value.coords[11]--;
                                                                    return value;
                                                                }
                                                                value.coords[10]--;
                                                                return value;
                                                            }
                                                            value.coords[9]--;
                                                            return value;
                                                        }
                                                        value.coords[8]--;
                                                        return value;
                                                    }
                                                    value.coords[7]--;
                                                    return value;
                                                }
                                                value.coords[6]--;
                                                return value;
                                            }
                                            value.coords[5]--;
                                            return value;
                                        }
                                        value.coords[4]--;
                                        return value;
                                    }
                                    value.coords[3]--;
                                    return value;
                                }
                                value.coords[2]--;
                                return value;
                            }
                            value.coords[1]--;
                            return value;
                        }
                        value.coords[0]--;
                        return value;
                    }

                    @Override
                    public void remove() {
                        throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
                    }

                    @Override
                    public Iterator<XCoordinate> iterator() {
                        return (this);
                    }
                }
            );
        }
        // Default-order forward walk, the one returned by iterator() with no arguments: it counts
        // from the lower corner up to the upper corner with axis 0 fastest.
        return (new SubxIterator<XCoordinate>()
        {
            CoordinateImpl value = null;

            @Override
            public boolean hasNext() {
                if (value == null) {
                    if (getVolume() > 0)
                        return true;
                    return false;
                }
                // Same end test as the mapped forward walk: the upper corner is the last cell.
                return (value.coords[0] < t0 || value.coords[1] < t1 || value.coords[2] < t2 || value.coords[3] < t3 || value.coords[4] < t4 || value.coords[5] < t5 || value.coords[6] < t6 || value.coords[7] < t7 || value.coords[8] < t8 || value.coords[9] < t9 || value.coords[10] < t10 || value.coords[11] < t11 || value.coords[12] < t12);
            }

            @Override
            public XCoordinate next() {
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
                        value.coords[9] = f9;
                        value.coords[10] = f10;
                        value.coords[11] = f11;
                        value.coords[12] = f12;
                        return value;
                    } else {
                        throw new NoSuchElementException("Empty range");
                    }
                }
                // Carry chain: an axis at its upper bound wraps to its lower bound and the carry
                // moves to the next axis; the first axis below its upper bound rises by one. With
                // axis 0 at 0..2 and axis 1 at 5..6 the order is (0,5), (1,5), (2,5), (0,6),
                // (1,6), (2,6), the same order as the indexes of linearizedFromIndexIn.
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
                                                if (value.coords[8] == t8) {
                                                    value.coords[8] = f8;
                                                    if (value.coords[9] == t9) {
                                                        value.coords[9] = f9;
                                                        if (value.coords[10] == t10) {
                                                            value.coords[10] = f10;
                                                            if (value.coords[11] == t11) {
                                                                value.coords[11] = f11;
                                                                if (value.coords[12] == t12) {
                                                                    value.coords[12] = f12;
                                                                    // next was called at the upper corner; every axis
                                                                    // has wrapped to its lower bound, so the coordinate
                                                                    // is back at the lower corner when the exception is
                                                                    // thrown.
                                                                    throw new NoSuchElementException("Iterator at end of Range");
                                                                }
                                                                value.coords[12]++;
                                                                return value;
                                                            }
                                                            value.coords[11]++;
                                                            return value;
                                                        }
                                                        value.coords[10]++;
                                                        return value;
                                                    }
                                                    value.coords[9]++;
                                                    return value;
                                                }
                                                value.coords[8]++;
                                                return value;
                                            }
                                            value.coords[7]++;
                                            return value;
                                        }
                                        value.coords[6]++;
                                        return value;
                                    }
                                    value.coords[5]++;
                                    return value;
                                }
                                value.coords[4]++;
                                return value;
                            }
                            value.coords[3]++;
                            return value;
                        }
                        value.coords[2]++;
                        return value;
                    }
                    value.coords[1]++;
                    return value;
                }
                value.coords[0]++;
                return value;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
            }

            @Override
            public Iterator<XCoordinate> iterator() {
                return (this);
            }
        }
        );
    }


  // Packs the linear index of the lower corner into the high 32 bits and that of the upper corner into the low bits.
  @Override
  public long encode(XCoordinate size) {
    // Each half is the nested sum of linearizedFromIndexIn, reading sizes through
    // getDimensionValue. The lower-corner index is an int widened to long and shifted into the
    // high 32 bits, so f0 = 3, t0 = 5 and all other bounds 0 give (3L << 32) | 5. The upper index
    // is widened before the OR, so it must be non-negative or its sign bits would fill the high
    // half.
    return (((long) (f0 + size.getDimensionValue(0) *
        (f1 + size.getDimensionValue(1) *
        (f2 + size.getDimensionValue(2) *
        (f3 + size.getDimensionValue(3) *
        (f4 + size.getDimensionValue(4) *
        (f5 + size.getDimensionValue(5) *
        (f6 + size.getDimensionValue(6) *
        (f7 + size.getDimensionValue(7) *
        (f8 + size.getDimensionValue(8) *
        (f9 + size.getDimensionValue(9) *
        (f10 + size.getDimensionValue(10) *
        (f11 + size.getDimensionValue(11) *
        f12)))))))))))) << 32 |
        (t0 + size.getDimensionValue(0) *
        (t1 + size.getDimensionValue(1) *
        (t2 + size.getDimensionValue(2) *
        (t3 + size.getDimensionValue(3) *
        (t4 + size.getDimensionValue(4) *
        (t5 + size.getDimensionValue(5) *
        (t6 + size.getDimensionValue(6) *
        (t7 + size.getDimensionValue(7) *
        (t8 + size.getDimensionValue(8) *
        (t9 + size.getDimensionValue(9) *
        (t10 + size.getDimensionValue(10) *
        (t11 + size.getDimensionValue(11) *
        t12))))))))))))));
  }

  @Override
  public XRange[] divide(int parts, int dimension) {
    // A dimension outside 0..12 throws here, inside getSize. parts is capped at the axis size so
    // no piece is empty: asking for 20 parts of a 5-cell axis gives 5 pieces of one cell each.
    parts = Math.min(parts, getSize(dimension));
    // A single part is this range itself in a one-element array, not a copy, so changing that
    // element changes this range.
    if (parts == 1)
      return new XRange[] {this};
    // With parts 0 the array is empty and the division by parts below throws ArithmeticException;
    // a negative parts fails at this allocation with NegativeArraySizeException.
    XRange[] result = new XRange[parts];
    int size, ct;
    switch(dimension) {
      case 0:
        // size is the share per piece rounded down, and the remainder goes to the last piece.
        // Dividing 0..9 into 3 gives size 3 and the pieces 0..2, 3..5 and 6..9.
        size = (t0 - f0 + 1) / parts;
        for(ct = 0; ct < parts; ++ct) {
          Range13 clone = clone();
          // Pieces are clones, so every other axis keeps this range's bounds; piece ct starts ct *
          // size cells above f0.
          clone.f0 = f0 + ct * size;
          // Every piece but the last ends just before the next one begins; the last runs to t0 and
          // so takes the cells left over by rounding.
          if (ct < parts - 1)
            clone.t0 = f0 + (ct + 1) * size - 1;
          else
            clone.t0 = t0;
          result[ct] = clone;
        }
        break;
      case 1:
        // Same scheme on axis 1: 7..16 in 4 parts gives size 10 / 4 = 2 and the pieces 7..8,
        // 9..10, 11..12 and 13..16.
        size = (t1 - f1 + 1) / parts;
        for(ct = 0; ct < parts; ++ct) {
          Range13 clone = clone();
          clone.f1 = f1 + ct * size;
          if (ct < parts - 1)
            clone.t1 = f1 + (ct + 1) * size - 1;
          else
            clone.t1 = t1;
          result[ct] = clone;
        }
        break;
      case 2:
        size = (t2 - f2 + 1) / parts;
        for(ct = 0; ct < parts; ++ct) {
          Range13 clone = clone();
          clone.f2 = f2 + ct * size;
          if (ct < parts - 1)
            clone.t2 = f2 + (ct + 1) * size - 1;
          else
            clone.t2 = t2;
          result[ct] = clone;
        }
        break;
      case 3:
        size = (t3 - f3 + 1) / parts;
        for(ct = 0; ct < parts; ++ct) {
          Range13 clone = clone();
          clone.f3 = f3 + ct * size;
          if (ct < parts - 1)
            clone.t3 = f3 + (ct + 1) * size - 1;
          else
            clone.t3 = t3;
          result[ct] = clone;
        }
        break;
      case 4:
        size = (t4 - f4 + 1) / parts;
        for(ct = 0; ct < parts; ++ct) {
          Range13 clone = clone();
          clone.f4 = f4 + ct * size;
          if (ct < parts - 1)
            clone.t4 = f4 + (ct + 1) * size - 1;
          else
            clone.t4 = t4;
          result[ct] = clone;
        }
        break;
      case 5:
        size = (t5 - f5 + 1) / parts;
        for(ct = 0; ct < parts; ++ct) {
          Range13 clone = clone();
          clone.f5 = f5 + ct * size;
          if (ct < parts - 1)
            clone.t5 = f5 + (ct + 1) * size - 1;
          else
            clone.t5 = t5;
          result[ct] = clone;
        }
        break;
      case 6:
        size = (t6 - f6 + 1) / parts;
        for(ct = 0; ct < parts; ++ct) {
          Range13 clone = clone();
          clone.f6 = f6 + ct * size;
          if (ct < parts - 1)
            clone.t6 = f6 + (ct + 1) * size - 1;
          else
            clone.t6 = t6;
          result[ct] = clone;
        }
        break;
      case 7:
        size = (t7 - f7 + 1) / parts;
        for(ct = 0; ct < parts; ++ct) {
          Range13 clone = clone();
          clone.f7 = f7 + ct * size;
          if (ct < parts - 1)
            clone.t7 = f7 + (ct + 1) * size - 1;
          else
            clone.t7 = t7;
          result[ct] = clone;
        }
        break;
      case 8:
        size = (t8 - f8 + 1) / parts;
        for(ct = 0; ct < parts; ++ct) {
          Range13 clone = clone();
          clone.f8 = f8 + ct * size;
          if (ct < parts - 1)
            clone.t8 = f8 + (ct + 1) * size - 1;
          else
            clone.t8 = t8;
          result[ct] = clone;
        }
        break;
      case 9:
        size = (t9 - f9 + 1) / parts;
        for(ct = 0; ct < parts; ++ct) {
          Range13 clone = clone();
          clone.f9 = f9 + ct * size;
          if (ct < parts - 1)
            clone.t9 = f9 + (ct + 1) * size - 1;
          else
            clone.t9 = t9;
          result[ct] = clone;
        }
        break;
      case 10:
        size = (t10 - f10 + 1) / parts;
        for(ct = 0; ct < parts; ++ct) {
          Range13 clone = clone();
          clone.f10 = f10 + ct * size;
          if (ct < parts - 1)
            clone.t10 = f10 + (ct + 1) * size - 1;
          else
            clone.t10 = t10;
          result[ct] = clone;
        }
        break;
      case 11:
        size = (t11 - f11 + 1) / parts;
        for(ct = 0; ct < parts; ++ct) {
          Range13 clone = clone();
          clone.f11 = f11 + ct * size;
          if (ct < parts - 1)
            clone.t11 = f11 + (ct + 1) * size - 1;
          else
            clone.t11 = t11;
          result[ct] = clone;
        }
        break;
      case 12:
        size = (t12 - f12 + 1) / parts;
        for(ct = 0; ct < parts; ++ct) {
          Range13 clone = clone();
          clone.f12 = f12 + ct * size;
          if (ct < parts - 1)
            clone.t12 = f12 + (ct + 1) * size - 1;
          else
            clone.t12 = t12;
          result[ct] = clone;
        }
        break;
    }
    // Pieces appear in increasing order along the chosen axis and together cover exactly this
    // range, with no overlap.
    return result;
  }

  @Override
  public void decodeFrom(long encoding, XCoordinate size) {
    // Arity is checked only under assertions. Each size value is used as a divisor, so a zero size
    // makes the % and / below throw ArithmeticException.
    assert (size.getArity() == 13);
    // The arithmetic shift takes the high 32 bits as the lower-corner index, and the plain int
    // cast keeps the low 32 bits as the upper-corner index, undoing the packing in encode.
    int from = (int) (encoding >> 32);
    int to = (int) encoding;
    int dim = size.getDimensionValue(0);
    // Peels off one axis at a time: the remainder by the axis size is that axis's bound and the
    // quotient carries the rest. With size 10 on axis 0 and 4 on axis 1, index 23 gives f0 = 3 and
    // leaves 2, then f1 = 2 % 4 = 2.
    f0 = from % dim;
    t0 = to % dim;
    from /= dim;
    to /= dim;
    dim = size.getDimensionValue(1);
    f1 = from % dim;
    t1 = to % dim;
    from /= dim;
    to /= dim;
    dim = size.getDimensionValue(2);
    f2 = from % dim;
    t2 = to % dim;
    from /= dim;
    to /= dim;
    dim = size.getDimensionValue(3);
    f3 = from % dim;
    t3 = to % dim;
    from /= dim;
    to /= dim;
    dim = size.getDimensionValue(4);
    f4 = from % dim;
    t4 = to % dim;
    from /= dim;
    to /= dim;
    dim = size.getDimensionValue(5);
    f5 = from % dim;
    t5 = to % dim;
    from /= dim;
    to /= dim;
    dim = size.getDimensionValue(6);
    f6 = from % dim;
    t6 = to % dim;
    from /= dim;
    to /= dim;
    dim = size.getDimensionValue(7);
    f7 = from % dim;
    t7 = to % dim;
    from /= dim;
    to /= dim;
    dim = size.getDimensionValue(8);
    f8 = from % dim;
    t8 = to % dim;
    from /= dim;
    to /= dim;
    dim = size.getDimensionValue(9);
    f9 = from % dim;
    t9 = to % dim;
    from /= dim;
    to /= dim;
    dim = size.getDimensionValue(10);
    f10 = from % dim;
    t10 = to % dim;
    from /= dim;
    to /= dim;
    dim = size.getDimensionValue(11);
    f11 = from % dim;
    t11 = to % dim;
    from /= dim;
    to /= dim;
    dim = size.getDimensionValue(12);
    // The last axis is still reduced by its size, although encode never multiplies by it, so a
    // round trip through encode keeps every bound only when each lies within 0 to size minus one
    // on its axis.
    f12 = from % dim;
    t12 = to % dim;
  }

  @Override
  public XCoordinate getSize() {
    // Builds a 13-value coordinate of axis sizes, t - f + 1 on each axis; with axis 0 at 2..5 its
    // first value is 4. An inverted axis gives zero or a negative value.
    XCoordinate.Mutable buffer = XCoordinate.cFactory.createMutable(13);
    buffer.setDimensionValue(0, t0 - f0 + 1);
    buffer.setDimensionValue(1, t1 - f1 + 1);
    buffer.setDimensionValue(2, t2 - f2 + 1);
    buffer.setDimensionValue(3, t3 - f3 + 1);
    buffer.setDimensionValue(4, t4 - f4 + 1);
    buffer.setDimensionValue(5, t5 - f5 + 1);
    buffer.setDimensionValue(6, t6 - f6 + 1);
    buffer.setDimensionValue(7, t7 - f7 + 1);
    buffer.setDimensionValue(8, t8 - f8 + 1);
    buffer.setDimensionValue(9, t9 - f9 + 1);
    buffer.setDimensionValue(10, t10 - f10 + 1);
    buffer.setDimensionValue(11, t11 - f11 + 1);
    buffer.setDimensionValue(12, t12 - f12 + 1);
    return buffer;
  }

  @Override
  public void shrink(XCoordinate bottomOffsets, XCoordinate topOffsets) {
    // A null bottomOffsets leaves every lower bound alone. Otherwise each lower bound rises by its
    // offset, so 2..9 with a bottom offset of 3 becomes 5..9.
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
      f9 += bottomOffsets.getDimensionValue(9);
      f10 += bottomOffsets.getDimensionValue(10);
      f11 += bottomOffsets.getDimensionValue(11);
      f12 += bottomOffsets.getDimensionValue(12);
    }
    // Upper bounds drop by the top offsets, so 5..9 with a top offset of 2 becomes 5..7. Neither
    // block checks the result: offsets larger than an axis leave it inverted, and negative offsets
    // widen the range instead.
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
      t9 -= topOffsets.getDimensionValue(9);
      t10 -= topOffsets.getDimensionValue(10);
      t11 -= topOffsets.getDimensionValue(11);
      t12 -= topOffsets.getDimensionValue(12);
    }
  }

  @Override
  public XCoordinate.Mutable getMinCoordinate() {
    // The lower corner, axis 0 first, as a mutable coordinate from XCoordinate.cFactory.
    return XCoordinate.cFactory.createMutableWithValues(f0, f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12);
  }

  @Override
  public XCoordinate.Mutable getMaxCoordinate() {
    // The upper corner in the same form as getMinCoordinate.
    return XCoordinate.cFactory.createMutableWithValues(t0, t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12);
  }

/*
 * Range over 13 dimensions, holding the from/to bounds of each dimension.
 * createByAddingDimension builds a Range14 with the new axis bounds inserted
 * and the bounds of the following axes shifted along by one.
 */

  @Override public AbstractRange createByAddingDimension(final int dimensionIndex, final int from, final int to) {
    // The new Range14 gets from..to on axis dimensionIndex. This range's axes below that index
    // keep their positions and those at or above it move up by one.
    Range14 ret = new Range14();
    switch( dimensionIndex) {
    // Inserting at 0 shifts all 13 axes, so this range's axis k becomes axis k + 1 of the result.
    case 0:
    	ret.f0=from;
    	ret.t0=to;
    	ret.f1=f0;
    	ret.t1=t0;
    	ret.f2=f1;
    	ret.t2=t1;
    	ret.f3=f2;
    	ret.t3=t2;
    	ret.f4=f3;
    	ret.t4=t3;
    	ret.f5=f4;
    	ret.t5=t4;
    	ret.f6=f5;
    	ret.t6=t5;
    	ret.f7=f6;
    	ret.t7=t6;
    	ret.f8=f7;
    	ret.t8=t7;
    	ret.f9=f8;
    	ret.t9=t8;
    	ret.f10=f9;
    	ret.t10=t9;
    	ret.f11=f10;
    	ret.t11=t10;
    	ret.f12=f11;
    	ret.t12=t11;
    	ret.f13=f12;
    	ret.t13=t12;
    	break;
    case 1:
      ret.f0=f0;
      ret.t0=t0;
      ret.f1=from;
      ret.t1=to;
      ret.f2=f1;
      ret.t2=t1;
      ret.f3=f2;
      ret.t3=t2;
      ret.f4=f3;
      ret.t4=t3;
      ret.f5=f4;
      ret.t5=t4;
      ret.f6=f5;
      ret.t6=t5;
      ret.f7=f6;
      ret.t7=t6;
      ret.f8=f7;
      ret.t8=t7;
      ret.f9=f8;
      ret.t9=t8;
      ret.f10=f9;
      ret.t10=t9;
      ret.f11=f10;
      ret.t11=t10;
      ret.f12=f11;
      ret.t12=t11;
      ret.f13=f12;
      ret.t13=t12;
      break;
    case 2:
      ret.f0=f0;
      ret.t0=t0;
      ret.f1=f1;
      ret.t1=t1;
      ret.f2=from;
      ret.t2=to;
      ret.f3=f2;
      ret.t3=t2;
      ret.f4=f3;
      ret.t4=t3;
      ret.f5=f4;
      ret.t5=t4;
      ret.f6=f5;
      ret.t6=t5;
      ret.f7=f6;
      ret.t7=t6;
      ret.f8=f7;
      ret.t8=t7;
      ret.f9=f8;
      ret.t9=t8;
      ret.f10=f9;
      ret.t10=t9;
      ret.f11=f10;
      ret.t11=t10;
      ret.f12=f11;
      ret.t12=t11;
      ret.f13=f12;
      ret.t13=t12;
      break;
    case 3:
      ret.f0=f0;
      ret.t0=t0;
      ret.f1=f1;
      ret.t1=t1;
      ret.f2=f2;
      ret.t2=t2;
      ret.f3=from;
      ret.t3=to;
      ret.f4=f3;
      ret.t4=t3;
      ret.f5=f4;
      ret.t5=t4;
      ret.f6=f5;
      ret.t6=t5;
      ret.f7=f6;
      ret.t7=t6;
      ret.f8=f7;
      ret.t8=t7;
      ret.f9=f8;
      ret.t9=t8;
      ret.f10=f9;
      ret.t10=t9;
      ret.f11=f10;
      ret.t11=t10;
      ret.f12=f11;
      ret.t12=t11;
      ret.f13=f12;
      ret.t13=t12;
      break;
    case 4:
      ret.f0=f0;
      ret.t0=t0;
      ret.f1=f1;
      ret.t1=t1;
      ret.f2=f2;
      ret.t2=t2;
      ret.f3=f3;
      ret.t3=t3;
      ret.f4=from;
      ret.t4=to;
      ret.f5=f4;
      ret.t5=t4;
      ret.f6=f5;
      ret.t6=t5;
      ret.f7=f6;
      ret.t7=t6;
      ret.f8=f7;
      ret.t8=t7;
      ret.f9=f8;
      ret.t9=t8;
      ret.f10=f9;
      ret.t10=t9;
      ret.f11=f10;
      ret.t11=t10;
      ret.f12=f11;
      ret.t12=t11;
      ret.f13=f12;
      ret.t13=t12;
      break;
    case 5:
      ret.f0=f0;
      ret.t0=t0;
      ret.f1=f1;
      ret.t1=t1;
      ret.f2=f2;
      ret.t2=t2;
      ret.f3=f3;
      ret.t3=t3;
      ret.f4=f4;
      ret.t4=t4;
      ret.f5=from;
      ret.t5=to;
      ret.f6=f5;
      ret.t6=t5;
      ret.f7=f6;
      ret.t7=t6;
      ret.f8=f7;
      ret.t8=t7;
      ret.f9=f8;
      ret.t9=t8;
      ret.f10=f9;
      ret.t10=t9;
      ret.f11=f10;
      ret.t11=t10;
      ret.f12=f11;
      ret.t12=t11;
      ret.f13=f12;
      ret.t13=t12;
      break;
    case 6:
      ret.f0=f0;
      ret.t0=t0;
      ret.f1=f1;
      ret.t1=t1;
      ret.f2=f2;
      ret.t2=t2;
      ret.f3=f3;
      ret.t3=t3;
      ret.f4=f4;
      ret.t4=t4;
      ret.f5=f5;
      ret.t5=t5;
      ret.f6=from;
      ret.t6=to;
      ret.f7=f6;
      ret.t7=t6;
      ret.f8=f7;
      ret.t8=t7;
      ret.f9=f8;
      ret.t9=t8;
      ret.f10=f9;
      ret.t10=t9;
      ret.f11=f10;
      ret.t11=t10;
      ret.f12=f11;
      ret.t12=t11;
      ret.f13=f12;
      ret.t13=t12;
      break;
    case 7:
      ret.f0=f0;
      ret.t0=t0;
      ret.f1=f1;
      ret.t1=t1;
      ret.f2=f2;
      ret.t2=t2;
      ret.f3=f3;
      ret.t3=t3;
      ret.f4=f4;
      ret.t4=t4;
      ret.f5=f5;
      ret.t5=t5;
      ret.f6=f6;
      ret.t6=t6;
      ret.f7=from;
      ret.t7=to;
      ret.f8=f7;
      ret.t8=t7;
      ret.f9=f8;
      ret.t9=t8;
      ret.f10=f9;
      ret.t10=t9;
      ret.f11=f10;
      ret.t11=t10;
      ret.f12=f11;
      ret.t12=t11;
      ret.f13=f12;
      ret.t13=t12;
      break;
    case 8:
      ret.f0=f0;
      ret.t0=t0;
      ret.f1=f1;
      ret.t1=t1;
      ret.f2=f2;
      ret.t2=t2;
      ret.f3=f3;
      ret.t3=t3;
      ret.f4=f4;
      ret.t4=t4;
      ret.f5=f5;
      ret.t5=t5;
      ret.f6=f6;
      ret.t6=t6;
      ret.f7=f7;
      ret.t7=t7;
      ret.f8=from;
      ret.t8=to;
      ret.f9=f8;
      ret.t9=t8;
      ret.f10=f9;
      ret.t10=t9;
      ret.f11=f10;
      ret.t11=t10;
      ret.f12=f11;
      ret.t12=t11;
      ret.f13=f12;
      ret.t13=t12;
      break;
    case 9:
      ret.f0=f0;
      ret.t0=t0;
      ret.f1=f1;
      ret.t1=t1;
      ret.f2=f2;
      ret.t2=t2;
      ret.f3=f3;
      ret.t3=t3;
      ret.f4=f4;
      ret.t4=t4;
      ret.f5=f5;
      ret.t5=t5;
      ret.f6=f6;
      ret.t6=t6;
      ret.f7=f7;
      ret.t7=t7;
      ret.f8=f8;
      ret.t8=t8;
      ret.f9=from;
      ret.t9=to;
      ret.f10=f9;
      ret.t10=t9;
      ret.f11=f10;
      ret.t11=t10;
      ret.f12=f11;
      ret.t12=t11;
      ret.f13=f12;
      ret.t13=t12;
      break;
    case 10:
      ret.f0=f0;
      ret.t0=t0;
      ret.f1=f1;
      ret.t1=t1;
      ret.f2=f2;
      ret.t2=t2;
      ret.f3=f3;
      ret.t3=t3;
      ret.f4=f4;
      ret.t4=t4;
      ret.f5=f5;
      ret.t5=t5;
      ret.f6=f6;
      ret.t6=t6;
      ret.f7=f7;
      ret.t7=t7;
      ret.f8=f8;
      ret.t8=t8;
      ret.f9=f9;
      ret.t9=t9;
      ret.f10=from;
      ret.t10=to;
      ret.f11=f10;
      ret.t11=t10;
      ret.f12=f11;
      ret.t12=t11;
      ret.f13=f12;
      ret.t13=t12;
      break;
    case 11:
      ret.f0=f0;
      ret.t0=t0;
      ret.f1=f1;
      ret.t1=t1;
      ret.f2=f2;
      ret.t2=t2;
      ret.f3=f3;
      ret.t3=t3;
      ret.f4=f4;
      ret.t4=t4;
      ret.f5=f5;
      ret.t5=t5;
      ret.f6=f6;
      ret.t6=t6;
      ret.f7=f7;
      ret.t7=t7;
      ret.f8=f8;
      ret.t8=t8;
      ret.f9=f9;
      ret.t9=t9;
      ret.f10=f10;
      ret.t10=t10;
      ret.f11=from;
      ret.t11=to;
      ret.f12=f11;
      ret.t12=t11;
      ret.f13=f12;
      ret.t13=t12;
      break;
    case 12:
      ret.f0=f0;
      ret.t0=t0;
      ret.f1=f1;
      ret.t1=t1;
      ret.f2=f2;
      ret.t2=t2;
      ret.f3=f3;
      ret.t3=t3;
      ret.f4=f4;
      ret.t4=t4;
      ret.f5=f5;
      ret.t5=t5;
      ret.f6=f6;
      ret.t6=t6;
      ret.f7=f7;
      ret.t7=t7;
      ret.f8=f8;
      ret.t8=t8;
      ret.f9=f9;
      ret.t9=t9;
      ret.f10=f10;
      ret.t10=t10;
      ret.f11=f11;
      ret.t11=t11;
      ret.f12=from;
      ret.t12=to;
      ret.f13=f12;
      ret.t13=t12;
      break;
    // Index 13, one past the last axis, appends the new axis after all existing ones, leaving axes
    // 0..12 in place.
    case 13:
      ret.f0=f0;
      ret.t0=t0;
      ret.f1=f1;
      ret.t1=t1;
      ret.f2=f2;
      ret.t2=t2;
      ret.f3=f3;
      ret.t3=t3;
      ret.f4=f4;
      ret.t4=t4;
      ret.f5=f5;
      ret.t5=t5;
      ret.f6=f6;
      ret.t6=t6;
      ret.f7=f7;
      ret.t7=t7;
      ret.f8=f8;
      ret.t8=t8;
      ret.f9=f9;
      ret.t9=t9;
      ret.f10=f10;
      ret.t10=t10;
      ret.f11=f11;
      ret.t11=t11;
      ret.f12=f12;
      ret.t12=t12;
      ret.f13=from;
      ret.t13=to;
      break;
    // Any other index leaves the Range14 as its no-argument constructor made it, without this
    // range's bounds.
    default:
      break;
    }
    return ret;
  }


  @Override
  public AbstractRange createByRemovingDimension( int dimension ) {
    // Drops one axis and closes the gap: axes before it keep their index and axes after it move
    // down by one into a Range12.
    final Range12 buf = new Range12();
    switch( dimension ) {
      // Removing axis 0 moves axis k to k - 1 for every k from 1 to 12; f0 and t0 are discarded.
      case 0 :
        buf.f0 = f1;
        buf.t0 = t1;
        buf.f1 = f2;
        buf.t1 = t2;
        buf.f2 = f3;
        buf.t2 = t3;
        buf.f3 = f4;
        buf.t3 = t4;
        buf.f4 = f5;
        buf.t4 = t5;
        buf.f5 = f6;
        buf.t5 = t6;
        buf.f6 = f7;
        buf.t6 = t7;
        buf.f7 = f8;
        buf.t7 = t8;
        buf.f8 = f9;
        buf.t8 = t9;
        buf.f9 = f10;
        buf.t9 = t10;
        buf.f10 = f11;
        buf.t10 = t11;
        buf.f11 = f12;
        buf.t11 = t12;
        break;
      case 1 :
        buf.f0 = f0;
        buf.t0 = t0;
        buf.f1 = f2;
        buf.t1 = t2;
        buf.f2 = f3;
        buf.t2 = t3;
        buf.f3 = f4;
        buf.t3 = t4;
        buf.f4 = f5;
        buf.t4 = t5;
        buf.f5 = f6;
        buf.t5 = t6;
        buf.f6 = f7;
        buf.t6 = t7;
        buf.f7 = f8;
        buf.t7 = t8;
        buf.f8 = f9;
        buf.t8 = t9;
        buf.f9 = f10;
        buf.t9 = t10;
        buf.f10 = f11;
        buf.t10 = t11;
        buf.f11 = f12;
        buf.t11 = t12;
        break;
      case 2 :
        buf.f0 = f0;
        buf.t0 = t0;
        buf.f1 = f1;
        buf.t1 = t1;
        buf.f2 = f3;
        buf.t2 = t3;
        buf.f3 = f4;
        buf.t3 = t4;
        buf.f4 = f5;
        buf.t4 = t5;
        buf.f5 = f6;
        buf.t5 = t6;
        buf.f6 = f7;
        buf.t6 = t7;
        buf.f7 = f8;
        buf.t7 = t8;
        buf.f8 = f9;
        buf.t8 = t9;
        buf.f9 = f10;
        buf.t9 = t10;
        buf.f10 = f11;
        buf.t10 = t11;
        buf.f11 = f12;
        buf.t11 = t12;
        break;
      case 3 :
        buf.f0 = f0;
        buf.t0 = t0;
        buf.f1 = f1;
        buf.t1 = t1;
        buf.f2 = f2;
        buf.t2 = t2;
        buf.f3 = f4;
        buf.t3 = t4;
        buf.f4 = f5;
        buf.t4 = t5;
        buf.f5 = f6;
        buf.t5 = t6;
        buf.f6 = f7;
        buf.t6 = t7;
        buf.f7 = f8;
        buf.t7 = t8;
        buf.f8 = f9;
        buf.t8 = t9;
        buf.f9 = f10;
        buf.t9 = t10;
        buf.f10 = f11;
        buf.t10 = t11;
        buf.f11 = f12;
        buf.t11 = t12;
        break;
      case 4 :
        buf.f0 = f0;
        buf.t0 = t0;
        buf.f1 = f1;
        buf.t1 = t1;
        buf.f2 = f2;
        buf.t2 = t2;
        buf.f3 = f3;
        buf.t3 = t3;
        buf.f4 = f5;
        buf.t4 = t5;
        buf.f5 = f6;
        buf.t5 = t6;
        buf.f6 = f7;
        buf.t6 = t7;
        buf.f7 = f8;
        buf.t7 = t8;
        buf.f8 = f9;
        buf.t8 = t9;
        buf.f9 = f10;
        buf.t9 = t10;
        buf.f10 = f11;
        buf.t10 = t11;
        buf.f11 = f12;
        buf.t11 = t12;
        break;
      case 5 :
        buf.f0 = f0;
        buf.t0 = t0;
        buf.f1 = f1;
        buf.t1 = t1;
        buf.f2 = f2;
        buf.t2 = t2;
        buf.f3 = f3;
        buf.t3 = t3;
        buf.f4 = f4;
        buf.t4 = t4;
        buf.f5 = f6;
        buf.t5 = t6;
        buf.f6 = f7;
        buf.t6 = t7;
        buf.f7 = f8;
        buf.t7 = t8;
        buf.f8 = f9;
        buf.t8 = t9;
        buf.f9 = f10;
        buf.t9 = t10;
        buf.f10 = f11;
        buf.t10 = t11;
        buf.f11 = f12;
        buf.t11 = t12;
        break;
      case 6 :
        buf.f0 = f0;
        buf.t0 = t0;
        buf.f1 = f1;
        buf.t1 = t1;
        buf.f2 = f2;
        buf.t2 = t2;
        buf.f3 = f3;
        buf.t3 = t3;
        buf.f4 = f4;
        buf.t4 = t4;
        buf.f5 = f5;
        buf.t5 = t5;
        buf.f6 = f7;
        buf.t6 = t7;
        buf.f7 = f8;
        buf.t7 = t8;
        buf.f8 = f9;
        buf.t8 = t9;
        buf.f9 = f10;
        buf.t9 = t10;
        buf.f10 = f11;
        buf.t10 = t11;
        buf.f11 = f12;
        buf.t11 = t12;
        break;
      case 7 :
        buf.f0 = f0;
        buf.t0 = t0;
        buf.f1 = f1;
        buf.t1 = t1;
        buf.f2 = f2;
        buf.t2 = t2;
        buf.f3 = f3;
        buf.t3 = t3;
        buf.f4 = f4;
        buf.t4 = t4;
        buf.f5 = f5;
        buf.t5 = t5;
        buf.f6 = f6;
        buf.t6 = t6;
        buf.f7 = f8;
        buf.t7 = t8;
        buf.f8 = f9;
        buf.t8 = t9;
        buf.f9 = f10;
        buf.t9 = t10;
        buf.f10 = f11;
        buf.t10 = t11;
        buf.f11 = f12;
        buf.t11 = t12;
        break;
      case 8 :
        buf.f0 = f0;
        buf.t0 = t0;
        buf.f1 = f1;
        buf.t1 = t1;
        buf.f2 = f2;
        buf.t2 = t2;
        buf.f3 = f3;
        buf.t3 = t3;
        buf.f4 = f4;
        buf.t4 = t4;
        buf.f5 = f5;
        buf.t5 = t5;
        buf.f6 = f6;
        buf.t6 = t6;
        buf.f7 = f7;
        buf.t7 = t7;
        buf.f8 = f9;
        buf.t8 = t9;
        buf.f9 = f10;
        buf.t9 = t10;
        buf.f10 = f11;
        buf.t10 = t11;
        buf.f11 = f12;
        buf.t11 = t12;
        break;
      case 9 :
        buf.f0 = f0;
        buf.t0 = t0;
        buf.f1 = f1;
        buf.t1 = t1;
        buf.f2 = f2;
        buf.t2 = t2;
        buf.f3 = f3;
        buf.t3 = t3;
        buf.f4 = f4;
        buf.t4 = t4;
        buf.f5 = f5;
        buf.t5 = t5;
        buf.f6 = f6;
        buf.t6 = t6;
        buf.f7 = f7;
        buf.t7 = t7;
        buf.f8 = f8;
        buf.t8 = t8;
        buf.f9 = f10;
        buf.t9 = t10;
        buf.f10 = f11;
        buf.t10 = t11;
        buf.f11 = f12;
        buf.t11 = t12;
        break;
      case 10 :
        buf.f0 = f0;
        buf.t0 = t0;
        buf.f1 = f1;
        buf.t1 = t1;
        buf.f2 = f2;
        buf.t2 = t2;
        buf.f3 = f3;
        buf.t3 = t3;
        buf.f4 = f4;
        buf.t4 = t4;
        buf.f5 = f5;
        buf.t5 = t5;
        buf.f6 = f6;
        buf.t6 = t6;
        buf.f7 = f7;
        buf.t7 = t7;
        buf.f8 = f8;
        buf.t8 = t8;
        buf.f9 = f9;
        buf.t9 = t9;
        buf.f10 = f11;
        buf.t10 = t11;
        buf.f11 = f12;
        buf.t11 = t12;
        break;
      case 11 :
        buf.f0 = f0;
        buf.t0 = t0;
        buf.f1 = f1;
        buf.t1 = t1;
        buf.f2 = f2;
        buf.t2 = t2;
        buf.f3 = f3;
        buf.t3 = t3;
        buf.f4 = f4;
        buf.t4 = t4;
        buf.f5 = f5;
        buf.t5 = t5;
        buf.f6 = f6;
        buf.t6 = t6;
        buf.f7 = f7;
        buf.t7 = t7;
        buf.f8 = f8;
        buf.t8 = t8;
        buf.f9 = f9;
        buf.t9 = t9;
        buf.f10 = f10;
        buf.t10 = t10;
        buf.f11 = f12;
        buf.t11 = t12;
        break;
      case 12 :
        buf.f0 = f0;
        buf.t0 = t0;
        buf.f1 = f1;
        buf.t1 = t1;
        buf.f2 = f2;
        buf.t2 = t2;
        buf.f3 = f3;
        buf.t3 = t3;
        buf.f4 = f4;
        buf.t4 = t4;
        buf.f5 = f5;
        buf.t5 = t5;
        buf.f6 = f6;
        buf.t6 = t6;
        buf.f7 = f7;
        buf.t7 = t7;
        buf.f8 = f8;
        buf.t8 = t8;
        buf.f9 = f9;
        buf.t9 = t9;
        buf.f10 = f10;
        buf.t10 = t10;
        buf.f11 = f11;
        buf.t11 = t11;
        break;
    }
    // An index outside 0..12 matches no case, so the Range12 comes back as its no-argument
    // constructor made it.
    return buf;
  }

  @Override
  public void offset( int dimension, int offset ) {
    // Shifts both bounds of one axis by the same amount, keeping its size: 2..5 offset by 3
    // becomes 5..8. An axis outside 0..12 is ignored without error.
    switch( dimension ) {
      case 0: f0+=offset; t0+=offset; break;
      case 1: f1+=offset; t1+=offset; break;
      case 2: f2+=offset; t2+=offset; break;
      case 3: f3+=offset; t3+=offset; break;
      case 4: f4+=offset; t4+=offset; break;
      case 5: f5+=offset; t5+=offset; break;
      case 6: f6+=offset; t6+=offset; break;
      case 7: f7+=offset; t7+=offset; break;
      case 8: f8+=offset; t8+=offset; break;
      case 9: f9+=offset; t9+=offset; break;
      case 10: f10+=offset; t10+=offset; break;
      case 11: f11+=offset; t11+=offset; break;
      case 12: f12+=offset; t12+=offset; break;
    }
  }

  @Override
  public void offset( int dimension, int startOffset, int endOffset ) {
    // Moves the two bounds of one axis separately, so 2..5 with startOffset -1 and endOffset 2
    // becomes 1..7. No check keeps the lower bound at or below the upper, and an axis outside
    // 0..12 is ignored.
    switch( dimension ) {
      case 0: f0+=startOffset; t0+=endOffset; break;
      case 1: f1+=startOffset; t1+=endOffset; break;
      case 2: f2+=startOffset; t2+=endOffset; break;
      case 3: f3+=startOffset; t3+=endOffset; break;
      case 4: f4+=startOffset; t4+=endOffset; break;
      case 5: f5+=startOffset; t5+=endOffset; break;
      case 6: f6+=startOffset; t6+=endOffset; break;
      case 7: f7+=startOffset; t7+=endOffset; break;
      case 8: f8+=startOffset; t8+=endOffset; break;
      case 9: f9+=startOffset; t9+=endOffset; break;
      case 10: f10+=startOffset; t10+=endOffset; break;
      case 11: f11+=startOffset; t11+=endOffset; break;
      case 12: f12+=startOffset; t12+=endOffset; break;
    }
  }

  @Override
  public void setAllRanges( int from,int to ) {

    // Every axis gets the same interval: from 0 and to 9 give a cube 10 cells wide on each of the
    // 13 axes, volume 10^13.
    f0=from;
    t0=to;
    f1=from;
    t1=to;
    f2=from;
    t2=to;
    f3=from;
    t3=to;
    f4=from;
    t4=to;
    f5=from;
    t5=to;
    f6=from;
    t6=to;
    f7=from;
    t7=to;
    f8=from;
    t8=to;
    f9=from;
    t9=to;
    f10=from;
    t10=to;
    f11=from;
    t11=to;
    f12=from;
    t12=to;
  }

  @Override
  public boolean contains( final XRange other ) {
    // The argument must be a Range13.
    final Range13 o = ( Range13 )other;
    // Full containment: on every axis other's interval lies inside this one's, ends included. 0..9
    // contains 2..9 and 0..9 but not 2..10, and every range contains itself.
    return f0 <= o.f0 && t0 >= o.t0 &&
        f1 <= o.f1 && t1 >= o.t1 &&
        f2 <= o.f2 && t2 >= o.t2 &&
        f3 <= o.f3 && t3 >= o.t3 &&
        f4 <= o.f4 && t4 >= o.t4 &&
        f5 <= o.f5 && t5 >= o.t5 &&
        f6 <= o.f6 && t6 >= o.t6 &&
        f7 <= o.f7 && t7 >= o.t7 &&
        f8 <= o.f8 && t8 >= o.t8 &&
        f9 <= o.f9 && t9 >= o.t9 &&
        f10 <= o.f10 && t10 >= o.t10 &&
        f11 <= o.f11 && t11 >= o.t11 &&
        f12 <= o.f12 && t12 >= o.t12;
  }

  // Coordinates equal to Integer.MIN_VALUE leave the bound unchanged; others are relative to the start bound.
  @Override
  public XRange.Mutable getSubRange( XCoordinate fromSlice, XCoordinate toSlice ) {
    // Unlike the three-argument overload, this one neither clamps to the upper bound nor ignores
    // negative offsets, and it builds a new Range13 instead of taking a buffer.
    final CoordinateImpl from = ( CoordinateImpl )fromSlice;
    final CoordinateImpl to = ( CoordinateImpl )toSlice;
    final Range13 buf = new Range13();
    // The offset is added to f0, so with axis 0 at 10..20 a from offset of 3 gives 13 and -2 gives
    // 8, below the original range.
    if( from.coords[0] != Integer.MIN_VALUE )
      buf.f0 = f0 + from.coords[0];
    else
      buf.f0 = f0;
    // The upper bound is also f0 plus the offset, with no clamp, so a to offset of 15 on 10..20
    // gives 25, past the original upper bound.
    if( to.coords[0] != Integer.MIN_VALUE )
      buf.t0 = f0 + to.coords[0];
    else
      buf.t0 = t0;
    if( from.coords[1] != Integer.MIN_VALUE )
      buf.f1 = f1 + from.coords[1];
    else
      buf.f1 = f1;
    if( to.coords[1] != Integer.MIN_VALUE )
      buf.t1 = f1 + to.coords[1];
    else
      buf.t1 = t1;
    if( from.coords[2] != Integer.MIN_VALUE )
      buf.f2 = f2 + from.coords[2];
    else
      buf.f2 = f2;
    if( to.coords[2] != Integer.MIN_VALUE )
      buf.t2 = f2 + to.coords[2];
    else
      buf.t2 = t2;
    if( from.coords[3] != Integer.MIN_VALUE )
      buf.f3 = f3 + from.coords[3];
    else
      buf.f3 = f3;
    if( to.coords[3] != Integer.MIN_VALUE )
      buf.t3 = f3 + to.coords[3];
    else
      buf.t3 = t3;
    if( from.coords[4] != Integer.MIN_VALUE )
      buf.f4 = f4 + from.coords[4];
    else
      buf.f4 = f4;
    if( to.coords[4] != Integer.MIN_VALUE )
      buf.t4 = f4 + to.coords[4];
    else
      buf.t4 = t4;
    if( from.coords[5] != Integer.MIN_VALUE )
      buf.f5 = f5 + from.coords[5];
    else
      buf.f5 = f5;
    if( to.coords[5] != Integer.MIN_VALUE )
      buf.t5 = f5 + to.coords[5];
    else
      buf.t5 = t5;
    if( from.coords[6] != Integer.MIN_VALUE )
      buf.f6 = f6 + from.coords[6];
    else
      buf.f6 = f6;
    if( to.coords[6] != Integer.MIN_VALUE )
      buf.t6 = f6 + to.coords[6];
    else
      buf.t6 = t6;
    if( from.coords[7] != Integer.MIN_VALUE )
      buf.f7 = f7 + from.coords[7];
    else
      buf.f7 = f7;
    if( to.coords[7] != Integer.MIN_VALUE )
      buf.t7 = f7 + to.coords[7];
    else
      buf.t7 = t7;
    if( from.coords[8] != Integer.MIN_VALUE )
      buf.f8 = f8 + from.coords[8];
    else
      buf.f8 = f8;
    if( to.coords[8] != Integer.MIN_VALUE )
      buf.t8 = f8 + to.coords[8];
    else
      buf.t8 = t8;
    if( from.coords[9] != Integer.MIN_VALUE )
      buf.f9 = f9 + from.coords[9];
    else
      buf.f9 = f9;
    if( to.coords[9] != Integer.MIN_VALUE )
      buf.t9 = f9 + to.coords[9];
    else
      buf.t9 = t9;
    if( from.coords[10] != Integer.MIN_VALUE )
      buf.f10 = f10 + from.coords[10];
    else
      buf.f10 = f10;
    if( to.coords[10] != Integer.MIN_VALUE )
      buf.t10 = f10 + to.coords[10];
    else
      buf.t10 = t10;
    if( from.coords[11] != Integer.MIN_VALUE )
      buf.f11 = f11 + from.coords[11];
    else
      buf.f11 = f11;
    if( to.coords[11] != Integer.MIN_VALUE )
      buf.t11 = f11 + to.coords[11];
    else
      buf.t11 = t11;
    if( from.coords[12] != Integer.MIN_VALUE )
      buf.f12 = f12 + from.coords[12];
    else
      buf.f12 = f12;
    if( to.coords[12] != Integer.MIN_VALUE )
      buf.t12 = f12 + to.coords[12];
    else
      buf.t12 = t12;
    // buf is a new object, so the caller may change it without touching this range.
    return buf;
  }

	
	@Override
	public void setWhereSpecified(XCoordinate newValues) {
		// Values are read through getDimensionValue, so any XCoordinate with 13 values works here.
		int newValue = newValues.getDimensionValue(0);
		if(newValue != Integer.MIN_VALUE) {
			// A specified value collapses that axis to one cell at that value, so a coordinate
			// holding 7 on axis 1 and Integer.MIN_VALUE everywhere else turns axis 1 into 7..7 and
			// leaves every other axis as it was.
			t0 = f0 = newValue;
		}
		newValue = newValues.getDimensionValue(1);
		if(newValue != Integer.MIN_VALUE) {
			t1 = f1 = newValue;
		}
		newValue = newValues.getDimensionValue(2);
		if(newValue != Integer.MIN_VALUE) {
			t2 = f2 = newValue;
		}
		newValue = newValues.getDimensionValue(3);
		if(newValue != Integer.MIN_VALUE) {
			t3 = f3 = newValue;
		}
		newValue = newValues.getDimensionValue(4);
		if(newValue != Integer.MIN_VALUE) {
			t4 = f4 = newValue;
		}
		newValue = newValues.getDimensionValue(5);
		if(newValue != Integer.MIN_VALUE) {
			t5 = f5 = newValue;
		}
		newValue = newValues.getDimensionValue(6);
		if(newValue != Integer.MIN_VALUE) {
			t6 = f6 = newValue;
		}
		newValue = newValues.getDimensionValue(7);
		if(newValue != Integer.MIN_VALUE) {
			t7 = f7 = newValue;
		}
		newValue = newValues.getDimensionValue(8);
		if(newValue != Integer.MIN_VALUE) {
			t8 = f8 = newValue;
		}
		newValue = newValues.getDimensionValue(9);
		if(newValue != Integer.MIN_VALUE) {
			t9 = f9 = newValue;
		}
		newValue = newValues.getDimensionValue(10);
		if(newValue != Integer.MIN_VALUE) {
			t10 = f10 = newValue;
		}
		newValue = newValues.getDimensionValue(11);
		if(newValue != Integer.MIN_VALUE) {
			t11 = f11 = newValue;
		}
		newValue = newValues.getDimensionValue(12);
		if(newValue != Integer.MIN_VALUE) {
			t12 = f12 = newValue;
		}
	}

	/**
	 * Every bound moves by the same offset, so [2,5] with offset 3 becomes [5,8]. A bound equal to
	 * Integer.MIN_VALUE is not shifted, and the new range, a clone, keeps the marker there.
	 */
	@Override
	public Range13 createByOffsetting(int offset) {
		Range13 ret = clone();
		// Lower and upper bounds are tested separately, so an axis with only one bound at
		// Integer.MIN_VALUE shifts only its other bound.
		if(f0 != Integer.MIN_VALUE) {
			ret.f0 = f0 + offset;
		}
		if(t0 != Integer.MIN_VALUE) {
			ret.t0 = t0 + offset;
		}
		if(f1 != Integer.MIN_VALUE) {
			ret.f1 = f1 + offset;
		}
		if(t1 != Integer.MIN_VALUE) {
			ret.t1 = t1 + offset;
		}
		if(f2 != Integer.MIN_VALUE) {
			ret.f2 = f2 + offset;
		}
		if(t2 != Integer.MIN_VALUE) {
			ret.t2 = t2 + offset;
		}
		if(f3 != Integer.MIN_VALUE) {
			ret.f3 = f3 + offset;
		}
		if(t3 != Integer.MIN_VALUE) {
			ret.t3 = t3 + offset;
		}
		if(f4 != Integer.MIN_VALUE) {
			ret.f4 = f4 + offset;
		}
		if(t4 != Integer.MIN_VALUE) {
			ret.t4 = t4 + offset;
		}
		if(f5 != Integer.MIN_VALUE) {
			ret.f5 = f5 + offset;
		}
		if(t5 != Integer.MIN_VALUE) {
			ret.t5 = t5 + offset;
		}
		if(f6 != Integer.MIN_VALUE) {
			ret.f6 = f6 + offset;
		}
		if(t6 != Integer.MIN_VALUE) {
			ret.t6 = t6 + offset;
		}
		if(f7 != Integer.MIN_VALUE) {
			ret.f7 = f7 + offset;
		}
		if(t7 != Integer.MIN_VALUE) {
			ret.t7 = t7 + offset;
		}
		if(f8 != Integer.MIN_VALUE) {
			ret.f8 = f8 + offset;
		}
		if(t8 != Integer.MIN_VALUE) {
			ret.t8 = t8 + offset;
		}
		if(f9 != Integer.MIN_VALUE) {
			ret.f9 = f9 + offset;
		}
		if(t9 != Integer.MIN_VALUE) {
			ret.t9 = t9 + offset;
		}
		if(f10 != Integer.MIN_VALUE) {
			ret.f10 = f10 + offset;
		}
		if(t10 != Integer.MIN_VALUE) {
			ret.t10 = t10 + offset;
		}
		if(f11 != Integer.MIN_VALUE) {
			ret.f11 = f11 + offset;
		}
		if(t11 != Integer.MIN_VALUE) {
			ret.t11 = t11 + offset;
		}
		if(f12 != Integer.MIN_VALUE) {
			ret.f12 = f12 + offset;
		}
		if(t12 != Integer.MIN_VALUE) {
			ret.t12 = t12 + offset;
		}
		return ret;
	}
	
	@Override
	public AbstractRange createByAccomodating(XRange other) {
		// Works on a clone so this range stays unchanged; the clone is then widened in place to
		// the bounding box of both.
		Range13 ret = clone();
		ret.accomodate(other);
		return ret;
	}
	
	
	@Override
	public void setMin(XCoordinate coordinate) {
		// Arity is checked only under assertions; the cast needs a CoordinateImpl, whose coords
		// are read directly.
		assert coordinate.getArity() == 13;
		CoordinateImpl c = (CoordinateImpl)coordinate;

		// Only lower bounds change, so a new minimum above an existing maximum leaves that axis
		// inverted.
		f0 = c.coords[0];
		f1 = c.coords[1];
		f2 = c.coords[2];
		f3 = c.coords[3];
		f4 = c.coords[4];
		f5 = c.coords[5];
		f6 = c.coords[6];
		f7 = c.coords[7];
		f8 = c.coords[8];
		f9 = c.coords[9];
		f10 = c.coords[10];
		f11 = c.coords[11];
		f12 = c.coords[12];
	}

	@Override
	public void setMax(XCoordinate coordinate) {
		// Counterpart of setMin(XCoordinate) for the upper corner, with the same arity and type
		// requirements.
		assert coordinate.getArity() == 13;
		CoordinateImpl c = (CoordinateImpl)coordinate;

		t0 = c.coords[0];
		t1 = c.coords[1];
		t2 = c.coords[2];
		t3 = c.coords[3];
		t4 = c.coords[4];
		t5 = c.coords[5];
		t6 = c.coords[6];
		t7 = c.coords[7];
		t8 = c.coords[8];
		t9 = c.coords[9];
		t10 = c.coords[10];
		t11 = c.coords[11];
		t12 = c.coords[12];
	}
	
	@Override
	public boolean isContiguousWith(XRange o) {
		// The argument must be a Range13.
		Range13 other = (Range13)o;
		// Set at the first axis where the two intervals differ; any later axis that also differs
		// then fails the test.
		boolean foundContiguous = false;
		// every dimension must overlap or touch, and at most one may differ
		if(other.t0 < f0-1 || t0 < other.f0-1) {
			// The intervals have a gap between them. 0..4 and 5..9 pass, since 4 is not below 5 -
			// 1 = 4; 0..4 and 6..9 fail, since 4 is below 6 - 1 = 5.
			return false;
		}
		else {
			// Once an axis has differed, every later axis must match exactly. So 0..4 by 0..9 and
			// 5..9 by 0..9 are contiguous, while 0..4 by 0..4 and 5..9 by 5..9, which meet only at
			// a corner, are not.
			if(foundContiguous) {
				if(t0 != other.t0 || f0 != other.f0) {
					return false;
				}
			}
			else if(t0 != other.t0 || f0 != other.f0) {
				// The first difference may be touching, like 0..4 and 5..9, or overlapping, like
				// 0..5 and 3..9.
				foundContiguous = true;
			}
		}
		if(other.t1 < f1-1 || t1 < other.f1-1) {
			return false;
		}
		else {
			if(foundContiguous) {
				if(t1 != other.t1 || f1 != other.f1) {
					return false;
				}
			}
			else if(t1 != other.t1 || f1 != other.f1) {
				foundContiguous = true;
			}
		}
		if(other.t2 < f2-1 || t2 < other.f2-1) {
			return false;
		}
		else {
			if(foundContiguous) {
				if(t2 != other.t2 || f2 != other.f2) {
					return false;
				}
			}
			else if(t2 != other.t2 || f2 != other.f2) {
				foundContiguous = true;
			}
		}
		if(other.t3 < f3-1 || t3 < other.f3-1) {
			return false;
		}
		else {
			if(foundContiguous) {
				if(t3 != other.t3 || f3 != other.f3) {
					return false;
				}
			}
			else if(t3 != other.t3 || f3 != other.f3) {
				foundContiguous = true;
			}
		}
		if(other.t4 < f4-1 || t4 < other.f4-1) {
			return false;
		}
		else {
			if(foundContiguous) {
				if(t4 != other.t4 || f4 != other.f4) {
					return false;
				}
			}
			else if(t4 != other.t4 || f4 != other.f4) {
				foundContiguous = true;
			}
		}
		if(other.t5 < f5-1 || t5 < other.f5-1) {
			return false;
		}
		else {
			if(foundContiguous) {
				if(t5 != other.t5 || f5 != other.f5) {
					return false;
				}
			}
			else if(t5 != other.t5 || f5 != other.f5) {
				foundContiguous = true;
			}
		}
		if(other.t6 < f6-1 || t6 < other.f6-1) {
			return false;
		}
		else {
			if(foundContiguous) {
				if(t6 != other.t6 || f6 != other.f6) {
					return false;
				}
			}
			else if(t6 != other.t6 || f6 != other.f6) {
				foundContiguous = true;
			}
		}
		if(other.t7 < f7-1 || t7 < other.f7-1) {
			return false;
		}
		else {
			if(foundContiguous) {
				if(t7 != other.t7 || f7 != other.f7) {
					return false;
				}
			}
			else if(t7 != other.t7 || f7 != other.f7) {
				foundContiguous = true;
			}
		}
		if(other.t8 < f8-1 || t8 < other.f8-1) {
			return false;
		}
		else {
			if(foundContiguous) {
				if(t8 != other.t8 || f8 != other.f8) {
					return false;
				}
			}
			else if(t8 != other.t8 || f8 != other.f8) {
				foundContiguous = true;
			}
		}
		if(other.t9 < f9-1 || t9 < other.f9-1) {
			return false;
		}
		else {
			if(foundContiguous) {
				if(t9 != other.t9 || f9 != other.f9) {
					return false;
				}
			}
			else if(t9 != other.t9 || f9 != other.f9) {
				foundContiguous = true;
			}
		}
		if(other.t10 < f10-1 || t10 < other.f10-1) {
			return false;
		}
		else {
			if(foundContiguous) {
				if(t10 != other.t10 || f10 != other.f10) {
					return false;
				}
			}
			else if(t10 != other.t10 || f10 != other.f10) {
				foundContiguous = true;
			}
		}
		if(other.t11 < f11-1 || t11 < other.f11-1) {
			return false;
		}
		else {
			if(foundContiguous) {
				if(t11 != other.t11 || f11 != other.f11) {
					return false;
				}
			}
			else if(t11 != other.t11 || f11 != other.f11) {
				foundContiguous = true;
			}
		}
		if(other.t12 < f12-1 || t12 < other.f12-1) {
			return false;
		}
		else {
			if(foundContiguous) {
				if(t12 != other.t12 || f12 != other.f12) {
					return false;
				}
			}
			else if(t12 != other.t12 || f12 != other.f12) {
				foundContiguous = true;
			}
		}
		// Identical ranges never set the flag and also return true.
		return true;
	}
}
