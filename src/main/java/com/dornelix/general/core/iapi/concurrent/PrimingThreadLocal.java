package com.dornelix.general.core.iapi.concurrent;

/**
 * Implements ThreadLocal objects that lazily put an initial value
 */
public abstract class PrimingThreadLocal<T> extends ThreadLocal<T> {
    public PrimingThreadLocal() {
    }

    @Override
    public T get() {
        T v = super.get();
        // A null value, whether never set or set to null, triggers prime, so prime must not return
        // null to be stored once.
        if (v == null) {
            v = prime();
            set(v);
        }
        return v;
    }

    public abstract T prime();
}
