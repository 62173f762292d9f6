/*
 * Holds an axis-aligned box in a 15-dimensional integer space as thirty int fields, an inclusive
 * lower bound fN and upper bound tN for each axis N from 0 to 14. Constructors take two corner
 * coordinates, two int arrays or an encoded long, and the indexed getters and setters map an axis
 * ordinal onto the matching field with a switch. The geometry methods (overlap, volume, growth to
 * a bounding box, clamping and containment) compare fields axis by axis and cast their argument to
 * Range15 or CoordinateImpl, so both sides must be this concrete 15-axis form. Callers keep fN <=
 * tN on each axis; nothing here enforces it.
 */
package com.dornelix.general.core.internal.cube;
import com.dornelix.general.core.api.region.ILocated;
import com.dornelix.general.core.api.region.InvalidIndexException;
import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XRange;
import com.dornelix.general.core.internal.region.CoordinateImpl;

public class Range15 extends AbstractRange {

    // fN / tN: inclusive lower and upper bound on axis N
    int f0, t0, f1, t1, f2, t2, f3, t3, f4, t4, 
f5, t5, f6, t6, f7, t7, f8, t8, f9, t9, 
f10, t10, f11, t11, f12, t12, f13, t13, f14, t14;

    /**
     * Leaves every bound at 0, which is the single cell at the origin: each axis adds (0 - 0) + 1
     * = 1 cell, so getVolume returns 1.
     */
    public Range15() {
    }

    /**
     * p1 supplies every lower bound and p2 every upper bound, taken as given with no swapping. The
     * arity checks are asserts, so they only run when assertions are enabled.
     */
    public Range15(XCoordinate p1, XCoordinate p2) {
        assert p1.getArity() == 15;
        assert p2.getArity() == 15;
        f0 = p1.getDimensionValue(0);
        t0 = p2.getDimensionValue(0);
        f1 = p1.getDimensionValue(1);
        t1 = p2.getDimensionValue(1);
        f2 = p1.getDimensionValue(2);
        t2 = p2.getDimensionValue(2);
        f3 = p1.getDimensionValue(3);
        t3 = p2.getDimensionValue(3);
        f4 = p1.getDimensionValue(4);
        t4 = p2.getDimensionValue(4);
        f5 = p1.getDimensionValue(5);
        t5 = p2.getDimensionValue(5);
        f6 = p1.getDimensionValue(6);
        t6 = p2.getDimensionValue(6);
        f7 = p1.getDimensionValue(7);
        t7 = p2.getDimensionValue(7);
        f8 = p1.getDimensionValue(8);
        t8 = p2.getDimensionValue(8);
        f9 = p1.getDimensionValue(9);
        t9 = p2.getDimensionValue(9);
        f10 = p1.getDimensionValue(10);
        t10 = p2.getDimensionValue(10);
        f11 = p1.getDimensionValue(11);
        t11 = p2.getDimensionValue(11);
        f12 = p1.getDimensionValue(12);
        t12 = p2.getDimensionValue(12);
        f13 = p1.getDimensionValue(13);
        t13 = p2.getDimensionValue(13);
        f14 = p1.getDimensionValue(14);
        t14 = p2.getDimensionValue(14);
    }

    /**
     * coord1 gives the lower corner and coord2 the upper corner; the int values are copied into
     * fields, so later changes to the arrays do not affect this range.
     */
    public Range15(int[] coord1, int[] coord2) {
        assert coord1.length == 15;
        assert coord2.length == 15;
        f0 = coord1[0]; t0 = coord2[0];
f1 = coord1[1]; t1 = coord2[1];
f2 = coord1[2]; t2 = coord2[2];
f3 = coord1[3]; t3 = coord2[3];
f4 = coord1[4]; t4 = coord2[4];
f5 = coord1[5]; t5 = coord2[5];
f6 = coord1[6]; t6 = coord2[6];
f7 = coord1[7]; t7 = coord2[7];
f8 = coord1[8]; t8 = coord2[8];
f9 = coord1[9]; t9 = coord2[9];
f10 = coord1[10]; t10 = coord2[10];
f11 = coord1[11]; t11 = coord2[11];
f12 = coord1[12]; t12 = coord2[12];
f13 = coord1[13]; t13 = coord2[13];
f14 = coord1[14]; t14 = coord2[14];

    }

