package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataReader;

import java.awt.Point;
import java.util.Hashtable;

/**
	Reads a xml representation of a point object.
	Value:  x (integer), y (integer)
*/
public class XMLPointReader extends XMLDataReader
{
	/**
		Do nothing while waiting for a tag to begin.
	*/
	public void append(char[] t, int start, int length) { }
	/**
	 * One integer reader is reused for both coordinates, so its value must be taken in endChildTag
	 * before the next child tag begins.
	 */
	public XMLDataReader beginChildTag(String name, Hashtable<String, Object> attrs)
	{
		xyReader.reset();
		return xyReader;
	}
	/**
		Reusable integer reader for the coordinates.
	*/
	private final XMLIntegerReader xyReader = new XMLIntegerReader();
	
	/**
		When the end of an element is found, set the value according to the 
		content of the tag and the value expected.
	*/
	public void endChildTag(String name, XMLDataReader childReader) 
	{
		int value = ((XMLIntegerReader)childReader).getInteger();
		// Child tags other than "x" and "y" are read but ignored, and a missing one leaves that
		// coordinate at 0.
		if (name.equals("x"))
			point.x = value;
		else
			if (name.equals("y"))
				point.y = value;
	}
	/**
		The value that has been read.
	*/
	public Object getValue() {return point;}
	Point point;
	/**
		Causes the fields to be reset.
	*/
	public void begin(Hashtable<String, Object> attrs) 
	{
		super.begin(attrs);
		// A fresh Point each time keeps a previously returned value from being changed by the next
		// read.
		point = new Point();
	}
}
