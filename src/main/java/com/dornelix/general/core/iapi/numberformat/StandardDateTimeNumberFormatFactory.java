/*
 * Variant of the standard factory whose create() returns DateTimeNumberFormat objects and whose
 * created() accepts only objects of exactly that class, not subclasses.
 */
package com.dornelix.general.core.iapi.numberformat;

import com.dornelix.general.core.api.numberformat.INumberFormat;
import com.dornelix.general.core.internal.numberformat.DateTimeNumberFormat;

public class StandardDateTimeNumberFormatFactory extends StandardNumberFormatFactory
{
	@Override
	public INumberFormat.Single create()
	{
		return new DateTimeNumberFormat();
	}
		
	@Override
	public boolean created(Object object)
	{
		if (object.getClass() == DateTimeNumberFormat.class)
			return true;
		return false;
	}
}
