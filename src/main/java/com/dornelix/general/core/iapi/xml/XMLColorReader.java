/*
 * Rebuilds a java.awt.Color from child elements named r, g, b and a, each read as an integer by
 * one shared XMLIntegerReader. begin sets every channel to zero, and end builds the Color from
 * them.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataReader;

import java.awt.Color;
import java.util.Hashtable;

public class XMLColorReader extends XMLDataReader
{
    /**
     * @see com.dornelix.general.core.api.xml.XMLDataReader#begin(java.util.Hashtable)
     */
    public void begin(Hashtable<String, Object> pAttributes)
    {
        super.begin(pAttributes);
        // A channel whose child is absent stays 0, so a missing a gives a fully transparent color.
        a = b = g = r = 0;
    }

    private final XMLIntegerReader childReader = new XMLIntegerReader();
    /**
     * @see com.dornelix.general.core.api.xml.XMLDataReader#beginChildTag(java.lang.String, java.util.Hashtable)
     */
    public XMLDataReader beginChildTag(String pName, Hashtable<String, Object> pAttributes)
    {
        // The single child reader is reset and reused for every channel, so its value must be
        // taken in endChildTag before the next child begins.
        childReader.reset();
        return childReader;
    }

    /**
     * @see com.dornelix.general.core.api.xml.XMLDataReader#endChildTag(java.lang.String, com.dornelix.general.core.api.xml.XMLDataReader)
     */
    public void endChildTag(String pName, XMLDataReader pReader)
    {
        int value = ((XMLIntegerReader) pReader).getInteger();
        // Children with any other name are read, but their value is discarded.
        if (pName.equals("r")) // NOT NLS
            r = value;
        else if (pName.equals("g")) // NOT NLS
            g = value;
        else if (pName.equals("b")) // NOT NLS
            b = value;
        else if (pName.equals("a")) // NOT NLS
            a = value;
    }

    /**
     * @see com.dornelix.general.core.api.xml.XMLDataReader#append(char[], int, int)
     */
    public void append(char[] pValues, int pOffset, int pLength)
    {
    }

    /**
     * @see com.dornelix.general.core.api.xml.XMLDataReader#reset()
     */
    public void reset()
    {
        value = null;
    }

    /**
     * @see com.dornelix.general.core.api.xml.XMLDataReader#end()
     */
    public void end()
    {
        super.end();
        // The Color constructor throws IllegalArgumentException for any channel outside 0 to 255.
        value = new Color(r, g, b, a);
    }

    /**
     * @see com.dornelix.general.core.api.xml.XMLDataReader#getValue()
     */
    public Object getValue()
    {
        return value;
    }

    Color value;
    int r,g,b,a;
}
