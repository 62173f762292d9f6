package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XRange;

/**
 * Axis-aligned range over 11 dimensions; for dimension N, fN and tN are its lowest and highest
 * coordinates, both inclusive.
 */
public class Range11 extends AbstractRange {

    /**
     * The bounds are laid out as one f/t pair per dimension, from 0 to 10, and every method spells
     * out all eleven.
     */
    int f0;
    int t0 ;
    int f1;
    int t1 ;
    int f2;
    int t2 ;
    int f3;
    int t3 ;
    int f4;
    int t4 ;
    int f5;
    int t5 ;
    int f6;
    int t6 ;
    int f7;
    int t7 ;
    int f8;
    int t8 ;
    int f9;
    int t9 ;
    int f10;
    int t10 ;

    @Override
    public long encode(XCoordinate size) {

        // The min corner's linear index goes in the high 32 bits and the max corner's in the low
        // 32, with dimension 0 varying fastest. For example, with size 4 in dimension 0, f0=1,
        // f1=2 and the rest 0 give 1 + 4*2 = 9. decodeFrom only gets the bounds back when both
        // indices are non-negative and fit in an int.
        return ((long)(f0 + size.getDimensionValue(0) *(f1 + size.getDimensionValue(1) *(f2 + size.getDimensionValue(2) *(f3 + size.getDimensionValue(3)*(f4 + size.getDimensionValue(4) *(f5 + size.getDimensionValue(5) *(f6 + size.getDimensionValue(6) *(f7 + size.getDimensionValue(7) *(f8 + size.getDimensionValue(8) *(f9 + size.getDimensionValue(9) *f10)))))))))) )<<32 | (t0 + size.getDimensionValue(0) *(t1 + size.getDimensionValue(1) *(t2 + size.getDimensionValue(2) *(t3 + size.getDimensionValue(3)*(t4 + size.getDimensionValue(4) *(t5 + size.getDimensionValue(5) *(t6 + size.getDimensionValue(6) *(t7 + size.getDimensionValue(7) *(t8 + size.getDimensionValue(8) *(t9 + size.getDimensionValue(9) *t10))))))))));
    }

    @Override
    public XRange[] divide(int parts, int dimension) {
        XRange[] result;
        // The split never yields more parts than the extent along that dimension, so no part is
        // empty. parts must be at least 1: zero makes the size division below throw
        // ArithmeticException.
        int actualParts = Math.min(parts, getSize(dimension));
        if(actualParts ==1){
            // A single part is this range itself, so a caller that changes it changes this range.
            result = new XRange[]{this};
            return result;
        } else {
            result = new XRange[actualParts];
        }
        int ct;
        int size;
        Range11 r ;
        switch (dimension){
            case 0:
                // The part size is rounded down and the last part takes the remainder. For
                // example, 0..9 split into 3 gives 0..2, 3..5 and 6..9.
                size = (t0 -f0+1)/actualParts;
                for(ct=0; ct<actualParts; ct++){
                    // Each part starts from clone(), and only the bounds of the split dimension
                    // are overwritten.
                    r = clone();
                    r.f0 = f0+ct*size;
                    if(ct<actualParts-1){
                        r.t0 = f0+(ct+1)*size -1;
                    }else{
                        r.t0 = t0;
                    }
                    result[ct] = r;
                }
                break;
            case 1:
                size = (t1 -f1+1)/actualParts;
                for(ct=0; ct<actualParts; ct++){
                    r = clone();
                    r.f1 = f1+ct*size;
                    if(ct<actualParts-1){
                        r.t1 = f1+(ct+1)*size -1;
                    }else{
                        r.t1 = t1;
                    }
                    result[ct] = r;
                }
                break;
            case 2:
                size = (t2 -f2+1)/actualParts;
                for(ct=0; ct<actualParts; ct++){
                    r = clone();
                    r.f2 = f2+ct*size;
                    if(ct<actualParts-1){
                        r.t2 = f2+(ct+1)*size -1;
                    }else{
                        r.t2 = t2;
                    }
                    result[ct] = r;
                }
                break;
            case 3:
                size = (t3 -f3+1)/actualParts;
                for(ct=0; ct<actualParts; ct++){
                    r = clone();
                    r.f3 = f3+ct*size;
                    if(ct<actualParts-1){
                        r.t3 = f3+(ct+1)*size -1;
                    }else{
                        r.t3 = t3;
                    }
                    result[ct] = r;
                }
                break;
            case 4:
                size = (t4 -f4+1)/actualParts;
                for(ct=0; ct<actualParts; ct++){
                    r = clone();
                    r.f4 = f4+ct*size;
                    if(ct<actualParts-1){
                        r.t4 = f4+(ct+1)*size -1;
                    }else{
                        r.t4 = t4;
                    }
                    result[ct] = r;
                }
                break;
            case 5:
                size = (t5 -f5+1)/actualParts;
                for(ct=0; ct<actualParts; ct++){
                    r = clone();
                    r.f5 = f5+ct*size;
                    if(ct<actualParts-1){
                        r.t5 = f5+(ct+1)*size -1;
                    }else{
                        r.t5 = t5;
                    }
                    result[ct] = r;
                }
                break;
            case 6:
                size = (t6 -f6+1)/actualParts;
                for(ct=0; ct<actualParts; ct++){
                    r = clone();
                    r.f6 = f6+ct*size;
                    if(ct<actualParts-1){
                        r.t6 = f6+(ct+1)*size -1;
                    }else{
                        r.t6 = t6;
                    }
                    result[ct] = r;
                }
                break;
            case 7:
                size = (t7 -f7+1)/actualParts;
                for(ct=0; ct<actualParts; ct++){
                    r = clone();
                    r.f7 = f7+ct*size;
                    if(ct<actualParts-1){
                        r.t7 = f7+(ct+1)*size -1;
                    }else{
                        r.t7 = t7;
                    }
                    result[ct] = r;
                }
                break;
            case 8:
                size = (t8 -f8+1)/actualParts;
                for(ct=0; ct<actualParts; ct++){
                    r = clone();
                    r.f8 = f8+ct*size;
                    if(ct<actualParts-1){
                        r.t8 = f8+(ct+1)*size -1;
                    }else{
                        r.t8 = t8;
                    }
                    result[ct] = r;
                }
                break;
            case 9:
                size = (t9 -f9+1)/actualParts;
                for(ct=0; ct<actualParts; ct++){
                    r = clone();
                    r.f9 = f9+ct*size;
                    if(ct<actualParts-1){
                        r.t9 = f9+(ct+1)*size -1;
                    }else{
                        r.t9 = t9;
                    }
                    result[ct] = r;
                }
                break;
            case 10:
                size = (t10 -f10+1)/actualParts;
                for(ct=0; ct<actualParts; ct++){
                    r = clone();
                    r.f10 = f10+ct*size;
                    if(ct<actualParts-1){
                        r.t10 = f10+(ct+1)*size -1;
                    }else{
                        r.t10 = t10;
                    }
                    result[ct] = r;
                }
                break;
        }
        return result;
    }

