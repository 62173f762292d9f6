/*
 * Converts between a Double taken as degrees and an Angle, using Angle.createFromDegrees one way
 * and getDegrees the other.
 */
package com.dornelix.general.core.internal.converter;

import com.dornelix.general.core.api.geom.Angle;
import com.dornelix.general.core.iapi.converter.AbstractConverter;

public class DoubleAngleConverter extends AbstractConverter<Double, Angle> {

    public Double convertFrom(Angle to) {
        return (double) to.getDegrees();
    }

    public Angle convertTo(Double from) {
        return Angle.createFromDegrees(from);
    }

}
