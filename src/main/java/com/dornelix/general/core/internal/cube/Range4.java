/*
 * A four-axis box of integer cells in which every axis has an inclusive lower bound (the f fields)
 * and an inclusive upper bound (the t fields). Methods test overlap and containment, measure
 * volume, and build intersections, bounding boxes and the pieces left after subtracting another
 * box. Others split or divide the box, convert between absolute and min-relative coordinates, and
 * pack the box into a long through linearized indices over a size coordinate. Iterators visit
 * every cell with axis 0 varying fastest, or in an order given by an XIndexMap. Binary operations
 * cast the other range to Range4 and coordinates to CoordinateImpl, and several methods treat
 * Integer.MIN_VALUE as an unspecified value.
 */
package com.dornelix.general.core.internal.cube;

import com.dornelix.general.core.api.collection.SubxIterator;
import com.dornelix.general.core.api.region.ILocated;
import com.dornelix.general.core.api.region.InvalidIndexException;
import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.region.XIndexMap;
import com.dornelix.general.core.api.region.XRange;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.internal.region.CoordinateImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Holds eight mutable int bounds. Most operations either change them in place or work on a clone,
 * so a caller that shares an instance sees in-place changes.
 */
public class Range4 extends AbstractRange {

    /**
     * Inclusive lower bound on axis 0. Like every bound, it is package-private, so the subtract,
     * split and iterator code reads and writes it directly without accessors.
     */
    int f0;

    /**
     * Inclusive upper bound on axis 0. A value below f0 makes the range illegal, and getVolume
     * then yields zero or a negative factor for this axis.
     */
    int t0;

    /**
     * Inclusive lower bound on axis 1.
     */
    int f1;

    /**
     * Inclusive upper bound on axis 1.
     */
    int t1;

    /**
     * Inclusive lower bound on axis 2.
     */
    int f2;

    /**
     * Inclusive upper bound on axis 2.
     */
    int t2;

    /**
     * Inclusive lower bound on axis 3, the slowest axis in linearized indices and in default
     * iteration.
     */
    int f3;

    /**
     * Inclusive upper bound on axis 3.
     */
    int t3;

    /**
     * Every bound keeps its default of zero, so the new range is the single cell at the origin,
     * with volume 1.
     */
    public Range4() {
    }

    /**
     * Element k of fs becomes the min of axis k and element k of ts its max. The length checks run
     * only when assertions are enabled; without them a shorter array fails on indexing and extra
     * elements are ignored.
     */
    public Range4(int[] fs, int ts[]) {
        assert (fs.length == 4);
        assert (ts.length == 4);
        f0 = fs[0];
        t0 = ts[0];
        f1 = fs[1];
        t1 = ts[1];
        f2 = fs[2];
        t2 = ts[2];
        f3 = fs[3];
        t3 = ts[3];

    }

    /**
     * Rebuilds the bounds from a value produced by encode against the same size coordinate.
     */
    public Range4(long encoding, XCoordinate size) {
        decodeFrom(encoding, size);
    }

    /**
     * Takes the min corner from one coordinate and the max corner from the other without comparing
     * them, so a from value above the to value on any axis gives a range that isLegal rejects.
     */
    public Range4(XCoordinate from, XCoordinate to) {
        assert (from.getArity() == 4);
        assert (to.getArity() == 4);
        f0 = from.getDimensionValue(0);
        t0 = to.getDimensionValue(0);
        f1 = from.getDimensionValue(1);
        t1 = to.getDimensionValue(1);
        f2 = from.getDimensionValue(2);
        t2 = to.getDimensionValue(2);
        f3 = from.getDimensionValue(3);
        t3 = to.getDimensionValue(3);
    }

    /**
     * subtract, split, divide and unionRange change the bounds of the returned object separately
     * from this one, so they rely on this call producing a distinct instance.
     */
    @Override
    public Range4 clone() {
        return (Range4) super.clone();
    }

    @Override
    public int getArity() {
        return 4;
    }

    /**
     * Axis values outside 0..3 throw InvalidIndexException, with 3 reported as the highest valid
     * index.
     */
    @Override
    public int getMin(int axis) {
        switch(axis) {
            case 0: return f0;
            case 1: return f1;
            case 2: return f2;
            case 3: return f3;
            default: throw new InvalidIndexException(axis, 3);
        }
    }

    /**
     * Mirrors getMin for the upper bounds, with the same exception for axes outside 0..3.
     */
    @Override
    public int getMax(int axis) {
        switch(axis) {
            case 0: return t0;
            case 1: return t1;
            case 2: return t2;
            case 3: return t3;
            default: throw new InvalidIndexException(axis, 3);
        }
    }

    /**
     * Writes only the lower bound; nothing checks it against the upper bound, so a caller can
     * leave the axis illegal.
     */
    @Override
    public void setMin(int axis, int value) {
        switch(axis) {
            case 0: f0 = value;
                break;
            case 1: f1 = value;
                break;
            case 2: f2 = value;
                break;
            case 3: f3 = value;
                break;
            default:
                throw new InvalidIndexException(axis, 3);
        }
    }

    /**
     * Writes only the upper bound of one axis, with no check against the lower bound.
     */
    @Override
    public void setMax(int axis, int value) {
        switch(axis) {
            case 0:  t0 = value;
                break;
            case 1:  t1 = value;
                break;
            case 2:  t2 = value;
                break;
            case 3:  t3 = value;
                break;
            default:
                throw new InvalidIndexException(axis, 3);
        }
    }

    /**
     * Two inclusive intervals share a cell exactly when each starts no later than the other ends.
     * For example, [2,5] and [5,9] overlap at 5, while [2,4] and [5,9] do not. Null gives false; a
     * range of another class fails the cast.
     */
    @Override
    public boolean overlaps(XRange range) {
        if(range == null) {
            return false;
        }
        final Range4 other = (Range4) range;
        if(!(f0 <= other.t0 && t0 >= other.f0)) {
            return false;
        }
        if(!(f1 <= other.t1 && t1 >= other.f1)) {
            return false;
        }
        if(!(f2 <= other.t2 && t2 >= other.f2)) {
            return false;
        }
        if(!(f3 <= other.t3 && t3 >= other.f3)) {
            return false;
        }
        return true;
    }

    /**
     * Multiplies the four per-axis cell counts in long. Only the first factor is cast, and the
     * remaining multiplications widen to long from it. Example: axes [0,1], [0,2], [0,0], [3,4]
     * give 2*3*1*2 = 12. An axis with min one above max contributes 0, which the iterators read as
     * an empty range.
     */
    @Override
    public long getVolume() {
        return (long)(t0 - f0 + 1) * (t1 - f1 + 1) * (t2 - f2 + 1) * (t3 - f3 + 1);
    }

    /**
     * Computes the volume of the smallest box holding both ranges minus the two volumes, which is
     * the number of cells a merge would add. Example with all other axes equal: [0,1] and [4,5] on
     * axis 0 give 6-2-2 = 2. Overlapping ranges count the overlap twice, so [0,3] and [2,5] give
     * 6-4-4 = -2.
     */
    @Override
    public long getEmptySpaceToAccommodate(XRange range) {
        final Range4 other = (Range4) range;
        final long myVolume = getVolume();
        final long otherVolume = other.getVolume();
        final long togetherVolume =
                (long)(((t0 >= other.t0) ? t0 : other.t0) -
                        (( f0 <= other.f0) ? f0 : other.f0) + 1 ) *
                        (((t1 >= other.t1) ? t1 : other.t1) -
                                (( f1 <= other.f1) ? f1 : other.f1) + 1 ) *
                                (((t2 >= other.t2) ? t2 : other.t2) -
                                        (( f2 <= other.f2) ? f2 : other.f2) + 1 ) *
                                        (((t3 >= other.t3) ? t3 : other.t3) -
                                                (( f3 <= other.f3) ? f3 : other.f3) + 1 ) * 1;
        return togetherVolume - myVolume - otherVolume;
    }

