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
 * A Range maintains, conceptually, two coordinates, a "from" and a "to", and represents
 * the set of all coordinates "in between". Both coordinates must have the same Arity,
 * and the dimension values of the "from" must be less than or equal to the corresponding
 * dimension values in the "to".
 */
public class Range1 extends AbstractRange {
    /** The "from" value (index). */
    int f0;

    /** The "to" value (index). */
    int t0;

    public Range1() {
        super();
    }

    /**
     * Construct a Range from index arrays that represents where the range is located.
     * Note: the array lengths should match the array lengths of any following calls.
     *
     * @param from "from" indices.
     * @param size "to" indices.
     */
    public Range1(int[] from, int[] size) {
        // Only one dimension is stored, so any extra entries would be dropped; the asserts check
        // this only when assertions are enabled.
        assert from.length == 1;
        assert size.length == 1;

        f0 = from[0];
        t0 = size[0];
    }

    /**
     * @param encoding From-To indices encoded as a long.
     * @param size dimension sizes used to decode the indices.
     * @see XRange#encode(XCoordinate)
     */
    public Range1(long encoding, XCoordinate size) {
        super();
        decodeFrom(encoding, size);
    }

    /**
     * Construct a Range.
     *
     * @param from "from" indices.
     * @param size "to" indices.
     */
    public Range1(XCoordinate from, XCoordinate size) {
        super();
        assert from.getArity() == 1;
        assert size.getArity() == 1;

        f0 = from.getDimensionValue(0);
        t0 = size.getDimensionValue(0);
    }

    /**
     * 
     * @return 1 as the range is 1D
     */
    @Override
    public int getArity() {
        return 1;
    }

    /**
     * 
     * @param dimension
     *            the axis; only 0 is valid.
     * @return "from" index.
     */
    @Override
    public int getMin(int dimension) {
        switch (dimension) {
        case 0:
            return f0;
        default:
            throw new InvalidIndexException(dimension, 0);
        }
    }

    /**
     * 
     * @param dimension
     *            the axis; only 0 is valid.
     * @return "to" index.
     */
    @Override
    public int getMax(int dimension) {
        switch (dimension) {
        case 0:
            return t0;
        default:
            throw new InvalidIndexException(dimension, 0);
        }
    }

    /**
     * Set the 1D "from" indices for this Range.
     * 
     * @param dimension
     *            the axis; only 0 is valid.
     * @param value
     *            start index.
     */
    @Override
    public void setMin(int dimension, int value) {
        switch (dimension) {
        case 0:
            this.f0 = value;
            return;
        default:
            throw new InvalidIndexException(dimension, 0);
        }

    }

    /**
     * Set the 1D "top" indices for this Range.
     * 
     * @param dimension
     *            the axis; only 0 is valid.
     * @param value
     *            end index.
     */
    @Override
    public void setMax(int dimension, int value) {
        switch (dimension) {
        case 0:
            this.t0 = value;
            return;
        default:
            throw new InvalidIndexException(dimension, 0);
        }

    }

    /**
     * Determine whether or not this Range overlaps with the given parameter.
     * 
     * @param r
     *            Determine if there's an overlap between this Range and the
     *            given Range parameter.
     * @return true if there is overlap.
     */
    @Override
    public boolean overlaps(XRange r) {
        if (r == null) {
            return false;
        }
        // The cast means the argument must be a Range1; any other XRange type fails here. Ends are
        // inclusive on both sides, so <0> -> <2> and <2> -> <4> overlap on index 2.
        Range1 range = (Range1) r;

        if (!((f0 <= range.t0) && (t0 >= range.f0))) {
            return false;
        }

        return true;
    }

    /**
     * If the Ranges were projected into space, this is the volume of the Range.
     * <p>
     * e.g. for a 3D Range which is 2x2x2, a volume of 8.
     * 
     * @return volume of the Range.
     */
    @Override
    public long getVolume() {
        // Both ends are inclusive, so f0 == t0 gives 1. An inverted range gives 0 or a negative
        // number.
        return t0 - f0 + 1;
    }

