package com.dornelix.general.core.iapi;

import com.dornelix.general.core.api.actionable.ICanCopyPaste;
import com.dornelix.general.core.api.actionable.ITextReplaceable;

/**
	Interface that should be implemented by any object that wants
	to handle the edit actions made on a text component.
	
*/
public interface TextEditActionable extends ICanCopyPaste, ITextReplaceable
{
	/**
	 * The meaning of the value is up to the implementing class.
	 */
	public String getContextMenuType();
}
