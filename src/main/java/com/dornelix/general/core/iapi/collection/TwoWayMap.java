package com.dornelix.general.core.iapi.collection;

import java.util.HashMap;

/**
 * Map that stores every pair in both directions, so each value also maps back to its key.
 */
public class TwoWayMap<T> extends HashMap<T, T>
{
	public T put(T key, T value)
	{
		// The reverse pair is stored first, so the returned previous value is the one under key.
		super.put(value, key);
		return super.put(key, value);
	}
}
