/*
 * Holds int-indexed values either densely or in an open-addressed hash table whose keys are stored
 * as shorts, which caps the size at Constants.cMaxShortSize. Subclasses provide the value storage
 * and per-element size; the base class tracks how many entries are occupied. setSize and rehash
 * choose the layout by comparing byte estimates, findOrCreateEntry and fill add entries, and
 * clearOffset removes them by shifting later probe entries back. Each structural change is
 * followed by rehash, which may grow, shrink or swap the layout and report that slots have moved.
 */
package com.dornelix.general.core.internal.array;

import com.dornelix.general.core.iapi.array.XSparseArray;
import com.dornelix.general.core.iapi.collection.ArrayUtilities;

import java.util.Arrays;

public abstract class AbstractShortSparseArray<V> extends AbstractSparseArray<short[], V> implements XSparseArray<V> {

    /**
     * Stored as a short; internalSetSize rejects anything outside 0 to 32767.
     */
    protected short size;

    /**
     * Hash table of indices narrowed to short, with -1 as the free marker; null selects the dense
     * layout.
     */
    short[] keys;

    private static final double cHisteresis = 1.2d;

    /**
     * Multiplier for address; 32767 * 20251 is about 663 million, so the product stays within int
     * for every accepted index.
     */
    private static final int cFactor = 20251;

    private static final boolean cTestCount = false;

    protected AbstractShortSparseArray( int size, boolean shrink ) {
        super(shrink);
        setSize(size);
    }

    /**
     * Copies the first min(source size, newSize) positions and keeps the source's shrink flag.
     */
    public AbstractShortSparseArray( final AbstractSparseArray<?, V> array,
                                     final int newSize ) {
        this(newSize, array.willShrink());
        array.copyTo(0, this, 0, Math.min(array.getSize(), newSize));
    }

    protected abstract V createValues( int length );

    protected abstract void internalCopyValue( V sourceValues,
                                               int sourceSlot,
                                               int targetSlot );

    protected abstract void clearValue( final int slot );

    protected abstract int getElementSize();

    public void setSize( int size ) {
        // Checked first so that no restructuring happens for a size the short fields cannot hold.
        if (size < 0 || size > Constants.cMaxShortSize) {
            throw new IllegalArgumentException("Size must be >= 0 and < Short.MAX_VALUE - " + size);
        }

        int currentSize = getSize();

        if (keys == null) {
            if (size > currentSize) {
                // need to decide if we should uncompress or not.
                int compressedCount = 16;
                final int minimum = getNonCompressedCount();
                // Rounds up from 16 to the first power of two above the current count.
                while (compressedCount <= minimum) {
                    compressedCount *= 2;
                }
                // Example: 20 entries need 32 slots; with an element size of 2 the estimate is 32
                // * 4 * 1.2 = 153.6 bytes, so growing to 100 positions (200 dense bytes) moves to
                // hashed.
                if (compressedCount * (getKeySize() + getElementSize()) * cHisteresis < size * getElementSize()) {
                    final V oldValues = values;
                    keys = createKeys(compressedCount);
                    values = createValues(compressedCount);
                    for (int ct = 0; ct < currentSize; ct++ ) {
                        if (!isEmpty(oldValues, ct)) {
                            final int slot = findSlot(ct);
                            keys[slot] = (short) ct;
                            internalCopyValue(oldValues, ct, slot);
                        }
                    }
                } else {
                    // no need for it stay compressed.
                    final V newValues = createValues(size);
                    if (values != null) {
                        System.arraycopy(values, 0, newValues, 0, getSize());
                    }
                    values = newValues;
                }
            } else if (size < currentSize) {
                // Removes the dropped tail's non-empty values from the count before truncating.
                count -= countNonEmpties(values, size, currentSize - size);
                final V newValues = createValues(size);
                System.arraycopy(values, 0, newValues, 0, size);
                values = newValues;
            }
        } else {
            if (size < currentSize) {
                final int keysLength = keys.length;
                for (int ct = 0; ct < keysLength; ct++ ) {
                    // Stepping ct back re-examines this slot, because clearOffset may have shifted
                    // another key into it that is also past the new size.
                    if (keys[ct] >= size) {
                        clearOffset(ct);
                        ct--;
                    }
                }
                rehash();
            }
        }
        internalSetSize(size);
    }

