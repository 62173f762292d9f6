package com.dornelix.general.core.internal.xml2.adapters;

/**
 * A simple String-string to String-object adapter.
 */
public class StringAdapter extends AbstractSimpleContentAdapter<String> {

	/**
	 * Text passes through unchanged in both directions.
	 */
	public String parse(String string) {
		return(string);
	}

	public String unparse(String object) {
		return(object);
	}
}
