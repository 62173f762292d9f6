/*
 * Minimum and maximum bounds with canSet-guarded setters; Single drops MultipleValueException from
 * both getters.
 */
package com.dornelix.general.core.api.property;

public interface IHasBounds extends IPropertyObject.Mutable
{
	/**
	 * The descriptors use the boxed Double class while getters and setters use primitive double.
	 */
	public static final XProperty<IHasBounds, Double> minimum = XProperty.cFactory.create(IHasBounds.class, "minimum", Double.class);
	public static final XProperty<IHasBounds, Double> maximum = XProperty.cFactory.create(IHasBounds.class, "maximum", Double.class);

	boolean canSetMinimum();

	double getMinimum() throws MultipleValueException;

	void setMinimum(double value);

	boolean canSetMaximum();

	double getMaximum() throws MultipleValueException;

	void setMaximum(double maximum);

	public static interface Single extends IHasBounds, IPropertyObject.Single
	{
		@Override
		double getMinimum();

		@Override
		double getMaximum();
	}
}
