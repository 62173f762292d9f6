/*
 * Short-indexed sparse byte array in which positions equal to current are not stored: set clears
 * them, and get returns current when find reports no slot. The bitwise helpers and fills work
 * through get and set, so values matching current never take a slot. realloc rebuilds into a short
 * or medium instance by copying positions through copyTo.
 */
package com.dornelix.general.core.internal.array;

import com.dornelix.general.core.iapi.array.XSparseByteArray;

import java.util.Arrays;

public class ShortSparseByteArray extends AbstractShortSparseArray<byte[]> implements ISparseByteArray{
	protected byte current;
	public ShortSparseByteArray(int size){
		this(size, (byte)0);
	}
	public ShortSparseByteArray(int size, byte defaultValue){
		super(size, true);
		current = defaultValue;
	}
	public ShortSparseByteArray(AbstractSparseArray<?, byte[]> array, int newSize, byte defaultValue){
		super(newSize, true);
		current = defaultValue;
		// Copies min(newSize, source size) positions after current is set, so values equal to the
		// new default are dropped rather than stored.
		array.copyTo(0, this, 0, Math.min(newSize, array.getSize()));
	}
	public void set(int offset, byte value) {
		if(value == current) clear(offset); else{
			int slot = findOrCreateEntry(offset);
			values[slot] = value;
		}
	}
	public byte get(int offset) {
		int slot = find(offset);
		if(slot == -1) return current;
		return values[slot];
	}
	public byte and(int offset, byte mask) {
		byte value = (byte)(get(offset) & mask);
		set(offset, value);
		return value;
	}
	public byte or(int offset, byte mask) {
		byte value = (byte)(get(offset) | mask);
		set(offset, value);
		return value;
	}
	public byte andor(int offset, byte and, byte or) {
		byte value = (byte)((get(offset) & and) | or);
		set(offset, value);
		return value;
	}
	@Override
	protected void clearValue(int offset) {
		values[offset] = current;
	}
	@Override
	protected byte[] createValues(int length) {
		byte[] array = new byte[length];
		// Fills through getDefaultValue() so that a subclass can choose the initial byte for new
		// value arrays.
		Arrays.fill(array, getDefaultValue());
		return array;
	}
	protected byte getDefaultValue(){
		return current;
	}
	@Override
	protected int getElementSize() {
		return Byte.SIZE / 8;
	}
	@Override
	protected boolean isEmpty(byte[] values, int offset) {
		if(values[offset] == current) return true; else return false;
	}
	@Override
	protected void internalCopyValue(byte[] fromArray, int fromOffset, int toSlot) {
		values[toSlot] = fromArray[fromOffset];
	}
	public void fill(int arrayOffset, int count, byte value) {
		if(value == current) clear(arrayOffset, count); else
			fill(arrayOffset, count, new Setter<byte[]>() {
				public void set(byte[] array, int start, int count) {
					Arrays.fill(array, start, start + count, value);
				}
				public void set(byte[] array, int index) {
					array[index] = value;
				}
			});
	}
	/**
	 * Reads through get, so positions holding the implicit default also reach the target, and the
	 * target's own set decides what to store.
	 */
	@Override
	protected void copyTo(int fromOffset, AbstractSparseArray<?, byte[]> to, int toOffset) {
		((ISparseByteArray)to).set(toOffset, get(fromOffset));
	}
	public byte getCompressedValue() {
		return current;
	}
	public boolean isFilled(int offset, int count, byte value) {
		for(int ct = offset; ct < offset + count; ct++){
			if(get(ct) != value) return false;
		}
		return true;
	}
	/**
	 * Unlike the range fill, this writes every position with its own set call; writing current
	 * clears each position one by one.
	 */
	public void fill(byte value) {
		for(int ct = 0; ct < getSize(); ct++){
			set(ct, value);
		}
	}
	public XSparseByteArray realloc(int newSize) {
		// E.g. realloc(100) stays short and realloc(40000) becomes medium, and both keep current
		// as their default.
		if(newSize < Short.MAX_VALUE) return new ShortSparseByteArray(this, newSize, current);
		return new MediumSparseByteArray(this, newSize, current);
	}
	@Override
	public ShortSparseByteArray clone() {
		return (ShortSparseByteArray) super.clone();
	}
}
