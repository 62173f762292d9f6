package com.dornelix.general.core.iapi.factory;

import com.dornelix.general.core.api.factory.XSingletonFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton version of Generic Factory
 * 
 * 
 * @param <T>
 */
public class SingletonFactory<T> extends GenericFactory<T> implements XSingletonFactory<T> {
	
	/**
	 * Shared by every SingletonFactory and keyed by the concrete class, so two factories for the
	 * same class hand out the same instance.
	 */
	private static Map<Class<?>, Object> instances = new HashMap<Class<?>, Object>();
	private static final Object lock = new Object();
	
	/**
	 * ptype is not used.
	 */
	public SingletonFactory(String id, Class<? extends T> clazz, Class<T> ptype) {
		super( id, clazz );
	}

	/**
	 * Returns the shared instance for the class, creating it under the lock on first use
	 * 
	 * @see com.dornelix.general.core.api.factory.XSingletonFactory#getInstance()
	 */
	@SuppressWarnings("unchecked")
	public T getInstance() 
	{
		// The lock makes sure only one instance is created per class, even with concurrent
		// callers.
		synchronized(lock) {
			T o = (T) instances.get(clazz);
			if (o == null) {
				// super.create builds a new object; calling create here would loop back into
				// getInstance.
				o = super.create();
				instances.put(clazz, o);
			}
			return clazz.cast(o);
		}
	}

	/**
	 * @see com.dornelix.general.core.iapi.factory.GenericFactory#create()
	 */
	@Override
	public T create() {
		// Every create call returns the shared instance, never a new one.
		return getInstance();
	}

}
