/*
 * Builds sparse int arrays. The shorter overloads fill in a default value of 0 and shrinkable
 * true, and the full overload picks the short variant below Short.MAX_VALUE and the medium variant
 * otherwise.
 */
package com.dornelix.general.core.internal.array;

import com.dornelix.general.core.iapi.array.XSparseIntArray;

public class SparseIntArrayFactory implements XSparseIntArray.Factory 
{
	@Override
    public XSparseIntArray create(int arraySize)
    {
        return create(arraySize, 0, true);
    }

    @Override
    public XSparseIntArray create(int arraySize, int defValue)
    {
        return create(arraySize, defValue, true);
    }
 
    @Override
    public XSparseIntArray create(int arraySize, int defValue, boolean shrinkable)
    {
    	if(arraySize < Short.MAX_VALUE) return new ShortSparseIntArray(arraySize, defValue, shrinkable);
        return new MediumSparseIntArray(arraySize, defValue, shrinkable);
    }
}
