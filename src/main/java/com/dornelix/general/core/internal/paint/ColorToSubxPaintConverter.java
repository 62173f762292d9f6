/*
 * Adapts AWT colors to the paint type in one direction only: convertTo wraps the Color, and the
 * reverse direction always throws.
 */
package com.dornelix.general.core.internal.paint;

import com.dornelix.general.core.api.paint.SubxColor;
import com.dornelix.general.core.api.paint.SubxPaint;
import com.dornelix.general.core.iapi.converter.AbstractConverter;

import java.awt.Color;

public class ColorToSubxPaintConverter extends AbstractConverter<Color, SubxPaint> {
    @Override
    public SubxPaint convertTo(Color from) {
        return SubxColor.wrap(from);
    }

    @Override
    public Color convertFrom(SubxPaint to) {
        // Every SubxPaint is rejected here, including one made by convertTo, so callers cannot
        // rely on a round trip.
        throw new UnsupportedOperationException("No reliable conversion from SubxPaint to Color exists.");
    }

}
