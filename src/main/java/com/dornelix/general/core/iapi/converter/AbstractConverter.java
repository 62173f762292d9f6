package com.dornelix.general.core.iapi.converter;

import com.dornelix.general.core.api.xml.InvalidTagException;
import com.dornelix.general.core.api.xml.XMLTag;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for converters: no XML tags of its own, a shallow public clone, and equality by class
 * (subclasses add their own state after calling super.equals).
 */
public abstract class AbstractConverter<F, T> implements IConverter<F, T> {

	/**
	 * A new mutable list, so subclasses can append their tags.
	 */
	@Override
	public List<XMLTag> getXMLTags() {
		return new ArrayList<XMLTag>();
	}

	@Override
	public Object getXMLTagValue(XMLTag tag) {
		throw new InvalidTagException(this, tag);
	}

	@Override
	public void setXMLTagValue(XMLTag tag, Object value) {
		throw new InvalidTagException(this, tag);
	}

	@Override
	@SuppressWarnings("unchecked")
	public IConverter<F, T> clone() {
		try {
			return (IConverter<F, T>) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}

	@Override
	public boolean equals(Object other) {
		return other != null && other.getClass() == getClass();
	}

	@Override
	public int hashCode() {
		return getClass().hashCode();
	}
}
