/*
 * Names an extension object that a registry stores under a registered name, alongside its display
 * name and description.
 */
package com.dornelix.general.core.api.plugin;

/**
 * Only setRegisteredName comes from RegisteredNameHolder alone.
 */
public interface IRegisteredExtensionObject extends IPluginReferencable, XExtensionRegistry.RegisteredNameHolder
{
	/*--------------------------------------------------------[ Read...]--------------------------------------------------------*/

	String getRegisteredName();
	String getName();
	String getDescription();

}
