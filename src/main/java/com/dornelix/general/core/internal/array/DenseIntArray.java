package com.dornelix.general.core.internal.array;

import com.dornelix.general.core.iapi.array.XDenseIntArray;

import java.util.Arrays;

/**
 * Plain int array wrapper; offsets are not range-checked here, so an out-of-range offset throws
 * ArrayIndexOutOfBoundsException from the JVM.
 */
public class DenseIntArray implements XDenseIntArray{
	public static class Factory implements XDenseIntArray.Factory{
		public XDenseIntArray create(int size) {
			return new DenseIntArray(size);
		}
	}
	int[] array;
	/**
	 * Only reachable through Factory; all elements start at 0.
	 */
	private DenseIntArray(int size){
		array = new int[size];
	}
	/**
	 * @param offset Offset to operate on
	 * @param mask Bits to apply
	 * 
	 * Performs an & operation on the provided offset. This is faster than using get and set.
	 * This method will always return the new array value.
	 * 
	 * @return array[offset] & mask
	 */
	public int and(int offset, int mask){
		// Read, mask and write back in one place, so the caller gets the stored value without a
		// second lookup. Not atomic across threads.
		int value = array[offset] & mask;
		array[offset] = value;
		return value;
	}
	/**
	 * @param offset Offset to operate on
	 * @param mask Bits to apply
	 * 
	 * Performs an | operation on the provided offset. This is faster than using get and set.
	 * This method will always return the new array value.
	 * 
	 * @return array[offset] | mask
	 */
	public int or(int offset, int mask){
		int value = array[offset] | mask;
		array[offset] = value;
		return value;
	}
	/**
	 * @param offset Offset to operate on.
	 * @param and The mask value for the & operation. Repeats the function of the and(int, int) method.
	 * @param or The mask value for the | operation. Repeats the function of the or(int, int) method.
	 * 
	 * Both the given and and or operations are performed and the result is applied to array[offset].
	 * 
	 * @return (array[offset] & and) | or
	 */
	public int andor(int offset, int and, int or){
		int value = (array[offset] & and) | or;
		array[offset] = value;
		return value;
	}
	/**
	 * Fills the array with the provided int value.
	 * 
	 * @param value The value to fill the array with.
	 */
	public void fill(int value){
		Arrays.fill(array, value);
	}
	/**
	 * Fills a range in the array with the provided int value.
	 * 
	 * @param offset The starting index for the fill.
	 * @param length How many positions to fill.
	 * @param value The value to fill the range with.
	 */
	public void fill(int offset, int length, int value){
		// The end index is offset + length, so a negative length or an overflowing sum makes
		// Arrays.fill throw rather than fill nothing.
		Arrays.fill(array, offset, offset + length, value);
	}
	/**
	 * Checks to see if a range of this array matches the provided value.
	 * 
	 * @param offset The starting index.
	 * @param length How many positions to test.
	 * @return True if every value within the range matches the provided value, false otherwise.
	 */
	public boolean isFilled(int offset, int length, int value){
		// An empty range (length 0) returns true.
		for(int ct = offset; ct < (offset + length); ct++){
			if(array[ct] != value) return false;
		}
		return true;
	}
	/**
	 * Gets the given offset within the array.
	 * 
	 * @param offset The offset to return.
	 * @return The value present at the requested offset.
	 */
	public int get(int offset){
		return array[offset];
	}
	/**
	 * Returns a new DenseIntArray of the requested size.
	 * All elements in the new array will be as close to those in this array as possible.
	 * If elements are removed their values are lost.
	 * If elements are added then the new elements will be initialized to 0.
	 * 
	 * @param newSize The size to grow or shrink the array to.
	 * @return The new repacked array.
	 */
	@Override
	public DenseIntArray realloc(int newSize){
		DenseIntArray clone = new DenseIntArray(newSize);
		// Copies only the overlap; for example, 10 elements reallocated to 4 keep indexes 0-3, and
		// reallocated to 16 leave indexes 10-15 at 0.
		System.arraycopy(array, 0, clone.array, 0, Math.min(array.length, newSize));
		return clone;
	}
	/**
	 * Sets the given offset to the provided value.
	 * 
	 * @param offset The offset to set.
	 * @param value The value that should be set.
	 */
	public void set(int offset, int value){
		array[offset] = value;
	}
	@Override
	public DenseIntArray clone(){
		// A copy of equal length, so the clone shares no storage with this array.
		return realloc(array.length);
	}
}
