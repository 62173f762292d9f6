/*
 * Foreground color facet keyed by an AWT Color descriptor; Single drops MultipleValueException
 * from the getter and Mutable adds a canSet-guarded setter.
 */
package com.dornelix.general.core.api.property;

import java.awt.Color;

public interface IHasForeground extends IPropertyObject
{

	public static final XProperty<IHasForeground, Color> foregroundColor = XProperty.cFactory.create(IHasForeground.class,
			"foregroundColor", Color.class);

	Color getForegroundColor() throws MultipleValueException;

	public static interface Single extends IPropertyObject.Single, IHasForeground
	{
		@Override
		Color getForegroundColor();

	}

	public static interface Mutable extends IPropertyObject.Mutable, IHasForeground
	{
		boolean canSetForegroundColor();

		void setForegroundColor(Color value);

	}

	/**
	 * Empty body: merges the non-throwing getter with the setter and its check.
	 */
	public static interface SingleMutable extends IHasForeground.Single, IHasForeground.Mutable, IPropertyObject.SingleMutable
	{

	}

}
