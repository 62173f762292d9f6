/*
 * Builds a tree of SubxDOMElement nodes from XML parse callbacks: begin records a tag's
 * attributes, append collects its text, beginChildTag hands out a reader for a nested tag,
 * endChildTag attaches that reader's finished element, and end stores the trimmed text as the node
 * value. A ref attribute links the element to an object already registered in the current
 * XMLContext, while an oid attribute wraps the element in a new DOMObject and registers it under
 * that id.
 */
package com.dornelix.general.core.iapi.dom;

import com.dornelix.general.core.api.xml.XMLContext;
import com.dornelix.general.core.api.xml.XMLDataReader;

import java.util.Hashtable;

/**
 * A XML reader to initialize a dom element tree recursively.
 */
public class DOMElementReader extends XMLDataReader
{
	
	protected SubxDOMElement element;
	
	protected StringBuffer buffer = null;
	
	/**
	 * One child reader is reused for every nested tag; endChildTag resets it after taking its
	 * element, and beginChildTag gives it a fresh element for the next tag.
	 */
	protected DOMElementReader childReader = null;
	
	/**
	 * Constructor for the DOMElementReader object
	 *
	 * @param tag the name of the xml tag
	 */
	public DOMElementReader(String tag)
	{
		this.element = new SubxDOMElement(tag);
	}
	
	public void begin(Hashtable<String, Object> attributes)
	{
		super.begin(attributes);
		
		element.setAttributes(attributes);
		if (attributes != null) {
			// ref is checked before oid, so a tag carrying both only resolves the reference and
			// registers nothing; an unknown ref leaves the element without a reference.
			String ref = (String) attributes.get("ref");
			if (ref != null) {
				Object globalObject = XMLContext.getCurrentContext().getGlobalObject(ref);
				if (globalObject != null) {
					element.setReference(globalObject);
				}
			} else {
				String oid = (String) attributes.get("oid");
				if (oid != null) {
					DOMObject d = new DOMObject();
					d.setDOM(element);
					element.setReference(d);
					XMLContext.getCurrentContext().putGlobalObject(oid, d);
				}
			}
		}
	}
	
	public void end()
	{
		if (buffer != null && buffer.length() > 0) {
			// Whitespace-only text, such as indentation between child tags, leaves the node value
			// unset.
			String value = buffer.toString().trim();
			if (value.length() > 0) {
				element.setNodeValue(value);
			}
			// The buffer is emptied so text from one tag does not carry into the next tag read by
			// this reader.
			buffer.setLength(0);
		}
		super.end();
	}
	
	public void reset()
	{
		element = null;
		if (buffer != null) {
			buffer.setLength(0);
		}
	}
	
	/**
	 * Clones this DOMElementReader
	 *
	 * @return the clone DOMElementReader
	 */
	public XMLDataReader clone()
	{
		
		DOMElementReader clone = (DOMElementReader) super.clone();
		
		// The clone shares neither the text buffer nor the child reader with the original; both
		// are created again when first needed.
		clone.buffer = null;
		clone.childReader = null;
		return clone;
	}
	
	public XMLDataReader beginChildTag(String tagName, Hashtable<String, Object> attrs)
	{
		if (childReader == null) {
			childReader = new DOMElementReader(tagName);
		} else {
			childReader.beginTag(tagName);
		}
		return childReader;
	}
	
	protected void beginTag(String tag)
	{
		element = new SubxDOMElement(tag);
	}
	
	public void endChildTag(String name, XMLDataReader reader)
	{
		SubxDOMElement childElement = (SubxDOMElement) reader.getValue();
		element.addChild(childElement);
		reader.reset();
	}
	
	public void append(char[] text, int dest, int length)
	{
		
		if (this.buffer == null) {
			this.buffer = new StringBuffer();
		}
		this.buffer.append(text, dest, length);
	}
	
	public Object getValue()
	{
		return element;
	}
}
