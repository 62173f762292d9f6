package com.dornelix.general.core.api.xml;

import java.util.List;

/**
 * Default implementation of IXMLable things so that an object can implement all the
 * IXMLable things, but never actually serialized.  This might be useful when trying to
 * change some hierarchy of objects, only for which <em>a few</em> objects should now be
 * non-serializable.
 * 
 * 
 */
public interface IRuntimeOnlyObject extends IXMLable
{
    /* (non-Javadoc)
     * @see com.dornelix.general.core.api.xml.IXMLable#getXMLTags()
     */
    @Override
    public default List<XMLTag> getXMLTags()
    {
        // Runtime-only objects must never be serialized, so asking for their tags fails outright
        // instead of returning an empty list.
        throw new RuntimeException( "Attempting to query runtime-only object for XML tags" );
    }

    /* (non-Javadoc)
     * @see com.dornelix.general.core.api.xml.IXMLable#getXMLTagValue(com.dornelix.general.core.api.xml.XMLTag)
     */
    @Override
    public default Object getXMLTagValue( XMLTag tag ) throws InvalidTagException
    {
        // Writing fails with the checked InvalidTagException, which callers of getXMLTagValue
        // already handle.
        throw new InvalidTagException( "Attempting to write runtime-only object" );
    }

    /* (non-Javadoc)
     * @see com.dornelix.general.core.api.xml.IXMLable#setXMLTagValue(com.dornelix.general.core.api.xml.XMLTag, java.lang.Object)
     */
    @Override
    public default void setXMLTagValue( XMLTag tag, Object value ) throws InvalidTagException
    {
        // Reading into a runtime-only object is rejected the same way, so such an object can never
        // be restored from XML.
        throw new InvalidTagException( "Attempting to read runtime-only object" );
    }
}
