package com.dornelix.general.core.internal.collection;

import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.collection.XPaginatedIntList;

import java.util.List;

/**
 * A list of primitive ints, stored in pages, that is optimized for insertion
 * at the end of the collection.
 * 
 */
public abstract class PaginatedIntList implements XPaginatedIntList {
	/** The number of items in the list. */
	protected int count = 0;
	
	/** The list of integer pages. */
	protected List<int[]> pages = CollectionUtilities.createArrayList();;
	
	/**
	 * The factory for creating a PaginatedIntList.
	 */
	public static class Factory implements XPaginatedIntList.Factory {
		
		/** Create a new PaginatedIntList. */
		public XPaginatedIntList create(int pageSize) {
			return new PlainPaginated(pageSize);
		}

		public XPaginatedIntList createConstantInsertionList() {
			return new ConstantInsertion();
		}
		
	}
	
	/**
	 * Page sizes are 4, 4, 8, 16, ..., so every page after the first doubles the total capacity,
	 * and capacity is always the total slot count so far.
	 */
	private static class ConstantInsertion extends PaginatedIntList {
		private static final int cStartSize = 4;
		
		/** Points into current. */
		int offset;
		
		/** Points to the current page. */
		int[] current;
		
		/** The capacity of the current page. */
		int capacity = cStartSize;
		
		ConstantInsertion() {
			current = new int[capacity];
			pages.add(current);
			offset = 0;
		}

		/* 
		 * @see com.dornelix.general.core.iapi.collection.XPaginatedIntList#add
		 */
		public void add(int value) {
			// Do we need a new page
			if (count >= capacity) {
				// The new page has as many slots as all earlier pages together, e.g. after 4 and 4
				// it gets 8, bringing the total to 16.
				current = new int[capacity]; // capacity is twice as large as the previous pass.
				pages.add(current);
				capacity *= 2; // next page twice the size
				offset = 0;
			}
			current[offset++] = value;
			count++;
		}


		/*
		 * @see com.dornelix.general.core.iapi.collection.XPaginatedIntList#get
		 */
		public int get(int offset) {
			// Indices below 4 are in the first page. Note capacity here is the total, not the size
			// of the first page.
			if (offset < cStartSize)
				return pages.get(0)[offset]; 	// First page
			
			// This gets a little bit crazy, we need to count
			// down the bits of the offset until we hit 1.  The number of zeros
			// found is the number of shifts needed to get down to the same
			// number of bits as in our starting point.  We then chop off the
			// high bit so that only the remaining bits (the bit position) is left.
			int itemOffset = offset;
			int listOffset = 0;
			
			// Uses that fact that capacity is always 2^more than zeros in the start.
			// Counts the leading zeros.
			while ((itemOffset & capacity) == 0) {
				itemOffset <<= 1;
				listOffset += 1;
			}
			// Knock off the 1's bit and then we know where to go.
			itemOffset = itemOffset & ~capacity;
			// Now step it down to the original size.
			itemOffset >>= listOffset;
			
			// We can assume that (pages.size() - listOffset) 
			// will always be at least one, because zero means we haven't filled
			// at least one of the previous pages.
			return pages.get(pages.size() - listOffset)[itemOffset];
		}
		
	}
	
	/**
	 * Fixed-size pages: index i is slot i % pageSize of page i / pageSize, e.g. size 64, index 130
	 * is page 2 slot 2.
	 */
	private static class PlainPaginated extends PaginatedIntList {
		int pageSize;
		
		/**
		 * Constructor.
		 */
		private PlainPaginated(int pageSize) {
			this.pageSize = pageSize;
		}

		/* (non-Javadoc)
		 * @see com.dornelix.general.core.iapi.collection.XPaginatedIntList#add(int)
		 */
		public void add(int value) {
			int[] page;
			int pageIndex = count / pageSize;
			// Adds at most one page per call, which is enough since count grows by one each time.
			if (pages.size() <= pageIndex) {
				pages.add(new int[pageSize]);
			}
			page = pages.get(pageIndex);
			page[(count % pageSize)] = value;
			count += 1;
		}

		/* (non-Javadoc)
		 * @see com.dornelix.general.core.iapi.collection.XPaginatedIntList#get(int)
		 */
		public int get(int index) {
			return pages.get(index / pageSize)[index % pageSize];
		}
		
	}
	
	/* (non-Javadoc)
	 * @see com.dornelix.general.core.iapi.collection.XPaginatedIntList#getSize()
	 */
	public int getSize() {
		return count;
	}

}
