package com.dornelix.general.core.internal.collection;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

/**
 * A List that cannot be modified. Can be constructed for any List and
 * it will retain a reference to that list.
 * 
 *
 */
public interface ImmutableList<T> extends Iterable<T> {
	
	/**
	 * The shared factory; its constructor is private, so this is the only instance.
	 */
	public static final Factory cFactory = new Factory();
	
	int size();
	
	boolean isEmpty();
	
	boolean contains(Object o);
	
	int indexOf(Object o);
	
	int lastIndexOf(Object o);
	
	Object[] toArray();
	
	<X> X[] toArray(X[] a);
	
	boolean containsAll(Collection<?> c);
	
	T get(int index);
	
	ListIterator<T> listIterator();
	
	/**
	 * Views the same data as a Collection whose mutators all throw.
	 */
	Collection<T> asCollection();
	
	static class Factory {
		/** Only constructed by constant ImmutableList.cFactory. */
		private Factory() {}
		
		/** Creates an immutable view of the given list. */
		public <T> ImmutableList<T> create(List<T> backing) {
			return ImmutableListImpl.create(backing);
		}
	}
}
