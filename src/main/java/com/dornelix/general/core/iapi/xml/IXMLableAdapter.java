package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.plugin.IPluginReferencable;
import com.dornelix.general.core.api.xml.IXMLable;

/**
 * An XML-able adapter (one style of the Proxy pattern).
 * 
 *
 * @param <T> the type that this is adapting
 */
public interface IXMLableAdapter<T> extends IXMLable, IPluginReferencable {
    
    T resolveObject();
}
