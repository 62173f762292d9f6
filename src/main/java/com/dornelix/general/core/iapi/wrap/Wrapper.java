package com.dornelix.general.core.iapi.wrap;

/**
 * A wrapper is any object that can wrap a target object. For these objects
 * the setup method is called to set the object. Some implementations of
 * wrapping can last longer than individual calls to setup (ObjectBroker) but
 * either mechanism can be used for that purpose. 
 */
public interface Wrapper {
    
    /**
     * Initialize the wrapper around this target object.
     * 
     * @param value target to wrap
     */
    public void setup(Object value);
    
    /**
     * Fully formed simply means that the wrapper was able to understand all the
     * interfaces that were wrapped.
     * 
     * @return true if the wrapper is fully formed.
     */
    public boolean getIsFullyFormed();
    
}
