/*
 * Change base whose isSignificant always returns false, for every subclass.
 */
package com.dornelix.general.core.iapi.change;

import com.dornelix.general.core.api.change.Change;

public abstract class InsignificantChange extends Change {

	@Override
	public boolean isSignificant()
	{
		return false;
	}

}
