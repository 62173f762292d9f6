package com.dornelix.general.core.iapi.paint;

import com.dornelix.general.core.api.geom.SubxAffineTransform;
import com.dornelix.general.core.api.geom.SubxShape;
import com.dornelix.general.core.api.paint.Gradient;
import com.dornelix.general.core.iapi.collection.ArrayUtilities;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.geom.GeometryUtilities;

import java.awt.Color;
import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.RadialGradientPaint;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Encapsulates interactivity needs for different gradient types.
 */
public class GradientTypeHandlerRegistry {

   /**
    * Returns an {@link XGradientTypeHandler} for the given {@link Gradient.Type}.
    * 
    * @param  aType          Physical type of a gradient (e.g., linear or radial)
    * @return                A handler for the requested type.
    */
   public XGradientTypeHandler getTypeHandler(Gradient.Type aType) {
      // Only Linear, Radial and Mirrored are registered; any other type, or null, falls through to
      // the exception below.
      XGradientTypeHandler result = handlersByGradientType.get(aType);
      if (result == null) {
         throw new RuntimeException("Unrecognized gradient type.");
      }
      return result;
   }

   /**  Singleton instance */
   private static GradientTypeHandlerRegistry sInstance = null;

   /** Private constructor; retrieve public instance via {@link GradientTypeHandlerRegistry#instance()} */
   private GradientTypeHandlerRegistry() {
      handlersByGradientType.put(Gradient.Type.Linear, new LinearGradientTypeHandler());
      handlersByGradientType.put(Gradient.Type.Radial, new RadialGradientTypeHandler());
      // Mirrored shares the linear handler, which checks the type itself to merge center stops.
      handlersByGradientType.put(Gradient.Type.Mirrored, new LinearGradientTypeHandler());
   }

   /** Returns singleton instance */
   public static synchronized GradientTypeHandlerRegistry instance() {
      // Lazy creation is guarded by the synchronized method, so only one registry is ever built.
      if (sInstance == null) {
         sInstance = new GradientTypeHandlerRegistry();
      }
      return sInstance;
   }

   private Map<Gradient.Type, XGradientTypeHandler> handlersByGradientType = CollectionUtilities.createHashMap();

   private static double ensureStopBounds(double aStop) {
      // Clamps to the closed range [0, 1], e.g. -0.2 becomes 0 and 1.3 becomes 1.
      return Math.max(0, Math.min(aStop, 1));
   }

   public static class RadialGradientTypeHandler implements XGradientTypeHandler {

      /** Center point of gradients, in math coordinates. */
      private static final Point2D sCenterPoint = new Point2D.Double(0, 0);

      /**
       * Returns the maximum radius at which a radial gradient _must_ extend to encompass the given
       * <code>aMathShape</code>.
       */
      private static double maxRadius(Shape aMathShape) {
         Rectangle2D bounds = aMathShape.getBounds2D();
         // Half the bounding-box diagonal, so the circle reaches every corner; a 6 by 8 box gives
         // a diagonal of 10 and a radius of 5.
         double result = (new Point2D.Double(bounds.getMinX(), bounds.getMinY())).distance(
            new Point2D.Double(bounds.getMaxX(), bounds.getMaxY()));
         // A floor of 1 keeps the radius positive for empty or tiny shapes, which
         // RadialGradientPaint requires, and avoids division by zero in pointToOffset.
         return Math.max(1, result / 2);
      }

      private static Ellipse2D createMathEllipse(Point2D aMathCenterPoint, double aRadius) {
         return new Ellipse2D.Double(
            aMathCenterPoint.getX() - aRadius,
            aMathCenterPoint.getY() - aRadius,
            2 * aRadius,
            2 * aRadius);
      }

      /** {@inheritDoc} */
      public MultipleGradientPaint createPaint(Gradient aGradient, Shape aTargetShape) {
         if (aGradient.getType() != Gradient.Type.Radial) {
            throw new IllegalArgumentException("Supplied Gradient has incompatible type.");
         }

         // Convert to math coordinates
         Shape mathShape =
         Transforms.getScreenToMathTransform(aTargetShape).createTransformedShape(aTargetShape);

         // The paint is built in math coordinates centered at the origin and mapped to the screen
         // by its own transform, so focus and center coincide.
         RadialGradientPaint paint =
         new RadialGradientPaint(
            sCenterPoint,
            (float) maxRadius(mathShape),
            sCenterPoint,
            ArrayUtilities.toFloatArray(aGradient.getOffsets()),
            aGradient.getColors(),
            MultipleGradientPaint.CycleMethod.NO_CYCLE,
            MultipleGradientPaint.ColorSpaceType.SRGB,
            Transforms.getMathToScreenTransform(aTargetShape));

         return paint;
      }

