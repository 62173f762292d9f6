/*
 * Short sparse byte array that also tracks a second byte, other, and counts its stored occurrences
 * in otherCount through the replace hooks, set and clearing. optimize swaps the roles of current
 * and other once other outnumbers the positions left at current.
 */
package com.dornelix.general.core.internal.array;

public class Short2xSparseByteArray extends ShortSparseByteArray{
	protected byte other;
	protected byte defaultValue;
	protected short otherCount;
	public Short2xSparseByteArray(int size){
		this(size, (byte)0);
	}
	public Short2xSparseByteArray(int size, byte defaultValue){
		this(size, defaultValue, defaultValue);
	}
	public Short2xSparseByteArray(int size, byte current, byte other){
		super(size, current);
		this.other = other;
		// defaultValue keeps the construction-time current, which createValues still uses for new
		// value arrays after optimize has swapped current.
		this.defaultValue = current;
		if(current == other) otherCount = (short) size;
	}
	@Override
	protected byte getDefaultValue() {
		return defaultValue;
	}
	@Override
	protected void didReplace(int slot) {
		if(values[slot] == other) otherCount++;
	}
	@Override
	protected void willReplace(int slot) {
		if(values[slot] == other) otherCount--;
	}
	@Override
	protected void optimize() {
		// E.g. with size 100, count 70 and otherCount 60: 60 > 30, so current becomes other, count
		// becomes 40 and otherCount becomes 30.
		if(otherCount > (size - count)){
			int newCount = size - otherCount;
			byte temp = current;
			current = other;
			other = temp;
			otherCount = (short) (size - count);
			count = (short) newCount;
		}
	}
	@Override
	protected void internalClearValue(int offset) {
		if(values[offset] == other) otherCount--;
		super.internalClearValue(offset);
	}
	@Override
	public void set(int offset, byte value) {
		if(value == current) clear(offset); else{
			int slot = findOrCreateEntry(offset);
			if(values[slot] == other) otherCount--;
			values[slot] = value;
			if(value == other){
				otherCount++;
				rehash();
			}
		}
	}
}
