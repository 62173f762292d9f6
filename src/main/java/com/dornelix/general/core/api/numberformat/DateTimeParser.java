package com.dornelix.general.core.api.numberformat;

import com.dornelix.general.core.iapi.SystemPropertyUtilities;
import com.dornelix.general.core.iapi.logging.StaticLoggerFactory;
import com.dornelix.general.core.iapi.numberformat.TimeFormat;
import com.dornelix.general.core.iapi.util.StringUtilities;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.slf4j.Logger;

/**
 * Parse strings into dates using the formats of a given locale (the current user locale by default).
 */
public class DateTimeParser {

    /**
     * The numeric, time-only and date-time categories let parse try only the formats that fit the
     * input's shape.
     */
    enum FormatType {NUMERIC_DATE, NUMERIC_DATETIME, DATE, TIME, DATETIME, OTHER};

    //separate sets of formats per category, keyed by locale
    private static final Map<Locale, List<DateFormat>> LOCALIZED_DATE_FORMATS = new ConcurrentHashMap<Locale, List<DateFormat>>();
    private static final Map<Locale, List<DateFormat>> LOCALIZED_NUMERIC_DATE_FORMATS = new ConcurrentHashMap<Locale, List<DateFormat>>();
    private static final Map<Locale, List<DateFormat>> LOCALIZED_DATETIME_FORMATS = new ConcurrentHashMap<Locale, List<DateFormat>>();
    private static final Map<Locale, List<DateFormat>> LOCALIZED_NUMERIC_DATETIME_FORMATS = new ConcurrentHashMap<Locale, List<DateFormat>>();
    private static final Map<Locale, List<DateFormat>> LOCALIZED_TIME_FORMATS = new ConcurrentHashMap<Locale, List<DateFormat>>();
    private static final Map<Locale, List<DateFormat>> USER_FORMATS = new ConcurrentHashMap<Locale, List<DateFormat>>();

    /**
     * The first three are CJK characters and the next three Hangul syllables, so dates written
     * with these characters count as numeric.
     */
    private static final char sNian = (char)0x5E74;      //date separator char for year
    private static final char sYue = (char)0x6708;      //date separator char for month
    private static final char sRi = (char)0x65E5;       //date separator char for day
    private static final char sKRY = (char)0xB144;      //date separator char for year
    private static final char sKRM = (char)0xC6D4;      //date separator char for month
    private static final char sKRD = (char)0xC77C;      //date separator char for day
    private static final String sDateSeparators = "[\\.\\- /" + sNian + sYue + sRi + sKRY + sKRM + sKRD + "]";
    /**
     * Matches a leading run of 1 to 4 digit groups joined by separators, such as "2024-01-15" or
     * "1/2/24".
     */
    private static Pattern sNumericDatePattern = Pattern.compile("^(\\d{1,4}" + sDateSeparators + "+)+\\d{1,4}");
    /**
     * Finds an h:m style time anywhere in the string; sJustTimePattern only matches one at the
     * start.
     */
    private static Pattern sTimePattern = Pattern.compile("(\\d{1,2}:)+\\d{1,2}");
    private static Pattern sJustTimePattern = Pattern.compile("^(\\d{1,2}:)+\\d{1,2}");

    private Locale locale;
    private TimeZone timezone;

