/*
 * Records one anonymous property change: its name, the old and new values, and the
 * XAnonymousProperty fetched by name and value class at construction.
 */
package com.dornelix.general.core.api.property;

import com.dornelix.general.core.iapi.util.ObjectUtilities;

public class AnonymousPropertyChangeContext<T>
{

	/**
	 * A class literal cannot carry a type argument, so the raw class is cast to the parameterized
	 * Class type.
	 */
	public static <T> Class<AnonymousPropertyChangeContext<T>> getClassType()
	{
		return ObjectUtilities.castClass(AnonymousPropertyChangeContext.class);
	}

	private String name;
	XAnonymousProperty<T> property;
	private T oldValue, newValue;

	public AnonymousPropertyChangeContext(String propertyName, Class<T> valueClass, T oldValue, T newValue)
	{
		super();
		this.name = propertyName;
		property = XAnonymousProperty.cFactory.get(propertyName, valueClass);
		this.oldValue = oldValue;
		this.newValue = newValue;

	}

	public String getName()
	{
		return name;
	}

	public T getNewValue()
	{
		return newValue;
	}

	public T getOldValue()
	{
		return oldValue;
	}

	public XAnonymousProperty<T> getProperty()
	{
		return property;
	}

}
