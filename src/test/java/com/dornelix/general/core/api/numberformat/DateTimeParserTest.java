package com.dornelix.general.core.api.numberformat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

/** Dates read with the java.text based parser. */
public class DateTimeParserTest
{
    @Test
    public void parsesDates()
    {
        // date-time formats read the time in the parser's zone: 2020-05-15 12:00 UTC
        assertEquals(1589544000000L, new DateTimeParser(Locale.US, TimeZone.getTimeZone("UTC")).parse("2020-05-15 12:00").getTime());
        assertTrue(DateTimeParser.isDate("2020-05-15", Locale.US));
        assertFalse(DateTimeParser.isDate("hello", Locale.US));
    }
}