      /** {@inheritDoc} */
      public void synchronizeStopMarkers(
         Gradient aGradient,
         Shape aTargetBounds,
         List<Shape> aStopMarkerShapes,
         double aStopMarkerLineThickness,
         List<Point2D> aSwatchPoints) {

         // Convert to math coordinates
         SubxShape screenBounds = SubxShape.convert(aTargetBounds);
         SubxShape mathBounds =
            Transforms.getScreenToMathTransform(screenBounds).createTransformedShape(screenBounds);
         AffineTransform mathToScreen = Transforms.getMathToScreenTransform(screenBounds);

         double[] stops = aGradient.getOffsets();
         aStopMarkerShapes.clear();
         aSwatchPoints.clear();
         for (int index = 0; index < stops.length; index++) {
            double stop = stops[index];

            // Scale to maximum radius
            double scaledRadius = stop * maxRadius(mathBounds);

            // Create shape in math coordinates
            Ellipse2D markerRaw = createMathEllipse(sCenterPoint, scaledRadius);
            // The frame is shifted left and up in math space by the line thickness while the size
            // stays the same.
            markerRaw.setFrame(
               markerRaw.getX() - aStopMarkerLineThickness,
               markerRaw.getY() + aStopMarkerLineThickness,
               markerRaw.getWidth(),
               markerRaw.getHeight());

            // Convert to screen coordinates
            aStopMarkerShapes.add(mathToScreen.createTransformedShape(markerRaw));

            // Create swatch point along y-axis
            Point2D.Double swatchPoint = new Point2D.Double(0, scaledRadius);
            // Transforming in place reuses swatchPoint as the destination, so the stored point
            // holds screen coordinates.
            aSwatchPoints.add(mathToScreen.transform(swatchPoint, swatchPoint));
         }
      }

      /** {@inheritDoc} */
      public Shape createInsertionMarker(Gradient aGradient, Shape aTargetBounds, Point2D aMouseLocation) {

         // Convert from screen to math coordinates
         AffineTransform screenToMath = Transforms.getScreenToMathTransform(aTargetBounds);

         // Calculate distance from (0,0)
         double radius = GeometryUtilities.distance(sCenterPoint, screenToMath.transform(aMouseLocation, null));

         // Create shape at radius
         Shape mathShape = createMathEllipse(sCenterPoint, radius);

         // Convert to screen coordinates
         return Transforms.getMathToScreenTransform(aTargetBounds).createTransformedShape(mathShape);
      }

      /** {@inheritDoc} */
      public double pointToOffset(Gradient aGradient, Shape aTargetBounds, Point2D aMousePosition) {

         // Convert from screen to math coordinates
         AffineTransform screenToMath = Transforms.getScreenToMathTransform(aTargetBounds);
         Shape mathBounds = screenToMath.createTransformedShape(aTargetBounds);

         // A distance equal to the maximum radius maps to 1; points beyond it are clamped to 1.
         double rawStop = GeometryUtilities.distance(sCenterPoint, screenToMath.transform(aMousePosition, null)) /
            maxRadius(mathBounds);

         return GradientTypeHandlerRegistry.ensureStopBounds(rawStop);
      }
   }

   public static class LinearGradientTypeHandler implements XGradientTypeHandler {

      /**
       * Threshold at which center stops for {@link Gradient.Type#Mirrored} are considered to be
       * intentionally compressed, and they are merged into a single stop
       */
      private static final double sMirroredCenterMergeThreshold = .025;

