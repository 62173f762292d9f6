/*
 * Declares a two-way converter between types F and T that can also be written to XML, cloned and
 * referenced as a plugin, and holds one shared ConverterRegistry as the constant cRegistry.
 */
package com.dornelix.general.core.iapi.converter;

import com.dornelix.general.core.api.SubxPublicCloneable;
import com.dornelix.general.core.api.plugin.IPluginReferencable;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.internal.converter.ConverterRegistry;


public interface IConverter<F,T> extends IXMLable, SubxPublicCloneable, IPluginReferencable
{
	public T convertTo (F value);

	public F convertFrom (T value);
	
	public IConverter<F,T> clone();
	
	public int hashCode();
	
	public boolean equals(Object other);
	
	
	public static XConverterRegistry cRegistry = new ConverterRegistry();
}
