/*
 * Offers a fixed string under each text flavor that the platform's default SystemFlavorMap maps
 * from three native text format names. The flavor array is built lazily on first request and then
 * shared by all instances through the static accessors. The instance methods call those accessors
 * directly.
 */
package com.dornelix.general.core.iapi.clipboard;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.FlavorMap;
import java.awt.datatransfer.SystemFlavorMap;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class StringTransferable implements Transferable {
    private static DataFlavor[] sSupportedFlavors = null;

    public StringTransferable(String value) {
        super();
        this.value = value;
    }

    protected String value;

    public static DataFlavor[] getSupportedFlavors() {
        if (sSupportedFlavors == null) {
            sSupportedFlavors = buildSupportedFlavors();
        }
        return sSupportedFlavors;
    }

    public static boolean supportsFlavor(DataFlavor flavor) {
        // Linear scan over the cached array; the array is built by the first call to
        // getSupportedFlavors.
        int end = getSupportedFlavors().length;
        for (int ct = 0; ct < end; ct++) {
            if (flavor.equals(getSupportedFlavors()[ct])) {
                return true;
            }
        }
        return false;
    }

    public DataFlavor[] getTransferDataFlavors() {
        return getSupportedFlavors();
    }

    /**
     * Delegates to the static check, so the answer is the same for every instance whatever its
     * value.
     */
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return supportsFlavor(flavor);
    }

    public Object getTransferData(DataFlavor flavor)
            throws UnsupportedFlavorException, IOException {
        return value;
    }
    
    private static DataFlavor[] buildSupportedFlavors() {
        FlavorMap flavorMap = SystemFlavorMap.getDefaultFlavorMap();
        // The null check below skips any native that the map gives no flavor for, so the array can
        // end up with fewer than three entries.
        String[] natives = {"STRING", "TEXT", "UNICODE TEXT"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        Map<String, DataFlavor> map = flavorMap.getFlavorsForNatives(natives);
        ArrayList<DataFlavor> list = new ArrayList<DataFlavor>(map.size());
        for(Iterator<String> iter = map.keySet().iterator(); iter.hasNext();) {
            String key = iter.next();
            DataFlavor value = map.get(key);
            if(value != null) {
                list.add(map.get(key));
            }
        }
        // Presizing the array lets toArray fill and return this exact array.
        DataFlavor[] retval = new DataFlavor[list.size()];
        return list.toArray(retval);
    }
}
