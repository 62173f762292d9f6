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
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import java.util.Collection;
import java.util.List;
import com.dornelix.general.core.api.collection.SubxIterator;
import com.dornelix.general.core.api.region.XIndexMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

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


/*
 * Models an axis-aligned box of integer cells across 15 dimensions and implements the range
 * operations for it: membership testing, copying, intersection, subtraction into disjoint boxes,
 * linear indexing and hashing. Each dimension d is held as an inclusive pair of fields, from fd
 * and to td. Every operation that takes another range or coordinate casts it to Range15 or
 * CoordinateImpl, so the operands must have those concrete types. subtract relies on overlaps and
 * clone to work on a private copy, which is narrowed dimension by dimension while the pieces it
 * peels off are emitted.
 */

	@Override
	public boolean containsWhereSpecified(XCoordinate coord) {
		// Any other XCoordinate implementation makes this cast throw ClassCastException.
		CoordinateImpl c = (CoordinateImpl)coord;

		// A coordinate of a different arity is never contained, whatever its values.
		if (c.getArity() != 15) return false;

		// A dimension is tested only when both bounds and the coordinate value are not
		// Integer.MIN_VALUE; otherwise it is skipped. For example, with f0=2 and t0=5, a value of
		// 6 is rejected, 5 passes, and Integer.MIN_VALUE passes without a test.
		if (f0 != Integer.MIN_VALUE && t0 != Integer.MIN_VALUE && c.coords[0] != Integer.MIN_VALUE && (f0 > c.coords[0] || t0 < c.coords[0])) return false;
		if (f1 != Integer.MIN_VALUE && t1 != Integer.MIN_VALUE && c.coords[1] != Integer.MIN_VALUE && (f1 > c.coords[1] || t1 < c.coords[1])) return false;
		if (f2 != Integer.MIN_VALUE && t2 != Integer.MIN_VALUE && c.coords[2] != Integer.MIN_VALUE && (f2 > c.coords[2] || t2 < c.coords[2])) return false;
		if (f3 != Integer.MIN_VALUE && t3 != Integer.MIN_VALUE && c.coords[3] != Integer.MIN_VALUE && (f3 > c.coords[3] || t3 < c.coords[3])) return false;
		if (f4 != Integer.MIN_VALUE && t4 != Integer.MIN_VALUE && c.coords[4] != Integer.MIN_VALUE && (f4 > c.coords[4] || t4 < c.coords[4])) return false;
		if (f5 != Integer.MIN_VALUE && t5 != Integer.MIN_VALUE && c.coords[5] != Integer.MIN_VALUE && (f5 > c.coords[5] || t5 < c.coords[5])) return false;
		if (f6 != Integer.MIN_VALUE && t6 != Integer.MIN_VALUE && c.coords[6] != Integer.MIN_VALUE && (f6 > c.coords[6] || t6 < c.coords[6])) return false;
		if (f7 != Integer.MIN_VALUE && t7 != Integer.MIN_VALUE && c.coords[7] != Integer.MIN_VALUE && (f7 > c.coords[7] || t7 < c.coords[7])) return false;
		if (f8 != Integer.MIN_VALUE && t8 != Integer.MIN_VALUE && c.coords[8] != Integer.MIN_VALUE && (f8 > c.coords[8] || t8 < c.coords[8])) return false;
		if (f9 != Integer.MIN_VALUE && t9 != Integer.MIN_VALUE && c.coords[9] != Integer.MIN_VALUE && (f9 > c.coords[9] || t9 < c.coords[9])) return false;
		if (f10 != Integer.MIN_VALUE && t10 != Integer.MIN_VALUE && c.coords[10] != Integer.MIN_VALUE && (f10 > c.coords[10] || t10 < c.coords[10])) return false;
		if (f11 != Integer.MIN_VALUE && t11 != Integer.MIN_VALUE && c.coords[11] != Integer.MIN_VALUE && (f11 > c.coords[11] || t11 < c.coords[11])) return false;
		if (f12 != Integer.MIN_VALUE && t12 != Integer.MIN_VALUE && c.coords[12] != Integer.MIN_VALUE && (f12 > c.coords[12] || t12 < c.coords[12])) return false;
		if (f13 != Integer.MIN_VALUE && t13 != Integer.MIN_VALUE && c.coords[13] != Integer.MIN_VALUE && (f13 > c.coords[13] || t13 < c.coords[13])) return false;
		if (f14 != Integer.MIN_VALUE && t14 != Integer.MIN_VALUE && c.coords[14] != Integer.MIN_VALUE && (f14 > c.coords[14] || t14 < c.coords[14])) return false;

		// Reached only when no tested dimension rejected the coordinate, so a coordinate whose
		// values are all Integer.MIN_VALUE is always contained.
		return true;
	}

	@Override
	public void copy(XRange o) {
		// Only another Range15 is accepted; all 30 bounds are overwritten, so this instance's
		// hashCode changes afterwards.
		Range15 range = (Range15)o;
		this.f0 = range.f0;
		this.t0 = range.t0;
		this.f1 = range.f1;
		this.t1 = range.t1;
		this.f2 = range.f2;
		this.t2 = range.t2;
		this.f3 = range.f3;
		this.t3 = range.t3;
		this.f4 = range.f4;
		this.t4 = range.t4;
		this.f5 = range.f5;
		this.t5 = range.t5;
		this.f6 = range.f6;
		this.t6 = range.t6;
		this.f7 = range.f7;
		this.t7 = range.t7;
		this.f8 = range.f8;
		this.t8 = range.t8;
		this.f9 = range.f9;
		this.t9 = range.t9;
		this.f10 = range.f10;
		this.t10 = range.t10;
		this.f11 = range.f11;
		this.t11 = range.t11;
		this.f12 = range.f12;
		this.t12 = range.t12;
		this.f13 = range.f13;
		this.t13 = range.t13;
		this.f14 = range.f14;
		this.t14 = range.t14;
	}

	@Override
	public List<XRange> subtract(XRange o) {
		// Collects the pieces into a fresh list; the two-argument overload does all the work.
		List<XRange> list = CollectionUtilities.createArrayList();
		subtract(o, list);
		return list;
	}

	@Override
	public void subtract(XRange o, Collection<? super XRange> result) {
		// With no overlap the result holds this very instance, not a clone, so later changes to
		// that element also change this range.
		if (!overlaps(o)) {
			result.add(this);
		} else {
			Range15 range = (Range15)o;
			// slice begins as a copy of this range. After each dimension it is narrowed to o's
			// interval there, so after the last dimension it equals the intersection and is never
			// added to the result.
			Range15 slice = clone();

			// Dimension 0 yields pieces only when o does not cover all of this range's interval
			// there. Comparing against this range's bounds is valid because slice still has its
			// original values in dimension 0 at this point.
			if (range.f0 > f0 || range.t0 < t0) {
				// If o lies strictly inside, two pieces are cut: one below and one above. For
				// example, with this at [0,9] and o at [3,5], the pieces get [0,2] and [6,9], and
				// slice is left at [3,5].
				if (range.f0 > f0 && range.t0 < t0) {
					Range15 temp = slice.clone();
					temp.t0 = range.f0 - 1;
					result.add(temp);

					temp = slice.clone();
					temp.f0 = range.t0 + 1;
					result.add(temp);

					slice.f0 = range.f0;
					slice.t0 = range.t0;
				} else if (range.f0 <= f0) {
					Range15 temp = slice.clone();
					temp.f0 = range.t0 + 1;
					result.add(temp);

					slice.t0 = range.t0;
				} else {
					Range15 temp = slice.clone();
					temp.t0 = range.f0 - 1;
					result.add(temp);

					slice.f0 = range.f0;
				}
			}

			// Each piece cut here is cloned from slice after it was narrowed in dimension 0. It
			// therefore cannot overlap the pieces cut in dimension 0, which all lie outside o's
			// dimension-0 interval. The same holds for every later dimension.
			if (range.f1 > f1 || range.t1 < t1) {
				if (range.f1 > f1 && range.t1 < t1) {
					Range15 temp = slice.clone();
					temp.t1 = range.f1 - 1;
					result.add(temp);

					temp = slice.clone();
					temp.f1 = range.t1 + 1;
					result.add(temp);

					slice.f1 = range.f1;
					slice.t1 = range.t1;
				} else if (range.f1 <= f1) {
					Range15 temp = slice.clone();
					temp.f1 = range.t1 + 1;
					result.add(temp);

					slice.t1 = range.t1;
				} else {
					Range15 temp = slice.clone();
					temp.t1 = range.f1 - 1;
					result.add(temp);

					slice.f1 = range.f1;
				}
			}

			if (range.f2 > f2 || range.t2 < t2) {
				if (range.f2 > f2 && range.t2 < t2) {
					Range15 temp = slice.clone();
					temp.t2 = range.f2 - 1;
					result.add(temp);

					temp = slice.clone();
					temp.f2 = range.t2 + 1;
					result.add(temp);

					slice.f2 = range.f2;
					slice.t2 = range.t2;
				} else if (range.f2 <= f2) {
					Range15 temp = slice.clone();
					temp.f2 = range.t2 + 1;
					result.add(temp);

					slice.t2 = range.t2;
				} else {
					Range15 temp = slice.clone();
					temp.t2 = range.f2 - 1;
					result.add(temp);

					slice.f2 = range.f2;
				}
			}

			if (range.f3 > f3 || range.t3 < t3) {
				if (range.f3 > f3 && range.t3 < t3) {
					Range15 temp = slice.clone();
					temp.t3 = range.f3 - 1;
					result.add(temp);

					temp = slice.clone();
					temp.f3 = range.t3 + 1;
					result.add(temp);

					slice.f3 = range.f3;
					slice.t3 = range.t3;
				} else if (range.f3 <= f3) {
					Range15 temp = slice.clone();
					temp.f3 = range.t3 + 1;
					result.add(temp);

					slice.t3 = range.t3;
				} else {
					Range15 temp = slice.clone();
					temp.t3 = range.f3 - 1;
					result.add(temp);

					slice.f3 = range.f3;
				}
			}

			if (range.f4 > f4 || range.t4 < t4) {
				if (range.f4 > f4 && range.t4 < t4) {
					Range15 temp = slice.clone();
					temp.t4 = range.f4 - 1;
					result.add(temp);

					temp = slice.clone();
					temp.f4 = range.t4 + 1;
					result.add(temp);

					slice.f4 = range.f4;
					slice.t4 = range.t4;
				} else if (range.f4 <= f4) {
					Range15 temp = slice.clone();
					temp.f4 = range.t4 + 1;
					result.add(temp);

					slice.t4 = range.t4;
				} else {
					Range15 temp = slice.clone();
					temp.t4 = range.f4 - 1;
					result.add(temp);

					slice.f4 = range.f4;
				}
			}

			if (range.f5 > f5 || range.t5 < t5) {
				if (range.f5 > f5 && range.t5 < t5) {
					Range15 temp = slice.clone();
					temp.t5 = range.f5 - 1;
					result.add(temp);

					temp = slice.clone();
					temp.f5 = range.t5 + 1;
					result.add(temp);

					slice.f5 = range.f5;
					slice.t5 = range.t5;
				} else if (range.f5 <= f5) {
					Range15 temp = slice.clone();
					temp.f5 = range.t5 + 1;
					result.add(temp);

					slice.t5 = range.t5;
				} else {
					Range15 temp = slice.clone();
					temp.t5 = range.f5 - 1;
					result.add(temp);

					slice.f5 = range.f5;
				}
			}

			if (range.f6 > f6 || range.t6 < t6) {
				if (range.f6 > f6 && range.t6 < t6) {
					Range15 temp = slice.clone();
					temp.t6 = range.f6 - 1;
					result.add(temp);

					temp = slice.clone();
					temp.f6 = range.t6 + 1;
					result.add(temp);

					slice.f6 = range.f6;
					slice.t6 = range.t6;
				} else if (range.f6 <= f6) {
					Range15 temp = slice.clone();
					temp.f6 = range.t6 + 1;
					result.add(temp);

					slice.t6 = range.t6;
				} else {
					Range15 temp = slice.clone();
					temp.t6 = range.f6 - 1;
					result.add(temp);

					slice.f6 = range.f6;
				}
			}

			if (range.f7 > f7 || range.t7 < t7) {
				if (range.f7 > f7 && range.t7 < t7) {
					Range15 temp = slice.clone();
					temp.t7 = range.f7 - 1;
					result.add(temp);

					temp = slice.clone();
					temp.f7 = range.t7 + 1;
					result.add(temp);

					slice.f7 = range.f7;
					slice.t7 = range.t7;
				} else if (range.f7 <= f7) {
					Range15 temp = slice.clone();
					temp.f7 = range.t7 + 1;
					result.add(temp);

					slice.t7 = range.t7;
				} else {
					Range15 temp = slice.clone();
					temp.t7 = range.f7 - 1;
					result.add(temp);

					slice.f7 = range.f7;
				}
			}

			if (range.f8 > f8 || range.t8 < t8) {
				if (range.f8 > f8 && range.t8 < t8) {
					Range15 temp = slice.clone();
					temp.t8 = range.f8 - 1;
					result.add(temp);

					temp = slice.clone();
					temp.f8 = range.t8 + 1;
					result.add(temp);

					slice.f8 = range.f8;
					slice.t8 = range.t8;
				} else if (range.f8 <= f8) {
					Range15 temp = slice.clone();
					temp.f8 = range.t8 + 1;
					result.add(temp);

					slice.t8 = range.t8;
				} else {
					Range15 temp = slice.clone();
					temp.t8 = range.f8 - 1;
					result.add(temp);

					slice.f8 = range.f8;
				}
			}

			if (range.f9 > f9 || range.t9 < t9) {
				if (range.f9 > f9 && range.t9 < t9) {
					Range15 temp = slice.clone();
					temp.t9 = range.f9 - 1;
					result.add(temp);

					temp = slice.clone();
					temp.f9 = range.t9 + 1;
					result.add(temp);

					slice.f9 = range.f9;
					slice.t9 = range.t9;
				} else if (range.f9 <= f9) {
					Range15 temp = slice.clone();
					temp.f9 = range.t9 + 1;
					result.add(temp);

					slice.t9 = range.t9;
				} else {
					Range15 temp = slice.clone();
					temp.t9 = range.f9 - 1;
					result.add(temp);

					slice.f9 = range.f9;
				}
			}

			if (range.f10 > f10 || range.t10 < t10) {
				if (range.f10 > f10 && range.t10 < t10) {
					Range15 temp = slice.clone();
					temp.t10 = range.f10 - 1;
					result.add(temp);

					temp = slice.clone();
					temp.f10 = range.t10 + 1;
					result.add(temp);

					slice.f10 = range.f10;
					slice.t10 = range.t10;
				} else if (range.f10 <= f10) {
					Range15 temp = slice.clone();
					temp.f10 = range.t10 + 1;
					result.add(temp);

					slice.t10 = range.t10;
				} else {
					Range15 temp = slice.clone();
					temp.t10 = range.f10 - 1;
					result.add(temp);

					slice.f10 = range.f10;
				}
			}

			if (range.f11 > f11 || range.t11 < t11) {
				if (range.f11 > f11 && range.t11 < t11) {
					Range15 temp = slice.clone();
					temp.t11 = range.f11 - 1;
					result.add(temp);

					temp = slice.clone();
					temp.f11 = range.t11 + 1;
					result.add(temp);

					slice.f11 = range.f11;
					slice.t11 = range.t11;
				} else if (range.f11 <= f11) {
					Range15 temp = slice.clone();
					temp.f11 = range.t11 + 1;
					result.add(temp);

					slice.t11 = range.t11;
				} else {
					Range15 temp = slice.clone();
					temp.t11 = range.f11 - 1;
					result.add(temp);

					slice.f11 = range.f11;
				}
			}

			if (range.f12 > f12 || range.t12 < t12) {
				if (range.f12 > f12 && range.t12 < t12) {
					Range15 temp = slice.clone();
					temp.t12 = range.f12 - 1;
					result.add(temp);

					temp = slice.clone();
					temp.f12 = range.t12 + 1;
					result.add(temp);

					slice.f12 = range.f12;
					slice.t12 = range.t12;
				} else if (range.f12 <= f12) {
					Range15 temp = slice.clone();
					temp.f12 = range.t12 + 1;
					result.add(temp);

					slice.t12 = range.t12;
				} else {
					Range15 temp = slice.clone();
					temp.t12 = range.f12 - 1;
					result.add(temp);

					slice.f12 = range.f12;
				}
			}

			if (range.f13 > f13 || range.t13 < t13) {
				if (range.f13 > f13 && range.t13 < t13) {
					Range15 temp = slice.clone();
					temp.t13 = range.f13 - 1;
					result.add(temp);

					temp = slice.clone();
					temp.f13 = range.t13 + 1;
					result.add(temp);

					slice.f13 = range.f13;
					slice.t13 = range.t13;
				} else if (range.f13 <= f13) {
					Range15 temp = slice.clone();
					temp.f13 = range.t13 + 1;
					result.add(temp);

					slice.t13 = range.t13;
				} else {
					Range15 temp = slice.clone();
					temp.t13 = range.f13 - 1;
					result.add(temp);

					slice.f13 = range.f13;
				}
			}

			// The last dimension adds at most two more pieces, so one call emits at most 30.
			// Together the pieces cover exactly this range minus o, and no two of them overlap.
			if (range.f14 > f14 || range.t14 < t14) {
				if (range.f14 > f14 && range.t14 < t14) {
					Range15 temp = slice.clone();
					temp.t14 = range.f14 - 1;
					result.add(temp);

					temp = slice.clone();
					temp.f14 = range.t14 + 1;
					result.add(temp);

					slice.f14 = range.f14;
					slice.t14 = range.t14;
				} else if (range.f14 <= f14) {
					Range15 temp = slice.clone();
					temp.f14 = range.t14 + 1;
					result.add(temp);

					slice.t14 = range.t14;
				} else {
					Range15 temp = slice.clone();
					temp.t14 = range.f14 - 1;
					result.add(temp);

					slice.f14 = range.f14;
				}
			}

		}
	}

	@Override
	public AbstractRange intersectionRange(XRange o) {
		// Returns null when there is no overlap, instead of returning an empty range.
		if (!overlaps(o)) return null;
		Range15 range = (Range15)o;
		
		// A fresh instance starts with every bound at zero; all 30 bounds are overwritten below.
		Range15 result = new Range15();
		// Per dimension the intersection takes the larger from and the smaller to. For example,
		// [2,8] and [5,12] give [5,8].
		result.f0 = (f0 >= range.f0 ? f0 : range.f0);
		result.t0 = (t0 <= range.t0 ? t0 : range.t0);
		result.f1 = (f1 >= range.f1 ? f1 : range.f1);
		result.t1 = (t1 <= range.t1 ? t1 : range.t1);
		result.f2 = (f2 >= range.f2 ? f2 : range.f2);
		result.t2 = (t2 <= range.t2 ? t2 : range.t2);
		result.f3 = (f3 >= range.f3 ? f3 : range.f3);
		result.t3 = (t3 <= range.t3 ? t3 : range.t3);
		result.f4 = (f4 >= range.f4 ? f4 : range.f4);
		result.t4 = (t4 <= range.t4 ? t4 : range.t4);
		result.f5 = (f5 >= range.f5 ? f5 : range.f5);
		result.t5 = (t5 <= range.t5 ? t5 : range.t5);
		result.f6 = (f6 >= range.f6 ? f6 : range.f6);
		result.t6 = (t6 <= range.t6 ? t6 : range.t6);
		result.f7 = (f7 >= range.f7 ? f7 : range.f7);
		result.t7 = (t7 <= range.t7 ? t7 : range.t7);
		result.f8 = (f8 >= range.f8 ? f8 : range.f8);
		result.t8 = (t8 <= range.t8 ? t8 : range.t8);
		result.f9 = (f9 >= range.f9 ? f9 : range.f9);
		result.t9 = (t9 <= range.t9 ? t9 : range.t9);
		result.f10 = (f10 >= range.f10 ? f10 : range.f10);
		result.t10 = (t10 <= range.t10 ? t10 : range.t10);
		result.f11 = (f11 >= range.f11 ? f11 : range.f11);
		result.t11 = (t11 <= range.t11 ? t11 : range.t11);
		result.f12 = (f12 >= range.f12 ? f12 : range.f12);
		result.t12 = (t12 <= range.t12 ? t12 : range.t12);
		result.f13 = (f13 >= range.f13 ? f13 : range.f13);
		result.t13 = (t13 <= range.t13 ? t13 : range.t13);
		result.f14 = (f14 >= range.f14 ? f14 : range.f14);
		result.t14 = (t14 <= range.t14 ? t14 : range.t14);
		
		return result;
	}

	@Override
	public int linearizedFromIndexIn(XCoordinate size) {
		// size supplies the extent of each dimension through its coords array.
		CoordinateImpl s = (CoordinateImpl)size;

		// Mixed-radix row-major index in Horner form, with dimension 0 varying fastest;
		// s.coords[14] is never read. In two dimensions with s0=10, f0=3 and f1=2, the index is 3
		// + 10*2 = 23.
		return f0     + s.coords[0]  * (
			   f1     + s.coords[1]  * (
			   f2     + s.coords[2]  * (
			   f3     + s.coords[3]  * (
			   f4     + s.coords[4]  * (
			   f5     + s.coords[5]  * (
			   f6     + s.coords[6]  * (
			   f7     + s.coords[7]  * (
			   f8     + s.coords[8]  * (
			   f9     + s.coords[9]  * (
			   f10    + s.coords[10] * (
			   f11    + s.coords[11] * (
			   f12    + s.coords[12] * (
			   f13    + s.coords[13] *
			   f14
			)))))))))))));
	}
	
	@Override
	public int linearizedToIndexIn(XCoordinate size) {
		CoordinateImpl s = (CoordinateImpl)size;

		// Same scheme applied to the to bounds, giving the index of the last cell. Cells between
		// the two indices may lie outside the range. For example, with size 10x10, dimension 0 at
		// [2,3] and dimension 1 at [1,2], the indices are 12 and 23, and index 15 is cell (5,1),
		// which is not in the range.
		return t0     + s.coords[0]  * (
			   t1     + s.coords[1]  * (
			   t2     + s.coords[2]  * (
			   t3     + s.coords[3]  * (
			   t4     + s.coords[4]  * (
			   t5     + s.coords[5]  * (
			   t6     + s.coords[6]  * (
			   t7     + s.coords[7]  * (
			   t8     + s.coords[8]  * (
			   t9     + s.coords[9]  * (
			   t10    + s.coords[10] * (
			   t11    + s.coords[11] * (
			   t12    + s.coords[12] * (
			   t13    + s.coords[13] *
			   t14
			)))))))))))));
	}
	
	@Override
	public int hashCode() {
		// Folds the bounds in the order f0, t0, f1, t1 and so on with multiplier 31, so ranges
		// with the same bounds always hash alike. Swapping a from value with a to value usually
		// changes the hash.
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
		result = prime * result + f11;
		result = prime * result + t11;
		result = prime * result + f12;
		result = prime * result + t12;
		result = prime * result + f13;
		result = prime * result + t13;
		result = prime * result + f14;
		result = prime * result + t14;
		return result;
	}

// A 15-axis range whose bounds are held as paired from (fN) and to (tN) fields, both inclusive.

