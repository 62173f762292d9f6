/*
 * Turns a double into the word TRUE or FALSE, using zero as the only false value. The class also
 * reports a boolean format type. Text colour is left unset, and the input format and locale come
 * from the current user's settings. The instance keeps no state of its own, so one object can be
 * shared by every caller.
 */
package com.dornelix.general.core.iapi.numberformat;

import com.dornelix.general.core.api.numberformat.INumberFormat;
import com.dornelix.general.core.api.numberformat.LocaleResolver;
import com.dornelix.general.core.api.numberformat.NumberFormatType;
import com.dornelix.general.core.api.numberformat.NumberFormatTypes;
import com.dornelix.general.core.api.numberformat.QNumberFormatType;
import com.dornelix.general.core.api.numberformat.SubxLocale;
import com.dornelix.general.core.api.numberformat.XStandardNumberFormat;
import com.dornelix.general.core.api.xml.AbstractXMLable;

import java.awt.Color;

public class BooleanFormat
extends AbstractXMLable
implements INumberFormat.Single
{

	public static final String TRUE = "TRUE";
	public static final String FALSE = "FALSE";
	/**
	 * This factory is separate from BooleanNumberFormatFactory.INSTANCE, but both factories return
	 * the same static BooleanFormat.
	 */
	public static final BooleanNumberFormatFactory cFactory = new BooleanNumberFormatFactory();

	public BooleanFormat()
	{
		super();
	}
	
	/**
	 * See superclass documentation
	 */
	@Override
	public synchronized String format(double number)
	{
		// The test is an exact comparison. -0.0 equals 0.0, so it gives FALSE. NaN, negative
		// values and 0.5 all give TRUE.
		if ( number == 0.0 )
			return FALSE;
		return TRUE;
	}

	/**
	 * See superclass documentation; returns null
	 */
	@Override
	public Color getTextColor(double number)
	{
		return null;
	}

	/**
	 * See superclass documentation
	 */
	@Override
	public XStandardNumberFormat getInputNumberFormat()
	{
		// The default format for the user's locale is looked up on each call rather than cached.
		return XStandardNumberFormat.cFactory.getDefaultFormat(LocaleResolver.forUser());
	}

	/**
	 * @see INumberFormat#getType()
	 */
	@Override
	public NumberFormatType getType()
	{
		return NumberFormatTypes.BOOLEAN;
	}
	
	/**
	 * @see INumberFormat#getLocale()
	 */
	@Override
	public SubxLocale getLocale()
	{
		return LocaleResolver.forUserSubxLocale();
	}

}
