package com.dornelix.general.core.iapi.clipboard;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maintains a collection of transferables, allowing an arbitrary number of
 * DataFlavors to be "registered" at the same time, while ensuring that each
 * flavor is uniquely supported by a single underlying Transferable (which are
 * not necessarily distinct).
 */
public class SubxTransferableCollection implements Transferable {
    /**
     * Map gives lookup; the list keeps the first-registration order for getTransferDataFlavors.
     */
    private final Map<DataFlavor, Transferable> transferables = new HashMap<DataFlavor, Transferable>();
    private final List<DataFlavor> flavors = new ArrayList<DataFlavor>();

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException,
            IOException {
        Transferable transferable = transferables.get(flavor);
        if (transferable == null) {
            // according to the javadoc:
            /*
             * UnsupportedFlavorException - if the requested data flavor is not
             * supported.
             */
            throw new UnsupportedFlavorException(flavor);
        }
        // Delegates with the same flavor, so the underlying transferable must support it.
        return transferable.getTransferData(flavor);
    }

    public DataFlavor[] getTransferDataFlavors() {
        return flavors.toArray(new DataFlavor[flavors.size()]);
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        // A flavor registered with a null transferable is reported unsupported but still listed.
        if (transferables.get(flavor) != null) {
            return true;
        }
        return false;

    }

    /**
     * Re-adding a flavor replaces its transferable while keeping its original list position.
     */
    public void addDataFlavor(DataFlavor flavor, Transferable transferable) {
        if(!flavors.contains(flavor)) {
            flavors.add(flavor);
        }
        transferables.put(flavor, transferable);
    }
    
}
