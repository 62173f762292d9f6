/*
 * Builds an ellipse from its bounding box, optionally transformed, while keeping the untransformed
 * box for size and center queries.
 */
package com.dornelix.general.core.api.geom;

import java.awt.geom.Ellipse2D;

/**
 * An ellipse shape, optionally transformed.
 */
public class SubxEllipse extends SubxShape {
   /**
    * Bounds before any transform; getCenter, getWidth and getHeight use these, so with a rotation
    * or scale they describe the ellipse before transforming.
    */
   double x, y, width, height;

   public SubxEllipse(SubxRectangle bounds, SubxAffineTransform at) {
      this(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), at);
   }
   public SubxEllipse(SubxPoint point, double diameter, SubxAffineTransform at) {
      // A center and diameter become a square box: center (10,10) with diameter 4 gives x = y = 8
      // and width = height = 4.
      this(point.x - diameter / 2, point.y - diameter / 2, diameter, diameter, at);
   }
   public SubxEllipse(double x, double y, double w, double h, SubxAffineTransform at) {
      super(at != null ? at.createTransformedShape(new Ellipse2D.Double(x, y, w, h)) : new Ellipse2D.Double(x, y, w, h));
      this.x = x;
      this.y = y;
      width = w;
      height = h;
   }
   public SubxPoint getCenter() {
      return new SubxPoint(x + width / 2, y + height / 2);
   }
   public double getHeight() {
      return height;
   }
   public double getWidth() {
      return width;
   }
}
