/*
 * Binds a tag name to XMLPaintReader and XMLPaintWriter, so one tag both reads and writes a paint.
 * Each getter call returns a new reader or writer.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;

public class XMLPaintTag extends XMLTag
{
	public XMLPaintTag(String tag) {super(tag);}
	public XMLPaintTag(String tag, boolean writeEmpty) {super(tag, writeEmpty);}
	public XMLDataReader getDataReader() {return new XMLPaintReader();}
	public XMLDataWriter getDataWriter() {return new XMLPaintWriter();}
}