/*
 * Implements a fixed 15-axis range that handles every per-axis operation through explicit from/to
 * field pairs instead of arrays. Per-axis size, legality checks, equality, union, sub-ranges,
 * bisection and conversion between absolute locations and offsets from the from bounds all read
 * those fields directly. Arguments typed as XRange or XCoordinate are cast to Range15 or
 * CoordinateImpl, so callers must pass those concrete types, and coordinates need at least 15
 * entries in coords. Methods taking a Mutable result reuse it when it is non-null and allocate
 * otherwise. The three iterator overloads all forward to the inherited two-argument iterator.
 */


	/**
	 * Returns the inclusive count of indices on one axis, so f=3, t=7 gives 5. An inverted axis
	 * gives zero or a negative count, such as f=5, t=3 giving -1.
	 */
	@Override
	public int getSize(final int dim) {
		switch (dim) {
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
			case 9:
				return (t9 - f9 + 1);
			case 10:
				return (t10 - f10 + 1);
			case 11:
				return (t11 - f11 + 1);
			case 12:
				return (t12 - f12 + 1);
			case 13:
				return (t13 - f13 + 1);
			case 14:
				return (t14 - f14 + 1);
			// Any dim outside 0..14 throws here, while setRange ignores such a dim without error.
			default:
				throw new InvalidIndexException(dim, 14);
		}
	}

	/**
	 * True only when every axis has from equal to to, which means exactly one cell; a single
	 * inverted axis makes it false.
	 */
	@Override
	public boolean isSingle() {
			return ((f0 == t0)
					&& (f1 == t1)
					&& (f2 == t2)
					&& (f3 == t3)
					&& (f4 == t4)
					&& (f5 == t5)
					&& (f6 == t6)
					&& (f7 == t7)
					&& (f8 == t8)
					&& (f9 == t9)
					&& (f10 == t10)
					&& (f11 == t11)
					&& (f12 == t12)
					&& (f13 == t13)
					&& (f14 == t14)
					);
	}

	// Offsets that are negative or Integer.MIN_VALUE leave the bound unchanged; others are clamped to the upper bound.
	@Override
	public XRange.Mutable getSubRange(final XCoordinate fromCoordinate, final XCoordinate toCoordinate, final XRange.Mutable result) {
		// Both casts throw ClassCastException for other implementations; a missing axis entry
		// throws ArrayIndexOutOfBoundsException when that axis is read below.
		final CoordinateImpl from = (CoordinateImpl) fromCoordinate;
		final CoordinateImpl to = (CoordinateImpl) toCoordinate;
		// A supplied result is overwritten through copy(this) so it starts from this range's
		// bounds; with no result, a clone supplies the starting bounds.
		final Range15 res;
		if (result != null) {
			res = (Range15) result;
			// This step has to come first, because an axis whose offsets are skipped below keeps
			// whatever bound res already holds.
			res.copy(this);
		}
		else {
			res = clone();
		}
		// Offsets are relative to this range's from bound, not absolute positions, and every new
		// bound is computed from this rather than from res. For example, with f0=10, t0=20, a from
		// offset of 3 and a to offset of 15, res.f0 becomes 13 and res.t0 becomes 25, which is
		// then clamped to 20.
		int offset;
		offset = from.coords[0];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.f0 = this.f0 + offset;
            if (res.f0 > this.t0) {
                res.f0 = this.t0;
            }
        }
		// The to bound also adds its offset to f0, not t0, so a to offset of 0 makes res.t0 equal
		// this.f0.
		offset = to.coords[0];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.t0 = this.f0 + offset;
            if (res.t0 > this.t0) {
                res.t0 = this.t0;
            }
        }
		// From and to offsets are applied on their own and are never swapped. A from offset of 8
		// with a to offset of 2 on f=10 gives f=18, t=12, an inverted axis that isLegal reports.
		offset = from.coords[1];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.f1 = this.f1 + offset;
            if (res.f1 > this.t1) {
                res.f1 = this.t1;
            }
        }
		offset = to.coords[1];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.t1 = this.f1 + offset;
            if (res.t1 > this.t1) {
                res.t1 = this.t1;
            }
        }
		offset = from.coords[2];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.f2 = this.f2 + offset;
            if (res.f2 > this.t2) {
                res.f2 = this.t2;
            }
        }
		offset = to.coords[2];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.t2 = this.f2 + offset;
            if (res.t2 > this.t2) {
                res.t2 = this.t2;
            }
        }
		offset = from.coords[3];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.f3 = this.f3 + offset;
            if (res.f3 > this.t3) {
                res.f3 = this.t3;
            }
        }
		offset = to.coords[3];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.t3 = this.f3 + offset;
            if (res.t3 > this.t3) {
                res.t3 = this.t3;
            }
        }
		offset = from.coords[4];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.f4 = this.f4 + offset;
            if (res.f4 > this.t4) {
                res.f4 = this.t4;
            }
        }
		offset = to.coords[4];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.t4 = this.f4 + offset;
            if (res.t4 > this.t4) {
                res.t4 = this.t4;
            }
        }
		offset = from.coords[5];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.f5 = this.f5 + offset;
            if (res.f5 > this.t5) {
                res.f5 = this.t5;
            }
        }
		offset = to.coords[5];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.t5 = this.f5 + offset;
            if (res.t5 > this.t5) {
                res.t5 = this.t5;
            }
        }
		offset = from.coords[6];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.f6 = this.f6 + offset;
            if (res.f6 > this.t6) {
                res.f6 = this.t6;
            }
        }
		offset = to.coords[6];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.t6 = this.f6 + offset;
            if (res.t6 > this.t6) {
                res.t6 = this.t6;
            }
        }
		offset = from.coords[7];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.f7 = this.f7 + offset;
            if (res.f7 > this.t7) {
                res.f7 = this.t7;
            }
        }
		offset = to.coords[7];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.t7 = this.f7 + offset;
            if (res.t7 > this.t7) {
                res.t7 = this.t7;
            }
        }
		offset = from.coords[8];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.f8 = this.f8 + offset;
            if (res.f8 > this.t8) {
                res.f8 = this.t8;
            }
        }
		offset = to.coords[8];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.t8 = this.f8 + offset;
            if (res.t8 > this.t8) {
                res.t8 = this.t8;
            }
        }
		offset = from.coords[9];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.f9 = this.f9 + offset;
            if (res.f9 > this.t9) {
                res.f9 = this.t9;
            }
        }
		offset = to.coords[9];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.t9 = this.f9 + offset;
            if (res.t9 > this.t9) {
                res.t9 = this.t9;
            }
        }
		offset = from.coords[10];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.f10 = this.f10 + offset;
            if (res.f10 > this.t10) {
                res.f10 = this.t10;
            }
        }
		offset = to.coords[10];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.t10 = this.f10 + offset;
            if (res.t10 > this.t10) {
                res.t10 = this.t10;
            }
        }
		offset = from.coords[11];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.f11 = this.f11 + offset;
            if (res.f11 > this.t11) {
                res.f11 = this.t11;
            }
        }
		offset = to.coords[11];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.t11 = this.f11 + offset;
            if (res.t11 > this.t11) {
                res.t11 = this.t11;
            }
        }
		offset = from.coords[12];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.f12 = this.f12 + offset;
            if (res.f12 > this.t12) {
                res.f12 = this.t12;
            }
        }
		offset = to.coords[12];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.t12 = this.f12 + offset;
            if (res.t12 > this.t12) {
                res.t12 = this.t12;
            }
        }
		offset = from.coords[13];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.f13 = this.f13 + offset;
            if (res.f13 > this.t13) {
                res.f13 = this.t13;
            }
        }
		offset = to.coords[13];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.t13 = this.f13 + offset;
            if (res.t13 > this.t13) {
                res.t13 = this.t13;
            }
        }
		// The last axis follows the same pattern, after which res holds every adjusted bound.
		offset = from.coords[14];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.f14 = this.f14 + offset;
            if (res.f14 > this.t14) {
                res.f14 = this.t14;
            }
        }
		offset = to.coords[14];
        if (offset != Integer.MIN_VALUE && offset >= 0) {
            res.t14 = this.f14 + offset;
            if (res.t14 > this.t14) {
                res.t14 = this.t14;
            }
        }
		return res;
	}

	/**
	 * Requires the exact same runtime class, so an instance of a subclass never equals a plain
	 * Range15 even when the bounds match.
	 */
	@Override
	public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null) {
            return false;
        }

        if (getClass() != o.getClass()) {
            return false;
        }

		// Compares all 30 bounds pair by pair and returns false at the first mismatch, so two
		// ranges are equal only when every fN and tN matches.
		final Range15 other = (Range15) o;
		if (this.f0 != other.f0) return false;
		if (this.t0 != other.t0) return false;
		if (this.f1 != other.f1) return false;
		if (this.t1 != other.t1) return false;
		if (this.f2 != other.f2) return false;
		if (this.t2 != other.t2) return false;
		if (this.f3 != other.f3) return false;
		if (this.t3 != other.t3) return false;
		if (this.f4 != other.f4) return false;
		if (this.t4 != other.t4) return false;
		if (this.f5 != other.f5) return false;
		if (this.t5 != other.t5) return false;
		if (this.f6 != other.f6) return false;
		if (this.t6 != other.t6) return false;
		if (this.f7 != other.f7) return false;
		if (this.t7 != other.t7) return false;
		if (this.f8 != other.f8) return false;
		if (this.t8 != other.t8) return false;
		if (this.f9 != other.f9) return false;
		if (this.t9 != other.t9) return false;
		if (this.f10 != other.f10) return false;
		if (this.t10 != other.t10) return false;
		if (this.f11 != other.f11) return false;
		if (this.t11 != other.t11) return false;
		if (this.f12 != other.f12) return false;
		if (this.t12 != other.t12) return false;
		if (this.f13 != other.f13) return false;
		if (this.t13 != other.t13) return false;
		if (this.f14 != other.f14) return false;
		return this.t14 == other.t14;
	}

	/**
	 * Builds the bounding box, not a set union: on one axis [0,2] united with [5,7] gives [0,7],
	 * which also covers 3 and 4. The argument must be a Range15 or the cast throws.
	 */
	@Override
	public AbstractRange unionRange(final XRange o) {
        // The clone already keeps this range's bounds, so only an axis where other reaches further
        // lower or raises a bound.
        final Range15 res = clone();
	    final Range15 other = (Range15) o;
        if (other.f0 < this.f0) res.f0 = other.f0;
        if (other.t0 > this.t0) res.t0 = other.t0;
        if (other.f1 < this.f1) res.f1 = other.f1;
        if (other.t1 > this.t1) res.t1 = other.t1;
        if (other.f2 < this.f2) res.f2 = other.f2;
        if (other.t2 > this.t2) res.t2 = other.t2;
        if (other.f3 < this.f3) res.f3 = other.f3;
        if (other.t3 > this.t3) res.t3 = other.t3;
        if (other.f4 < this.f4) res.f4 = other.f4;
        if (other.t4 > this.t4) res.t4 = other.t4;
        if (other.f5 < this.f5) res.f5 = other.f5;
        if (other.t5 > this.t5) res.t5 = other.t5;
        if (other.f6 < this.f6) res.f6 = other.f6;
        if (other.t6 > this.t6) res.t6 = other.t6;
        if (other.f7 < this.f7) res.f7 = other.f7;
        if (other.t7 > this.t7) res.t7 = other.t7;
        if (other.f8 < this.f8) res.f8 = other.f8;
        if (other.t8 > this.t8) res.t8 = other.t8;
        if (other.f9 < this.f9) res.f9 = other.f9;
        if (other.t9 > this.t9) res.t9 = other.t9;
        if (other.f10 < this.f10) res.f10 = other.f10;
        if (other.t10 > this.t10) res.t10 = other.t10;
        if (other.f11 < this.f11) res.f11 = other.f11;
        if (other.t11 > this.t11) res.t11 = other.t11;
        if (other.f12 < this.f12) res.f12 = other.f12;
        if (other.t12 > this.t12) res.t12 = other.t12;
        if (other.f13 < this.f13) res.f13 = other.f13;
        if (other.t13 > this.t13) res.t13 = other.t13;
        if (other.f14 < this.f14) res.f14 = other.f14;
        if (other.t14 > this.t14) res.t14 = other.t14;
		return res;
	}


	/**
	 * Converts an absolute location into offsets from each from bound, for example f0=10 and
	 * location 13 give 3. There is no bounds check, so a location before f0 gives a negative
	 * offset and one past t0 gives an offset of at least the axis size.
	 */
	@Override
	public XCoordinate.Mutable getSlice(final XCoordinate location, final XCoordinate.Mutable result) {
		final CoordinateImpl res;
		if (result != null) {
			res = (CoordinateImpl) result;
		}
		else {
			res = new CoordinateImpl(15);
		}
		final CoordinateImpl refLocation = (CoordinateImpl) location;
		// A reused result with a different arity is resized first, so that writing all 15 coords
		// entries is valid.
		if (res.getArity() != 15) {
			res.setArity(15);
		}
        res.coords[0] = refLocation.coords[0] - f0;
        res.coords[1] = refLocation.coords[1] - f1;
        res.coords[2] = refLocation.coords[2] - f2;
        res.coords[3] = refLocation.coords[3] - f3;
        res.coords[4] = refLocation.coords[4] - f4;
        res.coords[5] = refLocation.coords[5] - f5;
        res.coords[6] = refLocation.coords[6] - f6;
        res.coords[7] = refLocation.coords[7] - f7;
        res.coords[8] = refLocation.coords[8] - f8;
        res.coords[9] = refLocation.coords[9] - f9;
        res.coords[10] = refLocation.coords[10] - f10;
        res.coords[11] = refLocation.coords[11] - f11;
        res.coords[12] = refLocation.coords[12] - f12;
        res.coords[13] = refLocation.coords[13] - f13;
        res.coords[14] = refLocation.coords[14] - f14;
		return res;
	}

	/**
	 * Inverse of getSlice: each slice offset is added to the from bound, so f0=10 and offset 3
	 * give 13, and getLocation(getSlice(x)) returns x on every axis.
	 */
	@Override
	public XCoordinate.Mutable getLocation(final XCoordinate slice, final XCoordinate.Mutable result) {
		final CoordinateImpl res;
		if (result != null) {
			res = (CoordinateImpl) result;
		}
		else {
			res = new CoordinateImpl(15);
		}
		final CoordinateImpl refSlice = (CoordinateImpl) slice;
		// This brings a reused result to arity 15 before its coords are written, the same as in
		// getSlice.
		if (res.getArity() != 15) {
			res.setArity(15);
		}
        res.coords[0] = this.f0 + refSlice.coords[0];
        res.coords[1] = this.f1 + refSlice.coords[1];
        res.coords[2] = this.f2 + refSlice.coords[2];
        res.coords[3] = this.f3 + refSlice.coords[3];
        res.coords[4] = this.f4 + refSlice.coords[4];
        res.coords[5] = this.f5 + refSlice.coords[5];
        res.coords[6] = this.f6 + refSlice.coords[6];
        res.coords[7] = this.f7 + refSlice.coords[7];
        res.coords[8] = this.f8 + refSlice.coords[8];
        res.coords[9] = this.f9 + refSlice.coords[9];
        res.coords[10] = this.f10 + refSlice.coords[10];
        res.coords[11] = this.f11 + refSlice.coords[11];
        res.coords[12] = this.f12 + refSlice.coords[12];
        res.coords[13] = this.f13 + refSlice.coords[13];
        res.coords[14] = this.f14 + refSlice.coords[14];
		return res;
	}


	/**
	 * Collapses each axis onto its from bound in place, so afterwards isSingle is true and getSize
	 * is 1 on every axis; the old to bounds are lost.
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
        t14 = f14;
	}

	/**
	 * Writes both bounds of one axis as given, without checking from <= to. A dim outside 0..14
	 * falls to the default case and changes nothing.
	 */
	@Override
	public void setRange(final int dim, final int from, final int to) {
		switch (dim) {
			case 0:
				this.f0 = from;
				this.t0 = to;
				break;
			case 1:
				this.f1 = from;
				this.t1 = to;
				break;
			case 2:
				this.f2 = from;
				this.t2 = to;
				break;
			case 3:
				this.f3 = from;
				this.t3 = to;
				break;
			case 4:
				this.f4 = from;
				this.t4 = to;
				break;
			case 5:
				this.f5 = from;
				this.t5 = to;
				break;
			case 6:
				this.f6 = from;
				this.t6 = to;
				break;
			case 7:
				this.f7 = from;
				this.t7 = to;
				break;
			case 8:
				this.f8 = from;
				this.t8 = to;
				break;
			case 9:
				this.f9 = from;
				this.t9 = to;
				break;
			case 10:
				this.f10 = from;
				this.t10 = to;
				break;
			case 11:
				this.f11 = from;
				this.t11 = to;
				break;
			case 12:
				this.f12 = from;
				this.t12 = to;
				break;
			case 13:
				this.f13 = from;
				this.t13 = to;
				break;
			case 14:
				this.f14 = from;
				this.t14 = to;
				break;
			default:
				break;
		}
	}

	/**
	 * True when no axis is inverted. An axis with from equal to to still passes, because a single
	 * index is a legal extent.
	 */
	@Override
	public boolean isLegal() {
			return ((f0 <= t0)
					&& (f1 <= t1)
					&& (f2 <= t2)
					&& (f3 <= t3)
					&& (f4 <= t4)
					&& (f5 <= t5)
					&& (f6 <= t6)
					&& (f7 <= t7)
					&& (f8 <= t8)
					&& (f9 <= t9)
					&& (f10 <= t10)
					&& (f11 <= t11)
					&& (f12 <= t12)
					&& (f13 <= t13)
					&& (f14 <= t14)
					);
	}

	/**
	 * Per-axis form of isLegal. Unlike setRange, a dim outside 0..14 throws instead of being
	 * ignored.
	 */
	@Override
	public boolean isLegal(final int dim) {
		switch (dim) {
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
			case 9:
				if (f9 <= t9) {
					return true;
				}
				return false;
			case 10:
				if (f10 <= t10) {
					return true;
				}
				return false;
			case 11:
				if (f11 <= t11) {
					return true;
				}
				return false;
			case 12:
				if (f12 <= t12) {
					return true;
				}
				return false;
			case 13:
				if (f13 <= t13) {
					return true;
				}
				return false;
			case 14:
				if (f14 <= t14) {
					return true;
				}
				return false;
			default:
				throw new InvalidIndexException(dim, 14);
		}
	}

	/**
	 * Adds a check that each from bound is at least zero. Together with from <= to this also makes
	 * every to bound non-negative, so f=-1, t=4 fails while f=0, t=0 passes.
	 */
	@Override
	public boolean isLegalAndPositive() {
			return (((f0 >= 0) && (f0 <= t0))
					&& ((f1 >= 0) && (f1 <= t1))
					&& ((f2 >= 0) && (f2 <= t2))
					&& ((f3 >= 0) && (f3 <= t3))
					&& ((f4 >= 0) && (f4 <= t4))
					&& ((f5 >= 0) && (f5 <= t5))
					&& ((f6 >= 0) && (f6 <= t6))
					&& ((f7 >= 0) && (f7 <= t7))
					&& ((f8 >= 0) && (f8 <= t8))
					&& ((f9 >= 0) && (f9 <= t9))
					&& ((f10 >= 0) && (f10 <= t10))
					&& ((f11 >= 0) && (f11 <= t11))
					&& ((f12 >= 0) && (f12 <= t12))
					&& ((f13 >= 0) && (f13 <= t13))
					&& ((f14 >= 0) && (f14 <= t14))
					);
	}

	// Halves the range along the first axis that spans more than one index.
	@Override
	public List<? extends XRange> split() {
	    // When getVolume reports fewer than two cells there is nothing to halve, so a single clone
	    // is returned and the list always holds exactly that one range.
	    if (getVolume() < 2) {
	        return Collections.singletonList(clone());
	    }
	    // Both halves start as full clones, and only the one axis chosen below is changed in each,
	    // so together they cover the original range with no overlap.
	    final List<Range15> res;
	    res = new ArrayList<Range15>();
	    res.add(clone());
	    res.add(clone());
		int middle;
		// Axis 0 is split first if it spans more than one index. For f0=0, t0=5 the middle is 2,
		// giving [0,2] and [3,5]; for f0=0, t0=4 the first half gets the extra index, [0,2] and
		// [3,4].
		if ((t0 - f0) > 0) {
            // Half the width is added to the lower bound, so negative bounds still give two
            // non-empty halves: f=-3, t=0 gives middle -2, [-3,-2] and [-1,0].
            middle = f0 + (t0 - f0)/2;
            res.get(0).t0 = middle;
            res.get(1).f0 = (middle + 1);
            return res;
		}
		if ((t1 - f1) > 0) {
            middle = f1 + (t1 - f1)/2;
            res.get(0).t1 = middle;
            res.get(1).f1 = (middle + 1);
            return res;
		}
		if ((t2 - f2) > 0) {
            middle = f2 + (t2 - f2)/2;
            res.get(0).t2 = middle;
            res.get(1).f2 = (middle + 1);
            return res;
		}
		if ((t3 - f3) > 0) {
            middle = f3 + (t3 - f3)/2;
            res.get(0).t3 = middle;
            res.get(1).f3 = (middle + 1);
            return res;
		}
		if ((t4 - f4) > 0) {
            middle = f4 + (t4 - f4)/2;
            res.get(0).t4 = middle;
            res.get(1).f4 = (middle + 1);
            return res;
		}
		if ((t5 - f5) > 0) {
            middle = f5 + (t5 - f5)/2;
            res.get(0).t5 = middle;
            res.get(1).f5 = (middle + 1);
            return res;
		}
		if ((t6 - f6) > 0) {
            middle = f6 + (t6 - f6)/2;
            res.get(0).t6 = middle;
            res.get(1).f6 = (middle + 1);
            return res;
		}
		if ((t7 - f7) > 0) {
            middle = f7 + (t7 - f7)/2;
            res.get(0).t7 = middle;
            res.get(1).f7 = (middle + 1);
            return res;
		}
		if ((t8 - f8) > 0) {
            middle = f8 + (t8 - f8)/2;
            res.get(0).t8 = middle;
            res.get(1).f8 = (middle + 1);
            return res;
		}
		if ((t9 - f9) > 0) {
            middle = f9 + (t9 - f9)/2;
            res.get(0).t9 = middle;
            res.get(1).f9 = (middle + 1);
            return res;
		}
		if ((t10 - f10) > 0) {
            middle = f10 + (t10 - f10)/2;
            res.get(0).t10 = middle;
            res.get(1).f10 = (middle + 1);
            return res;
		}
		if ((t11 - f11) > 0) {
            middle = f11 + (t11 - f11)/2;
            res.get(0).t11 = middle;
            res.get(1).f11 = (middle + 1);
            return res;
		}
		if ((t12 - f12) > 0) {
            middle = f12 + (t12 - f12)/2;
            res.get(0).t12 = middle;
            res.get(1).f12 = (middle + 1);
            return res;
		}
		if ((t13 - f13) > 0) {
            middle = f13 + (t13 - f13)/2;
            res.get(0).t13 = middle;
            res.get(1).f13 = (middle + 1);
            return res;
		}
		// The last axis is checked only when every earlier axis holds a single index.
		if ((t14 - f14) > 0) {
            middle = f14 + (t14 - f14)/2;
            res.get(0).t14 = middle;
            res.get(1).f14 = (middle + 1);
            return res;
		}
        // Reached only when no axis has t greater than f even though the volume check passed; the
        // caller then gets an empty list instead of two halves.
        return Collections.emptyList();
	}

	/**
	 * Forward iteration with a null order, handed to the two-argument overload.
	 */
	@Override
	public SubxIterator<XCoordinate> iterator() {
		return iterator(null, false);
	}

	/**
	 * Same delegation as above, with a null order and the given direction.
	 */
	@Override
	public SubxIterator<XCoordinate> iterator(final boolean reverse) {
		return iterator(null, reverse);
	}

	/**
	 * Same delegation as above, with the given order and forward direction.
	 */
	@Override
	public SubxIterator<XCoordinate> iterator(final XIndexMap order) {
		return iterator(order, false);
	}

/*
 * A range of fifteen dimensions.
 */

