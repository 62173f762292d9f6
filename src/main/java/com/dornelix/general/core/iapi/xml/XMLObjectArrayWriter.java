/*
 * Supplies a list's items by index to the inherited array writer; reset provides the list.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataWriter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class XMLObjectArrayWriter extends XMLAbstractObjectArrayWriter {

	List<?> list;

	public XMLObjectArrayWriter(XMLObjectTag objectTag) {
		this(objectTag.getName(), objectTag.getDataWriter());
	}

	public XMLObjectArrayWriter(String objectTag, XMLDataWriter objectWriter) {
		super(objectTag, objectWriter);
	}

	@Override
	public void reset(Object value) {

		super.reset(value);

		// A List is used as it is. Any other Collection is copied into an ArrayList so items can
		// be fetched by index. Any other value, null included, gives zero items.
		if (value instanceof List) {
			list = (List<?>) value;
		}
		else if (value instanceof Collection) {
			list = new ArrayList<Object>((Collection<?>)value);
		} else {
			list = null;
		}
	}

	@Override
	public Object getValue() {
		return list;
	}

	@Override
	protected Object getItemAt(int n) {
		if (list == null) return null;
		return list.get(n);
	}

	@Override
	protected int getItemCount() {
		if (list == null) return 0;
		return list.size();
	}
}
