package com.dornelix.general.core.internal.numberformat;

import com.dornelix.general.core.api.numberformat.NumberFormatType;
import com.dornelix.general.core.api.numberformat.SubxCurrency;
import com.dornelix.general.core.api.numberformat.SubxLocale;
import com.dornelix.general.core.api.numberformat.XStandardNumberFormat;
import com.dornelix.general.core.api.xml.IXMLReadNotify;
import com.dornelix.general.core.api.xml.XMLContext;
import com.dornelix.general.core.iapi.Printf;
import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.logging.Logger;
import com.dornelix.general.core.iapi.numberformat.LocaleManager;
import com.dornelix.general.core.iapi.numberformat.NumberFormatTypes;
import com.dornelix.general.core.iapi.xml.XMLFileReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Provides the lists of locale-specific formats for a SubxLocale.  The formats
 * available are retrieved from the locale-specific format files.
 *
 */
public class LocalizedFormatManager {
    /**
     * U+00A4 is the generic currency sign Java patterns use where the locale symbol goes.
     */
    private static String sJavaCurrencyPattern = new String(Character.toChars(0x00A4));
    /**
     * Slots 0 to 3 hold date patterns and 4 to 7 time patterns, indexed by DateFormat style.
     */
    private static String systemLocalePatterns[] = new String[8];
    private static LocalizedFormatManager sInstance = new LocalizedFormatManager();

    private String defaultDatePattern;
    private String defaultTimePattern;
    private Map<SubxLocale, LocalizedFormatSet> localizationMap;

    /**
     * Gets a converted date pattern that uses subx short form letters for
     * month, date, year, day.  Ignores fractional seconds and time zone z designators.
     * Unfortunately java group some patterns together, so there might still be work needed
     * at parsing time of pattern for this reason.
     * @param pattern Java code format source.
     * @return Converted code.
     * @see java.text.SimpleDateFormat
     */
    protected static String convertJavaDatePatternToSubxDatePattern(String pattern) {
        // Text quoted with ' is literal: it becomes a "..." string and is not converted.
        if (pattern.indexOf('\'') >= 0) {
            String[] parts = pattern.split("'", -1);
            StringBuilder converted = new StringBuilder();
            for (int i = 0; i < parts.length; i++)
                converted.append(i % 2 == 0 ? convertJavaDatePatternToSubxDatePattern(parts[i])
                    : parts[i].isEmpty() ? "" : "\"" + parts[i] + "\"");
            return converted.toString();
        }
        String result = pattern.toLowerCase();
        // A single Java 'y' is the full year; a single subx 'y' would show two digits.
        result = result.replaceAll("(?<!y)y(?!y)", "yyyy");

        // Java uses 'e' for day of week. Would not be useable for editing anyway, but
        // we can substitute ddd.
        if (result.contains("eeee")) result = result.replace("eeee", "dddd");
        // Runs of four, three, two and one 'e' are replaced longest first; otherwise "eeee" would
        // become "dddddddddddd".
        if (result.contains("eee")) result = result.replace("eee", "ddd");
        if (result.contains("ee")) result = result.replace("ee", "ddd");
        if (result.contains("e")) result = result.replace("e", "ddd");

        if (result.contains("a")) {
            // Every 'a' becomes "a/p", so the call must come after any step that looks for a plain
            // 'a'.
            result = result.replace("a", "a/p");
        }
        
        // remove junk java format codes from date and time
        result = result.replaceAll("[fgwzk]", "");

        return result;
    }

    protected static String getDateTimePattern(int type, boolean isTime, Locale locale) {
        String returnString;
        if (isTime) {
            // The cast assumes the platform returns a SimpleDateFormat for this style and locale.
            returnString = ((SimpleDateFormat) DateFormat.getTimeInstance(type, locale)).toPattern();
            returnString = convertJavaDatePatternToSubxDatePattern(returnString);
        }
        else {
            returnString = ((SimpleDateFormat) DateFormat.getDateInstance(type, locale)).toPattern();
            returnString = convertJavaDatePatternToSubxDatePattern(returnString);
        }
        return returnString;
    }

