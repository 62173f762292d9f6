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
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import java.util.Collection;
import java.util.List;
import com.dornelix.general.core.api.collection.SubxIterator;
import com.dornelix.general.core.api.region.XIndexMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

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
     * @param encoding The range encoded as a long.
     * @param size The size of the space.
     */
    public Range14(long encoding, XCoordinate size){
        // All fields start at zero and are then set by the inherited decodeFrom, which receives
        // the space size along with the encoded long.
        decodeFrom(encoding, size);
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


/*
 * Instances are mutable: copy overwrites every bound. Because the fields are package-private,
 * other Range14 objects read them directly without accessors.
 */

/*
 * Models a 14-dimensional box of integer cells by storing an inclusive lower bound f and upper
 * bound t for every dimension. It implements the region operations the abstract range type asks
 * for: point containment, copying, set difference, intersection, flat indexing of its two corners,
 * and hashing. Each operation handles the fourteen dimensions independently and identically,
 * spelled out as separate fields and statements rather than loops over arrays. Operands are cast
 * to Range14 and CoordinateImpl, so every range and coordinate passed in must be of those concrete
 * types. Both subtract and intersectionRange call overlaps before any per-dimension work, and
 * subtract writes only to clones, never to the receiver's own fields.
 */

	/**
	 * Tests whether coord lies in the box, skipping every dimension where either bound or the
	 * coordinate entry is Integer.MIN_VALUE. Example: bounds 2..5 in dimension 0 reject 6, accept
	 * 5, and accept anything if the coordinate's entry there is Integer.MIN_VALUE.
	 */
	@Override
	public boolean containsWhereSpecified(final XCoordinate coord) {
		// Throws ClassCastException for any other XCoordinate implementation, because coords is
		// read directly.
		final CoordinateImpl c = (CoordinateImpl) coord;
		 // A coordinate of any other arity is never contained, and this is checked before
		 // coords[0..13] are read.
		 if (c.getArity() != 14) {
			 return false;
		 }
		// Rejects only when all three values are specified and the coordinate falls strictly
		// outside f0..t0. The next thirteen checks repeat this rule for dimensions 1 to 13.
		if ((f0 != Integer.MIN_VALUE && t0 != Integer.MIN_VALUE && c.coords[0] != Integer.MIN_VALUE && (f0 > c.coords[0] || t0 < c.coords[0]))) {
			return false;
		}
		if ((f1 != Integer.MIN_VALUE && t1 != Integer.MIN_VALUE && c.coords[1] != Integer.MIN_VALUE && (f1 > c.coords[1] || t1 < c.coords[1]))) {
			return false;
		}
		if ((f2 != Integer.MIN_VALUE && t2 != Integer.MIN_VALUE && c.coords[2] != Integer.MIN_VALUE && (f2 > c.coords[2] || t2 < c.coords[2]))) {
			return false;
		}
		if ((f3 != Integer.MIN_VALUE && t3 != Integer.MIN_VALUE && c.coords[3] != Integer.MIN_VALUE && (f3 > c.coords[3] || t3 < c.coords[3]))) {
			return false;
		}
		if ((f4 != Integer.MIN_VALUE && t4 != Integer.MIN_VALUE && c.coords[4] != Integer.MIN_VALUE && (f4 > c.coords[4] || t4 < c.coords[4]))) {
			return false;
		}
		if ((f5 != Integer.MIN_VALUE && t5 != Integer.MIN_VALUE && c.coords[5] != Integer.MIN_VALUE && (f5 > c.coords[5] || t5 < c.coords[5]))) {
			return false;
		}
		if ((f6 != Integer.MIN_VALUE && t6 != Integer.MIN_VALUE && c.coords[6] != Integer.MIN_VALUE && (f6 > c.coords[6] || t6 < c.coords[6]))) {
			return false;
		}
		if ((f7 != Integer.MIN_VALUE && t7 != Integer.MIN_VALUE && c.coords[7] != Integer.MIN_VALUE && (f7 > c.coords[7] || t7 < c.coords[7]))) {
			return false;
		}
		if ((f8 != Integer.MIN_VALUE && t8 != Integer.MIN_VALUE && c.coords[8] != Integer.MIN_VALUE && (f8 > c.coords[8] || t8 < c.coords[8]))) {
			return false;
		}
		if ((f9 != Integer.MIN_VALUE && t9 != Integer.MIN_VALUE && c.coords[9] != Integer.MIN_VALUE && (f9 > c.coords[9] || t9 < c.coords[9]))) {
			return false;
		}
		if ((f10 != Integer.MIN_VALUE && t10 != Integer.MIN_VALUE && c.coords[10] != Integer.MIN_VALUE && (f10 > c.coords[10] || t10 < c.coords[10]))) {
			return false;
		}
		if ((f11 != Integer.MIN_VALUE && t11 != Integer.MIN_VALUE && c.coords[11] != Integer.MIN_VALUE && (f11 > c.coords[11] || t11 < c.coords[11]))) {
			return false;
		}
		if ((f12 != Integer.MIN_VALUE && t12 != Integer.MIN_VALUE && c.coords[12] != Integer.MIN_VALUE && (f12 > c.coords[12] || t12 < c.coords[12]))) {
			return false;
		}
		if ((f13 != Integer.MIN_VALUE && t13 != Integer.MIN_VALUE && c.coords[13] != Integer.MIN_VALUE && (f13 > c.coords[13] || t13 < c.coords[13]))) {
			return false;
		}
		// Every dimension was either within its bounds or left unspecified.
		return true;
	}

	/**
	 * Copies o onto this.
	 *
	 * @param o
	 *            - The Range to copy.
	 */
	@Override
	public void copy(final XRange o) {
		// Throws ClassCastException unless o is a Range14; all 28 bounds are replaced, none are
		// merged.
		final Range14 o1 = (Range14) o;
		this.f0 = o1.f0;
		this.t0 = o1.t0;
		this.f1 = o1.f1;
		this.t1 = o1.t1;
		this.f2 = o1.f2;
		this.t2 = o1.t2;
		this.f3 = o1.f3;
		this.t3 = o1.t3;
		this.f4 = o1.f4;
		this.t4 = o1.t4;
		this.f5 = o1.f5;
		this.t5 = o1.t5;
		this.f6 = o1.f6;
		this.t6 = o1.t6;
		this.f7 = o1.f7;
		this.t7 = o1.t7;
		this.f8 = o1.f8;
		this.t8 = o1.t8;
		this.f9 = o1.f9;
		this.t9 = o1.t9;
		this.f10 = o1.f10;
		this.t10 = o1.t10;
		this.f11 = o1.f11;
		this.t11 = o1.t11;
		this.f12 = o1.f12;
		this.t12 = o1.t12;
		this.f13 = o1.f13;
		this.t13 = o1.t13;
	}

	/**
	 * Subtracts o from this range. If the two do not overlap, "this" is
	 * returned in its entirety; otherwise the parts of "this" lying outside o
	 * are returned as disjoint ranges.
	 *
	 * @param o
	 *            - The Range to subtract.
	 * @return the ranges making up the difference.
	 */
	@Override
	public List<XRange> subtract(final XRange o) {
		// Collects into a fresh list. When there is no overlap, the list holds this very object
		// rather than a copy.
		final List<XRange> results = CollectionUtilities.createArrayList();
		this.subtract(o, results);
		return results;
	}

	/**
	 * Subtracts o from this range. If the two do not overlap, "this" is added
	 * in its entirety to the results. Otherwise, dimension by dimension, the
	 * parts below and above o are split off as separate ranges and the
	 * remaining slice is narrowed to o's bounds in that dimension.
	 *
	 * @param o
	 *            - The Range to subtract.
	 * @param results
	 *            - a Collection to collect results.
	 */
	@Override
	public void subtract(final XRange o, final Collection<? super XRange> results) {
		// Without overlap, the whole of this is the difference and is added as itself.
		if (!this.overlaps(o)) {
			results.add(this);
			return;
		}
		// slice is the still-uncovered core: it starts as a clone of this and is narrowed to o's
		// bounds one dimension at a time. Each temp is cloned from slice as it stands, so it carries
		// the narrowing of all earlier dimensions and cannot overlap earlier pieces. slice ends as
		// the overlap itself and is never added.
		Range14 temp;
		Range14 slice;
		final Range14 o1 = (Range14) o;
		slice = this.clone();
		// Dimension 0 is split only if o fails to cover this on at least one side. If o spans
		// f0..t0, nothing is emitted and slice keeps this dimension unchanged.
		if (o1.f0 > this.f0 || o1.t0 < this.t0) {
			// o lies strictly inside, so the slab below o and then the slab above are emitted.
			// Example: this 0..9 and o 3..5 give pieces 0..2 and 6..9, leaving slice at 3..5.
			if (o1.f0 > this.f0 && o1.t0 < this.t0) {
				temp = slice.clone();
				temp.t0 = o1.f0 - 1;
				slice.f0 = o1.f0;
				results.add(temp);
				// Cloned after slice.f0 was raised, but f0 is overwritten here and t0 still holds
				// this.t0, so the slab is o.t0+1..this.t0.
				temp = slice.clone();
				temp.f0 = o1.t0 + 1;
				slice.t0 = o1.t0;
				results.add(temp);
			} else {
				// o covers the lower end; since the outer test passed, o.t0 < this.t0, leaving
				// only the upper slab. Example: this 0..9 and o -2..4 give 5..9, with slice at 0..4.
				if (o1.f0 <= this.f0) {
					temp = slice.clone();
					temp.f0 = o1.t0 + 1;
					slice.t0 = o1.t0;
					results.add(temp);
				} else {
					// o covers the upper end and starts above f0, so only the lower slab
					// this.f0..o.f0-1 remains. Example: this 0..9 and o 7..12 give 0..6, with slice
					// at 7..9.
					temp = slice.clone();
					temp.t0 = o1.f0 - 1;
					slice.f0 = o1.f0;
					results.add(temp);
				}
			}
		}
		// Same split for dimension 1, but clones now carry dimension 0 already narrowed to o,
		// which keeps these pieces disjoint from earlier ones. Dimensions 2 to 13 follow the same
		// pattern, so at most 28 pieces are emitted.
		if (o1.f1 > this.f1 || o1.t1 < this.t1) {
			if (o1.f1 > this.f1 && o1.t1 < this.t1) {
				temp = slice.clone();
				temp.t1 = o1.f1 - 1;
				slice.f1 = o1.f1;
				results.add(temp);
				temp = slice.clone();
				temp.f1 = o1.t1 + 1;
				slice.t1 = o1.t1;
				results.add(temp);
			} else {
				if (o1.f1 <= this.f1) {
					temp = slice.clone();
					temp.f1 = o1.t1 + 1;
					slice.t1 = o1.t1;
					results.add(temp);
				} else {
					temp = slice.clone();
					temp.t1 = o1.f1 - 1;
					slice.f1 = o1.f1;
					results.add(temp);
				}
			}
		}
		if (o1.f2 > this.f2 || o1.t2 < this.t2) {
			if (o1.f2 > this.f2 && o1.t2 < this.t2) {
				temp = slice.clone();
				temp.t2 = o1.f2 - 1;
				slice.f2 = o1.f2;
				results.add(temp);
				temp = slice.clone();
				temp.f2 = o1.t2 + 1;
				slice.t2 = o1.t2;
				results.add(temp);
			} else {
				if (o1.f2 <= this.f2) {
					temp = slice.clone();
					temp.f2 = o1.t2 + 1;
					slice.t2 = o1.t2;
					results.add(temp);
				} else {
					temp = slice.clone();
					temp.t2 = o1.f2 - 1;
					slice.f2 = o1.f2;
					results.add(temp);
				}
			}
		}
		if (o1.f3 > this.f3 || o1.t3 < this.t3) {
			if (o1.f3 > this.f3 && o1.t3 < this.t3) {
				temp = slice.clone();
				temp.t3 = o1.f3 - 1;
				slice.f3 = o1.f3;
				results.add(temp);
				temp = slice.clone();
				temp.f3 = o1.t3 + 1;
				slice.t3 = o1.t3;
				results.add(temp);
			} else {
				if (o1.f3 <= this.f3) {
					temp = slice.clone();
					temp.f3 = o1.t3 + 1;
					slice.t3 = o1.t3;
					results.add(temp);
				} else {
					temp = slice.clone();
					temp.t3 = o1.f3 - 1;
					slice.f3 = o1.f3;
					results.add(temp);
				}
			}
		}
		if (o1.f4 > this.f4 || o1.t4 < this.t4) {
			if (o1.f4 > this.f4 && o1.t4 < this.t4) {
				temp = slice.clone();
				temp.t4 = o1.f4 - 1;
				slice.f4 = o1.f4;
				results.add(temp);
				temp = slice.clone();
				temp.f4 = o1.t4 + 1;
				slice.t4 = o1.t4;
				results.add(temp);
			} else {
				if (o1.f4 <= this.f4) {
					temp = slice.clone();
					temp.f4 = o1.t4 + 1;
					slice.t4 = o1.t4;
					results.add(temp);
				} else {
					temp = slice.clone();
					temp.t4 = o1.f4 - 1;
					slice.f4 = o1.f4;
					results.add(temp);
				}
			}
		}
		if (o1.f5 > this.f5 || o1.t5 < this.t5) {
			if (o1.f5 > this.f5 && o1.t5 < this.t5) {
				temp = slice.clone();
				temp.t5 = o1.f5 - 1;
				slice.f5 = o1.f5;
				results.add(temp);
				temp = slice.clone();
				temp.f5 = o1.t5 + 1;
				slice.t5 = o1.t5;
				results.add(temp);
			} else {
				if (o1.f5 <= this.f5) {
					temp = slice.clone();
					temp.f5 = o1.t5 + 1;
					slice.t5 = o1.t5;
					results.add(temp);
				} else {
					temp = slice.clone();
					temp.t5 = o1.f5 - 1;
					slice.f5 = o1.f5;
					results.add(temp);
				}
			}
		}
		if (o1.f6 > this.f6 || o1.t6 < this.t6) {
			if (o1.f6 > this.f6 && o1.t6 < this.t6) {
				temp = slice.clone();
				temp.t6 = o1.f6 - 1;
				slice.f6 = o1.f6;
				results.add(temp);
				temp = slice.clone();
				temp.f6 = o1.t6 + 1;
				slice.t6 = o1.t6;
				results.add(temp);
			} else {
				if (o1.f6 <= this.f6) {
					temp = slice.clone();
					temp.f6 = o1.t6 + 1;
					slice.t6 = o1.t6;
					results.add(temp);
				} else {
					temp = slice.clone();
					temp.t6 = o1.f6 - 1;
					slice.f6 = o1.f6;
					results.add(temp);
				}
			}
		}
		if (o1.f7 > this.f7 || o1.t7 < this.t7) {
			if (o1.f7 > this.f7 && o1.t7 < this.t7) {
				temp = slice.clone();
				temp.t7 = o1.f7 - 1;
				slice.f7 = o1.f7;
				results.add(temp);
				temp = slice.clone();
				temp.f7 = o1.t7 + 1;
				slice.t7 = o1.t7;
				results.add(temp);
			} else {
				if (o1.f7 <= this.f7) {
					temp = slice.clone();
					temp.f7 = o1.t7 + 1;
					slice.t7 = o1.t7;
					results.add(temp);
				} else {
					temp = slice.clone();
					temp.t7 = o1.f7 - 1;
					slice.f7 = o1.f7;
					results.add(temp);
				}
			}
		}
		if (o1.f8 > this.f8 || o1.t8 < this.t8) {
			if (o1.f8 > this.f8 && o1.t8 < this.t8) {
				temp = slice.clone();
				temp.t8 = o1.f8 - 1;
				slice.f8 = o1.f8;
				results.add(temp);
				temp = slice.clone();
				temp.f8 = o1.t8 + 1;
				slice.t8 = o1.t8;
				results.add(temp);
			} else {
				if (o1.f8 <= this.f8) {
					temp = slice.clone();
					temp.f8 = o1.t8 + 1;
					slice.t8 = o1.t8;
					results.add(temp);
				} else {
					temp = slice.clone();
					temp.t8 = o1.f8 - 1;
					slice.f8 = o1.f8;
					results.add(temp);
				}
			}
		}
		if (o1.f9 > this.f9 || o1.t9 < this.t9) {
			if (o1.f9 > this.f9 && o1.t9 < this.t9) {
				temp = slice.clone();
				temp.t9 = o1.f9 - 1;
				slice.f9 = o1.f9;
				results.add(temp);
				temp = slice.clone();
				temp.f9 = o1.t9 + 1;
				slice.t9 = o1.t9;
				results.add(temp);
			} else {
				if (o1.f9 <= this.f9) {
					temp = slice.clone();
					temp.f9 = o1.t9 + 1;
					slice.t9 = o1.t9;
					results.add(temp);
				} else {
					temp = slice.clone();
					temp.t9 = o1.f9 - 1;
					slice.f9 = o1.f9;
					results.add(temp);
				}
			}
		}
		if (o1.f10 > this.f10 || o1.t10 < this.t10) {
			if (o1.f10 > this.f10 && o1.t10 < this.t10) {
				temp = slice.clone();
				temp.t10 = o1.f10 - 1;
				slice.f10 = o1.f10;
				results.add(temp);
				temp = slice.clone();
				temp.f10 = o1.t10 + 1;
				slice.t10 = o1.t10;
				results.add(temp);
			} else {
				if (o1.f10 <= this.f10) {
					temp = slice.clone();
					temp.f10 = o1.t10 + 1;
					slice.t10 = o1.t10;
					results.add(temp);
				} else {
					temp = slice.clone();
					temp.t10 = o1.f10 - 1;
					slice.f10 = o1.f10;
					results.add(temp);
				}
			}
		}
		if (o1.f11 > this.f11 || o1.t11 < this.t11) {
			if (o1.f11 > this.f11 && o1.t11 < this.t11) {
				temp = slice.clone();
				temp.t11 = o1.f11 - 1;
				slice.f11 = o1.f11;
				results.add(temp);
				temp = slice.clone();
				temp.f11 = o1.t11 + 1;
				slice.t11 = o1.t11;
				results.add(temp);
			} else {
				if (o1.f11 <= this.f11) {
					temp = slice.clone();
					temp.f11 = o1.t11 + 1;
					slice.t11 = o1.t11;
					results.add(temp);
				} else {
					temp = slice.clone();
					temp.t11 = o1.f11 - 1;
					slice.f11 = o1.f11;
					results.add(temp);
				}
			}
		}
		if (o1.f12 > this.f12 || o1.t12 < this.t12) {
			if (o1.f12 > this.f12 && o1.t12 < this.t12) {
				temp = slice.clone();
				temp.t12 = o1.f12 - 1;
				slice.f12 = o1.f12;
				results.add(temp);
				temp = slice.clone();
				temp.f12 = o1.t12 + 1;
				slice.t12 = o1.t12;
				results.add(temp);
			} else {
				if (o1.f12 <= this.f12) {
					temp = slice.clone();
					temp.f12 = o1.t12 + 1;
					slice.t12 = o1.t12;
					results.add(temp);
				} else {
					temp = slice.clone();
					temp.t12 = o1.f12 - 1;
					slice.f12 = o1.f12;
					results.add(temp);
				}
			}
		}
		// Last dimension: after it, slice equals the overlap of this and o and is simply dropped.
		if (o1.f13 > this.f13 || o1.t13 < this.t13) {
			if (o1.f13 > this.f13 && o1.t13 < this.t13) {
				temp = slice.clone();
				temp.t13 = o1.f13 - 1;
				slice.f13 = o1.f13;
				results.add(temp);
				temp = slice.clone();
				temp.f13 = o1.t13 + 1;
				slice.t13 = o1.t13;
				results.add(temp);
			} else {
				if (o1.f13 <= this.f13) {
					temp = slice.clone();
					temp.f13 = o1.t13 + 1;
					slice.t13 = o1.t13;
					results.add(temp);
				} else {
					temp = slice.clone();
					temp.t13 = o1.f13 - 1;
					slice.f13 = o1.f13;
					results.add(temp);
				}
			}
		}
	}

	/**
	 * Returns null when overlaps reports no overlap. Otherwise it returns a new Range14 taking,
	 * per dimension, the larger lower bound and the smaller upper bound. Example: 2..8 and 5..12
	 * give 5..8.
	 */
	@Override
	public AbstractRange intersectionRange(final XRange o) {
		if (!this.overlaps(o)) {
			return null;
		}
		// Throws ClassCastException unless o is a Range14.
		final Range14 o1 = (Range14) o;
		final Range14 result = new Range14();
		result.f0 = this.f0 >= o1.f0 ? this.f0 : o1.f0;
		result.t0 = this.t0 <= o1.t0 ? this.t0 : o1.t0;
		result.f1 = this.f1 >= o1.f1 ? this.f1 : o1.f1;
		result.t1 = this.t1 <= o1.t1 ? this.t1 : o1.t1;
		result.f2 = this.f2 >= o1.f2 ? this.f2 : o1.f2;
		result.t2 = this.t2 <= o1.t2 ? this.t2 : o1.t2;
		result.f3 = this.f3 >= o1.f3 ? this.f3 : o1.f3;
		result.t3 = this.t3 <= o1.t3 ? this.t3 : o1.t3;
		result.f4 = this.f4 >= o1.f4 ? this.f4 : o1.f4;
		result.t4 = this.t4 <= o1.t4 ? this.t4 : o1.t4;
		result.f5 = this.f5 >= o1.f5 ? this.f5 : o1.f5;
		result.t5 = this.t5 <= o1.t5 ? this.t5 : o1.t5;
		result.f6 = this.f6 >= o1.f6 ? this.f6 : o1.f6;
		result.t6 = this.t6 <= o1.t6 ? this.t6 : o1.t6;
		result.f7 = this.f7 >= o1.f7 ? this.f7 : o1.f7;
		result.t7 = this.t7 <= o1.t7 ? this.t7 : o1.t7;
		result.f8 = this.f8 >= o1.f8 ? this.f8 : o1.f8;
		result.t8 = this.t8 <= o1.t8 ? this.t8 : o1.t8;
		result.f9 = this.f9 >= o1.f9 ? this.f9 : o1.f9;
		result.t9 = this.t9 <= o1.t9 ? this.t9 : o1.t9;
		result.f10 = this.f10 >= o1.f10 ? this.f10 : o1.f10;
		result.t10 = this.t10 <= o1.t10 ? this.t10 : o1.t10;
		result.f11 = this.f11 >= o1.f11 ? this.f11 : o1.f11;
		result.t11 = this.t11 <= o1.t11 ? this.t11 : o1.t11;
		result.f12 = this.f12 >= o1.f12 ? this.f12 : o1.f12;
		result.t12 = this.t12 <= o1.t12 ? this.t12 : o1.t12;
		result.f13 = this.f13 >= o1.f13 ? this.f13 : o1.f13;
		result.t13 = this.t13 <= o1.t13 ? this.t13 : o1.t13;
		return result;
	}

	/**
	 * Flattens the lower corner into one index with dimension 0 varying fastest, evaluated
	 * Horner-style as f0 + s0*(f1 + s1*(f2 + ...)), where sN is size's extent in dimension N.
	 * Example: extents 10 and 4, f0 = 3, f1 = 2 and later bounds 0 give 3 + 10*2 = 23.
	 * size.coords[13] is never read, since the last dimension needs no stride. The int arithmetic
	 * wraps silently once the products pass Integer.MAX_VALUE.
	 */
	@Override
	public int linearizedFromIndexIn(final XCoordinate size) {
		// size must be a CoordinateImpl whose coords has at least 13 entries, or an exception is
		// thrown.
		final CoordinateImpl s = (CoordinateImpl) size;
		return this.f0 +
s.coords[0] * (
this.f1 +
s.coords[1] * (
this.f2 +
s.coords[2] * (
this.f3 +
s.coords[3] * (
this.f4 +
s.coords[4] * (
this.f5 +
s.coords[5] * (
this.f6 +
s.coords[6] * (
this.f7 +
s.coords[7] * (
this.f8 +
s.coords[8] * (
this.f9 +
s.coords[9] * (
this.f10 +
s.coords[10] * (
this.f11 +
s.coords[11] * (
this.f12 +
s.coords[12] * (
this.f13
)))))))))))));
	}

	/**
	 * Flattens the upper corner the same way, giving the index of the box's last cell. Indices
	 * between the from and to values include outside cells whenever a non-final dimension is
	 * narrower than its extent. Example: extent 10, bounds 2..3 and 0..1 give from 2 and to 13,
	 * yet index 5 lies outside.
	 */
	@Override
	public int linearizedToIndexIn(final XCoordinate size) {
		final CoordinateImpl s = (CoordinateImpl) size;
		return this.t0 +
s.coords[0] * (
this.t1 +
s.coords[1] * (
this.t2 +
s.coords[2] * (
this.t3 +
s.coords[3] * (
this.t4 +
s.coords[4] * (
this.t5 +
s.coords[5] * (
this.t6 +
s.coords[6] * (
this.t7 +
s.coords[7] * (
this.t8 +
s.coords[8] * (
this.t9 +
s.coords[9] * (
this.t10 +
s.coords[10] * (
this.t11 +
s.coords[11] * (
this.t12 +
s.coords[12] * (
this.t13
)))))))))))));
	}

	/**
	 * Folds all 28 bounds with multiplier 31 in the order f0, t0, f1, t1 and so on, so equal
	 * bounds always hash equally, while exchanging two bounds usually changes the result.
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
return result;
}

/*
 * XRange implementation for exactly 14 axes, each held as a separate
 * from/to field pair.
 */

/*
 * Represents a box of integer indices over exactly 14 axes. Each axis keeps an inclusive from/to
 * bound in its own pair of int fields rather than in an array, and every operation is unrolled
 * axis by axis. Bounds are written by setRange or collapsed by makeSingleton, checked by the
 * isLegal family, and read by getSize and isSingle. getSlice and getLocation convert between
 * absolute coordinates and offsets from the from corner, and getSubRange uses the same offset
 * convention to cut a narrower range out of this one. unionRange and split work on clones and
 * leave this instance unchanged, while setRange and makeSingleton change it in place.
 */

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
     * Returns the smallest box that holds both this range and o. On each axis it takes the lower
     * of the two from bounds and the higher of the two to bounds, and it starts from a clone so
     * this range is not modified. Example: 2..5 with 4..9 gives 2..9. Disjoint spans such as 0..1
     * and 5..6 give 0..6, which also covers the indices between them.
     */
    @Override
    public AbstractRange unionRange(XRange o) {
        Range14 union = clone();
        // o must be a Range14. Any other XRange implementation raises ClassCastException here.
        Range14 other = (Range14) o;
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
        if (other.f9 < f9) {
            union.f9 = other.f9;
        }
        if (other.t9 > t9) {
            union.t9 = other.t9;
        }
        if (other.f10 < f10) {
            union.f10 = other.f10;
        }
        if (other.t10 > t10) {
            union.t10 = other.t10;
        }
        if (other.f11 < f11) {
            union.f11 = other.f11;
        }
        if (other.t11 > t11) {
            union.t11 = other.t11;
        }
        if (other.f12 < f12) {
            union.f12 = other.f12;
        }
        if (other.t12 > t12) {
            union.t12 = other.t12;
        }
        if (other.f13 < f13) {
            union.f13 = other.f13;
        }
        if (other.t13 > t13) {
            union.t13 = other.t13;
        }
        return union;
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
                // The midpoint is the lower bound plus half the span, rounded down. Example: 0..5
                // gives middle 2 and halves 0..2 and 3..5. Example: -4..-3 gives middle -4 and
                // halves -4..-4 and -3..-3. Both halves stay non-empty, and together they cover the
                // axis exactly once.
                int middle = f0 + (t0 - f0) / 2;
                ret.get(0).t0 = middle;
                ret.get(1).f0 = middle + 1;
            } else if (t1 - f1 > 0) {
                int middle = f1 + (t1 - f1) / 2;
                ret.get(0).t1 = middle;
                ret.get(1).f1 = middle + 1;
            } else if (t2 - f2 > 0) {
                int middle = f2 + (t2 - f2) / 2;
                ret.get(0).t2 = middle;
                ret.get(1).f2 = middle + 1;
            } else if (t3 - f3 > 0) {
                int middle = f3 + (t3 - f3) / 2;
                ret.get(0).t3 = middle;
                ret.get(1).f3 = middle + 1;
            } else if (t4 - f4 > 0) {
                int middle = f4 + (t4 - f4) / 2;
                ret.get(0).t4 = middle;
                ret.get(1).f4 = middle + 1;
            } else if (t5 - f5 > 0) {
                int middle = f5 + (t5 - f5) / 2;
                ret.get(0).t5 = middle;
                ret.get(1).f5 = middle + 1;
            } else if (t6 - f6 > 0) {
                int middle = f6 + (t6 - f6) / 2;
                ret.get(0).t6 = middle;
                ret.get(1).f6 = middle + 1;
            } else if (t7 - f7 > 0) {
                int middle = f7 + (t7 - f7) / 2;
                ret.get(0).t7 = middle;
                ret.get(1).f7 = middle + 1;
            } else if (t8 - f8 > 0) {
                int middle = f8 + (t8 - f8) / 2;
                ret.get(0).t8 = middle;
                ret.get(1).f8 = middle + 1;
            } else if (t9 - f9 > 0) {
                int middle = f9 + (t9 - f9) / 2;
                ret.get(0).t9 = middle;
                ret.get(1).f9 = middle + 1;
            } else if (t10 - f10 > 0) {
                int middle = f10 + (t10 - f10) / 2;
                ret.get(0).t10 = middle;
                ret.get(1).f10 = middle + 1;
            } else if (t11 - f11 > 0) {
                int middle = f11 + (t11 - f11) / 2;
                ret.get(0).t11 = middle;
                ret.get(1).f11 = middle + 1;
            } else if (t12 - f12 > 0) {
                int middle = f12 + (t12 - f12) / 2;
                ret.get(0).t12 = middle;
                ret.get(1).f12 = middle + 1;
            } else if (t13 - f13 > 0) {
                int middle = f13 + (t13 - f13) / 2;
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

/*
 * Fourteen-dimensional range with an inclusive lower bound (f) and upper
 * bound (t) per dimension. Builds the iterators that walk the range in a
 * chosen dimension order, forwards or backwards.
 */

/*
 * Enumerates every integer point of a fourteen-dimensional box whose bounds f and t are inclusive
 * in each dimension. The one method picks among four anonymous iterators. The choice depends on
 * whether a non-identity XIndexMap reorders the dimensions, and on whether the walk starts at the
 * lower or the upper corner. Each iterator owns one mutable coordinate. The first next() fills it
 * with the starting corner, and each later call steps it like an odometer: the fastest dimension
 * moves by one, and when it hits its limit it is reset and the carry goes to the next dimension.
 * Bounds are read live on each call, while the dimension order is fixed when the iterator is
 * built.
 */

  /**
   * Returns a new iterator over all points of this range. The order argument decides which
   * dimension varies fastest, and backwards decides which corner the walk starts from. A null
   * order, or one whose isIdentity() is true, takes the natural path: dimension 0 changes fastest
   * and dimension 13 slowest. Every returned iterator hands back the same coordinate object from
   * each next(), so a caller that needs to keep a point must copy it before advancing. Separate
   * iterators have separate cursors but share this range's bound fields.
   */
  @Override
  public SubxIterator<XCoordinate> iterator(final XIndexMap order,
      boolean backwards) {
    // The null test comes first, so isIdentity() is never called on a null map. Only a map that is
    // present and not the identity is consulted through mapTo; every other case takes the nested
    // natural-order code below, which never looks at the map.
    if (order != null && !order.isIdentity()) {
      // @formatter:off
      int o0 = order.mapTo(0);
      // o1 is consulted only after the dimension named by o0 has been reset. It therefore changes
      // once per full run of that fastest dimension: if the o0 dimension spans four values, the o1
      // dimension moves on every fourth advance.
      int o1 = order.mapTo(1);
      int o2 = order.mapTo(2);
      int o3 = order.mapTo(3);
      int o4 = order.mapTo(4);
      int o5 = order.mapTo(5);
      int o6 = order.mapTo(6);
      int o7 = order.mapTo(7);
      int o8 = order.mapTo(8);
      int o9 = order.mapTo(9);
      int o10 = order.mapTo(10);
      int o11 = order.mapTo(11);
      int o12 = order.mapTo(12);
      // o13 is the slowest stage. Its dimension moves once per pass over all other thirteen, and
      // when it is also at its limit the previous point was the last one.
      int o13 = order.mapTo(13);
      // Backwards walks from the upper corner (all t values) down to the lower corner (all f
      // values), decrementing instead of incrementing. With the same map, it produces the forward
      // walk's sequence in exact reverse, because it counts down in the same mixed radix that the
      // forward walk counts up in.
      if (backwards) {
        // Permuted backwards iterator. Its state is the single cursor below, plus the captured o0
        // to o13 and the live bound fields of the enclosing range.
        return new SubxIterator<XCoordinate>() {
          // Null until the first next(). After that it holds the point most recently returned and
          // is updated in place, so it serves as both the cursor and the result object. hasNext()
          // and next() both use null to tell "not started" apart from "started".
          CoordinateImpl value = null;

          // Answers without moving the cursor, so it can be called any number of times between
          // calls to next() with the same result.
          @Override
          public boolean hasNext() {
            // Before the first point, the answer depends only on getVolume(). A range whose volume
            // is zero or less yields nothing, and a next() call in that state throws.
            if (value == null) {
              if (getVolume() > 0) {
                return true;
              } else {
                // Empty range,
                return false;
              }
            } else {
              // Once a point has been returned, another exists unless the cursor sits on the lower
              // corner, the last point of any backwards walk. Any coordinate still above its lower
              // bound means some stage can still decrement. For example, with f0 = 0, t0 = 1 and
              // every other dimension single-valued, a cursor holding 0 in slot 0 gives false and
              // one holding 1 gives true. The map is ignored here because the last point is the
              // lower corner whatever the order.
              return value.coords[0] > f0
                  || value.coords[1] > f1
                  || value.coords[2] > f2
                  || value.coords[3] > f3
                  || value.coords[4] > f4
                  || value.coords[5] > f5
                  || value.coords[6] > f6
                  || value.coords[7] > f7
                  || value.coords[8] > f8
                  || value.coords[9] > f9
                  || value.coords[10] > f10
                  || value.coords[11] > f11
                  || value.coords[12] > f12
                  || value.coords[13] > f13;
            }
          }

          // Moves the shared coordinate to the previous point in the chosen order and returns it.
          // The first call only places the cursor at the upper corner. Each later call runs stages
          // o0 to o13 in turn until one of them can step; if none can, the walk is over.
          @Override
          public XCoordinate next() {
            // The first call is recognised by the null cursor. Volume is checked here as well as
            // in hasNext(), so a caller that skips hasNext() still gets NoSuchElementException on
            // an empty range instead of a meaningless corner.
            if (value == null) {
              if (getVolume() > 0) {
                // The cursor is created once per iterator through the shared factory, with the
                // arity taken from the range. The cast to CoordinateImpl gives direct access to
                // its coords array, which must have room for the fourteen indices written below;
                // otherwise an index exception follows.
                value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
                // A backwards walk starts at the upper bound of every dimension, which is the
                // point a forward walk with the same map reaches last.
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
              } else {
                // Throwing here, rather than returning null, keeps the Iterator contract for
                // next() on an empty source.
                throw new NoSuchElementException("Empty range");
              }
              // The starting corner is returned without stepping; stepping begins on the second
              // call, so the corner itself is counted as a point.
              return value;
            } else {
              // Stage one steps the fastest dimension, o0. If that coordinate is already at its
              // lower bound, it wraps to its upper bound and control leaves the switch to try
              // stage two. Otherwise it is decremented and the point is returned at once. With f =
              // 0 and t = 2 in that dimension, consecutive calls give 2, 1, 0, and then the
              // coordinate wraps back to 2 while stage two moves.
              switch (o0) {
                case 0: {
                  // Reaching the lower bound means this dimension has finished its run for the
                  // current values of the slower dimensions.
                  if (value.coords[0] == f0) {
                    // Resetting before falling through keeps the walk in odometer order: the fast
                    // dimension restarts at its top while a slower one moves down by one.
                    value.coords[0] = t0;
                  } else {
                    // The decrement happens only when the coordinate differs from f0. The
                    // coordinate starts at t0 and moves down one at a time, so while the bounds
                    // stay fixed it never goes below f0. The same rule keeps it from underflowing
                    // even when f0 is Integer.MIN_VALUE.
                    value.coords[0]--;
                    return value;
                  }
                  // Leaving the switch without returning is how a wrap carries into the next
                  // stage. At this moment the cursor has this dimension reset and nothing else
                  // changed yet.
                  break;
                }
                case 1: {
                  if (value.coords[1] == f1) {
                    value.coords[1] = t1;
                  } else {
                    value.coords[1]--;
                    return value;
                  }
                  break;
                }
                case 2: {
                  if (value.coords[2] == f2) {
                    value.coords[2] = t2;
                  } else {
                    value.coords[2]--;
                    return value;
                  }
                  break;
                }
                case 3: {
                  if (value.coords[3] == f3) {
                    value.coords[3] = t3;
                  } else {
                    value.coords[3]--;
                    return value;
                  }
                  break;
                }
                case 4: {
                  if (value.coords[4] == f4) {
                    value.coords[4] = t4;
                  } else {
                    value.coords[4]--;
                    return value;
                  }
                  break;
                }
                case 5: {
                  if (value.coords[5] == f5) {
                    value.coords[5] = t5;
                  } else {
                    value.coords[5]--;
                    return value;
                  }
                  break;
                }
                case 6: {
                  if (value.coords[6] == f6) {
                    value.coords[6] = t6;
                  } else {
                    value.coords[6]--;
                    return value;
                  }
                  break;
                }
                case 7: {
                  if (value.coords[7] == f7) {
                    value.coords[7] = t7;
                  } else {
                    value.coords[7]--;
                    return value;
                  }
                  break;
                }
                case 8: {
                  if (value.coords[8] == f8) {
                    value.coords[8] = t8;
                  } else {
                    value.coords[8]--;
                    return value;
                  }
                  break;
                }
                case 9: {
                  if (value.coords[9] == f9) {
                    value.coords[9] = t9;
                  } else {
                    value.coords[9]--;
                    return value;
                  }
                  break;
                }
                case 10: {
                  if (value.coords[10] == f10) {
                    value.coords[10] = t10;
                  } else {
                    value.coords[10]--;
                    return value;
                  }
                  break;
                }
                case 11: {
                  if (value.coords[11] == f11) {
                    value.coords[11] = t11;
                  } else {
                    value.coords[11]--;
                    return value;
                  }
                  break;
                }
                case 12: {
                  if (value.coords[12] == f12) {
                    value.coords[12] = t12;
                  } else {
                    value.coords[12]--;
                    return value;
                  }
                  break;
                }
                case 13: {
                  if (value.coords[13] == f13) {
                    value.coords[13] = t13;
                  } else {
                    value.coords[13]--;
                    return value;
                  }
                  break;
                }
              }
              // Stage two runs only after stage one wrapped, and treats the second-fastest
              // dimension, o1, the same way: decrement and return, or wrap and carry on. If the o0
              // dimension spans three values, this switch is reached on every third advance.
              switch (o1) {
                case 0: {
                  if (value.coords[0] == f0) {
                    value.coords[0] = t0;
                  } else {
                    value.coords[0]--;
                    return value;
                  }
                  break;
                }
                case 1: {
                  if (value.coords[1] == f1) {
                    value.coords[1] = t1;
                  } else {
                    value.coords[1]--;
                    return value;
                  }
                  break;
                }
                case 2: {
                  if (value.coords[2] == f2) {
                    value.coords[2] = t2;
                  } else {
                    value.coords[2]--;
                    return value;
                  }
                  break;
                }
                case 3: {
                  if (value.coords[3] == f3) {
                    value.coords[3] = t3;
                  } else {
                    value.coords[3]--;
                    return value;
                  }
                  break;
                }
                case 4: {
                  if (value.coords[4] == f4) {
                    value.coords[4] = t4;
                  } else {
                    value.coords[4]--;
                    return value;
                  }
                  break;
                }
                case 5: {
                  if (value.coords[5] == f5) {
                    value.coords[5] = t5;
                  } else {
                    value.coords[5]--;
                    return value;
                  }
                  break;
                }
                case 6: {
                  if (value.coords[6] == f6) {
                    value.coords[6] = t6;
                  } else {
                    value.coords[6]--;
                    return value;
                  }
                  break;
                }
                case 7: {
                  if (value.coords[7] == f7) {
                    value.coords[7] = t7;
                  } else {
                    value.coords[7]--;
                    return value;
                  }
                  break;
                }
                case 8: {
                  if (value.coords[8] == f8) {
                    value.coords[8] = t8;
                  } else {
                    value.coords[8]--;
                    return value;
                  }
                  break;
                }
                case 9: {
                  if (value.coords[9] == f9) {
                    value.coords[9] = t9;
                  } else {
                    value.coords[9]--;
                    return value;
                  }
                  break;
                }
                case 10: {
                  if (value.coords[10] == f10) {
                    value.coords[10] = t10;
                  } else {
                    value.coords[10]--;
                    return value;
                  }
                  break;
                }
                case 11: {
                  if (value.coords[11] == f11) {
                    value.coords[11] = t11;
                  } else {
                    value.coords[11]--;
                    return value;
                  }
                  break;
                }
                case 12: {
                  if (value.coords[12] == f12) {
                    value.coords[12] = t12;
                  } else {
                    value.coords[12]--;
                    return value;
                  }
                  break;
                }
                case 13: {
                  if (value.coords[13] == f13) {
                    value.coords[13] = t13;
                  } else {
                    value.coords[13]--;
                    return value;
                  }
                  break;
                }
              }
              // Stage three is reached once the two fastest dimensions have both wrapped, which
              // happens once per product of their extents. With extents 3 and 4, that is every
              // twelfth advance.
              switch (o2) {
                case 0: {
                  if (value.coords[0] == f0) {
                    value.coords[0] = t0;
                  } else {
                    value.coords[0]--;
                    return value;
                  }
                  break;
                }
                case 1: {
                  if (value.coords[1] == f1) {
                    value.coords[1] = t1;
                  } else {
                    value.coords[1]--;
                    return value;
                  }
                  break;
                }
                case 2: {
                  if (value.coords[2] == f2) {
                    value.coords[2] = t2;
                  } else {
                    value.coords[2]--;
                    return value;
                  }
                  break;
                }
                case 3: {
                  if (value.coords[3] == f3) {
                    value.coords[3] = t3;
                  } else {
                    value.coords[3]--;
                    return value;
                  }
                  break;
                }
                case 4: {
                  if (value.coords[4] == f4) {
                    value.coords[4] = t4;
                  } else {
                    value.coords[4]--;
                    return value;
                  }
                  break;
                }
                case 5: {
                  if (value.coords[5] == f5) {
                    value.coords[5] = t5;
                  } else {
                    value.coords[5]--;
                    return value;
                  }
                  break;
                }
                case 6: {
                  if (value.coords[6] == f6) {
                    value.coords[6] = t6;
                  } else {
                    value.coords[6]--;
                    return value;
                  }
                  break;
                }
                case 7: {
                  if (value.coords[7] == f7) {
                    value.coords[7] = t7;
                  } else {
                    value.coords[7]--;
                    return value;
                  }
                  break;
                }
                case 8: {
                  if (value.coords[8] == f8) {
                    value.coords[8] = t8;
                  } else {
                    value.coords[8]--;
                    return value;
                  }
                  break;
                }
                case 9: {
                  if (value.coords[9] == f9) {
                    value.coords[9] = t9;
                  } else {
                    value.coords[9]--;
                    return value;
                  }
                  break;
                }
                case 10: {
                  if (value.coords[10] == f10) {
                    value.coords[10] = t10;
                  } else {
                    value.coords[10]--;
                    return value;
                  }
                  break;
                }
                case 11: {
                  if (value.coords[11] == f11) {
                    value.coords[11] = t11;
                  } else {
                    value.coords[11]--;
                    return value;
                  }
                  break;
                }
                case 12: {
                  if (value.coords[12] == f12) {
                    value.coords[12] = t12;
                  } else {
                    value.coords[12]--;
                    return value;
                  }
                  break;
                }
                case 13: {
                  if (value.coords[13] == f13) {
                    value.coords[13] = t13;
                  } else {
                    value.coords[13]--;
                    return value;
                  }
                  break;
                }
              }
              // Stage four applies the same wrap-or-step rule to o3. Each case reads and writes
              // only its own coordinate and bounds, so the order of stages is set entirely by the
              // o values and not by the layout of the cases.
              switch (o3) {
                case 0: {
                  if (value.coords[0] == f0) {
                    value.coords[0] = t0;
                  } else {
                    value.coords[0]--;
                    return value;
                  }
                  break;
                }
                case 1: {
                  if (value.coords[1] == f1) {
                    value.coords[1] = t1;
                  } else {
                    value.coords[1]--;
                    return value;
                  }
                  break;
                }
                case 2: {
                  if (value.coords[2] == f2) {
                    value.coords[2] = t2;
                  } else {
                    value.coords[2]--;
                    return value;
                  }
                  break;
                }
                case 3: {
                  if (value.coords[3] == f3) {
                    value.coords[3] = t3;
                  } else {
                    value.coords[3]--;
                    return value;
                  }
                  break;
                }
                case 4: {
                  if (value.coords[4] == f4) {
                    value.coords[4] = t4;
                  } else {
                    value.coords[4]--;
                    return value;
                  }
                  break;
                }
                case 5: {
                  if (value.coords[5] == f5) {
                    value.coords[5] = t5;
                  } else {
                    value.coords[5]--;
                    return value;
                  }
                  break;
                }
                case 6: {
                  if (value.coords[6] == f6) {
                    value.coords[6] = t6;
                  } else {
                    value.coords[6]--;
                    return value;
                  }
                  break;
                }
                case 7: {
                  if (value.coords[7] == f7) {
                    value.coords[7] = t7;
                  } else {
                    value.coords[7]--;
                    return value;
                  }
                  break;
                }
                case 8: {
                  if (value.coords[8] == f8) {
                    value.coords[8] = t8;
                  } else {
                    value.coords[8]--;
                    return value;
                  }
                  break;
                }
                case 9: {
                  if (value.coords[9] == f9) {
                    value.coords[9] = t9;
                  } else {
                    value.coords[9]--;
                    return value;
                  }
                  break;
                }
                case 10: {
                  if (value.coords[10] == f10) {
                    value.coords[10] = t10;
                  } else {
                    value.coords[10]--;
                    return value;
                  }
                  break;
                }
                case 11: {
                  if (value.coords[11] == f11) {
                    value.coords[11] = t11;
                  } else {
                    value.coords[11]--;
                    return value;
                  }
                  break;
                }
                case 12: {
                  if (value.coords[12] == f12) {
                    value.coords[12] = t12;
                  } else {
                    value.coords[12]--;
                    return value;
                  }
                  break;
                }
                case 13: {
                  if (value.coords[13] == f13) {
                    value.coords[13] = t13;
                  } else {
                    value.coords[13]--;
                    return value;
                  }
                  break;
                }
              }
              // Stage five handles o4. Because of the carry chain, when this switch runs the
              // cursor's four faster dimensions have all just been reset to their upper bounds.
              switch (o4) {
                case 0: {
                  if (value.coords[0] == f0) {
                    value.coords[0] = t0;
                  } else {
                    value.coords[0]--;
                    return value;
                  }
                  break;
                }
                case 1: {
                  if (value.coords[1] == f1) {
                    value.coords[1] = t1;
                  } else {
                    value.coords[1]--;
                    return value;
                  }
                  break;
                }
                case 2: {
                  if (value.coords[2] == f2) {
                    value.coords[2] = t2;
                  } else {
                    value.coords[2]--;
                    return value;
                  }
                  break;
                }
                case 3: {
                  if (value.coords[3] == f3) {
                    value.coords[3] = t3;
                  } else {
                    value.coords[3]--;
                    return value;
                  }
                  break;
                }
                case 4: {
                  if (value.coords[4] == f4) {
                    value.coords[4] = t4;
                  } else {
                    value.coords[4]--;
                    return value;
                  }
                  break;
                }
                case 5: {
                  if (value.coords[5] == f5) {
                    value.coords[5] = t5;
                  } else {
                    value.coords[5]--;
                    return value;
                  }
                  break;
                }
                case 6: {
                  if (value.coords[6] == f6) {
                    value.coords[6] = t6;
                  } else {
                    value.coords[6]--;
                    return value;
                  }
                  break;
                }
                case 7: {
                  if (value.coords[7] == f7) {
                    value.coords[7] = t7;
                  } else {
                    value.coords[7]--;
                    return value;
                  }
                  break;
                }
                case 8: {
                  if (value.coords[8] == f8) {
                    value.coords[8] = t8;
                  } else {
                    value.coords[8]--;
                    return value;
                  }
                  break;
                }
                case 9: {
                  if (value.coords[9] == f9) {
                    value.coords[9] = t9;
                  } else {
                    value.coords[9]--;
                    return value;
                  }
                  break;
                }
                case 10: {
                  if (value.coords[10] == f10) {
                    value.coords[10] = t10;
                  } else {
                    value.coords[10]--;
                    return value;
                  }
                  break;
                }
                case 11: {
                  if (value.coords[11] == f11) {
                    value.coords[11] = t11;
                  } else {
                    value.coords[11]--;
                    return value;
                  }
                  break;
                }
                case 12: {
                  if (value.coords[12] == f12) {
                    value.coords[12] = t12;
                  } else {
                    value.coords[12]--;
                    return value;
                  }
                  break;
                }
                case 13: {
                  if (value.coords[13] == f13) {
                    value.coords[13] = t13;
                  } else {
                    value.coords[13]--;
                    return value;
                  }
                  break;
                }
              }
              // Stage six handles o5. A dimension whose f equals t wraps on every visit, because
              // its coordinate never leaves that single value. Such a dimension never stops the
              // carry and adds no extra points.
              switch (o5) {
                case 0: {
                  if (value.coords[0] == f0) {
                    value.coords[0] = t0;
                  } else {
                    value.coords[0]--;
                    return value;
                  }
                  break;
                }
                case 1: {
                  if (value.coords[1] == f1) {
                    value.coords[1] = t1;
                  } else {
                    value.coords[1]--;
                    return value;
                  }
                  break;
                }
                case 2: {
                  if (value.coords[2] == f2) {
                    value.coords[2] = t2;
                  } else {
                    value.coords[2]--;
                    return value;
                  }
                  break;
                }
                case 3: {
                  if (value.coords[3] == f3) {
                    value.coords[3] = t3;
                  } else {
                    value.coords[3]--;
                    return value;
                  }
                  break;
                }
                case 4: {
                  if (value.coords[4] == f4) {
                    value.coords[4] = t4;
                  } else {
                    value.coords[4]--;
                    return value;
                  }
                  break;
                }
                case 5: {
                  if (value.coords[5] == f5) {
                    value.coords[5] = t5;
                  } else {
                    value.coords[5]--;
                    return value;
                  }
                  break;
                }
                case 6: {
                  if (value.coords[6] == f6) {
                    value.coords[6] = t6;
                  } else {
                    value.coords[6]--;
                    return value;
                  }
                  break;
                }
                case 7: {
                  if (value.coords[7] == f7) {
                    value.coords[7] = t7;
                  } else {
                    value.coords[7]--;
                    return value;
                  }
                  break;
                }
                case 8: {
                  if (value.coords[8] == f8) {
                    value.coords[8] = t8;
                  } else {
                    value.coords[8]--;
                    return value;
                  }
                  break;
                }
                case 9: {
                  if (value.coords[9] == f9) {
                    value.coords[9] = t9;
                  } else {
                    value.coords[9]--;
                    return value;
                  }
                  break;
                }
                case 10: {
                  if (value.coords[10] == f10) {
                    value.coords[10] = t10;
                  } else {
                    value.coords[10]--;
                    return value;
                  }
                  break;
                }
                case 11: {
                  if (value.coords[11] == f11) {
                    value.coords[11] = t11;
                  } else {
                    value.coords[11]--;
                    return value;
                  }
                  break;
                }
                case 12: {
                  if (value.coords[12] == f12) {
                    value.coords[12] = t12;
                  } else {
                    value.coords[12]--;
                    return value;
                  }
                  break;
                }
                case 13: {
                  if (value.coords[13] == f13) {
                    value.coords[13] = t13;
                  } else {
                    value.coords[13]--;
                    return value;
                  }
                  break;
                }
              }
              // Stage seven handles o6. The returned points form a mixed-radix count down in which
              // stage k's digit ranges over f to t of dimension o_k. A point's position in the
              // sequence is fixed by the map, not by the dimension numbers.
              switch (o6) {
                case 0: {
                  if (value.coords[0] == f0) {
                    value.coords[0] = t0;
                  } else {
                    value.coords[0]--;
                    return value;
                  }
                  break;
                }
                case 1: {
                  if (value.coords[1] == f1) {
                    value.coords[1] = t1;
                  } else {
                    value.coords[1]--;
                    return value;
                  }
                  break;
                }
                case 2: {
                  if (value.coords[2] == f2) {
                    value.coords[2] = t2;
                  } else {
                    value.coords[2]--;
                    return value;
                  }
                  break;
                }
                case 3: {
                  if (value.coords[3] == f3) {
                    value.coords[3] = t3;
                  } else {
                    value.coords[3]--;
                    return value;
                  }
                  break;
                }
                case 4: {
                  if (value.coords[4] == f4) {
                    value.coords[4] = t4;
                  } else {
                    value.coords[4]--;
                    return value;
                  }
                  break;
                }
                case 5: {
                  if (value.coords[5] == f5) {
                    value.coords[5] = t5;
                  } else {
                    value.coords[5]--;
                    return value;
                  }
                  break;
                }
                case 6: {
                  if (value.coords[6] == f6) {
                    value.coords[6] = t6;
                  } else {
                    value.coords[6]--;
                    return value;
                  }
                  break;
                }
                case 7: {
                  if (value.coords[7] == f7) {
                    value.coords[7] = t7;
                  } else {
                    value.coords[7]--;
                    return value;
                  }
                  break;
                }
                case 8: {
                  if (value.coords[8] == f8) {
                    value.coords[8] = t8;
                  } else {
                    value.coords[8]--;
                    return value;
                  }
                  break;
                }
                case 9: {
                  if (value.coords[9] == f9) {
                    value.coords[9] = t9;
                  } else {
                    value.coords[9]--;
                    return value;
                  }
                  break;
                }
                case 10: {
                  if (value.coords[10] == f10) {
                    value.coords[10] = t10;
                  } else {
                    value.coords[10]--;
                    return value;
                  }
                  break;
                }
                case 11: {
                  if (value.coords[11] == f11) {
                    value.coords[11] = t11;
                  } else {
                    value.coords[11]--;
                    return value;
                  }
                  break;
                }
                case 12: {
                  if (value.coords[12] == f12) {
                    value.coords[12] = t12;
                  } else {
                    value.coords[12]--;
                    return value;
                  }
                  break;
                }
                case 13: {
                  if (value.coords[13] == f13) {
                    value.coords[13] = t13;
                  } else {
                    value.coords[13]--;
                    return value;
                  }
                  break;
                }
              }
              // Stage eight handles o7, the middle of the chain. If every dimension spans two
              // values, this switch is reached once every 128 advances, which is 2 to the power 7.
              switch (o7) {
                case 0: {
                  if (value.coords[0] == f0) {
                    value.coords[0] = t0;
                  } else {
                    value.coords[0]--;
                    return value;
                  }
                  break;
                }
                case 1: {
                  if (value.coords[1] == f1) {
                    value.coords[1] = t1;
                  } else {
                    value.coords[1]--;
                    return value;
                  }
                  break;
                }
                case 2: {
                  if (value.coords[2] == f2) {
                    value.coords[2] = t2;
                  } else {
                    value.coords[2]--;
                    return value;
                  }
                  break;
                }
                case 3: {
                  if (value.coords[3] == f3) {
                    value.coords[3] = t3;
                  } else {
                    value.coords[3]--;
                    return value;
                  }
                  break;
                }
                case 4: {
                  if (value.coords[4] == f4) {
                    value.coords[4] = t4;
                  } else {
                    value.coords[4]--;
                    return value;
                  }
                  break;
                }
                case 5: {
                  if (value.coords[5] == f5) {
                    value.coords[5] = t5;
                  } else {
                    value.coords[5]--;
                    return value;
                  }
                  break;
                }
                case 6: {
                  if (value.coords[6] == f6) {
                    value.coords[6] = t6;
                  } else {
                    value.coords[6]--;
                    return value;
                  }
                  break;
                }
                case 7: {
                  if (value.coords[7] == f7) {
                    value.coords[7] = t7;
                  } else {
                    value.coords[7]--;
                    return value;
                  }
                  break;
                }
                case 8: {
                  if (value.coords[8] == f8) {
                    value.coords[8] = t8;
                  } else {
                    value.coords[8]--;
                    return value;
                  }
                  break;
                }
                case 9: {
                  if (value.coords[9] == f9) {
                    value.coords[9] = t9;
                  } else {
                    value.coords[9]--;
                    return value;
                  }
                  break;
                }
                case 10: {
                  if (value.coords[10] == f10) {
                    value.coords[10] = t10;
                  } else {
                    value.coords[10]--;
                    return value;
                  }
                  break;
                }
                case 11: {
                  if (value.coords[11] == f11) {
                    value.coords[11] = t11;
                  } else {
                    value.coords[11]--;
                    return value;
                  }
                  break;
                }
                case 12: {
                  if (value.coords[12] == f12) {
                    value.coords[12] = t12;
                  } else {
                    value.coords[12]--;
                    return value;
                  }
                  break;
                }
                case 13: {
                  if (value.coords[13] == f13) {
                    value.coords[13] = t13;
                  } else {
                    value.coords[13]--;
                    return value;
                  }
                  break;
                }
              }
              // Stage nine handles o8. Because a stage returns as soon as it steps, most calls end
              // in stage one, and each deeper stage is reached by a fraction of calls equal to one
              // over the product of the faster extents.
              switch (o8) {
                case 0: {
                  if (value.coords[0] == f0) {
                    value.coords[0] = t0;
                  } else {
                    value.coords[0]--;
                    return value;
                  }
                  break;
                }
                case 1: {
                  if (value.coords[1] == f1) {
                    value.coords[1] = t1;
                  } else {
                    value.coords[1]--;
                    return value;
                  }
                  break;
                }
                case 2: {
                  if (value.coords[2] == f2) {
                    value.coords[2] = t2;
                  } else {
                    value.coords[2]--;
                    return value;
                  }
                  break;
                }
                case 3: {
                  if (value.coords[3] == f3) {
                    value.coords[3] = t3;
                  } else {
                    value.coords[3]--;
                    return value;
                  }
                  break;
                }
                case 4: {
                  if (value.coords[4] == f4) {
                    value.coords[4] = t4;
                  } else {
                    value.coords[4]--;
                    return value;
                  }
                  break;
                }
                case 5: {
                  if (value.coords[5] == f5) {
                    value.coords[5] = t5;
                  } else {
                    value.coords[5]--;
                    return value;
                  }
                  break;
                }
                case 6: {
                  if (value.coords[6] == f6) {
                    value.coords[6] = t6;
                  } else {
                    value.coords[6]--;
                    return value;
                  }
                  break;
                }
                case 7: {
                  if (value.coords[7] == f7) {
                    value.coords[7] = t7;
                  } else {
                    value.coords[7]--;
                    return value;
                  }
                  break;
                }
                case 8: {
                  if (value.coords[8] == f8) {
                    value.coords[8] = t8;
                  } else {
                    value.coords[8]--;
                    return value;
                  }
                  break;
                }
                case 9: {
                  if (value.coords[9] == f9) {
                    value.coords[9] = t9;
                  } else {
                    value.coords[9]--;
                    return value;
                  }
                  break;
                }
                case 10: {
                  if (value.coords[10] == f10) {
                    value.coords[10] = t10;
                  } else {
                    value.coords[10]--;
                    return value;
                  }
                  break;
                }
                case 11: {
                  if (value.coords[11] == f11) {
                    value.coords[11] = t11;
                  } else {
                    value.coords[11]--;
                    return value;
                  }
                  break;
                }
                case 12: {
                  if (value.coords[12] == f12) {
                    value.coords[12] = t12;
                  } else {
                    value.coords[12]--;
                    return value;
                  }
                  break;
                }
                case 13: {
                  if (value.coords[13] == f13) {
                    value.coords[13] = t13;
                  } else {
                    value.coords[13]--;
                    return value;
                  }
                  break;
                }
              }
              // Stage ten handles o9. If each of the nine faster dimensions spans more than one
              // value, a point reached through this stage differs from the previous one in at
              // least ten coordinates: each faster dimension has jumped from its lower bound back
              // to its upper bound.
              switch (o9) {
                case 0: {
                  if (value.coords[0] == f0) {
                    value.coords[0] = t0;
                  } else {
                    value.coords[0]--;
                    return value;
                  }
                  break;
                }
                case 1: {
                  if (value.coords[1] == f1) {
                    value.coords[1] = t1;
                  } else {
                    value.coords[1]--;
                    return value;
                  }
                  break;
                }
                case 2: {
                  if (value.coords[2] == f2) {
                    value.coords[2] = t2;
                  } else {
                    value.coords[2]--;
                    return value;
                  }
                  break;
                }
                case 3: {
                  if (value.coords[3] == f3) {
                    value.coords[3] = t3;
                  } else {
                    value.coords[3]--;
                    return value;
                  }
                  break;
                }
                case 4: {
                  if (value.coords[4] == f4) {
                    value.coords[4] = t4;
                  } else {
                    value.coords[4]--;
                    return value;
                  }
                  break;
                }
                case 5: {
                  if (value.coords[5] == f5) {
                    value.coords[5] = t5;
                  } else {
                    value.coords[5]--;
                    return value;
                  }
                  break;
                }
                case 6: {
                  if (value.coords[6] == f6) {
                    value.coords[6] = t6;
                  } else {
                    value.coords[6]--;
                    return value;
                  }
                  break;
                }
                case 7: {
                  if (value.coords[7] == f7) {
                    value.coords[7] = t7;
                  } else {
                    value.coords[7]--;
                    return value;
                  }
                  break;
                }
                case 8: {
                  if (value.coords[8] == f8) {
                    value.coords[8] = t8;
                  } else {
                    value.coords[8]--;
                    return value;
                  }
                  break;
                }
                case 9: {
                  if (value.coords[9] == f9) {
                    value.coords[9] = t9;
                  } else {
                    value.coords[9]--;
                    return value;
                  }
                  break;
                }
                case 10: {
                  if (value.coords[10] == f10) {
                    value.coords[10] = t10;
                  } else {
                    value.coords[10]--;
                    return value;
                  }
                  break;
                }
                case 11: {
                  if (value.coords[11] == f11) {
                    value.coords[11] = t11;
                  } else {
                    value.coords[11]--;
                    return value;
                  }
                  break;
                }
                case 12: {
                  if (value.coords[12] == f12) {
                    value.coords[12] = t12;
                  } else {
                    value.coords[12]--;
                    return value;
                  }
                  break;
                }
                case 13: {
                  if (value.coords[13] == f13) {
                    value.coords[13] = t13;
                  } else {
                    value.coords[13]--;
                    return value;
                  }
                  break;
                }
              }
              // Stage eleven handles o10. With e0 to e9 values in the ten faster stages, this
              // switch runs once every e0·e1·…·e9 advances. With five values per dimension, that
              // is every 9,765,625 advances.
              switch (o10) {
                case 0: {
                  if (value.coords[0] == f0) {
                    value.coords[0] = t0;
                  } else {
                    value.coords[0]--;
                    return value;
                  }
                  break;
                }
                case 1: {
                  if (value.coords[1] == f1) {
                    value.coords[1] = t1;
                  } else {
                    value.coords[1]--;
                    return value;
                  }
                  break;
                }
                case 2: {
                  if (value.coords[2] == f2) {
                    value.coords[2] = t2;
                  } else {
                    value.coords[2]--;
                    return value;
                  }
                  break;
                }
                case 3: {
                  if (value.coords[3] == f3) {
                    value.coords[3] = t3;
                  } else {
                    value.coords[3]--;
                    return value;
                  }
                  break;
                }
                case 4: {
                  if (value.coords[4] == f4) {
                    value.coords[4] = t4;
                  } else {
                    value.coords[4]--;
                    return value;
                  }
                  break;
                }
                case 5: {
                  if (value.coords[5] == f5) {
                    value.coords[5] = t5;
                  } else {
                    value.coords[5]--;
                    return value;
                  }
                  break;
                }
                case 6: {
                  if (value.coords[6] == f6) {
                    value.coords[6] = t6;
                  } else {
                    value.coords[6]--;
                    return value;
                  }
                  break;
                }
                case 7: {
                  if (value.coords[7] == f7) {
                    value.coords[7] = t7;
                  } else {
                    value.coords[7]--;
                    return value;
                  }
                  break;
                }
                case 8: {
                  if (value.coords[8] == f8) {
                    value.coords[8] = t8;
                  } else {
                    value.coords[8]--;
                    return value;
                  }
                  break;
                }
                case 9: {
                  if (value.coords[9] == f9) {
                    value.coords[9] = t9;
                  } else {
                    value.coords[9]--;
                    return value;
                  }
                  break;
                }
                case 10: {
                  if (value.coords[10] == f10) {
                    value.coords[10] = t10;
                  } else {
                    value.coords[10]--;
                    return value;
                  }
                  break;
                }
                case 11: {
                  if (value.coords[11] == f11) {
                    value.coords[11] = t11;
                  } else {
                    value.coords[11]--;
                    return value;
                  }
                  break;
                }
                case 12: {
                  if (value.coords[12] == f12) {
                    value.coords[12] = t12;
                  } else {
                    value.coords[12]--;
                    return value;
                  }
                  break;
                }
                case 13: {
                  if (value.coords[13] == f13) {
                    value.coords[13] = t13;
                  } else {
                    value.coords[13]--;
                    return value;
                  }
                  break;
                }
              }
              // Stage twelve handles o11. The number of points is the product of fourteen extents
              // and can be very large. The cursor, however, never holds more than one value per
              // dimension, so memory use does not grow with the size of the walk.
              switch (o11) {
                case 0: {
                  if (value.coords[0] == f0) {
                    value.coords[0] = t0;
                  } else {
                    value.coords[0]--;
                    return value;
                  }
                  break;
                }
                case 1: {
                  if (value.coords[1] == f1) {
                    value.coords[1] = t1;
                  } else {
                    value.coords[1]--;
                    return value;
                  }
                  break;
                }
                case 2: {
                  if (value.coords[2] == f2) {
                    value.coords[2] = t2;
                  } else {
                    value.coords[2]--;
                    return value;
                  }
                  break;
                }
                case 3: {
                  if (value.coords[3] == f3) {
                    value.coords[3] = t3;
                  } else {
                    value.coords[3]--;
                    return value;
                  }
                  break;
                }
                case 4: {
                  if (value.coords[4] == f4) {
                    value.coords[4] = t4;
                  } else {
                    value.coords[4]--;
                    return value;
                  }
                  break;
                }
                case 5: {
                  if (value.coords[5] == f5) {
                    value.coords[5] = t5;
                  } else {
                    value.coords[5]--;
                    return value;
                  }
                  break;
                }
                case 6: {
                  if (value.coords[6] == f6) {
                    value.coords[6] = t6;
                  } else {
                    value.coords[6]--;
                    return value;
                  }
                  break;
                }
                case 7: {
                  if (value.coords[7] == f7) {
                    value.coords[7] = t7;
                  } else {
                    value.coords[7]--;
                    return value;
                  }
                  break;
                }
                case 8: {
                  if (value.coords[8] == f8) {
                    value.coords[8] = t8;
                  } else {
                    value.coords[8]--;
                    return value;
                  }
                  break;
                }
                case 9: {
                  if (value.coords[9] == f9) {
                    value.coords[9] = t9;
                  } else {
                    value.coords[9]--;
                    return value;
                  }
                  break;
                }
                case 10: {
                  if (value.coords[10] == f10) {
                    value.coords[10] = t10;
                  } else {
                    value.coords[10]--;
                    return value;
                  }
                  break;
                }
                case 11: {
                  if (value.coords[11] == f11) {
                    value.coords[11] = t11;
                  } else {
                    value.coords[11]--;
                    return value;
                  }
                  break;
                }
                case 12: {
                  if (value.coords[12] == f12) {
                    value.coords[12] = t12;
                  } else {
                    value.coords[12]--;
                    return value;
                  }
                  break;
                }
                case 13: {
                  if (value.coords[13] == f13) {
                    value.coords[13] = t13;
                  } else {
                    value.coords[13]--;
                    return value;
                  }
                  break;
                }
              }
              // Stage thirteen handles o12. If this stage also wraps, only stage fourteen can
              // still produce a point.
              switch (o12) {
                case 0: {
                  if (value.coords[0] == f0) {
                    value.coords[0] = t0;
                  } else {
                    value.coords[0]--;
                    return value;
                  }
                  break;
                }
                case 1: {
                  if (value.coords[1] == f1) {
                    value.coords[1] = t1;
                  } else {
                    value.coords[1]--;
                    return value;
                  }
                  break;
                }
                case 2: {
                  if (value.coords[2] == f2) {
                    value.coords[2] = t2;
                  } else {
                    value.coords[2]--;
                    return value;
                  }
                  break;
                }
                case 3: {
                  if (value.coords[3] == f3) {
                    value.coords[3] = t3;
                  } else {
                    value.coords[3]--;
                    return value;
                  }
                  break;
                }
                case 4: {
                  if (value.coords[4] == f4) {
                    value.coords[4] = t4;
                  } else {
                    value.coords[4]--;
                    return value;
                  }
                  break;
                }
                case 5: {
                  if (value.coords[5] == f5) {
                    value.coords[5] = t5;
                  } else {
                    value.coords[5]--;
                    return value;
                  }
                  break;
                }
                case 6: {
                  if (value.coords[6] == f6) {
                    value.coords[6] = t6;
                  } else {
                    value.coords[6]--;
                    return value;
                  }
                  break;
                }
                case 7: {
                  if (value.coords[7] == f7) {
                    value.coords[7] = t7;
                  } else {
                    value.coords[7]--;
                    return value;
                  }
                  break;
                }
                case 8: {
                  if (value.coords[8] == f8) {
                    value.coords[8] = t8;
                  } else {
                    value.coords[8]--;
                    return value;
                  }
                  break;
                }
                case 9: {
                  if (value.coords[9] == f9) {
                    value.coords[9] = t9;
                  } else {
                    value.coords[9]--;
                    return value;
                  }
                  break;
                }
                case 10: {
                  if (value.coords[10] == f10) {
                    value.coords[10] = t10;
                  } else {
                    value.coords[10]--;
                    return value;
                  }
                  break;
                }
                case 11: {
                  if (value.coords[11] == f11) {
                    value.coords[11] = t11;
                  } else {
                    value.coords[11]--;
                    return value;
                  }
                  break;
                }
                case 12: {
                  if (value.coords[12] == f12) {
                    value.coords[12] = t12;
                  } else {
                    value.coords[12]--;
                    return value;
                  }
                  break;
                }
                case 13: {
                  if (value.coords[13] == f13) {
                    value.coords[13] = t13;
                  } else {
                    value.coords[13]--;
                    return value;
                  }
                  break;
                }
              }
              // Final stage, for the slowest dimension, o13. If it can step, the point returned is
              // the first of a new full sweep over the other thirteen dimensions. If it is at its
              // lower bound, every dimension has wrapped and no point is left.
              switch (o13) {
                case 0: {
                  if (value.coords[0] == f0) {
                    value.coords[0] = t0;
                  } else {
                    value.coords[0]--;
                    return value;
                  }
                  break;
                }
                case 1: {
                  if (value.coords[1] == f1) {
                    value.coords[1] = t1;
                  } else {
                    value.coords[1]--;
                    return value;
                  }
                  break;
                }
                case 2: {
                  if (value.coords[2] == f2) {
                    value.coords[2] = t2;
                  } else {
                    value.coords[2]--;
                    return value;
                  }
                  break;
                }
                case 3: {
                  if (value.coords[3] == f3) {
                    value.coords[3] = t3;
                  } else {
                    value.coords[3]--;
                    return value;
                  }
                  break;
                }
                case 4: {
                  if (value.coords[4] == f4) {
                    value.coords[4] = t4;
                  } else {
                    value.coords[4]--;
                    return value;
                  }
                  break;
                }
                case 5: {
                  if (value.coords[5] == f5) {
                    value.coords[5] = t5;
                  } else {
                    value.coords[5]--;
                    return value;
                  }
                  break;
                }
                case 6: {
                  if (value.coords[6] == f6) {
                    value.coords[6] = t6;
                  } else {
                    value.coords[6]--;
                    return value;
                  }
                  break;
                }
                case 7: {
                  if (value.coords[7] == f7) {
                    value.coords[7] = t7;
                  } else {
                    value.coords[7]--;
                    return value;
                  }
                  break;
                }
                case 8: {
                  if (value.coords[8] == f8) {
                    value.coords[8] = t8;
                  } else {
                    value.coords[8]--;
                    return value;
                  }
                  break;
                }
                case 9: {
                  if (value.coords[9] == f9) {
                    value.coords[9] = t9;
                  } else {
                    value.coords[9]--;
                    return value;
                  }
                  break;
                }
                case 10: {
                  if (value.coords[10] == f10) {
                    value.coords[10] = t10;
                  } else {
                    value.coords[10]--;
                    return value;
                  }
                  break;
                }
                case 11: {
                  if (value.coords[11] == f11) {
                    value.coords[11] = t11;
                  } else {
                    value.coords[11]--;
                    return value;
                  }
                  break;
                }
                case 12: {
                  if (value.coords[12] == f12) {
                    value.coords[12] = t12;
                  } else {
                    value.coords[12]--;
                    return value;
                  }
                  break;
                }
                case 13: {
                  if (value.coords[13] == f13) {
                    value.coords[13] = t13;
                  } else {
                    value.coords[13]--;
                    return value;
                  }
                  break;
                }
              }
              // Iterator at end.
              throw new NoSuchElementException("Iterator at end of Range");
            }
          }

          // Points are generated, not stored, so there is nothing to remove. The call fails with
          // UnsupportedOperationException whatever the cursor state.
          @Override
          public void remove() {
            throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
          }

          // Returns the iterator itself, which lets it serve an enhanced for loop. A second call
          // yields the same, already advanced object rather than a fresh walk; a new walk needs a
          // new call to the range's iterator(order, backwards).
          @Override
          public Iterator<XCoordinate> iterator() {
            return this;
          }
        };
      } else {
        // forwards
        return new SubxIterator<XCoordinate>() {
          // Same role as in the backwards iterator: null before the first point, then the one
          // mutable coordinate that is stepped and returned on each call.
          CoordinateImpl value = null;

          // Forward rule: before the first point, the range must have positive volume; afterwards,
          // at least one coordinate must still be below its upper bound.
          @Override
          public boolean hasNext() {
            if (value == null) {
              if (getVolume() > 0) {
                return true;
              } else {
                // Empty range,
                return false;
              }
            } else {
              // The last point of any forward walk is the upper corner, whatever the map: the walk
              // ends only when every stage wraps, and a stage wraps only from its upper bound. So
              // the iterator is done exactly when no coordinate is below its t value. With one
              // dimension spanning 0 to 2 and the others fixed, cursor values 0 and 1 give true
              // and 2 gives false.
              return value.coords[0] < t0
                  || value.coords[1] < t1
                  || value.coords[2] < t2
                  || value.coords[3] < t3
                  || value.coords[4] < t4
                  || value.coords[5] < t5
                  || value.coords[6] < t6
                  || value.coords[7] < t7
                  || value.coords[8] < t8
                  || value.coords[9] < t9
                  || value.coords[10] < t10
                  || value.coords[11] < t11
                  || value.coords[12] < t12
                  || value.coords[13] < t13;
            }
          }

          // Advances the shared coordinate to the next point in the chosen order, incrementing the
          // fastest stage first, and returns the same object it returned before.
          @Override
          public XCoordinate next() {
            // On the first call, either place the cursor on the lower corner or throw if
            // getVolume() reports nothing to visit.
            if (value == null) {
              if (getVolume() > 0) {
                // One factory call per iterator. The fourteen assignments that follow overwrite
                // every slot the iterator uses, so whatever the created coordinate held at first
                // does not matter.
                value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
                // A forward walk begins at the lower bound of each dimension, so with f0 = 1 and
                // t0 = 3 the first point has 1 in slot 0.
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
              } else {
                throw new NoSuchElementException("Empty range");
              }
              // No stage runs on the first call. A range holding exactly one point returns it
              // here, and hasNext() then reports false because every coordinate already equals its
              // t.
              return value;
            } else {
              // Stage one of the forward walk, for dimension o0. At its upper bound the coordinate
              // wraps to its lower bound and the carry moves to stage two; otherwise it is
              // incremented and returned. With o0 = 2, f2 = 5 and t2 = 7, successive calls set
              // slot 2 to 6, then 7, then back to 5 while stage two advances.
              switch (o0) {
                case 0: {
                  // Equality with the upper bound marks the end of this dimension's run. Given f0
                  // <= t0 and fixed bounds, the test is exact: the coordinate climbs by one from
                  // f0, so it reaches t0 but never passes it.
                  if (value.coords[0] == t0) {
                    value.coords[0] = f0;
                  } else {
                    // Incrementing only while below t0 also keeps the value from overflowing when
                    // t0 is Integer.MAX_VALUE.
                    value.coords[0]++;
                    return value;
                  }
                  // Leaving the switch without returning passes control to the next stage. The
                  // reset to f0 has already happened, which is the carry of a mixed-radix counter.
                  break;
                }
                case 1: {
                  if (value.coords[1] == t1) {
                    value.coords[1] = f1;
                  } else {
                    value.coords[1]++;
                    return value;
                  }
                  break;
                }
                case 2: {
                  if (value.coords[2] == t2) {
                    value.coords[2] = f2;
                  } else {
                    value.coords[2]++;
                    return value;
                  }
                  break;
                }
                case 3: {
                  if (value.coords[3] == t3) {
                    value.coords[3] = f3;
                  } else {
                    value.coords[3]++;
                    return value;
                  }
                  break;
                }
                case 4: {
                  if (value.coords[4] == t4) {
                    value.coords[4] = f4;
                  } else {
                    value.coords[4]++;
                    return value;
                  }
                  break;
                }
                case 5: {
                  if (value.coords[5] == t5) {
                    value.coords[5] = f5;
                  } else {
                    value.coords[5]++;
                    return value;
                  }
                  break;
                }
                case 6: {
                  if (value.coords[6] == t6) {
                    value.coords[6] = f6;
                  } else {
                    value.coords[6]++;
                    return value;
                  }
                  break;
                }
                case 7: {
                  if (value.coords[7] == t7) {
                    value.coords[7] = f7;
                  } else {
                    value.coords[7]++;
                    return value;
                  }
                  break;
                }
                case 8: {
                  if (value.coords[8] == t8) {
                    value.coords[8] = f8;
                  } else {
                    value.coords[8]++;
                    return value;
                  }
                  break;
                }
                case 9: {
                  if (value.coords[9] == t9) {
                    value.coords[9] = f9;
                  } else {
                    value.coords[9]++;
                    return value;
                  }
                  break;
                }
                case 10: {
                  if (value.coords[10] == t10) {
                    value.coords[10] = f10;
                  } else {
                    value.coords[10]++;
                    return value;
                  }
                  break;
                }
                case 11: {
                  if (value.coords[11] == t11) {
                    value.coords[11] = f11;
                  } else {
                    value.coords[11]++;
                    return value;
                  }
                  break;
                }
                case 12: {
                  if (value.coords[12] == t12) {
                    value.coords[12] = f12;
                  } else {
                    value.coords[12]++;
                    return value;
                  }
                  break;
                }
                case 13: {
                  if (value.coords[13] == t13) {
                    value.coords[13] = f13;
                  } else {
                    value.coords[13]++;
                    return value;
                  }
                  break;
                }
              }
              // Stage two is reached only when the o0 dimension has just wrapped. If f and t of
              // the o0 dimension span four values, this stage runs on every fourth advance and
              // increments the o1 dimension by one.
              switch (o1) {
                case 0: {
                  if (value.coords[0] == t0) {
                    value.coords[0] = f0;
                  } else {
                    value.coords[0]++;
                    return value;
                  }
                  break;
                }
                case 1: {
                  if (value.coords[1] == t1) {
                    value.coords[1] = f1;
                  } else {
                    value.coords[1]++;
                    return value;
                  }
                  break;
                }
                case 2: {
                  if (value.coords[2] == t2) {
                    value.coords[2] = f2;
                  } else {
                    value.coords[2]++;
                    return value;
                  }
                  break;
                }
                case 3: {
                  if (value.coords[3] == t3) {
                    value.coords[3] = f3;
                  } else {
                    value.coords[3]++;
                    return value;
                  }
                  break;
                }
                case 4: {
                  if (value.coords[4] == t4) {
                    value.coords[4] = f4;
                  } else {
                    value.coords[4]++;
                    return value;
                  }
                  break;
                }
                case 5: {
                  if (value.coords[5] == t5) {
                    value.coords[5] = f5;
                  } else {
                    value.coords[5]++;
                    return value;
                  }
                  break;
                }
                case 6: {
                  if (value.coords[6] == t6) {
                    value.coords[6] = f6;
                  } else {
                    value.coords[6]++;
                    return value;
                  }
                  break;
                }
                case 7: {
                  if (value.coords[7] == t7) {
                    value.coords[7] = f7;
                  } else {
                    value.coords[7]++;
                    return value;
                  }
                  break;
                }
                case 8: {
                  if (value.coords[8] == t8) {
                    value.coords[8] = f8;
                  } else {
                    value.coords[8]++;
                    return value;
                  }
                  break;
                }
                case 9: {
                  if (value.coords[9] == t9) {
                    value.coords[9] = f9;
                  } else {
                    value.coords[9]++;
                    return value;
                  }
                  break;
                }
                case 10: {
                  if (value.coords[10] == t10) {
                    value.coords[10] = f10;
                  } else {
                    value.coords[10]++;
                    return value;
                  }
                  break;
                }
                case 11: {
                  if (value.coords[11] == t11) {
                    value.coords[11] = f11;
                  } else {
                    value.coords[11]++;
                    return value;
                  }
                  break;
                }
                case 12: {
                  if (value.coords[12] == t12) {
                    value.coords[12] = f12;
                  } else {
                    value.coords[12]++;
                    return value;
                  }
                  break;
                }
                case 13: {
                  if (value.coords[13] == t13) {
                    value.coords[13] = f13;
                  } else {
                    value.coords[13]++;
                    return value;
                  }
                  break;
                }
              }
              // Stage three, for o2. Counting the lower corner as point 0 and writing e for a
              // dimension's number of values, the point after n advances has offset n mod e0 in
              // the o0 dimension, (n / e0) mod e1 in o1, and (n / (e0·e1)) mod e2 in o2. With e0 =
              // 3, e1 = 2 and n = 7, those offsets are 1, 0 and 1.
              switch (o2) {
                case 0: {
                  if (value.coords[0] == t0) {
                    value.coords[0] = f0;
                  } else {
                    value.coords[0]++;
                    return value;
                  }
                  break;
                }
                case 1: {
                  if (value.coords[1] == t1) {
                    value.coords[1] = f1;
                  } else {
                    value.coords[1]++;
                    return value;
                  }
                  break;
                }
                case 2: {
                  if (value.coords[2] == t2) {
                    value.coords[2] = f2;
                  } else {
                    value.coords[2]++;
                    return value;
                  }
                  break;
                }
                case 3: {
                  if (value.coords[3] == t3) {
                    value.coords[3] = f3;
                  } else {
                    value.coords[3]++;
                    return value;
                  }
                  break;
                }
                case 4: {
                  if (value.coords[4] == t4) {
                    value.coords[4] = f4;
                  } else {
                    value.coords[4]++;
                    return value;
                  }
                  break;
                }
                case 5: {
                  if (value.coords[5] == t5) {
                    value.coords[5] = f5;
                  } else {
                    value.coords[5]++;
                    return value;
                  }
                  break;
                }
                case 6: {
                  if (value.coords[6] == t6) {
                    value.coords[6] = f6;
                  } else {
                    value.coords[6]++;
                    return value;
                  }
                  break;
                }
                case 7: {
                  if (value.coords[7] == t7) {
                    value.coords[7] = f7;
                  } else {
                    value.coords[7]++;
                    return value;
                  }
                  break;
                }
                case 8: {
                  if (value.coords[8] == t8) {
                    value.coords[8] = f8;
                  } else {
                    value.coords[8]++;
                    return value;
                  }
                  break;
                }
                case 9: {
                  if (value.coords[9] == t9) {
                    value.coords[9] = f9;
                  } else {
                    value.coords[9]++;
                    return value;
                  }
                  break;
                }
                case 10: {
                  if (value.coords[10] == t10) {
                    value.coords[10] = f10;
                  } else {
                    value.coords[10]++;
                    return value;
                  }
                  break;
                }
                case 11: {
                  if (value.coords[11] == t11) {
                    value.coords[11] = f11;
                  } else {
                    value.coords[11]++;
                    return value;
                  }
                  break;
                }
                case 12: {
                  if (value.coords[12] == t12) {
                    value.coords[12] = f12;
                  } else {
                    value.coords[12]++;
                    return value;
                  }
                  break;
                }
                case 13: {
                  if (value.coords[13] == t13) {
                    value.coords[13] = f13;
                  } else {
                    value.coords[13]++;
                    return value;
                  }
                  break;
                }
              }
              // Stage four, for o3. A switch is needed per stage because the dimension to touch is
              // known only at run time from the map. Each case names its own f and t fields, so
              // the dimension number decides both which slot moves and which bounds it is compared
              // with.
              switch (o3) {
                case 0: {
                  if (value.coords[0] == t0) {
                    value.coords[0] = f0;
                  } else {
                    value.coords[0]++;
                    return value;
                  }
                  break;
                }
                case 1: {
                  if (value.coords[1] == t1) {
                    value.coords[1] = f1;
                  } else {
                    value.coords[1]++;
                    return value;
                  }
                  break;
                }
                case 2: {
                  if (value.coords[2] == t2) {
                    value.coords[2] = f2;
                  } else {
                    value.coords[2]++;
                    return value;
                  }
                  break;
                }
                case 3: {
                  if (value.coords[3] == t3) {
                    value.coords[3] = f3;
                  } else {
                    value.coords[3]++;
                    return value;
                  }
                  break;
                }
                case 4: {
                  if (value.coords[4] == t4) {
                    value.coords[4] = f4;
                  } else {
                    value.coords[4]++;
                    return value;
                  }
                  break;
                }
                case 5: {
                  if (value.coords[5] == t5) {
                    value.coords[5] = f5;
                  } else {
                    value.coords[5]++;
                    return value;
                  }
                  break;
                }
                case 6: {
                  if (value.coords[6] == t6) {
                    value.coords[6] = f6;
                  } else {
                    value.coords[6]++;
                    return value;
                  }
                  break;
                }
                case 7: {
                  if (value.coords[7] == t7) {
                    value.coords[7] = f7;
                  } else {
                    value.coords[7]++;
                    return value;
                  }
                  break;
                }
                case 8: {
                  if (value.coords[8] == t8) {
                    value.coords[8] = f8;
                  } else {
                    value.coords[8]++;
                    return value;
                  }
                  break;
                }
                case 9: {
                  if (value.coords[9] == t9) {
                    value.coords[9] = f9;
                  } else {
                    value.coords[9]++;
                    return value;
                  }
                  break;
                }
                case 10: {
                  if (value.coords[10] == t10) {
                    value.coords[10] = f10;
                  } else {
                    value.coords[10]++;
                    return value;
                  }
                  break;
                }
                case 11: {
                  if (value.coords[11] == t11) {
                    value.coords[11] = f11;
                  } else {
                    value.coords[11]++;
                    return value;
                  }
                  break;
                }
                case 12: {
                  if (value.coords[12] == t12) {
                    value.coords[12] = f12;
                  } else {
                    value.coords[12]++;
                    return value;
                  }
                  break;
                }
                case 13: {
                  if (value.coords[13] == t13) {
                    value.coords[13] = f13;
                  } else {
                    value.coords[13]++;
                    return value;
                  }
                  break;
                }
              }
              // Stage five, for o4. When this switch runs, the stages above have just set the four
              // faster dimensions back to their lower bounds.
              switch (o4) {
                case 0: {
                  if (value.coords[0] == t0) {
                    value.coords[0] = f0;
                  } else {
                    value.coords[0]++;
                    return value;
                  }
                  break;
                }
                case 1: {
                  if (value.coords[1] == t1) {
                    value.coords[1] = f1;
                  } else {
                    value.coords[1]++;
                    return value;
                  }
                  break;
                }
                case 2: {
                  if (value.coords[2] == t2) {
                    value.coords[2] = f2;
                  } else {
                    value.coords[2]++;
                    return value;
                  }
                  break;
                }
                case 3: {
                  if (value.coords[3] == t3) {
                    value.coords[3] = f3;
                  } else {
                    value.coords[3]++;
                    return value;
                  }
                  break;
                }
                case 4: {
                  if (value.coords[4] == t4) {
                    value.coords[4] = f4;
                  } else {
                    value.coords[4]++;
                    return value;
                  }
                  break;
                }
                case 5: {
                  if (value.coords[5] == t5) {
                    value.coords[5] = f5;
                  } else {
                    value.coords[5]++;
                    return value;
                  }
                  break;
                }
                case 6: {
                  if (value.coords[6] == t6) {
                    value.coords[6] = f6;
                  } else {
                    value.coords[6]++;
                    return value;
                  }
                  break;
                }
                case 7: {
                  if (value.coords[7] == t7) {
                    value.coords[7] = f7;
                  } else {
                    value.coords[7]++;
                    return value;
                  }
                  break;
                }
                case 8: {
                  if (value.coords[8] == t8) {
                    value.coords[8] = f8;
                  } else {
                    value.coords[8]++;
                    return value;
                  }
                  break;
                }
                case 9: {
                  if (value.coords[9] == t9) {
                    value.coords[9] = f9;
                  } else {
                    value.coords[9]++;
                    return value;
                  }
                  break;
                }
                case 10: {
                  if (value.coords[10] == t10) {
                    value.coords[10] = f10;
                  } else {
                    value.coords[10]++;
                    return value;
                  }
                  break;
                }
                case 11: {
                  if (value.coords[11] == t11) {
                    value.coords[11] = f11;
                  } else {
                    value.coords[11]++;
                    return value;
                  }
                  break;
                }
                case 12: {
                  if (value.coords[12] == t12) {
                    value.coords[12] = f12;
                  } else {
                    value.coords[12]++;
                    return value;
                  }
                  break;
                }
                case 13: {
                  if (value.coords[13] == t13) {
                    value.coords[13] = f13;
                  } else {
                    value.coords[13]++;
                    return value;
                  }
                  break;
                }
              }
              // Stage six, for o5. A dimension whose f equals t wraps on every visit and passes
              // the carry straight on. A range that is flat in all but two dimensions therefore
              // ends after the product of those two extents.
              switch (o5) {
                case 0: {
                  if (value.coords[0] == t0) {
                    value.coords[0] = f0;
                  } else {
                    value.coords[0]++;
                    return value;
                  }
                  break;
                }
                case 1: {
                  if (value.coords[1] == t1) {
                    value.coords[1] = f1;
                  } else {
                    value.coords[1]++;
                    return value;
                  }
                  break;
                }
                case 2: {
                  if (value.coords[2] == t2) {
                    value.coords[2] = f2;
                  } else {
                    value.coords[2]++;
                    return value;
                  }
                  break;
                }
                case 3: {
                  if (value.coords[3] == t3) {
                    value.coords[3] = f3;
                  } else {
                    value.coords[3]++;
                    return value;
                  }
                  break;
                }
                case 4: {
                  if (value.coords[4] == t4) {
                    value.coords[4] = f4;
                  } else {
                    value.coords[4]++;
                    return value;
                  }
                  break;
                }
                case 5: {
                  if (value.coords[5] == t5) {
                    value.coords[5] = f5;
                  } else {
                    value.coords[5]++;
                    return value;
                  }
                  break;
                }
                case 6: {
                  if (value.coords[6] == t6) {
                    value.coords[6] = f6;
                  } else {
                    value.coords[6]++;
                    return value;
                  }
                  break;
                }
                case 7: {
                  if (value.coords[7] == t7) {
                    value.coords[7] = f7;
                  } else {
                    value.coords[7]++;
                    return value;
                  }
                  break;
                }
                case 8: {
                  if (value.coords[8] == t8) {
                    value.coords[8] = f8;
                  } else {
                    value.coords[8]++;
                    return value;
                  }
                  break;
                }
                case 9: {
                  if (value.coords[9] == t9) {
                    value.coords[9] = f9;
                  } else {
                    value.coords[9]++;
                    return value;
                  }
                  break;
                }
                case 10: {
                  if (value.coords[10] == t10) {
                    value.coords[10] = f10;
                  } else {
                    value.coords[10]++;
                    return value;
                  }
                  break;
                }
                case 11: {
                  if (value.coords[11] == t11) {
                    value.coords[11] = f11;
                  } else {
                    value.coords[11]++;
                    return value;
                  }
                  break;
                }
                case 12: {
                  if (value.coords[12] == t12) {
                    value.coords[12] = f12;
                  } else {
                    value.coords[12]++;
                    return value;
                  }
                  break;
                }
                case 13: {
                  if (value.coords[13] == t13) {
                    value.coords[13] = f13;
                  } else {
                    value.coords[13]++;
                    return value;
                  }
                  break;
                }
              }
              // Stage seven, for o6. Each case changes one slot only, so between two returned
              // points the coordinates that differ are exactly those that wrapped plus the one
              // that stepped.
              switch (o6) {
                case 0: {
                  if (value.coords[0] == t0) {
                    value.coords[0] = f0;
                  } else {
                    value.coords[0]++;
                    return value;
                  }
                  break;
                }
                case 1: {
                  if (value.coords[1] == t1) {
                    value.coords[1] = f1;
                  } else {
                    value.coords[1]++;
                    return value;
                  }
                  break;
                }
                case 2: {
                  if (value.coords[2] == t2) {
                    value.coords[2] = f2;
                  } else {
                    value.coords[2]++;
                    return value;
                  }
                  break;
                }
                case 3: {
                  if (value.coords[3] == t3) {
                    value.coords[3] = f3;
                  } else {
                    value.coords[3]++;
                    return value;
                  }
                  break;
                }
                case 4: {
                  if (value.coords[4] == t4) {
                    value.coords[4] = f4;
                  } else {
                    value.coords[4]++;
                    return value;
                  }
                  break;
                }
                case 5: {
                  if (value.coords[5] == t5) {
                    value.coords[5] = f5;
                  } else {
                    value.coords[5]++;
                    return value;
                  }
                  break;
                }
                case 6: {
                  if (value.coords[6] == t6) {
                    value.coords[6] = f6;
                  } else {
                    value.coords[6]++;
                    return value;
                  }
                  break;
                }
                case 7: {
                  if (value.coords[7] == t7) {
                    value.coords[7] = f7;
                  } else {
                    value.coords[7]++;
                    return value;
                  }
                  break;
                }
                case 8: {
                  if (value.coords[8] == t8) {
                    value.coords[8] = f8;
                  } else {
                    value.coords[8]++;
                    return value;
                  }
                  break;
                }
                case 9: {
                  if (value.coords[9] == t9) {
                    value.coords[9] = f9;
                  } else {
                    value.coords[9]++;
                    return value;
                  }
                  break;
                }
                case 10: {
                  if (value.coords[10] == t10) {
                    value.coords[10] = f10;
                  } else {
                    value.coords[10]++;
                    return value;
                  }
                  break;
                }
                case 11: {
                  if (value.coords[11] == t11) {
                    value.coords[11] = f11;
                  } else {
                    value.coords[11]++;
                    return value;
                  }
                  break;
                }
                case 12: {
                  if (value.coords[12] == t12) {
                    value.coords[12] = f12;
                  } else {
                    value.coords[12]++;
                    return value;
                  }
                  break;
                }
                case 13: {
                  if (value.coords[13] == t13) {
                    value.coords[13] = f13;
                  } else {
                    value.coords[13]++;
                    return value;
                  }
                  break;
                }
              }
              // Stage eight, for o7. Each stage tests its own dimension before touching any other,
              // so an advance costs one comparison per wrapped stage plus one for the stage that
              // steps. The call that ends the walk makes fourteen comparisons.
              switch (o7) {
                case 0: {
                  if (value.coords[0] == t0) {
                    value.coords[0] = f0;
                  } else {
                    value.coords[0]++;
                    return value;
                  }
                  break;
                }
                case 1: {
                  if (value.coords[1] == t1) {
                    value.coords[1] = f1;
                  } else {
                    value.coords[1]++;
                    return value;
                  }
                  break;
                }
                case 2: {
                  if (value.coords[2] == t2) {
                    value.coords[2] = f2;
                  } else {
                    value.coords[2]++;
                    return value;
                  }
                  break;
                }
                case 3: {
                  if (value.coords[3] == t3) {
                    value.coords[3] = f3;
                  } else {
                    value.coords[3]++;
                    return value;
                  }
                  break;
                }
                case 4: {
                  if (value.coords[4] == t4) {
                    value.coords[4] = f4;
                  } else {
                    value.coords[4]++;
                    return value;
                  }
                  break;
                }
                case 5: {
                  if (value.coords[5] == t5) {
                    value.coords[5] = f5;
                  } else {
                    value.coords[5]++;
                    return value;
                  }
                  break;
                }
                case 6: {
                  if (value.coords[6] == t6) {
                    value.coords[6] = f6;
                  } else {
                    value.coords[6]++;
                    return value;
                  }
                  break;
                }
                case 7: {
                  if (value.coords[7] == t7) {
                    value.coords[7] = f7;
                  } else {
                    value.coords[7]++;
                    return value;
                  }
                  break;
                }
                case 8: {
                  if (value.coords[8] == t8) {
                    value.coords[8] = f8;
                  } else {
                    value.coords[8]++;
                    return value;
                  }
                  break;
                }
                case 9: {
                  if (value.coords[9] == t9) {
                    value.coords[9] = f9;
                  } else {
                    value.coords[9]++;
                    return value;
                  }
                  break;
                }
                case 10: {
                  if (value.coords[10] == t10) {
                    value.coords[10] = f10;
                  } else {
                    value.coords[10]++;
                    return value;
                  }
                  break;
                }
                case 11: {
                  if (value.coords[11] == t11) {
                    value.coords[11] = f11;
                  } else {
                    value.coords[11]++;
                    return value;
                  }
                  break;
                }
                case 12: {
                  if (value.coords[12] == t12) {
                    value.coords[12] = f12;
                  } else {
                    value.coords[12]++;
                    return value;
                  }
                  break;
                }
                case 13: {
                  if (value.coords[13] == t13) {
                    value.coords[13] = f13;
                  } else {
                    value.coords[13]++;
                    return value;
                  }
                  break;
                }
              }
              // Stage nine, for o8. With two values in every dimension, the forward walk counts in
              // binary, and this stage is reached once every 256 advances (2 to the power 8),
              // alternately incrementing and wrapping.
              switch (o8) {
                case 0: {
                  if (value.coords[0] == t0) {
                    value.coords[0] = f0;
                  } else {
                    value.coords[0]++;
                    return value;
                  }
                  break;
                }
                case 1: {
                  if (value.coords[1] == t1) {
                    value.coords[1] = f1;
                  } else {
                    value.coords[1]++;
                    return value;
                  }
                  break;
                }
                case 2: {
                  if (value.coords[2] == t2) {
                    value.coords[2] = f2;
                  } else {
                    value.coords[2]++;
                    return value;
                  }
                  break;
                }
                case 3: {
                  if (value.coords[3] == t3) {
                    value.coords[3] = f3;
                  } else {
                    value.coords[3]++;
                    return value;
                  }
                  break;
                }
                case 4: {
                  if (value.coords[4] == t4) {
                    value.coords[4] = f4;
                  } else {
                    value.coords[4]++;
                    return value;
                  }
                  break;
                }
                case 5: {
                  if (value.coords[5] == t5) {
                    value.coords[5] = f5;
                  } else {
                    value.coords[5]++;
                    return value;
                  }
                  break;
                }
                case 6: {
                  if (value.coords[6] == t6) {
                    value.coords[6] = f6;
                  } else {
                    value.coords[6]++;
                    return value;
                  }
                  break;
                }
                case 7: {
                  if (value.coords[7] == t7) {
                    value.coords[7] = f7;
                  } else {
                    value.coords[7]++;
                    return value;
                  }
                  break;
                }
                case 8: {
                  if (value.coords[8] == t8) {
                    value.coords[8] = f8;
                  } else {
                    value.coords[8]++;
                    return value;
                  }
                  break;
                }
                case 9: {
                  if (value.coords[9] == t9) {
                    value.coords[9] = f9;
                  } else {
                    value.coords[9]++;
                    return value;
                  }
                  break;
                }
                case 10: {
                  if (value.coords[10] == t10) {
                    value.coords[10] = f10;
                  } else {
                    value.coords[10]++;
                    return value;
                  }
                  break;
                }
                case 11: {
                  if (value.coords[11] == t11) {
                    value.coords[11] = f11;
                  } else {
                    value.coords[11]++;
                    return value;
                  }
                  break;
                }
                case 12: {
                  if (value.coords[12] == t12) {
                    value.coords[12] = f12;
                  } else {
                    value.coords[12]++;
                    return value;
                  }
                  break;
                }
                case 13: {
                  if (value.coords[13] == t13) {
                    value.coords[13] = f13;
                  } else {
                    value.coords[13]++;
                    return value;
                  }
                  break;
                }
              }
              // Stage ten, for o9. Which array slot this stage moves depends on the mapTo(9) value
              // captured earlier. The slot number equals the stage number only where the map
              // leaves that dimension in place.
              switch (o9) {
                case 0: {
                  if (value.coords[0] == t0) {
                    value.coords[0] = f0;
                  } else {
                    value.coords[0]++;
                    return value;
                  }
                  break;
                }
                case 1: {
                  if (value.coords[1] == t1) {
                    value.coords[1] = f1;
                  } else {
                    value.coords[1]++;
                    return value;
                  }
                  break;
                }
                case 2: {
                  if (value.coords[2] == t2) {
                    value.coords[2] = f2;
                  } else {
                    value.coords[2]++;
                    return value;
                  }
                  break;
                }
                case 3: {
                  if (value.coords[3] == t3) {
                    value.coords[3] = f3;
                  } else {
                    value.coords[3]++;
                    return value;
                  }
                  break;
                }
                case 4: {
                  if (value.coords[4] == t4) {
                    value.coords[4] = f4;
                  } else {
                    value.coords[4]++;
                    return value;
                  }
                  break;
                }
                case 5: {
                  if (value.coords[5] == t5) {
                    value.coords[5] = f5;
                  } else {
                    value.coords[5]++;
                    return value;
                  }
                  break;
                }
                case 6: {
                  if (value.coords[6] == t6) {
                    value.coords[6] = f6;
                  } else {
                    value.coords[6]++;
                    return value;
                  }
                  break;
                }
                case 7: {
                  if (value.coords[7] == t7) {
                    value.coords[7] = f7;
                  } else {
                    value.coords[7]++;
                    return value;
                  }
                  break;
                }
                case 8: {
                  if (value.coords[8] == t8) {
                    value.coords[8] = f8;
                  } else {
                    value.coords[8]++;
                    return value;
                  }
                  break;
                }
                case 9: {
                  if (value.coords[9] == t9) {
                    value.coords[9] = f9;
                  } else {
                    value.coords[9]++;
                    return value;
                  }
                  break;
                }
                case 10: {
                  if (value.coords[10] == t10) {
                    value.coords[10] = f10;
                  } else {
                    value.coords[10]++;
                    return value;
                  }
                  break;
                }
                case 11: {
                  if (value.coords[11] == t11) {
                    value.coords[11] = f11;
                  } else {
                    value.coords[11]++;
                    return value;
                  }
                  break;
                }
                case 12: {
                  if (value.coords[12] == t12) {
                    value.coords[12] = f12;
                  } else {
                    value.coords[12]++;
                    return value;
                  }
                  break;
                }
                case 13: {
                  if (value.coords[13] == t13) {
                    value.coords[13] = f13;
                  } else {
                    value.coords[13]++;
                    return value;
                  }
                  break;
                }
              }
              // Stage eleven, for o10. A run of points with the four slower dimensions fixed is as
              // long as the product of the first ten extents. With three values per dimension,
              // that is 59,049 points before this stage steps.
              switch (o10) {
                case 0: {
                  if (value.coords[0] == t0) {
                    value.coords[0] = f0;
                  } else {
                    value.coords[0]++;
                    return value;
                  }
                  break;
                }
                case 1: {
                  if (value.coords[1] == t1) {
                    value.coords[1] = f1;
                  } else {
                    value.coords[1]++;
                    return value;
                  }
                  break;
                }
                case 2: {
                  if (value.coords[2] == t2) {
                    value.coords[2] = f2;
                  } else {
                    value.coords[2]++;
                    return value;
                  }
                  break;
                }
                case 3: {
                  if (value.coords[3] == t3) {
                    value.coords[3] = f3;
                  } else {
                    value.coords[3]++;
                    return value;
                  }
                  break;
                }
                case 4: {
                  if (value.coords[4] == t4) {
                    value.coords[4] = f4;
                  } else {
                    value.coords[4]++;
                    return value;
                  }
                  break;
                }
                case 5: {
                  if (value.coords[5] == t5) {
                    value.coords[5] = f5;
                  } else {
                    value.coords[5]++;
                    return value;
                  }
                  break;
                }
                case 6: {
                  if (value.coords[6] == t6) {
                    value.coords[6] = f6;
                  } else {
                    value.coords[6]++;
                    return value;
                  }
                  break;
                }
                case 7: {
                  if (value.coords[7] == t7) {
                    value.coords[7] = f7;
                  } else {
                    value.coords[7]++;
                    return value;
                  }
                  break;
                }
                case 8: {
                  if (value.coords[8] == t8) {
                    value.coords[8] = f8;
                  } else {
                    value.coords[8]++;
                    return value;
                  }
                  break;
                }
                case 9: {
                  if (value.coords[9] == t9) {
                    value.coords[9] = f9;
                  } else {
                    value.coords[9]++;
                    return value;
                  }
                  break;
                }
                case 10: {
                  if (value.coords[10] == t10) {
                    value.coords[10] = f10;
                  } else {
                    value.coords[10]++;
                    return value;
                  }
                  break;
                }
                case 11: {
                  if (value.coords[11] == t11) {
                    value.coords[11] = f11;
                  } else {
                    value.coords[11]++;
                    return value;
                  }
                  break;
                }
                case 12: {
                  if (value.coords[12] == t12) {
                    value.coords[12] = f12;
                  } else {
                    value.coords[12]++;
                    return value;
                  }
                  break;
                }
                case 13: {
                  if (value.coords[13] == t13) {
                    value.coords[13] = f13;
                  } else {
                    value.coords[13]++;
                    return value;
                  }
                  break;
                }
              }
              // Stage twelve, for o11. Whenever it increments, the returned point has all eleven
              // faster dimensions at their lower bounds. Such points mark the start of each block
              // of the walk during which the o11 dimension holds one value.
              switch (o11) {
                case 0: {
                  if (value.coords[0] == t0) {
                    value.coords[0] = f0;
                  } else {
                    value.coords[0]++;
                    return value;
                  }
                  break;
                }
                case 1: {
                  if (value.coords[1] == t1) {
                    value.coords[1] = f1;
                  } else {
                    value.coords[1]++;
                    return value;
                  }
                  break;
                }
                case 2: {
                  if (value.coords[2] == t2) {
                    value.coords[2] = f2;
                  } else {
                    value.coords[2]++;
                    return value;
                  }
                  break;
                }
                case 3: {
                  if (value.coords[3] == t3) {
                    value.coords[3] = f3;
                  } else {
                    value.coords[3]++;
                    return value;
                  }
                  break;
                }
                case 4: {
                  if (value.coords[4] == t4) {
                    value.coords[4] = f4;
                  } else {
                    value.coords[4]++;
                    return value;
                  }
                  break;
                }
                case 5: {
                  if (value.coords[5] == t5) {
                    value.coords[5] = f5;
                  } else {
                    value.coords[5]++;
                    return value;
                  }
                  break;
                }
                case 6: {
                  if (value.coords[6] == t6) {
                    value.coords[6] = f6;
                  } else {
                    value.coords[6]++;
                    return value;
                  }
                  break;
                }
                case 7: {
                  if (value.coords[7] == t7) {
                    value.coords[7] = f7;
                  } else {
                    value.coords[7]++;
                    return value;
                  }
                  break;
                }
                case 8: {
                  if (value.coords[8] == t8) {
                    value.coords[8] = f8;
                  } else {
                    value.coords[8]++;
                    return value;
                  }
                  break;
                }
                case 9: {
                  if (value.coords[9] == t9) {
                    value.coords[9] = f9;
                  } else {
                    value.coords[9]++;
                    return value;
                  }
                  break;
                }
                case 10: {
                  if (value.coords[10] == t10) {
                    value.coords[10] = f10;
                  } else {
                    value.coords[10]++;
                    return value;
                  }
                  break;
                }
                case 11: {
                  if (value.coords[11] == t11) {
                    value.coords[11] = f11;
                  } else {
                    value.coords[11]++;
                    return value;
                  }
                  break;
                }
                case 12: {
                  if (value.coords[12] == t12) {
                    value.coords[12] = f12;
                  } else {
                    value.coords[12]++;
                    return value;
                  }
                  break;
                }
                case 13: {
                  if (value.coords[13] == t13) {
                    value.coords[13] = f13;
                  } else {
                    value.coords[13]++;
                    return value;
                  }
                  break;
                }
              }
              // Stage thirteen, for o12. Only the o13 stage is left after this one, so a wrap here
              // means the cursor holds the lower bound in every dimension except o13's.
              switch (o12) {
                case 0: {
                  if (value.coords[0] == t0) {
                    value.coords[0] = f0;
                  } else {
                    value.coords[0]++;
                    return value;
                  }
                  break;
                }
                case 1: {
                  if (value.coords[1] == t1) {
                    value.coords[1] = f1;
                  } else {
                    value.coords[1]++;
                    return value;
                  }
                  break;
                }
                case 2: {
                  if (value.coords[2] == t2) {
                    value.coords[2] = f2;
                  } else {
                    value.coords[2]++;
                    return value;
                  }
                  break;
                }
                case 3: {
                  if (value.coords[3] == t3) {
                    value.coords[3] = f3;
                  } else {
                    value.coords[3]++;
                    return value;
                  }
                  break;
                }
                case 4: {
                  if (value.coords[4] == t4) {
                    value.coords[4] = f4;
                  } else {
                    value.coords[4]++;
                    return value;
                  }
                  break;
                }
                case 5: {
                  if (value.coords[5] == t5) {
                    value.coords[5] = f5;
                  } else {
                    value.coords[5]++;
                    return value;
                  }
                  break;
                }
                case 6: {
                  if (value.coords[6] == t6) {
                    value.coords[6] = f6;
                  } else {
                    value.coords[6]++;
                    return value;
                  }
                  break;
                }
                case 7: {
                  if (value.coords[7] == t7) {
                    value.coords[7] = f7;
                  } else {
                    value.coords[7]++;
                    return value;
                  }
                  break;
                }
                case 8: {
                  if (value.coords[8] == t8) {
                    value.coords[8] = f8;
                  } else {
                    value.coords[8]++;
                    return value;
                  }
                  break;
                }
                case 9: {
                  if (value.coords[9] == t9) {
                    value.coords[9] = f9;
                  } else {
                    value.coords[9]++;
                    return value;
                  }
                  break;
                }
                case 10: {
                  if (value.coords[10] == t10) {
                    value.coords[10] = f10;
                  } else {
                    value.coords[10]++;
                    return value;
                  }
                  break;
                }
                case 11: {
                  if (value.coords[11] == t11) {
                    value.coords[11] = f11;
                  } else {
                    value.coords[11]++;
                    return value;
                  }
                  break;
                }
                case 12: {
                  if (value.coords[12] == t12) {
                    value.coords[12] = f12;
                  } else {
                    value.coords[12]++;
                    return value;
                  }
                  break;
                }
                case 13: {
                  if (value.coords[13] == t13) {
                    value.coords[13] = f13;
                  } else {
                    value.coords[13]++;
                    return value;
                  }
                  break;
                }
              }
              // Last stage, for the slowest dimension, o13. An increment here starts that
              // dimension's next value with everything else at its lower bound. A wrap means the
              // previous point was the upper corner and the walk is over; the cursor is left back
              // at the lower corner when the exception is raised.
              switch (o13) {
                case 0: {
                  if (value.coords[0] == t0) {
                    value.coords[0] = f0;
                  } else {
                    value.coords[0]++;
                    return value;
                  }
                  break;
                }
                case 1: {
                  if (value.coords[1] == t1) {
                    value.coords[1] = f1;
                  } else {
                    value.coords[1]++;
                    return value;
                  }
                  break;
                }
                case 2: {
                  if (value.coords[2] == t2) {
                    value.coords[2] = f2;
                  } else {
                    value.coords[2]++;
                    return value;
                  }
                  break;
                }
                case 3: {
                  if (value.coords[3] == t3) {
                    value.coords[3] = f3;
                  } else {
                    value.coords[3]++;
                    return value;
                  }
                  break;
                }
                case 4: {
                  if (value.coords[4] == t4) {
                    value.coords[4] = f4;
                  } else {
                    value.coords[4]++;
                    return value;
                  }
                  break;
                }
                case 5: {
                  if (value.coords[5] == t5) {
                    value.coords[5] = f5;
                  } else {
                    value.coords[5]++;
                    return value;
                  }
                  break;
                }
                case 6: {
                  if (value.coords[6] == t6) {
                    value.coords[6] = f6;
                  } else {
                    value.coords[6]++;
                    return value;
                  }
                  break;
                }
                case 7: {
                  if (value.coords[7] == t7) {
                    value.coords[7] = f7;
                  } else {
                    value.coords[7]++;
                    return value;
                  }
                  break;
                }
                case 8: {
                  if (value.coords[8] == t8) {
                    value.coords[8] = f8;
                  } else {
                    value.coords[8]++;
                    return value;
                  }
                  break;
                }
                case 9: {
                  if (value.coords[9] == t9) {
                    value.coords[9] = f9;
                  } else {
                    value.coords[9]++;
                    return value;
                  }
                  break;
                }
                case 10: {
                  if (value.coords[10] == t10) {
                    value.coords[10] = f10;
                  } else {
                    value.coords[10]++;
                    return value;
                  }
                  break;
                }
                case 11: {
                  if (value.coords[11] == t11) {
                    value.coords[11] = f11;
                  } else {
                    value.coords[11]++;
                    return value;
                  }
                  break;
                }
                case 12: {
                  if (value.coords[12] == t12) {
                    value.coords[12] = f12;
                  } else {
                    value.coords[12]++;
                    return value;
                  }
                  break;
                }
                case 13: {
                  if (value.coords[13] == t13) {
                    value.coords[13] = f13;
                  } else {
                    value.coords[13]++;
                    return value;
                  }
                  break;
                }
              }
              // Iterator at end.
              throw new NoSuchElementException("Iterator at end of Range");
            }
          }

          // As in the other iterators, removal is refused: the range has no storage to delete a
          // generated point from.
          @Override
          public void remove() {
            throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
          }

          // Returning this makes the iterator its own iterable. It can feed one for-each loop,
          // after which it is exhausted.
          @Override
          public Iterator<XCoordinate> iterator() {
            return this;
          }
        };
      }
    } else {
      // No permutation; iterate in natural dimension order.
      if (backwards) {
        // Backwards iterator in natural order: dimension 0 is stepped first and dimension 13 last,
        // with no map lookups. It yields the same sequence as a permuted iterator whose stages
        // name dimensions 0 to 13 in order.
        return new SubxIterator<XCoordinate>() {
          // Cursor for this iterator; null until the first next() places it on the upper corner.
          CoordinateImpl value = null;

          // Same rule as the permuted backwards case, since the last point of any backwards walk
          // is the lower corner.
          @Override
          public boolean hasNext() {
            if (value == null) {
              if (getVolume() > 0) {
                return true;
              } else {
                // Empty range,
                return false;
              }
            } else {
              // True while some coordinate is above its lower bound. With f0 = 0, t0 = 1, f1 = 0,
              // t1 = 2 and the rest fixed, the cursor passes (1,2), (0,2), (1,1), (0,1), (1,0) and
              // (0,0), and only the last makes this false.
              return value.coords[0] > f0
                  || value.coords[1] > f1
                  || value.coords[2] > f2
                  || value.coords[3] > f3
                  || value.coords[4] > f4
                  || value.coords[5] > f5
                  || value.coords[6] > f6
                  || value.coords[7] > f7
                  || value.coords[8] > f8
                  || value.coords[9] > f9
                  || value.coords[10] > f10
                  || value.coords[11] > f11
                  || value.coords[12] > f12
                  || value.coords[13] > f13;
            }
          }

          // Steps the cursor down by one in odometer order, dimension 0 fastest. Nested tests take
          // the place of the stage switches: each level is entered only after the dimension before
          // it has wrapped.
          @Override
          public XCoordinate next() {
            // A null cursor means nothing has been returned yet. The volume test handles the empty
            // case before any coordinate is created.
            if (value == null) {
              if (getVolume() > 0) {
                // The cursor is created on the first request, so no coordinate exists until a
                // point is asked for. The factory is given getArity(), and the new coordinate is
                // filled from the t fields.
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
                value.coords[13] = t13;
              } else {
                throw new NoSuchElementException("Empty range");
              }
              // The upper corner is returned unchanged as the first point.
              return value;
            } else {
              // Dimension 0 at its lower bound has finished its run: it goes back to t0 and the
              // test moves inward to dimension 1. Otherwise the else branch at the bottom of this
              // nest decrements it, which is what happens on most calls.
              if (value.coords[0] == f0) {
                value.coords[0] = t0;
                // Reached only after dimension 0 wrapped. Each deeper level repeats the pattern
                // for the next dimension, so the depth at which a call returns equals the number
                // of dimensions that carried plus one.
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
                                        // The innermost test. Dimension 13 is the slowest, so
                                        // finding it at its lower bound means every dimension was
                                        // at f, which makes the previous point the lower corner.
                                        if (value.coords[13] == f13) {
                                          // All fourteen coordinates are back at their upper
                                          // bounds when the exception is thrown, so after the end
                                          // is reported the cursor holds the starting corner.
                                          value.coords[13] = t13;
                                          // Iterator ends.
                                          throw new NoSuchElementException("Iterator at end of Range");
                                        } else {
                                          // Dimension 13 decrements only after all thirteen faster
                                          // dimensions have wrapped. The returned point starts a
                                          // new sweep, with those thirteen back at their t values.
                                          value.coords[13]--;
                                          return value;
                                        }
                                      } else {
                                        value.coords[12]--;
                                        return value;
                                      }
                                    } else {
                                      value.coords[11]--;
                                      return value;
                                    }
                                  } else {
                                    value.coords[10]--;
                                    return value;
                                  }
                                } else {
                                  value.coords[9]--;
                                  return value;
                                }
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
                // The common case: dimension 0 is above f0, so it moves down one and the other
                // thirteen stay as they were.
                value.coords[0]--;
                return value;
              }
            }
          }

          // Points here come from stepping a cursor, not from a store, so this fails the same way
          // no matter how far the walk has gone.
          @Override
          public void remove() {
            throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
          }

          // Hands back this same object along with its cursor. Code that calls it twice gets one
          // shared walk, not two.
          @Override
          public Iterator<XCoordinate> iterator() {
            return this;
          }
        };
      } else {
        // forwards, no permutation.
        return new SubxIterator<XCoordinate>() {
          // Cursor of the forward natural-order walk. It is set to the lower corner on the first
          // next() and advanced in place after that.
          CoordinateImpl value = null;

          // Mirrors the backwards test with the comparisons reversed: the walk is over once the
          // cursor equals the upper corner.
          @Override
          public boolean hasNext() {
            if (value == null) {
              if (getVolume() > 0) {
                return true;
              } else {
                // Empty range,
                return false;
              }
            } else {
              // For example, with f0 = 0, t0 = 2 and every other dimension single-valued, cursor
              // values 0 and 1 in slot 0 give true and 2 gives false. Exactly three points are
              // produced, one per value of dimension 0.
              return value.coords[0] < t0
                  || value.coords[1] < t1
                  || value.coords[2] < t2
                  || value.coords[3] < t3
                  || value.coords[4] < t4
                  || value.coords[5] < t5
                  || value.coords[6] < t6
                  || value.coords[7] < t7
                  || value.coords[8] < t8
                  || value.coords[9] < t9
                  || value.coords[10] < t10
                  || value.coords[11] < t11
                  || value.coords[12] < t12
                  || value.coords[13] < t13;
            }
          }

          // Steps the cursor up by one in odometer order with dimension 0 fastest; this is the
          // natural-order counterpart of the permuted forward stages.
          @Override
          public XCoordinate next() {
            if (value == null) {
              if (getVolume() > 0) {
                // One coordinate per iterator, reused for every point. A list built by adding each
                // result would hold many references to one object, whose content is whatever the
                // cursor last became.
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
                value.coords[13] = f13;
              } else {
                throw new NoSuchElementException("Empty range");
              }
              return value;
            } else {
              // Dimension 0 at t0 wraps to f0 and the carry goes inward; below t0, the bottom else
              // branch increments it. With f0 = 0 and t0 = 1, every second advance carries into
              // dimension 1.
              if (value.coords[0] == t0) {
                // Resetting before testing dimension 1 means that a carry going several levels
                // deep leaves every wrapped dimension at its lower bound, ready for its next run.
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
                                        // Dimension 13 at t13, after every faster dimension has
                                        // wrapped, means the previous point was the upper corner,
                                        // the final point of the forward walk.
                                        if (value.coords[13] == t13) {
                                          // This reset completes the wrap of all fourteen
                                          // dimensions, so the cursor reads as the lower corner
                                          // when NoSuchElementException is raised.
                                          value.coords[13] = f13;
                                          // Iterator ends.
                                          throw new NoSuchElementException("Iterator at end of Range");
                                        } else {
                                          // Dimension 13 steps once per full sweep of the other
                                          // thirteen. With two values in each of those, that is
                                          // once every 8,192 advances.
                                          value.coords[13]++;
                                          return value;
                                        }
                                      } else {
                                        value.coords[12]++;
                                        return value;
                                      }
                                    } else {
                                      value.coords[11]++;
                                      return value;
                                    }
                                  } else {
                                    value.coords[10]++;
                                    return value;
                                  }
                                } else {
                                  value.coords[9]++;
                                  return value;
                                }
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
                // Most calls end here: dimension 0 is still below t0, so it grows by one and
                // nothing else changes.
                value.coords[0]++;
                return value;
              }
            }
          }

          // This iterator does not support removal either; the cursor is left untouched by the
          // failed call.
          @Override
          public void remove() {
            throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
          }

          // The same self-returning iterator() as in the other three iterators, so each walk can
          // be used only once.
          @Override
          public Iterator<XCoordinate> iterator() {
            return this;
          }
        };
      }
      // @formatter: on
    }
  }

