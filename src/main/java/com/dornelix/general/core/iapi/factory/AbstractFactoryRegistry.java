package com.dornelix.general.core.iapi.factory;

import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.factory.IFactoryRegistry;
import com.dornelix.general.core.api.plugin.XExtensionRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Basic Registry Type for non-extension based factories
 * 
 * 
 * @param <T> Type produced
 */
public abstract class AbstractFactoryRegistry<T> implements IFactoryRegistry<T> {

	/**
	 * Created lazily by getMap; never read this field directly.
	 */
	private Map<String, IFactory<? extends T>> map;

	/**
	 * getter
	 * 
	 * creates the map and initializes it with prime on first access
	 * 
	 * @return map of entries
	 */
	protected Map<String, IFactory<? extends T>> getMap() {
		// prime runs after the map is assigned, so register calls inside prime reach this same map
		// and do not recurse.
		if (map == null) {
			map = new HashMap<String, IFactory<? extends T>>();
			prime();
		}
		return map;
	}

	/**
	 * optional prime method
	 * implement to populate the map with initial entries
	 */
	protected void prime() {

	}

	/**
	 * {@inheritDoc}
	 */
	public List<IFactory<? extends T>> getFactories() {
		return new ArrayList<IFactory<? extends T>>(getMap().values());
	}

	/**
	 * {@inheritDoc}
	 */
	public IFactory<? extends T> getFactory(Object object) {
		// HashMap order is unspecified, so if two factories claim the object, either one may be
		// returned.
		for(IFactory<? extends T> factory : getMap().values()){
			if(factory.created(object))
				return factory;
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getFactoryId(Object object) {
		for(Map.Entry<String, IFactory<? extends T>> entry: getMap().entrySet()){
			if(entry.getValue().created(object))
				return entry.getKey();
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public IFactory<? extends T> getFactory(String key) {
		return getMap().get(key);
	}
	
	/**
	 * Put an entry into the list
	 * 
	 * @param key unique key to map to factory
	 * @param iFactory factory to register
	 */
	public void register(String key, IFactory<? extends T> iFactory) {
		// Replaces any factory already under this key.
		getMap().put(key, iFactory);
		if (iFactory instanceof XExtensionRegistry.RegisteredNameHolder) {
			XExtensionRegistry.RegisteredNameHolder holder = (XExtensionRegistry.RegisteredNameHolder) iFactory;
			// A holder's name is overwritten with the key, so the factory's id then matches its
			// registry key.
			holder.setRegisteredName(key);
		}
	}
	
	/**
	 * Remove an entry from the list
	 * 
	 * @param key unique key to remove
	 * @return return value (null if not found)
	 */
	public IFactory<? extends T> unregister(String key) {
		return getMap().remove(key);
	}

	/**
	 * {@inheritDoc}
	 */
	public Set<String> getFactoryIds() {
		// Live key set; removing a key from it unregisters that factory.
		return getMap().keySet();
	}


}
