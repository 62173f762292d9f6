/*
 * Reads a run of item elements into a List; the inherited collection reader drives the items, and
 * this class supplies the list and the step that adds each item.
 */
package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.iapi.collection.SubxArrayList;

import java.util.List;

public class XMLObjectArrayReader extends XMLAbstractObjectCollectionReader {

	Class<? extends List<?>> listClass;

	List<?> list;

	public XMLObjectArrayReader(XMLObjectTag objectTag) {
		this(objectTag.getName(), objectTag.getDataReader());
	}

	public XMLObjectArrayReader(String objectTag, XMLDataReader objectReader) {
		this(null, objectTag, objectReader);
	}


	public XMLObjectArrayReader(Class<? extends List<?>> listClass, String objectTag, XMLDataReader objectReader) {
		super(objectTag, objectReader);
		this.listClass = listClass;
	}

	@Override
	public Object getValue() {
		return list;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void addItem(Object item) {
		((List<Object>)list).add(item);
	}

	@Override
	protected void createCollection(int size) {
		// Without a list class, a SubxArrayList with capacity for size items is created. With a
		// list class, its no-arg constructor is used, size is ignored, and any failure becomes an
		// XMLException.
		if (listClass == null) {
			list = new SubxArrayList<Object>(size);
		} else {
			try {
				list = listClass.newInstance();
			} catch (Throwable t) {
				throw new XMLException("While allocating list of class " + listClass.getName(), t);
			}
		}
	}

	@Override
	public void reset() {
		super.reset();
		list = null;
	}
}
