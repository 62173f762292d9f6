package com.dornelix.general.core.iapi.print;

import com.dornelix.general.core.api.print.XPageFormat;

import java.awt.Dimension;

/**
 * Content that can be split into pages and printed with a given page format.
 */
public interface SubxPageable
{
	/**
	 * Called when a print job with the given page format begins.
	 * @param pf The current page format.
	 */
	public void beginPrintJob(XPageFormat pf);
	/**
	 * Complementary to the function above.
	 */
	public void endPrintJob(XPageFormat pf);

	/** Get the total number of pages, based on the specified page format. */
	public int getNumberOfPages(XPageFormat pageFormat);

	/** Checks if the specified document can print with the given page format, in its current state.  If there are any errors, returns the
	 *  name of the function call (and some information) that couldn't proceed in printing. */
	public String canPrint(XPageFormat pageFormat);
	
	/**
	 * Prepare to print the specified page.  One of the things this function can do is return the "ideal" screen size. 
	 * @param pageNum The zero based page number.
	 * @param pageFormat Current page format to use.
	 * @return Null for an ideal screen size, otherwise the ideal screen size to draw at.
	 */
	public Dimension prepareToPrintPage(int pageNum, XPageFormat pageFormat);

}
