package com.dornelix.general.core.api.region;

import com.dornelix.general.core.internal.region.CoordinateImpl;

/**
 * Coordinates and sizes are both represented using this data structure.
 * XCoordinates are 0 based, so the first dimension is 0.
 */
public interface XCoordinate extends Cloneable, ILocated {
    
    /**
     * Shared factory instance; all coordinates created through it come from CoordinateImpl.
     */
    public final static Factory cFactory = new CoordinateImpl.FactoryImpl();

    /**
     * Marker for a dimension with no value. It is Integer.MIN_VALUE, so it can never collide with
     * a valid coordinate, and the "WhereSpecified" operations treat it as a wildcard.
     */
    public final static int cUnspecified = Integer.MIN_VALUE;

    public static interface Factory {
        
	/**
	 * initialCapacity is the arity; totalSize is passed alongside it for the new coordinate.
	 */
	public Immutable createImmutable(final int initialCapacity, final XCoordinate totalSize);

	/**
	 * Arity equals the number of values given, which are stored in order from dimension 0.
	 */
	public Immutable createImmutableWithValues(final int... initialCapacityValues);

	public Mutable createMutable(final int initialCapacity);

	/**
	 * Creates a coordinate with no capacity given; callers set arity or values afterwards.
	 */
	public Mutable createMutable();
	
	public Mutable createMutable(final int initialCapacity, final XCoordinate totalSize);

        public Mutable createMutableWithValues(final int... initialCapacityValues);
        
    }
    
    /**
     * The is the product of all values contained within this XCoordinate.
     * 
     * @return the product of all values
     */
    public int product();
    
    /**
     * This is the product of all of the concrete values *below* the specified
     * dimension.  That is the product of all values 0 - dimension-1.
     * 
     * @param dimension			the index of the dimension
     * @return					the product below the given dimension
     */
    public int productBelow(final int dimension);

    /**
     * This is the product of all of the concrete values *above* the specified
     * dimension.  That is the product of all values dimension+1 - getArity()-1.
     * 
     * @param dimension		the index of the dimension
     * @return				the product above the given dimension
     */
    public int productAbove(final int dimension);

    //
    // Read only functions
    //

    /**
     * Returns the value along the specified dimension.
     * 
     * @param dimension		the index of the dimension
     * @return				the designated dimension's value
     */
    public int getDimensionValue(final int dimension);

    /**
     * Gives the distance between this XCoordinate and the supplied XCoordinate.
     * 
     * @param xc	the other coordinate
     * @return distance between the two coordinates
     */
    public int distanceTo(XCoordinate xc);

    /**
     * Checks to see if the XCoordinate is between the lower and upper bound.
     * 
     * @param lower			a bounding XCoordinate (inclusive)
     * @param upper			the other bounding XCoordinate (inclusive)
     * @return true if the upper and lower bounds (inclusive) contain this coordinate, and returns
     * false otherwise
     */
    public boolean between(final XCoordinate lower, final XCoordinate upper);

    /**
     * This functions calculates the offset where this XCoordinate would be linearized 
     * into the given range.  That is, this XCoordinate's index in the range when 
     * enumerated in row-major order.
     *  
     * @param xcoordRange	the boundary
     * @return				a number representing the ordinal of this XCoordinate in the 
     * 						boundary
     */
    public int linearizedIndexIn(XCoordinate xcoordRange);

    /**
     * Creates a new XCoordinate with all of the existing values plus the supplied offset.
     * 
     * @param offset		the offset to be added to this XCoordinate
     * @return XCoordinate with the offset integrated
     */
    public XCoordinate createWithOffset(int offset);

    /**
     * Performs a deep copy and returns a clone of this XCoordinate.
     * 
     * @return a clone of this XCoordinate 
     */
    public XCoordinate clone();

    /**
     * Provides a quick and easy check to see if this XCoordinate
     * is the identity mapping.
     * 
     * @return true if this XCoordinate preserves the order of values along each dimension
     */
    public boolean isIdentityMap();

