/*
 * Gives a single property, whose value is a property object, the nest and nnest methods, each of
 * which starts a chain with this property as its first link.
 */
package com.dornelix.general.core.internal.property;

import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.iapi.property.XNestableProperty;

/**
 * <p>A partial base class that implements the <code>nest</code> and <code>nnest</code> 
 * methods, to provide additional <code>XProperty</code> constructional capabilities.</p> 
 * 
 * @param <T>  The kind of object upon which this property can be used.
 * @param <V>  The kind of object returned by the property.
 * 
 * @see Property
 */
public abstract class NestableProperty<T extends IPropertyObject.Mutable, V extends IPropertyObject.Mutable>
		extends Property<T,V>
		implements XNestableProperty<T,V> {
	
	@Override
	public <VV> XProperty<T,VV> nest(XProperty<V,VV> property) {
		return new NestedProperty<T,V,VV>(this, property);
	}

	@Override
	public <VV extends IPropertyObject.Mutable> XNestableProperty<T,VV> nnest(XProperty<V,VV> property) {
		// nnest returns a NestableNestedProperty so the chain can be extended again; nest returns
		// a plain NestedProperty, which ends it.
		return new NestableNestedProperty<T,V,VV>(this, property);
	}
	
}
