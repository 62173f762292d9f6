package com.dornelix.general.core.internal;

import com.dornelix.general.core.api.value.SubxImage;
import com.dornelix.general.core.iapi.value.SubxBufferedImage;

import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;

import javax.swing.ImageIcon;

/**
 * Builds {@link SubxBufferedImage}s from AWT images and measures their raster size.
 */
public class ImageFactory {

   /**
    * Create an Image from an Image (may be BufferedImage or not).
    *
    * @param image The image from which the picture will be drawn
    * @param source The source recorded for the image
    * @return The created image.
    */
   public static SubxBufferedImage createImage(Image image, String source) {
      BufferedImage bimage;
      if (image instanceof BufferedImage) {
         bimage = (BufferedImage) image;
      } else {
         // it's not a buffered image. Convert it to one.
         image = new ImageIcon(image).getImage();

         boolean hasAlpha = SubxImage.hasAlpha(image);
         bimage = null;
         try {
            // Determine the type of transparency of the new buffered image
            int transparency = Transparency.OPAQUE;
            if (hasAlpha) {
               transparency = Transparency.BITMASK;
            }

            // Create the buffered image
            GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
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
      }
      return new SubxBufferedImage(bimage, "png", source, getImageSize(bimage)); //$NON-NLS-1$
   }

   /**
    * @return the size in bytes of the image's raster data, 0 for no image.
    */
   public static long getImageSize(BufferedImage image) {
      if (image == null) {
         return 0;
      }
      DataBuffer buffer = image.getRaster().getDataBuffer();
      return (long) buffer.getSize() * buffer.getNumBanks() * DataBuffer.getDataTypeSize(buffer.getDataType()) / 8;
   }
}