    /**
     * Volume that a range enclosing both this Range and the parameter would have
     * beyond the volumes of the two ranges.
     * 
     * @param r
     * @return amount of "dead space"
     */
    @Override
    public long getEmptySpaceToAccommodate(XRange r) {
        Range1 range = (Range1) r;
        long myVolume = getVolume();
        long otherVolume = range.getVolume();
        // This is the span of the enclosing range minus both volumes. For <0>-<2> and <5>-<6> that
        // is 7 - 3 - 2 = 2 indices of gap. Overlapping ranges give a negative result, e.g. <0>-<4>
        // and <2>-<6> give 7 - 5 - 5 = -3.
        long volumeIfTogether = ((t0 >= range.t0 ? t0 : range.t0) - (f0 <= range.f0 ? f0 : range.f0) + 1) * 1;

        return (volumeIfTogether - myVolume - otherVolume);
    }

    /**
     * "Accommodate" the range parameter, i.e. expand this Range to fit the range
     * parameter.
     * 
     * @param r
     *            the Range to accommodate.
     */
    @Override
    public void accomodate(XRange r) {
        Range1 range = (Range1) r;
        f0 = (f0 <= range.f0) ? f0 : range.f0;
        t0 = (t0 >= range.t0) ? t0 : range.t0;
    }

    /**
     * Readable form of this Range.
     */
    @Override
    public String toString() {

        StringBuilder returnString = new StringBuilder();
        returnString.append("<" + f0);
        returnString.append("> -> ");
        returnString.append("<" + t0);
        returnString.append(">");
        return returnString.toString();
    }

    @Override
    public boolean contains(int value, int dimension) {
        switch (dimension) {
        case 0:
            return f0 <= value && t0 >= value;
        default:
            throw new InvalidIndexException(dimension, 0);
        }
    }

    @Override
    public int boundValueOnAxis(int value, int dimension) {
        switch (dimension) {
        case 0:
            // This clamps the value into the range. For <2>-<5>, 0 gives 2, 9 gives 5 and 3 gives
            // 3.
            return f0 > value ? f0 : (t0 < value ? t0 : value);
        default:
            throw new InvalidIndexException(dimension, 0);
        }
    }

    @Override
    public boolean contains(ILocated coordinate) {
        if (coordinate.getArity() != 1) {
            return false;
        }
        if ((f0 > coordinate.getDimensionValue(0)) || (t0 < coordinate.getDimensionValue(0))) {
            return false;
        }
        return true;
    }

    /**
     * Determine if this Range contains the coordinate parameter
     * 
     * @param coord
     *            the coordinate to test.
     * 
     * @return true if contained, otherwise false.
     */
    @Override
    public boolean contains(XCoordinate coord) {
        CoordinateImpl coordinate = (CoordinateImpl) coord;
        if (coordinate.getArity() != 1) {
            return false;
        }
        if ((f0 > coordinate.coords[0]) || (t0 < coordinate.coords[0])) {
            return false;
        }
        return true;
    }