    /**
     * Grows this range in place to the bounding box of both ranges by taking the lower min and the
     * higher max on each axis. The argument is not changed.
     */
    public void accomodate(XRange range) {
        final Range4 other = (Range4) range;
        f0 = ((f0 <= other.f0) ? f0 : other.f0);
        t0 = ((t0 >= other.t0) ? t0 : other.t0);
        f1 = ((f1 <= other.f1) ? f1 : other.f1);
        t1 = ((t1 >= other.t1) ? t1 : other.t1);
        f2 = ((f2 <= other.f2) ? f2 : other.f2);
        t2 = ((t2 >= other.t2) ? t2 : other.t2);
        f3 = ((f3 <= other.f3) ? f3 : other.f3);
        t3 = ((t3 >= other.t3) ? t3 : other.t3);
    }

    /**
     * Prints the axes from 3 down to 0. For example, mins (0,1,2,3) and maxes (4,5,6,7) print as
     * <3, 2, 1, 0> -> <7, 6, 5, 4>.
     */
    public String toString() {
        return "<" + f3 + ", " + f2 + ", " + f1 + ", " + f0 + "> -> <" + t3 + ", " + t2 + ", " + t1 + ", " + t0 + ">";
    }

    /**
     * Inclusive test on a single axis; both ends count as inside. Axes outside 0..3 throw
     * InvalidIndexException.
     */
    public boolean contains(int value, int axis) {
        switch(axis) {
            case 0:
                if(f0 <= value &&
                        t0 >= value) {
                    return true;
                }
                return false;
            case 1:
                if(f1 <= value &&
                        t1 >= value) {
                    return true;
                }
                return false;
            case 2:
                if(f2 <= value &&
                        t2 >= value) {
                    return true;
                }
                return false;
            case 3:
                if(f3 <= value &&
                        t3 >= value) {
                    return true;
                }
                return false;
            default:
                throw new InvalidIndexException(axis, 3);
        }
    }

    /**
     * Clamps the value into the inclusive bounds of the axis. For [2,5], 0 becomes 2, 9 becomes 5
     * and 3 is kept. The min is checked first, so on an illegal axis a value below the min still
     * returns the min.
     */
    public int boundValueOnAxis(int value, int axis) {
        switch(axis) {
            case 0:
                if(f0 > value) {
                    return f0;
                }
                if(t0 < value) {
                    return t0;
                }
                return value;
            case 1:
                if(f1 > value) {
                    return f1;
                }
                if(t1 < value) {
                    return t1;
                }
                return value;
            case 2:
                if(f2 > value) {
                    return f2;
                }
                if(t2 < value) {
                    return t2;
                }
                return value;
            case 3:
                if(f3 > value) {
                    return f3;
                }
                if(t3 < value) {
                    return t3;
                }
                return value;
            default:
                throw new InvalidIndexException(axis, 3);
        }
    }

    /**
     * A coordinate of another arity returns false instead of throwing. Otherwise every axis must
     * lie within the inclusive bounds, read through getDimensionValue.
     */
    public boolean contains(ILocated coordinate) {
        if(coordinate.getArity() != 4) {
            return false;
        }
        if(!(f0 <= coordinate.getDimensionValue(0) && t0 >= coordinate.getDimensionValue(0))) {
            return false;
        }
        if(!(f1 <= coordinate.getDimensionValue(1) && t1 >= coordinate.getDimensionValue(1))) {
            return false;
        }
        if(!(f2 <= coordinate.getDimensionValue(2) && t2 >= coordinate.getDimensionValue(2))) {
            return false;
        }
        if(!(f3 <= coordinate.getDimensionValue(3) && t3 >= coordinate.getDimensionValue(3))) {
            return false;
        }
        return true;
    }

    /**
     * Same test as the ILocated overload, but the argument must be a CoordinateImpl because its
     * coords array is read directly.
     */
    public boolean contains(XCoordinate c) {
        CoordinateImpl coordinate = (CoordinateImpl) c;
        if(coordinate.getArity() != 4) {
            return false;
        }
        if(!(f0 <= coordinate.coords[0] && t0 >= coordinate.coords[0])) {
            return false;
        }
        if(!(f1 <= coordinate.coords[1] && t1 >= coordinate.coords[1])) {
            return false;
        }
        if(!(f2 <= coordinate.coords[2] && t2 >= coordinate.coords[2])) {
            return false;
        }
        if(!(f3 <= coordinate.coords[3] && t3 >= coordinate.coords[3])) {
            return false;
        }
        return true;
    }

    /**
     * An axis is skipped, and counts as a match, when either of its bounds or the coordinate's
     * value on it is Integer.MIN_VALUE. Any other axis must contain the value. For example, a
     * coordinate (MIN_VALUE, 3, 0, 0) is tested only on axes 1 to 3.
     */
    public boolean containsWhereSpecified(XCoordinate c) {
        CoordinateImpl coordinate = (CoordinateImpl) c;
        if(coordinate.getArity() != 4) {
            return false;
        }
        if( !((f0 == Integer.MIN_VALUE) || (t0 == Integer.MIN_VALUE) || (coordinate.coords[0] == Integer.MIN_VALUE)) &&
                !((f0 <= coordinate.coords[0]) && (t0 >= coordinate.coords[0]))) {
            return false;
        }
        if( !((f1 == Integer.MIN_VALUE) || (t1 == Integer.MIN_VALUE) || (coordinate.coords[1] == Integer.MIN_VALUE)) &&
                !((f1 <= coordinate.coords[1]) && (t1 >= coordinate.coords[1]))) {
            return false;
        }
        if( !((f2 == Integer.MIN_VALUE) || (t2 == Integer.MIN_VALUE) || (coordinate.coords[2] == Integer.MIN_VALUE)) &&
                !((f2 <= coordinate.coords[2]) && (t2 >= coordinate.coords[2]))) {
            return false;
        }
        if( !((f3 == Integer.MIN_VALUE) || (t3 == Integer.MIN_VALUE) || (coordinate.coords[3] == Integer.MIN_VALUE)) &&
                !((f3 <= coordinate.coords[3])  && (t3 >= coordinate.coords[3]))) {
            return false;
        }
        return true;
    }

    /**
     * Overwrites all eight bounds from another Range4. The three-argument getSubRange uses this to
     * reset a caller's scratch range before narrowing it.
     */
    public void copy(XRange range) {
        final Range4 other = (Range4) range;
        f0 = other.f0;
        t0 = other.t0;
        f1 = other.f1;
        t1 = other.t1;
        f2 = other.f2;
        t2 = other.t2;
        f3 = other.f3;
        t3 = other.t3;
    }

    /**
     * Collects the pieces into a new list through the collection-filling overload.
     */
    public List<XRange> subtract(XRange range) {
        final List<XRange> list = CollectionUtilities.createArrayList();
        subtract(range, list);
        return list;
    }

