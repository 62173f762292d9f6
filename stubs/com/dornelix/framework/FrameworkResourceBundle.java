/*
 * Stand-in for the host framework that loads this plug-in (com.dornelix.framework), which is not
 * available here. A properties bundle for the default locale; usable before any start.
 */
package com.dornelix.framework;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class FrameworkResourceBundle
{
    private final String baseName;
    private ResourceBundle bundle;

    public FrameworkResourceBundle(String baseName)
    {
        this.baseName = baseName;
        try
        {
            bundle = ResourceBundle.getBundle(baseName);
        } catch (MissingResourceException x)
        {
            bundle = null;
        }
    }

    public String getString(String key)
    {
        if (bundle == null)
            throw new MissingResourceException("No bundle " + baseName, baseName, key);
        return bundle.getString(key);
    }
}