    /**
     * Checks to see if all dimensions of the XCoordinate have the given value.
     * 
     * @param checkDimensionValue	the value to check
     * @return						true if all dimensions (up to arity) are this value
     */
    public boolean areAllDimensions(final int checkDimensionValue);

    /**
     * Method to check if is equal on all of the axes.  This implementation assumes that both of the
     * XCoordinates' cardinality match.
     * 
     * @param secondXCoord1
     * @param secondXCoord2
     * @return true if on all the axes, the XCoordinate values are the same
     */
    public boolean isEqualOnAxes(XCoordinate secondXCoord1, XCoordinate secondXCoord2);

    /**
     * Provides the number of dimensions in this XCoordinate.
     * 
     * @return	the dimensionality of this XCoordinate 
     */
    public int getArity();

    /**
     * Returns a mutable copy of the current XCoordinate.
     * 
     * @return a complete copy of the calling XCoordinate
     */
    public Mutable mutableCopy();

    /**
     * Returns an immutable copy of the current XCoordinate.
     * 
     * @return an immutable copy of this XCoordinate
     */
    public Immutable immutableCopy();
    
    /**
     * Creates a copy of this XCoordinate with an additional dimension.
     * 
     * @param dimension						the dimension to be added
     * @param dimensionValueDestValue  		the value of the new dimension
     * @return								a copy of this XCoordinate with the new dimension added.
     */
    public XCoordinate createByAddingDimension(int dimension, int dimensionValueDestValue);

    /**
     * Returns a XCoordinate whose arity has been reduced by one and dimension which was supplied was
     * removed. The returned XCoordinate is the same as the current XCoordinate with the given
     * dimension removed.
     * 
     * @param dimension 	the index of the coordinate to be removed
     * @return 				a XCoordinate Object with the given dimension removed.
     */
    public XCoordinate createByRemovingDimension(int dimension);

    /**
     * Copies this XCoordinate and sets the value of the specified
     * dimension and returns the copy.
     * 
     * @param dimension		the dimension to be set
     * @param value			the value to be set to
     */
    public XCoordinate createBySettingDimension(int dimension, int value);

    /**
     * Compares the current XCoordinate with the second XCoordinate for equality,
     * treating unspecified components as wildcards.
     * 
     * @param other			XCoordinate to be compared against
     * @return true if the XCoordinates are equal where specified, and returns false otherwise
     */
    public boolean isEqualWhereSpecified(final XCoordinate other);

    /**
     * Provides a "less than or equal to" function on XCoordinates.
     * 
     * @param other		other XCoordinate
     * @return true if every dimension value for this XCoordinate is less than or equal to that of
     * the supplied XCoordinate.
     */
    public boolean lessThanOrEqualTo(final XCoordinate other);

    /**
     * Provides a "greater than or equal to" function on XCoordinates.
     * 
     * @param other		other XCoordinate
     * @return true if every dimension value for this XCoordinate is greater than or equal to that of
     * the supplied XCoordinate.
     */
    public boolean greaterThanOrEqualTo(final XCoordinate other);

    /**
     * Provides a "less than" function on XCoordinates.
     * 
     * @param other		other XCoordinate
     * @return true if every dimension value for this XCoordinate is less than that of the supplied
     * XCoordinate.
     */
    public boolean lessThan(final XCoordinate other);

    /**
     * Provides a "greater than" function on XCoordinates.
     * 
     * @param other		other XCoordinate
     * @return true if every dimension value for this XCoordinate is greater than that of
     * the supplied XCoordinate.
     */
    public boolean greaterThan(final XCoordinate other);

    /**
     * Are all the dimension values non-negative? True if so.
     */
    public boolean isNonNegative();
    
    /**
     * Returns the XCoordinate as an array of integers.
     *
     * @return an integer array with the XCoordinate values
     */
    public int[] toArray();
    
    /**
     * Is the coordinate unspecified along a dimension.
     */
    public boolean isUnspecifiedAlongADimension();
    
