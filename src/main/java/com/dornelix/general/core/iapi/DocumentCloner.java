package com.dornelix.general.core.iapi;

import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.xml.XMLFileReader;
import com.dornelix.general.core.iapi.xml.XMLFileWriter;
import com.dornelix.general.core.iapi.xml.text.XMLDocumentTag;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.text.Document;

/**
 * Clones a styled document into a new instance of a styled document, based on its class.
 * 
 */
public class DocumentCloner {

	private static class Cloner<T extends Document> implements IXMLable {

		Document source;
		Class<T> clazz;
		T clone;

		public Cloner(Document source, Class<T> clazz) {
			this.source = source;
			this.clazz = clazz;
		}

		public T copy() {
			final StringWriter xml = new StringWriter();
			// The source is written out as XML and read back, so the clone shares no structure
			// with it.
			XMLFileWriter.writeFile(this, xml, "clone"); //$NON-NLS-1$
			try {
				// A fresh T is created first, yet reading may replace it with the value the tag
				// builds.
				this.clone = clazz.newInstance();
				final StringReader reader = new StringReader(xml.toString());
				XMLFileReader.readFile(this, reader);
				return clone;
			} catch (InstantiationException e) {
				// Returns null when T cannot be instantiated, as with no public no-argument
				// constructor.
				return null;
			} catch (IllegalAccessException e) {
				return null;
			}
		}

		public List<XMLTag> getXMLTags() {
			final List<XMLTag> list = new ArrayList<XMLTag>();
			list.add(cStyledDocumentTag);
			return list;
		}

		public Object getXMLTagValue(XMLTag tag) {
			if (tag == cStyledDocumentTag) {
				return source;
			}
			return null;
		}

		public void setXMLTagValue(XMLTag tag, Object value) {
			if (tag == cStyledDocumentTag) {
				if (value != null) {
					// Unchecked cast; a mismatched value fails only where the caller uses it as T.
					this.clone = (T) value;
				}
			}

		}
	}

	/** Tag for the Styled Document. */
	public static final XMLTag cStyledDocumentTag = new XMLDocumentTag("content"); //$NON-NLS-1$

	/**
	 * Clones the given styled document into an instance of T.
	 * 
	 * @param <T>
	 *            The desired clone instance.
	 * @param source
	 *            The styled document to clone
	 * @param clazz
	 *            The instance class.
	 * @return The cloned instance of T where the styled document contains only a copy of
	 *         the data in the original source, but is not linked to it in any way.
	 */
	public static <T extends Document> T clone(Document source, Class<T> clazz) {
		if (source == null) {
			return null;
		}
		final Cloner<T> cloner = new Cloner<T>(source, clazz);
		return cloner.copy();
	}

}
