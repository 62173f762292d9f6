/*
 * Static helpers that build the matching change object for a collection or list edit and post it
 * at once. The Collection overloads dispatch to the List versions when given a List, so list edits
 * record positions for undo.
 */
package com.dornelix.general.core.iapi.change;

import java.util.Collection;
import java.util.List;

public class ChangeUtilities {
	
	public static <T> void add(Collection<T> collection, T value) {
		// A runtime check is needed because overloads are chosen statically; a List held as a
		// Collection would otherwise get a CollectionChange.
		if( collection instanceof List) {
			add( (List<T>) collection, value );
			return;
		}
		new CollectionChange<T>( collection, value, true ).post();
	}
	
	public static <T> void remove(Collection<T> collection, T value) {
		if( collection instanceof List) {
			remove( (List<T>) collection, value );
			return;
		}
		new CollectionChange<T>( collection, value, false ).post();
	}
	
	public static <T> void add(List<T> list, T value) {
		new ListChange<T>( list, value, true ).post();
	}
	
	public static <T> void remove(List<T> list, T value) {
		new ListChange<T>( list, value, false ).post();
	}

	public static <T> void add(List<T> list, T value, int index) {
		new ListChange<T>( list, value, index, true ).post();
	}

	public static <T> void addAll(List<T> list, int index, Collection<? extends T> c) {
		new ListGroupChange<T>( list, index, c ).post();
	}
	
	public static <T> void remove(List<T> list, int index) {
		// The element is captured now, before removal, so undo can reinsert it at the same index.
		new ListChange<T>( list, list.get( index ), index, false ).post();
	}

	public static <T> void set(List<T> list, int index, T value) {
		new ListSetChange<T>( list, index, value ).post();
	}
	
	public static <T> void removeRange(List<T> list, int index, int count) {
		new ListGroupChange<T>( list, index, count ).post();
	}
	
	public static <T> void clear(List<T> list) {
		// Clearing is a range removal from 0 over the current size, which snapshots every element
		// for undo.
		new ListGroupChange<T>( list, 0, list.size() ).post();
	}
	
}
