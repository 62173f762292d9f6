/*
 * Typed descriptor linking a property object type T to a value type V, with checked get, guarded
 * set, casting, class queries and per-target listener registration. The shared factory builds
 * ReflectionProperty descriptors for valued properties and VoidProperty ones for Void-valued
 * names.
 */
package com.dornelix.general.core.api.property;

import com.dornelix.general.core.api.notification.IListener;
import com.dornelix.general.core.internal.property.ReflectionProperty;
import com.dornelix.general.core.internal.property.VoidProperty;

public interface XProperty<T extends IPropertyObject, V>
{

	public static interface Factory
	{
		public <T extends IPropertyObject, V> XProperty<T, V> create(Class<T> cClass, String cReflectionName, Class<V> cValueClass);

		public <T extends IPropertyObject> XProperty<T, Void> createVoid(Class<T> cClass, String cReflectionName);

	}

	/**
	 * The facet interfaces above obtain their descriptor constants through this single anonymous
	 * instance.
	 */
	public static final Factory cFactory = new Factory()
	{

		@Override
		public <T extends IPropertyObject, V> XProperty<T, V> create(Class<T> cClass, String cReflectionName, Class<V> cValueClass)
		{
			return new ReflectionProperty<T, V>(cClass, cReflectionName, cValueClass);
		}

		@Override
		public <T extends IPropertyObject> XProperty<T, Void> createVoid(Class<T> cClass, String cReflectionName)
		{
			return new VoidProperty<T>(cClass, cReflectionName);
		}

	};

	public boolean canSet(T object);

	void set(T object, V value);

	/**
	 * Declares MultipleValueException, matching the facet getters that may throw it.
	 */
	V get(T object) throws MultipleValueException;

	String getName();

	public V cast(Object object);

	public Class<T> getTargetClass();

	Class<V> getValueClass();

	/**
	 * Listener bounds use super, so a listener typed for a supertype target or value can register
	 * here.
	 */
	void addListener(T target, Listener<? super T, ? super V> listener);

	void removeListener(T target, Listener<? super T, ? super V> listener);

	public static interface Listener<T extends IPropertyObject, V> extends IListener
	{
		void propertyDidChange(T source, XProperty<? extends T, ? extends V> p, V before, V after);
	}

	/**
	 * No-op implementation, so subclasses override propertyDidChange only as needed.
	 */
	static public class ListenerAdapter<T extends IPropertyObject, V> implements Listener<T, V>
	{
		public void propertyDidChange(T source, XProperty<? extends T, ? extends V> p, V before, V after)
		{
		};
	}

}
