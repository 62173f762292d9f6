/*
 * Pairs a value class and a registry id with the XMLTag that reads and writes values of that
 * class. The getters for tag, reader and writer return the result of clone() rather than the
 * stored objects. getOpaqueTag wraps the tag so that writing adds a type attribute holding the
 * entry id, which XMLTagRegistry.getOpaqueTag(Map) uses to find this entry again when reading.
 */
package com.dornelix.general.core.internal.xml;

import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.api.xml.XXMLWriter;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;

import java.util.Map;

public class XMLTagEntry
{

	/**
	 * Package-visible so XMLTagRegistry.unregister can compare it by identity; null for entries
	 * that are reached only by id.
	 */
	Class<?> clazz;
	private String id;
	private XMLTag tag;

	XMLTagEntry(Class<?> clazz, String id, XMLDataReader reader, XMLDataWriter writer)
	{
		// Wraps a separate reader and writer into an EntryTag named "entry".
		this(clazz, id, new XMLTagRegistry.EntryTag(reader, writer));
	}

	XMLTagEntry(Class<?> clazz, String id, XMLTag tag)
	{
		this.clazz = clazz;
		this.id = id;
		this.tag = tag;
	}

	/**
	 * Returns the clazz
	 * 
	 * @return Class
	 */
	public Class<?> getClazz()
	{
		return clazz;
	}

	/**
	 * Returns the id associated with the registration
	 * 
	 * @return
	 */
	public String getId()
	{
		return id;
	}

	/**
	 * Returns the reader
	 * 
	 * @return XMLDataReader
	 */
	public XMLDataReader getReader()
	{
		return tag.getDataReader().clone();
	}

	/**
	 * Returns the writer
	 * 
	 * @return XMLDataWriter
	 */
	public XMLDataWriter getWriter()
	{
		return tag.getDataWriter().clone();
	}

	public XMLTag getTag()
	{
		return tag.clone();
	}

	public XMLTag getOpaqueTag()
	{
		// The wrapper keeps the wrapped tag's name and forwards wrap, unwrap and reading
		// unchanged; only the writer differs.
		return new XMLTag(tag.getName())
		{

			@Override
			public Object unwrap(Object object)
			{
				return XMLTagEntry.this.tag.unwrap(object);
			}

			@Override
			public Object wrap(Object object)
			{
				return XMLTagEntry.this.tag.wrap(object);
			}

			@Override
			public XMLDataReader getDataReader()
			{
				return XMLTagEntry.this.tag.getDataReader();
			}

			@Override
			public XMLDataWriter getDataWriter()
			{
				return new XMLDataWriter()
				{
					XMLDataWriter nested;

					{
						nested = XMLTagEntry.this.tag.getDataWriter();
					}

					@Override
					public void begin()
					{
						nested.begin();
					}

					@Override
					public void end()
					{
						nested.end();
					}

					@Override
					public Map<String, Object> getAttributes()
					{
						// A null map from the nested writer is replaced by a fresh one, and an
						// existing type attribute is kept, so the entry id is added only when no
						// type is present.
						Map<String, Object> attributes = nested.getAttributes();
						if (attributes == null)
						{
							attributes = CollectionUtilities.createHashMap();
						}
						if (attributes.get("type") == null)
						{
							attributes.put("type", XMLTagEntry.this.id);
						}
						return attributes;
					}

					@Override
					public boolean mustWriteAttributes()
					{
						// Returns true so that the attributes, including type, are requested
						// whatever the nested writer reports.
						return true;
					}

					@Override
					public Object getValue()
					{
						return nested.getValue();
					}

					@Override
					public boolean hasContent()
					{
						return nested.hasContent();
					}

					@Override
					public void reset(Object value)
					{
						nested.reset(value);
					}

					@Override
					public void writeContent(XXMLWriter writer)
					{
						nested.writeContent(writer);
					}
				};
			}
		};
	}
}
