package com.dornelix.general.core.api.region;

import com.dornelix.general.core.api.collection.SubxIterator;
import com.dornelix.general.core.internal.cube.RangeFactory;

import java.util.Collection;
import java.util.List;

/**
 * A XRange represents a cube in the CP.
 */
public interface XRange extends Cloneable, IBounded, Iterable<XCoordinate>
{
	
    /**
     * Returns a precise Factory instance for XRanges.
     */
    public static final Factory cFactory = new RangeFactory();

    /**
     * Builds ranges from min and max bounds given as arrays or coordinates, parsed from text, or
     * decoded from a long.
     */
    public interface Factory {

        /**
         * The mins and maxs arrays give the bounds per dimension, so both must have the same
         * length.
         */
        public XRange.Mutable createMutable(int[] mins, int[] maxs);
        public XRange.Mutable createMutable(XCoordinate mins, XCoordinate maxs);
        /**
         * Creates a range with the given number of dimensions, with bounds still to be set.
         */
        public XRange.Mutable createMutableArity(int arity);

        public XRange.Immutable createImmutable(XCoordinate mins, XCoordinate maxs);
        public XRange.Immutable createImmutable(int[] mins, int[] maxs);

        /**
         * Reads a range from its text form.
         */
        public XRange.Immutable parseImmutable(String rangeAsString);
        public XRange.Mutable parseMutable(String rangeAsString);
        
        /**
         * Reverses encode: the same shape used to encode the value must be passed back here.
         */
        public XRange.Immutable decodeImmutable(long encodedValue, XCoordinate range);
        public XRange.Mutable decodeMutable(long encodedValue, XCoordinate range);
    }
	
	/**
	 * Determines the cardinality of the given XRange along the given dim.
	 * 
	 * @param dim		the index of the dimension
	 * @return represents the cardinality of this object along the given dimension
	 */
	public int getSize(final int dim);
	
	/**
	 * Returns the size of the given integral range.
	 * 
	 * @return	size of this integral range
	 */
	public XCoordinate getSize();

	/**
	 * XRanges are said to overlap only if an index appears
	 * in both XRanges.
	 * 
	 * @param that		the other XRange checked for an overlap.
	 * @return true if the two XRanges overlap, or false otherwise 
	 */
	public boolean overlaps(final XRange that);
	
	/**
	 * If this range were to accommodate the other range, this
	 * gives the number of positions unfilled by this range as 
	 * a result.
	 *   
	 * @param other
	 */
	public long getEmptySpaceToAccommodate(final XRange other);
	
    /**
     * This method subtracts the given regions from this existing region, and returns
     * a list of the XRanges that are the difference.
     * 
     * @param subRanges
     * @return returns this - subRanges
     */
    public List<XRange> subtract(Collection<XRange> subRanges);

    /**
     * This method subtracts the given region from this region and returns a list of the 
     * regions that are the difference.
     * 
     * @param sub
     * @return returns this - sub
     */
    public List<XRange> subtract(final XRange sub);
    
    /**
     * This method subtracts a given region from this existing region, and adds
     * the XRanges that are the difference to the given collection.
     * 
     * @param sub
     * @param xrangeChipsOut
     */
    void subtract(XRange sub, Collection<? super XRange> xrangeChipsOut);

    /**
     * This method provides a quick-check for determining if the given location is contained.
     * 
     * @param location		the location that is queried for
     * @return 				true if this XRange contains the element at the designated location and 
     * 						false otherwise
     */
    public boolean contains(ILocated location);
    
    /**
     * This method provides a quick-check for determining if the given XCoordinate is contained.
     * 
     * @param location		the XCoordinate that is queried for
     * @return 				true if this XRange contains the element at the designated XCoordinate and 
     * 						false otherwise
     */
    public boolean contains(XCoordinate location);
    
    /**
     * This method provides a quick-check for determining if the given ordinal is contained
     * along the given dimension.
     * 
     * @param dim	dimension index
     * @param ordn	the corresponding ordinal.
     * @return		true if this XRange contains the ordinal along the dimension and 
     * 				false otherwise
     */
    public boolean contains(int dim, int ordn);

    /**
     * Bounds the ordinal to this range along the given dimension.
     * 
     * @param dim
     * @param ordn
     */
    public int boundValueOnAxis(int dim, int ordn);
    
    /**
     * Checks containment of the given XCoordinate along its specified dimensions.
     * 
     * @param	location	the XCoordinate that we are checking for containment
     */
    public boolean containsWhereSpecified(XCoordinate location);
    
    /**
     * Returns the total volume for the space described by this XRange.
     * 
     * @return				the size of this XRange
     */
    public long getVolume();

    /**
     * Creates and returns an element-for-element duplicate of this XRange.
     * 
     * @return the cloned XRange
     */
    public XRange clone();

