/*
 * Maps non-negative int keys to object values using the base class's keys array and a parallel
 * values array at the same offsets. Lookups call find and treat a key slot holding -1 as empty,
 * while put goes through findOrCreateEntry. rehash doubles both arrays and puts every live pair
 * again. deepClone copies both arrays, then replaces each SubxPublicCloneable value with its
 * clone.
 */
package com.dornelix.general.core.iapi.collection;

import com.dornelix.general.core.api.SubxPublicCloneable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * Implements a specialized hashtable that has int keys with
 * a minimum value of 0.
 * 
 * @param <T>
 */
public class IntegerHashtable<T> extends AbstractIntHashtable
{
	Object[] values;
	
	public IntegerHashtable(IntegerHashtable<T> table)
	{
		super(table);
		values = new Object[table.values.length];
		// The copy constructor copies only references, so both tables share value objects until
		// deepClone swaps in clones of the cloneable ones.
		System.arraycopy(table.values, 0, values, 0, values.length);
	}
	
	public IntegerHashtable()
	{
		this(15);
	}
	
	public IntegerHashtable(int initialSize)
	{
		super(initialSize);
		// values is sized from keys.length, which the base constructor has already set, so every
		// key offset has a matching value slot.
		values = new Object[keys.length];
	}
	
	public IntegerHashtable<T> deepClone()
	{
		IntegerHashtable<T> clone = new IntegerHashtable<T>(this);
		
		for (int ct = 0; ct < clone.values.length; ct++)
		{
			// Reads from the source table, which has the same length as the clone's copied array,
			// so offsets line up.
			Object value = values[ct];
			if (value instanceof SubxPublicCloneable)
			{
				clone.values[ct] = ((SubxPublicCloneable) value).clone();
			}
		}
		
		return clone;
	}
	
	public void put(int key, T value)
	{
		int offset = findOrCreateEntry(key);
		values[offset] = value;
	}

	@SuppressWarnings("unchecked")
	public T remove(int key)
	{
		int offset;
		T value = null;
		
		offset = find(key);
		// A -1 key at the slot find returns means the key is absent, so null comes back and
		// nothing is removed.
		if (keys[offset] != -1)
		{
			value = (T) values[offset];
			removeEntry(offset);
		}
		
		return value;
	}

	protected void moveValue(int from, int to)
	{
		// moveValue and clearValue keep values index-aligned with keys when an entry is moved or
		// cleared.
		values[to] = values[from]; 
	}

	protected void clearValue(int offset)
	{
		values[offset] = null;
	}

	@SuppressWarnings("unchecked")
	public T get(int key)
	{
		int offset = find(key);
		if (keys[offset] == -1)
		{
			return null;
		}
		else
		{
			return (T) values[offset];
		}
	}

	@SuppressWarnings("unchecked")
	protected void rehash()
	{
		int[] oldKeys = keys;
		Object[] oldValues = values;
		int newSize = keys.length * 2;
		
		keys = new int[newSize];
		Arrays.fill(keys, -1);
		
		values = new Object[newSize];
		// count is zeroed because every live pair is put again into the new, empty arrays.
		count = 0;
		
		for (int ct = 0; ct < oldKeys.length; ct++)
		{
			int oldKey = oldKeys[ct];
			if (oldKey != -1)
			{
				// For example, a table of length 16 becomes 32, and each non-empty old slot is put
				// again, so its key may land at a new offset.
				put(oldKey, (T) oldValues[ct]);
			}
		}		
	}

	public Collection<T> values()
	{
		ArrayList<T> list = new ArrayList<T>(values.length);
		
		// The values array may contain null entries, which are skipped
		for (Object element : values)
		{
			if (element != null)
			{
				@SuppressWarnings("unchecked")
				T subElement = (T) element;
				
				list.add(subElement);
			}
		}

		return list;
	}

	public static interface Iterator<T> extends KeyIterator
	{
		public T value();
	}
	
	private class KeyValueIterator extends AbstractKeyIterator implements Iterator<T>
	{
		public T value()
		{
			@SuppressWarnings("unchecked")
			T value = (T) values[ptr]; 
			return value;
		}
	}
	
	public Iterator<T> iterator()
	{
		return new KeyValueIterator();
	}

	public void clear()
	{
		super.clear();
		Arrays.fill(values, null);
	}

	public int getMemorySize()
	{
		// Adds four bytes per values slot to the base estimate.
		return super.getMemorySize() + values.length * 4;
	}
}
