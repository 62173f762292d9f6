/*
 * Binds a tag name to the double-array reader and writer, so a double[] is written as
 * comma-separated text with a size attribute and read back from that form.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;

public class XMLDoubleArrayTag extends XMLTag {
	public XMLDoubleArrayTag(String name) {
		super(name);
	}

	public XMLDoubleArrayTag(String name, boolean writeIfEmpty) {
		super(name, writeIfEmpty);
	}

	@Override
	public XMLDataReader getDataReader() {
		return new XMLDoubleArrayReader();
	}

	@Override
	public XMLDataWriter getDataWriter() {
		return new XMLDoubleArrayWriter();
	}
}
