/*
 * Unchecked exception for XML read and write failures, optionally carrying the underlying cause.
 */
package com.dornelix.general.core.iapi.xml;

public class XMLException extends RuntimeException {
	public XMLException(String reason) {
		super(reason);
	}
	
	public XMLException(String reason, Throwable t) {
		super(reason, t);
	}
}
