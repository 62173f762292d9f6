/*
 * Maps element text to an Integer with Integer.valueOf and back with toString.
 */
package com.dornelix.general.core.internal.xml2.adapters;

/**
 * A simple integer-string to integer-object adapter.
 */
public class IntegerAdapter extends AbstractSimpleContentAdapter<Integer> {

	public Integer parse(String string) {
		// Malformed or out-of-range text throws NumberFormatException.
		return(Integer.valueOf(string));
	}

	public String unparse(Integer object) {
		return(object.toString());
	}
}
