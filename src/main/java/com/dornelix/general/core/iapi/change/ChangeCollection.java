/*
 * Collection view whose add, remove and clear post undoable changes against a wrapped collection,
 * while size and iteration read that collection directly. The mutations live only in each posted
 * change's redo and undo, so none is written inline here.
 */
package com.dornelix.general.core.iapi.change;

import com.dornelix.general.core.api.change.Change;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class ChangeCollection<T> extends AbstractCollection<T> {

	Collection<T> target;

	public static <T> ChangeCollection<T> create( Collection<T> target )
	{
		return new ChangeCollection<T>( target );
	}

	/**
	 * Copies into a HashSet first, so duplicates collapse and the result no longer follows later
	 * changes to the argument.
	 */
	public static <T> ChangeCollection<T> createCopy( Collection<T> target )
	{
		return new ChangeCollection<T>( new HashSet<T>( target ) );
	}

	protected ChangeCollection( Collection<T> target ) {
		this.target = target;
	}

	@Override
	public boolean add(final T e) {
		// Returns false and posts nothing when the element is already present, giving set-like add
		// semantics whatever the wrapped type.
		boolean result = !target.contains( e );
		if( result ) {
			new Change() {
				@Override
				public void redo() {
					target.add( e );
				}
				@Override
				public void undo() {
					target.remove( e );
				}
			}.post();
		}
		return result;
	}
	
	@Override
	public void clear()
	{
		new Change() {
			final List<T> old;
			{
				// Snapshot taken when the change is built, before redo clears, so undo can re-add
				// every prior element.
				old = new ArrayList<T>( target );
			}
			@Override
			public void redo()
			{
				target.clear();
			}
			@Override
			public void undo()
			{
				target.addAll( old );
			}
		}.post();
	}
	
	@Override
	public boolean remove( final Object o )
	{
		// An absent element posts nothing and returns false.
		boolean result = target.contains( o );
		if( result ) {
			new Change() {
				@Override
				public void redo() {
					target.remove( o );
				}
				@Override
				public void undo() {
					target.add( (T)o );
				}
			}.post();
		}
		return result; 
	}
	
	@Override
	public Iterator<T> iterator() {
		// Iterator removal goes through ChangeCollectionIterator, so it also posts an undoable
		// change.
		return ChangeCollectionIterator.create( target );
	}

	@Override
	public int size() {
		return target.size();
	}
}
