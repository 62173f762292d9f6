package com.dornelix.general.core.internal.collection;

import com.dornelix.general.core.iapi.collection.XSetMap;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Every key maps to a set and a missing key reads as an empty set.
 */
public class SetMap<K,V> extends HashMap<K, Set<V>> implements XSetMap<K, V> {

	public static class Factory implements XSetMap.Factory {
		public <K,V>  XSetMap<K, V> create() {
			return new SetMap<K, V>();
		}
	};

	public void add(K key, V value) {
		addAll(key, Collections.singleton(value));
	}

	/**
	 * Builds a new set instead of adding in place, so a set handed out earlier by get is not
	 * changed; duplicates collapse.
	 */
	public void addAll(K key, Collection<V> value) {
		Collection<V> existing = super.get(key);
		if (existing != null) {
			// We have an existing mapping, we need to create a new Collection
			// for both of them.
			Set<V> set = new HashSet<V>(existing.size() + value.size());
			set.addAll(existing);
			set.addAll(value);
			put(key, set);
		}
		else {
			// No existing mapping, just redo.
			put(key, new HashSet(value));
		}	}

	@Override
	public Set<V> get(Object key) {
		// A missing key gives a shared immutable empty set; it is not stored in the map.
		Set<V> value = super.get(key);
		if (value == null)
			return Collections.emptySet();
		return value;
	}

	public Collection<V> getAllValues() {
		// Values under several keys appear once here, unlike ListMap.getAllValues.
		Set<V> values = new HashSet<V>();
		for (Set<V> vs : values()) {
			values.addAll(vs);
		}
		return values;
	}

	/* @see com.dornelix.general.core.iapi.collection.XSetMap#contains() */
	public boolean contains(K key, V value) {
		return get(key).contains(value);
	}

	/* @see com.dornelix.general.core.iapi.collection.XSetMap#remove() */
	public boolean remove(Object key, Object value) {
		// Stores a new set without the value, so sets handed out earlier are not changed.
		Set<V> existing = super.get(key);
		if (existing == null || !existing.contains(value))
			return false;
		Set<V> set = new HashSet<V>(existing);
		set.remove(value);
		put((K) key, set);
		return true;
	}
	
	/* @see com.dornelix.general.core.iapi.collection.XSetMap#clone() */
	public SetMap<K,V> clone() {
		// Shallow: the clone shares its sets with this map, though addAll and remove replace sets
		// instead of changing them.
		return (SetMap<K, V>) super.clone();
	}

}