/*
 * A fourteen-dimensional range.
 */

/*
 * Holds an inclusive fourteen-dimensional box, with its lower corner in f0..f13 and its upper
 * corner in t0..t13. encode turns each corner into one mixed-radix index, using the extents in a
 * size coordinate as radices, and packs the two indexes into a long. decodeFrom undoes this by
 * peeling off one digit per dimension with remainder and division, so both calls must get the same
 * size coordinate. divide cuts the box into contiguous slabs along one dimension by cloning it and
 * changing only that dimension's bounds. getSize, shrink and the corner getters read or adjust the
 * same twenty-eight bounds.
 */

    // The linearised lower corner goes into the high 32 bits, the linearised upper corner into the low bits.
    @Override
    public long encode(XCoordinate size) {
        // Each corner is evaluated as c0 + s0*(c1 + s1*(c2 + ...)), where s is that dimension's
        // extent in size, so dimension 0 is the least significant digit; with s0=4, s1=3, f0=2,
        // f1=1 and the rest zero the lower index is 2 + 4*1 = 6. The extent of dimension 13 is
        // never read here, because f13 and t13 are the most significant digits.
        return ((long) (f0 + size.getDimensionValue(0) * (f1 + size.getDimensionValue(1) * (f2 + size.getDimensionValue(2) * (f3 + size.getDimensionValue(3) * (f4 + size.getDimensionValue(4) * (f5 + size.getDimensionValue(5) * (f6 + size.getDimensionValue(6) * (f7 + size.getDimensionValue(7) * (f8 + size.getDimensionValue(8) * (f9 + size.getDimensionValue(9) * (f10 + size.getDimensionValue(10) * (f11 + size.getDimensionValue(11) * (f12 + size.getDimensionValue(12) * f13))))))))))))) << 32) | (t0 + size.getDimensionValue(0) * (t1 + size.getDimensionValue(1) * (t2 + size.getDimensionValue(2) * (t3 + size.getDimensionValue(3) * (t4 + size.getDimensionValue(4) * (t5 + size.getDimensionValue(5) * (t6 + size.getDimensionValue(6) * (t7 + size.getDimensionValue(7) * (t8 + size.getDimensionValue(8) * (t9 + size.getDimensionValue(9) * (t10 + size.getDimensionValue(10) * (t11 + size.getDimensionValue(11) * (t12 + size.getDimensionValue(12) * t13)))))))))))));
    }

    /**
     * Splits this box into at most parts pieces along the given dimension; every other bound is
     * copied unchanged into each piece.
     */
    @Override
    public XRange[] divide(int parts, int dimension) {
        // Capping the count at the extent along this dimension keeps the per-piece width at least
        // one, so no piece is empty; asking for 8 pieces of a 5-wide extent yields 5.
        int actualParts = Math.min(parts, getSize(dimension));
        if (actualParts == 1) {
            // The box itself is returned, not a copy, so the caller shares this object with
            // whoever already holds it.
            return new XRange[]{this};
        }
        XRange[] result = new XRange[actualParts];
        switch (dimension) {
            case 0: {
                // Width uses integer division, so the remainder goes to the last piece; for f0=0,
                // t0=9 and 3 parts the width is 3 and the pieces are [0,2], [3,5] and [6,9].
                int size = (t0 - f0 + 1) / actualParts;
                for (int ct = 0; ct < actualParts; ct++) {
                    // The clone carries all fourteen pairs of bounds, so only f0 and t0 need to be
                    // overwritten.
                    Range14 clone = clone();
                    clone.f0 = f0 + ct * size;
                    // Every piece but the last ends just before the next one starts; the last
                    // keeps the original t0 so the leftover cells are still covered.
                    if (ct < (actualParts - 1))
                        clone.t0 = f0 + (ct + 1) * size - 1;
                    else
                        clone.t0 = t0;
                    result[ct] = clone;
                }
            }
            break;
            case 1: {
                // Same slab scheme as dimension 0, applied to f1 and t1.
                int size = (t1 - f1 + 1) / actualParts;
                for (int ct = 0; ct < actualParts; ct++) {
                    Range14 clone = clone();
                    clone.f1 = f1 + ct * size;
                    if (ct < (actualParts - 1))
                        clone.t1 = f1 + (ct + 1) * size - 1;
                    else
                        clone.t1 = t1;
                    result[ct] = clone;
                }
            }
            break;
            case 2: {
                // Same scheme again for dimension 2; each case differs only in the field pair it
                // touches.
                int size = (t2 - f2 + 1) / actualParts;
                for (int ct = 0; ct < actualParts; ct++) {
                    Range14 clone = clone();
                    clone.f2 = f2 + ct * size;
                    if (ct < (actualParts - 1))
                        clone.t2 = f2 + (ct + 1) * size - 1;
                    else
                        clone.t2 = t2;
                    result[ct] = clone;
                }
            }
            break;
            case 3: {
                int size = (t3 - f3 + 1) / actualParts;
                for (int ct = 0; ct < actualParts; ct++) {
                    Range14 clone = clone();
                    clone.f3 = f3 + ct * size;
                    if (ct < (actualParts - 1))
                        clone.t3 = f3 + (ct + 1) * size - 1;
                    else
                        clone.t3 = t3;
                    result[ct] = clone;
                }
            }
            break;
            case 4: {
                int size = (t4 - f4 + 1) / actualParts;
                for (int ct = 0; ct < actualParts; ct++) {
                    Range14 clone = clone();
                    clone.f4 = f4 + ct * size;
                    if (ct < (actualParts - 1))
                        clone.t4 = f4 + (ct + 1) * size - 1;
                    else
                        clone.t4 = t4;
                    result[ct] = clone;
                }
            }
            break;
            case 5: {
                int size = (t5 - f5 + 1) / actualParts;
                for (int ct = 0; ct < actualParts; ct++) {
                    Range14 clone = clone();
                    clone.f5 = f5 + ct * size;
                    if (ct < (actualParts - 1))
                        clone.t5 = f5 + (ct + 1) * size - 1;
                    else
                        clone.t5 = t5;
                    result[ct] = clone;
                }
            }
            break;
            case 6: {
                // Dimension 6 slabs, computed exactly as in the dimension 0 case.
                int size = (t6 - f6 + 1) / actualParts;
                for (int ct = 0; ct < actualParts; ct++) {
                    Range14 clone = clone();
                    clone.f6 = f6 + ct * size;
                    if (ct < (actualParts - 1))
                        clone.t6 = f6 + (ct + 1) * size - 1;
                    else
                        clone.t6 = t6;
                    result[ct] = clone;
                }
            }
            break;
            case 7: {
                int size = (t7 - f7 + 1) / actualParts;
                for (int ct = 0; ct < actualParts; ct++) {
                    Range14 clone = clone();
                    clone.f7 = f7 + ct * size;
                    if (ct < (actualParts - 1))
                        clone.t7 = f7 + (ct + 1) * size - 1;
                    else
                        clone.t7 = t7;
                    result[ct] = clone;
                }
            }
            break;
            case 8: {
                int size = (t8 - f8 + 1) / actualParts;
                for (int ct = 0; ct < actualParts; ct++) {
                    Range14 clone = clone();
                    clone.f8 = f8 + ct * size;
                    if (ct < (actualParts - 1))
                        clone.t8 = f8 + (ct + 1) * size - 1;
                    else
                        clone.t8 = t8;
                    result[ct] = clone;
                }
            }
            break;
            case 9: {
                int size = (t9 - f9 + 1) / actualParts;
                for (int ct = 0; ct < actualParts; ct++) {
                    Range14 clone = clone();
                    clone.f9 = f9 + ct * size;
                    if (ct < (actualParts - 1))
                        clone.t9 = f9 + (ct + 1) * size - 1;
                    else
                        clone.t9 = t9;
                    result[ct] = clone;
                }
            }
            break;
            case 10: {
                int size = (t10 - f10 + 1) / actualParts;
                for (int ct = 0; ct < actualParts; ct++) {
                    Range14 clone = clone();
                    clone.f10 = f10 + ct * size;
                    if (ct < (actualParts - 1))
                        clone.t10 = f10 + (ct + 1) * size - 1;
                    else
                        clone.t10 = t10;
                    result[ct] = clone;
                }
            }
            break;
            case 11: {
                int size = (t11 - f11 + 1) / actualParts;
                for (int ct = 0; ct < actualParts; ct++) {
                    Range14 clone = clone();
                    clone.f11 = f11 + ct * size;
                    if (ct < (actualParts - 1))
                        clone.t11 = f11 + (ct + 1) * size - 1;
                    else
                        clone.t11 = t11;
                    result[ct] = clone;
                }
            }
            break;
            case 12: {
                int size = (t12 - f12 + 1) / actualParts;
                for (int ct = 0; ct < actualParts; ct++) {
                    Range14 clone = clone();
                    clone.f12 = f12 + ct * size;
                    if (ct < (actualParts - 1))
                        clone.t12 = f12 + (ct + 1) * size - 1;
                    else
                        clone.t12 = t12;
                    result[ct] = clone;
                }
            }
            break;
            case 13: {
                // The last dimension uses the same width and remainder rule as all the others.
                int size = (t13 - f13 + 1) / actualParts;
                for (int ct = 0; ct < actualParts; ct++) {
                    Range14 clone = clone();
                    clone.f13 = f13 + ct * size;
                    if (ct < (actualParts - 1))
                        clone.t13 = f13 + (ct + 1) * size - 1;
                    else
                        clone.t13 = t13;
                    result[ct] = clone;
                }
            }
            break;
        }
        // Pieces are in ascending order of their lower bound along the split dimension.
        return result;
    }

    @Override
    public void decodeFrom(long encoding, XCoordinate size) {
        // Only checked when assertions are enabled; otherwise a coordinate of a different arity
        // goes straight into the digit extraction below.
        assert size.getArity() == 14;
        // The arithmetic shift brings the high 32 bits, where encode placed the lower corner, down
        // into int range.
        int f = (int) (encoding >> 32);
        // Masking keeps just the low 32 bits, the upper-corner index written by encode.
        int t = (int) (encoding & 0xFFFFFFFFL);
        int dimensionSize = size.getDimensionValue(0);
        // The remainder by the dimension 0 extent is the least significant digit; for index 6 with
        // extents 4 and 3 this gives 6 % 4 = 2.
        f0 = f % dimensionSize;
        t0 = t % dimensionSize;
        // Dividing drops the digit just read, so the next remainder yields the next dimension;
        // continuing the example, 6 / 4 = 1 and then 1 % 3 = 1 for dimension 1.
        f /= dimensionSize;
        t /= dimensionSize;
        // Each following block repeats the remainder-then-divide step with the next dimension's
        // extent, in the same order encode nested them.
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
        dimensionSize = size.getDimensionValue(8);
        f8 = f % dimensionSize;
        t8 = t % dimensionSize;
        f /= dimensionSize;
        t /= dimensionSize;
        dimensionSize = size.getDimensionValue(9);
        f9 = f % dimensionSize;
        t9 = t % dimensionSize;
        f /= dimensionSize;
        t /= dimensionSize;
        dimensionSize = size.getDimensionValue(10);
        f10 = f % dimensionSize;
        t10 = t % dimensionSize;
        f /= dimensionSize;
        t /= dimensionSize;
        dimensionSize = size.getDimensionValue(11);
        f11 = f % dimensionSize;
        t11 = t % dimensionSize;
        f /= dimensionSize;
        t /= dimensionSize;
        dimensionSize = size.getDimensionValue(12);
        f12 = f % dimensionSize;
        t12 = t % dimensionSize;
        f /= dimensionSize;
        t /= dimensionSize;
        // Dimension 13 is the last digit, so no division follows it.
        dimensionSize = size.getDimensionValue(13);
        // Unlike encode, this step does read the dimension 13 extent, as a modulus on what is left
        // of the index.
        f13 = f % dimensionSize;
        t13 = t % dimensionSize;
    }

    @Override
    public XCoordinate getSize() {
        // A new coordinate is built on each call, so the caller may change it without touching
        // this box.
        XCoordinate.Mutable buffer = XCoordinate.cFactory.createMutable(14);
        // Extents are inclusive counts; f0=3 with t0=7 gives 5.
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
        buffer.setDimensionValue(13, t13 - f13 + 1);
        return buffer;
    }

    /**
     * Narrows the box in place from both ends, each side handled on its own.
     */
    @Override
    public void shrink(XCoordinate bottomOffsets, XCoordinate topOffsets) {
        // A null coordinate leaves that side's bounds unchanged, so one side can be shrunk alone.
        if (bottomOffsets != null) {
            // Bottom offsets raise lower bounds; with f0=0, t0=9, a bottom offset of 2 and a top
            // offset of 1 the box becomes [2,8].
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
            f13 += bottomOffsets.getDimensionValue(13);
        }
        // Nothing here checks that a lower bound stays at or below its upper bound, so callers
        // must keep the offsets within the extent.
        if (topOffsets != null) {
            // Top offsets are subtracted, moving each upper bound inward toward the lower one.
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
            t13 -= topOffsets.getDimensionValue(13);
        }
    }

    @Override
    public XCoordinate.Mutable getMinCoordinate() {
        // A fresh mutable coordinate of the lower corner, in dimension order 0 to 13.
        return XCoordinate.cFactory.createMutableWithValues(f0, f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12, f13);
    }

    @Override
    public XCoordinate.Mutable getMaxCoordinate() {
        // A fresh mutable coordinate of the upper corner; these bounds are inclusive, so this cell
        // lies inside the box.
        return XCoordinate.cFactory.createMutableWithValues(t0, t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13);
    }

