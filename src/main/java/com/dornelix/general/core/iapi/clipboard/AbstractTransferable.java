/*
 * Times each data request: getTransferData hands the flavor to the subclass hook getTransferData0
 * and logs the elapsed milliseconds at debug level under the concrete class name.
 */
package com.dornelix.general.core.iapi.clipboard;

import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.logging.Logger;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

public abstract class AbstractTransferable implements Transferable{
	private static final Logger sLogger = Logger.getLogger("com.dornelix.general.core.clipboard.AbstractTransferable");//$NON-NLS-1$
	
	public Object getTransferData(DataFlavor flavor)
	throws UnsupportedFlavorException, IOException {
		// Wall-clock start; if the hook throws, the exception propagates before the log call, so
		// only successful fetches are timed.
		long startTime = System.currentTimeMillis();
		
		Object retVal = getTransferData0(flavor);

		sLogger.log(Level.cDebug, "Time to get {0}: {1}", getClass().getName(), Long.toString(System.currentTimeMillis() - startTime));//$NON-NLS-1$
		return retVal;
	}
	public abstract Object getTransferData0(DataFlavor flavor)
	throws UnsupportedFlavorException, IOException;
}
