package com.dornelix.general.core.iapi.property;

import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.api.xml.InvalidTagException;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.change.ChangeMap;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.util.ObjectUtilities;
import com.dornelix.general.core.internal.property.PropertyIntrospector;

import java.util.List;
import java.util.Map;

/**
 * A class used to store property values. This class will store the values of
 * the properties in a HashMap.
 * 
 * 
 */
public class HashPropertyStore<T extends IPropertyObject.Mutable> implements
        Cloneable {
    /**
     * Keys are XProperty constants. A stored null is different from an absent key: get returns the
     * stored null, not the default.
     */
    Map<XProperty<?, ?>, Object> map = ChangeMap.create();
    Class<T> propertyInterface;
    Callback<T> callback;
    
    /**
     * Create a new HashPropertyStore.
     * @param callback
     * @param propertyInterface
     * @return
     */
    static public <T extends IPropertyObject.Mutable> HashPropertyStore<T> create(
            final Callback<T> callback, final Class<T> propertyInterface) {
        // The callback is required before set is called. set dereferences it unconditionally, and
        // a clone has none until setCallback is called.
        return new HashPropertyStore<>(callback, propertyInterface);
    }

    private HashPropertyStore(final Callback<T> callback, final Class<T> iface) {

        this.propertyInterface = iface;
        this.callback = callback;
    }

    /**
     * Set the {@link Callback} for this {@link HashPropertyStore}.
     * @param callback
     */
    public void setCallback(final Callback<T> callback) {
        this.callback = callback;
    }

    /**
     * Retrieve a property.
     * 
     * @param property
     * @return
     */
    public <V> V get(final XProperty<? super T, V> property) {
        return get(property, null);
    }
    

    /**
     * Retrieve a property, or the given default value if it is not stored.
     */
    public <V> V get(XProperty<? super T, V> property, V defaultValue)  {
        // containsKey, rather than a null check, decides between the stored value and the default.
        if(map.containsKey(property)) {
            return ObjectUtilities.cast(map.get(property));
        }else
            return defaultValue;
    }

    /**
     * Set a property.
     * @param property
     * @param value
     */
    public <V> void set(final XProperty<? super T, V> property, final V value) {

        // The old value is read as null when the key is absent, not as any default. The listener
        // is notified even when the value is unchanged.
        final V oldValue = get(property);
        map.put(property, value);
        callback.notifyPropertyChanged(property, oldValue, value);
    }

    /**
     * Return true if the given {@link XMLTag} is a {@link XMLPropertyTag} and
     * it is mapped to a property in the interface of this {@link HashPropertyStore}
     * @param tag
     * @return
     */
    public boolean isValidXMLTag(final XMLTag tag) {

        if (tag instanceof XMLPropertyTag) {
            for (final XPropertyInterface<?> iface : PropertyIntrospector.cInstance.getBeanPropertyInterfaces(propertyInterface)) {
                // Matches on the property's target class rather than the property itself, so any
                // property declared on one of the bean interfaces is accepted.
                if (((XMLPropertyTag) tag).getProperty().getTargetClass() == iface
                        .getBeanType())
                    return true;
            }
        }
        return false;
    }

    /**
     * @param superTags
     */
    public List<XMLTag> getXMLTags(List<XMLTag> superTags) {

        for (final XProperty<?, ?> prop : PropertyIntrospector.cInstance.getBeanProperties(this.propertyInterface)) {
            // Duplicates are detected by name only, so a superclass tag with the same name hides
            // this property's tag. The passed list is modified in place and returned.
            if (!contains(superTags, prop))
                superTags.add(new XMLPropertyTag(prop));
        }
        return superTags;
    }

    /**
     * @param tags
     * @param prop
     * @return
     */
    private boolean contains(List<XMLTag> tags, XProperty<?, ?> prop) {

        for (final XMLTag tag : tags)
            if (ObjectUtilities.equals(tag.getName(), prop.getName()))
                return true;
        return false;
    }

    /**
     * @param tag
     */
    public Object getXMLTagValue(final XMLTag tag) {
        // Reads and writes here go directly to the map, with no callback, unlike set.
        if (isValidXMLTag(tag))
            return map.get(((XMLPropertyTag) tag).getProperty());
        else
            throw new InvalidTagException(this, tag);
    }

    /**
     * @param tag
     * @param value
     */
    public void setXMLTagValue(final XMLTag tag, final Object value) {
        // Bypasses the callback, so no change notification is sent for XML writes.
        if (isValidXMLTag(tag))
            map.put(((XMLPropertyTag) tag).getProperty(), value);
        else
            throw new InvalidTagException(this, tag);
    }

    @Override
    @SuppressWarnings("unchecked")
    public HashPropertyStore<T> clone() {

        HashPropertyStore<T> clone = null;
        try {
            clone = ObjectUtilities.cast(super.clone());
        } catch (final CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
        // Gives the clone its own map, so later puts do not affect the original. Stored values
        // themselves are shared.
        clone.map = CollectionUtilities.cloneHashMap(this.map);
        // Cleared so the clone does not notify the original's owner. setCallback must be called
        // before set is used on the clone.
        clone.callback = null;
        return clone;
    }

    /**
     * A callback to a HashPropertStore.
     *
     */
    public static interface Callback<T extends IPropertyObject.Mutable> {
        /**
         * Called when the value of a property changes.
         * @param property
         * @param oldValue
         * @param newValue
         */
        public <V> void notifyPropertyChanged(
                final XProperty<? super T, V> property, final V oldValue,
                final V newValue);
    }
}
