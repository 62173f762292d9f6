package com.dornelix.general.core.iapi.util;

import com.dornelix.general.core.api.Direction;
import com.dornelix.general.core.api.paint.Gradient;
import com.dornelix.general.core.api.paint.PatternPaint;
import com.dornelix.general.core.api.paint.SubxColor;
import com.dornelix.general.core.api.paint.SubxPaint;
import com.dornelix.general.core.iapi.SoftException;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Static paint helpers layered on the api PaintUtilities; every transforming method returns a new
 * paint of the input's runtime type, or the input itself after a SoftException for types it does
 * not handle.
 */
public class PaintUtilities extends com.dornelix.general.core.api.paint.PaintUtilities
{
    //Static Data Declarations
    public static final SubxPaint cTransparent = SubxColor.TRANSPARENT;

    //Static Method Declarations

    /**
     * Create a SubXaeromorph color or gradient object wrapping the provided java.awt.Paint object.
     * @param paint A Paint instance to wrap.
     * @return A SubxColor or Gradient object, depending on the input type.
     */
    public static SubxPaint convert(Paint paint)
    {
        // A null paint converts to null rather than failing, unlike fade, setAlpha, getAlpha and
        // darken, which throw.
        if (paint == null) {
            return null;
        }

        // Paints that are already SubX types are returned as they are, without wrapping. This test
        // must come before the Color test, or a SubxColor would be wrapped a second time.
        if (paint instanceof PatternPaint || paint instanceof Gradient || paint instanceof SubxColor) {
            return ObjectUtilities.cast(paint);
        } else if (paint instanceof Color) {
            return SubxColor.wrap((Color)paint);
        } else if (paint instanceof GradientPaint) {
            return Gradient.convert((GradientPaint)paint);
        }else if(paint instanceof MultipleGradientPaint)
			return Gradient.convert((MultipleGradientPaint)paint);
		else {
            // Any other Paint subtype, including AWT TexturePaint, ends here with an exception
            // instead of a soft report.
            throw new RuntimeException("Unable to convert paint type: " + paint.getClass().getSimpleName());
        }
    }
    
    /**
     * Determine if the specified paint is the 'none' color, defined as a color whose alpha component
     * is zero.
     * @param paint The Paint to check.
     * @return true if the provided Paint is 'none' and false otherwise
     */
    public static boolean isNoneColor(Paint paint)
    {
        // Only a Color with alpha zero counts as none; a gradient whose colors are all transparent
        // still returns false.
        if(paint instanceof Color && ((Color)paint).getAlpha() == 0)
            return true;

        return false;
    }

    /**
     * Fade a paint by a desired percentage. Colors will be produced at a lower alpha level, while
     * gradients will have their colors faded and tile paints will have their pattern color faded.
     * @param <T> The specific type of the input paint.
     * @param paint A Paint object describing the desired Paint.
     * @param toFractionOfOriginal The percentage to which to fade the Paint - 0.2 will fade the
     *   paint to 20% of its effective opacity.
     * @return A new Paint object of the same type as the input paint.
     */
    @SuppressWarnings("unchecked")
    public static<T extends Paint> T fade(T paint, double toFractionOfOriginal)
    {
        if(paint == null)
            throw new NullPointerException("Null paint argument.");

        Object result;

        // SubxColor extends Color, so it has to be tested before Color to keep its SubX type in
        // the result.
        if (paint instanceof SubxColor) {
            result = SubxColor.wrap(ColorUtilities.fadeColor((Color)paint, (float)toFractionOfOriginal));
        } else if (paint instanceof Color) {
            result = ColorUtilities.fadeColor((Color)paint, (float)toFractionOfOriginal);
        } else if (paint instanceof GradientPaint) {
            final GradientPaint gradient = (GradientPaint)paint;
            // Each end color goes through fade recursively, which sends it down the Color branch.
            Color fadedColor1 = fade(gradient.getColor1(), toFractionOfOriginal);
            Color fadedColor2 = fade(gradient.getColor2(), toFractionOfOriginal);
            result = new GradientPaint(gradient.getPoint1(), fadedColor1, gradient.getPoint2(), fadedColor2);
        } else if (paint instanceof LinearGradientPaint) {
            final LinearGradientPaint linearGradient = (LinearGradientPaint)paint;
            result = new LinearGradientPaint(
                linearGradient.getStartPoint(), linearGradient.getEndPoint(),
                linearGradient.getFractions(),
                fadeColors(linearGradient.getColors(), toFractionOfOriginal),
                linearGradient.getCycleMethod(),
                linearGradient.getColorSpace(),
                linearGradient.getTransform());
        } else if (paint instanceof RadialGradientPaint) {
            final RadialGradientPaint radialGradient = (RadialGradientPaint)paint;
            result = new RadialGradientPaint(
                radialGradient.getCenterPoint(), radialGradient.getRadius(),
                radialGradient.getFocusPoint(),
                radialGradient.getFractions(),
                fadeColors(radialGradient.getColors(), toFractionOfOriginal),
                radialGradient.getCycleMethod(),
                radialGradient.getColorSpace(),
                radialGradient.getTransform());
        } else if (paint instanceof Gradient) {
            // The Gradient branch sits after the AWT gradient branches, so a Gradient that is also
            // an AWT gradient paint is rebuilt as the AWT type.
            final Gradient gradient = (Gradient) paint;
            result = gradient.copyChangingColors(fadeColors(gradient.getColors(), toFractionOfOriginal));
        } else if(paint instanceof PatternPaint) {
            final PatternPaint patternPaint = (PatternPaint)paint;
            result = PatternPaint.create(
                fade(patternPaint.getColor(), toFractionOfOriginal),
                patternPaint.getPattern());
        } else {
            // An unsupported type is reported without aborting, and the paint comes back unfaded
            // so callers still get a usable value.
            SoftException.raise(new RuntimeException("Unsupported paint type: " + paint.getClass().getSimpleName()));
            result = paint;
        }

        return ObjectUtilities.cast(result);
    }

