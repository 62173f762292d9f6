/*
 * A property whose value is itself a mutable property object, so further properties can be chained
 * through it. cFactory builds reflection-based instances from a target class, a property name and
 * a value class.
 */
package com.dornelix.general.core.iapi.property;

import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.internal.property.ReflectionNestableProperty;

public interface XNestableProperty<T extends IPropertyObject.Mutable,V extends IPropertyObject.Mutable> extends XProperty<T,V>
{
	public interface Factory
	{
		public <T extends IPropertyObject.Mutable,V extends IPropertyObject.Mutable> XNestableProperty<T,V> create(
				Class<T> targetClass,
				String name,
				Class<V> valueClass);
	};
	public static final Factory cFactory = new Factory()
	{
		public <T extends IPropertyObject.Mutable,V extends IPropertyObject.Mutable> XNestableProperty<T,V> create(
				Class<T> targetClass,
				String name,
				Class<V> valueClass)
		{
			return new ReflectionNestableProperty<T,V>(targetClass,name,valueClass);
		}
	};
	/**
	 * nest gives a property of T that reaches a VV through this property's V value. nnest does the
	 * same but keeps the result nestable when VV is itself mutable, so chains can continue.
	 */
	public <VV> XProperty<T,VV> nest(XProperty<V,VV> property);
	public <VV extends IPropertyObject.Mutable> XNestableProperty<T,VV> nnest(XProperty<V,VV> property);
}
