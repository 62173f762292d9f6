/*
 * Turns the tag's text into a Boolean: TRUE when the buffered text equals "true", FALSE for any
 * other text.
 */
package com.dornelix.general.core.iapi.xml;

public class XMLBooleanReader extends XMLStringReader
{
    /** 
     * @see com.dornelix.general.core.api.xml.XMLDataReader#getValue()
     */
    public Object getValue()
    {
        if (bufferEquals("true")) // NOT NLS
        {
            return Boolean.TRUE;
        } else {
            return Boolean.FALSE;
        }
    }
}
