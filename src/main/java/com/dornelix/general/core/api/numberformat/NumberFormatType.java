package com.dornelix.general.core.api.numberformat;

import com.dornelix.general.core.api.IConfigurable;
import com.dornelix.general.core.iapi.numberformat.ext.NumberFormatExtensionRegistry;

import java.util.Map;

/**
 * A type is a description of a general business case for related types of Number Formats. This
 * provides an API for dealing with a family of related number formats generically.
 * 
 * 
 */
public class NumberFormatType implements IConfigurable, QNumberFormatType {

	private String name;
	private String description;
	private INumberFormatFactory factory;

	/**
	 * The name is fixed at construction; description and factory stay null until configure runs.
	 */
	public NumberFormatType(String type) {
		this.name = type;
	}

	/**
	 * Reads the "description" and "factoryName" entries; a missing factory name leaves getFactory
	 * to return whatever the registry lookup gives.
	 */
	@Override
	public void configure(Map<String, Object> properties) {
		description = (String) properties.get("description");
		String class_name = (String) properties.get("factoryName");

		// The factory is found by name in the extension registry, so the registry must already
		// hold it when configure is called.
		factory = NumberFormatExtensionRegistry.instance().findFactory(class_name);
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the configured description of this type.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Returns the Factory associated with this number format.
	 */
	public INumberFormatFactory getFactory() {
		return factory;
	}

	/**
	 * Returns the name of the type.
	 */
	public String toString() {
		return getName();
	}
}