    /**
     * Overwrites the passed array in place and returns that same array, so a caller whose
     * getColors returns its internal array will see it changed.
     */
    private static Color[] fadeColors(Color[] colors, double toFractionOfOriginal)
    {
        for(int i=0; i<colors.length; i++)
            colors[i] = fade(colors[i], toFractionOfOriginal);

        return colors;
    }

    /**
     * Scales the current alpha by toPercent and rounds. For example, alpha 200 with 0.5 gives 100.
     * Gradients take their base alpha from the first color only, and a result above 255 makes
     * setAlpha throw.
     */
    public static<T extends Paint> T adjustAlpha(T paint, double toPercent)
    {
        return setAlpha(paint, (int)Math.round(toPercent*getAlpha(paint)));
    }

    /**
     * Set a paint to a given alpha level. Colors will be produced at the given alpha level, while
     * gradients will have the alpha of all their colors reset and tile paints will have their
     * pattern color altered.
     * @param <T> The specific type of the input paint.
     * @param paint A Paint object describing the desired paint.
     * @param toValue The new alpha value to set for the paint.
     * @return A new Paint object of the same type as the input paint.
     */
    @SuppressWarnings("unchecked")
    public static<T extends Paint> T setAlpha(T paint, int toValue)
    {
        if (paint == null)
            throw new NullPointerException("Null paint argument.");

        // Alpha must be a byte value, 0 to 255 inclusive; values outside that range are rejected
        // rather than clamped.
        if (toValue < 0 || toValue > 255)
            throw new IllegalArgumentException("New alpha value is out of range: " + toValue);

        Object result;

        // This builds a new SubxColor rather than wrapping a Color, so the result keeps the SubX
        // type. It must come before the plain Color branch.
        if (paint instanceof SubxColor) {
            final SubxColor subxColor = (SubxColor)paint;
            result = new SubxColor(subxColor.getRed(), subxColor.getGreen(), subxColor.getBlue(), toValue);
        } else if (paint instanceof Color) {
            final Color color = (Color)paint;
            result = new Color(color.getRed(), color.getGreen(), color.getBlue(), toValue);
        } else if (paint instanceof GradientPaint) {
            final GradientPaint gradient = (GradientPaint)paint;
            Color alteredColor1 = setAlpha(gradient.getColor1(), toValue);
            Color alteredColor2 = setAlpha(gradient.getColor2(), toValue);
            result = new GradientPaint(gradient.getPoint1(), alteredColor1, gradient.getPoint2(), alteredColor2);
        } else if (paint instanceof LinearGradientPaint) {
            final LinearGradientPaint linearGradient = (LinearGradientPaint)paint;
            result = new LinearGradientPaint(
                linearGradient.getStartPoint(), linearGradient.getEndPoint(),
                linearGradient.getFractions(),
                setAlphaOnColors(linearGradient.getColors(), toValue),
                linearGradient.getCycleMethod(),
                linearGradient.getColorSpace(),
                linearGradient.getTransform());
        } else if (paint instanceof RadialGradientPaint) {
            final RadialGradientPaint radialGradient = (RadialGradientPaint)paint;
            result = new RadialGradientPaint(
                radialGradient.getCenterPoint(), radialGradient.getRadius(),
                radialGradient.getFocusPoint(),
                radialGradient.getFractions(),
                setAlphaOnColors(radialGradient.getColors(), toValue),
                radialGradient.getCycleMethod(),
                radialGradient.getColorSpace(),
                radialGradient.getTransform());
        } else if (paint instanceof Gradient) {
            final Gradient gradient = (Gradient) paint;
            // Every stop gets the same alpha, so any alpha variation across the stops is lost.
            result = gradient.copyChangingColors(setAlphaOnColors(gradient.getColors(), toValue));
        } else if (paint instanceof PatternPaint) {
            final PatternPaint patternPaint = (PatternPaint)paint;
            result = PatternPaint.create(
                setAlpha(patternPaint.getColor(), toValue),
                patternPaint.getPattern());
        } else {
            SoftException.raise(new RuntimeException("Unsupported paint type: " + paint.getClass().getSimpleName()));
            result = paint;
        }

        return ObjectUtilities.cast(result);
    }

