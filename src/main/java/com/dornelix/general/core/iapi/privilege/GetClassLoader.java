package com.dornelix.general.core.iapi.privilege;

import java.security.PrivilegedAction;

/**
 * <p>
 * An action that gets the class loader of a class.
 * </p>
 */
public class GetClassLoader implements PrivilegedAction<ClassLoader> {

	private final Class<?> clazz;

	public GetClassLoader(Class<?> clazz) {
		this.clazz = clazz;
	}

	public ClassLoader run() {
		return clazz.getClassLoader();
	}
}
