package com.dornelix.general.core.internal.array;

import com.dornelix.general.core.iapi.array.XSparseObjectArray;

import java.util.Iterator;

/**
 * Sparse object array where null means unset; a null write removes the entry.
 */
public class MediumSparseObjectArray<T> extends AbstractMediumSparseArray<T[]> implements Iterable<T>, ISparseObjectArray<T>{
	public MediumSparseObjectArray(AbstractSparseArray<?, T[]> array, int newSize){
		super(array, newSize);
	}
	public MediumSparseObjectArray(int capacity){
		super(capacity, true);
	}
	/**
	 * Sets the given offset to the provided value.
	 * 
	 * @param offset The offset to set.
	 * @param value The value that should be set.
	 */
	public void set(int offset, T value){
		if(value == null) clear(offset); else{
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
	public T get(int offset){
		int slot = find(offset);
		if(slot == -1) return null;
		return values[slot];
	}
	protected void clearValue(int offset) {
		values[offset] = null;
	}
	protected T[] createValues(int length) {
		// Unchecked cast: the storage really is Object[], so it must never escape as a concrete
		// T[] type.
		return (T[]) new Object[length];
	}
	protected int getElementSize() {
		// The element size is fixed at 4 whatever the JVM reference width.
		return 4;
	}
	protected boolean isEmpty(T[] values, int offset) {
		if(values[offset] == null) return true;
		return false;
	}
	protected void internalCopyValue(T[] fromArray, int fromOffset, int toOffset) {
		values[toOffset] = fromArray[fromOffset];
	}
	/**
	 * Visits every index from 0 to getSize()-1, returning null for unset ones; it does not skip
	 * empty slots.
	 */
	public Iterator<T> iterator() {
		return new Iterator<T>(){
			int ct = -1;
			public boolean hasNext() {
				if(ct < getSize() - 1) return true;
				return false;
			}

			public T next() {
				ct++;
				return get(ct);
			}

			public void remove() {
				// Clears the index last returned by next(); calling it before next() passes -1.
				clear(ct);
			}
		};
	}
	public void fill(T value) {
		for(int ct = 0; ct < getSize(); ct++){
			set(ct, value);
		}
	}
	public XSparseObjectArray<T> realloc(int newSize) {
		if(newSize < Short.MAX_VALUE) return new ShortSparseObjectArray<T>(this, newSize);
		return new MediumSparseObjectArray<T>(this, newSize);
	}
	@Override
	public MediumSparseObjectArray<T> clone() {
		return (MediumSparseObjectArray<T>) super.clone();
	}
	protected void copyTo(int fromOffset, AbstractSparseArray<?, T[]> to, int toOffset) {
		((ISparseObjectArray<T>)to).set(toOffset, get(fromOffset));
	}
}
