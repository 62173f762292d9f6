/*
 * Reads and writes a java.awt.Font as four child elements: name, size, bold and italic. The Reader
 * clears its fields in begin, routes each child to a matching value reader, stores that child's
 * result in endChildTag and builds the Font in end from whatever was collected. Children that
 * never appear keep their defaults: null name, size 0 and plain style. The Writer emits the same
 * four children in that order, and any other child name makes the Reader throw XMLException.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.api.xml.XXMLWriter;

import java.awt.Font;
import java.util.Hashtable;
import java.util.Map;

public class XMLFontTag
	extends
		XMLTag
{
	public XMLFontTag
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
	
	private static class Reader
		extends
			XMLDataReader
	{
		Font value;
		String name;
		int size;
		boolean bold;
		boolean italic;
		
		@Override
		public void begin (Hashtable<String, Object> attributes)
		{
			value = null;
			name = null;
			size = 0;
			bold = false;
			italic = false;
			super.begin (attributes);
		}
		
		/**
		 * One reader instance per kind is reused for every child, and bold and italic share
		 * sBooleanReader; this relies on each child's value being taken in endChildTag before the
		 * next child begins.
		 */
		private final XMLDataReader sNameReader = new XMLStringReader();
		private final XMLDataReader sSizeReader = new XMLIntegerReader();
		private final XMLDataReader sBooleanReader = new XMLBooleanReader();

		@Override
		public XMLDataReader beginChildTag (String tag,
                                            Hashtable<String,Object> attributes)
		{
			if (tag.equals ("name"))
			{
				return sNameReader;
			}
			if (tag.equals ("size"))
			{
				return sSizeReader;
			}
			if (tag.equals ("bold") || tag.equals ("italic"))
			{
				return sBooleanReader;
			}
			throw new XMLException ("Invalid tag '" + tag + "' for font.");
		}
		
		@Override
		public void endChildTag (String tag, XMLDataReader handler)
		{
			if (tag.equals ("name"))
			{
				name = (String)handler.getValue();
			}
			else if (tag.equals ("size"))
			{
				// An empty size element makes XMLIntegerReader return null, and unboxing that null
				// throws NullPointerException.
				size = (Integer)handler.getValue();
			}
			else if (tag.equals ("bold"))
			{
				bold = (Boolean)handler.getValue();
			}
			else if (tag.equals ("italic"))
			{
				italic = (Boolean)handler.getValue();
			}
			else
			{
				throw new XMLException ("Invalid tag '" + tag + "' for font.");
			}
		}
		
		@Override
		public void end ()
		{
			super.end();
			// The style flags are OR-ed together, so bold and italic give Font.BOLD | Font.ITALIC,
			// which is 3, while neither flag gives 0 (plain).
			value = new Font (name, (bold ? Font.BOLD : 0) |
				(italic ? Font.ITALIC : 0), size);
		}
		
        @Override
        public Object getValue ()
        {
            return value;
        }

		@Override
		public void append (char[] characters, int start, int length) { }
	} /* Reader */

    private static class Writer
    	extends
    		XMLDataWriter
    {
		Font value;
		
		@Override
		public Map<String, Object> getAttributes ()
		{
			// Fonts carry no attributes; everything is written as child elements.
			return null;
		}

        @Override
        public Object getValue ()
        {
            return value;
        }

		@Override
		public boolean hasContent ()
		{
			if (value != null) {
				return true;
			}
			return false;
		}
		
		@Override
		public void reset (Object value)
		{ 
			this.value = (Font)value;
		}
		
		@Override
		public void writeContent (XXMLWriter writer)
		{
			writer.tagWithContent ("name", value.getName());
			writer.startTag ("size");
				writer.write (value.getSize());
			writer.endTag ("size");
			// Booleans are written as the literal strings "true" and "false".
			writer.tagWithContent ("bold", value.isBold() ? "true" : "false");
			writer.tagWithContent ("italic", value.isItalic() ? "true" : "false");
		}
    }
}
