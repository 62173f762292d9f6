/*
 * Searches for inverses of the arctangent over the domain -10 to 10. There atan stays within about
 * ±1.47, so the targets 2 and -2 cannot be reached, and both inverse methods must throw
 * NonConvergenceException instead of returning a value.
 */
package com.dornelix.general.core.iapi.math;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class EstimatorTest
{
    private static final Estimator.FunctionProvider cArcTan = new Estimator.FunctionProvider()
    {
        public double fn(double x)
        {
            return Math.atan(x);
        }

        public double minDomain()
        {
            return -10;
        }

        public double maxDomain()
        {
            return 10;
        }
    };

    @Test
    public void inversesRejectTargetOutsideRange()
    {
        try
        {
            Estimator.iterateInverseB(cArcTan, 1, 2, -2);
            fail();
        } catch (NonConvergenceException expected)
        {
        }
        try
        {
            Estimator.iterateInverse(cArcTan, 1, 2, 2);
            fail();
        } catch (NonConvergenceException expected)
        {
        }
    }

    @Test
    public void ratioAccuracyAcceptsZeroTarget()
    {
        // With the ratio flag set, zero compared with zero is still accepted.
        assertTrue(Estimator.accuracyCheck(0, 0, true));
    }
}
