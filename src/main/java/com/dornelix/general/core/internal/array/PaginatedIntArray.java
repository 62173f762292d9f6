package com.dornelix.general.core.internal.array;

import com.dornelix.general.core.iapi.array.XPaginatedIntArray;

import java.util.Arrays;

/**
 * Int array split into pages of pageSize that are allocated on first non-zero write; a missing
 * page reads as 0.
 */
public class PaginatedIntArray implements XPaginatedIntArray{
	public static class Factory implements XPaginatedIntArray.Factory{
		public XPaginatedIntArray create(int size, int pageSize) {
			return new PaginatedIntArray(size, pageSize);
		}
		public XPaginatedIntArray create(int size) {
			// The default page size is 1024.
			return new PaginatedIntArray(size, 1024);
		}
	}
	final int[][] pages;
	final int pageSize;
	final int length;
	private PaginatedIntArray(int size, int pageSize){
		this.pageSize = pageSize;
		// Always one page more than size / pageSize; for example, size 2048 and page 1024 give 3
		// pages, one more than needed when size divides evenly.
		pages = new int[(size / pageSize) + 1][];
		length = size;
	}
	/**
	 * @param offset Offset to operate on
	 * @param mask Bits to apply
	 * 
	 * Performs an & operation on the provided offset.
	 * This method will always return the new array value.
	 * 
	 * @return array[offset] & mask
	 */
	public int and(int offset, int mask){
		int value = get(offset) & mask;
		set(offset, value);
		return value;
	}
	/**
	 * @param offset Offset to operate on
	 * @param mask Bits to apply
	 * 
	 * Performs an | operation on the provided offset.
	 * This method will always return the new array value.
	 * 
	 * @return array[offset] | mask
	 */
	public int or(int offset, int mask){
		int value = get(offset) | mask;
		set(offset, value);
		return value;
	}
	/**
	 * @param offset Offset to operate on.
	 * @param and The mask value for the & operation. Repeats the function of the and(int, int) method.
	 * @param or The mask value for the | operation. Repeats the function of the or(int, int) method.
	 * 
	 * Both the given and and or operations are performed and the result is applied to array[offset].
	 * 
	 * @return (array[offset] & and) | or
	 */
	public int andor(int offset, int and, int or){
		int value = (get(offset) & and) | or;
		set(offset, value);
		return value;
	}
	/**
	 * Fills the array with the provided int value.
	 * 
	 * @param value The value to fill the array with.
	 */
	public void fill(int value){
		// Filling with 0 just drops every page, because missing pages read as 0.
		if(value == 0){
			for(int ct = 0; ct < pages.length; ct++){
				pages[ct] = null;
			}
			return;
		} else{
			for(int ct = 0; ct < length; ct++){
				set(ct, value);
			}
		}
	}
	/**
	 * Fills a range in the array with the provided int value.
	 * 
	 * @param offset The starting index for the fill.
	 * @param length How many positions to fill.
	 * @param value The value to fill the range with.
	 */
	public void fill(int offset, int length, int value){
		for(int ct = offset; ct < (offset + length); ct++){
			set(ct, value);
		}
	}
	/**
	 * Checks to see if a range of this array matches the provided value.
	 * 
	 * @param offset The starting index.
	 * @param length How many positions to test.
	 * @return True if every value within the range matches the provided value, false otherwise.
	 */
	public boolean isFilled(int offset, int length, int value){
		for(int ct = offset; ct < (offset + length); ct++){
			if(get(ct) != value) return false;
		}
		return true;
	}
	/**
	 * Gets the given offset within the array.
	 * 
	 * @param offset The offset to return.
	 * @return The value present at the requested offset.
	 */
	public int get(int offset){
		int[] page = pages[offset / pageSize];
		if(page == null) return 0;
		// For example, offset 2500 with page 1024 is page 2, index 452.
		return page[offset % pageSize];
	}
	/**
	 * Sets the given offset to the provided value.
	 * 
	 * @param offset The offset to set.
	 * @param value The value that should be set.
	 */
	public void set(int offset, int value){
		int pageOffset = offset / pageSize;
		int[] page = pages[pageOffset];
		if(page == null){
			// Writing 0 into a missing page allocates nothing.
			if(value != 0){
				page = new int[pageSize];
				pages[pageOffset] = page;
				page[offset % pageSize] = value;
			}
		}else{
			// Once a page exists it stays allocated, even if every entry goes back to 0.
			page[offset % pageSize] = value;
		}
	}
	/**
	 * Returns a new PaginatedIntArray of the requested size.
	 * All elements in the new array will be as close to those in this array as possible.
	 * If elements are removed their values are lost.
	 * If elements are added then the new elements will be initialized to 0.
	 * 
	 * @param newSize The size to grow or shrink the array to.
	 * @return The new repacked array.
	 */
	@Override
	public PaginatedIntArray realloc(int newSize){
		PaginatedIntArray clone = new PaginatedIntArray(newSize, pageSize);
		// Whole pages are copied; entries past newSize in the last kept page are cleared to 0.
		for(int ct = 0; ct < Math.min(pages.length, clone.pages.length); ct++){
			if(pages[ct] == null) continue;
			// copyOf gives each clone its own page, so the two arrays never share writes.
			clone.pages[ct] = Arrays.copyOf(pages[ct], pageSize);
			int end = newSize - ct * pageSize;
			if(end < pageSize) Arrays.fill(clone.pages[ct], end, pageSize, 0);
		}
		return clone;
	}
	@Override
	public PaginatedIntArray clone(){
		return realloc(length);
	}
}