    /**
     * Independent mutable copy.
     */
    public XRange.Mutable mutableCopy();
    
    /**
     * Independent immutable copy.
     */
    public XRange.Immutable immutableCopy();

    /** 
     * Returns the region that overlaps between two XRanges.
     * This assumes that the two XRanges are of the same dimensionality.
     * 
     * @param set
     */
    public XRange.Mutable intersectionRange(final XRange set);
    
    /** 
     * Returns the bounding XRange that contains the two XRanges.
     * This assumes that the two XRanges are of the same dimensionality.
     * 
     * @param set
     */
    public XRange.Mutable unionRange(final XRange set);

    /**
     * Get the minimum coordinate of this XRange.
     * 
     * @return	the minimum coordinate of this XRange
     */
    public XCoordinate.Mutable getMinCoordinate();
    
    /**
     * Get the maximum coordinate of this XRange.
     * 
     * @return	the maximum coordinate of this XRange
     */
    public XCoordinate.Mutable getMaxCoordinate();
    
    /**
     * Is the XRange a single spot.
     * 
     * @return	boolean indicating singleton
     */
    public boolean isSingle();
    
    /**
     * Calculates the linear index of the minimum coordinate in the given
     * boundary when enumerated in row-major order.
     * 
     * @param boundary	the size of the boundary
     * @return a number representing the ordinal of this XRange
     */
    public int linearizedFromIndexIn(final XCoordinate boundary);
    
    /**
     * Calculates the linear index of the maximum coordinate in the given
     * boundary when enumerated in row-major order.
     * 
     * @param boundary	the size of the boundary
     * @return a number representing the ordinal of this XRange
     */
    public int linearizedToIndexIn(final XCoordinate boundary);
    
    /**
     * Cuts this XRange at the designated index and returns the two resultant 
     * XRanges in an array
     * 
     * @param splitDimensionIndex		the index of the dimension along which the range is to be
     * 									cut
     * @param hold						where the cut is made
     */
    public XRange[] divide(final int splitDimensionIndex, final int hold);

    /**
     * Returns the projected slice of the XRange with the given XCoordinate.
     * 
     * @param trivialDimension
     * @param slice
     */
    public XCoordinate.Mutable getSlice(final XCoordinate trivialDimension, XCoordinate.Mutable slice);

    /**
     * Maps the given XCoordinate into this XRange.
     */
    public XCoordinate.Mutable getLocation(XCoordinate locationInRange, XCoordinate.Mutable saved);
    
    /**
     * This method returns a portion of the XRange.
     *
     * @param startXC the Coordinate at which the XRange starts
     * @param endXC the Coordinate at which the XRange ends
     * @return copy of the XRange sized via the two coordinates
     */
    public XRange.Mutable getSubRange(XCoordinate startXC, XCoordinate endXC);
    
    /**
     * Will return in saved the results.
     *
     * @param startXC
     * @param endXC
     * @param saved
     */
    public XRange.Mutable getSubRange(XCoordinate startXC, XCoordinate endXC, final Mutable saved);

    /**
     * Packs this range into one long relative to the given shape; decodeImmutable or decodeMutable
     * with the same shape rebuilds it.
     */
    public long encode(XCoordinate shape);

    /**
     * Returns an iterator over the entire Range.
     *
     */
    public SubxIterator<XCoordinate> iterator();
    /**
     * With reverse set, walks the coordinates in the opposite order.
     */
    public SubxIterator<XCoordinate> iterator(boolean reverse);

    /**
     * This method will provide an iterator for
     * use in walking along the fibers in the XRange.
     * 
     * @param coordinateMap		mapping of fiber iteration
     * @return a XRange iterator
     */
    public SubxIterator<XCoordinate> iterator(XIndexMap coordinateMap);

    /**
     * Fiber iteration ordered by the map, optionally reversed.
     */
    public SubxIterator<XCoordinate> iterator(XIndexMap coordinateMap, boolean reverse);

    /**
     * This method gives a basic test of sanity with respect to this XRange Object.
     * The test is to see if any of the minimums along any dimension are larger than that of the
     * maximum in the same dimension.
     */
    public boolean isLegal();
    
    /**
     * Legality check along a single dimension.
     */
    public boolean isLegal(int dim);
    
    /**
     * This method gives a basic test of sanity with respect to this XRange Object,
     * also requiring positive values.
     */
    public boolean isLegalAndPositive();
    
    /**
     * This method will return true if the XRanges are contiguous with each other.
     * 
     * @param r		a given XRange
     * @return true if the XRanges are contiguous
     */
    public boolean isContiguousWith(XRange r);
    
    /**
     * Determines if the given XRange is contained within this XRange.
     * 
     * @param r		a given XRange that we are checking for containment
     * @return true if this XRange contains the given XRange and false otherwise
     */
    public boolean contains(XRange r);

