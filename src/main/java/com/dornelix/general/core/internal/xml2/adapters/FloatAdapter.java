/*
 * Maps element text to a Float with Float.valueOf and back with toString.
 */
package com.dornelix.general.core.internal.xml2.adapters;

/**
 * A simple float-string to float-object adapter.
 */
public class FloatAdapter extends AbstractSimpleContentAdapter<Float> {

	public Float parse(String string) {
		// Malformed text throws NumberFormatException.
		return(Float.valueOf(string));
	}

	public String unparse(Float object) {
		return(object.toString());
	}
}
