/*
 * Keeps one shared instance for each group of equal values: uniquify returns the stored instance
 * equal to its argument, or stores the result of makeImmutable. Both the map key and the value are
 * weak, so entries vanish once no caller holds them.
 */
package com.dornelix.general.core.iapi.collection;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.WeakHashMap;

/**
 * Reuses instances of T.
 */
public class WeakUniquifier<T> {
    public static <T> WeakUniquifier<T> create() {
        return new WeakUniquifier<T>();
    }

    WeakHashMap<T, WeakReference<T>> map = new WeakHashMap<T, WeakReference<T>>();


    public T uniquify(T key) {
        T object = null;
        final WeakReference<T> ref = map.get(key);
        if (ref != null) {
            object = ref.get();
        }
        if (object == null) {
            // Subclasses may return a copy here; the returned object, not the argument, becomes
            // the shared instance for later equal keys.
            object = makeImmutable(key);
            // The value is wrapped weakly so it does not keep its own key alive, which would stop
            // WeakHashMap from ever dropping the entry.
            map.put(object, new WeakReference<T>(object));
        }
        return object;
    }

    protected T makeImmutable(T key) {
        return key;
    }

    public Collection<T> getObjects() {
        final ArrayList<T> list = new ArrayList<T>(map.size());
        Iterator<T> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            T t = iterator.next();
            if (t != null)
                list.add(t);
        }
        return list;
    }

    /**
     * Replaces all entries; equal elements in the collection collapse to the first one seen.
     */
    public void setObjects(Collection<T> collection) {
        map.clear();
        for (T t : collection) {
            uniquify(t);
        }
    }
}
