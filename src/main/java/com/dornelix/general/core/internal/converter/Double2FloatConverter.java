/*
 * Converts Double to Float with floatValue, which rounds to float precision, and widens Float back
 * to Double exactly.
 */
package com.dornelix.general.core.internal.converter;

import com.dornelix.general.core.iapi.converter.AbstractConverter;

public class Double2FloatConverter extends AbstractConverter<Double, Float> {

    public Double convertFrom(Float to) {
        return to.doubleValue();
    }

    public Float convertTo(Double from) {
        return from.floatValue();
    }

}
