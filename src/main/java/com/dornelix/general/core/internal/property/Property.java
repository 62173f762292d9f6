/*
 * Provides the shared base for typed properties: a lazily built descriptor string, value casting
 * with a readable error, and listener registration on mutable targets. Listeners are registered
 * wrapped in an inner adapter. The adapter forwards only change events for this exact property
 * instance and converts the old and new values through cast.
 */
package com.dornelix.general.core.internal.property;

import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.iapi.property.PropertyException;

abstract public class Property<T extends IPropertyObject, V> implements
		XProperty<T, V> {
	String descriptor = null;

	/**
	 * Listener operations need the mutable form of the target, so a target that is not
	 * IPropertyObject.Mutable makes add and remove fail with PropertyException instead of a
	 * ClassCastException.
	 */
	private IPropertyObject.Mutable asMutable(T target) {
		if (target instanceof IPropertyObject.Mutable)
			return (IPropertyObject.Mutable) target;
		throw new PropertyException(target.getClass()
				+ " is not an IMutablePropertyObject");
	}

	public void addListener(T target,
			XProperty.Listener<? super T, ? super V> listener) {
		asMutable(target).addListener(new Wrapper(listener));
	}

	public void removeListener(T target,
			XProperty.Listener<? super T, ? super V> listener) {
		// The fresh Wrapper built here can match the registered one because Wrapper equality
		// compares the owning property and the wrapped listener, not identity.
		asMutable(target).removeListener(new Wrapper(listener));
	}

	@Override
	public String toString() {
		// Built on first use and kept; for example a target class a.Shape, property color and
		// value class String give "a.Shape->color:java.lang.String".
		if (descriptor == null) {
			descriptor = createDescriptor();
		}
		return descriptor;
	}

	protected String createDescriptor() {
		return getTargetClass().getName() + "->" + getName() + ":"
				+ getValueClass().getName();
	}

	@SuppressWarnings("unchecked")
	public V cast(Object value) {
		try {
			// Class.cast lets null through, so the catch only ever sees a non-null value and can
			// name its class.
			return getValueClass().cast(value);
		} catch (ClassCastException e) {
			throw new ClassCastException(value.getClass().getName()
					+ " cannot be cast to " + getValueClass().getName());
		}
	}

	private class Wrapper implements IPropertyObject.Mutable.Listener {

		Wrapper(XProperty.Listener<? super T, ? super V> wrapped) {
			this.wrapped = wrapped;
		}

		XProperty.Listener<? super T, ? super V> wrapped;

		public <AAT extends IPropertyObject.Mutable, PV> void propertyDidChange(
				AAT object, XProperty<? super AAT, PV> property, PV oldValue,
				PV newValue) {
			// The identity check drops events carrying any other property, even an equal one, so
			// the wrapped listener sees only this property's changes.
			if (property == Property.this)
				wrapped.propertyDidChange((T) object, Property.this,
						cast(oldValue), cast(newValue));
		}

		private Property<T, V> getProperty() {
			return Property.this;
		}

		@Override
		public int hashCode() {
			// Only the wrapped listener is hashed; equals is stricter, so equal wrappers still
			// hash alike.
			final int prime = 31;
			int result = 1;
			result = prime * result
					+ ((wrapped == null) ? 0 : wrapped.hashCode());
			return result;
		}

		@SuppressWarnings("unchecked")
		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			final Wrapper other = (Wrapper) obj;
			if (wrapped == null) {
				if (other.wrapped != null)
					return false;
			} else {
				// Two wrappers of the same listener on different properties are distinct, so
				// removing a listener from one property leaves its registration for another in
				// place.
				if (Property.this != other.getProperty())
					return false;
				if (!wrapped.equals(other.wrapped))
					return false;
			}
			return true;
		}
	}
}
