/*
 * Default IXMLable with no tags: the tag list is empty, and any tag passed to get or set is
 * rejected with InvalidTagException naming this class.
 */
package com.dornelix.general.core.api.xml;

import com.dornelix.general.core.iapi.collection.CollectionUtilities;

import java.util.List;

public class AbstractXMLable implements IXMLable {

	public Object getXMLTagValue(XMLTag tag) throws InvalidTagException {
		throw new InvalidTagException(this, tag);
	}

	public List<XMLTag> getXMLTags() {
		return CollectionUtilities.createArrayList();
	}

	public void setXMLTagValue(XMLTag tag, Object value)
			throws InvalidTagException {
		throw new InvalidTagException(this, tag);
	}

}
