/*
 * Mutable double-precision point built on Point2D.Double, adding vector arithmetic, rounding, a
 * text form and XML persistence through x and y double tags. add, subtract, interpolate, invert,
 * getScaled, abs and round return new points, while translate, rotate, scale and the setters
 * change this point in place, so every holder of a shared instance sees those changes. fromString
 * parses the same "(x, y)" form that toString writes.
 */
package com.dornelix.general.core.api.geom;

import com.dornelix.general.core.api.SubxPublicCloneable;
import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.InvalidTagException;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.factory.GenericFactory;
import com.dornelix.general.core.iapi.xml.XMLDoubleTag;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.util.List;

public class SubxPoint extends Point2D.Double implements IXMLable, SubxPublicCloneable {

   public static IFactory<SubxPoint> cFactory = GenericFactory.create("com.dornelix.general.core.SubxPoint", SubxPoint.class);

   public static SubxPoint convert(Point2D point) {
      return new SubxPoint(point);
   }

   public SubxPoint() {
   }
   public SubxPoint(double x, double y) {
      super(x, y);
   }
   
   public SubxPoint(double x, double y, SubxAffineTransform transform) {
      super(x, y);
      // Transforms in place; the transform must not be null.
      transform.transform(this, this);
   }
   public SubxPoint(float[] coords, int degree) {
      // degree picks the degree-th x,y pair of a flat array, counting from 1: degree 2 reads
      // coords[2] and coords[3].
      super(coords[degree * 2 - 2], coords[degree * 2 - 1]);
   }
   public SubxPoint(double[] coords, int degree) {
      super(coords[degree * 2 - 2], coords[degree * 2 - 1]);
   }

   public SubxPoint(Point2D point) {
      super(point.getX(), point.getY());
   }
   public int x() {
      // Rounds to the nearest integer with halves upward: 2.5 gives 3, -2.5 gives -2.
      return (int) Math.round(getX());
   }
   public int y() {
      return (int) Math.round(getY());
   }
   public void setLocation(SubxPoint point) {
      setLocation(point.x, point.y);
   }
   public void translate(double tx, double ty) {
      setLocation(x + tx, y + ty);
   }
   public boolean isCloseTo(SubxPoint p, double limit) {
      // Tests each axis separately against a strict limit, so the region is a square, not a
      // circle: (0,0) and (0.9,0.9) are close for limit 1, but a gap of exactly 1 on either axis
      // is not.
      if (Math.abs(p.x - x) < limit && Math.abs(p.y - y) < limit) {
         return true;
      }
      else {
         return false;
      }
   }
   public SubxPoint interpolate(SubxPoint p) {
      return interpolate(p, 0.5);
   }
   public SubxPoint interpolate(SubxPoint p, double ratio) {
      // ratio weights this point and 1 - ratio weights p: ratio 1 returns this position, 0 returns
      // p, and 0.25 with this at (0,0) and p at (10,20) gives (7.5,15).
      return new SubxPoint(ratio * x + (1 - ratio) * p.x, ratio * y + (1 - ratio) * p.y);
   }

   public Point toPoint() {
      return new Point(x(), y());
   }
   public SubxPoint subtract(Point2D point) {
      return new SubxPoint(this.x - point.getX(), this.y - point.getY());
   }
   public SubxPoint add(Point2D point) {
      return new SubxPoint(this.x + point.getX(), this.y + point.getY());
   }
   public void rotate(double theta) {
      // The new x goes into a local first so the y line still reads the old x; rotating (1,0) by
      // π/2 gives about (0,-1).
      double x = this.x * Math.cos(theta) + this.y * Math.sin(theta);
      this.y = -this.x * Math.sin(theta) + this.y * Math.cos(theta);
      this.x = x;
   }
   public void scale(double r) {
      // Scales in place about the origin.
      this.x *= r;
      this.y *= r;
   }
   public SubxPoint getScaled(double sX, double sY) {
      return new SubxPoint(this.x * sX, this.y * sY);
   }
   public void translate(SubxPoint p) {
      translate(p.x, p.y);
   }
   public static SubxPoint fromString(String s) {
      // Expects a one-character prefix, a comma, and a ')' after the comma: "(1.5, 2.0)" splits at
      // index 4 into "1.5" and " 2.0". Without a comma or a closing parenthesis, substring throws.
      int comma = s.indexOf(',');
      double x = java.lang.Double.parseDouble(s.substring(1, comma).trim());
      double y = java.lang.Double.parseDouble(s.substring(comma + 1, s.indexOf(')', comma + 1)).trim());
      return new SubxPoint(x, y);
   }
   @Override
   public String toString() {
      return "(" + x + ", " + y + ")";
   }
   public SubxPoint invert() {
      return new SubxPoint(-this.x, -this.y);
   }
   public double norm() {
      // Distance from the origin, e.g. 5 for (3,4).
      return this.distance(new SubxPoint());
   }
   public double horizontalDistance(SubxPoint pt) {
      return Math.abs(this.x - pt.x);
   }
   public double verticalDistance(SubxPoint pt) {
      return Math.abs(this.y - pt.y);
   }

   /**
    * Return a new point which is repositioned and scaled:
    * this.x * xscale + delta.x and this.y * yscale + delta.y
    */
   public SubxPoint reposition(SubxPoint delta, double xscale, double yscale) {
      return new SubxPoint(this.x * xscale + delta.x, this.y * yscale + delta.y);
   }

   // implementation of IXMLable
   private static XMLTag cXTag = new XMLDoubleTag("x");
   private static XMLTag cYTag = new XMLDoubleTag("y");

   public List<XMLTag> getXMLTags() {
      List<XMLTag> tags = CollectionUtilities.createArrayList();
      tags.add(cXTag);
      tags.add(cYTag);
      return tags;
   }

   public Object getXMLTagValue(XMLTag tag) {
      // Tags are compared by identity, so only the static instances returned by getXMLTags are
      // accepted.
      if (tag == cXTag) {
         return this.x;
      }
      else if (tag == cYTag) {
         return this.y;
      }
      else {
         throw new InvalidTagException(this, tag);
      }
   }

   public void setXMLTagValue(XMLTag tag, Object value) {
      if (tag == cXTag) {
         // The value must be a Double; other types fail the cast and null fails on unboxing.
         this.x = (java.lang.Double) value;
      }
      else if (tag == cYTag) {
         this.y = (java.lang.Double) value;
      }
      else {
         throw new InvalidTagException(this, tag);
      }
   }

   @Override
   public SubxPoint clone() {
      // Point2D.clone copies through Object.clone, so the runtime class is kept and the cast
      // holds.
      return (SubxPoint) super.clone();
   }

   /**
    * Point at the largest finite double on both axes.
    */
   public static final SubxPoint MAX = new SubxPoint(java.lang.Double.MAX_VALUE, java.lang.Double.MAX_VALUE);
   
   public SubxPoint abs() {
      return new SubxPoint( Math.abs(x), Math.abs(y) );
   }
   
   public SubxPoint round() {
      // Math.round returns a long that widens back to double; halves round upward, so (-2.5, 2.5)
      // becomes (-2, 3).
      return new SubxPoint( Math.round(x), Math.round(y) );
   }
}
