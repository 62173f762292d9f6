/*
 * Binds a named element to Integer values; each read gets a new XMLIntegerReader, reset before it
 * is returned, and each write gets a new XMLIntegerWriter.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;

public class XMLIntegerTag
	extends
		XMLTag
{
	public XMLIntegerTag
		(String name)
	{
		super (name);
	}
	
	@Override
	public XMLDataReader getDataReader ()
	{
		final XMLIntegerReader reader = new XMLIntegerReader();
		reader.reset();
		return reader;
	}
	
	@Override
	public XMLDataWriter getDataWriter()
	{
		return new XMLIntegerWriter();
	}
}
