/*
 * A sparse int array with a caller-chosen default that acts as the empty value. set clears a
 * position when it is given the default, and get returns the default for positions that find does
 * not locate. createValues prefills new slots with the default, so fresh slots and cleared slots
 * read the same. The bitwise helpers read with get and write back with set, so a result equal to
 * the default drops the entry. The copy constructor and realloc move the contents into a new short
 * or medium array with the same default and shrink flag.
 */
package com.dornelix.general.core.internal.array;

import com.dornelix.general.core.iapi.array.XSparseIntArray;

import java.util.Arrays;

public class ShortSparseIntArray extends AbstractShortSparseArray<int[]>
	implements ISparseIntArray 
{
    final int defaultValue;
    final boolean shrink;
    
    /*////////////////////////////////////////////////////////////////////////////////////////
     * Constructs:
     */
	public ShortSparseIntArray(int arraySize, int defValue, boolean shrink) {
		super(arraySize, shrink);
		this.defaultValue = defValue;
        this.shrink = shrink;
	}
	
	public ShortSparseIntArray(ISparseIntArray array, int newSize) {
		super(newSize, array.getWillShrink());
		// The default and the shrink flag come from the source, so values read the same in the
		// copy; they are set before the values are copied through set().
		this.defaultValue = array.getDefaultValue();
        this.shrink = array.getWillShrink();
		// Only the overlap is copied: shrinking from 100 to 50 copies positions 0 to 49, and
		// growing keeps every old position while the new ones read as the default.
		array.copyTo(0, this, 0, Math.min(newSize, array.getSize()));
	}
	
	public int getDefaultValue() {
		return defaultValue;
	}
	public boolean getWillShrink() {
		return shrink;
	}
	
	/*/////////////////////////////////////////////////////////////////////////////////////////
     * Methods:
     */
    public void set(int pos, int d)
    {
        if(d == defaultValue)
            clear(pos);
        else {
            int entry = findOrCreateEntry(pos);
            this.values[entry] = d;
        }
    }
    
    public int and(int pos, int val)
    {
        // With default 0, a stored 0b1100 and-ed with 0b0011 gives 0, so the entry is cleared and
        // 0 is returned.
        int v;
        set(pos, (v = get(pos) & val));
        return v;
    }
    
    public int or(int pos, int val)
    {
        int v;
        set(pos, (v = get(pos) | val));
        return v;
    }
    
    public int andor(int pos, int and, int or)
    {
        // & binds tighter than |, so this computes (get & and) | or; for a stored 0b1010 with and
        // 0b0110 and or 0b0001, the result is 0b0011.
        int v;
        set(pos, (v = get(pos) & and | or));
        return v;
    }
    
    public int get(int pos)
    {
        int index = find(pos);
        if(index == -1) 
            return defaultValue;
        return this.values[index];
    }
    
    /**
     * Goes through set for each position, so filling with the default clears every entry instead
     * of storing it.
     */
    public void fill(int val)
    { 
        for(int ct = 0; ct < getSize(); ct++)
            set(ct, val);
    }
    
    public void fill(int offset, int count, int val)
    {
        for(int ct = offset; ct < offset + count; ct++)
            set(ct, val);
    }
    
    public boolean isFilled(int offset, int count, int val)
    {
        for(int ct = offset; ct < offset + count; ct++)
            if(get(ct) != val) return false;
        return true;
    }
    
    @Override
    protected void clearValue(int offset) { this.values[offset] = defaultValue; }
    
    @Override
	public ShortSparseIntArray clone() { return (ShortSparseIntArray)super.clone(); }
	
	@Override
	protected void copyTo(int offset, AbstractSparseArray<?, int[]> array, int newOffset)
	{
		((ISparseIntArray)array).set(newOffset, get(offset));
	}
	
	@Override
    protected int[] createValues(int arraySize)
    {
        int[] array = new int[arraySize];
        Arrays.fill(array, defaultValue);
        return array;
    }
	
	@Override
	protected int getElementSize() { return 4; }
	
	@Override
    protected boolean isEmpty(int[] array, int offset)
    {
        if(array[offset] == defaultValue)
            return true;
        return false;
    }
	
	@Override
    protected void internalCopyValue(int[] array, int fromOffset, int toOffset)
    {
        this.values[toOffset] = array[fromOffset];
    }

	@Override
	public XSparseIntArray realloc(int newSize) {
		if(newSize < Short.MAX_VALUE) return new ShortSparseIntArray(this, newSize);
		return new MediumSparseIntArray(this, newSize);
	}
	

}