    /**
     * All fields are set by the inherited decodeFrom, which reads the bounds out of encoding using
     * dimSizes.
     */
    public Range15(long encoding, XCoordinate dimSizes) {
        decodeFrom(encoding, dimSizes);
    }

    @Override
    public int getArity() {
        // Fixed at 15, matching the fifteen pairs of bound fields; the containment checks below
        // compare a coordinate's arity against this same number.
        return 15;
    }

    @Override
    public int getMin(int axisOrdinal) {
        // Ordinals 0 to 14 select a field; any other value, negative included, throws
        // InvalidIndexException with 14 as the highest valid ordinal.
        switch(axisOrdinal){
            case 0: return f0;
case 1: return f1;
case 2: return f2;
case 3: return f3;
case 4: return f4;
case 5: return f5;
case 6: return f6;
case 7: return f7;
case 8: return f8;
case 9: return f9;
case 10: return f10;
case 11: return f11;
case 12: return f12;
case 13: return f13;
case 14: return f14;

            default: throw new InvalidIndexException(axisOrdinal, 14);
        }
    }

    @Override
    public int getMax(int axisOrdinal) {
        // Same ordinal mapping and the same exception as getMin, but reads the upper bound tN.
        switch(axisOrdinal){
            case 0: return t0;
case 1: return t1;
case 2: return t2;
case 3: return t3;
case 4: return t4;
case 5: return t5;
case 6: return t6;
case 7: return t7;
case 8: return t8;
case 9: return t9;
case 10: return t10;
case 11: return t11;
case 12: return t12;
case 13: return t13;
case 14: return t14;

            default: throw new InvalidIndexException(axisOrdinal, 14);
        }
    }

    @Override
    public void setMin(int axisOrdinal, int value) {
        // Writes only the lower bound. There is no check against the upper bound, so a caller that
        // lowers tN or raises fN must keep fN <= tN itself.
        switch(axisOrdinal){
            case 0: f0 = value; break;
case 1: f1 = value; break;
case 2: f2 = value; break;
case 3: f3 = value; break;
case 4: f4 = value; break;
case 5: f5 = value; break;
case 6: f6 = value; break;
case 7: f7 = value; break;
case 8: f8 = value; break;
case 9: f9 = value; break;
case 10: f10 = value; break;
case 11: f11 = value; break;
case 12: f12 = value; break;
case 13: f13 = value; break;
case 14: f14 = value; break;

            default: throw new InvalidIndexException(axisOrdinal, 14);
        }
    }

    @Override
    public void setMax(int axisOrdinal, int value) {
        // Writes only the upper bound, with the same rules as setMin.
        switch(axisOrdinal){
            case 0: t0 = value; break;
case 1: t1 = value; break;
case 2: t2 = value; break;
case 3: t3 = value; break;
case 4: t4 = value; break;
case 5: t5 = value; break;
case 6: t6 = value; break;
case 7: t7 = value; break;
case 8: t8 = value; break;
case 9: t9 = value; break;
case 10: t10 = value; break;
case 11: t11 = value; break;
case 12: t12 = value; break;
case 13: t13 = value; break;
case 14: t14 = value; break;

            default: throw new InvalidIndexException(axisOrdinal, 14);
        }
    }

