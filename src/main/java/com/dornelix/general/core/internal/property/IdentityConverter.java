/*
 * Passes values through unchanged in both directions, so convertTo(x) and convertFrom(x) both
 * return x itself, null included. BindingContext uses it for bindings made without a converter,
 * where the source and target properties share one value type.
 */
package com.dornelix.general.core.internal.property;

import com.dornelix.general.core.iapi.converter.AbstractConverter;

/**
 * <p>A simple implementation of
 * {@link com.dornelix.general.core.iapi.converter.IConverter IConverter},
 * which forwards values, unchanged, in each direction.</p>
 *
 * @param <V>  The type of object to be returned, whatever the direction.
 * 
 * @see com.dornelix.general.core.iapi.converter.AbstractConverter AbstractConverter
 */
public class IdentityConverter<V> extends AbstractConverter<V,V> {

	/* (non-Javadoc)
	 * @see com.dornelix.general.core.iapi.converter.IConverter#convertFrom(java.lang.Object)
	 */
	@Override
	public V convertFrom(V to) {
		return to;
	}

	/* (non-Javadoc)
	 * @see com.dornelix.general.core.iapi.converter.IConverter#convertTo(java.lang.Object)
	 */
	@Override
	public V convertTo(V from) {
		return from;
	}

}
