/*
 * Inserts or removes a contiguous run of list elements as one change; undo runs the opposite
 * operation at the same index.
 */
package com.dornelix.general.core.iapi.change;

import com.dornelix.general.core.api.change.Change;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListGroupChange<T> extends Change {
	
	List<T> list;
	Collection<? extends T> objects;
	int index;
	int count;
	boolean add;
	
	public ListGroupChange( List<T> list, int index, int count ) {
		this.list = list;
		this.index = index;
		// The removed elements are copied now because subList is a live view. For example, [a, b,
		// c, d] with index 1 and count 2 gives [b, c].
		objects = new ArrayList<T>( list.subList( index, index + count ) );
		add = false;
	}

	public ListGroupChange( List<T> list, int index, Collection<? extends T> objects ) {
		this.list = list;
		this.index = index;
		this.objects = objects;
		add = true;
	}

	@Override
	public void redo()
	{
		if( add )
			add();
		else
			remove();
	}

	@Override
	public void undo()
	{
		if( add )
			remove();
		else
			add();
	}
	
	protected void add()
	{
		list.addAll( index, objects );
	}
	
	protected void remove()
	{
		// Removing at the same index objects.size() times shifts each following element down; the
		// example above leaves [a, d].
		for( int ct = 0; ct < objects.size(); ct++) {
			list.remove( index );
		}
	}
	
	@Override
	public String toString()
	{
		return "ListGroupChange: " + super.toString();
	}
	
}
