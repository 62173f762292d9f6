package com.dornelix.general.core.internal.xml2.adapters;

/**
 * A simple byte-string to byte-object adapter.
 */
public class ByteAdapter extends AbstractSimpleContentAdapter<Byte> {

	/**
	 * Accepts -128 to 127; anything outside or not numeric throws NumberFormatException.
	 */
	public Byte parse(String string) {
		return(Byte.valueOf(string));
	}

	public String unparse(Byte object) {
		return(object.toString());
	}
}
