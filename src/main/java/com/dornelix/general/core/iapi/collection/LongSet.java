/*
 * Set of non-negative longs held only in the base class's keys array, with -1 marking an empty
 * slot. add rejects negatives and calls findOrCreateEntry. remove and contains return false for
 * negatives, and otherwise check whether the slot find returns holds the value.
 */
package com.dornelix.general.core.iapi.collection;

import java.util.Arrays;

/**
 * Set of non-negative long values.
 */
public class LongSet extends AbstractLongHashtable
{
	public LongSet()
	{
		super(16);
	}
	
	public LongSet(LongSet set)
	{
		super(set);
	}
	
	/**
	 * @param desiredCapacity
	 */
	public LongSet(int desiredCapacity)
	{
		super(desiredCapacity);
	}

	/**
	 * @param value
	 */
	public void add(long value)
	{
		if (value < 0)
		{
			throw new IllegalArgumentException("LongSet can only store positive valued longs: " + value);
		}
		findOrCreateEntry(value);
	}

	public boolean remove(long value)
	{
		int offset;
		
		if (value < 0)
		{
			return false; // Negative values cannot be in the set
		}
		offset = find(value);
		// find's slot either holds the value or does not, and only a match is removed.
		if (keys[offset] == value)
		{
			removeEntry(offset);
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean contains(long value)
	{
		if (value < 0) // Negative values cannot be in the set
		{
			return false;
		}
		if (keys[find(value)] == value)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * There is no parallel value array, so moving an entry needs no extra work here.
	 */
	protected void moveValue(int fromOffset, int toOffset)
	{
		// Nothing to do...
	}

	protected void rehash()
	{
		long[] oldKeys = keys;
		int newSize = keys.length * 2;
		
		keys = new long[newSize];
		Arrays.fill(keys, -1);
		
		count = 0;
		
		for (int ct = 0; ct < oldKeys.length; ct++)
		{
			long oldKey = oldKeys[ct];
			if (oldKey != -1)
			{
				// Only keys other than -1 are re-added, and add accepted only non-negative values,
				// so add's range check cannot fire during a rehash.
				add(oldKey);
			}
		}		
	}
}
