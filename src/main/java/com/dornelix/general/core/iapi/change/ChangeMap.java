/*
 * Map facade over a SubxMap: lookups delegate straight to the wrapped map, while put, remove and
 * clear post undoable changes that capture enough prior state to restore it. Key, entry and value
 * views are wrapped in ChangeSet or ChangeCollection, so edits made through them are posted too.
 * Cloning runs inside an XCloneContext begin and end pair and swaps in a shallow or deep copy of
 * the wrapped map.
 */
package com.dornelix.general.core.iapi.change;

import com.dornelix.general.core.api.change.Change;
import com.dornelix.general.core.iapi.XCloneContext;
import com.dornelix.general.core.iapi.collection.SubxHashMap;
import com.dornelix.general.core.iapi.collection.SubxMap;
import com.dornelix.general.core.iapi.util.ObjectUtilities;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ChangeMap<K, V> extends AbstractMap<K, V> implements SubxMap<K, V> {

	SubxMap<K, V> target;

	public static <K, V> ChangeMap<K, V> create() {
		return wrap( new SubxHashMap<K, V>() );
	}

	public static <K, V> ChangeMap<K, V> create(int size) {
		return wrap( new SubxHashMap<K, V>( size ) );
	}

	public static <K, V> ChangeMap<K, V> wrap(SubxMap<K, V> target) {
		return new ChangeMap<K, V>( target );
	}
	
	/**
	 * The Map-typed argument selects the protected Map constructor, which copies the entries into
	 * a new SubxHashMap rather than wrapping the argument.
	 */
	public static <K, V> ChangeMap<K, V> createCopy(Map<K, V> target) {
		return new ChangeMap<K, V>( target );
	}

	protected ChangeMap( SubxMap<K, V> target ) {
		this.target = target;
	}

	protected ChangeMap(Map<K, V> target) {
		this.target = SubxHashMap.create( target );
	}

	@Override
	public void clear() {
		// Entries are copied before the change is built so undo can refill the map after redo
		// empties it.
		final Map<K, V> copy = new HashMap<K, V>(target);
		new Change() {
			@Override
			public void redo() {
				target.clear();
			}
			@Override
			public void undo() {
				target.putAll( copy );
			}
		}.post();
	}
	
	@Override
	public boolean containsKey(Object key) {
		return target.containsKey(key);
	}

	@Override
	public boolean containsValue(Object value) {
		return target.containsValue(value);
	}

	@Override
	public Set<Map.Entry<K, V>> entrySet() {
		return ChangeSet.create( target.entrySet() );
	}

	@Override
	public V get(Object key) {
		return target.get(key);
	}

	@Override
	public boolean isEmpty() {
		return target.isEmpty();
	}

	@Override
	public Set<K> keySet() {
		return ChangeSet.create( target.keySet() );
	}

	@Override
	public V put(final K key, final V value) {
		return put(key, value, true);
	}

	/**
	 * Puts like put(key, value); the posted change reports the given significance.
	 */
	public V put(final K key, final V value, final boolean significant) {
		// Presence is recorded apart from the old value because get returns null both for a
		// missing key and for a key mapped to null. Undo then restores the old mapping or removes
		// the key: putting k into a map without k and undoing removes k rather than storing k with
		// null.
		final boolean contains = target.containsKey( key );
		final V old = target.get( key );
		new Change() {
			@Override
			public void redo() {
				target.put( key, value );
			}
			@Override
			public void undo() {
				if( contains )
					target.put( key, old );
				else
					target.remove( key );
			}
			@Override
			public boolean isSignificant() {
				return significant;
			}
		}.post();
		// Returns the previous value, or null if there was none.
		return old;
	}

	@Override
	public V remove(final Object key) {
		return remove(key, true);
	}

	/**
	 * Removes like remove(key); the posted change reports the given significance.
	 */
	public V remove(final Object key, final boolean significant) {
		// Absent keys post nothing and return null.
		boolean result = target.containsKey( key );
		final V old = target.get( key );
		if( result ) {
			new Change() {
				@Override
				public void redo() {
					target.remove( key );
				}
				@Override
				public void undo() {
					target.put( (K)key, old );
				}
				@Override
				public boolean isSignificant() {
					return significant;
				}
			}.post();
		}
		return old;
	}

	@Override
	public int size() {
		return target.size();
	}

	@Override
	public Collection<V> values() {
		return ChangeCollection.create( target.values() );
	}

	private ChangeMap<K, V> _clone( boolean deep )
	{
		// begin and end bracket the whole clone, and finally makes sure end runs even when cloning
		// throws.
		XCloneContext.cInstance.begin();
		try {
			ChangeMap<K, V> clone = ObjectUtilities.<ChangeMap<K, V> >cast( XCloneContext.cInstance.clone( this, super.clone() ) );
			clone.target = deep ? target.deepClone() : target.clone();
			return clone;
		} catch (CloneNotSupportedException e) {
			throw new InternalError();
		} finally {
			XCloneContext.cInstance.end();
		}
	}
	
	@Override
	public ChangeMap<K, V> clone() {
		return _clone( false );
	}

	@Override
	public ChangeMap<K, V> deepClone() {
		return _clone( true );
	}
	
}
