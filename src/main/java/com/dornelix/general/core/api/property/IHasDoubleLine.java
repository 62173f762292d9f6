/*
 * Extends the line facet with a doubled flag and an integer doubling spacing, following the base,
 * Single, Mutable and SingleMutable layering.
 */
package com.dornelix.general.core.api.property;

public interface IHasDoubleLine extends IHasLine
{
	public static final XProperty<IHasDoubleLine, Boolean> doubled = XProperty.cFactory.create(IHasDoubleLine.class, "doubled",
			Boolean.class);
	public static final XProperty<IHasDoubleLine, Integer> doubleSpacing = XProperty.cFactory.create(IHasDoubleLine.class,
			"doubleSpacing", Integer.class);

	public boolean isDoubled() throws MultipleValueException;

	public int getDoubleSpacing() throws MultipleValueException;

	/**
	 * Also extending IHasLine.Single makes the inherited line getters non-throwing here too.
	 */
	public static interface Single extends IHasDoubleLine, IHasLine.Single
	{
		@Override
		int getDoubleSpacing();

		@Override
		boolean isDoubled();
	}

	public static interface Mutable extends IHasDoubleLine, IHasLine.Mutable
	{
		void setDoubleSpacing(int value);

		boolean canSetDoubleSpacing();

		boolean canSetDoubled();

		void setDoubled(boolean value);

	}

	/**
	 * Combining with IHasLine.SingleMutable brings the line setters and canSet checks into the
	 * same type.
	 */
	public static interface SingleMutable extends IHasDoubleLine.Single, IHasDoubleLine.Mutable, IHasLine.SingleMutable
	{
	}

}
