/*
 * Writes an ImageManager.ImageList holding one stored SVG image through XMLFolderWriter, deletes
 * the SVG file, and reads the list back with XMLFolderReader. The test then checks that the image
 * is rebuilt from the saved document, lazily, with a load notification and with its own size.
 */
package com.dornelix.general.core.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.dornelix.framework.junit.FrameworkTest;
import com.dornelix.general.core.api.value.SubxImage;
import com.dornelix.general.core.api.xml.IHasLazyLoader;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.value.SubxSVGImage;
import com.dornelix.general.core.iapi.xml.XMLFolderReader;
import com.dornelix.general.core.iapi.xml.XMLFolderWriter;
import com.dornelix.general.core.iapi.xml.XMLObjectTag;

public class ImageListTest extends FrameworkTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void storedSvgImageReadsBackWithoutItsFile() throws Exception
    {
        File file = folder.newFile("a.svg");
        Files.write(file.toPath(), "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"24\" height=\"12\"/>".getBytes(StandardCharsets.UTF_8));
        // Read without the allow-list check, as bundled resources are; the list stays in force.
        SubxImage image = SubxSVGImage.svgFromUri(file.toURI().toString(), false);
        // Marked stored, so the write keeps the image's content with the list.
        image.setStored(true);
        ImageManager.ImageList list = new ImageManager.ImageList();
        // The map key is the image's source, which is also how the read copy is looked up.
        list.images.put(image.getSource(), image);
        File doc = new File(folder.getRoot(), "doc.xml");
        XMLTag tag = XMLObjectTag.createObjectTag("images", ImageManager.ImageList.class);
        try (XMLFolderWriter w = new XMLFolderWriter(doc))
        {
            w.write(list, tag);
        }
        // With the file gone, the image can only come back from what was written.
        file.delete();

        // The stored document comes back from the support folder lazily; loading it tells listeners.
        ImageManager.ImageList read = (ImageManager.ImageList) XMLFolderReader.readFile(doc, tag.getDataReader());
        SubxImage back = read.images.get(image.getSource());
        assertTrue(back instanceof SubxSVGImage);
        // The read image is not loaded until something asks for it.
        assertFalse(back.isLoaded());
        List<Object> loaded = new ArrayList<Object>();
        back.addListener(new IHasLazyLoader.Listener<SubxImage>()
        {
            public void didLoad(SubxImage v, Object source)
            {
                loaded.add(source);
            }
        });
        // forceSynchronousLoad loads on this thread, so the listener has run before the next line.
        back.forceSynchronousLoad();
        // didLoad is called once, with the image's source.
        assertEquals(List.of(image.getSource()), loaded);
        // 24 by 12 are the width and height attributes of the SVG written above.
        assertEquals(24, back.getWidth());
        assertEquals(12, back.getHeight());
    }
}
