package com.dornelix.general.core.iapi.collection;

import java.util.Iterator;

/**
 * Definition of what constitutes a simple collection.<br>
 * This interface is implemented by wrapping arrays in order to provide a common interface
 * and collaboration characteristics of larger collections.
 * 
 * @param <T>		the element type of the collection.
 */
public interface SimpleCollection<T>
{
	public int size();
	
	/**
	 * Implementations wrap arrays, so add may not be supported by fixed-size ones.
	 */
	public Iterator<T> iterator();
	public void add(T value);
}
