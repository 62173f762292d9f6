package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataWriter;

import java.util.Map;

/**
 * Base for writers holding a single value with no attributes; null counts as no content.
 */
public abstract class XMLValueWriter extends XMLDataWriter
{
	public void reset(Object value) {this.value = value;}
	public Object getValue() {return value;}
	protected Object value;
	

	/**
		There is content whenever a value is set.
	*/
	public boolean hasContent() {return value != null;}

	/**
		A plain value has no attributes.
	*/
	public Map<String, Object> getAttributes() {return null;}
}
