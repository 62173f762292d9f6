/*
 * Joins the internal sparse marker with the public double sparse interface.
 */
package com.dornelix.general.core.internal.array;

import com.dornelix.general.core.iapi.array.XSparseDoubleArray;

public interface ISparseDoubleArray extends ISparseArray<double[]>, XSparseDoubleArray{
	
}
