/*
 * Turns the collected element text into a Double, or null when no text arrived.
 */
package com.dornelix.general.core.iapi.xml;

public class XMLDoubleReader extends XMLStringReader {
	public Object getValue() {
		if( buffer.length() == 0 ) {
			return null;
		}
		return new Double(Double.parseDouble(buffer.toString()));
	}
}
