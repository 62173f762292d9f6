package com.dornelix.general.core.iapi.numberformat;

import com.dornelix.general.core.api.numberformat.INumberFormat;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;

public class NumberFormatWrapper
extends NumberFormat
{
	INumberFormat wrapped;
	
	
	
	/**
	 * Creates a wrapper around the supplied format. 
	 * @param wrapped the format
	 * @throws NullPointerException if wrapped is null
	 */
	public NumberFormatWrapper(INumberFormat wrapped)
	{
		if ( wrapped == null )
			throw new NullPointerException();
		this.wrapped = wrapped;
	}



	/**
	 * Only formatting is supported; any parse call throws.
	 */
	@Override
	public Number parse(String source, ParsePosition parsePosition)
	{
		//	Implement when required
		throw new UnsupportedOperationException("parse not implemented.");
	}

	@Override
	public StringBuffer format(double number, StringBuffer toAppendTo, FieldPosition pos)
	{
		// The FieldPosition is ignored, so no field bounds are reported to the caller.
		return toAppendTo.append(wrapped.format(number));
	}

	@Override
	public StringBuffer format(long number, StringBuffer toAppendTo, FieldPosition pos)
	{
		// Longs become doubles; above 2^53 the low digits can be lost before formatting, e.g. 2^53
		// + 1 formats as 2^53.
		return format((double)number, toAppendTo, pos);
	}

}
