package com.dornelix.general.core.api.numberformat;

import com.dornelix.general.core.api.factory.IFactoryRegistry;
import com.dornelix.general.core.api.plugin.IPluginReferencable;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.iapi.numberformat.ext.NumberFormatExtensionRegistry;

import java.awt.Color;

/**
 * This is an object which remembers a formatting concept (ex. No. decimal places, $, etc.) and then
 * translates between numbers and strings while following these rules.
 */
public interface INumberFormat extends IXMLable, IHasNumberFormatDetails {

	/**
	 * Shared registry through which single formats and their factories are looked up.
	 */
	IFactoryRegistry<INumberFormat.Single> cRegistry = NumberFormatExtensionRegistry.instance();

	/**
	 * Formats the value according to this number format.
	 * 
	 * @param value
	 *            Value to format as String.
	 * @return Number formatted per the implementation of this interface.
	 */
	String format(double value);

	/**
	 * Returns the color to display the value in.
	 * 
	 * @param value
	 *            Value being formatted.
	 * @return Color to apply to value.
	 */
	Color getTextColor(double value);

	/**
	 * Returns a number format that can be used to parse data in the format that this number
	 * format creates.
	 */
	XStandardNumberFormat getInputNumberFormat();

	/**
	 * A single value number format, as opposed to the multiple value objects which might contain
	 * this.
	 * 
	 *
	 */
	interface Single extends INumberFormat, IHasNumberFormatDetails.Single, IPluginReferencable {

	}

};
