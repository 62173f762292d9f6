/*
 * Unchecked exception for XML failures, built from a message, a cause, or both.
 */
package com.dornelix.general.core.iapi.xml2;

public class XMLRuntimeException extends RuntimeException
{
    public XMLRuntimeException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public XMLRuntimeException(String message)
    {
        super(message);
    }

    public XMLRuntimeException(Throwable cause)
    {
        super(cause);
    }
    
    
}
