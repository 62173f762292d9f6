package com.dornelix.general.core.api.value;

import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.property.IHasName;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.InvalidTagException;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.SoftException;
import com.dornelix.general.core.iapi.factory.GenericFactory;
import com.dornelix.general.core.iapi.xml.XMLBlobTag;
import com.dornelix.general.core.iapi.xml.XMLBooleanTag;
import com.dornelix.general.core.iapi.xml.XMLStringTag;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Transparency;
import java.awt.geom.Dimension2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.PixelGrabber;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * An Image is a named picture. The picture is either loaded from its source (a
 * file or URL) or stored as a blob within the XML data.
 */
public class SubxImage implements IHasName.Single, IXMLable {

   /**
    * The <code>IFactory</code> object for creating an image.
    */
   public static final IFactory<SubxImage> cFactory = GenericFactory.create("com.dornelix.general.core.Image", //$NON-NLS-1$
         SubxImage.class);

   String type;
   String name;
   BufferedImage image;
   String source;
   boolean stored = false;
   private static SubxImage brokenImageIcon;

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
      String name = file.getName().toLowerCase();
      for (String ext : ImageIO.getReaderFileSuffixes()) {
         if (name.endsWith(ext)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Read an image from a given file.
    *
    * @param file The file to read the image from.
    * @return The created image.
    * @throws IOException
    */
   public static SubxImage fromFile(File file) throws IOException {
      ImageInputStream iis = ImageIO.createImageInputStream(file);
      Iterator<ImageReader> iterator = ImageIO.getImageReaders(iis);
      if (!iterator.hasNext()) {
         throw new IOException("Unrecognized image format: " + file); //$NON-NLS-1$
      }
      ImageReader reader = iterator.next();
      reader.setInput(iis);
      return new SubxImage(reader.read(0), file.getName(), reader.getFormatName(), "file://" //$NON-NLS-1$
            + file.getAbsolutePath());
   }

   /**
    * Read an image from a given URL.
    *
    * @param urlString The url to read the image from.
    * @return The created image, or null if it could not be read.
    */
   public static SubxImage fromUrl(String urlString) {
      URL url = null;
      try {
         url = new URL(urlString);
      } catch (MalformedURLException e) {
         e.printStackTrace();
      }
      BufferedImage image = null;
      try {
         image = ImageIO.read(url);
      } catch (IOException e) {
         // ignored
      }
      if (image != null) {
         return new SubxImage(image, urlString, urlString.substring(urlString.lastIndexOf('.')), urlString);
      }
      return null;
   }

   public SubxImage() {
      this(null, null, null, null);
   }

   private SubxImage(BufferedImage image, String name, String type, String source) {
      this.name = name == null ? "image" //$NON-NLS-1$
            + (type == null ? "" : "." + type) //$NON-NLS-1$//$NON-NLS-2$
            : name;
      this.image = image;
      this.type = type == null ? "png" : type; //$NON-NLS-1$
      this.source = source;
   }

   /**
    * Returns the image.
    *
    * @return Returns the image as a BufferedImage.
    */
   public BufferedImage getImage() {
      return image;
   }

   /**
    * Returns the width of the image.
    *
    * @return Returns the image width.
    */
   public int getWidth() {
      return image != null ? image.getWidth() : 0;
   }

   /**
    * Returns the height of the image.
    *
    * @return Returns the image height.
    */
   public int getHeight() {
      return image != null ? image.getHeight() : 0;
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
      if (brokenImageIcon == null) {
         try {
            brokenImageIcon = AccessController.doPrivileged(new PrivilegedExceptionAction<SubxImage>() {

               public SubxImage run() throws Exception {
                  return createImage(new ImageIcon(getClass().getClassLoader().getResource("images/BrokenImage.png")) //$NON-NLS-1$
                        .getImage());
               }
            });
         } catch (Exception e) {
            SoftException.raise(e);
         }
      }
      SubxImage brokenImage = createImage(brokenImageIcon.getImage());
      brokenImage.setSource(url);
      return brokenImage;
   }

   private static final XMLTag sTypeTag = new XMLStringTag("type"); //$NON-NLS-1$

   private static final XMLTag sImageTag = new XMLBlobTag("data", false); //$NON-NLS-1$

   private static final XMLTag sSourceTag = new XMLStringTag("source", false); //$NON-NLS-1$

   private static final XMLTag sStoredTag = new XMLBooleanTag("stored"); //$NON-NLS-1$

   public List<XMLTag> getXMLTags() {
      final List<XMLTag> list = new ArrayList<XMLTag>();
      list.add(sTypeTag);
      list.add(sImageTag);
      list.add(sSourceTag);
      list.add(sStoredTag);
      return list;
   }

   public Object getXMLTagValue(final XMLTag tag) {
      if (tag == sTypeTag) {
         return type;
      } else if (tag == sImageTag) {
         if (!stored) {
            return null;
         }
         try {
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            if (type == null || "png".equals(type)) { //$NON-NLS-1$
               ImageIO.write(image, "png", o); //$NON-NLS-1$
            } else if (!ImageIO.write(image, type, o)) {
               ImageIO.write(image, "png", o); //$NON-NLS-1$
            }
            o.close();
            return new ByteArrayInputStream(o.toByteArray());
         } catch (IOException e) {
            throw new RuntimeException(e);
         }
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
      } else if (tag == sImageTag) {
         // decode the stored image data
         try {
            if (value == null) {
               image = new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB);
            } else {
               image = ImageIO.read((InputStream) value);
            }
         } catch (IOException e) {
            throw new RuntimeException(e);
         }
      } else if (tag == sSourceTag) {
         source = (String) value;
         if (source.startsWith("file:/")) { //$NON-NLS-1$
            File file = new File(source.substring(6));
            if (canRead(file)) {
               try {
                  image = SubxImage.fromFile(file).getImage();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }
         } else if (source.startsWith("http://") || source.startsWith("https://")) { //$NON-NLS-1$ //$NON-NLS-2$
            SubxImage img = fromUrl(source);
            if (img != null) {
               image = img.getImage();
            }
         }
      } else if (tag == sStoredTag) {
         stored = (Boolean) value;
      } else {
         throw new InvalidTagException(this, tag);
      }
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
      if (image instanceof BufferedImage) {
         return new SubxImage((BufferedImage) image, null, null, "internal"); //$NON-NLS-1$
      } else {
         // it's not a buffered image. Convert it to one.
         image = new ImageIcon(image).getImage();

         boolean hasAlpha = hasAlpha(image);
         BufferedImage bimage = null;
         GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
         try {
            // Determine the type of transparency of the new buffered image
            int transparency = Transparency.OPAQUE;
            if (hasAlpha) {
               transparency = Transparency.BITMASK;
            }

            // Create the buffered image
            GraphicsDevice gs = ge.getDefaultScreenDevice();
            GraphicsConfiguration gc = gs.getDefaultConfiguration();
            bimage = gc.createCompatibleImage(image.getWidth(null), image.getHeight(null), transparency);
         } catch (HeadlessException e) {
            // The system does not have a screen
         }

         if (bimage == null) {
            // Create a buffered image using the default color model
            int type = BufferedImage.TYPE_INT_RGB;
            if (hasAlpha) {
               type = BufferedImage.TYPE_INT_ARGB;
            }
            bimage = new BufferedImage(image.getWidth(null), image.getHeight(null), type);
         }

         // Copy image to buffered image
         Graphics g = bimage.createGraphics();

         // Paint the image onto the buffered image
         g.drawImage(image, 0, 0, null);
         g.dispose();

         return new SubxImage(bimage, null, null, "internal"); //$NON-NLS-1$
      }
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
         // ignore
      }

      // Get the image's color model
      ColorModel cm = pg.getColorModel();
      return cm.hasAlpha();
   }

   public Dimension2D getSize() {
      return new Dimension(getWidth(), getHeight());
   }

   public String getName() {
      return name;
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
