package com.dornelix.general.core.iapi.value;

import java.awt.Dimension;

import javax.swing.ImageIcon;

/**
 * A Swing icon that keeps its source SVG, so it can be redrawn at any size without scaling a
 * bitmap.
 */
public class SubxSVGIcon extends ImageIcon {
	private SubxSVGImage sourceImage;

	/**
	 * Constructor
	 * 
	 * @param image the image for this icon. The svg will be used to generate a correct size version of this icon.
	 */
	public SubxSVGIcon(SubxSVGImage image) {
		// Defaults to an 18 by 18 pixel render of the source SVG.
		this(image, 18, 18);
	}
	
	/**
	 * Constructor
	 * 
	 * @param image the image for this icon. The svg will be used to generate a correct size version of this icon.
	 * @param width width of the generated icon.
	 * @param height height of the generated icon.
	 */
	public SubxSVGIcon(SubxSVGImage image, int width, int height) {
        super(image.getImage(new Dimension(width,height)));
		sourceImage = image;
	}
	
	/**
	 * Creates a copy of this icon sized to the provided dimensions.
	 */
    public SubxSVGIcon rescale(int width, int height) {
        // Renders afresh from the shared source image, so the copy is as sharp as the original at
        // the new size.
        return new SubxSVGIcon(sourceImage, width, height);
    }
    
    /**
     * Allows changing the size of an icon. This will create a new image
     * from the source svg.
     * 
     * @param width The new, desired, width
     * @param height the new, desired, height.
     */
    public void setSize(int width, int height) {
        // Replaces the Swing image in place, so any component already holding this icon shows the
        // new size.
        setImage(sourceImage.getImage(new Dimension(width,height)));
    }
    
    public SubxSVGImage getSourceImage() {
        return sourceImage;
    }
}
