/*
 * Undoable on/off switch: redo passes the stored flag to activate and undo passes its negation, so
 * subclasses supply only activate.
 */
package com.dornelix.general.core.iapi.change;

import com.dornelix.general.core.api.change.Change;

public abstract class ActivationChange extends Change {

	boolean activate;
	
	public ActivationChange( boolean activate ) {
		this.activate = activate;
	}

	@Override
	public void redo()
	{
		activate( activate );
	}
	
	@Override
	public void undo()
	{
		activate( !activate );
	}
	
	protected abstract void activate( boolean active );
}
