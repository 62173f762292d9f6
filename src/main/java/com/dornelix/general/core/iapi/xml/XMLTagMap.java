/*
 * Looks up tags by getName. A second tag with the same name replaces the first, and unknown names
 * give null.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLTag;

import java.util.HashMap;

public class XMLTagMap
{
	public XMLTagMap() {}
	HashMap<String, XMLTag> map = new HashMap<String, XMLTag>();
	public XMLTag get(String name) {return map.get(name);}
	public void put(XMLTag tag) {map.put(tag.getName(), tag);}
}
