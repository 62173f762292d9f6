/*
 * Builds a shape from a rectangle, optionally run through an affine transform, while keeping the
 * untransformed x, y, width and height. getCenter, getWidth and getHeight report those stored
 * values, so under a rotating or scaling transform they describe the source rectangle, not the
 * outline handed to SubxShape.
 */
package com.dornelix.general.core.api.geom;

public class SubxRectangularShape extends SubxShape {
    private double x, y, width, height;

    public SubxRectangularShape(SubxRectangle bounds, SubxAffineTransform at) {
        this(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), at);
    }

    public SubxRectangularShape(double x, double y, double w, double h, SubxAffineTransform at) {
        super(at!=null ? at.createTransformedShape(new SubxRectangle(x, y, w, h)) : new SubxRectangle(x, y, w, h));
        this.x=x;
        this.y=y;
        width=w;
        height = h;
    }

    public SubxPoint getCenter() {
        return new SubxPoint(x + width/2, y+height/2);
    }

    public double getWidth() {return width;}

    public double getHeight() {return height;}
}
