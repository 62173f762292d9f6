/*
 * Binds a tag name to the rectangle reader and writer, returning new instances on each call.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;

public class XMLRectangleTag extends XMLTag
{
	public XMLDataReader getDataReader() {return new XMLRectangleReader();}
	public XMLRectangleTag(String tag) {super(tag);}
	public XMLDataWriter getDataWriter() {return new XMLRectangleWriter();}
}
