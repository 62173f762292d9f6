package com.dornelix.general.core.internal.xml2.adapters;

import com.dornelix.general.core.iapi.reflect.QParameterizedClass;
import com.dornelix.general.core.iapi.xml2.IXMLObjectAdapter;
import com.dornelix.general.core.iapi.xml2.IXMLTagReader;
import com.dornelix.general.core.iapi.xml2.IXMLTagWriter;
import com.dornelix.general.core.iapi.xml2.QXMLReader;
import com.dornelix.general.core.iapi.xml2.QXMLWriter;
import com.dornelix.general.core.iapi.xml2.XMLRuntimeException;

import java.util.Collections;
import java.util.Map;

/**
 * A abstract convenience class for implementing simple tag parsers/unparsers.
 * 
 * @param <T>
 *            the type to adapter
 */
public abstract class AbstractSimpleContentAdapter<T> implements IXMLObjectAdapter<T> {

	/**
	 * The routine to parse the string to the object.
	 * 
	 * @param string
	 *            the string to parse
	 * @return the parsed object
	 */
	public abstract T parse(String string);

	/**
	 * The routine to unparse the object as a string.
	 * 
	 * @param object
	 *            the object to unparse
	 * @return the unparsed object
	 */
	public abstract String unparse(T object);

	/**
	 * Each call returns a fresh reader whose buffer collects all text chunks of one tag, so split
	 * character data is joined before parsing.
	 */
	public IXMLTagReader<T> getReader(QParameterizedClass<?>[] parameterTypes) {
		return new IXMLTagReader<T>() {
			StringBuffer buffer = new StringBuffer();

			public void append(QXMLReader reader, CharSequence data) {
				buffer.append(data);
			}

			public void begin(QXMLReader reader, Map<String, String> attributes) {
				// Clears text left from an earlier tag, so a reused reader never mixes values.
				buffer.setLength(0);
			}

			public IXMLTagReader<?> beginChildTag(QXMLReader reader, String tag, Map<String, String> attributes) {
				throw new XMLRuntimeException("No children expected by : " + AbstractSimpleContentAdapter.this.getClass().getSimpleName());
			}

			// An empty tag reaches parse as an empty string; numeric subclasses then throw
			// NumberFormatException.
			public T end(QXMLReader reader) {
				String string = buffer.toString();
				return parse(string);
			}

			public void endChildTag(QXMLReader reader, String tag, Object object) {
				throw new XMLRuntimeException("No children expected by : " + AbstractSimpleContentAdapter.this.getClass().getSimpleName());
			}
		};
	}

	public IXMLTagWriter<T> getWriter(QParameterizedClass<?>[] parameterTypes) {
		return(new IXMLTagWriter<T>() {
			protected String value;

			// The value is converted here, before hasContent and write are asked about it.
			public Map<String, String> begin(QXMLWriter writer, T object) {
				value = unparse(object);
				return(Collections.emptyMap());
			}

			public void end(QXMLWriter writer) {
				value = null;
			}

			// A null or empty string writes no content, so on reading it comes back as an empty
			// string.
			public boolean hasContent(QXMLWriter writer) {
				return(value != null && value.length() > 0);
			}

			public void write(QXMLWriter writer) {
				writer.writeContent(value);
			}
		});
	}
}
