package com.dornelix.general.core.iapi.property;

import com.dornelix.general.core.api.adaptable.SubxAdaptableObject;
import com.dornelix.general.core.api.change.ValueChange;
import com.dornelix.general.core.api.notification.IListener;
import com.dornelix.general.core.api.property.IHasAnonymousProperties;
import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.XAnonymousProperty;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>
 * Extension of {@link SubxAdaptableObject} that delegates all property operations/listener management to another {@link IHasAnonymousProperties}
 * , while providing an identity independent of that object.
 * </p>
 * <p>
 * For this to work correctly, the following must be true:
 * </p>
 * <ul>
 * <li>
 * A delegate must be set up using the {@link #setDelegate(IHasAnonymousProperties)} method.</li>
 * <li>
 * The method {@link #clone()} must be overridden to call the {@link #setDelegate(IHasAnonymousProperties)} method if necessary.</li>
 * <li>
 * The {@link #get(XProperty)}, {@link #get(XProperty, Object)}, and {@link #set(XProperty, Object)} methods must operate only on properties of
 * the subclass of this object. If the delegate also has one of these properties, that <i>is not</i> the subclass's property, there may be
 * problems. Note, also, that this class will allow subclasses to have multiple fields with the same property name.</li>
 * </ul>
 * 
 */
public abstract class AbstractDelegatingStateObject extends SubxAdaptableObject implements IPropertyObject.Mutable {

	/*
	 * Property translation...
	 */

	private static final Map<Class<?>, Map<XAnonymousProperty<?>, XProperty<?, ?>>> cPropertyMap = new ConcurrentHashMap<Class<?>, Map<XAnonymousProperty<?>, XProperty<?, ?>>>();

	/**
	 * Builds the anonymous-to-bean property map for a class once and caches it. The static map
	 * is concurrent, but concurrent first calls may each build and store an equivalent map.
	 */
	private <T extends IPropertyObject> Map<XAnonymousProperty<?>, XProperty<?, ?>> getProperties(Class<T> clazz) {
		Map<XAnonymousProperty<?>, XProperty<?, ?>> properties = cPropertyMap.get(clazz);
		if (properties == null) {
			properties = CollectionUtilities.createHashMap();
			for (XProperty<?, ?> property : XPropertyIntrospector.cInstance.getBeanProperties(clazz)) {
				// Properties with the same name and value class map to the same anonymous key, so
				// a later one replaces an earlier one.
				properties.put(XAnonymousProperty.cFactory.get(property.getName(), property.getValueClass()), property);
			}
			cPropertyMap.put(clazz, properties);
		}
		return properties;
	}

	/*
	 * The delegate...
	 */

	/**
	 * <p>
	 * Create a new delegating state object. The delegate must be set before using any of the following methods:
	 * </p>
	 * <ul>
	 * <li>
	 * {@link #get(XProperty)}</li>
	 * <li>
	 * {@link #get(XProperty, Object)}</li>
	 * <li>
	 * {@link #set(XProperty, Object)}</li>
	 * <li>
	 * {@link #addListener(IListener)}</li>
	 * <li>
	 * {@link #removeListener(IListener)}</li>
	 * </ul>
	 */
	protected AbstractDelegatingStateObject() {
		this(null);
	}

	/**
	 * <p>
	 * Create a new delegating state object with a delegate.
	 * </p>
	 * 
	 * @param delegate
	 *            the delegate to use, may be <code>null</code>.
	 */
	protected AbstractDelegatingStateObject(IHasAnonymousProperties delegate) {
		this.delegate = delegate;
	}

	/**
	 * <p>
	 * State Object's that use <code>AbstractDelegatingStateObject</code> as a base class should be immutable. Use this method to initialize the
	 * delegate of a newly created object. If the object's delegate is changed subsequent to creation by this method or the
	 * <code>AbstractDelegatingStateObject(IHasAnonymousProperties)</code> constructor, this method can be used again. Any listeners the subclass has
	 * registered are removed from the old delegate.
	 * </p>
	 * 
	 * @param delegate
	 *            cannot be <code>null</code>. This method simply replaces the old delegate. It does not copy values or listeners from the old to the
	 *            new.
	 */
	protected void setDelegate(IHasAnonymousProperties delegate) {
		// Wrapped listeners are taken off the old delegate before it is replaced; they are not
		// added to the new delegate.
		if (this.delegate != null && this.delegate != delegate) {
			this.clearListeners();
		}
		// The replacement goes through a ValueChange and is applied by post() rather than by
		// assigning the field directly.
		new ValueChange<IHasAnonymousProperties>(this.delegate, delegate) {
			@Override
			protected void set(IHasAnonymousProperties value) {
				AbstractDelegatingStateObject.this.delegate = value;
			}

		}.post();
	}

	/**
	 * <p>
	 * The delegate to which property operations are performed.
	 * </p>
	 */
	protected IHasAnonymousProperties delegate;

	/*
	 * Getting and setting...
	 */

	/**
	 * <p>
	 * Retrieve a property <i>that is this objects</i> property. If any other object defines a public field with the same property name, or if this
	 * object subclasses another object that has a property with the same name, then the behavior of this method is undefined.
	 * </p>
	 * <p>
	 * No default value will be set if the property is not set.
	 * </p>
	 * 
	 * @param <V>
	 *            the type of the property to retrieve.
	 * @param property
	 *            the property to retrieve.
	 * @return the value of that property on this object, or <code>null</code> if the property is not set or there is no delegate.
	 * @see #get(XProperty, Object)
	 */
	protected <V> V get(XProperty<?, V> property) {
		return get(property, null);
	}

	/**
	 * <p>
	 * Same as {@link #get(XProperty)}, but set a default value if the property has not been set.
	 * </p>
	 * 
	 * @param <V>
	 *            the type of the property to retrieve.
	 * @param property
	 *            the property to retrieve.
	 * @param defaultValue
	 *            the desired default value if the property is not set.
	 * @return the value property retrieved, or the default value if the property is not set.
	 * @see #get(XProperty)
	 */
	protected <V> V get(XProperty<?, V> property, V defaultValue) {
		V value = null;
		if (delegate != null) {
			// The bean property is turned into its anonymous analog, the key used to read the
			// delegate.
			value = delegate.get(XAnonymousProperty.cFactory.getAnalog(property));
		}
		// A stored null cannot be told apart from an unset property; both yield defaultValue.
		if (value == null) {
			value = defaultValue;
		}
		return value;
	}

	/**
	 * <p>
	 * Set a property <i>that is this objects</i> property. If any other object defines a public field with the same property, or if this object
	 * subclasses another object that has a property with the same name, then the behavior of this method is undefined.
	 * </p>
	 * 
	 * @param <V>
	 *            the type of the property to set.
	 * @param property
	 *            the property to set.
	 * @param value
	 *            the value to set.
	 */
	protected <V> void set(XProperty<?, V> property, V value) {
		// Throws NullPointerException when no delegate is set, unlike get.
		delegate.set(XAnonymousProperty.cFactory.getAnalog(property), value);
	}

	private Set<Wrapper> wrappedListeners = CollectionUtilities.<Wrapper> createHashSet();

	@Override
	protected Object clone() throws CloneNotSupportedException {
		AbstractDelegatingStateObject clone = (AbstractDelegatingStateObject) super.clone();
		// A clone starts with no wrapped listeners; otherwise it would share this object's set and
		// its removals.
		clone.wrappedListeners = CollectionUtilities.<Wrapper> createHashSet();
		return clone;
	}

	private void clearListeners() {
		for (Wrapper listener : wrappedListeners) {
			delegate.removeListener(listener);
		}
		wrappedListeners.clear();
	}

	@Override
	public boolean addListener(IListener listener) {
		// Only IPropertyObject.Mutable listeners are accepted; other listeners, or a missing
		// delegate, give false.
		if (listener instanceof Listener && delegate != null) {
			Wrapper wrapper = new Wrapper((Listener) listener);
			wrappedListeners.add(wrapper);
			return delegate.addListener(wrapper);
		} else {
			return false;
		}
	}

	@Override
	public boolean removeListener(IListener listener) {
		if (listener instanceof Listener && delegate != null) {
			// A fresh wrapper finds the registered one because equality compares the wrapped
			// listener and the owning object.
			Wrapper wrapper = new Wrapper((Listener) listener);
			wrappedListeners.remove(wrapper);
			return delegate.removeListener(wrapper);
		} else {
			return false;
		}
	}

	/**
	 * <p>
	 * The actual implementation of the <code>Listener</code> that registers with the delegate. Identity, equivalence, and hash methods are defined in
	 * terms of the <code>Listener</code> instances wrapped by this object and the <code>AbstractDelegatingStateObject</code> that this listener
	 * wrapper serves.
	 * </p>
	 * 
	 * 
	 */
	private class Wrapper implements Listener {
		Listener wrapped;

		Wrapper(Listener wrapped) {
			this.wrapped = wrapped;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.dornelix.general.core.api.property.IPropertyObject.Mutable.Listener#propertyDidChange(com.dornelix.general.core.api.property.IPropertyObject.
		 * Mutable, com.dornelix.general.core.api.property.XProperty, java.lang.Object, java.lang.Object)
		 */
		@SuppressWarnings("unchecked")
		@Override
		public <T extends Mutable, V> void propertyDidChange(T object, XProperty<? super T, V> property, V oldValue, V newValue) {
			if (property instanceof XAnonymousProperty<?>) {
				// The anonymous property from the delegate is translated back to this class's bean
				// property; events for properties this class does not define are dropped.
				XProperty<T, V> wrappedProperty = (XProperty<T, V>) getProperties(AbstractDelegatingStateObject.this.getClass()).get(property);
				// The check ensures the cast below to the target class succeeds.
				if (wrappedProperty != null && wrappedProperty.getTargetClass().isAssignableFrom(AbstractDelegatingStateObject.this.getClass())) {
					wrapped.propertyDidChange(wrappedProperty.getTargetClass().<T> cast(AbstractDelegatingStateObject.this), wrappedProperty, //
							wrappedProperty.cast(oldValue), wrappedProperty.cast(newValue));
				}
			}
		}

		public AbstractDelegatingStateObject getStateObject() {
			return AbstractDelegatingStateObject.this;
		}

		@Override
		public int hashCode() {
			// The hash uses only the wrapped listener; equals also compares the owning object,
			// which is consistent because equal wrappers have equal wrapped listeners.
			final int prime = 31;
			int result = 1;
			result = prime * result + ((wrapped == null) ? 0 : wrapped.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			Wrapper other = (Wrapper) obj;
			// Compared by identity, so wrappers of the same listener on two state objects stay
			// separate entries on a shared delegate.
			if (getStateObject() != other.getStateObject())
				return false;
			if (wrapped == null) {
				if (other.wrapped != null)
					return false;
			} else if (!wrapped.equals(other.wrapped))
				return false;
			return true;
		}
	}
}
