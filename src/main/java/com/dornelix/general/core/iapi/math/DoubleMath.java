package com.dornelix.general.core.iapi.math;

/**
 * Sets of convenience methods for doubles
 */
public class DoubleMath {
  /**
   * Relative tolerance equal to 2^-48, which is 16 units in the last place of 1.0.
   */
  private static final double cThreshold = 3.552713678800501e-15;

  /**
   * Check for approximate equality
   * This method offers no protection against numeric instability or comparison to large variations in magnitude.
   * @param a value 1
   * @param b value 2
   * @return true if the two values are within some "epsilon" of each other
   */
  public static boolean approximatelyEqual(double a, double b) {
      // This test is needed for a == b == 0, where the relative bound below is 0 and the strict
      // comparison would fail.
      if (a == b) {
          return true;
      }

      double diff = (a - b) < 0 ? -(a - b) : a - b;

      // The tolerance scales with |a| only, so the test is not symmetric: approximatelyEqual(a, b)
      // and approximatelyEqual(b, a) can differ.
      return diff < ((a < 0) ? -a * cThreshold : a * cThreshold);
  }
  
  /**
   * Hash built from the upper 32 bits of the double's bit pattern.
   */
  public static int approximateHash(double value) {
    long lvalue = Double.doubleToLongBits(value);
    // Only the sign, exponent and top 20 mantissa bits are used, so values that differ only in low
    // bits share a hash.
    return (int) (lvalue >> 32);
  }

}
