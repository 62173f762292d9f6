/*
 * Writes a Boolean as the text true or false, and clears the held value when it equals the
 * configured default.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XXMLWriter;
import com.dornelix.general.core.iapi.util.ObjectUtilities;

public class XMLBooleanWriter extends XMLValueWriter
{
    private Boolean defaultValue;
    
    /**
     * Constructor.
     */
    public XMLBooleanWriter(Boolean pDefaultValue)
    {
        defaultValue = pDefaultValue;
    }

    /**
     * @see com.dornelix.general.core.api.xml.XMLDataWriter#writeContent(com.dornelix.general.core.api.xml.XXMLWriter)
     */
    public void writeContent(XXMLWriter pOutput)
    {
        if ((Boolean) value)
            pOutput.writeEscapedString("true"); // NOT NLS
        else
            pOutput.writeEscapedString("false"); // NOT NLS
    }	

    /**
     * @see com.dornelix.general.core.api.xml.XMLDataWriter#reset(java.lang.Object)
     */
    public void reset(Object pValue)
    {
        // Example: with default TRUE, reset(TRUE) leaves value null and reset(FALSE) keeps FALSE.
        if (!ObjectUtilities.equals(pValue, defaultValue))
            value = pValue;
        else
            value = null;
    }
}
