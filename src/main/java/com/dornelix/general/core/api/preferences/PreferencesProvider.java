/*
 * Holds one replaceable, static provider of user preference stores. The default instance wraps the
 * current user preferences in a new JavaPreferences on every call and reports itself as not
 * static. As a result, canCacheValues stays false until setInstance installs a provider whose
 * isStatic returns true.
 */
package com.dornelix.general.core.api.preferences;

import com.dornelix.general.core.iapi.preferences.JavaPreferences;
import com.dornelix.general.core.iapi.preferences.SubxPreferences;

public abstract class PreferencesProvider
{
    private static PreferencesProvider sInstance = new PreferencesProvider()
    {
        @Override
        protected boolean isStatic()
        {
            return false;
        }

        @Override
        public IPreferences getUserPreferences()
        {
            return new JavaPreferences( SubxPreferences.instance().getUserPreferences() );
        }
    };
    
    public static boolean canCacheValues()
    {
        return sInstance.isStatic();
    }
    
    public static PreferencesProvider instance()
    {
        return sInstance;
    }
    
    public static void setInstance( PreferencesProvider provider )
    {
        // Replaces the provider for every later call to instance() and canCacheValues.
        sInstance = provider;
    }
    
    protected PreferencesProvider()
    {
    }
    
    /**
     * True if the preferences will never change interactively, false if it does change interactively and client code
     * should watch for changes.
     * 
     * @return true if unchanged
     */
    protected abstract boolean isStatic();
    
    public abstract IPreferences getUserPreferences();
    
    public IPreferences getSystemPreferences()
    {
        // Always throws unless a subclass overrides it.
        throw new UnsupportedOperationException( "System preferences no longer supported" );
    }
}
