package com.dornelix.general.core.iapi.collection;

/**
 * Runtime exception that is used to show that the method in question is not designed to return any value.
 */
public class VoidException extends RuntimeException
{
	// Nothing to do. This exception is totally inert.
	private VoidException()
	{		
	}
}
