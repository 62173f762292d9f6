/*
 * Undoable cache clear: redo sets the cached value to null and undo puts the remembered value
 * back; it is always insignificant.
 */
package com.dornelix.general.core.iapi.change;

import com.dornelix.general.core.api.change.Change;

public abstract class CacheChange<T> extends Change {

	T value;

	public CacheChange( T value ) {
		this.value = value;
	}

	@Override
	public void redo()
	{
		set( null );
	}

	@Override
	public void undo()
	{
		set( value );
	}

	@Override
	public boolean isSignificant()
	{
		return false;
	}

	protected abstract void set( T newValue );

	@Override
	public void post()
	{
		if( value != null ) {
			super.post();
		}
	}
}
