package com.dornelix.general.core.internal.cube;

/**
 * Range over twelve dimensions, kept as from/to coordinate pairs (fN/tN per dimension).
 */
public class Range12 extends AbstractRange {

    /**
     * Each fN/tN pair holds the from and to bound of dimension N, and N is the position a caller
     * passes as dimension to the methods below. Adding or removing a pair renumbers every later
     * pair, so a dimension's index differs between this range and the copies made from it.
     */
    int f0;
    int t0;
    int f1;
    int t1;
    int f2;
    int t2;
    int f3;
    int t3;
    int f4;
    int t4;
    int f5;
    int t5;
    int f6;
    int t6;
    int f7;
    int t7;
    int f8;
    int t8;
    int f9;
    int t9;
    int f10;
    int t10;
    int f11;
    int t11;

    /**
     * Returns a new thirteen-dimension range with the given from/to pair at position dimension and
     * this range's twelve pairs kept in order around it. This range is not modified. Valid
     * positions are 0 to 12: 0 puts the new pair first and 12 appends it after the last existing
     * pair. The bounds are stored exactly as passed, and nothing checks that coordinateFrom is at
     * most coordinateTo.
     */
    @Override
    public AbstractRange createByAddingDimension(int dimension, int coordinateFrom,int coordinateTo) {
        // The result has one pair more than this range, so every case assigns all thirteen pairs
        // of the buffer: twelve copied and one new.
        Range13 buffer;
        buffer = new Range13();
        // All cases follow one rule. Pairs below dimension keep their index, the new pair takes
        // index dimension, and pairs from dimension upward move up by one. For example, with
        // dimension 3 and bounds 5 and 9, buffer f3/t3 become 5/9, this range's f3/t3 land in
        // f4/t4, and f11/t11 land in f12/t12. A dimension outside 0..12 matches no case, so the
        // Range13 is returned with none of its bounds assigned here.
        switch (dimension) {
            // The new pair goes first, so every existing pair moves up one index.
            case 0: {
                buffer.f0 = coordinateFrom;
                buffer.t0 = coordinateTo;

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

                buffer.f10 = f9;
                buffer.t10 = t9;

                buffer.f11 = f10;
                buffer.t11 = t10;

                buffer.f12 = f11;
                buffer.t12 = t11;

                break;

            }
            // Only f0/t0 keep their index. The new pair goes second and the remaining pairs move
            // up one.
            case 1: {
                buffer.f0 = f0;
                buffer.t0 = t0;

                buffer.f1 = coordinateFrom;
                buffer.t1 = coordinateTo;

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

                buffer.f10 = f9;
                buffer.t10 = t9;

                buffer.f11 = f10;
                buffer.t11 = t10;

                buffer.f12 = f11;
                buffer.t12 = t11;

                break;

            }
            case 2: {
                buffer.f0 = f0;
                buffer.t0 = t0;

                buffer.f1 = f1;
                buffer.t1 = t1;

                buffer.f2 = coordinateFrom;
                buffer.t2 = coordinateTo;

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

                buffer.f10 = f9;
                buffer.t10 = t9;

                buffer.f11 = f10;
                buffer.t11 = t10;

                buffer.f12 = f11;
                buffer.t12 = t11;

                break;

            }
            case 3: {
                buffer.f0 = f0;
                buffer.t0 = t0;

                buffer.f1 = f1;
                buffer.t1 = t1;

                buffer.f2 = f2;
                buffer.t2 = t2;

                buffer.f3 = coordinateFrom;
                buffer.t3 = coordinateTo;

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

                buffer.f10 = f9;
                buffer.t10 = t9;

                buffer.f11 = f10;
                buffer.t11 = t10;

                buffer.f12 = f11;
                buffer.t12 = t11;

                break;

            }
            case 4: {
                buffer.f0 = f0;
                buffer.t0 = t0;

                buffer.f1 = f1;
                buffer.t1 = t1;

                buffer.f2 = f2;
                buffer.t2 = t2;

                buffer.f3 = f3;
                buffer.t3 = t3;

                buffer.f4 = coordinateFrom;
                buffer.t4 = coordinateTo;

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

                buffer.f10 = f9;
                buffer.t10 = t9;

                buffer.f11 = f10;
                buffer.t11 = t10;

                buffer.f12 = f11;
                buffer.t12 = t11;

                break;

            }
            case 5: {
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

                buffer.f5 = coordinateFrom;
                buffer.t5 = coordinateTo;

                buffer.f6 = f5;
                buffer.t6 = t5;

                buffer.f7 = f6;
                buffer.t7 = t6;

                buffer.f8 = f7;
                buffer.t8 = t7;

                buffer.f9 = f8;
                buffer.t9 = t8;

                buffer.f10 = f9;
                buffer.t10 = t9;

                buffer.f11 = f10;
                buffer.t11 = t10;

                buffer.f12 = f11;
                buffer.t12 = t11;

                break;

            }
            case 6: {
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

                buffer.f6 = coordinateFrom;
                buffer.t6 = coordinateTo;

                buffer.f7 = f6;
                buffer.t7 = t6;

                buffer.f8 = f7;
                buffer.t8 = t7;

                buffer.f9 = f8;
                buffer.t9 = t8;

                buffer.f10 = f9;
                buffer.t10 = t9;

                buffer.f11 = f10;
                buffer.t11 = t10;

                buffer.f12 = f11;
                buffer.t12 = t11;

                break;

            }
            case 7: {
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

                buffer.f7 = coordinateFrom;
                buffer.t7 = coordinateTo;

                buffer.f8 = f7;
                buffer.t8 = t7;

                buffer.f9 = f8;
                buffer.t9 = t8;

                buffer.f10 = f9;
                buffer.t10 = t9;

                buffer.f11 = f10;
                buffer.t11 = t10;

                buffer.f12 = f11;
                buffer.t12 = t11;

                break;

            }
            case 8: {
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

                buffer.f8 = coordinateFrom;
                buffer.t8 = coordinateTo;

                buffer.f9 = f8;
                buffer.t9 = t8;

                buffer.f10 = f9;
                buffer.t10 = t9;

                buffer.f11 = f10;
                buffer.t11 = t10;

                buffer.f12 = f11;
                buffer.t12 = t11;

                break;

            }
            case 9: {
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

                buffer.f9 = coordinateFrom;
                buffer.t9 = coordinateTo;

                buffer.f10 = f9;
                buffer.t10 = t9;

                buffer.f11 = f10;
                buffer.t11 = t10;

                buffer.f12 = f11;
                buffer.t12 = t11;

                break;

            }
            case 10: {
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

                buffer.f10 = coordinateFrom;
                buffer.t10 = coordinateTo;

                buffer.f11 = f10;
                buffer.t11 = t10;

                buffer.f12 = f11;
                buffer.t12 = t11;

                break;

            }
            case 11: {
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

                buffer.f11 = coordinateFrom;
                buffer.t11 = coordinateTo;

                buffer.f12 = f11;
                buffer.t12 = t11;

                break;

            }
            // The new pair is appended after the last existing dimension. All twelve pairs keep
            // their index, so nothing shifts.
            case 12: {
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

                buffer.f12 = coordinateFrom;
                buffer.t12 = coordinateTo;

                break;

            }
        }
        // The result is a Range13 whether or not a case matched. The return type does not show
        // whether the buffer was filled.
        return buffer;
    }

