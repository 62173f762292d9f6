package com.dornelix.general.core.iapi.numberformat;

/**
 * Thrown when typed input or a date string cannot be read as a value.
 */
public class ParseException extends Exception
{
	public ParseException(String message)
	{
		super(message);
	}
}