    /**
     * Adds to result disjoint boxes that together cover this range minus the other range. It cuts
     * one axis at a time while narrowing a working slice to the other's extent, so each later
     * piece lies inside the other on every earlier axis and no two pieces share a cell. After axis
     * 3 the slice equals the intersection and is dropped, so at most eight pieces are added.
     */
    public void subtract(XRange range, Collection<? super XRange> result) {
        if(!overlaps(range)) {
            // When nothing overlaps, the whole range survives. The instance added is this object
            // itself, not a clone.
            result.add(this);
            return;
        }
        Range4 other = (Range4) range;
        Range4 slice;
        Range4 temp;
        slice = clone();
        // The slice has not been cut on this axis yet, so this range's own bounds still describe
        // it. Example: this [0,9] minus other [3,5] adds [0,2] and [6,9] and narrows the slice to
        // [3,5]. Minus [-2,4], it adds [5,9] and narrows to [0,4].
        if(other.f0 > f0 || other.t0 < t0) {
            if(other.f0 > f0 && other.t0 < t0) {
                // left and right slices
                temp = slice.clone();
                temp.t0 = other.f0 - 1;
                result.add(temp);
                temp = slice.clone();
                temp.f0= other.t0 + 1;
                result.add(temp);
                slice.f0 = other.f0;
                slice.t0 = other.t0;
            } else {
                // The outer test means that when the other's min reaches below ours, its max must
                // end inside ours, so only the upper remainder from other.t0+1 to t0 survives.
                if(other.f0 <= f0) {
                    temp = slice.clone();
                    temp.f0 = other.t0 + 1;
                    result.add(temp);
                    slice.t0 = other.t0;
                } else { // (other.f0 > f0)
                    temp = slice.clone();
                    temp.t0 = other.f0 - 1;
                    result.add(temp);
                    slice.f0 = other.f0;
                }
            }
        }
        // Axis 1 is cut the same way, on a slice that is already narrowed on axis 0, so these
        // pieces cannot overlap the pieces cut on axis 0.
        if(other.f1 > f1 || other.t1 < t1) {
            if(other.f1 > f1 && other.t1 < t1) {
                // left and right slices
                temp = slice.clone();
                temp.t1 = other.f1 - 1;
                result.add(temp);
                temp = slice.clone();
                temp.f1= other.t1 + 1;
                result.add(temp);
                slice.f1 = other.f1;
                slice.t1 = other.t1;
            } else {
                if(other.f1 <= f1) {
                    temp = slice.clone();
                    temp.f1 = other.t1 + 1;
                    result.add(temp);
                    slice.t1 = other.t1;
                } else { // (other.f1 > f1)
                    temp = slice.clone();
                    temp.t1 = other.f1 - 1;
                    result.add(temp);
                    slice.f1 = other.f1;
                }
            }
        }
        // Axis 2 is cut the same way, on a slice already narrowed on axes 0 and 1.
        if(other.f2 > f2 || other.t2 < t2) {
            if(other.f2 > f2 && other.t2 < t2) {
                // left and right slices
                temp = slice.clone();
                temp.t2 = other.f2 - 1;
                result.add(temp);
                temp = slice.clone();
                temp.f2= other.t2 + 1;
                result.add(temp);
                slice.f2 = other.f2;
                slice.t2 = other.t2;
            } else {
                if(other.f2 <= f2) {
                    temp = slice.clone();
                    temp.f2 = other.t2 + 1;
                    result.add(temp);
                    slice.t2 = other.t2;
                } else { // (other.f2 > f2)
                    temp = slice.clone();
                    temp.t2 = other.f2 - 1;
                    result.add(temp);
                    slice.f2 = other.f2;
                }
            }
        }
        // Axis 3 is cut last. Whatever slice remains after this step is the intersection and is
        // not added.
        if(other.f3 > f3 || other.t3 < t3) {
            if(other.f3 > f3 && other.t3 < t3) {
                // left and right slices
                temp = slice.clone();
                temp.t3 = other.f3 - 1;
                result.add(temp);
                temp = slice.clone();
                temp.f3= other.t3 + 1;
                result.add(temp);
                slice.f3 = other.f3;
                slice.t3 = other.t3;
            } else {
                if(other.f3 <= f3) {
                    temp = slice.clone();
                    temp.f3 = other.t3 + 1;
                    result.add(temp);
                    slice.t3 = other.t3;
                } else { // (other.f3 > f3)
                    temp = slice.clone();
                    temp.t3 = other.f3 - 1;
                    result.add(temp);
                    slice.f3 = other.f3;
                }
            }
        }
    }

    /**
     * Returns null when the ranges do not overlap, which includes a null argument. Otherwise it
     * takes the higher min and the lower max on each axis. Example: [0,5] and [3,9] give [3,5].
     */
    public AbstractRange intersectionRange(XRange range) {
        if(!overlaps(range)) {
            return null;
        }
        final Range4 other = (Range4) range;
        final Range4 result = new Range4();
        result.f0 = (f0 >= other.f0) ? f0 : other.f0;
        result.t0 = (t0 <= other.t0) ? t0 : other.t0;
        result.f1 = (f1 >= other.f1) ? f1 : other.f1;
        result.t1 = (t1 <= other.t1) ? t1 : other.t1;
        result.f2 = (f2 >= other.f2) ? f2 : other.f2;
        result.t2 = (t2 <= other.t2) ? t2 : other.t2;
        result.f3 = (f3 >= other.f3) ? f3 : other.f3;
        result.t3 = (t3 <= other.t3) ? t3 : other.t3;

        return result;
    }

    /**
     * Linearizes the min corner with axis 0 varying fastest: f0 + s0*(f1 + s1*(f2 + s2*f3)), where
     * sk is the size of axis k. Axis 3's size is never used. Example: sizes of 10 and mins
     * (1,2,3,4) give 4321. The arithmetic is int.
     */
    public int linearizedFromIndexIn(XCoordinate size) {
        final CoordinateImpl s = (CoordinateImpl)size;
        return f0 + s.coords[0] * (f1 + s.coords[1] * (f2 + s.coords[2] * f3));
    }

    /**
     * Same formula for the max corner. With sizes of 10, maxes (5,6,7,8) give 8765.
     */
    public int linearizedToIndexIn(XCoordinate size) {
        final CoordinateImpl s = (CoordinateImpl)size;
        return t0 + s.coords[0] * (t1 + s.coords[1] * (t2 + s.coords[2] * t3));
    }

    /**
     * Folds all eight bounds with multiplier 31 in declaration order, so ranges that equals
     * accepts get the same hash.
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
        return result;
    }

    /**
     * Requires the exact same runtime class, so an instance of any subclass never equals a plain
     * Range4.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Range4 other = (Range4) obj;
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
        return true;
    }

    /**
     * Narrows a copy of this range by offsets measured from this range's own mins. A from offset
     * sets the new min and a to offset sets the new max, each clamped to the current max. A
     * supplied scratch range must be a Range4; it is overwritten and returned instead of
     * allocating a new one. The offsets are not compared, so a from offset larger than the to
     * offset yields a min above the max.
     */
    public XRange.Mutable getSubRange(XCoordinate fromCoord, XCoordinate toCoord, XRange.Mutable scratchRange) {
        CoordinateImpl from = (CoordinateImpl) fromCoord;
        CoordinateImpl to = (CoordinateImpl) toCoord;
        Range4 slice;
        if(scratchRange != null) {
            slice = ((Range4)scratchRange);
            slice.copy(this);
        } else {
            slice = clone();
        }
        // unspecified and negative offsets leave the bound unchanged
        int offset;
        offset = from.coords[0];
        if( !(
                (offset == Integer.MIN_VALUE)
                || (offset < 0)
        )) {
            // Example: axis [10,20] with a from offset of 3 gives a min of 13, and an offset of 15
            // would give 25, clamped to 20.
            slice.f0 = f0 + offset;
            if(slice.f0 > t0) {
                slice.f0 = t0;
            }
        }
        offset = to.coords[0];
        if( !(
                (offset == Integer.MIN_VALUE)
                || (offset < 0)
        )) {
            // The to offset is also added to the min, not the max. For example, on [10,20] a to
            // offset of 4 gives a max of 14, and 15 clamps to 20.
            slice.t0 = f0 + offset;
            if(slice.t0 > t0) {
                slice.t0 = t0;
            }
        }
        offset = from.coords[1];
        if( !(
                (offset == Integer.MIN_VALUE)
                || (offset < 0)
        )) {
            slice.f1 = f1 + offset;
            if(slice.f1 > t1) {
                slice.f1 = t1;
            }
        }
        offset = to.coords[1];
        if( !(
                (offset == Integer.MIN_VALUE)
                || (offset < 0)
        )) {
            slice.t1 = f1 + offset;
            if(slice.t1 > t1) {
                slice.t1 = t1;
            }
        }
        offset = from.coords[2];
        if( !(
                (offset == Integer.MIN_VALUE)
                || (offset < 0)
        )) {
            slice.f2 = f2 + offset;
            if(slice.f2 > t2) {
                slice.f2 = t2;
            }
        }
        offset = to.coords[2];
        if( !(
                (offset == Integer.MIN_VALUE)
                || (offset < 0)
        )) {
            slice.t2 = f2 + offset;
            if(slice.t2 > t2) {
                slice.t2 = t2;
            }
        }
        offset = from.coords[3];
        if( !(
                (offset == Integer.MIN_VALUE)
                || (offset < 0)
        )) {
            slice.f3 = f3 + offset;
            if(slice.f3 > t3) {
                slice.f3 = t3;
            }
        }
        offset = to.coords[3];
        if( !(
                (offset == Integer.MIN_VALUE)
                || (offset < 0)
        )) {
            slice.t3 = f3 + offset;
            if(slice.t3 > t3) {
                slice.t3 = t3;
            }
        }
        return slice;
    }

