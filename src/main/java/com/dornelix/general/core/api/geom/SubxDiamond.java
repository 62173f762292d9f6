/*
 * Builds a diamond as a four-point SubxShape whose corners lie size units from a center along each
 * axis.
 */
package com.dornelix.general.core.api.geom;

/**
 * A diamond shape centred on a location.
 */
public class SubxDiamond extends SubxShape {
   
   public SubxDiamond(int size) {
      this(new SubxPoint(0, 0), size);
   }
   
   public SubxDiamond(SubxPoint location, int size) {
      // Corners in this order, e.g. center (10,10) and size 5 give (10,15), (15,10), (10,5),
      // (5,10).
      super(new SubxPoint(location.x, location.y+size), new SubxPoint(location.x+size, location.y), new SubxPoint(location.x, location.y-size), new SubxPoint(location.x-size, location.y));
   }

}
