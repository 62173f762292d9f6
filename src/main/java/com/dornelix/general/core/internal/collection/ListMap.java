package com.dornelix.general.core.internal.collection;

import com.dornelix.general.core.iapi.collection.XListMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Every key maps to a list and a missing key reads as an empty list.
 */
public class ListMap<K,V> extends HashMap<K, List<V>> implements XListMap<K, V> {

	public static class Factory implements XListMap.Factory {
		public <K,V>  XListMap<K, V> create() {
			return new ListMap<K, V>();
		}
	};

	public void add(K key, V value) {
		addAll(key, Collections.singletonList(value));
	}

	/**
	 * Builds a new list instead of adding in place, so a list handed out earlier by get is not
	 * changed; duplicates are kept.
	 */
	public void addAll(K key, Collection<V> value) {
		Collection<V> existing = super.get(key);
		if (existing != null) {
			// We have an existing mapping, we need to create a new Collection
			// for both of them.
			List<V> set = new ArrayList<V>(existing.size() + value.size());
			set.addAll(existing);
			set.addAll(value);
			put(key, set);
		}
		else {
			// No existing mapping, just redo.
			put(key, new ArrayList(value));
		}	}

	@Override
	public List<V> get(Object key) {
		// A missing key gives a shared immutable empty list; it is not stored in the map.
		List<V> value = super.get(key);
		if (value == null)
			return Collections.emptyList();
		return value;
	}

	public Collection<V> getAllValues() {
		List<V> values = new ArrayList<V>();
		for (List<V> vs : values()) {
			values.addAll(vs);
		}
		return values;
	}

	/* @see com.dornelix.general.core.iapi.collection.XListMap#contains() */
	public boolean contains(K key, V value) {
		return get(key).contains(value);
	}

	/* @see com.dornelix.general.core.iapi.collection.XListMap#remove() */
	public boolean remove(Object key, Object value) {
		// Stores a new list without the value, so lists handed out earlier are not changed; for a
		// missing key it returns false.
		List<V> existing = super.get(key);
		if (existing == null || !existing.contains(value))
			return false;
		List<V> list = new ArrayList<V>(existing);
		list.remove(value);
		put((K) key, list);
		return true;
	}
	
	/* @see com.dornelix.general.core.iapi.collection.XListMap#clone() */
	public ListMap<K,V> clone() {
		// Shallow: the clone shares its lists with this map, though addAll and remove replace
		// lists instead of changing them.
		return (ListMap<K, V>) super.clone();
	}

}
