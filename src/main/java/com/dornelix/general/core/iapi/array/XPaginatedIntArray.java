package com.dornelix.general.core.iapi.array;

import com.dornelix.general.core.internal.array.PaginatedIntArray;

/**
 * Provides a paginated int array where little to no memory is allocated until it is used.
 * <p>This creates and maintains an array of arrays of ints and automatically manages index
 * calculations to pages of the array only with enough memory to store a default number of ints.
 * Whenever a value is written to a range of indexes which has not been initialized it is allocated
 * and becomes a live page. These pages are leveraged to significantly reduce the amount of memory
 * required to handle the initial set of data. </p>
 */
public interface XPaginatedIntArray extends XIntArray {
  /**
   * Define the interface for the XPaginatedIntArray factory.
   */
  public interface Factory {
    /**
     * Create a XPaginatedIntArray with an internally determined size.
     * @param pSize The size to create the XPaginatedIntArray as.
     * @return The created XPaginatedIntArray instance.
     */
    XPaginatedIntArray create(int pSize);

    /**
     * Create a XPaginatedIntArray with a specific page size.
     * @param pSize The size for the array to be created as.
     * @param pPageSize The page size to initialize each page with.
     * @return The created XPaginatedIntArray instance.
     */
    XPaginatedIntArray create(int pSize, int pPageSize);
  }

  /**
   * Singleton instance of the XPaginatedIntArray.Factory interface.
   */
  Factory cFactory = new PaginatedIntArray.Factory();

  /**
   * Clone the paginated array.
   * @return The cloned XPaginatedIntArray instance.
   */
  XPaginatedIntArray clone();
  
  /**
   * Realloc this Paginated Array to the size provided. If this size is smaller than the current
   * size then this array is shrunk to that size if it is larger then the new pages are added.
   * 
   * @param pNewSize the new size to reallocate this array as.
   * @return the original array of reallocate and returned as a new array instane.
   */
  XPaginatedIntArray realloc(int pNewSize);
}
