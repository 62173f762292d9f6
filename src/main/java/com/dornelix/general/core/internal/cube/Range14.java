/*
 * Stores an axis-aligned box in a 14-axis integer space as fourteen inclusive lower and upper
 * bound pairs, and answers geometric questions about it. The constructors fill the bounds, and the
 * switch-based accessors read and write them one axis at a time. overlaps,
 * getEmptySpaceToAccommodate and accomodate combine this box with another of the same class. These
 * binary operations cast their argument to Range14 and read its fields directly, so a range of
 * another class fails with ClassCastException rather than giving a result. Volume and empty space
 * count bounds as inclusive, and accomodate changes this instance in place, so any
 * before-and-after measure must be taken first.
 */
package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.region.ILocated;
import com.dornelix.general.core.api.region.InvalidIndexException;
import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XRange;
import com.dornelix.general.core.internal.region.CoordinateImpl;

/**
 * An implementation of {@link XRange} of arity 14. That is, a range in a 14
 * dimensional coordinate system.
 */
public class Range14 extends AbstractRange{

    /**
     * Bound pairs per axis: fN is the inclusive lower bound and tN the inclusive upper bound of
     * axis N. These fourteen pairs of primitive ints are the whole state of the instance.
     */
    int f0, t0, f1, t1, f2, t2, f3, t3, f4, t4, f5, t5, f6, t6, f7, t7, f8, t8, f9, t9, f10, t10, f11, t11, f12, t12, f13, t13;
    
    /**
     * Leaves every bound at the int default of zero, which gives a single-cell range at the origin
     * whose getVolume is 1.
     */
    public Range14(){
        super();
    }
    
    /**
     * Creates a new instance with values given.
     * @param from The lower bounds of the axes.
     * @param to The upper bounds of the axes.
     */
    public Range14(int[] from, int[] to){
        // The length checks run only when assertions are enabled. Without them, a shorter array
        // fails with ArrayIndexOutOfBoundsException at its first missing index, and extra entries
        // are ignored. Values are copied into fields, so later changes to either array do not
        // affect this range, and no check is made that from[i] <= to[i].
        assert from.length == 14;
        assert to.length == 14;
        
        f0 = from[0];
        t0 = to[0];
        f1 = from[1];
        t1 = to[1];
        f2 = from[2];
        t2 = to[2];
        f3 = from[3];
        t3 = to[3];
        f4 = from[4];
        t4 = to[4];
        f5 = from[5];
        t5 = to[5];
        f6 = from[6];
        t6 = to[6];
        f7 = from[7];
        t7 = to[7];
        f8 = from[8];
        t8 = to[8];
        f9 = from[9];
        t9 = to[9];
        f10 = from[10];
        t10 = to[10];
        f11 = from[11];
        t11 = to[11];
        f12 = from[12];
        t12 = to[12];
        f13 = from[13];
        t13 = to[13];
    }
    
    /**
     * Creates a new instance by decoding an encoded range, using the size of
     * the space.
     * @param encodedRang The range encoded as a long.
     * @param size The size of the space.
     */
    public Range14(long encodedRang, XCoordinate size){
        // All fields start at zero and are then set by the inherited decodeFrom, which receives
        // the space size along with the encoded long.
        decodeFrom(encodedRang, size);
    }

