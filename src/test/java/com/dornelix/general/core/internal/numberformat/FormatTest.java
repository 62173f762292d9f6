/*
 * Formats numbers through pattern strings from the Standard factory. It checks digit, percent,
 * exponent, fraction and scaling codes; section choice by sign, condition and colour; general,
 * text, date and time formats; and parse errors. It also checks inferred types, caching, mutable
 * copies that change decimal places, and the custom and locale-based format lists. The default
 * time zone and locale are fixed once for the whole class.
 */
package com.dornelix.general.core.internal.numberformat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;

import com.dornelix.framework.junit.FrameworkTest;
import com.dornelix.general.core.api.numberformat.SubxLocale;
import com.dornelix.general.core.api.numberformat.XStandardNumberFormat;
import com.dornelix.general.core.api.numberformat.XStandardNumberFormatFactory;
import com.dornelix.general.core.iapi.numberformat.NumberFormatTypes;

/** Number formats built from pattern strings through the registered Standard factory. */
public class FormatTest extends FrameworkTest
{
    private static XStandardNumberFormatFactory factory;

    @BeforeClass
    public static void setUpDefaults()
    {
        // UTC and US English keep output the same on every machine. Both setters change JVM-wide
        // defaults, which other test classes then see too.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Locale.setDefault(Locale.US);
        factory = XStandardNumberFormat.cFactory;
    }

    private static String format(String pattern, double value)
    {
        // Every call formats with Locale.US, so grouping uses a comma and decimals use a point.
        return factory.getNumberFormat(pattern, Locale.US).format(value);
    }

    @Test
    public void formatsNumbersWithPatterns()
    {
        assertEquals("1,234.50", format("#,##0.00", 1234.5));
        assertEquals("12.34%", format("0.00%", 0.1234));
        assertEquals("1.23E+04", format("0.00E+00", 12345));
        assertEquals("1 1/2", format("# ?/?", 1.5));
        // 1.5 shows the whole part 1 and the fraction 1/2. With the fixed denominator, 2.3 keeps
        // 0.3 × 16 = 4.8, rounded to 5/16.
        assertEquals("2 5/16", format("# ??/16", 2.3));
        // The comma before the decimal point scales by a thousand: 12345 becomes 12.345, shown as
        // 12.3 followed by the literal K.
        assertEquals("12.3K", format("#,##0,.0\"K\"", 12345));
        assertEquals("$12.50", format("$#,##0.00", 12.5));
    }

    @Test
    public void choosesSectionsByColourAndCondition()
    {
        XStandardNumberFormat signed = factory.getNumberFormat("0.00;[red]-0.00", Locale.US);
        // The second section is used for negatives and receives the magnitude, so its own minus
        // sign gives -1.50 and not a doubled sign.
        assertEquals("-1.50", signed.format(-1.5));
        assertEquals(Color.RED, signed.getTextColor(-1.5));
        // 150 meets the condition and uses the first section, while 5 falls to the second section,
        // which has no decimals.
        assertEquals("150.0", format("[>100]0.0;0", 150));
        assertEquals("5", format("[>100]0.0;0", 5));
        // With three sections, 1 takes the first and 0 takes the third.
        assertEquals("Yes", format("\"Yes\";\"Yes\";\"No\"", 1));
        assertEquals("No", format("\"Yes\";\"Yes\";\"No\"", 0));
        // the lexer leaves CODES after a colour code
        XStandardNumberFormat coded = factory.getNumberFormat("[#FF0000]0.00", Locale.US);
        assertEquals("3.00", coded.format(3));
        assertEquals(Color.RED, coded.getTextColor(3));
    }

    @Test
    public void formatsGeneralAndText()
    {
        // General shows the number as it is, with no forced decimals for 42.
        assertEquals("1234.5", format("general", 1234.5));
        assertEquals("42", format("general", 42));
        assertEquals("2.5", format("@", 2.5));
    }

    @Test
    public void formatsDatesAndTimes()
    {
        assertEquals("05/15/2020", format("mm/dd/yyyy", 43966));
        // The value counts days, so 0.75 is 18 hours, shown as 6:00 PM. With [h] the hours may
        // pass 24, so 1.5 days give 36:00:00.
        assertEquals("6:00 PM", format("h:mm AM/PM", 0.75));
        assertEquals("36:00:00", format("[h]:mm:ss", 1.5));
        assertEquals("May 15, 2020", format("[$-409]mmmm d, yyyy", 43966));
    }

