package com.dornelix.general.core.api.adaptable;

import com.dornelix.general.core.api.plugin.IPluginReferencable;

import java.util.Set;

public interface IAdapter extends IPluginReferencable {
	/**
	 * @return a set of Class objects that represent in-interfaces
	 * supported by this x-plugin. Here in-interface refers to an interface
	 * that the given Object implements, or an interface that this adapter
	 * provides. These are all the adaptations possible.
	 */
	public Set<Class<?>> getAllInterfaces(Object target);
	/**
	 * Returns an adapter of the requested type for the target, or null.
	 */
	public <T> T adapt(Object target, Class <T>iface);
}
