package com.dornelix.general.core.iapi.collection;

import java.util.Arrays;

/**
 * This class handles the keys in a hash table piece.  The values will be in 
 * a different array.  It maintains all the info on the keys, relationship 
 * between keys and values is maintained by the subclass.
 *
 */
public abstract class AbstractShortHashtable {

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
        public int key() {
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
        public int key();
    }

    /** Don't allow access to these without using the methods. */
    protected short[] keys;

    /**
     * A short counter read as unsigned (count &amp; 0xFFFF), so it holds up to 65535 keys.
     */
    protected short count;
    /**
     * Default capacity for subclasses; this class itself does not read it.
     */
    protected static final int cDefaultInitialSize = 16;

    /** Copy constructor. */
    protected AbstractShortHashtable(AbstractShortHashtable rHashTable) {
        // Same length keeps copied keys at valid probe positions.
        this(rHashTable.keys.length);
        // Copy the keys
        System.arraycopy(rHashTable.keys, 0, this.keys, 0, this.keys.length);
        // Set the count
        this.count = rHashTable.count;
    }

    /**
     * Constructor 
     * @param defaultInitialSize The initial size to start search hashtable.
     */
    protected AbstractShortHashtable(int defaultInitialSize) {
        // Make hashtable be a power of 2 >= defaultInitialSize
        int n = 2;
        // Power of two is needed for the mask in address(). Example: 16 stays 16, 17 becomes 32.
        while (defaultInitialSize > n) {
            n *= 2;
        }
        // Create and initialize keys table
        keys = new short[n];
        // Fills with (short)-1 as the empty marker, so -1 cannot be a key.
        Arrays.fill(keys, (short)-1);
        // Empty Hashtable
        count = 0;
    }

    /**
     * Get the size (number of keys) of the hashtable.
     *
     * @return The number of elements in the hash table.  
     */
    public int size() {
        return count & 0xFFFF;
    }

    /** 
     * Hashcode for a key. 
     * 
     * @param skey The key being calculated.  
     *
     * @return The slot that the key (and a future value) will end up at.
     */
    protected int address(short skey) {
        // Widening keeps the sign, so negative keys hash from sign-extended bits.
        int key = (int)skey;

        key += ~(key << 9);
        key = key ^ (key >>> 14);
        key = key + (key << 4);
        key = key ^ (key >>> 10);
        // The mask keeps the index in range, including for negative mixed values.
        return key & (keys.length - 1);
    }

    /**
     * Find either the key in the hashtable or the next empty spot after,
     * which is the place to put it. This begins by doing the key
     * hashcode on the object and then searches for either the
     * object or an empty spot. This returns the index of either the object
     * or the next empty spot.
     *
     * @param key The key to find.
     *
     * @return Slot in the key array where the key is/should go.
     */
    protected int find(short key) {
        // Loop through until we hit an empty space or the object
        int n = keys.length, add = address(key);
        // Probe with wraparound. The short key widens to int for the comparison, so -1 matches
        // only empty slots.
        for (; keys[add] != -1 && keys[add] != key; add = (add + 1) % n);
        return add;
    }


    /**
     * Put shorts into the key array.  Also will rehash if 75% full.
     *
     * @param key The key to put.
     *
     * @return Slot in the key array where the key was put at
     */
    protected int findOrCreateEntry(short key) {
        int add = find(key);
        if (keys[add] == -1) {
            keys[add] = key;
            // The count is a short, so ++ keeps its type; it is read as unsigned below.
            count++;
            // Calculate the percent loaded.  If we are over 75% have to rehash.
            if ((count & 0xFFFF) > (keys.length * 0.75)) {
                // Have to rehash, and then find where it went

                rehash();
                // Slots move during rehash, so the index is looked up again.
                add = find(key);
            }
        }
        return add;
    }

    /**
     * Remove a short from the key array.
     *
     * @param delPos The slot that you would like to remove.
     *
     * @return True if it was in the array to remove, otherwise false.
     */
    protected boolean removeEntry(int delPos) {
        // The object doesn't exist
        if (keys[delPos] == -1) // You tried to delete it
        {
            return false;
        }
        // We are going to loop through the hashtable and slide keys down if possible
        int spaceIdx = delPos;
        // Scan stops at the first empty slot and wraps while slot 0 is occupied.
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
     * Get the size of the current hashtable.
     *
     * @return The size of the hash table (in buckets) 
     * (not necessarily the number of items)
     */
    public int currentCapacity()
    {
        return keys.length;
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
    protected void clearValue(int pos){
    }

    /** Get an array of all the keys. */
    public int[] keys() {
        // Keys are widened to int on return; the array length depends on count being accurate.
        int[] retKeys = new int[count & 0xFFFF];
        int pos = 0;
        for (int key : keys) {
            if (key != -1) {
                retKeys[pos++] = key;
            }
        }
        return retKeys;
    }

    /** Rehash the key table (protected for when they do a rehash()). */
    abstract protected void rehash();

    /**
     * Clear the structure.
     * It is up to the subclass to clear the value array.
     */
    protected void clear()
    {
        Arrays.fill(keys, (short)-1);
        count = 0;
    }

    /** Check to see if hashtable contains a particular key. */
    public boolean contains(short key) {
        if (keys[find(key)] != -1) {
            return true;
        } else {
            return false;
        }
    }

    /** 
     * Get the approximate size of this data structure.
     * Obviously this can't be exact.
     */
    public int getMemorySize() {
        // Reports 4 bytes per slot even though a short key uses 2.
        int initialSizeBytes = 4;

        return keys.length * initialSizeBytes;
    }
}
