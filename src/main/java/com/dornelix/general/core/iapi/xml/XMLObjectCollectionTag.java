package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.collection.SimpleCollection;
import com.dornelix.general.core.iapi.collection.SimpleCollectionAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Writes a set of objects in an array
 */

public class XMLObjectCollectionTag extends XMLTag {

	/**
	 * Wraps a collection as repeated item elements. Items use the given reader and writer, cloned
	 * per use so instances do not share state.
	 */
	String itemTag = sItemTag;

	XMLDataReader objectReader;

	XMLDataWriter objectWriter;

	private static final String sItemTag = "item";

	/**
	 * Create an opaque object tag with the given tag. The object is a
	 * globally-resolved xml element.
	 */
	public static XMLObjectCollectionTag createOpaqueGlobalObjectCollectionTag(String name) {
		return new XMLObjectCollectionTag(name, null, true);
	}

	/**
	 * Create an opaque object tag with the given tag. The object is a
	 * globally-resolved xml element with the givem item tag.
	 */
	public static XMLObjectCollectionTag createOpaqueGlobalObjectCollectionTag(String name, String itemTag) {
		// The cast selects the class-based constructor, since a bare null would be ambiguous with
		// the factory overload.
		return new XMLObjectCollectionTag(name, (Class<? extends IXMLable>) null, itemTag, true);
	}


	/**
	 * Create an opaque object tag with the given tag. The object is a
	 * class-resolved xml element.
	 */
	public static XMLObjectCollectionTag createOpaqueObjectTag(String name) {
		return new XMLObjectCollectionTag(name, null, false);
	}

	/**
	 * Create a object tag with the given class. This is a globally-resolved xml
	 * element.
	 */
	public static XMLObjectCollectionTag createGlobalObjectTag(String name, Class<? extends IXMLable> clazz) {
		return new XMLObjectCollectionTag(name, clazz, true);
	}

	/**
	 * Create a object tag with the given class. This is a class-resolved xml
	 * element.
	 */
	public static XMLObjectCollectionTag createObjectTag(String name, Class<? extends IXMLable> clazz) {
		return new XMLObjectCollectionTag(name, clazz, false);
	}

	/**
	 * Create an Object Tag with the given class. If boolean parameter is true
	 * then the class is entered using the global name for the tag.
	 */
	public XMLObjectCollectionTag(String name, Class<? extends IXMLable> objectClass, boolean global) {
		this(name, objectClass, sItemTag, global);
	}


	/**
	 * Create an Object Tag with the given class. If boolean parameter is true
	 * then the class is entered using the global name for the tag.
	 */
	public XMLObjectCollectionTag(String name, Class<? extends IXMLable> objectClass, String itemTag, boolean global) {
		this(name, new XMLObjectReader.ClassObjectReader(objectClass, global),
				new XMLObjectWriter(global), itemTag);
	}

	public XMLObjectCollectionTag(String name, IFactory<? extends IXMLable> factory, String itemTag, boolean global) {
		this(name, new XMLObjectReader.FactoryObjectReader(factory, global),
				new XMLObjectWriter(global), itemTag);
	}

	/**
	 * Create a tag without an item tag. You must provide the reader/writer for
	 * items yourself.
	 */
	public XMLObjectCollectionTag(String name, XMLDataReader objectReader, XMLDataWriter objectWriter, String itemTag) {
		super(name);
		this.objectReader = objectReader;
		this.objectWriter = objectWriter;
		this.itemTag = itemTag;
	}

	public XMLObjectCollectionTag(String name, String itemTag) {
		this(name, (Class<? extends IXMLable>) null, itemTag, false);
	}

	public XMLObjectCollectionTag(String name, Class<? extends IXMLable> objectClass) {
		this(name, objectClass, sItemTag);
	}

	public XMLObjectCollectionTag(String name, Class<? extends IXMLable> objectClass, String itemTag) {
		this(name, objectClass, itemTag, false);
	}

	/**
	 * Create a tag whose items are read and written with the reader/writer and
	 * name of the given item tag.
	 */
	public XMLObjectCollectionTag(String name, XMLTag itemTag) {
		// The item tag's reader and writer are captured once here and cloned per getDataReader or
		// getDataWriter call.
		this(name, itemTag.getDataReader(), itemTag.getDataWriter(), itemTag.getName());
	}

	public XMLDataReader getDataReader() {
		return new Reader(objectReader.clone(), itemTag);
	}

	public XMLDataWriter getDataWriter() {
		return new Writer(objectWriter.clone(), itemTag);
	}

	/**
	 * Return a collection of the appropriate size
	 */
	public Object createCollection(int size) {
		return new SimpleCollectionAdapter<Object>(new ArrayList<Object>(size));
	}

	private class Reader extends XMLAbstractObjectCollectionReader {

		SimpleCollection<Object> collection;

		/**
		 * Create a reader that uses the given reader for items.
		 */
		public Reader(XMLDataReader objectReader, String itemTag) {
			super(itemTag, objectReader);
		}

		@Override
		protected void addItem(Object item) {
			collection.add(item);
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void createCollection(int size) {

			// Plain collections are wrapped so items can be added through one interface. getValue
			// then unwraps them, returning the caller's own object.
			Object cx = XMLObjectCollectionTag.this.createCollection(size);

			if (cx instanceof Collection) {
				collection = new SimpleCollectionAdapter<Object>((Collection<Object>) cx);
			} else {
				collection = (SimpleCollection<Object>) cx;
			}
		}

		@SuppressWarnings("unchecked")
		@Override
		public Object getValue() {
			if (collection instanceof SimpleCollectionAdapter) {
				return ((SimpleCollectionAdapter<Object>) collection).backingStore();
			}
			return collection;
		}
	}

	private class Writer extends XMLAbstractObjectCollectionWriter {

		SimpleCollection<Object> collection;

		Iterator<Object> iterator;

		public Writer(XMLDataWriter objectWriter, String itemTag) {
			super(itemTag, objectWriter);
		}

		@Override
		protected int getItemCount() {
			return collection == null ? 0 : collection.size();
		}

		@Override
		protected Object nextItem() {
			return iterator.next();
		}

		@SuppressWarnings("unchecked")
		@Override
		public Object getValue() {
			if (collection instanceof SimpleCollectionAdapter) {
				return ((SimpleCollectionAdapter<Object>) collection).backingStore();
			}
			return collection;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void reset(Object value) {

			// Anything that is not a Collection must be a SimpleCollection or the cast fails. A
			// null value is written as zero items.
			if (value instanceof Collection) {
				collection = new SimpleCollectionAdapter<Object>((Collection<Object>) value);
			} else {
				collection = (SimpleCollection<Object>) value;
			}
			// The iterator is taken once per reset, so nextItem must be called no more than
			// getItemCount times.
			iterator = collection == null ? null : collection.iterator();
		}
	}
}
