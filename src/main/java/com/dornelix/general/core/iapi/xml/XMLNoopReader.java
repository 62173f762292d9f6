/*
 * Singleton reader that consumes an element and everything nested in it while keeping nothing:
 * each child element is handed back to the same instance, text is dropped and the value is always
 * null.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataReader;

import java.util.Hashtable;

public class XMLNoopReader extends XMLDataReader {

	private final static XMLNoopReader sInstance = new XMLNoopReader();

	public static XMLNoopReader instance() {
		return sInstance;
	}

	@Override
	public void endChildTag(String tag, XMLDataReader handler) {
	}

	@Override
	public void append(char[] ca, int s, int l) {

	}

	@Override
	public Object getValue() {
		return null;
	}

	@Override
	public XMLDataReader beginChildTag(String tag, Hashtable<String, Object> attr) {
		return this;
	}

	public void setAttributes(Hashtable<String, Object> tab) {

	}

}
