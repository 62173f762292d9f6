package com.dornelix.general.core.api.numberformat;

import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.XProperty;

import java.util.Locale;

/**
 * A factory for standard number formats. Use {@link #getNumberFormat(String, Locale)} to build a
 * format from a format string, or {@link #parse(String, NumberFormatType, Locale)} when you want to
 * translate a format string into the target locale.
 *
 */
public interface XStandardNumberFormatFactory extends INumberFormatFactory {
	/**
	 * Builds a number format with the supplied format string.
	 *
	 * @param formatString
	 *            Any valid Excel standard number format string
	 * @param locale
	 *            The locale of the format
	 */
	XStandardNumberFormat getNumberFormat(String formatString, Locale locale);

	/**
	 * Builds a number format with the supplied format string, type and locale.
	 */
	XStandardNumberFormat getNumberFormat(String formatString, NumberFormatType type, Locale locale);

	/**
	 * Attempts to translate a format string to a new format string
	 * in the target locale.
	 *
	 * @param formatToTranslate
	 * @param type
	 * @param targetLocale
	 */
	XStandardNumberFormat parse(String formatToTranslate, NumberFormatType type, Locale targetLocale);

	/**
	 * Builds the format string that results from setting the given property to the given value on
	 * the given format.
	 */
	<V> String buildDecimalString(XStandardNumberFormat format, boolean currency, XProperty<? extends IPropertyObject, V> property,
			V v);

	/**
	 * Returns the default number format for the given locale.
	 * 
	 * @param locale
	 */
	@Override
	XStandardNumberFormat getDefaultFormat(Locale locale);

}
