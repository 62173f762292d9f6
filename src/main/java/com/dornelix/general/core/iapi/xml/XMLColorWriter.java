/*
 * Writes a java.awt.Color as four child elements r, g, b and a holding its channel values, in the
 * layout that XMLColorReader reads.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XXMLWriter;

import java.awt.Color;
import java.util.Map;

public class XMLColorWriter extends XMLDataWriter
{
    /**
     * @see com.dornelix.general.core.api.xml.XMLDataWriter#hasContent()
     */
    public boolean hasContent()
    {
       // A null color means there is nothing to write.
       if (value != null)
           return true;
       return false;
    }

    /**
     * @see com.dornelix.general.core.api.xml.XMLDataWriter#getAttributes()
     */
    public Map<String, Object> getAttributes()
    {
        return null;
    }

    private void doTag(XMLWriter pOutput, String pName, int pNumber)
    {
        pOutput.startTag(pName);
        pOutput.write(pNumber);
        pOutput.endTag(pName);
    }
    /**
     * @see com.dornelix.general.core.api.xml.XMLDataWriter#writeContent(com.dornelix.general.core.api.xml.XXMLWriter)
     */
    public void writeContent(XXMLWriter pOutput)
    {
        // The cast requires an XMLWriter, which provides startTag and endTag.
        XMLWriter output = (XMLWriter) pOutput;
        // The order is fixed as r, g, b, a; opaque red, for example, gives 255, 0, 0 and 255.
        doTag(output, "r", value.getRed()); // NOT NLS
        doTag(output, "g", value.getGreen()); // NOT NLS
        doTag(output, "b", value.getBlue()); // NOT NLS
        doTag(output, "a", value.getAlpha()); // NOT NLS
    }

    /**
     * @see com.dornelix.general.core.api.xml.XMLDataWriter#reset(java.lang.Object)
     */
    public void reset(Object pValue)
    {
        this.value = (Color) pValue;
    }

    /**
     * @see com.dornelix.general.core.api.xml.XMLDataWriter#getValue()
     */
    public Object getValue()
    {
        return value;
    }

    Color value;

}
