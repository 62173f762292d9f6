package com.dornelix.general.core.iapi.collection;

import com.dornelix.general.core.iapi.util.ObjectUtilities;

import java.lang.ref.WeakReference;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * {@link java.util.Set} implementation that has weak references to the elements in 
 * the set.<br>
 * If there is an entry in the backing store that is not referenced by a strong 
 * reference, then this entry will automatically be removed.
 */
public class WeakReferenceSet<T> extends AbstractCollection<T> implements Set<T>
{
	private static class SetReference<U> extends WeakReference<U>
	{
		int hashCode;
		
		SetReference(U referent)
		{
			super(referent);
			// The hash is taken once while the referent is live, so a cleared reference keeps its
			// bucket in the HashSet.
			hashCode = referent.hashCode();
		}

		public int hashCode()
		{
			return hashCode;
		}

		public boolean equals(Object other)
		{
			if (other instanceof SetReference<?>)
			{
				SetReference<?> objectToBeCompared = (SetReference<?>) other;
				// We have to do a more detailed comparison because when the key's referents are removed, 
				// the hash code equality no longer means that we have the same object.
				if (this.get() != null)
				{
					return ObjectUtilities.equals(this.get(), objectToBeCompared.get());
				}
				else
				{
					// Well... we may have the same reference, which at this point is actually dead
					if (this == objectToBeCompared)
					{
						return true;
					}
					else
					{
						return false;
					}
				}
			}
			else
			{
				return false;
			}
		}

	}
	// Weakly referenced entries; cleared references are purged while iterating.
	private final Set<SetReference<T>> backingStore = new HashSet<SetReference<T>>();
	private int version = 0;
	
	/**
	 * @return an iterator over the backing store (that has semantics consistent with the WeakReference objects)
	 */
	public Iterator<T> iterator()
	{
		return new WeakReferenceSetIterator(version);
	}

	private class WeakReferenceSetIterator implements Iterator<T>
	{
		int startVersion;
		Iterator<SetReference<T>> list;
		T next = null;
		T lastReturned = null;
		
		public WeakReferenceSetIterator(int version)
		{							
			// Iterate over a copy so that dead references can be removed
			// from the backing store while iterating.
			list = new ArrayList<SetReference<T>>(backingStore).iterator();
			this.startVersion = version;
		}
		
		public T primeNext()
		{
			while (next == null && list.hasNext())
			{
				SetReference<T> ref = list.next(); // Get the item out of the backing store
				// A null referent means the element was collected; its entry is purged and
				// skipped.
				next = ref.get(); // ... then the key
				if (next == null)
				{
					backingStore.remove(ref);
				}
			}
			return next;
		}

		private void assertVersion()
		{
			if (startVersion != version)
			{
				throw new ConcurrentModificationException();
			}
		}
		
		public boolean hasNext()
		{
			assertVersion();
			if (primeNext() != null)
			{
				return true;
			}
			return false;
		}

		public T next()
		{
			assertVersion();
			lastReturned = primeNext();
			next = null;
			return lastReturned;
		}

		public void remove()
		{
			assertVersion();						
			// Looks up by a fresh reference, which matches through the referent's equals and the
			// stored hash.
			backingStore.remove(new SetReference<T>(lastReturned));
			version++;
			// Both counters are advanced so this iterator stays valid while others become stale.
			startVersion++;
		}
	}
	
	/**
	 * @return number of entries in the backing store that still have a live (referenced) key
	 */
	public int size()
	{
		// Counts by iterating, so each call is linear and also purges dead references.
		int ct = 0;
		
		for (Iterator<T> iterator = iterator(); iterator.hasNext();)
		{
			ct++;
			iterator.next();
		}		
		return ct;
	}
	
	public boolean add(T o)
	{
		// Any change invalidates open iterators through the version check.
		version++;
		return backingStore.add(new SetReference<T>(o));
	}
	
	public boolean remove(Object o)
	{
		version++;
		return backingStore.remove(new SetReference<Object>(o));
	}

	public void clear()
	{
		version++;
		backingStore.clear();
	}
}
