/*
 * Maps a java.io.File to an element whose text is the file's path. The writer emits the escaped
 * absolute path, so a relative File reads back as an absolute one.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.api.xml.XXMLWriter;

import java.io.File;

public class XMLFileTag extends XMLTag {
	public XMLFileTag(String name) {
		this(name, true);
	}
	
	public XMLFileTag(String name, boolean writeIfEmpty) {
		super(name, writeIfEmpty);
	}
	
	public XMLDataReader getDataReader() {
		return new XMLDataReader() {
			StringBuilder builder = new StringBuilder();
			
			public Object getValue() {
				return new File(builder.toString());
			}

			@Override
			public void append(char[] characters, int start, int length) {
				// Text may arrive in several chunks; all of it, including any surrounding
				// whitespace, becomes part of the path, because nothing is trimmed.
				builder.append(characters, start, length);
			}
		};
	}
	
	public XMLDataWriter getDataWriter() {
		return new XMLDataWriter() {
			File file;

			public Object getValue() {
				return file;
			}

			public boolean hasContent() {
				if( file != null ) {
					return true;
				}
				return false;
			}

			public void reset(Object value) {
				this.file = (File) value;
			}

			public void writeContent(XXMLWriter writer) {
				writer.writeEscapedString(this.file.getAbsolutePath());
			}
		};
	}
}
