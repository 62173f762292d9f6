package com.dornelix.general.core.api.value;

/**
 *
 * Provides abstracted API for a typed value in the calc engine
 * 
 *
 */
public interface XTypedValue
{
    /**
     * The Type returned by getType indicates which of the getters below carries the value.
     */
    public enum Type
    {
        Empty,
        Error,
        String,
        Number,
        Date
    }

    Type getType();

    String getErrorValue();

    String getStringValue();

    double getNumberValue();

    XDateTime getDateValue();
    
    String getStringRepresentation();
}
