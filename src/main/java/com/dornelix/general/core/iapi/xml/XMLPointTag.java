package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;

/**
	Used within an object to read/write a point object.
*/
public class XMLPointTag extends XMLTag
{
	/**
	 * Tag that reads and writes a java.awt.Point as "x" and "y" child tags.
	 */
	public XMLDataReader getDataReader() {return new XMLPointReader();}
	public XMLPointTag(String tag) {super(tag);}
	public XMLDataWriter getDataWriter() {return new XMLPointWriter();}
}
