package com.dornelix.general.core.api;

/**
 * Unchecked refusal of an operation that is not valid in the current state.
 */
public class OperationInvalidException extends SubxHandledException {

	public OperationInvalidException() {
		super();
	}

	public OperationInvalidException(String message) {
		super(message);
	}

	public OperationInvalidException(String message, Throwable cause) {
		super(message, cause);
	}
}
