/*
 * Joins the internal sparse marker with the public object sparse interface.
 */
package com.dornelix.general.core.internal.array;

import com.dornelix.general.core.iapi.array.XSparseObjectArray;

public interface ISparseObjectArray<T> extends ISparseArray<T[]>, XSparseObjectArray<T>{
	
}
