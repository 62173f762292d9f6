/*
 * Parses an element's text, a comma-separated list of doubles, into a double array whose length
 * comes from the size attribute. begin resets the state, append stores each number when its comma
 * arrives, and end parses the last number and checks the count. Child elements are rejected.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataReader;

import java.util.Arrays;
import java.util.Hashtable;

public class XMLDoubleArrayReader extends XMLDataReader {
	protected double values[];
	protected int index;

	/**
	 * Count taken from the size attribute; add refuses to store past it, and end requires exactly
	 * this many values.
	 */
	private int expectedSize;
	/**
	 * Holds the characters of the number in progress, because SAX may split one number across
	 * several append calls.
	 */
	private StringBuffer buffer = new StringBuffer();

	private void add(double value) {
		if( index >= expectedSize ) {
			throw new XMLException("Mismatch between double array size and contents");
		}
		if( index == values.length ) {
			// Grows by doubling, starting at 16 and capped at expectedSize: for size 40 the length
			// goes 0, 16, 32, 40.
			values = Arrays.copyOf(values, Math.min(expectedSize, Math.max(16, values.length * 2)));
		}
		values[index++] = value;
	}
	
	@Override
	public XMLDataReader beginChildTag(String tag, Hashtable<String, Object> attributes) {
	    throw new XMLException("No tags allowed in double arrays");
	}
	
	@Override
	public void endChildTag(String tag, XMLDataReader handler) {
	    throw new XMLException("No tags allowed in double arrays");
	}
	
	@Override
	public void append(char[] characters, int start, int length) {
		for(int ct = start; ct < start + length; ++ct) {
			if( characters[ct] == ',' ) {
				try {
					add(Double.parseDouble(buffer.toString()));
					buffer.setLength(0);
				}
				catch( NumberFormatException ex ) {
					throw new XMLException("Invalid Double Format", ex);
				}
			}
			else {
				buffer.append(characters[ct]);
			}
		}
	}

	@Override
	public void begin(Hashtable<String, Object> attributes) {
		values = null;
		expectedSize = 0;
		buffer.setLength(0);
		index = 0;
		// Without attributes, or with a size of zero or less, values stays null, so getValue
		// returns null and end checks nothing. When attributes exist, size must be present and
		// numeric, or Integer.parseInt throws NumberFormatException.
		if( attributes != null ) {
			String sizeString = (String) attributes.get("size");
			int size = Integer.parseInt(sizeString);
			if( size > 0 ) {
				expectedSize = size;
				values = new double[0];
			}
		}
		super.begin(attributes);
	}

	public XMLDataReader clone() {
		XMLDoubleArrayReader reader = (XMLDoubleArrayReader) super.clone();
		reader.buffer = new StringBuffer();
		return reader;
	}
	
	@Override
	public void end() {
		if( values != null ) {
			try {
				add(Double.parseDouble(buffer.toString()));
			}
			catch( NumberFormatException ex ) {
				throw new XMLException("Invalid Double Format", ex);
			}
			if( index != expectedSize ) {
				throw new XMLException("Mismatch between double array size and contents");
			}
		}
	}

	@Override
	public Object getValue() {
		return values;
	}
}