    @Override
    public boolean overlaps(XRange range) {
        // A null argument counts as no overlap rather than an error.
        if (range == null) {
            return false;
        }
        // Any XRange that is not a Range15 makes this cast throw ClassCastException.
        Range15 other = (Range15) range;
        // Two inclusive intervals meet when each starts no later than the other ends; the ranges
        // overlap only if that holds on all 15 axes. Ranges that touch on a shared edge overlap:
        // [0,3] and [3,5] pass because 0 <= 5 and 3 >= 3.
        return
                (f0 <= other.t0) && (t0 >= other.f0) && 
(f1 <= other.t1) && (t1 >= other.f1) && 
(f2 <= other.t2) && (t2 >= other.f2) && 
(f3 <= other.t3) && (t3 >= other.f3) && 
(f4 <= other.t4) && (t4 >= other.f4) && 
(f5 <= other.t5) && (t5 >= other.f5) && 
(f6 <= other.t6) && (t6 >= other.f6) && 
(f7 <= other.t7) && (t7 >= other.f7) && 
(f8 <= other.t8) && (t8 >= other.f8) && 
(f9 <= other.t9) && (t9 >= other.f9) && 
(f10 <= other.t10) && (t10 >= other.f10) && 
(f11 <= other.t11) && (t11 >= other.f11) && 
(f12 <= other.t12) && (t12 >= other.f12) && 
(f13 <= other.t13) && (t13 >= other.f13) && 
(f14 <= other.t14) && (t14 >= other.f14) && true;
    }

    @Override
    public long getVolume() {
        // The 1l factor makes the whole product a long multiplication, while each per-axis width
        // (t - f) + 1 is still an int. Bounds 2..5 on one axis and single cells elsewhere give 4 *
        // 1 * ... * 1 = 4.
        return 1l * ((t0 - f0) + 1) * ((t1 - f1) + 1) * ((t2 - f2) + 1) * ((t3 - f3) + 1) * ((t4 - f4) + 1) * ((t5 - f5) + 1) * ((t6 - f6) + 1) * ((t7 - f7) + 1) * ((t8 - f8) + 1) * ((t9 - f9) + 1) * ((t10 - f10) + 1) * ((t11 - f11) + 1) * ((t12 - f12) + 1) * ((t13 - f13) + 1) * ((t14 - f14) + 1);
    }

    @Override
    public long getEmptySpaceToAccommodate(XRange range) {
        // Casts like overlaps, so the argument must be a Range15.
        Range15 other = (Range15) range;
        long myVolume = getVolume();
        long otherVolume = other.getVolume();
        // The bounding box of both ranges takes the smaller lower bound and larger upper bound per
        // axis. The (long) cast widens only the first factor, and each following multiplication is
        // then done in long.
        long togetherVolume
                = (long) ((t0 >= other.t0 ? t0 : other.t0) - (f0 <= other.f0 ? f0 : other.f0) + 1) *
((t1 >= other.t1 ? t1 : other.t1) - (f1 <= other.f1 ? f1 : other.f1) + 1) *
((t2 >= other.t2 ? t2 : other.t2) - (f2 <= other.f2 ? f2 : other.f2) + 1) *
((t3 >= other.t3 ? t3 : other.t3) - (f3 <= other.f3 ? f3 : other.f3) + 1) *
((t4 >= other.t4 ? t4 : other.t4) - (f4 <= other.f4 ? f4 : other.f4) + 1) *
((t5 >= other.t5 ? t5 : other.t5) - (f5 <= other.f5 ? f5 : other.f5) + 1) *
((t6 >= other.t6 ? t6 : other.t6) - (f6 <= other.f6 ? f6 : other.f6) + 1) *
((t7 >= other.t7 ? t7 : other.t7) - (f7 <= other.f7 ? f7 : other.f7) + 1) *
((t8 >= other.t8 ? t8 : other.t8) - (f8 <= other.f8 ? f8 : other.f8) + 1) *
((t9 >= other.t9 ? t9 : other.t9) - (f9 <= other.f9 ? f9 : other.f9) + 1) *
((t10 >= other.t10 ? t10 : other.t10) - (f10 <= other.f10 ? f10 : other.f10) + 1) *
((t11 >= other.t11 ? t11 : other.t11) - (f11 <= other.f11 ? f11 : other.f11) + 1) *
((t12 >= other.t12 ? t12 : other.t12) - (f12 <= other.f12 ? f12 : other.f12) + 1) *
((t13 >= other.t13 ? t13 : other.t13) - (f13 <= other.f13 ? f13 : other.f13) + 1) *
((t14 >= other.t14 ? t14 : other.t14) - (f14 <= other.f14 ? f14 : other.f14) + 1) * 1;
        // The result is the bounding-box volume minus both volumes. Example: this is 0..3 and
        // other is 6..7 on axis 0, both a single cell 0..0 elsewhere, so 8 - 4 - 2 = 2 empty cells
        // (4 and 5).
        return (togetherVolume - myVolume - otherVolume);
    }

