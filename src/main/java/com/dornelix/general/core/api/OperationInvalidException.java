package com.dornelix.general.core.api;

/**
 * Unchecked refusal of an operation that is not valid in the current state.
 */
public class OperationInvalidException extends SubxHandledException {

	public OperationInvalidException(String message) {
		super(message);
	}
}