    /**
     * Changes the colors in the array passed in and returns that same array.
     */
    private static Color[] setAlphaOnColors(Color[] colors, int toValue)
    {
        for(int i=0; i<colors.length; i++)
            colors[i] = setAlpha(colors[i], toValue);

        return colors;
    }

    /**
     * Get the alpha value from a paint. For gradients, the alpha of the first color is used.
     * @param paint A Paint object describing the paint in question.
     * @return The extracted alpha value.
     */
    public static int getAlpha(Paint paint)
    {
        if(paint == null)
            throw new NullPointerException("Null paint argument.");

        if(paint instanceof Color)
            return ((Color)paint).getAlpha();
        else if(paint instanceof GradientPaint)
            return ((GradientPaint)paint).getColor1().getAlpha();
        else if(paint instanceof MultipleGradientPaint)
            return ((MultipleGradientPaint)paint).getColors()[0].getAlpha();
        else if(paint instanceof Gradient)
            return ((Gradient)paint).getStopColor(0).getAlpha();
        else if(paint instanceof PatternPaint)
            return getAlpha(((PatternPaint)paint).getColor());
        else
            SoftException.raise(new RuntimeException("Unsupported paint type: " + paint.getClass().getSimpleName()));

        // Reached only after SoftException.raise returns for an unsupported type; fully opaque is
        // used as the fallback.
        return 255;
    }

    /**
     * Given a SubxColor or Gradient, obtain the associated java.awt.Color if possible, if not, then null.
     * @param paint The Paint object to cast as a Color, if it is so type.
     * @return A java.awt.Color reference if one can be obtained, or null otherwise.
     */
    public static Color getColorFromPaint(SubxPaint paint)
    {
        Color color;

        // This is a type check, not a conversion: a Gradient or PatternPaint gives null.
        if(paint instanceof Color)
            color = (Color)paint;
        else
            color = null;

        return color;
    }

    /**
     * Create a subtly composed pair of gradient colors from a provided base color.
     * @param baseColor The color from which to derive the gradient colors.
     * @return A simple Gradient object based on the provided color.
     */
    public static Gradient createGradientFromColor(Color baseColor)
    {
        return Gradient.createDefault(Gradient.Type.Linear, deriveGradientColors(baseColor));
    }

