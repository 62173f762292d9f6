/*
 * Binds a named element to Long values. Each read gets a new XMLLongReader, reset before it is
 * returned, and each write gets an XMLLongWriter that writes the longValue of any Number.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;

public class XMLLongTag
    extends
        XMLTag
{
    public XMLLongTag
        (String name)
    {
        super (name);
    }
    
    @Override
    public XMLDataReader getDataReader ()
    {
        final XMLLongReader reader = new XMLLongReader();
        reader.reset();
        return reader;
    }
    
    @Override
    public XMLDataWriter getDataWriter()
    {
        return new XMLLongWriter();
    }
}