    /**
     * Returns a new eleven-dimension range without the pair at position dimension. This range is
     * not modified. Valid positions are 0 to 11. The removed bounds are not carried into the
     * result, so anything that needs them has to read them from this range.
     */
    @Override
    public AbstractRange createByRemovingDimension(int dimension) {

        // The result has one pair fewer. Every case assigns exactly eleven pairs and skips only
        // the removed one.
        Range11 buffer;
        buffer = new Range11();
        // Pairs below dimension keep their index and pairs above it move down by one. For example,
        // removing dimension 3 leaves f0/t0 through f2/t2 in place, puts this range's f4/t4 into
        // f3/t3, and puts f11/t11 into f10/t10. A dimension outside 0..11 matches no case, so the
        // Range11 is returned with none of its bounds assigned here.
        switch (dimension) {
            // The first dimension is dropped, so every remaining pair moves down one index.
            case 0: {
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

                // This range's last pair lands in buffer f10/t10, the highest index assigned to a
                // Range11 anywhere in this method.
                buffer.f10 = f11;
                buffer.t10 = t11;

                break;

            }
            case 1: {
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

                break;

            }
            case 2: {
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

                break;

            }
            case 3: {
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

                break;

            }
            case 4: {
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

                break;

            }
            case 5: {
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

                break;

            }
            case 6: {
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

                break;

            }
            case 7: {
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

                break;

            }
            case 8: {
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

                break;

            }
            case 9: {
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

                break;

            }
            case 10: {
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

                break;

            }
            // The last dimension is dropped. The first eleven pairs are copied with unchanged
            // indexes, and f11/t11 are not read.
            case 11: {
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

                break;

            }
        }
        // The result is a Range11 whether or not a case matched. The return type does not show
        // whether the buffer was filled.
        return buffer;
    }

}
