/*
 * Widens Float to Double exactly and narrows Double back to Float with floatValue, rounding to
 * float precision.
 */
package com.dornelix.general.core.internal.converter;

import com.dornelix.general.core.iapi.converter.AbstractConverter;

public class Float2DoubleConverter extends AbstractConverter<Float, Double> {

    public Float convertFrom(Double to) {
        return to.floatValue();
    }

    public Double convertTo(Float from) {
        return from.doubleValue();
    }

}
