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
package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.collection.SubxIterator;
import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XIndexMap;
import com.dornelix.general.core.internal.region.CoordinateImpl;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Fourteen-dimensional range with an inclusive lower bound (f) and upper
 * bound (t) per dimension. Builds the iterators that walk the range in a
 * chosen dimension order, forwards or backwards.
 */
public class Range14 extends AbstractRange {

  /**
   * Bounds of dimension 0: f0 is the first value and t0 the last, both included, so f0 = 2 and t0
   * = 4 give the three values 2, 3 and 4. The iterators read these fields through the enclosing
   * instance on every hasNext() and next(), not from a copy taken at construction. The stepping
   * code detects the end of a dimension's run with ==, so it relies on f <= t in each dimension
   * and on the bounds staying fixed while an iteration is in progress.
   */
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
  int f12, t12;
  /**
   * Dimension 13 is the last one the natural-order iterators touch, so there it varies most
   * slowly: its value changes once per full sweep of the other thirteen dimensions. Under a
   * permuted order, its speed depends on which stage the map assigns it to.
   */
  int f13, t13;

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

}
