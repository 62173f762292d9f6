/*
 * Tests the Subx geometry wrappers. It checks conversion of AWT shapes, centres, extents along an
 * angle and containment for box, diamond and rounded rectangle. It checks that a transformed
 * ellipse keeps its untransformed box while its bounds are rotated. It checks that angles fold
 * into a single turn.
 */
package com.dornelix.general.core.api.geom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import org.junit.Test;

public class GeomTest
{
    @Test
    public void wrapsShapesAndMeasuresExtents()
    {
        SubxShape box = SubxShape.convert(new Rectangle2D.Double(-50, -25, 100, 50));
        // Converting a shape that is already a SubxShape returns the same object.
        assertSame(box, SubxShape.convert(box));
        assertEquals(new SubxPoint(0, 0), box.getCenter());
        // For a 100 by 50 box centred at the origin, the extent is half the width along 0 and half
        // the height along π/2.
        assertEquals(50, box.getMaximumExtentAlong(0), 1e-9);
        assertEquals(25, box.getMaximumExtentAlong(Math.PI / 2), 1e-9);
        assertEquals(-50, -box.getMaximumExtentAlong(Math.PI), 1e-9);

        SubxDiamond diamond = new SubxDiamond(new SubxPoint(10, 10), 5);
        // A diamond centred at (10,10) with 5 spans 5 to 15 on each axis.
        assertEquals(new SubxRectangle(5, 5, 10, 10), diamond.getBounds2D());
        assertTrue(diamond.contains(10, 10));
        // (6,6) lies inside the bounding box, but 4 + 4 = 8 exceeds 5, so it is outside the
        // diamond.
        assertFalse(diamond.contains(6, 6));
    }

    @Test
    public void transformedShapesKeepTheirUntransformedBox()
    {
        SubxAffineTransform quarterTurn = SubxAffineTransform.convert(AffineTransform.getQuadrantRotateInstance(1));
        SubxEllipse ellipse = new SubxEllipse(0, 0, 40, 20, quarterTurn);
        // Centre and width come from the untransformed 40 by 20 box, not from the rotated shape.
        assertEquals(new SubxPoint(20, 10), ellipse.getCenter());
        assertEquals(40, ellipse.getWidth(), 0);
        Rectangle2D rotated = ellipse.getBounds2D();
        // getBounds2D applies the quarter turn, so the width and height swap to 20 by 40.
        assertEquals(20, rotated.getWidth(), 1e-6);
        assertEquals(40, rotated.getHeight(), 1e-6);
        assertEquals(new SubxPoint(-10, 20), quarterTurn.transform(new SubxPoint(20, 10)));

        // Corners are cut by an arc of a quarter of the shorter side (10 here).
        SubxRoundedRectangularShape rounded = new SubxRoundedRectangularShape(new SubxRectangle(0, 0, 100, 40), null);
        assertFalse(rounded.contains(0.5, 0.5));
        assertTrue(rounded.contains(5, 0.5));
    }

    /**
     * The timeout makes sure folding an angle as large as 1e300 radians finishes instead of
     * looping.
     */
    @Test(timeout = 10000)
    public void anglesFoldIntoOneTurn()
    {
        double huge = Angle.createFromRadians(1e300).getRadians();
        assertTrue(huge >= 0 && huge < 2 * Math.PI);
        assertEquals(Angle.cZero, Angle.createFromDegrees(-360));
        // -90 degrees folds up by one turn to 270, and -360 folds to zero.
        assertEquals(270, Angle.createFromDegrees(-90).getDegrees());
    }
}
