package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;

/**
 * An XMLTag for a java.awt.Color instance.
 */
public class XMLColorTag extends XMLTag
{
    /**
     * Constructor.
     * @param pTagName XML tag name.
     */
    public XMLColorTag(String pTagName)
    {
        super(pTagName);
    }
    
    
    /**
     * Constructor.
     * 
     * @param pTagName XML tag name.
     * @param pOutputAlways If true, always write the tag, even if it is null. If
     * false, do not write the tag if the value is null.
     */
    public XMLColorTag(String pTagName, boolean pOutputAlways)
    {
        super(pTagName, pOutputAlways);
    }

    /**
     * Reads the colour from r, g, b and a child elements.
     */
    public XMLDataReader getDataReader()
    {
        return new XMLColorReader();
    }
    /**
     * Writes the colour as its four components; with the one-argument constructor the tag follows
     * the default null handling of XMLTag.
     */
    public XMLDataWriter getDataWriter()
    {
        return new XMLColorWriter();
    }
}
