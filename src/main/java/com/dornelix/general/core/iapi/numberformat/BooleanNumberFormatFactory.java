/*
 * Supplies boolean number formats. Every lookup ignores its arguments and returns the one
 * BooleanFormat held in sInstance, so callers share a single instance. created accepts either that
 * class or an internal NumberFormat whose type is BOOLEAN. The label and description are localized
 * through Messages, but the name is a fixed string.
 */
package com.dornelix.general.core.iapi.numberformat;

import com.dornelix.general.core.api.numberformat.INumberFormat;
import com.dornelix.general.core.api.numberformat.NumberFormatTypes;
import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.internal.numberformat.NumberFormat;

import java.util.Locale;

public class BooleanNumberFormatFactory
extends AbstractNumberFormatFactory 
{
	private static final BooleanFormat sInstance = new BooleanFormat();
	/**
	 * There are three semicolon-separated sections, in the usual positive;negative;zero order.
	 * Nonzero values show TRUE and zero shows FALSE, which matches BooleanFormat.format.
	 */
	public static final String BOOLEAN_PATTERN = "\"TRUE\";\"TRUE\";\"FALSE\"";
	public static final BooleanNumberFormatFactory INSTANCE = new BooleanNumberFormatFactory();

	public BooleanNumberFormatFactory()
	{
		super();
	}
	
	/**
	 * @see NumberFormatFactory#getNumberFormat(INumberFormat, XProperty, Object)
	 */
	@Override
	public <V> INumberFormat.Single getNumberFormat(INumberFormat numberFormat, XProperty<? extends IPropertyObject, V> property, V value)
	{
		// The format, property and value are not consulted, and every property gets the shared
		// instance.
		return sInstance;
	}

	/**
	 * @see NumberFormatFactory#getDefaultFormat(Locale)
	 */
	@Override
	public INumberFormat.Single getDefaultFormat(Locale locale)
	{
		return sInstance;
	}

	/**
	 * @see NumberFormatFactory#create()
	 */
	@Override
	public INumberFormat.Single create()
	{
		return sInstance;
	}
	
	/**
	 * @see NumberFormatFactory#created(Object)
	 */
	@Override
	public boolean created(Object object)
	{
		// Because && binds tighter than ||, the cast runs only after instanceof NumberFormat
		// succeeds. A NumberFormat of any other type gives false.
		return object instanceof BooleanFormat
			|| object instanceof NumberFormat && ((NumberFormat)object).getType() == NumberFormatTypes.BOOLEAN;
	}
	
	/**
	 * See {@link NumberFormatFactory#getLabel()}
	 */
	@Override
	public String getLabel()
	{
		return Messages.getString("BooleanNumberFormatFactory.Label");
	}
	
	/**
	 * @see com.dornelix.general.core.api.selection.IChoice#getName()
	 */
	@Override
	public String getName()
	{
		// The name stays the same in every locale, unlike the label and description.
		return "Boolean";
	}
	
	/**
	 * @see IChoice#getDescription()
	 */
	@Override
	public String getDescription()
	{
		return Messages.getString("BooleanNumberFormatFactory.Description");
	}
}
