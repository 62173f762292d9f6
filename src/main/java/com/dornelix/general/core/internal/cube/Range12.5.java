package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XRange;

/*
 * A twelve-dimensional range. It can be encoded to and decoded from a long, split along one
 * dimension, and its bounds can be read or shrunk.
 */
public class Range12
        extends AbstractRange {
    // fN is the inclusive lower bound and tN the inclusive upper bound of dimension N.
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

    /**
     * The mixed-radix value of each corner is computed in int and must fit in 32 bits. For
     * example, with sizes 4 and 3 in dimensions 0 and 1 and zeros elsewhere, the corner (1, 2)
     * becomes 1 + 4 * 2 = 9. Dimension 0 is the least significant digit.
     */
    @Override
    public long encode(XCoordinate size) {
        // The lower corner goes into the upper 32 bits and the upper corner into the lower 32 bits,
        // each written as a mixed-radix number over the dimension sizes.
        return ((long) (
                f0 + size.getDimensionValue(0) *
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
                                                                                                        f11))))))))))
        ) << 32
                | (t0 + size.getDimensionValue(0) *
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
                                                                                                t11
                                                                                        ))))))))))
        ));
    }

    /**
     * Splits this range into pieces along one dimension, each piece keeping this range's bounds in
     * the other eleven dimensions. Pieces are returned in ascending order along that dimension.
     */
    @Override
    public XRange[] divide(int parts, int dimension) {
        // Caps parts at getSize(dimension). Parts must be at least 1, since zero reaches the
        // division below.
        parts = Math.min(parts, getSize(dimension));

        // A single part returns this very instance, not a copy, so the caller shares it.
        if (parts == 1) {
            return new XRange[]{this};
        } else {
            XRange[] result = new XRange[parts];

            // A dimension outside 0 to 11 matches no case and leaves the array full of nulls.
            switch (dimension) {
                case 0 -> {
                    // The step is rounded down and the last piece takes the remainder. For
                    // example, extent 10 in 3 parts gives step 3 and pieces [f, f+2], [f+3, f+5]
                    // and [f+6, f+9].
                    int size = (t0 - f0 + 1) / parts;
                    for (int ct = 0; ct < parts; ct++) {
                        Range12 clone = clone();
                        clone.f0 = f0 + (ct * size);
                        // Only the last piece keeps the original upper bound, so no cell is lost
                        // to the rounding.
                        if (ct < parts - 1) {
                            clone.t0 = f0 + ((ct + 1) * size) - 1;
                        } else {
                            clone.t0 = t0;
                        }
                        result[ct] = clone;
                    }
                }
                case 1 -> {
                    int size = (t1 - f1 + 1) / parts;
                    for (int ct = 0; ct < parts; ct++) {
                        Range12 clone = clone();
                        clone.f1 = f1 + (ct * size);
                        if (ct < parts - 1) {
                            clone.t1 = f1 + ((ct + 1) * size) - 1;
                        } else {
                            clone.t1 = t1;
                        }
                        result[ct] = clone;
                    }
                }
                case 2 -> {
                    int size = (t2 - f2 + 1) / parts;
                    for (int ct = 0; ct < parts; ct++) {
                        Range12 clone = clone();
                        clone.f2 = f2 + (ct * size);
                        if (ct < parts - 1) {
                            clone.t2 = f2 + ((ct + 1) * size) - 1;
                        } else {
                            clone.t2 = t2;
                        }
                        result[ct] = clone;
                    }
                }
                case 3 -> {
                    int size = (t3 - f3 + 1) / parts;
                    for (int ct = 0; ct < parts; ct++) {
                        Range12 clone = clone();
                        clone.f3 = f3 + (ct * size);
                        if (ct < parts - 1) {
                            clone.t3 = f3 + ((ct + 1) * size) - 1;
                        } else {
                            clone.t3 = t3;
                        }
                        result[ct] = clone;
                    }
                }
                case 4 -> {
                    int size = (t4 - f4 + 1) / parts;
                    for (int ct = 0; ct < parts; ct++) {
                        Range12 clone = clone();
                        clone.f4 = f4 + (ct * size);
                        if (ct < parts - 1) {
                            clone.t4 = f4 + ((ct + 1) * size) - 1;
                        } else {
                            clone.t4 = t4;
                        }
                        result[ct] = clone;
                    }
                }
                case 5 -> {
                    int size = (t5 - f5 + 1) / parts;
                    for (int ct = 0; ct < parts; ct++) {
                        Range12 clone = clone();
                        clone.f5 = f5 + (ct * size);
                        if (ct < parts - 1) {
                            clone.t5 = f5 + ((ct + 1) * size) - 1;
                        } else {
                            clone.t5 = t5;
                        }
                        result[ct] = clone;
                    }
                }
                case 6 -> {
                    int size = (t6 - f6 + 1) / parts;
                    for (int ct = 0; ct < parts; ct++) {
                        Range12 clone = clone();
                        clone.f6 = f6 + (ct * size);
                        if (ct < parts - 1) {
                            clone.t6 = f6 + ((ct + 1) * size) - 1;
                        } else {
                            clone.t6 = t6;
                        }
                        result[ct] = clone;
                    }
                }
                case 7 -> {
                    int size = (t7 - f7 + 1) / parts;
                    for (int ct = 0; ct < parts; ct++) {
                        Range12 clone = clone();
                        clone.f7 = f7 + (ct * size);
                        if (ct < parts - 1) {
                            clone.t7 = f7 + ((ct + 1) * size) - 1;
                        } else {
                            clone.t7 = t7;
                        }
                        result[ct] = clone;
                    }
                }
                case 8 -> {
                    int size = (t8 - f8 + 1) / parts;
                    for (int ct = 0; ct < parts; ct++) {
                        Range12 clone = clone();
                        clone.f8 = f8 + (ct * size);
                        if (ct < parts - 1) {
                            clone.t8 = f8 + ((ct + 1) * size) - 1;
                        } else {
                            clone.t8 = t8;
                        }
                        result[ct] = clone;
                    }
                }
                case 9 -> {
                    int size = (t9 - f9 + 1) / parts;
                    for (int ct = 0; ct < parts; ct++) {
                        Range12 clone = clone();
                        clone.f9 = f9 + (ct * size);
                        if (ct < parts - 1) {
                            clone.t9 = f9 + ((ct + 1) * size) - 1;
                        } else {
                            clone.t9 = t9;
                        }
                        result[ct] = clone;
                    }
                }
                case 10 -> {
                    int size = (t10 - f10 + 1) / parts;
                    for (int ct = 0; ct < parts; ct++) {
                        Range12 clone = clone();
                        clone.f10 = f10 + (ct * size);
                        if (ct < parts - 1) {
                            clone.t10 = f10 + ((ct + 1) * size) - 1;
                        } else {
                            clone.t10 = t10;
                        }
                        result[ct] = clone;
                    }
                }
                case 11 -> {
                    int size = (t11 - f11 + 1) / parts;
                    for (int ct = 0; ct < parts; ct++) {
                        Range12 clone = clone();
                        clone.f11 = f11 + (ct * size);
                        if (ct < parts - 1) {
                            clone.t11 = f11 + ((ct + 1) * size) - 1;
                        } else {
                            clone.t11 = t11;
                        }
                        result[ct] = clone;
                    }
                }
            }

            return result;
        }
    }

    /**
     * This is the inverse of encode. It peels off dimension 0 first, because encode makes it the
     * least significant digit.
     */
    @Override
    public void decodeFrom(long encoding, XCoordinate size) {
        // The check runs only when assertions are enabled. The size must have twelve dimensions,
        // matching the fields.
        assert size.getArity() == 12;

        // The upper 32 bits hold the lower corner.
        int f = (int) (encoding >> 32);
        // The cast to int keeps the low 32 bits, which hold the upper corner.
        int t = (int) (encoding & 0xFFFFFFFF);
        int dimensionSize;

        dimensionSize = size.getDimensionValue(0);
        // Continuing the encode example with size 4, 9 % 4 gives 1 here, and 9 / 4 leaves 2 for
        // dimension 1.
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
        f /= dimensionSize;
        t /= dimensionSize;

        // The last dimension takes the remaining quotient modulo its size and is not divided
        // further.
        dimensionSize = size.getDimensionValue(11);
        f11 = f % dimensionSize;
        t11 = t % dimensionSize;
    }

    /**
     * Returns the extent in each dimension. Bounds are inclusive, so the extent is t - f + 1; for
     * example, f = 2 and t = 5 give 4.
     */
    @Override
    public XCoordinate getSize() {
        XCoordinate.Mutable buffer = XCoordinate.cFactory.createMutable(12);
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
        return buffer;
    }

    /**
     * Moves lower bounds up by bottomOffsets and upper bounds down by topOffsets, so positive
     * offsets shrink the range. A null argument leaves that side unchanged. Nothing here checks
     * that each lower bound stays at or below its upper bound afterwards.
     */
    @Override
    public void shrink(XCoordinate bottomOffsets, XCoordinate topOffsets) {
        if (bottomOffsets != null) {
            // Both offset coordinates must have at least twelve dimensions.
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
            t11 -= topOffsets.getDimensionValue(11);
        }
    }

    /**
     * Returns a new mutable coordinate on each call, so changing it does not move this range's
     * bounds.
     */
    @Override
    public XCoordinate.Mutable getMinCoordinate() {
        return XCoordinate.cFactory.createMutableWithValues(f0, f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11);
    }

    /**
     * Returns a new mutable coordinate on each call, holding the inclusive upper bounds.
     */
    @Override
    public XCoordinate.Mutable getMaxCoordinate() {
        return XCoordinate.cFactory.createMutableWithValues(t0, t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11);
    }

}
