/*
 * HashMap with static create factories, plus clone and deepClone methods that both delegate to
 * _clone. create(map) falls back to an empty map when given null. _clone brackets its work with
 * XCloneContext.cInstance begin and end and passes this map and its shallow super.clone() copy to
 * the context. For a deep clone, it then rewrites each entry's value in place through setValue.
 */
package com.dornelix.general.core.iapi.collection;

import com.dornelix.general.core.api.SubxPublicCloneable;
import com.dornelix.general.core.iapi.XCloneContext;
import com.dornelix.general.core.iapi.util.ObjectUtilities;

import java.util.HashMap;
import java.util.Map;

/**
 * Subx version of the HashMap object
 * 
 * @param <K>
 * @param <V>
 */
public class SubxHashMap<K, V> extends HashMap<K, V> implements SubxMap<K, V>
{
	
	public static <K, V> SubxHashMap<K, V> create()
	{
		return new SubxHashMap<K, V>();
	}
	
	public static <K, V> SubxHashMap<K, V> create(int size)
	{
		return new SubxHashMap<K, V>(size);
	}
	
	public static <K, V> SubxHashMap<K, V> create(Map<? extends K, ? extends V> map)
	{
		if (map != null)
		{
			return new SubxHashMap<K, V>(map);
		}
		else
		{
			return new SubxHashMap<K, V>();
		}
	}

	public SubxHashMap()
	{
		super();
	}

	/**
	 * @param initialCapacity
	 * @param loadFactor
	 */
	public SubxHashMap(int initialCapacity, float loadFactor)
	{
		super(initialCapacity, loadFactor);
	}

	/**
	 * @param initialCapacity
	 */
	public SubxHashMap(int initialCapacity)
	{
		super(initialCapacity);
	}

	/**
	 * @param m
	 */
	public SubxHashMap(Map<? extends K, ? extends V> m)
	{
		super(m);
	}
		
	public SubxMap<K, V> clone()
	{
		return _clone(false);
	}
	
	public SubxMap<K, V> deepClone()
	{
		return _clone(true);
	}
	
	private SubxHashMap<K, V> _clone(boolean deep)
	{
		XCloneContext.cInstance.begin();
		
		try
		{
			@SuppressWarnings("unchecked")
			SubxHashMap<K, V> clone = (SubxHashMap<K, V>) ObjectUtilities.cast(XCloneContext.cInstance.clone(this, super.clone()));
			
			if (deep)
			{
			    // setValue changes an existing entry without altering the key set, so this loop is
			    // allowed while iterating entrySet.
			    for (Map.Entry<K, V> entry : clone.entrySet())
			    {
			    	if (entry.getValue() instanceof SubxPublicCloneable)
			    	{
			    		entry.setValue((V)XCloneContext.cInstance.clone((SubxPublicCloneable)entry.getValue()));
			    	}
			    	else
			    	{
			    		// Values that are not SubxPublicCloneable are swapped only when getCloned
			    		// returns non-null; otherwise the same object stays in both maps.
			    		V value = XCloneContext.cInstance.getCloned(entry.getValue(), false);
			    		if (value != null)
			    		{
			    			entry.setValue(value);
			    		}			    		
			    	}
			    }
			}
			return clone;
		}
		finally
		{
			// Calling end in finally keeps begin and end paired when a clone call throws.
			XCloneContext.cInstance.end();
		}
	}
}
