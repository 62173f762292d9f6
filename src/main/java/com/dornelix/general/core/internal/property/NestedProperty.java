/*
 * Reads and writes go through both links: first maps the base object to an intermediate object,
 * then second acts on that object. Each listener is wrapped twice, with a FirstWrapper on the base
 * object's first property and a SecondWrapper on the intermediate object's second property, and
 * both report this nested property as the changed one. When the intermediate object is replaced,
 * the FirstWrapper moves the SecondWrapper from the old object to the new one. For the same reason
 * wrappers compare by value, so a wrapper built again in removeListener finds the registered one.
 */
package com.dornelix.general.core.internal.property;

import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.MultipleValueException;
import com.dornelix.general.core.api.property.XProperty;

/**
 * <p>A property made of two chained properties: the first property yields an
 * intermediate property object, from which the second property reads the final value.
 * Listeners are kept on both levels, so changes to either the intermediate object or
 * the final value are reported to listeners of this property.</p>
 * 
 * @param <T>  The kind of object upon which this property can be used.
 * @param <V>  The kind of object stored in the original, first property.
 * @param <VV> The kind of object returned by this property.
 * 
 * @see com.dornelix.general.core.api.property.IPropertyObject IPropertyObject
 * @see com.dornelix.general.core.api.property.XProperty XProperty
 */
