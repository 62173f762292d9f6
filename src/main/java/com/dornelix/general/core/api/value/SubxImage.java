package com.dornelix.general.core.api.value;

import com.dornelix.general.core.api.IAllowedListManager;
import com.dornelix.general.core.api.notification.AbstractNotifier;
import com.dornelix.general.core.api.property.IHasName;
import com.dornelix.general.core.api.xml.IHasLazyLoader;
import com.dornelix.general.core.api.xml.IXMLReadNotify;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.InvalidTagException;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.util.AllowedListProvider;
import com.dornelix.general.core.iapi.value.SubxBufferedImage;
import com.dornelix.general.core.iapi.value.SubxSVGImage;
import com.dornelix.general.core.iapi.xml.LazyLoader;
import com.dornelix.general.core.iapi.xml.XMLBooleanTag;
import com.dornelix.general.core.iapi.xml.XMLStringTag;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.geom.Dimension2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

/**
 * An Image is a named picture. The picture is either loaded from its source (a
 * file or URL) or stored as a blob within the XML data. Subclasses hold the picture
 * as a bitmap ({@link SubxBufferedImage}) or as an SVG document ({@link SubxSVGImage}).
 */
public abstract class SubxImage extends AbstractNotifier implements IHasName.Single, IXMLable, IXMLReadNotify, IHasLazyLoader {

   /** Largest image size in bytes that is accepted; negative for no limit. */
   protected static long sMaxImageSize = -1;

   /** When set, images that are not stored are not loaded from their URL. */
   protected static boolean sIgnoreUnstored = false;

   protected String type;
   protected String source;
   protected boolean stored = false;
   protected long imageSize;
   protected int width, height;
   private static SubxImage brokenImage;

   /** Relays the start of a lazy load to this image's {@link IHasLazyLoader.Listener}s. */
   protected final LazyLoader.Listener lazyLoadListener = new LazyLoader.Listener() {
      @Override
      public void willLoad(String uuid, Object source) {
         for (IHasLazyLoader.Listener<SubxImage> listener : getListenerArray(IHasLazyLoader.getListenerClass(SubxImage.class))) {
            listener.willLoad(SubxImage.this, source);
         }
      }
   };

   /**
    * Check to see if the specified image file can be read.
    *
    * @param file The file to check
    * @return True if the image can be read.
    */
   public static boolean canRead(File file) {
      if (!file.canRead()) {
         return false;
      }
      return SubxSVGImage.canReadSVG(file) || SubxBufferedImage.canReadImage(file);
   }

   /**
    * Read an image from a given file.
    *
    * @param file The file to read the image from.
    * @return The created image, or null if it may not or could not be read.
    * @throws IOException
    */
   public static SubxImage fromFile(File file) throws IOException {
      if (SubxSVGImage.canReadSVG(file)) {
         return SubxSVGImage.svgFromFile(file);
      }
      return SubxBufferedImage.bufferedImageFromFile(file);
   }

   /**
    * Read an image from a given URL.
    *
    * @param urlString The url to read the image from.
    * @return The created image, or null if it could not be read.
    */
   public static SubxImage fromUrl(String urlString) {
      try {
         if (urlString.toLowerCase().endsWith(".svg")) { //$NON-NLS-1$
            return SubxSVGImage.svgFromUrl(urlString);
         }
         return SubxBufferedImage.bufferedImageFromUrl(urlString);
      } catch (IOException e) {
         return null;
      }
   }

   public SubxImage() {
   }

   protected SubxImage(String type, String source, long imageSize) {
      this.type = type;
      this.source = source;
      this.imageSize = imageSize;
   }

   /**
    * Returns the image rendered at the given size (null for its own size), or the broken image if
    * it could not be loaded.
    */
   public abstract BufferedImage getImage(Dimension size);

   /** @return true if the image could not be loaded. */
   public abstract boolean isBroken();

   public abstract SubxImage createCopy();

   /** @return true once lazily read data has been loaded, or when there was none. */
   public abstract boolean isLoaded();

   public abstract void forceSynchronousLoad();

   /**
    * Returns the image.
    *
    * @return Returns the image as a BufferedImage.
    */
   public BufferedImage getImage() {
      return getImage(null);
   }

   /**
    * Returns the width of the image.
    *
    * @return Returns the image width.
    */
   public int getWidth() {
      return width;
   }

   /**
    * Returns the height of the image.
    *
    * @return Returns the image height.
    */
   public int getHeight() {
      return height;
   }

   public long getImageSize() {
      return imageSize;
   }

   /**
    * Returns the source for the image. This can be a URL or a file path.
    *
    * @return Returns the image source.
    */
   public String getSource() {
      return source;
   }

   /**
    * Set the source of where the image came from.
    *
    * @param source The source.
    */
   public void setSource(String source) {
      this.source = source;
   }