    /**
     * This is a specialized XCoordinate capable of being changed.
     */
    public static interface Mutable extends XCoordinate {
        
	/**
	 * Sets the value along the given dimension.
	 * 
	 * @param dimensionIndex
	 * @param dimensionValue
	 */
	public void setDimensionValue(final int dimensionIndex, final int dimensionValue);
    
	/**
	 * Sets all of the dimension values.
	 * 
	 * @param newDimensionValues		values to be set
	 */
	public void setDimensionValues(final int... newDimensionValues);

	/**
	 * Sets all of the dimensions to the given value.
	 * 
	 * @param newDimensionValue
	 */
	public void setAllDimensions(final int newDimensionValue);
	
	/**
	 * Offsets the value along the given dimension.
	 * 
	 * @param dim		the index of the dimension
	 * @param offset
	 */
	public void offsetDimension(final int dim, final int offset);
	
	/**
	 * Copies the XCoordinate, and creates a new copy with all the dimensions
	 * shifted up.
	 * 
	 * @param offset			the offset to be applied to all values
	 */
	public Mutable createWithOffset(final int offset);
	
	/**
	 * Does a deep copy of the data in the second XCoordinate.
	 * 
	 * @param coord			the second coordinate
	 * 
	 */
	public void copy(final XCoordinate coord);

	/**
	 * Creates a duplicate of this XCoordinate, and returns the copy.
	 * 
	 * @return the clone
	 */
	public Mutable clone();
	
	/**
	 * Sets the number of dimensions of this XCoordinate.
	 * 
	 * @param arity		the dimension of this object
	 */
	public void setArity(final int arity);

    /**
     * Adds the other coordinate's values into this one in place, dimension by dimension.
     */
    public void add(final XCoordinate other);
    
    /**
     * Takes, for each dimension, the greater of this and the given XCoordinate's values.
     */
    public void takeGreaterDimensionValues(XCoordinate other);
    
    /**
     * Mutable narrowing of the XCoordinate method so the result can be changed without a further
     * copy.
     */
    public Mutable createByAddingDimension(int dimension, int dimensionValue);

    public Mutable createByRemovingDimension(int dimension);
    
    /**
     * Copies this XCoordinate and sets the value of the specified
     * dimension and returns the copy.
     * 
     * @param dimension		the dimension to be set
     * @param value			the value to be set to
     */
    public Mutable createBySettingDimension(int dimension, int value);

    /**
     * This method sets all the XCoordinate components that are unspecified to the same value.
     */
    public void setValueWhereUnspecified(int value);

    /**
     * Fills this coordinate from the linear index i within the given shape, as the inverse of
     * linearizedIndexIn.
     */
    public void decodeFrom(int i, XCoordinate shape);
    
    /**
     * Offsets all dimension values by the given amount.
     * 
     * @param offset
     */
    public void offset(final int offset);
    
    }

    /**
     * Variant whose values cannot be changed after creation; its copy-style methods return new
     * Immutable instances.
     */
    public static interface Immutable extends XCoordinate {
	
	/**
	 * Copies the XCoordinate, and creates a new copy with all the dimensions
	 * shifted up.
	 * 
	 * @param offset		the offset to be applied to all values
	 */
	public Immutable createWithOffset(final int offset);
	
	/**
	 * Creates a duplicate of this XCoordinate, and returns the copy.
	 * 
	 * @return the clone immutable
	 */
	public Immutable clone();
    
    /**
     * Inserts the new dimension at the given index and returns a new coordinate one dimension
     * longer.
     */
    public Immutable createByAddingDimension(int dimension, int dimensionValue);

    public Immutable createByRemovingDimension(int dimension);
    
    /**
     * Copies this XCoordinate and sets the value of the specified
     * dimension and returns the copy.
     * 
     * @param dimension		the dimension to be set
     * @param value			the value to be set to
     */
    public Immutable createBySettingDimension(int dimension, int value);
    }

}
