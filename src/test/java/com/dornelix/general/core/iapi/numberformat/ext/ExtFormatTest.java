/*
 * Formats serial numbers with the fiscal-year and bin formats, then checks that the registered
 * type names lead to their factories. UTC is set first so a serial date falls on the expected
 * calendar day.
 */
package com.dornelix.general.core.iapi.numberformat.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;

import com.dornelix.framework.junit.FrameworkTest;
import com.dornelix.general.core.iapi.numberformat.NumberFormatTypes;
import com.dornelix.general.core.iapi.numberformat.ext.BinFormat.Bin;

/** Fiscal-year and bin formats, found through the registered types. */
public class ExtFormatTest extends FrameworkTest
{
    @BeforeClass
    public static void setUpDefaults()
    {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @Test
    public void formatsFiscalYears()
    {
        // fiscal year starting in April: 2020-05-15 is Q1 FY21, 2020-02-14 is Q4 FY20
        assertEquals("Q1 FY21", new FiscalYearFormat(null, 4, FiscalYearFormat.cQuarters.get(1), FiscalYearFormat.cYears.get(1)).format(43966));
        // With the year starting in April, a February date is in the fourth quarter of the year
        // that ends in 2020. cYears.get(2) shows that year with four digits, where get(1) gave
        // two.
        assertEquals("Q4 FY2020", new FiscalYearFormat(null, 4, FiscalYearFormat.cQuarters.get(1), FiscalYearFormat.cYears.get(2)).format(43876));
        assertTrue(NumberFormatTypes.getTypeFromName("Fiscal Year").getFactory() instanceof FiscalYearFormatFactory);
    }

    @Test
    public void formatsBins()
    {
        // A value takes the label of the range that holds it: 5 gives Low, 50 gives High. 500 is
        // outside every range and gets the fallback bin.
        BinFormat bins = new BinFormat(null, Arrays.asList(new Bin("Low", 0, 10), new Bin("High", 10, 100)), new Bin("Other"));
        assertEquals("Low", bins.format(5));
        assertEquals("High", bins.format(50));
        assertEquals("Other", bins.format(500));
        // The registered type names resolve to their factories.
        assertTrue(NumberFormatTypes.getTypeFromName("Custom Bin").getFactory() instanceof BinFormatFactory);
    }
}