    // Hashes a key to its home slot; the key table length is a power of two.
    private int address( final int key ) {
        return ((key * cFactor) & (keys.length - 1));
    }

    /**
     * Probes linearly and wraps, ending at the key or the first free slot; rehash doubles the
     * table past three-quarter load, which leaves free slots to stop on. Comparing a short key
     * with the int key widens it, so -1 still matches.
     */
    private int findSlot( final int key ) {
        if (keys != null) {
            final int length = keys.length;
            int offset = address(key), existing;
            while (((existing = keys[offset]) != -1)
                   && (existing != key)) {
                if (++offset >= length) {
                    offset -= length;
                }
            }
            return offset;
        }
        return key;
    }

    /**
     * -1 means the index is not in the hash table; dense arrays return the index unchanged.
     */
    protected int find( final int key ) {
        if (keys != null) {
            final int slot = findSlot(key);
            if (keys[slot] == -1) {
                return -1;
            }
            return slot;
        }
        return key;
    }

    /**
     * rehash may move entries or drop to dense after the insert, in which case the slot is
     * recomputed.
     */
    protected int findOrCreateEntry( final int key ) {
        if (keys != null) {
            int offset = findSlot(key);
            if (keys[offset] == -1) {
                keys[offset] = (short) key;
                incrementNonCompressableCount();
                if (rehash()) {
                    offset = findSlot(key);
                }
            }
            return offset;
        } else {
            if (isEmpty(values, key)) {
                incrementNonCompressableCount();
            }
            return key;
        }
    }

    /**
     * Returns false when the index held no entry; otherwise removes it and lets rehash resize.
     */
    public boolean clear( final int key ) {
        if (keys != null) {
            if (clearOffset(findSlot(key))) {
                rehash();
                return true;
            }
        } else {
            if (!isEmpty(values, key)) {
                internalClearValue(key);
                rehash();
                return true;
            }
        }
        return false;
    }

    protected void internalClearValue( final int key ) {
        clearValue(key);
        decrementNonCompressableCount();
    }

    /**
     * clear a specific slot in a sparse array. Can be called on a compressed array, but compressed arrays do
     * not and cannot clear away empty keys.
     */
    private boolean clearOffset( int slot ) {
        if (keys != null) {
            final int keysLength = keys.length;
            // Removes by backward shifting: later entries of the same probe run are pulled into
            // the hole so lookups still reach them.
            if (keys[slot] != -1) {
                int last = slot;
                if (++slot >= keysLength) {
                    slot = 0;
                }
                int key;
                while (((key = keys[slot]) != -1)) {
                    // If current key is in range of open slots
                    // then set it in the current open slot.
                    final int idx = address(key);
                    // Moves the key only when its home idx lies cyclically outside (last, slot];
                    // e.g. in 16 slots with a hole at 15, a key in slot 0 whose home is 14 moves
                    // into 15, while one whose home is 0 stays.
                    if ((idx <= last || idx > slot)
                        && (idx <= last || last <= slot)
                        && (last <= slot || slot < idx)) {
                        keys[last] = (short) key;
                        internalCopyValue(values, slot, last);
                        last = slot;
                    }
                    if (++slot >= keysLength) {
                        slot = 0;
                    }
                }
                // Frees the last hole and clears its leftover value, which also lowers the count.
                keys[last] = -1;
                internalClearValue(last);
                return true;
            }
        } else if (!isEmpty(values, slot)) {
            internalClearValue(slot);
            return true;
        }
        return false;
    }