    /**
     * Creates a new instance spanning the two given corner coordinates.
     * @param source0 The lower corner.
     * @param source1 The upper corner.
     */
    public Range14(XCoordinate source0, XCoordinate source1) {
        // Same length contract as the array constructor, checked only when assertions are on.
        // source0 supplies every lower bound and source1 every upper bound, and nothing is swapped
        // when source0 is larger on some axis.
        assert source0.getArity() == 14;
        assert source1.getArity() == 14;
        
        f0 = source0.getDimensionValue(0);
        t0 = source1.getDimensionValue(0);
        f1 = source0.getDimensionValue(1);
        t1 = source1.getDimensionValue(1);
        f2 = source0.getDimensionValue(2);
        t2 = source1.getDimensionValue(2);
        f3 = source0.getDimensionValue(3);
        t3 = source1.getDimensionValue(3);
        f4 = source0.getDimensionValue(4);
        t4 = source1.getDimensionValue(4);
        f5 = source0.getDimensionValue(5);
        t5 = source1.getDimensionValue(5);
        f6 = source0.getDimensionValue(6);
        t6 = source1.getDimensionValue(6);
        f7 = source0.getDimensionValue(7);
        t7 = source1.getDimensionValue(7);
        f8 = source0.getDimensionValue(8);
        t8 = source1.getDimensionValue(8);
        f9 = source0.getDimensionValue(9);
        t9 = source1.getDimensionValue(9);
        f10 = source0.getDimensionValue(10);
        t10 = source1.getDimensionValue(10);
        f11 = source0.getDimensionValue(11);
        t11 = source1.getDimensionValue(11);
        f12 = source0.getDimensionValue(12);
        t12 = source1.getDimensionValue(12);
        f13 = source0.getDimensionValue(13);
        t13 = source1.getDimensionValue(13);
    }
    
    /**
     * Returns the superclass clone cast back to the concrete type, so callers get a Range14
     * without casting; all state lives in primitive int fields.
     */
    @Override
    public Range14 clone() {
        return (Range14) super.clone();
    }

    /**
     * Fixed at 14 because the bounds live in named fields, one pair per axis; every axis argument
     * elsewhere in the class must be in 0..13.
     */
    @Override
    public int getArity(){return 14;}
    
    /**
     * Maps the axis number to its lower-bound field. Any axis outside 0..13, including negatives,
     * throws InvalidIndexException carrying the bad axis and 13 as the highest valid index.
     */
    @Override
    public int getMin(int axis){
        switch(axis){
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
            default: throw new InvalidIndexException(axis, 13);
        }
    }

    /**
     * Upper-bound counterpart of getMin, with the same 0..13 range and the same exception.
     */
    @Override
    public int getMax(int axis){
        switch(axis){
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
            default: throw new InvalidIndexException(axis, 13);
        }
    }

    /**
     * Writes one lower bound in place with no check against the matching upper bound. Setting f
     * above t leaves an axis that getVolume measures as zero or negative; for example, f=5 and t=3
     * gives a factor of -1.
     */
    @Override
    public void setMin(int axis, int min){
        switch(axis){
            case 0: f0 = min; break;
            case 1: f1 = min; break;
            case 2: f2 = min; break;
            case 3: f3 = min; break;
            case 4: f4 = min; break;
            case 5: f5 = min; break;
            case 6: f6 = min; break;
            case 7: f7 = min; break;
            case 8: f8 = min; break;
            case 9: f9 = min; break;
            case 10: f10 = min; break;
            case 11: f11 = min; break;
            case 12: f12 = min; break;
            case 13: f13 = min; break;
            default: throw new InvalidIndexException(axis, 13);
        }
    }

    /**
     * Writes one upper bound in place; like setMin, it keeps no ordering against the lower bound
     * and throws InvalidIndexException outside 0..13.
     */
    @Override
    public void setMax(int axis, int max){
        switch(axis){
            case 0: t0 = max; break;
            case 1: t1 = max; break;
            case 2: t2 = max; break;
            case 3: t3 = max; break;
            case 4: t4 = max; break;
            case 5: t5 = max; break;
            case 6: t6 = max; break;
            case 7: t7 = max; break;
            case 8: t8 = max; break;
            case 9: t9 = max; break;
            case 10: t10 = max; break;
            case 11: t11 = max; break;
            case 12: t12 = max; break;
            case 13: t13 = max; break;
            default: throw new InvalidIndexException(axis, 13);
        }
    }

