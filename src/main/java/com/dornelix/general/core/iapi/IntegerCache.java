package com.dornelix.general.core.iapi;

/**
    IntegerCache is a utility class for caching often used Integer instances.
*/
public class IntegerCache
{
    /**
        Get an Integer. This method may return a cached Integer.
    
        @return An Integer.
    */
    public static Integer get(int value)
    {
        // Autoboxing goes through Integer.valueOf, which caches at least the values -128 to 127.
        return value;
    }
}
