/*
 * WeakHashMap whose clone and deepClone build a new map from this one with the copy constructor
 * and pass both maps to XCloneContext.cInstance inside a begin/end pair. For a deep clone, each
 * entry's value is then replaced with its context clone or with a previously cloned copy.
 */
package com.dornelix.general.core.iapi.collection;

import com.dornelix.general.core.api.SubxPublicCloneable;
import com.dornelix.general.core.iapi.XCloneContext;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 
 * WeakHashMap in iAPI with support for deep clone.
 *
 * @param <K>
 * @param <V>
 */
public class SubxWeakHashMap<K, V> extends WeakHashMap<K, V> implements SubxMap<K, V>
{

	public SubxWeakHashMap()
	{
		super();
	}

	/**
	 * @param m
	 */
	public SubxWeakHashMap(final Map<? extends K, ? extends V> m)
	{
		super(m);
	}
	
	private SubxWeakHashMap<K, V> _clone(final boolean deep)
	{
		XCloneContext.cInstance.begin();
		
		try
		{
		    // Keys in the copy are still weakly held, so an entry can vanish from the clone once
		    // its key is no longer strongly referenced elsewhere.
		    SubxWeakHashMap<K, V> clone = XCloneContext.cInstance.clone(this, new SubxWeakHashMap<K, V>(this));
			
			if (deep)
			{
			    for (Map.Entry<K, V> entry : clone.entrySet())
			    {
			    	if (entry.getValue() instanceof SubxPublicCloneable)
			    	{
			    		entry.setValue((V) XCloneContext.cInstance.clone((SubxPublicCloneable)entry.getValue()));
			    	}
			    	else
			    	{
			    		// When getCloned returns null, the value object stays shared with the
			    		// original map.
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
			// end runs in finally so it always pairs with the begin above, even on failure.
			XCloneContext.cInstance.end();
		}
	}

	@Override
	public SubxWeakHashMap<K, V> clone()
	{
		return _clone(false);
	}

	@Override
	public SubxWeakHashMap<K, V> deepClone()
	{
		return _clone(true);
	}

}