    /**
     * Two boxes overlap only if their intervals meet on every axis, so the method returns false at
     * the first axis where they are apart. Bounds are inclusive: on one axis, [0,3] and [3,5]
     * count as overlapping, while [0,3] and [4,5] do not. A null argument yields false, and any
     * XRange that is not a Range14 throws ClassCastException.
     */
    @Override
    public boolean overlaps(XRange other){
        if(other == null)return false;
        Range14 that = (Range14)other;
        if(!(f0 <= that.t0 && t0 >= that.f0))return false;
        if(!(f1 <= that.t1 && t1 >= that.f1))return false;
        if(!(f2 <= that.t2 && t2 >= that.f2))return false;
        if(!(f3 <= that.t3 && t3 >= that.f3))return false;
        if(!(f4 <= that.t4 && t4 >= that.f4))return false;
        if(!(f5 <= that.t5 && t5 >= that.f5))return false;
        if(!(f6 <= that.t6 && t6 >= that.f6))return false;
        if(!(f7 <= that.t7 && t7 >= that.f7))return false;
        if(!(f8 <= that.t8 && t8 >= that.f8))return false;
        if(!(f9 <= that.t9 && t9 >= that.f9))return false;
        if(!(f10 <= that.t10 && t10 >= that.f10))return false;
        if(!(f11 <= that.t11 && t11 >= that.f11))return false;
        if(!(f12 <= that.t12 && t12 >= that.f12))return false;
        if(!(f13 <= that.t13 && t13 >= that.f13))return false;
        return true;
    }
    
    /**
     * Counts the lattice cells in the box as the product of inclusive axis lengths t - f + 1. For
     * example, a range bounded 2..4 on axis 0, with equal bounds on every other axis, has volume
     * 3. Each axis length is computed in int before it is multiplied into the long.
     */
    @Override
    public long getVolume(){
        long n = 1;
        n *= (t0 - f0 + 1);
        n *= (t1 - f1 + 1);
        n *= (t2 - f2 + 1);
        n *= (t3 - f3 + 1);
        n *= (t4 - f4 + 1);
        n *= (t5 - f5 + 1);
        n *= (t6 - f6 + 1);
        n *= (t7 - f7 + 1);
        n *= (t8 - f8 + 1);
        n *= (t9 - f9 + 1);
        n *= (t10 - f10 + 1);
        n *= (t11 - f11 + 1);
        n *= (t12 - f12 + 1);
        n *= (t13 - f13 + 1);
        return n;
    }
    
    /**
     * Measures how many cells the bounding box of both ranges holds beyond the two volumes, and
     * changes neither range, unlike accomodate. Example with every other axis fixed at 0..0: this
     * 0..1 and other 4..5 on axis 0 give v1=2 and v2=2, the hull 0..5 has 6 cells, and the result
     * is 2. Shared cells are subtracted twice, so 0..3 against 2..5 gives 6-4-4 = -2.
     */
    @Override
    public long getEmptySpaceToAccommodate(XRange r){
        Range14 other = (Range14)r;
        long v1 = getVolume();
        long v2 = other.getVolume();
        // volume of the smallest range holding both, multiplied in long to avoid int overflow
        long t = (t0 >= other.t0 ? t0 : other.t0) - (f0 <= other.f0 ? f0 : other.f0) + 1;
        t *= (t1 >= other.t1 ? t1 : other.t1) - (f1 <= other.f1 ? f1 : other.f1) + 1;
        t *= (t2 >= other.t2 ? t2 : other.t2) - (f2 <= other.f2 ? f2 : other.f2) + 1;
        t *= (t3 >= other.t3 ? t3 : other.t3) - (f3 <= other.f3 ? f3 : other.f3) + 1;
        t *= (t4 >= other.t4 ? t4 : other.t4) - (f4 <= other.f4 ? f4 : other.f4) + 1;
        t *= (t5 >= other.t5 ? t5 : other.t5) - (f5 <= other.f5 ? f5 : other.f5) + 1;
        t *= (t6 >= other.t6 ? t6 : other.t6) - (f6 <= other.f6 ? f6 : other.f6) + 1;
        t *= (t7 >= other.t7 ? t7 : other.t7) - (f7 <= other.f7 ? f7 : other.f7) + 1;
        t *= (t8 >= other.t8 ? t8 : other.t8) - (f8 <= other.f8 ? f8 : other.f8) + 1;
        t *= (t9 >= other.t9 ? t9 : other.t9) - (f9 <= other.f9 ? f9 : other.f9) + 1;
        t *= (t10 >= other.t10 ? t10 : other.t10) - (f10 <= other.f10 ? f10 : other.f10) + 1;
        t *= (t11 >= other.t11 ? t11 : other.t11) - (f11 <= other.f11 ? f11 : other.f11) + 1;
        t *= (t12 >= other.t12 ? t12 : other.t12) - (f12 <= other.f12 ? f12 : other.f12) + 1;
        t *= (t13 >= other.t13 ? t13 : other.t13) - (f13 <= other.f13 ? f13 : other.f13) + 1;
        // For two identical ranges the hull equals one volume, so the result is the negative of
        // that volume; two copies of a volume-4 range give 4-4-4 = -4.
        return t - v1 - v2;
    }
        
