package com.dornelix.general.core.api.plugin;

import com.dornelix.general.core.iapi.Printf;
import com.dornelix.general.core.iapi.util.FileUtils;

import java.io.File;

/**
 * Configurations are stored either in the build-in scope (ie. coming with the application and
 * nonmutable within the application), in the system scope (ie. applying to a specific computer)
 * or in the user scope (configurations per user).
 */
public enum ConfigurationScope
{
	/**
	 * The user scope lives in the application data folder.
	 */
	UserScope("User", Messages.getString("ConfigurationScope2"), FileUtils.getApplicationDataFolder()),
	/**
	 * The system scope directory depends on the working directory at class load, so starting
	 * elsewhere changes where it points.
	 */
	SystemScope("System", Messages.getString("ConfigurationScope3"), new File(System.getProperty("user.dir"), ".subx_configuration")), //$NON-NLS-2$
	/**
	 * The built-in scope has no directory, so getDirectory returns null here and callers must not
	 * assume a file location.
	 */
	BuiltInScope("Built In", Messages.getString("ConfigurationScope1"), null);

	protected final String name;
	protected final String description;
	protected final File   directory;

	ConfigurationScope(String name, String description, File directory)
	{
		this.name        = name;
		this.description = description;
		this.directory   = directory;
	}

	/**
	 * Leaves out BuiltInScope because it has no writable directory; System comes before User.
	 */
	public static final ConfigurationScope[] getAllDynamicScopes()
	{
		return new ConfigurationScope[] { SystemScope, UserScope };
	}

	public String toString()
	{
		return Printf.format(Messages.getString("ConfigurationScope4"), name);
	}

	public String getDescription()
	{
		return description;
	}

	public String getName()
	{
		return name;
	}

	public File getDirectory()
	{
		return directory;
	}

}