    /**
     * Darken a paint by a desired percentage. SubX paints darken themselves, colors have their
     * brightness adjusted while keeping their alpha, and gradients will have their colors darkened.<br><br>
     * Unsupported paint types are reported through SoftException.
     * @param <T> The specific type of the input paint.
     * @param paint A Paint object describing the desired paint.
     * @param toFractionOfOriginal The fraction to which to darken the original color in the paint.
     * @return A new Paint object of the same type as the input paint.
     */
    @SuppressWarnings("unchecked")
    public static<T extends Paint> T darken(T paint, double toFractionOfOriginal)
    {
        if(paint == null)
            throw new NullPointerException("Null paint argument.");

        if(paint instanceof SubxPaint)
        {
            // SubX paints darken themselves, so the AWT branches below only ever see plain AWT
            // paints, and the SubxColor check inside the Color branch cannot be reached.
            return (T)ObjectUtilities.cast(((SubxPaint)paint).darker((float)toFractionOfOriginal));
        }

        Object result;

        if (paint instanceof Color) {
            final Color original = (Color)paint;
            // Brightness is adjusted on its own, and the original alpha is put back afterwards.
            final Color temp = ColorUtilities.adjustBrightness(original, (float)toFractionOfOriginal);
            result = new Color(temp.getRed(), temp.getGreen(), temp.getBlue(), original.getAlpha());
            if (paint instanceof SubxColor) {
                result = SubxColor.wrap((Color)result);
            }
        } else if (paint instanceof GradientPaint) {
            final GradientPaint gradient = (GradientPaint)paint;
            Color darkenedColor1 = darken(gradient.getColor1(), toFractionOfOriginal);
            Color darkenedColor2 = darken(gradient.getColor2(), toFractionOfOriginal);
            result = new GradientPaint(gradient.getPoint1(), darkenedColor1, gradient.getPoint2(), darkenedColor2);
        } else if (paint instanceof LinearGradientPaint) {
            final LinearGradientPaint linearGradient = (LinearGradientPaint)paint;
            result = new LinearGradientPaint(
                    linearGradient.getStartPoint(), linearGradient.getEndPoint(),
                    linearGradient.getFractions(),
                    darkenColors(linearGradient.getColors(), toFractionOfOriginal),
                    linearGradient.getCycleMethod(),
                    linearGradient.getColorSpace(),
                    linearGradient.getTransform());
        } else if (paint instanceof RadialGradientPaint) {
            final RadialGradientPaint radialGradient = (RadialGradientPaint)paint;
            result = new RadialGradientPaint(
                    radialGradient.getCenterPoint(), radialGradient.getRadius(),
                    radialGradient.getFocusPoint(),
                    radialGradient.getFractions(),
                    darkenColors(radialGradient.getColors(), toFractionOfOriginal),
                    radialGradient.getCycleMethod(),
                    radialGradient.getColorSpace(),
                    radialGradient.getTransform());
        } else {
            SoftException.raise(new RuntimeException("Unsupported paint type: " + paint.getClass().getSimpleName()));
            result = paint;
        }

        return ObjectUtilities.cast(result);
    }

    /**
     * Darken an array of Color objects by a given fraction.
     * @param colors The array of colors to darken.
     * @param toFractionOfOriginal The degree to which to darken the colors.
     * @return The same color array, with the colors darkened in-place.
     */
    public static Color[] darkenColors(Color[] colors, double toFractionOfOriginal)
    {
        for(int i=0; i<colors.length; i++)
            colors[i] = darken(colors[i], toFractionOfOriginal);

        return colors;
    }

    /**
     * Derive a gradient pair from a provided base color.
     * @param baseColor The Color serving as the basis for the gradient.
     * @return An array of Color objects for the new gradient.
     */
    private static Color[] deriveGradientColors(Color baseColor)
    {
        Color color1;
        Color color2;
        float hsbValues[] = ColorUtilities.getHSBValues(baseColor);
        float hue = hsbValues[0];
        float sat = hsbValues[1];
        float bri = hsbValues[2];

        // Black has no usable hue or saturation, so it gets a gray-to-black pair instead:
        // brightness 0.6 down to 0.
        if(bri == 0.0f)
        {
            color1 = Color.getHSBColor(hue, 0.0f, 0.6f);
            color2 = Color.getHSBColor(hue, 0.0f, 0.0f);
        }
        else if(sat == 0.0f)
        {
 			// For gray input, the light end doubles the brightness up to a cap of 0.8, and the
 			// dark end is bri*(1-bri^2). For example, bri 0.5 gives 0.8 and 0.375.
 			double color1Bri = Math.min(0.8f, bri*2);
            double color2Bri = bri*(1-Math.pow(bri,2));
            color1 = Color.getHSBColor(hue, sat, (float)color1Bri);
            color2 = Color.getHSBColor(hue, sat, (float)color2Bri);
        }
        else
        {
            // For chromatic input, the light end keeps at least 75% of the saturation at
            // brightness 0.9. The dark end boosts saturation by 20%, capped at 1, and lowers
            // brightness by at least 30%. For example, sat 0.5 and bri 0.8 give 0.375/0.9 and
            // 0.6/0.56.
            float color1Sat = (float)(sat*Math.max(.75, 1 - Math.pow(sat, 2)));
            float color1Bri = 0.9f;
            color1 = Color.getHSBColor(hue, color1Sat, color1Bri);
            float color2Sat = Math.min(1.0f, 1.2f*sat);
            float color2Bri = (float)Math.max(bri*0.7d, (bri-Math.pow(sat, 2)));
            color2 = Color.getHSBColor(hue, color2Sat, color2Bri);
        }

        return new Color[] {color1, color2};
    }
	
