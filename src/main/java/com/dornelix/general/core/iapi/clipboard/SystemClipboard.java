/*
 * Application-wide wrapper over the AWT system clipboard that relays flavor changes to its own
 * listeners. The single instance registers one FlavorListener when it is constructed. Each change
 * discards the cached flavor array and notifies every registered Listener with this instance.
 * Queries go to the Toolkit clipboard on each call.
 */
package com.dornelix.general.core.iapi.clipboard;

import com.dornelix.general.core.api.notification.AbstractNotifier;
import com.dornelix.general.core.api.notification.IListener;
import com.dornelix.general.core.iapi.collection.ArrayUtilities;
import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.logging.Logger;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.FlavorEvent;
import java.awt.datatransfer.FlavorListener;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

public class SystemClipboard extends AbstractNotifier {
	private static final Logger sLogger = Logger.getLogger("com.dornelix.general.core.iapi.clipboard.SystemClipboard");//$NON-NLS-1$

	public interface Listener extends IListener {
		void clipboardChanged(SystemClipboard systemClipboard);
	}
	
	/**
	 * Empty implementation of Listener that subclasses can override.
	 */
	public static class ListenerAdapter implements SystemClipboard.Listener {
		public void clipboardChanged(SystemClipboard systemClipboard) {
		}
	}

	/**
	 * Created eagerly with the class, so the constructor's listener registration happens once.
	 */
	private static final SystemClipboard sInstance = new SystemClipboard();

	public static SystemClipboard instance() {
		return sInstance;
	}

	protected DataFlavor[] currentDataFlavors;

	private SystemClipboard() {
		// register with the system clipboard once
		sLogger.log(
			Level.cDebug,
			"Adding flavor listener to " //$NON-NLS-1$
				+ Toolkit.getDefaultToolkit().getSystemClipboard());
		Toolkit.getDefaultToolkit().getSystemClipboard().addFlavorListener(
			new FlavorListener() {
				public void flavorsChanged(FlavorEvent e) {
					// The cached array is dropped before listeners run, so the field never holds
					// the pre-change flavors while they react.
					currentDataFlavors = null;
					sLogger.log(
						Level.cDebug,
						"System clipboard flavors changed: " //$NON-NLS-1$
							+ e);
					for (Listener listener : getListenerArray(Listener.class)) {
						listener.clipboardChanged(SystemClipboard.this);
					}
				}
			});
	}

	//-------------------------------------------------------------------------
	//
	// @see java.awt.datatransfer.Clipboard
	//
	//-------------------------------------------------------------------------
	
	public boolean isDataFlavorAvailable(DataFlavor flavor) {
		DataFlavor[] flavors = getAvailableDataFlavors();
		return ArrayUtilities.contains(flavors, flavor);
	}
	
	public DataFlavor[] getAvailableDataFlavors() {
		try {
			// The field is overwritten on every call, so it only records the last query.
			this.currentDataFlavors =
				Toolkit
					.getDefaultToolkit()
					.getSystemClipboard()
					.getAvailableDataFlavors();
		} catch (IllegalStateException e) {
			// The system clipboard is currently unavailable
			this.currentDataFlavors = null;
			// An unavailable clipboard yields an empty array rather than an exception, so
			// isDataFlavorAvailable simply reports false.
			return new DataFlavor[0];
		}
		return this.currentDataFlavors;
	}

	public Object getData(DataFlavor flavor)
	throws UnsupportedFlavorException, IOException {
		return Toolkit.getDefaultToolkit().getSystemClipboard().getData(flavor);
	}
	
	public Transferable getContents() {
	    // The requestor argument is not used by AWT's Clipboard, hence null.
	    return Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
	}
}
