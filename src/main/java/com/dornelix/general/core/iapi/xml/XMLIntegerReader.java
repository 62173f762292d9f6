/*
 * Parses element text as an Integer: empty text gives null, and plain integer text goes through
 * IntegerCache.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.iapi.IntegerCache;

public class XMLIntegerReader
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
            return IntegerCache.get (Integer.parseInt (buffer.toString()));
    	} catch (NumberFormatException e) {
    	}
        // Decimal or exponent text is parsed as a double and truncated toward zero, so "3.9" gives
        // 3 and "1e3" gives 1000. Values beyond the int range saturate under the cast, and
        // non-numeric text still throws.
        return new Integer ((int)Double.parseDouble (buffer.toString()));
    }

    public Integer getInteger ()
    {
        return (Integer)getValue();
    }
}