    @Override
    protected boolean rehash() {
        if (keys != null) {
            final int keysLength = keys.length;
            int nonCompressableCount = getNonCompressedCount();
            // Above three-quarter load the table doubles, unless the doubled table would take at
            // least as many bytes as a dense array of getSize() values, in which case it goes
            // dense.
            if (nonCompressableCount > 0.75 * keysLength) {
                final short[] oldKeys = keys;
                final V oldValues = values;
                int newLength = keysLength * 2;
                if (newLength * (getKeySize() + getElementSize()) >= getSize() * getElementSize()) {
                    keys = null;
                    values = createValues(getSize());
                } else {
                    keys = createKeys(newLength);
                    values = createValues(newLength);
                }
                for (int ct = 0; ct < keysLength; ct++ ) {
                    // Widening the short keeps -1 as -1, so free slots are still skipped.
                    int key = oldKeys[ct];
                    if (key != -1) {
                        int slot = findSlot(key);
                        // When the new layout is dense, findSlot returns the index and only the
                        // value is copied.
                        if (keys != null) {
                            keys[slot] = (short) key;
                        }
                        internalCopyValue(oldValues, ct, slot);
                    }
                }
                return true;
            } else if (shrink) {
                int compressedCount = 16;
                // Example: 6 entries give ceil(8 * 1.2) = 10, so the table target is 16 slots; it
                // is rebuilt only if the table is currently larger.
                int target = (int) Math.ceil((nonCompressableCount * 1 / 0.75) * cHisteresis);
                while (compressedCount < target) {
                    compressedCount *= 2;
                }
                if (compressedCount < keysLength) {
                    final V oldValues = values;
                    final short[] oldKeys = keys;
                    keys = createKeys(compressedCount);
                    values = createValues(compressedCount);
                    for (int ct = 0; ct < keysLength; ct++ ) {
                        int key = oldKeys[ct];
                        if (key != -1) {
                            int slot = findSlot(key);
                            keys[slot] = (short) key;
                            internalCopyValue(oldValues, ct, slot);
                        }
                    }
                    return true;
                }
                return false;
            }
        } else if (shrink) {
            // A dense array is considered for compression only when shrink is set; the hook runs
            // before the count is read.
            optimize();
            final int nonCompressableCount = getNonCompressedCount();
            int compressedCount = 16;
            final int target = (int) Math.ceil((nonCompressableCount * 1 / 0.75) * cHisteresis);
            while (compressedCount < target) {
                compressedCount *= 2;
            }
            if (compressedCount * (getKeySize() + getElementSize()) < getSize() * getElementSize()) {
                final V oldValues = values;
                keys = createKeys(compressedCount);
                values = createValues(compressedCount);
                // Each non-empty position becomes a key in the new table.
                for (int ct = 0; ct < getSize(); ct++ ) {
                    if (!isEmpty(oldValues, ct)) {
                        final int slot = findSlot(ct);
                        keys[slot] = (short) ct;
                        internalCopyValue(oldValues, ct, slot);
                    }
                }
                return true;
            }
        }
        return false;
    }

    protected void optimize() {
        // Allow a sub class to decide on the size of the array.
    }

    /**
     * Keeps the size, but always restarts as a 16-slot hashed table with no entries.
     */
    public void clear() {
        keys = createKeys(16);
        values = createValues(16);
        count = 0;
    }

