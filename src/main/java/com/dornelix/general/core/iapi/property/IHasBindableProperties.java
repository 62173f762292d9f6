package com.dornelix.general.core.iapi.property;

import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.XProperty;

import java.util.Set;

/**
 * Objects that implement {@link IHasBindableProperties} expose a list of properties
 * to which other objects can be bound. An example is a viewmodel object which wants
 * to expose some synonyms for the properties of the model in order to bind those properties
 * to views.
 * 
 *
 */
public interface IHasBindableProperties extends IPropertyObject.Mutable {
    /**
     * Return the set of <em>bindable</em> properties for this object. The objects bindable 
     * properties are the properties that can be bound to observable values using a binding.
     * @return
     */
    public Set<XProperty<?, ?>> getBindableProperties();
}
