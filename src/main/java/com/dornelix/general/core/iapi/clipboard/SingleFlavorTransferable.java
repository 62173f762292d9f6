/*
 * Base Transferable offering exactly one DataFlavor, fixed at construction. Subclasses only supply
 * the data, and every flavor check compares the requested flavor with that one using equals.
 */
package com.dornelix.general.core.iapi.clipboard;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

public abstract class SingleFlavorTransferable implements Transferable {
    protected DataFlavor targetFlavor;
    
    public SingleFlavorTransferable(DataFlavor targetFlavor) {
        // Rejecting null here keeps the targetFlavor.equals calls below from failing.
        if(targetFlavor == null) {
            throw new IllegalArgumentException("Null not allowed for targetFlavor argument");
        }
        this.targetFlavor = targetFlavor;
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException,
            IOException {
        if(targetFlavor.equals(flavor)) {
            return getTransferData();
        }
        // Any other flavor, including null, is refused with the exception the Transferable
        // contract declares.
        throw new UnsupportedFlavorException(flavor);
    }
    
    protected abstract Object getTransferData();

    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[]{targetFlavor}; 
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return targetFlavor.equals(flavor);
    }
}
