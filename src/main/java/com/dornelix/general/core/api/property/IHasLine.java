/*
 * Line facet: thickness, pattern and color descriptors with getters that may throw
 * MultipleValueException. Single redeclares all three getters without it, Mutable adds a canSet
 * check beside each setter, and SingleMutable merges them; IHasDoubleLine builds on every layer.
 */
package com.dornelix.general.core.api.property;

import com.dornelix.general.core.api.style.XLineStyle;

import java.awt.Color;

public interface IHasLine extends IPropertyObject
{
	/**
	 * Thickness uses the boxed Integer value class while the accessors use primitive int.
	 */
	public static final XProperty<IHasLine, Integer> lineThickness = XProperty.cFactory.create(IHasLine.class, "lineThickness",
			Integer.class);
	public static final XProperty<IHasLine, XLineStyle.LinePattern> linePattern = XProperty.cFactory.create(IHasLine.class,
			"linePattern", XLineStyle.LinePattern.class);
	public static final XProperty<IHasLine, Color> lineColor = XProperty.cFactory.create(IHasLine.class, "lineColor", Color.class);

	int getLineThickness() throws MultipleValueException;

	XLineStyle.LinePattern getLinePattern() throws MultipleValueException;

	Color getLineColor() throws MultipleValueException;

	public static interface Single extends IPropertyObject.Single, IHasLine
	{

		@Override
		int getLineThickness();

		@Override
		XLineStyle.LinePattern getLinePattern();

		@Override
		Color getLineColor();

	}

	public static interface Mutable extends IHasLine, IPropertyObject.Mutable
	{

		boolean canSetLineThickness();

		void setLineThickness(int thickness);

		boolean canSetLinePattern();

		void setLinePattern(XLineStyle.LinePattern pattern);

		boolean canSetLineColor();

		void setLineColor(Color color);

	}

	/**
	 * IHasDoubleLine.SingleMutable extends this type, so changes here reach that type too.
	 */
	public static interface SingleMutable extends IHasLine.Single, IHasLine.Mutable, IPropertyObject.SingleMutable
	{
	}

}
