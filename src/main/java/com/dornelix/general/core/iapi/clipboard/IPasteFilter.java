/*
 * Generic predicate deciding whether a paste candidate is accepted.
 */
package com.dornelix.general.core.iapi.clipboard;

public interface IPasteFilter<T> {
    boolean accept(T candidate);
}