    /**
     * Number of cells on one axis; for [3,7] this is 5. Axes outside 0..3 throw
     * InvalidIndexException.
     */
    public int getSize(int axis) {
        switch(axis) {
            case 0: return t0 - f0 + 1;
            case 1: return t1 - f1 + 1;
            case 2: return t2 - f2 + 1;
            case 3: return t3 - f3 + 1;
            default:
                throw new InvalidIndexException(axis, 3);
        }
    }

    /**
     * True exactly when the range holds one cell, that is, when min equals max on all four axes.
     */
    public boolean isSingle() {
        return (f0 == t0) && (f1 == t1) && (f2 == t2) && (f3 == t3);
    }

    /**
     * Returns a new bounding box of both ranges and leaves both unchanged. This is not a set
     * union: cells lying between the two ranges are included too.
     */
    public AbstractRange unionRange(XRange range) {
        final Range4 union = clone();
        final Range4 other = (Range4) range;
        if(other.f0 < f0) {
            union.f0 = other.f0;
        }
        if(other.t0 > t0) {
            union.t0 = other.t0;
        }
        if(other.f1 < f1) {
            union.f1 = other.f1;
        }
        if(other.t1 > t1) {
            union.t1 = other.t1;
        }
        if(other.f2 < f2) {
            union.f2 = other.f2;
        }
        if(other.t2 > t2) {
            union.t2 = other.t2;
        }
        if(other.f3 < f3) {
            union.f3 = other.f3;
        }
        if(other.t3 > t3) {
            union.t3 = other.t3;
        }
        return union;
    }

    /**
     * Converts an absolute location into offsets from this range's min corner. No bounds check is
     * made, so a location outside the range gives negative or oversized offsets. Example: mins
     * (10,20,30,40) and location (12,20,35,41) give (2,0,5,1). A scratch coordinate, when given,
     * is reused and forced to arity 4.
     */
    public XCoordinate.Mutable getSlice(XCoordinate locationCoord, XCoordinate.Mutable scratchCoord) {
        CoordinateImpl scratch;
        if(scratchCoord != null) {
            scratch = (CoordinateImpl) scratchCoord;
        } else {
            scratch = new CoordinateImpl(4);
        }
        final CoordinateImpl location = (CoordinateImpl) locationCoord;
        if(scratch.getArity() != 4) {
            scratch.setArity(4);
        }
        scratch.coords[0] = location.coords[0] - f0;
        scratch.coords[1] = location.coords[1] - f1;
        scratch.coords[2] = location.coords[2] - f2;
        scratch.coords[3] = location.coords[3] - f3;
        return scratch;
    }

    /**
     * Inverse of getSlice: adds the relative offsets to the min corner. With mins (10,20,30,40),
     * the offsets (2,0,5,1) return (12,20,35,41). The scratch coordinate is reused the same way.
     */
    public XCoordinate.Mutable getLocation(XCoordinate sliceCoord, XCoordinate.Mutable scratchCoord) {
        CoordinateImpl scratch;
        if(scratchCoord != null) {
            scratch = (CoordinateImpl) scratchCoord;
        } else {
            scratch = new CoordinateImpl(4);
        }
        final CoordinateImpl slice = (CoordinateImpl) sliceCoord;
        if(scratch.getArity() != 4) {
            scratch.setArity(4);
        }
        scratch.coords[0] = f0 + slice.coords[0];
        scratch.coords[1] = f1 + slice.coords[1];
        scratch.coords[2] = f2 + slice.coords[2];
        scratch.coords[3] = f3 + slice.coords[3];
        return scratch;
    }


    /**
     * Collapses the range onto its min corner, leaving a single cell.
     */
    public void makeSingleton() {
        t0 = f0;
        t1 = f1;
        t2 = f2;
        t3 = f3;
    }

    /**
     * Sets both bounds of one axis. Unlike setMin and setMax, an axis outside 0..3 is silently
     * ignored.
     */
    public void setRange(int axis, int min, int max) {
        switch(axis) {
            case 0:
                f0 = min;
                t0 = max;
                break;
            case 1:
                f1 = min;
                t1 = max;
                break;
            case 2:
                f2 = min;
                t2 = max;
                break;
            case 3:
                f3 = min;
                t3 = max;
                break;
            default:
                break;
        }
    }

    /**
     * True when no axis has its min above its max; a single-cell axis counts as legal.
     */
    public boolean isLegal() {
        return f0 <= t0 && f1 <= t1 && f2 <= t2 && f3 <= t3;
    }

    /**
     * Legality test for one axis. Axes outside 0..3 throw InvalidIndexException.
     */
    public boolean isLegal(int axis) {
        switch(axis) {
            case 0: return f0 <= t0;
            case 1: return f1 <= t1;
            case 2: return f2 <= t2;
            case 3: return f3 <= t3;
            default: throw new InvalidIndexException(axis, 3);
        }
    }

    /**
     * Also requires each min to be zero or more, which with legality makes every max non-negative
     * too.
     */
    public boolean isLegalAndPositive() {
        return f0 >= 0 && f0 <= t0 && f1 >= 0 && f1 <= t1 && f2 >= 0 && f2 <= t2 && f3 >= 0 && f3 <= t3;
    }

    /**
     * Halves the range along the first axis that spans more than one cell, giving the lower half
     * the middle cell. Example: [0,4] on axis 0 has mid 0 + 4/2 = 2, so the halves are [0,2] and
     * [3,4]. A volume below 2 returns a one-element list holding a clone.
     */
    public List<? extends XRange> split() {
        if(getVolume() < 2) {
            return Collections.singletonList(this.clone());
        }
        final List<Range4> res = new ArrayList<Range4>();
        res.add(clone());
        res.add(clone());
        if(t0 - f0 > 0) {
            final int mid = f0 + (t0 - f0) / 2;
            res.get(0).t0 = mid;
            res.get(1).f0 = mid + 1;
            return res;
        }
        if(t1 - f1 > 0) {
            final int mid = f1 + (t1 - f1) / 2;
            res.get(0).t1 = mid;
            res.get(1).f1 = mid + 1;
            return res;
        }
        if(t2 - f2 > 0) {
            final int mid = f2 + (t2 - f2) / 2;
            res.get(0).t2 = mid;
            res.get(1).f2 = mid + 1;
            return res;
        }
        if(t3 - f3 > 0) {
            final int mid = f3 + (t3 - f3) / 2;
            res.get(0).t3 = mid;
            res.get(1).f3 = mid + 1;
            return res;
        }
        // Reached only when the volume is 2 or more but no axis spans more than one cell. This can
        // happen only for an illegal range whose negative per-axis counts multiply to a positive
        // volume.
        return Collections.emptyList();
    }

    /**
     * Forward iteration in natural order, with axis 0 varying fastest.
     */
    public SubxIterator<XCoordinate> iterator() {
        return iterator(null, false);
    }

    /**
     * Natural order, going either forward or backward.
     */
    public SubxIterator<XCoordinate> iterator(boolean backwards) {
        return iterator(null, backwards);
    }

    /**
     * Forward iteration in the axis order given by the map.
     */
    public SubxIterator<XCoordinate> iterator(XIndexMap dimensionOrder) {
        return iterator(dimensionOrder, false);
    }

