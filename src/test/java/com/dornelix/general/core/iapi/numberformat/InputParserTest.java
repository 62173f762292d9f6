/*
 * Turns typed text into a NumberFormatPair: the value plus the format the text implies. Setting
 * UTC and US defaults before the class makes dates give fixed serial numbers. The tests also cover
 * the refusal messages, ISO date-times, boolean formatting and plain number parsing.
 */
package com.dornelix.general.core.iapi.numberformat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Locale;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;

import com.dornelix.framework.junit.FrameworkTest;
import com.dornelix.general.core.api.numberformat.XStandardNumberFormat;
import com.dornelix.general.core.iapi.numberformat.InputParser.NumberFormatPair;
import com.dornelix.general.core.iapi.util.NumberUtilities;

/** Typed input read into a value and a format; the boolean format. */
public class InputParserTest extends FrameworkTest
{
    @BeforeClass
    public static void setUpDefaults()
    {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Locale.setDefault(Locale.US);
    }

    private static void assertPair(double number, String format, NumberFormatPair pair)
    {
        // The 1e-9 tolerance absorbs binary rounding, for example 12% read as 0.12.
        assertEquals(number, pair.number, 1e-9);
        assertEquals(format, pair.format);
    }

    private static void assertRefused(String input, String message)
    {
        try
        {
            InputParser.instance(Locale.US).parse(input, null);
            fail(input);
        }
        catch (ParseException e)
        {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void parsesTypedInput() throws Exception
    {
        InputParser parser = InputParser.instance(Locale.US);
        // Grouping separators and two decimals in the input give "#,##0.00".
        assertPair(1234.5, "#,##0.00", parser.parse("1,234.50", null));
        assertPair(0.12, "0%", parser.parse("12%", null));
        // Month-first under the US locale: March 4, 2020 is 72 days before serial 43966 (May 15,
        // 2020), so it is 43894.
        assertPair(43894, "m/d/yyyy", parser.parse("3/4/2020", null));
        assertPair(1, "\"TRUE\";\"TRUE\";\"FALSE\"", parser.parse("TRUE", null));
        // The typed fraction decides the format even though "0.00" is passed in: "1 1/2" gives 1.5
        // with "# ?/?".
        assertPair(1.5, "# ?/?", parser.parse("1 1/2", XStandardNumberFormat.cFactory.getNumberFormat("0.00", Locale.US)));
    }

    @Test
    public void refusesEmptyAndUnknownInput()
    {
        assertRefused("", "empty string");
        assertRefused("hello", "No valid format found");
    }

    @Test
    public void parsesIsoDateTime() throws Exception
    {
        // 10:30 is 10.5 of 24 hours, that is 0.4375 of a day. The format carries the locale tag.
        assertPair(43894.4375, "[\"en\"-\"US\"]yyyy-m-d\"T\"hh:mm:ss",
            new DateFormatParser(Locale.US).parseDateTime("2020-03-04T10:30:00Z"));
    }

    @Test
    public void parsesIsoDateTimeWithZoneInOtherLocale() throws Exception
    {
        // The German locale changes only the tag in the format; the value stays the same.
        assertPair(43894.4375, "[\"de\"-\"DE\"]yyyy-m-d\"T\"hh:mm:ss",
            new DateFormatParser(Locale.GERMANY).parseDateTime("2020-03-04T10:30:00Z"));
    }

    @Test
    public void formatsBooleans()
    {
        assertEquals("FALSE", new BooleanFormat().format(0));
        // A non-zero value other than 1, here 2, also formats as TRUE.
        assertEquals("TRUE", new BooleanFormat().format(2));
    }

    @Test
    public void plainNumberParsingIsExactAndRefusesOverflow()
    {
        // A delta of 0 requires the exact double for 0.3.
        assertEquals(0.3, NumberUtilities.parseDouble("0.3", '.'), 0);
        // Parentheses mark a negative number, and trailing spaces are ignored.
        assertEquals(-12, NumberUtilities.parseInt("(12)  "));
        try
        {
            // 10,000,000,000 is above Integer.MAX_VALUE (2,147,483,647), so it must be refused and
            // not wrap around.
            NumberUtilities.parseInt("10000000000");
            fail();
        }
        catch (NumberFormatException expected)
        {
        }
    }
}
