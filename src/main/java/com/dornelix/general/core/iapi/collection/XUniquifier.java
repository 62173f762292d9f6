/*
 * Uniquifier that also reports its size and iterates with a rewindable iterator; the nested
 * Factory returns a new Uniquifier on each create call.
 */
package com.dornelix.general.core.iapi.collection;

import com.dornelix.general.core.internal.collection.Uniquifier;

public interface XUniquifier<T> extends Iterable<T> {
    public static final Factory cFactory = new Factory();
    public static class Factory {
        public <T> XUniquifier<T> create() {
            return new Uniquifier<T>();
        }
    }

    int size();
    T uniquify(T key);

    SubxRewindableIterator<T> iterator();
}
