/*
 * Contract for a collection of pageables, each added together with the page format it should print
 * with.
 */
package com.dornelix.general.core.iapi.print;

import com.dornelix.general.core.api.print.XPageFormat;

import java.util.Iterator;

/**
 * Represents a collection of pageables.
 * 
 */
public interface PageableCollection {

	public void addPageable(SubxPageable pageable,XPageFormat pageFormat);

	public void removeAllPageables();

	public void removePageable(SubxPageable pageable);
	
	public Iterator<SubxPageable> getPageablesIterator();

}
