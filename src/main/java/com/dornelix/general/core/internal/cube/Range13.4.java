package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.collection.SubxIterator;
import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XIndexMap;
import com.dornelix.general.core.internal.region.CoordinateImpl;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A box in a 13-dimensional coordinate space.
 */
public class Range13 extends AbstractRange {

    /**
     * Each dimension k has a pair, f_k and t_k, and the iterators treat both as inclusive. An
     * ascending walk starts a coordinate at f_k, steps it by one and wraps it once it equals t_k;
     * a descending walk does the reverse. Wraps are detected only by exact equality with the end
     * bound, so a walk ends as described only when f_k <= t_k in every dimension. A dimension with
     * f_k == t_k holds a single value and carries straight on at every step. Example: with f0 = 0,
     * t0 = 1, f1 = 5, t1 = 6 and every other pair equal, the box holds 2 * 2 = 4 coordinates.
     * Every iterator reads these fields afresh on every call rather than capturing them. They must
     * stay unchanged while a walk is in progress, or its remaining steps follow the new bounds.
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

    int f12;
    int t12;

    /**
     * {@inheritDoc}
     */
    @Override
    public SubxIterator<XCoordinate> iterator(final XIndexMap map, final boolean dir) {
        if (map != null && !map.isIdentity()) {
            // The map is read only here, once, when the iterator is created. Every later next()
            // dispatches on these thirteen captured ints and never calls mapTo again. Each value
            // is expected to lie in 0..12, with the thirteen values naming every dimension exactly
            // once. A value outside 0..12 matches no case in its switch, so that rank is passed
            // over and the carry moves straight on to the next rank. If two ranks name the same
            // dimension, that dimension is stepped at both ranks, and a dimension named by no rank
            // keeps its start value for the whole walk.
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

            // true gives the descending walk from the t corner. The two mapped iterators differ
            // only in the start corner, the direction of each step, and which bound triggers a
            // wrap.
            if (dir) {
                return (
                    new SubxIterator<XCoordinate>()
                    {
                        // This one coordinate object is shared by every next() call of this
                        // iterator. null means no next() has succeeded yet; once set, it is never
                        // set back to null. Every next() mutates this same instance and returns
                        // it. A caller that keeps a returned coordinate beyond the following
                        // next() must copy it first, or it will see the later position.
                        CoordinateImpl value = null;

                        @Override
                        public boolean hasNext() {
                            // Before the first next() there is no coordinate to compare. Whether
                            // anything can be returned then depends only on getVolume() being
                            // positive.
                            if (value == null) {
                                if (getVolume() > 0)
                                    return true;
                                return false;
                            }
                            // The last coordinate of a descending walk is the f corner, whatever
                            // order the map gives, because every dimension must have stepped down
                            // to its f bound before the slowest one can finish. So more elements
                            // remain exactly when some coordinate still lies above its f bound,
                            // and this test needs no map. Example in the box from the field
                            // comment: at (0,6) coordinate 1 is above f1 = 5, so this is true; at
                            // (0,5) every coordinate equals its f bound, so it is false.
                            return (value.coords[0] > f0 || value.coords[1] > f1 || value.coords[2] > f2 || value.coords[3] > f3 || value.coords[4] > f4 || value.coords[5] > f5 || value.coords[6] > f6 || value.coords[7] > f7 || value.coords[8] > f8 || value.coords[9] > f9 || value.coords[10] > f10 || value.coords[11] > f11 || value.coords[12] > f12);
                        }

                        @Override
                        public XCoordinate next() {
                            // The first call only builds the start corner and returns it without
                            // stepping, so the corner itself is the first element.
                            if (value == null) {
                                if (getVolume() > 0) {
                                    // createMutable is asked for getArity() entries, and the
                                    // result is cast to CoordinateImpl so that coords can be
                                    // written directly. The thirteen writes below need at least 13
                                    // entries.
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
                                    // Returned before any switch runs, so the first result is the
                                    // t corner itself, not its successor.
                                    return value;
                                } else {
                                    // When getVolume() is not positive, no coordinate is created.
                                    // value stays null, so hasNext() keeps answering from
                                    // getVolume().
                                    throw new NoSuchElementException("Empty range");
                                }
                            }
                            // Rank 0: the coordinate named by mapped0 turns on every call. Each
                            // case does one of two things. If the coordinate is above its f bound,
                            // it steps down by one and returns. If it already sits on its f bound,
                            // it resets to its t bound and leaves the switch, so the switch for
                            // the next rank carries. Only one case can match, so each rank touches
                            // at most one coordinate per call.
                            switch (mapped0) {
                                case 0:
                                    if (value.coords[0] == f0) {
                                        value.coords[0] = t0;
                                        // This break leaves only the switch, not next(). Control
                                        // falls through to the switch for mapped1, and that
                                        // fall-through is the carry into the next-slower
                                        // dimension. If this returned instead, the caller would
                                        // get the coordinate just reset to t with no carry, and
                                        // earlier positions would come round again.
                                        break;
                                    }
                                    // This is only reached while the coordinate is above f0,
                                    // because the equality test runs first. So the decrement never
                                    // passes f0 and cannot underflow, even when f0 is
                                    // Integer.MIN_VALUE.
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
                            // Rank 1: reached only when the rank 0 coordinate has just wrapped
                            // back to its t bound in this call. Example with mapTo(0) = 1 and
                            // mapTo(1) = 0 in the box from the field comment. From (1,5),
                            // coordinate 1 is at f1 and resets to 6. This switch then steps
                            // coordinate 0 down from 1 to 0, giving (0,6).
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
                            // Rank 2: reached only after ranks 0 and 1 have both wrapped in this
                            // call. Every rank's switch holds the same thirteen cases; only the
                            // rank variable differs.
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
                            // Rank 3: the coordinates at ranks 0 to 2 have all just been reset to
                            // their t bounds.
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
                            // Rank 4: the coordinates at ranks 0 to 3 have all wrapped. In a box
                            // where every dimension spans two values, this rank moves once every
                            // 16 calls.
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
                            // Rank 5: reached only when ranks 0 to 4 all wrapped in this call.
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
                            // Rank 6: ranks 0 to 5 have all been reset to their t bounds.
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
                            // Rank 7: ranks 0 to 6 have all wrapped in this call.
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
                            // Rank 8: ranks 0 to 7 have all been reset to their t bounds.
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
                            // Rank 9: ranks 0 to 8 have all wrapped in this call.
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
                            // Rank 10: ranks 0 to 9 have all been reset to their t bounds.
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
                            // Rank 11: ranks 0 to 10 have all wrapped in this call.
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
                            // Rank 12, the slowest. If its coordinate also wraps, every coordinate
                            // is back at its t bound and control falls out of the last switch.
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
                            // Reaching here means every rank wrapped in this call, so the previous
                            // result was the f corner, the last element. Every coordinate has
                            // already been reset to its t bound before this throw. value is left
                            // holding the start corner, not the last element returned.
                            throw new NoSuchElementException("Iterator at end of Range");
                        }

                        @Override
                        public void remove() {
                            // Coordinates are generated, not stored, so there is nothing to
                            // remove.
                            throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
                        }

                        @Override
                        public Iterator<XCoordinate> iterator() {
                            // Returns itself, so the walk can drive a for-each loop, but only
                            // once. A second loop over the same object does not restart; it shares
                            // this iterator's value and position.
                            return (this);
                        }
                    }
                );
            }
            // The mapped ascending walk. It starts at the f corner, steps coordinates up, and
            // wraps each one at its t bound back to f.
            return (new SubxIterator<XCoordinate>()
            {
                // The same shared coordinate as in the descending walk. Each next() returns this
                // one instance, so copy a result that must outlive the following call.
                CoordinateImpl value = null;

                @Override
                public boolean hasNext() {
                    // As in the descending walk, the first answer comes only from getVolume().
                    if (value == null) {
                        if (getVolume() > 0)
                            return true;
                        return false;
                    }
                    // The last coordinate of an ascending walk is the t corner for any map order,
                    // so more elements remain exactly when some coordinate is still below its t
                    // bound. Example: at (1,5) coordinate 1 is below t1 = 6, so this is true; at
                    // (1,6) it is false.
                    return (value.coords[0] < t0 || value.coords[1] < t1 || value.coords[2] < t2 || value.coords[3] < t3 || value.coords[4] < t4 || value.coords[5] < t5 || value.coords[6] < t6 || value.coords[7] < t7 || value.coords[8] < t8 || value.coords[9] < t9 || value.coords[10] < t10 || value.coords[11] < t11 || value.coords[12] < t12);
                }

                @Override
                public XCoordinate next() {
                    if (value == null) {
                        if (getVolume() > 0) {
                            // The same cast and sizing rule as in the descending walk: coords
                            // needs at least 13 entries.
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
                            // The f corner is returned unstepped as the first element.
                            return value;
                        } else {
                            // A range whose getVolume() is not positive yields nothing, and value
                            // stays null.
                            throw new NoSuchElementException("Empty range");
                        }
                    }
                    // Rank 0 of the ascending walk: the coordinate named by mapped0 steps up on
                    // every call. At its t bound it resets to f instead, and the break passes the
                    // carry to the switch for mapped1.
                    switch (mapped0) {
                        case 0:
                            if (value.coords[0] == t0) {
                                value.coords[0] = f0;
                                // This break leaves only the switch; falling into the next switch
                                // is the carry.
                                break;
                            }
                            // This is only reached while the coordinate is below t0, because the
                            // equality test runs first. So the increment never passes t0 and
                            // cannot overflow, even when t0 is Integer.MAX_VALUE.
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
                    // Rank 1 of the ascending walk: reached only after the rank 0 coordinate has
                    // reset to its f bound in this call. Example with mapTo(0) = 1 and mapTo(1) =
                    // 0. From (0,6), coordinate 1 is at t1 and resets to 5. This switch then steps
                    // coordinate 0 up to 1, giving (1,5).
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
                    // Rank 2: reached only after ranks 0 and 1 have both reset to their f bounds
                    // in this call.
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
                    // Rank 3: the coordinates at ranks 0 to 2 have all wrapped back to f.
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
                    // Rank 4: ranks 0 to 3 have all wrapped back to f.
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
                    // Rank 5: ranks 0 to 4 have all been reset to their f bounds.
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
                    // Rank 6: ranks 0 to 5 have all wrapped back to f.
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
                    // Rank 7: ranks 0 to 6 have all been reset to their f bounds.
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
                    // Rank 8: ranks 0 to 7 have all wrapped back to f.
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
                    // Rank 9: ranks 0 to 8 have all been reset to their f bounds.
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
                    // Rank 10: ranks 0 to 9 have all wrapped back to f.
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
                    // Rank 11: ranks 0 to 10 have all been reset to their f bounds.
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
                    // Rank 12, the slowest. If it wraps too, every coordinate is back at its f
                    // bound and control falls through to the throw.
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
                    // Every rank wrapped, so the t corner was the last element. All coordinates
                    // have been reset to their f bounds before this throw.
                    throw new NoSuchElementException("Iterator at end of Range");
                }

                @Override
                public void remove() {
                    throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
                }

                @Override
                public Iterator<XCoordinate> iterator() {
                    // Returns itself, so this walk can be looped over only once.
                    return (this);
                }
            }
            );
        }

        // Null or identity map: dimension 0 turns fastest and dimension 12 slowest. The nested ifs
        // below make the same carries as the switches above with mapped k fixed to k, so for an
        // identity map both paths must yield the same order.
        if (dir) {
            return (
                new SubxIterator<XCoordinate>()
                {
                    // The same shared, reused coordinate as in the mapped walks.
                    CoordinateImpl value = null;

                    @Override
                    public boolean hasNext() {
                        if (value == null) {
                            if (getVolume() > 0)
                                return true;
                            return false;
                        }
                        // The same end test as the mapped descending walk: more remain while some
                        // coordinate is above its f bound.
                        return (value.coords[0] > f0 || value.coords[1] > f1 || value.coords[2] > f2 || value.coords[3] > f3 || value.coords[4] > f4 || value.coords[5] > f5 || value.coords[6] > f6 || value.coords[7] > f7 || value.coords[8] > f8 || value.coords[9] > f9 || value.coords[10] > f10 || value.coords[11] > f11 || value.coords[12] > f12);
                    }

                    @Override
                    public XCoordinate next() {
                        if (value == null) {
                            if (getVolume() > 0) {
                                // The same cast and sizing rule as the mapped walks.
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
                        // The same odometer step written as nesting. Each level handles one
                        // coordinate in turn. If the coordinate is at its f bound, it resets to t
                        // and control moves into the next dimension. The first coordinate found
                        // above its f bound is decremented and returned, which ends the step.
                        // Example in the box from the field comment: from (0,6), coordinate 0 is
                        // at f0 and resets to 1, then coordinate 1 is above f1 and drops to 5,
                        // giving (1,5).
                        if (value.coords[0] == f0) {
                            value.coords[0] = t0;
                            // Reached only after coordinate 0 wrapped, so this is the carry into
                            // dimension 1.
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
                                                                            // Every coordinate was at its f bound, so the f
                                                                            // corner was the last element already returned. All
                                                                            // thirteen coordinates have been reset to their t
                                                                            // bounds before this throw.
                                                                            throw new NoSuchElementException("Iterator at end of Range");
                                                                        }
                                                                        // Coordinates 0 to 11 were all at their f bounds and
                                                                        // are now back at t; only the slowest dimension
                                                                        // moves.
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
                        // The common case: coordinate 0 is above f0, so only it moves and every
                        // other coordinate keeps its value.
                        value.coords[0]--;
                        return value;
                    }

                    @Override
                    public void remove() {
                        throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
                    }

                    @Override
                    public Iterator<XCoordinate> iterator() {
                        // Returns itself, so this walk is single-pass.
                        return (this);
                    }
                }
            );
        }
        // Identity ascending walk from the f corner, with dimension 0 fastest.
        return (new SubxIterator<XCoordinate>()
        {
            // The same shared, reused coordinate as in the other walks.
            CoordinateImpl value = null;

            @Override
            public boolean hasNext() {
                if (value == null) {
                    if (getVolume() > 0)
                        return true;
                    return false;
                }
                // The same end test as the mapped ascending walk: more remain while some
                // coordinate is below its t bound.
                return (value.coords[0] < t0 || value.coords[1] < t1 || value.coords[2] < t2 || value.coords[3] < t3 || value.coords[4] < t4 || value.coords[5] < t5 || value.coords[6] < t6 || value.coords[7] < t7 || value.coords[8] < t8 || value.coords[9] < t9 || value.coords[10] < t10 || value.coords[11] < t11 || value.coords[12] < t12);
            }

            @Override
            public XCoordinate next() {
                if (value == null) {
                    if (getVolume() > 0) {
                        // The same cast and sizing rule as the other walks.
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
                // The ascending nesting. Each coordinate found at its t bound resets to f, and
                // control moves into the next dimension. The first coordinate below its t bound is
                // incremented and returned. Example in the box from the field comment: from (1,5),
                // coordinate 0 is at t0 and resets to 0, then coordinate 1 is below t1 and rises
                // to 6, giving (0,6).
                if (value.coords[0] == t0) {
                    value.coords[0] = f0;
                    // Reached only after coordinate 0 reset to f0, so this is the carry into
                    // dimension 1.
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
                                                                    // Every coordinate was at its t bound, so the t
                                                                    // corner was the last element already returned. All
                                                                    // thirteen coordinates have been reset to their f
                                                                    // bounds before this throw.
                                                                    throw new NoSuchElementException("Iterator at end of Range");
                                                                }
                                                                // Coordinates 0 to 11 have all wrapped back to f;
                                                                // dimension 12 advances by one.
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
                // The common case: coordinate 0 is below t0, so only it moves.
                value.coords[0]++;
                return value;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
            }

            @Override
            public Iterator<XCoordinate> iterator() {
                // Returns itself, so this walk is single-pass.
                return (this);
            }
        }
        );
    }
}
