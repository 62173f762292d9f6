/*
 * A ThrowingConverter whose convert declares no checked exception.
 */
package com.dornelix.general.core.iapi.collection;

public interface Converter<T,X> extends ThrowingConverter<T, X, VoidException> 
{
	public X convert(T value);
}
