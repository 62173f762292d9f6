/*
 * Signals number-format failures as an unchecked exception, so callers need no throws clause; each
 * of the four constructors passes its message and cause straight to RuntimeException.
 */
package com.dornelix.general.core.internal.numberformat;

public class SubxNumberFormatException extends RuntimeException
{
	/**
	 * SubxNumberFormatException constructor.
	 */
	public SubxNumberFormatException()
	{
		super();
	}

	/**
	 * SubxNumberFormatException constructor.
	 */
	public SubxNumberFormatException(java.lang.String message)
	{
		super(message);
	}

	/**
	 * SubxNumberFormatException constructor.
	 */
	public SubxNumberFormatException(java.lang.String message, java.lang.Throwable cause)
	{
		// Chaining the cause keeps the original failure's stack trace alongside this one.
		super(message, cause);
	}

	/**
	 * SubxNumberFormatException constructor.
	 */
	public SubxNumberFormatException(java.lang.Throwable cause)
	{
		super(cause);
	}
}