/*
 * Each dimension i lives in its own pair of fields, fi and ti, rather than in an array. The arity
 * is fixed by the class, so widening means filling the next class up, Range15.
 */

/*
 * Holds fourteen dimensions as fourteen pairs of int fields and builds a copy with one more
 * dimension. The single method copies every pair into a new Range15, puts the caller's pair at the
 * chosen index, and moves each pair from that index on up one slot. The receiver is never written,
 * so the result is a separate object that the caller owns.
 */
	// Inserts the new dimension [l, u] at index dim; the dimensions from dim on move up by one.
	@Override
	public AbstractRange createByAddingDimension(int dim, int l,int u){
		// The result always has fifteen pairs, one more than this range. Only r is assigned, so
		// this range stays as it was.
		Range15 r=new Range15();
		// Each case copies the pairs below dim unchanged and writes [l, u] at dim. It then shifts
		// old pair k to k+1 for every k >= dim. The cases cover dim from 0 to 14, where 14 appends
		// after the last pair. No check compares l with u, so both are stored as given.
		switch(dim){
			// dim 0: the new pair becomes r.f0/r.t0 and all fourteen old pairs shift, so old pair
			// 0 lands at r.f1/r.t1 and old pair 13 at r.f14/r.t14.
			case 0: r.f0=l;r.t0=u;
						  r.f1=f0; r.t1=t0;r.f2=f1; r.t2=t1;r.f3=f2; r.t3=t2;r.f4=f3; r.t4=t3;r.f5=f4; r.t5=t4;r.f6=f5; r.t6=t5;r.f7=f6; r.t7=t6;r.f8=f7; r.t8=t7;r.f9=f8; r.t9=t8;r.f10=f9; r.t10=t9;r.f11=f10; r.t11=t10;r.f12=f11; r.t12=t11;r.f13=f12; r.t13=t12;r.f14=f13; r.t14=t13;
			break;
			case 1: r.f0=f0; r.t0=t0;
						    r.f1=l; r.t1=u;r.f2=f1; r.t2=t1;r.f3=f2; r.t3=t2;r.f4=f3; r.t4=t3;r.f5=f4; r.t5=t4;r.f6=f5; r.t6=t5;r.f7=f6; r.t7=t6;r.f8=f7; r.t8=t7;r.f9=f8; r.t9=t8;r.f10=f9; r.t10=t9;r.f11=f10; r.t11=t10;r.f12=f11; r.t12=t11;r.f13=f12; r.t13=t12;r.f14=f13; r.t14=t13;
			break;
			case 2: r.f0=f0; r.t0=t0;
							r.f1=f1; r.t1=t1;
						    r.f2=l; r.t2=u;r.f3=f2; r.t3=t2;r.f4=f3; r.t4=t3;r.f5=f4; r.t5=t4;r.f6=f5; r.t6=t5;r.f7=f6; r.t7=t6;r.f8=f7; r.t8=t7;r.f9=f8; r.t9=t8;r.f10=f9; r.t10=t9;r.f11=f10; r.t11=t10;r.f12=f11; r.t12=t11;r.f13=f12; r.t13=t12;r.f14=f13; r.t14=t13;
			break;
			// Example, dim 3 with l=5, u=9: r.f0..r.f2 copy f0..f2, then r.f3=5 and r.t3=9, then
			// r.f4 takes f3 and so on until r.f14 takes f13.
			case 3: r.f0=f0; r.t0=t0;
							r.f1=f1; r.t1=t1;
							r.f2=f2; r.t2=t2;
						    r.f3=l; r.t3=u;r.f4=f3; r.t4=t3;r.f5=f4; r.t5=t4;r.f6=f5; r.t6=t5;r.f7=f6; r.t7=t6;r.f8=f7; r.t8=t7;r.f9=f8; r.t9=t8;r.f10=f9; r.t10=t9;r.f11=f10; r.t11=t10;r.f12=f11; r.t12=t11;r.f13=f12; r.t13=t12;r.f14=f13; r.t14=t13;
			break;
			case 4: r.f0=f0; r.t0=t0;
							r.f1=f1; r.t1=t1;
							r.f2=f2; r.t2=t2;
							r.f3=f3; r.t3=t3;
						    r.f4=l; r.t4=u;r.f5=f4; r.t5=t4;r.f6=f5; r.t6=t5;r.f7=f6; r.t7=t6;r.f8=f7; r.t8=t7;r.f9=f8; r.t9=t8;r.f10=f9; r.t10=t9;r.f11=f10; r.t11=t10;r.f12=f11; r.t12=t11;r.f13=f12; r.t13=t12;r.f14=f13; r.t14=t13;
			break;
			case 5: r.f0=f0; r.t0=t0;
							r.f1=f1; r.t1=t1;
							r.f2=f2; r.t2=t2;
							r.f3=f3; r.t3=t3;
							r.f4=f4; r.t4=t4;
						    r.f5=l; r.t5=u;r.f6=f5; r.t6=t5;r.f7=f6; r.t7=t6;r.f8=f7; r.t8=t7;r.f9=f8; r.t9=t8;r.f10=f9; r.t10=t9;r.f11=f10; r.t11=t10;r.f12=f11; r.t12=t11;r.f13=f12; r.t13=t12;r.f14=f13; r.t14=t13;
			break;
			case 6: r.f0=f0; r.t0=t0;
							r.f1=f1; r.t1=t1;
							r.f2=f2; r.t2=t2;
							r.f3=f3; r.t3=t3;
							r.f4=f4; r.t4=t4;
							r.f5=f5; r.t5=t5;
						    r.f6=l; r.t6=u;r.f7=f6; r.t7=t6;r.f8=f7; r.t8=t7;r.f9=f8; r.t9=t8;r.f10=f9; r.t10=t9;r.f11=f10; r.t11=t10;r.f12=f11; r.t12=t11;r.f13=f12; r.t13=t12;r.f14=f13; r.t14=t13;
			break;
			case 7: r.f0=f0; r.t0=t0;
							r.f1=f1; r.t1=t1;
							r.f2=f2; r.t2=t2;
							r.f3=f3; r.t3=t3;
							r.f4=f4; r.t4=t4;
							r.f5=f5; r.t5=t5;
							r.f6=f6; r.t6=t6;
						    r.f7=l; r.t7=u;r.f8=f7; r.t8=t7;r.f9=f8; r.t9=t8;r.f10=f9; r.t10=t9;r.f11=f10; r.t11=t10;r.f12=f11; r.t12=t11;r.f13=f12; r.t13=t12;r.f14=f13; r.t14=t13;
			break;
			case 8: r.f0=f0; r.t0=t0;
							r.f1=f1; r.t1=t1;
							r.f2=f2; r.t2=t2;
							r.f3=f3; r.t3=t3;
							r.f4=f4; r.t4=t4;
							r.f5=f5; r.t5=t5;
							r.f6=f6; r.t6=t6;
							r.f7=f7; r.t7=t7;
						    r.f8=l; r.t8=u;r.f9=f8; r.t9=t8;r.f10=f9; r.t10=t9;r.f11=f10; r.t11=t10;r.f12=f11; r.t12=t11;r.f13=f12; r.t13=t12;r.f14=f13; r.t14=t13;
			break;
			case 9: r.f0=f0; r.t0=t0;
							r.f1=f1; r.t1=t1;
							r.f2=f2; r.t2=t2;
							r.f3=f3; r.t3=t3;
							r.f4=f4; r.t4=t4;
							r.f5=f5; r.t5=t5;
							r.f6=f6; r.t6=t6;
							r.f7=f7; r.t7=t7;
							r.f8=f8; r.t8=t8;
						    r.f9=l; r.t9=u;r.f10=f9; r.t10=t9;r.f11=f10; r.t11=t10;r.f12=f11; r.t12=t11;r.f13=f12; r.t13=t12;r.f14=f13; r.t14=t13;
			break;
			case 10: r.f0=f0; r.t0=t0;
							r.f1=f1; r.t1=t1;
							r.f2=f2; r.t2=t2;
							r.f3=f3; r.t3=t3;
							r.f4=f4; r.t4=t4;
							r.f5=f5; r.t5=t5;
							r.f6=f6; r.t6=t6;
							r.f7=f7; r.t7=t7;
							r.f8=f8; r.t8=t8;
							r.f9=f9; r.t9=t9;
						    r.f10=l; r.t10=u;r.f11=f10; r.t11=t10;r.f12=f11; r.t12=t11;r.f13=f12; r.t13=t12;r.f14=f13; r.t14=t13;
			break;
			case 11: r.f0=f0; r.t0=t0;
							r.f1=f1; r.t1=t1;
							r.f2=f2; r.t2=t2;
							r.f3=f3; r.t3=t3;
							r.f4=f4; r.t4=t4;
							r.f5=f5; r.t5=t5;
							r.f6=f6; r.t6=t6;
							r.f7=f7; r.t7=t7;
							r.f8=f8; r.t8=t8;
							r.f9=f9; r.t9=t9;
							r.f10=f10; r.t10=t10;
						    r.f11=l; r.t11=u;r.f12=f11; r.t12=t11;r.f13=f12; r.t13=t12;r.f14=f13; r.t14=t13;
			break;
			case 12: r.f0=f0; r.t0=t0;
							r.f1=f1; r.t1=t1;
							r.f2=f2; r.t2=t2;
							r.f3=f3; r.t3=t3;
							r.f4=f4; r.t4=t4;
							r.f5=f5; r.t5=t5;
							r.f6=f6; r.t6=t6;
							r.f7=f7; r.t7=t7;
							r.f8=f8; r.t8=t8;
							r.f9=f9; r.t9=t9;
							r.f10=f10; r.t10=t10;
							r.f11=f11; r.t11=t11;
						    r.f12=l; r.t12=u;r.f13=f12; r.t13=t12;r.f14=f13; r.t14=t13;
			break;
			case 13: r.f0=f0; r.t0=t0;
							r.f1=f1; r.t1=t1;
							r.f2=f2; r.t2=t2;
							r.f3=f3; r.t3=t3;
							r.f4=f4; r.t4=t4;
							r.f5=f5; r.t5=t5;
							r.f6=f6; r.t6=t6;
							r.f7=f7; r.t7=t7;
							r.f8=f8; r.t8=t8;
							r.f9=f9; r.t9=t9;
							r.f10=f10; r.t10=t10;
							r.f11=f11; r.t11=t11;
							r.f12=f12; r.t12=t12;
						    // dim 13: only the last old pair moves, from index 13 to 14.
						    r.f13=l; r.t13=u;r.f14=f13; r.t14=t13;
			break;
			// dim 14: nothing shifts, every old pair keeps its index, and [l, u] becomes the
			// fifteenth pair.
			case 14: r.f0=f0; r.t0=t0;
							r.f1=f1; r.t1=t1;
							r.f2=f2; r.t2=t2;
							r.f3=f3; r.t3=t3;
							r.f4=f4; r.t4=t4;
							r.f5=f5; r.t5=t5;
							r.f6=f6; r.t6=t6;
							r.f7=f7; r.t7=t7;
							r.f8=f8; r.t8=t8;
							r.f9=f9; r.t9=t9;
							r.f10=f10; r.t10=t10;
							r.f11=f11; r.t11=t11;
							r.f12=f12; r.t12=t12;
							r.f13=f13; r.t13=t13;
						    r.f14=l; r.t14=u;
			break;
		}
		// The declared return type is AbstractRange, so callers keep working with the widened
		// range through the shared base type whatever its arity.
		return r;
	}

