/*
 * Converts Double to Integer with intValue, which truncates toward zero (2.9 becomes 2, -2.9
 * becomes -2), and Integer back to Double exactly.
 */
package com.dornelix.general.core.internal.converter;

import com.dornelix.general.core.iapi.converter.AbstractConverter;
import com.dornelix.general.core.iapi.converter.IConverter;

public class DoubleIntegerConverter extends AbstractConverter<Double, Integer> implements IConverter<Double, Integer> {

    public Double convertFrom(Integer to) {
        return to.doubleValue();
    }

    public Integer convertTo(Double from) {
        return from.intValue();
    }

}