    public boolean contains( final int key ) {
        final int slot = find(key);
        // In the hashed layout an index with a key counts as present even if its value is empty;
        // in the dense layout the value must be non-empty.
        if ((slot != -1) && (keys != null || !isEmpty(values, slot))) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isSparse() {
        if (keys != null) {
            return true;
        }
        return false;
    }

    /**
     * Reads positions start to start + count - 1 directly, so it applies to dense values.
     */
    protected int countNonEmpties( V values,
                                   int start,
                                   int count ) {
        int nonempties = 0;
        for (int ct = start; ct < start + count; ct++ ) {
            if (!isEmpty(values, ct)) {
                nonempties++ ;
            }
        }
        return nonempties;
    }

    public void clear( final int fromOffset,
                       final int count ) {
        // Rehashes once after the whole range rather than after each removal.
        for (int ct = fromOffset; ct < fromOffset + count; ct++ ) {
            final int slot = find(ct);
            if (slot != -1) {
                clearOffset(slot);
            }
        }
        rehash();
    }

    public boolean isEmpty() {
        if (getNonCompressedCount() == 0) {
            return true;
        }
        return false;
    }

    public boolean isEmpty( int fromOffset,
                            int count ) {
        // A range longer than the number of empty positions must contain a filled one, so it is
        // rejected without scanning.
        if (count > getSize() - getNonCompressedCount()) {
            return false;
        }
        for (int ct = fromOffset; ct < fromOffset + count; ct++ ) {
            final int slot = find(ct);
            if ((slot != -1) && !isEmpty(values, slot)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void copyTo( int fromOffset,
                        XSparseArray<V> generic,
                        int toOffset,
                        int count ) {
        if (count == 0) {
            return;
        }
        final AbstractSparseArray<?, V> to = (AbstractSparseArray<?, V>) generic;
        // Either side being hashed forces element-by-element copying, run backwards when the
        // source precedes the target so overlapping ranges are read before being overwritten.
        if (isSparse() || to.isSparse()) {
            if (fromOffset < toOffset) {
                for (int ct = count - 1; ct >= 0; ct-- ) {
                    copyTo(fromOffset + ct, to, toOffset + ct);
                }
            } else {
                for (int ct = 0; ct < count; ct++ ) {
                    copyTo(fromOffset + ct, to, toOffset + ct);
                }
            }
        } else {
            // For a dense-to-dense bulk copy, the target's count loses each non-empty value
            // overwritten and gains each non-empty value written, with the replace hooks around
            // each position.
            for (int ct = toOffset; ct < toOffset + count; ct++ ) {
                if (!to.isEmpty(to.values, ct)) {
                    to.decrementNonCompressableCount();
                }
                to.willReplace(ct);
            }
            System.arraycopy(this.values, fromOffset, to.values, toOffset, count);
            for (int ct = toOffset; ct < toOffset + count; ct++ ) {
                if (!to.isEmpty(to.values, ct)) {
                    to.incrementNonCompressableCount();
                }
                to.didReplace(ct);
            }
            // The target may now be sparse enough to turn hashed.
            to.rehash();
        }
    }

    protected abstract void copyTo( final int fromOffset,
                                    final AbstractSparseArray<?, V> to,
                                    final int toOffset );

    protected void fill( final int offset,
                         final int count,
                         final Setter<V> setter ) {
        // Hashed: each index gets an entry and is set through the single-slot setter. Dense: the
        // whole range is set at once and the count adjusted by the change in non-empty values.
        if (keys != null) {
            for (int ct = offset; ct < offset + count; ct++ ) {
                final int slot = findOrCreateEntry(ct);
                setter.set(values, slot);
            }
        } else {
            final int before = countNonEmpties(values, offset, count);
            setter.set(values, offset, count);
            this.count += countNonEmpties(values, offset, count) - before;
        }
    }

    @Override
    public double getCompression() {
        if (keys == null) {
            return 0d;
        } else {
            // Fraction of positions with no entry; dense arrays report 0.
            return ((double) (getSize() - getNonCompressedCount()) / (double) getSize());
        }
    }

    @Override
    public double getCollisionFactor() {
        if (keys == null) {
            return 0d;
        }
        int collisions = 0;
        for (int ct = 0; ct < keys.length; ct++ ) {
            // Counts entries sitting outside their home slot, then divides by the table length.
            if (keys[ct] != -1 && address(keys[ct]) != ct) {
                collisions++ ;
            }
        }
        return ((double) collisions / (double) keys.length);
    }

    @SuppressWarnings("unchecked")
    @Override
    public AbstractSparseArray<short[], V> clone() {
        final AbstractShortSparseArray<V> clone = (AbstractShortSparseArray<V>) super.clone();
        // Copy the backing arrays so the clone does not share them.
        if (keys != null) {
            clone.keys = ArrayUtilities.clone(keys);
        }
        clone.values = ArrayUtilities.clone(values);
        return clone;
    }

    protected int getKeySize() {
        // Bytes per short key, used in the layout estimates.
        return 2;
    }

    protected short[] createKeys( int length ) {
        final short[] keys = new short[length];
        // -1 marks a free slot because 0 is a valid index.
        Arrays.fill(keys, (short) -1);
        return keys;
    }

    protected void internalSetSize( int size ) {
        // Keeps the cast to short lossless.
        if (size < 0 || size > Constants.cMaxShortSize) {
            throw new IllegalArgumentException("Invalid size for short sparse array: " + size);
        }
        this.size = (short) size;
    }

    @Override
    public int getSize() {
        return size;
    }

    /**
     * The range form serves the dense layout, the slot form the hash table.
     */
    protected static interface Setter<T> {

        public void set( T values,
                         int offset,
                         int count );

        /**
         * Set the value of a slot which exists in the sparse space.
         */
        public void set( T values,
                         int slot );
    }

}
