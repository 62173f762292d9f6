package com.dornelix.general.core.iapi.math;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;

/** Serial dates: days since the epoch day 0, with the time of day as the fraction. */
public class SubxDateTimeTest
{
    @BeforeClass
    public static void setUpDefaults()
    {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @Test
    public void convertsSerialDates()
    {
        assertEquals(43966.0, SubxDateTime.getDate(2020, 5, 15), 0);
        assertEquals(6, SubxDateTime.getDayOfWeek(43966));
        assertEquals(0.5, SubxDateTime.getTime(12, 0, 0), 0);
        assertEquals(25569.0, SubxDateTime.convertMillisToQuantrixDate(0L), 0);
    }
}
