package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;

/**
 * A tag for a boolean data value.
 */
public class XMLBooleanTag extends XMLTag
{
    /**
     * A null default means every non-null value is written; otherwise the value equal to the
     * default is left out.
     */
    private Boolean defaultValue;

    /**
     * @param pName The name of the XML tag (without the brackets).
     */
    public XMLBooleanTag(String pName)
    {
        // Passes false as the second superclass argument, which the other tags' constructor
        // documents as not writing the tag when the value is null.
        super(pName, false);
        defaultValue = null;
    }

    /**
     * @param pName The name of the XML tag (without the brackets).
     * @param pDefaultValue value to be ommited when writing (for space saving).
     */
    public XMLBooleanTag (String pName, boolean pDefaultValue)
    {
        super(pName, false);
        defaultValue = pDefaultValue ? Boolean.TRUE : Boolean.FALSE;
    }

    /**
     * Obtain a data reader for reading objects of this tag.
     *
     * @return An XMLDataReader instance that reads objects of this tag.
     */
    public XMLDataReader getDataReader()
    {
        // A missing element is never read, so the caller is expected to supply the default on its
        // side.
        return new XMLBooleanReader();
    }

    /**
     * Obtain a data writer for writing objects of this tag.
     *
     * @return An XMLDataWriter instance that writes objects of this tag.
     */
    public XMLDataWriter getDataWriter()
    {
        // Each writer gets the default so that it can suppress matching values.
        return new XMLBooleanWriter(defaultValue);
    }
}
