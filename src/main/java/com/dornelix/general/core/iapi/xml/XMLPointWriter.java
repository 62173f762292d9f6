/*
 * Writes a point as two integer child tags, x and y, the names XMLPointReader looks for. A null
 * point reports no content, and the element never has attributes.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XXMLWriter;

import java.awt.Point;
import java.util.Map;

public class XMLPointWriter extends XMLDataWriter
{
	public boolean hasContent() {return point != null;}
	public Map<String, Object> getAttributes() {return null;}
	public void writeContent(XXMLWriter writer) {
		doTag(writer, "x", point.x);
		doTag(writer, "y", point.y);
	}
	private void doTag(XXMLWriter writer, String tag, int value)
	{
		writer.startTag(tag);
		writer.write(value);
		writer.endTag(tag);
	}
	Point point;
	/**
	 * A value that is not a Point fails here with a ClassCastException.
	 */
	public void reset(Object obj) {point = (Point)obj;}
	public Object getValue() {return point;}
}
