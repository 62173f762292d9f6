package com.dornelix.general.core.api.property;

import com.dornelix.general.core.api.paint.SubxPaint;

public interface IHasBackground extends IPropertyObject
{
	/**
	 * The value is a SubxPaint rather than a Color, so a gradient or no fill can be stored.
	 */
	public static final XProperty<IHasBackground, SubxPaint> backgroundColor = XProperty.cFactory.create(IHasBackground.class,
			"backgroundColor", SubxPaint.class);

	/**
	 * Throws MultipleValueException when the selected objects have different backgrounds.
	 */
	SubxPaint getBackgroundColor() throws MultipleValueException;

	/**
	 * Narrows the getter so that single objects need no exception handling.
	 */
	public static interface Single extends IPropertyObject.Single, IHasBackground
	{
		@Override
		SubxPaint getBackgroundColor();

	}

	public static interface Mutable extends IHasBackground, IPropertyObject.Mutable
	{

		/**
		 * return boolean - true if we can write to {@link IHasBackground#backgroundColor} property
		 */
		boolean canSetBackgroundColor();

		/**
		 * set the background color
		 * 
		 * @param value
		 *            - the new background color
		 */
		void setBackgroundColor(SubxPaint value);

		/**
		 * return boolean - true if gradient fill is supported
		 */
		boolean allowGradientFill();

		/**
		 * return boolean - true if no fill is supported
		 */
		boolean allowNoFill();

	}

	/**
	 * Combines the single read view with the write view.
	 */
	public static interface SingleMutable extends IHasBackground.Single, IHasBackground.Mutable, IPropertyObject.SingleMutable
	{
	}

}
