/*
 * Typed get and set of values keyed by XAnonymousProperty descriptors.
 */
package com.dornelix.general.core.api.property;

public interface IHasAnonymousProperties extends IPropertyObject.Mutable
{
	<V> void set(XAnonymousProperty<V> propertyId, V value);

	<V> V get(XAnonymousProperty<V> propertyId);

}
