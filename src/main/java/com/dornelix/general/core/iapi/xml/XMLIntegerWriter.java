/*
 * Writes the value's intValue, so a Long or Double is narrowed; for example, 3.7 is written as 3.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XXMLWriter;

public class XMLIntegerWriter
	extends
		XMLValueWriter
{
	@Override
	public void writeContent (XXMLWriter writer)
	{
        writer.write (((Number)value).intValue());
    }
}
