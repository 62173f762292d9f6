/*
 * Base unchecked exception with the four usual constructors, so callers can throw it without
 * declaring it.
 */
package com.dornelix.general.core.api;

public class SubxHandledException extends RuntimeException {

	public SubxHandledException(Throwable cause) {
		super(cause);
	}

	public SubxHandledException() {
		super();
	}

	public SubxHandledException(String message) {
		super(message);
	}

	public SubxHandledException(String message, Throwable cause) {
		super(message, cause);
	}

}
