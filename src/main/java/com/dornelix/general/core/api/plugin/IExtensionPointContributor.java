package com.dornelix.general.core.api.plugin;

/**
 * Contributors are loaded by the plugin that owns the extension point, not by themselves.
 */
public interface IExtensionPointContributor extends IPluginReferencable
{
	//invoked by the owner plugin to load the extension point contributors
	void load();

}
