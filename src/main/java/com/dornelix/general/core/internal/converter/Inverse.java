/*
 * Turns a converter around: convertTo delegates to the wrapped converter's convertFrom, and
 * convertFrom to its convertTo. The wrapped converter is exposed as the "inverse" XML tag, so it
 * can be read and replaced through getXMLTagValue and setXMLTagValue alongside the tags of
 * AbstractConverter. It also decides equals and hashCode.
 */
package com.dornelix.general.core.internal.converter;

import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.converter.AbstractConverter;
import com.dornelix.general.core.iapi.converter.IConverter;
import com.dornelix.general.core.iapi.xml.XMLObjectTag;

import java.util.List;

public class Inverse<V1, V2> extends AbstractConverter<V1, V2> {

    /**
     * Null when built with the no-argument constructor, until it is set through the inverse tag.
     */
    private IConverter<V2, V1> inverse;

    public Inverse() {
        this(null);
    }

    public Inverse(IConverter<V2, V1> inverse) {
        super();
        this.inverse = inverse;
    }

    public V1 convertFrom(V2 to) {
        return inverse.convertTo(to);
    }

    public V2 convertTo(V1 from) {
        return inverse.convertFrom(from);
    }

    private static final XMLTag cInverseTag = XMLObjectTag.createObjectTag("inverse", IConverter.cRegistry);

    @Override
    public List<XMLTag> getXMLTags() {
        List<XMLTag> list = super.getXMLTags();
        list.add(cInverseTag);
        return list;
    }

    @Override
    public Object getXMLTagValue(XMLTag tag) {
        // Tags are matched by identity against the shared static tag object.
        if (tag == cInverseTag) {
            return inverse;
        }

        return super.getXMLTagValue(tag);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setXMLTagValue(XMLTag tag, Object value) {
        if (tag == cInverseTag) {
            this.inverse = (IConverter<V2, V1>) value;
        } else {
            super.setXMLTagValue(tag, value);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!super.equals(obj)) {
            return false;
        }

        @SuppressWarnings("unchecked")
        Inverse<?, ?> other = (Inverse<?, ?>) obj;
        if (inverse == null) {
            if (other.inverse == null) {
                return true;
            } else {
                return false;
            }

        }
        return inverse.equals(other.inverse);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only the wrapped converter feeds the hash, so every Inverse without one hashes to 31.
        result = prime * result + ((inverse == null) ? 0 : inverse.hashCode());
        return result;
    }

}
