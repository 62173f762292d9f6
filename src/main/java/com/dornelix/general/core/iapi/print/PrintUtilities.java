package com.dornelix.general.core.iapi.print;

import com.dornelix.general.core.iapi.Platform;

import java.awt.GraphicsEnvironment;
import java.awt.Transparency;
import java.awt.image.BufferedImage;

/**
 * Helper methods for printing
 */
public class PrintUtilities {

    /**
     * Interface for functionality that can return a page count for a specific scale
     */
    public interface PageCalculator {
        /**
         * Returns page count for the specific scale provided (1.0 == 100% or don't scale the page)
         *
         * @param scale
         * @return
         */
        public int calculatePages(double scale);
    }

    /**
     * Search below 1.0 to find the largest scale where the desired page count is achieved.
     * The returned scale will give you exactly the desired amount of pages, if that value can be achieved.
     *
     * @return
     */
    public static double findScale(PageCalculator pageCalculator,
                                   int desiredPages) {
        double scale = 1.0D;
        int result = pageCalculator.calculatePages(scale);
        // check if we even need to mess with scaling to begin with
        if (result <= desiredPages) {
            return scale;
        }

        // start with a good guess at a lower percentage
        scale = Math.floor(((double) desiredPages / (double) result) * 100.0D) / 100.0D;


        // first run a binary search to find a scale that gives the desired page count
        double lowest = 0.0D;
        double highest = scale * 2.0D;

        while ((result != desiredPages) &&
                (highest - lowest > 0.01D)) {
            scale = (highest + lowest) / 2.0D;
            scale = Math.floor(scale * 1000.0D) / 1000.0D;
            result = pageCalculator.calculatePages(scale);
            if (result > desiredPages) {
                highest = scale;
            } else if (result < desiredPages) {
                lowest = scale;
            } else {
                break;
            }
        }
        // Use the scale found as the lower bound of the remaining range; if it gives too many
        // pages (the desired count was skipped), fall back to the last scale that fit
        if (result > desiredPages && lowest > 0.0D) {
            scale = lowest;
        }
        lowest = scale;
        double bestFirstFound = scale;
        // then run a binary search between the found scale and the upper bound
        while (highest - lowest > 0.01d) {
            scale = (highest + lowest) / 2.0D;
            scale = Math.floor(scale * 1000.0D) / 1000.0D;
            result = pageCalculator.calculatePages(scale);
            if (result == desiredPages) {
                // keep searching upward for the largest scale that still fits
                lowest = scale;
                bestFirstFound = scale;
            } else if (result > desiredPages) {
                highest = scale;
            } else if (result < desiredPages) {
                // fewer pages also fit, so keep searching upward from here
                lowest = scale;
                bestFirstFound = scale;
            }
        }
        return bestFirstFound;
    }

    /**
     * Returns a buffered image with optimized settings for printing
     *
     * @param width
     * @param height
     * @return
     */
    public static BufferedImage getPrintBufferedImage(int width,
                                                      int height) {

        // On Mac OS X, create the image directly instead of a screen-compatible one
        if (Platform.isOSX()) {
            return new BufferedImage(width,
                                     height,
                                     BufferedImage.TYPE_INT_ARGB);
        } else {
            return GraphicsEnvironment.getLocalGraphicsEnvironment()
                                      .getDefaultScreenDevice()
                                      .getDefaultConfiguration()
                                      .createCompatibleImage(width,
                                                             height,
                                                             Transparency.TRANSLUCENT);
        }
    }


}
