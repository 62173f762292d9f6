package com.dornelix.general.core.iapi.array;

import com.dornelix.general.core.internal.array.SparseObjectArrayFactory;

/**
 * Provides an interface for a sparse object array. This is an array that can be sized larger
 * than the number of elements it actually holds.
 *
 * @param <T> The type of object that this array can store.
 */
public interface XSparseObjectArray<T> extends XSparseArray<T[]> {
  /**
   * Define the factory interface for the sparse object array. This interface is used to 
   * store compressed object arrays as both generic objects and an optimized instance.
   */
  public interface Factory {
    /**
     * Create an empty sparse object array instance that contains enough space to hold
     * <code>pSize</code> elements.
     * @param <T> The object type that this array will contain.
     * @param pSize The number of elements that this array can represent.
     * @return The new sparse object array.
     */
    <T> XSparseObjectArray<T> create(int pSize);
  }
  
  /**
   * Singleton factory instance. This factory will be used to create instances of the XSparseArray.
   */
  XSparseObjectArray.Factory cFactory = new SparseObjectArrayFactory();
  
  /**
   * Gets the value at the specified index.
   * @param pIndex the index to retrieve the value from.
   * @return the value in this array at the specified index.
   * 
   * @throws ArrayIndexOutOfBoundsException
   *           - if the index argument is negative or not less than the
   *           length of the array.
   */
  T get(int pIndex);

  /**
   * Set the object at <code>pIndex</code> in this array to <code>pValue</code>.
   * <p>
   * The index must be a value greater than or equal to <code>0</code> and
   * less than the length of this array.
   * 
   * @param pIndex the index of the array to set.
   * @param pValue The new value for this location.
   * 
   * @throws ArrayIndexOutOfBoundsException if the index argument is 
   * negative or not less than the length of the array.
   */
  void set(int pIndex, T pValue);

  /**
   * Fill the array with a single object.
   * @param pValue the object to populate the array with.
   */
  void fill(T pValue);

  /**
   * Reallocate the array to hold <code>pNewSize</code> elements.
   * @param pNewSize The size to reallocate the array to.
   * @return A new or reused copy of the array resized to <code>pNewSize</code>.
   */
  XSparseObjectArray<T> realloc(int pNewSize);

  /**
   * Clones the array as a subclass of the XSparseObjectArray.
   * 
   * @return a clone of this XSparseObjectArray instance.
   */
  XSparseObjectArray<T> clone();
}
