/*
 * Declares one test, accept, that says whether a candidate passes.
 */
package com.dornelix.general.core.api.collection;

public interface Filter<T> {
    public boolean accept(T candidate);
}