/*
 * Walks every integer coordinate of a fifteen-dimensional box. The box's bounds are held per
 * dimension in the paired fields f0 to f14 and t0 to t14, and both ends are included in the walk.
 * iterator makes two choices: whether a dimension order other than the identity was supplied, and
 * whether to run down from the corner of all tN or up from the corner of all fN. These two choices
 * pick one of four anonymous SubxIterator classes. Each iterator creates a single mutable
 * CoordinateImpl lazily on its first next(). It then advances that coordinate in place like an
 * odometer: a dimension that reaches its end bound is reset and the carry or borrow moves on to
 * the next dimension in stepping order. hasNext and next read the bound fields live from the
 * enclosing range on every call, and they share only that range and the iterator's own coordinate.
 */

    /**
     * Create an SubxIterator over the coordinates in this range, stepping the
     * dimensions in the given order (natural order when it is null or the
     * identity), optionally from the upper corner down to the lower one.
     * The same mutable coordinate is returned by every call to next().
     */
    @Override
    public SubxIterator<XCoordinate> iterator(
            final XIndexMap dimensionOrder,
            final boolean backwards) {
        // A null order and an identity order both take the nested-if path. That path hard-codes
        // the priority 0, 1, ..., 14, with dimension 0 stepping fastest and dimension 14 slowest.
        // Any other XIndexMap goes to the switch-based path further down, which asks the map once
        // per rank which dimension to step. The identity check keeps the common case on the path
        // that needs no lookups at all.
        if ((dimensionOrder == null)||(dimensionOrder.isIdentity())) {
            // A backward walk starts from the corner made of every tN and counts each coordinate
            // down toward its fN. Otherwise the walk starts from the corner of every fN and counts
            // up. For the same dimension order, both directions visit the same set of coordinates,
            // one in exactly the reverse sequence of the other.
            if (backwards) {
                // Backward iterator for the natural order. Its only state is the coordinate it
                // hands out, and the bounds come from the enclosing range. One range can therefore
                // serve several independent iterators at the same time, each with its own
                // coordinate object and position.
                return new SubxIterator<XCoordinate>() {
                    // Null marks an iterator that has not produced anything yet. Both hasNext and
                    // next branch on it to tell the start of the walk from the middle. It is
                    // assigned only after the empty-range check passes and is never cleared, so
                    // the start branch of next() runs at most once per iterator.
                    CoordinateImpl value = null;

                    // Answers without moving the coordinate, so calling it several times, or not
                    // at all before next(), does not change the walk. Before the first next() the
                    // answer depends only on the range volume; after that it depends only on the
                    // current coordinate and the start bounds.
                    @Override
                    public boolean hasNext() {
                        // Before any element has been produced, the walk can start exactly when
                        // the range holds at least one coordinate, which the code takes to be
                        // getVolume() > 0. A zero or negative volume gives false here, and next()
                        // would throw "Empty range" for the same reason.
                        if (value == null) {
                            if (getVolume() > 0)
                                return true;
                            return false;
                        }
                        // A backward walk ends on the corner where every coordinate equals its fN,
                        // so another element exists exactly when some dimension is still above its
                        // start bound. The || chain stops at the first such dimension, and since
                        // dimension 0 moves fastest it usually decides the answer at once.
                        // Example, with dimension 0 spanning 0 to 2 and every other dimension
                        // fixed: at coords[0] = 1 the first test is already true, while at
                        // coords[0] = 0 every test fails and hasNext returns false.
                        return
                            value.coords[0] > f0 ||
                            value.coords[1] > f1 ||
                            value.coords[2] > f2 ||
                            value.coords[3] > f3 ||
                            value.coords[4] > f4 ||
                            value.coords[5] > f5 ||
                            value.coords[6] > f6 ||
                            value.coords[7] > f7 ||
                            value.coords[8] > f8 ||
                            value.coords[9] > f9 ||
                            value.coords[10] > f10 ||
                            value.coords[11] > f11 ||
                            value.coords[12] > f12 ||
                            value.coords[13] > f13 ||
                            value.coords[14] > f14;
                    }
                    // Produces the next coordinate in natural backward order by decrementing like
                    // an odometer whose lowest digit is coords[0]. It never returns null. It
                    // throws NoSuchElementException both on an empty range and when called after
                    // the lower corner has been returned.
                    @Override
                    public XCoordinate next() {
                        // The first call does not step. It creates the coordinate and returns the
                        // upper corner built from t0 to t14, so that corner is always the first
                        // element of a backward walk over a non-empty range.
                        if (value == null) {
                            // Repeats the volume test from hasNext, so a caller that skips hasNext
                            // still gets a clean failure on an empty range. The check runs before
                            // any coordinate is created and value stays null, so every later call
                            // fails the same way.
                            if (getVolume() <= 0)
                                throw new NoSuchElementException("Empty range");
                            // createMutable is given the range arity, and the result is cast to
                            // CoordinateImpl so its coords array can be written directly instead
                            // of through the XCoordinate interface. The writes that follow use
                            // indexes 0 to 14, so the created array must hold at least fifteen
                            // entries for them to succeed.
                            value = ((CoordinateImpl) XCoordinate.cFactory.createMutable(getArity()));
                            // All fifteen entries are loaded here, so nothing depends on what
                            // createMutable left in the array.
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
                            value.coords[13] = t13;
                            value.coords[14] = t14;
                            // The upper corner is returned as it is; the first decrement happens
                            // on the second call.
                            return value;
                        }
                        // Odometer step, lowest digit first. If dimension 0 already sits at its
                        // start bound it cannot go lower, so it wraps to t0 and the borrow moves
                        // to dimension 1. Otherwise, decrementing dimension 0 alone yields the
                        // next coordinate. Example, with dimension 0 spanning 0 to 2 and dimension
                        // 1 spanning 0 to 1: (2,1) -> (1,1) -> (0,1) -> (2,0) -> (1,0) -> (0,0).
                        // The third step is the one that takes this wrap branch.
                        if (value.coords[0] == f0)
                        {
                            // The wrap is written before the next dimension is examined. When the
                            // borrow is finally absorbed by some higher dimension, every lower
                            // dimension has therefore already been reset to its end bound, which
                            // is the order the odometer needs.
                            value.coords[0] = t0;
                            // Same test one level deeper. A dimension whose start and end bounds
                            // are equal always matches here: it is reset to its single value and
                            // passes the borrow straight on. Fixed dimensions therefore never stop
                            // a walk and never change value.
                            if (value.coords[1] == f1)
                            {
                                value.coords[1] = t1;
                                if (value.coords[2] == f2)
                                {
                                    value.coords[2] = t2;
                                    if (value.coords[3] == f3)
                                    {
                                        value.coords[3] = t3;
                                        if (value.coords[4] == f4)
                                        {
                                            value.coords[4] = t4;
                                            if (value.coords[5] == f5)
                                            {
                                                value.coords[5] = t5;
                                                if (value.coords[6] == f6)
                                                {
                                                    value.coords[6] = t6;
                                                    if (value.coords[7] == f7)
                                                    {
                                                        value.coords[7] = t7;
                                                        if (value.coords[8] == f8)
                                                        {
                                                            value.coords[8] = t8;
                                                            if (value.coords[9] == f9)
                                                            {
                                                                value.coords[9] = t9;
                                                                if (value.coords[10] == f10)
                                                                {
                                                                    value.coords[10] = t10;
                                                                    if (value.coords[11] == f11)
                                                                    {
                                                                        value.coords[11] = t11;
                                                                        if (value.coords[12] == f12)
                                                                        {
                                                                            value.coords[12] = t12;
                                                                            if (value.coords[13] == f13)
                                                                            {
                                                                                value.coords[13] = t13;
                                                                                // Dimension 14 is the most significant digit. This
                                                                                // test is reached only when dimensions 0 to 13 all
                                                                                // sat at their start bounds and have just been
                                                                                // wrapped in this call.
                                                                                if (value.coords[14] == f14)
                                                                                {
                                                                                    // Reaching here means every dimension sat at its
                                                                                    // start bound, so the previous element was the lower
                                                                                    // corner. hasNext already reports that corner as the
                                                                                    // end, and a next() at this point signals exhaustion
                                                                                    // by throwing.
                                                                                    value.coords[14] = t14;
                                                                                    throw new NoSuchElementException("Iterator at end of Range");
                                                                                }
                                                                                else
                                                                                {
                                                                                    // Only dimension 14 moves here. The fourteen lower
                                                                                    // dimensions were reset to their end bounds on the
                                                                                    // way down, so the result is the first coordinate of
                                                                                    // the next lower slice of the slowest dimension.
                                                                                    value.coords[14]--;
                                                                                    return value;
                                                                                }
                                                                            }
                                                                            else
                                                                            {
                                                                                // Dimension 13 absorbs the borrow. Dimensions 0 to
                                                                                // 12 were wrapped to their end bounds above, and
                                                                                // dimension 14 keeps its value.
                                                                                value.coords[13]--;
                                                                                return value;
                                                                            }
                                                                        }
                                                                        else
                                                                        {
                                                                            // Dimension 12 absorbs the borrow after dimensions 0
                                                                            // to 11 all wrapped. Each level further out is
                                                                            // reached once per full cycle of every faster
                                                                            // dimension.
                                                                            value.coords[12]--;
                                                                            return value;
                                                                        }
                                                                    }
                                                                    else
                                                                    {
                                                                        value.coords[11]--;
                                                                        return value;
                                                                    }
                                                                }
                                                                else
                                                                {
                                                                    value.coords[10]--;
                                                                    return value;
                                                                }
                                                            }
                                                            else
                                                            {
                                                                value.coords[9]--;
                                                                return value;
                                                            }
                                                        }
                                                        else
                                                        {
                                                            value.coords[8]--;
                                                            return value;
                                                        }
                                                    }
                                                    else
                                                    {
                                                        value.coords[7]--;
                                                        return value;
                                                    }
                                                }
                                                else
                                                {
                                                    value.coords[6]--;
                                                    return value;
                                                }
                                            }
                                            else
                                            {
                                                value.coords[5]--;
                                                return value;
                                            }
                                        }
                                        else
                                        {
                                            value.coords[4]--;
                                            return value;
                                        }
                                    }
                                    else
                                    {
                                        // Dimension 3 absorbs the borrow. With every dimension
                                        // holding exactly two values, this branch runs on one step
                                        // in eight, since dimensions 0, 1 and 2 must all wrap
                                        // together first.
                                        value.coords[3]--;
                                        return value;
                                    }
                                }
                                else
                                {
                                    value.coords[2]--;
                                    return value;
                                }
                            }
                            else
                            {
                                // Dimension 1 takes the borrow after dimension 0 has wrapped. This
                                // happens once per full sweep of dimension 0, so it is the second
                                // most frequent way out of this method.
                                value.coords[1]--;
                                return value;
                            }
                        }
                        else
                        {
                            // The most common exit: dimension 0 is above its start bound, so one
                            // decrement gives the next coordinate and no other dimension is
                            // touched. The decrement runs only when coords[0] differs from f0, so
                            // with f0 <= t0 it never goes below f0 and cannot underflow, even when
                            // f0 is Integer.MIN_VALUE.
                            value.coords[0]--;
                            return value;
                        }
                    }
                    // The coordinates are generated from the bounds rather than stored, so there
                    // is nothing to delete. remove always throws UnsupportedOperationException and
                    // leaves the walk where it was.
                    @Override
                    public void remove() {
                        throw new UnsupportedOperationException(
                            "Cannot remove from a Range iterator.");
                    }
                    // Returns this same object rather than a new walk. Asking a SubxIterator for
                    // its iterator therefore continues from the current coordinate, and a second
                    // loop over it sees only the elements that are left.
                    @Override
                    public Iterator<XCoordinate> iterator() { return this; }
                };
            }
            else {
                // Forward iterator for the natural order. It mirrors the backward one: it starts
                // at the corner of every fN, counts each coordinate up, and wraps a dimension to
                // fN after it passes tN. It visits the same coordinates as the natural backward
                // walk, in reverse sequence.
                return new SubxIterator<XCoordinate>() {
                    // Each call to iterator() creates a new anonymous instance with its own null
                    // value, so two walks over the same range never share a coordinate object.
                    CoordinateImpl value = null;

                    @Override
                    public boolean hasNext() {
                        // Start of the walk: the answer depends only on whether getVolume() is
                        // positive, matching the check in next().
                        if (value == null) {
                            if (getVolume() > 0)
                                return true;
                            return false;
                        }
                        // A forward walk ends on the corner where every coordinate equals its tN,
                        // so an element remains exactly when some dimension is still below its end
                        // bound. Example, with dimensions 0 and 1 each spanning 0 to 1 and the
                        // rest fixed: after (0,0), (1,0) and (0,1) some test is still true. After
                        // (1,1) every test fails and hasNext returns false, so the walk yields
                        // four elements in all.
                        return
                            value.coords[0] < t0 ||
                            value.coords[1] < t1 ||
                            value.coords[2] < t2 ||
                            value.coords[3] < t3 ||
                            value.coords[4] < t4 ||
                            value.coords[5] < t5 ||
                            value.coords[6] < t6 ||
                            value.coords[7] < t7 ||
                            value.coords[8] < t8 ||
                            value.coords[9] < t9 ||
                            value.coords[10] < t10 ||
                            value.coords[11] < t11 ||
                            value.coords[12] < t12 ||
                            value.coords[13] < t13 ||
                            value.coords[14] < t14;
                    }
                    // Produces the next coordinate in natural forward order. coords[0] is the
                    // lowest digit and coords[14] the highest. Each call advances the lowest digit
                    // that is not at its end bound and resets every digit below it to its start
                    // bound.
                    @Override
                    public XCoordinate next() {
                        // The first call returns the lower corner without stepping, after checking
                        // the volume the same way hasNext does.
                        if (value == null) {
                            if (getVolume() <= 0)
                                throw new NoSuchElementException("Empty range");
                            // Allocated once per iterator. No later call creates another
                            // coordinate, so the walk allocates nothing after its first element,
                            // and every element a caller receives is this one object.
                            value = ((CoordinateImpl) XCoordinate.cFactory.createMutable(getArity()));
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
                            value.coords[13] = f13;
                            value.coords[14] = f14;
                            // For a non-empty range, the lower corner is the first element of
                            // every forward walk, whatever the dimension order.
                            return value;
                        }
                        // Increment with carry, lowest digit first. A dimension at its end bound
                        // wraps to its start bound and carries into the next dimension; otherwise
                        // incrementing it alone finishes the step. Example, with dimension 0
                        // spanning 4 to 5 and dimension 1 spanning 7 to 8, others fixed: (4,7) ->
                        // (5,7) -> (4,8) -> (5,8). The middle step takes this branch because
                        // coords[0] equals t0 = 5.
                        if (value.coords[0] == t0)
                        {
                            // Resetting before the next dimension is tested means that, when the
                            // carry is absorbed higher up, every lower dimension already holds its
                            // start bound.
                            value.coords[0] = f0;
                            // A fixed dimension, where f equals t, always matches here. It is set
                            // back to the same value and lets the carry through, so only
                            // dimensions with more than one value can ever stop the carry.
                            if (value.coords[1] == t1)
                            {
                                value.coords[1] = f1;
                                if (value.coords[2] == t2)
                                {
                                    value.coords[2] = f2;
                                    if (value.coords[3] == t3)
                                    {
                                        value.coords[3] = f3;
                                        if (value.coords[4] == t4)
                                        {
                                            value.coords[4] = f4;
                                            if (value.coords[5] == t5)
                                            {
                                                value.coords[5] = f5;
                                                if (value.coords[6] == t6)
                                                {
                                                    value.coords[6] = f6;
                                                    if (value.coords[7] == t7)
                                                    {
                                                        value.coords[7] = f7;
                                                        if (value.coords[8] == t8)
                                                        {
                                                            value.coords[8] = f8;
                                                            if (value.coords[9] == t9)
                                                            {
                                                                value.coords[9] = f9;
                                                                if (value.coords[10] == t10)
                                                                {
                                                                    value.coords[10] = f10;
                                                                    if (value.coords[11] == t11)
                                                                    {
                                                                        value.coords[11] = f11;
                                                                        if (value.coords[12] == t12)
                                                                        {
                                                                            value.coords[12] = f12;
                                                                            if (value.coords[13] == t13)
                                                                            {
                                                                                value.coords[13] = f13;
                                                                                // Reached only when dimensions 0 to 13 were all at
                                                                                // their end bounds. Dimension 14 is the last place
                                                                                // the carry can be absorbed.
                                                                                if (value.coords[14] == t14)
                                                                                {
                                                                                    // All fifteen dimensions were at their end bounds,
                                                                                    // so the previous element was the upper corner and
                                                                                    // the walk is finished. The carry has nowhere left
                                                                                    // to go, and next() throws NoSuchElementException.
                                                                                    value.coords[14] = f14;
                                                                                    throw new NoSuchElementException("Iterator at end of Range");
                                                                                }
                                                                                else
                                                                                {
                                                                                    // The slowest dimension advances by one, and the
                                                                                    // rest were reset on the way down, so this yields
                                                                                    // the start of the next outermost slice. With f14 =
                                                                                    // 0 and t14 = 2 this branch runs twice in a whole
                                                                                    // walk: once moving coords[14] from 0 to 1 and once
                                                                                    // from 1 to 2.
                                                                                    value.coords[14]++;
                                                                                    return value;
                                                                                }
                                                                            }
                                                                            else
                                                                            {
                                                                                // Dimension 13 absorbs the carry; only dimension 14
                                                                                // keeps the value it had.
                                                                                value.coords[13]++;
                                                                                return value;
                                                                            }
                                                                        }
                                                                        else
                                                                        {
                                                                            value.coords[12]++;
                                                                            return value;
                                                                        }
                                                                    }
                                                                    else
                                                                    {
                                                                        value.coords[11]++;
                                                                        return value;
                                                                    }
                                                                }
                                                                else
                                                                {
                                                                    value.coords[10]++;
                                                                    return value;
                                                                }
                                                            }
                                                            else
                                                            {
                                                                value.coords[9]++;
                                                                return value;
                                                            }
                                                        }
                                                        else
                                                        {
                                                            value.coords[8]++;
                                                            return value;
                                                        }
                                                    }
                                                    else
                                                    {
                                                        value.coords[7]++;
                                                        return value;
                                                    }
                                                }
                                                else
                                                {
                                                    value.coords[6]++;
                                                    return value;
                                                }
                                            }
                                            else
                                            {
                                                value.coords[5]++;
                                                return value;
                                            }
                                        }
                                        else
                                        {
                                            value.coords[4]++;
                                            return value;
                                        }
                                    }
                                    else
                                    {
                                        // Dimension 3 absorbs the carry after dimensions 0, 1 and
                                        // 2 all wrapped in this call.
                                        value.coords[3]++;
                                        return value;
                                    }
                                }
                                else
                                {
                                    value.coords[2]++;
                                    return value;
                                }
                            }
                            else
                            {
                                // Dimension 1 absorbs the carry from dimension 0, which happens
                                // once per complete sweep of dimension 0's values.
                                value.coords[1]++;
                                return value;
                            }
                        }
                        else
                        {
                            // Fast path, taken on most calls: dimension 0 is below t0, so one
                            // increment gives the next coordinate. The increment runs only when
                            // coords[0] differs from t0, so with f0 <= t0 it never passes t0 and
                            // cannot overflow, even when t0 is Integer.MAX_VALUE.
                            value.coords[0]++;
                            return value;
                        }
                    }
                    // As in the backward iterator, there is no backing collection to change, so
                    // removal always throws.
                    @Override
                    public void remove() {
                        throw new UnsupportedOperationException(
                            "Cannot remove from a Range iterator.");
                    }
                    // Self-returning iterator(): the object can be passed wherever an Iterator is
                    // wanted, and the walk does not start over.
                    @Override
                    public Iterator<XCoordinate> iterator() { return this; }
                };
            }
        }
        else {
            // Maps ranks to dimensions. mappedK is the dimension that steps at rank K, and rank 0
            // changes on every call. The map is queried fifteen times per iterator() call, and the
            // answers are kept as final locals, so the iterators never call dimensionOrder again
            // and each step costs a switch rather than a method call. Example: if mapTo(0) returns
            // 2 and mapTo(1) returns 0, dimension 2 moves fastest and dimension 0 moves each time
            // dimension 2 wraps.
            final int mapped0 = dimensionOrder.mapTo(0);
            final int mapped1 = dimensionOrder.mapTo(1);
            final int mapped2 = dimensionOrder.mapTo(2);
            final int mapped3 = dimensionOrder.mapTo(3);
            final int mapped4 = dimensionOrder.mapTo(4);
            final int mapped5 = dimensionOrder.mapTo(5);
            final int mapped6 = dimensionOrder.mapTo(6);
            final int mapped7 = dimensionOrder.mapTo(7);
            final int mapped8 = dimensionOrder.mapTo(8);
            final int mapped9 = dimensionOrder.mapTo(9);
            final int mapped10 = dimensionOrder.mapTo(10);
            final int mapped11 = dimensionOrder.mapTo(11);
            final int mapped12 = dimensionOrder.mapTo(12);
            final int mapped13 = dimensionOrder.mapTo(13);
            // The last rank names the slowest-moving dimension. A walk ends when that dimension
            // can no longer absorb a carry or borrow.
            final int mapped14 = dimensionOrder.mapTo(14);

            // Both permuted iterators share the fifteen captured ranks; they differ only in the
            // direction of stepping.
            if (backwards) {
                // Backward iterator for a custom order. Its start corner, end test and wrap rule
                // match the natural backward iterator. Only the sequence in which dimensions
                // receive the borrow comes from the captured ranks.
                return new SubxIterator<XCoordinate>() {
                    // Lazy-start coordinate: null until the first next(), and each iterator() call
                    // builds a new instance with its own.
                    CoordinateImpl value = null;

                    @Override
                    public boolean hasNext() {
                        // Before the first element, the walk has something to produce exactly when
                        // getVolume() is positive.
                        if (value == null) {
                            if (getVolume() > 0)
                                return true;
                            return false;
                        }
                        // The end test does not depend on the order. Every backward walk, whatever
                        // its ranks, finishes on the corner where all coordinates equal their fN,
                        // so checking each dimension against its start bound in plain index order
                        // is enough.
                        return
                            value.coords[0] > f0 ||
                            value.coords[1] > f1 ||
                            value.coords[2] > f2 ||
                            value.coords[3] > f3 ||
                            value.coords[4] > f4 ||
                            value.coords[5] > f5 ||
                            value.coords[6] > f6 ||
                            value.coords[7] > f7 ||
                            value.coords[8] > f8 ||
                            value.coords[9] > f9 ||
                            value.coords[10] > f10 ||
                            value.coords[11] > f11 ||
                            value.coords[12] > f12 ||
                            value.coords[13] > f13 ||
                            value.coords[14] > f14;
                    }
                    // Steps the coordinate down by one in the custom order. The fifteen switch
                    // statements are the ranks, from fastest to slowest. Each one either returns
                    // after a single decrement, or wraps its dimension and falls out of the
                    // switch, passing the borrow to the next rank. Falling past the last switch
                    // means every dimension wrapped.
                    @Override
                    public XCoordinate next() {
                        // The first call returns the upper corner without stepping, exactly as in
                        // the natural-order backward walk.
                        if (value == null) {
                            if (getVolume() <= 0)
                                throw new NoSuchElementException("Empty range");
                            // One coordinate per iterator, cast to CoordinateImpl for direct array
                            // access. The fifteen index writes below need that many entries.
                            value = ((CoordinateImpl) XCoordinate.cFactory.createMutable(getArity()));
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
                            value.coords[13] = t13;
                            value.coords[14] = t14;
                            // The upper corner is the first element for every order; the order
                            // only decides how the walk continues from here.
                            return value;
                        }
                        // Rank 0: the dimension named by mapped0 changes on every call. Inside
                        // each case, break leaves only the switch and not the method, so a wrapped
                        // dimension hands control to the switch for rank 1, while return ends the
                        // step at once. Example: if mapped0 is 3 and coords[3] is above f3, case 3
                        // decrements it and returns without looking at any other rank.
                        switch(mapped0) {
                            // Every case follows one pattern for dimension N: at fN it wraps to tN
                            // and breaks, otherwise it decrements coords[N] and returns. The cases
                            // differ only in the index and the bound fields they use, so a change
                            // to one case has to be repeated in all fifteen cases of every switch.
                            case 0:
                                // Wrap and break: coords[0] goes back to t0, and the borrow
                                // continues with the next rank.
                                if (value.coords[0] == f0) {value.coords[0] = t0;break;}
                                // Reached only when coords[0] is above f0, so the decrement keeps
                                // it inside the range.
                                value.coords[0]--;
                                // The step is complete here; no slower rank is touched.
                                return value;
                            case 1:
                                if (value.coords[1] == f1) {value.coords[1] = t1;break;}
                                value.coords[1]--;
                                return value;
                            case 2:
                                if (value.coords[2] == f2) {value.coords[2] = t2;break;}
                                value.coords[2]--;
                                return value;
                            case 3:
                                if (value.coords[3] == f3) {value.coords[3] = t3;break;}
                                value.coords[3]--;
                                return value;
                            case 4:
                                if (value.coords[4] == f4) {value.coords[4] = t4;break;}
                                value.coords[4]--;
                                return value;
                            case 5:
                                if (value.coords[5] == f5) {value.coords[5] = t5;break;}
                                value.coords[5]--;
                                return value;
                            case 6:
                                if (value.coords[6] == f6) {value.coords[6] = t6;break;}
                                value.coords[6]--;
                                return value;
                            case 7:
                                if (value.coords[7] == f7) {value.coords[7] = t7;break;}
                                value.coords[7]--;
                                return value;
                            case 8:
                                if (value.coords[8] == f8) {value.coords[8] = t8;break;}
                                value.coords[8]--;
                                return value;
                            case 9:
                                if (value.coords[9] == f9) {value.coords[9] = t9;break;}
                                value.coords[9]--;
                                return value;
                            case 10:
                                if (value.coords[10] == f10) {value.coords[10] = t10;break;}
                                value.coords[10]--;
                                return value;
                            case 11:
                                if (value.coords[11] == f11) {value.coords[11] = t11;break;}
                                value.coords[11]--;
                                return value;
                            case 12:
                                if (value.coords[12] == f12) {value.coords[12] = t12;break;}
                                value.coords[12]--;
                                return value;
                            case 13:
                                if (value.coords[13] == f13) {value.coords[13] = t13;break;}
                                value.coords[13]--;
                                return value;
                            case 14:
                                if (value.coords[14] == f14) {value.coords[14] = t14;break;}
                                value.coords[14]--;
                                return value;
                        }
                        // Rank 1, reached only when the rank-0 dimension has just wrapped. With
                        // mapped0 = 3 and mapped1 = 0, a step where coords[3] was at f3 resets it
                        // to t3 and lands here. Case 0 then decrements coords[0], or wraps it in
                        // turn.
                        switch(mapped1) {
                            case 0:
                                if (value.coords[0] == f0) {value.coords[0] = t0;break;}
                                value.coords[0]--;
                                return value;
                            case 1:
                                if (value.coords[1] == f1) {value.coords[1] = t1;break;}
                                value.coords[1]--;
                                return value;
                            case 2:
                                if (value.coords[2] == f2) {value.coords[2] = t2;break;}
                                value.coords[2]--;
                                return value;
                            case 3:
                                if (value.coords[3] == f3) {value.coords[3] = t3;break;}
                                value.coords[3]--;
                                return value;
                            case 4:
                                if (value.coords[4] == f4) {value.coords[4] = t4;break;}
                                value.coords[4]--;
                                return value;
                            case 5:
                                if (value.coords[5] == f5) {value.coords[5] = t5;break;}
                                value.coords[5]--;
                                return value;
                            case 6:
                                if (value.coords[6] == f6) {value.coords[6] = t6;break;}
                                value.coords[6]--;
                                return value;
                            case 7:
                                if (value.coords[7] == f7) {value.coords[7] = t7;break;}
                                value.coords[7]--;
                                return value;
                            case 8:
                                if (value.coords[8] == f8) {value.coords[8] = t8;break;}
                                value.coords[8]--;
                                return value;
                            case 9:
                                if (value.coords[9] == f9) {value.coords[9] = t9;break;}
                                value.coords[9]--;
                                return value;
                            case 10:
                                if (value.coords[10] == f10) {value.coords[10] = t10;break;}
                                value.coords[10]--;
                                return value;
                            case 11:
                                if (value.coords[11] == f11) {value.coords[11] = t11;break;}
                                value.coords[11]--;
                                return value;
                            case 12:
                                if (value.coords[12] == f12) {value.coords[12] = t12;break;}
                                value.coords[12]--;
                                return value;
                            case 13:
                                if (value.coords[13] == f13) {value.coords[13] = t13;break;}
                                value.coords[13]--;
                                return value;
                            case 14:
                                if (value.coords[14] == f14) {value.coords[14] = t14;break;}
                                value.coords[14]--;
                                return value;
                        }
                        // Rank 2, reached only after the dimensions of ranks 0 and 1 have both
                        // wrapped to their end bounds in this call.
                        switch(mapped2) {
                            case 0:
                                if (value.coords[0] == f0) {value.coords[0] = t0;break;}
                                value.coords[0]--;
                                return value;
                            case 1:
                                if (value.coords[1] == f1) {value.coords[1] = t1;break;}
                                value.coords[1]--;
                                return value;
                            case 2:
                                if (value.coords[2] == f2) {value.coords[2] = t2;break;}
                                value.coords[2]--;
                                return value;
                            case 3:
                                if (value.coords[3] == f3) {value.coords[3] = t3;break;}
                                value.coords[3]--;
                                return value;
                            case 4:
                                if (value.coords[4] == f4) {value.coords[4] = t4;break;}
                                value.coords[4]--;
                                return value;
                            case 5:
                                if (value.coords[5] == f5) {value.coords[5] = t5;break;}
                                value.coords[5]--;
                                return value;
                            case 6:
                                if (value.coords[6] == f6) {value.coords[6] = t6;break;}
                                value.coords[6]--;
                                return value;
                            case 7:
                                if (value.coords[7] == f7) {value.coords[7] = t7;break;}
                                value.coords[7]--;
                                return value;
                            case 8:
                                if (value.coords[8] == f8) {value.coords[8] = t8;break;}
                                value.coords[8]--;
                                return value;
                            case 9:
                                if (value.coords[9] == f9) {value.coords[9] = t9;break;}
                                value.coords[9]--;
                                return value;
                            case 10:
                                if (value.coords[10] == f10) {value.coords[10] = t10;break;}
                                value.coords[10]--;
                                return value;
                            case 11:
                                if (value.coords[11] == f11) {value.coords[11] = t11;break;}
                                value.coords[11]--;
                                return value;
                            case 12:
                                if (value.coords[12] == f12) {value.coords[12] = t12;break;}
                                value.coords[12]--;
                                return value;
                            case 13:
                                if (value.coords[13] == f13) {value.coords[13] = t13;break;}
                                value.coords[13]--;
                                return value;
                            case 14:
                                if (value.coords[14] == f14) {value.coords[14] = t14;break;}
                                value.coords[14]--;
                                return value;
                        }
                        // Rank 3. Each rank runs once for every full cycle of all faster ranks, so
                        // with every dimension holding two values this switch is reached on one
                        // step in eight.
                        switch(mapped3) {
                            case 0:
                                if (value.coords[0] == f0) {value.coords[0] = t0;break;}
                                value.coords[0]--;
                                return value;
                            case 1:
                                if (value.coords[1] == f1) {value.coords[1] = t1;break;}
                                value.coords[1]--;
                                return value;
                            case 2:
                                if (value.coords[2] == f2) {value.coords[2] = t2;break;}
                                value.coords[2]--;
                                return value;
                            case 3:
                                if (value.coords[3] == f3) {value.coords[3] = t3;break;}
                                value.coords[3]--;
                                return value;
                            case 4:
                                if (value.coords[4] == f4) {value.coords[4] = t4;break;}
                                value.coords[4]--;
                                return value;
                            case 5:
                                if (value.coords[5] == f5) {value.coords[5] = t5;break;}
                                value.coords[5]--;
                                return value;
                            case 6:
                                if (value.coords[6] == f6) {value.coords[6] = t6;break;}
                                value.coords[6]--;
                                return value;
                            case 7:
                                if (value.coords[7] == f7) {value.coords[7] = t7;break;}
                                value.coords[7]--;
                                return value;
                            case 8:
                                if (value.coords[8] == f8) {value.coords[8] = t8;break;}
                                value.coords[8]--;
                                return value;
                            case 9:
                                if (value.coords[9] == f9) {value.coords[9] = t9;break;}
                                value.coords[9]--;
                                return value;
                            case 10:
                                if (value.coords[10] == f10) {value.coords[10] = t10;break;}
                                value.coords[10]--;
                                return value;
                            case 11:
                                if (value.coords[11] == f11) {value.coords[11] = t11;break;}
                                value.coords[11]--;
                                return value;
                            case 12:
                                if (value.coords[12] == f12) {value.coords[12] = t12;break;}
                                value.coords[12]--;
                                return value;
                            case 13:
                                if (value.coords[13] == f13) {value.coords[13] = t13;break;}
                                value.coords[13]--;
                                return value;
                            case 14:
                                if (value.coords[14] == f14) {value.coords[14] = t14;break;}
                                value.coords[14]--;
                                return value;
                        }
                        // Rank 4, entered only after ranks 0 to 3 have all wrapped in this call.
                        switch(mapped4) {
                            case 0:
                                if (value.coords[0] == f0) {value.coords[0] = t0;break;}
                                value.coords[0]--;
                                return value;
                            case 1:
                                if (value.coords[1] == f1) {value.coords[1] = t1;break;}
                                value.coords[1]--;
                                return value;
                            case 2:
                                if (value.coords[2] == f2) {value.coords[2] = t2;break;}
                                value.coords[2]--;
                                return value;
                            case 3:
                                if (value.coords[3] == f3) {value.coords[3] = t3;break;}
                                value.coords[3]--;
                                return value;
                            case 4:
                                if (value.coords[4] == f4) {value.coords[4] = t4;break;}
                                value.coords[4]--;
                                return value;
                            case 5:
                                if (value.coords[5] == f5) {value.coords[5] = t5;break;}
                                value.coords[5]--;
                                return value;
                            case 6:
                                if (value.coords[6] == f6) {value.coords[6] = t6;break;}
                                value.coords[6]--;
                                return value;
                            case 7:
                                if (value.coords[7] == f7) {value.coords[7] = t7;break;}
                                value.coords[7]--;
                                return value;
                            case 8:
                                if (value.coords[8] == f8) {value.coords[8] = t8;break;}
                                value.coords[8]--;
                                return value;
                            case 9:
                                if (value.coords[9] == f9) {value.coords[9] = t9;break;}
                                value.coords[9]--;
                                return value;
                            case 10:
                                if (value.coords[10] == f10) {value.coords[10] = t10;break;}
                                value.coords[10]--;
                                return value;
                            case 11:
                                if (value.coords[11] == f11) {value.coords[11] = t11;break;}
                                value.coords[11]--;
                                return value;
                            case 12:
                                if (value.coords[12] == f12) {value.coords[12] = t12;break;}
                                value.coords[12]--;
                                return value;
                            case 13:
                                if (value.coords[13] == f13) {value.coords[13] = t13;break;}
                                value.coords[13]--;
                                return value;
                            case 14:
                                if (value.coords[14] == f14) {value.coords[14] = t14;break;}
                                value.coords[14]--;
                                return value;
                        }
                        // Rank 5; the same borrow pattern, one level slower.
                        switch(mapped5) {
                            case 0:
                                if (value.coords[0] == f0) {value.coords[0] = t0;break;}
                                value.coords[0]--;
                                return value;
                            case 1:
                                if (value.coords[1] == f1) {value.coords[1] = t1;break;}
                                value.coords[1]--;
                                return value;
                            case 2:
                                if (value.coords[2] == f2) {value.coords[2] = t2;break;}
                                value.coords[2]--;
                                return value;
                            case 3:
                                if (value.coords[3] == f3) {value.coords[3] = t3;break;}
                                value.coords[3]--;
                                return value;
                            case 4:
                                if (value.coords[4] == f4) {value.coords[4] = t4;break;}
                                value.coords[4]--;
                                return value;
                            case 5:
                                if (value.coords[5] == f5) {value.coords[5] = t5;break;}
                                value.coords[5]--;
                                return value;
                            case 6:
                                if (value.coords[6] == f6) {value.coords[6] = t6;break;}
                                value.coords[6]--;
                                return value;
                            case 7:
                                if (value.coords[7] == f7) {value.coords[7] = t7;break;}
                                value.coords[7]--;
                                return value;
                            case 8:
                                if (value.coords[8] == f8) {value.coords[8] = t8;break;}
                                value.coords[8]--;
                                return value;
                            case 9:
                                if (value.coords[9] == f9) {value.coords[9] = t9;break;}
                                value.coords[9]--;
                                return value;
                            case 10:
                                if (value.coords[10] == f10) {value.coords[10] = t10;break;}
                                value.coords[10]--;
                                return value;
                            case 11:
                                if (value.coords[11] == f11) {value.coords[11] = t11;break;}
                                value.coords[11]--;
                                return value;
                            case 12:
                                if (value.coords[12] == f12) {value.coords[12] = t12;break;}
                                value.coords[12]--;
                                return value;
                            case 13:
                                if (value.coords[13] == f13) {value.coords[13] = t13;break;}
                                value.coords[13]--;
                                return value;
                            case 14:
                                if (value.coords[14] == f14) {value.coords[14] = t14;break;}
                                value.coords[14]--;
                                return value;
                        }
                        // Rank 6; reached only when every faster rank sat at its start bound.
                        switch(mapped6) {
                            case 0:
                                if (value.coords[0] == f0) {value.coords[0] = t0;break;}
                                value.coords[0]--;
                                return value;
                            case 1:
                                if (value.coords[1] == f1) {value.coords[1] = t1;break;}
                                value.coords[1]--;
                                return value;
                            case 2:
                                if (value.coords[2] == f2) {value.coords[2] = t2;break;}
                                value.coords[2]--;
                                return value;
                            case 3:
                                if (value.coords[3] == f3) {value.coords[3] = t3;break;}
                                value.coords[3]--;
                                return value;
                            case 4:
                                if (value.coords[4] == f4) {value.coords[4] = t4;break;}
                                value.coords[4]--;
                                return value;
                            case 5:
                                if (value.coords[5] == f5) {value.coords[5] = t5;break;}
                                value.coords[5]--;
                                return value;
                            case 6:
                                if (value.coords[6] == f6) {value.coords[6] = t6;break;}
                                value.coords[6]--;
                                return value;
                            case 7:
                                if (value.coords[7] == f7) {value.coords[7] = t7;break;}
                                value.coords[7]--;
                                return value;
                            case 8:
                                if (value.coords[8] == f8) {value.coords[8] = t8;break;}
                                value.coords[8]--;
                                return value;
                            case 9:
                                if (value.coords[9] == f9) {value.coords[9] = t9;break;}
                                value.coords[9]--;
                                return value;
                            case 10:
                                if (value.coords[10] == f10) {value.coords[10] = t10;break;}
                                value.coords[10]--;
                                return value;
                            case 11:
                                if (value.coords[11] == f11) {value.coords[11] = t11;break;}
                                value.coords[11]--;
                                return value;
                            case 12:
                                if (value.coords[12] == f12) {value.coords[12] = t12;break;}
                                value.coords[12]--;
                                return value;
                            case 13:
                                if (value.coords[13] == f13) {value.coords[13] = t13;break;}
                                value.coords[13]--;
                                return value;
                            case 14:
                                if (value.coords[14] == f14) {value.coords[14] = t14;break;}
                                value.coords[14]--;
                                return value;
                        }
                        // Rank 7, roughly the middle of the ranking. With two values per dimension
                        // it is reached once every 128 steps.
                        switch(mapped7) {
                            case 0:
                                if (value.coords[0] == f0) {value.coords[0] = t0;break;}
                                value.coords[0]--;
                                return value;
                            case 1:
                                if (value.coords[1] == f1) {value.coords[1] = t1;break;}
                                value.coords[1]--;
                                return value;
                            case 2:
                                if (value.coords[2] == f2) {value.coords[2] = t2;break;}
                                value.coords[2]--;
                                return value;
                            case 3:
                                if (value.coords[3] == f3) {value.coords[3] = t3;break;}
                                value.coords[3]--;
                                return value;
                            case 4:
                                if (value.coords[4] == f4) {value.coords[4] = t4;break;}
                                value.coords[4]--;
                                return value;
                            case 5:
                                if (value.coords[5] == f5) {value.coords[5] = t5;break;}
                                value.coords[5]--;
                                return value;
                            case 6:
                                if (value.coords[6] == f6) {value.coords[6] = t6;break;}
                                value.coords[6]--;
                                return value;
                            case 7:
                                if (value.coords[7] == f7) {value.coords[7] = t7;break;}
                                value.coords[7]--;
                                return value;
                            case 8:
                                if (value.coords[8] == f8) {value.coords[8] = t8;break;}
                                value.coords[8]--;
                                return value;
                            case 9:
                                if (value.coords[9] == f9) {value.coords[9] = t9;break;}
                                value.coords[9]--;
                                return value;
                            case 10:
                                if (value.coords[10] == f10) {value.coords[10] = t10;break;}
                                value.coords[10]--;
                                return value;
                            case 11:
                                if (value.coords[11] == f11) {value.coords[11] = t11;break;}
                                value.coords[11]--;
                                return value;
                            case 12:
                                if (value.coords[12] == f12) {value.coords[12] = t12;break;}
                                value.coords[12]--;
                                return value;
                            case 13:
                                if (value.coords[13] == f13) {value.coords[13] = t13;break;}
                                value.coords[13]--;
                                return value;
                            case 14:
                                if (value.coords[14] == f14) {value.coords[14] = t14;break;}
                                value.coords[14]--;
                                return value;
                        }
                        // Rank 8; entered only after ranks 0 to 7 have all wrapped.
                        switch(mapped8) {
                            case 0:
                                if (value.coords[0] == f0) {value.coords[0] = t0;break;}
                                value.coords[0]--;
                                return value;
                            case 1:
                                if (value.coords[1] == f1) {value.coords[1] = t1;break;}
                                value.coords[1]--;
                                return value;
                            case 2:
                                if (value.coords[2] == f2) {value.coords[2] = t2;break;}
                                value.coords[2]--;
                                return value;
                            case 3:
                                if (value.coords[3] == f3) {value.coords[3] = t3;break;}
                                value.coords[3]--;
                                return value;
                            case 4:
                                if (value.coords[4] == f4) {value.coords[4] = t4;break;}
                                value.coords[4]--;
                                return value;
                            case 5:
                                if (value.coords[5] == f5) {value.coords[5] = t5;break;}
                                value.coords[5]--;
                                return value;
                            case 6:
                                if (value.coords[6] == f6) {value.coords[6] = t6;break;}
                                value.coords[6]--;
                                return value;
                            case 7:
                                if (value.coords[7] == f7) {value.coords[7] = t7;break;}
                                value.coords[7]--;
                                return value;
                            case 8:
                                if (value.coords[8] == f8) {value.coords[8] = t8;break;}
                                value.coords[8]--;
                                return value;
                            case 9:
                                if (value.coords[9] == f9) {value.coords[9] = t9;break;}
                                value.coords[9]--;
                                return value;
                            case 10:
                                if (value.coords[10] == f10) {value.coords[10] = t10;break;}
                                value.coords[10]--;
                                return value;
                            case 11:
                                if (value.coords[11] == f11) {value.coords[11] = t11;break;}
                                value.coords[11]--;
                                return value;
                            case 12:
                                if (value.coords[12] == f12) {value.coords[12] = t12;break;}
                                value.coords[12]--;
                                return value;
                            case 13:
                                if (value.coords[13] == f13) {value.coords[13] = t13;break;}
                                value.coords[13]--;
                                return value;
                            case 14:
                                if (value.coords[14] == f14) {value.coords[14] = t14;break;}
                                value.coords[14]--;
                                return value;
                        }
                        // Rank 9; a fixed dimension at any rank always takes its wrap branch, so
                        // it simply passes the borrow along.
                        switch(mapped9) {
                            case 0:
                                if (value.coords[0] == f0) {value.coords[0] = t0;break;}
                                value.coords[0]--;
                                return value;
                            case 1:
                                if (value.coords[1] == f1) {value.coords[1] = t1;break;}
                                value.coords[1]--;
                                return value;
                            case 2:
                                if (value.coords[2] == f2) {value.coords[2] = t2;break;}
                                value.coords[2]--;
                                return value;
                            case 3:
                                if (value.coords[3] == f3) {value.coords[3] = t3;break;}
                                value.coords[3]--;
                                return value;
                            case 4:
                                if (value.coords[4] == f4) {value.coords[4] = t4;break;}
                                value.coords[4]--;
                                return value;
                            case 5:
                                if (value.coords[5] == f5) {value.coords[5] = t5;break;}
                                value.coords[5]--;
                                return value;
                            case 6:
                                if (value.coords[6] == f6) {value.coords[6] = t6;break;}
                                value.coords[6]--;
                                return value;
                            case 7:
                                if (value.coords[7] == f7) {value.coords[7] = t7;break;}
                                value.coords[7]--;
                                return value;
                            case 8:
                                if (value.coords[8] == f8) {value.coords[8] = t8;break;}
                                value.coords[8]--;
                                return value;
                            case 9:
                                if (value.coords[9] == f9) {value.coords[9] = t9;break;}
                                value.coords[9]--;
                                return value;
                            case 10:
                                if (value.coords[10] == f10) {value.coords[10] = t10;break;}
                                value.coords[10]--;
                                return value;
                            case 11:
                                if (value.coords[11] == f11) {value.coords[11] = t11;break;}
                                value.coords[11]--;
                                return value;
                            case 12:
                                if (value.coords[12] == f12) {value.coords[12] = t12;break;}
                                value.coords[12]--;
                                return value;
                            case 13:
                                if (value.coords[13] == f13) {value.coords[13] = t13;break;}
                                value.coords[13]--;
                                return value;
                            case 14:
                                if (value.coords[14] == f14) {value.coords[14] = t14;break;}
                                value.coords[14]--;
                                return value;
                        }
                        // Rank 10; same pattern as the faster ranks.
                        switch(mapped10) {
                            case 0:
                                if (value.coords[0] == f0) {value.coords[0] = t0;break;}
                                value.coords[0]--;
                                return value;
                            case 1:
                                if (value.coords[1] == f1) {value.coords[1] = t1;break;}
                                value.coords[1]--;
                                return value;
                            case 2:
                                if (value.coords[2] == f2) {value.coords[2] = t2;break;}
                                value.coords[2]--;
                                return value;
                            case 3:
                                if (value.coords[3] == f3) {value.coords[3] = t3;break;}
                                value.coords[3]--;
                                return value;
                            case 4:
                                if (value.coords[4] == f4) {value.coords[4] = t4;break;}
                                value.coords[4]--;
                                return value;
                            case 5:
                                if (value.coords[5] == f5) {value.coords[5] = t5;break;}
                                value.coords[5]--;
                                return value;
                            case 6:
                                if (value.coords[6] == f6) {value.coords[6] = t6;break;}
                                value.coords[6]--;
                                return value;
                            case 7:
                                if (value.coords[7] == f7) {value.coords[7] = t7;break;}
                                value.coords[7]--;
                                return value;
                            case 8:
                                if (value.coords[8] == f8) {value.coords[8] = t8;break;}
                                value.coords[8]--;
                                return value;
                            case 9:
                                if (value.coords[9] == f9) {value.coords[9] = t9;break;}
                                value.coords[9]--;
                                return value;
                            case 10:
                                if (value.coords[10] == f10) {value.coords[10] = t10;break;}
                                value.coords[10]--;
                                return value;
                            case 11:
                                if (value.coords[11] == f11) {value.coords[11] = t11;break;}
                                value.coords[11]--;
                                return value;
                            case 12:
                                if (value.coords[12] == f12) {value.coords[12] = t12;break;}
                                value.coords[12]--;
                                return value;
                            case 13:
                                if (value.coords[13] == f13) {value.coords[13] = t13;break;}
                                value.coords[13]--;
                                return value;
                            case 14:
                                if (value.coords[14] == f14) {value.coords[14] = t14;break;}
                                value.coords[14]--;
                                return value;
                        }
                        // Rank 11; same pattern, reached only after ranks 0 to 10 have all
                        // wrapped.
                        switch(mapped11) {
                            case 0:
                                if (value.coords[0] == f0) {value.coords[0] = t0;break;}
                                value.coords[0]--;
                                return value;
                            case 1:
                                if (value.coords[1] == f1) {value.coords[1] = t1;break;}
                                value.coords[1]--;
                                return value;
                            case 2:
                                if (value.coords[2] == f2) {value.coords[2] = t2;break;}
                                value.coords[2]--;
                                return value;
                            case 3:
                                if (value.coords[3] == f3) {value.coords[3] = t3;break;}
                                value.coords[3]--;
                                return value;
                            case 4:
                                if (value.coords[4] == f4) {value.coords[4] = t4;break;}
                                value.coords[4]--;
                                return value;
                            case 5:
                                if (value.coords[5] == f5) {value.coords[5] = t5;break;}
                                value.coords[5]--;
                                return value;
                            case 6:
                                if (value.coords[6] == f6) {value.coords[6] = t6;break;}
                                value.coords[6]--;
                                return value;
                            case 7:
                                if (value.coords[7] == f7) {value.coords[7] = t7;break;}
                                value.coords[7]--;
                                return value;
                            case 8:
                                if (value.coords[8] == f8) {value.coords[8] = t8;break;}
                                value.coords[8]--;
                                return value;
                            case 9:
                                if (value.coords[9] == f9) {value.coords[9] = t9;break;}
                                value.coords[9]--;
                                return value;
                            case 10:
                                if (value.coords[10] == f10) {value.coords[10] = t10;break;}
                                value.coords[10]--;
                                return value;
                            case 11:
                                if (value.coords[11] == f11) {value.coords[11] = t11;break;}
                                value.coords[11]--;
                                return value;
                            case 12:
                                if (value.coords[12] == f12) {value.coords[12] = t12;break;}
                                value.coords[12]--;
                                return value;
                            case 13:
                                if (value.coords[13] == f13) {value.coords[13] = t13;break;}
                                value.coords[13]--;
                                return value;
                            case 14:
                                if (value.coords[14] == f14) {value.coords[14] = t14;break;}
                                value.coords[14]--;
                                return value;
                        }
                        // Rank 12; same pattern, reached only after ranks 0 to 11 have all
                        // wrapped.
                        switch(mapped12) {
                            case 0:
                                if (value.coords[0] == f0) {value.coords[0] = t0;break;}
                                value.coords[0]--;
                                return value;
                            case 1:
                                if (value.coords[1] == f1) {value.coords[1] = t1;break;}
                                value.coords[1]--;
                                return value;
                            case 2:
                                if (value.coords[2] == f2) {value.coords[2] = t2;break;}
                                value.coords[2]--;
                                return value;
                            case 3:
                                if (value.coords[3] == f3) {value.coords[3] = t3;break;}
                                value.coords[3]--;
                                return value;
                            case 4:
                                if (value.coords[4] == f4) {value.coords[4] = t4;break;}
                                value.coords[4]--;
                                return value;
                            case 5:
                                if (value.coords[5] == f5) {value.coords[5] = t5;break;}
                                value.coords[5]--;
                                return value;
                            case 6:
                                if (value.coords[6] == f6) {value.coords[6] = t6;break;}
                                value.coords[6]--;
                                return value;
                            case 7:
                                if (value.coords[7] == f7) {value.coords[7] = t7;break;}
                                value.coords[7]--;
                                return value;
                            case 8:
                                if (value.coords[8] == f8) {value.coords[8] = t8;break;}
                                value.coords[8]--;
                                return value;
                            case 9:
                                if (value.coords[9] == f9) {value.coords[9] = t9;break;}
                                value.coords[9]--;
                                return value;
                            case 10:
                                if (value.coords[10] == f10) {value.coords[10] = t10;break;}
                                value.coords[10]--;
                                return value;
                            case 11:
                                if (value.coords[11] == f11) {value.coords[11] = t11;break;}
                                value.coords[11]--;
                                return value;
                            case 12:
                                if (value.coords[12] == f12) {value.coords[12] = t12;break;}
                                value.coords[12]--;
                                return value;
                            case 13:
                                if (value.coords[13] == f13) {value.coords[13] = t13;break;}
                                value.coords[13]--;
                                return value;
                            case 14:
                                if (value.coords[14] == f14) {value.coords[14] = t14;break;}
                                value.coords[14]--;
                                return value;
                        }
                        // Rank 13; the borrow has passed through every faster rank to get here.
                        switch(mapped13) {
                            case 0:
                                if (value.coords[0] == f0) {value.coords[0] = t0;break;}
                                value.coords[0]--;
                                return value;
                            case 1:
                                if (value.coords[1] == f1) {value.coords[1] = t1;break;}
                                value.coords[1]--;
                                return value;
                            case 2:
                                if (value.coords[2] == f2) {value.coords[2] = t2;break;}
                                value.coords[2]--;
                                return value;
                            case 3:
                                if (value.coords[3] == f3) {value.coords[3] = t3;break;}
                                value.coords[3]--;
                                return value;
                            case 4:
                                if (value.coords[4] == f4) {value.coords[4] = t4;break;}
                                value.coords[4]--;
                                return value;
                            case 5:
                                if (value.coords[5] == f5) {value.coords[5] = t5;break;}
                                value.coords[5]--;
                                return value;
                            case 6:
                                if (value.coords[6] == f6) {value.coords[6] = t6;break;}
                                value.coords[6]--;
                                return value;
                            case 7:
                                if (value.coords[7] == f7) {value.coords[7] = t7;break;}
                                value.coords[7]--;
                                return value;
                            case 8:
                                if (value.coords[8] == f8) {value.coords[8] = t8;break;}
                                value.coords[8]--;
                                return value;
                            case 9:
                                if (value.coords[9] == f9) {value.coords[9] = t9;break;}
                                value.coords[9]--;
                                return value;
                            case 10:
                                if (value.coords[10] == f10) {value.coords[10] = t10;break;}
                                value.coords[10]--;
                                return value;
                            case 11:
                                if (value.coords[11] == f11) {value.coords[11] = t11;break;}
                                value.coords[11]--;
                                return value;
                            case 12:
                                if (value.coords[12] == f12) {value.coords[12] = t12;break;}
                                value.coords[12]--;
                                return value;
                            case 13:
                                if (value.coords[13] == f13) {value.coords[13] = t13;break;}
                                value.coords[13]--;
                                return value;
                            case 14:
                                if (value.coords[14] == f14) {value.coords[14] = t14;break;}
                                value.coords[14]--;
                                return value;
                        }
                        // Rank 14, the slowest dimension. If it also sits at its start bound, its
                        // case wraps it and breaks, and control falls through to the throw below.
                        switch(mapped14) {
                            case 0:
                                if (value.coords[0] == f0) {value.coords[0] = t0;break;}
                                value.coords[0]--;
                                return value;
                            case 1:
                                if (value.coords[1] == f1) {value.coords[1] = t1;break;}
                                value.coords[1]--;
                                return value;
                            case 2:
                                if (value.coords[2] == f2) {value.coords[2] = t2;break;}
                                value.coords[2]--;
                                return value;
                            case 3:
                                if (value.coords[3] == f3) {value.coords[3] = t3;break;}
                                value.coords[3]--;
                                return value;
                            case 4:
                                if (value.coords[4] == f4) {value.coords[4] = t4;break;}
                                value.coords[4]--;
                                return value;
                            case 5:
                                if (value.coords[5] == f5) {value.coords[5] = t5;break;}
                                value.coords[5]--;
                                return value;
                            case 6:
                                if (value.coords[6] == f6) {value.coords[6] = t6;break;}
                                value.coords[6]--;
                                return value;
                            case 7:
                                if (value.coords[7] == f7) {value.coords[7] = t7;break;}
                                value.coords[7]--;
                                return value;
                            case 8:
                                if (value.coords[8] == f8) {value.coords[8] = t8;break;}
                                value.coords[8]--;
                                return value;
                            case 9:
                                if (value.coords[9] == f9) {value.coords[9] = t9;break;}
                                value.coords[9]--;
                                return value;
                            case 10:
                                if (value.coords[10] == f10) {value.coords[10] = t10;break;}
                                value.coords[10]--;
                                return value;
                            case 11:
                                if (value.coords[11] == f11) {value.coords[11] = t11;break;}
                                value.coords[11]--;
                                return value;
                            case 12:
                                if (value.coords[12] == f12) {value.coords[12] = t12;break;}
                                value.coords[12]--;
                                return value;
                            case 13:
                                if (value.coords[13] == f13) {value.coords[13] = t13;break;}
                                value.coords[13]--;
                                return value;
                            case 14:
                                if (value.coords[14] == f14) {value.coords[14] = t14;break;}
                                value.coords[14]--;
                                return value;
                        }
                        // Every rank wrapped, so the previous element was the lower corner, which
                        // hasNext already reports as the end. The exception signals exhaustion to
                        // a caller that called next() without checking.
                        throw new NoSuchElementException("Iterator at end of Range");
                    }
                    // Removal is unsupported for the permuted walks as well; the call always
                    // throws.
                    @Override
                    public void remove() {
                        throw new UnsupportedOperationException(
                            "Cannot remove from a Range iterator.");
                    }
                    // Returns this iterator itself, at its current position.
                    @Override
                    public Iterator<XCoordinate> iterator() { return this; }
                };
            }
            else {
                // Forward iterator for a custom order. It starts at the lower corner, counts up,
                // and sends carries through the dimensions in the order given by the captured
                // ranks. For a given order it visits the coordinates of the backward permuted
                // iterator in reverse sequence.
                return new SubxIterator<XCoordinate>() {
                    // Lazy-start coordinate shared by every element this iterator returns, created
                    // on the first next().
                    CoordinateImpl value = null;

                    @Override
                    public boolean hasNext() {
                        // Before the first element, the walk can start exactly when getVolume() is
                        // positive.
                        if (value == null) {
                            if (getVolume() > 0)
                                return true;
                            return false;
                        }
                        // Order-independent end test. Every forward walk finishes at the corner of
                        // all tN, so an element remains exactly when some coordinate is still
                        // below its end bound. The fixed index order of the checks does not affect
                        // the answer.
                        return
                            value.coords[0] < t0 ||
                            value.coords[1] < t1 ||
                            value.coords[2] < t2 ||
                            value.coords[3] < t3 ||
                            value.coords[4] < t4 ||
                            value.coords[5] < t5 ||
                            value.coords[6] < t6 ||
                            value.coords[7] < t7 ||
                            value.coords[8] < t8 ||
                            value.coords[9] < t9 ||
                            value.coords[10] < t10 ||
                            value.coords[11] < t11 ||
                            value.coords[12] < t12 ||
                            value.coords[13] < t13 ||
                            value.coords[14] < t14;
                    }
                    // Advances the coordinate by one in the custom order. Rank 0's dimension
                    // increments unless it is at its end bound; in that case it resets to its
                    // start bound and the carry moves to rank 1, and so on. Example, with mapped0
                    // = 1, mapped1 = 0, dimensions 0 and 1 each spanning 0 to 1 and the rest
                    // fixed: (0,0) -> (0,1) -> (1,0) -> (1,1), so dimension 1 changes on every
                    // call.
                    @Override
                    public XCoordinate next() {
                        // The first call returns the lower corner without stepping; the volume
                        // check keeps an empty range from producing it.
                        if (value == null) {
                            if (getVolume() <= 0)
                                throw new NoSuchElementException("Empty range");
                            // Created once, here, and reused for every later element of this walk.
                            value = ((CoordinateImpl) XCoordinate.cFactory.createMutable(getArity()));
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
                            value.coords[13] = f13;
                            value.coords[14] = f14;
                            // The lower corner comes first whatever the order; the ranks only
                            // shape the rest of the sequence.
                            return value;
                        }
                        // Rank 0. A case that finds its dimension at the end bound resets it to
                        // the start bound and breaks into the rank-1 switch. Any other case
                        // increments its dimension and returns, so most calls finish inside this
                        // first switch.
                        switch(mapped0) {
                            // All fifteen cases are identical apart from the index and bound
                            // fields, and each switch repeats them. Any change to the step rule
                            // has to be made in every case of every switch in this method.
                            case 0:
                                // Carry: coords[0] returns to f0, and the next rank decides the
                                // step.
                                if (value.coords[0] == t0) {value.coords[0] = f0;break;}
                                // Runs only when coords[0] differs from t0, so with f0 <= t0 it
                                // never passes t0.
                                value.coords[0]++;
                                // The step is finished; slower ranks keep their values.
                                return value;
                            case 1:
                                if (value.coords[1] == t1) {value.coords[1] = f1;break;}
                                value.coords[1]++;
                                return value;
                            case 2:
                                if (value.coords[2] == t2) {value.coords[2] = f2;break;}
                                value.coords[2]++;
                                return value;
                            case 3:
                                if (value.coords[3] == t3) {value.coords[3] = f3;break;}
                                value.coords[3]++;
                                return value;
                            case 4:
                                if (value.coords[4] == t4) {value.coords[4] = f4;break;}
                                value.coords[4]++;
                                return value;
                            case 5:
                                if (value.coords[5] == t5) {value.coords[5] = f5;break;}
                                value.coords[5]++;
                                return value;
                            case 6:
                                if (value.coords[6] == t6) {value.coords[6] = f6;break;}
                                value.coords[6]++;
                                return value;
                            case 7:
                                if (value.coords[7] == t7) {value.coords[7] = f7;break;}
                                value.coords[7]++;
                                return value;
                            case 8:
                                if (value.coords[8] == t8) {value.coords[8] = f8;break;}
                                value.coords[8]++;
                                return value;
                            case 9:
                                if (value.coords[9] == t9) {value.coords[9] = f9;break;}
                                value.coords[9]++;
                                return value;
                            case 10:
                                if (value.coords[10] == t10) {value.coords[10] = f10;break;}
                                value.coords[10]++;
                                return value;
                            case 11:
                                if (value.coords[11] == t11) {value.coords[11] = f11;break;}
                                value.coords[11]++;
                                return value;
                            case 12:
                                if (value.coords[12] == t12) {value.coords[12] = f12;break;}
                                value.coords[12]++;
                                return value;
                            case 13:
                                if (value.coords[13] == t13) {value.coords[13] = f13;break;}
                                value.coords[13]++;
                                return value;
                            case 14:
                                if (value.coords[14] == t14) {value.coords[14] = f14;break;}
                                value.coords[14]++;
                                return value;
                        }
                        // Rank 1, reached only after the rank-0 dimension has just wrapped to its
                        // start bound. In the example with mapped0 = 1 and mapped1 = 0, the step
                        // from (0,1) to (1,0) passes through here.
                        switch(mapped1) {
                            case 0:
                                if (value.coords[0] == t0) {value.coords[0] = f0;break;}
                                value.coords[0]++;
                                return value;
                            case 1:
                                if (value.coords[1] == t1) {value.coords[1] = f1;break;}
                                value.coords[1]++;
                                return value;
                            case 2:
                                if (value.coords[2] == t2) {value.coords[2] = f2;break;}
                                value.coords[2]++;
                                return value;
                            case 3:
                                if (value.coords[3] == t3) {value.coords[3] = f3;break;}
                                value.coords[3]++;
                                return value;
                            case 4:
                                if (value.coords[4] == t4) {value.coords[4] = f4;break;}
                                value.coords[4]++;
                                return value;
                            case 5:
                                if (value.coords[5] == t5) {value.coords[5] = f5;break;}
                                value.coords[5]++;
                                return value;
                            case 6:
                                if (value.coords[6] == t6) {value.coords[6] = f6;break;}
                                value.coords[6]++;
                                return value;
                            case 7:
                                if (value.coords[7] == t7) {value.coords[7] = f7;break;}
                                value.coords[7]++;
                                return value;
                            case 8:
                                if (value.coords[8] == t8) {value.coords[8] = f8;break;}
                                value.coords[8]++;
                                return value;
                            case 9:
                                if (value.coords[9] == t9) {value.coords[9] = f9;break;}
                                value.coords[9]++;
                                return value;
                            case 10:
                                if (value.coords[10] == t10) {value.coords[10] = f10;break;}
                                value.coords[10]++;
                                return value;
                            case 11:
                                if (value.coords[11] == t11) {value.coords[11] = f11;break;}
                                value.coords[11]++;
                                return value;
                            case 12:
                                if (value.coords[12] == t12) {value.coords[12] = f12;break;}
                                value.coords[12]++;
                                return value;
                            case 13:
                                if (value.coords[13] == t13) {value.coords[13] = f13;break;}
                                value.coords[13]++;
                                return value;
                            case 14:
                                if (value.coords[14] == t14) {value.coords[14] = f14;break;}
                                value.coords[14]++;
                                return value;
                        }
                        // Rank 2; ranks 0 and 1 have both wrapped before control gets here.
                        switch(mapped2) {
                            case 0:
                                if (value.coords[0] == t0) {value.coords[0] = f0;break;}
                                value.coords[0]++;
                                return value;
                            case 1:
                                if (value.coords[1] == t1) {value.coords[1] = f1;break;}
                                value.coords[1]++;
                                return value;
                            case 2:
                                if (value.coords[2] == t2) {value.coords[2] = f2;break;}
                                value.coords[2]++;
                                return value;
                            case 3:
                                if (value.coords[3] == t3) {value.coords[3] = f3;break;}
                                value.coords[3]++;
                                return value;
                            case 4:
                                if (value.coords[4] == t4) {value.coords[4] = f4;break;}
                                value.coords[4]++;
                                return value;
                            case 5:
                                if (value.coords[5] == t5) {value.coords[5] = f5;break;}
                                value.coords[5]++;
                                return value;
                            case 6:
                                if (value.coords[6] == t6) {value.coords[6] = f6;break;}
                                value.coords[6]++;
                                return value;
                            case 7:
                                if (value.coords[7] == t7) {value.coords[7] = f7;break;}
                                value.coords[7]++;
                                return value;
                            case 8:
                                if (value.coords[8] == t8) {value.coords[8] = f8;break;}
                                value.coords[8]++;
                                return value;
                            case 9:
                                if (value.coords[9] == t9) {value.coords[9] = f9;break;}
                                value.coords[9]++;
                                return value;
                            case 10:
                                if (value.coords[10] == t10) {value.coords[10] = f10;break;}
                                value.coords[10]++;
                                return value;
                            case 11:
                                if (value.coords[11] == t11) {value.coords[11] = f11;break;}
                                value.coords[11]++;
                                return value;
                            case 12:
                                if (value.coords[12] == t12) {value.coords[12] = f12;break;}
                                value.coords[12]++;
                                return value;
                            case 13:
                                if (value.coords[13] == t13) {value.coords[13] = f13;break;}
                                value.coords[13]++;
                                return value;
                            case 14:
                                if (value.coords[14] == t14) {value.coords[14] = f14;break;}
                                value.coords[14]++;
                                return value;
                        }
                        // Rank 3. With two values per dimension, this switch is reached on one
                        // step in eight.
                        switch(mapped3) {
                            case 0:
                                if (value.coords[0] == t0) {value.coords[0] = f0;break;}
                                value.coords[0]++;
                                return value;
                            case 1:
                                if (value.coords[1] == t1) {value.coords[1] = f1;break;}
                                value.coords[1]++;
                                return value;
                            case 2:
                                if (value.coords[2] == t2) {value.coords[2] = f2;break;}
                                value.coords[2]++;
                                return value;
                            case 3:
                                if (value.coords[3] == t3) {value.coords[3] = f3;break;}
                                value.coords[3]++;
                                return value;
                            case 4:
                                if (value.coords[4] == t4) {value.coords[4] = f4;break;}
                                value.coords[4]++;
                                return value;
                            case 5:
                                if (value.coords[5] == t5) {value.coords[5] = f5;break;}
                                value.coords[5]++;
                                return value;
                            case 6:
                                if (value.coords[6] == t6) {value.coords[6] = f6;break;}
                                value.coords[6]++;
                                return value;
                            case 7:
                                if (value.coords[7] == t7) {value.coords[7] = f7;break;}
                                value.coords[7]++;
                                return value;
                            case 8:
                                if (value.coords[8] == t8) {value.coords[8] = f8;break;}
                                value.coords[8]++;
                                return value;
                            case 9:
                                if (value.coords[9] == t9) {value.coords[9] = f9;break;}
                                value.coords[9]++;
                                return value;
                            case 10:
                                if (value.coords[10] == t10) {value.coords[10] = f10;break;}
                                value.coords[10]++;
                                return value;
                            case 11:
                                if (value.coords[11] == t11) {value.coords[11] = f11;break;}
                                value.coords[11]++;
                                return value;
                            case 12:
                                if (value.coords[12] == t12) {value.coords[12] = f12;break;}
                                value.coords[12]++;
                                return value;
                            case 13:
                                if (value.coords[13] == t13) {value.coords[13] = f13;break;}
                                value.coords[13]++;
                                return value;
                            case 14:
                                if (value.coords[14] == t14) {value.coords[14] = f14;break;}
                                value.coords[14]++;
                                return value;
                        }
                        // Rank 4; same carry pattern.
                        switch(mapped4) {
                            case 0:
                                if (value.coords[0] == t0) {value.coords[0] = f0;break;}
                                value.coords[0]++;
                                return value;
                            case 1:
                                if (value.coords[1] == t1) {value.coords[1] = f1;break;}
                                value.coords[1]++;
                                return value;
                            case 2:
                                if (value.coords[2] == t2) {value.coords[2] = f2;break;}
                                value.coords[2]++;
                                return value;
                            case 3:
                                if (value.coords[3] == t3) {value.coords[3] = f3;break;}
                                value.coords[3]++;
                                return value;
                            case 4:
                                if (value.coords[4] == t4) {value.coords[4] = f4;break;}
                                value.coords[4]++;
                                return value;
                            case 5:
                                if (value.coords[5] == t5) {value.coords[5] = f5;break;}
                                value.coords[5]++;
                                return value;
                            case 6:
                                if (value.coords[6] == t6) {value.coords[6] = f6;break;}
                                value.coords[6]++;
                                return value;
                            case 7:
                                if (value.coords[7] == t7) {value.coords[7] = f7;break;}
                                value.coords[7]++;
                                return value;
                            case 8:
                                if (value.coords[8] == t8) {value.coords[8] = f8;break;}
                                value.coords[8]++;
                                return value;
                            case 9:
                                if (value.coords[9] == t9) {value.coords[9] = f9;break;}
                                value.coords[9]++;
                                return value;
                            case 10:
                                if (value.coords[10] == t10) {value.coords[10] = f10;break;}
                                value.coords[10]++;
                                return value;
                            case 11:
                                if (value.coords[11] == t11) {value.coords[11] = f11;break;}
                                value.coords[11]++;
                                return value;
                            case 12:
                                if (value.coords[12] == t12) {value.coords[12] = f12;break;}
                                value.coords[12]++;
                                return value;
                            case 13:
                                if (value.coords[13] == t13) {value.coords[13] = f13;break;}
                                value.coords[13]++;
                                return value;
                            case 14:
                                if (value.coords[14] == t14) {value.coords[14] = f14;break;}
                                value.coords[14]++;
                                return value;
                        }
                        // Rank 5; same carry pattern, one level slower.
                        switch(mapped5) {
                            case 0:
                                if (value.coords[0] == t0) {value.coords[0] = f0;break;}
                                value.coords[0]++;
                                return value;
                            case 1:
                                if (value.coords[1] == t1) {value.coords[1] = f1;break;}
                                value.coords[1]++;
                                return value;
                            case 2:
                                if (value.coords[2] == t2) {value.coords[2] = f2;break;}
                                value.coords[2]++;
                                return value;
                            case 3:
                                if (value.coords[3] == t3) {value.coords[3] = f3;break;}
                                value.coords[3]++;
                                return value;
                            case 4:
                                if (value.coords[4] == t4) {value.coords[4] = f4;break;}
                                value.coords[4]++;
                                return value;
                            case 5:
                                if (value.coords[5] == t5) {value.coords[5] = f5;break;}
                                value.coords[5]++;
                                return value;
                            case 6:
                                if (value.coords[6] == t6) {value.coords[6] = f6;break;}
                                value.coords[6]++;
                                return value;
                            case 7:
                                if (value.coords[7] == t7) {value.coords[7] = f7;break;}
                                value.coords[7]++;
                                return value;
                            case 8:
                                if (value.coords[8] == t8) {value.coords[8] = f8;break;}
                                value.coords[8]++;
                                return value;
                            case 9:
                                if (value.coords[9] == t9) {value.coords[9] = f9;break;}
                                value.coords[9]++;
                                return value;
                            case 10:
                                if (value.coords[10] == t10) {value.coords[10] = f10;break;}
                                value.coords[10]++;
                                return value;
                            case 11:
                                if (value.coords[11] == t11) {value.coords[11] = f11;break;}
                                value.coords[11]++;
                                return value;
                            case 12:
                                if (value.coords[12] == t12) {value.coords[12] = f12;break;}
                                value.coords[12]++;
                                return value;
                            case 13:
                                if (value.coords[13] == t13) {value.coords[13] = f13;break;}
                                value.coords[13]++;
                                return value;
                            case 14:
                                if (value.coords[14] == t14) {value.coords[14] = f14;break;}
                                value.coords[14]++;
                                return value;
                        }
                        // Rank 6; reached only when all faster ranks sat at their end bounds.
                        switch(mapped6) {
                            case 0:
                                if (value.coords[0] == t0) {value.coords[0] = f0;break;}
                                value.coords[0]++;
                                return value;
                            case 1:
                                if (value.coords[1] == t1) {value.coords[1] = f1;break;}
                                value.coords[1]++;
                                return value;
                            case 2:
                                if (value.coords[2] == t2) {value.coords[2] = f2;break;}
                                value.coords[2]++;
                                return value;
                            case 3:
                                if (value.coords[3] == t3) {value.coords[3] = f3;break;}
                                value.coords[3]++;
                                return value;
                            case 4:
                                if (value.coords[4] == t4) {value.coords[4] = f4;break;}
                                value.coords[4]++;
                                return value;
                            case 5:
                                if (value.coords[5] == t5) {value.coords[5] = f5;break;}
                                value.coords[5]++;
                                return value;
                            case 6:
                                if (value.coords[6] == t6) {value.coords[6] = f6;break;}
                                value.coords[6]++;
                                return value;
                            case 7:
                                if (value.coords[7] == t7) {value.coords[7] = f7;break;}
                                value.coords[7]++;
                                return value;
                            case 8:
                                if (value.coords[8] == t8) {value.coords[8] = f8;break;}
                                value.coords[8]++;
                                return value;
                            case 9:
                                if (value.coords[9] == t9) {value.coords[9] = f9;break;}
                                value.coords[9]++;
                                return value;
                            case 10:
                                if (value.coords[10] == t10) {value.coords[10] = f10;break;}
                                value.coords[10]++;
                                return value;
                            case 11:
                                if (value.coords[11] == t11) {value.coords[11] = f11;break;}
                                value.coords[11]++;
                                return value;
                            case 12:
                                if (value.coords[12] == t12) {value.coords[12] = f12;break;}
                                value.coords[12]++;
                                return value;
                            case 13:
                                if (value.coords[13] == t13) {value.coords[13] = f13;break;}
                                value.coords[13]++;
                                return value;
                            case 14:
                                if (value.coords[14] == t14) {value.coords[14] = f14;break;}
                                value.coords[14]++;
                                return value;
                        }
                        // Rank 7; a fixed dimension here always wraps and forwards the carry.
                        switch(mapped7) {
                            case 0:
                                if (value.coords[0] == t0) {value.coords[0] = f0;break;}
                                value.coords[0]++;
                                return value;
                            case 1:
                                if (value.coords[1] == t1) {value.coords[1] = f1;break;}
                                value.coords[1]++;
                                return value;
                            case 2:
                                if (value.coords[2] == t2) {value.coords[2] = f2;break;}
                                value.coords[2]++;
                                return value;
                            case 3:
                                if (value.coords[3] == t3) {value.coords[3] = f3;break;}
                                value.coords[3]++;
                                return value;
                            case 4:
                                if (value.coords[4] == t4) {value.coords[4] = f4;break;}
                                value.coords[4]++;
                                return value;
                            case 5:
                                if (value.coords[5] == t5) {value.coords[5] = f5;break;}
                                value.coords[5]++;
                                return value;
                            case 6:
                                if (value.coords[6] == t6) {value.coords[6] = f6;break;}
                                value.coords[6]++;
                                return value;
                            case 7:
                                if (value.coords[7] == t7) {value.coords[7] = f7;break;}
                                value.coords[7]++;
                                return value;
                            case 8:
                                if (value.coords[8] == t8) {value.coords[8] = f8;break;}
                                value.coords[8]++;
                                return value;
                            case 9:
                                if (value.coords[9] == t9) {value.coords[9] = f9;break;}
                                value.coords[9]++;
                                return value;
                            case 10:
                                if (value.coords[10] == t10) {value.coords[10] = f10;break;}
                                value.coords[10]++;
                                return value;
                            case 11:
                                if (value.coords[11] == t11) {value.coords[11] = f11;break;}
                                value.coords[11]++;
                                return value;
                            case 12:
                                if (value.coords[12] == t12) {value.coords[12] = f12;break;}
                                value.coords[12]++;
                                return value;
                            case 13:
                                if (value.coords[13] == t13) {value.coords[13] = f13;break;}
                                value.coords[13]++;
                                return value;
                            case 14:
                                if (value.coords[14] == t14) {value.coords[14] = f14;break;}
                                value.coords[14]++;
                                return value;
                        }
                        // Rank 8; same carry pattern.
                        switch(mapped8) {
                            case 0:
                                if (value.coords[0] == t0) {value.coords[0] = f0;break;}
                                value.coords[0]++;
                                return value;
                            case 1:
                                if (value.coords[1] == t1) {value.coords[1] = f1;break;}
                                value.coords[1]++;
                                return value;
                            case 2:
                                if (value.coords[2] == t2) {value.coords[2] = f2;break;}
                                value.coords[2]++;
                                return value;
                            case 3:
                                if (value.coords[3] == t3) {value.coords[3] = f3;break;}
                                value.coords[3]++;
                                return value;
                            case 4:
                                if (value.coords[4] == t4) {value.coords[4] = f4;break;}
                                value.coords[4]++;
                                return value;
                            case 5:
                                if (value.coords[5] == t5) {value.coords[5] = f5;break;}
                                value.coords[5]++;
                                return value;
                            case 6:
                                if (value.coords[6] == t6) {value.coords[6] = f6;break;}
                                value.coords[6]++;
                                return value;
                            case 7:
                                if (value.coords[7] == t7) {value.coords[7] = f7;break;}
                                value.coords[7]++;
                                return value;
                            case 8:
                                if (value.coords[8] == t8) {value.coords[8] = f8;break;}
                                value.coords[8]++;
                                return value;
                            case 9:
                                if (value.coords[9] == t9) {value.coords[9] = f9;break;}
                                value.coords[9]++;
                                return value;
                            case 10:
                                if (value.coords[10] == t10) {value.coords[10] = f10;break;}
                                value.coords[10]++;
                                return value;
                            case 11:
                                if (value.coords[11] == t11) {value.coords[11] = f11;break;}
                                value.coords[11]++;
                                return value;
                            case 12:
                                if (value.coords[12] == t12) {value.coords[12] = f12;break;}
                                value.coords[12]++;
                                return value;
                            case 13:
                                if (value.coords[13] == t13) {value.coords[13] = f13;break;}
                                value.coords[13]++;
                                return value;
                            case 14:
                                if (value.coords[14] == t14) {value.coords[14] = f14;break;}
                                value.coords[14]++;
                                return value;
                        }
                        // Rank 9; same carry pattern.
                        switch(mapped9) {
                            case 0:
                                if (value.coords[0] == t0) {value.coords[0] = f0;break;}
                                value.coords[0]++;
                                return value;
                            case 1:
                                if (value.coords[1] == t1) {value.coords[1] = f1;break;}
                                value.coords[1]++;
                                return value;
                            case 2:
                                if (value.coords[2] == t2) {value.coords[2] = f2;break;}
                                value.coords[2]++;
                                return value;
                            case 3:
                                if (value.coords[3] == t3) {value.coords[3] = f3;break;}
                                value.coords[3]++;
                                return value;
                            case 4:
                                if (value.coords[4] == t4) {value.coords[4] = f4;break;}
                                value.coords[4]++;
                                return value;
                            case 5:
                                if (value.coords[5] == t5) {value.coords[5] = f5;break;}
                                value.coords[5]++;
                                return value;
                            case 6:
                                if (value.coords[6] == t6) {value.coords[6] = f6;break;}
                                value.coords[6]++;
                                return value;
                            case 7:
                                if (value.coords[7] == t7) {value.coords[7] = f7;break;}
                                value.coords[7]++;
                                return value;
                            case 8:
                                if (value.coords[8] == t8) {value.coords[8] = f8;break;}
                                value.coords[8]++;
                                return value;
                            case 9:
                                if (value.coords[9] == t9) {value.coords[9] = f9;break;}
                                value.coords[9]++;
                                return value;
                            case 10:
                                if (value.coords[10] == t10) {value.coords[10] = f10;break;}
                                value.coords[10]++;
                                return value;
                            case 11:
                                if (value.coords[11] == t11) {value.coords[11] = f11;break;}
                                value.coords[11]++;
                                return value;
                            case 12:
                                if (value.coords[12] == t12) {value.coords[12] = f12;break;}
                                value.coords[12]++;
                                return value;
                            case 13:
                                if (value.coords[13] == t13) {value.coords[13] = f13;break;}
                                value.coords[13]++;
                                return value;
                            case 14:
                                if (value.coords[14] == t14) {value.coords[14] = f14;break;}
                                value.coords[14]++;
                                return value;
                        }
                        // Rank 10; same carry pattern.
                        switch(mapped10) {
                            case 0:
                                if (value.coords[0] == t0) {value.coords[0] = f0;break;}
                                value.coords[0]++;
                                return value;
                            case 1:
                                if (value.coords[1] == t1) {value.coords[1] = f1;break;}
                                value.coords[1]++;
                                return value;
                            case 2:
                                if (value.coords[2] == t2) {value.coords[2] = f2;break;}
                                value.coords[2]++;
                                return value;
                            case 3:
                                if (value.coords[3] == t3) {value.coords[3] = f3;break;}
                                value.coords[3]++;
                                return value;
                            case 4:
                                if (value.coords[4] == t4) {value.coords[4] = f4;break;}
                                value.coords[4]++;
                                return value;
                            case 5:
                                if (value.coords[5] == t5) {value.coords[5] = f5;break;}
                                value.coords[5]++;
                                return value;
                            case 6:
                                if (value.coords[6] == t6) {value.coords[6] = f6;break;}
                                value.coords[6]++;
                                return value;
                            case 7:
                                if (value.coords[7] == t7) {value.coords[7] = f7;break;}
                                value.coords[7]++;
                                return value;
                            case 8:
                                if (value.coords[8] == t8) {value.coords[8] = f8;break;}
                                value.coords[8]++;
                                return value;
                            case 9:
                                if (value.coords[9] == t9) {value.coords[9] = f9;break;}
                                value.coords[9]++;
                                return value;
                            case 10:
                                if (value.coords[10] == t10) {value.coords[10] = f10;break;}
                                value.coords[10]++;
                                return value;
                            case 11:
                                if (value.coords[11] == t11) {value.coords[11] = f11;break;}
                                value.coords[11]++;
                                return value;
                            case 12:
                                if (value.coords[12] == t12) {value.coords[12] = f12;break;}
                                value.coords[12]++;
                                return value;
                            case 13:
                                if (value.coords[13] == t13) {value.coords[13] = f13;break;}
                                value.coords[13]++;
                                return value;
                            case 14:
                                if (value.coords[14] == t14) {value.coords[14] = f14;break;}
                                value.coords[14]++;
                                return value;
                        }
                        // Rank 11; same carry pattern.
                        switch(mapped11) {
                            case 0:
                                if (value.coords[0] == t0) {value.coords[0] = f0;break;}
                                value.coords[0]++;
                                return value;
                            case 1:
                                if (value.coords[1] == t1) {value.coords[1] = f1;break;}
                                value.coords[1]++;
                                return value;
                            case 2:
                                if (value.coords[2] == t2) {value.coords[2] = f2;break;}
                                value.coords[2]++;
                                return value;
                            case 3:
                                if (value.coords[3] == t3) {value.coords[3] = f3;break;}
                                value.coords[3]++;
                                return value;
                            case 4:
                                if (value.coords[4] == t4) {value.coords[4] = f4;break;}
                                value.coords[4]++;
                                return value;
                            case 5:
                                if (value.coords[5] == t5) {value.coords[5] = f5;break;}
                                value.coords[5]++;
                                return value;
                            case 6:
                                if (value.coords[6] == t6) {value.coords[6] = f6;break;}
                                value.coords[6]++;
                                return value;
                            case 7:
                                if (value.coords[7] == t7) {value.coords[7] = f7;break;}
                                value.coords[7]++;
                                return value;
                            case 8:
                                if (value.coords[8] == t8) {value.coords[8] = f8;break;}
                                value.coords[8]++;
                                return value;
                            case 9:
                                if (value.coords[9] == t9) {value.coords[9] = f9;break;}
                                value.coords[9]++;
                                return value;
                            case 10:
                                if (value.coords[10] == t10) {value.coords[10] = f10;break;}
                                value.coords[10]++;
                                return value;
                            case 11:
                                if (value.coords[11] == t11) {value.coords[11] = f11;break;}
                                value.coords[11]++;
                                return value;
                            case 12:
                                if (value.coords[12] == t12) {value.coords[12] = f12;break;}
                                value.coords[12]++;
                                return value;
                            case 13:
                                if (value.coords[13] == t13) {value.coords[13] = f13;break;}
                                value.coords[13]++;
                                return value;
                            case 14:
                                if (value.coords[14] == t14) {value.coords[14] = f14;break;}
                                value.coords[14]++;
                                return value;
                        }
                        // Rank 12; same carry pattern.
                        switch(mapped12) {
                            case 0:
                                if (value.coords[0] == t0) {value.coords[0] = f0;break;}
                                value.coords[0]++;
                                return value;
                            case 1:
                                if (value.coords[1] == t1) {value.coords[1] = f1;break;}
                                value.coords[1]++;
                                return value;
                            case 2:
                                if (value.coords[2] == t2) {value.coords[2] = f2;break;}
                                value.coords[2]++;
                                return value;
                            case 3:
                                if (value.coords[3] == t3) {value.coords[3] = f3;break;}
                                value.coords[3]++;
                                return value;
                            case 4:
                                if (value.coords[4] == t4) {value.coords[4] = f4;break;}
                                value.coords[4]++;
                                return value;
                            case 5:
                                if (value.coords[5] == t5) {value.coords[5] = f5;break;}
                                value.coords[5]++;
                                return value;
                            case 6:
                                if (value.coords[6] == t6) {value.coords[6] = f6;break;}
                                value.coords[6]++;
                                return value;
                            case 7:
                                if (value.coords[7] == t7) {value.coords[7] = f7;break;}
                                value.coords[7]++;
                                return value;
                            case 8:
                                if (value.coords[8] == t8) {value.coords[8] = f8;break;}
                                value.coords[8]++;
                                return value;
                            case 9:
                                if (value.coords[9] == t9) {value.coords[9] = f9;break;}
                                value.coords[9]++;
                                return value;
                            case 10:
                                if (value.coords[10] == t10) {value.coords[10] = f10;break;}
                                value.coords[10]++;
                                return value;
                            case 11:
                                if (value.coords[11] == t11) {value.coords[11] = f11;break;}
                                value.coords[11]++;
                                return value;
                            case 12:
                                if (value.coords[12] == t12) {value.coords[12] = f12;break;}
                                value.coords[12]++;
                                return value;
                            case 13:
                                if (value.coords[13] == t13) {value.coords[13] = f13;break;}
                                value.coords[13]++;
                                return value;
                            case 14:
                                if (value.coords[14] == t14) {value.coords[14] = f14;break;}
                                value.coords[14]++;
                                return value;
                        }
                        // Rank 13, the second slowest dimension.
                        switch(mapped13) {
                            case 0:
                                if (value.coords[0] == t0) {value.coords[0] = f0;break;}
                                value.coords[0]++;
                                return value;
                            case 1:
                                if (value.coords[1] == t1) {value.coords[1] = f1;break;}
                                value.coords[1]++;
                                return value;
                            case 2:
                                if (value.coords[2] == t2) {value.coords[2] = f2;break;}
                                value.coords[2]++;
                                return value;
                            case 3:
                                if (value.coords[3] == t3) {value.coords[3] = f3;break;}
                                value.coords[3]++;
                                return value;
                            case 4:
                                if (value.coords[4] == t4) {value.coords[4] = f4;break;}
                                value.coords[4]++;
                                return value;
                            case 5:
                                if (value.coords[5] == t5) {value.coords[5] = f5;break;}
                                value.coords[5]++;
                                return value;
                            case 6:
                                if (value.coords[6] == t6) {value.coords[6] = f6;break;}
                                value.coords[6]++;
                                return value;
                            case 7:
                                if (value.coords[7] == t7) {value.coords[7] = f7;break;}
                                value.coords[7]++;
                                return value;
                            case 8:
                                if (value.coords[8] == t8) {value.coords[8] = f8;break;}
                                value.coords[8]++;
                                return value;
                            case 9:
                                if (value.coords[9] == t9) {value.coords[9] = f9;break;}
                                value.coords[9]++;
                                return value;
                            case 10:
                                if (value.coords[10] == t10) {value.coords[10] = f10;break;}
                                value.coords[10]++;
                                return value;
                            case 11:
                                if (value.coords[11] == t11) {value.coords[11] = f11;break;}
                                value.coords[11]++;
                                return value;
                            case 12:
                                if (value.coords[12] == t12) {value.coords[12] = f12;break;}
                                value.coords[12]++;
                                return value;
                            case 13:
                                if (value.coords[13] == t13) {value.coords[13] = f13;break;}
                                value.coords[13]++;
                                return value;
                            case 14:
                                if (value.coords[14] == t14) {value.coords[14] = f14;break;}
                                value.coords[14]++;
                                return value;
                        }
                        // Rank 14, the slowest dimension. If it too is at its end bound, it is
                        // reset and control falls through to the throw below.
                        switch(mapped14) {
                            case 0:
                                if (value.coords[0] == t0) {value.coords[0] = f0;break;}
                                value.coords[0]++;
                                return value;
                            case 1:
                                if (value.coords[1] == t1) {value.coords[1] = f1;break;}
                                value.coords[1]++;
                                return value;
                            case 2:
                                if (value.coords[2] == t2) {value.coords[2] = f2;break;}
                                value.coords[2]++;
                                return value;
                            case 3:
                                if (value.coords[3] == t3) {value.coords[3] = f3;break;}
                                value.coords[3]++;
                                return value;
                            case 4:
                                if (value.coords[4] == t4) {value.coords[4] = f4;break;}
                                value.coords[4]++;
                                return value;
                            case 5:
                                if (value.coords[5] == t5) {value.coords[5] = f5;break;}
                                value.coords[5]++;
                                return value;
                            case 6:
                                if (value.coords[6] == t6) {value.coords[6] = f6;break;}
                                value.coords[6]++;
                                return value;
                            case 7:
                                if (value.coords[7] == t7) {value.coords[7] = f7;break;}
                                value.coords[7]++;
                                return value;
                            case 8:
                                if (value.coords[8] == t8) {value.coords[8] = f8;break;}
                                value.coords[8]++;
                                return value;
                            case 9:
                                if (value.coords[9] == t9) {value.coords[9] = f9;break;}
                                value.coords[9]++;
                                return value;
                            case 10:
                                if (value.coords[10] == t10) {value.coords[10] = f10;break;}
                                value.coords[10]++;
                                return value;
                            case 11:
                                if (value.coords[11] == t11) {value.coords[11] = f11;break;}
                                value.coords[11]++;
                                return value;
                            case 12:
                                if (value.coords[12] == t12) {value.coords[12] = f12;break;}
                                value.coords[12]++;
                                return value;
                            case 13:
                                if (value.coords[13] == t13) {value.coords[13] = f13;break;}
                                value.coords[13]++;
                                return value;
                            case 14:
                                if (value.coords[14] == t14) {value.coords[14] = f14;break;}
                                value.coords[14]++;
                                return value;
                        }
                        // Every rank was at its end bound, so the previous element was the upper
                        // corner and the walk is finished. next() throws to signal that no element
                        // is left.
                        throw new NoSuchElementException("Iterator at end of Range");
                    }
                    // Removal is not supported; the call always throws.
                    @Override
                    public void remove() {
                        throw new UnsupportedOperationException(
                            "Cannot remove from a Range iterator.");
                    }
                    // Returns this iterator itself, so the walk continues from its current
                    // position.
                    @Override
                    public Iterator<XCoordinate> iterator() { return this; }
                };
            }
        }
    }

