/*
 * Variant of the standard factory that creates NumericNumberFormat objects and whose created()
 * recognizes only objects of exactly that class.
 */
package com.dornelix.general.core.iapi.numberformat;

import com.dornelix.general.core.api.numberformat.INumberFormat;
import com.dornelix.general.core.internal.numberformat.NumericNumberFormat;

public class StandardNumericFormatFactory extends StandardNumberFormatFactory
{
	@Override
	public INumberFormat.Single create()
	{
		return new NumericNumberFormat();
	}
		
	@Override
	public boolean created(Object object)
	{
		if (object.getClass() == NumericNumberFormat.class)
			return true;
		return false;
	}
}
