/*
 * Objects listing their XMLTags and getting or setting each tag's value.
 */
package com.dornelix.general.core.api.xml;

import java.util.List;

public interface IXMLable {
    List<XMLTag>getXMLTags();
	Object getXMLTagValue(XMLTag tag) throws InvalidTagException;
	void setXMLTagValue(XMLTag inTag, Object inValue) throws InvalidTagException;
}
