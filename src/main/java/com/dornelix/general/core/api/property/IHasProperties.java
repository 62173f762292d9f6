/*
 * Read-only view of anonymous property values with key listing, plus a shared empty
 * implementation.
 */
package com.dornelix.general.core.api.property;

import java.util.Collections;
import java.util.Set;

public interface IHasProperties
{

	/**
	 * Reports no properties, returns null from get for any key, and returns an immutable empty key
	 * set.
	 */
	public static final IHasProperties cNoProperties = new IHasProperties()
	{

		@Override
		public <T> T get(XAnonymousProperty<T> property)
		{
			return null;
		}

		@Override
		public Set<XAnonymousProperty<?>> getKeys()
		{
			return Collections.emptySet();
		}

		@Override
		public boolean hasProperties()
		{
			return false;
		}
	};

	public boolean hasProperties();

	public <T> T get(XAnonymousProperty<T> property);

	public Set<XAnonymousProperty<?>> getKeys();

}
