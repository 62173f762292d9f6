package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataReader;

import java.awt.Rectangle;
import java.util.Hashtable;

/*
	Reads a rectangle tag using the format "x", "y", "w", and "h"
*/
public class XMLRectangleReader extends XMLDataReader
{
	public void begin(Hashtable<String, Object> attrs)
	{
		super.begin(attrs);
		// A new Rectangle each time so an earlier returned value is not changed; missing fields
		// stay 0.
		rectangle = new Rectangle();
	}
	public void append(char[] t, int start, int length) {}
	public XMLDataReader beginChildTag(String name, Hashtable<String, Object> attrs)
	{
		// Cleared before reuse so the digits of the last field do not carry into this one.
		sReader.reset();
		return sReader;
	}
	private final XMLIntegerReader sReader = new XMLIntegerReader();

	/**
		When the end of an element is found, set the value according to the 
		content of the tag and the value expected.
	*/
	public void endChildTag(String name, XMLDataReader childReader) 
	{
		int value = ((XMLIntegerReader)childReader).getInteger();
		// Unknown child tag names are ignored.
		if (name.equals("x"))
			rectangle.x = value;
		else
			if (name.equals("y"))
				rectangle.y = value;
			else
				if (name.equals("w"))
					rectangle.width = value;
				else
					if (name.equals("h"))
						rectangle.height = value;
	}
	/**
		The value that has been read.
	*/
	public Object getValue() {return rectangle;}
	Rectangle rectangle;
}
