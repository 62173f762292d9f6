package com.dornelix.general.core.iapi.collection;

import java.util.Arrays;

/**
 * Same open-addressed layout as the int version, with long keys; -1L marks an empty slot and
 * cannot be a key.
 */
abstract public class AbstractLongHashtable {

    /** The name says it all. */
    protected class AbstractKeyIterator implements KeyIterator {

        /** Pointer to the next key to return. It should be the index into the keys array. */
        protected int ptr = -1;

        /**
         * Skips empty slots; after it returns false, key() must not be called.
         */
        @Override
        public boolean next() {
            ptr++; // Advance pointer
            while (ptr < keys.length && keys[ptr] == -1) {
                ptr++;
            }
            if (ptr < keys.length) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public long key() {
            return keys[ptr];
        }
    }

    /** It's an iterator over the key set. */
    public interface KeyIterator {

        /**
         * Advances to the next key. Returns false when there aren't any more keys.
         * Returns true if there is a key available.
         */
        public boolean next();

        /** Returns the next key. */
        public long key();
    }

    /** Don't allow access to these without using the methods. */
    protected long[] keys;

    /**
     * Number of occupied slots, kept at or below 75% of capacity.
     */
    protected int count;

    /** Copy constructor. */
    protected AbstractLongHashtable(AbstractLongHashtable rHashTable) {
        // The keys are cloned below at the source's length, so they stay at their probed positions.
        this(rHashTable.keys.length);
        // Copy the keys
        this.keys = rHashTable.keys.clone();
        // Set the count
        this.count = rHashTable.count;
    }

    /** Constructor */
    protected AbstractLongHashtable(int defaultInitialSize) {
        // Size up so that defaultInitialSize entries fit under the 75% load limit
        defaultInitialSize = (int)Math.ceil(((double)defaultInitialSize) / 0.75);

        // Make hashtable be a power of 2 >= defaultInitialSize
        int n = 2;
        // Power of two is required by the mask in address(). Example: 10 becomes ceil(13.33) = 14,
        // which rounds up to 16.
        while (defaultInitialSize > n) {
            n *= 2;
        }
        // Create and initialize keys table
        keys = new long[n];
        // Fills with the empty marker -1.
        Arrays.fill(keys, -1);
        // Empty Hashtable
        count = 0;
    }

    /** Size of the hashtable. */
    public int size() {
        return count;
    }

    /** Hashcode for a key. */
    protected int address(long key) {
        // Folds the high word into the low before int mixing. The shift is signed, so for negative
        // keys the high bits OR in ones.
        int hc = (int) (key | (key >> 32));
        hc += ~(hc << 9);
        hc = hc ^ (hc >>> 14);
        hc = hc + (hc << 4);
        hc = hc ^ (hc >>> 10);
        return hc & (keys.length - 1);
    }

    /**
     * Find either the key in the hashtable or the next empty spot after,
     * which is the place to put it. This begins by doing the key
     * hashcode on the object and then searches for either the
     * object or an empty spot. This returns the index of either the object
     * or the next empty spot.
     */
    protected int find(long key) {
        // Loop through until we hit an empty space or the object
        int n = keys.length, add = address(key);
        // Wrapping linear probe; it ends because the table is never full.
        for (; keys[add] != -1 && keys[add] != key; add = (add + 1) % n) {
        }
        return add;
    }

    /**
     * Inserts if absent and returns the slot, looking it up again after a rehash because positions
     * move.
     */
    protected int findOrCreateEntry(long key) {
        int add = find(key);
        if (keys[add] == -1) {
            keys[add] = key;
            count++;
            // Threshold example: with 16 slots, the 13th key triggers a rehash, since 13 > 12.
            if (count > (keys.length * 0.75)) {
                // Have to rehash, and then find where it went

                rehash();
                add = find(key);

            }
        }
        return add;
    }

    /** Clear out hash table. */
    protected void clear()
    {
        Arrays.fill(keys, -1);
        count = 0;
    }

    protected boolean removeEntry(int delPos) {
        // The object doesn't exist
        if (keys[delPos] == -1) // You tried to delete it
        {
            return false;
        }
        // We are going to loop through the hashtable and slide keys down if possible
        int spaceIdx = delPos;
        // Scan stops at the first gap and wraps while slot 0 is occupied.
        for (int i = spaceIdx + 1; i < keys.length || keys[0] != -1; i++) {
            // Have to be able to wrap around the hashtable
            if (i >= keys.length) {
                i = 0;
            }
            // Are we at a key that needs to be moved?
            if (keys[i] != -1) {
                // Are we suposed to be at i?
                int idx = address(keys[i]);
                // The key moves into the gap only if its home slot is not cyclically within
                // (spaceIdx, i].
                if ((idx > i || idx <= spaceIdx) && (idx <= spaceIdx || spaceIdx <= i) && (spaceIdx <= i || i < idx)) {
                    // This one is not supposed to be here, so slide it down
                    keys[spaceIdx] = keys[i];
                    // Keeps the value array aligned with the moved key.
                    moveValue(i, spaceIdx);
                    // This is our new space
                    spaceIdx = i;
                }
            } else // Found open space, can stop looking now
            {
                break;
            }
        }
        // Clear off: keys, values, where it got moved to
        keys[spaceIdx] = -1;
        // Clears the final gap, which may differ from delPos.
        clearValue(spaceIdx);
        count--;
        return true;
    }

    /**
     * Move a value inside its value array.
     *
     * @param fromPos Index of where to move from
     * @param toPos Index of where to move to
     */
    abstract protected void moveValue(int fromPos, int toPos);

    /**
     * Remove a value from it's storage.  This needs to be called to clean up and 
     * nulls that value was using.
     *
     * @param pos Index of the value to clear.
     */
    protected void clearValue(int pos)
    {
    }

    /** Get an array of all the keys. */
    public long[] keys() {
        // Relies on count equal to the number of occupied slots.
        long[] retKeys = new long[count];
        int pos = 0;
        for (long key : keys) {
            if (key != -1) {
                retKeys[pos++] = key;
            }
        }
        return retKeys;
    }

    /**
     * Rehash the key table.
     */
    abstract protected void rehash();

    /** Check to see if hashtable contains a particular key. */
    public boolean contains(long key) {
        if (keys[find(key)] != -1) {
            return true;
        } else {
            return false;
        }
    }

    /** 
     * Get the approximate size of the key table in bytes.
     * Obviously this can't be exact.
     */
    public int getMemorySize() {
        // Counts only the 8-byte long keys.
        int initialSizeBytes = 8;

        return keys.length * initialSizeBytes;
    }
}
