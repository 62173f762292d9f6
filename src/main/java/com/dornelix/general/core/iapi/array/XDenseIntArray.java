package com.dornelix.general.core.iapi.array;

import com.dornelix.general.core.internal.array.DenseIntArray;

/**
 * An int array whose storage is fully allocated for its whole length.
 */
public interface XDenseIntArray extends XIntArray {
  public interface Factory {
    XDenseIntArray create(int pSize);
  }

  /**
   * Singleton instance
   */
  Factory cFactory = new DenseIntArray.Factory();

  /**
   * @return return a clone of this object
   */
  XDenseIntArray clone();

  /**
   * Realloc an array to the new size. This may do nothing or it may allocate new memory and copy
   * the data. Either way the return from this method must be used to update any references to this
   * array.
   * 
   * @param pNewSize
   */
  XDenseIntArray realloc(int pNewSize);
}