    @Test
    public void badPatternsGiveErrors()
    {
        // The factory returns null for a pattern the parser rejects, while parse itself reports
        // the problem through hasError.
        assertNull(factory.getNumberFormat("0|0", Locale.US));
        assertTrue(FormatParser.parse("0|0", null, Locale.US).hasError());
        // A hexadecimal number in a condition and a colour bracket left open are both errors, but
        // the same colour with its bracket closed is accepted.
        assertTrue(FormatParser.parse("[>0x10]0", null, Locale.US).hasError());
        assertTrue(FormatParser.parse("0;[blue", null, Locale.US).hasError());
        assertFalse(FormatParser.parse("0.00;[blue]0", null, Locale.US).hasError());
    }

    @Test
    public void infersTypeFromPattern()
    {
        assertSame(NumberFormatTypes.cNumber, factory.getNumberFormat("0.00", Locale.US).getType());
        assertSame(NumberFormatTypes.cPercent, factory.getNumberFormat("0.00%", Locale.US).getType());
        assertSame(NumberFormatTypes.cGeneral, factory.getNumberFormat("general", Locale.US).getType());
        assertSame(NumberFormatTypes.cText, factory.getNumberFormat("@", Locale.US).getType());
        // Unlike 0.00, this pattern with an optional digit and a literal x is typed Custom.
        assertSame(NumberFormatTypes.cCustom, factory.getNumberFormat("0.0#x", Locale.US).getType());
        // a lookup without a category finds the cached format again
        assertSame(factory.getNumberFormat("0.00", Locale.US), factory.getNumberFormat("0.00", Locale.US));
    }

    @Test
    public void mutableCopyChangesDecimalPlaces()
    {
        NumberFormat.Mutable copy = ((NumberFormat) factory.getNumberFormat("general", Locale.US)).mutableCopy();
        copy.setDecimalPlaces(2);
        // Setting decimals on a General copy rewrites it into a plain number pattern and changes
        // its type to Number.
        assertEquals("0.00", copy.getFormatString());
        assertSame(NumberFormatTypes.cNumber, copy.getType());
    }

    @Test
    public void mutableCopyFormatsWithChangedDecimalPlaces()
    {
        NumberFormat.Mutable number = ((NumberFormat) factory.getNumberFormat("0.00", Locale.US)).mutableCopy();
        number.setDecimalPlaces(3);
        assertEquals("1234.500", number.format(1234.5));
        // a custom exponent format keeps its exponent
        NumberFormat.Mutable custom = ((NumberFormat) factory.getNumberFormat("0.00E+00\" x\"", Locale.US)).mutableCopy();
        custom.setDecimalPlaces(1);
        // 12345.678 in exponent form with one decimal is 1.2E+04, and the quoted x stays after it.
        assertEquals("1.2E+04 x", custom.format(12345.678));
    }

    @Test
    public void listsCustomAndLocalizedFormats()
    {
        List<XStandardNumberFormat> custom = CustomFormatRegistry.instance().getCustomFormats();
        assertTrue(custom.size() >= 24);
        assertEquals("0.00", custom.get(0).getFormatString());
        assertEquals("Decimal", custom.get(0).getDescription());

        List<XStandardNumberFormat> dates = LocalizedFormatManager.instance().getDateFormats(SubxLocale.getDefault());
        // The default locale is US here, so both the first date format and the date-time default
        // put the month first.
        assertEquals("m/d/yy", dates.get(0).getFormatString());
        assertEquals("m/d/yyyy h:mm a/p", LocalizedFormatManager.instance().getDefaultDateTimeFormat(true, true).getFormatString());
    }

    @Test
    public void buildsFormatsFromJavaLocaleData()
    {
        // quoted literals in the Java pattern stay text; a single 'y' is the full year
        List<XStandardNumberFormat> spanish = LocalizedFormatManager.instance().getDateFormats(SubxLocale.create(new Locale("es", "ES")));
        // Index 3 of the Spanish list is the long form with weekday and month names.
        assertEquals("viernes, 15 de mayo de 2020", spanish.get(3).format(43966));
        // the German currency pattern holds a no-break space
        assertTrue(LocalizedFormatManager.instance().getCurrencyStyle(SubxLocale.create(Locale.GERMANY)).format(1234.5).endsWith("50 \u20ac"));
    }
}
