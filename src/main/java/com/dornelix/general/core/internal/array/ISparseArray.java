/*
 * Marks internal sparse arrays over the public interface, adding no members.
 */
package com.dornelix.general.core.internal.array;

import com.dornelix.general.core.iapi.array.XSparseArray;

public interface ISparseArray<T> extends XSparseArray<T>{
	
}
