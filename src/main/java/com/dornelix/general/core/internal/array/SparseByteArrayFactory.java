/*
 * Chooses a sparse byte array implementation. Sizes below Short.MAX_VALUE get the short variant
 * and larger ones the medium variant, while the compressing overload always builds a
 * Short2xSparseByteArray whatever the size.
 */
package com.dornelix.general.core.internal.array;

import com.dornelix.general.core.iapi.array.XSparseByteArray;

public class SparseByteArrayFactory implements XSparseByteArray.Factory 
{
	public XSparseByteArray create(int arraySize) { return create(arraySize, (byte)0); }
	
	public XSparseByteArray create(int arraySize, byte defValue) 
	{
	    if(arraySize < Short.MAX_VALUE) return new ShortSparseByteArray(arraySize, defValue);
	    return new MediumSparseByteArray(arraySize, defValue);
	}

	public XSparseByteArray create(int arraySize, byte defValue, byte valueToCompress) 
	{
		return new Short2xSparseByteArray(arraySize, defValue, valueToCompress);
	}
}
