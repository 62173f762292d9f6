package com.dornelix.general.core.iapi.array;

import com.dornelix.general.core.api.SubxPublicCloneable;

/**
 * An array that stores runs of one value compactly. getSize is the logical length and may be far
 * above the number of elements actually stored.
 */
public interface XSparseArray<T> extends SubxPublicCloneable {

  /**
   * Get the size of this array.
   * @return Return the number of elements this array represents.
   */
  public abstract int getSize();

  /**
   * Get the number of elements that are actually stored in this sparse array. This is the total
   * size minus the number of compressed values. The number of compressed values will be
   * <code>count - getNonCompressedCount()</code>.
   * @return The number of elements that are not compressed.
   */
  public abstract int getNonCompressedCount();

  /**
   * Reallocate the array to hold <code>pNewSize</code> elements.
   * @param pNewSize The size to reallocate the array to.
   * @return A new or reused copy of the array resized to <code>pNewSize</code>.
   */
  public abstract XSparseArray<T> realloc(int pNewSize);

  /**
   * Get the percentage the array is compressed into. Will be a value between 0 and 1 where 1 is 
   * the extreme case where <code>((double)getNonCompressedCount()) / ((double)getSize())
   *  <= 0.0001</code>.
   * @return The percentage that this item has been compressed into a single container.
   */
  public abstract double getCompression();

  /**
   * Get a representative collision factor for this hash set. This is a percentage value 
   * between 0 and 1. The lower this number is the better the hashing algorithm has done its job.
   * @return The percentage of the hash set that is used.
   */
  public abstract double getCollisionFactor();
  
  /**
   * Copy the contents of this array into the <code>pDestArray</code> of type <code>T</code> 
   * starting at the given <code>pSrcPos</code> and having the length of <code>pLength</code>. 
   * @param pSrcPos the starting data location to copy from this array.
   * @param pDestArray the destination data location to copy this array to.
   * @param pDestPos the start position in the destination array.
   * @param pLength the length of the destination array.
   */
  public abstract void copyTo(int pSrcPos, XSparseArray<T> pDestArray, int pDestPos, int pLength);
  
  /**
   * Clones the array as a subclass of the XArray interface.
   * 
   * @return a clone of this XSparseArray instance.
   */
  public abstract XSparseArray<T> clone();
}