      /** {@inheritDoc} */
      public MultipleGradientPaint createPaint(Gradient aGradient, Shape aTargetShape) {
         if (aGradient.getType() != Gradient.Type.Linear && aGradient.getType() != Gradient.Type.Mirrored) {
            throw new IllegalArgumentException("Supplied Gradient has incompatible type.");
         }

         // Find starting and ending points by rotating the bounds of the given bounds of the
         // targeted object
         Shape mathShape = Transforms.getScreenToMathTransform(aTargetShape).createTransformedShape(aTargetShape);

         double angle = aGradient.getRotation().getRadians();
         SubxShape rectangle = SubxShape.convert(mathShape);
         // The start lies at the negative extent opposite the angle and the end at the positive
         // extent along it, both on the unrotated x-axis; the rotation is applied later through
         // the paint transform.
         Point2D startPoint = new Point2D.Double(
            -rectangle.getMaximumExtentAlong(angle + Math.PI),
            0);
         Point2D endPoint = new Point2D.Double(rectangle.getMaximumExtentAlong(angle), 0);
         // A degenerate shape can give equal extents, so the end is moved one unit along x.
         if (startPoint.equals(endPoint)) {
            // Move the end point slightly, since LinearGradientPaint rejects equal start and end points
            endPoint.setLocation(startPoint.getX() + 1, endPoint.getY());
         }

         AffineTransform mathToScreen = Transforms.getMathToScreenTransform(aTargetShape);

         // Rotate result to match given line angle
         mathToScreen.concatenate(AffineTransform.getRotateInstance(angle));

         Color[] shapeColors = aGradient.getColors();
         double[] shapeStops = aGradient.getOffsets();

         if (aGradient.getType() == Gradient.Type.Mirrored) {
            // For a stop array of length n, the center pair sits at indices n/2 - 1 and n/2; with
            // six stops that is indices 2 and 3.
            int centerIndex = (shapeStops.length / 2) - 1;
            // merge the center stops into a hard stop if they lie closer than the threshold
            if (shapeStops[centerIndex + 1] - shapeStops[centerIndex] < sMirroredCenterMergeThreshold) {
               // The first of the pair becomes a hard stop at .5, and the later entries shift left
               // by one, dropping the second center stop.
               shapeStops[centerIndex] = .5;

               // The shift writes into the arrays returned by the gradient, so those arrays are
               // changed in place.
               for (int index = centerIndex + 1; index < shapeStops.length - 1; index++) {
                  shapeStops[index] = shapeStops[index + 1];
                  shapeColors[index] = shapeColors[index + 1];
               }

               // Copy the arrays, excluding their duplicate end stops
               shapeStops = Arrays.copyOf(shapeStops, shapeStops.length - 1);
               // Both arrays shrink by one so stops and colors keep equal length, as
               // LinearGradientPaint requires.
               shapeColors = Arrays.copyOf(shapeColors, shapeColors.length - 1);
            }
         }

         MultipleGradientPaint paint =
         new LinearGradientPaint(
            startPoint,
            endPoint,
            ArrayUtilities.toFloatArray(shapeStops),
            shapeColors,
            MultipleGradientPaint.CycleMethod.NO_CYCLE,
            MultipleGradientPaint.ColorSpaceType.SRGB,
            mathToScreen);

         return paint;
      }

      /** {@inheritDoc} */
      public void synchronizeStopMarkers(
         Gradient aGradient,
         Shape aTargetBounds,
         List<Shape> aStopMarkerShapes,
         double aStopMarkerLineThickness,
         List<Point2D> aSwatchPoints) {

         // Convert to rectangle in math coordinates
         SubxShape rawBounds = SubxShape.convert(aTargetBounds);
         SubxShape bounds = Transforms.getScreenToMathTransform(rawBounds).createTransformedShape(rawBounds);

         double angle = aGradient.getRotation().getRadians();
         AffineTransform mathToScreen = Transforms.getMathToScreenTransform(rawBounds);
         mathToScreen.concatenate(AffineTransform.getRotateInstance(angle));

         double[] stops = aGradient.getOffsets();
         aStopMarkerShapes.clear();
         aSwatchPoints.clear();
         // Here the center index is the second of the center pair, n/2, so index - 1 is the first
         // and is always at least 0 when two or more stops exist.
         int centerIndex = stops.length / 2;
         for (int index = 0; index < stops.length; index++) {
            double stop = stops[index];

            if (aGradient.getType() == Gradient.Type.Mirrored && index == centerIndex) {
               if (stop - stops[index - 1] < sMirroredCenterMergeThreshold) {
                  stop = .5;

                  // clear the left center marker, which is merged into this one
                  int existingIndex = aStopMarkerShapes.size() - 1;
                  // The left marker keeps its slot as null instead of being removed, so list
                  // positions still line up with stop indices.
                  aStopMarkerShapes.set(existingIndex, null);
                  aSwatchPoints.set(existingIndex, null);
               }
            }

            // Find end points of line (flip so positive is upward)
            // Interpret stops between 0 and 1 as centered about zero;
            double scaledStop = bounds.getMaximumExtentAlong(angle) * ((2 * stop) - 1);
            // The first marker moves one unit right and the last moves by the line thickness, which
            // keeps the edge markers inside the bounds.
            if (index == 0) {
               scaledStop += 1;
            } else if (index == stops.length - 1) {
               scaledStop -= aStopMarkerLineThickness;
            }

            Line2D.Double markerRaw = new Line2D.Double(
               scaledStop,
               -bounds.getHeight(),
               scaledStop,
               bounds.getHeight());

            // Convert to screen coordinates
            Point2D p1 = mathToScreen.transform(markerRaw.getP1(), null);
            Point2D p2 = mathToScreen.transform(markerRaw.getP2(), null);
            aStopMarkerShapes.add(new Line2D.Double(p1, p2));

            // Swatch is placed midway along line, clipped at target bounds
            Rectangle2D screenBounds = aTargetBounds.getBounds2D();

            // The midpoint is clipped toward each end so the swatch stays inside the target bounds
            // even if the rotated line crosses them.
            Point2D midPoint = new Point2D.Double((p2.getX() + p1.getX()) / 2, (p2.getY() + p1.getY()) / 2);

            // Clip towards end point
            GeometryUtilities.clipLine(midPoint, p2, screenBounds);

            // Clip towards beginning point
            GeometryUtilities.clipLine(midPoint, p1, screenBounds);
            aSwatchPoints.add(midPoint);
         }
      }

