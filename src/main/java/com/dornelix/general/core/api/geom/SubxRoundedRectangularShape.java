/*
 * Builds a rounded-rectangle shape, optionally run through an affine transform, while keeping the
 * untransformed bounds. getCenter, getWidth and getHeight report the source rectangle, not the
 * transformed outline. When no ratio is given, the arc size comes from the default ratio of 0.25.
 */
package com.dornelix.general.core.api.geom;

import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

public class SubxRoundedRectangularShape extends SubxShape implements ISubxShape{
    private double x, y, width, height;
    private static final double cDefaultArcRatio = 0.25;

    public static double getDefaultArcRatio() {return cDefaultArcRatio;}

    public SubxRoundedRectangularShape(SubxRectangle bounds, SubxAffineTransform at) {
        this(bounds, at, cDefaultArcRatio);
    }

    public SubxRoundedRectangularShape(SubxRectangle bounds, SubxAffineTransform at, double arcRatio) {
        this(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), at, arcRatio);        
    }

    public SubxRoundedRectangularShape(double x, double y, double w, double h, SubxAffineTransform at, double arcRatio) {
        super(createRoundedRectangle(x, y, w, h, at, arcRatio));
        this.x=x;
        this.y=y;
        width=w;
        height = h;
    }

    private static Shape createRoundedRectangle(double x, double y, double w, double h, SubxAffineTransform at, double arcRatio) {
        // The arc follows the shorter side and is used for both arc width and height: w=100, h=40
        // and ratio 0.25 give 10, so the corners stay circular even when the sides differ.
        double arc = Math.min(w*arcRatio, h* arcRatio);
        return  at!=null ? at.createTransformedShape(new RoundRectangle2D.Double(x, y, w, h, arc, arc)) :
                new RoundRectangle2D.Double(x, y, w, h, arc, arc);
    }

    public SubxPoint getCenter() {
        return new SubxPoint(x + width/2,y+height/2);
    }

    public double getWidth() {return width;}

    public double getHeight() {return height;}
}
