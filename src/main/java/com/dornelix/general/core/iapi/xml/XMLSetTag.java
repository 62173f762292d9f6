/*
 * Collection tag for sets. The single-argument form uses HashSet and no element tag.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLTag;

import java.util.HashSet;
import java.util.Set;

public class XMLSetTag extends XMLCollectionTag
{
	public XMLSetTag(String tag) 
	{
		// The cast selects the XMLTag constructor, since a bare null would match both overloads.
		this(tag, HashSet.class, (XMLTag)null);
	}

	public XMLSetTag(String tag, Class<? extends Set> collectionClass, XMLTag tagKey)
	{
		super(tag, collectionClass, tagKey);
	}
	public <V> XMLSetTag(String tag, Class<? extends Set> collectionClass, Class<V> elementClass)
	{
		super(tag, collectionClass, elementClass);
	}

}
