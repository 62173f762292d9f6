/*
 * ChangeCollection over a Set that adds the Set type; equality and hash code come from the wrapped
 * set, so a ChangeSet equals any set with the same elements.
 */
package com.dornelix.general.core.iapi.change;

import java.util.HashSet;
import java.util.Set;

public class ChangeSet<T> extends ChangeCollection<T> implements Set<T> {

	public static <T> ChangeSet<T> createHashChangeSet() {
		return ChangeSet.create( new HashSet<T>() );
	}
	
	public static <T> ChangeSet<T> create( Set<T> target )
	{
		return new ChangeSet<T>( target );
	}
	
	public ChangeSet() {
		this( new HashSet<T>() );
	}

	private ChangeSet( Set<T> target ) {
		super( target );
	}

	@Override
	public boolean equals(Object o)
	{
		return target.equals( o );
	}
	
	@Override
	public int hashCode()
	{
		return target.hashCode();
	}
}
