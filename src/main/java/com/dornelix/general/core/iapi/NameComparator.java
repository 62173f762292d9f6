package com.dornelix.general.core.iapi;

import com.dornelix.general.core.api.property.IHasName;

import java.util.Comparator;

/**
    NameComparator compares IHasName.Single in alphabetical order. If one instance has
	a null name, it is considered less than the other one. If both have null names, they
	are considered equivalent, i.e. the compare method returns 0. 
*/
public class NameComparator<T extends IHasName.Single> implements Comparator<T>
{
	/**
		A flag indicating whether the comparison is case-insensitive.
	*/
	boolean	ignoreCase;
	
	/**
		Create a case-insensitive comparator by default.
	*/
	public NameComparator()
	{
		this(true);
	}
	
	/**
		Create a new comparator.
		@param ignoreCase The flag indicating whether the comparison is case-insensitive. 
	*/
	public NameComparator(boolean ignoreCase)
	{
		this.ignoreCase = ignoreCase;
	}

	/**
		Compare two instances of IHasName.Single.
		@param	o1 The first IHasName.Single instance.
		@param	o2 The second IHasName.Single instance.
		@return <code>0</code> if names of both o1 and o2 are null or identical,
			a positive value if name of o2 is null or name of o1 lexicographically follows the name of o2,
			a negative value if name of o1 is null or name of o2 lexicographically follows the name of o1. 
	*/
	@Override
	public int compare(T o1, T o2)
	{
		// A null element is treated like an element with a null name, so both sort first.
		if (o1 == null || o1.getName() == null)
		{
			// Two null names compare as equal, which keeps the ordering consistent for sorting.
			return o2 == null || o2.getName() == null ? 0 : -1;
		}
		else if (o2 == null || o2.getName() == null)
		{
			return 1;
		}
		else if (ignoreCase)
		{
			// Case-insensitive ordering gives "abc" and "ABC" the value 0, so they are equal under
			// this comparator but not under equals.
			return o1.getName().compareToIgnoreCase(o2.getName());
		}
		else
		{
			return o1.getName().compareTo(o2.getName());
		}
	}
}
