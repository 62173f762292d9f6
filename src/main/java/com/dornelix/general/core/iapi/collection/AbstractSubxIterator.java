/*
 * Lets a subclass act as its own Iterable by handing back itself as the iterator.
 */
package com.dornelix.general.core.iapi.collection;

import com.dornelix.general.core.api.collection.SubxIterator;

import java.util.Iterator;

public abstract class AbstractSubxIterator<T> implements SubxIterator<T> {

	//
	// ITERABLE
	//

	@Override
	public Iterator<T> iterator() {
		// No fresh iterator is made, so every for-each loop over this object shares one position.
		return this;
	}
}
