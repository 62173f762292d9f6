/*
 * XML tag whose value is a coordinate stored as an integer array. The writer flattens the
 * coordinate with toArray, and the reader collects the integers and builds a mutable coordinate
 * from them when the element ends.
 */
package com.dornelix.general.core.iapi.cube;

import com.dornelix.general.core.api.region.XCoordinate;
import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.xml.XMLIntegerArrayReader;
import com.dornelix.general.core.iapi.xml.XMLIntegerArrayWriter;

public class CoordinateXMLTag extends XMLTag
{

	public CoordinateXMLTag(String name) 
	{
		super(name);
	}
	
	@Override
	public XMLDataReader getDataReader() 
	{
		return new Reader();
	}

	@Override
	public XMLDataWriter getDataWriter() 
	{
		return new Writer();
	}
	
	static private class Reader extends XMLIntegerArrayReader
	{
		XCoordinate coordinate;
		
		@Override
		public void end()
		{
			super.end();
			// Runs after super.end() so the inherited values array is complete; getValue returns
			// null until end has been called.
			coordinate = XCoordinate.cFactory.createMutableWithValues(values);
		}
		
		public Object getValue() 
		{
			return coordinate;
		}
		
	}
	
	static private class Writer extends XMLIntegerArrayWriter
	{
		@Override
		public void reset(Object value)
		{
			super.reset(((XCoordinate)value).toArray());
		}
	}
	
}
