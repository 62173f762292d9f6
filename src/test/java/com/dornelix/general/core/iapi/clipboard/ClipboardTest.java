/*
 * Checks clipboard transfer objects. SubxImageTransferable must offer an image as itself, as its
 * bitmap and as HTML text. SubxTransferableCollection must serve data for each flavor added to it
 * and refuse any other flavor. ApplicationClipboard must match types by object identity rather
 * than by name.
 */
package com.dornelix.general.core.iapi.clipboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;

import org.junit.Test;

import com.dornelix.general.core.iapi.value.SubxBufferedImage;

public class ClipboardTest
{
    @Test
    public void transfersImageAsItselfBitmapAndHtml() throws Exception
    {
        BufferedImage bitmap = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
        SubxBufferedImage image = SubxBufferedImage.createImage(bitmap, "file:/data/a.png");
        SubxImageTransferable transferable = new SubxImageTransferable(image);
        assertSame(image, transferable.getTransferData(SubxImageTransferable.subxImageFlavor));
        assertSame(bitmap, transferable.getTransferData(DataFlavor.imageFlavor));
        // The string flavor gives an HTML img tag whose src is the location passed to createImage.
        assertEquals("<html><img src=\"file:/data/a.png\"></img></html>", transferable.getTransferData(DataFlavor.stringFlavor));
    }

    /**
     * The expected exception has to come from the last line, which asks for imageFlavor, a flavor
     * never added; every earlier assertion must pass before it.
     */
    @Test(expected = UnsupportedFlavorException.class)
    public void transfersTextByFlavor() throws Exception
    {
        SubxTransferableCollection collection = new SubxTransferableCollection();
        collection.addDataFlavor(DataFlavor.stringFlavor, new StringTransferable("hi"));
        assertEquals("hi", collection.getTransferData(DataFlavor.stringFlavor));
        // Only flavors added with addDataFlavor are listed.
        assertArrayEquals(new DataFlavor[] {DataFlavor.stringFlavor}, collection.getTransferDataFlavors());
        collection.getTransferData(DataFlavor.imageFlavor);
    }

    @Test
    public void applicationClipboardMatchesTypesByIdentity()
    {
        ApplicationClipboard.Type<String> text = ApplicationClipboard.Type.create("text");
        ApplicationClipboard.instance().post(text, "abc", null);
        assertEquals("abc", ApplicationClipboard.instance().get(text));
        // A second Type with the same name is a different key, so it is neither available nor able
        // to return the posted text.
        assertFalse(ApplicationClipboard.instance().isTypeAvailable(ApplicationClipboard.Type.create("text")));
        assertNull(ApplicationClipboard.instance().get(ApplicationClipboard.Type.create("text")));
        // clear empties the clipboard from instance(), so the posted text does not carry over into
        // other tests.
        ApplicationClipboard.instance().clear();
    }
}
