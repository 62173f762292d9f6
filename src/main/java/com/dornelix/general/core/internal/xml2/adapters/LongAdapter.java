package com.dornelix.general.core.internal.xml2.adapters;

/**
 * A simple long-string to long-object adapter.
 */
public class LongAdapter extends AbstractSimpleContentAdapter<Long> {

	/**
	 * Must fit in a signed 64-bit long or NumberFormatException is thrown.
	 */
	public Long parse(String string) {
		return(Long.valueOf(string));
	}

	public String unparse(Long object) {
		return(object.toString());
	}
}
