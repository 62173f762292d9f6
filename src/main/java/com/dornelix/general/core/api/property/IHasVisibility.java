/*
 * Visibility facet with a Boolean descriptor read as primitive boolean; Single drops
 * MultipleValueException, Mutable adds a canSet-guarded setter, and SingleMutable merges both.
 */
package com.dornelix.general.core.api.property;

public interface IHasVisibility extends IPropertyObject
{
	public static final XProperty<IHasVisibility, Boolean> visible = XProperty.cFactory.create(IHasVisibility.class, "visible",
			Boolean.class);

	/**
	 * Only this base declaration throws; Single redeclares it without the checked exception.
	 */
	boolean isVisible() throws MultipleValueException;

	public static interface Single extends IHasVisibility, IPropertyObject.Single
	{
		@Override
		boolean isVisible();

	}

	public static interface Mutable extends IHasVisibility, IPropertyObject.Mutable
	{

		boolean canSetVisible();

		void setVisible(boolean value);

	}

	public static interface SingleMutable extends IHasVisibility.Single, IHasVisibility.Mutable, IPropertyObject.SingleMutable
	{
	}

}