    /**
     * Grows this range in place to the smallest box that holds both itself and the argument: each
     * lower bound becomes the smaller of the two and each upper bound the larger. The argument is
     * left unchanged and must be a Range14. Afterwards getVolume equals the hull volume that
     * getEmptySpaceToAccommodate computes, so measure before calling this.
     */
    @Override
    public void accomodate(XRange other){
        Range14 that = (Range14)other;
        f0 = (f0 <= that.f0 ? f0 : that.f0);
        t0 = (t0 >= that.t0 ? t0 : that.t0);
        f1 = (f1 <= that.f1 ? f1 : that.f1);
        t1 = (t1 >= that.t1 ? t1 : that.t1);
        f2 = (f2 <= that.f2 ? f2 : that.f2);
        t2 = (t2 >= that.t2 ? t2 : that.t2);
        f3 = (f3 <= that.f3 ? f3 : that.f3);
        t3 = (t3 >= that.t3 ? t3 : that.t3);
        f4 = (f4 <= that.f4 ? f4 : that.f4);
        t4 = (t4 >= that.t4 ? t4 : that.t4);
        f5 = (f5 <= that.f5 ? f5 : that.f5);
        t5 = (t5 >= that.t5 ? t5 : that.t5);
        f6 = (f6 <= that.f6 ? f6 : that.f6);
        t6 = (t6 >= that.t6 ? t6 : that.t6);
        f7 = (f7 <= that.f7 ? f7 : that.f7);
        t7 = (t7 >= that.t7 ? t7 : that.t7);
        f8 = (f8 <= that.f8 ? f8 : that.f8);
        t8 = (t8 >= that.t8 ? t8 : that.t8);
        f9 = (f9 <= that.f9 ? f9 : that.f9);
        t9 = (t9 >= that.t9 ? t9 : that.t9);
        f10 = (f10 <= that.f10 ? f10 : that.f10);
        t10 = (t10 >= that.t10 ? t10 : that.t10);
        f11 = (f11 <= that.f11 ? f11 : that.f11);
        t11 = (t11 >= that.t11 ? t11 : that.t11);
        f12 = (f12 <= that.f12 ? f12 : that.f12);
        t12 = (t12 >= that.t12 ? t12 : that.t12);
        f13 = (f13 <= that.f13 ? f13 : that.f13);
        t13 = (t13 >= that.t13 ? t13 : that.t13);
    }
    
