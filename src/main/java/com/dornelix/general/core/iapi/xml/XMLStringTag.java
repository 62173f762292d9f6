/*
 * Binds a tag name to XMLStringReader and XMLStringWriter, returning new ones per call. The
 * single-argument constructor passes writeIfEmpty as false.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;

public class XMLStringTag extends XMLTag
{
	public XMLDataReader getDataReader() {return new XMLStringReader();}
	public XMLStringTag(String tag) {this(tag, false);}
	public XMLStringTag(String tag, boolean writeIfEmpty) {super(tag, writeIfEmpty);}
	public XMLDataWriter getDataWriter() {return new XMLStringWriter();}
}
