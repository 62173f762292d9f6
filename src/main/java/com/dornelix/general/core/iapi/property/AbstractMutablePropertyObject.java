package com.dornelix.general.core.iapi.property;

import com.dornelix.general.core.api.notification.AbstractNotifier;
import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.InvalidTagException;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.Printf;
import com.dornelix.general.core.iapi.change.ChangeMap;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.collection.SubxMap;
import com.dornelix.general.core.iapi.converter.IConverter;
import com.dornelix.general.core.iapi.transaction.TransactionManager;
import com.dornelix.general.core.iapi.util.ObjectUtilities;
import com.dornelix.general.core.iapi.xml.IHasDeprecatedTags;

import java.util.List;

/**
 * the base implementation for a mutable property object.  An object of this type
 * may be polled for properties (via the method calls has(), get(), set(), canSet(),
 * etc. ), or it may be queried for the type of its
 * xml tags.  If the latter its xml tags will be the canonical tags
 * for each of its bean properties.
 * <p>
 * Commonly users define their class to extend an abstract subclass of <tt>AbstractMutablePropertyObject</tt>
 * and add the accessor methods that they need for the properties they wish to add.
 */

public abstract class AbstractMutablePropertyObject<T extends IPropertyObject.Mutable> extends AbstractNotifier implements IPropertyObject.Mutable, IXMLable, IHasDeprecatedTags, Cloneable {

	/**
	 * Keys are properties and values are their current settings; a property with no entry reads as
	 * null, so a null value is never stored by set().
	 */
	private SubxMap<XProperty<?, ?>, Object> map = ChangeMap.<XProperty<?, ?>, Object>create();

	protected AbstractMutablePropertyObject() {

	}
	/**
	 * @param other the initializing property object
	 */
	protected AbstractMutablePropertyObject(final AbstractMutablePropertyObject<?> other) {
		// The copy runs outside any active transaction, so seeding a new object is not recorded as
		// part of the caller's transaction.
		this();
		TransactionManager.instance().performOutsideTransaction(
				new Runnable() {

					public void run() {
						takePropertiesFrom(other);
					}
				});
	}
	/**
	 * Copies into this object the canonical properties for this class that
	 * have non-<tt>null</tt> values in the <tt>other</tt> property object
	 * @param other another property object
	 */
	protected void takePropertiesFrom(final IPropertyObject other) {
		// Only the canonical bean properties of this class are copied; other properties the source
		// holds are ignored.
		for (final XProperty<?, ?> property : XPropertyIntrospector.cInstance.getBeanProperties(getPropertyInterface())) {
				final Object value = PropertyUtilities.genericGetFirst(other, property);
				// Null values are skipped, so an absent property stays absent rather than being
				// stored as null.
				if (value != null) {
					map.put(property, value);
				}
			}
	}
	/**
	 * Returns the property object class this object implements; properties
	 * are only accepted if their target class is assignable from it.
	 * By default, it will be the class of the (concrete) subclass of AbstractMutablePropertyObject.
	 * @return the property interface
	 */
	@SuppressWarnings("unchecked")
	protected Class<? extends IPropertyObject.Mutable> getPropertyInterface() {
		// Subclasses override this when the properties they accept target an interface rather than
		// their own concrete class.
		return (Class<? extends IPropertyObject.Mutable>) getClass();
	}

	@SuppressWarnings("unchecked")
	public boolean has(final XProperty<? super T, ?> property) {
		return map.containsKey(property);
	}

	public <V> V get(final XProperty<? super T, V> property) {
		return get(property, null);
	}

	@SuppressWarnings("unchecked")
   public <V> V get(final XProperty<? super T, V> property, V defval) {
		// A property whose target class is not assignable from this object's interface is rejected
		// before the map is read.
		if (!property.getTargetClass().isAssignableFrom(getPropertyInterface())) {
			throw new ClassCastException("Invalid property:" + getPropertyInterface().getName() + " not compatible with " + property.toString());
		}
		Object obj = map.get(property);
		//  If obj is not null, then it must either be a V (implements property.getValueClass()),
		//  or it must be an Object that can be converted into a V.
		V ret = null;
		// A stored value that is not already a V is run through the first registered converter,
		// for example a value read from XML as text.
		if (obj != null && !property.getValueClass().isAssignableFrom(obj.getClass())) {
			final Class<Object> objClass = ObjectUtilities.castClass(obj.getClass());
			List<IConverter<Object, V>> converters = (List<IConverter<Object, V>>) (List) IConverter.cRegistry.getConverter(objClass, property.getValueClass());
			if (!converters.isEmpty()) {
					// Only the first converter in the list is used; any others are ignored.
					ret = ObjectUtilities.cast(converters.get(0).convertTo(obj));
					// Store the converted value in place of the old one
					final V finalRet = ret;
				// Caching the converted value is kept out of the current transaction, so a read
				// does not add a change to it.
				TransactionManager.instance().performOutsideTransaction(
						new Runnable() {

							public void run() {
								map.put(property, finalRet);
							}
						});
			}
			else
			{
				// A stored value with no converter to the value class fails every read until it is
				// replaced.
				throw new ClassCastException(Printf.format("No converters from {0} to {1} have been registered.", objClass.getName(), property.getValueClass().getName()));
			}
		} else {
			ret = ObjectUtilities.cast(obj);
		}
		// A stored null and a converter result of null both yield defval.
		return (ret != null?ret:defval);
	}
	
