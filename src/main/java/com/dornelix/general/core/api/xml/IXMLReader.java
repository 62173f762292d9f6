package com.dornelix.general.core.api.xml;

import com.dornelix.general.core.iapi.xml.XMLException;
import com.dornelix.general.core.iapi.xml.XMLInternalContext;

import java.io.Reader;
import java.util.Map;

/**
 * Represents the embodiment for reading an XML stream.
 */
public interface IXMLReader
{
    /**
     * @param context parent context to use
     */
    void setXMLContext(XMLInternalContext context);

    /**
     * @param contextMap new context map to merge into task
     */
    void setContextMap(Map<String, Object> contextMap);

    /**
     * Reads an object from the given XML input.
     * 
     * @param reader
     *            the data reader for the relevant data
     * @param parameters
     *            the XML input
     * @return the object read
     * @throws XMLException in case of error
     */
    public Object read( XMLDataReader reader, Reader parameters )
            throws XMLException;
}
