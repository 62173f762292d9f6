/*
 * Writes the held value, which must be a Number, in its double form.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XXMLWriter;

public class XMLDoubleWriter extends XMLValueWriter {
	public void writeContent(XXMLWriter writer) {
		writer.write(((Number) value).doubleValue());
	}
}
