/*
 * Builds a closed path for a rectangle, going clockwise in y-down coordinates from the top-left
 * corner. The two corners at the ends of the chosen side become quadratic curves whose control
 * point is the square corner. The fields keep the inputs, so setFrame can rebuild the path with
 * the same radius and side.
 */
package com.dornelix.general.core.api.geom;

import java.awt.geom.Path2D;

/**
 * A rectangular shape object similar to {@link java.awt.geom.RoundRectangle2D.Double} except that only one side of the
 * rectangle is rounded.
 */
public class HalfRoundedRect extends Path2D.Double {

    /**
     * Names the edge whose two end corners are rounded; any other value leaves all four corners
     * square.
     */
    public enum Side {TOP, BOTTOM, LEFT, RIGHT}

    private double x;
    private double y;
    private double width;
    private double height;
    private double cornerRadius;
    private Side roundedSide;

    public HalfRoundedRect(double x, double y, double w, double h, double cornerRadius, Side roundedSide) {
        setValues(x, y, w, h, cornerRadius, roundedSide);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public double getCornerRadius() {
        return cornerRadius;
    }

    public Side getRoundedSide() {
        return roundedSide;
    }

    public void setValues(double x, double y, double w, double h, double cornerRadius, Side roundedSide) {
        this.x = x;
        this.y = y;
        this.width = w;
        this.height = h;
        this.cornerRadius = cornerRadius;
        this.roundedSide = roundedSide;

        reset();    //reset this shape to empty, but retain winding rule

        // For a rounded top-left corner, the path starts cornerRadius below the corner and curves
        // to cornerRadius right of it. With x=0, y=0, w=100, h=50, r=10 and TOP, it goes from
        // (0,10) through (0,0) to (10,0), on to (90,0), through (100,0) to (100,10), then to
        // (100,50) and (0,50), and closes back to (0,10).
        if (roundedSide == Side.TOP || roundedSide == Side.LEFT) {
            moveTo(x, y + cornerRadius);
            quadTo(x, y, x + cornerRadius, y);
        } else {
            moveTo(x, y);
        }

        if (roundedSide == Side.TOP || roundedSide == Side.RIGHT) {
            lineTo(x + width - cornerRadius, y);
            quadTo(x + width, y, x + width, y + cornerRadius);
        } else {
            lineTo(x + width, y);
        }

        if (roundedSide == Side.RIGHT || roundedSide == Side.BOTTOM) {
            lineTo(x + width, y + height - cornerRadius);
            quadTo(x + width, y + height, x + width - cornerRadius, y + height);
        } else {
            lineTo(x + width, y + height);
        }

        if (roundedSide == Side.BOTTOM || roundedSide == Side.LEFT) {
            lineTo(x + cornerRadius, y + height);
            quadTo(x, y + height, x, y + height - cornerRadius);
        } else {
            lineTo(x, y + height);
        }

        // Joins the last point back to the start, which for LEFT and BOTTOM is the straight end of
        // a curve.
        closePath();
    }

    /**
     * Keeps the current radius and side and rebuilds the whole path from scratch.
     */
    public void setFrame(double x, double y, double w, double h) {
        setValues(x, y, w, h, getCornerRadius(), getRoundedSide());
    }

}
