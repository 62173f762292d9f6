/*
 * Adapts a bare INumberFormat by wrapping it in a private IHasNumberFormat holder and delegating
 * to a HasStandardNumberFormatAdapter, so a format answers the same interface queries as an object
 * that holds one. Any other object gets null from both adapt() and getAllInterfaces().
 */
package com.dornelix.general.core.iapi.numberformat;

import com.dornelix.general.core.api.adaptable.IAdapter;
import com.dornelix.general.core.api.numberformat.IHasNumberFormat;
import com.dornelix.general.core.api.numberformat.INumberFormat;

import java.util.Set;

public class StandardNumberFormatAdapter implements IAdapter
{
	HasStandardNumberFormatAdapter parent;
	
	public StandardNumberFormatAdapter()
	{
		parent = new HasStandardNumberFormatAdapter();
	}

	@Override
	@SuppressWarnings("unchecked") 
	public <T> T adapt(Object object, Class<T> adapter)
	{
		if (object instanceof INumberFormat)
			return parent.adapt(new Wrapper((INumberFormat)object), adapter);
		return null;
	}

	@Override
	public Set<Class<?>> getAllInterfaces(Object object)
	{
		if (object instanceof INumberFormat)
			return parent.getAllInterfaces(new Wrapper((INumberFormat)object));
		return null;
	}
	
	/**
	 * A new wrapper is made on each call; it only hands back the format it was given.
	 */
	private class Wrapper implements IHasNumberFormat
	{
		INumberFormat format;
		
		Wrapper(INumberFormat format)
		{
			this.format = format;
		}
		
		public INumberFormat getNumberFormat()
		{
			return format;
		}
	}

}
