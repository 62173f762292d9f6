/*
 * List facade that reads from a wrapped SubxList and turns every mutation into a change built and
 * posted by ChangeUtilities. Structural mutations bump modCount so iterators inherited from
 * AbstractList can detect concurrent modification. clone and deepClone copy the facade, then
 * replace its target with a shallow or deep copy of the wrapped list.
 */
package com.dornelix.general.core.iapi.change;

import com.dornelix.general.core.iapi.collection.SubxArrayList;
import com.dornelix.general.core.iapi.collection.SubxList;
import com.dornelix.general.core.iapi.util.ObjectUtilities;

import java.util.AbstractList;
import java.util.Collection;

public class ChangeList<T> extends AbstractList<T> implements SubxList<T> {

	protected SubxList<T> target;

	public static <T> ChangeList<T> create()
	{
		return ChangeList.create( new SubxArrayList<T>() );
	}
	
	public static <T> ChangeList<T> create( int capacity )
	{
		return ChangeList.create( new SubxArrayList<T>(capacity) );
	}
	
	public static <T> ChangeList<T> create( SubxList<T> target )
	{
		return new ChangeList<T>( target );
	}

	public static <T> ChangeList<T> createCopy( Collection<T> target )
	{
		return new ChangeList<T>( new SubxArrayList<T>( target ) );
	}

	public ChangeList() {
		this( new SubxArrayList<T>() );
	}

	public ChangeList( SubxList<T> target ) {
		this.target = target;
	}

	public int indexOf( Object o )
	{
		return target.indexOf( o );
	}
	
	public T get( int index )
	{
		return target.get( index );
	}
	
	public int size()
	{
		return target.size();
	}
	
	public boolean addAll( int index, Collection<? extends T> c )
	{
		// modCount is bumped even when c is empty; the return value reflects only whether c had
		// elements.
		modCount++;
		ChangeUtilities.addAll( target, index, c );
		if( c.size() > 0 ) {
			return true;
		} else {
			return false;
		}
	}
	
	public void add( int index, T element )
	{
		modCount++;
		ChangeUtilities.add( target, element, index );
	}
	
	public T remove( int index )
	{
		modCount++;
		// Read before posting so the caller gets the element that sat at index prior to the
		// removal.
		T result = target.get( index );
		ChangeUtilities.remove( target, index );
		return result;
	}
	
	public T set( int index, T element )
	{
		// set is not a structural change, so modCount stays unchanged here.
		T result = target.get( index );
		ChangeUtilities.set( target, index, element );
		return result;
	}
	
	public void clear()
	{
		modCount++;
		ChangeUtilities.clear( target );
	}
	
	private ChangeList<T> _clone()
	{
		try {
			// super.clone copies the target reference, so callers must replace target or both
			// lists would share one backing list.
			return ObjectUtilities.<ChangeList<T>>cast( super.clone() );
		} catch( CloneNotSupportedException e ) {
			throw new InternalError();
		}
	}
	
	@Override
	public ChangeList<T> clone()
	{
		ChangeList<T> clone = _clone();
		clone.target = target.clone();
		return clone;
	}
	
	public ChangeList<T> deepClone() {
		ChangeList<T> clone = _clone();
		clone.target = target.deepClone();
		return clone;
	}
}
