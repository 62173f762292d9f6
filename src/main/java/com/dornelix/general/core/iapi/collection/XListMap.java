/*
 * Collection map holding a list of values per key; the shared cFactory builds ListMap instances.
 */
package com.dornelix.general.core.iapi.collection;

import com.dornelix.general.core.internal.collection.ListMap;

import java.util.List;

public interface XListMap<K,V> extends XCollectionMap<K,V,List<V>> {
    Factory cFactory = new ListMap.Factory();

    interface Factory {
        <K,V> XListMap<K,V> create();
    }
}
