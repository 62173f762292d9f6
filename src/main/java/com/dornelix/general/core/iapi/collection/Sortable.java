package com.dornelix.general.core.iapi.collection;

import com.dornelix.general.core.api.Comparison;

/**
 * Generic interface definition for sortable objects
 */
public interface Sortable
{
	public int size();
	/**
	 * Indices are in the range 0 to size() - 1.
	 */
	public void swap(int x, int y);
	public Comparison compare(int x, int y);
}
