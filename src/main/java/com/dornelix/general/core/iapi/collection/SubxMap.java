package com.dornelix.general.core.iapi.collection;

import com.dornelix.general.core.api.SubxPublicCloneable;

import java.util.Map;

/**
 * Common interface for the subx version of the Map interface
 * 
 * @param <K> key class
 * @param <V> value class
 */
public interface SubxMap<K, V> extends Map<K, V>, SubxPublicCloneable
{
	
	/**
	 * Deep clone also clones values that are SubxPublicCloneable; keys are kept.
	 */
	SubxMap<K, V> deepClone();

	SubxMap<K, V> clone();
	
}