    @Override
    public boolean containsWhereSpecified(XCoordinate coord) {

        CoordinateImpl coordinate = (CoordinateImpl) coord;
        if (coordinate.getArity() != 1) {
            return false;
        }
        // Integer.MIN_VALUE marks an unspecified value. If either bound or the coordinate is
        // unspecified, the test passes and true is returned.
        if ((f0 != Integer.MIN_VALUE) && (t0 != Integer.MIN_VALUE) && (coordinate.coords[0] != Integer.MIN_VALUE)) {
            if ((f0 > coordinate.coords[0]) || (t0 < coordinate.coords[0])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copy values from the given Range parameter to this Range.
     * 
     * @param r
     *            other range
     */
    @Override
    public void copy(XRange r) {
        Range1 range = (Range1) r;
        f0 = range.f0;
        t0 = range.t0;
    }

    /**
     * Subtract the given Range from this Range.
     * 
     * @param subtractRangeParam
     * @return the remaining pieces of this Range
     */
    @Override
    public List<XRange> subtract(XRange subtractRangeParam) {
        List<XRange> returnVal = CollectionUtilities.createArrayList();
        subtract(subtractRangeParam, returnVal);
        return returnVal;

    }

    @Override
    public void subtract(XRange subtractRangeParam, Collection<? super XRange> fillHere) {
        // When nothing overlaps, this very instance is added, not a clone, so the caller shares it
        // with the collection.
        if (!overlaps(subtractRangeParam)) {
            fillHere.add(this);
        }
        else {

            Range1 subtractRange = (Range1) subtractRangeParam;
            Range1 curRange = clone();

            /* Check for total containment. */
            if (subtractRange.f0 <= f0 && subtractRange.t0 >= t0) {
                return;
            }

            /* Check for surrounded. */
            if (subtractRange.f0 > f0 && subtractRange.t0 < t0) {
                XRange tempRange = curRange.clone();
                ((Range1) tempRange).t0 = subtractRange.f0 - 1;
                fillHere.add(tempRange);

                tempRange = curRange.clone();
                ((Range1) tempRange).f0 = subtractRange.t0 + 1;
                fillHere.add(tempRange);

                // Copy subtracted range back into curRange
                curRange.f0 = subtractRange.f0;
                curRange.t0 = subtractRange.t0;
                return;
            }

            /* Check for overlap at start of range. */
            if (subtractRange.f0 <= f0) {
                XRange tempRange = curRange.clone();
                ((Range1) tempRange).f0 = subtractRange.t0 + 1;
                fillHere.add(tempRange);

                // Copy subtracted range back into curRange
                curRange.t0 = subtractRange.t0;
                return;
            }

            /* Default: overlap at end of range. */
            XRange tempRange = curRange.clone();
            ((Range1) tempRange).t0 = subtractRange.f0 - 1;
            fillHere.add(tempRange);

            // Copy subtracted range back into curRange
            curRange.f0 = subtractRange.f0;
            return;
        }
    }

    /**
     * Intersection of this Range with the given Range.
     * 
     * @param intersectionRangeParam
     * @return the intersection, or null if the ranges do not overlap
     */
    @Override
    public AbstractRange intersectionRange(XRange intersectionRangeParam) {
        if (!overlaps(intersectionRangeParam)) {
            return null;
        }

        Range1 resultRange = new Range1();
        Range1 intersectionRange = (Range1) intersectionRangeParam;

        // The larger start and the smaller end form the result; it is non-empty because overlaps
        // was checked first.
        resultRange.f0 = f0 >= intersectionRange.f0 ? f0 : intersectionRange.f0;
        resultRange.t0 = t0 <= intersectionRange.t0 ? t0 : intersectionRange.t0;

        return resultRange;
    }

    @Override
    public int linearizedFromIndexIn(XCoordinate size) {
        return f0;
    }

    @Override
    public int linearizedToIndexIn(XCoordinate size) {
        return t0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + f0;
        result = prime * result + t0;
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class equality means subclass instances are never equal to a Range1, which keeps
        // this consistent with hashCode over f0 and t0.
        if (getClass() != obj.getClass())
            return false;
        Range1 other = (Range1) obj;
        if (f0 != other.f0)
            return false;
        if (t0 != other.t0)
            return false;
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.dornelix.general.core.api.region.XLocated.Mutable#getSubRange(com.dornelix.general
     * .core.api.region.XCoordinate, com.dornelix.general.core.api.region.XCoordinate,
     * com.dornelix.general.core.api.region.XRange)
     */
    @Override
    public XRange.Mutable getSubRange(XCoordinate fromCoord, XCoordinate toCoord, XRange.Mutable scratchRange) {
        CoordinateImpl from = (CoordinateImpl) fromCoord;
        CoordinateImpl to = (CoordinateImpl) toCoord;

        Range1 range;
        // When a scratch range is given it is overwritten and returned, which avoids an
        // allocation. It must be a Range1.
        if (scratchRange != null) {
            range = (Range1) scratchRange;
            range.copy(this);
        }
        else {
            range = clone();
        }

        // Offsets are relative to f0. Integer.MIN_VALUE or a negative offset leaves that bound as
        // copied from this range, and a result beyond t0 is clamped to t0. For example, with
        // <10>-<20>, from 3 and to 15 give <13>-<20>.
        int o = from.coords[0];
        if ((o != Integer.MIN_VALUE) && (o >= 0)) {
            range.f0 = f0 + o;
            if (range.f0 > t0) {
                range.f0 = t0;
            }
        }

        o = to.coords[0];

        if ((o != Integer.MIN_VALUE) && (o >= 0)) {
            range.t0 = f0 + o;
            if (range.t0 > t0) {
                range.t0 = t0;
            }
        }
        return range;
    }

    /**
     * Copy of this Range.
     * 
     * @return Range
     */
    @Override
    public Range1 clone() {
        // Only the two int fields hold state, so the clone from super.clone shares nothing mutable
        // with this range.
        return (Range1) super.clone();
    }

    /**
     * Number of indices covered on the given axis.
     * 
     * @param dimension
     * 
     * @return int
     */
    @Override
    public int getSize(int dimension) {
        switch (dimension) {
        case 0:
            // This is the inclusive count. It is the same arithmetic as getVolume but returned as
            // an int.
            return t0 - f0 + 1;

        default:
            throw new InvalidIndexException(dimension, 0);

        }
    }

    /**
     * Whether this Range covers a single index.
     * 
     * @return boolean
     */
    @Override
    public boolean isSingle() {
        return f0 == t0;
    }

    /**
     * Create and return a Range that represents a union with this Range and the Range
     * parameter.
     * <p>
     * NOTE: this update of the union could be smarter.
     * 
     * @param r
     * @return Range
     */
    @Override
    public AbstractRange unionRange(XRange r) {
        Range1 union = clone();
        Range1 range = (Range1) r;
        // This only widens, so the union of disjoint ranges also covers the gap between them. For
        // example, <0>-<2> with <5>-<6> gives <0>-<6>.
        if (range.f0 < f0) {
            union.f0 = range.f0;
        }
        if (range.t0 > t0) {
            union.t0 = range.t0;
        }
        return union;
    }

    /**
     * Converts a location into a coordinate relative to the start of this Range.
     * 
     * @param locationCoord
     * @param scratchCoord
     * @return XCoordinate.Mutable
     */
    @Override
    public XCoordinate.Mutable getSlice(XCoordinate locationCoord, XCoordinate.Mutable scratchCoord) {
        CoordinateImpl result;
        if (scratchCoord != null) {
            result = (CoordinateImpl) scratchCoord;
        }
        else {
            result = new CoordinateImpl(1);
        }

        CoordinateImpl coord = (CoordinateImpl) locationCoord;
        // A reused scratch coordinate of another arity is reset to arity 1 before coords[0] is
        // written.
        if (result.getArity() != 1) {
            result.setArity(1);
        }

        // The result is relative to f0 and is the inverse of getLocation. For example, location 12
        // in a range starting at 10 gives 2.
        result.coords[0] = coord.coords[0] - f0;
        return result;
    }

    /**
     * Converts a coordinate relative to the start of this Range into a location.
     * 
     * @param slice
     * @param scratchCoord
     * @return XCoordinate.Mutable
     */
    @Override
    public XCoordinate.Mutable getLocation(XCoordinate slice, XCoordinate.Mutable scratchCoord) {
        CoordinateImpl result;
        if (scratchCoord != null) {
            result = (CoordinateImpl) scratchCoord;
        }
        else {
            result = new CoordinateImpl(1);
        }

        CoordinateImpl coord = (CoordinateImpl) slice;
        if (result.getArity() != 1) {
            result.setArity(1);
        }
        // This adds f0 back to a coordinate relative to the start. For example, slice 2 with f0=10
        // gives 10+2=12.
        result.coords[0] = f0 + coord.coords[0];
        return result;
    }

    /**
     * Make this a single Range. The "to" indices will equal the "from" indices.
     */
    @Override
    public void makeSingleton() {
        t0 = f0;
    }

    /**
     * Sets the start index to "from" and the end index to "to" on the given axis.
     * 
     * @param dimension
     *            the axis; other values than 0 are ignored.
     */
    @Override
    public void setRange(int dimension, int from, int to) {
        // Dimensions other than 0 are ignored silently here, unlike setMin and setMax, which
        // throw.
        switch (dimension) {
        case 0:
            this.f0 = from;
            this.t0 = to;
            break;
        }

    }

    /**
     * every start indice of this Range is <= the corresponding end indice.
     */
    @Override
    public boolean isLegal() {
        return f0 <= t0;
    }

    @Override
    public boolean isLegal(int dimension) {
        switch (dimension) {
        case 0:
            return f0 <= t0;
        default:
            throw new InvalidIndexException(dimension, 0);
        }
    }

    @Override
    public boolean isLegalAndPositive() {
        // Both conditions must hold: a non-negative start, and a start no later than the end.
        return ((f0 >= 0) && (f0 <= t0));
    }

    /**
     * Split into pieces.
     * 
     * @return the XRange pieces.
     */
    @Override
    public List<? extends XRange> split() {

        // A volume of 0 or 1 cannot be halved, so it comes back as one copy, even when the range
        // is empty or inverted.
        if (getVolume() < 2) {
            return Collections.singletonList(clone());
        }
        List<Range1> res = new ArrayList<Range1>();
        res.add(clone());
        res.add(clone());

        if ((t0 - f0) > 0) {
            // The midpoint goes to the lower half. For example, <0> -> <5> splits into <0>-<2> and
            // <3>-<5>, and <0> -> <4> splits into <0>-<2> and <3>-<4>.
            int mid = f0 + (t0 - f0) / 2;
            res.get(0).t0 = mid;
            res.get(1).f0 = mid + 1;
        }
        else {
            return Collections.emptyList();
        }
        return res;
    }

    @Override
    public SubxIterator<XCoordinate> iterator() {
        return iterator(null, false);
    }

    @Override
    public SubxIterator<XCoordinate> iterator(boolean backwards) {
        return iterator(null, backwards);
    }

    @Override
    public SubxIterator<XCoordinate> iterator(XIndexMap dimensionOrder) {
        return iterator(dimensionOrder, false);
    }

    @Override
    public SubxIterator<XCoordinate> iterator(XIndexMap dimensionOrder, boolean backwards) {
        if ((dimensionOrder == null) || (dimensionOrder.isIdentity())) {
            // No dimension re-ordering. (Or just an optimization for a null IMap.)
            if (backwards == true) {// Go backwards
                return new SubxIterator<XCoordinate>() {
                    CoordinateImpl value = null;

                    @Override
                    public boolean hasNext() {
                        if (value == null) {
                            // The first call reports an element only for a positive volume; an
                            // inverted range (t0 < f0) yields nothing.
                            if (getVolume() > 0) {
                                return true;
                            }
                            else {
                                return false;
                            }
                        }
                        return (value.coords[0] > f0);
                    }

                    @Override
                    public XCoordinate next() {
                        // First entry call. (value==null)
                        if (value == null) {
                            if (getVolume() > 0) {
                                // Every call returns this same mutable coordinate, so callers that
                                // keep a result must copy it before calling next again.
                                value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
                                value.coords[0] = t0;
                                return value;
                            }
                            else {
                                throw new NoSuchElementException("Empty range");
                            }
                        }

                        // Mid walk.

                        switch (0) {
                        case 0:
                            // On running past f0, the value is reset to t0 before the exception,
                            // so the walk state is restored rather than left past the end.
                            if (value.coords[0] == f0) {
                                value.coords[0] = t0;
                                throw new NoSuchElementException("Iterator at end of Range");
                            }
                            value.coords[0]--;
                            return value;

                        default:
                            throw new NoSuchElementException("Iterator at end of Range");
                        }// switch
                    }

                    @Override
                    public void remove() {
                        throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
                    }

                    @Override
                    public Iterator<XCoordinate> iterator() {
                        return this;
                    }

                };

            }
            else { // Go forwards
                return new SubxIterator<XCoordinate>() {
                    CoordinateImpl value = null;

                    @Override
                    public boolean hasNext() {
                        if (value == null) {
                            if (getVolume() > 0) {
                                return true;
                            }
                            else {
                                return false;
                            }
                        }
                        return (value.coords[0] < t0);
                    }

                    @Override
                    public XCoordinate next() {
                        // First entry call. (value==null)
                        if (value == null) {
                            if (getVolume() > 0) {
                                value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
                                value.coords[0] = f0;
                                return value;
                            }
                            else {
                                throw new NoSuchElementException("Empty range");
                            }
                        }

                        // Mid walk.

                        switch (0) {
                        case 0:
                            // On running past t0, the value is reset to f0 before the exception is
                            // thrown.
                            if (value.coords[0] == t0) {
                                value.coords[0] = f0;
                                throw new NoSuchElementException("Iterator at end of Range");
                            }
                            value.coords[0]++;
                            return value;

                        default:
                            throw new NoSuchElementException("Iterator at end of Range");
                        }// switch
                    }

                    @Override
                    public void remove() {
                        throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
                    }

                    @Override
                    public Iterator<XCoordinate> iterator() {
                        return this;
                    }

                };

            }
        }
        else {
            // Has dimensionReOrdering
            final int[] o = new int[1];
            // The mapped axis decides the walk. If dimension 0 does not map to 0, only the first
            // coordinate is returned and the next call throws.
            o[0] = dimensionOrder.mapTo(0);

            if (backwards == true) {// Go backwards
                return new SubxIterator<XCoordinate>() {
                    CoordinateImpl value = null;

                    @Override
                    public boolean hasNext() {
                        if (value == null) {
                            if (getVolume() > 0) {
                                return true;
                            }
                            else {
                                return false;
                            }
                        }

                        return (value.coords[0] > f0);
                    }

                    @Override
                    public XCoordinate next() {
                        // First entry call. (value==null)
                        if (value == null) {
                            if (getVolume() > 0) {
                                value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
                                value.coords[0] = t0;
                                return value;
                            }
                            else {
                                throw new NoSuchElementException("Empty range");
                            }
                        }

                        // Mid walk. Dimension re-ordered.

                        switch (o[0]) {
                        case 0:
                            // At f0 the value resets to t0 and falls through to the exception
                            // below.
                            if (value.coords[0] == f0) {
                                value.coords[0] = t0;
                                break;
                            }
                            value.coords[0]--;
                            return value;

                        default:
                            break;
                        }// switch

                        throw new NoSuchElementException("Iterator at end of Range");
                    }

                    @Override
                    public void remove() {
                        throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
                    }

                    @Override
                    public Iterator<XCoordinate> iterator() {
                        return this;
                    }

                };

            }
            else {// Go forwards

                return new SubxIterator<XCoordinate>() {
                    CoordinateImpl value = null;

                    @Override
                    public boolean hasNext() {
                        if (value == null) {
                            if (getVolume() > 0) {
                                return true;
                            }
                            else {
                                return false;
                            }
                        }
                        return (value.coords[0] < t0);
                    }

                    @Override
                    public XCoordinate next() {

                        // First entry call. (value==null)
                        if (value == null) {
                            if (getVolume() > 0) {
                                value = (CoordinateImpl) XCoordinate.cFactory.createMutable(getArity());
                                value.coords[0] = f0;
                                return value;
                            }
                            else {
                                throw new NoSuchElementException("Empty range");
                            }
                        }

                        // Mid walk. Dimension re-ordered.

                        switch (o[0]) {
                        case 0:
                            // At t0 the value resets to f0 and falls through to the exception
                            // below.
                            if (value.coords[0] == t0) {
                                value.coords[0] = f0;
                                break;
                            }
                            value.coords[0]++;
                            return value;

                        default:
                            break;
                        }// switch

                        throw new NoSuchElementException("Iterator at end of Range");
                    }

                    @Override
                    public void remove() {
                        throw new UnsupportedOperationException("Cannot remove from a Range iterator.");
                    }

                    @Override
                    public Iterator<XCoordinate> iterator() {
                        return this;
                    }

                };

            }
        }
    }

    /**
     * Scheme: f0 followed by t0. Ranges are the same only if the dimension values are
     * the same.
     *
     * @param size
     *            range dimension sizes.
     * @return a long encoding of this Range.
     * 
     */

    @Override
    public long encode(XCoordinate size) {
        // from: The f0-th element.
        // to: The t0-th element.
        return (((long) f0) << 32 | (t0 & 0xFFFFFFFFL));
    }

    /**
     * Turns this range into an array of ranges.
     *
     * @param divideIntoPieces
     *            the number of ranges to divide into (Unless the range can't be divided
     *            further). The size of returned array will be <= divideIntoPieces.
     * @param splitDimension
     *            the single dimension
     * @pre divideIntoPieces > 0
     * @pre getDimensions() > splitDimension >= 0
     * @return the array of ranges.
     */
    @Override
    public XRange[] divide(int divideIntoPieces, int splitDimension) {
        // A range is never cut into more pieces than it has indices. For example, a size of 2 with
        // 5 requested pieces gives 2 pieces.
        int actualParts = Math.min(divideIntoPieces, getSize(splitDimension));
        if (actualParts == 1) {
            // With a single part the array holds this instance itself, not a copy, so later
            // changes to the range show through the array.
            return new XRange[] { this };
        }
        XRange[] result = new XRange[actualParts];

        // Case by dimension.
        switch (splitDimension) {
        case 0:
            // Each piece gets floor(size / parts) indices and the last piece takes the remainder.
            // For example, <0> -> <9> in 3 pieces gives <0>-<2>, <3>-<5> and <6>-<9>.
            int size = (t0 - f0 + 1) / actualParts;
            for (int ct = 0; ct < actualParts; ++ct) {
                Range1 clone = this.clone();
                clone.f0 = f0 + ct * size;
                if (ct < actualParts - 1) {
                    clone.t0 = f0 + (ct + 1) * size - 1;
                }
                else {
                    clone.t0 = t0;
                }
                result[ct] = clone;
            }
            break;
        }
        return result;
    }

    /**
     * Reverse of encode. Previous contents are disregarded.
     *
     * @param size
     * @param encoding
     */
    @Override
    public void decodeFrom(long encoding, XCoordinate size) {
        assert (size.getArity() == 1);
        // The high 32 bits hold "from" and the low 32 bits hold "to", as packed by encode. For
        // example, f0=3 and t0=7 encode as (3 << 32) | 7, and this decodes back to 3 and 7.
        int f = (int) (encoding >> 32);
        int t = (int) (encoding & 0xFFFFFFFF);
        int dimensionSize = size.getDimensionValue(0);
        // Each index is reduced modulo the dimension size, so with size 10 a stored value of 13
        // decodes as 3. A zero size throws ArithmeticException.
        f0 = f % dimensionSize;
        t0 = t % dimensionSize;
    }

    @Override
    public XCoordinate getSize() {
        XCoordinate.Mutable buffer = XCoordinate.cFactory.createMutable(1);
        buffer.setDimensionValue(0, t0 - f0 + 1);
        return buffer;
    }

    @Override
    public void shrink(XCoordinate bottomOffsets, XCoordinate topOffsets) {
        // A null offset leaves that side unchanged. Bottom offsets raise f0 and top offsets lower
        // t0.
        if (bottomOffsets != null) {
            f0 += bottomOffsets.getDimensionValue(0);
        }

        if (topOffsets != null) {
            t0 -= topOffsets.getDimensionValue(0);
        }
    }

    @Override
    public XCoordinate.Mutable getMinCoordinate() {
        return XCoordinate.cFactory.createMutableWithValues(f0);
    }

    @Override
    public XCoordinate.Mutable getMaxCoordinate() {
        return XCoordinate.cFactory.createMutableWithValues(t0);
    }

    @Override
    public AbstractRange createByAddingDimension(int index, int start, int end) {
        Range2 buffer = new Range2();
        // An index other than 0 or 1 returns a Range2 whose bounds are left at their defaults.
        switch (index) {
        case 0: // new dimension at 0
            buffer.f0 = start;
            buffer.t0 = end;
            buffer.f1 = f0;
            buffer.t1 = t0;
            break;
        case 1: // new dimension at 1
            buffer.f0 = f0;
            buffer.t0 = t0;
            buffer.f1 = start;
            buffer.t1 = end;
            break;
        }
        return buffer;
    }

    @Override
    public AbstractRange createByRemovingDimension(int index) {
        // The only dimension is dropped, whatever the index, so a Range0 is returned.
        return new Range0();
    }

    @Override
    public void offset(int index, int amount) {
        // Any index other than 0 leaves the range unchanged without an error.
        switch (index) {
        case 0:
            f0 += amount;
            t0 += amount;
        }
    }

    @Override
    public void offset(int index, int startAmount, int endAmount) {
        switch (index) {
        case 0:
            f0 += startAmount;
            t0 += endAmount;
        }
    }

    @Override
    public void setAllRanges(int start, int end) {
        f0 = start;
        t0 = end;
    }

    @Override
    public boolean contains(XRange other) {
        // The argument must be a Range1, and it is contained when both of its ends lie within this
        // range.
        Range1 o = (Range1) other;
        return (f0 <= o.f0) && (t0 >= o.t0);
    }

    @Override
    public XRange.Mutable getSubRange(XCoordinate fromSlice, XCoordinate toSlice) {
        CoordinateImpl from = (CoordinateImpl) fromSlice;
        CoordinateImpl to = (CoordinateImpl) toSlice;
        Range1 buffer = new Range1();
        // Offsets are relative to f0, and Integer.MIN_VALUE keeps this range's own bound. Unlike
        // the scratch variant, there is no clamping and negative offsets are applied as given.
        if (from.coords[0] != Integer.MIN_VALUE) {
            buffer.f0 = f0 + from.coords[0];
        } else {
            buffer.f0 = f0;
        }
        if (to.coords[0] != Integer.MIN_VALUE) {
            buffer.t0 = f0 + to.coords[0];
        } else {
            buffer.t0 = t0;
        }
        return buffer;
    }

    @Override
    public void setWhereSpecified(XCoordinate newValues) {
        int newValue = newValues.getDimensionValue(0);
        // Integer.MIN_VALUE leaves the range unchanged; any other value collapses it to that
        // single index.
        if (newValue != Integer.MIN_VALUE) {
            f0 = t0 = newValue;
        }
    }

    @Override
    public Range1 createByOffsetting(int offset) {
        Range1 ret = clone();
        if (f0 != Integer.MIN_VALUE) {
            ret.f0 = f0 + offset;
        }
        if (t0 != Integer.MIN_VALUE) {
            ret.t0 = t0 + offset;
        }
        return ret;
    }

    @Override
    public AbstractRange createByAccomodating(XRange other) {
        Range1 ret = this.clone();
        ret.accomodate(other);
        return ret;
    }

    @Override
    public void setMin(XCoordinate coordinate) {
        assert coordinate.getArity() == 1;
        CoordinateImpl c = (CoordinateImpl)coordinate;
        this.f0 = c.coords[0];
    }

    @Override
    public void setMax(XCoordinate coordinate) {
        assert coordinate.getArity() == 1;
        CoordinateImpl c = (CoordinateImpl)coordinate;
        this.t0 = c.coords[0];
    }

    /**
     * @param r
     * @return true if this range is contiguous with the other.
     *
     */
    @Override
    public boolean isContiguousWith(XRange r) {
        Range1 range = (Range1) r;
        boolean foundContiguous = false;
        // Check both overlapping and contiguity at the same time.
        if ((range.t0 < f0 - 1) || (t0 < range.f0 - 1)) {
            return false;
        }

        // Check if this is the first dimension we found contiguous indexes on
        if (foundContiguous == false) {

            // See if the from and top indices are equal, if so then
            // any contiguity happens in the next dimensions, if not then
            // it happens here. We can know at this point if the from is
            // equal to the range from and the top is equal to
            // the range top, then we didn't have any contiguous index in this
            // dimension, so set the flag and check the laster dimensions.
            // Otherwise we found a contiguous index in this dimension on the
            // first sub-range.
            if ((t0 != range.t0) || (f0 != range.f0)) {
                foundContiguous = true;
            }

        }
        else {
            // when we have already found a contiguous dimension, then we have
            // to stop the contiguous rows also, we can't have
            // any non-same regions after we have a region, so that this is also
            // contiguous
            if ((t0 != range.t0) || (f0 != range.f0)) {
                return false;
            }

        }

        return true;
    }


}
