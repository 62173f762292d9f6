/*
 * Adds nesting to a reflection property whose value is itself a mutable property object. nest
 * chains it with a property of that value into a NestedProperty. nnest does the same when the
 * inner value is also mutable and returns a NestableNestedProperty, which can be nested again.
 */
package com.dornelix.general.core.internal.property;

import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.iapi.property.XNestableProperty;

public class ReflectionNestableProperty<T extends IPropertyObject.Mutable, V extends IPropertyObject.Mutable>
		extends ReflectionProperty<T, V> implements XNestableProperty<T, V> {
	public static <T extends IPropertyObject.Mutable, V extends IPropertyObject.Mutable> XNestableProperty<T, V> create(
			Class<T> targetClass, String name, Class<V> valueClass) {
		return new ReflectionNestableProperty<T, V>(targetClass, name, valueClass);
	}

	public ReflectionNestableProperty(Class<T> targetClass, String name,
			Class<V> valueClass) {
		super(targetClass, name, valueClass);
	}

	public <VV> XProperty<T, VV> nest(XProperty<V, VV> property) {
		return new NestedProperty<T, V, VV>(this, property);
	}

	public <VV extends IPropertyObject.Mutable> XNestableProperty<T, VV> nnest(
			XProperty<V, VV> property) {
		return new NestableNestedProperty<T, V, VV>(this, property);
	}
}