    @Override
    public void accomodate(XRange range) {
        // Grows this range in place to the bounding box of both; the argument is not modified.
        // After the call, getEmptySpaceToAccommodate with the same argument would report the cells
        // just added that neither range held.
        Range15 other = (Range15) range;
        f0 = (f0 <= other.f0 ? f0 : other.f0);
        t0 = (t0 >= other.t0 ? t0 : other.t0);
        f1 = (f1 <= other.f1 ? f1 : other.f1);
        t1 = (t1 >= other.t1 ? t1 : other.t1);
        f2 = (f2 <= other.f2 ? f2 : other.f2);
        t2 = (t2 >= other.t2 ? t2 : other.t2);
        f3 = (f3 <= other.f3 ? f3 : other.f3);
        t3 = (t3 >= other.t3 ? t3 : other.t3);
        f4 = (f4 <= other.f4 ? f4 : other.f4);
        t4 = (t4 >= other.t4 ? t4 : other.t4);
        f5 = (f5 <= other.f5 ? f5 : other.f5);
        t5 = (t5 >= other.t5 ? t5 : other.t5);
        f6 = (f6 <= other.f6 ? f6 : other.f6);
        t6 = (t6 >= other.t6 ? t6 : other.t6);
        f7 = (f7 <= other.f7 ? f7 : other.f7);
        t7 = (t7 >= other.t7 ? t7 : other.t7);
        f8 = (f8 <= other.f8 ? f8 : other.f8);
        t8 = (t8 >= other.t8 ? t8 : other.t8);
        f9 = (f9 <= other.f9 ? f9 : other.f9);
        t9 = (t9 >= other.t9 ? t9 : other.t9);
        f10 = (f10 <= other.f10 ? f10 : other.f10);
        t10 = (t10 >= other.t10 ? t10 : other.t10);
        f11 = (f11 <= other.f11 ? f11 : other.f11);
        t11 = (t11 >= other.t11 ? t11 : other.t11);
        f12 = (f12 <= other.f12 ? f12 : other.f12);
        t12 = (t12 >= other.t12 ? t12 : other.t12);
        f13 = (f13 <= other.f13 ? f13 : other.f13);
        t13 = (t13 >= other.t13 ? t13 : other.t13);
        f14 = (f14 <= other.f14 ? f14 : other.f14);
        t14 = (t14 >= other.t14 ? t14 : other.t14);
    }

    @Override
    public Range15 clone() {
        // Only the cast happens here; the copying itself is done by the superclass clone.
        return (Range15) super.clone();
    }

    @Override
    public String toString() {
        // Prints axes from 14 down to 0, lower corner first and then upper corner, as "<f14, ...,
        // f0> -> <t14, ..., t0>", so axis 0 is the last number in each group.
        return "<" + f14 + ", " + f13 + ", " + f12 + ", " + f11 + ", " + f10 + ", " + f9 + ", " + f8 + ", " + f7 + ", " + f6 + ", " + f5 + ", " + f4 + ", " + f3 + ", " + f2 + ", " + f1 + ", " + f0 + "> -> <" + t14 + ", " + t13 + ", " + t12 + ", " + t11 + ", " + t10 + ", " + t9 + ", " + t8 + ", " + t7 + ", " + t6 + ", " + t5 + ", " + t4 + ", " + t3 + ", " + t2 + ", " + t1 + ", " + t0 + ">";
    }