/*
 * Represents a fifteen-dimensional box with an inclusive lower bound fN and upper bound tN for
 * each dimension N. encode turns each corner into a single mixed-radix index, using the extents of
 * a size coordinate, and packs the lower-corner index into the high 32 bits of a long and the
 * upper-corner index into the low 32 bits. decodeFrom reverses this by repeated modulo and
 * division, so both calls must be given the same size coordinate. divide splits the box along one
 * dimension into clones of itself. getSize, shrink and the min/max accessors read or adjust the
 * same thirty bounds.
 */
	
	@Override
	public long encode(XCoordinate size){
		// Dimension 0 is the least significant digit: each index is f0 + s0*(f1 + s1*(f2 + ...)),
		// where sN is the size's extent in dimension N. The extent of dimension 14 is never read,
		// because f14 is the top digit. By operator precedence the int upper-corner index is ORed
		// into the low half after the shift. For example, with extents (4,3,1,...), lower bounds
		// (1,2,0,...) and upper bounds (3,2,0,...), the lower index is 1+4*2=9 and the upper index
		// is 3+4*2=11, so the result is 9<<32 | 11.
		return (long) (f0 + size.getDimensionValue(0) * (f1 + size.getDimensionValue(1) * (f2
				+ size.getDimensionValue(2) * (f3 + size.getDimensionValue(3) * (f4 + size.getDimensionValue(4) * (f5
				+ size.getDimensionValue(5) * (f6 + size.getDimensionValue(6) * (f7 + size.getDimensionValue(7) * (f8
				+ size.getDimensionValue(8) * (f9 + size.getDimensionValue(9) * (f10 + size.getDimensionValue(10) * (f11
				+ size.getDimensionValue(11)
				* (f12 + size.getDimensionValue(12) * (f13 + size.getDimensionValue(13) * f14)))))))))))))) << 32 | t0
				+ size.getDimensionValue(0) * (t1 + size.getDimensionValue(1) * (t2 + size.getDimensionValue(2) * (t3
				+ size.getDimensionValue(3) * (t4 + size.getDimensionValue(4) * (t5 + size.getDimensionValue(5) * (t6
				+ size.getDimensionValue(6) * (t7 + size.getDimensionValue(7) * (t8 + size.getDimensionValue(8) * (t9
				+ size.getDimensionValue(9) * (t10 + size.getDimensionValue(10) * (t11 + size.getDimensionValue(11)
				* (t12 + size.getDimensionValue(12) * (t13 + size.getDimensionValue(13) * t14)))))))))))));
	}

    @Override
    public XRange[] divide(int parts, int dimension) {
        // Caps the number of pieces at getSize(dimension), the extent along the chosen axis. If
        // parts is 0, the result is an empty array.
        int actualParts = Math.min(parts, getSize(dimension));
        // A single piece is this same object, not a clone, so later changes to the returned
        // element also change this range.
        if (actualParts == 1) return new XRange[] {this};

        XRange[] result = new XRange[actualParts];
        // A dimension outside 0 to 14 matches no case, and the array is returned holding only
        // nulls.
        switch (dimension) {
             case 0 : {
            	// The base width is the extent divided by the number of pieces, rounded down; the
            	// last piece absorbs any remainder. For example, bounds [0,9] split into 3 give
            	// width 3 and pieces [0,2], [3,5], [6,9].
            	int size = (t0-f0+1) / actualParts;
                for (int ct=0; ct<actualParts; ct++) {
                    // Each piece starts as a clone, so every other dimension keeps this range's
                    // bounds. Only the chosen dimension's pair is overwritten.
                    Range15 clone = clone();
                    clone.f0 = f0+ct*size;
                    // Every piece but the last ends just before the next piece's start. The last
                    // keeps the original upper bound, so the pieces together cover the whole range
                    // without gaps.
                    if (ct < actualParts-1) clone.t0 = f0+ (ct+1)*size-1;
                    else clone.t0 = t0;
                    result[ct]= clone;
                }
                break;
            }
             // This case and every case after it repeat the case 0 logic for their own fN/tN pair.
             case 1 : {
            	int size = (t1-f1+1) / actualParts;
                for (int ct=0; ct<actualParts; ct++) {
                    Range15 clone = clone();
                    clone.f1 = f1+ct*size;
                    if (ct < actualParts-1) clone.t1 = f1+ (ct+1)*size-1;
                    else clone.t1 = t1;
                    result[ct]= clone;
                }
                break;
            }
             case 2 : {
            	int size = (t2-f2+1) / actualParts;
                for (int ct=0; ct<actualParts; ct++) {
                    Range15 clone = clone();
                    clone.f2 = f2+ct*size;
                    if (ct < actualParts-1) clone.t2 = f2+ (ct+1)*size-1;
                    else clone.t2 = t2;
                    result[ct]= clone;
                }
                break;
            }
             case 3 : {
            	int size = (t3-f3+1) / actualParts;
                for (int ct=0; ct<actualParts; ct++) {
                    Range15 clone = clone();
                    clone.f3 = f3+ct*size;
                    if (ct < actualParts-1) clone.t3 = f3+ (ct+1)*size-1;
                    else clone.t3 = t3;
                    result[ct]= clone;
                }
                break;
            }
             case 4 : {
            	int size = (t4-f4+1) / actualParts;
                for (int ct=0; ct<actualParts; ct++) {
                    Range15 clone = clone();
                    clone.f4 = f4+ct*size;
                    if (ct < actualParts-1) clone.t4 = f4+ (ct+1)*size-1;
                    else clone.t4 = t4;
                    result[ct]= clone;
                }
                break;
            }
             case 5 : {
            	int size = (t5-f5+1) / actualParts;
                for (int ct=0; ct<actualParts; ct++) {
                    Range15 clone = clone();
                    clone.f5 = f5+ct*size;
                    if (ct < actualParts-1) clone.t5 = f5+ (ct+1)*size-1;
                    else clone.t5 = t5;
                    result[ct]= clone;
                }
                break;
            }
             case 6 : {
            	int size = (t6-f6+1) / actualParts;
                for (int ct=0; ct<actualParts; ct++) {
                    Range15 clone = clone();
                    clone.f6 = f6+ct*size;
                    if (ct < actualParts-1) clone.t6 = f6+ (ct+1)*size-1;
                    else clone.t6 = t6;
                    result[ct]= clone;
                }
                break;
            }
             case 7 : {
            	int size = (t7-f7+1) / actualParts;
                for (int ct=0; ct<actualParts; ct++) {
                    Range15 clone = clone();
                    clone.f7 = f7+ct*size;
                    if (ct < actualParts-1) clone.t7 = f7+ (ct+1)*size-1;
                    else clone.t7 = t7;
                    result[ct]= clone;
                }
                break;
            }
             case 8 : {
            	int size = (t8-f8+1) / actualParts;
                for (int ct=0; ct<actualParts; ct++) {
                    Range15 clone = clone();
                    clone.f8 = f8+ct*size;
                    if (ct < actualParts-1) clone.t8 = f8+ (ct+1)*size-1;
                    else clone.t8 = t8;
                    result[ct]= clone;
                }
                break;
            }
             case 9 : {
            	int size = (t9-f9+1) / actualParts;
                for (int ct=0; ct<actualParts; ct++) {
                    Range15 clone = clone();
                    clone.f9 = f9+ct*size;
                    if (ct < actualParts-1) clone.t9 = f9+ (ct+1)*size-1;
                    else clone.t9 = t9;
                    result[ct]= clone;
                }
                break;
            }
             case 10 : {
            	int size = (t10-f10+1) / actualParts;
                for (int ct=0; ct<actualParts; ct++) {
                    Range15 clone = clone();
                    clone.f10 = f10+ct*size;
                    if (ct < actualParts-1) clone.t10 = f10+ (ct+1)*size-1;
                    else clone.t10 = t10;
                    result[ct]= clone;
                }
                break;
            }
             case 11 : {
            	int size = (t11-f11+1) / actualParts;
                for (int ct=0; ct<actualParts; ct++) {
                    Range15 clone = clone();
                    clone.f11 = f11+ct*size;
                    if (ct < actualParts-1) clone.t11 = f11+ (ct+1)*size-1;
                    else clone.t11 = t11;
                    result[ct]= clone;
                }
                break;
            }
             case 12 : {
            	int size = (t12-f12+1) / actualParts;
                for (int ct=0; ct<actualParts; ct++) {
                    Range15 clone = clone();
                    clone.f12 = f12+ct*size;
                    if (ct < actualParts-1) clone.t12 = f12+ (ct+1)*size-1;
                    else clone.t12 = t12;
                    result[ct]= clone;
                }
                break;
            }
             case 13 : {
            	int size = (t13-f13+1) / actualParts;
                for (int ct=0; ct<actualParts; ct++) {
                    Range15 clone = clone();
                    clone.f13 = f13+ct*size;
                    if (ct < actualParts-1) clone.t13 = f13+ (ct+1)*size-1;
                    else clone.t13 = t13;
                    result[ct]= clone;
                }
                break;
            }
             // This is the last dimension: the same even split, with the remainder going to the
             // final piece.
             case 14 : {
            	int size = (t14-f14+1) / actualParts;
                for (int ct=0; ct<actualParts; ct++) {
                    Range15 clone = clone();
                    clone.f14 = f14+ct*size;
                    if (ct < actualParts-1) clone.t14 = f14+ (ct+1)*size-1;
                    else clone.t14 = t14;
                    result[ct]= clone;
                }
                break;
            }
        }
        return result;
    }

    @Override
    public void decodeFrom(long encoding, XCoordinate size) {
        // The assertion only runs when assertions are enabled. Without it, a size with fewer than
        // fifteen dimensions would fail later in getDimensionValue.
        assert size.getArity() == 15;
        // The arithmetic shift recovers the lower-corner index that encode placed in the high 32
        // bits.
        int f = (int) (encoding>>32);
        // Masking keeps only the low 32 bits, which hold the upper-corner index. Casting to int
        // reinterprets those bits as a signed value.
        int t = (int)(encoding & 0xFFFFFFFFL);
        
		// Digits are peeled off starting with dimension 0, the least significant in encode. Modulo
		// gives the bound in that dimension, and division shifts to the next digit. With extents
		// (4,3,1,...), index 9 gives 9%4=1, then 2%3=2, then zeros, which restores (1,2,0,...).
		int dimensionSize = size.getDimensionValue(0);
		this.f0 = f % dimensionSize;
		this.t0 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		dimensionSize = size.getDimensionValue(1);
		this.f1 = f % dimensionSize;
		this.t1 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		dimensionSize = size.getDimensionValue(2);
		this.f2 = f % dimensionSize;
		this.t2 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		dimensionSize = size.getDimensionValue(3);
		this.f3 = f % dimensionSize;
		this.t3 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		dimensionSize = size.getDimensionValue(4);
		this.f4 = f % dimensionSize;
		this.t4 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		dimensionSize = size.getDimensionValue(5);
		this.f5 = f % dimensionSize;
		this.t5 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		dimensionSize = size.getDimensionValue(6);
		this.f6 = f % dimensionSize;
		this.t6 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		dimensionSize = size.getDimensionValue(7);
		this.f7 = f % dimensionSize;
		this.t7 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		dimensionSize = size.getDimensionValue(8);
		this.f8 = f % dimensionSize;
		this.t8 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		dimensionSize = size.getDimensionValue(9);
		this.f9 = f % dimensionSize;
		this.t9 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		dimensionSize = size.getDimensionValue(10);
		this.f10 = f % dimensionSize;
		this.t10 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		dimensionSize = size.getDimensionValue(11);
		this.f11 = f % dimensionSize;
		this.t11 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		dimensionSize = size.getDimensionValue(12);
		this.f12 = f % dimensionSize;
		this.t12 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		dimensionSize = size.getDimensionValue(13);
		this.f13 = f % dimensionSize;
		this.t13 = t % dimensionSize;
		f /= dimensionSize;
		t /= dimensionSize;
		// Dimension 14 also takes a modulo, so any part of the index beyond the extent of the last
		// dimension is dropped instead of being stored in f14 or t14.
		dimensionSize = size.getDimensionValue(14);
		this.f14 = f % dimensionSize;
		this.t14 = t % dimensionSize;
    }

    
    @Override
    public XCoordinate getSize() {
        // Returns a fresh mutable coordinate each call; each value is the inclusive extent t - f +
        // 1, so bounds [2,5] give 4.
        XCoordinate.Mutable buffer = XCoordinate.cFactory.createMutable(15);
         buffer.setDimensionValue(0,this.t0 - this.f0 + 1);
         buffer.setDimensionValue(1,this.t1 - this.f1 + 1);
         buffer.setDimensionValue(2,this.t2 - this.f2 + 1);
         buffer.setDimensionValue(3,this.t3 - this.f3 + 1);
         buffer.setDimensionValue(4,this.t4 - this.f4 + 1);
         buffer.setDimensionValue(5,this.t5 - this.f5 + 1);
         buffer.setDimensionValue(6,this.t6 - this.f6 + 1);
         buffer.setDimensionValue(7,this.t7 - this.f7 + 1);
         buffer.setDimensionValue(8,this.t8 - this.f8 + 1);
         buffer.setDimensionValue(9,this.t9 - this.f9 + 1);
         buffer.setDimensionValue(10,this.t10 - this.f10 + 1);
         buffer.setDimensionValue(11,this.t11 - this.f11 + 1);
         buffer.setDimensionValue(12,this.t12 - this.f12 + 1);
         buffer.setDimensionValue(13,this.t13 - this.f13 + 1);
         buffer.setDimensionValue(14,this.t14 - this.f14 + 1);
        return buffer;
    }

    @Override
    public void shrink(XCoordinate bottomOffsets, XCoordinate topOffsets){
   	  	// A null bottom coordinate leaves every lower bound unchanged. Otherwise each offset is
   	  	// added, moving that lower bound upward.
   	  	if(bottomOffsets != null) {
			this.f0 += bottomOffsets.getDimensionValue(0);
   	  		this.f1 += bottomOffsets.getDimensionValue(1);
   	  		this.f2 += bottomOffsets.getDimensionValue(2);
   	  		this.f3 += bottomOffsets.getDimensionValue(3);
   	  		this.f4 += bottomOffsets.getDimensionValue(4);
   	  		this.f5 += bottomOffsets.getDimensionValue(5);
   	  		this.f6 += bottomOffsets.getDimensionValue(6);
   	  		this.f7 += bottomOffsets.getDimensionValue(7);
   	  		this.f8 += bottomOffsets.getDimensionValue(8);
   	  		this.f9 += bottomOffsets.getDimensionValue(9);
   	  		this.f10 += bottomOffsets.getDimensionValue(10);
   	  		this.f11 += bottomOffsets.getDimensionValue(11);
   	  		this.f12 += bottomOffsets.getDimensionValue(12);
   	  		this.f13 += bottomOffsets.getDimensionValue(13);
   	  		this.f14 += bottomOffsets.getDimensionValue(14);
    
		}

   	  	// A null top coordinate leaves every upper bound unchanged. Otherwise each offset is
   	  	// subtracted, moving that upper bound downward. For example, bounds [2,9] with bottom
   	  	// offset 1 and top offset 3 become [3,6].
   	  	if(topOffsets != null) {
   	  		this.t0 -= topOffsets.getDimensionValue(0);
   	  		this.t1 -= topOffsets.getDimensionValue(1);
   	  		this.t2 -= topOffsets.getDimensionValue(2);
   	  		this.t3 -= topOffsets.getDimensionValue(3);
   	  		this.t4 -= topOffsets.getDimensionValue(4);
   	  		this.t5 -= topOffsets.getDimensionValue(5);
   	  		this.t6 -= topOffsets.getDimensionValue(6);
   	  		this.t7 -= topOffsets.getDimensionValue(7);
   	  		this.t8 -= topOffsets.getDimensionValue(8);
   	  		this.t9 -= topOffsets.getDimensionValue(9);
   	  		this.t10 -= topOffsets.getDimensionValue(10);
   	  		this.t11 -= topOffsets.getDimensionValue(11);
   	  		this.t12 -= topOffsets.getDimensionValue(12);
   	  		this.t13 -= topOffsets.getDimensionValue(13);
   	  		this.t14 -= topOffsets.getDimensionValue(14);
    
		}
    }

    @Override
    public XCoordinate.Mutable getMinCoordinate() {
    	// Builds a new coordinate from the fifteen lower bounds, in dimension order 0 to 14.
    	return XCoordinate.cFactory.createMutableWithValues(f0,f1,f2,f3,f4,f5,f6,f7,f8,f9,f10,f11,f12,f13,f14);
    }

    @Override
    public XCoordinate.Mutable getMaxCoordinate() {
    	// Builds a new coordinate from the fifteen upper bounds, in dimension order 0 to 14. Since
    	// the bounds are inclusive, this is the last cell inside the range, not one past it.
    	return XCoordinate.cFactory.createMutableWithValues(t0,t1,t2,t3,t4,t5,t6,t7,t8,t9,t10,t11,t12,t13,t14);
    }

