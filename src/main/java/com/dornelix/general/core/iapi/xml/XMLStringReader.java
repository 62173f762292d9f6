package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataReader;

import java.io.PrintWriter;
import java.util.Hashtable;

/**
	Reads a String "value".
*/
public class XMLStringReader extends XMLDataReader
{
	protected StringBuffer buffer = new StringBuffer();
	public void reset() {buffer.setLength(0);}
	/**
		Clones the reader, giving the copy its own empty buffer.
	*/
	public XMLDataReader clone()
	{
		XMLStringReader c = (XMLStringReader)(super.clone());
		// Without its own buffer the copy would share and mix text with the original.
		c.buffer = new StringBuffer();
		return c;
	}
	public void append(char[] t, int start, int length) {buffer.append(t, start, length);}
	/**
		The value is the string found between the tags and attributes.
	*/
	public Object getValue() {return buffer.toString();}
	/**
	 * x must not be null.
	 */
	public void write(PrintWriter writer, Object x) {writer.write(x.toString());}
	/*
		If the string has tags within it, there is a problem.
	*/
	public XMLDataReader beginChildTag(String tag, Hashtable<String, Object> attrs) {throw new XMLException("Value expected");}
	public void endChildTag(String name, XMLDataReader childReader) {throw new XMLException("Value expected");}
	/**
	 * Compares against the text read so far without building a String; a null value throws.
	 */
	public boolean bufferEquals(String value)
	{
		int end = value.length();
		if (end != buffer.length())
			return false;
		for (int ct = 0; ct < end; ct++)
			if (value.charAt(ct) != buffer.charAt(ct))
				return false;
		return true;
	}
}
