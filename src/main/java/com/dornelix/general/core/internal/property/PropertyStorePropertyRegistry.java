/*
 * Holds one shared registry of anonymous properties declared through the "propertyStoreProperties"
 * extension point in the "com.dornelix.general.core" namespace. Each "property" element,
 * identified by its name attribute, becomes an XAnonymousProperty from the interface's factory,
 * built from its name, value type and two flags.
 */
package com.dornelix.general.core.internal.property;

import com.dornelix.framework.Element;
import com.dornelix.general.core.api.property.XAnonymousProperty;
import com.dornelix.general.core.iapi.AbstractExtensionRegistry;
import com.dornelix.general.core.iapi.util.ObjectUtilities;

public class PropertyStorePropertyRegistry extends
		AbstractExtensionRegistry<XAnonymousProperty<?>> {

	/**
	 * Created eagerly; the private constructor makes this the single instance.
	 */
	private static final PropertyStorePropertyRegistry sInstance = new PropertyStorePropertyRegistry();

	public static PropertyStorePropertyRegistry instance() {
		return sInstance;
	}

	private PropertyStorePropertyRegistry() {
		// prevent instantiation
	}

	@Override
	protected XAnonymousProperty<?> createExtensionElement(Element e)
			throws Exception {
		final String name = e.getAttribute("name");
		final Class<?> clazz = lookupClass(e, "valueType");
		// Both flags fall back to true through the default argument passed to getBooleanValue.
		final boolean copyable = ObjectUtilities.getBooleanValue(
				e.getAttribute("copyable"), true);
		final boolean archivable = ObjectUtilities.getBooleanValue(
				e.getAttribute("archivable"), true);
		// The factory takes archivable before copyable, the reverse of the order in which they are
		// read above.
		return XAnonymousProperty.cFactory.get(name, clazz, archivable, copyable);
	}

	@Override
	protected String getIdAttribute() {
		return "name";
	}

	@Override
	protected String getElementName() {
		return "property";
	}

	@Override
	protected String getExtensionPoint() {
		return "propertyStoreProperties";
	}

	@Override
	protected String getNamespace() {
		return "com.dornelix.general.core";
	}
}
