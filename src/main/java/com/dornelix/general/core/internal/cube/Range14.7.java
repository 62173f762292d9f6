/*
 * Stores a box over fourteen integer axes as one from/to pair per axis, with fourteen pairs of
 * named fields instead of an array. Every axis-indexed method switches on the axis number and
 * touches only that axis's pair. offset and setAllRanges change this object in place.
 * createByRemovingDimension and getSubRange build new objects and never modify this one. An axis
 * outside 0 to 13 matches no case, so the mutators do nothing for it. contains and getSubRange
 * cast their arguments, so callers must pass a Range14 and CoordinateImpl values with at least
 * fourteen coords.
 */
package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XRange;
import com.dornelix.general.core.internal.region.CoordinateImpl;

// A range over fourteen axes; axis i is bounded by fi (from) and ti (to).
public class Range14 extends AbstractRange {

    /**
     * Package-private, so other classes in this package may read or write the bounds directly.
     * None of the methods shown checks that fi is at most ti, so a pair may be left inverted.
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
    int f13, t13;
    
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
 }
