/*
 * Joins the internal sparse marker with the public byte sparse interface.
 */
package com.dornelix.general.core.internal.array;

import com.dornelix.general.core.iapi.array.XSparseByteArray;

public interface ISparseByteArray extends ISparseArray<byte[]>, XSparseByteArray{
	
}
