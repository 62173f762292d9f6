package com.dornelix.general.core.api.preferences;

import java.util.prefs.Preferences;

/**
 * Changes are held in memory until commit writes them; rollBack reads the stored values again.
 */
public interface IPreferences
{
	/**
	 * Writes the preferences.
	 */
	void commit();

	/**
	 * Rolls back preference changes by reading the stored preferences again...
	 */
	void rollBack();

	
	/*-----------------------------------------------------[ Abstract Preference Factory ...]-----------------------------------------------------*/


	public abstract class Factory
	{
		/**
		 * Lets callers make preferences without naming the concrete class.
		 */
		public abstract IPreferences create(Preferences prefs);
	}
	
}
