/*
 * Loads preference values from a java.util.prefs node on construction, writes them on commit and
 * reloads them on rollBack.
 */
package com.dornelix.general.core.api.preferences;

import java.util.prefs.Preferences;

public abstract class AbstractPreferences implements IPreferences
{
	protected Preferences prefs;

	public AbstractPreferences(Preferences prefs)
	{
		this.prefs = prefs;

		// Runs inside this constructor, before any subclass field initializers or constructor
		// body.
		readPreferences();
	}

	protected abstract void readPreferences();
	protected abstract void writePreferences();


	/*-----------------------------------------------[ Commit & Rollback... ]---------------------------------------------*/

	public void commit()
	{
		writePreferences();
	}

	public void rollBack()
	{
		readPreferences();
	}

}
