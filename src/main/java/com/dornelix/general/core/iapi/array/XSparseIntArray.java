package com.dornelix.general.core.iapi.array;

import com.dornelix.general.core.internal.array.SparseIntArrayFactory;

/**
 * Combines the sparse storage contract with the full XIntArray operations, so the bit operations
 * and fill also apply to sparse data.
 */
public interface XSparseIntArray extends XSparseArray<int[]>, XIntArray {
  /**
   * Define the factory interface for the sparse int array.
   */
  public interface Factory {
    /**
     * Create an empty sparse int array instance that contains enough space to hold
     * <code>pSize</code> elements.
     * @param pSize The number of elements that this array can represent.
     * @return The new sparse int array.
     */
    XSparseIntArray create(int pSize);

    /**
     * Create a sparse int array instance that is filled with a default value of 
     * <code>pCompressedValue</code> for all of its elements and is sized to hold
     * <code>pSize</code> elements.
     * @param pSize The number of elements that this array can represent.
     * @param pCompressedValue The default value of this array.
     * @return The new sparse int array.
     */
    XSparseIntArray create(int pSize, int pCompressedValue);

    /**
     * Create a sparse int array instance that is filled with a default value of 
     * <code>pCompressedValue</code> for all of its elements and is sized to hold
     * <code>pSize</code> elements; its storage shrinks again as elements are cleared only when
     * <code>pShrinkable</code> is set.
     * @param pSize The number of elements that this array can represent.
     * @param pCompressedValue The default value of this array.
     * @param pShrinkable Whether the array's storage may shrink; the shorter overloads pass
     * <code>true</code>.
     * @return The new sparse int array.
     */
    XSparseIntArray create(int pSize, int pCompressedValue, boolean pShrinkable);
  }
  
  /**
   * Singleton factory instance.
   */
  Factory cFactory = new SparseIntArrayFactory();

  /**
   * Reallocate the array to hold <code>pNewSize</code> elements.
   * @param pNewSize The size to reallocate the array to.
   * @return A new or reused copy of the array resized to <code>pNewSize</code>.
   */
  XSparseIntArray realloc(int pNewSize);

  /**
   * Clones the array as a subclass of the XIntArray.
   * 
   * @return a clone of this XIntArray instance.
   */
  XSparseIntArray clone();
}
