/*
 * Checks how images load, size, cache and serialize: bitmap and SVG files through
 * SubxImage.fromFile, the per-URL cache of XImageManager and the broken image it returns for a
 * missing file, refusal by the URL allow-list, and a background image written and read through the
 * XML registry. Each test runs with the allow-list opened by allow and closed again by deny. Files
 * are created in a TemporaryFolder that the rule removes after each test.
 */
package com.dornelix.general.core.iapi.value;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.dornelix.framework.junit.FrameworkTest;
import com.dornelix.general.core.api.notification.AbstractNotifier;
import com.dornelix.general.core.api.property.IHasBackgroundImage;
import com.dornelix.general.core.api.property.XAnonymousProperty;
import com.dornelix.general.core.api.value.IImageManagerClient;
import com.dornelix.general.core.api.value.SubxImage;
import com.dornelix.general.core.api.value.XImageManager;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.util.AllowedListProvider;
import com.dornelix.general.core.iapi.xml.XMLFileReader;
import com.dornelix.general.core.iapi.xml.XMLFileWriter;
import com.dornelix.general.core.iapi.xml.XMLObjectTag;
import com.dornelix.general.core.iapi.xml.XMLableRegistry;

public class ImageTest extends FrameworkTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Sets the system property first and then installs a fresh default provider, so the provider
     * in use is one created after the property holds the new value.
     */
    private static void allowAllUrls(boolean allow)
    {
        System.setProperty(AllowedListProvider.ALLOW_ALL_URLS_PROPERTY, Boolean.toString(allow));
        AllowedListProvider.setInstance(new AllowedListProvider.DefaultAllowedListProvider());
    }

    @Before
    public void allow()
    {
        allowAllUrls(true);
    }

    @After
    public void deny()
    {
        allowAllUrls(false);
    }

    /**
     * Writes a 30 by 20 ARGB PNG whose top-left pixel is red, giving the loaders a known size and
     * a known colour to check.
     */
    private File png() throws Exception
    {
        BufferedImage image = new BufferedImage(30, 20, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, Color.RED.getRGB());
        File file = folder.newFile("a.png");
        ImageIO.write(image, "png", file);
        return file;
    }

    @Test
    public void loadsBitmapAndKeepsItsOwnSize() throws Exception
    {
        SubxImage image = SubxImage.fromFile(png());
        assertTrue(image instanceof SubxBufferedImage);
        assertEquals(30, image.getWidth());
        // 2400 matches 30 × 20 = 600 pixels at 4 bytes each.
        assertEquals(2400, image.getImageSize());
        // Asking for 60 by 40 still yields the 30-pixel-wide bitmap: the bitmap is not scaled to
        // the requested size.
        BufferedImage drawn = image.getImage(new Dimension(60, 40));
        assertEquals(30, drawn.getWidth());
        assertEquals(Color.RED.getRGB(), drawn.getRGB(0, 0));
    }

    @Test
    public void loadsSvgAndRendersAtRequestedSize() throws Exception
    {
        File file = folder.newFile("a.svg");
        Files.write(file.toPath(), ("<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 24 24\">"
            + "<rect width=\"24\" height=\"24\" fill=\"#ff0000\"/></svg>").getBytes(StandardCharsets.UTF_8));
        SubxImage image = SubxImage.fromFile(file);
        assertTrue(image instanceof SubxSVGImage);
        // The width comes from the 24-unit viewBox, since the SVG has no width attribute.
        assertEquals(24, image.getWidth());
        BufferedImage drawn = image.getImage(new Dimension(48, 48));
        assertEquals(48, drawn.getWidth());
        assertEquals(48, drawn.getHeight());
        // Pixel (24, 24) lies inside the rect once it is scaled to fill 48 by 48.
        assertEquals(Color.RED.getRGB(), drawn.getRGB(24, 24));
        // A second request at the same size returns the same BufferedImage instance, so the
        // rendering at that size is reused.
        assertSame(drawn, image.getImage(new Dimension(48, 48)));
    }

    @Test
    public void managerCachesByUrlAndGivesBrokenImageForMissingFile() throws Exception
    {
        // Client is the minimal IImageManagerClient the factory needs to build a manager.
        XImageManager manager = XImageManager.cFactory.getInstance(new Client());
        String url = png().toURI().toString();
        SubxImage image = manager.getImage(url);
        assertEquals(30, image.getWidth());
        // Both getImage and findImage hand back the instance held under the URL.
        assertSame(image, manager.getImage(url));
        assertSame(image, manager.findImage(url));

        String missing = new File(folder.getRoot(), "missing.png").toURI().toString();
        // A missing file still yields an image that carries its URL and draws at 16 by 16, yet
        // findImage does not return it for that URL.
        SubxImage broken = manager.getImage(missing);
        assertEquals(missing, broken.getSource());
        assertNotNull(broken.getImage(new Dimension(16, 16)));
        assertNull(manager.findImage(missing));
    }

    @Test
    public void allowListDeniesByDefault() throws Exception
    {
        // Switched off inside the test because allow has switched it on; fromFile then returns
        // null for the PNG's file URL.
        allowAllUrls(false);
        assertNull(SubxImage.fromFile(png()));
    }

    @Test
    public void backgroundImageRoundTripsThroughRegistry() throws Exception
    {
        SubxBufferedImage image = SubxBufferedImage.createImage(new BufferedImage(4, 3, BufferedImage.TYPE_INT_ARGB));
        image.setStored(true);
        XMLTag tag = XMLObjectTag.createGlobalObjectTag("background", XMLableRegistry.instance());
        StringWriter xml = new StringWriter();
        // The same tag, created against XMLableRegistry, is used for the write and the read, so
        // the written element maps back to BackgroundImageSource.
        XMLFileWriter.writeFile(new BackgroundImageSource(image, IHasBackgroundImage.ImageType.Tiled), xml, tag);

        BackgroundImageSource read = (BackgroundImageSource) XMLFileReader.readFile(tag, new StringReader(xml.toString()));
        assertSame(IHasBackgroundImage.ImageType.Tiled, read.getImageType());
        // The Tiled type carries a 16-pixel-wide icon.
        assertEquals(16, read.getImageType().getIcon().getIconWidth());
        assertTrue(read.getBackgroundImage() instanceof SubxBufferedImage);
        assertEquals(4, read.getBackgroundImage().getImage().getWidth());
    }

    /**
     * Keeps anonymous property values in a plain map. get returns null for a property never set,
     * and its unchecked cast holds because set stores only values of the property's own type.
     */
    static class Client extends AbstractNotifier implements IImageManagerClient
    {
        private final Map<XAnonymousProperty<?>, Object> properties = new HashMap<XAnonymousProperty<?>, Object>();

        public <V> void set(XAnonymousProperty<V> property, V value)
        {
            properties.put(property, value);
        }

        @SuppressWarnings("unchecked")
        public <V> V get(XAnonymousProperty<V> property)
        {
            return (V) properties.get(property);
        }
    }
}
