/*
 * Maps a named element to a Float when reading and writes any Number as its double value. The
 * Reader turns empty text into null; other text goes to Float.parseFloat, which throws
 * NumberFormatException if the text is not a number.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.api.xml.XXMLWriter;

public class XMLFloatTag
	extends
		XMLTag
{
	public XMLFloatTag
		(String name)
	{
		super (name);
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

    public static class Reader
    	extends
    		XMLStringReader
    {
        @Override
        public Object getValue ()
        {
        	if (buffer.length() == 0) {
        		return null;
        	}
            return new Float (Float.parseFloat (buffer.toString()));
        }        
    } /* Reader */
	
    public static class Writer
    	extends
    		XMLValueWriter
    {
        @Override
        public void writeContent (XXMLWriter writer)
        {
            // The value is cast to Number, so any other type fails with ClassCastException; a
            // Float is widened to double before writing.
            writer.write (((Number)value).doubleValue());
        }
    }
}
