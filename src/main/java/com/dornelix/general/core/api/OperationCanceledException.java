/*
 * Unchecked exception, through SubxHandledException, signalling that an operation was canceled.
 */
package com.dornelix.general.core.api;

public class OperationCanceledException extends SubxHandledException {

	public OperationCanceledException() {
		super();
	}

	public OperationCanceledException(String message) {
		super(message);
	}	
}
