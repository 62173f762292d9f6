/*
 * Classifies free-form input text as a plain number, fraction, date or time, formatted number or
 * boolean, and returns the numeric value together with a display format string. parse drives it:
 * it normalizes the text and tries a strict plain-number parse first. It then tries fractions and
 * the DateFormatParser in an order set by the requested type, then a lenient pass through
 * parseDecimal, which tries DecimalFormat patterns one by one via tryPattern, and finally two
 * boolean words. Patterns live in two parallel arrays indexed by the pattern constants: one feeds
 * DecimalFormat, the other is the format string reported back. Parsers are cached per thread and
 * locale, each holding per-thread, lazily built DecimalFormats.
 */
package com.dornelix.general.core.iapi.numberformat;

import com.dornelix.general.core.api.numberformat.XStandardNumberFormat;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

//------------------------------------------------------------------------------
/**
 * Try and parse a string to find if it is a date, a number or currency.
 * 
 * @see NumberFormatTypes
 */
//------------------------------------------------------------------------------
public class InputParser {
    /**
     * Symbol of the default locale's currency followed by '-'; input equal to this exact text is
     * read as zero in the first accounting format, both in parse and in parseDecimal.
     */
    private static final String currencySymbolPattern = ((DecimalFormat) NumberFormat.getCurrencyInstance(Locale.getDefault())).getCurrency().getSymbol() + "-";
    /**
     * Patterns handed to DecimalFormat, indexed by the pattern constants below; '$' here is a
     * literal prefix, not the DecimalFormat currency sign.
     */
    private static final String cDecimalFormatStrings[] = {
        "",
        "$#,##0",
        "$#,##0.00",
        "0.00%",
        "0%",
        "#,##0.00",
        "#,##0",
        "0.00E00",
        "#,##0.00;(#,##0.00)",
        "$#,##0.00;($#,##0.00)",
        "$#,##0.00;$(#,##0.00)",
        ""
    };

    /**
     * Format strings reported in each NumberFormatPair, parallel to cDecimalFormatStrings, so both
     * arrays must keep the same order and length as the index constants.
     */
    private static final String cSubxDecimalFormatStrings[] = {
        "general",
        "$#,##0",
        "$#,##0.00",
        "0.00%",
        "0%",
        "#,##0.00", "#,##0",
        "0.00E-00",
        "#,##0.00_);(#,##0.00)",
        "$#,##0.00_);($#,##0.00)",
        "$#,##0.00_);($#,##0.00)",
        BooleanNumberFormatFactory.BOOLEAN_PATTERN
    };

    /**
     * Indexes into both pattern arrays; each must stay below cNumberOfFormats.
     */
    private final static int generalPattern = 0;
    private final static int shortCurrencyPattern = 1;
    private final static int longCurrencyPattern = 2;
    private final static int longPercentPattern = 3;
    private final static int shortPercentPattern = 4;
    private final static int longGeneralDoublePattern = 5;
    private final static int shortGeneralDoublePattern = 6;
    private final static int scientificPattern = 7;
    private final static int negativeParensPattern = 8;
    private final static int accountingPattern1 = 9;
    private final static int accountingPattern2 = 10;
    private final static int booleanPattern = 11;

  //------------------------------------------------------------------------------
  /**
   * Number of available patterns
   */
  //------------------------------------------------------------------------------
    private final static int cNumberOfFormats = 12;

  //------------------------------------------------------------------------------
  /**
   * Instance of date parser used by number parser 'instance'.
   */
    private DateFormatParser dateFormat;

    /**
     * Set at the start of each parse call when the requested type is percent; it only affects
     * values found by the strict plain-number step.
     */
    private boolean tryToParseAsPercent = false;

    private Locale locale;

    /**
     * One lazily filled DecimalFormat slot per pattern for each thread using this parser.
     */
    private final ThreadLocal<DecimalFormat[]> formats = new ThreadLocal<DecimalFormat[]>() {
        public DecimalFormat[] initialValue() {
            return new DecimalFormat[cNumberOfFormats];
        }
    };

    /**
     * Per-thread cache behind instance(), so each thread gets its own parser per locale.
     */
    private static final ThreadLocal<Map<Locale, InputParser>> parsersForLocale = new ThreadLocal<Map<Locale, InputParser>>() {
        public Map<Locale, InputParser> initialValue() {
            return new HashMap<Locale, InputParser>();
        }
    };

    //------------------------------------------------------------------------------
    /**
     * Instance for default Locale
     */
    //------------------------------------------------------------------------------
    public static InputParser instance() {
        return instance(Locale.getDefault());
    }

