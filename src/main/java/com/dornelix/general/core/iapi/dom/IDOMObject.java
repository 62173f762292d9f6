/*
 * An XML-able object that holds and exposes the root element of a DOM tree.
 */
package com.dornelix.general.core.iapi.dom;

import com.dornelix.general.core.api.xml.IXMLable;

public interface IDOMObject extends IXMLable
{
	SubxDOMElement getDOM();
	
	void setDOM(SubxDOMElement element);
}
