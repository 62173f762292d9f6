package com.dornelix.general.core.iapi.change;

import com.dornelix.general.core.api.change.Change;

/**
 * Change base whose firstDo is overridden to do nothing at all.
 */
public abstract class NoFirstDoChange extends Change {

	@Override
	public void firstDo()
	{
	}

}