/*
 * Instances are plain mutable holders: the fields have package access and no constructor is
 * declared, so code in this package fills them directly, as createByAddingDimension does with a
 * Range16. Every field starts at zero.
 */

/*
 * Represents a box of fifteen axes as fifteen integer bounds pairs, held as fields f0/t0 through
 * f14/t14 rather than in an array. Its only behaviour is createByAddingDimension, which builds a
 * new Range16 one axis wider. The new pair goes at the requested axis, pairs before that axis are
 * copied unchanged, and every pair at or after it moves up one index. The method never writes to
 * this object, so the receiver stays a valid fifteen-axis range after the call.
 */
	
	
	/**
	 * The result always has sixteen pairs: this range's fifteen plus the given one. For insertion
	 * index a, new pair k equals old pair k when k < a, equals (from, to) when k == a, and equals
	 * old pair k-1 when k > a. from and to are stored as given, without range or order checks.
	 */
	@Override
	public AbstractRange createByAddingDimension(int axis, int from, int to) {
		// A new object is always returned, so the caller's Range15 and the result share no state.
		// Because ints are copied by value, later edits to either object do not affect the other.
		Range16 buffer = new Range16(); 
		
		// Only axis values 0 through 15 have a case. For any other value, including negatives and
		// 16, no field of buffer is assigned here and no exception is thrown. The Range16 comes
		// back with whatever its own initialisation left in it.
		switch ( axis ){
		
			// Inserts at the front. The new pair becomes pair 0, and each of the fifteen old pairs
			// moves up one index, so old pair 14 becomes new pair 15.
			case 0:
				buffer.f0 	= from;
				buffer.t0		= to;
				// From here on, each new index k takes old index k-1. This follows the same shift
				// rule that every later case uses past its insertion point.
				buffer.f1 	= this.f0;
				buffer.t1		= this.t0;
				buffer.f2 	= this.f1;
				buffer.t2		= this.t1;
				buffer.f3 	= this.f2;
				buffer.t3		= this.t2;
				buffer.f4 	= this.f3;
				buffer.t4		= this.t3;
				buffer.f5 	= this.f4;
				buffer.t5		= this.t4;
				buffer.f6 	= this.f5;
				buffer.t6		= this.t5;
				buffer.f7 	= this.f6;
				buffer.t7		= this.t6;
				buffer.f8 	= this.f7;
				buffer.t8		= this.t7;
				buffer.f9 	= this.f8;
				buffer.t9		= this.t8;
				buffer.f10	= this.f9;
				buffer.t10		= this.t9;
				buffer.f11 	= this.f10;
				buffer.t11		= this.t10;
				buffer.f12 	= this.f11;
				buffer.t12		= this.t11;
				buffer.f13 	= this.f12;
				buffer.t13		= this.t12;
				buffer.f14 	= this.f13;
				buffer.t14		= this.t13;
				buffer.f15 	= this.f14;
				buffer.t15		= this.t14;
				
				break;
				
							
			// Example for axis 1: new pair 0 = old pair 0, new pair 1 = (from, to), new pair 2 =
			// old pair 1, and so on up to new pair 15 = old pair 14.
			case 1:
				buffer.f0 	= this.f0;
				buffer.t0		= this.t0;
				buffer.f1 	= from;
				buffer.t1		= to;
				buffer.f2 	= this.f1;
				buffer.t2		= this.t1;
				buffer.f3 	= this.f2;
				buffer.t3		= this.t2;
				buffer.f4 	= this.f3;
				buffer.t4		= this.t3;
				buffer.f5 	= this.f4;
				buffer.t5		= this.t4;
				buffer.f6 	= this.f5;
				buffer.t6		= this.t5;
				buffer.f7 	= this.f6;
				buffer.t7		= this.t6;
				buffer.f8 	= this.f7;
				buffer.t8		= this.t7;
				buffer.f9 	= this.f8;
				buffer.t9		= this.t8;
				buffer.f10	= this.f9;
				buffer.t10		= this.t9;
				buffer.f11 	= this.f10;
				buffer.t11		= this.t10;
				buffer.f12 	= this.f11;
				buffer.t12		= this.t11;
				buffer.f13 	= this.f12;
				buffer.t13		= this.t12;
				buffer.f14 	= this.f13;
				buffer.t14		= this.t13;
				buffer.f15 	= this.f14;
				buffer.t15		= this.t14;
				
				break;
				
				
			// For axis 2, old pairs 0 and 1 keep their indices. The given bounds become pair 2,
			// and old pairs 2 through 14 land at 3 through 15.
			case 2:
				buffer.f0 	= this.f0;
				buffer.t0		= this.t0;
				buffer.f1 	= this.f1;
				buffer.t1		= this.t1;
				buffer.f2 	= from;
				buffer.t2		= to;
				buffer.f3 	= this.f2;
				buffer.t3		= this.t2;
				buffer.f4 	= this.f3;
				buffer.t4		= this.t3;
				buffer.f5 	= this.f4;
				buffer.t5		= this.t4;
				buffer.f6 	= this.f5;
				buffer.t6		= this.t5;
				buffer.f7 	= this.f6;
				buffer.t7		= this.t6;
				buffer.f8 	= this.f7;
				buffer.t8		= this.t7;
				buffer.f9 	= this.f8;
				buffer.t9		= this.t8;
				buffer.f10	= this.f9;
				buffer.t10		= this.t9;
				buffer.f11 	= this.f10;
				buffer.t11		= this.t10;
				buffer.f12 	= this.f11;
				buffer.t12		= this.t11;
				buffer.f13 	= this.f12;
				buffer.t13		= this.t12;
				buffer.f14 	= this.f13;
				buffer.t14		= this.t13;
				buffer.f15 	= this.f14;
				buffer.t15		= this.t14;
				
				break;
				
							
			// For axis 3, three pairs are copied in place before the insertion. The other twelve
			// old pairs shift up by one.
			case 3:
				buffer.f0 	= this.f0;
				buffer.t0		= this.t0;
				buffer.f1 	= this.f1;
				buffer.t1		= this.t1;
				buffer.f2 	= this.f2;
				buffer.t2		= this.t2;
				buffer.f3 	= from;
				buffer.t3		= to;
				buffer.f4 	= this.f3;
				buffer.t4		= this.t3;
				buffer.f5 	= this.f4;
				buffer.t5		= this.t4;
				buffer.f6 	= this.f5;
				buffer.t6		= this.t5;
				buffer.f7 	= this.f6;
				buffer.t7		= this.t6;
				buffer.f8 	= this.f7;
				buffer.t8		= this.t7;
				buffer.f9 	= this.f8;
				buffer.t9		= this.t8;
				buffer.f10	= this.f9;
				buffer.t10		= this.t9;
				buffer.f11 	= this.f10;
				buffer.t11		= this.t10;
				buffer.f12 	= this.f11;
				buffer.t12		= this.t11;
				buffer.f13 	= this.f12;
				buffer.t13		= this.t12;
				buffer.f14 	= this.f13;
				buffer.t14		= this.t13;
				buffer.f15 	= this.f14;
				buffer.t15		= this.t14;
				
				break;
				
							
			// For axis 4, the first shifted pair is old pair 4, which becomes new pair 5.
			case 4:
				buffer.f0 	= this.f0;
				buffer.t0		= this.t0;
				buffer.f1 	= this.f1;
				buffer.t1		= this.t1;
				buffer.f2 	= this.f2;
				buffer.t2		= this.t2;
				buffer.f3 	= this.f3;
				buffer.t3		= this.t3;
				buffer.f4 	= from;
				buffer.t4		= to;
				buffer.f5 	= this.f4;
				buffer.t5		= this.t4;
				buffer.f6 	= this.f5;
				buffer.t6		= this.t5;
				buffer.f7 	= this.f6;
				buffer.t7		= this.t6;
				buffer.f8 	= this.f7;
				buffer.t8		= this.t7;
				buffer.f9 	= this.f8;
				buffer.t9		= this.t8;
				buffer.f10	= this.f9;
				buffer.t10		= this.t9;
				buffer.f11 	= this.f10;
				buffer.t11		= this.t10;
				buffer.f12 	= this.f11;
				buffer.t12		= this.t11;
				buffer.f13 	= this.f12;
				buffer.t13		= this.t12;
				buffer.f14 	= this.f13;
				buffer.t14		= this.t13;
				buffer.f15 	= this.f14;
				buffer.t15		= this.t14;
				
				break;
				
				
			// For axis 5, old pairs 0 to 4 keep their places, and old pairs 5 to 14 fill new
			// indices 6 to 15.
			case 5:
				buffer.f0 	= this.f0;
				buffer.t0		= this.t0;
				buffer.f1 	= this.f1;
				buffer.t1		= this.t1;
				buffer.f2 	= this.f2;
				buffer.t2		= this.t2;
				buffer.f3 	= this.f3;
				buffer.t3		= this.t3;
				buffer.f4 	= this.f4;
				buffer.t4		= this.t4;
				buffer.f5 	= from;
				buffer.t5		= to;
				buffer.f6 	= this.f5;
				buffer.t6		= this.t5;
				buffer.f7 	= this.f6;
				buffer.t7		= this.t6;
				buffer.f8 	= this.f7;
				buffer.t8		= this.t7;
				buffer.f9 	= this.f8;
				buffer.t9		= this.t8;
				buffer.f10	= this.f9;
				buffer.t10		= this.t9;
				buffer.f11 	= this.f10;
				buffer.t11		= this.t10;
				buffer.f12 	= this.f11;
				buffer.t12		= this.t11;
				buffer.f13 	= this.f12;
				buffer.t13		= this.t12;
				buffer.f14 	= this.f13;
				buffer.t14		= this.t13;
				buffer.f15 	= this.f14;
				buffer.t15		= this.t14;
				
				break;
				
							
			// For axis 6, six pairs stay in place and nine shift. The number kept always equals
			// the axis value, and the number shifted is always fifteen minus it.
			case 6:
				buffer.f0 	= this.f0;
				buffer.t0		= this.t0;
				buffer.f1 	= this.f1;
				buffer.t1		= this.t1;
				buffer.f2 	= this.f2;
				buffer.t2		= this.t2;
				buffer.f3 	= this.f3;
				buffer.t3		= this.t3;
				buffer.f4 	= this.f4;
				buffer.t4		= this.t4;
				buffer.f5 	= this.f5;
				buffer.t5		= this.t5;
				buffer.f6 	= from;
				buffer.t6		= to;
				buffer.f7 	= this.f6;
				buffer.t7		= this.t6;
				buffer.f8 	= this.f7;
				buffer.t8		= this.t7;
				buffer.f9 	= this.f8;
				buffer.t9		= this.t8;
				buffer.f10	= this.f9;
				buffer.t10		= this.t9;
				buffer.f11 	= this.f10;
				buffer.t11		= this.t10;
				buffer.f12 	= this.f11;
				buffer.t12		= this.t11;
				buffer.f13 	= this.f12;
				buffer.t13		= this.t12;
				buffer.f14 	= this.f13;
				buffer.t14		= this.t13;
				buffer.f15 	= this.f14;
				buffer.t15		= this.t14;
				
				break;
				
				
			// For axis 7, the new pair sits between old pairs 6 and 7.
			case 7:
				buffer.f0 	= this.f0;
				buffer.t0		= this.t0;
				buffer.f1 	= this.f1;
				buffer.t1		= this.t1;
				buffer.f2 	= this.f2;
				buffer.t2		= this.t2;
				buffer.f3 	= this.f3;
				buffer.t3		= this.t3;
				buffer.f4 	= this.f4;
				buffer.t4		= this.t4;
				buffer.f5 	= this.f5;
				buffer.t5		= this.t5;
				buffer.f6 	= this.f6;
				buffer.t6		= this.t6;
				buffer.f7 	= from;
				buffer.t7		= to;
				buffer.f8 	= this.f7;
				buffer.t8		= this.t7;
				buffer.f9 	= this.f8;
				buffer.t9		= this.t8;
				buffer.f10	= this.f9;
				buffer.t10		= this.t9;
				buffer.f11 	= this.f10;
				buffer.t11		= this.t10;
				buffer.f12 	= this.f11;
				buffer.t12		= this.t11;
				buffer.f13 	= this.f12;
				buffer.t13		= this.t12;
				buffer.f14 	= this.f13;
				buffer.t14		= this.t13;
				buffer.f15 	= this.f14;
				buffer.t15		= this.t14;
				
				break;
				
							
			// For axis 8, old pair 8 becomes new pair 9, and only seven pairs move.
			case 8:
				buffer.f0 	= this.f0;
				buffer.t0		= this.t0;
				buffer.f1 	= this.f1;
				buffer.t1		= this.t1;
				buffer.f2 	= this.f2;
				buffer.t2		= this.t2;
				buffer.f3 	= this.f3;
				buffer.t3		= this.t3;
				buffer.f4 	= this.f4;
				buffer.t4		= this.t4;
				buffer.f5 	= this.f5;
				buffer.t5		= this.t5;
				buffer.f6 	= this.f6;
				buffer.t6		= this.t6;
				buffer.f7 	= this.f7;
				buffer.t7		= this.t7;
				buffer.f8 	= from;
				buffer.t8		= to;
				buffer.f9 	= this.f8;
				buffer.t9		= this.t8;
				buffer.f10	= this.f9;
				buffer.t10		= this.t9;
				buffer.f11 	= this.f10;
				buffer.t11		= this.t10;
				buffer.f12 	= this.f11;
				buffer.t12		= this.t11;
				buffer.f13 	= this.f12;
				buffer.t13		= this.t12;
				buffer.f14 	= this.f13;
				buffer.t14		= this.t13;
				buffer.f15 	= this.f14;
				buffer.t15		= this.t14;
				
				break;
				
				
			// For axis 9, nine pairs stay in place and six shift, ending with old pair 14 at index
			// 15.
			case 9:
				buffer.f0 	= this.f0;
				buffer.t0		= this.t0;
				buffer.f1 	= this.f1;
				buffer.t1		= this.t1;
				buffer.f2 	= this.f2;
				buffer.t2		= this.t2;
				buffer.f3 	= this.f3;
				buffer.t3		= this.t3;
				buffer.f4 	= this.f4;
				buffer.t4		= this.t4;
				buffer.f5 	= this.f5;
				buffer.t5		= this.t5;
				buffer.f6 	= this.f6;
				buffer.t6		= this.t6;
				buffer.f7 	= this.f7;
				buffer.t7		= this.t7;
				buffer.f8 	= this.f8;
				buffer.t8		= this.t8;
				buffer.f9 	= from;
				buffer.t9		= to;
				buffer.f10	= this.f9;
				buffer.t10		= this.t9;
				buffer.f11 	= this.f10;
				buffer.t11		= this.t10;
				buffer.f12 	= this.f11;
				buffer.t12		= this.t11;
				buffer.f13 	= this.f12;
				buffer.t13		= this.t12;
				buffer.f14 	= this.f13;
				buffer.t14		= this.t13;
				buffer.f15 	= this.f14;
				buffer.t15		= this.t14;
				
				break;
				
							
			// For axis 10, old pairs 10 to 14 shift to indices 11 to 15.
			case 10:
				buffer.f0 	= this.f0;
				buffer.t0		= this.t0;
				buffer.f1 	= this.f1;
				buffer.t1		= this.t1;
				buffer.f2 	= this.f2;
				buffer.t2		= this.t2;
				buffer.f3 	= this.f3;
				buffer.t3		= this.t3;
				buffer.f4 	= this.f4;
				buffer.t4		= this.t4;
				buffer.f5 	= this.f5;
				buffer.t5		= this.t5;
				buffer.f6 	= this.f6;
				buffer.t6		= this.t6;
				buffer.f7 	= this.f7;
				buffer.t7		= this.t7;
				buffer.f8 	= this.f8;
				buffer.t8		= this.t8;
				buffer.f9 	= this.f9;
				buffer.t9		= this.t9;
				buffer.f10	= from;
				buffer.t10		= to;
				buffer.f11 	= this.f10;
				buffer.t11		= this.t10;
				buffer.f12 	= this.f11;
				buffer.t12		= this.t11;
				buffer.f13 	= this.f12;
				buffer.t13		= this.t12;
				buffer.f14 	= this.f13;
				buffer.t14		= this.t13;
				buffer.f15 	= this.f14;
				buffer.t15		= this.t14;
				
				break;
				
				
			// For axis 11, four old pairs shift.
			case 11:
				buffer.f0 	= this.f0;
				buffer.t0		= this.t0;
				buffer.f1 	= this.f1;
				buffer.t1		= this.t1;
				buffer.f2 	= this.f2;
				buffer.t2		= this.t2;
				buffer.f3 	= this.f3;
				buffer.t3		= this.t3;
				buffer.f4 	= this.f4;
				buffer.t4		= this.t4;
				buffer.f5 	= this.f5;
				buffer.t5		= this.t5;
				buffer.f6 	= this.f6;
				buffer.t6		= this.t6;
				buffer.f7 	= this.f7;
				buffer.t7		= this.t7;
				buffer.f8 	= this.f8;
				buffer.t8		= this.t8;
				buffer.f9 	= this.f9;
				buffer.t9		= this.t9;
				buffer.f10	= this.f10;
				buffer.t10		= this.t10;
				buffer.f11 	= from;
				buffer.t11		= to;
				buffer.f12 	= this.f11;
				buffer.t12		= this.t11;
				buffer.f13 	= this.f12;
				buffer.t13		= this.t12;
				buffer.f14 	= this.f13;
				buffer.t14		= this.t13;
				buffer.f15 	= this.f14;
				buffer.t15		= this.t14;
				
				break;
				
							
			// For axis 12, three old pairs shift: 12, 13 and 14.
			case 12:
				buffer.f0 	= this.f0;
				buffer.t0		= this.t0;
				buffer.f1 	= this.f1;
				buffer.t1		= this.t1;
				buffer.f2 	= this.f2;
				buffer.t2		= this.t2;
				buffer.f3 	= this.f3;
				buffer.t3		= this.t3;
				buffer.f4 	= this.f4;
				buffer.t4		= this.t4;
				buffer.f5 	= this.f5;
				buffer.t5		= this.t5;
				buffer.f6 	= this.f6;
				buffer.t6		= this.t6;
				buffer.f7 	= this.f7;
				buffer.t7		= this.t7;
				buffer.f8 	= this.f8;
				buffer.t8		= this.t8;
				buffer.f9 	= this.f9;
				buffer.t9		= this.t9;
				buffer.f10	= this.f10;
				buffer.t10		= this.t10;
				buffer.f11 	= this.f11;
				buffer.t11		= this.t11;
				buffer.f12 	= from;
				buffer.t12		= to;
				buffer.f13 	= this.f12;
				buffer.t13		= this.t12;
				buffer.f14 	= this.f13;
				buffer.t14		= this.t13;
				buffer.f15 	= this.f14;
				buffer.t15		= this.t14;
				
				break;
				
				
			// For axis 13, only old pairs 13 and 14 move, to 14 and 15.
			case 13:
				buffer.f0 	= this.f0;
				buffer.t0		= this.t0;
				buffer.f1 	= this.f1;
				buffer.t1		= this.t1;
				buffer.f2 	= this.f2;
				buffer.t2		= this.t2;
				buffer.f3 	= this.f3;
				buffer.t3		= this.t3;
				buffer.f4 	= this.f4;
				buffer.t4		= this.t4;
				buffer.f5 	= this.f5;
				buffer.t5		= this.t5;
				buffer.f6 	= this.f6;
				buffer.t6		= this.t6;
				buffer.f7 	= this.f7;
				buffer.t7		= this.t7;
				buffer.f8 	= this.f8;
				buffer.t8		= this.t8;
				buffer.f9 	= this.f9;
				buffer.t9		= this.t9;
				buffer.f10	= this.f10;
				buffer.t10		= this.t10;
				buffer.f11 	= this.f11;
				buffer.t11		= this.t11;
				buffer.f12 	= this.f12;
				buffer.t12		= this.t12;
				buffer.f13 	= from;
				buffer.t13		= to;
				buffer.f14 	= this.f13;
				buffer.t14		= this.t13;
				buffer.f15 	= this.f14;
				buffer.t15		= this.t14;
				
				break;
				
							
			// For axis 14, the new pair comes just before the last old pair. That pair, old 14, is
			// the only one that moves, and it becomes pair 15.
			case 14:
				buffer.f0 	= this.f0;
				buffer.t0		= this.t0;
				buffer.f1 	= this.f1;
				buffer.t1		= this.t1;
				buffer.f2 	= this.f2;
				buffer.t2		= this.t2;
				buffer.f3 	= this.f3;
				buffer.t3		= this.t3;
				buffer.f4 	= this.f4;
				buffer.t4		= this.t4;
				buffer.f5 	= this.f5;
				buffer.t5		= this.t5;
				buffer.f6 	= this.f6;
				buffer.t6		= this.t6;
				buffer.f7 	= this.f7;
				buffer.t7		= this.t7;
				buffer.f8 	= this.f8;
				buffer.t8		= this.t8;
				buffer.f9 	= this.f9;
				buffer.t9		= this.t9;
				buffer.f10	= this.f10;
				buffer.t10		= this.t10;
				buffer.f11 	= this.f11;
				buffer.t11		= this.t11;
				buffer.f12 	= this.f12;
				buffer.t12		= this.t12;
				buffer.f13 	= this.f13;
				buffer.t13		= this.t13;
				buffer.f14 	= from;
				buffer.t14		= to;
				buffer.f15 	= this.f14;
				buffer.t15		= this.t14;
				
				break;
				
				
			// Appends at the end. All fifteen old pairs keep their indices, and the given bounds
			// fill the sixteenth slot, the only index with no old pair.
			case 15:
				buffer.f0 	= this.f0;
				buffer.t0		= this.t0;
				buffer.f1 	= this.f1;
				buffer.t1		= this.t1;
				buffer.f2 	= this.f2;
				buffer.t2		= this.t2;
				buffer.f3 	= this.f3;
				buffer.t3		= this.t3;
				buffer.f4 	= this.f4;
				buffer.t4		= this.t4;
				buffer.f5 	= this.f5;
				buffer.t5		= this.t5;
				buffer.f6 	= this.f6;
				buffer.t6		= this.t6;
				buffer.f7 	= this.f7;
				buffer.t7		= this.t7;
				buffer.f8 	= this.f8;
				buffer.t8		= this.t8;
				buffer.f9 	= this.f9;
				buffer.t9		= this.t9;
				buffer.f10	= this.f10;
				buffer.t10		= this.t10;
				buffer.f11 	= this.f11;
				buffer.t11		= this.t11;
				buffer.f12 	= this.f12;
				buffer.t12		= this.t12;
				buffer.f13 	= this.f13;
				buffer.t13		= this.t13;
				buffer.f14 	= this.f14;
				buffer.t14		= this.t14;
				// Pair 15 exists only in Range16, so in this case it is the only slot that gets
				// the new values.
				buffer.f15 	= from;
				buffer.t15		= to;
				
				break;
		}	
		
		// Each case assigns all thirty-two fields of buffer. So for axis values 0 to 15, the
		// result holds no leftover values from its own initialisation.
		return buffer;
	}

