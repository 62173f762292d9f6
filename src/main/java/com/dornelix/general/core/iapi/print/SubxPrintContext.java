package com.dornelix.general.core.iapi.print;

/**
 * This class holds information for the current printing context.  That is, in a method,
 * you would just call the isPrinting() method to see if you are printing.  This
 * class stores its information in thread locals.  
 */
public class SubxPrintContext
{
	// Printing
	
	protected static ThreadLocal<Boolean> 		printFlag = new ThreadLocal<Boolean>();
	
	/**
	 * The flag is per thread, so printing on one thread is not seen by others. Every begin should
	 * be paired with an end on the same thread.
	 */
	public static void beginPrinting()
	{
		printFlag.set(new Boolean(true));
	}
	
	public static void endPrinting()
	{
		printFlag.set(new Boolean(false));
	}
	
	/**
	 * An unset thread reads as not printing.
	 */
	public static boolean isPrinting()
	{
		Boolean b = printFlag.get();
		if (b != null)
			return b.booleanValue();

		return false;
	}
	
	// Preview
	
	protected static ThreadLocal<Boolean> 		previewFlag = new ThreadLocal<Boolean>();
	protected static ThreadLocal<Object>		preview = new ThreadLocal<Object>();
	
	public static void beginPrintPreview(Object preview)
	{
		// A null preview object is allowed, so callers should test isPrintPreview rather than test
		// getPreview for null.
		previewFlag.set(new Boolean(true));
		SubxPrintContext.preview.set(preview);
	}
	
	public static void endPrintPreview()
	{
		previewFlag.set(new Boolean(false));
		// Clearing the object lets the preview be garbage-collected while the thread lives on.
		preview.set(null);
	}
	
	/** 
	 * Gets the preview object passed to beginPrintPreview.  The returned object may be null
	 * while isPrintPreview is true. 
	 */ 
	public static Object getPreview()
	{
		return preview.get();
	}

	/**
	 * Returns true if the print preview thread local is set. 
	 */
	public static boolean isPrintPreview()
	{
		Boolean b = previewFlag.get();
		if (b != null)
			return b.booleanValue();

		return false;
	}
}
