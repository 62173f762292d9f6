package com.dornelix.general.core.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.dornelix.framework.junit.FrameworkTest;
import com.dornelix.general.core.api.value.SubxImage;
import com.dornelix.general.core.iapi.value.SubxSVGImage;
import com.dornelix.general.core.iapi.xml.XMLFileReader;
import com.dornelix.general.core.iapi.xml.XMLFileWriter;

public class PaintImageListTest extends FrameworkTest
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
        image.setStored(true);
        ImageManager.ImageList list = new ImageManager.ImageList();
        list.images.put(image.getSource(), image);
        StringWriter xml = new StringWriter();
        XMLFileWriter.writeFile(list, xml, "images");
        file.delete();

        ImageManager.ImageList read = new ImageManager.ImageList();
        XMLFileReader.readFile(read, new StringReader(xml.toString()));
        SubxImage back = read.images.get(image.getSource());
        assertTrue(back instanceof SubxSVGImage);
        back.forceSynchronousLoad();
        assertEquals(24, back.getWidth());
        assertEquals(12, back.getHeight());
    }
}
