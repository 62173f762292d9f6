package com.dornelix.general.core.iapi.clipboard;

/**
 * The CopyConext contains set and accessor methods for determining if an object
 * being rendered, written, evaluated, etc. is within a Copy process.
 * 
 */
public class CopyContext {
	/**
	 * Per-thread; non-null means the thread is inside a copy.
	 */
	protected static final ThreadLocal<Object> sCopyContext = new ThreadLocal<Object>();

	/**
	 * This method is called before a copy process starts.
	 */
	public static void beginCopy() {
		beginCopy(null);
	}
	
	public static void beginCopy(Object context) {
	    if(context == null) {
	        // Substitutes a marker so that isInCopy stays true when no context is given.
	        context = Boolean.TRUE;
	    }
		sCopyContext.set(context);
	}

	/**
	 * This method is called after a copy process ends.
	 */
	public static void endCopy() {
		// Calls do not nest: one endCopy ends every earlier beginCopy on this thread.
		sCopyContext.set(null);
	}

	/**
	 * This method is used to determine if the code is within a copy process
	 * @return true if on copy, false if not
	 */
	public static boolean isInCopy() {
	    if(getCopyContext() != null) {
	        return true;
	    }
	    return false;
	}
	
	/**
	 * Returns an Object that is the copy context object as set by the
	 * beginCopy method.  When beginCopy was called without a context,
	 * this is Boolean.TRUE; outside of a copy process it is null.
	 * @return the copy context, or null if not within a copy process
	 */
	public static Object getCopyContext() {
	    return sCopyContext.get();
	}
}
