/*
 * Collection map holding a set of values per key; cFactory builds SetMap instances.
 */
package com.dornelix.general.core.iapi.collection;

import com.dornelix.general.core.internal.collection.SetMap;

import java.util.Set;

public interface XSetMap<K,V> extends XCollectionMap<K,V,Set<V>> {
    Factory cFactory = new SetMap.Factory();

    interface Factory {
        <K,V> XSetMap<K,V> create();
    }
}
