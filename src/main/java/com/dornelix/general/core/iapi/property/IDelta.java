package com.dornelix.general.core.iapi.property;

/**
 * This interfaces should be implemented on an object to allow them to be
 * changed by an incremental delta amount.
 * 
 * 
 */
public interface IDelta<V> {
    /**
     * Update this object by a delta amound.
     * @param delta
     *            The delta amount.
     * @return
     */
    public V apply(V delta);
}