    @Override
    public boolean contains(int dimValue, int axisOrdinal) {
        // Tests one axis only, inclusive at both ends; ordinals outside 0 to 14 throw
        // InvalidIndexException.
        switch(axisOrdinal){
            case 0: return ((f0 <= dimValue) && (t0 >= dimValue));
case 1: return ((f1 <= dimValue) && (t1 >= dimValue));
case 2: return ((f2 <= dimValue) && (t2 >= dimValue));
case 3: return ((f3 <= dimValue) && (t3 >= dimValue));
case 4: return ((f4 <= dimValue) && (t4 >= dimValue));
case 5: return ((f5 <= dimValue) && (t5 >= dimValue));
case 6: return ((f6 <= dimValue) && (t6 >= dimValue));
case 7: return ((f7 <= dimValue) && (t7 >= dimValue));
case 8: return ((f8 <= dimValue) && (t8 >= dimValue));
case 9: return ((f9 <= dimValue) && (t9 >= dimValue));
case 10: return ((f10 <= dimValue) && (t10 >= dimValue));
case 11: return ((f11 <= dimValue) && (t11 >= dimValue));
case 12: return ((f12 <= dimValue) && (t12 >= dimValue));
case 13: return ((f13 <= dimValue) && (t13 >= dimValue));
case 14: return ((f14 <= dimValue) && (t14 >= dimValue));

            default: throw new InvalidIndexException(axisOrdinal, 14);
        }
    }

    @Override
    public int boundValueOnAxis(int dimValue, int axisOrdinal) {
        // Clamps dimValue into [fN, tN] on the chosen axis. With bounds 3..8, 1 gives 3, 10 gives
        // 8 and 5 gives 5. The lower-bound test runs first, so it decides the result if the bounds
        // are ever inverted.
        switch(axisOrdinal){
            case 0: return (f0 > dimValue) ? f0 : ((t0 < dimValue) ? t0 : dimValue);
case 1: return (f1 > dimValue) ? f1 : ((t1 < dimValue) ? t1 : dimValue);
case 2: return (f2 > dimValue) ? f2 : ((t2 < dimValue) ? t2 : dimValue);
case 3: return (f3 > dimValue) ? f3 : ((t3 < dimValue) ? t3 : dimValue);
case 4: return (f4 > dimValue) ? f4 : ((t4 < dimValue) ? t4 : dimValue);
case 5: return (f5 > dimValue) ? f5 : ((t5 < dimValue) ? t5 : dimValue);
case 6: return (f6 > dimValue) ? f6 : ((t6 < dimValue) ? t6 : dimValue);
case 7: return (f7 > dimValue) ? f7 : ((t7 < dimValue) ? t7 : dimValue);
case 8: return (f8 > dimValue) ? f8 : ((t8 < dimValue) ? t8 : dimValue);
case 9: return (f9 > dimValue) ? f9 : ((t9 < dimValue) ? t9 : dimValue);
case 10: return (f10 > dimValue) ? f10 : ((t10 < dimValue) ? t10 : dimValue);
case 11: return (f11 > dimValue) ? f11 : ((t11 < dimValue) ? t11 : dimValue);
case 12: return (f12 > dimValue) ? f12 : ((t12 < dimValue) ? t12 : dimValue);
case 13: return (f13 > dimValue) ? f13 : ((t13 < dimValue) ? t13 : dimValue);
case 14: return (f14 > dimValue) ? f14 : ((t14 < dimValue) ? t14 : dimValue);

            default: throw new InvalidIndexException(axisOrdinal, 14);
        }
    }

