package com.dornelix.general.core.iapi.property;

import com.dornelix.general.core.api.property.IPropertyObject;

/**
 * An {@link IFormat} is a {@link IPropertyObject} that is managed by the
 * {@link IFormatOwner}. {@link IFormat}'s are typically sub inspectors
 * used to set values of properties such as <i>foreground color</i>,
 * <i>background color</i>, <i>size</i>, <i>emphasis</i> settings.
 * 
 * 
 */
public interface IFormat<T extends IFormatOwner> extends IPropertyObject.Mutable {
    /**
     * Set the owner this {@link IFormat}.
     * 
     * @param owner
     */
    public void setOwner(T owner);
}