    /**
     * Adds the dimension at dim to a new XRange Object.
     * 
     * @param end		the new dimension's ending
     * @param start		the new dimension's starting
     */
    public XRange createByAddingDimension(final int dim, final int start,
	    final int end);
    
    /**
     * Drops the given dimension and returns a range one dimension shorter.
     */
    public XRange createByRemovingDimension(int targetOutDim);
    
    /**
     * Offsets the XRange by offset
     * 
     * @param offset		the value to be added to both the max and min
     */
    public XRange createByOffsetting(int offset);

    /**
     * Creates a XRange that also accommodates the given XRange.
     * 
     * @param xrange		the XRange to be accommodated
     */
    public XRange createByAccomodating(XRange xrange);
    
    /**
     * Range whose bounds cannot be changed; derivation methods return new Immutable ranges.
     */
    public static interface Immutable extends XRange {

        /**
         * Narrows the return type so clones stay immutable.
         */
        @Override
        public XRange.Immutable clone();

        /**
         * This method performs like that of 
         * XRange#createByAddingDimension(int, int, int)
         * except returning the data in an immutable structure.
         */
        @Override
        public XRange.Immutable createByAddingDimension(final int newDim, final int newMin, final int newMax);

        /**
         * This method performs like that of 
         * XRange#createByRemovingDimension(int)
         * except returning the data in an immutable structure.
         */
        @Override
        public XRange.Immutable createByRemovingDimension(int dim);

        /**
         * This method performs like that of 
         * XRange#createByOffsetting(int)
         * except returning the data in an immutable structure.
         */
        @Override
        public XRange.Immutable createByOffsetting(int offset);
        
    }
    
    /**
     * Range whose bounds can be changed in place.
     */
    public static interface Mutable extends XRange {
        
        /**
         * Change the minimum coordinate along the given dimension.
         * 
         * @param d
         * @param val
         */
        public void setMin(final int d, final int val);

        /**
         * Changes the minimum coordinate to that of the passed XCoordinate
         * 
         * @param min		the new minimal coordinate
         */
        public void setMin(final XCoordinate min);
        
        /**
         * Change the maximum coordinate along the given dimension.
         * 
         * @param d
         * @param val
         */
        public void setMax(final int d, final int val);

        /**
         * Changes the maximum coordinate to that of the passed XCoordinate
         * 
         * @param max		the new maximal coordinate
         */
        public void setMax(final XCoordinate max);
        
        /**
         * Sets min and max of one dimension in a single call.
         */
        public void setRange(int d, int min, int max);

        /**
         * Gives every dimension the same min and max.
         */
        public void setAllRanges(int min, int max);

        /**
         * Similar to doing setMin(dim, getMin(dim)+offset)
         * 
         * @param dim
         * @param offset
         */
        public void offset(final int dim, final int offset);
        /**
         * Similar to doing setMin(dim, getMin(dim)+off1), and setMax(dim, getMax(dim)+off2)
         * 
         * @param dim
         * @param off1
         * @param off2
         */
        public void offset(final int dim, final int off1, final int off2);

        /**
         * Changes this range to accomodate the given range.
         * 
         * @param newRange
         */
        public void accomodate(final XRange newRange);
        
        /**
         * Does a deep copy of the data in the second XRange.
         * 
         * @param range			the second range
         * 
         */
        public void copy(final XRange range);
        
        /**
         * Performs a singularization of this rectangle.
         */
        public void makeSingleton();

        /**
         * Creates a clone of this mutable XRange.
         * 
         */
        public XRange.Mutable clone();
        
        /**
         * In-place form of decodeMutable: v must have been encoded against the same shape.
         */
        public void decodeFrom(final long v, XCoordinate shape);
        
        /**
         * Shrinks this range to the given min and max coordinates.
         */
        public void shrink(final XCoordinate min, final XCoordinate max);

        /**
         * This method performs like that of 
         * XRange#createByAddingDimension(int, int, int)
         * except returning the data in a mutable structure.
         */
        @Override
        public XRange.Mutable createByAddingDimension(final int newDim, final int newMin, final int newMax);

        /**
         * This method performs like that of 
         * XRange#createByRemovingDimension(int)
         * except returning the data in a mutable structure.
         */
        @Override
        public XRange.Mutable createByRemovingDimension(int dim);

        /**
         * 
         * @param loc
         */
        public void setWhereSpecified(final XCoordinate loc);

        /**
         * This method performs like that of 
         * XRange#createByOffsetting(int)
         * except returning the data in a mutable structure.
         */
        @Override
        public XRange.Mutable createByOffsetting(int offset);
        
    }

    /**
     * Breaks this range into a list of smaller ranges.
     */
    public List<? extends XRange> split();
}
