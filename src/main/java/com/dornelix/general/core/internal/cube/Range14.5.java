/*
 * Holds an inclusive fourteen-dimensional box, with its lower corner in f0..f13 and its upper
 * corner in t0..t13. encode turns each corner into one mixed-radix index, using the extents in a
 * size coordinate as radices, and packs the two indexes into a long. decodeFrom undoes this by
 * peeling off one digit per dimension with remainder and division, so both calls must get the same
 * size coordinate. divide cuts the box into contiguous slabs along one dimension by cloning it and
 * changing only that dimension's bounds. getSize, shrink and the corner getters read or adjust the
 * same twenty-eight bounds.
 */
package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XRange;

/**
 * A fourteen-dimensional range.
 */
public class Range14 extends AbstractRange {
    /**
     * Lower bounds per dimension, inclusive; getSize counts t - f + 1 cells, so f equal to t is a
     * one-cell extent.
     */
    int f0, f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12, f13;
    /**
     * Upper bounds per dimension, inclusive, paired index by index with the lower bounds above.
     */
    int t0, t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13;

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
}
