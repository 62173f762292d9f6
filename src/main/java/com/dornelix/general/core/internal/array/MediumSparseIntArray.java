package com.dornelix.general.core.internal.array;

import com.dornelix.general.core.iapi.array.XSparseIntArray;

import java.util.Arrays;

/**
 * Sparse int array where entries equal to defaultValue are not stored and get() returns
 * defaultValue for them.
 */
public class MediumSparseIntArray extends AbstractMediumSparseArray<int[]> implements ISparseIntArray{
	int defaultValue;
	boolean shrink;
	public MediumSparseIntArray(int size, int defaultValue, boolean shrink){
		super(size, shrink);
		this.defaultValue = defaultValue;
		this.shrink = shrink;
	}
	public MediumSparseIntArray(ISparseIntArray array, int newSize){
		super(newSize, array.getWillShrink());
		// The default and the shrink flag come from the source and are set before the values are
		// copied through set().
		this.defaultValue = array.getDefaultValue();
		this.shrink = array.getWillShrink();
		array.copyTo(0, this, 0, Math.min(newSize, array.getSize()));
	}
	public int getDefaultValue() {
		return defaultValue;
	}
	public boolean getWillShrink() {
		return shrink;
	}
	/**
	 * Sets the given offset to the provided value.
	 * 
	 * @param offset The offset to set.
	 * @param value The value that should be set.
	 */
	public void set(int offset, int value){
		// A write of defaultValue clears the entry, keeping only non-default values in storage.
		if(value == defaultValue) clear(offset); else{
			int slot = findOrCreateEntry(offset);
			values[slot] = value;
		}
	}
	/**
	 * Gets the given offset within the array.
	 * 
	 * @param offset The offset to return.
	 * @return The value present at the requested offset.
	 */
	public int get(int offset){
		int slot = find(offset);
		if(slot == -1) return defaultValue;
		return values[slot];
	}
	/**
	 * @param offset Offset to operate on
	 * @param mask Bits to apply
	 * 
	 * Performs an & operation on the provided offset.
	 * This method will always return the new array value.
	 * 
	 * @return array[offset] & mask
	 */
	public int and(int offset, int mask){
		// get and set go through the sparse lookup, so an and() that yields defaultValue removes
		// the entry.
		int value = get(offset) & mask;
		set(offset, value);
		return value;
	}
	/**
	 * @param offset Offset to operate on
	 * @param mask Bits to apply
	 * 
	 * Performs an | operation on the provided offset.
	 * This method will always return the new array value.
	 * 
	 * @return array[offset] | mask
	 */
	public int or(int offset, int mask){
		int value = get(offset) | mask;
		set(offset, value);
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
		int value = (get(offset) & and) | or;
		set(offset, value);
		return value;
	}
	/**
	 * Fills the array with the provided int value.
	 * 
	 * @param value The value to fill the array with.
	 */
	public void fill(int value){
		// Goes through set(), so filling with defaultValue empties the array but takes one call
		// per position.
		for(int ct = 0; ct < getSize(); ct++){
			set(ct, value);
		}
	}
	/**
	 * Fills a range in the array with the provided int value.
	 * 
	 * @param offset The starting index for the fill.
	 * @param length How many positions to fill.
	 * @param value The value to fill the range with.
	 */
	public void fill(int offset, int length, int value){
		for(int ct = offset; ct < (offset + length); ct++){
			set(ct, value);
		}
	}
	/**
	 * Checks to see if a range of this array matches the provided value.
	 * 
	 * @param offset The starting index.
	 * @param length How many positions to test.
	 * @return True if every value within the range matches the provided value, false otherwise.
	 */
	public boolean isFilled(int offset, int length, int value){
		for(int ct = offset; ct < (offset + length); ct++){
			if(get(ct) != value) return false;
		}
		return true;
	}
	protected void clearValue(int offset) {
		values[offset] = defaultValue;
	}
	protected int[] createValues(int length) {
		int[] array = new int[length];
		// New slots must read as defaultValue, because isEmpty tests for that value.
		Arrays.fill(array, defaultValue);
		return array;
	}
	protected int getElementSize() {
		// 4 bytes per int element.
		return 4;
	}
	protected boolean isEmpty(int[] values, int offset) {
		if(values[offset] == defaultValue) return true; else return false;
	}	
	protected void internalCopyValue(int[] fromArray, int fromOffset, int toOffset) {
		values[toOffset] = fromArray[fromOffset];
	}
	public XSparseIntArray realloc(int newSize) {
		// Sizes below Short.MAX_VALUE move to the short-indexed form.
		if(newSize < Short.MAX_VALUE) return new ShortSparseIntArray(this, newSize);
		return new MediumSparseIntArray(this, newSize);
	}
	@Override
	public MediumSparseIntArray clone() {
		return (MediumSparseIntArray) super.clone();
	}
	protected void copyTo(int fromOffset, AbstractSparseArray<?, int[]> to, int toOffset) {
		((ISparseIntArray)to).set(toOffset, get(fromOffset));
	}
}