    @Override
    public boolean contains(ILocated coordinate) {
        // A coordinate of any other arity is reported as not contained instead of raising an
        // error.
        if (coordinate.getArity() != 15) {
            return false;
        }
        // Each axis value is read through getDimensionValue twice, once for each bound, and the &&
        // chain stops at the first axis that fails.
        return (f0 <= coordinate.getDimensionValue(0)) && (t0 >= coordinate.getDimensionValue(0)) &&
(f1 <= coordinate.getDimensionValue(1)) && (t1 >= coordinate.getDimensionValue(1)) &&
(f2 <= coordinate.getDimensionValue(2)) && (t2 >= coordinate.getDimensionValue(2)) &&
(f3 <= coordinate.getDimensionValue(3)) && (t3 >= coordinate.getDimensionValue(3)) &&
(f4 <= coordinate.getDimensionValue(4)) && (t4 >= coordinate.getDimensionValue(4)) &&
(f5 <= coordinate.getDimensionValue(5)) && (t5 >= coordinate.getDimensionValue(5)) &&
(f6 <= coordinate.getDimensionValue(6)) && (t6 >= coordinate.getDimensionValue(6)) &&
(f7 <= coordinate.getDimensionValue(7)) && (t7 >= coordinate.getDimensionValue(7)) &&
(f8 <= coordinate.getDimensionValue(8)) && (t8 >= coordinate.getDimensionValue(8)) &&
(f9 <= coordinate.getDimensionValue(9)) && (t9 >= coordinate.getDimensionValue(9)) &&
(f10 <= coordinate.getDimensionValue(10)) && (t10 >= coordinate.getDimensionValue(10)) &&
(f11 <= coordinate.getDimensionValue(11)) && (t11 >= coordinate.getDimensionValue(11)) &&
(f12 <= coordinate.getDimensionValue(12)) && (t12 >= coordinate.getDimensionValue(12)) &&
(f13 <= coordinate.getDimensionValue(13)) && (t13 >= coordinate.getDimensionValue(13)) &&
(f14 <= coordinate.getDimensionValue(14)) && (t14 >= coordinate.getDimensionValue(14)) && true;
    }

    @Override
    public boolean contains(XCoordinate coord) {
        // Reads the CoordinateImpl coords array directly instead of calling an accessor for each
        // axis; any other XCoordinate implementation makes this cast throw ClassCastException.
        CoordinateImpl coordinate = (CoordinateImpl) coord;
        // Same arity rule as the ILocated overload: a mismatch returns false.
        if (coordinate.getArity() != 15) {
            return false;
        }
        return (f0 <= coordinate.coords[0]) && (t0 >= coordinate.coords[0]) &&
(f1 <= coordinate.coords[1]) && (t1 >= coordinate.coords[1]) &&
(f2 <= coordinate.coords[2]) && (t2 >= coordinate.coords[2]) &&
(f3 <= coordinate.coords[3]) && (t3 >= coordinate.coords[3]) &&
(f4 <= coordinate.coords[4]) && (t4 >= coordinate.coords[4]) &&
(f5 <= coordinate.coords[5]) && (t5 >= coordinate.coords[5]) &&
(f6 <= coordinate.coords[6]) && (t6 >= coordinate.coords[6]) &&
(f7 <= coordinate.coords[7]) && (t7 >= coordinate.coords[7]) &&
(f8 <= coordinate.coords[8]) && (t8 >= coordinate.coords[8]) &&
(f9 <= coordinate.coords[9]) && (t9 >= coordinate.coords[9]) &&
(f10 <= coordinate.coords[10]) && (t10 >= coordinate.coords[10]) &&
(f11 <= coordinate.coords[11]) && (t11 >= coordinate.coords[11]) &&
(f12 <= coordinate.coords[12]) && (t12 >= coordinate.coords[12]) &&
(f13 <= coordinate.coords[13]) && (t13 >= coordinate.coords[13]) &&
(f14 <= coordinate.coords[14]) && (t14 >= coordinate.coords[14]) && true;
    }

}
