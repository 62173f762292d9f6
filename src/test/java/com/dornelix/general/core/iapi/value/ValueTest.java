/*
 * Each DateTime test sets the thread's zone through TimeZoneProvider before building values, and
 * releaseZone clears it after every test so no zone carries into the next test on the same thread.
 * The Length tests need no zone.
 */
package com.dornelix.general.core.iapi.value;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;

import com.dornelix.framework.junit.FrameworkTest;
import com.dornelix.general.core.api.numberformat.TimeZoneProvider;

/** DateTime values from serial dates, and lengths. */
public class ValueTest extends FrameworkTest
{
    @After
    public void releaseZone()
    {
        TimeZoneProvider.releaseThreadTimeZone();
    }

    @Test
    public void createsDateTimesFromSerialDates()
    {
        TimeZoneProvider.setThreadTimeZone(TimeZone.getTimeZone("UTC"));
        // The .5 fraction is half a day, so the time part is 12:00, and getNumberValue returns the
        // same serial number.
        DateTime dateTime = DateTime.createDateTimeFrom(43966.5);
        assertEquals(43966.5, dateTime.getNumberValue(), 1e-9);
        assertEquals("2020-05-15T12:00", dateTime.toString());
        assertEquals("2020-05-15 12:00 (UTC)", dateTime.getDisplayString());
        assertEquals(dateTime, DateTime.deserialize(DateTime.serialize(dateTime)));

        // A whole number has no time part, so toString shows only the date.
        DateTime date = DateTime.createDateTimeFrom(43966);
        assertEquals("2020-05-15", date.toString());
        assertEquals("18397!UTC!1", DateTime.serialize(date));
        // 0.25 of a day is 6 hours, and a value with no whole-day part prints as a time only.
        assertEquals("06:00", DateTime.createDateTimeFrom(0.25).toString());
    }

    @Test
    public void readsSerialDatesInTheThreadZone()
    {
        // 12:00 wall-clock time at UTC+1 is 11:00 UTC
        TimeZoneProvider.setThreadTimeZone(TimeZone.getTimeZone("GMT+01:00"));
        DateTime dateTime = DateTime.createDateTimeFrom(43966.5);
        assertEquals(43966.5, dateTime.getNumberValue(), 1e-9);
        // 1 / 24.0 is one hour as a fraction of a day, the gap between the thread zone and UTC.
        assertEquals(43966.5 - 1 / 24.0, dateTime.getUtcValue(), 1e-9);
    }

    @Test
    public void parsesConvertsAndFormatsLengths() throws LengthFormatException
    {
        Length length = Length.parse("2.5 cm");
        assertEquals("2.50 cm", length.toString());
        assertEquals(25.0, length.getValue(Length.cMillimeter), 1e-9);
        // A number with no unit label is read as inches and printed with the inch mark.
        assertEquals("12.00 \"", Length.parse("12").toString());
        // 1 foot is 12 inches.
        assertEquals(12.0, new Length(1, Length.cFoot).getValue(Length.cInch), 1e-9);
        try
        {
            Length.parse("3 furlongs");
            fail();
        }
        catch (LengthFormatException e)
        {
            // The unknown label is named in the message.
            assertEquals("Invalid Unit Label: furlongs", e.getMessage());
        }
    }

    @Test
    public void convertsMilesExactly()
    {
        // 1 mile is 1609.344 meters and 5280 feet.
        assertEquals(1609.344, new Length(1, Length.cMile).getValue(Length.cMeter), 1e-3);
        assertEquals(5280.0, new Length(1, Length.cMile).getValue(Length.cFoot), 1e-6);
    }
}
