/*
 * Writes an int[] as a "size" attribute plus comma-separated text, the form XMLIntegerArrayReader
 * reads back; for example {4, -1, 7} becomes size="3" with content "4,-1,7".
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XXMLWriter;

import java.util.HashMap;
import java.util.Map;

public class XMLIntegerArrayWriter
	extends
		XMLDataWriter
{	
	int[] values;
	
	@Override
	public boolean hasContent ()
	{
		// A null or empty array writes no content; an empty array still reports size "0" in
		// getAttributes.
		if (values != null && values.length > 0) {
			return true;
		}
		return false;
	}
	
	@Override
	public Map<String, Object> getAttributes ()
	{
		final Map<String, Object> map = new HashMap<String, Object>();
		
		if (values != null)
		{
			map.put ("size", String.valueOf (values.length));
		}
		
		return map;	
	}

	@Override
	public void writeContent (XXMLWriter writer)
	{
		for (int ct = 0; ct < values.length; ct ++)
		{
			// The comma goes before every element except the first, so there is no trailing comma;
			// the reader adds the last number in end.
			if (ct > 0)
			{
				writer.writeEscapedString (",");
			}
			writer.write (values[ct]);
		}
	}	
	
	@Override
	public void reset (Object value)
	{ 
		values = (int[])value;
	}
	
	@Override
	public Object getValue ()
	{
		return values;
	}
}
