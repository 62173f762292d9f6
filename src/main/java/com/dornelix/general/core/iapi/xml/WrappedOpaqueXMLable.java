package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.IXMLable;

/**
 * Interface used for marking an XML-able as wrapping an object of another
 * class.
 * 
 * @see IXMLable
 *
 */
public interface WrappedOpaqueXMLable extends IXMLable { 
    
    /**
     * Returns the class name of the wrapped object.
     * 
     * @return class name
     */
    public String getWrappedClassName();
}
