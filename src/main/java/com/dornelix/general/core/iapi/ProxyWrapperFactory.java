package com.dornelix.general.core.iapi;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
    ProxyWrapperFactory creates Proxy based wrappers for objects.
*/
public abstract class ProxyWrapperFactory<T>
{
    /**
        Mapping of classes to generated proxy classes.
    */
    protected Map<Class<?>, Class<?>> cMap = new HashMap<Class<?>, Class<?>>();
    
    /**
        Wrap the aggregate class.
    */
    public T create(T wrapped)
    {
        // Cached per concrete class, and not synchronized, as in GeneratedWrapperFactory.
        Class<?> wrappedClass = wrapped.getClass();
        // Only directly declared interfaces of each class are collected; superinterfaces reach the
        // proxy through inheritance.
        Class<?> clazz = cMap.get(wrappedClass);
        if (clazz == null)
        {
            // Gather interfaces:
            List<Class<?>> interfaces = gatherInterfaces(
                wrappedClass,
                new ArrayList<Class<?>>());
        
            // Generate wrapper
            clazz = Proxy.getProxyClass(
                wrappedClass.getClassLoader(), 
                interfaces.toArray(new Class[interfaces.size()]));

            // Cache
            cMap.put(
                wrappedClass,
                clazz);
        }
        // getProxyClass is deprecated in newer JDKs; proxy classes expose a public constructor
        // taking an InvocationHandler.
        try
        {
            // Create & wrap handler:
            Constructor<?> constructor = clazz.getConstructor(InvocationHandler.class);
            // The cast holds only if T is one of the gathered interfaces; otherwise the caller
            // gets a ClassCastException.
            @SuppressWarnings("unchecked") 
            T t = (T)constructor.newInstance(
                getHandler(
                    wrapped));
            return t;
        }
        catch (Exception t)
	    {
		    // Reflection and handler failures are rethrown unchecked, with the original as the
		    // cause.
		    throw new RuntimeException(t);
	    }
    }
    
    /**
        Return an appropriate InvocationHandler for the given object.
        @param wrapped The wrapped object.
        @return An appropriate InvocationHandler for the given object.
    */
    protected abstract InvocationHandler getHandler(T wrapped);
    
    /**
        Gather the list of interfaces for the given class.
        @param clazz The given class.
        @param interfaces The returned list to add interfaces to.
        @return The given collection with interfaces added.
    */
    private List<Class<?>> gatherInterfaces(Class<?> clazz, List<Class<?>> interfaces)
    {
        // Superclass interfaces are added first, keeping the order from base class to subclass.
        if (clazz != null)
        {
            // climb class hierarchy:
            gatherInterfaces(
                clazz.getSuperclass(),
                interfaces);
            for (Class<?> interfaceClass : clazz.getInterfaces())
            {
                // Duplicate interfaces would make getProxyClass throw IllegalArgumentException.
                if (!interfaces.contains(interfaceClass))
                {
                    // Interfaces de-dup.. and preserve ordering:
                    interfaces.add(
                        interfaceClass);
                }
            }
            return interfaces;
        }
        else
        {
            return interfaces;
        }
    }
}
