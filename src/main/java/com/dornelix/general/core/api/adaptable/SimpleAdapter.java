/*
 * Adapts instances of one type into one other type; subclasses supply only create.
 */
package com.dornelix.general.core.api.adaptable;

import java.util.Collections;
import java.util.Set;

public abstract class SimpleAdapter<X,Y> implements IAdapter {
	private final Class<X> adapted;
	private final Class<Y> adapter;
	protected SimpleAdapter(Class<X> adaptedType, Class<Y> adapterType) {
		adapted = adaptedType;
		adapter = adapterType;
	}
	
	@Override
	public Set<Class<?>> getAllInterfaces(Object target) {
		// Instances of the adapted type advertise just the adapter type; any other object gets an
		// empty set.
		if (adapted.isInstance(target)) {
			return Collections.<Class<?>>singleton(adapter);
		}
		return Collections.emptySet();
	}

	@Override
	public <T> T adapt(Object target, Class<T> iface) {
		// Matches the requested class by identity, so asking for a supertype returns null.
		if (adapted.isInstance(target) && iface == adapter) {
			return iface.cast(create(adapted.cast(target)));
		}
		return null;
	}

	protected abstract Y create(X target);

}
