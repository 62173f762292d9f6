/*
 * Writes a rectangle as integer child tags x, y, w and h, which XMLRectangleReader maps to x, y,
 * width and height. A null rectangle reports no content.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XXMLWriter;

import java.awt.Rectangle;
import java.util.Map;

public class XMLRectangleWriter extends XMLDataWriter
{
	public boolean hasContent() {return value != null;}

	public Map<String, Object> getAttributes() {return null;}

	private void doTag(XXMLWriter writer, String tag, int number)
	{
		writer.startTag(tag);
		writer.write(number);
		writer.endTag(tag);
	}
	public void writeContent(XXMLWriter writer)
	{
		doTag(writer, "x", value.x);
		doTag(writer, "y", value.y);
		doTag(writer, "w", value.width);
		doTag(writer, "h", value.height);
	}
	Rectangle value;
	/**
	 * Casting here makes a value that is not a Rectangle fail at once.
	 */
	public void reset(Object obj) {value = (Rectangle)obj;}
	public Object getValue() {return value;}
}
