/*
 * Wraps an object in a dynamic proxy over the interfaces declared by its class and superclasses,
 * sending calls to the given handler. The proxy constructor is cached per concrete class. Classes
 * with no interfaces are remembered, so later calls return such objects unwrapped without
 * searching again. Both caches belong to the factory instance, and any reflective failure is
 * rethrown as a RuntimeException.
 */
package com.dornelix.general.core.iapi.proxy;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ProxyFactory {
	
	protected final Map<Class<?>, Constructor<?>> proxyClassMap = new HashMap<Class<?>, Constructor<?>>();
	protected final Set<Class<?>> nonProxiedClasses = new HashSet<Class<?>>();
		
	private static final Class<?>[] cInvocationHandlerArgs = new Class<?>[] {InvocationHandler.class};
	
	public Object wrap(Object o, InvocationHandler invocationHandler) {
		try {
			Class<?> objectType = o.getClass();
			Constructor<?> proxyConstructor = proxyClassMap.get(objectType);
			if (proxyConstructor == null) {
				if (nonProxiedClasses.contains(objectType)) {
					return o;
				}
				Set<Class<?>> interfaceList = gatherInterfaces(objectType, new HashSet<Class<?>>());
				if (interfaceList.size() == 0) {
					nonProxiedClasses.add(objectType);
					return o;
				}
				Class <?>proxyClass = Proxy.getProxyClass(objectType.getClassLoader(), interfaceList.toArray(new Class<?>[interfaceList.size()]));
				proxyConstructor = proxyClass.getConstructor(cInvocationHandlerArgs);
				proxyClassMap.put(objectType, proxyConstructor);
			}
			return proxyConstructor.newInstance(invocationHandler);
		}
		catch(Exception t) {
			throw new RuntimeException(t);
		}
	}
	
	/**
	 * Recurses to the root superclass first, then adds each class's interfaces, non-public ones
	 * included. The shared set drops interfaces declared at more than one level.
	 */
	private static Set<Class<?>> gatherInterfaces(Class<?> objectType, Set<Class<?>> interfaceList) {
		if (objectType != null) {
			gatherInterfaces(objectType.getSuperclass(), interfaceList);
			interfaceList.addAll(Arrays.asList(objectType.getInterfaces()));
		}
		return interfaceList;
	}

}
