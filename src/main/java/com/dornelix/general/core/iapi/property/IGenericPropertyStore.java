package com.dornelix.general.core.iapi.property;

import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.MultipleValueException;
import com.dornelix.general.core.api.property.XProperty;

import java.lang.reflect.Method;

/**
 * The methods defined in this interface provide properties with generic
 * functionality.
 * 
 * 
 */
public interface IGenericPropertyStore<T extends IPropertyObject> {
    /**
     * Get a property value.
     * 
     * @param property
     *            The property to retrieve.
     * @param defaultValue
     *            The value used when the property has no value.
     * @return
     */
    public <V> V get(XProperty<? super T, V> property, V defaultValue) throws MultipleValueException;

    /**
     * Get the default value for a property.
     * 
     * @param prop
     * @return
     */
    public <V> V getDefaultValue(XProperty<? super T, V> prop);
    
    /**
     * For generated dispatch. Methods that are not implemented will be called
     * on this method with the method object.
     */
    public Object unknownMethod(Method method, Object[] args);
    
    /**
     * A mutable property store.
     *
     */
    public static interface Mutable<T extends IPropertyObject> extends IGenericPropertyStore<T>{
        /**
         * Set a property's value.
         * 
         * @param property
         *            The property to set.
         * @param value
         *            The new value.
         */
        public <V> void set(XProperty<? super T, V> property, V value);
        
        /**
         * Return true if the value of a property can be set. This will usually
         * only return true if the object is mutable.
         * 
         * @param property
         *            The property to test.
         * @return
         */
        public <V> boolean canSet(XProperty<? super T, V> property);
    }
}
