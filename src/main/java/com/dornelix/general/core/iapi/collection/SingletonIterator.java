package com.dornelix.general.core.iapi.collection;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * {@link Iterator} that returns only a single object. <br>
 * 
 * @param <E>		the element type.
 */
public class SingletonIterator<E> implements Iterator<E> {
	
	/** object is set to null after iteration. */
	E object;

	public SingletonIterator(E object) {
		this.object = object;
	}

	/**
	 * @see java.util.Iterator#hasNext()
	 */
	@Override
	public boolean hasNext() {
		// A null element is never returned: the iterator is empty from the start.
		if (object != null)
			return true;
		return false;
	}

	/**
	 * @see java.util.Iterator#next()
	 */
	@Override
	public E next() {
		if (object == null) {
			throw new NoSuchElementException();
		}
		E ret = object;
		// Clearing the field is what ends iteration after the single element.
		object = null;
		return ret;
	}

	/**
	 * Not supported; always throws a {@link RuntimeException}.
	 * @see java.util.Iterator#remove()
	 */
	@Override
	public void remove() {
		throw new RuntimeException("remove() not supported");
	}
}
