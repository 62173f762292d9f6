/*
 * Maps XML tag names to classes, with an optional adapter, through one shared instance.
 */
package com.dornelix.general.core.iapi.xml2;

import com.dornelix.general.core.internal.xml2.XMLAdapterRegistry;

public interface QXMLAdapterRegistry
{
    /**
     * The shared registry is taken from the internal XMLAdapterRegistry when this interface is
     * initialised.
     */
    public static final QXMLAdapterRegistry cInstance = XMLAdapterRegistry.instance();

    public <T> void registerTag(String tag, Class<T> clazz);

    public <T> void registerTag(String tag, Class<T> clazz, IXMLObjectAdapter<T> adapter);

    public void unregisterTag(String tag);
}
