/*
 * Writes the value's longValue, so a Double such as 9.99 is written as 9; a value that is not a
 * Number fails with ClassCastException.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XXMLWriter;

public class XMLLongWriter
    extends
        XMLValueWriter
{
    @Override
    public void writeContent (XXMLWriter writer)
    {
        writer.write (((Number)value).longValue());
    }
}