    protected static void initializeMap() {
        Locale locale = Locale.getDefault();
        for (int ct = 0; ct < systemLocalePatterns.length; ct++) {
            String pattern;
            if (ct < 4) {
                pattern = getDateTimePattern(ct, false, locale);
            }
            else {
                // Subtracting 4 maps slots 4 to 7 back to styles 0 to 3.
                pattern = getDateTimePattern(ct - 4, true, locale);
            }
            systemLocalePatterns[ct] = pattern;
        }
    }

    public static int getTypeForPattern(String pattern) {
        // Filled lazily on first use from the default locale; a later change of default locale is
        // not picked up.
        if (systemLocalePatterns[0] == null) {
            initializeMap();
        }

        for (int ct = 0; ct < systemLocalePatterns.length; ct++)
            if (pattern.equals(systemLocalePatterns[ct])) return ct;

        // -1 means the pattern matches none of the default-locale date or time patterns.
        return -1;
    }

    /**
     * Gets a singleton instance of the LocalizedFormatManager
     *
     * @return the LocalizedFormatManager instance.
     */
    public static LocalizedFormatManager instance() {
        return sInstance;
    }

    /**
     * Hide the default constructor;
     */
    private LocalizedFormatManager() {
        // Runs during static initialisation, so the default locale must already be available from
        // LocaleManager.
        initialize();
    }