	@SuppressWarnings("unchecked")
	public <V> void set(final XProperty<? super T, V> property, final V value) {
		// The same target-class check as get(), applied before anything is changed.
		if (!property.getTargetClass().isAssignableFrom(getPropertyInterface()))
			throw new ClassCastException("Invalid property:" + getPropertyInterface().getName() + " not compatible with " + property.toString());

		// Keep old information so that we can use it to fire events
		V old;
		try {
			old = get(property, null);
		} catch (final ClassCastException e) {
			// A stored value that cannot be read as a V is reported as no old value
			old = null;
		}
		final V oldValue = old;

		// Remove the property if the new value is null
		if (value != null) {
			map.put(property, value);
		}
		else {
			map.remove(property);
		}
		// Generate notifications regarding the change
		for (final IPropertyObject.Mutable.Listener listener : getListenerArray(IPropertyObject.Mutable.Listener.class)) {
			// Listeners are told about every set, even when the old and new values are equal; a
			// null value means the property was removed.
			listener.propertyDidChange((T) this, property, oldValue, value);
		}
	}

	@SuppressWarnings("unchecked")
	public <V> boolean canSet(final XProperty<? super T, V> property) {
		// canSet depends only on the property's target class, not on the value or on listeners.
		if (property.getTargetClass().isAssignableFrom(getPropertyInterface())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The tag list is derived from the bean properties of the property interface, one tag per
	 * property, whether or not a value is set.
	 */
	public List<XMLTag> getXMLTags() {
		final List<XMLTag> ret = CollectionUtilities.createArrayList();
		for (final XProperty<?, ?> prop : XPropertyIntrospector.cInstance.getBeanProperties(getPropertyInterface())) {
				ret.add(new XMLPropertyTag(prop));
		}
		return ret;
	}

	@SuppressWarnings("unchecked")
	public Object getXMLTagValue(final XMLTag tag) {
		if (tag instanceof XMLPropertyTag) {
			return get((XProperty) ((XMLPropertyTag) tag).getProperty(), null);
		}
		throw new InvalidTagException(this, tag);
	}

	@SuppressWarnings("unchecked")
	public void setXMLTagValue(final XMLTag tag, final Object value) {
		if (tag instanceof XMLPropertyTag) {
			// XML values are stored as read, with no conversion and no listener notification;
			// get() converts them later on demand.
			map.put(((XMLPropertyTag) tag).getProperty(), value);
		} else {
			throw new InvalidTagException(this, tag);
		}
	}
	@SuppressWarnings("unchecked")
	@Override
	public AbstractMutablePropertyObject<T> clone() {
		final AbstractMutablePropertyObject<T> ret;
		ret = (AbstractMutablePropertyObject<T>) super.clone();
		// The map is cloned so the copy and the original do not share entries; the values
		// themselves are shared.
		ret.map = map.clone();
		return ret;
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash depends only on the stored properties, keeping it consistent with equals, which
		// compares the maps.
		result = prime * result + ((map == null)?0:map.hashCode());
		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final AbstractMutablePropertyObject<?> other = (AbstractMutablePropertyObject<?>) obj;
		final Class<? extends IPropertyObject.Mutable> pi = getPropertyInterface();
		// Two objects of the same class can still differ if getPropertyInterface() is overridden
		// to depend on instance state.
		if (pi != other.getPropertyInterface())
			return false;
		if (map == null) {
			if (other.map != null)
				return false;
		} else if (!map.equals(other.map))
			return false;
		return true;
	}
	@Override
	public String toString() {
		return getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));
	}
	
	@Override
	public XMLTag findDeprecatedTag(final String tag) {
		return PropertyObjectXMLAssistant.findDeprecatedTag(this, tag);
	}
	
	@Override
	public String resolveNameForTag(final XMLTag deprecatedTag, final Object value) {
		return PropertyObjectXMLAssistant.remapDeprecatedTagName(this, deprecatedTag.getName());
	}
}
