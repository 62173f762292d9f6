/*
 * Checks how paints fill a transparent ARGB image and reads the pixels back. The fill helper lets
 * a SubxPaint draw itself into the whole image rectangle and sets any other Paint on the
 * Graphics2D. Patterns are compared pixel for pixel, both when filled directly and when used as a
 * plain java.awt.Paint. Gradients are compared per channel within a tolerance for the linear,
 * radial and mirrored layouts. SubxColor.wrap is checked for keeping both the colour value and the
 * colour space.
 */
package com.dornelix.general.core.api.paint;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class FillTest
{
    /**
     * Returns a new w-by-h image; any pixel the paint leaves untouched stays 0, which the pattern
     * assertions rely on.
     */
    private static BufferedImage fill(Paint paint, int w, int h)
    {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        // A SubxPaint draws itself into the given bounds, while other paints go through the
        // standard setPaint and fill.
        if (paint instanceof SubxPaint)
            ((SubxPaint) paint).fill(g, new Rectangle(0, 0, w, h));
        else
        {
            g.setPaint(paint);
            g.fill(new Rectangle(0, 0, w, h));
        }
        g.dispose();
        return image;
    }

    /**
     * Compares only red, green and blue, each within 15 levels, and ignores alpha, because
     * interpolated gradient pixels are not exact; for example a red of 240 still passes against
     * 255.
     */
    private static void assertNear(Color expected, int argb)
    {
        Color c = new Color(argb, true);
        assertTrue(c + " != " + expected, Math.abs(c.getRed() - expected.getRed()) < 16 && Math.abs(c.getGreen() - expected.getGreen()) < 16
            && Math.abs(c.getBlue() - expected.getBlue()) < 16);
    }

    @Test
    public void fillsWithPatternDirectlyAndAsTiledPaint()
    {
        // Of the three sampled pixels, (0,0) and (1,1) must be black and (1,0) must stay zero.
        BufferedImage direct = fill(PatternPaint.create(Color.BLACK, Pattern.Screen50), 6, 2);
        assertEquals(Color.BLACK.getRGB(), direct.getRGB(0, 0));
        assertEquals(0, direct.getRGB(1, 0));
        assertEquals(Color.BLACK.getRGB(), direct.getRGB(1, 1));

        // As a java.awt.Paint the pattern's tile repeats: stripes stay three rows apart.
        BufferedImage tiled = new BufferedImage(3, 9, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = tiled.createGraphics();
        g.setPaint(PatternPaint.create(Color.RED, Pattern.HorizontalStripes));
        g.fill(new Rectangle(0, 0, 3, 9));
        g.dispose();
        // The y % 3 test picks rows 0, 3 and 6 as red and expects zero on every other row at x =
        // 1.
        for (int y = 0; y < 9; y++)
            assertEquals("row " + y, y % 3 == 0 ? Color.RED.getRGB() : 0, tiled.getRGB(1, y));
    }

    @Test
    public void fillsWithLinearRadialAndMirroredGradients()
    {
        // The default linear gradient runs left to right: on the middle row, column 0 is near red
        // and column 99 is near blue.
        BufferedImage linear = fill(Gradient.createDefault(Gradient.Type.Linear, Color.RED, Color.BLUE), 100, 50);
        assertNear(Color.RED, linear.getRGB(0, 25));
        assertNear(Color.BLUE, linear.getRGB(99, 25));

        // The default radial gradient puts the first colour in the centre: (50,25) is near red and
        // the corner (0,0) is near blue.
        BufferedImage radial = fill(Gradient.createDefault(Gradient.Type.Radial, Color.RED, Color.BLUE), 100, 50);
        assertNear(Color.RED, radial.getRGB(50, 25));
        assertNear(Color.BLUE, radial.getRGB(0, 0));

        Gradient mirrored = Gradient.createDefault(Gradient.Type.Mirrored, Color.RED, Color.BLUE);
        // The mirrored default has four stops, 0, .5, .5 and 1, so the colours run out and back:
        // red at both edges and blue at column 50.
        assertArrayEquals(new double[] {0, .5, .5, 1}, mirrored.getOffsets(), 1e-9);
        BufferedImage image = fill(mirrored, 100, 50);
        assertNear(Color.RED, image.getRGB(0, 25));
        assertNear(Color.BLUE, image.getRGB(50, 25));
        assertNear(Color.RED, image.getRGB(99, 25));
    }

    @Test
    public void equalGradientsHashAlike()
    {
        Gradient gradient = Gradient.createDefault(Gradient.Type.Linear, Color.RED, Color.GREEN, Color.BLUE);
        // The clone must be equal and hash the same, as hash-based collections require for equal
        // objects.
        Gradient copy = gradient.clone();
        assertEquals(gradient, copy);
        assertEquals(gradient.hashCode(), copy.hashCode());
    }

    @Test
    public void wrapKeepsColourAndColourSpace()
    {
        // An alpha of 40 checks that transparency survives the wrap too.
        assertEquals(new Color(10, 20, 30, 40).getRGB(), SubxColor.wrap(new Color(10, 20, 30, 40)).getRGB());
        // A one-component gray colour checks that wrapping keeps a non-sRGB ColorSpace as well as
        // the packed ARGB value.
        Color gray = new Color(ColorSpace.getInstance(ColorSpace.CS_GRAY), new float[] {.5f}, 1f);
        SubxColor wrapped = SubxColor.wrap(gray);
        assertEquals(gray.getColorSpace(), wrapped.getColorSpace());
        assertEquals(gray.getRGB(), wrapped.getRGB());
    }
}