	/**
	 * Obtain the Paint which would be used to draw a given solid edge of a 3D shape with a non-solid front face fill.<br><br>
	 * Supported values for frontFill are Color, Gradient, and PatternPaint objects. The result depends on the
	 * type of fill provided, as described below:<br><ul>
	 *   <li>For solid colors and pattern fills, the frontFill will be returned as-is.</li>
	 *   <li>For linear gradients whose vector is perpendicular to the requested edge, the end stop color nearest
	 *       that edge is returned. Otherwise the gradient is projected onto the edge along the gradient rotation.</li>
	 *   <li>For radial gradients, the color rings crossing the edge are mirrored around the center point into a
	 *       linear gradient along the edge. If the gradient ends before the edge, its last color is returned.</li>
	 *   <li>Other gradient paints are returned as obtained from the Gradient.</li></ul>
	 * @param frontFill The Paint value intended for the front face fill of the 3D shape.
	 * @param frontFace The bounding rectangle represented by the front face of the 3D shape.
	 * @param targetEdge The Direction parameter indicating which edge's color should be returned.
	 * @param transform The (optional) AffineTransform to apply to the resulting edge gradient.
	 * @return A Paint value representing the color along the specified edge of the shape.
	 */
	public static Paint getEdgePaint(Paint frontFill, Rectangle2D frontFace, Direction targetEdge, AffineTransform... transform)
	{
		//Solid colors and pattern paints are used unchanged for the edge
		if(frontFill instanceof Color || frontFill instanceof PatternPaint)
			return frontFill;
		
		//If the fill was not a gradient, throw an exception to inform the caller that no such edge calculation can be made
		if(!(frontFill instanceof Gradient))
			throw new RuntimeException("Unsupported paint type.");
		
		final Gradient gradient = (Gradient)frontFill;
		// The gradient is turned into an AWT paint for the face bounds, so all the geometry below
		// is in the face's coordinate space.
		final Paint awtPaint = gradient.getPaint(frontFace);
		
		//Assess each possible type of gradient fill as described above for this method
		if(awtPaint instanceof LinearGradientPaint)
		{
			 LinearGradientPaint awtGradient = (LinearGradientPaint)awtPaint;
			
			//Convert the start and end points of the gradients through the appropriate transforms to space in which we can easily do 2D calculations
			final Point2D p1 = awtGradient.getTransform().transform(awtGradient.getStartPoint(), null);
			// The transform returns new points, so moving p1 and p2 later does not change
			// awtGradient.
			final Point2D p2 = awtGradient.getTransform().transform(awtGradient.getEndPoint(), null);
			
			//First, test whether the gradient vector is perpendicular to the target edge - in which case the edge takes the end stop color
			//nearest to it - or whether it is misaligned, in which case the gradient is projected onto the edge.
			switch(targetEdge)
			{
				case cUp:
					// A vertical vector means the gradient runs perpendicular to the top edge, so
					// the whole edge takes the stop color at whichever end point is higher.
					if(p1.getX() == p2.getX())
					  return (p1.getY() < p2.getY()) ? gradient.getStopColor(0) : gradient.getStopColor(gradient.getStopCount()-1);
					break;
				case cDown:
					if(p1.getX() == p2.getX())
					  return (p1.getY() > p2.getY()) ? gradient.getStopColor(0) : gradient.getStopColor(gradient.getStopCount()-1);
					break;
				case cLeft:
					if(p1.getY() == p2.getY())
					  return (p1.getX() < p2.getX()) ? gradient.getStopColor(0) : gradient.getStopColor(gradient.getStopCount()-1);
					break;
				case cRight:
					if(p1.getY() == p2.getY())
					  return (p1.getX() > p2.getX()) ? gradient.getStopColor(0) : gradient.getStopColor(gradient.getStopCount()-1);
					break;
				default:
					break;
			}
			
			final double edgeValue;
			switch(targetEdge)
			{
				case cUp:
					edgeValue = frontFace.getMinY();
					break;
				case cDown:
					edgeValue = frontFace.getMaxY();
					break;
				case cLeft:
					edgeValue = frontFace.getMinX();
					break;
				case cRight:
					edgeValue = frontFace.getMaxX();
					break;
				default:
					throw new RuntimeException("Invalid direction.");
			}
			
			final double theta = gradient.getRotation().getRadians();
			switch(targetEdge)
			{
				case cUp:
				case cDown:
					final double dy = edgeValue - p1.getY();
					// Each end point slides along the rotation angle onto the edge line. With
					// theta at 0 the tangent is 0 and the points only move in y.
					p1.setLocation(p1.getX()+dy*Math.tan(theta), edgeValue);
					
					final double dy2 = edgeValue - p2.getY();
					p2.setLocation(p2.getX()+dy2*Math.tan(theta), edgeValue);
					break;	
				default:
					final double dx = edgeValue - p1.getX();
					// This divides by tan(theta), so a rotation of 0 here gives infinite
					// coordinates. The perpendicular early return above is meant to catch the
					// axis-aligned case before it gets here.
					p1.setLocation(edgeValue, p1.getY()+dx/Math.tan(theta));
					
					final double dx2 = edgeValue - p2.getX();
					p2.setLocation(edgeValue, p2.getY()+dx2/Math.tan(theta));
					break;
			}
			
			// Only the first optional transform is used. Supplying one also forces NO_CYCLE and
			// SRGB in place of the source gradient's settings.
			if(transform.length > 0 && transform[0] != null)
				return new LinearGradientPaint(p1, p2, awtGradient.getFractions(), awtGradient.getColors(),
											   MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, transform[0]);
			else
				return new LinearGradientPaint(p1, p2, awtGradient.getFractions(), awtGradient.getColors());
		}
		else if(awtPaint instanceof RadialGradientPaint)
		{
			 RadialGradientPaint radialGradient = (RadialGradientPaint)awtPaint;
			
			final Color[] originalColors = radialGradient.getColors();
			final float[] originalOffsets = radialGradient.getFractions();
			
			//Transform the center point and radius of the gradient by the gradient's own transform
			final Point2D centerPoint = radialGradient.getCenterPoint();
			// The center point is transformed in place; getCenterPoint hands back a point that is
			// separate from the gradient.
			radialGradient.getTransform().transform(centerPoint, centerPoint);
			final double centerY = centerPoint.getY();
			final double centerX = centerPoint.getX();
			// The radius is scaled by the x scale factor only, so it assumes a uniform scale
			// without rotation or shear.
			final double radius = radialGradient.getRadius()*radialGradient.getTransform().getScaleX();
			
			//Determine whether the gradient ends before it reaches the target edge
			boolean stopsShortOfTargetEdge = false;
			switch(targetEdge)
			{
				case cUp:
					stopsShortOfTargetEdge = frontFace.getMinY() <= centerY-radius;
					break;
				case cDown:
					stopsShortOfTargetEdge = frontFace.getMaxY() >= centerY+radius;
					break;
				case cLeft:
					stopsShortOfTargetEdge = frontFace.getMinX() <= centerX-radius;
					break;
				case cRight:
					stopsShortOfTargetEdge = frontFace.getMaxX() >= centerX+radius;
					break;
				default:
					break;
			}
			
			// If the outer ring ends before the edge, the edge lies in the region past the last
			// stop, so it gets one solid color.
			if(stopsShortOfTargetEdge)
			  return originalColors[originalColors.length-1];
			
			final double distanceToEdge;
			switch(targetEdge)
			{
				case cUp:
					distanceToEdge = centerY - frontFace.getMinY();
					break;
				case cDown:
					distanceToEdge = frontFace.getMaxY() - centerY;
					break;
				case cLeft:
					distanceToEdge = centerX - frontFace.getMinX();
					break;
				case cRight:
					distanceToEdge = frontFace.getMaxX() - centerX;
					break;
				default:
					throw new RuntimeException("Unrecognized edge value.");
			}
			
			//Find the innermost color ring which actually reaches this edge, and which should be included in the new gradient
			int firstRelevantIndex = 0;
			Color centerColor = null;
			for(int i=0; i<originalOffsets.length; i++)
			{
				//Create a triangle with a hypotenuse connecting the center to the edge at the current offset and perpendicular to that edge
				final double tangentLeg = Math.pow(originalOffsets[i]*radius, 2) - distanceToEdge*distanceToEdge;
				if(tangentLeg >= 0)
				{
					firstRelevantIndex = i;
					
					//If the ring touches the edge exactly, or is the first stop, use its color directly.
					if(tangentLeg == 0 || i == 0)
					{
						centerColor = originalColors[i];
						
						//A ring that only touches the edge at a single point is left out of the mirrored stops
						if(tangentLeg == 0)
						  ++firstRelevantIndex;
					}
					else //If not, interpolate between this stop and the previous one
					{
						//Calculate the fraction of the current sector the distance to the edge corresponds to
						final double d = (originalOffsets[i]*radius - distanceToEdge);
						final double sectorWidth = radius*(originalOffsets[i] - originalOffsets[i-1]);
						// The fraction runs from 0 at the distance where the edge meets ring i,
						// toward 1 at ring i-1. It measures along the radius, not along the edge.
						final double frac = d / sectorWidth;
						
						centerColor = ColorUtilities.interpolate(originalColors[i], originalColors[i-1], frac);
					}
					
					break;
				}
			}
			
			//Find the points where the outermost ring crosses the edge, which mark the start and end of the edge gradient
			final Point2D.Double p1 = new Point2D.Double();
			final Point2D.Double p2 = new Point2D.Double();
			
			// Half the chord cut by the outermost ring; it sets the gradient span, so every offset
			// is relative to it.
			final double halfGradientSpan = Math.sqrt(Math.pow(originalOffsets[originalOffsets.length-1]*radius,2) - (distanceToEdge*distanceToEdge));
			switch(targetEdge)
			{
				case cUp:
					p1.x = centerX - halfGradientSpan;
					p2.x = centerX + halfGradientSpan;
					p1.y = p2.y = frontFace.getMinY();
					break;
				case cDown:
					p1.x = centerX - halfGradientSpan;
					p2.x = centerX + halfGradientSpan;
					p1.y = p2.y = frontFace.getMaxY();
					break;
				case cLeft:
					p1.y = centerY - halfGradientSpan;
					p2.y = centerY + halfGradientSpan;
					p1.x = p2.x = frontFace.getMinX();
					break;
				case cRight:
					p1.y = centerY - halfGradientSpan;
					p2.y = centerY + halfGradientSpan;
					p1.x = p2.x = frontFace.getMaxX();
					break;
				default:
					break;
			}
			
			//Create new offsets and colors for the linear gradient along the edge
			final int mirroredStopCount = (2*(originalOffsets.length-firstRelevantIndex)) + 1;
			final float[] edgeOffsets = new float[mirroredStopCount];
			final Color[] edgeColors = new Color[mirroredStopCount];
			for(int k=originalOffsets.length-1; k>=firstRelevantIndex; k--)
			{
				//Half the length of the chord the current ring cuts along the edge
				final double q = Math.sqrt(Math.pow(originalOffsets[k]*radius,2) - distanceToEdge*distanceToEdge);
				
				//Mirror the offsets and colors into both sides of the new gradient
				final float offset = (float)(0.5 - q/(2*halfGradientSpan));
				edgeOffsets[(originalOffsets.length-1)-k] = offset;
				edgeOffsets[edgeOffsets.length-(originalOffsets.length-k)] = 1.0f - offset;
				edgeColors[(originalOffsets.length-1)-k] = edgeColors[edgeOffsets.length-(originalOffsets.length-k)] = originalColors[k];
			}
			
			//Set the center color explicitly from the value previously interpolated from the original gradient colors (or explicitly used if it sits directly on an original stop)
			edgeOffsets[edgeOffsets.length/2] = (float)0.5;
			edgeColors[edgeOffsets.length/2] = centerColor;
			
			if(transform.length > 0 && transform[0] != null)
				return new LinearGradientPaint(p1, p2, edgeOffsets, edgeColors, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, transform[0]);
			else
				return new LinearGradientPaint(p1, p2, edgeOffsets, edgeColors);
		}
		else
			return awtPaint;
	}

}
