package com.dornelix.general.core.internal.xml2;

/**
 * An exception class for XML exceptions arising from XMLWriter class.
 * 
 */
public class XMLWriterException extends RuntimeException
{
    /**
     * Creates an exception with a specific reason.
     * 
     * @param s
     *            The reason for the exception.
     */
    public XMLWriterException(String s)
	{
		// This is a RuntimeException, so callers need not declare it.
		super(s);
	}
}
