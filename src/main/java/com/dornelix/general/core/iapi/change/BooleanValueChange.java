/*
 * Holds an old and a new boolean and routes them through the abstract set: redo writes the new
 * value and undo writes the old one.
 */
package com.dornelix.general.core.iapi.change;

import com.dornelix.general.core.api.change.Change;

public abstract class BooleanValueChange extends Change {

	private boolean oldValue;
	private boolean newValue;
	
	public BooleanValueChange( boolean oldValue, boolean newValue ) {
		this.oldValue = oldValue;
		this.newValue = newValue;
	}

	@Override
	public void redo()
	{
		set( newValue );
	}
	
	@Override
	public void undo()
	{
		set( oldValue );
	}
	
	protected abstract void set( boolean value );
}
