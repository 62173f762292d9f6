package com.dornelix.general.core.iapi;

import java.util.Properties;

/**
    SubxProperties extends Properties and expands any properties values to ensure that
    all properties found in $ tokens are replaced.
*/
public class SubxProperties extends Properties
{

    /**
        Default constructor.
    */
    public SubxProperties()
    {
    }
    
    /**
        Constructor.
        
        @param defaults The default properties.
    */
    public SubxProperties(Properties defaults)
    {
        // Keys missing here are looked up in defaults before expansion.
        super(defaults);
    }
    
    /**
        Properties.getProperty(String) returns the property as retrieved from
        the default.  This implementation will expand the value if it is found
        to have property token ${X} in it.
        
        @param key The key in the properties.
        
        @return The expanded value of the property or null.
    */
    @Override
	public String getProperty(String key)
    {
        // The expansion looks tokens up through this.getProperty, so nested tokens expand
        // recursively; a self-referencing value recurses until the stack overflows.
        return SystemPropertyUtilities.expand(super.getProperty(key), this);
    }

    /**
        Properties.getProperty(String, String) returns the property as retrieved from
        the default.  This implementation will expand the value if it is found
        to have property token ${X} in it.

        @param key          The key in the properties.
        @param defaultValue The default value to return if the property is not found.

        @return The expanded value of the property or the defaultValue.
    */
    @Override
    public String getProperty(String key, String defaultValue)
    {
        // The default value is expanded too, after the lookup.
        return SystemPropertyUtilities.expand(super.getProperty(key, defaultValue), this);
    }
}
