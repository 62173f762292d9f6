/*
 * Cloneable store of anonymous property values keyed by descriptor, with bulk copying from an
 * IHasProperties source and into an IHasAnonymousProperties target.
 */
package com.dornelix.general.core.api.property;

import com.dornelix.general.core.api.SubxPublicCloneable;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.internal.property.AnonymousPropertyStore;

import java.util.Set;

public interface XAnonymousPropertyStore extends SubxPublicCloneable
{

	static public interface Factory
	{

		public XAnonymousPropertyStore create();

		public XAnonymousPropertyStore create(XAnonymousPropertyStore clone);

		public XMLTag createTag(String tagName);

	}

	/**
	 * The factory instance is created once, when this interface is initialized.
	 */
	public static final Factory cFactory = new AnonymousPropertyStore.Factory();

	<V> V get(XAnonymousProperty<V> propertyType);

	Set<XAnonymousProperty<?>> getKeys();

	<V> void set(XAnonymousProperty<V> propertyType, V value);

	XAnonymousPropertyStore clone();

	int size();

	boolean containsArchivableProperties();

	/**
	 * Unlike copyAllPropertiesFrom, this takes another store as its source.
	 */
	void addAllProperties(XAnonymousPropertyStore propertyStore);

	void copyAllPropertiesFrom(IHasProperties source);

	void copyAllPropertiesTo(IHasAnonymousProperties target);

}
