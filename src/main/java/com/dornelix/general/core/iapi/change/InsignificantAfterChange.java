/*
 * After-only change that reports itself insignificant, whatever its significant field holds.
 */
package com.dornelix.general.core.iapi.change;

public abstract class InsignificantAfterChange extends AfterChange {

	@Override
	public boolean isSignificant()
	{
		return false;
	}

}
