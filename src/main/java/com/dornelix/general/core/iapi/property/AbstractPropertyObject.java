package com.dornelix.general.core.iapi.property;

import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.InvalidTagException;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.collection.SubxHashMap;
import com.dornelix.general.core.iapi.collection.SubxMap;
import com.dornelix.general.core.iapi.transaction.TransactionManager;
import com.dornelix.general.core.iapi.util.ObjectUtilities;
import com.dornelix.general.core.iapi.xml.IHasDeprecatedTags;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * the base implementation for an immutable property object.  An object of this type
 * may be polled for properties (via the method calls has(), get(),
 * removeEqualProperties(), etc. ), or it may be queried for the type of its
 * xml tags.  If the latter its xml tags will be the canonical tags
 * for each of its bean properties.
 * <p>
 * Commonly users define their class to extend an abstract subclass of <tt>AbstractPropertyObject</tt>
 * and add the accessor methods that they need for the properties they wish to add.
 */

public abstract class AbstractPropertyObject<T extends IPropertyObject> implements IPropertyObject, Cloneable, IXMLable, IHasDeprecatedTags {

	/**
	 * Keys are properties with a non-null value; getNonNullProperties() returns this key set
	 * directly.
	 */
	private SubxMap<XProperty<? super T, ?>, Object> map = SubxHashMap.<XProperty<? super T, ?>, Object>create();

	protected AbstractPropertyObject() {}

	/**
	 * Constructs a new <tt>AbstractPropertyObject</tt> initialized
	 * using the property values in this <tt>mutable</tt>
	 * @param mutable a mutable property object
	 */
	protected AbstractPropertyObject(final IPropertyObject.Mutable mutable) {
		this(mutable, null, null);
	}

	/**
	 * Constructs a new <tt>AbstractPropertyObject</tt> initialized
	 * using the property values in this <tt>mutable</tt>,
	 * then applies the given <tt>delta</tt> to the value of the
	 * given <tt>property</tt> if it is present.
	 * @param mutable a mutable property object
	 */
	protected <V> AbstractPropertyObject(final IPropertyObject.Mutable mutable, final XProperty<? super T, V> property, final IDelta<V> delta) {
		this();
		TransactionManager.instance().performOutsideTransaction(
				new Runnable() {

					public void run() {
						initFrom(mutable);
						// The delta is applied only when the copied object holds the property; a
						// missing property stays missing.
						if (map.containsKey(property)) map.put(property, delta.apply((V) map.get(property)));
					}
				});
	}

	/**
	 * Initializes this object with the given <tt>property</tt>
	 * and <tt>value</tt>; a <tt>null</tt> value removes the property.
	 * @param property a property
	 * @param value    a value for the property
	 */

	protected <V> void init(final XProperty<? super T, V> property, final V value) {
		if (value != null) {
			map.put(property, value);
		} else {
			// Removing rather than storing null keeps getNonNullProperties() limited to properties
			// that have values.
			map.remove(property);
		}
	}
	/**
	 * Copies all property values of another {@link AbstractPropertyObject}
	 * into this object.  The values themselves are not cloned.
	 * @param other another property object
	 */
	protected void initFrom(AbstractPropertyObject<T> other) {
		// The two maps share the value objects after this; later changes to a mutable value show
		// in both.
		map.putAll(other.map);
	}

	/**
	 * Initializes the canonical bean properties of this class with their
	 * non-<tt>null</tt> values in another {@link IPropertyObject}.
	 * @param propertyObject another property object
	 */
	protected void initFrom(IPropertyObject propertyObject) {
		// Unlike the mutable class, this uses getClass() directly as the property interface.
		for (final XProperty<?, ?> prop : XPropertyIntrospector.cInstance.getBeanProperties(getClass())) {
			final Object value = PropertyUtilities.genericGetFirst(propertyObject, prop);
			if (value != null) {
				map.put((XProperty<? super T, ?>) (XProperty) prop, value);
			}
		}
	}

	/**
	 * Returns the set of all the properties that this object has a non-<tt>null</tt> value for.
	 * If the set is empty, it is then an empty PropertyObject.
	 * @return The set of the properties of this object that have a non-null value.
	 */
	public Set<XProperty<? super T, ?>> getNonNullProperties() {
		// The returned set is live: removing from it or changing the map afterwards changes what
		// callers see.
		return map.keySet();
	}

