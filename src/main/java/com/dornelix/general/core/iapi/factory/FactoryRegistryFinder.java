package com.dornelix.general.core.iapi.factory;

import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.factory.IFactoryRegistry;
import com.dornelix.general.core.iapi.privilege.Priv;
import com.dornelix.general.core.iapi.util.ObjectUtilities;

import java.lang.reflect.Field;
import java.security.AccessController;

/**
 * Helper class for finding factories and registries from within a class
 *
 */
public class FactoryRegistryFinder {

	/**
	 * Find a factory for the specified class
	 * 
	 * note: you need to hold the factory in a static variable for this function to work
	 * 
	 * @param <T> type to find
	 * @param clazz actual class to find
	 * @return factory
	 */
	public static <T> IFactory<T> findFactory(Class<T> clazz ){
		try {
			// Only fields declared directly on clazz are searched; inherited fields are not.
			for(Field field:AccessController.doPrivileged(Priv.getDeclaredFields(clazz))){
				if (IFactory.class.isAssignableFrom(field.getType())) {
					// A static field is expected; an instance field makes get(null) throw, and
					// that is rethrown as a RuntimeException.
					IFactory<?> factory = (IFactory<?>)field.get(null);
					// The first IFactory field decides the result; a type mismatch throws instead
					// of moving on to later fields.
					if (!clazz.isAssignableFrom(factory.getProducedType())){
						throw new RuntimeException("INTERFACE DOESN'T MATCH FACTORY getProducedType() :" + clazz.getName() + " != " + factory.getProducedType().getName());
					}
					@SuppressWarnings("unchecked")
					IFactory<T> castMe = (IFactory<T>)factory;
					return castMe;
				}
			}
		} catch (Exception e) {
			// Unchecked exceptions pass through as they are; checked ones are wrapped.
			throw (RuntimeException) (e instanceof RuntimeException ? e : new RuntimeException(e) );
		}
		return null;
	}
	
	
	/**
	 * Find a registry for the specified class
	 * 
	 * note: you need to hold the factory registry in a static variable for this function to work
	 * 
	 * @param <T> type to find
	 * @param clazz actual class to find
	 * @return registry
	 */
	public static <T> IFactoryRegistry<T> findFactoryRegistry(Class<T> clazz ){
		for(Field field:AccessController.doPrivileged(Priv.getDeclaredFields(clazz))){
			if (IFactoryRegistry.class.isAssignableFrom(field.getType())) {
				try {
					// Unlike findFactory, any failure here, including a type mismatch, silently
					// moves on to the next field.
					IFactoryRegistry<?> registry = (IFactoryRegistry<?>)field.get(null);
					if (!clazz.isAssignableFrom(registry.getProducedType())){
						throw new RuntimeException("Bad registry " +field);
					}
					@SuppressWarnings("unchecked")
					IFactoryRegistry<T> castMe = (IFactoryRegistry<T>)registry;
					return castMe;
				} catch (Throwable e) {
					// unusable field, try the next one
				}
			}
		}
		return null;
	}
	
	
	/**
	 * Find an inherited registry for a class hierarchy
	 * 
	 * @param <T> class to find registry for
	 * @param clazz class to find registry for
	 * @return the appropriate registry
	 */
	@SuppressWarnings("unchecked")
	public static <T> IFactoryRegistry<T> findInheritedFactoryRegistry(Class<T> clazz){
		// Ends the climb above Object and above interfaces, whose superclass is null.
		if(clazz == null) return null;
		IFactoryRegistry<?> registry = findFactoryRegistry(clazz);
		if(registry == null){
			// Search order is the class itself, then its interfaces depth first, then the
			// superclass chain.
			for(Class<?> iface: clazz.getInterfaces()){
				registry = findInheritedFactoryRegistry(iface);
				if(registry != null) break;
			}
			if(registry == null) registry = findInheritedFactoryRegistry(clazz.getSuperclass());
		}
		return (IFactoryRegistry<T>)ObjectUtilities.cast(registry);
	}
	
}
