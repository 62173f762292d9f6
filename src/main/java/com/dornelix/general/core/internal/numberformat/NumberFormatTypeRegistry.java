/*
 * Singleton registry that builds NumberFormatType objects from framework extensions.
 * initializeExtensions scans every extension contributed to the "numberFormatTypes" point in the
 * "com.dornelix.general.core" namespace and keeps only the elements named "type". For each of
 * these it creates a NumberFormatType from the element's id attribute, lets the base class
 * configure it from the element, and registers it under that id.
 */
package com.dornelix.general.core.internal.numberformat;

import com.dornelix.framework.Element;
import com.dornelix.framework.Extension;
import com.dornelix.general.core.api.numberformat.NumberFormatType;
import com.dornelix.general.core.iapi.AbstractExtensionRegistry;

public class NumberFormatTypeRegistry extends AbstractExtensionRegistry<NumberFormatType>
{
	//-----------------------------------------------------------------------------
	//	Data members
	//-----------------------------------------------------------------------------
	static final private NumberFormatTypeRegistry	cInstance;

	static
	{
		// Created eagerly when the class loads, so instance() always returns this one object
		// without any locking.
		cInstance = new NumberFormatTypeRegistry();
	}

	//-----------------------------------------------------------------------------
	//	Constructor
	//-----------------------------------------------------------------------------
	static public NumberFormatTypeRegistry	instance()
	{
		return cInstance;
	}
	
	/**
	 * The private constructor keeps cInstance as the only registry.
	 */
	private NumberFormatTypeRegistry()
	{
	}

	//-----------------------------------------------------------------------------
	//	AbstractExtensionRegistry methods
	//-----------------------------------------------------------------------------
	@Override
	protected String	getElementName()
	{
		return "type";
	}

	@Override
	protected String	getExtensionPoint()
	{
		return "numberFormatTypes";
	}

	@Override
	protected String	getNamespace()
	{
		return "com.dornelix.general.core";
	}

	@Override
	protected synchronized void initializeExtensions()
	{
		String			namespace;
		String			extensionPoint;
		String			elementName;
		Extension[]		extensions;
		
		namespace = getNamespace();
		extensionPoint = getExtensionPoint();
		elementName = getElementName();
		
		extensions = Extension.getExtensions(namespace, extensionPoint);
		
		for (Extension extension : extensions)
		{
			for (Element element : extension.getElements())
			{
				// Elements with any other name in the same extension are skipped.
				if (element.getName().equals(elementName))
				{
					String				id;
					NumberFormatType	factory;

					// The attribute name comes from the base class's getIdAttribute.
					id = element.getAttribute(getIdAttribute());
					
					factory = new NumberFormatType(id);
					// Configuration happens before register, so the type is fully set up before it
					// becomes reachable under its id.
					initializeExtensionElement(element, factory);
					
					register(id, factory);
				}
			}
		}
	}
}
