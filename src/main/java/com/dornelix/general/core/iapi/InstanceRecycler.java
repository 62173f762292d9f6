package com.dornelix.general.core.iapi;

import java.util.ArrayList;

/**
    Class for re-using object instances.
*/
public class InstanceRecycler<T>
{
    /**
     * Stack of returned instances; checkout takes from the end, so the most recently checked-in
     * instance is reused first.
     */
    protected ArrayList<T> list;
    
    public static <T> InstanceRecycler<T> create()
    {
        return create(
            5);
    }
    
    public static <T> InstanceRecycler<T> create(int cap)
    {
        return new InstanceRecycler<T>(
            cap);
    }

    /**
     * Read once when the class loads, so changing the property later has no effect.
     */
    private static final boolean sDebug = "true".equals(System.getProperty("com.dornelix.general.core.InstanceRecycler.Debug"));

    /**
        Default constructor. Defaults to an initial capacity of 5.
     */
    public InstanceRecycler()
    {
        this(5);
    }

    /**
        Constructor.

        @param cap The initial capacity of the recycler.
     */
    public InstanceRecycler(int cap)
    {
        list = new ArrayList<T>(cap);
    }

    /**
        Checkout an instance of the class.

        @return An instance of the class, or null if none is available.
     */
    public synchronized T checkout()
    {
        int size = list.size();
        if (size == 0)
        {
            // Callers must create a new instance themselves when this returns null.
            return null;
        }
        else
        {
            return list.remove(size - 1);
        }
    }

    /**
     * Return a class instance.
     *
     * @param instance The instance to be checked back in.
     */
    public synchronized void checkin(T instance)
    {
        if (sDebug == true)
        {
            // Duplicate detection runs only in debug mode, because contains is a linear scan and
            // uses equals rather than identity.
            if (list.contains(instance))
            {
                throw new RuntimeException("Multiple checkin of instance : " + instance);
            }
        }

        // There is no upper bound; the list grows with every instance checked in.
        list.add(instance);
    }
}
