/*
 * An XML tag for a single property. Its name is made from the property name, and reading and
 * writing go to the reader and writer registered for the property's value class.
 */
package com.dornelix.general.core.iapi.property;

import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.util.StringUtilities;
import com.dornelix.general.core.internal.xml.XMLTagRegistry;

public class XMLPropertyTag extends XMLTag
{
	XProperty<?,?> property;
	public XMLPropertyTag(XProperty<?,?> property)
	{
		super(StringUtilities.makeXMLTagName(property.getName()),false);
		this.property = property;
	}
	public XProperty<?,?> getProperty() { return property; }
	/**
	 * The reader and writer are looked up in the registry on every call rather than stored, so
	 * they follow the registry's current contents.
	 */
	@Override public XMLDataReader getDataReader() { return XMLTagRegistry.instance().getReader(property.getValueClass()); }
	@Override public XMLDataWriter getDataWriter() { return XMLTagRegistry.instance().getWriter(property.getValueClass()); }
}
