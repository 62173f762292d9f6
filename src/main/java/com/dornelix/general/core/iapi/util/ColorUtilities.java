package com.dornelix.general.core.iapi.util;

import com.dornelix.general.core.api.geom.SubxShape;
import com.dornelix.general.core.api.paint.SubxPaint;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

/**
 * This class contains methods to modify colors at the application-logic level.
 *
 * All colors returned by this class should be considered immutable data
 * structures, although the java.awt.Color class doesn't mark this.
 */

public class ColorUtilities {
	
	public static final Color cTransparent = new Color(255,255,255,0);
	public static final Color cSelectionHandleOutlineColor = Color.DARK_GRAY;

	public static final Color cSecondaryGradientStartColor = new Color(126, 162, 243);
	public static final Color cSecondaryGradientEndColor = new Color(29, 41, 208);

	// Default selection color for the application;
	// currently a light blue color with alpha applied.
	private static final float cSelectionHue = 0.6f;
	private static final float cSelectionSaturation = 0.3f;
	private static final float cSelectionBrightness = 0.8f;
	private static final float cSelectionAlpha = 0.35f;
	
	private static final float cHighlightAlpha = 0.20f;
	
	
	public static float getSelectionSaturation() {
		return cSelectionSaturation;
	}

	public static float getSelectionBrightness() {
		return cSelectionBrightness;
	}

	public static float getSelectionHue() {
		return cSelectionHue;
	}

	public static float getSelectionAlpha() {
		return cSelectionAlpha;
	}

	public static float getHighlightAlpha() {
		return cHighlightAlpha;
	}

	public static Color getSelectionBaseColor() {
		return cSelectionBaseColor;
	}

	public static Color getSelectedColor() {
		return cSelectedColor;
	}

	public static Color getHighlitColor() {
		return cHighlitColor;
	}

	/**
	 * These are declared after the getters but are still static finals, so they are set in textual
	 * order at class load; cSelectedColor and cHighlitColor need cSelectionBaseColor set first.
	 */
	public static final Color cSelectionBaseColor = Color.getHSBColor(cSelectionHue, cSelectionSaturation, cSelectionBrightness);
	/**
	 * White blended with the base color at 35% opacity, through soverColor.
	 */
	public static final Color cSelectedColor = ColorUtilities.selectedColor(Color.white);
	/**
	 * Same RGB as the base color, with the selection alpha carried in the Color itself instead of
	 * pre-blended.
	 */
	public static final Color cSelectedOverlay = new Color(ColorUtilities.cSelectionBaseColor.getRed() / 255.0f,
			ColorUtilities.cSelectionBaseColor.getGreen() / 255.0f, ColorUtilities.cSelectionBaseColor.getBlue() / 255.0f, ColorUtilities.cSelectionAlpha);
	
	public static final Color cHighlitColor = ColorUtilities.highlitColor(Color.white);
	public static final Color cHighlitOverlay = new Color(cSelectionBaseColor.getRed() / 255.0f,
			ColorUtilities.cSelectionBaseColor.getGreen() / 255.0f, ColorUtilities.cSelectionBaseColor.getBlue() / 255.0f, ColorUtilities.cHighlightAlpha);

	
	public static SubxPaint selectedPaint(final SubxPaint paint) {
		return paint.sover(cSelectionBaseColor, cSelectionAlpha);
	}

	public static SubxPaint highlitPaint(final SubxPaint paint) {
		return paint.sover(cSelectionBaseColor, cHighlightAlpha);
	}

	public static Color selectedColor(final Color color) {
		return ColorUtilities.soverColor(color, cSelectionBaseColor, cSelectionAlpha);
	}

	public static Color highlitColor(final Color color) {
		return ColorUtilities.soverColor(color, cSelectionBaseColor, cHighlightAlpha);
	}

