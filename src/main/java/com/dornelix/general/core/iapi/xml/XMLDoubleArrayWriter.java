/*
 * Writes a double[] as one element whose size attribute holds the array length and whose text
 * joins the values with commas, the form the double-array reader parses.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XXMLWriter;
import com.dornelix.general.core.iapi.IntegerCache;

import java.util.HashMap;
import java.util.Map;

public class XMLDoubleArrayWriter extends XMLDataWriter {
	double values[];

	@Override
	public boolean hasContent() {
		if( values != null && values.length > 0 ) {
			return true;
		}
		return false;
	}

	@Override
	public Map<String, Object> getAttributes() {
		Map<String, Object> map = new HashMap<String, Object>();
		if( values != null ) {
			// Left out for a null array; an empty array still gets size 0.
			map.put("size", IntegerCache.get(values.length));
		}
		return map;
	}

	@Override
	public void writeContent(XXMLWriter writer) {
		for(int ct = 0; ct < values.length; ++ct) {
			if( ct > 0 ) {
				// Separators go only between values, so three values give two commas.
				writer.writeEscapedString(",");
			}
			writer.write(values[ct]);
		}
	}

	@Override
	public void reset(Object value) {
		values = (double[]) value;
	}

	@Override
	public Object getValue() {
		return values;
	}
}