   /**
    * Returns the image type.
    *
    * @return The item type.
    */
   public String getType() {
      return type;
   }

   /**
    * Because the image cannot be found at the source URL/filename, a replacement
    * image is set.
    *
    * @param url The URL of the image
    * @return The replacement image.
    */
   public static SubxImage getBrokenImage(final String url) {
      if (brokenImage == null) {
         brokenImage = SubxSVGImage.createBrokenImage();
      }
      SubxImage image = brokenImage.createCopy();
      image.setSource(url);
      return image;
   }

   /** Tells the {@link IHasLazyLoader.Listener}s that lazily read data has been loaded. */
   protected void afterLoad() {
      for (IHasLazyLoader.Listener<SubxImage> listener : getListenerArray(IHasLazyLoader.getListenerClass(SubxImage.class))) {
         listener.didLoad(this, source);
      }
   }

   public static IAllowedListManager getAllowedListManager() {
      return AllowedListProvider.getInstance().getImageAllowedListManager();
   }

   protected static boolean isValidSize(long size) {
      return sMaxImageSize < 0 || size <= sMaxImageSize;
   }

   /**
    * Opens and connects an http(s) URL; for other protocols returns null and the caller opens
    * the URL itself.
    */
   protected static URLConnection connect(URL url) throws IOException {
      URLConnection connection = url.openConnection();
      if (!(connection instanceof HttpURLConnection)) {
         return null;
      }
      connection.connect();
      return connection;
   }

   protected static final XMLTag sTypeTag = new XMLStringTag("type"); //$NON-NLS-1$

   protected static final XMLTag sSourceTag = new XMLStringTag("source", false); //$NON-NLS-1$

   protected static final XMLTag sStoredTag = new XMLBooleanTag("stored"); //$NON-NLS-1$

   public List<XMLTag> getXMLTags() {
      final List<XMLTag> list = new ArrayList<XMLTag>();
      list.add(sTypeTag);
      list.add(sSourceTag);
      list.add(sStoredTag);
      return list;
   }

   public Object getXMLTagValue(final XMLTag tag) {
      if (tag == sTypeTag) {
         return type;
      } else if (tag == sSourceTag) {
         return source;
      } else if (tag == sStoredTag) {
         return stored;
      }
      throw new InvalidTagException(this, tag);
   }

   public void setXMLTagValue(final XMLTag tag, final Object value) {
      if (tag == sTypeTag) {
         type = (String) value;
      } else if (tag == sSourceTag) {
         source = (String) value;
      } else if (tag == sStoredTag) {
         stored = (Boolean) value;
      } else {
         throw new InvalidTagException(this, tag);
      }
   }

   public void willReadXML() {
   }

   public void didReadXML() {
   }

   /**
    * Get an Icon suitable for display by a ImageButton or wherever.
    *
    * @return An Icon.
    */
   public Icon getIcon() {
      return new Icon() {
         public int getIconHeight() {
            return getImage().getHeight();
         }

         public int getIconWidth() {
            return getImage().getWidth();
         }

         public void paintIcon(final Component c, final Graphics g, final int x, final int y) {
            g.drawImage(getImage(), x, y, null);
         }
      };
   }

   /**
    * Create an Image from an Image (may be BufferedImage or not).
    *
    * @param image The BufferedImage from which the picture will be drawn
    * @return The created image.
    */
   public static SubxImage createImage(Image image) {
      return SubxBufferedImage.createImage(image);
   }

   /**
    * This method returns true if the color model of the specified image has an
    * alpha channel.
    *
    * @param image The image in question
    * @return true if the image's color model has alpha
    */
   public static boolean hasAlpha(Image image) {
      // If buffered image, the color model is readily available
      if (image instanceof BufferedImage) {
         BufferedImage bimage = (BufferedImage) image;
         return bimage.getColorModel().hasAlpha();
      }

      // Use a pixel grabber to retrieve the image's color model;
      // grabbing a single pixel is usually sufficient
      PixelGrabber pg = new PixelGrabber(image, 0, 0, 1, 1, false);
      try {
         pg.grabPixels();
      } catch (InterruptedException e) {
         Thread.currentThread().interrupt();
      }

      // Get the image's color model
      ColorModel cm = pg.getColorModel();
      return cm != null && cm.hasAlpha();
   }

   public Dimension2D getSize() {
      return new Dimension(getWidth(), getHeight());
   }

   public String getName() {
      if (source == null) {
         return "image" + (type == null ? "" : "." + type); //$NON-NLS-1$ //$NON-NLS-2$
      }
      return source.substring(source.lastIndexOf('/') + 1);
   }

   public boolean getStored() {
      return stored;
   }

   public void setStored(boolean stored) {
      this.stored = stored;
   }

   public String toString() {
      return source;
   }
}
