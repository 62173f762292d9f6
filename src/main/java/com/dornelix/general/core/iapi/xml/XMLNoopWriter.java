/*
 * Shared writer that produces nothing: it reports no content and no attributes, ignores the value
 * it is reset with, and returns null as its value.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XXMLWriter;

import java.util.Map;

public class XMLNoopWriter extends XMLDataWriter {

	private final static XMLNoopWriter sInstance = new XMLNoopWriter();

	public static XMLNoopWriter instance() {
		return sInstance;
	}

	@Override
	public boolean hasContent() {
		return false;
	}

	@Override
	public Map<String, Object> getAttributes() {
		return null;
	}

	@Override
	public void writeContent(XXMLWriter handler) {
	}

	@Override
	public void reset(Object value) {
	}

	@Override
	public Object getValue() {
		return null;
	}

}