public class NestedProperty<T extends IPropertyObject.Mutable, V extends IPropertyObject.Mutable, VV>
					implements XProperty<T, VV> {
	
	/**
	 * Equal when the wrapped listener is equal and the first property is the very same object, so
	 * a wrapper rebuilt in removeListener matches the registered one.
	 */
	private class FirstWrapper implements XProperty.Listener<T,V> {

		XProperty.Listener<? super T, ? super VV>		wrapped;
		
		FirstWrapper(XProperty.Listener<? super T,? super VV> wrapped) {
			this.wrapped = wrapped;
		}
		
		private XProperty<T,V> getFirst() {
			return first;
		}

		/* (non-Javadoc)
		 * @see com.dornelix.general.core.api.property.XProperty.Listener#propertyDidChange(com.dornelix.general.core.api.property.IPropertyObject, com.dornelix.general.core.api.property.XProperty, java.lang.Object, java.lang.Object)
		 */
		@Override
		public void propertyDidChange(T object, XProperty<? extends T, ? extends V> property, V oldValue, V newValue) {
			// The identity check limits handling to this chain's own first property, ignoring any
			// other property the same listener hears.
			if (property == first) {
				SecondWrapper wrapper = new SecondWrapper(wrapped, object);
				// A fresh SecondWrapper works for removal because its equality uses the target and
				// the wrapped listener. If the intermediate changes from p to q, the listener
				// hears second.get(p) as the old value and second.get(q) as the new one.
				second.removeListener(oldValue, wrapper);
				second.addListener(newValue, wrapper);
				try {
					VV oldV = second.get(first.getValueClass().cast(oldValue));
					VV newV = second.get(first.getValueClass().cast(newValue));
					wrapped.propertyDidChange(object, NestedProperty.this,
							oldV, newV);
				} catch (MultipleValueException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		
		/* (non-Javadoc)
		 * @see java.lang.Object#hashCode()
		 */
		@Override
		public int hashCode() {
			// Hashes only the wrapped listener; equals also checks first, which keeps the two
			// consistent because equal wrappers share an equal listener.
			final int prime = 31;
			int result = 1;
			result = prime * result
					+ ((wrapped == null) ? 0 : wrapped.hashCode());
			return result;
		}
		
		/* (non-Javadoc)
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		@SuppressWarnings("unchecked")
		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			FirstWrapper other = (FirstWrapper) obj;
			if (wrapped == null) {
				if (other.wrapped != null)
					return false;
			} else {
				if (first != other.getFirst())
					return false;
				if (!wrapped.equals(other.wrapped))
					return false;
			}
			return true;
		}
		
	}
	
	/**
	 * Forwards changes of the second link on the intermediate object and reports them against the
	 * base object it was registered for, so listeners see this nested property change on their own
	 * target. Equality uses the target, the wrapped listener and the identical second property.
	 */
	private class SecondWrapper implements XProperty.Listener<V,VV> {
		
		XProperty.Listener<? super T, ? super VV>		wrapped;
		T												target;
		
		SecondWrapper(XProperty.Listener<? super T,? super VV> wrapped, T target) {
			this.wrapped = wrapped;
			this.target = target;
		}
		
		private XProperty<V,VV> getSecond() {
			return second;
		}
		
		/* (non-Javadoc)
		 * @see com.dornelix.general.core.api.property.XProperty.Listener#propertyDidChange(com.dornelix.general.core.api.property.IPropertyObject, com.dornelix.general.core.api.property.XProperty, java.lang.Object, java.lang.Object)
		 */
		@Override
		public void propertyDidChange(V object, XProperty<? extends V, ? extends VV> property, VV oldValue, VV newValue) {
			// The same identity filter as in FirstWrapper, applied to the second link.
			if (property == second) {
				wrapped.propertyDidChange(target, NestedProperty.this, second.getValueClass().cast(oldValue),
						second.getValueClass().cast(newValue));
			}
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#hashCode()
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((target == null) ? 0 : target.hashCode());
			result = prime * result
					+ ((wrapped == null) ? 0 : wrapped.hashCode());
			return result;
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		@SuppressWarnings("unchecked")
		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			SecondWrapper other = (SecondWrapper) obj;
			if (target == null) {
				if (other.target != null)
					return false;
			} else if (!target.equals(other.target))
				return false;
			if (wrapped == null) {
				if (other.wrapped != null)
					return false;
			} else {
				if (second != other.getSecond())
					return false;
				if (!wrapped.equals(other.wrapped))
					return false;
			}
			return true;
		}
		
	}
	
	public NestedProperty(XProperty<T,V> first, XProperty<V,VV> second) {
		this.first = first;
		this.second = second;
	}
	
	// ================================================================================
	
	protected XProperty<T,V>				first;
	protected XProperty<V,VV>				second;

	// ================================================================================

	/**
	 * <p>Gets the value of the second property on the object returned by the first
	 * property.</p>
	 * 
	 * @param target  The concrete object from which to retrieve values.
	 * @return  The value of the second property on the intermediate object.
	 * @throws MultipleValueException  If either property holds more than one value.
	 */
	@Override
	public VV get(T target) throws MultipleValueException {
		// Unlike canSet and set, this lets a MultipleValueException from either link reach the
		// caller.
		return second.get(first.get(target));
	}
	
	/**
	 * <p>Determines whether a value can be set on this property.</p>
	 * 
	 * <p>This checks whether the second property can be set on the object returned by
	 * the first property for the specified target.</p>
	 * 
	 * @param target  The base object from which to drill down and test property values.
	 * @return  Whether the final value can be modified.
	 */
	@Override
	public boolean canSet(T target) {
		try {
			// Here, in set and in the listener methods, MultipleValueException is wrapped as an
			// unchecked IllegalStateException, because these signatures do not declare it.
			return second.canSet(first.get(target));
		} catch (MultipleValueException e) {
			throw new IllegalStateException(e);
		}
	}
	
	/**
	 * <p>Sets the final value of the property chain to the specified value.</p>
	 * 
	 * <p>This retrieves the intermediate object from the first property of the supplied
	 * target and sets the second property on it.</p>
	 * 
	 * @param target  The base object from which to drill down.
	 * @param value  The value to assign to the second property of the intermediate object.
	 */
	@Override
	public void set(T target, VV value) {
		try {
			// The base object is not written; the value lands on the intermediate object, whose
			// SecondWrapper then reports the change for the base object.
			second.set(first.get(target), value);
		} catch (MultipleValueException e) {
			throw new IllegalStateException(e);
		}
	}
	
	// ================================================================================

	/**
	 * <p>Gets the name of this property.</p>
	 * 
	 * <p>This is the concatenation of the two property names, separated by a dot.
	 * 
	 * @return The name of this property.
	 */
	@Override
	public String getName() {
		// For links named "owner" and "name" this gives "owner.name"; longer chains repeat the
		// pattern, as in "a.b.c".
		return new StringBuilder()
					.append(this.first.getName())
					.append(".")
					.append(this.second.getName())
					.toString();
	}

	@Override
	public Class<VV> getValueClass() {
		// The value class comes from the last link, the target class from the first.
		return this.second.getValueClass();
	}

	// ================================================================================
	
	/**
	 * <p>Adds a property change listener to this nested property.</p>
	 * 
	 * <p>This registers a wrapper of the listener on the first property of the target,
	 * and another wrapper on the second property of the intermediate object returned
	 * by the first property.</p>
	 * 
	 * @param target  The target object of the listener.
	 * @param listener  The listener to be added.
	 */
	@Override
	public void addListener(
				T target, 
				XProperty.Listener<? super T, ? super VV> listener) {
		// The intermediate is read once, at this moment; if the first link changes later, the
		// FirstWrapper moves the SecondWrapper onto the new intermediate.
		this.first.addListener(target, new FirstWrapper(listener));
		try {
			this.second.addListener(this.first.get(target),
					new SecondWrapper(listener, target));
		} catch (MultipleValueException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * <p>Removes a property change listener from this nested property.</p>
	 * 
	 * <p>This removes the wrapper of the listener from the first property of the target,
	 * then removes the wrapper from the second property of the intermediate object.</p>
	 * 
	 * @param target  The target object of the listener.
	 * @param listener  The listener to be removed.
	 */
	@Override
	public void removeListener(
				T target,
				XProperty.Listener<? super T, ? super VV> listener) {
		// Both wrappers are built afresh and matched by equals. The current intermediate is the
		// right one to remove from, because the FirstWrapper has kept the SecondWrapper on it.
		this.first.removeListener(target, new FirstWrapper(listener));
		try {
			this.second.removeListener(this.first.get(target),
					new SecondWrapper(listener, target));
		} catch (MultipleValueException e) {
			throw new IllegalStateException(e);
		}
	}

	// ================================================================================

	@Override
	public VV cast(Object value) {
		// Class.cast checks against the last link's value class and throws ClassCastException on a
		// mismatch.
		return this.getValueClass().cast(value);
	}

	@Override
	public Class<T> getTargetClass() {
		return this.first.getTargetClass();
	}

	// ================================================================================
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// For example "p.Person->owner.name:java.lang.String": base class, chain name and final
		// value class.
		return new StringBuilder()
				.append(this.first.getTargetClass().getName())
				.append("->")
				.append(this.getName())
				.append(":")
				.append(this.second.getValueClass().getName())
				.toString();
	}

}