/*
 * Each dimension's bounds live in their own pair of fields rather than an array, so every method
 * below spells out all fifteen dimensions; adding or renaming a field means editing every switch
 * and the contains expression to match.
 */

/*
 * Holds a fifteen-dimensional box as fifteen pairs of int bounds, one lower end f and one upper
 * end t per dimension, and carries out the AbstractRange operations on it without arrays or loops.
 * Each method picks its dimension through a switch on the index, so only indices 0 to 14 have any
 * effect. offset and setAllRanges change this object in place. createByRemovingDimension leaves it
 * untouched and returns a new Range14 holding the remaining fourteen pairs. contains compares this
 * box against another Range15 bound by bound.
 */

	/**
	 * Drops the pair at aDim and packs the rest into a Range14 in their original order: pairs
	 * below aDim keep their index and pairs above it move down by one. For example, with aDim 3,
	 * buffer dimensions 0 to 2 take own pairs 0 to 2, buffer dimension 3 takes own pair 4, and
	 * buffer dimension 13 takes own pair 14.
	 */
	@Override
	public AbstractRange createByRemovingDimension(int aDim) {
		// Only int values are copied into a new object, so this range keeps all fifteen
		// dimensions, and later changes to either object do not show in the other.
		Range14 buffer = new Range14();
		switch (aDim) {
		// Removing dimension 0 shifts every remaining pair down one slot: own pair 1 becomes
		// buffer pair 0 and own pair 14 becomes buffer pair 13.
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
			break;
		// Pair 0 stays in place and the pairs from 2 upward each move down one slot; each later
		// case keeps one more leading pair at its own index before the shift begins.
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
			break;
		// Removing the last dimension needs no shift: pairs 0 to 13 copy straight across and f14
		// and t14 are left out.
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
			break;
		}

		// For an aDim outside 0 to 14 no case runs, so the returned Range14 keeps whatever values
		// its construction gave it.
		return buffer;
	}

	/**
	 * Moves one dimension by adding the same amount to both of its bounds, so that dimension's
	 * width is unchanged; for example, f2 5 and t2 9 with offset(2, 3) become 8 and 12. A negative
	 * aOffset moves the dimension the other way. An aDim outside 0 to 14 changes nothing, and the
	 * sums are plain int additions, so results past the int range wrap around.
	 */
	@Override
	public void offset(int aDim, int aOffset) {
		switch (aDim) {
		case 0:
			f0 = f0 + aOffset;
			t0 = t0 + aOffset;
			break;
		case 1:
			f1 = f1 + aOffset;
			t1 = t1 + aOffset;
			break;
		case 2:
			f2 = f2 + aOffset;
			t2 = t2 + aOffset;
			break;
		case 3:
			f3 = f3 + aOffset;
			t3 = t3 + aOffset;
			break;
		case 4:
			f4 = f4 + aOffset;
			t4 = t4 + aOffset;
			break;
		case 5:
			f5 = f5 + aOffset;
			t5 = t5 + aOffset;
			break;
		case 6:
			f6 = f6 + aOffset;
			t6 = t6 + aOffset;
			break;
		case 7:
			f7 = f7 + aOffset;
			t7 = t7 + aOffset;
			break;
		case 8:
			f8 = f8 + aOffset;
			t8 = t8 + aOffset;
			break;
		case 9:
			f9 = f9 + aOffset;
			t9 = t9 + aOffset;
			break;
		case 10:
			f10 = f10 + aOffset;
			t10 = t10 + aOffset;
			break;
		case 11:
			f11 = f11 + aOffset;
			t11 = t11 + aOffset;
			break;
		case 12:
			f12 = f12 + aOffset;
			t12 = t12 + aOffset;
			break;
		case 13:
			f13 = f13 + aOffset;
			t13 = t13 + aOffset;
			break;
		case 14:
			f14 = f14 + aOffset;
			t14 = t14 + aOffset;
			break;
		}
	}

	/**
	 * Adjusts the two bounds of one dimension separately, adding aOffset0 to its lower end and
	 * aOffset1 to its upper end, so the dimension can grow, shrink or move. For example, f1 2 and
	 * t1 6 with offset(1, -1, 4) become 1 and 10. The lower end may end up above the upper end
	 * because no order check is made, and an aDim outside 0 to 14 changes nothing.
	 */
	@Override
	public void offset(int aDim, int aOffset0, int aOffset1) {
		switch (aDim) {
		case 0:
			f0 = f0 + aOffset0;
			t0 = t0 + aOffset1;
			break;
		case 1:
			f1 = f1 + aOffset0;
			t1 = t1 + aOffset1;
			break;
		case 2:
			f2 = f2 + aOffset0;
			t2 = t2 + aOffset1;
			break;
		case 3:
			f3 = f3 + aOffset0;
			t3 = t3 + aOffset1;
			break;
		case 4:
			f4 = f4 + aOffset0;
			t4 = t4 + aOffset1;
			break;
		case 5:
			f5 = f5 + aOffset0;
			t5 = t5 + aOffset1;
			break;
		case 6:
			f6 = f6 + aOffset0;
			t6 = t6 + aOffset1;
			break;
		case 7:
			f7 = f7 + aOffset0;
			t7 = t7 + aOffset1;
			break;
		case 8:
			f8 = f8 + aOffset0;
			t8 = t8 + aOffset1;
			break;
		case 9:
			f9 = f9 + aOffset0;
			t9 = t9 + aOffset1;
			break;
		case 10:
			f10 = f10 + aOffset0;
			t10 = t10 + aOffset1;
			break;
		case 11:
			f11 = f11 + aOffset0;
			t11 = t11 + aOffset1;
			break;
		case 12:
			f12 = f12 + aOffset0;
			t12 = t12 + aOffset1;
			break;
		case 13:
			f13 = f13 + aOffset0;
			t13 = t13 + aOffset1;
			break;
		case 14:
			f14 = f14 + aOffset0;
			t14 = t14 + aOffset1;
			break;
		}
	}

	/**
	 * Overwrites every dimension with the same pair, aDim0 as each lower end and aDim1 as each
	 * upper end; setAllRanges(0, 9), for example, makes all fifteen dimensions run from 0 to 9.
	 * Earlier values are discarded and the two arguments are stored as given, without checking
	 * their order.
	 */
	@Override
	public void setAllRanges(int aDim0, int aDim1) {
		f0 = aDim0;
		t0 = aDim1;
		f1 = aDim0;
		t1 = aDim1;
		f2 = aDim0;
		t2 = aDim1;
		f3 = aDim0;
		t3 = aDim1;
		f4 = aDim0;
		t4 = aDim1;
		f5 = aDim0;
		t5 = aDim1;
		f6 = aDim0;
		t6 = aDim1;
		f7 = aDim0;
		t7 = aDim1;
		f8 = aDim0;
		t8 = aDim1;
		f9 = aDim0;
		t9 = aDim1;
		f10 = aDim0;
		t10 = aDim1;
		f11 = aDim0;
		t11 = aDim1;
		f12 = aDim0;
		t12 = aDim1;
		f13 = aDim0;
		t13 = aDim1;
		f14 = aDim0;
		t14 = aDim1;
	}

	/**
	 * Returns true only when this box encloses aRange in every one of the fifteen dimensions. Each
	 * lower end must be at or below the other's lower end, and each upper end at or above the
	 * other's upper end. Equal bounds count as enclosed, so a range contains itself. Evaluation
	 * stops at the first comparison that fails, so the order of the terms affects only speed, not
	 * the result.
	 */
	@Override
	public boolean contains(XRange aRange) {
		// The cast requires aRange to be a Range15; any other XRange class throws
		// ClassCastException here, and a null argument throws NullPointerException at the first
		// field access.
		Range15 r = (Range15) aRange;
		return f0 <= r.f0 && t0 >= r.t0 && f1 <= r.f1 && t1 >= r.t1 && f2 <= r.f2 && t2 >= r.t2 && f3 <= r.f3 && t3 >= r.t3 && f4 <= r.f4 && t4 >= r.t4 && f5 <= r.f5 && t5 >= r.t5 && f6 <= r.f6 && t6 >= r.t6 && f7 <= r.f7 && t7 >= r.t7 && f8 <= r.f8 && t8 >= r.t8 && f9 <= r.f9 && t9 >= r.t9 && f10 <= r.f10 && t10 >= r.t10 && f11 <= r.f11 && t11 >= r.t11 && f12 <= r.f12
				&& t12 >= r.t12 && f13 <= r.f13 && t13 >= r.t13 && f14 <= r.f14 && t14 >= r.t14;
	}

