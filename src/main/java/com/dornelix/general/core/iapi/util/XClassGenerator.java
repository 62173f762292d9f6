package com.dornelix.general.core.iapi.util;

import java.lang.reflect.InvocationHandler;

/**
 * Interface for generating proxies and wrappers.
 */
public interface XClassGenerator {
	/**
	 * Shared default instance, created when this interface is first initialised.
	 */
	XClassGenerator cInstance = new ClassGenerator();
	
	/**
	 * Generates a new instance of the class of the given type that is implementing the given
	 * set of interfaces and whose property accesses are dispatched to the given handler.
	 */
	<T> T generateInstance (Class<T> type, InterfaceSet interfaces, InvocationHandler handler, ClassLoader loader);
	
	/**
	 * Generates a new instance of the given object's class adapter and whose property accesses
	 * are dispatched to the given handler.
	 */
	Object wrap (Object target, InterfaceSet interfaces, InvocationHandler handler, ClassLoader loader);
}
