/*
 * Single-element add or remove on a plain collection by value; the add flag picks which of add and
 * remove redo calls, and undo calls the other.
 */
package com.dornelix.general.core.iapi.change;

import com.dornelix.general.core.api.change.Change;

import java.util.Collection;

public class CollectionChange<T> extends Change {

	Collection<T> collection;
	T value;
	boolean add;

	public CollectionChange(Collection<T> collection, T value, boolean add) {
		this.collection = collection;
		this.value = value;
		this.add = add;
	}

	@Override
	public void undo() {
		if( add )
			collection.remove( value );
		else
			collection.add( value );
	}

	@Override
	public void redo() {
		if( add )
			collection.add( value );
		else
			collection.remove( value );
	}
}
