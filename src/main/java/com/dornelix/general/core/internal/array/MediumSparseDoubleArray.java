/*
 * Sparse double array for larger sizes whose implicit value is zero: zero is never stored, set
 * with 0 clears the position, and get returns 0 when find reports no slot. Range fills of zero
 * clear the range, and other values go through a setter callback that offers both a bulk range
 * write and a single-index write. realloc picks the short-indexed class below Short.MAX_VALUE
 * positions.
 */
package com.dornelix.general.core.internal.array;

import com.dornelix.general.core.iapi.array.XSparseDoubleArray;

import java.util.Arrays;

public class MediumSparseDoubleArray extends AbstractMediumSparseArray<double[]> implements ISparseDoubleArray{
	double defaultValue;
	public MediumSparseDoubleArray(int size){
		super(size, true);
	}
	public MediumSparseDoubleArray(ISparseDoubleArray array, int newSize){
		super((AbstractSparseArray<?, double[]>) array, newSize);
	}
	@Override
	protected void clearValue(int offset) {
		values[offset] = 0;
	}

	@Override
	protected void copyTo(int fromOffset, AbstractSparseArray<?, double[]> to, int toOffset) {
		((ISparseDoubleArray)to).set(toOffset, get(fromOffset));
	}

	@Override
	protected double[] createValues(int length) {
		return new double[length];
	}

	@Override
	protected int getElementSize() {
		// Double.SIZE is 64 bits, giving 8 bytes per element.
		return Double.SIZE / 8;
	}

	@Override
	protected void internalCopyValue(double[] values, int offset, int slot) {
		this.values[slot] = values[offset];
	}

	@Override
	protected boolean isEmpty(double[] values, int offset) {
		// -0.0 == 0 holds in Java, so negative zero counts as empty and is later read back as 0.
		if(values[offset] == 0) return true; else return false;
	}

	public void fill(double value) {
		if(value != 0){
			for(int ct = 0; ct < getSize(); ct++){
				set(ct, value);
			}
		}else clear();
	}

	public void fill(int offset, int count, double value) {
		if(value == 0) clear(offset, count); else
			fill(offset, count, new Setter<double[]>() {
				public void set(double[] array, int start, int count) {
					Arrays.fill(array, start, start + count, value);
				}
				public void set(double[] array, int index) {
					array[index] = value;
				}
			});
	}

	public boolean isFilled(int offset, int count, double value) {
		for(int ct = offset; ct < offset + count; ct++){
			// NaN never equals itself, so a range checked against NaN reports false even where NaN
			// is stored.
			if(get(ct) != value) return false;
		}
		return true;
	}

	public double get(int offset) {
		int slot = find(offset);
		if(slot == -1) return 0;
		return values[slot];
	}
	
	public void set(int offset, double value) {
		if(value == 0) clear(offset); else{
			int slot = findOrCreateEntry(offset);
			values[slot] = value;
		}
	}
	
	public XSparseDoubleArray realloc(int newSize) {
		if(newSize < Short.MAX_VALUE) return new ShortSparseDoubleArray(this, newSize);
		return new MediumSparseDoubleArray(this, newSize);
	}
	@Override
	public MediumSparseDoubleArray clone() {
		return (MediumSparseDoubleArray) super.clone();
	}
}
