/*
 * Builds a sparse double array: the short variant for sizes below Short.MAX_VALUE (32767), and the
 * medium variant for any size equal or larger.
 */
package com.dornelix.general.core.internal.array;

import com.dornelix.general.core.iapi.array.XSparseDoubleArray;

/**
 * Creates sparse DoubleArrays
 */
public class SparseDoubleArrayFactory implements XSparseDoubleArray.Factory 
{

	/*////////////////////////////////////////////////////////////////////////////////////////
	 * Methods:
	 */
	public XSparseDoubleArray create(int arraySize) {
		if(arraySize < Short.MAX_VALUE) return new ShortSparseDoubleArray(arraySize);
		return new MediumSparseDoubleArray(arraySize);
	}
}
