/*
 * Maps element text to a Character and a Character back to text.
 */
package com.dornelix.general.core.internal.xml2.adapters;

/**
 * A simple char-string to char-object adapter.
 */
public class CharacterAdapter extends AbstractSimpleContentAdapter<Character> {

	public Character parse(String string) {
		// Keeps only the first character; empty text makes charAt throw.
		return(string.charAt(0));
	}

	public String unparse(Character object) {
		return(object.toString());
	}
}
