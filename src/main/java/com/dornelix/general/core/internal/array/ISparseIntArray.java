/*
 * Internal int sparse array contract that exposes its implicit default value and its shrink flag.
 */
package com.dornelix.general.core.internal.array;

import com.dornelix.general.core.iapi.array.XSparseIntArray;

public interface ISparseIntArray extends ISparseArray<int[]>, XSparseIntArray{
	public int getDefaultValue();
	public boolean getWillShrink();
}
