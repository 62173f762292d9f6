/*
 * Base class that answers adaptation requests through the default helpers, so subclasses are
 * adaptable without extra code.
 */
package com.dornelix.general.core.api.adaptable;

import java.util.Set;

public class SubxAdaptableObject implements IAdaptable {
	public <T> T getInterface(Class<T> iface) {
		return AdaptableUtilities.defaultGetInterface(this, iface);
	}
	public Set<Class<?>> getAllInterfaces() {
		return AdaptableUtilities.defaultGetAllInterfaces(this);
	}
}
