/*
 * Stack with a depth limit: once full, push drops the bottom, oldest element to make room, and a
 * limit of zero or less makes push keep nothing.
 */
package com.dornelix.general.core.iapi.collection;

import java.util.Stack;

/*
 * Represents a Stack which, after bounding, throws off the oldest elements.
 */
public class ConstrainedStack<E> extends Stack<E>
{
	int maxDepth ;
	
	public ConstrainedStack(int maxDepth)
	{
		this.maxDepth = maxDepth;
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.util.Stack#push(java.lang.Object)
	 */
	@Override
	public E push(E item)
	{
		if (maxDepth>0)
		{
			int size = size();
			// Example: with limit 3 holding [a, b, c], pushing d removes a at index 0 and gives
			// [b, c, d].
			if (size==maxDepth)
				remove(0);
			return super.push(item);
		}
		else
			return item;
	}

	/*
	 * (non-Javadoc)
	 * @see java.util.Vector#hashCode()
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = super.hashCode();
		// maxDepth joins the Vector hash and equality, so stacks with equal elements but different
		// limits are unequal.
		result = prime * result + maxDepth;
		return result;
	}

	/*
	 * (non-Javadoc)
	 * @see java.util.Vector#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		ConstrainedStack<?> other = (ConstrainedStack<?>) obj;
		if (maxDepth != other.maxDepth)
			return false;
		return true;
	}
	
	
}
