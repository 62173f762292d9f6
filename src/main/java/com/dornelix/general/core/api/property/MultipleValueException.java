/*
 * Checked exception that carries one sample value besides its message.
 */
package com.dornelix.general.core.api.property;

import com.dornelix.general.core.iapi.util.ObjectUtilities;

public class MultipleValueException extends Exception
{

	private Object value;

	public MultipleValueException(String message)
	{
		this(message, null);
	}

	public MultipleValueException(Object value)
	{
		this("Multiple Values", value);
	}

	public MultipleValueException(String message, Object value)
	{
		super(message);
		this.value = value;
	}

	/**
	 * Casts the stored value to the caller's expected type through ObjectUtilities.cast; the
	 * message-only constructor stores null.
	 */
	public <T> T getFirstValue()
	{
		return ObjectUtilities.cast(value);
	}

}