    //------------------------------------------------------------------------------
    /**
     * Instance for Locale.
     */
    //------------------------------------------------------------------------------
    public static InputParser instance(final Locale locale) {
        // The first call for a locale on a thread builds a parser and stores it; later calls on
        // that thread return the same object.
        InputParser parser = parsersForLocale.get().get(locale);

        if (parser == null) {
            parser = new InputParser(locale);
            parsersForLocale.get().put(locale, parser);
        }

        return parser;
    }

    //------------------------------------------------------------------------------
    public InputParser(final Locale locale) {
        this.locale = locale;
        dateFormat  = new DateFormatParser(locale);
        // The general slot is filled eagerly only for the constructing thread; other threads fill
        // it lazily through getDecimalFormat(int).
        formats.get()[generalPattern] = getDecimalFormat(cDecimalFormatStrings[generalPattern]);
    }

    //------------------------------------------------------------------------------
    /**
     * Get a DecimalFormat of defined kind.
     */
    //------------------------------------------------------------------------------
    protected DecimalFormat getDecimalFormat(final int i) {
        // Built on first use for this thread and reused afterwards.
        if (formats.get()[i] == null) {
            formats.get()[i] = getDecimalFormat(cDecimalFormatStrings[i]);
        }

        return formats.get()[i];
    }

