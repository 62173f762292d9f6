package com.dornelix.general.core.iapi.collection;

import com.dornelix.general.core.api.SubxPublicCloneable;

import java.util.List;

/**
 * Common interface for the Subx version of the List interface
 * 
 * @param <T>
 */
public interface SubxList<T> extends List<T>, SubxPublicCloneable
{
	/**
	 * Deep clone also clones contained elements that are SubxPublicCloneable.
	 */
	SubxList<T> deepClone();
	
	SubxList<T> clone();
}
