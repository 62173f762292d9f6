/*
 * Maps element text to a Double with Double.valueOf and back with toString.
 */
package com.dornelix.general.core.internal.xml2.adapters;

/**
 * A simple double-string to double-object adapter.
 */
public class DoubleAdapter extends AbstractSimpleContentAdapter<Double> {

	public Double parse(String string) {
		// Malformed text throws NumberFormatException.
		return(Double.valueOf(string));
	}

	public String unparse(Double object) {
		return(object.toString());
	}
}
