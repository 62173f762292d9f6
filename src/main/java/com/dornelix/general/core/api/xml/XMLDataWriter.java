package com.dornelix.general.core.api.xml;

import com.dornelix.general.core.iapi.collection.CollectionUtilities;

import java.util.Map;

/**
 * An XMLDataWriter instance is returned as part of an XMLTag. To support a
 * potentially stateful operation, an instance of this interface is returned as
 * part of an XMLWriter object. The Writer issues calls to the returned
 * XMLDataHandler object as it encounters Data components for the tag associated
 * with the XMLDataHandler.
 * 
 */
// The XXMLWriter has methods for starting tags, etc.
// They include taking/returning parameters whenever possible.
// For example, for startTag, we take the tag name and the attribute set.
public abstract class XMLDataWriter implements Cloneable {

	public abstract Object getValue();

	public abstract void reset(Object inValue);

	/**
	 * This obtains any attributes.
	 * 
	 * @return Returns any attributes for the tag.
	 */
	public Map<String, Object> getAttributes() {
		// Returns a new, empty map on each call, so callers may modify it.
		return CollectionUtilities.createHashMap();
	}

	/**
	 * This determines if the tag has any data.
	 * 
	 * @return Returns true if there is data to write.
	 */
	public abstract boolean hasContent();

	/**
	 * This forces the caller to still write out attributes even in the case
	 * where hasContent would normally return false.
	 * 
	 * @return Returns true if attributes should be written even if hasContent
	 *         returns false.
	 */
	public boolean mustWriteAttributes() {
		// Lets a tag with no content still be emitted when it carries attributes.
		return false;
	}

	/**
	 * This writes content for the tag. Typically, this would be written in
	 * cases where data must be encoded and not written out directly.
	 * 
	 * @param inWriter
	 *            The writer to which to write.
	 */
	public abstract void writeContent(XXMLWriter inWriter);

	@Override
	public XMLDataWriter clone() {
		try {
			// Shallow copy; a mutable value held by a subclass is shared with the clone unless
			// copied.
			return (XMLDataWriter) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException("While cloning!", e);
		}
	}

	/**
	 * Call before writing the tag so the value can prepare itself.
	 */
	public void begin() {
		Object value = getValue();
		if (value instanceof IXMLWriteNotify) {
			((IXMLWriteNotify) value).willWriteXML();
		}
	}

	/**
	 * Call before writing the tag to the given writer.
	 */
	public void begin(IXMLWriter inWriter) {
		begin();
	}

	/**
	 * True when the value is written to its own file by a delegating writer.
	 */
	public boolean shouldDelegate() {
		return false;
	}

	/**
	 * Pair with begin after the tag is written.
	 */
	public void end() {
		Object value = getValue();
		if (value instanceof IXMLWriteNotify) {
			((IXMLWriteNotify) value).didWriteXML();
		}
	}
}