	public static Paint getSelectionHandlePaint(final SubxShape shape, final boolean secondary) {
		final Rectangle2D bounds = shape.getBounds2D();
		return getSelectionHandlePaint(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), secondary);
	}

	public static Paint getSelectionHandlePaint(final Shape shape, final boolean secondary) {
		final Rectangle2D bounds = shape.getBounds2D();
		return getSelectionHandlePaint(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), secondary);
	}

	public static Paint getSelectionHandlePaint(final double boundsX, final double boundsY, final double boundsWidth,
			final double boundsHeight, final boolean secondary) {

		// The gradient radius is half the longer side, so a 20x10 bound gives a radius of 10
		// around the center.
		final double maxSide = Math.max(boundsWidth, boundsHeight);

		final Color gradientStartColor, gradientEndColor;

		if (secondary) {
			gradientStartColor = ColorUtilities.cSecondaryGradientStartColor;
			gradientEndColor = ColorUtilities.cSecondaryGradientEndColor;
		} else {
			gradientStartColor = Color.WHITE;
			// adjustHSB caps saturation at 1.0, so the 3.5x boost cannot go past full saturation.
			gradientEndColor = ColorUtilities.adjustSaturation(ColorUtilities.getSelectedColor(), 3.5f);
		}

		final double xDistanceToCenter = boundsWidth / 2.0;
		final double yDistanceToCenter = boundsHeight / 2.0;

		// Note that even if the bounds are not symmetric about the radial gradient center,
		// Java will automatically extrapolate the gradient past the values that it has been
		// declared for; so we don't have to worry about having the entire area of the ellipse
		// covered by the declared extent of the gradient, so long at the center and radius is
		// close to correct.

		return new RadialGradientPaint(new Point2D.Double(boundsX + xDistanceToCenter, boundsY + yDistanceToCenter),
				(float) maxSide / 2.f, new float[] { 0.f, 1.0f }, new Color[] { gradientStartColor, gradientEndColor });
	}

	/**
	 * Returns oldColor as it would look at the given opacity over white, keeping the original
	 * alpha. Factors below 0 become 0.1 and factors above 1 become 1.
	 */
	public static Color fadeColor(final Color oldColor, float factor) {

		if (factor < 0) {
			factor = .1f;
		} else if (factor > 1) {
			factor = 1;
		}

		final int originalAlpha = oldColor.getAlpha();
		// For example, factor 0.5 gives (int)127.5 = 127.
		final int newAlpha = (int) (255.0 * factor);

		// Paint a partially transparent copy of the color over white and read
		// back the blended result.
		final Color transparentColor = new Color(oldColor.getRed(), oldColor.getGreen(), oldColor.getBlue(), newAlpha);

		final BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
		final Graphics g = image.getGraphics();

		g.setColor(Color.white);
		g.drawLine(0, 0, 0, 0);

		g.setColor(transparentColor);
		g.drawLine(0, 0, 0, 0);

		// Re-read the image's values and combine the blended color components
		// with the original alpha

		int rgb = image.getRGB(0, 0);
		// Keep the blended RGB and replace the alpha byte with the original alpha.
		rgb &= 0x00ffffff;
		rgb |= originalAlpha << 24;

		return new Color(rgb, true);
	}

	public static List<Color> generate(final int count) {
		
		final Color base = HTMLUtilities.getColorFromColorString("#8A56E2");
		return generate(base, count);
	}	
	
	
	/**
	 * Returns count colors, starting with base unchanged and stepping hue by 0.27 each time,
	 * wrapping at 1.0; e.g. base hue 0.8 gives 0.07 for i = 1. A count of 0 or less still returns
	 * just base.
	 */
	public static List<Color> generate(Color base, final int count) {
		
		float hsb [] = getHSBValues(base);
		double  baseHue = hsb[0];
		
		final List <Color> colors = new ArrayList<Color>();
		colors.add(base);
		
		double step = 0.27;
		
		for(int i = 1; i < count; i++) {
			
			// Saturation and brightness stay those of base; only the hue changes.
			hsb[0] = (float) ((baseHue + (step * i)) % 1.0);
			
			int rgb = Color.HSBtoRGB(hsb[0], hsb[1], hsb[2]);
			
			colors.add(new Color(rgb));
		}
	
		return colors;
	}

	/**
	 * @param oldColor
	 * @param rFactor
	 * @param gFactor
	 * @param bFactor
	 * 
	 * The resulting color components are expected in the range 0 to 1.0 
	 * This method will enforce the limits by truncating any of those
	 * which are negative or greater than 1.0
	 * 
	 * @return
	 */
	public static Color adjustRGB(final Color oldColor, final float rFactor, final float gFactor, final float bFactor) {

		// Alpha is not carried over, so the result is always opaque.
		final float[] rgb = oldColor.getRGBColorComponents(null);
		return new Color(bound(rgb[0] * rFactor), bound(rgb[1] * gFactor), bound(rgb[2] * bFactor));
	}
	
	private static final float bound(float f) {
		return Math.max(Math.min(f, 1.0f), 0.0f);
		
	}

	/**
	 * A factor above 1 can push a component past 255, and the Color constructor then throws
	 * IllegalArgumentException; only the lower bound is clamped. Alpha is dropped.
	 */
	public static Color darker(final Color oldColor, final float factor) {

		return new Color(Math.max((int) (oldColor.getRed() * factor), 0), Math.max((int) (oldColor.getGreen() * factor),
				0), Math.max((int) (oldColor.getBlue() * factor), 0));
	}

	/**
	 *
	 * Convenience method to retrieve the hue, saturation, and brightness from a Color.
	 *
	 * @param color
	 *            the color
	 * @return A 3-element float array containing the hue, saturation, and brightness of the Color.
	 */
	public static float[] getHSBValues(final Color color) {
		final float[] result = new float[3];
		Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), result);
		return result;
	}

	/**
	 *
	 * Convenience method to modify the hue of the current color to a value which is a percentage of the current hue.
	 *
	 * @param startingColor
	 *            the colorto adjust
	 * @param newH_PctOfCurrent
	 *            the new hue, expressed as a percentage of the current hue
	 * @return A new Color object with an adjusted hue, brightness, and saturation
	 */
	public static Color adjustHue(final Color startingColor, final float newH_PctOfCurrent) {
		return adjustHSB(startingColor, newH_PctOfCurrent, 1.0f, 1.0f);
	}

	/**
	 *
	 * Convenience method to modify the saturation of the current color to a value which is a percentage of the current
	 * saturation.
	 *
	 * @param startingColor
	 *            the colorto adjust
	 * @param newS_PctOfCurrent
	 *            the new saturation, expressed as a percentage of the current saturation
	 * @return A new Color object with an adjusted hue, brightness, and saturation
	 */
	public static Color adjustSaturation(final Color startingColor, final float newS_PctOfCurrent) {
		return adjustHSB(startingColor, 1.0f, newS_PctOfCurrent, 1.0f);
	}

	/**
	 *
	 * Convenience method to modify the brightness of the current color to a value which is a percentage of the current
	 * brightness.
	 *
	 * @param startingColor
	 *            the colorto adjust
	 * @param newB_PctOfCurrent
	 *            the new brightness, expressed as a percentage of the current brightness
	 * @return A new Color object with an adjusted hue, brightness, and saturation
	 */
	public static Color adjustBrightness(final Color startingColor, final float newB_PctOfCurrent) {
		return ColorUtilities.adjustHSB(startingColor, 1.0f, 1.0f, newB_PctOfCurrent);
	}

	/**
	 *
	 * Create a new color based on the current color, but with new hue, saturation, and brightness values. Those values
	 * are multiplied into the current values. A new color object will always be created, even if all parameter values
	 * are 1.0.
	 *
	 * @param startingColor
	 *            the colorto adjust
	 * @param newH_PctOfCurrent
	 *            the new hue, expressed as a pecentage of the current hue
	 * @param newS_PctOfCurrent
	 *            the new saturation, expressed as a pecentage of the current saturation
	 * @param newB_PctOfCurrent
	 *            the new brightness, expressed as a pecentage of the current brightness
	 * @return A new Color object with an adjusted hue, brightness, and saturation
	 *
	 * @throws IllegalArgumentException
	 *             if any scale factor is negative
	 */
	public static Color adjustHSB(final Color startingColor, final float newH_PctOfCurrent,
			final float newS_PctOfCurrent, final float newB_PctOfCurrent) {
		if ((newH_PctOfCurrent < 0) || (newS_PctOfCurrent < 0) || (newB_PctOfCurrent < 0)) {
			throw new IllegalArgumentException("Percentages must be non-negative.");
		}
		
		final int originalAlpha = startingColor.getAlpha();
		float[] hsb = getHSBValues(startingColor);
		// Hue is not capped; Color.getHSBColor uses only the fractional part, so it wraps around.
		hsb[0] = (hsb[0] * newH_PctOfCurrent);
		hsb[1] = Math.min(1.0f, (hsb[1] * newS_PctOfCurrent));
		hsb[2] = Math.min(1.0f, (hsb[2] * newB_PctOfCurrent));
		
		final Color temp = Color.getHSBColor(hsb[0], hsb[1], hsb[2]);
		// Rebuild with the original alpha, since getHSBColor always returns an opaque color.
		return new Color(temp.getRed(), temp.getGreen(), temp.getBlue(), originalAlpha);
	}

	/**
	 *
	 * Return the result of comp over base.
	 *
	 * @param base
	 *            the base color
	 * @param comp
	 *            the color to be applied 'over' the base color
	 * @param compOpacity
	 *            The opacity of comp (in a sense, comp's "alpha"), expressed as a float in the range from 0..1
	 *
	 * @return The soverred color.
	 */
	public static Color soverColor(Color base, Color comp, float compOpacity) {
		int r = soverComponent(base.getRed(), comp.getRed(), compOpacity);
		int g = soverComponent(base.getGreen(), comp.getGreen(), compOpacity);
		int b = soverComponent(base.getBlue(), comp.getBlue(), compOpacity);
		return new Color(r, g, b);
	}

	/**
	 *
	 * Return the result of source over composition for a single color component.
	 *
	 */
	public static int soverComponent(int baseComp, int compComp, float compOpacity) {
		// Linear blend: base 255, comp 0, opacity 0.35 gives (int)165.75 = 165. Truncates rather
		// than rounds.
		return (int) (baseComp * (1.0f - compOpacity) + compComp * compOpacity);
	}

	public static int colorComponentSum(final Color color) {
		return color.getRed() + color.getGreen() + color.getBlue();
	}

	/**
	 * Compares the plain sum of R, G and B, with no perceptual weighting.
	 */
	public static boolean colorIsDarker(final Color firstColor, final Color secondColor) {
		return ((colorComponentSum(firstColor) < colorComponentSum(secondColor)) ? true : false);
	}
	
	/**
	 * percent is not clamped; outside 0..1 a component can fall outside 0..255 and the Color
	 * constructor throws.
	 */
	public static Color interpolate(Color from, Color to, double percent) {

		int r = (int) Math.round( (double) (to.getRed() - from.getRed()) * percent ) + from.getRed();
		int g = (int) Math.round( (double) (to.getGreen() - from.getGreen()) * percent ) + from.getGreen();
		int b = (int) Math.round( (double) (to.getBlue() - from.getBlue()) * percent ) + from.getBlue();
		int a = (int) Math.round( (double) (to.getAlpha() - from.getAlpha()) * percent ) + from.getAlpha();
		
		return new Color(r,g,b,a);
	}
	
	
	public static Color[] deriveGradientColors(Color baseColor) {
		
		float hsb [] = ColorUtilities.getHSBValues(baseColor);
		float h = hsb[0];
		float s = hsb[1];
		float b = hsb[2];
		int originalAlpha = baseColor.getAlpha();
		
		Color startingColor, endingColor;
		
		// Black and gray are checked first because their hue carries no information; black gives a
		// gray at 60% brightness fading to black.
		if (b == 0) {
			
			// black
			startingColor = Color.getHSBColor(h, 0.0f, 0.6f);
			endingColor = Color.getHSBColor(h, 0.0f, 0.0f);
		} else if (s == 0) {
			// gray
			double startingBrightness = Math.min(.8f,2*b);
			// For example b = 0.5 starts at 0.8 and ends at 0.5 * 0.75 = 0.375.
			double endingBrightness =  b * (1 - Math.pow(b, 2));
			startingColor = Color.getHSBColor(h, s, (float) startingBrightness );
			endingColor = Color.getHSBColor(h, s, (float) endingBrightness);
		} else {
			// The contrast is pro-rated by saturation; the top color uses a fixed
			// brightness of 90%, and the bottom color raises the saturation.
			float startingSaturation = (float) (s * Math.max(0.75, 1 - Math.pow(s, 2)) );
			float startingBrightness = 0.9f;			
			startingColor = Color.getHSBColor(h, startingSaturation, startingBrightness);
			float endingSaturation = Math.min(1.0f, 1.2f * s);
			// s = 0.5, b = 0.8 gives max(0.56, 0.55) = 0.56.
			float endingBrightness = (float) Math.max(b * 0.7, b - Math.pow(s, 2));
			endingColor = Color.getHSBColor(h, endingSaturation, endingBrightness);
		}
		
		return new Color[]{PaintUtilities.setAlpha(startingColor, originalAlpha), PaintUtilities.setAlpha(endingColor, originalAlpha) };
	}
}
