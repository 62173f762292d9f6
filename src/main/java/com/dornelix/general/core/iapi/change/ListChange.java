/*
 * Single-element list insert or removal that records a position, so undo restores the element
 * exactly where it was.
 */
package com.dornelix.general.core.iapi.change;

import com.dornelix.general.core.api.change.Change;

import java.util.List;

public class ListChange<T> extends Change {

	protected List<T> list;
	protected T value;
	protected boolean add;
	protected int index;

	public ListChange(List<T> list, T value, boolean add) {
		this(list, value, -1, add);
	}

	public ListChange(List<T> list, T value, int index, boolean add) {
		// A negative index means derive one: adds go to the end, at the size seen during
		// construction, and removals use the first position of value. Removing b from [a, b, b]
		// records index 1.
		if( index < 0 ) {
			if( add ) {
				index = list.size();
			} else {
				index = list.indexOf( value );
			}
		}
		this.list = list;
		this.value = value;
		this.add = add;
		this.index = index;
	}

	@Override
	public void undo() {
		if( add )
			list.remove( index );
		else
			list.add( index, value );
	}

	@Override
	public void redo() {
		if( add )
			list.add( index, value );
		else
			list.remove( index );
	}

	@Override
	public String toString()
	{
		return "ListChange: " + super.toString();
	}
}
