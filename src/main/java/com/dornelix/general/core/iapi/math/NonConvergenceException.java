/*
 * Unchecked exception whose single constructor passes a message to RuntimeException.
 */
package com.dornelix.general.core.iapi.math;

public class NonConvergenceException extends RuntimeException
{
    public NonConvergenceException(String message)
    {
        super(message);
    }
}
