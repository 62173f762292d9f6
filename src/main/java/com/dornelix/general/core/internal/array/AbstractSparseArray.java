/*
 * Base for the sparse arrays: holds the shrink flag, the values storage and the occupied-entry
 * count that subclasses update as entries come and go, plus empty replace hooks.
 */
package com.dornelix.general.core.internal.array;

import com.dornelix.general.core.iapi.array.XSparseArray;

public abstract class AbstractSparseArray<K, V> implements XSparseArray<V> {

    /**
     * When set, rehash may compact the storage or turn a dense array hashed.
     */
    final boolean shrink;

    AbstractSparseArray( final boolean shrink ) {
        this.shrink = shrink;
    }

    public boolean willShrink() {
        return shrink;
    }

    protected abstract boolean isSparse();

    protected abstract boolean rehash();

    protected abstract boolean isEmpty( V values,
                                        int slot );

    V values;

    /**
     * Occupied entries; subclasses change it directly or through the increment and decrement
     * methods.
     */
    int count;

    protected void willReplace( final int slot ) {
        // Allows subclasses to deal with their compression mechanism if required.
    }

    protected void didReplace( final int slot ) {
        // Allows subclasses to deal with their compression mechanism if required.
    }

    /**
     * Shallow copy; subclasses replace the shared arrays afterwards.
     */
    @SuppressWarnings("unchecked")
    @Override
    public AbstractSparseArray<K, V> clone() {
        try {
            return (AbstractSparseArray<K, V>) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int getNonCompressedCount() {
        return count;
    }

    protected void decrementNonCompressableCount() {
        count-- ;
    }

    protected void incrementNonCompressableCount() {
        count++ ;
    }

}
