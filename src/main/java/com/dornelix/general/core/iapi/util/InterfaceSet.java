package com.dornelix.general.core.iapi.util;

import java.util.HashSet;
import java.util.Iterator;

/**
 * A set of interface types. Only interfaces are ever added by addAllInterfaces, never classes.
 */
public class InterfaceSet extends HashSet<Class<?>>
{
    /**
     * Marks types that take precedence over others when interfaces are gathered.
     */
    public interface Priority
    {
    }

    public static InterfaceSet create()
    {
        return InterfaceSet.gather(null);
    }
    
    /**
     * Passing null gives an empty set, which is how create() gets one.
     */
    public static InterfaceSet gather(Class<?> cls)
    {
        InterfaceSet is = new InterfaceSet();
        is.addAllInterfaces(cls);
        return is;
    }

    /**
     * Walks direct interfaces, their superinterfaces, then the superclass chain, so interfaces
     * inherited through a parent class are included. Duplicates reached by several paths collapse
     * in the set.
     */
    public void addAllInterfaces(Class<?> cls)
    {
        if (cls == null) return;

        if (cls.isInterface())
        {
            add(cls);
        }

        for (Class<?> iface : cls.getInterfaces())
        {
            addAllInterfaces(iface);
        }

        addAllInterfaces(cls.getSuperclass());
    }

    public void removeSubtypesOf(Class<?> cls)
    {
        // Loops thru the set and removes any types that are sub-types of the passed
        // in class.
        //
        Iterator<Class<?>> i = iterator();
        while (i.hasNext())
        {
            Class<?> c = i.next();
            if (cls.isAssignableFrom(c)) i.remove();
        }
    }

    public void removeSupertypesOf(Class<?> cls)
    {
        // Loops thru the set and removes any types that are super-types of the passed
        // in class
        //
        Iterator<Class<?>> i = iterator();
        while (i.hasNext())
        {
            Class<?> c = i.next();
            if (c.isAssignableFrom(cls)) i.remove();
        }
    }

    /**
     * Narrows the return type so callers get Class<?>[] without a cast.
     */
    @Override
    public Class<?>[] toArray()
    {
        return toArray(new Class<?>[size()]);
    }
    
    /**
     * A class counts as its own subtype, so cls itself stays if present.
     */
    public void retainSubtypesOf(Class<?> cls)
    {
        // Loops thru the set and removes any types that are not sub-types of the passed
        // in class.
        //
        Iterator<Class<?>> i = iterator();
        while (i.hasNext())
        {
            Class<?> c = i.next();
            if (!cls.isAssignableFrom(c)) i.remove();
        }
    }

    /**
     * A class counts as its own supertype, so cls itself stays if present.
     */
    public void retainSupertypesOf(Class<?> cls)
    {
        // Loops thru the set and removes any types that are not super-types of the passed
        // in class
        //
        Iterator<Class<?>> i = iterator();
        while (i.hasNext())
        {
            Class<?> c = i.next();
            if (!c.isAssignableFrom(cls)) i.remove();
        }
    }
}