/*
 * Can represent a 15-dimensional range
 * @see com.dornelix.general.core.internal.cube.AbstractRange
 * @see com.dornelix.general.core.api.region.XRange
 */

/*
 * Holds a range over 15 integer dimensions as fifteen pairs of int fields, one pair per dimension,
 * and implements the AbstractRange operations by writing out each dimension in turn instead of
 * looping. Integer.MIN_VALUE in a coordinate means the dimension is not given: getSubRange and
 * setWhereSpecified skip such dimensions, and createByOffsetting skips such bounds. getSubRange
 * and createByOffsetting return a new Range15, while setWhereSpecified, setMin and setMax change
 * this range in place. getSubRange, setMin and setMax expect CoordinateImpl arguments with at
 * least 15 values, and isContiguousWith expects another Range15.
 */

	/**
	 * Builds a new range whose bounds are offsets from this range's lower bounds. A given from
	 * value is added to fi, and a given to value is also added to fi, not to ti. A dimension whose
	 * coordinate is Integer.MIN_VALUE keeps this range's bound. Example: with f0=10 and t0=20,
	 * from 2 and to 5 give f0=12, t0=15, while from MIN_VALUE and to 5 give f0=10, t0=15. Both
	 * arguments must be CoordinateImpl or the casts throw ClassCastException.
	 */
	@Override
	public XRange.Mutable getSubRange(XCoordinate from, XCoordinate to) {
		CoordinateImpl from_ = (CoordinateImpl) from;
		CoordinateImpl to_ = (CoordinateImpl) to;

		// Writes into a fresh Range15 so this range is not changed; each field is set in one
		// branch or the other, so no default value is left in the result.
		Range15 buffer = new Range15();
		if (from_.coords[0] != Integer.MIN_VALUE) {
			buffer.f0 = this.f0 + from_.coords[0];
		} else {
			buffer.f0 = this.f0;
		}
		if (to_.coords[0] != Integer.MIN_VALUE) {
			// The upper bound is measured from this.f0, so the to coordinate is an offset from the
			// start of this range, the same base the from coordinate uses.
			buffer.t0 = this.f0 + to_.coords[0];
		} else {
			buffer.t0 = this.t0;
		}
		if (from_.coords[1] != Integer.MIN_VALUE) {
			buffer.f1 = this.f1 + from_.coords[1];
		} else {
			buffer.f1 = this.f1;
		}
		if (to_.coords[1] != Integer.MIN_VALUE) {
			buffer.t1 = this.f1 + to_.coords[1];
		} else {
			buffer.t1 = this.t1;
		}
		if (from_.coords[2] != Integer.MIN_VALUE) {
			buffer.f2 = this.f2 + from_.coords[2];
		} else {
			buffer.f2 = this.f2;
		}
		if (to_.coords[2] != Integer.MIN_VALUE) {
			buffer.t2 = this.f2 + to_.coords[2];
		} else {
			buffer.t2 = this.t2;
		}
		if (from_.coords[3] != Integer.MIN_VALUE) {
			buffer.f3 = this.f3 + from_.coords[3];
		} else {
			buffer.f3 = this.f3;
		}
		if (to_.coords[3] != Integer.MIN_VALUE) {
			buffer.t3 = this.f3 + to_.coords[3];
		} else {
			buffer.t3 = this.t3;
		}
		if (from_.coords[4] != Integer.MIN_VALUE) {
			buffer.f4 = this.f4 + from_.coords[4];
		} else {
			buffer.f4 = this.f4;
		}
		if (to_.coords[4] != Integer.MIN_VALUE) {
			buffer.t4 = this.f4 + to_.coords[4];
		} else {
			buffer.t4 = this.t4;
		}
		if (from_.coords[5] != Integer.MIN_VALUE) {
			buffer.f5 = this.f5 + from_.coords[5];
		} else {
			buffer.f5 = this.f5;
		}
		if (to_.coords[5] != Integer.MIN_VALUE) {
			buffer.t5 = this.f5 + to_.coords[5];
		} else {
			buffer.t5 = this.t5;
		}
		if (from_.coords[6] != Integer.MIN_VALUE) {
			buffer.f6 = this.f6 + from_.coords[6];
		} else {
			buffer.f6 = this.f6;
		}
		if (to_.coords[6] != Integer.MIN_VALUE) {
			buffer.t6 = this.f6 + to_.coords[6];
		} else {
			buffer.t6 = this.t6;
		}
		if (from_.coords[7] != Integer.MIN_VALUE) {
			buffer.f7 = this.f7 + from_.coords[7];
		} else {
			buffer.f7 = this.f7;
		}
		if (to_.coords[7] != Integer.MIN_VALUE) {
			buffer.t7 = this.f7 + to_.coords[7];
		} else {
			buffer.t7 = this.t7;
		}
		if (from_.coords[8] != Integer.MIN_VALUE) {
			buffer.f8 = this.f8 + from_.coords[8];
		} else {
			buffer.f8 = this.f8;
		}
		if (to_.coords[8] != Integer.MIN_VALUE) {
			buffer.t8 = this.f8 + to_.coords[8];
		} else {
			buffer.t8 = this.t8;
		}
		if (from_.coords[9] != Integer.MIN_VALUE) {
			buffer.f9 = this.f9 + from_.coords[9];
		} else {
			buffer.f9 = this.f9;
		}
		if (to_.coords[9] != Integer.MIN_VALUE) {
			buffer.t9 = this.f9 + to_.coords[9];
		} else {
			buffer.t9 = this.t9;
		}
		if (from_.coords[10] != Integer.MIN_VALUE) {
			buffer.f10 = this.f10 + from_.coords[10];
		} else {
			buffer.f10 = this.f10;
		}
		if (to_.coords[10] != Integer.MIN_VALUE) {
			buffer.t10 = this.f10 + to_.coords[10];
		} else {
			buffer.t10 = this.t10;
		}
		if (from_.coords[11] != Integer.MIN_VALUE) {
			buffer.f11 = this.f11 + from_.coords[11];
		} else {
			buffer.f11 = this.f11;
		}
		if (to_.coords[11] != Integer.MIN_VALUE) {
			buffer.t11 = this.f11 + to_.coords[11];
		} else {
			buffer.t11 = this.t11;
		}
		if (from_.coords[12] != Integer.MIN_VALUE) {
			buffer.f12 = this.f12 + from_.coords[12];
		} else {
			buffer.f12 = this.f12;
		}
		if (to_.coords[12] != Integer.MIN_VALUE) {
			buffer.t12 = this.f12 + to_.coords[12];
		} else {
			buffer.t12 = this.t12;
		}
		if (from_.coords[13] != Integer.MIN_VALUE) {
			buffer.f13 = this.f13 + from_.coords[13];
		} else {
			buffer.f13 = this.f13;
		}
		if (to_.coords[13] != Integer.MIN_VALUE) {
			buffer.t13 = this.f13 + to_.coords[13];
		} else {
			buffer.t13 = this.t13;
		}
		if (from_.coords[14] != Integer.MIN_VALUE) {
			buffer.f14 = this.f14 + from_.coords[14];
		} else {
			buffer.f14 = this.f14;
		}
		if (to_.coords[14] != Integer.MIN_VALUE) {
			buffer.t14 = this.f14 + to_.coords[14];
		} else {
			buffer.t14 = this.t14;
		}
		
		return buffer;
	}
	
	/**
	 * Pins each dimension given in newValues to a single point by setting both bounds to its
	 * value, and leaves dimensions whose value is Integer.MIN_VALUE as they were. Example: values
	 * (7, MIN_VALUE, ...) turn dimension 0 into [7,7] and leave dimension 1 unchanged. Values are
	 * read through getDimensionValue, so any XCoordinate works here, unlike the casts in
	 * getSubRange, setMin and setMax.
	 */
	@Override
	public void setWhereSpecified(XCoordinate newValues) {
		int newValue;
		
		newValue = newValues.getDimensionValue(0);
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
		
		newValue = newValues.getDimensionValue(9);
		if (newValue != Integer.MIN_VALUE) {
			t9 = newValue;
			f9 = newValue;
		}
		
		newValue = newValues.getDimensionValue(10);
		if (newValue != Integer.MIN_VALUE) {
			t10 = newValue;
			f10 = newValue;
		}
		
		newValue = newValues.getDimensionValue(11);
		if (newValue != Integer.MIN_VALUE) {
			t11 = newValue;
			f11 = newValue;
		}
		
		newValue = newValues.getDimensionValue(12);
		if (newValue != Integer.MIN_VALUE) {
			t12 = newValue;
			f12 = newValue;
		}
		
		newValue = newValues.getDimensionValue(13);
		if (newValue != Integer.MIN_VALUE) {
			t13 = newValue;
			f13 = newValue;
		}
		
		newValue = newValues.getDimensionValue(14);
		if (newValue != Integer.MIN_VALUE) {
			t14 = newValue;
			f14 = newValue;
		}
	}
	
	/**
	 * Returns a new range with every bound shifted by offset. A bound equal to Integer.MIN_VALUE
	 * is skipped and keeps the marker, as the new range starts as a clone. The addition is plain
	 * int arithmetic and wraps on overflow, so Integer.MAX_VALUE + 1 becomes Integer.MIN_VALUE.
	 */
	@Override
	public Range15 createByOffsetting(int offset) {
		Range15 ret = clone();
		if (this.f0 != Integer.MIN_VALUE) ret.f0 = this.f0 + offset;
		if (this.t0 != Integer.MIN_VALUE) ret.t0 = this.t0 + offset;
		if (this.f1 != Integer.MIN_VALUE) ret.f1 = this.f1 + offset;
		if (this.t1 != Integer.MIN_VALUE) ret.t1 = this.t1 + offset;
		if (this.f2 != Integer.MIN_VALUE) ret.f2 = this.f2 + offset;
		if (this.t2 != Integer.MIN_VALUE) ret.t2 = this.t2 + offset;
		if (this.f3 != Integer.MIN_VALUE) ret.f3 = this.f3 + offset;
		if (this.t3 != Integer.MIN_VALUE) ret.t3 = this.t3 + offset;
		if (this.f4 != Integer.MIN_VALUE) ret.f4 = this.f4 + offset;
		if (this.t4 != Integer.MIN_VALUE) ret.t4 = this.t4 + offset;
		if (this.f5 != Integer.MIN_VALUE) ret.f5 = this.f5 + offset;
		if (this.t5 != Integer.MIN_VALUE) ret.t5 = this.t5 + offset;
		if (this.f6 != Integer.MIN_VALUE) ret.f6 = this.f6 + offset;
		if (this.t6 != Integer.MIN_VALUE) ret.t6 = this.t6 + offset;
		if (this.f7 != Integer.MIN_VALUE) ret.f7 = this.f7 + offset;
		if (this.t7 != Integer.MIN_VALUE) ret.t7 = this.t7 + offset;
		if (this.f8 != Integer.MIN_VALUE) ret.f8 = this.f8 + offset;
		if (this.t8 != Integer.MIN_VALUE) ret.t8 = this.t8 + offset;
		if (this.f9 != Integer.MIN_VALUE) ret.f9 = this.f9 + offset;
		if (this.t9 != Integer.MIN_VALUE) ret.t9 = this.t9 + offset;
		if (this.f10 != Integer.MIN_VALUE) ret.f10 = this.f10 + offset;
		if (this.t10 != Integer.MIN_VALUE) ret.t10 = this.t10 + offset;
		if (this.f11 != Integer.MIN_VALUE) ret.f11 = this.f11 + offset;
		if (this.t11 != Integer.MIN_VALUE) ret.t11 = this.t11 + offset;
		if (this.f12 != Integer.MIN_VALUE) ret.f12 = this.f12 + offset;
		if (this.t12 != Integer.MIN_VALUE) ret.t12 = this.t12 + offset;
		if (this.f13 != Integer.MIN_VALUE) ret.f13 = this.f13 + offset;
		if (this.t13 != Integer.MIN_VALUE) ret.t13 = this.t13 + offset;
		if (this.f14 != Integer.MIN_VALUE) ret.f14 = this.f14 + offset;
		if (this.t14 != Integer.MIN_VALUE) ret.t14 = this.t14 + offset;
		return ret;
	}

	/**
	 * Calls accomodate on this.clone() rather than on this, and returns that copy.
	 */
	@Override
	public AbstractRange createByAccomodating(XRange other) {
		Range15 ret = this.clone();
		ret.accomodate(other);
		return ret;
	}
	
	/**
	 * Copies all 15 values of the coordinate into the lower bounds, Integer.MIN_VALUE included,
	 * unlike setWhereSpecified which skips it. The arity check runs only when assertions are
	 * enabled; without them a shorter coords array throws ArrayIndexOutOfBoundsException at the
	 * first missing index, after the earlier bounds were already written.
	 */
	@Override
	public void setMin(XCoordinate coordinate) {assert(coordinate.getArity() == 15);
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
		this.f14 = c.coords[14];
	}
	/**
	 * Same as setMin but for the upper bounds only; since the two touch disjoint fields, setMin
	 * and setMax can be called in either order.
	 */
	@Override
	public void setMax(XCoordinate coordinate) {assert(coordinate.getArity() == 15);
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
		this.t14 = c.coords[14];
		
	}
	
	/**
	 * Returns true when the two ranges are equal in every dimension except at most one, and in
	 * that one they overlap or touch with no gap. Dimensions are checked from 0 to 14: the first
	 * whose bounds differ sets foundContiguous, and every later dimension must then match exactly
	 * in both bounds. Example in one dimension: [0,4] and [5,9] pass because 4 is not below 5-1,
	 * while [0,4] and [6,9] fail because 4 < 6-1. Identical ranges also return true.
	 */
	@Override
	public boolean isContiguousWith(XRange o) {
		// Throws ClassCastException for any XRange that is not a Range15.
		Range15 other = (Range15) o;
		boolean foundContiguous = false;
		// Gap test: fails when either interval ends more than one below the other's start, so
		// overlapping or adjacent intervals go on to the next check.
		if (other.t0 < this.f0 - 1 || this.t0 < other.f0 - 1) return false;
		// In dimension 0 foundContiguous is still false, so this branch never runs here; the block
		// has the same shape as the later ones.
		if (foundContiguous) { 
			if (this.t0 != other.t0) return false; 
			if (this.f0 != other.f0) return false;
		} else { 
			// A difference in either bound marks this as the one dimension allowed to differ.
			if (this.t0 != other.t0) foundContiguous = true;
			else if (this.f0 != other.f0) foundContiguous = true;
		}
		if (other.t1 < this.f1 - 1 || this.t1 < other.f1 - 1) return false;
		// An earlier dimension already differed, so this one must match exactly, otherwise the
		// ranges would differ in two dimensions.
		if (foundContiguous) { 
			if (this.t1 != other.t1) return false; 
			if (this.f1 != other.f1) return false;
		} else { 
			if (this.t1 != other.t1) foundContiguous = true;
			else if (this.f1 != other.f1) foundContiguous = true;
		}
		if (other.t2 < this.f2 - 1 || this.t2 < other.f2 - 1) return false;
		if (foundContiguous) { 
			if (this.t2 != other.t2) return false; 
			if (this.f2 != other.f2) return false;
		} else { 
			if (this.t2 != other.t2) foundContiguous = true;
			else if (this.f2 != other.f2) foundContiguous = true;
		}
		if (other.t3 < this.f3 - 1 || this.t3 < other.f3 - 1) return false;
		if (foundContiguous) { 
			if (this.t3 != other.t3) return false; 
			if (this.f3 != other.f3) return false;
		} else { 
			if (this.t3 != other.t3) foundContiguous = true;
			else if (this.f3 != other.f3) foundContiguous = true;
		}
		if (other.t4 < this.f4 - 1 || this.t4 < other.f4 - 1) return false;
		if (foundContiguous) { 
			if (this.t4 != other.t4) return false; 
			if (this.f4 != other.f4) return false;
		} else { 
			if (this.t4 != other.t4) foundContiguous = true;
			else if (this.f4 != other.f4) foundContiguous = true;
		}
		if (other.t5 < this.f5 - 1 || this.t5 < other.f5 - 1) return false;
		if (foundContiguous) { 
			if (this.t5 != other.t5) return false; 
			if (this.f5 != other.f5) return false;
		} else { 
			if (this.t5 != other.t5) foundContiguous = true;
			else if (this.f5 != other.f5) foundContiguous = true;
		}
		if (other.t6 < this.f6 - 1 || this.t6 < other.f6 - 1) return false;
		if (foundContiguous) { 
			if (this.t6 != other.t6) return false; 
			if (this.f6 != other.f6) return false;
		} else { 
			if (this.t6 != other.t6) foundContiguous = true;
			else if (this.f6 != other.f6) foundContiguous = true;
		}
		if (other.t7 < this.f7 - 1 || this.t7 < other.f7 - 1) return false;
		if (foundContiguous) { 
			if (this.t7 != other.t7) return false; 
			if (this.f7 != other.f7) return false;
		} else { 
			if (this.t7 != other.t7) foundContiguous = true;
			else if (this.f7 != other.f7) foundContiguous = true;
		}
		if (other.t8 < this.f8 - 1 || this.t8 < other.f8 - 1) return false;
		if (foundContiguous) { 
			if (this.t8 != other.t8) return false; 
			if (this.f8 != other.f8) return false;
		} else { 
			if (this.t8 != other.t8) foundContiguous = true;
			else if (this.f8 != other.f8) foundContiguous = true;
		}
		if (other.t9 < this.f9 - 1 || this.t9 < other.f9 - 1) return false;
		if (foundContiguous) { 
			if (this.t9 != other.t9) return false; 
			if (this.f9 != other.f9) return false;
		} else { 
			if (this.t9 != other.t9) foundContiguous = true;
			else if (this.f9 != other.f9) foundContiguous = true;
		}
		if (other.t10 < this.f10 - 1 || this.t10 < other.f10 - 1) return false;
		if (foundContiguous) { 
			if (this.t10 != other.t10) return false; 
			if (this.f10 != other.f10) return false;
		} else { 
			if (this.t10 != other.t10) foundContiguous = true;
			else if (this.f10 != other.f10) foundContiguous = true;
		}
		if (other.t11 < this.f11 - 1 || this.t11 < other.f11 - 1) return false;
		if (foundContiguous) { 
			if (this.t11 != other.t11) return false; 
			if (this.f11 != other.f11) return false;
		} else { 
			if (this.t11 != other.t11) foundContiguous = true;
			else if (this.f11 != other.f11) foundContiguous = true;
		}
		if (other.t12 < this.f12 - 1 || this.t12 < other.f12 - 1) return false;
		if (foundContiguous) { 
			if (this.t12 != other.t12) return false; 
			if (this.f12 != other.f12) return false;
		} else { 
			if (this.t12 != other.t12) foundContiguous = true;
			else if (this.f12 != other.f12) foundContiguous = true;
		}
		if (other.t13 < this.f13 - 1 || this.t13 < other.f13 - 1) return false;
		if (foundContiguous) { 
			if (this.t13 != other.t13) return false; 
			if (this.f13 != other.f13) return false;
		} else { 
			if (this.t13 != other.t13) foundContiguous = true;
			else if (this.f13 != other.f13) foundContiguous = true;
		}
		if (other.t14 < this.f14 - 1 || this.t14 < other.f14 - 1) return false;
		if (foundContiguous) { 
			if (this.t14 != other.t14) return false; 
			if (this.f14 != other.f14) return false;
		} else { 
			if (this.t14 != other.t14) foundContiguous = true;
			else if (this.f14 != other.f14) foundContiguous = true;
		}
		// Reached only when every dimension passed the gap test and at most one dimension
		// differed.
		return true;
	}
}
