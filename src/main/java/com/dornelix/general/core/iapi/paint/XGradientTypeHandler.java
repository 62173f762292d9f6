package com.dornelix.general.core.iapi.paint;

import com.dornelix.general.core.api.paint.Gradient;

import java.awt.MultipleGradientPaint;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.util.List;

/**
 * Encapsulates interactivity needs for different gradient types. Values are sent and returned in
 * screen coordinates, unless otherwise noted.
 */
public interface XGradientTypeHandler {

   /**
    * Returns a one-dimensional gradient of the given <code>aGradient</code>'s type.
    */
   public MultipleGradientPaint createPaint(Gradient aGradient, Shape aTargetShape);

   /** Positions stop markers, swatches, etc. according to given <code>aGradient</code> */
   public void synchronizeStopMarkers(
      Gradient aGradient,
      Shape aTargetBounds,
      List<Shape> aStopMarkerShapes,
      double aStopMarkerLineThickness,
      List<Point2D> aSwatchPoints);

   /**
    * Returns the shape of an insertion marker, at the location most nearly corresponding to
    * <code>aMouseLocation</code>.
    */
   public Shape createInsertionMarker(Gradient aGradient, Shape aTargetBounds, Point2D aMouseLocation);

   /**
    * Interprets the given point as a value in the gradient's stop domain, between 0 and 1.
    */
   public double pointToOffset(Gradient aGradient, Shape aTargetBounds, Point2D aPoint);

}
