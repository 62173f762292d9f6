/*
 * Extends AffineTransform so the operations used here return SubxShape and SubxPoint instead of
 * plain AWT types; each override calls the AWT implementation, then wraps or casts its result.
 * Matrix arguments keep AffineTransform's order m00, m10, m01, m11, m02, m12.
 */
package com.dornelix.general.core.api.geom;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;

/**
 * An affine transform which produces SubxPoint and SubxShape results.
 */
public class SubxAffineTransform extends AffineTransform {
   
   /**
    * Copies the matrix of any AffineTransform into a new SubxAffineTransform; later changes to
    * either do not affect the other.
    */
   public static SubxAffineTransform convert(AffineTransform transform) {
      return new SubxAffineTransform(transform);
   }

   public SubxAffineTransform() {
      super();
   }

   public SubxAffineTransform(SubxAffineTransform Tx) {
      super(Tx);
   }

   public SubxAffineTransform(double m00, double m10, double m01, double m11, double m02, double m12) {
      super(m00, m10, m01, m11, m02, m12);
   }

   public SubxAffineTransform(double[] flatmatrix) {
      super(flatmatrix);
   }

   public SubxAffineTransform(float m00, float m10, float m01, float m11, float m02, float m12) {
      super(m00, m10, m01, m11, m02, m12);
   }

   public SubxAffineTransform(float[] flatmatrix) {
      super(flatmatrix);
   }

   private SubxAffineTransform(AffineTransform transform) {
      super(transform);
   }

   @Override
   public SubxAffineTransform createInverse() throws NoninvertibleTransformException {
      // Throws NoninvertibleTransformException when the matrix cannot be inverted, e.g. with a
      // zero scale.
      return new SubxAffineTransform(super.createInverse());
   }

   @Override
   public SubxShape createTransformedShape(Shape pSrc) {
      return SubxShape.convert(super.createTransformedShape(pSrc));
   }

   public SubxPoint transform(SubxPoint point) {
      // The cast holds because AffineTransform.transform writes into the given non-null
      // destination and returns it.
      return (SubxPoint) super.transform(point, new SubxPoint());
   }

   public SubxPoint inverseTransform(SubxPoint point) throws NoninvertibleTransformException {
      // Same pattern as transform; throws when the matrix has no inverse.
      return (SubxPoint) super.inverseTransform(point, new SubxPoint());
   }

   public SubxPoint transform(SubxPoint src, SubxPoint dst) {
      // SubxPoint.convert builds a new point from the result, so the returned object is a copy
      // even when dst is supplied and filled in; with a null dst the AWT call allocates its own
      // point.
      return SubxPoint.convert(super.transform(src, dst));
   }
   
   @Override
   public SubxAffineTransform clone() {
      // AffineTransform.clone copies through Object.clone, which keeps the runtime class, so the
      // cast holds.
      return (SubxAffineTransform) super.clone();
   }

}
