package com.dornelix.general.core.api.plugin;

import java.util.Collection;

public interface XExtensionRegistry<T>
{
	public Collection<T> getAllEntries();

	public Collection<String> getAllIds();

	/**
	 * The id is the same string given to register.
	 */
	public T find(String id);

	public void register(String id, T entry);

	/**
	 * Returns the entry that was removed under this id.
	 */
	public T unregister(String id);

	/**
	 * A class that holds the registered name should also implement this interface.
	 */
	public interface RegisteredNameHolder
	{
		/**
		 * Set by whoever registers the object, so that it knows the id it is filed under.
		 */
		public void setRegisteredName(String name);

		public String getRegisteredName();
	}
}