	public boolean has(final XProperty<?, ?> property) {
		if (map != null && map.containsKey(property)) {
			return true;
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	public <V> V get(final XProperty<? super T, V> property, V defval) {
		// With a null map, this returns null even when a default is given.
		if (map == null) {
			return null;
		}
		V value = (V) map.get(property);
		if (value == null) {
			value = defval;
		}
		return value;
	}

	/**
	 * Removes every property of this object whose value equals the value
	 * of the same property in <tt>mask</tt>.
	 * @param mask the property object to compare against
	 */
	public void removeEqualProperties(final AbstractPropertyObject<T> mask) {
		// For each property of this object
		for (final XProperty<? super T, ?> prop : new HashSet<XProperty<? super T, ?>>(getNonNullProperties())) {
			// If the mask has an equal value for the property, remove it from this object
			if (ObjectUtilities.equals(map.get(prop), mask.map.get(prop))) {
				map.remove(prop);
			}
		}
	}

	/**
	 * This removes any common properties, that is, if <b>P</b> is a property common to mask,
	 * then the property <b>P</b> will be removed from this object.</p>
	 * Example, this has text with fore color red, back color red, and font monotype.
	 * mask has fore color black, font helvetica. </p>
	 * After this call, this will have back color red</p>
	 * @param mask the property object whose properties are removed from this object
	 */
	public void removeCommonProperties(final AbstractPropertyObject<T> mask) {
		// For each property of this object
		for (final XProperty<? super T, ?> prop : new HashSet<XProperty<? super T, ?>>(getNonNullProperties())) {
			// If the mask has the property, then remove it from this object
			if (mask.getNonNullProperties().contains(prop)) {
				map.remove(prop);
			}
		}
	}

	public void addProperty(final XProperty<? super T, ?> prop, final Object value) {
		// Unlike init(), a null value is stored here, so the property then counts as present with
		// a null value.
		map.put(prop, value);
	}

	public void removeProperty(final XProperty<? super T, ?> prop) {
		map.remove(prop);
	}

	public List<XMLTag> getXMLTags() {
		final List<XMLTag> ret = CollectionUtilities.createArrayList();
		for (final XProperty<?, ?> prop : XPropertyIntrospector.cInstance.getBeanProperties(getClass())) {
			ret.add(new XMLPropertyTag(prop));
		}
		return ret;
	}

	@SuppressWarnings("unchecked")
	public Object getXMLTagValue(final XMLTag tag) {
		if (tag instanceof XMLPropertyTag) {
			// Returns null when the property has no value.
			return get((XProperty) ((XMLPropertyTag) tag).getProperty(), null);
		}
		throw new InvalidTagException(this, tag);
	}

	@SuppressWarnings("unchecked")
	public void setXMLTagValue(final XMLTag tag, final Object value) {
		if (tag instanceof XMLPropertyTag) {
			// Values are stored without conversion, so a value of the wrong type is only detected
			// when it is read through a typed getter.
			map.put((XProperty<? super T, ?>) (XProperty) ((XMLPropertyTag) tag).getProperty(), value);
		} else {
			throw new InvalidTagException(this, tag);
		}
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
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
		AbstractPropertyObject<?> other = (AbstractPropertyObject<?>) obj;
		if (map == null) {
			if (other.map != null)
				return false;
		} else if (!map.equals(other.map))
			return false;
		return true;
	}

	@SuppressWarnings("unchecked")
	@Override
	public AbstractPropertyObject<T> clone() {
		try {
			AbstractPropertyObject<T> ret;
			ret = (AbstractPropertyObject<T>) super.clone();
			ret.map = map.clone();
			return ret;
		} catch (CloneNotSupportedException e) {
			// Only reached if a subclass stops being Cloneable.
			throw new RuntimeException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public <V> AbstractPropertyObject<T> apply(final XProperty<? super T, V> property, final IDelta<V> delta) {
		// apply() never changes this object; the result is a modified clone.
		AbstractPropertyObject<T> ret = clone();
		// The delta receives null when the property is missing, and a null result removes the
		// property from the clone.
		ret.init(property, delta.apply(get(property, null)));
		return ret;
	}

	public AbstractPropertyObject<T> apply(final IPropertyObject mask) {
		AbstractPropertyObject<T> ret = clone();
		// Only non-null values from the mask are copied, so properties the mask lacks keep this
		// object's values.
		ret.initFrom(mask);
		return ret;
	}

	protected boolean isEmpty() {
		if (map.size() == 0) {
			return true;
		} else {
			return false;
		}
	}

	public XMLTag findDeprecatedTag(final String tag) {
		return PropertyObjectXMLAssistant.findDeprecatedTag(this, tag);
	}

	public String resolveNameForTag(final XMLTag deprecatedTag, final Object value) {
		return PropertyObjectXMLAssistant.remapDeprecatedTagName(this, deprecatedTag.getName());
	}

	@Override
	public String toString() {
		if (map == null) {
			return super.toString();
		} else {
			StringBuffer ret = new StringBuffer();
			ret.append(getClass().getName());
			ret.append("\n{");
			for (Map.Entry<XProperty<? super T, ?>, Object> mentry : map.entrySet()) {
				ret.append("\n\t");
				ret.append(mentry.getKey());
				ret.append(" -> ");
				ret.append(mentry.getValue());
			}
			ret.append("\n}");
			return ret.toString();
		}
	}

	public String toStringShortForm() {
		if (map == null) {
			return toString();
		} else {
			StringBuffer ret = new StringBuffer();

			ret.append("{");
			boolean first = true;
			for (Map.Entry<XProperty<? super T, ?>, Object> mentry : map.entrySet()) {
				if (!first) {
					ret.append(", ");
				}
				first = false;
				ret.append(mentry.getKey().getName());
				ret.append("->");
				ret.append(mentry.getValue());
			}
			ret.append("}");
			return ret.toString();
		}
	}

}
