/*
 * Iterator over a collection that turns remove into a posted change, remembering the last element
 * returned by next so the change can act on it by value.
 */
package com.dornelix.general.core.iapi.change;

import com.dornelix.general.core.api.change.Change;

import java.util.Collection;
import java.util.Iterator;

public class ChangeCollectionIterator<T> implements Iterator<T> {
	
	protected Collection<T> collection;
	protected Iterator<T> target;
	/**
	 * Last element returned by next; remove copies it into the change when the change is built.
	 */
	protected T current;

	public static <T> ChangeCollectionIterator<T> create(Collection<T> collection) {
		return new ChangeCollectionIterator<T>( collection );
	}

	private ChangeCollectionIterator(Collection<T> collection) {
		this.collection = collection;
		this.target = collection.iterator();
	}
		
	@Override
	public boolean hasNext() {
		return target.hasNext();
	}
	
	@Override
	public T next() {
		current = target.next();
		return current;
	}
	
	@Override
	public void remove() {
		new Change() {
			T value;
			{ value = current; }
			@Override
			public void firstDo() {
				target.remove();
			}
			@Override
			public void redo() {
				collection.remove( value );
			}
			@Override
			public void undo() {
				collection.add( value );
			}
		}.post();
	}
	
}
