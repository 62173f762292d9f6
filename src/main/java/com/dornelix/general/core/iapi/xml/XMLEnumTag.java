package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.api.xml.XXMLWriter;

/**
 * Tag storing an enum constant by its name; the default value is never written.
 */
public class XMLEnumTag<T extends Enum<T>> extends XMLTag {
	protected Class<T> clazz;
	protected T defaultValue;
	
	public static <T extends Enum<T>> XMLEnumTag<T> create(String name, Class<T> clazz) {
		return create(name, clazz, null);
	}
	
	public static <T extends Enum<T>> XMLEnumTag<T> create(String name, Class<T> clazz, T defaultValue) {
		return new XMLEnumTag<T>(name, clazz, defaultValue);		
	}
	
	public XMLEnumTag(String name, Class<T> clazz) {
		this(name, clazz, null);
	}
	
	public XMLEnumTag(String name, Class<T> clazz, T defaultValue) {
		super(name, false);
		this.clazz = clazz;
		this.defaultValue = defaultValue;
	}
	
	public XMLDataReader getDataReader() {
		return new EnumReader();
	}
	
	public XMLDataWriter getDataWriter() {
		return new EnumWriter();
	}
	
	public class EnumReader extends XMLStringReader {
		protected Enum<?> value = null;

		@Override
		public void reset() {
			super.reset();
			this.value = null;
		}

		public Object getValue() {
			if( value == null ) {
				if( this.buffer.length() > 0 ) {
					String name = this.buffer.toString();
					// Enum.valueOf throws IllegalArgumentException for a name that is not a
					// constant of clazz; the result is cached until reset.
					this.value = Enum.valueOf(XMLEnumTag.this.clazz, name);
				}
			}
			return this.value;
		}
	}

	public class EnumWriter extends XMLStringWriter {
		public void writeContent(XXMLWriter writer) {
			// Compared by identity, which is enough for enum constants; a value equal to the
			// default writes nothing, so reading it back yields null rather than the default.
			if( this.value != XMLEnumTag.this.defaultValue ) {
				writer.writeEscapedString(((Enum<?>) this.value).name());
			}
		}

		public void reset(Object value) {
			this.value = value;
		}
		
		@Override
		public boolean hasContent() {
			if( this.value != XMLEnumTag.this.defaultValue ) {
				return true;
			}
			return false;
		}
	}
}
