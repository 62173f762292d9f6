/*
 * Narrows AWT Shape so bounds and center come back as SubxRectangle and SubxPoint, and adds width
 * and height queries.
 */
package com.dornelix.general.core.api.geom;

import java.awt.Shape;

/**
 * Interface for shapes based on SubxPoint and SubxRectangle
 *
 */
public interface ISubxShape extends Shape {
   
   public SubxRectangle getBounds2D();
   
   public SubxPoint getCenter();

   public double getWidth();

   public double getHeight();

}
