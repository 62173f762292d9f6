package com.dornelix.general.core.iapi.array;

import com.dornelix.general.core.internal.array.SparseDoubleArrayFactory;

/**
 * Provides the functionality required to efficiently store and access
 * a double array that is potentially sparse and empty.
 */
public interface XSparseDoubleArray extends XSparseArray<double[]> {
  /**
   * Define the factory interface for the sparse double array.
   */
  public interface Factory {
    /**
     * Create an empty sparse double array instance that contains enough space to hold
     * <code>pSize</code> elements.
     * @param pSize The number of elements that this array can represent.
     * @return The new sparse double array.
     */
    XSparseDoubleArray create(int pSize);
  }
  
  /**
   * Singleton factory instance.
   */
  Factory cFactory = new SparseDoubleArrayFactory();

  /**
   * Gets the value at the specified index.
   * 
   * @param pIndex
   *            the index to get the value for.
   * @return the value in this array at the specified index.
   * 
   * @throws ArrayIndexOutOfBoundsException
   *             - if the index argument is negative or not less than the
   *             length of the array.
   */
  double get(int pIndex);

  /**
   * Set the double at <code>pIndex</code> in this array to <code>pValue</code>.
   * <p>
   * The index must be a value greater than or equal to <code>0</code> and
   * less than the length of this array.
   * 
   * @param pIndex
   *            the index of the array to set.
   * @param pValue
   *            The new value for this location.
   */
  void set(int pIndex, double pValue);

  /**
   * Fills this array with a given value at a iven offset.
   * 
   * @param pOffset
   *          The offset at which to start putting values into this array.
   * @param pCount
   *          the number of values to add into the array.
   * @param pValue
   *          the value to be placed into each element in the array.
   * 
   * @exception ArrayIndexOutOfBoundsException if <code>pOffset < 0</code>, or if
   * <code>pOffset + pCount > getLength()</code>
   */
  void fill(int pOffset, int pCount, double pValue);

  /**
   * Fills this <code>XDoubleArray</code> with a specified value.
   * 
   * @param pValue the value to be placed into each element of the array.
   */
  void fill(double pValue);

  /**
   * A comparison functor to check to see if an XIntArray has been filled with a static value.
   * @param pOffset The offset into the array to start the comparison.
   * @param pCount The number of elements to make the comparison on.
   * @param pValue The value to compare the elements against.
   * @return <code>true</code> if the array has been filled with a matching pValue, otherwise
   * returns <code>false</code>.
   */
  boolean isFilled(int pOffset, int pCount, double pValue);

  /**
   * Reallocate the array to hold <code>pNewSize</code> elements.
   * @param pNewSize The size to reallocate the array to.
   * @return A new or reused copy of the array resized to <code>pNewSize</code>.
   */
  XSparseDoubleArray realloc(int pNewSize);

  /**
   * Clones the array as a subclass of the XDoubleArray.
   * 
   * @return a clone of this XDoubleArray instance.
   */
  XSparseDoubleArray clone();
}
