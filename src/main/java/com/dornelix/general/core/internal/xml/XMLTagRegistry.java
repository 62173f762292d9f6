/*
 * Maps Java classes to XMLTagEntry objects so that values can be converted to and from XML.
 * Entries live in an id map that is filled by load with built-in types, by extension elements and
 * by register calls. find resolves a class in three steps: a cache keyed on class and opaque flag,
 * then a scan of entries from the deepest class to the shallowest for an assignable one, then an
 * entry inferred for enums, DOM objects and IXMLable types. Every registration change clears the
 * cache and the sorted list, and lookups rebuild them on demand. instance() returns one shared
 * registry.
 */
package com.dornelix.general.core.internal.xml;

import com.dornelix.framework.Element;
import com.dornelix.general.core.api.paint.SubxColor;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.AbstractExtensionRegistry;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.collection.QuickSort;
import com.dornelix.general.core.iapi.dom.DOMTag;
import com.dornelix.general.core.iapi.dom.IDOMObject;
import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.logging.Logger;
import com.dornelix.general.core.iapi.property.XXMLTagRegistry;
import com.dornelix.general.core.iapi.util.ObjectUtilities;
import com.dornelix.general.core.iapi.xml.XMLBooleanTag;
import com.dornelix.general.core.iapi.xml.XMLByteArrayTag;
import com.dornelix.general.core.iapi.xml.XMLColorTag;
import com.dornelix.general.core.iapi.xml.XMLDateTag;
import com.dornelix.general.core.iapi.xml.XMLDoubleArrayTag;
import com.dornelix.general.core.iapi.xml.XMLDoubleTag;
import com.dornelix.general.core.iapi.xml.XMLEnumTag;
import com.dornelix.general.core.iapi.xml.XMLException;
import com.dornelix.general.core.iapi.xml.XMLFileTag;
import com.dornelix.general.core.iapi.xml.XMLFloatTag;
import com.dornelix.general.core.iapi.xml.XMLIntegerArrayTag;
import com.dornelix.general.core.iapi.xml.XMLIntegerTag;
import com.dornelix.general.core.iapi.xml.XMLListTag;
import com.dornelix.general.core.iapi.xml.XMLLongTag;
import com.dornelix.general.core.iapi.xml.XMLMapTag;
import com.dornelix.general.core.iapi.xml.XMLObjectTag;
import com.dornelix.general.core.iapi.xml.XMLPaintTag;
import com.dornelix.general.core.iapi.xml.XMLPointTag;
import com.dornelix.general.core.iapi.xml.XMLRectangleTag;
import com.dornelix.general.core.iapi.xml.XMLSetTag;
import com.dornelix.general.core.iapi.xml.XMLStringArrayTag;
import com.dornelix.general.core.iapi.xml.XMLStringTag;
import com.dornelix.general.core.iapi.xml.XMLWeakHashMapTag;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.lang.reflect.Constructor;
import java.sql.Timestamp;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class XMLTagRegistry extends AbstractExtensionRegistry<XMLTagEntry>
		implements
			XXMLTagRegistry
{

	/**
	 * Adapts a separate XMLDataReader and XMLDataWriter into an XMLTag, so they can be stored in
	 * an entry like any other tag.
	 */
	public static class EntryTag extends XMLTag
	{
		private XMLDataReader reader;
		private XMLDataWriter writer;

		EntryTag(XMLDataReader reader, XMLDataWriter writer)
		{
			super("entry");
			this.reader = reader;
			this.writer = writer;
		}

		@Override
		public XMLDataReader getDataReader()
		{
			// Returns clones of the stored reader and writer, never the stored objects themselves.
			return reader.clone();
		}

		@Override
		public XMLDataWriter getDataWriter()
		{
			return writer.clone();
		}

		@Override
		public EntryTag clone()
		{
			// Replaces the reader and writer that super.clone copied with fresh clones of them.
			EntryTag tag = (EntryTag) super.clone();
			tag.writer = writer.clone();
			tag.reader = reader.clone();
			return tag;
		}

	}

	private static XMLTagRegistry sInstance = null;

	/**
	 * Created on the first call and reused by every later call.
	 */
	public static XMLTagRegistry instance()
	{
		if (sInstance == null)
		{
			sInstance = new XMLTagRegistry();
		}
		return sInstance;
	}

	/**
	 * Every built-in, extension-defined and inferred tag is created with this one name.
	 */
	private static final String sGenericTagName = "value";
	/**
	 * Maps a (class, opaque) key to the entry find resolved, including entries found through the
	 * hierarchy or by inference; cleared on every registration change.
	 */
	private Map<CollectionUtilities.CompoundKey, XMLTagEntry> tagLookupCache;

	private XMLTagRegistry()
	{
		tagLookupCache = CollectionUtilities.createHashMap();
	}

	@Override
	protected synchronized void initializeExtensions()
	{
		// Built-in types are registered before the superclass initializes the extensions.
		load();
		super.initializeExtensions();
	}

	private void load()
	{
		// Each call adds an entry to the id map; a repeated id replaces the earlier entry and logs
		// a warning.
		register(File.class, "file", new XMLFileTag(sGenericTagName));
		register(Integer.class, "int", new XMLIntegerTag(sGenericTagName));
		register(Double.class, "n", new XMLDoubleTag(sGenericTagName));
		register(Long.class, "lng", new XMLLongTag(sGenericTagName));
		register(Float.class, "flt", new XMLFloatTag(sGenericTagName));
		register(Color.class, "color", new XMLColorTag(sGenericTagName));
		register(SubxColor.class, "com.dornelix.general.core.api.SubxPaint", new XMLPaintTag(
				sGenericTagName));

		register(Boolean.class, "b", new XMLBooleanTag(sGenericTagName));
		register(String.class, "s", new XMLStringTag(sGenericTagName, true));
		register(Point.class, "point", new XMLPointTag(sGenericTagName));
		register(Rectangle.class, "rect", new XMLRectangleTag(sGenericTagName));
		register(double[].class, "n[]", new XMLDoubleArrayTag(sGenericTagName));
		register(int[].class, "i[]", new XMLIntegerArrayTag(sGenericTagName));
		register(String[].class, "s[]", new XMLStringArrayTag(sGenericTagName));
		register(List.class, "l", new XMLListTag(sGenericTagName));
		register(Set.class, "set", new XMLSetTag(sGenericTagName));
		register(Map.class, "m", new XMLMapTag(sGenericTagName));
		register(WeakHashMap.class, "wm", new XMLWeakHashMapTag(sGenericTagName));
		register(Date.class, "d", new XMLDateTag(sGenericTagName));
		register(java.sql.Date.class, "sd", new XMLDateTag(sGenericTagName,
				java.sql.Date.class));
		register(Timestamp.class, "sts", new XMLDateTag(sGenericTagName,
				Timestamp.class));
		register(byte[].class, "byte[]", new XMLByteArrayTag(sGenericTagName));
		// Entries "x" and "o" have no class, so the hierarchy scan in find skips them; they are
		// reached only by id, for example through the type attribute in getOpaqueTag(Map).
		register(null, "x", XMLObjectTag.createOpaqueGlobalObjectTag(sGenericTagName));
		register(null, "o", XMLObjectTag.createOpaqueGlobalObjectTag(sGenericTagName));
	}

	@Override
	protected XMLTagEntry createExtensionElement(Element element) throws Exception
	{
		XMLTagEntry entry;
		// Handles two element kinds: xmlTag builds its tag by reflection from tag-class, and
		// enumTag wraps the named enum class. Any other element falls back to the superclass.
		if ("xmlTag".equals(element.getName()))
		{
			Class<?> objectClass = lookupClass(element, "object-class");
			Class<? extends XMLTag> tagClass = (Class) ObjectUtilities.cast(lookupClass(element,
					"tag-class"));
			// The tag class must be an XMLTag subtype with a public constructor taking the tag
			// name; getConstructor throws NoSuchMethodException otherwise.
			if (XMLTag.class.isAssignableFrom(tagClass))
			{
				Constructor<? extends XMLTag> c = tagClass
						.getConstructor(new Class[]{
					String.class
				});
				XMLTag tag = c.newInstance(new Object[]{
					sGenericTagName
				});
				entry = new XMLTagEntry(objectClass, element.getAttribute("id"), tag);
			}
			else
			{

				throw new XMLException("Class " + tagClass
						+ " is not a subtype of XMLTag");
			}
		}
		else if ("enumTag".equals(element.getName()))
		{
			Class<? extends Enum<?>> enumClass = (Class) ObjectUtilities.cast(lookupClass(element, "enum"));
			entry = new XMLTagEntry(enumClass, element.getAttribute("id"),
					new XMLEnumTag(sGenericTagName, enumClass));
		}
		else
		{
			entry = super.createExtensionElement(element);
		}
		return entry;
	}

	@Override
	public void register(String name, XMLTagEntry entry)
	{
		// Cached lookups are cleared after the add so that later lookups see the new entry.
		super.register(name, entry);
		clearCaches();
	}

	@Override
	public XMLTagEntry unregister(String name)
	{
		clearCaches();
		return super.unregister(name);
	}

	/**
	 * Registered entries sorted deepest class first; built on demand in find and dropped by
	 * clearCaches.
	 */
	transient List<XMLTagEntry> tagsByHierarchyLevel = null;

	public XMLTagEntry find(Class<?> clazz, boolean opaque)
	{
		XMLTagEntry entry;
		// The key includes the opaque flag because inferred entries differ between opaque and
		// plain lookups of the same class.
		CollectionUtilities.CompoundKey key = CollectionUtilities.createKey(clazz, opaque);
		entry = getClassMap().get(key);
		if (entry == null)
		{
			if (tagsByHierarchyLevel == null)
			{
				// deepest classes first, so the most specific registration wins
				tagsByHierarchyLevel = CollectionUtilities.createArrayList(getIdMap()
						.values());
				// depth counts classes up the superclass chain: Object is 1, Integer is 3
				// (Integer, Number, Object), and a null class is 0, so classless entries sort
				// last. Interfaces such as List also get 1, because getSuperclass returns null for
				// them.
				QuickSort.sort(tagsByHierarchyLevel, new Comparator<XMLTagEntry>()
				{

					private int depth(Class<?> clazz)
					{
						if (clazz == null)
						{
							return 0;
						}
						else
						{
							return depth(clazz.getSuperclass()) + 1;
						}
					}

					@Override
					public int compare(XMLTagEntry o1, XMLTagEntry o2)
					{
						int d1 = depth(o1.getClazz());
						int d2 = depth(o2.getClazz());
						return (d1 > d2) ? -1 : ((d1 < d2) ? 1 : 0);
					}
				});
			}

			for (XMLTagEntry listEntry : tagsByHierarchyLevel)
			{
				Class<?> tagValueType = listEntry.getClazz();
				// The first assignable entry wins, so an entry for a supertype also serves
				// subclasses; for example ArrayList resolves to the List entry when no deeper
				// entry matches.
				if (tagValueType != null && tagValueType.isAssignableFrom(clazz))
				{
					entry = listEntry;
					break;
				}
			}
			if (entry == null)
			{
				// Inference is tried only when no registered class matches.
				entry = getInferredEntry(clazz, opaque);
			}
			if (entry != null)
			{
				// Inferred entries are cached here but never added to the id map.
				getClassMap().put(key, entry);
			}
			else
			{
				// A class that no registered or inferred entry covers raises XMLException.
				throw new XMLException("Unregistered type: " + clazz.getName());
			}
		}
		return entry;
	}

	public XMLTagEntry getInferredEntry(Class<?> clazz, boolean opaque)
	{
		XMLTag tag = null;
		String id = null;
		XMLTagEntry entry;
		// Enums get an enum tag only on plain lookups; an opaque enum lookup falls through to the
		// DOM and IXMLable checks and otherwise yields null.
		if (!opaque && Enum.class.isAssignableFrom(clazz))
		{
			tag = new XMLEnumTag(sGenericTagName, clazz);
		}
		else if (IDOMObject.class.isAssignableFrom(clazz))
		{
			tag = new DOMTag(sGenericTagName);
			id = "x";
		}
		else if (IXMLable.class.isAssignableFrom(clazz))
		{
			if (!opaque)
			{
				// Plain lookups build an object tag bound to this class, opaque lookups use the
				// classless opaque tag. Both get id "x", which getOpaqueTag(Map) maps back to the
				// built-in "x" entry when reading.
				tag = XMLObjectTag.createGlobalObjectTag(sGenericTagName, (Class) clazz);
			}
			else
			{
				tag = XMLObjectTag.createOpaqueGlobalObjectTag(sGenericTagName);
			}
			id = "x";
		}

		if (tag != null)
		{
			entry = new XMLTagEntry(clazz, id, tag);
		}
		else
		{
			entry = null;
		}
		return entry;
	}

	private XMLTagEntry _register(Class<?> clazz, String id, XMLTag tag)
	{
		XMLTagEntry entry = new XMLTagEntry(clazz, id, tag);
		// Map.put returns the entry it replaced, so a non-null result means the id was already
		// taken; the new entry still takes its place.
		if (getIdMap().put(id, entry) != null)
		{
			Logger.getLogger("com.dornelix.general.core.internal.xml.XMLTagRegistry").log(
					Level.cWarning, "Duplicate xml registry id: " + id);
		}
		clearCaches();
		return entry;
	}

	private void clearCaches()
	{
		// The class cache and the sorted list are both derived from the id map, so every change to
		// that map must reset them.
		getClassMap().clear();
		tagsByHierarchyLevel = null;
	}

	@Override
	public void register(Class<?> clazz, String id, XMLTag tag)
	{
		_register(clazz, id, tag);
	}

	@Override
	public void register(Class<?> clazz, String id, XMLDataReader reader,
			XMLDataWriter writer)
	{
		_register(clazz, id, new EntryTag(reader, writer));
	}

	@Override
	public void unregister(Class<?> clazz)
	{
		// Removes each entry whose class is this same Class object, after clearing the caches.
		clearCaches();
		for (Iterator<XMLTagEntry> iterator = getIdMap().values().iterator(); iterator
				.hasNext();)
		{
			XMLTagEntry entry = iterator.next();
			if (entry.clazz == clazz)
			{
				iterator.remove();
			}
		}
	}

	public XMLDataReader getReader(Class<?> clazz)
	{
		// Both getReader and getWriter use the plain lookup and so raise XMLException for a class
		// with no entry.
		return find(clazz, false).getReader();
	}

	public XMLDataWriter getWriter(Class<?> clazz)
	{
		return find(clazz, false).getWriter();
	}

	@Override
	public XMLTag getOpaqueTag(Class<?> clazz)
	{
		return find(clazz, true).getOpaqueTag();
	}

	@Override
	public XMLTag getOpaqueTag(Map<String, Object> xmlAttributes)
	{
		XMLTag result = null;
		// Finds the entry whose id equals the type attribute written by XMLTagEntry.getOpaqueTag;
		// a missing or unknown type gives null.
		XMLTagEntry entry = getIdMap().get(xmlAttributes.get("type"));
		if (entry != null)
		{
			result = entry.getOpaqueTag();
		}
		return result;
	}

	@Override
	public XMLTag getTag(Class<?> clazz)
	{
		return find(clazz, false).getTag();
	}

	@Override
	protected String getElementName()
	{
		return null;
	}

	@Override
	protected String getExtensionPoint()
	{
		return "xmlTagRegistry";
	}

	@Override
	protected String getNamespace()
	{
		return "com.dornelix.general.core";
	}

	protected Map<CollectionUtilities.CompoundKey, XMLTagEntry> getClassMap()
	{
		// Creates the cache when it is null, so callers always get a usable map.
		if (this.tagLookupCache == null)
		{
			this.tagLookupCache = CollectionUtilities.createHashMap();
		}
		return this.tagLookupCache;
	}
}
