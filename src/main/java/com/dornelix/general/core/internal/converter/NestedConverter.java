/*
 * Chains two converters through an intermediate type X: convertTo runs first and then second, and
 * convertFrom runs them backwards, second's convertFrom and then first's. Instances are made only
 * through create, which the registry uses both to compose search results and, with two nulls, as a
 * registered prototype. Both parts are exposed as the "first" and "second" XML tags on top of
 * AbstractConverter's tags, and both take part in equals and hashCode.
 */
package com.dornelix.general.core.internal.converter;

import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.converter.AbstractConverter;
import com.dornelix.general.core.iapi.converter.IConverter;
import com.dornelix.general.core.iapi.xml.XMLObjectTag;

import java.util.List;

public class NestedConverter<F, X, T> extends AbstractConverter<F, T> implements IConverter<F, T> {

    /**
     * Converts the outer source type F to the intermediate X.
     */
    IConverter<F, X> first;

    /**
     * Converts X to the outer target type T.
     */
    IConverter<X, T> second;

    public static <F, X, T> NestedConverter<F, X, T> create(IConverter<F, X> first, IConverter<X, T> second) {
        return new NestedConverter<F, X, T>(first, second);
    }

    private NestedConverter(IConverter<F, X> first, IConverter<X, T> second) {
        super();
        this.first = first;
        this.second = second;
    }

    public F convertFrom(T to) {
        // The order is reversed from convertTo: e.g. for Integer to Double to Angle, an Angle
        // first goes back to Double, then to Integer.
        X x_value = second.convertFrom(to);
        return first.convertFrom(x_value);
    }

    public T convertTo(F from) {
        X x_value = first.convertTo(from);
        return second.convertTo(x_value);
    }

    private static final XMLTag cFirstTag = XMLObjectTag.createObjectTag("first", IConverter.cRegistry);

    private static final XMLTag cSecondTag = XMLObjectTag.createObjectTag("second", IConverter.cRegistry);

    @Override
    public List<XMLTag> getXMLTags() {
        // Adds the two part tags after whatever tags the superclass reports.
        List<XMLTag> list = super.getXMLTags();
        list.add(cFirstTag);
        list.add(cSecondTag);
        return list;
    }

    @Override
    public Object getXMLTagValue(XMLTag tag) {
        if (tag == cFirstTag) {
            return first;
        }

        if (tag == cSecondTag) {
            return second;
        }

        return super.getXMLTagValue(tag);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setXMLTagValue(XMLTag tag, Object value) {
        if (tag == cFirstTag) {
            this.first = (IConverter<F, X>) value;
        } else if (tag == cSecondTag) {
            this.second = (IConverter<X, T>) value;
        } else {
            super.setXMLTagValue(tag, value);
        }
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Starts from the superclass hash and folds in each part with factor 31, counting a
        // missing part as 0.
        int result = super.hashCode();
        result = prime * result + ((first == null) ? 0 : first.hashCode());
        result = prime * result + ((second == null) ? 0 : second.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        // The cast relies on super.equals having returned false for objects of another type; the
        // parts are then compared null-safely, so two converters with both parts null are equal.
        NestedConverter<?, ?, ?> other = (NestedConverter<?, ?, ?>) obj;
        if (first == null) {
            if (other.first != null) {
                return false;
            }
        } else if (!first.equals(other.first)) {
            return false;
        }
        if (second == null) {
            if (other.second != null) {
                return false;
            }
        } else if (!second.equals(other.second)) {
            return false;
        }
        return true;
    }

}
