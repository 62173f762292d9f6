/*
 * Binds a tag name to a double reader and writer. The reader is reset before it is handed out, the
 * same call the parse handler makes on a child reader after its element ends.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;

public class XMLDoubleTag extends XMLTag {
	public XMLDoubleTag(String name) {
		super(name);
	}

	public XMLDoubleTag(String name, boolean writeIfEmpty) {
		super(name, writeIfEmpty);
	}

	@Override
	public XMLDataReader getDataReader() {
		XMLDataReader reader = new XMLDoubleReader();
		reader.reset();
		return reader;
	}

	@Override
	public XMLDataWriter getDataWriter() {
		return new XMLDoubleWriter();
	}
}
