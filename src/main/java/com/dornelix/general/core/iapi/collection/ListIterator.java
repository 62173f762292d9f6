package com.dornelix.general.core.iapi.collection;

import java.util.Iterator;
import java.util.List;

/**
 * {@link Iterator} for {@link List}s.
 * <code>ListIterator</code> does not support {@link #remove()}.
 *
 * @param <T> the element type of the underlying {@link List}.
 */
public class ListIterator<T> implements Iterator<T>
{
	protected List<T> list;
	protected int size;
	protected int offset;
	protected boolean backwards;
	
	/**
	 * Static factory method to create a list iterator.
	 * @param <T2>
	 * @param list
	 * @param backwards
	 * @return a new iterator for the given list
	 */
	public static <T2> ListIterator<T2> iterator(List<T2> list, boolean backwards)
	{
		return new ListIterator<T2>(list, backwards);
	}
	
	/**
	 * Creates a default ListIterator
	 */
	public ListIterator()
	{
		this(null, false);
	}	
	
	/**
	 * Creates a forward iterator.
	 * @param list
	 */
	public ListIterator(List<T> list)
	{
		this(list, false);
	}

	/**
	 * Creates a new positional iterator.
	 * @param list
	 * @param backwards
	 */
	public ListIterator(List<T> list, boolean backwards)
	{
		reset(list, backwards);
	}

	/**
	 * Resets to iterate over another list.
	 * 
	 * @param list
	 * @param backwards
	 */
	public void reset(List<T> list, boolean backwards)
	{
		this.list = list;
		if (list != null)
		{
			this.size = list.size();
		}
		else
		{
			this.size = 0;
		}
		
		this.backwards = backwards;
		// A backward iterator starts at the last index; for an empty or null list that is -1, so
		// hasNext() is false at once.
		this.offset = (backwards) ? size - 1 : 0;
	}
	
	/**
	 * @see java.util.Iterator#hasNext()
	 */
	public boolean hasNext()
	{
		return (backwards) ? offset >= 0 : offset < size;
	}
	
	/**
	 * @see java.util.Iterator#next()
	 */
	public T next()
	{
		// No bounds check here; calling next() past the end lets the list throw its own exception.
		T object = list.get(offset);
		offset += (backwards) ? -1 : 1;
		return object;
	}
	
	/**
	 * @see java.util.Iterator#remove()
	 */
	public void remove()
	{
		throw new UnsupportedOperationException("Remove not supported on ListIterators");
	}
}
