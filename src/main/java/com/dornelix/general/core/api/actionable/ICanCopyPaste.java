/*
 * Declares clipboard actions, each paired with a check saying whether it is currently available.
 */
package com.dornelix.general.core.api.actionable;

public interface ICanCopyPaste {
	public void copy();
	public boolean canCopy();
	public void cut();
	public boolean canCut();
	public void paste();
	public boolean canPaste();
	public void delete();
	public boolean canDelete();
}
