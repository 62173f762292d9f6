/*
 * Registry of converters that reports which types a class converts to, whether a conversion
 * between two classes exists, and which converters perform it.
 */
package com.dornelix.general.core.iapi.converter;

import com.dornelix.general.core.api.factory.IFactoryRegistry;

import java.util.List;
import java.util.Set;

public interface XConverterRegistry extends IFactoryRegistry<IConverter<Object,Object>>
{

	Set<Class<?>> getConversionTypes(Class<?> type);

	boolean canConvert(Class<?> from, Class<?> to);

	<V1,V2> List<IConverter<V1, V2>> getConverter(Class<V1> from, Class<V2> til);

}
