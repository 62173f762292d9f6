package com.dornelix.general.core.iapi.math;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
  GeometryFunctions is a collection of geometric helper functions that 
  are useful in connection with the Java Shape classes.
 */
public class GeometryFunctions {
  /**
  Given a rectangular region "rect" of something, 
  and point "point" describing a vector from the rect's center to the desired point,
  return a point on the rectangle's edge along the line from the center of rect to the point.

  This method is useful when drawing line-graphs with boxed endpoints
    */
    public static Point getPointToRectangleCenterIntersectionPoint(Rectangle2D rect, Point point) {

    double height = rect.getHeight();
    double width = rect.getWidth();
    double x = rect.getX();
    double y = rect.getY();

    double xb = 0,yb = 0; // The resultant point on the boundary of the rectangle
    double xp = point.getX(), yp = point.getY();  // The given point external to the rectangle
    double xc = x + width/2.0, yc = y + height/2.0; // The coords of the rect's center

    // The near-vertical and near-horizontal cases are settled first, because the slope formulas
    // below divide by xp - xc or yp - yc.
    if ( DoubleMath.approximatelyEqual(xp,xc) ){
      xb = xc;
      if ( yp < yc ){
      
        yb = yc - (height/2.0) + 0;
      }else
      {
        yb = yc + (height/2.0) + 0;
      
      }
    }
    else if ( DoubleMath.approximatelyEqual(yp,yc)  ){
        yb = yc;
        if ( xp < xc )
        {
          // This uses yc where the matching branch uses xc; the value is replaced below when xp <
          // xc.
          xb = yc - (width/2.0) + 0;
        }else
        {
          xb = xc + (width/2.0) + 0;
        }
    }

    // The ray is first run to the left or right side; if it leaves the rectangle vertically first,
    // it is clipped to the top or bottom edge instead.
    if ( xp < xc ){
      xb = x;
      yb = ((xb - xc) * (yp-yc)/(xp-xc))  + yc;
      if ( yp < yc ){
        if ( yb < y )
        {
          yb = y; 
          xb = ((yb - yc) * (xp-xc)/(yp-yc)) + xc;
        }
      }else
      {
        if ( yb > (y + height) )
        {
          yb = y + height; 
          xb = ((yb - yc) * (xp-xc)/(yp-yc)) + xc ;
        }
      }
    }else if ( xp > xc ){
      xb = x + width;
      yb = ((xb - xc) * (yp-yc)/(xp-xc))  + yc ;
      
      if ( yp < yc )
      {
        if ( yb < y )
        {
          yb = y; 
          xb = ((yb - yc) * (xp-xc)/(yp-yc)) + xc ;
        }
      }else
      {
        if ( yb > (y + height) )
        {
          yb = y + height; 
          xb = ((yb - yc) * (xp-xc)/(yp-yc)) + xc ;
        }
      }
    }

    // The result is truncated toward zero, not rounded.
    return new Point((int)xb, (int)yb);

  }

