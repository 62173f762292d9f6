/*
 * Lengthens a two-link property chain whose final value is itself a property object, using nest
 * for a last link or nnest for one that can be extended again.
 */
package com.dornelix.general.core.internal.property;

import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.iapi.property.XNestableProperty;

/**
 * <p>A <code>NestedProperty</code> whose value is itself a property object, so that
 * further properties can be nested onto it with <code>nest</code> and
 * <code>nnest</code>.</p>
 * 
 * @param <T>  The kind of object upon which this property can be used.
 * @param <S>  The kind of object returned by the first property.
 * @param <V>  The kind of object returned by the second property.
 */
public class NestableNestedProperty<T extends IPropertyObject.Mutable, S extends IPropertyObject.Mutable, V extends IPropertyObject.Mutable>
		extends NestedProperty<T,S,V> implements XNestableProperty<T,V> {

	public NestableNestedProperty(XProperty<T,S> first, XProperty<S, V> second) {
		super(first, second);
	}

	// ================================================================================

	@Override
	public <VV> XProperty<T, VV> nest(XProperty<V, VV> property) {
		// The whole chain so far becomes the first link: for a chain named "a.b", nest(c) yields
		// "a.b.c", which reads c from the object the chain returns.
		return new NestedProperty<T,V,VV>(this, property);
	}

	@Override
	public <VV extends IPropertyObject.Mutable> XNestableProperty<T,VV> nnest(XProperty<V, VV> property) {
		return new NestableNestedProperty<T,V,VV>(this, property);
	}
	
}
