/*
 * Tag that skips its elements on input and writes no content on output, through the shared
 * XMLNoopReader and XMLNoopWriter.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;

public class XMLNoopTag extends XMLTag {

	public XMLNoopTag(String name) {
		super(name);
	}

	@Override
	public XMLDataReader getDataReader() {
		return XMLNoopReader.instance();
	}

	@Override
	public XMLDataWriter getDataWriter() {
		return XMLNoopWriter.instance();
	}
}