    /**
     * Sets the initial values for the manager.
     */
    private void initialize() {
        localizationMap = new HashMap<SubxLocale, LocalizedFormatSet>();
        SubxLocale defaultLocale = LocaleManager.instance().getDefaultLocale();
        LocalizedFormatSet formatSet = populateLocalizedFormatSet(defaultLocale);
        localizationMap.put(defaultLocale, formatSet);

        // Use a four digit year for the default date pattern
        defaultDatePattern = ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())).toPattern();
        defaultDatePattern = convertJavaDatePatternToSubxDatePattern(defaultDatePattern);
        // A two-digit year becomes four; a pattern already holding "yyyy" is left alone so it does
        // not become eight.
        if (!defaultDatePattern.contains("yyyy")) defaultDatePattern = defaultDatePattern.replace("yy", "yyyy");

        defaultTimePattern =  ((SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())).toPattern();
        defaultTimePattern = convertJavaDatePatternToSubxDatePattern(defaultTimePattern);
    }

    protected LocalizedFormatSet getFormats(SubxLocale locale) {
        LocalizedFormatSet formatSet = localizationMap.get(locale);
        // Format sets are built on first request and cached for the life of the singleton; the map
        // is not synchronised.
        if (formatSet == null) {
            formatSet = populateLocalizedFormatSet(locale);
            localizationMap.put(locale, formatSet);
        }
        return formatSet;
    }

    /**
     * Gets a List of XStandardNumberFormat objects representing the
     * dates available for a specific locale.
     *
     * @param locale SubxLocale to which the list applies.
     * @return List for the locale.
     */
    public List<XStandardNumberFormat> getDateFormats(SubxLocale locale) {
        LocalizedFormatSet formatSet = getFormats(locale);
        return formatSet != null ? formatSet.dateList : null;
    }

    /**
     * Gets a List of XStandardNumberFormat objects representing the
     * times available for a specific locale.
     *
     * @param locale SubxLocale to which the list applies.
     * @return List for the locale.
     */
    public List<XStandardNumberFormat> getTimeFormats(SubxLocale locale) {
        LocalizedFormatSet formatSet = getFormats(locale);
        return formatSet != null ? formatSet.timeList : null;
    }


    /**
     * Gets a List of XStandardNumberFormat objects representing the
     * special formats available for a specific locale.
     *
     * @param locale SubxLocale to which the list applies.
     * @return List for the locale.
     */
    public List<XStandardNumberFormat> getSpecialFormats(SubxLocale locale) {
        LocalizedFormatSet formatSet = getFormats(locale);
        return formatSet != null ? formatSet.specialList : null;
    }


    /**
     * Gets the NumberFormat that represents 'currency' style for the given locale
     *
     * @param locale Locale to be searched
     * @return Default currency format for the locale.
     */
    public NumberFormat getCurrencyStyle(SubxLocale locale) {
        LocalizedFormatSet formatSet = getFormats(locale);
        return formatSet != null ? formatSet.currencyStyle : null;
    }

    /**
     * Gets the NumberFormat that represents 'accounting' style for the given locale
     *
     * @param locale Locale to be searched
     * @return Default accounting format for the locale.
     */
    public NumberFormat getAccountingStyle(SubxLocale locale) {
        LocalizedFormatSet formatSet = getFormats(locale);
        return formatSet != null ? formatSet.accountingStyle : null;
    }

    private class LocalizedFormatSet extends NumberFormatListReader
        implements IXMLReadNotify {
        protected List<XStandardNumberFormat> dateList = new ArrayList<XStandardNumberFormat>();
        protected List<XStandardNumberFormat> timeList = new ArrayList<XStandardNumberFormat>();
        protected List<XStandardNumberFormat> specialList = new ArrayList<XStandardNumberFormat>();
        protected NumberFormat currencyStyle;
        protected NumberFormat accountingStyle;

        private SubxLocale locale;

        private LocalizedFormatSet(SubxLocale locale) {
            this.locale = locale;
            // The default locale gets its date/time formats without a locale code; others get
            // coded ones later.
            if (locale.equals(SubxLocale.getDefault())) addDefaultDateTimeFormats(true);
        }

        void populateFromJavaFormats() {
            // Date & Time
            addDefaultDateTimeFormats(false);

            DecimalFormat decCurrencyFormat = (DecimalFormat) DecimalFormat.getCurrencyInstance(locale.getJavaLocale());

            String javaCurrencyFormat = decCurrencyFormat.toPattern(); // Contains java '164' symbol for country specific currency.
            // Newer locale data puts a no-break space before the symbol; patterns take a plain one.
            javaCurrencyFormat = javaCurrencyFormat.replace('\u00a0', ' ');
            // A Java pattern has a positive part and an optional negative part after ';'; each is
            // rewritten and rejoined with ';' in the same order.
            String[] subFormats = javaCurrencyFormat.split(";");

            StringBuilder currencyStyleFormatString = new StringBuilder();
            StringBuilder accountingStyleFormatString = new StringBuilder();
            String javaLocaleCurrencySymbol = new SubxCurrency(locale.getJavaLocale()).getFormatString();

            for (int ct = 0; ct < subFormats.length; ct++) {
                String subPattern = subFormats[ct];
                if (ct > 0) {
                    currencyStyleFormatString.append(";");
                    accountingStyleFormatString.append(";");
                }

                // Java patterns indicate the position for the symbol. We have to do
                // our own positioning. When the symbol is near the start, it is
                // followed by a fill; accounting style also pads before the symbol.
                if (subPattern.indexOf(sJavaCurrencyPattern) < 2) {
                    currencyStyleFormatString.append(subPattern.replace(sJavaCurrencyPattern, javaLocaleCurrencySymbol + "_*"));
                    accountingStyleFormatString.append(subPattern.replace(sJavaCurrencyPattern, "_" + javaLocaleCurrencySymbol + "_*"));
                }
                else {
                    // otherwise only substitute the local currency symbol.
                    currencyStyleFormatString.append(subPattern.replace(sJavaCurrencyPattern, javaLocaleCurrencySymbol));
                    accountingStyleFormatString.append(subPattern.replace(sJavaCurrencyPattern, "_" + javaLocaleCurrencySymbol));
                }

            }
            currencyStyle = (NumberFormat) XStandardNumberFormat.cFactory.getNumberFormat(
                currencyStyleFormatString.toString(),
                NumberFormatTypes.cNumber,
                locale.getJavaLocale());

            accountingStyle = (NumberFormat) XStandardNumberFormat.cFactory.getNumberFormat(
                accountingStyleFormatString.toString(),
                NumberFormatTypes.cNumber,
                locale.getJavaLocale());
        }

        /**
         * @param localeNeutral  True makes formats use the generic 'binder' locale
         * format string, false adds the locale code to get a unique format string.
         */
        void addDefaultDateTimeFormats(boolean localeNeutral) {
            addDate(DateFormat.SHORT, localeNeutral);
            addDate(DateFormat.MEDIUM, localeNeutral);
            addDate(DateFormat.LONG, localeNeutral);
            addDate(DateFormat.FULL, localeNeutral);

            addTime(DateFormat.SHORT, localeNeutral);
            addTime(DateFormat.MEDIUM, localeNeutral);
            addTime(DateFormat.LONG, localeNeutral);
            addTime(DateFormat.FULL, localeNeutral);
        }

        /**
         *
         * @param dateFormatType DateFormat style of the date pattern.
         * @param localeNeutral  True makes formats use the generic 'binder' locale
         * format string, false adds the locale code to get a unique format string.
         */
        private void addDate(int dateFormatType, boolean localeNeutral) {
            String pattern = getDateTimePattern(dateFormatType , false, locale.getJavaLocale());
            // The locale code is prefixed so the same pattern from different locales gives
            // distinct formats.
            if (!localeNeutral) pattern = locale.getLocaleCode() + pattern;
            XStandardNumberFormat nfs = XStandardNumberFormat.cFactory.getNumberFormat(pattern,
                NumberFormatTypes.cDateTime,
                locale.getJavaLocale());
            if (nfs != null) {
                if (localeNeutral) ((DateTimeNumberFormat) nfs).setDateType(dateFormatType);
                // A format equal to one already listed is not added twice.
                if (!dateList.contains(nfs)) {
                    dateList.add(nfs);
                }
            }
            else {
                Logger logger = Logger.getLogger("com.dornelix.general.core.internal.numberformat.LocalizedFormatManager");
                logger.log(Level.cInfo, "Failed to parse " + pattern);
            }

        }

        private void addTime(int dateFormatType, boolean localeNeutral) {
            String pattern = getDateTimePattern(dateFormatType, true, locale.getJavaLocale());
            if (!localeNeutral) pattern = locale.getLocaleCode() + pattern;
            XStandardNumberFormat nfs = XStandardNumberFormat.cFactory.getNumberFormat(pattern,
                NumberFormatTypes.cDateTime,
                locale.getJavaLocale());
            if (nfs != null) {
                if (localeNeutral) ((DateTimeNumberFormat) nfs).setTimeType(dateFormatType);
                if (!timeList.contains(nfs)) {
                    timeList.add(nfs);
                }
            }
            else {
                Logger logger = Logger.getLogger("com.dornelix.general.core.internal.numberformat.LocalizedFormatManager");
                logger.log(Level.cInfo, "Failed to parse " + pattern);
            }
        }

        protected void process(NumberFormat format) {
            NumberFormatType category = format.getType();
            if (category.equals(NumberFormatTypes.cDateTime)) {
                // Date/time formats with a subcategory other than "Date" or "Time", or none, are
                // dropped.
                if (format.dateTimeSubCategory != null && format.dateTimeSubCategory.equals("Date")) {
                    if (!dateList.contains(format)) dateList.add(format);
                } else if (format.dateTimeSubCategory != null && format.dateTimeSubCategory.equals("Time")) {
                    if (!timeList.contains(format)) timeList.add(format);
                }
            }
            else if (category.equals(NumberFormatTypes.cSpecial)) {
                specialList.add(format);
            }
            else {
                // The description decides the style; a later entry with the same description
                // replaces an earlier one.
                if ("Currency".equals(format.getDescription())) {
                    currencyStyle =  format;
                } else if ("Accounting".equals(format.getDescription())) {
                    accountingStyle = format;
                } else {
                    Logger logger = Logger.getLogger("com.dornelix.general.core.internal.numberformat.LocalizedFormatManager");
                    logger.log(Level.cSevere, "Not adding {0}", format);
                }   
            }
        }

        public void didReadXML() {
            // do nothing.
        }

        public void willReadXML() {
            XMLContext context = XMLContext.getCurrentContext();
            // The Java locale is pushed before reading so formats parsed from the file resolve
            // against this locale.
            context.push(LocaleManager.localeContextKey(), locale.getJavaLocale());
        }

    }

    /**
     * Builds the format set for a locale from a locale-specific list resource
     * named after the language and region of the locale, or from the Java
     * formats when no such resource exists.
     * @param subxLocale the locale whose formats are wanted.
     * @return the populated format set.
     */

    protected LocalizedFormatSet populateLocalizedFormatSet(SubxLocale subxLocale) {
        Locale locale = subxLocale.getJavaLocale();
        LocalizedFormatSet formatSet = new LocalizedFormatSet(subxLocale);
        InputStream is = null;
        // Look for a resource file named like the platform's language/country
        String fileNameBase = locale.getLanguage() + locale.getCountry();


        is = LocaleManager.getInputStreamForLocale(fileNameBase);

        if (is != null) {
            try {
                Reader reader = new InputStreamReader(is);
                XMLFileReader.readFile(formatSet, reader);
            }
            catch (Exception ex) {
                // A file that exists but cannot be read stops population instead of falling back
                // to the Java formats.
                throw new RuntimeException("While populating the number format table:", ex);
            }
            finally {
                try {
                    is.close();
                }
                catch (IOException ex1) {
                }
            }

        } else {
            formatSet.populateFromJavaFormats();
        }

        return formatSet;
    }

    /**
     * Gets a semi-subx locale-specific date-time format
     * @param dateOn Indicates that a date part is needed.
     * @param timeOn Indicates that a time part is needed
     * @return the format for the default locale.
     */
    public XStandardNumberFormat getDefaultDateTimeFormat(boolean dateOn, boolean timeOn) {
        String pattern;
        if (dateOn && timeOn) {
            pattern = Printf.format("{0} {1}", defaultDatePattern, defaultTimePattern);
        }
        else if (timeOn) {
            pattern = defaultTimePattern;
        }
        else {
            pattern = defaultDatePattern;
        }

        return XStandardNumberFormat.cFactory.getNumberFormat(pattern,
            Locale.getDefault());
    }


    /**
     * Indicates that a format is on the equivalent one of the locale-specific list
     * for the format's locale.  Examples of the comparison used are:
     * "MM/dd/yyyy" matches "[$-409]MM/dd/yyyy",
     * "[$-409]MM/dd/yyyy" matches "[$-409]MM/dd/yyyy", but
     * not "[$-409]MM/dd/yyyy" and "[$-809]MM/dd/yyyy"
     * @param format the format to look up.
     * @return true if the format is on the date or time list.
     */
    public boolean isDateTimeFormat(XStandardNumberFormat format) {
        SubxLocale locale = format.getLocale();
        LocalizedFormatSet formatSet = getFormats(locale);
        String formatString = format.getFormatString();
        // A format string with no '[' has no locale code, so the codes of the listed formats are
        // stripped before comparing.
        boolean stripCode = (formatString.indexOf('[') < 0);

        if (isFormatInList(formatString, stripCode, formatSet.dateList)) return true;
        if (isFormatInList(formatString, stripCode, formatSet.timeList)) return true;
        return false;
    }

    protected boolean isFormatInList(String formatString, boolean stripCode, List<XStandardNumberFormat> list) {
        for (XStandardNumberFormat compareFormat : list) {
            String comparisonString = compareFormat.getFormatString();
            if (stripCode) {
                int pos = comparisonString.indexOf(']');
                // Only text after the first ']' is kept, and a ']' at index 0 is not treated as
                // ending a code.
                if (pos > 0) {
                    comparisonString = comparisonString.substring(pos + 1).trim();
                }
            }
            if (comparisonString.equals(formatString)) {
                return true;
            }
        }
        return false;
    }
    
}
