/*
 * ArrayList whose clone and deepClone both run inside an XCloneContext.cInstance begin/end pair,
 * passing this list and its shallow super.clone() copy to the context. A deep clone then replaces
 * each SubxPublicCloneable element with its context clone, and any other element with whatever
 * non-null copy getCloned returns.
 */
package com.dornelix.general.core.iapi.collection;

import com.dornelix.general.core.api.SubxPublicCloneable;
import com.dornelix.general.core.iapi.XCloneContext;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Subx version of the java.util.ArrayList class
 * 
 * @param <T>		the element type.
 */
public class SubxArrayList<T> extends ArrayList<T> implements SubxList<T> 
{

	public SubxArrayList() {
		super();
	}

	public SubxArrayList(Collection<? extends T> c) {
		super(c);
	}

	public SubxArrayList(int initialCapacity) {
		super(initialCapacity);
	}

	@Override
	public SubxArrayList<T> clone() {
		return _clone(false);
	}

	@Override
	public SubxArrayList<T> deepClone() {
		return _clone(true);
	}
	
	private SubxArrayList<T> _clone(boolean deep) {

		XCloneContext.cInstance.begin();
		try {
			SubxArrayList<T> clone = (SubxArrayList<T>) XCloneContext.cInstance.clone(
					this, 
					super.clone());

			if (deep) {
				for(int ct = 0; ct < clone.size(); ct++) {
					T object = clone.get(ct);
					if (object instanceof SubxPublicCloneable) {
						clone.set(ct, (T)XCloneContext.cInstance.clone((SubxPublicCloneable)object));
						
					} else {
						// A null result from getCloned leaves the original element in place,
						// shared with the source list.
						T value = XCloneContext.cInstance.getCloned(clone.get(ct), false);
	    				if (value != null) {
	    					clone.set(ct, value);
	    				}							
					}
				}
			}

			return clone;
			
		} finally {
			// Calling end in finally pairs it with begin even when cloning throws.
			XCloneContext.cInstance.end();
		}
	}	
}
