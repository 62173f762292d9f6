package com.dornelix.general.core.api.adaptable;

import java.util.Collections;
import java.util.Set;

public interface IAdaptable {
	/**
	 * Shared adaptable that supports nothing, usable in place of null.
	 */
	public static IAdaptable cNullAdaptable = new IAdaptable() {
		
		@Override
		public <T> T getInterface(Class<T> arg) {
			return null;
		}

		@Override
		public Set<Class<?>> getAllInterfaces() {
			return Collections.emptySet();
		}
		
	};
	/**
	 * Returns the interface that this class provides, if it
	 * does. Otherwise return null.
	 * 
	 * @param iface
	 * @return the interface or null
	 */
	public <T> T getInterface(Class<T> iface);
	/**
	 * @return all the interfaces this is implementing
	 */
	public Set<Class<?>> getAllInterfaces();
}
