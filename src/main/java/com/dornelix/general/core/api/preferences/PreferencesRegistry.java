/*
 * Registers preference group classes and builds a map from group name to keys by instantiating
 * each registered class when the map is first needed. registerPreferencesGroup discards that map,
 * so the next read rebuilds it from every registered class. getGroups, getKeys and getAllKeys all
 * read through the synchronized getKeysByGroup.
 */
package com.dornelix.general.core.api.preferences;

import com.dornelix.general.core.iapi.logging.StaticLoggerFactory;
import com.dornelix.general.core.iapi.util.ObjectUtilities;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

public class PreferencesRegistry
{
    private static PreferencesRegistry sInstance = new PreferencesRegistry();
    
    public static PreferencesRegistry instance()
    {
        return sInstance;
    }
    
    // Lazily built from the registered groups; cleared when a group is registered.
    private Map<String, List<PreferenceKey>> preferenceKeysByGroup = null;
    private Set<Class<? extends IPreferencesGroup>> preferenceGroups = new HashSet<Class<? extends IPreferencesGroup>>();
    
    private PreferencesRegistry()
    {
    }
    
    public synchronized void registerPreferencesGroup( Class<? extends IPreferencesGroup> group )
    {
        // The set holds each class once, so registering a class again only clears the cached map.
        preferenceGroups.add( group );
        preferenceKeysByGroup = null;
    }
    
    private synchronized Map<String, List<PreferenceKey>> getKeysByGroup()
    {
        if( preferenceKeysByGroup == null )
        {
            preferenceKeysByGroup = new HashMap<String, List<PreferenceKey>>();
            
            for( Class<? extends IPreferencesGroup> cl : preferenceGroups )
            {
                try
                {
                    // Each class is instantiated only to read its name and keys. If two classes
                    // report the same name, whichever the set yields later overwrites the other. A
                    // class that throws InvocationTargetException is logged and left out until the
                    // map is rebuilt.
                    IPreferencesGroup pg = ObjectUtilities.newInstance( cl );
                    preferenceKeysByGroup.put( pg.getName(), pg.getKeys() );
                }
                catch( InvocationTargetException e )
                {
                    StaticLoggerFactory.getLogger( getClass() ).warn( "Unable to instantiate preference group {}", cl, e );
                }
            }
        }
        
        return preferenceKeysByGroup;
    }
    
    public Set<String> getGroups()
    {
        // Returns a sorted copy of the group names, so the caller can change it without affecting
        // the registry.
        return new TreeSet<String>( getKeysByGroup().keySet() );
    }
    
    public List<PreferenceKey> getKeys( String groupName )
    {
        // An unknown group name yields an empty list rather than null.
        return getKeysByGroup().containsKey( groupName ) ? getKeysByGroup().get( groupName ) : Collections.emptyList();
    }
    
    public List<PreferenceKey> getAllKeys()
    {
        // Concatenates the keys of every group in the map's iteration order, which is unspecified;
        // duplicate keys across groups are kept.
        return getKeysByGroup().values()
            .stream()
            .flatMap( Collection::stream )
            .collect( Collectors.toList() );
    }
}