    @Override
    public void decodeFrom(long encoding, XCoordinate size) {
        // The arity is checked only when assertions are enabled.
        assert size.getArity() == 11;
        // This undoes encode. The shift gives the min corner's index and the cast to int keeps the
        // low 32 bits for the max corner.
        int f = (int)(encoding >> 32);
        int t = (int)(encoding);
        int dimensionSize = size.getDimensionValue(0);
        // Dimension 0 is peeled off first with remainder and then quotient, matching its role as
        // the fastest-varying place in encode. For example, 9 with sizes 4 and 3 gives 9 % 4 = 1,
        // then 9 / 4 = 2 and 2 % 3 = 2.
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
    }

    @Override
    public XCoordinate getSize() {
        XCoordinate.Mutable buffer = XCoordinate.cFactory.createMutable(11);
        buffer.setDimensionValue(0, t0 -f0+1);
        buffer.setDimensionValue(1, t1 -f1+1);
        buffer.setDimensionValue(2, t2 -f2+1);
        buffer.setDimensionValue(3, t3 -f3+1);
        buffer.setDimensionValue(4, t4 -f4+1);
        buffer.setDimensionValue(5, t5 -f5+1);
        buffer.setDimensionValue(6, t6 -f6+1);
        buffer.setDimensionValue(7, t7 -f7+1);
        buffer.setDimensionValue(8, t8 -f8+1);
        buffer.setDimensionValue(9, t9 -f9+1);
        buffer.setDimensionValue(10, t10 -f10+1);
        return buffer;
    }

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
            f9 += bottomOffsets.getDimensionValue(9);
            f10 += bottomOffsets.getDimensionValue(10);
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
            t9 -= topOffsets.getDimensionValue(9);
            t10 -= topOffsets.getDimensionValue(10);
        }
    }

    @Override
    public XCoordinate.Mutable getMinCoordinate() {
        return XCoordinate.cFactory.createMutableWithValues(f0, f1, f2, f3, f4, f5, f6, f7, f8, f9, f10);
    }

    @Override
    public XCoordinate.Mutable getMaxCoordinate() {
        return XCoordinate.cFactory.createMutableWithValues(t0, t1, t2, t3, t4, t5, t6, t7, t8, t9, t10);
    }
}