    /**
     * Build the date formats for a particular locale, replacing any existing formats for that locale. User-specified
     * formats from a property go into their own set; then come the SHORT, MEDIUM, LONG and FULL date formats for the
     * locale, ISO formats, the localized date-time variants and finally the time-only formats.
     *
     * @param locale - locale for formatting the date
     */
    static void populateDateTimeFormatsForLocale(Locale locale) {
        // Putting empty lists first means addDateFormatForLocale never gets a null list for this
        // locale.
        LOCALIZED_DATE_FORMATS.put(locale, new ArrayList<DateFormat>());
        LOCALIZED_DATETIME_FORMATS.put(locale, new ArrayList<DateFormat>());
        LOCALIZED_NUMERIC_DATETIME_FORMATS.put(locale, new ArrayList<DateFormat>());
        LOCALIZED_NUMERIC_DATE_FORMATS.put(locale, new ArrayList<DateFormat>());
        LOCALIZED_TIME_FORMATS.put(locale, new ArrayList<DateFormat>());
        USER_FORMATS.put(locale, new ArrayList<DateFormat>());

        //user specified formats from system properties
        String userFormatsString = SystemPropertyUtilities.getProperty("subx.data.dataTypeParserDateFormats");
        // User formats are split on '|' and all go into USER_FORMATS, which parse only tries after
        // the category parse has failed.
        if (userFormatsString != null) {
            List<DateFormat> formats = USER_FORMATS.get(locale);
            List<String> userFormats = StringUtilities.parse(userFormatsString, '|');
            for (String userFormat : userFormats) {
                formats.add(new SimpleDateFormat(userFormat, locale));
            }
        }

        //date-only formats for locale
        addDateFormatForLocale(DateFormat.getDateInstance(DateFormat.SHORT, locale), locale);
        addDateFormatForLocale(DateFormat.getDateInstance(DateFormat.MEDIUM, locale), locale);
        addDateFormatForLocale(DateFormat.getDateInstance(DateFormat.LONG, locale), locale);
        addDateFormatForLocale(DateFormat.getDateInstance(DateFormat.FULL, locale), locale);

        //ISO dates
        addDateFormatForLocale(new SimpleDateFormat("yyyy-MM-dd", locale), locale);
        addDateFormatForLocale(new SimpleDateFormat("yyyy/MM", locale), locale);
        addDateFormatForLocale(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", locale), locale);
        addDateFormatForLocale(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", locale), locale);
        addDateFormatForLocale(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale), locale);
        addDateFormatForLocale(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale), locale);
        addDateFormatForLocale(new SimpleDateFormat("yyyy-MM-dd HH:mm", locale), locale);
        addDateFormatForLocale(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", locale), locale);

        //Add standard localized formats
        addDateFormatForLocale(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale), locale);
        addDateFormatForLocale(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM, locale), locale);
        addDateFormatForLocale(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG, locale), locale);
        addDateFormatForLocale(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.FULL, locale), locale);

        //US-style numeric date-time formats, otherwise the short localized date pattern with a time
        if (usesMiddleEndianDateFormat(locale, true)) {
            addDateFormatForLocale(new SimpleDateFormat("MM/dd/yy HH:mm:ss", locale), locale);
            addDateFormatForLocale(new SimpleDateFormat("MM/dd/yy'T'HH:mm:ss", locale), locale);
            addDateFormatForLocale(new SimpleDateFormat("MM/dd/yy HH:mm", locale), locale);
            addDateFormatForLocale(new SimpleDateFormat("MM/dd/yy'T'HH:mm", locale), locale);

        } else {
            // This cast holds for the JDK's usual locale providers; a provider that returns some
            // other DateFormat would make it throw.
            SimpleDateFormat sf = (SimpleDateFormat)DateFormat.getDateInstance(DateFormat.SHORT, locale);
            final String dp = sf.toPattern();
            addDateFormatForLocale(new SimpleDateFormat(dp + " HH:mm:ss", locale), locale);
            addDateFormatForLocale(new SimpleDateFormat(dp + " HH:mm", locale), locale);
        }

        //Medium date-time formats
        addDateFormatForLocale(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale), locale);
        addDateFormatForLocale(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale), locale);
        addDateFormatForLocale(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG, locale), locale);
        addDateFormatForLocale(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.FULL, locale), locale);
        // en_CA also counts here, so it gets "MMM dd, yyyy" with a time, unlike its numeric short
        // form.
        if (usesMiddleEndianDateFormat(locale, false)) {
            addDateFormatForLocale(new SimpleDateFormat("MMM dd, yyyy HH:mm:ss", locale), locale);
            addDateFormatForLocale(new SimpleDateFormat("MMM dd, yyyy'T'HH:mm:ss", locale), locale);
            addDateFormatForLocale(new SimpleDateFormat("MMM dd, yyyy HH:mm", locale), locale);
            addDateFormatForLocale(new SimpleDateFormat("MMM dd, yyyy'T'HH:mm", locale), locale);
        } else {
            SimpleDateFormat sf = (SimpleDateFormat)DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
            final String dp = sf.toPattern();
            addDateFormatForLocale(new SimpleDateFormat(dp + " HH:mm:ss", locale), locale);
            addDateFormatForLocale(new SimpleDateFormat(dp + " HH:mm", locale), locale);
        }

        addDateFormatForLocale(DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, locale), locale);
        addDateFormatForLocale(DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM, locale), locale);
        addDateFormatForLocale(DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, locale), locale);
        addDateFormatForLocale(DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.FULL, locale), locale);
        if (usesMiddleEndianDateFormat(locale, false)) {
            addDateFormatForLocale(new SimpleDateFormat("MMMMM dd, yyyy HH:mm:ss", locale), locale);
            addDateFormatForLocale(new SimpleDateFormat("MMMMM dd, yyyy'T'HH:mm:ss", locale), locale);
            addDateFormatForLocale(new SimpleDateFormat("MMMMM dd, yyyy HH:mm", locale), locale);
            addDateFormatForLocale(new SimpleDateFormat("MMMMM dd, yyyy'T'HH:mm", locale), locale);
        } else {
            SimpleDateFormat sf = (SimpleDateFormat)DateFormat.getDateInstance(DateFormat.LONG, locale);
            final String dp = sf.toPattern();
            addDateFormatForLocale(new SimpleDateFormat(dp + " HH:mm:ss", locale), locale);
            addDateFormatForLocale(new SimpleDateFormat(dp + " HH:mm", locale), locale);
        }

        // TimeFormat instances always land in the time-only list.
        addDateFormatForLocale(new TimeFormat("HH:mm:ss.SSS", locale), locale);
        addDateFormatForLocale(new TimeFormat("h:mm:ss a", locale), locale);
        addDateFormatForLocale(new TimeFormat("h:mm a", locale), locale);
        addDateFormatForLocale(new TimeFormat("HH:mm:ss", locale), locale);
        addDateFormatForLocale(new TimeFormat("HH:mm", locale), locale);
        debugPrint(locale);
    }

    /**
     * Correctly places a {@link DateFormat} in the appropriate set of formats for the given locale
     *
     * @param format - a {@link DateFormat} to insert
     * @param locale - locale for formatting the date
     */
    private static void addDateFormatForLocale(DateFormat format, Locale locale) {
        List<DateFormat> listToAdd;

        // The category comes from the pattern text: a SimpleDateFormat lands in one of four lists,
        // a TimeFormat in the time list, and anything else in USER_FORMATS.
        if (format instanceof SimpleDateFormat) {
            String pattern = ((SimpleDateFormat)format).toPattern();
            if (isNumericDatePattern(pattern)) {
                if (hasTimePattern(pattern)) {
                    listToAdd = LOCALIZED_NUMERIC_DATETIME_FORMATS.get(locale);
                } else {
                    listToAdd = LOCALIZED_NUMERIC_DATE_FORMATS.get(locale);
                }
            } else {
                if (hasTimePattern(pattern)) {
                    listToAdd = LOCALIZED_DATETIME_FORMATS.get(locale);
                } else {
                    listToAdd = LOCALIZED_DATE_FORMATS.get(locale);
                }
            }
        } else if (format instanceof TimeFormat) {
            listToAdd = LOCALIZED_TIME_FORMATS.get(locale);
        } else {
            listToAdd = USER_FORMATS.get(locale);
        }

        if (listToAdd == null) {
            // This only happens if the lists for the locale were never created.
            throw new RuntimeException("Could not get a formats list in " + DateTimeParser.class.getName());
        }
        // contains relies on DateFormat equality, so a pattern that shows up twice, as when the
        // localized and ISO forms are the same, is kept once.
        if (!listToAdd.contains(format)) {
            listToAdd.add(format);
        }
    }

    /**
     * Is the pattern a numeric-only format for a date. Not considering the possibility of numeric second or millisecond
     * values for this type of check.
     * @param pattern - a date format pattern
     *
     * @return true if the pattern does not have letters for month names, day names, or an era designator
     */
    private static boolean isNumericDatePattern(String pattern) {
        // After lowercasing, "MMM" and "mmm" look the same, so a minute field written as three or
        // more m's would also count as non-numeric.
        pattern = pattern.toLowerCase();
        // "e" marks day-of-week names and "g" the era; "ddd" catches a day field written with
        // three or more letters.
        return !pattern.contains("mmm") && !pattern.contains("ddd") && !pattern.contains("e")
                && !pattern.contains("g");
    }

    private static boolean hasTimePattern(String pattern) {
        pattern = pattern.toLowerCase();
        // Any h, H, k or K letter counts as a time, including one inside quoted literal text.
        return pattern.contains("h") || pattern.contains("k");
    }

    /**
     * Does the locale use mm/dd/yyyy style formatting for dates
     *
     * @param locale - locale for formatting the date
     * @param justNumbers - only check for the numeric form of the date
     *
     * @return true if the locale puts the month before the day
     */
    private static boolean usesMiddleEndianDateFormat(Locale locale, boolean justNumbers) {

        //US and Philippines
        if (Locale.US.equals(locale) || new Locale("en", "PH").equals(locale)) {
            // Both locales use month-first order for numeric and for text dates.
            return true;
        }

        //this would be for MMM dd, yyyy style unless it turns out it is numeric
        return !justNumbers && new Locale("en", "CA").equals(locale);
    }

    /**
    * Print out all the format patterns by category for the given locale in a debug log message
    *
    * @param locale - locale for formatting the date
    */
    private static void debugPrint(Locale locale) {
        // Each format is shown by formatting the current time, so the log lists example strings
        // rather than patterns.
        Date date = new Date();
        Logger logger = StaticLoggerFactory.getLogger(DateTimeParser.class);
        if (logger.isDebugEnabled()) {
            logger.debug("Date time formats for " + locale.getDisplayName());
            // The time-only list is never printed.
            List<DateFormat> dateFomats = LOCALIZED_NUMERIC_DATE_FORMATS.get(locale);
            StringBuilder b = new StringBuilder();
            b.append("Numeric date formats\n");
            for (DateFormat f : dateFomats) {
                b.append(f.format(date)).append('\n');
            }
            logger.debug(b.toString());

            dateFomats = LOCALIZED_NUMERIC_DATETIME_FORMATS.get(locale);
            b = new StringBuilder();
            b.append("Numeric date-time formats\n");
            for (DateFormat f : dateFomats) {
                b.append(f.format(date)).append('\n');
            }
            logger.debug(b.toString());

            dateFomats = LOCALIZED_DATE_FORMATS.get(locale);
            b = new StringBuilder();
            b.append("Date formats\n");
            for (DateFormat f : dateFomats) {
                b.append(f.format(date)).append('\n');
            }
            logger.debug(b.toString());

            dateFomats = LOCALIZED_DATETIME_FORMATS.get(locale);
            b = new StringBuilder();
            b.append("Date-time formats\n");
            for (DateFormat f : dateFomats) {
                b.append(f.format(date)).append('\n');
            }
            logger.debug(b.toString());

            dateFomats = USER_FORMATS.get(locale);
            b = new StringBuilder();
            b.append("USER formats\n");
            for (DateFormat f : dateFomats) {
                b.append(f.format(date)).append('\n');
            }
            logger.debug(b.toString());
        }
    }

    public DateTimeParser() {
        this(LocaleResolver.forUser(), TimeZone.getDefault());
    }

    public DateTimeParser(Locale locale) {
        this(locale, TimeZone.getDefault());
    }

    public DateTimeParser(Locale locale, TimeZone timezone) {
        // A null locale falls back to the user locale before the format lists are looked up.
        if (locale == null) {
            locale = LocaleResolver.forUser();
        }
        // Creating parsers for a new locale at the same time could otherwise fill its format lists
        // twice; this lock on LOCALIZED_DATE_FORMATS guards that check.
        synchronized (LOCALIZED_DATE_FORMATS) {
            if (LOCALIZED_DATE_FORMATS.get(locale) == null) {
                populateDateTimeFormatsForLocale(locale);
            }
        }
        this.locale = locale;
        this.timezone = timezone;
    }

    /**
     * Use the locale defined here to parse a java.util.Date from a String
     *
     * @param string Possible datetime string to parse
     * @return Java date object or null
     */
    public synchronized Date parse(String string) {
        Date parsed = null;
        // A null or empty string returns null without trying any format.
        if (string != null && string.length() > 0) {
            FormatType type = getFormatType(string);
            switch (type) {
                case DATE: parsed = parseDate(string); break;
                case TIME: parsed = parseTime(string); break;
                case DATETIME: parsed = parseDateTime(string); break;
                case NUMERIC_DATE: parsed = parseNumericDate(string); break;
                case NUMERIC_DATETIME: parsed = parseNumericDateTime(string); break;
                default: break;
            }
            // User formats are the fallback for any input that the category it was sorted into
            // fails to parse.
            if (parsed == null) {
                parsed = parseOther(string);
            }
        }
        return parsed;
    }

    /**
     * Return the first date parsed with any format that works from the set provided
     * @param string Possible datetime string to parse
     * @param formats formats to try in order
     * @return the first date parsed or null if none work
     */
    protected Date parseDateFormats(String string, List<DateFormat> formats) {
        // DateFormat.parse accepts a leading match and ignores trailing text, so order decides
        // which format wins, e.g. a short date may parse only the date part of a string that also
        // holds a time.
        for (DateFormat format : formats) {
            try {
                return format.parse(string);
            } catch (ParseException e) {
                //try the next format
            }
        }
        return null;
    }

    /**
     * Loop through the set of user provided date formats until one works or none work
     * @param string Possible datetime string to parse
     * @return the first date parsed or null if none work
     */
    protected Date parseOther(String string) {
        synchronized (USER_FORMATS) {
            List<DateFormat> formats = USER_FORMATS.get(locale);
            return parseDateFormats(string, formats);
        }
    }

    /**
     * Loop through the set of localized date-only formats until one works or none work
     * @param string Possible datetime string to parse
     * @return the first date parsed or null if none work
     */
    public Date parseDate(String string) {
        synchronized (LOCALIZED_DATE_FORMATS) {
            List<DateFormat> formats = LOCALIZED_DATE_FORMATS.get(locale);
            return parseDateFormats(string, formats);
        }
    }

    /**
     * Loop through the set of localized date-time formats until one works or none work
     * @param string Possible datetime string to parse
     * @return the first date parsed or null if none work
     */
    public Date parseDateTime(String string) {
        synchronized (LOCALIZED_DATETIME_FORMATS) {
            List<DateFormat> formats = LOCALIZED_DATETIME_FORMATS.get(locale);
            // The shared formats get this parser's time zone on each call, because parsers for the
            // same locale but different zones reuse the same format objects.
            formats.stream().forEach(df -> { if (!Objects.equals(df.getTimeZone(), timezone)) { df.setTimeZone(timezone); }});
            return parseDateFormats(string, formats);
        }
    }

    /**
     * Loop through the set of localized time-only formats until one works or none work
     * @param string Possible datetime string to parse
     * @return the first date parsed or null if none work
     */
    public Date parseTime(String string) {
        synchronized (LOCALIZED_TIME_FORMATS) {
            List<DateFormat> formats = LOCALIZED_TIME_FORMATS.get(locale);
            return parseDateFormats(string, formats);
        }
    }

    /**
     * Loop through the set of localized numeric-only date-only formats until one works or none work
     * @param string Possible datetime string to parse
     * @return the first date parsed or null if none work
     */
    protected Date parseNumericDate(String string) {
        synchronized (LOCALIZED_NUMERIC_DATE_FORMATS) {
            List<DateFormat> formats = LOCALIZED_NUMERIC_DATE_FORMATS.get(locale);
            return parseDateFormats(string, formats);
        }
    }

    /**
     * Loop through the set of localized numeric-only date-time formats until one works or none work
     * @param string Possible datetime string to parse
     * @return the first date parsed or null if none work
     */
    protected Date parseNumericDateTime(String string) {
        synchronized (LOCALIZED_NUMERIC_DATETIME_FORMATS) {
            List<DateFormat> formats = LOCALIZED_NUMERIC_DATETIME_FORMATS.get(locale);
            formats.stream().forEach(df -> { if (!Objects.equals(df.getTimeZone(), timezone)) { df.setTimeZone(timezone); }});
            return parseDateFormats(string, formats);
        }
    }

    /**
     * Classify the string as a time, numeric date (with or without time) or other date (with or without time)
     * by matching it against the numeric date and time patterns.
     */
    private FormatType getFormatType(String string) {
        string = string.trim();
        boolean isNumeric = sNumericDatePattern.matcher(string).find();
        boolean hasTime = sTimePattern.matcher(string).find();
        // A string starting with a time, such as "10:30 2024-01-01", is sorted as TIME before any
        // date check.
        boolean isTime = sJustTimePattern.matcher(string).find();
        if (isTime) {
            return FormatType.TIME;
        } else if (isNumeric) {
            if (hasTime) {
                return FormatType.NUMERIC_DATETIME;
            } else {
                return FormatType.NUMERIC_DATE;
            }
        } else if (hasTime) {
            return FormatType.DATETIME;
        } else {
            return FormatType.DATE;
        }
    }

    public static boolean isDate(String value) {
        return isDate(value, LocaleResolver.forUser());
    }

    public static boolean isDate(String value, Locale locale) {
        DateTimeParser parser = new DateTimeParser(locale);
        // Only the two date-only categories are tried; user formats are not.
        return ((parser.parseDate(value) != null) || (parser.parseNumericDate(value) != null));
    }

    public static boolean isDateTime(String value) {
        return isDateTime(value, LocaleResolver.forUser());
    }

    public static boolean isDateTime(String value, Locale locale) {
        DateTimeParser parser = new DateTimeParser(locale);
        // A time-only string also counts as a date-time.
        return ((parser.parseDateTime(value) != null) || (parser.parseNumericDateTime(value) != null)
                || (parser.parseTime(value) != null));
    }

}