// A range over fourteen axes; axis i is bounded by fi (from) and ti (to).

/*
 * Stores a box over fourteen integer axes as one from/to pair per axis, with fourteen pairs of
 * named fields instead of an array. Every axis-indexed method switches on the axis number and
 * touches only that axis's pair. offset and setAllRanges change this object in place.
 * createByRemovingDimension and getSubRange build new objects and never modify this one. An axis
 * outside 0 to 13 matches no case, so the mutators do nothing for it. contains and getSubRange
 * cast their arguments, so callers must pass a Range14 and CoordinateImpl values with at least
 * fourteen coords.
 */
    
    /**
     * Projects this box onto thirteen axes by dropping one axis, returning a new Range13 and
     * leaving this object unchanged. Axes below the removed one keep their index, and axes above
     * it move down by one. For example, removing axis 5 copies axes 0 to 4 unchanged, then sets
     * buffer axis 5 from axis 6 and so on, up to buffer axis 12 from axis 13. For an axis outside
     * 0 to 13 no case runs, and the returned Range13 keeps whatever its constructor set.
     */
    @Override
    public AbstractRange createByRemovingDimension(int axis) {
       // Built fresh on each call, so the caller owns it and later offsets on this Range14 do not
       // affect it.
       Range13 buffer = new Range13();
       switch (axis) {
          // Removing the first axis shifts every remaining pair down by one index.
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
             break;
          // From here on, each case copies the pairs before the removed axis straight across, then
          // shifts the rest down. The cases differ only in where that switch-over happens.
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
             break;
          // For a middle axis such as 7, buffer axes 0 to 6 match this object and buffer axes 7 to
          // 12 come from axes 8 to 13.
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
             break;
          // Removing the last axis is a plain copy of axes 0 to 12, and f13 and t13 are dropped.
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
             break;
       }
       // Always a Range13 instance, returned under its AbstractRange supertype.
       return buffer;
    }

    /**
     * Moves one axis by delta, adding the same amount to both bounds so the width t minus f stays
     * the same. For example, f3=2, t3=5 with delta -3 becomes f3=-1, t3=2. Additions use plain int
     * arithmetic, so a bound near the int limits wraps around silently.
     */
    @Override
    public void offset(int axis, int delta) {
       // An axis outside 0 to 13 matches no case, and the object is left unchanged without any
       // error.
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
          case 9:
             f9 += delta;
             t9 += delta;
             break;
          case 10:
             f10 += delta;
             t10 += delta;
             break;
          case 11:
             f11 += delta;
             t11 += delta;
             break;
          case 12:
             f12 += delta;
             t12 += delta;
             break;
          case 13:
             f13 += delta;
             t13 += delta;
             break;
       }
    }

    /**
     * Moves the two bounds of one axis by separate amounts, which can grow, shrink or shift that
     * axis. For example, f2=2, t2=5 with minDelta -1 and maxDelta 2 becomes f2=1, t2=7. Nothing
     * checks that the lower bound stays at or below the upper bound afterwards.
     */
    @Override
    public void offset(int axis, int minDelta, int maxDelta) {
       // An unknown axis again leaves every field untouched.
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
          case 9:
             f9 += minDelta;
             t9 += maxDelta;
             break;
          case 10:
             f10 += minDelta;
             t10 += maxDelta;
             break;
          case 11:
             f11 += minDelta;
             t11 += maxDelta;
             break;
          case 12:
             f12 += minDelta;
             t12 += maxDelta;
             break;
          case 13:
             f13 += minDelta;
             t13 += maxDelta;
             break;
       }
    }

    /**
     * Gives all fourteen axes the same bounds, for example from=0 and to=9 makes every axis span 0
     * to 9. The arguments are stored as given, without any ordering check.
     */
    @Override
    public void setAllRanges(int from, int to) {
       f0 = from;
       t0 = to;
       f1 = from;
       t1 = to;
       f2 = from;
       t2 = to;
       f3 = from;
       t3 = to;
       f4 = from;
       t4 = to;
       f5 = from;
       t5 = to;
       f6 = from;
       t6 = to;
       f7 = from;
       t7 = to;
       f8 = from;
       t8 = to;
       f9 = from;
       t9 = to;
       f10 = from;
       t10 = to;
       f11 = from;
       t11 = to;
       f12 = from;
       t12 = to;
       f13 = from;
       t13 = to;
    }
    
    /**
     * True only when, on every axis, this lower bound is at or below the other's and this upper
     * bound is at or above the other's. Both ends are compared inclusively, so two equal boxes
     * each contain the other.
     */
    @Override
    public boolean contains(XRange other) {
       // The cast throws ClassCastException when other is any other XRange type, including ranges
       // with a different number of axes.
       Range14 o = (Range14)other;
       // The && chain stops at the first axis that fails. Later axes are then not compared, but
       // the result is the same as checking them all.
       return (f0<=o.f0) && (t0>=o.t0) &&
              (f1<=o.f1) && (t1>=o.t1) &&
              (f2<=o.f2) && (t2>=o.t2) &&
              (f3<=o.f3) && (t3>=o.t3) &&
              (f4<=o.f4) && (t4>=o.t4) &&
              (f5<=o.f5) && (t5>=o.t5) &&
              (f6<=o.f6) && (t6>=o.t6) &&
              (f7<=o.f7) && (t7>=o.t7) &&
              (f8<=o.f8) && (t8>=o.t8) &&
              (f9<=o.f9) && (t9>=o.t9) &&
              (f10<=o.f10) && (t10>=o.t10) &&
              (f11<=o.f11) && (t11>=o.t11) &&
              (f12<=o.f12) && (t12>=o.t12) &&
              (f13<=o.f13) && (t13>=o.t13);
    }

	// Slice coordinates are relative to each axis' lower bound; Integer.MIN_VALUE keeps the bound as is.
	@Override
	public XRange.Mutable getSubRange(XCoordinate fromSlice, XCoordinate toSlice) {
       // Both casts assume CoordinateImpl and read coords[0] to coords[13]. A shorter coords array
       // would throw ArrayIndexOutOfBoundsException partway through.
       CoordinateImpl from = (CoordinateImpl)fromSlice;
       CoordinateImpl to = (CoordinateImpl)toSlice;
	    // The result is a new Range14, and this object is never modified. The new bounds are not
	    // clamped to this range's own bounds.
	    Range14 buffer = new Range14();
	    // A lower slice offset is added to this axis's lower bound. With f0=10, t0=20 and
	    // from.coords[0]=2, buffer.f0 becomes 12.
	    if (from.coords[0]!=Integer.MIN_VALUE) {
	       buffer.f0 = f0+from.coords[0];
	    }
	    else {
	       buffer.f0 = f0;
	    }
	    // The upper slice offset is also added to f0, not to t0. So with f0=10, t0=20 and
	    // to.coords[0]=5, buffer.t0 becomes 15. If to.coords[0] is Integer.MIN_VALUE, buffer.t0
	    // keeps the full upper bound 20.
	    if (to.coords[0]!=Integer.MIN_VALUE) {
           buffer.t0 = f0+to.coords[0];
        }
        else {
           // Keeping t0 here means an unset upper slice reaches to the end of this axis, while an
           // unset lower slice, handled above, starts at f0.
           buffer.t0 = t0;
        }
	    // Axes 1 to 13 repeat the same two tests. Each lower and upper offset is taken relative to
	    // that axis's own lower bound, fi.
	    if (from.coords[1]!=Integer.MIN_VALUE) {
	       buffer.f1 = f1+from.coords[1];
	    }
	    else {
	       buffer.f1 = f1;
	    }
	    if (to.coords[1]!=Integer.MIN_VALUE) {
           buffer.t1 = f1+to.coords[1];
        }
        else {
           buffer.t1 = t1;
        }
	    if (from.coords[2]!=Integer.MIN_VALUE) {
	       buffer.f2 = f2+from.coords[2];
	    }
	    else {
	       buffer.f2 = f2;
	    }
	    if (to.coords[2]!=Integer.MIN_VALUE) {
           buffer.t2 = f2+to.coords[2];
        }
        else {
           buffer.t2 = t2;
        }
	    if (from.coords[3]!=Integer.MIN_VALUE) {
	       buffer.f3 = f3+from.coords[3];
	    }
	    else {
	       buffer.f3 = f3;
	    }
	    if (to.coords[3]!=Integer.MIN_VALUE) {
           buffer.t3 = f3+to.coords[3];
        }
        else {
           buffer.t3 = t3;
        }
	    if (from.coords[4]!=Integer.MIN_VALUE) {
	       buffer.f4 = f4+from.coords[4];
	    }
	    else {
	       buffer.f4 = f4;
	    }
	    if (to.coords[4]!=Integer.MIN_VALUE) {
           buffer.t4 = f4+to.coords[4];
        }
        else {
           buffer.t4 = t4;
        }
	    if (from.coords[5]!=Integer.MIN_VALUE) {
	       buffer.f5 = f5+from.coords[5];
	    }
	    else {
	       buffer.f5 = f5;
	    }
	    if (to.coords[5]!=Integer.MIN_VALUE) {
           buffer.t5 = f5+to.coords[5];
        }
        else {
           buffer.t5 = t5;
        }
	    // The two tests on an axis are independent, so one end can be sliced while the other keeps
	    // its bound. For example, from.coords[6]=Integer.MIN_VALUE with to.coords[6]=3 gives f6 to
	    // f6+3.
	    if (from.coords[6]!=Integer.MIN_VALUE) {
	       buffer.f6 = f6+from.coords[6];
	    }
	    else {
	       buffer.f6 = f6;
	    }
	    if (to.coords[6]!=Integer.MIN_VALUE) {
           buffer.t6 = f6+to.coords[6];
        }
        else {
           buffer.t6 = t6;
        }
	    if (from.coords[7]!=Integer.MIN_VALUE) {
	       buffer.f7 = f7+from.coords[7];
	    }
	    else {
	       buffer.f7 = f7;
	    }
	    if (to.coords[7]!=Integer.MIN_VALUE) {
           buffer.t7 = f7+to.coords[7];
        }
        else {
           buffer.t7 = t7;
        }
	    if (from.coords[8]!=Integer.MIN_VALUE) {
	       buffer.f8 = f8+from.coords[8];
	    }
	    else {
	       buffer.f8 = f8;
	    }
	    if (to.coords[8]!=Integer.MIN_VALUE) {
           buffer.t8 = f8+to.coords[8];
        }
        else {
           buffer.t8 = t8;
        }
	    if (from.coords[9]!=Integer.MIN_VALUE) {
	       buffer.f9 = f9+from.coords[9];
	    }
	    else {
	       buffer.f9 = f9;
	    }
	    if (to.coords[9]!=Integer.MIN_VALUE) {
           buffer.t9 = f9+to.coords[9];
        }
        else {
           buffer.t9 = t9;
        }
	    if (from.coords[10]!=Integer.MIN_VALUE) {
	       buffer.f10 = f10+from.coords[10];
	    }
	    else {
	       buffer.f10 = f10;
	    }
	    if (to.coords[10]!=Integer.MIN_VALUE) {
           buffer.t10 = f10+to.coords[10];
        }
        else {
           buffer.t10 = t10;
        }
	    if (from.coords[11]!=Integer.MIN_VALUE) {
	       buffer.f11 = f11+from.coords[11];
	    }
	    else {
	       buffer.f11 = f11;
	    }
	    if (to.coords[11]!=Integer.MIN_VALUE) {
           buffer.t11 = f11+to.coords[11];
        }
        else {
           buffer.t11 = t11;
        }
	    if (from.coords[12]!=Integer.MIN_VALUE) {
	       buffer.f12 = f12+from.coords[12];
	    }
	    else {
	       buffer.f12 = f12;
	    }
	    if (to.coords[12]!=Integer.MIN_VALUE) {
           buffer.t12 = f12+to.coords[12];
        }
        else {
           buffer.t12 = t12;
        }
	    // The last axis follows the same rule. With f13=0, t13=100, from.coords[13]=10 and
	    // to.coords[13]=Integer.MIN_VALUE, the result is 10 to 100.
	    if (from.coords[13]!=Integer.MIN_VALUE) {
	       buffer.f13 = f13+from.coords[13];
	    }
	    else {
	       buffer.f13 = f13;
	    }
	    if (to.coords[13]!=Integer.MIN_VALUE) {
           buffer.t13 = f13+to.coords[13];
        }
        else {
           buffer.t13 = t13;
        }
	    // Returned as XRange.Mutable, so the caller can offset or reset it without affecting this
	    // box.
	    return buffer;
	}

/*
 * Represents a box in 14 dimensions as one pair of int bounds per dimension, fN and tN, kept in
 * separate fields rather than an array. setMin writes only the f fields and setMax only the t
 * fields, and isContiguousWith reads fN..tN as an inclusive span. Integer.MIN_VALUE serves as the
 * "no value" mark, both in incoming coordinates and in stored bounds. The other operations pin
 * dimensions to single values, shift every bound by one offset, widen a copy to cover another
 * range, and test whether two ranges touch so that they could form one box.
 */
    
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
    	Range14 ret = clone();
        // Each bound is tested on its own, so a range can shift its lower bound while skipping its
        // upper bound. A bound equal to Integer.MIN_VALUE is left out, and the matching field in
        // the result keeps the marker from the clone.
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
