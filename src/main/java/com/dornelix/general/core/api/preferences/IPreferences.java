package com.dornelix.general.core.api.preferences;

import java.util.prefs.BackingStoreException;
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

	/*-----------------------------------------------------[ Key-value store ...]-----------------------------------------------------*/

	/**
	 * The key-value methods below are served by stores backed by a preferences node, such as
	 * JavaPreferences; other preferences do not support them.
	 */
	default void put(String key, String value) {
		throw new UnsupportedOperationException();
	}

	default String get(String key, String def) {
		throw new UnsupportedOperationException();
	}

	default void remove(String key) {
		throw new UnsupportedOperationException();
	}

	default void putInt(String key, int value) {
		throw new UnsupportedOperationException();
	}

	default int getInt(String key, int def) {
		throw new UnsupportedOperationException();
	}

	default void putLong(String key, long value) {
		throw new UnsupportedOperationException();
	}

	default long getLong(String key, long def) {
		throw new UnsupportedOperationException();
	}

	default void putBoolean(String key, boolean value) {
		throw new UnsupportedOperationException();
	}

	default boolean getBoolean(String key, boolean def) {
		throw new UnsupportedOperationException();
	}

	default void putDouble(String key, double value) {
		throw new UnsupportedOperationException();
	}

	default double getDouble(String key, double def) {
		throw new UnsupportedOperationException();
	}

	default void putByteArray(String key, byte[] value) {
		throw new UnsupportedOperationException();
	}

	default byte[] getByteArray(String key, byte[] def) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Writes the preferences; by default the same as commit.
	 */
	default void flush() throws BackingStoreException {
		commit();
	}

	default IPreferences node(String pathName) {
		throw new UnsupportedOperationException();
	}

	default boolean nodeExists(String pathName) {
		throw new UnsupportedOperationException();
	}

	
	/*-----------------------------------------------------[ Abstract Preference Factory ...]-----------------------------------------------------*/


	public abstract class Factory<T extends IPreferences>
	{
		/**
		 * Lets callers make preferences without naming the concrete class.
		 */
		public abstract T create(Preferences prefs);
	}
	
}
