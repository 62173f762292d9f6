package com.dornelix.general.core.iapi.paint;

import com.dornelix.general.core.api.geom.SubxAffineTransform;
import com.dornelix.general.core.api.geom.SubxShape;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;

/**
 * Math coordinates have their origin at the center of the given bounds and y pointing up; screen
 * coordinates have y pointing down.
 */
public class Transforms {
   /**
    * Returns a transform from math coordinates to screen coordinates, which inverts the y
    * coordinate.
    * 
    * @param  aScreenBounds  The bounds to be painted onto the graphics context.
    * @return                The math-to-screen transform centered on the given bounds.
    */
   public static SubxAffineTransform getMathToScreenTransform(Shape aScreenBounds) {
      SubxShape shape = SubxShape.convert(aScreenBounds);
      AffineTransform result = AffineTransform.getScaleInstance(1, -1);
      // NOTE negative y is intentional. Positive y values move down in screen coordinates;
      // positive y values move up in math coordinates.
      result.translate(
         shape.getCenter().x,
         -shape.getCenter().y);

      return SubxAffineTransform.convert(result);
   }

   public static SubxAffineTransform getScreenToMathTransform(Shape aScreenBounds) {
      try {
         // The scale of -1 with a translation is always invertible, so this exception cannot occur
         // for finite bounds.
         return getMathToScreenTransform(aScreenBounds).createInverse();
      } catch (NoninvertibleTransformException nte) {
         throw new RuntimeException(nte);
      }
   }
}
