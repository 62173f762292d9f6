/*
 * A sparse array of doubles in which 0.0 is the empty value. set stores only nonzero values,
 * through findOrCreateEntry, and clears the position otherwise. get returns 0.0 for any position
 * that find does not locate. The base class keeps the entry index and the values array, and it
 * calls the protected hooks here to create, clear, test and copy slots. realloc copies the
 * contents into a new short or medium array, chosen by the new size.
 */
package com.dornelix.general.core.internal.array;

import com.dornelix.general.core.iapi.array.XSparseDoubleArray;

import java.util.Arrays;

/** 
 * Class ShortSparseDoubleArray.  Contains
 * a list of double contained in shorts
 */
public class ShortSparseDoubleArray extends AbstractShortSparseArray<double[]>
	implements ISparseDoubleArray 
{
	/*///////////////////////////////////////////////////////////////////////////////////////////
	 * Constructs:
	 */
	/**
	 * Creates an array with the set size
	 * 
	 * @param size
	 */
	public ShortSparseDoubleArray(int size) {
		super(size, true);
	}
	
    public ShortSparseDoubleArray(ISparseDoubleArray array, int newSize) {
		super((AbstractSparseArray) array, newSize);
	}
	
	/*/////////////////////////////////////////////////////////////////////////////////////////////
	 * Methods:
	 */

	public void set(int pos, double val) { 
		// Zero is never stored; -0.0 also compares equal to 0.0, so it is cleared too and reads
		// back as 0.0.
		if(val == 0.0d)
			clear(pos);
		else {
		    int entry = findOrCreateEntry(pos);
			this.values[entry] = val;
		}
    }
    
    public double get(int pos) {
        int index = find(pos);
        if(index == -1)
            return 0.0d;
        return this.values[index];
    }
    
	@Override
	protected void clearValue(int offset) { this.values[offset] = 0.0d; }
	
	/**
	 * Copies through the target's public set, so a zero source value becomes a cleared entry
	 * rather than a stored one.
	 */
	@Override
	protected void copyTo(int offset, AbstractSparseArray<?, double[]> array, int newOffset)
	{
		((ISparseDoubleArray)array).set(newOffset, get(offset));
	}
	
	@Override
	protected double[] createValues(int arraySize) { return new double[arraySize]; }
	
	@Override
	protected int getElementSize() { return 8; }

	@Override
	protected boolean isEmpty(double[] array, int offset)
	{
		if(array[offset] == 0.0d)
			return true;
		return false;
	}
	
	@Override
	protected void internalCopyValue(double[] array, int offset, int entry)
	{
		this.values[entry] = array[offset];
	}

	public void fill(int offset, int count, final double set)
    {
        // A zero fill becomes a range clear; otherwise the Setter lets the base class write whole
        // runs with Arrays.fill or single slots one at a time.
        if(set == 0.0d) 
            clear(offset, count);
        else
            fill(offset, count, new Setter<double[]>() 
            {
                public void set(double[] array, int offset, int count)
                {
                    Arrays.fill(array, offset, offset+count, set);
                }
                public void set(double[] array, int offset) { array[offset] = set; }
            });
    }
	
	public boolean isFilled(int offset, int count, double val)
	{
		for(int ct = offset; ct < offset + count; ct++)
			if(get(ct) != val) return false;
		return true;
	}
	
	public void fill(double val) {
		if(val != 0.0d) for(int ct = 0; ct < getSize(); ct++) set(ct, val);
		else clear();
	}
	
	public XSparseDoubleArray realloc(int newSize) {
		// Sizes below Short.MAX_VALUE (32767) stay in this short variant; a new size of 40000, for
		// example, moves the data into a MediumSparseDoubleArray.
		if(newSize < Short.MAX_VALUE) return new ShortSparseDoubleArray(this, newSize);
		return new MediumSparseDoubleArray(this, newSize);
	}
	
	
	@Override
    public ShortSparseDoubleArray clone() { return (ShortSparseDoubleArray)super.clone(); }
}
