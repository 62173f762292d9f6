package com.dornelix.general.core.iapi.math;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounding and factor helpers for number formatting and serial dates.
 */
public class SubxMath
{
    /**
     * Rounds half up to the given number of decimal places, working on the shortest decimal form
     * of the value, e.g. round(9.996, 2) = 10.0.
     */
    public static double round(double value, int places)
    {
        if (Double.isNaN(value) || Double.isInfinite(value))
            return value;
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Drops the fraction (the time of a serial date), towards negative infinity.
     */
    public static double roundDown(double value)
    {
        return Math.floor(value);
    }

    /**
     * Euclid's greatest common factor; greatestCommonFactor(a, 0) = a.
     */
    public static long greatestCommonFactor(long a, long b)
    {
        while (b != 0)
        {
            long r = a % b;
            a = b;
            b = r;
        }
        return a;
    }

    /**
     * Approximate greatest common factor: a remainder no larger than 1 (rounding noise) counts as
     * 0, so greatestCommonFactorRound(10000000, 3333333) = 3333333.
     */
    public static long greatestCommonFactorRound(long a, long b)
    {
        while (b != 0)
        {
            long r = a % b;
            if (Math.abs(r) <= 1)
                return b;
            a = b;
            b = r;
        }
        return a;
    }

    private SubxMath()
    {
    }
}
