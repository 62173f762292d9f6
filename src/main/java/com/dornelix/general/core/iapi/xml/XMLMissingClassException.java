/*
 * Exception that carries, along with its message, the MissingXMLableClassHandler returned by
 * getHandler.
 */
package com.dornelix.general.core.iapi.xml;

public class XMLMissingClassException extends XMLException {

	protected MissingXMLableClassHandler handler;

	public XMLMissingClassException(String s, MissingXMLableClassHandler handler) {
		super(s);
		this.handler = handler;
	}

	public MissingXMLableClassHandler getHandler() {
		return handler;
	}
}
