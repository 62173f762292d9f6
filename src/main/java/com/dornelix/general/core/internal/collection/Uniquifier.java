/*
 * Interns values: uniquify returns the first-stored instance equal to its argument, or stores and
 * returns the argument when none is held, so equal values collapse to one shared object. Storage
 * is an open-addressing table with linear probing whose length stays a power of two and doubles
 * once more than three quarters of it would be filled. Entries are never removed, and the iterator
 * walks the live table in slot order, skipping empty slots.
 */
package com.dornelix.general.core.internal.collection;

import com.dornelix.general.core.iapi.collection.SubxRewindableIterator;
import com.dornelix.general.core.iapi.collection.XUniquifier;

import java.util.Iterator;

public class Uniquifier<T> implements XUniquifier<T> {

    /**
     * Table of stored values; null marks a free slot, and at least a quarter of the slots stay
     * free so probing always ends.
     */
    Object[] values;

    int size = 0;

    public Uniquifier() {
        super();
        values = new Object[256];
    }

    public int size() {
        return size;
    }

    /**
     * Masking the hash with length minus one works as a modulus only because the length is a power
     * of two; e.g. hash 300 in a 256-slot table starts at slot 44 and steps forward, wrapping to
     * 0, until it finds an equal value or an empty slot.
     */
    private int findSlot(T key) {
        int modulus = values.length;
        int slot = (key == null) ? 0 : (key.hashCode() & (modulus - 1));
        Object nextSlot;
        while ((nextSlot = values[slot]) != null && !nextSlot.equals(key)) {
            slot++;
            if (slot == modulus) {
                slot = 0;
            }
        }
        return slot;

    }

    public T uniquify(T value) {
        int slot = findSlot(value);
        if (values[slot] == null) {
            // With 256 slots the limit is 192, so the 193rd distinct value doubles the table to
            // 512 before it is stored.
            if (size + 1 > (values.length / 4) * 3) {
                // Resize first
                Object[] old = values;
                // The slot found before growing indexes the old table, which is why the value is
                // probed again after rehashing.
                values = new Object[old.length * 2];
                for (int i = 0; i < old.length; i++) {
                    Object key = old[i];
                    if (key != null) {
                        // The old values are all distinct, so each probe in the new table ends on
                        // an empty slot.
                        slot = findSlot((T)key);
                        values[slot] = key;
                    }
                }
                // Find new slot
                slot = findSlot(value);
            }
            values[slot] = value;
            size++;

            return value;
        } else {
            return (T) values[slot];
        }
    }

    /**
     * Iteration follows slot order, which changes whenever the table is resized.
     */
    public SubxRewindableIterator<T> iterator() {
        return new SubxRewindableIterator<T>() {

            int offset = 0;

            {
                prime();
            }

            public void rewind() {
                offset = 0;
                prime();
            }

            public int size() {
                return size;
            }

            public boolean hasNext() {
                if (offset < values.length) {
                    return true;
                } else {
                    return false;
                }
            }

            @SuppressWarnings("unchecked")
            public T next() {
                T next = (T) values[offset++];
                prime();
                return next;
            }

            // Moves offset to the next occupied slot or to the table length, so hasNext only has
            // to compare offset with the length.
            private void prime() {
                while ((offset < values.length) && values[offset] == null) {
                    offset++;
                }
            }

            public void remove() {
                throw new UnsupportedOperationException("remove not supported");
            }

            public Iterator<T> iterator() {
                return this;
            }

        };
    }

}
