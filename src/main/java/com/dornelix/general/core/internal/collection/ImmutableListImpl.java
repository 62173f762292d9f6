/*
 * Wraps a caller-supplied List as a read-only view: size, contains, indexOf, get, toArray and the
 * other queries are forwarded to the backing list, while each mutator declared here throws
 * UnsupportedOperationException. The list is stored by reference, not copied, so changes made
 * through the original list show through the view. Iteration goes through an anonymous
 * ListIterator that forwards movement to the backing list's own iterator and rejects remove, add
 * and set. Equality and hash code come from the backing list, and instances are made only through
 * the static create method because the constructor is private.
 */
package com.dornelix.general.core.internal.collection;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class ImmutableListImpl<E> implements ImmutableList<E>, Collection<E> {
	/**
	 * Held by reference with package visibility; later changes made to this list elsewhere appear
	 * in every view built on it.
	 */
	List<E> backing;

	public static <E> ImmutableListImpl<E> create(List<E> backing) {
		return new ImmutableListImpl<E>(backing);
	}
	
	private ImmutableListImpl(List<E> backing) {
		// Rejecting null here means none of the forwarding calls below can meet a null backing
		// list.
		if (backing == null)
			throw new NullPointerException();
		this.backing = backing;
	}
	
	/* Adds all elements of this list to the given collection. */
	public void addTo(Collection<? super E> collection) {
		// Copies elements out into the caller's collection while the backing list stays untouched;
		// the outcome follows the target's addAll rules, so a Set target drops duplicates.
		collection.addAll(backing);
	}
	
	/* (non-Javadoc)
	 * @see com.dornelix.general.core.internal.collection.ImmutableList#size()
	 */
	@Override
	public int size() {
		return backing.size();
	}

	/* (non-Javadoc)
	 * @see com.dornelix.general.core.internal.collection.ImmutableList#isEmpty()
	 */
	@Override
	public boolean isEmpty() {
		return backing.isEmpty();
	}

	/* (non-Javadoc)
	 * @see com.dornelix.general.core.internal.collection.ImmutableList#contains(java.lang.Object)
	 */
	@Override
	public boolean contains(Object object) {
		return backing.contains(object);
	}

	/* (non-Javadoc)
	 * @see com.dornelix.general.core.internal.collection.ImmutableList#indexOf(java.lang.Object)
	 */
	@Override
	public int indexOf(Object o) {
		return backing.indexOf(o);
	}

	/* (non-Javadoc)
	 * @see com.dornelix.general.core.internal.collection.ImmutableList#lastIndexOf(java.lang.Object)
	 */
	@Override
	public int lastIndexOf(Object o) {
		return backing.lastIndexOf(o);
	}

	/* (non-Javadoc)
	 * @see com.dornelix.general.core.internal.collection.ImmutableList#toArray()
	 */
	@Override
	public Object[] toArray() {
		return backing.toArray();
	}

	/* (non-Javadoc)
	 * @see java.util.Collection#add(java.lang.Object)
	 */
	@Override
	public boolean add(E e) {
		// Throwing instead of returning false tells callers that treat this as a Collection that
		// the view cannot change.
		throw new UnsupportedOperationException("add() is not valid on an ImmutableList");
	}

	/* (non-Javadoc)
	 * @see java.util.Collection#addAll(java.util.Collection)
	 */
	@Override
	public boolean addAll(Collection<? extends E> c) {
		throw new UnsupportedOperationException("addAll() is not valid on an ImmutableList");
	}

	/* (non-Javadoc)
	 * @see java.util.Collection#clear()
	 */
	@Override
	public void clear() {
		throw new UnsupportedOperationException("clear() is not valid on an ImmutableList");
	}

	/* (non-Javadoc)
	 * @see java.util.Collection#remove(java.lang.Object)
	 */
	@Override
	public boolean remove(Object o) {
		throw new UnsupportedOperationException("remove() is not valid on an ImmutableList");
	}

	/* (non-Javadoc)
	 * @see java.util.Collection#removeAll(java.util.Collection)
	 */
	@Override
	public boolean removeAll(Collection<?> c) {
		throw new UnsupportedOperationException("removeAll() is not valid on an ImmutableList");
	}

	/* (non-Javadoc)
	 * @see java.util.Collection#retainAll(java.util.Collection)
	 */
	@Override
	public boolean retainAll(Collection<?> c) {
		throw new UnsupportedOperationException("retainAll() is not valid on an ImmutableList");
	}

	/* (non-Javadoc)
	 * @see com.dornelix.general.core.internal.collection.ImmutableList#toArray(X[])
	 */
	@Override
	public <X> X[] toArray(X[] a) {
		return backing.toArray(a);
	}

	/* (non-Javadoc)
	 * @see com.dornelix.general.core.internal.collection.ImmutableList#containsAll(java.util.Collection)
	 */
	@Override
	public boolean containsAll(Collection<?> c) {
		return backing.containsAll(c);
	}

	/* (non-Javadoc)
	 * @see com.dornelix.general.core.internal.collection.ImmutableList#get(int)
	 */
	@Override
	public E get(int offset) {
		return backing.get(offset);
	}

	/* (non-Javadoc)
	 * @see java.lang.Iterable#iterator()
	 */
	@Override
	public Iterator<E> iterator() {
		// Hands back the list iterator, so for-each loops also get an iterator whose remove
		// throws.
		return listIterator();
	}

	/* (non-Javadoc)
	 * @see com.dornelix.general.core.internal.collection.ImmutableList#listIterator()
	 */
	@Override
	public ListIterator<E> listIterator() {
		return new ListIterator<E>() {
			ListIterator<E> backingIterator;
			
			{
				// Each listIterator call creates its own backing cursor starting at index 0, so
				// several iterations can run independently.
				backingIterator = backing.listIterator();
			}
			
			/* (non-Javadoc)
			 * @see java.util.ListIterator#hasNext()
			 */
			@Override
			public boolean hasNext() {
				return backingIterator.hasNext();
			}

			/* (non-Javadoc)
			 * @see java.util.ListIterator#next()
			 */
			@Override
			public E next() {
				return backingIterator.next();
			}

			/* (non-Javadoc)
			 * @see java.util.ListIterator#remove()
			 */
			@Override
			public void remove() {
				throw new UnsupportedOperationException("remove() not supported on ImmutableList iterator");
			}

			/* (non-Javadoc)
			 * @see java.util.ListIterator#add(java.lang.Object)
			 */
			@Override
			public void add(E e) {
				throw new UnsupportedOperationException("add() not supported on ImmutableList iterator");
			}

			/* (non-Javadoc)
			 * @see java.util.ListIterator#hasPrevious()
			 */
			@Override
			public boolean hasPrevious() {
				// Backward movement is allowed because it only reads.
				return backingIterator.hasPrevious();
			}

			/* (non-Javadoc)
			 * @see java.util.ListIterator#nextIndex()
			 */
			@Override
			public int nextIndex() {
				return backingIterator.nextIndex();
			}

			/* (non-Javadoc)
			 * @see java.util.ListIterator#previous()
			 */
			@Override
			public E previous() {
				return backingIterator.previous();
			}

			/* (non-Javadoc)
			 * @see java.util.ListIterator#previousIndex()
			 */
			@Override
			public int previousIndex() {
				return backingIterator.previousIndex();
			}

			/* (non-Javadoc)
			 * @see java.util.ListIterator#set(java.lang.Object)
			 */
			@Override
			public void set(E e) {
				throw new UnsupportedOperationException("set() not supported on ImmutableList iterator");
			}
			
		};
	}
	
	public boolean equals(Object o) {
		// Only another ImmutableListImpl can be equal: a view of [1, 2] equals another view of [1,
		// 2], but not an ArrayList holding [1, 2], even though both share the same hashCode.
		if (o instanceof ImmutableListImpl<?>) {
			return backing.equals(((ImmutableListImpl<?>) o).backing);
		}
		return false;
	}
	
	public int hashCode() {
		return backing.hashCode();
	}

	/**
	 * Returns this rather than a copy, so the Collection the caller gets still rejects changes and
	 * follows the backing list.
	 */
	public Collection<E> asCollection() {
		return this;
	}
	
}
