/*
 * Receives the entries of an XML "format-list" element, whose children are "number-format"
 * elements, as NumberFormat objects. Each entry without an error message is resolved and passed to
 * the subclass's process method, in list order. An entry that has an error message is reported
 * through SoftException.raise instead. The reader exposes a single tag and only supports reading,
 * because getXMLTagValue throws for every tag.
 */
package com.dornelix.general.core.internal.numberformat;

import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.InvalidTagException;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.SoftException;
import com.dornelix.general.core.iapi.xml.XMLObjectArrayTag;

import java.util.ArrayList;
import java.util.List;

abstract public class NumberFormatListReader implements IXMLable
{
	//-----------------------------------------------------------------------------
	//	Tags
	//-----------------------------------------------------------------------------
	private static XMLTag	cFormatsTag;
	
	static
	{
		// The tag is created once and shared by every reader, and setXMLTagValue matches it by
		// identity, so the XML layer must pass back this same instance.
		cFormatsTag = XMLObjectArrayTag.createObjectArrayTag("format-list", NumberFormat.class, "number-format", false);
	}

	//-----------------------------------------------------------------------------
	//	Constructor
	//-----------------------------------------------------------------------------
	public NumberFormatListReader()
	{
	}

	//-----------------------------------------------------------------------------
	//	IXMLable methods
	//-----------------------------------------------------------------------------
	public List<XMLTag> getXMLTags()
	{
		List<XMLTag>	list;
		
		list = new ArrayList<XMLTag>();
		list.add(cFormatsTag);
		
		return list;
	}

	public Object getXMLTagValue(XMLTag tag)
	{
		// There is no tag whose value can be read back, so this throws for the formats tag too.
		throw new InvalidTagException(this, tag);
	}

	@SuppressWarnings("unchecked")
	public void setXMLTagValue(XMLTag tag, Object value)
	{
		if (tag == cFormatsTag)
		{
			// The unchecked cast assumes the tag's value is a List of NumberFormat; any other
			// element type fails with a ClassCastException inside the loop.
			for (NumberFormat	numberFormat : (List<NumberFormat>)value)
			{
				if (numberFormat.getErrorMessage() == null)
				{
					// process receives the result of resolve(), not the raw entry read from XML.
					process(numberFormat.resolve());
				}
				else
					SoftException.raise("com.dornelix.general.core.internal.numberformat.NumberFormatListReader", 
										"Bad Number Format Read: " + numberFormat.getErrorMessage());
			}
		}
		else
			throw new InvalidTagException(this, tag);
	}

	//-----------------------------------------------------------------------------
	//	Processing methods
	//-----------------------------------------------------------------------------
	abstract protected void process(NumberFormat format);
}
