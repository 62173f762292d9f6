/*
 * A sparse array of object references in which null is the empty value. set with null clears the
 * position, get returns null for positions that find does not locate, and fill(null) clears the
 * whole array. The base class keeps the index and calls the protected hooks here to create, clear,
 * test and copy slots. realloc picks the short or medium kind by the new size.
 */
package com.dornelix.general.core.internal.array;

import com.dornelix.general.core.iapi.array.XSparseObjectArray;

public class ShortSparseObjectArray<T> extends AbstractShortSparseArray<T[]>
	implements ISparseObjectArray<T> 
{
	public ShortSparseObjectArray(AbstractSparseArray<?, T[]> oldArray, int newSize) {
		super(oldArray, newSize);
	}
	
	public ShortSparseObjectArray(int size) { super(size, true); }
	
	@Override
	protected void clearValue(int offset) { this.values[offset] = null; }
	
	@Override
	protected void copyTo(int offset, AbstractSparseArray<?, T[]> array, int newOffset)
	{
		((ISparseObjectArray<T>)array).set(newOffset, get(offset));
	}

	/**
	 * The backing array's runtime type is Object[] whatever T is, so the cast to T[] is unchecked.
	 */
	@Override
	protected T[] createValues(int arraySize) { return (T[])new Object[arraySize]; }
	
	@Override
	protected int getElementSize() { return 4; }
	
	@Override
    protected void internalCopyValue(T[] array, int fromOffset, int toOffset)
    {
        this.values[toOffset] = array[fromOffset];
    }
	
	@Override
    protected boolean isEmpty(T[] array, int offset)
    {
        if(array[offset] == null)
            return true;
        return false;
    }
	
	public XSparseObjectArray<T> realloc(int newSize)
    {
        if(newSize < Short.MAX_VALUE)
            return new ShortSparseObjectArray<T>(this, newSize);
        return new MediumSparseObjectArray<T>(this, newSize);
    }
	
	@Override
    public ShortSparseObjectArray<T> clone() { return (ShortSparseObjectArray<T>)super.clone(); }

	public void fill(T val)
    {
        if(val != null) {
            for(int ct = 0; ct < getSize(); ct++)
                set(ct, val);
        } else clear();
    }

    public T get(int pos)
    {
        int index = find(pos);
        if(index == -1)
            return null;
        return this.values[index];
    }

    public void set(int pos, T val)
    {
        if(val == null)
            clear(pos);
        else {
            int entry = findOrCreateEntry(pos);
            this.values[entry] = val;
        }
    }
}
