package com.dornelix.general.core.iapi;

/**
    SimpleFormat is an interface implemented by objects that can convert a 
    generic input and return the string representation of that input.
*/
public interface SimpleFormat<T>
{
    /**
     * How a null input is handled is left to each implementation.
     */
    public String format(T object);
}
