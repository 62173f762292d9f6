/*
 * Parses element text as a Long: empty text gives null; otherwise text that Long.parseLong rejects
 * is parsed as a double and truncated toward zero, so "2.5e10" gives 25000000000. Non-numeric text
 * still throws from the second parse.
 */
package com.dornelix.general.core.iapi.xml;

public class XMLLongReader
    extends
        XMLStringReader
{
    @Override
    public Object getValue ()
    {
    	if (buffer.length() == 0) {
    		return null;
    	}
        try {
            return new Long (Long.parseLong (buffer.toString()));
        } catch (NumberFormatException e) {
            return new Long ((long)Double.parseDouble (buffer.toString()));
    }   
    }

    public Long getLong ()
    {
        return (Long)getValue();
    }
}
