/*
 * Defines the alignment facet: two property descriptors and their accessor contracts. Base getters
 * may throw MultipleValueException; Single redeclares them without it, Mutable adds a canSet check
 * per setter, and SingleMutable merges both.
 */
package com.dornelix.general.core.api.property;

import com.dornelix.general.core.api.value.Alignment;

public interface IHasAlignment extends IPropertyObject
{

	/**
	 * Both descriptors come from the shared XProperty factory, keyed by target interface, name
	 * string and enum value class.
	 */
	public static final XProperty<IHasAlignment, Alignment.VerticalAlignment> verticalAlignment = XProperty.cFactory.create(
			IHasAlignment.class, "verticalAlignment", Alignment.VerticalAlignment.class);
	public static final XProperty<IHasAlignment, Alignment.HorizontalAlignment> horizontalAlignment = XProperty.cFactory.create(
			IHasAlignment.class, "horizontalAlignment", Alignment.HorizontalAlignment.class);

	Alignment.VerticalAlignment getVerticalAlignment() throws MultipleValueException;

	Alignment.HorizontalAlignment getHorizontalAlignment() throws MultipleValueException;

	/**
	 * Narrowing the throws clause lets code typed as Single read both alignments without catching
	 * MultipleValueException.
	 */
	public static interface Single extends IHasAlignment, IPropertyObject.Single
	{
		@Override
		public Alignment.HorizontalAlignment getHorizontalAlignment();

		@Override
		public Alignment.VerticalAlignment getVerticalAlignment();

	}

	public static interface Mutable extends IHasAlignment, IPropertyObject.Mutable
	{

		boolean canSetHorizontalAlignment();

		void setHorizontalAlignment(Alignment.HorizontalAlignment value);

		boolean canSetVerticalAlignment();

		void setVerticalAlignment(Alignment.VerticalAlignment value);

	}

	public static interface SingleMutable extends IHasAlignment.Single, IHasAlignment.Mutable, IPropertyObject.SingleMutable
	{
	}

}
