package com.dornelix.general.core.iapi.collection;

import com.dornelix.general.core.api.collection.SubxIterator;

/**
 * Iterator that knows its size and can be restarted from the beginning.
 */
public interface SubxRewindableIterator<T> extends SubxIterator<T> 
{
	/**
	 * Number of elements returned by one full pass.
	 */
	public int size();
	public void rewind();
}
