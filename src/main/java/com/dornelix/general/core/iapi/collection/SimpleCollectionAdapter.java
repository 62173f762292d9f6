package com.dornelix.general.core.iapi.collection;

import java.util.Collection;
import java.util.Iterator;

/**
 * Presents a Collection as a SimpleCollection. It is not itself a Collection, so callers can tell
 * it apart and unwrap it with backingStore().
 */
public class SimpleCollectionAdapter<T> implements SimpleCollection<T> {
	private final Collection<T> collection;

	public SimpleCollectionAdapter(Collection<T> collection) {
		this.collection = collection;
	}

	public Collection<T> backingStore() {
		return collection;
	}

	@Override
	public int size() {
		return collection.size();
	}

	@Override
	public Iterator<T> iterator() {
		return collection.iterator();
	}

	@Override
	public void add(T value) {
		collection.add(value);
	}
}
