/*
 * Maps value classes to XML tags, or to reader and writer pairs, for storing values as XML;
 * cInstance is the shared XMLTagRegistry.
 */
package com.dornelix.general.core.iapi.property;

import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.internal.xml.XMLTagRegistry;

import java.util.Map;

public interface XXMLTagRegistry
{
	public static final XXMLTagRegistry cInstance = XMLTagRegistry.instance();
	public void register(Class<?> valueClass,String tagName,XMLTag tag);
	public void register(Class<?> valueClass,String tagName,XMLDataReader reader,XMLDataWriter writer);
	public void unregister(Class<?> valueClass);
	public XMLTag getTag(Class<?> valueClass);
	public XMLTag getOpaqueTag(Class<?> valueClass);
	/**
	 * Opaque tags can be looked up either by value class or by a map of property names to values.
	 */
	public XMLTag getOpaqueTag(Map<String,Object> properties);
}
