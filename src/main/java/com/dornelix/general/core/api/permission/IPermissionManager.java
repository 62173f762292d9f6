package com.dornelix.general.core.api.permission;

import com.dornelix.general.core.api.plugin.IPluginReferencable;

/**
 * Implementations are reached through XPermission.Bus, which forwards each check to the managers
 * held in the registry.
 */
public interface IPermissionManager extends IPluginReferencable
{
	/**
	 * Asserts that the given sender is allowed to perform an operation denoted by given
	 * <code>permission</code> and <code>context</code> (context defined by <code>permission</code>).
	 * If not, a PermissionException is thrown.
	 */
	public <S, C>
	void assertPermission(final XPermission<S, C> permission,
	                      final S                 sender,
	                      final C                 context)
		throws PermissionException;

}
