/*
 * Checks page-size lookup, the body width of a page format, the scale search in PrintUtilities,
 * where hard and soft page breaks fall, and page-setup margins read from stored preferences. The
 * page-break tests share the Breaks subclass below, whose factory methods tag each break as hard
 * or soft. The breaks helper turns each result into a "name location" string, so one list equality
 * checks both the kind and the position of every break.
 */
package com.dornelix.general.core.iapi.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Stroke;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

import org.junit.Test;

import com.dornelix.framework.junit.FrameworkTest;

public class PrintTest extends FrameworkTest
{
    @Test
    public void findsPageSizesAndBodyWidth()
    {
        // Letter is matched by its point size and A4 by its fractional point size; a size matching
        // no known page falls back to the custom page.
        assertSame(PageSize.cLetter, PageSize.findByPoints(612, 792));
        assertSame(PageSize.cA4, PageSize.findByPoints(595.28, 841.89));
        assertSame(PageSize.cCustom, PageSize.findByPoints(100, 100));
        assertSame(PageSize.cA5, PageSize.findById("A5"));
        SubxPageFormat format = new SubxPageFormat(PageSize.cA4);
        assertEquals(595.28, format.getWidth(), .05);
        // The body width is expected to be exactly 144 points less than the page width.
        assertEquals(595.28 - 144, format.getBodyWidth(), .05);
        // The page calculator maps a scale to ceil(10 × s) pages, so the expected scale 0.4 gives
        // ceil(4) = 4 pages, the requested count.
        assertEquals(0.4, PrintUtilities.findScale(s -> (int) Math.ceil(10 * s), 4), 1e-9);
    }

    @Test
    public void findScaleFitsWhenDesiredPageCountIsSkipped()
    {
        // This calculator only yields multiples of three: s = 0.1 gives 3 pages and s = 0.11 gives
        // 6, so 4 pages is never reached, and the test expects the returned scale to land on the
        // 3-page count below it.
        PrintUtilities.PageCalculator pages = s -> 3 * (int) Math.ceil(10 * s);
        assertEquals(3, pages.calculatePages(PrintUtilities.findScale(pages, 4)));
    }

    /**
     * A horizontal break that keeps the label it was made with, so the helper can tell hard breaks
     * from soft ones; it returns no stroke.
     */
    private static class Break extends AbstractPageBreak
    {
        private final String name;

        Break(double location, String name)
        {
            super(location, Type.Horizontal);
            this.name = name;
        }

        public Stroke getStroke()
        {
            return null;
        }

        protected String getName()
        {
            return name;
        }
    }

    /**
     * Horizontal break set with a fixed max size of 300 whose factory methods label each break
     * "hard" or "soft".
     */
    private static class Breaks extends AbstractPageBreaks
    {
        Breaks()
        {
            super(QPageBreak.Type.Horizontal);
        }

        protected double getMaxSize()
        {
            return 300;
        }

        protected QPageBreak createHardPageBreak(double location)
        {
            return new Break(location, "hard");
        }

        protected QPageBreak createSoftPageBreak(double location)
        {
            return new Break(location, "soft");
        }
    }

    /**
     * Lists breaks in the order getPageBreaks returns them, with each location cut to an int.
     */
    private static List<String> breaks(Breaks breaks, double spacing)
    {
        List<String> out = new ArrayList<String>();
        for (QPageBreak b : breaks.getPageBreaks(spacing))
            out.add(((Break) b).getName() + " " + (int) b.getLocation());
        return out;
    }

    @Test
    public void placesSoftBreaksAroundHardOnes()
    {
        Breaks breaks = new Breaks();
        // With no hard breaks, soft breaks fall every 100 units.
        assertEquals(List.of("soft 100", "soft 200", "soft 300"), breaks(breaks, 100));
        breaks.addPageBreak(150);
        // A hard break at 150 restarts the spacing: the soft break at 200 is gone and the next
        // ones fall at 250 and 350.
        assertEquals(List.of("soft 100", "hard 150", "soft 250", "soft 350"), breaks(breaks, 100));
        assertTrue(breaks.movePageBreak(150, 180));
        // The break now sits at 180, so a second move from 150 finds nothing and returns false.
        assertFalse(breaks.movePageBreak(150, 190));
        assertEquals(List.of("soft 100", "hard 180", "soft 280", "soft 380"), breaks(breaks, 100));
        assertEquals(List.of(), breaks(breaks, 0.5));
    }

    @Test
    public void hardBreakOnSoftPositionIsNotDoubled()
    {
        Breaks breaks = new Breaks();
        breaks.addPageBreak(100);
        // A hard break placed where a soft one would fall replaces it, so 100 appears once.
        assertEquals(List.of("hard 100", "soft 200", "soft 300"), breaks(breaks, 100));
    }

    @Test
    public void pageSetupKeepsStoredMargins() throws Exception
    {
        // A dedicated node is used and removed in finally, so the stored margin cannot carry over
        // into other runs or tests.
        Preferences node = Preferences.userRoot().node("com/dornelix/general/core/paintTest");
        try
        {
            // Only the left default is stored; the right margin is expected to stay at 72.
            node.putDouble(XPageSetupPreferences.PreferenceKey.PrintLeftMarginDefault.name(), 50);
            XPageSetupPreferences prefs = XPageSetupPreferences.cFactory.create(node);
            assertEquals(50, prefs.getLeftMargin(), 0);
            assertEquals(72, prefs.getRightMargin(), 0);
        } finally
        {
            node.removeNode();
        }
    }
}
