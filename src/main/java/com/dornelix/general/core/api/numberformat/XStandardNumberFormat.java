package com.dornelix.general.core.api.numberformat;

import com.dornelix.general.core.iapi.numberformat.ext.NumberFormatExtensionRegistry;
import com.dornelix.general.core.internal.numberformat.RepeaterBlock;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public interface XStandardNumberFormat extends //
		INumberFormat.Single, IHasStandardNumberFormat.Single //
{
	/**
	 * Looked up once by the name "Standard"; the cast requires the registered factory to be an
	 * XStandardNumberFormatFactory.
	 */
	XStandardNumberFormatFactory cFactory = (XStandardNumberFormatFactory) NumberFormatExtensionRegistry.instance()
			.findFactory("Standard");

	/** The default format string. */
	String cDefaultFormat = "general";

	/**
	 * Layout markers shared with RepeaterBlock, used by the special-spacing format overload.
	 */
	char cSpacerChar = RepeaterBlock.cSpacerChar;

	char cRepeaterChar = RepeaterBlock.cRepeaterChar;

	/**
	 * Returns true if there was an error in preparing this format.
	 */
	boolean hasError();

	/**
	 * Returns the Excel-compatible number format string (ex. "$#,##0.00").
	 */
	String getExcelNumberFormatString();

	/**
	 * Formats the value according to the format string.
	 * 
	 * @param value
	 *            Value to format as String.
	 * @return Number formatted per the implementation of this interface.
	 */
	@Override
	String format(double value);

	/**
	 * Like format(double), but addCurrency controls whether the currency symbol appears.
	 */
	String format(double value, boolean addCurrency);

	/**
	 * Formats the value using special layout characters, based on the given graphics, font metrics
	 * and clip. Callers should check {@link #hasSpecialLayoutSpacing(double)} first.
	 * 
	 * @param value
	 *            The value to format.
	 */
	String format(double value, Graphics2D g, FontMetrics m, Rectangle2D rowClip);

	/** Returns true if the formatted value uses special layout spacing. */
	boolean hasSpecialLayoutSpacing(double value);

	/**
	 * Returns the color to display this value in, depending on the format string.
	 * 
	 * @param value
	 *            Value being formatted.
	 * @return Color to apply to value.
	 */
	Color getTextColor(double value);

	/** Returns a description of this format. */
	String getDescription();

	/**
	 * Narrows getLocale so a standard format never throws MultipleValueException.
	 */
	@Override
	SubxLocale getLocale();

	/**
	 * Returns a number format that can be used to parse data in the format that this number
	 * format creates.
	 */
	XStandardNumberFormat getInputNumberFormat();

	/**
	 * Returns the number of decimals this format will show.
	 */
	int getDecimalPlaces();

	/**
	 * Returns an error message describing any invalid portion of a format string
	 * or null if no problem exists.
	 */
	String getErrorMessage();

}
