package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.collection.SubxIterator;
import com.dornelix.general.core.api.region.InvalidIndexException;
import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XIndexMap;
import com.dornelix.general.core.api.region.XRange;
import com.dornelix.general.core.internal.region.CoordinateImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * implementation of range in 11 dimensions
 *
 */
public class Range11 extends AbstractRange {


    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class match, so a subclass instance never equals a Range11.
        if (getClass() != obj.getClass())
            return false;
        Range11 other = (Range11) obj;
        if (f0 != other.f0)
            return false;
        if (t0 != other.t0)
            return false;
        if (f1 != other.f1)
            return false;
        if (t1 != other.t1)
            return false;
        if (f2 != other.f2)
            return false;
        if (t2 != other.t2)
            return false;
        if (f3 != other.f3)
            return false;
        if (t3 != other.t3)
            return false;
        if (f4 != other.f4)
            return false;
        if (t4 != other.t4)
            return false;
        if (f5 != other.f5)
            return false;
        if (t5 != other.t5)
            return false;
        if (f6 != other.f6)
            return false;
        if (t6 != other.t6)
            return false;
        if (f7 != other.f7)
            return false;
        if (t7 != other.t7)
            return false;
        if (f8 != other.f8)
            return false;
        if (t8 != other.t8)
            return false;
        if (f9 != other.f9)
            return false;
        if (t9 != other.t9)
            return false;
        if (f10 != other.f10)
            return false;
        if (t10 != other.t10)
            return false;
        return true;
    }

    /**
     * f and t hold the lower and upper bound of each dimension, both inclusive.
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


    /* (non-Javadoc)
     * @see AbstractRange#getSubRange(XCoordinate, XCoordinate, XRange.Mutable)
     */
    public XRange.Mutable getSubRange(XCoordinate from, XCoordinate to, XRange.Mutable reuse) {
        // Each coordinate of from and to is an offset added to this range's lower bound in that
        // dimension, not an absolute position; the casts throw ClassCastException for other
        // coordinate types.
        CoordinateImpl fromC = (CoordinateImpl) from;
        CoordinateImpl toC = (CoordinateImpl) to;

        Range11 rv = null;
        // A reuse range is first overwritten with this range's bounds, so dimensions the
        // coordinates leave unset keep this range's bounds. It must be a Range11, or the cast
        // throws.
        if (reuse == null)
            rv = clone();
        else {
            rv = (Range11) reuse;
            rv.copy(this);
        }
        int f;

        // A component equal to Integer.MIN_VALUE or below zero leaves that bound as copied.
        // Otherwise the bound becomes f0 plus the offset, capped at t0: with f0=10, t0=20, a from
        // offset of 3 gives 13 and a to offset of 15 gives 25, capped to 20.
        f = fromC.coords[0];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.f0 = (f0 + f);
            if (rv.f0 > t0)
                rv.f0 = t0;
        }

        f = toC.coords[0];
        if (f != Integer.MIN_VALUE && f >= 0) {
            // The upper bound is measured from this range's f0, not from rv.f0, so processing from
            // before to does not shift it.
            rv.t0 = (f0 + f);
            if (rv.t0 > t0)
                rv.t0 = t0;
        }

        f = fromC.coords[1];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.f1 = (f1 + f);
            if (rv.f1 > t1)
                rv.f1 = t1;
        }

        f = toC.coords[1];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.t1 = (f1 + f);
            if (rv.t1 > t1)
                rv.t1 = t1;
        }

        f = fromC.coords[2];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.f2 = (f2 + f);
            if (rv.f2 > t2)
                rv.f2 = t2;
        }

        f = toC.coords[2];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.t2 = (f2 + f);
            if (rv.t2 > t2)
                rv.t2 = t2;
        }

        f = fromC.coords[3];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.f3 = (f3 + f);
            if (rv.f3 > t3)
                rv.f3 = t3;
        }

        f = toC.coords[3];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.t3 = (f3 + f);
            if (rv.t3 > t3)
                rv.t3 = t3;
        }

        f = fromC.coords[4];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.f4 = (f4 + f);
            if (rv.f4 > t4)
                rv.f4 = t4;
        }

        f = toC.coords[4];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.t4 = (f4 + f);
            if (rv.t4 > t4)
                rv.t4 = t4;
        }

        f = fromC.coords[5];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.f5 = (f5 + f);
            if (rv.f5 > t5)
                rv.f5 = t5;
        }

        f = toC.coords[5];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.t5 = (f5 + f);
            if (rv.t5 > t5)
                rv.t5 = t5;
        }

        f = fromC.coords[6];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.f6 = (f6 + f);
            if (rv.f6 > t6)
                rv.f6 = t6;
        }

        f = toC.coords[6];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.t6 = (f6 + f);
            if (rv.t6 > t6)
                rv.t6 = t6;
        }

        f = fromC.coords[7];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.f7 = (f7 + f);
            if (rv.f7 > t7)
                rv.f7 = t7;
        }

        f = toC.coords[7];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.t7 = (f7 + f);
            if (rv.t7 > t7)
                rv.t7 = t7;
        }

        f = fromC.coords[8];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.f8 = (f8 + f);
            if (rv.f8 > t8)
                rv.f8 = t8;
        }

        f = toC.coords[8];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.t8 = (f8 + f);
            if (rv.t8 > t8)
                rv.t8 = t8;
        }

        f = fromC.coords[9];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.f9 = (f9 + f);
            if (rv.f9 > t9)
                rv.f9 = t9;
        }

        f = toC.coords[9];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.t9 = (f9 + f);
            if (rv.t9 > t9)
                rv.t9 = t9;
        }

        f = fromC.coords[10];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.f10 = (f10 + f);
            if (rv.f10 > t10)
                rv.f10 = t10;
        }

        f = toC.coords[10];
        if (f != Integer.MIN_VALUE && f >= 0) {
            rv.t10 = (f10 + f);
            if (rv.t10 > t10)
                rv.t10 = t10;
        }

        return rv;
    }

    /* (non-Javadoc)
     * @see AbstractRange#getSize(int)
     */
    public int getSize(int dimension) {
        // Bounds are inclusive, so f0=3, t0=7 gives 5. The result is zero or negative when the
        // upper bound is below the lower.
        switch (dimension) {
        case 0:
            return t0-f0+1;
        case 1:
            return t1-f1+1;
        case 2:
            return t2-f2+1;
        case 3:
            return t3-f3+1;
        case 4:
            return t4-f4+1;
        case 5:
            return t5-f5+1;
        case 6:
            return t6-f6+1;
        case 7:
            return t7-f7+1;
        case 8:
            return t8-f8+1;
        case 9:
            return t9-f9+1;
        case 10:
            return t10-f10+1;
        default:
            // Only dimensions 0 to 10 are valid.
            throw new InvalidIndexException(dimension, 10);
        }
    }

    /* (non-Javadoc)
     * @see AbstractRange#isSingle()
     */
    public boolean isSingle() {
        // True only when every dimension holds exactly one cell.
        return f0 == t0 &&
        f1 == t1 &&
        f2 == t2 &&
        f3 == t3 &&
        f4 == t4 &&
        f5 == t5 &&
        f6 == t6 &&
        f7 == t7 &&
        f8 == t8 &&
        f9 == t9 &&
        f10 == t10;
    }

    /* (non-Javadoc)
     * @see AbstractRange#unionRange(XRange)
     */
    public AbstractRange unionRange(XRange other) {
        // The result is the smallest box holding both ranges, so it may include cells in neither.
        // The other range must be a Range11, or the cast throws.
        Range11 rv = clone();
        Range11 o = (Range11) other;
        if (o.f0 < f0)
            rv.f0 = o.f0;
        if (o.t0 > t0)
            rv.t0 = o.t0;
        if (o.f1 < f1)
            rv.f1 = o.f1;
        if (o.t1 > t1)
            rv.t1 = o.t1;
        if (o.f2 < f2)
            rv.f2 = o.f2;
        if (o.t2 > t2)
            rv.t2 = o.t2;
        if (o.f3 < f3)
            rv.f3 = o.f3;
        if (o.t3 > t3)
            rv.t3 = o.t3;
        if (o.f4 < f4)
            rv.f4 = o.f4;
        if (o.t4 > t4)
            rv.t4 = o.t4;
        if (o.f5 < f5)
            rv.f5 = o.f5;
        if (o.t5 > t5)
            rv.t5 = o.t5;
        if (o.f6 < f6)
            rv.f6 = o.f6;
        if (o.t6 > t6)
            rv.t6 = o.t6;
        if (o.f7 < f7)
            rv.f7 = o.f7;
        if (o.t7 > t7)
            rv.t7 = o.t7;
        if (o.f8 < f8)
            rv.f8 = o.f8;
        if (o.t8 > t8)
            rv.t8 = o.t8;
        if (o.f9 < f9)
            rv.f9 = o.f9;
        if (o.t9 > t9)
            rv.t9 = o.t9;
        if (o.f10 < f10)
            rv.f10 = o.f10;
        if (o.t10 > t10)
            rv.t10 = o.t10;
        return rv;
    }

    /* (non-Javadoc)
     * @see AbstractRange#getSlice(XCoordinate, XCoordinate.Mutable)
     */
    public XCoordinate.Mutable getSlice(XCoordinate original, XCoordinate.Mutable reuse) {
        CoordinateImpl s = null;
        if (reuse != null) {
            s = (CoordinateImpl) reuse;

        } else
            s = new CoordinateImpl(11);

        CoordinateImpl o = (CoordinateImpl) original;
        // A reused coordinate of another arity is resized before its 11 components are written.
        if (s.getArity() != 11)
            s.setArity(11);
        // Converts an absolute coordinate to one relative to this range's lower corner, the
        // inverse of getLocation: with f0=10, 15 becomes 5. The result is not checked against the
        // bounds.
        s.coords[0] = o.coords[0] - f0;
        s.coords[1] = o.coords[1] - f1;
        s.coords[2] = o.coords[2] - f2;
        s.coords[3] = o.coords[3] - f3;
        s.coords[4] = o.coords[4] - f4;
        s.coords[5] = o.coords[5] - f5;
        s.coords[6] = o.coords[6] - f6;
        s.coords[7] = o.coords[7] - f7;
        s.coords[8] = o.coords[8] - f8;
        s.coords[9] = o.coords[9] - f9;
        s.coords[10] = o.coords[10] - f10;
        return s;
    }

    /* (non-Javadoc)
     * @see AbstractRange#getLocation(XCoordinate, XCoordinate.Mutable)
     */
    public XCoordinate.Mutable getLocation(XCoordinate sliceCoordinate, XCoordinate.Mutable reuse) {
        CoordinateImpl s = null;
        if (reuse != null) {
            s = (CoordinateImpl) reuse;

        } else
            s = new CoordinateImpl(11);

        CoordinateImpl o = (CoordinateImpl) sliceCoordinate;
        // A reused coordinate of another arity is resized before its 11 components are written.
        if (s.getArity() != 11)
            s.setArity(11);
        // Adds the lower corner back, so getLocation(getSlice(c)) equals c.
        s.coords[0] = f0 + o.coords[0];
        s.coords[1] = f1 + o.coords[1];
        s.coords[2] = f2 + o.coords[2];
        s.coords[3] = f3 + o.coords[3];
        s.coords[4] = f4 + o.coords[4];
        s.coords[5] = f5 + o.coords[5];
        s.coords[6] = f6 + o.coords[6];
        s.coords[7] = f7 + o.coords[7];
        s.coords[8] = f8 + o.coords[8];
        s.coords[9] = f9 + o.coords[9];
        s.coords[10] = f10 + o.coords[10];
        return s;
    }

    /* (non-Javadoc)
     * @see AbstractRange#makeSingleton()
     */
    public void makeSingleton() {
        // Collapses every dimension to its lower bound, keeping only the lower corner cell.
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
    }

    /* (non-Javadoc)
     * @see AbstractRange#setRange(int, int, int)
     */
    public void setRange(int dim, int from, int to) {
        // A dimension outside 0 to 10 matches no case and changes nothing. Whether from is at most
        // to is not checked here; isLegal reports it.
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
        }

    }

    /* (non-Javadoc)
     * @see AbstractRange#isLegal()
     */
    public boolean isLegal() {
        // Equal bounds count as legal, since a dimension then holds one cell.
        return f0 <= t0 &&
        f1 <= t1 &&
        f2 <= t2 &&
        f3 <= t3 &&
        f4 <= t4 &&
        f5 <= t5 &&
        f6 <= t6 &&
        f7 <= t7 &&
        f8 <= t8 &&
        f9 <= t9 &&
        f10 <= t10;
    }

    /* (non-Javadoc)
     * @see AbstractRange#isLegal(int)
     */
    public boolean isLegal(int dim) {
        switch (dim) {
        case 0:
            return f0 <= t0;
        case 1:
            return f1 <= t1;
        case 2:
            return f2 <= t2;
        case 3:
            return f3 <= t3;
        case 4:
            return f4 <= t4;
        case 5:
            return f5 <= t5;
        case 6:
            return f6 <= t6;
        case 7:
            return f7 <= t7;
        case 8:
            return f8 <= t8;
        case 9:
            return f9 <= t9;
        case 10:
            return f10 <= t10;
        default:
            throw new InvalidIndexException(dim, 10);
        }
    }

    /* (non-Javadoc)
     * @see AbstractRange#isLegalAndPositive()
     */
    public boolean isLegalAndPositive() {
        // A lower bound of zero passes; only negative lower bounds fail.
        return f0 >= 0 && f0 <= t0 &&
        f1 >= 0 && f1 <= t1 &&
        f2 >= 0 && f2 <= t2 &&
        f3 >= 0 && f3 <= t3 &&
        f4 >= 0 && f4 <= t4 &&
        f5 >= 0 && f5 <= t5 &&
        f6 >= 0 && f6 <= t6 &&
        f7 >= 0 && f7 <= t7 &&
        f8 >= 0 && f8 <= t8 &&
        f9 >= 0 && f9 <= t9 &&
        f10 >= 0 && f10 <= t10;
    }

    /* (non-Javadoc)
     * @see AbstractRange#split()
     */
    public List<? extends XRange> split() {
        // A range of fewer than two cells cannot be halved, so a single copy is returned.
        if (getVolume() < 2)
            return Collections.singletonList(clone());
        List<Range11> rv = new ArrayList<Range11>();
        rv.add(clone());
        rv.add(clone());
        int midpoint;
        int span;

        // Only the first dimension with more than one cell is split, into two ranges that share
        // every other bound. With f0=3, t0=8 the midpoint is 5, giving [3,5] and [6,8].
        span = t0 - f0;
        if (span > 0) {
            midpoint = (f0 + t0) / 2;
            rv.get(0).t0 = midpoint;
            rv.get(1).f0 = midpoint + 1;
            return rv;
        }

        span = t1 - f1;
        if (span > 0) {
            midpoint = (f1 + t1) / 2;
            rv.get(0).t1 = midpoint;
            rv.get(1).f1 = midpoint + 1;
            return rv;
        }

        span = t2 - f2;
        if (span > 0) {
            midpoint = (f2 + t2) / 2;
            rv.get(0).t2 = midpoint;
            rv.get(1).f2 = midpoint + 1;
            return rv;
        }

        span = t3 - f3;
        if (span > 0) {
            midpoint = (f3 + t3) / 2;
            rv.get(0).t3 = midpoint;
            rv.get(1).f3 = midpoint + 1;
            return rv;
        }

        span = t4 - f4;
        if (span > 0) {
            midpoint = (f4 + t4) / 2;
            rv.get(0).t4 = midpoint;
            rv.get(1).f4 = midpoint + 1;
            return rv;
        }

        span = t5 - f5;
        if (span > 0) {
            midpoint = (f5 + t5) / 2;
            rv.get(0).t5 = midpoint;
            rv.get(1).f5 = midpoint + 1;
            return rv;
        }

        span = t6 - f6;
        if (span > 0) {
            midpoint = (f6 + t6) / 2;
            rv.get(0).t6 = midpoint;
            rv.get(1).f6 = midpoint + 1;
            return rv;
        }

        span = t7 - f7;
        if (span > 0) {
            midpoint = (f7 + t7) / 2;
            rv.get(0).t7 = midpoint;
            rv.get(1).f7 = midpoint + 1;
            return rv;
        }

        span = t8 - f8;
        if (span > 0) {
            midpoint = (f8 + t8) / 2;
            rv.get(0).t8 = midpoint;
            rv.get(1).f8 = midpoint + 1;
            return rv;
        }

        span = t9 - f9;
        if (span > 0) {
            midpoint = (f9 + t9) / 2;
            rv.get(0).t9 = midpoint;
            rv.get(1).f9 = midpoint + 1;
            return rv;
        }

        span = t10 - f10;
        if (span > 0) {
            midpoint = (f10 + t10) / 2;
            rv.get(0).t10 = midpoint;
            rv.get(1).f10 = midpoint + 1;
            return rv;
        }
        // Reached only when no dimension spans more than one cell.
        return Collections.emptyList();
    }

    public SubxIterator<XCoordinate> iterator() {
        // Passes no index map and iterates forwards.
        return iterator((XIndexMap) null, false);
    }

    public SubxIterator<XCoordinate> iterator(boolean backwards) {
        return iterator((XIndexMap) null, backwards);
    }

    public SubxIterator<XCoordinate> iterator(XIndexMap order) {
        return iterator(order, false);
    }

}
