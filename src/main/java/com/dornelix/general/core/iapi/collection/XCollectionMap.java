/*
 * Maps each key to a collection C of values, with add, addAll, remove and contains acting on
 * single values under a key.
 */
package com.dornelix.general.core.iapi.collection;

import com.dornelix.general.core.api.SubxPublicCloneable;

import java.util.Collection;
import java.util.Map;

public interface XCollectionMap<K,V,C extends Collection<V>> extends Map<K, C>, SubxPublicCloneable {
    void add(K k, V v);
    void addAll(K k, Collection<V> c);
    @Override
    boolean remove(Object k, Object v);
    boolean contains(K k, V v);
    XCollectionMap<K,V,C> clone();
    Collection<V> getAllValues();
}
