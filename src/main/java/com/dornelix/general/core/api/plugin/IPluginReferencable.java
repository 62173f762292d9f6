package com.dornelix.general.core.api.plugin;

/**
 * A PluginReferencable is an object that can hold a reference to a plugin.
 */
public interface IPluginReferencable
{

}
