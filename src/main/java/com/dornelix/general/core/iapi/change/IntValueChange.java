/*
 * Holds an old and a new int and routes them through the abstract set: redo writes the new value
 * and undo the old one.
 */
package com.dornelix.general.core.iapi.change;

import com.dornelix.general.core.api.change.Change;

public abstract class IntValueChange extends Change {

	private int oldIndex;
	private int newIndex;
	
	public IntValueChange( int oldIndex, int newIndex ) {
		this.oldIndex = oldIndex;
		this.newIndex = newIndex;
	}

	@Override
	public void redo()
	{
		set( newIndex );
	}
	
	@Override
	public void undo()
	{
		set( oldIndex );
	}
	
	protected abstract void set( int index );

}