    private DecimalFormat getDecimalFormat(final String s) {
    	DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);
    	// Separators come from LocaleManager rather than from the locale, so parsing follows its
    	// settings even when the locale differs.
    	symbols.setDecimalSeparator(LocaleManager.instance().getDecimalSeparatorChar());
    	symbols.setGroupingSeparator(LocaleManager.instance().getGroupingSeparatorChar());
        return new DecimalFormat(s, symbols);
    }

    public DateFormatParser getDateParser() {
        return dateFormat;
    }

    //------------------------------------------------------------------------------
    /**
     * @param aString String to be tested as a valid number/date
     * @param requestedType If possible, verify input string can be coerced into
     * 			this type. If type is Text, return null, not matter what the string is formatted like.
     * @return The parsed value with its format, or null if the requested type is
     *          Text or the value cannot be represented.
     * @exception ParseException thrown if the string is empty or no valid
     *          format is found.
     */
    //------------------------------------------------------------------------------
     public NumberFormatPair parse(final String aString, final XStandardNumberFormat requestedType) throws ParseException {
        // Blank input is an error rather than a null result.
        if (aString == null || aString.trim().length() == 0) {
            throw new ParseException("empty string");
        }
        
        // Checked on the raw text before any trimming or space removal.
        if (aString.equals(currencySymbolPattern)) {
            return getNumberFormatPair(new Double(0), accountingPattern1);
        }
        
        // Cleared on every call because the parser object is reused from the cache.
        tryToParseAsPercent = false;
        if (requestedType != null) {
            if (requestedType.getType() == NumberFormatTypes.cText) {
                return null;
            }
            if (requestedType.getType() == NumberFormatTypes.cPercent) {
                tryToParseAsPercent = true;
            }
        }
        NumberFormatPair retValue = null;
        ParsePosition parsePosition = new ParsePosition(0);
        // Normalized copy used by the number steps; the fraction and date steps below still
        // receive the raw text.
        String number = precondition(aString);

        // Strict pass: only digits, the decimal separator, a leading '-', '+' or '(' and a
        // trailing ')'. The general pattern must consume the whole string, so "12.5" gives 12.5
        // with format "general".
        if (isNumberFormat(number, true)) {
            try {
                DecimalFormat format = getDecimalFormat(generalPattern);
                Number n = format.parse(number, parsePosition);
                if (parsePosition.getIndex() >= number.length()) {
                    retValue = getNumberFormatPair(n, generalPattern);
                }
           } catch (Exception ex) {
                // Ignore
            }
        }

        // When percent was requested, whole numbers are read as percentages: "50" becomes 0.5,
        // while "0.25" stays 0.25 because its magnitude is below 1.
        if (retValue != null) {
            if (tryToParseAsPercent && //
                    retValue.formatType != longPercentPattern && //
                    retValue.formatType != shortPercentPattern && //
                    Math.abs(retValue.number) >= 1) {
                retValue.number /= 100.0;
            }
            return retValue;
        }

        boolean oldFormatIsNumber = false;

        // This is a kludge to resolve an ambiguity between a
        // fraction (as assumed by the number type) and a
        // date or time (as assumed by the dateTime type
        if (requestedType != null && (requestedType.getType() == NumberFormatTypes.cNumber || //
                                      requestedType.getType() == NumberFormatTypes.cFraction || //
                                      requestedType.getType() == NumberFormatTypes.cPercent)) {
            // Trying fractions before dates for number-like types makes "1/2" become 0.5 instead
            // of a date.
            retValue = parseFraction(aString);
            oldFormatIsNumber = true;
        }

        // Assume a date - or a time (no date)
        if (retValue == null) {
            // Workaround for kludge above
            if (requestedType != null && requestedType.getType() == NumberFormatTypes.cDateTime) {
                // A date-time request switches this parser's date parser to the requested locale,
                // and the replacement stays for later calls on the same cached instance.
                final Locale oldLocale = requestedType.getLocale().getJavaLocale();
                if (!oldLocale.equals(dateFormat.getLocale())) {
                    // Replace old date parser - if not equal.
                    dateFormat = new DateFormatParser(oldLocale);
                }
            }
            // Common case
            retValue = dateFormat.parseDateTime(aString);
        }

        // Fractions not tried earlier get their turn only after the date parser has failed.
        if (retValue == null && oldFormatIsNumber == false) {
            retValue = parseFraction(aString);
        }

        if (retValue != null)
            return retValue;

        // Lenient pass on the normalized text, allowing currency signs, grouping, exponents,
        // parentheses and a trailing '%'.
        if (isNumberFormat(number, false)) {
            retValue = parseDecimal(number);
            if (retValue != null) {
                return retValue;
            }
        }

        double n = 0.0;
        boolean isBoolean = false;
        // Input is upper-cased before comparison, so the message texts can only match if they are
        // themselves upper case.
        String uString = aString.toUpperCase();
        if (uString.equals(Messages.getString("InputParser0"))) {
            isBoolean = true;
            n = 1.0;
        } else if (uString.equals(Messages.getString("InputParser1"))) {
            isBoolean = true;
            n = 0.0;
        }

        // The first message key gives 1.0 and the second 0.0, both with the boolean format.
        if (isBoolean) {
            return getNumberFormatPair(new Double(n), booleanPattern);
        }

        // Nothing worked.
        throw new ParseException("No valid format found");
    }

    //------------------------------------------------------------------------------
    /**
     * Are all the characters in this String valid for number, or a number
     * format? If strict is set, then we assume the string has been "cleaned-up"
     * i.e. the currency signs, etc have all been removed.
     * 
     * @param aNumber
     *            The string to checked.
     * @param strict
     *            Use strict mode.
     * @return Whether is looks like a number.
     */
    // ------------------------------------------------------------------------------
    private boolean isNumberFormat(final String aNumber, final boolean strict) {
        // Empty input passes this check; callers reject or trim it beforehand.
        for (int i = 0; i < aNumber.length(); i++) {
            if (isValidNumberCharacter(aNumber, i, strict) == false) {
                return false;
            }
        }
        return true;
    }

    private char getDecimalSeparatorChar() {
    	return  LocaleManager.instance().getDecimalSeparatorChar();
    }

    private char getGroupingSeparatorChar() {
    	return  LocaleManager.instance().getGroupingSeparatorChar();
    }

    //------------------------------------------------------------------------------
    /**
     * Is this character valid within a number, or a number format?
     * 
     * @param aNumber
     *            The string to checked.
     * @param pos
     *            The offset to examine in the string.
     * @param strict
     *            Use strict mode.
     * @return Whether is looks like a number.
     */
    // ------------------------------------------------------------------------------
    private boolean isValidNumberCharacter(final String aNumber, final int pos, final boolean strict) {
        final char c = aNumber.charAt(pos);

        // Digits and the decimal separator are valid at any position in both modes.
        if (Character.isDigit(c) == true || c == getDecimalSeparatorChar()) {
            return true;
        }

        // Strict mode allows a sign or opening parenthesis only at the start and a closing
        // parenthesis only at the end.
        if (strict) {
            if ((c == '-' || c == '+' || c == '(') && pos == 0) {
                return true;
            }
            if (c == ')' && pos == aNumber.length() - 1) {
                return true;
            }
        } else {
            // Grouping separators are accepted anywhere in lenient mode; their placement is left
            // to DecimalFormat.
            if (c == getGroupingSeparatorChar()) {
                return true;
            }
            // '$' is accepted at the start or anywhere when the string opens with '(' or '-', so
            // "-$1,234.50" passes with ',' grouping and '.' decimal.
            if (c == '$' && (pos == 0 || aNumber.charAt(0) == '(' || aNumber.charAt(0) == '-')) {
                return true;
            }
            // A sign is valid at the start or right after an exponent letter, as in "1.5E-3".
            if ((c == '-' || c == '+') && (pos == 0 || aNumber.charAt(pos - 1) == 'E' || aNumber.charAt(pos - 1) == 'e')) {
                return true;
            }
            // '(' may follow a leading '$', allowing "$(12.00)".
            if (c == '(' && (pos == 0 || aNumber.charAt(0) == '$')) {
                return true;
            }
            // '%' and ')' are accepted only as the last character.
            if ((c == ')' || c == '%') && pos == aNumber.length() - 1) {
                return true;
            }
            if (c == 'e' || c == 'E' || c == getGroupingSeparatorChar()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shared by every tryPattern call on this instance and reset before each use.
     */
    ParsePosition parsePosition = new ParsePosition(0);

    /**
     * The index must return to 0 and the error index to -1, or a later parse would start where the
     * previous one stopped.
     */
    private void resetParsePosition(final ParsePosition aParsePosition) {
        aParsePosition.setIndex(0);
        aParsePosition.setErrorIndex(-1);
    }

    /**
     * Returns null unless the pattern consumes the entire string; exceptions and infinite values
     * also give null.
     */
    public NumberFormatPair tryPattern(final String number, final int pattern) {
        final DecimalFormat format = getDecimalFormat(pattern);

        resetParsePosition(parsePosition);

        try {
            Number n = format.parse(number, parsePosition);
            // A partial match such as "12abc" stops at index 2, below the length, and is rejected.
            if (parsePosition.getIndex() < number.length()) {
                return null;
            }
            return getNumberFormatPair(n, pattern);
        } catch (Exception ex) {
            return null;
        }
    }

    public NumberFormatPair parseDecimal(String number) {
        NumberFormatPair numberFormatPair = null;

        // Null and blank input both give null here instead of an exception.
        number = (number == null) ? "" : number.trim();

        if (number.length() == 0) {
            return null;
        }

        if (number.equals(currencySymbolPattern)) {
            return getNumberFormatPair(new Double(0), accountingPattern1);
        }

        // Scientific notation
        if (number.indexOf('E') >= 0 || number.indexOf('e') > 0) {
            // Scientific form: every '+' is removed and the text upper-cased before parsing, so
            // "1.5e+3" becomes "1.5E3" and yields 1500 with the scientific format.
            String lNumber = number;
            if (number.indexOf('+') >= 0) {
                StringBuffer buf = new StringBuffer(lNumber);
                int i = 0;
                while ((i = buf.indexOf("+")) >= 0) {
                    buf.delete(i, i + 1);
                }
                lNumber = buf.toString();
            }
            return tryPattern(lNumber.toUpperCase(), scientificPattern);
        }

        // Parenthesized negatives are tried first when a '(' is present: "(12.50)" gives -12.5
        // through the negative subpattern.
        if (number.indexOf('(') >= 0) {
            numberFormatPair = tryPattern(number, negativeParensPattern);
            if (numberFormatPair != null)
                return numberFormatPair;
        }
        // The two accounting patterns differ only in where '(' sits relative to '$' in negatives.
        numberFormatPair = tryPattern(number, accountingPattern1);
        if (numberFormatPair != null)
            return numberFormatPair;
        numberFormatPair = tryPattern(number, accountingPattern2);
        if (numberFormatPair != null)
            return numberFormatPair;

        // Is double
        if (number.indexOf(getDecimalSeparatorChar()) >= 0) {
            // A decimal separator selects the two-decimal patterns, otherwise the whole-number
            // ones; in each group the order is currency, percent, then general.
            numberFormatPair = tryPattern(number, longCurrencyPattern);
            if (numberFormatPair != null)
                return numberFormatPair;
            numberFormatPair = tryPattern(number, longPercentPattern);
            if (numberFormatPair != null)
                return numberFormatPair;
            numberFormatPair = tryPattern(number, longGeneralDoublePattern);
            if (numberFormatPair != null)
                return numberFormatPair;
        } else {
            // Example: "12%" fails the currency pattern for lack of '$', then the "0%" pattern
            // yields 0.12 with format "0%".
            numberFormatPair = tryPattern(number, shortCurrencyPattern);
            if (numberFormatPair != null)
                return numberFormatPair;
            numberFormatPair = tryPattern(number, shortPercentPattern);
            if (numberFormatPair != null)
                return numberFormatPair;
            numberFormatPair = tryPattern(number, shortGeneralDoublePattern);
            if (numberFormatPair != null)
                return numberFormatPair;
        }

        // No pattern matched the whole text.
        return null;
    }

    public NumberFormatPair parseFraction(final String fraction) {
        String whole = null;
        String number = null;
        String denominator = null;
        boolean negative = false;
        double n = 0;

        // Only the first space and first slash are used; a second space ends up in the numerator
        // and makes it fail to parse.
        int s = fraction.indexOf(' ');
        int r = fraction.indexOf('/');

        // Space/' ' shouldn't be after slash
        if (r > 0 && r > s) {
            // Sign taken from the first character, so "-0 1/2" still becomes -0.5 although the
            // whole part parses as 0.
            if (fraction.charAt(0) == '-') {
                negative = true;
            }

            // Without a space the text is a bare fraction: an optional sign, numerator and
            // denominator, with a whole part of 0.
            if (s < 0) {
                if (fraction.charAt(0) == '+' || fraction.charAt(0) == '-') {
                    number = fraction.substring(1, r);
                } else {
                    number = fraction.substring(0, r);
                }
                whole = "0";
                denominator = fraction.substring(r + 1);
            } else {
                // Mixed form: the whole part keeps its sign, and the fraction is subtracted when
                // negative, so "-1 1/2" gives -1 - 0.5 = -1.5.
                whole = fraction.substring(0, s);
                number = fraction.substring(s + 1, r);
                denominator = fraction.substring(r + 1);
            }

            try {
                n = Integer.parseInt(whole);
                final double d = Integer.parseInt(denominator);

                // A zero denominator gives null instead of an infinite value.
                if (d == 0) {
                    return null;
                }

                if (negative) {
                    n -= (double) Integer.parseInt(number) / d;
                } else {
                    n += (double) Integer.parseInt(number) / d;
                }

            } catch (NumberFormatException exception) {
                return null;
            }

            // Placeholder width follows the denominator length, capped at 3: "3/16" gives "#
            // ??/??".
            int d = Math.min(denominator.length(), 3);
            StringBuffer buf = new StringBuffer(10);
            buf.append('/');
            for (int i = 0; i < d; i++) {
                buf.insert(0, '?');
                buf.append('?');
            }
            buf.insert(0, "# ");

            // Format type -1 marks a format not taken from the pattern arrays.
            return new NumberFormatPair(n, buf.toString(), -1);
        }
        return null;
    }

    /**
     * Exact currency-symbol input is kept as is so the later equality checks still match it.
     */
    private String precondition(String number) {
    	if(number.equals(currencySymbolPattern))
    		return number;

        // Accounting format will have a '-' sign after the currency symbol
    	number = number.replaceAll("\\$-", "-\\$");

        // Spaces are removed after moving the sign, e.g. "$-1,234.00" becomes "-$1,234.00".
        number = number.replaceAll(" ", "");

        // Non-empty here because parse has already rejected blank input.
        if (number.charAt(0) == '+') {
            number = number.substring(1);
        }
        return number;
    }

    //------------------------------------------------------------------------------
    /**
     * A simple convenience wrapper that converts a Number into a NumberFormatPair.
     */
    //------------------------------------------------------------------------------
    private static NumberFormatPair getNumberFormatPair(final Number number, final int patternIndex) {
    	// Don't handle infinite values, send back null instead.
    	if(Double.isInfinite(number.doubleValue())) {
    		// Callers treat null as no match, so an overflowing value falls through to the next
    		// attempt.
    		return null;
    	}
        // Reports the display string from cSubxDecimalFormatStrings and keeps the index so parse
        // can test for percent patterns.
        return new NumberFormatPair(number.doubleValue(), cSubxDecimalFormatStrings[patternIndex], patternIndex);
    }

    //------------------------------------------------------------------------------
    /**
     * An encapsulation of a number string and its format.
     */
    //------------------------------------------------------------------------------
    public static class NumberFormatPair {
        /**
         * Value and format are public and changed in place, as parse does when scaling
         * percentages.
         */
        public double number;
        public String format;
        /**
         * Pattern index, or -1 for fractions and pairs built through the public constructors.
         */
        private int formatType;

        public NumberFormatPair() {
        }

        /**
         * Pairs built here carry no pattern index.
         */
        public NumberFormatPair(final double number, final String format) {
            this(number, format, -1);
        }

        private NumberFormatPair(final double number, final String format, final int formatType) {
            this.number = number;
            this.format = format;
            this.formatType = formatType;
        }

        /**
         * Copies all three fields, including the private pattern index.
         */
        public void fillFrom(final NumberFormatPair other) {
            this.number = other.number;
            this.format = other.format;
            this.formatType = other.formatType;
        }
    }
}
