package com.dornelix.general.core.api.value;

import com.dornelix.general.core.api.notification.IListener;
import com.dornelix.general.core.api.notification.INotifier;
import com.dornelix.general.core.internal.ImageManager;

import java.util.List;

/**
 * An ImageManager manages access to a collection of images for a given client.
 */
public interface XImageManager extends INotifier {

   /**
    * Get a particular image by name.
    *
    * @param name The name of image to be found.
    * @return The Image found.
    */
   public SubxImage getImage(String name);

   /**
    * Get an image by name with a flag specifying whether a broken image should be
    * returned if the lookup fails.
    *
    * @param name The name of image to be found.
    * @param broken True if a broken image should be supplied if not found.
    * @return The Image found.
    */
   public SubxImage getImage(String name, boolean broken);

   /**
    * Get the list of all the images associated with this IImageManagerClient.
    *
    * @return A list of Image objects.
    */
   public List<SubxImage> getImages();

   /**
    * Finds the image associated with a specific name.
    *
    * @param name The name (or URL/path) of the image.
    * @return The Image object for the specified name.
    */
   public SubxImage findImage(String name);

   /**
    * Flush all images associated with this image manager.
    */
   public void flush();

   /**
    * The singleton object for obtaining an Image Manager.
    */
   public static final Factory cFactory = new Factory();

   public static class Factory {
      /**
       * This method returns an instance of the ImageManager for the specified
       * client.
       *
       * @param client The IImageManagerClient whose image manager is to be found or
       *        created.
       * @return The image manager associated with the client.
       */
      public XImageManager getInstance(IImageManagerClient client) {
         return ImageManager.getInstance(client);
      }
   }

   /**
    * An interface that an ImageManager Listener must implement.
    */
   public interface Listener extends IListener {

      /**
       * Called when an image is added.
       *
       * @param imageManager The image manager to which an image was added.
       */
      public void imageAdded(XImageManager imageManager);

   }

}
