/*
 * Wraps any AWT Shape so its bounds and center come back as SubxRectangle and SubxPoint.
 */
package com.dornelix.general.core.api.geom;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A shape based on SubxPoint and SubxRectangle which delegates to a wrapped AWT shape.
 */
public class SubxShape implements ISubxShape {
   private final Shape shape;

   /** Returns the shape itself when it is a SubxShape, otherwise a SubxShape wrapping it. */
   public static SubxShape convert(Shape shape) {
      if (shape == null || shape instanceof SubxShape) {
         return (SubxShape) shape;
      }
      return new SubxShape(shape);
   }

   public SubxShape(Shape shape) {
      this.shape = shape;
   }

   /** A closed polygon through the given corners in order. */
   public SubxShape(SubxPoint... corners) {
      this(createPolygon(corners));
   }

   private static Shape createPolygon(SubxPoint[] corners) {
      Path2D.Double path = new Path2D.Double();
      for (int i = 0; i < corners.length; i++) {
         if (i == 0) {
            path.moveTo(corners[i].x, corners[i].y);
         } else {
            path.lineTo(corners[i].x, corners[i].y);
         }
      }
      path.closePath();
      return path;
   }

   public SubxRectangle getBounds2D() {
      return SubxRectangle.convert(shape.getBounds2D());
   }

   public SubxPoint getCenter() {
      Rectangle2D bounds = shape.getBounds2D();
      return new SubxPoint(bounds.getCenterX(), bounds.getCenterY());
   }

   public double getWidth() {
      return shape.getBounds2D().getWidth();
   }

   public double getHeight() {
      return shape.getBounds2D().getHeight();
   }

   /**
    * The largest projection x*cos(angle) + y*sin(angle) of the outline's points onto the direction
    * of the given angle (radians); -getMaximumExtentAlong(angle + PI) is the smallest.
    */
   public double getMaximumExtentAlong(double angle) {
      double cos = Math.cos(angle), sin = Math.sin(angle);
      double max = Double.NEGATIVE_INFINITY;
      double[] coords = new double[6];
      for (PathIterator it = shape.getPathIterator(null, 0.01); !it.isDone(); it.next()) {
         if (it.currentSegment(coords) != PathIterator.SEG_CLOSE) {
            max = Math.max(max, coords[0] * cos + coords[1] * sin);
         }
      }
      return max == Double.NEGATIVE_INFINITY ? 0 : max;
   }

   public Rectangle getBounds() {
      return shape.getBounds();
   }

   public boolean contains(double x, double y) {
      return shape.contains(x, y);
   }

   public boolean contains(Point2D p) {
      return shape.contains(p);
   }

   public boolean intersects(double x, double y, double w, double h) {
      return shape.intersects(x, y, w, h);
   }

   public boolean intersects(Rectangle2D r) {
      return shape.intersects(r);
   }

   public boolean contains(double x, double y, double w, double h) {
      return shape.contains(x, y, w, h);
   }

   public boolean contains(Rectangle2D r) {
      return shape.contains(r);
   }

   public PathIterator getPathIterator(AffineTransform at) {
      return shape.getPathIterator(at);
   }

   public PathIterator getPathIterator(AffineTransform at, double flatness) {
      return shape.getPathIterator(at, flatness);
   }
}
