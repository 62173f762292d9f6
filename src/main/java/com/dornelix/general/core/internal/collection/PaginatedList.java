package com.dornelix.general.core.internal.collection;

import com.dornelix.general.core.api.SubxPublicCloneable;
import com.dornelix.general.core.iapi.XCloneContext;
import com.dornelix.general.core.iapi.collection.XPaginatedList;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;

/**
 * Element arrays are created lazily one page at a time; a null page reads as nulls.
 */
public class PaginatedList<T> extends AbstractList<T> implements XPaginatedList<T> {

	/**
	 * The factory for creating a PaginatedList.
	 */
	public static class Factory implements XPaginatedList.Factory {
		/** Create a new PaginatedList. */
		public <T> XPaginatedList<T> create() {
			return create(64);
		}

		/* (non-Javadoc)
		 * @see com.dornelix.general.core.iapi.collection.XPaginatedList.Factory#create(int)
		 */
		public <T> XPaginatedList<T> create(int pageSize) {
			return new PaginatedList<T>(pageSize);
		}
		
	}
	
	T[][] pages; // The pages of elements.
	int size; // Count of objects in the list.
	final int pageSize; // The maximum size of pages.
	
	/**
	 * Constructor.
	 */
	PaginatedList(int pageSize) {
		this.pageSize = pageSize;
		this.size = 0;
	}

	/* (non-Javadoc)
	 * @see java.util.AbstractList#get(int)
	 */
	@Override
	public T get(int index) {
		// pages is never created in this class, so ensurePage fails until pages is set.
		if (index < 0 || index >= size)
			throw new IndexOutOfBoundsException(index + " is out of range for size " + size);
		T[] page = pages[index / pageSize];
		if (page == null)
			return null;
		return page[index % pageSize];
	}

	/* (non-Javadoc)
	 * @see java.util.AbstractList#add(int, java.lang.Object)
	 */
	@Override
	public void add(int index, T element) {
		super.add(index, element);
	}

	/* (non-Javadoc)
	 * @see java.util.AbstractList#addAll(int, java.util.Collection)
	 */
	@Override
	public boolean addAll(int index, Collection<? extends T> c) {
		return super.addAll(index, c);
	}

	/* (non-Javadoc)
	 * @see java.util.AbstractList#removeRange(int, int)
	 */
	@Override
	protected void removeRange(int fromIndex, int toIndex) {
		super.removeRange(fromIndex, toIndex);
	}

	/* (non-Javadoc)
	 * @see java.util.AbstractList#remove(int)
	 */
	@Override
	public T remove(int index) {
		T value = get(index);
		removeRange(index, index + 1);
		return value;
	}

	/* (non-Javadoc)
	 * @see java.util.AbstractList#clear()
	 */
	@Override
	public void clear() {
		size = 0;
		// Drops all pages at once; any later page access needs pages to be set again.
		pages = null;
	}
	
	private T[] ensurePage(int index) {
		int pageOffset = index / pageSize;
		T[] page = pages[pageOffset];
		if (page == null) {
			page = (T[]) new Object[pageSize];
			pages[pageOffset] = page;
		}
		return page;
	}

	/* (non-Javadoc)
	 * @see java.util.AbstractList#set(int, java.lang.Object)
	 */
	@Override
	public T set(int index, T element) {
		// Only replaces existing slots; add and remove go through AbstractList, which throws for
		// them unless overridden.
		if (index >= size)
			throw new IndexOutOfBoundsException(index + " is >= " + size);
		
		T[] page = ensurePage(index);
		int offset = (index % pageSize);
		T value = page[offset];
		page[offset] = element;
		return value;
	}

	/* (non-Javadoc)
	 * @see java.util.AbstractCollection#size()
	 */
	@Override
	public int size() {
		return size;
	}

	/* (non-Javadoc)
	 * @see com.dornelix.general.core.iapi.collection.XPaginatedList#getPageSize()
	 */
	@Override
	public int getPageSize() {
		return pageSize;
	}

	/* (non-Javadoc)
	 * @see com.dornelix.general.core.iapi.collection.XPaginatedList#deepClone()
	 */
	@SuppressWarnings("unchecked")
	@Override
	public PaginatedList<T> deepClone() {
		// The begin/end pair scopes one clone context to the whole copy, with end in finally so it
		// closes even if an element clone throws.
		XCloneContext.cInstance.begin();
		try {
			PaginatedList<T> clone = clone();
			for (T[] page : clone.pages) {
				if (page != null) {
					for (int ct = 0; ct < pageSize; ct++) {
						if (page[ct] instanceof SubxPublicCloneable)
							page[ct] = (T) XCloneContext.cInstance.clone((SubxPublicCloneable) page[ct]);
					}
				}
			}
			return clone;
		}
		finally {
			XCloneContext.cInstance.end();
		}
	}

	/* (non-Javadoc)
	 * @see com.dornelix.general.core.iapi.collection.XPaginatedList#clone()
	 */
	@Override
	public PaginatedList<T> clone() {
		try {
			PaginatedList<T> clone = (PaginatedList<T>) super.clone();
			// Copies each page array, so the clone can set values without touching this list; the
			// elements themselves stay shared until deepClone.
			clone.pages = (T[][]) new Object[pages == null ? 0 : pages.length][];
			for (int ct = 0; ct < clone.pages.length; ct++) {
				if (pages[ct] != null)
					clone.pages[ct] = Arrays.copyOf(pages[ct], pageSize);
			}
			return clone;
		}
		catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

}
