/*
 * Change base whose redo and undo do nothing, so subclasses supply only the abstract after step;
 * significance is chosen per instance.
 */
package com.dornelix.general.core.iapi.change;

import com.dornelix.general.core.api.change.Change;

public abstract class AfterChange extends Change {

	protected boolean significant;
	
	/**
	 * The no-argument form delegates with true, so plain after-changes count as significant.
	 */
	public AfterChange()
	{
		this( true );
	}
	
	public AfterChange( boolean significant ) {
		this.significant = significant;
	}

	@Override
	public boolean isSignificant()
	{
		return significant;
	}

	@Override
	public String toString()
	{
		return "AfterChange: " + super.toString();
	}

	@Override
	public void redo() {}
	
	@Override
	public void undo() {}
	
	@Override
	public abstract void after();
	
}
