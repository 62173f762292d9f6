/*
 * Sparse byte array for larger sizes in which positions equal to one chosen byte, held in current,
 * are not stored. set clears such positions, get returns current when find reports no slot, and
 * isEmpty treats stored copies of it as empty. The bitwise helpers and fills read through get and
 * write through set, so they keep the same rule. realloc and the copy constructor rebuild the data
 * through the source's copyTo.
 */
package com.dornelix.general.core.internal.array;

import com.dornelix.general.core.iapi.array.XSparseByteArray;

import java.util.Arrays;

public class MediumSparseByteArray extends AbstractMediumSparseArray<byte[]> implements ISparseByteArray{
	byte current;
	public MediumSparseByteArray(int size, byte defaultValue){
		super(size, true);
		current = defaultValue;
	}
	public MediumSparseByteArray(AbstractSparseArray<?, byte[]> array, int newSize, byte defaultValue){
		super(newSize, true);
		current = defaultValue;
		// Copies only the first min(newSize, source size) positions; current must be assigned
		// before this, because set on this array drops values equal to it instead of storing them.
		array.copyTo(0, this, 0, Math.min(newSize, array.getSize()));
	}
	protected void clearValue(int offset) {
		values[offset] = current;
	}
	protected void copyTo(int fromOffset, AbstractSparseArray<?, byte[]> to, int toOffset) {
		((ISparseByteArray)to).set(toOffset, get(fromOffset));
	}
	protected byte[] createValues(int length) {
		byte[] values = new byte[length];
		// New Java byte arrays are already zero, so the fill is only needed for a nonzero default.
		if(current != 0) Arrays.fill(values, current);
		return values;
	}
	protected int getElementSize() {
		return 1;
	}
	protected void internalCopyValue(byte[] values, int offset, int slot) {
		this.values[slot] = values[offset];
	}
	protected boolean isEmpty(byte[] values, int offset) {
		if(values[offset] == current) return true;
		return false;
	}
	public XSparseByteArray realloc(int newSize) {
		// Sizes below Short.MAX_VALUE (32767) move to the short-indexed variant; e.g. 32766 goes
		// short, while 40000 stays medium.
		if(newSize < Short.MAX_VALUE) return new ShortSparseByteArray(this, newSize, current);
		return new MediumSparseByteArray(this, newSize, current);
	}
	
	public byte and(int offset, byte mask) {
		// The & yields an int, hence the byte cast; e.g. a stored -16 with mask 0x3C gives 48.
		byte value = (byte) (get(offset) & mask);
		set(offset, value);
		return value;
	}
	public byte or(int offset, byte mask) {
		byte value = (byte) (get(offset) | mask);
		set(offset, value);
		return value;
	}
	public byte andor(int offset, byte and, byte or) {
		byte value = (byte)((get(offset) & and) | or);
		set(offset, value);
		return value;
	}
	public void fill(byte value) {
		if(value == current) clear(); else
			for(int ct = 0; ct < getSize(); ct++){
				set(ct, value);
			}
	}
	public byte get(int offset) {
		int slot = find(offset);
		if(slot == -1) return current;
		return values[slot];
	}
	public void set(int offset, byte value) {
		if(value == current) clear(offset); else{
			int slot = findOrCreateEntry(offset);
			values[slot] = value;
		}
	}
	public MediumSparseByteArray clone() {
		return (MediumSparseByteArray) super.clone();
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
	public byte getCompressedValue() {
		return current;
	}
	public boolean isFilled(int offset, int count, byte value) {
		for(int ct = offset; ct < offset + count; ct++){
			if(get(ct) != value) return false;
		}
		return true;
	}
}