  /** Find the proposed intersection between a line from p0 to p1, and one from p2 to p3, 
  assuming the lines are not parallel. 
  If the intersection lies within the bounds of the segment from p2 to p3, then return it else null. 
  */
  public static Point getLineToLineIntersectionPoint(Point p0, Point p1, Point p2, Point p3){
    Point result = new Point() ;
    double x,y;
    
    // If either line is vertical, its x coordinate fixes the intersection's x.
    
    if ( p2.x == p3.x ){
      x = p2.x;
      // If both lines are vertical this divides by zero and the result is not finite.
      double m0 =((double)p1.y-(double)p0.y)/((double)p1.x-(double)p0.x);
      y = m0*(x-p1.x)+p1.y;
    }else if ( p0.x == p1.x  ){
      x = p1.x;
      double m1 =((double)p2.y-(double)p3.y)/((double)p2.x-(double)p3.x);
      y = m1*(x-p3.x)+p3.y;
    }else //intersect the two lines from their slopes
    {
      double m1 =((double)p2.y-(double)p3.y)/((double)p2.x-(double)p3.x);
      double m0 =((double)p1.y-(double)p0.y)/((double)p1.x-(double)p0.x);
      // The point where m0(x - x1) + y1 equals m1(x - x3) + y3; parallel lines give m1 == m0 and
      // divide by zero.
      x = (m1*(double)p3.x-m0*(double)p1.x+(double)p1.y-(double)p3.y)/
      (m1-m0);
      y = m1*(x-p3.x)+p3.y;
    }
    
    
    // The test against the segment's bounds uses the rounded point, so a crossing within half a
    // pixel of an end can still pass.
    result.x = (int)java.lang.Math.round(x);
    result.y = (int)java.lang.Math.round(y);
    
    // Check if the intersection point is within the bounds of the segment from p2 to p3
    if ( result.x >= java.lang.Math.min(p2.x, p3.x) &&
    result.x <= java.lang.Math.max(p2.x, p3.x) && 
    result.y >= java.lang.Math.min(p2.y, p3.y) &&
    result.y <= java.lang.Math.max(p2.y, p3.y) ){
      return result;
    }else
    {
      return null;
    }
  }
  
  
  /** Given a region "polygon"
  and point "point" describing a vector from the polygon's center to the desired point,
  return a point on the polygon's edge along the line from the center of the polygon to the point.
  Every edge is checked, including the closing edge from the last point back to the first.
  
  This method is useful when drawing line-graphs with boxed endpoints
    */
  public static Point getPointToPolygonCenterIntersectionPoint(
  Polygon p,
  Point point) {
  
    Point polygonCenter = getPolygonCenter(p);
    Point result = null;
    for (int i = 0; i < p.npoints; i++) {
      result =
        getLineToLineIntersectionPoint(
          point,
          polygonCenter,
          new Point(p.xpoints[i], p.ypoints[i]),
          new Point(
            p.xpoints[(i + 1) % p.npoints], 
            p.ypoints[(i + 1) % p.npoints]));
  
      // Only accept an intersection on the same side of the center as the point
      if (result != null
          && (result.x - polygonCenter.x) * (point.x - polygonCenter.x) >= 0
          && (result.y - polygonCenter.y) * (point.y - polygonCenter.y) >= 0) {
        return result;
      }
  
    }
    // If no edge is hit, the centre is returned, or null when the polygon has no points. A hit on
    // the wrong side is returned as is.
    if (result == null) {
      result = polygonCenter;
    }
    return result;
  }
  /**
  Returns the average of the polygon's vertexes, rounded to the nearest point.
  Returns null if the polygon has no points.
    */
  public static Point getPolygonCenter(Polygon p) {
    Point result = new Point();
    int xsum = 0, ysum = 0;
    for (int i = 0; i < p.npoints; i++) {
      // Integer sums can overflow for very many or very large coordinates.
      xsum += p.xpoints[i];
      ysum += p.ypoints[i];
    }
    if (p.npoints > 0) {
      result.x = (int) Math.round(xsum / (double) p.npoints);
      result.y = (int) Math.round(ysum / (double) p.npoints);
    
    return result;
      }else
      return null; // no center if no points
  }
  

  /// Returns true if point x,y is outside of the circle centered at cx,cy with radius r
  ///
  public static boolean outsideCircle(int cx, int cy, int r, int x, int y) {

    double dist = Math.sqrt(Math.pow(x-cx,2)+Math.pow(y-cy,2));
    if (dist > r)
      return true;

    return false;
  }


  public static final int clipToRange( int iNumber, int iMin, int iMax ) {
    if ( iNumber < iMin ) {
      return iMin;
    }
    else if ( iNumber > iMax ) {
      return iMax;
    }
    else {
      return iNumber;
    }
  }

  /**
  Constrain point to the Rectangle.
    */
  public static Point constrainPointToRect( Point anchor, Rectangle rc ) {
    // The far edge, x + width, is included, so the point may lie one pixel beyond the right or
    // bottom edge that Rectangle.contains accepts.
    int x = clipToRange( anchor.x, rc.x, rc.x + rc.width );
    int y = clipToRange( anchor.y, rc.y, rc.y + rc.height );
    return new Point( x, y );
  }

  /**
  Returns true if the specified region intersects with the visible rectangle.
   */
  public static boolean rectangleIntersects(Rectangle visible, int x, int y, int w, int h) {
    int thisW = visible.width;
    int thisH = visible.height;
    if (w <= 0 || h <= 0 || thisW <= 0 || thisH <= 0) {
      return false;
    }
    int thisX = visible.x;
    int thisY = visible.y;
    // From here w and h hold the right and bottom edges, not the width and height.
    w += x;
    h += y;
    thisW += thisX;
    thisH += thisY;

    // Rectangles that only touch along an edge count as not intersecting. Integer overflow of the
    // edges gives a wrong answer.
    return !( (w >= x && w <= thisX)
              ||
              (h >= y && h <= thisY)
              ||
              (thisW >= thisX && thisW <= x)
              ||
              (thisH >= thisY && thisH <= y)
    );
  }

}
