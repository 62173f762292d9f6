/*
 * A registry of IFactory extensions whose entries come from elements named "factory". It finds
 * factories by id, or by asking each factory whether it created a given object.
 */
package com.dornelix.general.core.iapi.factory;

import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.factory.IFactoryExtensionRegistry;
import com.dornelix.general.core.api.plugin.IPluginReferencable;
import com.dornelix.general.core.iapi.AbstractExtensionRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base Reigstry for factories, with extention points
 * 
 * @param <T> produced type
 */
public abstract class AbstractFactoryExtensionRegistry<T> extends
		AbstractExtensionRegistry<IFactory<T>> implements IPluginReferencable,
		IFactoryExtensionRegistry<T> {

	protected AbstractFactoryExtensionRegistry() {
	}

	@Override
	protected String getElementName() {
		return "factory";
	}

	public IFactory<? extends T> getFactory(Object object) {
		// The first factory whose created returns true wins, and null means none claims the
		// object.
		for(IFactory<T> factory : getAllEntries()){
			if(factory.created(object))
				return factory;
		}
		return null;
	}

	public String getFactoryId(Object object) {
		// If several factories claim the object, which id is returned depends on the id map's
		// iteration order.
		for(Map.Entry<String, IFactory<T>> entry: getIdMap().entrySet()){
			if(entry.getValue().created(object))
				return entry.getKey();
		}
		return null;
	}

	public List<IFactory<? extends T>> getFactories() {
		return new ArrayList<IFactory<? extends T>>(getAllEntries());
	}
	
	public IFactory<? extends T> getFactory(String instantiationID) {
		return getIdMap().get(instantiationID);
	}

	
	/**
	 * {@inheritDoc}
	 */
	public String getRegistryName() {
		// For example, namespace "a" and extension point "b" give "a.b".
		return getNamespace() + "." + getExtensionPoint();
	}

	
	/**
	 * {@inheritDoc}
	 */
	public Set<String> getFactoryIds() {
		return getIdMap().keySet();
	}

}