      /** {@inheritDoc} */
      public Shape createInsertionMarker(Gradient aGradient, Shape aTargetBounds, Point2D aMouseLocation) {
         // Convert to math coordinates
         SubxShape mathShape = SubxShape.convert(aTargetBounds);
         mathShape = Transforms.getScreenToMathTransform(mathShape).createTransformedShape(mathShape);

         double angle = aGradient.getRotation().getRadians();
         AffineTransform mathToScreen = Transforms.getMathToScreenTransform(aTargetBounds);
         mathToScreen.concatenate(AffineTransform.getRotateInstance(angle));

         double stop = pointToOffset(aGradient, aTargetBounds, aMouseLocation);

         // Find end points of line (flip so positive is upward)
         // Interpret stops between 0 and 1 as centered about zero;
         double scaledStop = mathShape.getMaximumExtentAlong(angle) * ((2 * stop) - 1);

         // Create shape
         GeneralPath markerRaw = new GeneralPath();
         double minY = -mathShape.getHeight();
         double maxY = mathShape.getHeight();
         markerRaw.moveTo(scaledStop, minY);
         markerRaw.lineTo(scaledStop, maxY);

         if (aGradient.getType() == Gradient.Type.Mirrored) {
            // A mirrored twin line is added only when the stop lies more than the merge threshold
            // from the center; near .5 the two would coincide.
            if (Math.abs(.5 - stop) > sMirroredCenterMergeThreshold) {
               double mirroredScaledStop = -scaledStop;
               markerRaw.moveTo(mirroredScaledStop, minY);
               markerRaw.lineTo(mirroredScaledStop, maxY);
            }
         }
         // Convert to screen coordinates
         return mathToScreen.createTransformedShape(markerRaw);
      }

      /** {@inheritDoc} */
      public double pointToOffset(Gradient aGradient, Shape aTargetBounds, Point2D aMousePosition) {

         // Copy so as to not modify the caller's point
         aMousePosition = (Point2D) aMousePosition.clone();

         double angle = aGradient.getRotation().getRadians();
         SubxShape bounds = SubxShape.convert(aTargetBounds);

         // Convert from screen to math coordinates
         SubxAffineTransform screenToMath = Transforms.getScreenToMathTransform(bounds);
         bounds = screenToMath.createTransformedShape(bounds);
         // The mouse point is transformed in place; this is only safe because it was cloned above.
         screenToMath.transform(aMousePosition, aMousePosition);

         // Rotate point
         AffineTransform rotation = AffineTransform.getRotateInstance(-angle);
         rotation.transform(aMousePosition, aMousePosition);

         // Find position along x-axis
         double maxExtent = bounds.getMaximumExtentAlong(angle);
         double x = aMousePosition.getX();
         // The range -maxExtent..maxExtent maps to 0..1, so an x of 0 gives .5; an extent of 0
         // would make this division undefined before clamping.
         return GradientTypeHandlerRegistry.ensureStopBounds((x + maxExtent) / (2 * maxExtent));
      }
   }
}
