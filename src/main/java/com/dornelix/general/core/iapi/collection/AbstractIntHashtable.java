package com.dornelix.general.core.iapi.collection;

import java.util.Arrays;

/**
 * Keys live in an open-addressed array with linear probing; -1 marks an empty slot, so -1 itself
 * can never be stored as a key. Subclasses keep values at the same index as their key.
 */
abstract public class AbstractIntHashtable
{
    /** The name says it all. */
    protected class AbstractKeyIterator implements KeyIterator
    {
        /** Pointer to the next key to return. It should be the index into the keys array. */
        protected int ptr = -1;

        public boolean next()
        {
            ptr++; // Advance pointer
            // Skips empty slots; returns false once ptr runs past the end, after which key() must
            // not be called.
            while (ptr < keys.length && keys[ptr] == -1)
                ptr++;
            if (ptr < keys.length)
                return true;
            else
                return false;
        }

        public int key()
        {
            return keys[ptr];
        }
    }

    /** It's an iterator over the key set. */
    public interface KeyIterator
    {
        /**
         * Advances to the next key. Returns false when there aren't any more keys.
         * Returns true if there is a key available.
         */
        public boolean next();
        /** Returns the next key. */
        public int key();
    }

    /** Don't allow access to these without using the methods. */
    protected int[] keys;
    /**
     * Number of occupied slots; kept at or below 75% of keys.length by findOrCreateEntry.
     */
    protected int count;

    /** Copy constructor. */
    protected AbstractIntHashtable(AbstractIntHashtable rHashTable)
    {
        // Builds an array of the same length so a straight slot-for-slot copy keeps every key at
        // its probed position.
        this(rHashTable.keys.length);
        // Copy the keys
        System.arraycopy(rHashTable.keys, 0, this.keys, 0, this.keys.length);
        // Set the count
        this.count = rHashTable.count;
    }

    /** Constructor */
    protected AbstractIntHashtable(int defaultInitialSize)
    {
        // Make hashtable be a power of 2 >= defaultInitialSize
        int n = 2;
        // Capacity must be a power of two because address() masks with length - 1. Example: 10
        // gives 16, and anything up to 2 gives 2.
        while (defaultInitialSize > n)
            n *= 2;
        // Create and initialize keys table
        keys = new int[n];
        // -1 is the empty marker, so the array must be filled before any probe.
        Arrays.fill(keys, -1);
        // Empty Hashtable
        count = 0;
    }

    /** Size of the hashtable. */
    public int size()
    {
        return count;
    }

    /** Hashcode for a key. */
    protected int address(int key)
    {
        // Mixes the bits so that nearby keys spread across the table before masking; the
        // arithmetic wraps silently on overflow.
        key += ~(key << 9);
        key = key ^ (key >>> 14);
        key = key + (key << 4);
        key = key ^ (key >>> 10);
        // Masking works only because the length is a power of two, and it yields an index from 0
        // to length - 1 even for negative hashes.
        return key & (keys.length - 1);
    }
    
    /** Load factor of this hashtable (count / capacity). */
    public double getLoad()
    {
        return (double)count / (double)keys.length;
    }
    
    /**
     * Find either the key in the hashtable or the next empty spot after,
     * which is the place to put it. This begins by doing the key
     * hashcode on the object and then searches for either the
     * object or an empty spot. This returns the index of either the object
     * or the next empty spot.
     */
    protected int find(int key)
    {
        // Loop through until we hit an empty space or the object
        int n = keys.length, add = address(key);
        // Linear probe with wraparound. It ends only because rehashing keeps at least one slot
        // empty.
        for (; keys[add] != -1 && keys[add] != key; add = (add + 1) % n);
        return add;
    }

  /**
   * Returns the slot holding key, inserting it if absent. A rehash moves slots, so the index is
   * looked up again afterwards.
   */
  protected int findOrCreateEntry(int key) {
        int add = find(key);
        if (keys[add] == -1)
        {
            keys[add] = key;
            count++;
            // Calculate the percent loaded.  If we are over 75% have to rehash.
            if (count > (keys.length * 0.75)) {
                // Have to rehash, and then find where it went
                rehash();
                // The rehash has moved every key, so the earlier index is stale.
                add = find(key);
            }
        }
        return add;
    }

  /**
   * Deletes the key at delPos by shifting later keys in its probe run back, which keeps find()
   * from stopping early at a gap.
   */
  protected boolean removeEntry(int delPos) {
        // The object doesn't exist
        if (keys[delPos] == -1)
            // You tried to delete it
            return false;
        // We are going to loop through the hashtable and slide keys down if possible
        int spaceIdx = delPos;
        // Stops at the first empty slot. The condition allows wrapping past the end while slot 0
        // is occupied.
        for (int i = spaceIdx + 1; i < keys.length || keys[0] != -1; i++)
        {
            // Have to be able to wrap around the hashtable
            if (i >= keys.length)
                i = 0;
            // Are we at a key that needs to be moved?
            if (keys[i] != -1)
            {
                // Are we suposed to be at i?
                int idx = address(keys[i]);
                // True when the key's home slot idx does not lie cyclically in (spaceIdx, i], so
                // the key may move into the gap without falling before its home.
                if ((idx > i || idx <= spaceIdx) && (idx <= spaceIdx || spaceIdx <= i) && (spaceIdx <= i || i < idx))
                {
                    // This one is not supposed to be here, so slide it down
                    keys[spaceIdx] = keys[i];
                    // The value must follow its key, otherwise the two arrays go out of step.
                    moveValue(i, spaceIdx);
                    // This is our new space
                    spaceIdx = i;
                }
            } 
            else // Found open space, can stop looking now
                break;
        }
        // Clear off: keys, values, where it got moved to
        keys[spaceIdx] = -1;
        // Clears whatever slot ended up empty after the shifting, not necessarily delPos.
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
    protected void clearValue(int pos)
    {
    }

    /** Get an array of all the keys. */
    public int[] keys()
    {
        // Sized to count, which relies on count matching the number of non-empty slots.
        int[] retKeys = new int[count];
        int pos = 0;
        for (int key : keys)
            if (key != -1)
                retKeys[pos++] = key;
        return retKeys;
    }

    /** Rehash the key table (protected for when they do a rehash()). */
    abstract protected void rehash();
    
    /** Clear out hash table. */
    protected void clear()
    {
        Arrays.fill(keys, -1);
        count = 0;
    }

    /** Check to see if hashtable contains a particular key. */
    public boolean contains(int key)
    {
        // find returns either the key's slot or an empty one, so a non-empty slot means a match.
        if (keys[find(key)] != -1)
            return true;
        else
            return false;
    }

    /** 
      * Get the approximate size of the key table in bytes.
      * Obviously this can't be exact.
      */
    public int getMemorySize()
    {
        int   initialSizeBytes = 4;
        
        // Counts only the 4-byte int keys; values held by subclasses are not included.
        return keys.length * initialSizeBytes;
    }
}
