/*
 * Describes an XML tag that is read into a new DOMObject through DOMReader and written out by a
 * DOMWriter, passing false to XMLTag.
 */
package com.dornelix.general.core.iapi.dom;

import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;

public class DOMTag  extends XMLTag
{
	
	public DOMTag(String tagName)
	{
		super(tagName, false);
	}
	
	public XMLDataReader getDataReader()
	{
		return new DOMReader(name);
	}
	
	public XMLDataWriter getDataWriter()
	{
		return new DOMWriter();
	}
}
