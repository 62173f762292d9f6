/*
 * Wraps one SubxImage and offers it three ways. The custom flavor returns the wrapper itself, the
 * standard image flavor returns its image, and the string flavor returns an HTML img snippet
 * naming its source.
 */
package com.dornelix.general.core.iapi.clipboard;

import com.dornelix.general.core.api.value.SubxImage;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

public class SubxImageTransferable implements Transferable {
	SubxImage image;
	public static final DataFlavor subxImageFlavor = new DataFlavor(SubxImage.class, "SubxImage");//$NON-NLS-1$

	public SubxImageTransferable(SubxImage value) {
		this.image = value;
	}

	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] { subxImageFlavor, DataFlavor.imageFlavor,
				DataFlavor.stringFlavor };
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		// Flavors are matched by reference to the shared constants, not by equals.
		if (flavor == subxImageFlavor
			|| flavor == DataFlavor.imageFlavor
			|| flavor == DataFlavor.stringFlavor)
		{
			return true;
		}
		return false;
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException,
			IOException
	{
		if (flavor == subxImageFlavor) {
			return this.image;
		}
		else
			if (flavor == DataFlavor.imageFlavor) {
				return this.image.getImage();
			}
			else
				if (flavor == DataFlavor.stringFlavor) {
					// With a source of a.png the result is <html><img src="a.png"></img></html>.
					StringBuffer sb = new StringBuffer("<html><img src=\"");//$NON-NLS-1$
					sb.append(this.image.getSource());
					sb.append("\"></img></html>");//$NON-NLS-1$
					return sb.toString();
				}

		// Reached by any flavor that is not one of the three constants.
		throw new UnsupportedFlavorException(flavor);
	}

}
