/*
 * Binds a named element to int[] values, pairing XMLIntegerArrayReader, which reads
 * comma-separated text with a size attribute, with XMLIntegerArrayWriter, which produces that
 * form. Each call returns a fresh reader or writer.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;

public class XMLIntegerArrayTag
	extends
		XMLTag
{
	public XMLIntegerArrayTag
		(String name)
	{
		super (name);
	}

	@Override 
	public XMLDataReader getDataReader ()
	{
		return new XMLIntegerArrayReader();
	}
	
	@Override
	public XMLDataWriter getDataWriter()
	{
		return new XMLIntegerArrayWriter();
	}
}
