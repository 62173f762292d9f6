/*
 * Maps a java.util.Map to and from XML as a flat run of key and value elements inside the named
 * element. The tag holds the key tag, value tag and map class, and getDataReader and getDataWriter
 * pass them to a new Reader or Writer on each call. The Writer emits each entry as a key element
 * followed by a value element. The Reader rebuilds pairs by holding the last key read until the
 * next value closes, so keys must come before their values. When a key or value tag is null, that
 * side is resolved through the opaque tag registry.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.api.xml.XXMLWriter;
import com.dornelix.general.core.iapi.collection.SubxHashMap;
import com.dornelix.general.core.iapi.dom.DOMObject;
import com.dornelix.general.core.iapi.dom.DOMTag;
import com.dornelix.general.core.iapi.property.XXMLTagRegistry;
import com.dornelix.general.core.iapi.util.ObjectUtilities;
import com.dornelix.general.core.internal.xml.XMLTagRegistry;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class XMLMapTag extends XMLTag {

	protected XMLTag keyTag;

	protected XMLTag valueTag;

	/**
	 * Map implementation the Reader creates through its no-arg constructor.
	 */
	protected Class<? extends java.util.Map<?, ?>> mapClass;

	protected static Class<? extends java.util.Map<?, ?>> cSubxHashMapClass = ObjectUtilities
			.castClass(SubxHashMap.class);

	public XMLMapTag(String name) {
		this(name, (Class<?>) null, (Class<?>) null);
	}

	public <K, V> XMLMapTag(String name, Class<V> valueClass) {
		this(name, null, valueClass, null);
	}

	public <K, V> XMLMapTag(String name, Class<K> keyClass, Class<V> valueClass) {
		this(name, keyClass, valueClass, null);
	}

	/**
	 * A null key or value class leaves that side without a fixed tag, so it is handled opaquely. A
	 * registered tag is renamed to key or value so the Reader can match child elements by those
	 * names.
	 */
	public <K, V> XMLMapTag(String name, Class<K> keyClass, Class<V> valueClass, Class<? extends java.util.Map<?, ?>> theClass) {
		super(name);

		XMLTag kTag = null;
		XMLTag vTag = null;

		if (keyClass != null) {
			kTag = XMLTagRegistry.instance().getTag(keyClass);
			kTag.setName("key");
		}

		if (valueClass != null) {
			vTag = XMLTagRegistry.instance().getTag(valueClass);
			vTag.setName("value");
		}

		setup(kTag, vTag, theClass);
	}

	public XMLMapTag(String name, XMLTag keyTag, XMLTag valueTag) {
		this(name, keyTag, valueTag, cSubxHashMapClass);
	}

	public XMLMapTag(String name, XMLTag keyTag, XMLTag valueTag, Class<? extends java.util.Map<?, ?>> theClass) {
		super(name);
		setup(keyTag, valueTag, theClass);
	}

	public XMLMapTag(String name, XMLTag keyTag, XMLTag valueTag, boolean writeIfEmpty) {
		super(name, writeIfEmpty);
		setup(keyTag, valueTag, null);
	}

	private void setup(XMLTag keyTag, XMLTag valueTag, Class<? extends java.util.Map<?, ?>> theClass) {
		this.keyTag = keyTag;
		this.valueTag = valueTag;
		this.mapClass = theClass;

		// A null class falls back to SubxHashMap, so every constructor leaves a class for the
		// Reader to instantiate.
		if (this.mapClass == null) {
			this.mapClass = cSubxHashMapClass;
		}
	}

	@Override
	public XMLDataReader getDataReader() {
		return new XMLMapTag.Reader(mapClass, keyTag, valueTag);
	}

	@Override
	public XMLDataWriter getDataWriter() {
		return new XMLMapTag.Writer(keyTag, valueTag);
	}

	public static class Writer extends XMLDataWriter {

		protected Map<Object, Object> value;

		protected XMLTag keyTag, valueTag;

		public Writer(XMLTag keyTag, XMLTag valueTag) {
			this.keyTag = keyTag;
			this.valueTag = valueTag;
		}

		@Override
		public Map<String, Object> getAttributes() {
			return null;
		}

		@Override
		public Object getValue() {
			return value;
		}

		@Override
		public boolean hasContent() {
			// A null map and an empty map both report no content.
			if ((value != null) && (value.size() > 0)) {
				return true;
			}
			return false;
		}

		@Override
		public void reset(Object value) {
			this.value = (Map<Object, Object>) value;
		}

		@Override
		public XMLDataWriter clone() {
			XMLMapTag.Writer result = (XMLMapTag.Writer) super.clone();
			result.value = null;
			return result;
		}

		/**
		 * With a fixed tag the value is written through it. Otherwise a tag is looked up from the
		 * value's runtime class and renamed to opaqueTagName, and a class with no registered tag
		 * raises XMLException.
		 */
		protected void write(XXMLWriter writer, XMLTag tag, String opaqueTagName, Object value) {

			if (tag != null) {
				XMLFileWriter.writeTag(writer, tag, value);
			} else {
				tag = XXMLTagRegistry.cInstance.getOpaqueTag(value.getClass());
				if (tag == null) {
					throw new XMLException("No tag registered for class: " + value.getClass());
				}
				tag.setName(opaqueTagName);
				XMLFileWriter.writeTag(writer, tag, value);
			}
		}

		@Override
		public void writeContent(XXMLWriter writer) {
			java.util.Map.Entry<Object, Object> entry;

			for (Iterator<Map.Entry<Object, Object>> it = value.entrySet().iterator(); it.hasNext();) {
				entry = it.next();
				// An entry whose value is null is skipped entirely, key included, so it does not
				// come back on reading.
				if (entry.getValue() != null) {
					write(writer, keyTag, "key", entry.getKey());
					write(writer, valueTag, "value", entry.getValue());
				}
			}
		}
	}

	public static class Reader extends XMLDataReader {

		protected Object key;

		protected Class<? extends java.util.Map<?, ?>> mapClass;

		protected Map<?, ?> value;

		protected XMLTag keyTag;

		protected XMLTag valueTag;

		private boolean supportsDOMTag;

		protected transient XMLTag currentTag;

		public Reader(Class<? extends java.util.Map<?, ?>> theClass, XMLTag keyTag, XMLTag valueTag) {
			this(theClass, keyTag, valueTag, false);
		}

		public Reader(Class<? extends java.util.Map<?, ?>> theClass, XMLTag keyTag, XMLTag valueTag,
				boolean supportsDOMTag) {
			this.mapClass = theClass;
			this.keyTag = keyTag;
			this.valueTag = valueTag;
			this.supportsDOMTag = supportsDOMTag;
		}

		public void append(char[] ch, int s, int e) {
		}

		/**
		 * Returns a reader when the child element belongs to this side, or null when it does not.
		 * With a fixed tag only that tag's name matches. Otherwise the element must be named type:
		 * with no attributes it is read through an XMLStringTag, with attributes through a
		 * registry tag chosen from them, and, when no tag is registered and supportsDOMTag is set,
		 * as a DOMTag. currentTag is kept so endChildTag can unwrap the value.
		 */
		protected XMLDataReader getReader(String tag, XMLTag xTag, String type,
				Hashtable<String, Object> attr) {
			currentTag = null;

			if (xTag != null) {
				if (xTag.getName().equals(tag)) {
					currentTag = xTag;
					return xTag.getDataReader();
				}
			} else {
				if (type.equals(tag)) {
					if (attr == null) {
						currentTag = new XMLStringTag(tag);
					} else {
						currentTag = XXMLTagRegistry.cInstance.getOpaqueTag(attr);
					}

					if (currentTag != null) {
						currentTag.setName(type);
						return currentTag.getDataReader();
					} else if (supportsDOMTag) {
						currentTag = new DOMTag(tag);
						return currentTag.getDataReader();
					}
				}
			}
			return null;
		}

		@Override
		public XMLDataReader beginChildTag(String tag, Hashtable<String, Object> attr) {
			XMLDataReader handler = null;

			// The key side is tried first, so an element whose name fits both sides is taken as a
			// key.
			handler = getReader(tag, keyTag, "key", attr);
			if (handler == null) {
				handler = getReader(tag, valueTag, "value", attr);
			}

			if (handler == null) {
				String xtag = tag;
				// A single attribute is added to the message to help diagnosis; tag item with
				// attribute a=1 gives <item a=1>.
				if (attr != null && attr.size() == 1) {
					String attName = attr.keys().nextElement();
					Object value = attr.get(attName);
					xtag = tag + " " + attName + "=" + value;
				}

				throw new XMLException("Unable to find reader for sub-tag in XMLMapTag: <" + xtag + ">");
			}
			return handler;
		}

		@Override
		public void endChildTag(String tag, XMLDataReader handler) {
			// The key is held until a value element closes. The value is then put into the map
			// under that key and the key is cleared, so a value with no preceding key is put with
			// a null key.
			if ((keyTag != null) && keyTag.getName().equals(tag) || (keyTag == null) && "key".equals(tag)) {
				key = currentTag.unwrap(handler.getValue());
			} else if ((valueTag != null) && valueTag.getName().equals(tag) || (valueTag == null) && "value".equals(tag)) {
				((Map) value).put(key, currentTag.unwrap(handler.getValue()));
				key = null;
			}
		}

		@Override
		public Object getValue() {
			return value;
		}

		@Override
		public void begin(Hashtable<String, Object> attr) {

			try {
				// The map class needs an accessible no-arg constructor, and any failure is wrapped
				// in XMLException.
				value = mapClass.newInstance();
			} catch (Exception e) {
				throw new XMLException("While instantiating map of class: " + mapClass.getName(), e);
			}

			super.begin(attr);

			// The handler pushed here stays on the context until end pops it, so every begin needs
			// a matching end.
			XMLInternalContext.getCurrentContext().pushMissingClassHandler(new DOMObject.Handler());
		}

		@Override
		public void end() {
			XMLInternalContext.getCurrentContext().popMissingClassHandler();
			super.end();
		}

		@Override
		public XMLDataReader clone() {
			// Clears per-parse state so the copy starts with no map, no pending key and no current
			// tag.
			XMLMapTag.Reader result = (XMLMapTag.Reader) super.clone();
			result.currentTag = null;
			result.key = null;
			result.value = null;
			return result;
		}
	}
}
