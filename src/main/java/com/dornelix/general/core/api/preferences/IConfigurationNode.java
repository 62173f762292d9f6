package com.dornelix.general.core.api.preferences;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A handle to one stored configuration; it may point to a location that does not exist yet, so
 * check exists before reading.
 */
public interface IConfigurationNode
{
	/*----------------------------------------------------------[Get...]------------------------------------------------------------*/

	/**
	 * Gets the name of this configuration.
	 */
	String getName();

	/**
	 * Gets whether you can write into this location or not.
	 */
	boolean canWrite();

	/**
	 * Gets an InputStream to this location.
	 */
	InputStream getInputStream();

	/**
	 * Gets an OutputStream to this location.
	 */
	OutputStream getOutputStream();

	/**
	 * Deletes configuration if appropriate..
	 */
	void deleteConfiguration();

	/**
	 * Gets this IConfigurationNode as a File.
	 */
	File getAsFile();

	/**
	 * If this configuration exists.
	 */
	boolean exists();

}
