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
package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.collection.SubxIterator;
import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XIndexMap;
import com.dornelix.general.core.internal.region.CoordinateImpl;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A range of fifteen dimensions.
 */
public class Range15 extends AbstractRange {
    /**
     * Start bound of dimension 0, paired with its end bound t0. The iterators treat both bounds as
     * inclusive. A forward walk begins here, and a backward walk wraps back to t0 once coords[0]
     * has come down to this value. Each later fN/tN pair plays the same role for dimension N. The
     * walks test for equality with a bound rather than for going past it, so they step through a
     * dimension as described only while fN is not greater than tN.
     */
    int f0;
    /**
     * End bound of dimension 0, inclusive. Forward walks compare coords[0] with it to decide when
     * to wrap back to f0 and carry. Forward hasNext looks for any coordinate still below its tN.
     * In the natural order dimension 0 changes on every step. For example, with f0 = 3 and t0 = 5,
     * coords[0] cycles 3, 4, 5, 3, 4, 5, and each return to 3 moves a slower dimension by one.
     */
    int t0;
    /**
     * Bounds of dimension 1. In the natural order this dimension moves only when dimension 0
     * wraps, so it changes once every (t0 - f0 + 1) steps. With dimension 0 spanning 3 to 5,
     * coords[1] changes on every third call to next().
     */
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
    int f13;
    int t13;
    /**
     * Start bound of the last dimension. In the natural order coords[14] is the slowest digit. It
     * moves only when all fourteen lower dimensions wrap in the same call, and a walk ends when a
     * step would have to carry or borrow past this dimension.
     */
    int f14;
    /**
     * These fields are package-private and not final, so they can change after an iterator has
     * been built. The anonymous iterators keep no copy of them and read each fN and tN from the
     * enclosing Range15 whenever hasNext or next runs. Changing a bound in the middle of a walk
     * therefore changes where that walk wraps and where it stops.
     */
    int t14;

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
}
