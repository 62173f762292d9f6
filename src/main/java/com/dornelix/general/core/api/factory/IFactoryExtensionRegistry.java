package com.dornelix.general.core.api.factory;

import com.dornelix.general.core.api.plugin.XExtensionRegistry;

/**
 * This is a combined interface for extension point based factory registries.
 */
public interface IFactoryExtensionRegistry<T> extends IFactoryRegistry<T>, XExtensionRegistry<IFactory<T>> {

}
