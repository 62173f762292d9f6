/*
 * Maps element text to a Short with Short.valueOf and back with toString.
 */
package com.dornelix.general.core.internal.xml2.adapters;

/**
 * A simple short-string to short-object adapter.
 */
public class ShortAdapter extends AbstractSimpleContentAdapter<Short> {

	public Short parse(String string) {
		// Text outside the short range throws NumberFormatException.
		return(Short.valueOf(string));
	}

	public String unparse(Short object) {
		return(object.toString());
	}
}
