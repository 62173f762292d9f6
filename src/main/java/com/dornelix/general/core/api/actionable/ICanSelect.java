/*
 * Declares select-all and select-none actions with a check for each.
 */
package com.dornelix.general.core.api.actionable;

public interface ICanSelect {

	public boolean canSelectAll();
	public boolean canSelectNone();
	public void selectAll();
	public void selectNone();

}
