package com.dornelix.general.core.api.preferences;

/**
 * Describes one preference of a group: its key in the store, the type of its value and a label.
 */
public class PreferenceKey
{
    public enum ValueType
    {
        BOOLEAN, STRING, INTEGER, LONG, DOUBLE
    }

    private final String key;
    private final ValueType type;
    private final String label;

    public PreferenceKey( String key, ValueType type, String label )
    {
        this.key = key;
        this.type = type;
        this.label = label;
    }

    public String getKey()
    {
        return key;
    }

    public ValueType getType()
    {
        return type;
    }

    public String getLabel()
    {
        return label;
    }
}
