package com.dornelix.general.core.iapi.collection;

import com.dornelix.general.core.api.Comparison;

/**
 * Interface definition of objects that are considered searchable (for use in binary searches)
 */
public interface Searchable<T>
{
	/**
	 * Returns how the element at offset compares to value, for use by a binary search.
	 */
	public Comparison compareAt(int offset, T value);
	
	public int size();
}