    /**
     * A null or identity order uses a fixed odometer with axis 0 fastest. Any other order maps
     * each position to an axis. Each iterator returns the same CoordinateImpl on every call to
     * next and changes it in place, so a caller that keeps a coordinate must copy it.
     */
    public SubxIterator<XCoordinate> iterator(XIndexMap order, boolean backwards) {
        if( (order == null) ||
                order.isIdentity()
                ) {
            if(backwards) {
                return new SubxIterator<XCoordinate>() {
                    // Null until the first call to next. After that it holds the current cell,
                    // which is also the object handed to the caller.
                    CoordinateImpl value = null;

                    // Before the first step, only the volume decides. After that, more cells
                    // remain while any axis is still above its min. Once the min corner is
                    // reached, this returns false.
                    public boolean hasNext() {
                        if(value == null) {
                            if(getVolume() > 0) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                        return value.coords[0] > f0 ||
                        value.coords[1] > f1 ||
                        value.coords[2] > f2 ||
                        value.coords[3] > f3
                        ;
                    }

                    // Starts at the max corner and counts down like an odometer. Example for axes
                    // 0 and 1 spanning [0,1] with the others single: (1,1), (0,1), (1,0), (0,0).
                    public XCoordinate next() {
                        if(value == null) {
                            if(getVolume() > 0) {
                                value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
                                value.coords[0] = t0;
                                value.coords[1] = t1;
                                value.coords[2] = t2;
                                value.coords[3] = t3;
                                return value;
                            } else {
                                throw new NoSuchElementException("Empty range");
                            }
                        } else if(value.coords[0] == f0) {
                            value.coords[0] = t0;
                            if(value.coords[1] == f1) {
                                value.coords[1] = t1;
                                if(value.coords[2] == f2) {
                                    value.coords[2] = t2;
                                    if(value.coords[3] == f3) {
                                        value.coords[3] = t3;
                                        // All four axes have wrapped, so the coordinate is back at
                                        // the max corner when the end is reported.
                                        throw new NoSuchElementException("Iterator at end of Range");
                                    } else {
                                        value.coords[3] -= 1;
                                        return value;
                                    }
                                } else {
                                    value.coords[2] -= 1;
                                    return value;
                                }
                            } else {
                                value.coords[1] -= 1;
                                return value;
                            }
                        } else {
                            value.coords[0] -= 1;
                            return value;
                        }
                    }

                    // Cells are computed, not stored, so nothing can be removed.
                    public void remove() {
                        throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
                    }

                    // Returns itself so the iterator can be used in a for-each loop. A second loop
                    // over the same object continues from the shared position rather than
                    // restarting.
                    public Iterator<XCoordinate> iterator() {
                        return this;
                    }

                };

            } else {
                return new SubxIterator<XCoordinate>() {
                    CoordinateImpl value = null;

                    // More cells remain while any axis is still below its max. This stays false
                    // once the max corner has been returned.
                    public boolean hasNext() {
                        if(value == null) {
                            if(getVolume() > 0) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                        return value.coords[0] < t0 ||
                        value.coords[1] < t1 ||
                        value.coords[2] < t2 ||
                        value.coords[3] < t3
                        ;
                    }

                    // Starts at the min corner and counts up with axis 0 fastest. Example for axes
                    // 0 over [0,1] and 1 over [0,2]: (0,0), (1,0), (0,1), (1,1), (0,2), (1,2).
                    public XCoordinate next() {
                        if(value == null) {
                            if(getVolume() > 0) {
                                value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
                                value.coords[0] = f0;
                                value.coords[1] = f1;
                                value.coords[2] = f2;
                                value.coords[3] = f3;
                                return value;
                            } else {
                                throw new NoSuchElementException("Empty range");
                            }
                        } else if(value.coords[0] == t0) {
                            value.coords[0] = f0;
                            if(value.coords[1] == t1) {
                                value.coords[1] = f1;
                                if(value.coords[2] == t2) {
                                    value.coords[2] = f2;
                                    if(value.coords[3] == t3) {
                                        value.coords[3] = f3;
                                        // All axes have wrapped, so the coordinate has returned to
                                        // the min corner when the exception is thrown.
                                        throw new NoSuchElementException("Iterator at end of Range");
                                    } else {
                                        value.coords[3] += 1;
                                        return value;
                                    }
                                } else {
                                    value.coords[2] += 1;
                                    return value;
                                }
                            } else {
                                value.coords[1] += 1;
                                return value;
                            }
                        } else {
                            value.coords[0] += 1;
                            return value;
                        }
                    }

                    public void remove() {
                        throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
                    }

                    public Iterator<XCoordinate> iterator() {
                        return this;
                    }

                };

            }

        } else { // non trivial index map
            // The map gives the axis at each position: o0 varies fastest and o3 slowest. Each
            // value is expected in 0..3; any other value matches no case and that position never
            // moves.
            final int o0 = order.mapTo(0);
            final int o1 = order.mapTo(1);
            final int o2 = order.mapTo(2);
            final int o3 = order.mapTo(3);

            if(backwards) {
                return new SubxIterator<XCoordinate>() {
                    CoordinateImpl value = null;

                    // The end test does not depend on the order: every order ends at the min
                    // corner, where no axis is above its min.
                    public boolean hasNext() {
                        if(value == null) {
                            if(getVolume() > 0) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                        return value.coords[0] > f0 ||
                        value.coords[1] > f1 ||
                        value.coords[2] > f2 ||
                        value.coords[3] > f3
                        ;
                    }

                    // Same borrow chain as the natural backward iterator, but position k
                    // decrements axis ok. For example, if o0 is 1, axis 1 counts down fastest from
                    // the max corner.
                    public XCoordinate next() {
                        if(value == null) {
                            if(getVolume() > 0) {
                                value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
                                value.coords[0] = t0;
                                value.coords[1] = t1;
                                value.coords[2] = t2;
                                value.coords[3] = t3;
                                return value;
                            } else {
                                throw new NoSuchElementException("Empty range");
                            }
                        }
                        // decrement o0
                        switch(o0) {
                            case 0:
                                if(value.coords[0] == f0) {
                                    value.coords[0] = t0;
                                } else {
                                    value.coords[0] -= 1;
                                    return value;
                                }
                                break;
                            case 1:
                                if(value.coords[1] == f1) {
                                    value.coords[1] = t1;
                                } else {
                                    value.coords[1] -= 1;
                                    return value;
                                }
                                break;
                            case 2:
                                if(value.coords[2] == f2) {
                                    value.coords[2] = t2;
                                } else {
                                    value.coords[2] -= 1;
                                    return value;
                                }
                                break;
                            case 3:
                                if(value.coords[3] == f3) {
                                    value.coords[3] = t3;
                                } else {
                                    value.coords[3] -= 1;
                                    return value;
                                }
                                break;
                        }
                        // decrement o1
                        switch(o1) {
                            case 0:
                                if(value.coords[0] == f0) {
                                    value.coords[0] = t0;
                                } else {
                                    value.coords[0] -= 1;
                                    return value;
                                }
                                break;
                            case 1:
                                if(value.coords[1] == f1) {
                                    value.coords[1] = t1;
                                } else {
                                    value.coords[1] -= 1;
                                    return value;
                                }
                                break;
                            case 2:
                                if(value.coords[2] == f2) {
                                    value.coords[2] = t2;
                                } else {
                                    value.coords[2] -= 1;
                                    return value;
                                }
                                break;
                            case 3:
                                if(value.coords[3] == f3) {
                                    value.coords[3] = t3;
                                } else {
                                    value.coords[3] -= 1;
                                    return value;
                                }
                                break;
                        }
                        // decrement o2
                        switch(o2) {
                            case 0:
                                if(value.coords[0] == f0) {
                                    value.coords[0] = t0;
                                } else {
                                    value.coords[0] -= 1;
                                    return value;
                                }
                                break;
                            case 1:
                                if(value.coords[1] == f1) {
                                    value.coords[1] = t1;
                                } else {
                                    value.coords[1] -= 1;
                                    return value;
                                }
                                break;
                            case 2:
                                if(value.coords[2] == f2) {
                                    value.coords[2] = t2;
                                } else {
                                    value.coords[2] -= 1;
                                    return value;
                                }
                                break;
                            case 3:
                                if(value.coords[3] == f3) {
                                    value.coords[3] = t3;
                                } else {
                                    value.coords[3] -= 1;
                                    return value;
                                }
                                break;
                        }
                        // decrement o3
                        switch(o3) {
                            case 0:
                                if(value.coords[0] == f0) {
                                    value.coords[0] = t0;
                                } else {
                                    value.coords[0] -= 1;
                                    return value;
                                }
                                break;
                            case 1:
                                if(value.coords[1] == f1) {
                                    value.coords[1] = t1;
                                } else {
                                    value.coords[1] -= 1;
                                    return value;
                                }
                                break;
                            case 2:
                                if(value.coords[2] == f2) {
                                    value.coords[2] = t2;
                                } else {
                                    value.coords[2] -= 1;
                                    return value;
                                }
                                break;
                            case 3:
                                if(value.coords[3] == f3) {
                                    value.coords[3] = t3;
                                } else {
                                    value.coords[3] -= 1;
                                    return value;
                                }
                                break;
                        }
                        // if here then no decrements possible
                        throw new NoSuchElementException("Iterator at end of Range");
                    }

                    public void remove() {
                        throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
                    }

                    public Iterator<XCoordinate> iterator() {
                        return this;
                    }

                };

            } else {
                return new SubxIterator<XCoordinate>() {
                    CoordinateImpl value = null;

                    // Every order ends at the max corner, so the same any-axis-below-max test
                    // applies.
                    public boolean hasNext() {
                        if(value == null) {
                            if(getVolume() > 0) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                        return value.coords[0] < t0 ||
                        value.coords[1] < t1 ||
                        value.coords[2] < t2 ||
                        value.coords[3] < t3
                        ;
                    }

                    // The carry chain of the natural forward iterator, with position k
                    // incrementing axis ok. For example, if o0 is 2, axis 2 counts up fastest from
                    // the min corner.
                    public XCoordinate next() {
                        if(value == null) {
                            if(getVolume() > 0) {
                                value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
                                value.coords[0] = f0;
                                value.coords[1] = f1;
                                value.coords[2] = f2;
                                value.coords[3] = f3;
                                return value;
                            } else {
                                throw new NoSuchElementException("Empty range");
                            }
                        }
                        // increment o0
                        switch(o0) {
                            case 0:
                                if(value.coords[0] == t0) {
                                    value.coords[0] = f0;
                                } else {
                                    value.coords[0] += 1;
                                    return value;
                                }
                                break;
                            case 1:
                                if(value.coords[1] == t1) {
                                    value.coords[1] = f1;
                                } else {
                                    value.coords[1] += 1;
                                    return value;
                                }
                                break;
                            case 2:
                                if(value.coords[2] == t2) {
                                    value.coords[2] = f2;
                                } else {
                                    value.coords[2] += 1;
                                    return value;
                                }
                                break;
                            case 3:
                                if(value.coords[3] == t3) {
                                    value.coords[3] = f3;
                                } else {
                                    value.coords[3] += 1;
                                    return value;
                                }
                                break;
                        }
                        // increment o1
                        switch(o1) {
                            case 0:
                                if(value.coords[0] == t0) {
                                    value.coords[0] = f0;
                                } else {
                                    value.coords[0] += 1;
                                    return value;
                                }
                                break;
                            case 1:
                                if(value.coords[1] == t1) {
                                    value.coords[1] = f1;
                                } else {
                                    value.coords[1] += 1;
                                    return value;
                                }
                                break;
                            case 2:
                                if(value.coords[2] == t2) {
                                    value.coords[2] = f2;
                                } else {
                                    value.coords[2] += 1;
                                    return value;
                                }
                                break;
                            case 3:
                                if(value.coords[3] == t3) {
                                    value.coords[3] = f3;
                                } else {
                                    value.coords[3] += 1;
                                    return value;
                                }
                                break;
                        }
                        // increment o2
                        switch(o2) {
                            case 0:
                                if(value.coords[0] == t0) {
                                    value.coords[0] = f0;
                                } else {
                                    value.coords[0] += 1;
                                    return value;
                                }
                                break;
                            case 1:
                                if(value.coords[1] == t1) {
                                    value.coords[1] = f1;
                                } else {
                                    value.coords[1] += 1;
                                    return value;
                                }
                                break;
                            case 2:
                                if(value.coords[2] == t2) {
                                    value.coords[2] = f2;
                                } else {
                                    value.coords[2] += 1;
                                    return value;
                                }
                                break;
                            case 3:
                                if(value.coords[3] == t3) {
                                    value.coords[3] = f3;
                                } else {
                                    value.coords[3] += 1;
                                    return value;
                                }
                                break;
                        }
                        // increment o3
                        switch(o3) {
                            case 0:
                                if(value.coords[0] == t0) {
                                    value.coords[0] = f0;
                                } else {
                                    value.coords[0] += 1;
                                    return value;
                                }
                                break;
                            case 1:
                                if(value.coords[1] == t1) {
                                    value.coords[1] = f1;
                                } else {
                                    value.coords[1] += 1;
                                    return value;
                                }
                                break;
                            case 2:
                                if(value.coords[2] == t2) {
                                    value.coords[2] = f2;
                                } else {
                                    value.coords[2] += 1;
                                    return value;
                                }
                                break;
                            case 3:
                                if(value.coords[3] == t3) {
                                    value.coords[3] = f3;
                                } else {
                                    value.coords[3] += 1;
                                    return value;
                                }
                                break;
                        }
                        // if here then no increments possible
                        throw new NoSuchElementException("Iterator at end of Range");
                    }

                    public void remove() {
                        throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
                    }

                    public Iterator<XCoordinate> iterator() {
                        return this;
                    }

                };

            }

        }

    }

    /**
     * Puts the linearized min index in the high 32 bits and the linearized max index in the low 32
     * bits, using the same formula as the linearized methods. Example: sizes of 10, mins (1,2,3,4)
     * and maxes (5,6,7,8) encode as (4321 << 32) | 8765. decodeFrom reverses this with the same
     * size.
     */
    public long encode(XCoordinate size) {
        return ((long)(f0 + size.getDimensionValue(0) * (f1 + size.getDimensionValue(1) * (f2 + size.getDimensionValue(2) * f3)))<<32) |
        (long)(t0 + size.getDimensionValue(0) * (t1 + size.getDimensionValue(1) * (t2 + size.getDimensionValue(2) * t3)));
    }

    /**
     * Cuts one axis into chunks of floor(cells/parts), with the last chunk taking the remainder.
     * The number of parts is capped at the axis's cell count. Example: [0,9] in 3 parts gives
     * [0,2], [3,5], [6,9]. An axis outside 0..3 throws from getSize first.
     */
    public XRange[] divide(int parts, int dimension) {
        int actualParts = Math.min(parts, getSize(dimension));
        // A single part returns an array holding this instance itself, not a clone.
        if(actualParts == 1) {
            return new XRange[]{this};
        }
        XRange[] result = new XRange[actualParts];
        Range4 clone;
        switch(dimension) {
            case 0: {
                int size = (t0 - f0 + 1) / actualParts;
                for(int ct = 0; ct < actualParts; ++ct) {
                    clone = clone();
                    clone.f0 = f0 + ct * size;
                    if(ct < actualParts - 1) {
                        clone.t0 = f0 + (ct + 1) * size - 1;
                    } else {
                        clone.t0 = t0;
                    }
                    result[ct] = clone;
                }
            }
                break;
            case 1: {
                int size = (t1 - f1 + 1) / actualParts;
                for(int ct = 0; ct < actualParts; ++ct) {
                    clone = clone();
                    clone.f1 = f1 + ct * size;
                    if(ct < actualParts - 1) {
                        clone.t1 = f1 + (ct + 1) * size - 1;
                    } else {
                        clone.t1 = t1;
                    }
                    result[ct] = clone;
                }
            }
                break;
            case 2: {
                int size = (t2 - f2 + 1) / actualParts;
                for(int ct = 0; ct < actualParts; ++ct) {
                    clone = clone();
                    clone.f2 = f2 + ct * size;
                    if(ct < actualParts - 1) {
                        clone.t2 = f2 + (ct + 1) * size - 1;
                    } else {
                        clone.t2 = t2;
                    }
                    result[ct] = clone;
                }
            }
                break;
            case 3: {
                int size = (t3 - f3 + 1) / actualParts;
                for(int ct = 0; ct < actualParts; ++ct) {
                    clone = clone();
                    clone.f3 = f3 + ct * size;
                    if(ct < actualParts - 1) {
                        clone.t3 = f3 + (ct + 1) * size - 1;
                    } else {
                        clone.t3 = t3;
                    }
                    result[ct] = clone;
                }
            }
        }
        return result;
    }

    /**
     * Takes the high 32 bits as the min index and the low 32 bits as the max index, then peels off
     * axis 0 first with remainder and quotient by each axis size. Example: with sizes of 10, 4321
     * gives mins 1, 2, 3, 4. A size of zero on any axis throws ArithmeticException.
     */
    public void decodeFrom(long encoding, XCoordinate size) {
        assert size.getArity() == 4;
        int fromIdx = (int) (encoding >> 32) ;
        // The int cast keeps only the low 32 bits, which hold the linearized max index.
        int toIdx = (int) (encoding & ~0);

        int dimensionSize = size.getDimensionValue(0);
        f0 = fromIdx % dimensionSize;
        t0 = toIdx % dimensionSize;
        fromIdx /= dimensionSize;
        toIdx /= dimensionSize;

        dimensionSize = size.getDimensionValue(1);
        f1 = fromIdx % dimensionSize;
        t1 = toIdx % dimensionSize;
        fromIdx /= dimensionSize;
        toIdx /= dimensionSize;

        dimensionSize = size.getDimensionValue(2);
        f2 = fromIdx % dimensionSize;
        t2 = toIdx % dimensionSize;
        fromIdx /= dimensionSize;
        toIdx /= dimensionSize;

        // Axis 3 takes a remainder by its own size. encode never multiplies by that size, so an
        // index beyond it wraps here.
        dimensionSize = size.getDimensionValue(3);
        f3 = fromIdx % dimensionSize;
        t3 = toIdx % dimensionSize;
    }

    /**
     * Returns a new mutable coordinate of per-axis cell counts; for example, [2,5] on an axis
     * gives 4.
     */
    public XCoordinate getSize() {
        final XCoordinate.Mutable buffer = XCoordinate.cFactory.createMutable(4);
        buffer.setDimensionValue(0, t0 - f0 + 1);
        buffer.setDimensionValue(1, t1 - f1 + 1);
        buffer.setDimensionValue(2, t2 - f2 + 1);
        buffer.setDimensionValue(3, t3 - f3 + 1);
        return buffer;
    }

    /**
     * Raises each min by the bottom offset and lowers each max by the top offset. A null side is
     * skipped, negative offsets grow the range, and nothing checks that the result stays legal.
     */
    public void shrink(XCoordinate bottomOffsets, XCoordinate topOffsets) {
        if(bottomOffsets != null) {
            f0 += bottomOffsets.getDimensionValue(0);
            f1 += bottomOffsets.getDimensionValue(1);
            f2 += bottomOffsets.getDimensionValue(2);
            f3 += bottomOffsets.getDimensionValue(3);
        }
        if(topOffsets != null) {
            t0 -= topOffsets.getDimensionValue(0);
            t1 -= topOffsets.getDimensionValue(1);
            t2 -= topOffsets.getDimensionValue(2);
            t3 -= topOffsets.getDimensionValue(3);
        }
    }

    /**
     * Builds a new coordinate on each call, so changing it does not affect the range.
     */
    public XCoordinate.Mutable getMinCoordinate() {
        return XCoordinate.cFactory.createMutableWithValues(f0, f1, f2, f3);
    }

    /**
     * Builds a new coordinate holding the max corner, separate from the range.
     */
    public XCoordinate.Mutable getMaxCoordinate() {
        return XCoordinate.cFactory.createMutableWithValues(t0, t1, t2, t3);
    }

    /**
     * Builds a five-axis range with a new axis inserted at the given position, moving later axes
     * up by one; axis 4 appends at the end. Example: axis 1 gives axes (old 0, new, old 1, old 2,
     * old 3). An axis outside 0..4 matches no case and copies no bounds.
     */
    public AbstractRange createByAddingDimension(int axis, int min, int max) {
        final Range5 buffer = new Range5();
        switch(axis) {
            case 0:
                buffer.f0 = min;
                buffer.t0 = max;
                buffer.f1 = f0;
                buffer.t1 = t0;
                buffer.f2 = f1;
                buffer.t2 = t1;
                buffer.f3 = f2;
                buffer.t3 = t2;
                buffer.f4 = f3;
                buffer.t4 = t3;
                break;
            case 1:
                buffer.f0 = f0;
                buffer.t0 = t0;
                buffer.f1 = min;
                buffer.t1 = max;
                buffer.f2 = f1;
                buffer.t2 = t1;
                buffer.f3 = f2;
                buffer.t3 = t2;
                buffer.f4 = f3;
                buffer.t4 = t3;
                break;
            case 2:
                buffer.f0 = f0;
                buffer.t0 = t0;
                buffer.f1 = f1;
                buffer.t1 = t1;
                buffer.f2 = min;
                buffer.t2 = max;
                buffer.f3 = f2;
                buffer.t3 = t2;
                buffer.f4 = f3;
                buffer.t4 = t3;
                break;
            case 3:
                buffer.f0 = f0;
                buffer.t0 = t0;
                buffer.f1 = f1;
                buffer.t1 = t1;
                buffer.f2 = f2;
                buffer.t2 = t2;
                buffer.f3 = min;
                buffer.t3 = max;
                buffer.f4 = f3;
                buffer.t4 = t3;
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
                buffer.f4 = min;
                buffer.t4 = max;
                break;
        }
        return buffer;
    }

    /**
     * Builds a three-axis range without the given axis, moving later axes down by one. Example:
     * removing axis 1 keeps old axes 0, 2 and 3 as new axes 0, 1 and 2. An axis outside 0..3
     * copies no bounds.
     */
    public AbstractRange createByRemovingDimension(int axis) {
        final Range3 buffer = new Range3();
        switch(axis) {
            case 0:
                buffer.f0 = f1;
                buffer.t0 = t1;
                buffer.f1 = f2;
                buffer.t1 = t2;
                buffer.f2 = f3;
                buffer.t2 = t3;
                break;
            case 1:
                buffer.f0 = f0;
                buffer.t0 = t0;
                buffer.f1 = f2;
                buffer.t1 = t2;
                buffer.f2 = f3;
                buffer.t2 = t3;
                break;
            case 2:
                buffer.f0 = f0;
                buffer.t0 = t0;
                buffer.f1 = f1;
                buffer.t1 = t1;
                buffer.f2 = f3;
                buffer.t2 = t3;
                break;
            case 3:
                buffer.f0 = f0;
                buffer.t0 = t0;
                buffer.f1 = f1;
                buffer.t1 = t1;
                buffer.f2 = f2;
                buffer.t2 = t2;
                break;
        }
        return buffer;
    }

    /**
     * Shifts both bounds of one axis by the same amount, keeping its size. An axis outside 0..3 is
     * ignored.
     */
    public void offset(int axis, int delta) {
        switch(axis) {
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
        }
    }

    /**
     * Moves the min and max of one axis by separate amounts, which can also resize the axis. For
     * example, minDelta -1 and maxDelta 2 turn [3,5] into [2,7].
     */
    public void offset(int axis, int minDelta, int maxDelta) {
        switch(axis) {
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
        }
    }

    /**
     * Gives all four axes the same bounds, producing a hypercube when min <= max.
     */
    public void setAllRanges(int min, int max) {
        f0 = min;
        t0 = max;
        f1 = min;
        t1 = max;
        f2 = min;
        t2 = max;
        f3 = min;
        t3 = max;
    }

    /**
     * True when the other range lies wholly inside this one, bounds included, so two equal ranges
     * each contain the other.
     */
    public boolean contains(XRange range) {
        final Range4 other = (Range4) range;
        return f0 <= other.f0 && t0 >= other.t0 &&
        f1 <= other.f1 && t1 >= other.t1 &&
        f2 <= other.f2 && t2 >= other.t2 &&
        f3 <= other.f3 && t3 >= other.t3;
    }

    /**
     * Unlike the three-argument version, the offsets are added to the mins without clamping or
     * rejecting negatives; only Integer.MIN_VALUE keeps the current bound. Example: axis [10,20]
     * with from 2 and to 30 gives [12,40]. A new Range4 is always allocated.
     */
    public XRange.Mutable getSubRange(XCoordinate fromSlice, XCoordinate toSlice) {
        final CoordinateImpl from = (CoordinateImpl) fromSlice;
        final CoordinateImpl to = (CoordinateImpl) toSlice;
        final Range4 buffer = new Range4();
        if(from.coords[0] != Integer.MIN_VALUE) {
            buffer.f0 = f0 + from.coords[0];
        } else {
            buffer.f0 = f0;
        }
        if(to.coords[0] != Integer.MIN_VALUE) {
            buffer.t0 = f0 + to.coords[0];
        } else {
            buffer.t0 = t0;
        }
        if(from.coords[1] != Integer.MIN_VALUE) {
            buffer.f1 = f1 + from.coords[1];
        } else {
            buffer.f1 = f1;
        }
        if(to.coords[1] != Integer.MIN_VALUE) {
            buffer.t1 = f1 + to.coords[1];
        } else {
            buffer.t1 = t1;
        }
        if(from.coords[2] != Integer.MIN_VALUE) {
            buffer.f2 = f2 + from.coords[2];
        } else {
            buffer.f2 = f2;
        }
        if(to.coords[2] != Integer.MIN_VALUE) {
            buffer.t2 = f2 + to.coords[2];
        } else {
            buffer.t2 = t2;
        }
        if(from.coords[3] != Integer.MIN_VALUE) {
            buffer.f3 = f3 + from.coords[3];
        } else {
            buffer.f3 = f3;
        }
        if(to.coords[3] != Integer.MIN_VALUE) {
            buffer.t3 = f3 + to.coords[3];
        } else {
            buffer.t3 = t3;
        }
        return buffer;
    }

    /**
     * Collapses each axis whose new value is not Integer.MIN_VALUE onto that single value. Axes
     * marked with MIN_VALUE keep both bounds.
     */
    public void setWhereSpecified(XCoordinate newValues) {
        int newValue;
        newValue = newValues.getDimensionValue(0);
        if(newValue != Integer.MIN_VALUE) {
            t0 = newValue;
            f0 = newValue;
        }
        newValue = newValues.getDimensionValue(1);
        if(newValue != Integer.MIN_VALUE) {
            t1 = newValue;
            f1 = newValue;
        }
        newValue = newValues.getDimensionValue(2);
        if(newValue != Integer.MIN_VALUE) {
            t2 = newValue;
            f2 = newValue;
        }
        newValue = newValues.getDimensionValue(3);
        if(newValue != Integer.MIN_VALUE) {
            t3 = newValue;
            f3 = newValue;
        }
    }

    /**
     * Bounds equal to Integer.MIN_VALUE are not shifted and keep the marker, as the result starts
     * as a clone.
     */
    public Range4 createByOffsetting(int offset) {
        final Range4 ret = clone();
        // Example: [2,5] shifted by 3 gives [5,8] on every axis.
        if(f0 != Integer.MIN_VALUE) {
            ret.f0 = f0+offset;
        }
        if(t0 != Integer.MIN_VALUE) {
            ret.t0 = t0+offset;
        }
        if(f1 != Integer.MIN_VALUE) {
            ret.f1 = f1+offset;
        }
        if(t1 != Integer.MIN_VALUE) {
            ret.t1 = t1+offset;
        }
        if(f2 != Integer.MIN_VALUE) {
            ret.f2 = f2+offset;
        }
        if(t2 != Integer.MIN_VALUE) {
            ret.t2 = t2+offset;
        }
        if(f3 != Integer.MIN_VALUE) {
            ret.f3 = f3+offset;
        }
        if(t3 != Integer.MIN_VALUE) {
            ret.t3 = t3+offset;
        }
        return ret;
    }

    /**
     * Clones this range and then grows the clone, so this range stays unchanged. The result covers
     * the same box as unionRange.
     */
    public AbstractRange createByAccomodating(XRange other) {
        final Range4 ret = this.clone();
        ret.accomodate(other);
        return ret;
    }

    /**
     * Sets all four mins from the coordinate, which must be a CoordinateImpl. The arity check runs
     * only when assertions are enabled.
     */
    public void setMin(XCoordinate coordinate) {
        assert coordinate.getArity() == 4;
        final CoordinateImpl c = (CoordinateImpl) coordinate;
        f0 = c.coords[0];
        f1 = c.coords[1];
        f2 = c.coords[2];
        f3 = c.coords[3];
    }

    /**
     * Sets all four maxes from the coordinate, with the same cast and assertion as setMin.
     */
    public void setMax(XCoordinate coordinate) {
        assert coordinate.getArity() == 4;
        final CoordinateImpl c = (CoordinateImpl) coordinate;
        t0 = c.coords[0];
        t1 = c.coords[1];
        t2 = c.coords[2];
        t3 = c.coords[3];
    }

    /**
     * True when every axis overlaps or touches with no gap, and no more than one axis has bounds
     * that differ. Example with the other axes equal: [0,4] and [5,9] on axis 0 are contiguous,
     * [0,4] and [6,9] are not, and [0,5] and [3,9] are. Identical ranges also return true.
     */
    public boolean isContiguousWith(XRange range) {
        final Range4 other = (Range4) range;
        // at most one axis may differ between the two ranges
        boolean foundContiguous = false;
        // Two intervals touch or overlap when each ends no more than one cell before the other
        // begins.
        if(other.t0 >= f0 - 1 && t0 >= other.f0 - 1) {
            // Once one axis has differed, every later axis must match exactly.
            if(foundContiguous) {
                if(!(t0 == other.t0 && f0 == other.f0)) {
                    return false;
                }
            } else {
                if(!(t0 == other.t0 && f0 == other.f0)) {
                    foundContiguous = true;
                }
            }
            if(other.t1 >= f1 - 1 && t1 >= other.f1 - 1) {
                if(foundContiguous) {
                    if(!(t1 == other.t1 && f1 == other.f1)) {
                        return false;
                    }
                } else {
                    if(!(t1 == other.t1 && f1 == other.f1)) {
                        foundContiguous = true;
                    }
                }
                if(other.t2 >= f2 - 1 && t2 >= other.f2 - 1) {
                    if(foundContiguous) {
                        if(!(t2 == other.t2 && f2 == other.f2)) {
                            return false;
                        }
                    } else {
                        if(!(t2 == other.t2 && f2 == other.f2)) {
                            foundContiguous = true;
                        }
                    }
                    if(other.t3 >= f3 - 1 && t3 >= other.f3 - 1) {
                        if(foundContiguous) {
                            if(!(t3 == other.t3 && f3 == other.f3)) {
                                return false;
                            }
                        } else {
                            if(!(t3 == other.t3 && f3 == other.f3)) {
                                foundContiguous = true;
                            }
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            // Axis 0 leaves a gap, so the ranges cannot be joined, whatever the other axes hold.
            return false;
        }
        return true;
    }
}
