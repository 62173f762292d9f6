/*
 * Hidden-flag facet in the usual base, Mutable, Single and SingleMutable layers, with a Boolean
 * descriptor read as primitive boolean.
 */
package com.dornelix.general.core.api.property;

public interface IHideable extends IPropertyObject
{
	public static final XProperty<IHideable, Boolean> hidden = XProperty.cFactory.create(IHideable.class, "hidden", Boolean.class);

	boolean isHidden() throws MultipleValueException;

	public static interface Mutable extends IHideable, IPropertyObject.Mutable
	{
		boolean canSetHidden();

		void setHidden(boolean value);

	}

	/**
	 * Refers to Single declared below; member types may be used before their declaration.
	 */
	public static interface SingleMutable extends IHideable.Single, IHideable.Mutable, IPropertyObject.SingleMutable
	{
	}

	public static interface Single extends IHideable, IPropertyObject.Single
	{
		@Override
		boolean isHidden();

	}

}
