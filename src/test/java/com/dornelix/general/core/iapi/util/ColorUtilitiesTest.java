/*
 * Checks ColorUtilities blending, interpolation, HSB conversion and fading, the PaintUtilities
 * helpers for alpha, best matching colour and edge paint, and how HTMLUtilities reads gradients
 * back from CSS. The expected values pin down the arithmetic of each helper, so a change in
 * rounding shows up here.
 */
package com.dornelix.general.core.iapi.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Rectangle;

import org.junit.Test;

import com.dornelix.general.core.api.Direction;
import com.dornelix.general.core.api.geom.Angle;
import com.dornelix.general.core.api.paint.Gradient;
import com.dornelix.general.core.api.paint.Pattern;
import com.dornelix.general.core.api.paint.PatternPaint;

public class ColorUtilitiesTest
{
    @Test
    public void convertsColours()
    {
        // The expected 165 in each channel equals 255 × 0.65 = 165.75 with the fraction dropped.
        assertEquals(new Color(165, 165, 165), ColorUtilities.soverColor(Color.WHITE, Color.BLACK, .35f));
        // Halfway from 0 to 255 is 127.5, expected as 128, with full alpha.
        assertEquals(new Color(128, 128, 128, 255), ColorUtilities.interpolate(Color.BLACK, Color.WHITE, .5));
        // A brightness factor of 0.5 takes red's 255 down to 128, with hue and saturation kept.
        assertEquals(new Color(128, 0, 0), ColorUtilities.adjustHSB(Color.RED, 1, 1, .5f));
        // Blue sits at two thirds of the hue circle with full saturation and brightness.
        assertArrayEquals(new float[] {2 / 3f, 1, 1}, ColorUtilities.getHSBValues(Color.BLUE), 1e-4f);
        // Fading keeps red and full alpha and lifts green to about 128, within 1.
        Color faded = ColorUtilities.fadeColor(Color.RED, .5f);
        assertEquals(255, faded.getRed());
        assertEquals(255, faded.getAlpha());
        assertEquals(128, faded.getGreen(), 1);
        assertEquals(128, PaintUtilities.setAlpha(Color.RED, 128).getAlpha());
        // For a three-stop gradient, the middle colour is expected as the best match.
        assertEquals(Color.GREEN, com.dornelix.general.core.api.paint.PaintUtilities.getBestMatchingColor(
            Gradient.createDefault(Gradient.Type.Linear, Color.RED, Color.GREEN, Color.BLUE)));
    }

    @Test
    public void edgeColourOfGradientAndPatternFaces()
    {
        Rectangle face = new Rectangle(0, 0, 100, 50);
        Gradient horizontal = Gradient.createDefault(Gradient.Type.Linear, Color.RED, Color.BLUE);
        // A default linear gradient runs from left to right, so the left edge of the face gets the
        // first colour and the right edge the last.
        assertEquals(Color.RED, PaintUtilities.getEdgePaint(horizontal, face, Direction.cLeft));
        assertEquals(Color.BLUE, PaintUtilities.getEdgePaint(horizontal, face, Direction.cRight));
        PatternPaint pattern = PatternPaint.create(Color.RED, Pattern.CrossHatch);
        // A pattern paint comes back unchanged for any edge.
        assertEquals(pattern, PaintUtilities.getEdgePaint(pattern, face, Direction.cUp));
    }

    @Test
    public void readsMirroredGradientsBackFromCss()
    {
        // The colours mirror around the middle, so the gradient can be written as a mirrored type.
        Gradient mirrored = new Gradient(Gradient.Type.Mirrored, Angle.cZero,
            new Color[] {Color.RED, Color.BLUE, Color.BLUE, Color.RED}, new double[] {0, .3, .7, 1});
        // Writing the gradient to CSS and reading it back keeps the Mirrored type, and so does a
        // hand-written mirrored-gradient string.
        assertEquals(Gradient.Type.Mirrored, ((Gradient) HTMLUtilities.fromCssVersion(HTMLUtilities.toCssVersion(mirrored))).getType());
        assertEquals(Gradient.Type.Mirrored,
            ((Gradient) HTMLUtilities.fromCssVersion("mirrored-gradient(0deg, #ff0000 0%, #0000ff 50%, #ff0000 100%)")).getType());
    }
}
