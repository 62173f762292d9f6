package com.dornelix.general.core.api.preferences;

import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.plugin.ConfigurationScope;
import com.dornelix.general.core.api.plugin.IPluginReferencable;
import com.dornelix.general.core.internal.preferences.ConfigurationFactoryRegistry;

import java.util.List;

/**
 * Configurations are looked up by scope, owner and path; the user and system methods are shortcuts
 * for the matching ConfigurationScope.
 */
public interface IConfiguration extends IPluginReferencable
{
	/**
	 * Retrieves the IConfigurationNode in the user's scope specified by the given path.
	 */
	IConfigurationNode getUserConfigurationNode(final String owner, final String configPath);

	/**
	 * Retrieves the IConfigurationNode in the system's scope specified by the given path.
	 */
	IConfigurationNode getSystemConfigurationNode(final String owner, final String configPath);

	/**
	 * Retrieves the IConfigurationNode in the given scope, specified by the given path.
	 */
	IConfigurationNode getConfigurationNode(final ConfigurationScope scope,
	                                        final String             owner,
	                                        final String             configPath);

	/**
	 * Retrieves all user IConfigurationNodes at that location...
	 */
	List<IConfigurationNode> getUserConfigurationNodes(final String path);

	/**
	 * Retrieves all system IConfigurationNodes at that location...
	 */
	List<IConfigurationNode> getSystemConfigurationNodes(final String path);

	/**
	 * Returns true if selected path is present in user scope, and can be changed by the user.
	 */
	boolean canWriteToUserConfigurationPath(final String path);

	/**
	 * Returns true if selected path is present in system scope, and can be changed by the user.
	 */
	boolean canWriteToSystemConfigurationPath(final String path);

	/**
	 * Returns true if selected path is present in given scope, and can be changed by the user.
	 */
	boolean canWriteToConfigurationPath(final ConfigurationScope scope,
	                                    final String             path);

	/**
	 * Deletes an IConfigurationNode in the given scope...
	 */
	void deleteConfigurationNode(final ConfigurationScope scope, final String owner, final String configPath);

	/**
	 * Deletes a system IConfigurationNode...
	 */
	void deleteSystemConfigurationNode(final String owner, final String configPath);

	/**
	 * Deletes a user IConfigurationNode...
	 */
	void deleteUserConfigurationNode(final String owner, final String configPath);


	/*------------------------------------------------------[ Factory ]---------------------------------------------------------*/

	static final IFactory<IConfiguration> cFactory = new ConfigurationFactoryRegistry().getFactory();

}
