/*
 * Holds the root element of a DOM tree as an XML-able object that reports no tags of its own, so
 * its content lives only in the tree. Handler answers any tag name with a DOMReader that fills a
 * new DOMObject.
 */
package com.dornelix.general.core.iapi.dom;

import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.xml.MissingXMLableClassHandler;

import java.util.Collections;
import java.util.List;

/**
 * Default implementation for a DOM Object.
 */
public class DOMObject implements IDOMObject
{
	
	public static class Handler implements MissingXMLableClassHandler
	{
		public XMLDataReader getDataReader(String tagName)
		{
			return new DOMReader(tagName, new DOMObject());
		}
	}
	
	protected SubxDOMElement root;
	
	public void setDOM(SubxDOMElement element)
	{
		root = element;
	}
	
	public SubxDOMElement getDOM()
	{
		return root;
	}
	
	public List<XMLTag> getXMLTags()
	{
		// With no tags, getXMLTagValue has nothing to return and setXMLTagValue nothing to store.
		return Collections.emptyList();
	}
	
	public Object getXMLTagValue(XMLTag tag)
	{
		return null;
	}
	
	
	public void setXMLTagValue(XMLTag tag, Object o)
	{
	}
	
}
