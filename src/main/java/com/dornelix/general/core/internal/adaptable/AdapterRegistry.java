/*
 * Keeps a map from a class to the adapters registered for it, filled from the adapters extension
 * when the single instance is built; an adapter that fails to instantiate is reported as a warning
 * and skipped. Lookups use the object's runtime class and gather that class's own adapters, then
 * those found through its interfaces, then through its superclass chain, skipping entries already
 * gathered. Each result is cached per class, and register and unregister clear the whole cache so
 * later lookups see the change. adapt returns the first non-null result in that order;
 * getAllInterfaces joins every adapter's answer.
 */
package com.dornelix.general.core.internal.adaptable;

import com.dornelix.framework.Element;
import com.dornelix.framework.Extension;
import com.dornelix.general.core.api.adaptable.IAdapter;
import com.dornelix.general.core.iapi.SoftException;
import com.dornelix.general.core.iapi.adaptable.XAdapterRegistry;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.privilege.PrivilegedBlock;

import java.security.AccessController;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Singleton registry of adapters declared as "adapter" elements in the "adapters" extension of
 * com.dornelix.general.core. Each element gives an adapter "class" and the class it "wraps".
 */
public class AdapterRegistry implements XAdapterRegistry
{
    
    /**
     * Built during class initialisation, so the extension scan runs on first use of the class.
     */
    private static AdapterRegistry cInstance = new AdapterRegistry();;
    
    public static AdapterRegistry instance()
    {
        return cInstance;
    }
    
    private AdapterRegistry()
    {
        // find and load adapters
        for (Extension extension : Extension.getExtensions("com.dornelix.general.core",
                "adapters"))
        {
            for (final Element child : extension.getElements())
            {
                if (child.getName().equals("adapter"))
                {
                    AccessController.doPrivileged(
                            new PrivilegedBlock()
                            {
                                public void perform()
                                {
                                    try
                                    {
                                        // Both the adapter instance and its wrapped class are
                                        // resolved inside the privileged block; an exception from
                                        // either skips just this element.
                                        IAdapter adapter = (IAdapter) child
                                                .createExecutableExtension("class");
                                        Class<?> clazz = child.getClassAttribute("wraps");
                                        register(clazz, adapter);
                                    } catch (Exception x)
                                    {
                                        SoftException
                                                .raise(
                                                        "com.dornelix.general.core.AdapterRegistry",
                                                        Level.cWarning,
                                                        "Could not instantiate adapter due to {1}", x);
                                    }
                                }
                            });
                }
            }
        }
    }

    /**
     * Field initialisers run before the constructor body, so both maps exist when the constructor
     * calls register.
     */
    protected Map<Class<?>, List<IAdapter>> map = CollectionUtilities.createHashMap();
    protected Map<Class<?>, List<IAdapter>> cache = CollectionUtilities.createHashMap();

    public void register(Class<?> clazz, IAdapter adapter)
    {
        // Adapters for one class keep registration order, which is the order adapt tries them; the
        // same adapter can be added twice.
        List<IAdapter> adapters = map.get(clazz);
        if (adapters == null)
        {
            adapters = CollectionUtilities.createArrayList();
            map.put(clazz, adapters);
        }
        adapters.add(adapter);
        // The cache stores merged lists for subclasses too, so any change must drop all of it, not
        // just this class's entry.
        cache.clear();
    }

    public void unregister(Class<?> clazz)
    {
        // Removes every adapter registered directly for the class; adapters on its supertypes
        // still apply.
        map.remove(clazz);
        cache.clear();
    }

    private List<IAdapter> findLocal(Class<?> clazz)
    {
        List<IAdapter> adapters = map.get(clazz);
        if (adapters == null)
        {
            adapters = Collections.emptyList();
        }
        return adapters;
    }

    private List<IAdapter> find(Class<?> clazz)
    {
        // getSuperclass returns null for Object and for interfaces, which ends the recursion.
        if (clazz == null) return Collections.emptyList();
        List<IAdapter> adapters = cache.get(clazz);
        if (adapters == null)
        {
            adapters = CollectionUtilities.createArrayList();
            CollectionUtilities.addAllIfNotPresent(adapters, findLocal(clazz));
            for (Class<?> superClass : clazz.getInterfaces())
            {
                CollectionUtilities.addAllIfNotPresent(adapters, find(superClass));
            }
            CollectionUtilities.addAllIfNotPresent(adapters, find(clazz.getSuperclass()));
            if (adapters.size() == 0)
            {
                // An empty result is cached as the shared empty list, so classes without adapters
                // are not searched again.
                adapters = Collections.emptyList();
            }
            cache.put(clazz, adapters);
        }
        return adapters;
    }

    /**
     * object must be non-null; its runtime class, not the declared type, selects the adapters.
     */
    public <T> T adapt(Object object, Class<T> clazz)
    {
        for (IAdapter adapter : find(object.getClass()))
        {
            T test = adapter.adapt(object, clazz);
            if (test != null) return test;
        }
        return null;
    }

    public Set<Class<?>>getAllInterfaces(Object orig)
    {
        Set<Class<?>> set = CollectionUtilities.createHashSet();
        for (IAdapter adapter : find(orig.getClass()))
        {
            set.addAll(adapter.getAllInterfaces(orig));
        }
        return set;
    }
    
}
