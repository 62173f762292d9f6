/*
 * A mutable property object base that adds an XAnonymousPropertyStore of ad hoc typed properties
 * on top of the superclass's own properties. get and set forward to the store, and clone and the
 * copy constructor each give the new object its own store. The XML serialization hooks expose the
 * store under a single "properties" tag and pass every other tag to the superclass.
 */
package com.dornelix.general.core.iapi.property;

import com.dornelix.general.core.api.property.IHasAnonymousProperties;
import com.dornelix.general.core.api.property.XAnonymousProperty;
import com.dornelix.general.core.api.property.XAnonymousPropertyStore;
import com.dornelix.general.core.api.xml.XMLTag;

import java.util.List;

public abstract class AbstractAnonymousPropertyObject extends AbstractMutablePropertyObject<IHasAnonymousProperties> implements IHasAnonymousProperties {

	/**
	 * <p>
	 * Default constructor. For initialization to be successful, this parameterless constructor and the method
	 * {@link #getXMLTagValue(com.dornelix.general.core.api.xml.XMLTag)} must assign default values for all the tags in {@link #getXMLTags()}.
	 * </p>
	 */
	protected AbstractAnonymousPropertyObject() {
	}

	protected AbstractAnonymousPropertyObject(AbstractAnonymousPropertyObject other) {
		super(other);
		// Runs after the field initializer, replacing its fresh store with one the factory creates
		// from the other object's store.
		properties = XAnonymousPropertyStore.cFactory.create(other.properties);
	}

	private XAnonymousPropertyStore properties = XAnonymousPropertyStore.cFactory.create();

	@Override
	public <V> V get(XAnonymousProperty<V> property) {
		return properties.get(property);
	}

	@Override
	public <V> void set(XAnonymousProperty<V> property, V value) {
		properties.set(property, value);
	}

	@Override
	public AbstractAnonymousPropertyObject clone() {
		AbstractAnonymousPropertyObject clone = (AbstractAnonymousPropertyObject) super.clone();
		// Gives the clone its own store from properties.clone(), in place of the reference it
		// received from super.clone.
		clone.properties = this.properties.clone();
		return clone;
	}

	private static final XMLTag cPropertiesTag = XAnonymousPropertyStore.cFactory.createTag("properties");

	/*
	 * Serialization methods...
	 */

	public List<XMLTag> getXMLTags() {
		List<XMLTag> tags = super.getXMLTags();
		// Appends to the list the superclass returned, so the properties tag comes after the
		// inherited tags.
		tags.add(cPropertiesTag);
		return tags;
	}

	public Object getXMLTagValue(XMLTag tag) {
		// Tags are matched by identity, so only the cPropertiesTag instance itself selects the
		// store.
		if (tag == cPropertiesTag) {
			return properties;
		} else {
			return super.getXMLTagValue(tag);
		}
	}

	public void setXMLTagValue(XMLTag tag, Object value) {
		if (tag == cPropertiesTag) {
			// Deserialization replaces the whole store, and a value that is not an
			// XAnonymousPropertyStore fails the cast with a ClassCastException.
			properties = (XAnonymousPropertyStore) value;
		} else {
			super.setXMLTagValue(tag, value);
		}
	}
}
