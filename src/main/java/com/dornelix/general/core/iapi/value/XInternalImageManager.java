package com.dornelix.general.core.iapi.value;

import com.dornelix.general.core.api.value.SubxImage;
import com.dornelix.general.core.api.value.XImageManager;

/**
 * Extends the image manager with an operation for adding images that come from the canvas.
 */
public interface XInternalImageManager extends XImageManager
{
   /**
     * Adds an image taken from the canvas.
     * @param   name              The name of the image.
     * @param   image             The image to add.
     * @param	override	      Whether the added image should override an existing one.
     */
    public void addFromCanvas(String name, SubxImage image, boolean override);

}
