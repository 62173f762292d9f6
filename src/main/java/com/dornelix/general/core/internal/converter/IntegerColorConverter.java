/*
 * Maps integers onto a wheel of 1530 fully saturated colours and back, in six 255-step segments
 * running red, yellow, green, cyan, blue, magenta and back to red.
 */
package com.dornelix.general.core.internal.converter;

import com.dornelix.general.core.iapi.converter.AbstractConverter;
import com.dornelix.general.core.iapi.converter.IConverter;

import java.awt.Color;

public class IntegerColorConverter extends AbstractConverter<Integer, Color> implements IConverter<Integer, Color> {

    public Integer convertFrom(Color to) {
        int r = to.getRed();
        int g = to.getGreen();
        int b = to.getBlue();
        int value;
        // Only the order of the components and the middle one are used, so the result is always 0
        // to 1529 and ignores saturation; e.g. (210, 255, 0) gives 510 - 210 = 300, and grey (128,
        // 128, 128) gives 128.
        if (r >= g && r >= b) {
            value = (g >= b) ? g : (1530 - b);
        } else if (g >= r && g >= b) {
            value = (r >= b) ? (510 - r) : (510 + b);
        } else {
            value = (g >= r) ? (1020 - g) : (1020 + r);
        }
        return value;
    }

    public Color convertTo(Integer from) {
        // Values wrap every 1530, so 1530 is red again; a negative input wraps onto the same wheel.
        int k = ((from % 1530) + 1530) % 1530;
        int r = 0;
        int g = 0;
        int b = 0;
        if (k < 256) {
            r = 255;
            g = k;
        } else if (k < 511) {
            g = 255;
            r = 510 - k;
        } else if (k < 766) {
            g = 255;
            b = k - 510;
        } else if (k < 1021) {
            b = 255;
            g = 1020 - k;
        } else if (k < 1276) {
            b = 255;
            r = k - 1020;
        } else {
            r = 255;
            b = 1530 - k;
        }
        return new Color(r, g, b);
    }

}
