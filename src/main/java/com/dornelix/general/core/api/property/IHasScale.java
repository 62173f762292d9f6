/*
 * Scale facet: a Double descriptor read as primitive double, with Single dropping
 * MultipleValueException and Mutable adding a canSet-guarded setter; SingleMutable merges both.
 */
package com.dornelix.general.core.api.property;

public interface IHasScale extends IPropertyObject
{
	public static final XProperty<IHasScale, Double> scale = XProperty.cFactory.create(IHasScale.class, "scale", Double.class);

	double getScale() throws MultipleValueException;

	public static interface Single extends IPropertyObject.Single, IHasScale
	{

		@Override
		double getScale();

	}

	public static interface Mutable extends IPropertyObject.Mutable, IHasScale
	{
		boolean canSetScale();

		void setScale(double scale);

	}

	public static interface SingleMutable extends IPropertyObject.SingleMutable, IHasScale.Single, IHasScale.Mutable
	{
	}

}
