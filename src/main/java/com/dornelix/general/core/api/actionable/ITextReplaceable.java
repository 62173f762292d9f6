/*
 * Declares text replacement plus a check for whether it is permitted.
 */
package com.dornelix.general.core.api.actionable;

public interface ITextReplaceable {
	public boolean canReplace();
	public void replace(String text);
}
