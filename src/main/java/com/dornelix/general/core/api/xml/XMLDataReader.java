package com.dornelix.general.core.api.xml;

import java.util.Hashtable;

/**
 * An XMLDataReader instance is returned as part of an XMLTag. To support a
 * potentially stateful operation, an instance of this interface is returned as
 * part of an XMLReader object. The XMLReader issues calls to the returned
 * XMLDataReader object as it encounters Data components for the tag associated
 * with the XMLDataReader.
 * 
 */
public abstract class XMLDataReader implements Cloneable {
	/**
	 * This is called to signal the beginning of a child tag.
	 * 
	 * @param inNestedTagName
	 *            The name of the child tag.
	 * @param inAttributes
	 *            Any attributes of the child tag.
	 * @return Returns a data reader handler for the child tag. It may be this
	 *         object.
	 */
	public XMLDataReader beginChildTag(String inNestedTagName,
			Hashtable<String, Object> inAttributes) {
		// Readers that accept child tags must override this; the default rejects any child.
		throw new RuntimeException("No child tags of " + getClass().getSimpleName());
	}

	/**
	 * This is called to signal the end of a child tag.
	 * 
	 * @param inNestedTagName
	 *            The name of the child tag.
	 * @param inHandler
	 *            The handler used to handle the child tag data.
	 */
	public void endChildTag(String inNestedTagName, XMLDataReader inHandler) {
		// Must be overridden together with beginChildTag.
		throw new RuntimeException("No child tags of " + getClass().getSimpleName());
	}

	/**
	 * This is called when data is encountered in a tag.
	 * 
	 * @param inFrom
	 *            A buffer of characters received.
	 * @param inStart
	 *            An offset in the buffer where the characters start.
	 * @param inLength
	 *            The number of characters in the buffer starting at the offset.
	 */
	public void append(char[] inFrom, int inStart, int inLength) {
		// Readers that accept text content must override this; it may be called several times per
		// tag, each time with a piece of the text.
		throw new RuntimeException("No content expected in " + getClass().getSimpleName());
	}

	/**
	 * This is called to access any object that may have been read during this
	 * process.
	 * 
	 * @return The object read during this process.
	 */
	public abstract Object getValue();

	/**
	 * This clears any state associated with this instance. For example, appended
	 * characters should be cleared, etc.
	 */
	public void reset() {
	}

	// Called as the reader starts processing this tag
	// default implementation forwards the call to any object
	public void begin(Hashtable<String, Object> inAttributes) {
		// The notify call goes only to the value that exists at begin time, so a reader that
		// creates its value later will not trigger willReadXML.
		Object value = getValue();
		if (value instanceof IXMLReadNotify) {
			((IXMLReadNotify) value).willReadXML();
		}
	}

	// Called when tag completely read
	// default implementation forwards the call to any object
	public void end() {
		// Runs after the tag's content and children are read, so the value is complete when
		// didReadXML fires.
		Object value = getValue();
		if (value instanceof IXMLReadNotify) {
			((IXMLReadNotify) value).didReadXML();
		}
	}

	@Override
	public XMLDataReader clone() {
		try {
			// Shallow copy: subclasses holding mutable state must copy it themselves or clones
			// will share it.
			return (XMLDataReader) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException("While cloning!", e);
		}
	}

	// If a client needs the root object created
	// in a data reader, override this method.
	public Object getRootValue() {
		// Defaults to the ordinary value.
		return getValue();
	}
}
