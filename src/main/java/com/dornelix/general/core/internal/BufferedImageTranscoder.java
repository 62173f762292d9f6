package com.dornelix.general.core.internal;

import com.dornelix.general.core.iapi.logging.StaticLoggerFactory;

import java.awt.image.BufferedImage;

import org.apache.batik.bridge.UserAgent;
import org.apache.batik.transcoder.TranscoderException;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.image.ImageTranscoder;

/**
 * BufferedImageTranscoder is a transcoder that allows Batik to
 * create a buffered image. The image can be retrieved
 * using <br>
 * BufferedImage bufImage = ((BufferedImageTranscoder)
 * 			    myTranscoder).getRenderedImage();
 */
public class BufferedImageTranscoder extends ImageTranscoder {

    private BufferedImage renderedImage;

    /////////////////////////////////////////////////////////////////////////
    //
    //
    //    Base class superclass methods.
    //
    //
    /////////////////////////////////////////////////////////////////////////


    /**
     * Creates a <code>BufferedImage</code> which will be used to draw
     * SVG into.
     *
     * @param width is the width in pixels of the image to create
     * @param height is the height in pixels of the image to create
     *
     * @return a BufferedImage to be used as the drawing store
     */
    public BufferedImage createImage(int width, int height) {
        // TYPE_INT_ARGB keeps an alpha channel, so transparent SVG areas stay transparent in the
        // rendered image.
        return new BufferedImage(width, height,
				 BufferedImage.TYPE_INT_ARGB);
    }

    /**
     * Writes the specified image to the specified output.
     *
     * Stores the specified image so it can be accessed
     * using getRenderedImage()
     *
     * @param img The image to write.
     * @param output The location to write the image to.
     */
    public void writeImage(BufferedImage img, TranscoderOutput output)
        throws TranscoderException {
        // Nothing is written to the output; the image is only kept, and a later transcode replaces
        // it.
        renderedImage = img;
    }

    /**
     * Gets this transcoder's buffered image which will be
     * non-null after writeImage is called.
     *
     * @return null or the image that was rendered by
     *         the transcoder.
     */
    public BufferedImage getRenderedImage() {
        // Returns null until writeImage has run at least once.
        return renderedImage;
    }

    /////////////////////////////////////////////////////////////////////////
    //
    //
    //    UserAgent superclass methods.
    //
    //
    /////////////////////////////////////////////////////////////////////////

    /**
     * Creates an user agent
     */

    protected UserAgent createUserAgent() {
        // The user agent is overridden only so that rendering errors are logged instead of being
        // shown to a user.
        return new SVGAbstractTranscoderUserAgent()
	    {
		/**
		 * Displays error message to the user.
		 *
		 * @param e the exception
		 */
		public void displayError(Exception e) {
		    // Logged as a warning, so an error is reported without the exception propagating from
		    // here.
		    StaticLoggerFactory.getLogger(BufferedImageTranscoder.class).warn(e
			    .getMessage());
		}

	    };
    }
}
