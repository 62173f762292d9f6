package com.dornelix.general.core.iapi.property;

/**
 * Unchecked failure to read or write a property.
 */
public class PropertyException extends RuntimeException {

	public PropertyException(String message) {
		super(message);
	}

	public PropertyException(Throwable cause) {
		super(cause);
	}
}
