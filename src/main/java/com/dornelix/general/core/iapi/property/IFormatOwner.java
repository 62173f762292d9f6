package com.dornelix.general.core.iapi.property;

/**
 * An object that owns a set of {@link IFormat} objects. {@link IFormat} is
 * basically a smart struct that contains information about some state unique to
 * the this object.
 * 
 * 
 */
public interface IFormatOwner {

    /**
     * Tests to see if the format can be set to the passed property
     * object.
     * @param format
     * @return
     */
    public boolean canSetFormat(IFormat<?> format);
}
