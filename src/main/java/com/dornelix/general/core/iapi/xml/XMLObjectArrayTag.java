/*
 * Builds readers and writers for a list written as an outer element holding repeated item
 * elements. Items are described in one of two ways. The factory methods build an item tag from a
 * class, a factory, a factory registry or nothing. The public constructor instead takes a template
 * reader, writer and item name directly. Each getDataReader or getDataWriter call returns a new
 * array reader or writer and passes on the progress flag.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.factory.IFactoryRegistry;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;

import java.util.List;

/**
 * Contained object must implement IXMLable or be in registry Items are
 * optionally surrounded with an less global tag. For example:
 * 
 * <people> <item>....</item> <item>...</item> </people>
 */

public class XMLObjectArrayTag extends XMLTag {

	/**
	 * Set by the item-tag constructors; when it is null, itemReader, itemWriter and itemTagName
	 * are used instead.
	 */
	XMLTag itemTag;

	XMLDataReader itemReader;

	XMLDataWriter itemWriter;

	String itemTagName;

	/**
	 * Set by progress() and read each time a reader or writer is created.
	 */
	boolean progress = false;

	private static final String sItemTag = "item";

	/**
	 * Create an opaque object tag with the given tag, or using the default tag
	 * <code>item</code> if a null tag parameter is provided.
	 */
	@Deprecated
	public static XMLObjectArrayTag createOpaqueObjectArrayTag(String name, String itemTag, boolean global) {
		return new XMLObjectArrayTag(name, itemTag, global);
	}

	public static XMLObjectArrayTag createObjectArrayTag(String name, Class<? extends IXMLable> objectClass, String itemTag,
			boolean global) {
		return new XMLObjectArrayTag(name, objectClass, itemTag, global);
	}

	public static XMLObjectArrayTag createObjectArrayTag(String name, IFactory<? extends IXMLable> factory, String itemTag, boolean global) {
		return new XMLObjectArrayTag(name, factory, itemTag, global);
	}

	public static XMLObjectArrayTag createRegisteredObjectArrayTag(String name,
			IFactoryRegistry<? extends IXMLable> factoryRegistry, String itemTag, boolean global) {
		return new XMLObjectArrayTag(name, factoryRegistry, itemTag, global);
	}

	private XMLObjectArrayTag(String name, String itemTag, boolean global) {
		// A null item tag name falls back to item, here and in the other private constructors.
		this(name, new XMLObjectTag.OpaqueObjectTag(itemTag == null ? sItemTag : itemTag, global));
	}

	private XMLObjectArrayTag(String name, Class<? extends IXMLable> objectClass, String itemTag, boolean global) {
		this(name, new XMLObjectTag.ObjectClassTag(itemTag == null ? sItemTag : itemTag, objectClass, global));
	}

	private XMLObjectArrayTag(String name, IFactory<? extends IXMLable> factory, String itemTag, boolean global) {
		this(name, new XMLObjectTag.ObjectFactoryTag(itemTag == null ? sItemTag : itemTag, factory, global));
	}

	private XMLObjectArrayTag(String name, IFactoryRegistry<? extends IXMLable> factoryRegistry, String itemTag, boolean global) {
		this(name, new XMLObjectTag.ObjectRegistryTag(itemTag == null ? sItemTag : itemTag, factoryRegistry, global));
	}

	public XMLObjectArrayTag(String name, XMLTag itemTag) {
		super(name);
		this.itemTag = itemTag;
	}

	/**
	 * Create a tag without an item tag. You must provide the reader/writer for
	 * items yourself.
	 */
	public XMLObjectArrayTag(String name, XMLDataReader objectReader, XMLDataWriter objectWriter, String itemTagName) {
		super(name);
		this.itemTagName = itemTagName;
		this.itemReader = objectReader;
		this.itemWriter = objectWriter;
	}

	/**
	 * Returns this so the call can be chained after construction.
	 */
	public XMLObjectArrayTag progress() {
		progress = true;
		return this;
	}

	@SuppressWarnings("unchecked")
	@Override
	public XMLDataReader getDataReader() {

		XMLObjectArrayReader result;

		if (itemTag != null) {
			result = new XMLObjectArrayReader(getListClass(), itemTag.getName(), itemTag.getDataReader());
		} else {
			// The template reader is cloned so each array reader gets its own copy instead of
			// sharing the instance held by this tag.
			result = new XMLObjectArrayReader(getListClass(), itemTagName, itemReader.clone());
		}

		if (progress) {
			result.progress();
		}
		return result;
	}

	@Override
	public XMLDataWriter getDataWriter() {
		XMLObjectArrayWriter result;

		if (itemTag != null) {
			result = new XMLObjectArrayWriter(itemTag.getName(), itemTag.getDataWriter());
		} else {
			result = new XMLObjectArrayWriter(itemTagName, itemWriter.clone());
		}

		if (progress) {
			result.progress();
		}

		return result;
	}

	/**
	 * Returning null makes readers build a SubxArrayList. A subclass can override this to choose
	 * another List class, which then needs a no-arg constructor.
	 */
	public Class<? extends List<?>> getListClass() {
		return null;
	}
}
