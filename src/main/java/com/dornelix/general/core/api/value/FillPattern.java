/*
 * Lists fill patterns, each carrying a localized description that toString returns; getPattern
 * exposes the constant's position as its pattern number, and cSolid is the default.
 */
package com.dornelix.general.core.api.value;

public enum FillPattern {
   cNone(Messages.getString("FillPattern0")), //$NON-NLS-1$
   cSolid(Messages.getString("FillPattern1")), //$NON-NLS-1$
   c25Percent(Messages.getString("FillPattern2")), //$NON-NLS-1$
   c50Percent(Messages.getString("FillPattern3")), //$NON-NLS-1$
   c75Percent(Messages.getString("FillPattern4")), //$NON-NLS-1$
   cHorizontal(Messages.getString("FillPattern5")), //$NON-NLS-1$
   cVertical(Messages.getString("FillPattern6")), //$NON-NLS-1$
   cStripe45(Messages.getString("FillPattern7")), //$NON-NLS-1$
   cStripe135(Messages.getString("FillPattern8")), //$NON-NLS-1$
   cDiagHatch(Messages.getString("FillPattern9")), //$NON-NLS-1$
   cCrossHatch(Messages.getString("FillPattern10")); //$NON-NLS-1$

   private String description;

   private FillPattern(String description) {
      this.description = description;
   }

   public String toString() {
      return description;
   }

   public int getPattern() {
      // The number is the declaration position: cNone is 0, cSolid 1, cCrossHatch 10, so inserting
      // or reordering constants shifts every later number.
      return ordinal();
   }

   public static FillPattern getDefaultFill() {
      return cSolid;
   }
}
