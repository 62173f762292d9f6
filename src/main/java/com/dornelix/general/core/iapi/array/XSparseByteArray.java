package com.dornelix.general.core.iapi.array;

import com.dornelix.general.core.internal.array.SparseByteArrayFactory;

/**
 * Provides the functionality required to efficiently store and access
 * a byte array that is potentially sparse and empty.
 */
public interface XSparseByteArray extends XSparseArray<byte[]> {
  /**
   * Define the factory interface for the sparse byte array.
   */
  public interface Factory {
    /**
     * Create an empty sparse byte array instance that contains enough space to hold
     * <code>pSize</code> elements.
     * @param pSize The number of elements that this array can represent.
     * @return The new sparse byte array.
     */
    XSparseByteArray create(int pSize);

    /**
     * Create a sparse byte array instance that is filled with a default value of 
     * <code>pCompressedValue</code> for all of its elements and is sized to hold
     * <code>pSize</code> elements.
     * @param pSize The number of elements that this array can represent.
     * @param pCompressedValue The default value of this array.
     * @return The new sparse byte array.
     */
    XSparseByteArray create(int pSize, byte pCompressedValue);

    /**
     * Create a sparse byte array instance that is filled with a default value of 
     * <code>pCompressedValue</code> for all of its elements and is sized to hold
     * <code>pSize</code> elements, and that also counts the elements holding
     * <code>pOtherValue</code>, so that value becomes the compressed one once it is the more
     * common.
     * @param pSize The number of elements that this array can represent.
     * @param pCompressedValue The default value of this array.
     * @param pOtherValue The second value whose occurrences are counted.
     * @return The new sparse byte array.
     */
    XSparseByteArray create(int pSize, byte pCompressedValue, byte pOtherValue);
  }
  
  /**
   * Singleton factory instance.
   */
  Factory cFactory = new SparseByteArrayFactory();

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
  byte get(int pIndex);

  /**
   * Set the byte at <code>pIndex</code> in this array to <code>pValue</code>.
   * <p>
   * The index must be a value greater than or equal to <code>0</code> and
   * less than the length of this array.
   * 
   * @param pIndex
   *            the index of the array to set.
   * @param pValue
   *            The new value for this location.
   */
  void set(int pIndex, byte pValue);

  /**
   * And the current value with the provided bitmask and return the result.
   * 
   * @param pIndex
   *            the index of the array to retrieve
   * @param pValue
   *            the value to and with the array.
   * @return the result of the and operation, masked from the existing array
   *         value at this index.
   */
  byte and(int pIndex, byte pValue);

  /**
   * Or the current value with the provided bitmask to set the resulting value
   * in the array.
   * 
   * @param pIndex
   *            the index of the array to retrieve.
   * @param pValue
   *            the value to or the value with.
   * @return the result of the or operation, with the provided mask applied to
   *         the existing arrat value at this index.
   * 
   */
  byte or(int pIndex, byte pValue);

  /**
   * And then or the value so that it can be done atomically.
   * 
   * @param pIndex
   *            the index of the element to retrieve.
   * @param pAndValue
   *            the and part of this operation.
   * @param pOrValue
   *            the or part of this operation.
   * @return the value of the array element at pIndex after the and and or
   *         operations provided have been applied.
   */
  byte andor(int pIndex, byte pAndValue, byte pOrValue);

  /**
   * Fills this <code>XIntArray</code> with a specified value.
   * 
   * @param pValue the value to be placed into each element of the array.
   */
  void fill(byte pValue);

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
  void fill(int pOffset, int pCount, byte pValue);

  /**
   * A comparison functor to check to see if an XIntArray has been filled with a static value.
   * @param pOffset The offset into the array to start the comparison.
   * @param pCount The number of elements to make the comparison on.
   * @param pValue The value to compare the elements against.
   * @return <code>true</code> if the array has been filled with a matching pValue, otherwise
   * returns <code>false</code>.
   */
  boolean isFilled(int pOffset, int pCount, byte pValue);

  /**
   * Accessor to check if the values in this array are compressed and to get the
   * compressed value if they are.
   * 
   * @return The compressed value of the elements of this array.
   */
  byte getCompressedValue();

  /**
   * Reallocate the array to hold <code>pNewSize</code> elements.
   * @param pNewSize The size to reallocate the array to.
   * @return A new or reused copy of the array resized to <code>pNewSize</code>.
   */
  XSparseByteArray realloc(int pNewSize);

  /**
   * Clones the array as a subclass of the XIntArray.
   * 
   * @return a clone of this XIntArray instance.
   */
  XSparseByteArray clone();
}
