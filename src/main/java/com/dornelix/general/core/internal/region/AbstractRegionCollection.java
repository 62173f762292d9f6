/*
 * Implements the query methods and the java.util.Collection methods of a region collection on top
 * of a few primitives that subclasses supply: visitRegionsOverlapping, visitRegionsContaining,
 * visitAllRegions, insert, delete, exactMatch and size. Each query builds a visitor whose
 * visitBounded result says whether to keep walking. The collecting visitors add each region and
 * return true. The existence and first-match visitors return false at the first hit. The code
 * reads a false result from a visit method as meaning the visitor stopped early.
 */
package com.dornelix.general.core.internal.region;

import com.dornelix.general.core.api.region.IBounded;
import com.dornelix.general.core.api.region.ILocated;
import com.dornelix.general.core.iapi.region.IRegionCollection;
import com.dornelix.general.core.iapi.region.IRegionVisitor;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;

public abstract class AbstractRegionCollection<T extends IBounded> implements IRegionCollection<T> {
	
	/**
	 * True when at least one region overlaps box: the visitor halts on the first one, so the visit
	 * reports false and the negation turns that into true.
	 */
	public boolean intersects( IBounded box ) {
		return !visitRegionsOverlapping(box, new RegionExistVisitor());
	}
	
	public Collection<T> getRegionsContaining( ILocated point ) {
		ArrayList<T> collection = new ArrayList<T>();
		getRegionsContaining(point,collection);
		return collection;
	}
	
	public boolean visitRegionsContaining( ILocated point, IRegionVisitor<? super T> visitor ) {
		return visitRegionsContaining(point,false,visitor);
	}
	
	/**
	 * Returns the first region the visit reaches, or null when no region contains point, since the
	 * visitor stops the walk as soon as it records a match.
	 */
	public T getFirstRegionContaining( ILocated point ) {
		FirstRegionVisitor finder = new FirstRegionVisitor();
		visitRegionsContaining(point,finder);
		return finder.getFound();
	}
	
	public class FirstRegionVisitor implements IRegionVisitor<T> {
		private T found = null;
		
		public T getFound() {
			return found;
		}
		
		public boolean visitBounded(T b) {
			found=b;
			return false;		
		}
	}
	
	/**
	 * Adds every region containing point to the caller's collection without clearing it first, and
	 * returns that same collection so calls can be chained.
	 */
	public Collection<T> getRegionsContaining( ILocated point, final Collection<T> collection ) {
		 visitRegionsContaining(point,new IRegionVisitor<T>() {
			public boolean visitBounded(T datum) {
				collection.add(datum);
				return true;
			}
		}); 		
		return collection;
	}
	
	public Collection<T> getRegionsContaining( IBounded box ) {
		ArrayList<T> collection = new ArrayList<T>();
		getRegionsContaining(box,collection);	
		return collection; 
	}
	
	public Collection<T> getRegionsOverlapping(IBounded box, final Collection<T> collection) {
		visitRegionsOverlapping(box,new IRegionVisitor<T>() {
			public boolean visitBounded(T b) {
				collection.add(b);
				return true;
			}
		});
		return collection;
	}
	
	public Collection<T> getRegionsOverlapping( IBounded box ) {
		ArrayList<T> collection = new ArrayList<T>();
		getRegionsOverlapping(box,collection);
		return collection;
	}
	
	
	public boolean contains( ILocated point ) {
		return !visitRegionsContaining(point,new RegionExistVisitor());
	}
	
	
	public boolean contains( IBounded box ) {
		return !visitRegionsContaining(box,new RegionExistVisitor());
	}
	
	public class RegionExistVisitor implements IRegionVisitor<T> {
		public boolean visitBounded(T b) {
			return false;
		}	
	}

	public boolean isEmpty() {
		if(size()==0)
			return true;
		else 
			return false;
	}

	/**
	 * Only IBounded objects are tried for an exact match; anything else, including null, gives
	 * false. The cast to T is unchecked.
	 */
	@SuppressWarnings("unchecked")
	public boolean contains(Object o) {
		if(o instanceof IBounded)
			return exactMatch((T)o);
		return false;
	}

	
	public Object[] toArray() {
		return toArray(new Object[size()]);
	}
		
	/**
	 * Always reports a change, since insert returns nothing that could say otherwise.
	 */
	public boolean add(T o) {
		insert(o);
		return true;
	}

	@SuppressWarnings("unchecked")
	public boolean remove(Object o) {
		if(o instanceof IBounded)
			return delete((T)o);
		return false;
	}

	/**
	 * Inserts items in iteration order and reports true even when c is empty.
	 */
	public boolean addAll(Collection<? extends T> c) {
		for(T item:c)
			insert(item);
		return true;
	}

	/**
	 * Tries every element, skipping those that cannot be removed, and reports whether any removal
	 * changed the collection.
	 */
	public boolean removeAll(Collection<?> c) {
		boolean changed = false;
		for(Object o:c){
			if(remove(o))
				changed = true;
		}
		return changed;
	}

	public Collection<T> getRegionsContaining(IBounded box, final Collection<T> collection) {
		visitRegionsContaining(box,new IRegionVisitor<T>(){
			public boolean visitBounded(T b) {
				collection.add(b);
				return true;
			}		
		});
		return collection;
	}

	@SuppressWarnings("unchecked")
	public <X> X[] toArray(X[] a) {
		// Reuses a when it has room for size() elements; otherwise it makes a new array of a's
		// component type, so a zero-length array passed for three regions yields a new array of
		// length three.
		final X[] arr = a.length<size()?(X[])Array.newInstance(a.getClass().getComponentType(), size()):a;
		visitAllRegions(new IRegionVisitor<T>() {
			// Write position kept by the visitor itself, so regions land in visiting order
			// starting at index 0.
			int curPos=0;
			public boolean visitBounded(T obj) {
				arr[curPos++]=(X)obj; 
				return true;
			}
			
		});
		return arr;
	}

	public boolean containsAll(Collection<?> c) {
		throw new UnsupportedOperationException();
	}

	public boolean retainAll(Collection<?> c) {
		throw new UnsupportedOperationException();
	}

}
