/*
 * Checks that LineStyleFactory turns a line pattern, width and colour into the matching stroke,
 * and that mapping every FillPattern to a Pattern reaches every Pattern constant.
 */
package com.dornelix.general.core.iapi.style;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.BasicStroke;
import java.awt.Color;
import java.util.EnumSet;

import org.junit.Test;

import com.dornelix.general.core.api.paint.Pattern;
import com.dornelix.general.core.api.style.XLineStyle;
import com.dornelix.general.core.api.value.FillPattern;

public class LineStyleTest
{
    @Test
    public void lineStyleGivesDashedStroke()
    {
        BasicStroke stroke = LineStyleFactory.create(XLineStyle.LinePattern.cLongDash, 4, Color.BLACK).getLineStroke();
        assertEquals(4, stroke.getLineWidth(), 0);
        // At width 4 the long-dash pattern is expected to give dashes of 14 and gaps of 6.
        assertArrayEquals(new float[] {14, 6}, stroke.getDashArray(), 1e-6f);
        // A solid line gives a stroke with no dash array, and no-line gives no stroke at all.
        assertNull(LineStyleFactory.create(XLineStyle.LinePattern.cSolid, 2, Color.BLACK).getLineStroke().getDashArray());
        assertNull(LineStyleFactory.create(XLineStyle.LinePattern.cNoLine, 2, Color.BLACK).getLineStroke());
    }

    @Test
    public void everyFillPatternHasItsOwnPattern()
    {
        // Each mapped Pattern is gathered into an EnumSet, so equality with allOf below shows that
        // every constant is reached by some fill.
        EnumSet<Pattern> patterns = EnumSet.noneOf(Pattern.class);
        for (FillPattern fill : FillPattern.values())
            patterns.add(Pattern.getPatternFromFill(fill));
        assertEquals(EnumSet.allOf(Pattern.class), patterns);
        assertSame(Pattern.Stripes45, Pattern.getPatternFromFill(FillPattern.cStripe45));
    }
}
