package com.dornelix.general.core.iapi.array;

/**
 * A fixed-length int array. Valid indexes run from 0 to length minus one.
 */
public interface XIntArray {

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
  int get(int pIndex);

  /**
   * Set the int at <code>pIndex</code> in this array to <code>pValue</code>.
   * <p>
   * The index must be a value greater than or equal to <code>0</code> and
   * less than the length of this array.
   * 
   * @param pIndex
   *            the index of the array to set.
   * @param pValue
   *            The new value for this location.
   */
  void set(int pIndex, int pValue);

  /**
   * And the current value with the provided bitmask and return the result.
   * 
   * @param pIndex
   *            the index of the array to retrieve
   * @param pValue
   *            the value to and with the array.
   * @return the result of the and operation, masked from the existing array
   * value at this index.
   */
  int and(int pIndex, int pValue);

  /**
   * Or the current value with the provided bitmask to set the resulting value
   * in the array.
   * 
   * @param pIndex
   *            the index of the array to retrieve.
   * @param pValue
   *            the value to or the value with.
   * @return the result of the or operation, with the provided mask applied to
   * the existing arrat value at this index.
   * 
   */
  int or(int pIndex, int pValue);

  /**
   * And then or the value so it can be done atomically.
   * 
   * @param pIndex
   *            the index of the element to retrieve.
   * @param pAndValue
   *            the and part of this operation.
   * @param pOrValue
   *            the or part of this operation.
   * @return the value of the array element at pIndex after the and and or
   * operations provided have been applied.
   */
  int andor(int pIndex, int pAndValue, int pOrValue);

  /**
   * Fills this <code>XIntArray</code> with a specified value.
   * 
   * @param pValue the value to be placed into each element of the array.
   */
  void fill(int pValue);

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
  void fill(int pOffset, int pCount, int pValue);

  /**
   * A comparison functor to check to see if an XIntArray has been filled with a static value.
   * @param pOffset The offset into the array to start the comparison.
   * @param pCount The number of elements to make the comparison on.
   * @param pValue The value to compare the elements against.
   * @return <code>true</code> if the array has been filled with a matching pValue, otherwise
   * returns <code>false</code>.
   */
  boolean isFilled(int pOffset, int pCount, int pValue);

  /**
   * Re-allocate this IntArray to the size provided.
   * 
   * @param pNewLength
   * @return the reallocated array, if the original is shorter than the new
   * length the new values in the array will be intialized to '0'.
   */
  XIntArray realloc(int pNewLength);

  /**
   * Clones the int array as a subclass of the XIntArray.
   * 
   * @return a clone of this XIntArray instance.
   */
  XIntArray clone();
}
