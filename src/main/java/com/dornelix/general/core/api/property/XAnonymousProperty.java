/*
 * Descriptor for properties whose target is any IHasAnonymousProperties object, adding archivable
 * and copyable flags and a label; instances come from a factory that delegates to
 * AnonymousProperty.
 */
package com.dornelix.general.core.api.property;

import com.dornelix.general.core.internal.property.AnonymousProperty;

public interface XAnonymousProperty<V> extends XProperty<IHasAnonymousProperties, V>
{

	static public interface Factory
	{
		public <V> XAnonymousProperty<V> get(String nonExpandingName, Class<V> cValueClass);

		public <V> XAnonymousProperty<V> get(String nonExpandingName, String expandingNameForTags, Class<V> cValueClass);

		public <V> XAnonymousProperty<V> get(String nonExpandingName, Class<V> cValueClass, boolean cArchivable, boolean cCopyable);

		public <V> XAnonymousProperty<V> get(String nonExpandingName, String expandingForTags, Class<V> cValueClass,
				boolean cArchivable, boolean cCopyable);

		/**
		 * Produces an anonymous descriptor with the same value type as the given XProperty.
		 */
		public <V> XAnonymousProperty<V> getAnalog(XProperty<?, V> property);

	}

	public static final Factory cFactory = AnonymousProperty.cFactory;

	boolean isArchivable();

	boolean isCopyable();

	String getLabel();

}