    /**
     * Prints the axes from 13 down to 0, lower corner first and then upper corner. A range with
     * only axis 0 at 2..4 and the rest at 0..0 prints as <0, ..., 0, 2> -> <0, ..., 0, 4>, with
     * axis 0 last in each list.
     */
    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append("<");
        sb.append(f13); sb.append(", ");
        sb.append(f12); sb.append(", ");
        sb.append(f11); sb.append(", ");
        sb.append(f10); sb.append(", ");
        sb.append(f9); sb.append(", ");
        sb.append(f8); sb.append(", ");
        sb.append(f7); sb.append(", ");
        sb.append(f6); sb.append(", ");
        sb.append(f5); sb.append(", ");
        sb.append(f4); sb.append(", ");
        sb.append(f3); sb.append(", ");
        sb.append(f2); sb.append(", ");
        sb.append(f1); sb.append(", ");
        sb.append(f0);
        sb.append("> -> <");
        sb.append(t13); sb.append(", ");
        sb.append(t12); sb.append(", ");
        sb.append(t11); sb.append(", ");
        sb.append(t10); sb.append(", ");
        sb.append(t9); sb.append(", ");
        sb.append(t8); sb.append(", ");
        sb.append(t7); sb.append(", ");
        sb.append(t6); sb.append(", ");
        sb.append(t5); sb.append(", ");
        sb.append(t4); sb.append(", ");
        sb.append(t3); sb.append(", ");
        sb.append(t2); sb.append(", ");
        sb.append(t1); sb.append(", ");
        sb.append(t0);
        sb.append(">");
        return sb.toString();
    }
    
    /**
     * Tests one axis only, with inclusive bounds: on an axis bounded 2..5, both 2 and 5 return
     * true and 6 returns false. Axes outside 0..13 throw InvalidIndexException.
     */
    @Override
    public boolean contains(int i, int axis){
        switch(axis){
            case 0: return (f0 <= i && t0 >= i);
            case 1: return (f1 <= i && t1 >= i);
            case 2: return (f2 <= i && t2 >= i);
            case 3: return (f3 <= i && t3 >= i);
            case 4: return (f4 <= i && t4 >= i);
            case 5: return (f5 <= i && t5 >= i);
            case 6: return (f6 <= i && t6 >= i);
            case 7: return (f7 <= i && t7 >= i);
            case 8: return (f8 <= i && t8 >= i);
            case 9: return (f9 <= i && t9 >= i);
            case 10: return (f10 <= i && t10 >= i);
            case 11: return (f11 <= i && t11 >= i);
            case 12: return (f12 <= i && t12 >= i);
            case 13: return (f13 <= i && t13 >= i);
            default: throw new InvalidIndexException(axis, 13);
        }
    }
    
    /**
     * Clamps i into the axis interval. A value below the lower bound returns the lower bound, a
     * value above the upper bound returns the upper bound, and anything else returns i itself.
     * With bounds 2..5, i=0 gives 2, i=9 gives 5 and i=3 gives 3. The lower-bound test comes
     * first, so when f exceeds t, any i below f still returns f.
     */
    @Override
    public int boundValueOnAxis(int i, int axis){
        switch(axis){
            case 0: return f0 > i ? f0 : t0 < i ? t0 : i;
            case 1: return f1 > i ? f1 : t1 < i ? t1 : i;
            case 2: return f2 > i ? f2 : t2 < i ? t2 : i;
            case 3: return f3 > i ? f3 : t3 < i ? t3 : i;
            case 4: return f4 > i ? f4 : t4 < i ? t4 : i;
            case 5: return f5 > i ? f5 : t5 < i ? t5 : i;
            case 6: return f6 > i ? f6 : t6 < i ? t6 : i;
            case 7: return f7 > i ? f7 : t7 < i ? t7 : i;
            case 8: return f8 > i ? f8 : t8 < i ? t8 : i;
            case 9: return f9 > i ? f9 : t9 < i ? t9 : i;
            case 10: return f10 > i ? f10 : t10 < i ? t10 : i;
            case 11: return f11 > i ? f11 : t11 < i ? t11 : i;
            case 12: return f12 > i ? f12 : t12 < i ? t12 : i;
            case 13: return f13 > i ? f13 : t13 < i ? t13 : i;
            default: throw new InvalidIndexException(axis, 13);
        }
    }
    
    /**
     * Accepts any located object, and a point of another arity returns false instead of throwing.
     * The arity is checked before any dimension is read. Each axis is tested with inclusive
     * bounds, and the scan stops at the first axis outside the range.
     */
    @Override
    public boolean contains(ILocated c){
        if(c.getArity() != 14) return false;
        if(!(f0 <= c.getDimensionValue(0) && t0 >= c.getDimensionValue(0)))return false;
        if(!(f1 <= c.getDimensionValue(1) && t1 >= c.getDimensionValue(1)))return false;
        if(!(f2 <= c.getDimensionValue(2) && t2 >= c.getDimensionValue(2)))return false;
        if(!(f3 <= c.getDimensionValue(3) && t3 >= c.getDimensionValue(3)))return false;
        if(!(f4 <= c.getDimensionValue(4) && t4 >= c.getDimensionValue(4)))return false;
        if(!(f5 <= c.getDimensionValue(5) && t5 >= c.getDimensionValue(5)))return false;
        if(!(f6 <= c.getDimensionValue(6) && t6 >= c.getDimensionValue(6)))return false;
        if(!(f7 <= c.getDimensionValue(7) && t7 >= c.getDimensionValue(7)))return false;
        if(!(f8 <= c.getDimensionValue(8) && t8 >= c.getDimensionValue(8)))return false;
        if(!(f9 <= c.getDimensionValue(9) && t9 >= c.getDimensionValue(9)))return false;
        if(!(f10 <= c.getDimensionValue(10) && t10 >= c.getDimensionValue(10)))return false;
        if(!(f11 <= c.getDimensionValue(11) && t11 >= c.getDimensionValue(11)))return false;
        if(!(f12 <= c.getDimensionValue(12) && t12 >= c.getDimensionValue(12)))return false;
        if(!(f13 <= c.getDimensionValue(13) && t13 >= c.getDimensionValue(13)))return false;
        return true;
    }

    /**
     * Same inclusive per-axis test as the ILocated overload, but it reads the coords array of
     * CoordinateImpl directly instead of calling getDimensionValue. Because the cast comes before
     * the arity check, any other XCoordinate implementation throws ClassCastException.
     */
    @Override
    public boolean contains(XCoordinate coord){
        CoordinateImpl c = (CoordinateImpl)coord;
        if(c.getArity() != 14) return false;
        if(!(f0 <= c.coords[0] && t0 >= c.coords[0]))return false;
        if(!(f1 <= c.coords[1] && t1 >= c.coords[1]))return false;
        if(!(f2 <= c.coords[2] && t2 >= c.coords[2]))return false;
        if(!(f3 <= c.coords[3] && t3 >= c.coords[3]))return false;
        if(!(f4 <= c.coords[4] && t4 >= c.coords[4]))return false;
        if(!(f5 <= c.coords[5] && t5 >= c.coords[5]))return false;
        if(!(f6 <= c.coords[6] && t6 >= c.coords[6]))return false;
        if(!(f7 <= c.coords[7] && t7 >= c.coords[7]))return false;
        if(!(f8 <= c.coords[8] && t8 >= c.coords[8]))return false;
        if(!(f9 <= c.coords[9] && t9 >= c.coords[9]))return false;
        if(!(f10 <= c.coords[10] && t10 >= c.coords[10]))return false;
        if(!(f11 <= c.coords[11] && t11 >= c.coords[11]))return false;
        if(!(f12 <= c.coords[12] && t12 >= c.coords[12]))return false;
        if(!(f13 <= c.coords[13] && t13 >= c.coords[13]))return false;
        return true;
    }
}
