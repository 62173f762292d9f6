package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.region.ILocated;
import com.dornelix.general.core.api.region.InvalidIndexException;
import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XRange;
import com.dornelix.general.core.internal.region.CoordinateImpl;

/*
 * A 13-dimensional range, holding the lower (f) and higher (t) bound
 * on every axis.
 */
public class Range13 extends AbstractRange {

    /**
     * Bounds are package-private so that other Range13 instances and classes in this package can
     * read them without a getter call. f is the lower and t the upper bound, both inclusive.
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
     * All bounds stay 0, giving a single-cell range at the origin with volume 1.
     */
    public Range13() {
    }

    /** Create a Range by providing arrays of the lower and higher
     * bound of the range on every dimension; arrays should have the same
     * dimensionality as the Range object created.
     */
    public Range13(int[] fs, int[] ts) {
        // The asserts only run when assertions are enabled. Otherwise longer arrays have their
        // extra entries ignored, and shorter ones throw ArrayIndexOutOfBoundsException.
        assert fs.length == 13;
        assert ts.length == 13;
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
        decodeFrom(encoding, size);
    }

    /** Specify the lower/higher bound of the Range as two arbitrary
     * points on the boundary of the Range. Points should have the same
     * dimensionality of the cube that originated the Range.
     * @see Range13()
     * @see Range13(int[], int[])
     */
    public Range13(XCoordinate from, XCoordinate to) {
        // The bounds are taken as given on each axis; nothing swaps them if from is above to on
        // some axis.
        assert from.getArity() == 13;
        assert to.getArity() == 13;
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
        return (Range13) super.clone();
    }

    @Override
    public int getArity() {
        return 13;
    }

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
            case 9:
                return f9;
            case 10:
                return f10;
            case 11:
                return f11;
            case 12:
                return f12;
            default:
                // The second argument is the highest valid axis, 12, not the arity.
                throw new InvalidIndexException(axis, 12);
        }
    }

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
        if (o == null) {
            return false;
        }
        Range13 other = (Range13) o;
        // The ranges are disjoint as soon as one axis separates them, so the loop over axes stops
        // at the first gap.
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
        return true;
    }

    @Override
    public long getVolume() {
        // Bounds are inclusive, so an axis from 2 to 4 contributes 3. The cast on the first factor
        // carries the product in long, but each width is int arithmetic. An axis with t equal to f
        // - 1 makes the volume 0, and a lower t makes it negative or wrong.
        return ((long) (t0 - f0 + 1)) * (t1 - f1 + 1) * (t2 - f2 + 1) * (t3 - f3 + 1) * (t4 - f4 + 1) * (t5 - f5 + 1) * (t6 - f6 + 1) * (t7 - f7 + 1) * (t8 - f8 + 1) * (t9 - f9 + 1) * (t10 - f10 + 1) * (t11 - f11 + 1) * (t12 - f12 + 1);
    }

    @Override
    public long getEmptySpaceToAccommodate(XRange o) {
        // Throws ClassCastException for any XRange that is not a Range13, and NullPointerException
        // for null, unlike overlaps.
        Range13 other = (Range13) o;
        long myVolume = getVolume();
        long otherVolume = other.getVolume();
        // Per axis, the max of the two upper bounds minus the min of the two lower bounds, plus 1.
        // The cast on the first factor makes the whole product long, but each factor is still
        // computed in int.
        long togetherVolume = ((long) ((t0 >= other.t0 ? t0 : other.t0) - (f0 <= other.f0 ? f0 : other.f0) + 1)) * ((t1 >= other.t1 ? t1 : other.t1) - (f1 <= other.f1 ? f1 : other.f1) + 1) * ((t2 >= other.t2 ? t2 : other.t2) - (f2 <= other.f2 ? f2 : other.f2) + 1) * ((t3 >= other.t3 ? t3 : other.t3) - (f3 <= other.f3 ? f3 : other.f3) + 1) * ((t4 >= other.t4 ? t4 : other.t4) - (f4 <= other.f4 ? f4 : other.f4) + 1) * ((t5 >= other.t5 ? t5 : other.t5) - (f5 <= other.f5 ? f5 : other.f5) + 1) * ((t6 >= other.t6 ? t6 : other.t6) - (f6 <= other.f6 ? f6 : other.f6) + 1) * ((t7 >= other.t7 ? t7 : other.t7) - (f7 <= other.f7 ? f7 : other.f7) + 1) * ((t8 >= other.t8 ? t8 : other.t8) - (f8 <= other.f8 ? f8 : other.f8) + 1) * ((t9 >= other.t9 ? t9 : other.t9) - (f9 <= other.f9 ? f9 : other.f9) + 1) * ((t10 >= other.t10 ? t10 : other.t10) - (f10 <= other.f10 ? f10 : other.f10) + 1) * ((t11 >= other.t11 ? t11 : other.t11) - (f11 <= other.f11 ? f11 : other.f11) + 1) * ((t12 >= other.t12 ? t12 : other.t12) - (f12 <= other.f12 ? f12 : other.f12) + 1) * 1;
        return togetherVolume - myVolume - otherVolume;
    }

    @Override
    public void accomodate(XRange o) {
        Range13 other = (Range13) o;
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
        // Axes are printed from 12 down to 0, so the first number shown is axis 12, not axis 0.
        return new StringBuilder("<").append(f12).append(", ").append(f11).append(", ").append(f10).append(", ").append(f9).append(", ").append(f8).append(", ").append(f7).append(", ").append(f6).append(", ").append(f5).append(", ").append(f4).append(", ").append(f3).append(", ").append(f2).append(", ").append(f1).append(", ").append(f0).append("> -> <").append(t12).append(", ").append(t11).append(", ").append(t10).append(", ").append(t9).append(", ").append(t8).append(", ").append(t7).append(", ").append(t6).append(", ").append(t5).append(", ").append(t4).append(", ").append(t3).append(", ").append(t2).append(", ").append(t1).append(", ").append(t0).append(">").toString();
    }

    @Override
    public boolean contains(int value, int axis) {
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
        // A point of another arity is reported as outside rather than throwing.
        if (coordinate.getArity() != 13) return false;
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
        // Only CoordinateImpl is accepted, because its coords array is read directly; other
        // XCoordinate types throw ClassCastException.
        CoordinateImpl coordinate = (CoordinateImpl) coord;
        // A coordinate of another arity is reported as outside; the arity is checked before the
        // coords array is indexed.
        if (coordinate.getArity() != 13) return false;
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
}
