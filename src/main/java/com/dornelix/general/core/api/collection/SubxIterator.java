package com.dornelix.general.core.api.collection;

import java.util.Iterator;

/**
 * An iterator that is its own Iterable, so it can be used once in a for-each loop; implementors
 * return this from iterator().
 */
public interface SubxIterator<T> extends Iterator<T>, Iterable<T> {
}
