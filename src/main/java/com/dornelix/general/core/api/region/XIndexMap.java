package com.dornelix.general.core.api.region;

import com.dornelix.general.core.internal.region.IndexMap;

import java.util.Comparator;

/** 
 * A mapping between the indices of two ranges.
 */
public interface XIndexMap extends Cloneable {

    /**
     * Marker for an index with no mapping; as Integer.MIN_VALUE it cannot be a real index.
     */
    public final static int cUnspecified = Integer.MIN_VALUE;

    /**
     * newEndSize is the number of indices in the new map.
     */
    public interface Factory {
      /**
       * The argument sets the map's size.
       */
      public XIndexMap create(final int newEndSize);
    }

    /**
     * Shared factory backed by IndexMap.
     */
    public final static Factory cFactory = new IndexMap.IndexMapFactory();
    
    /**
     * Returns the size of this map.
     * 
     * @return size of this map
     * 
     */
    public int getSize();

    /**
     * Returns true if this mapping is the identity mapping.
     * 
     * @return true if this map does not reorder values
     */
    public boolean isIdentity();

    /**
     * Retrieves the resultant value for the given index.
     * 
     * @param index			the index in the original range
     * @return				the index in the destination range
     */
    public int mapTo(int index);

    /**
     * Retrieves the source index for the given destination value.
     * 
     * @param index			the index destination range
     * @return				the index in the source range
     */
    public int mapFrom(int index);
    
    //
    // Mutating 
    //

    /**
     * Sets index map to identity.
     */
    public void setIdentity();
    
    /**
     * Sets the corresponding index value for the given index to map the new value.
     * 
     * @param index			the index to change in earlier range
     * @param newIndex		the new index in the next mapped range
     */
    public void mapIndex(int index, int newIndex);

    /**
     * Moves the value of the given index down.
     * 
     * @param oldIndex
     */
    public void moveDimensionValueDown(int oldIndex);
    
    /**
     * Sets the value at two indices in the mapped range to have their
     * values swapped
     * 
     * @param index1		first index to have it's value swapped
     * @param index2		second index to have it's value swapped
     */
    public void swap(int index1, int index2);

    /**
     * Sorts this map using the given comparator.
     * 
     * @param comparator
     */
    public void sort(Comparator<Integer> comparator);

    /**
     * Inserts a map index at the given position.
     * 
     * @param index
     */
    public void insert(int index);

    /**
     * Removes the map index at the given position.
     * 
     * @param index
     */
    public void remove(int index);

    /**
     * Offsets an index in the mapping.
     * 
     * @param index			the index to offset
     * @param delta			the difference shift in specified indices
     */
    public void offsetIndex(int index, int delta);
    
    /**
     * Narrows the return type so callers need no cast.
     */
    public XIndexMap clone();
}
