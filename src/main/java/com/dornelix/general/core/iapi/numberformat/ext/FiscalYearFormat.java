package com.dornelix.general.core.iapi.numberformat.ext;

import com.dornelix.general.core.api.numberformat.SubxLocale;
import com.dornelix.general.core.api.numberformat.XStandardNumberFormat;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.Printf;
import com.dornelix.general.core.iapi.math.SubxDateTime;
import com.dornelix.general.core.iapi.numberformat.NumberFormatTypes;
import com.dornelix.general.core.iapi.xml.IHasDeprecatedTags;
import com.dornelix.general.core.iapi.xml.XMLIntegerTag;
import com.dornelix.general.core.iapi.xml.XMLStringTag;
import com.dornelix.general.core.internal.numberformat.LocalizedFormatManager;

import java.util.Arrays;
import java.util.List;

/**
 * Represents a fiscal year format with configurable year format, start-month,
 * and quarter format
 *  
 */
public class FiscalYearFormat extends AbstractExtendedNumberFormat implements
		IHasFiscalYearFormat, IHasDeprecatedTags {

	static final String cFactoryName = "Fiscal Year";

	/**
     * Output string when the value to format is less than &minus;328711 which
     * is the minimum valid date.
     * @see #cMinimumValue
     */
    public final static String cErrorString = "##############################################################";

    /**
     * Minimum date and time of formatted objects
     */
    public final static double cMinimumValue = -328711.0;

    // Entry used to display no year or quarter
    private final static String cNone = " ";

    // Buffer for holding the output string.
    private StringBuffer buffer;

    /**
     * Possible quarter formats
     */
    public final static List<String> cQuarters = Arrays.asList(cNone,
            Messages.getString("FiscalYearFormat0"),
            Messages.getString("FiscalYearFormat1"),
            Messages.getString("FiscalYearFormat2"),
            Messages.getString("FiscalYearFormat3"),
            Messages.getString("FiscalYearFormat4"));

    /**
     * Possible year formats
     */
    public final static List<String> cYears = Arrays.asList(cNone,
            Messages.getString("FiscalYearFormat5"),
            Messages.getString("FiscalYearFormat6"),
            Messages.getString("FiscalYearFormat7"),
            Messages.getString("FiscalYearFormat8"));
    
    private final static List<String> sQAbbr = Arrays.asList( 
                Messages.getString("FiscalYearFormat9"),
                Messages.getString("FiscalYearFormat10"),
                Messages.getString("FiscalYearFormat11"),
                Messages.getString("FiscalYearFormat12"));
    
    private final static List<String> sQuarterNames = Arrays.asList(
                    Messages.getString("FiscalYearFormat13"),
                    Messages.getString("FiscalYearFormat14"),
                    Messages.getString("FiscalYearFormat15"),
                    Messages.getString("FiscalYearFormat16"));

    /**
     * Constructor with the default locale, no quarters, and the first year format.
     */
    public FiscalYearFormat() {
        this(null);
    }

    /**
     * Same as calling {@link #FiscalYearFormat(SubxLocale, int, String, String)}
     * with start month 1, no quarter part, and the first year format.
     * 
     * @param locale if null, the default locale is used.
     * 
     * @see LocaleManager#getDefaultLocale()
     */
    public FiscalYearFormat(SubxLocale locale) {
        this(locale, 1, cNone, cYears.get(1));
    }

    /**
     * Constructor
     * 
     * @param locale
     *            if null, the default locale is used.
     * @param startMonth
     *            start month of the fiscal year
     * @param quarterFormat
     *            must be one of {@link #cQuarters}.
     * @param yearFormat
     *            must be one of {@link #cYears}.
     * 
     *  
     */
    public FiscalYearFormat(SubxLocale locale,
            int startMonth,
            String quarterFormat,
            String yearFormat) {
        super(locale);
        numberType = NumberFormatTypes.getTypeFromName(cFactoryName);

        this.startMonth = startMonth;
        // An unknown or null quarter format falls back to index 0, meaning no quarter part.
        this.quarterIndex = Math.max(cQuarters.indexOf(quarterFormat), 0);
        // An unknown or null year format falls back to index 0, meaning no year part.
        this.yearIndex = Math.max(cYears.indexOf(yearFormat), 0);
    }

    /**
     * @see INumberFormat#format(double)
     */
    public String format(double number) {
        if (number < cMinimumValue) {
            return cErrorString;
        }

        boolean showYear, showQuarters;
        showYear = (yearIndex != 0);
        showQuarters = (quarterIndex != 0);

        int month = SubxDateTime.getMonth(number);
        int year = SubxDateTime.getYear(number);

        // The buffer is reused between calls, so format is not safe to call from several threads
        // on one instance.
        if ( buffer == null ) {
            buffer = new StringBuffer();
        } else {
            buffer.setLength(0); // recycle buffer
        }
        // Start month 1 keeps the calendar year; otherwise a month at or after the start is
        // counted in the next fiscal year. With start 4, May 2020 becomes fiscal 2021.
        if (month >= startMonth && startMonth > 1) {
            year++;
        }

        // Adding 12 keeps the remainder non-negative. With start 4 and month 2, (2-4+12)%12 = 10,
        // which gives quarter 4.
        int diffMonth = (month - startMonth + 12) % 12;
        int quarter = (diffMonth / 3) + 1;
        if (showQuarters) {
            buffer.append(getQuarterString(quarter, quarterIndex));
        }
        if (showQuarters && showYear) {
            buffer.append(" ");
        }
        if (showYear) {
            buffer.append(getYearString(year, yearIndex));
        }
        return buffer.toString();
    }

    /**
     * Returns the quarter format of this format
     * 
     * @return the quarter format of this format
     */
    public String getQuarterFormat() {
        return cQuarters.get(quarterIndex);
    }

    /**
     * Returns the start month of this format
     * 
     * @return the start month of this format
     */
    public int getStartMonth() {
        return startMonth;
    }

    /**
     * Returns the year format of this format
     * 
     * @return the year format of this format
     */
    public String getYearFormat() {
        return cYears.get(yearIndex);
    }

    private String getYearString(int year, int format) {
        String result;
        switch (format) {
        case 1:
            // last two digits of the year
            String str = Integer.toString(year);
            // Keeps the last two characters of the year text; a one-digit year makes substring
            // throw.
            result = Printf.format(Messages.getString("FiscalYearFormat17"), str.substring(str.length() - 2)); //$NON-NLS-1$
            break;
        case 2:
            result = Printf.format(Messages.getString("FiscalYearFormat17"), Integer.toString(year)); //$NON-NLS-1$
            break;
        case 3:
            result = Printf.format(Messages.getString("FiscalYearFormat28"), Integer.toString(year)); //$NON-NLS-1$
            break;
        case 4:
            result = Messages.getString("FiscalYearFormat20") + year; //$NON-NLS-1$
            break;
        default:
            result = Integer.toString(year);
        }
        return result;
    }
    
    private String getQuarterString( int quarter , int format ) {
    	String result;
		switch(format) {
			case 1:
				result = Printf.format(Messages.getString("FiscalYearFormat21"), quarter); //$NON-NLS-1$
				break;
			case 2:
				result = Printf.format(Messages.getString("FiscalYearFormat29"), quarter); //$NON-NLS-1$
				break;
			case 3:
				result = Printf.format(Messages.getString("FiscalYearFormat23"), quarter); //$NON-NLS-1$
				break;
			case 4:
				// The quarter selects an entry from a list of four, so it must be in the range 1
				// to 4.
				result = Printf.format(Messages.getString("FiscalYearFormat24"), quarter, sQAbbr.get(quarter - 1)); //$NON-NLS-1$
				break;
			case 5:
				result = Printf.format(Messages.getString("FiscalYearFormat25"), sQuarterNames.get(quarter - 1));             //$NON-NLS-1$
				break;
			default:
				result = "";
		}
		return result;
    }

    private int yearIndex = 0;
    private int quarterIndex = 0;
    private int startMonth;
    
	private static final XMLTag sYearIndexTag = new XMLIntegerTag("year-type");
	private static final XMLTag sQuarterIndexTag = new XMLIntegerTag("quarter-type");
	private static final XMLTag sStartMonthTag = new XMLIntegerTag("start-month");
	
	/**
	 * {@inheritDoc}
	 */
	public List<XMLTag> getXMLTags() {
		List<XMLTag> list = super.getXMLTags();
		list.add(sYearIndexTag);
		list.add(sQuarterIndexTag);
		list.add(sStartMonthTag);
		return list;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public Object getXMLTagValue(XMLTag tag) {
		if ( tag == sQuarterIndexTag )
			return quarterIndex;
		if ( tag == sYearIndexTag )
			return yearIndex;
		if ( tag == sStartMonthTag )
			return startMonth;
		return super.getXMLTagValue(tag);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void setXMLTagValue(XMLTag tag, Object value) {
		// Stored indices are not range-checked; out-of-range values fail later in getQuarterFormat
		// or getYearFormat.
		if ( tag == sQuarterIndexTag )
			quarterIndex = (Integer) value;
		else if ( tag == sYearIndexTag )
			yearIndex = (Integer) value;
		else if ( tag == sStartMonthTag )
			startMonth = (Integer) value;
		else
			super.setXMLTagValue(tag, value);
	}
	
	private final static XMLTag sYearFormatTag = new XMLStringTag("year-part").deprecate();
	private final static XMLTag sQuarterFormatTag = new XMLStringTag("quarter-part").deprecate();
	
	/**
	 * {@inheritDoc}
	 */
	public XMLTag findDeprecatedTag(String name) {
		if ( sQuarterFormatTag.getName().equals(name) )
			return sQuarterFormatTag;
		if ( sYearFormatTag.getName().equals(name) )
			return sYearFormatTag;
		return null;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String resolveNameForTag(XMLTag deprecatedTag, Object value) {
		// Legacy files store the display strings; they are mapped back to indices, and unknown
		// strings map to 0.
		if ( deprecatedTag == sQuarterFormatTag )
			quarterIndex = Math.max(cQuarters.indexOf(value), 0);
		else if ( deprecatedTag == sYearFormatTag )
			yearIndex = Math.max(cYears.indexOf(value), 0);
		// Returning null tells the caller that no replacement tag name exists because the value
		// was applied directly.
		return null;
	}
	
    /**
     * @see com.dornelix.general.core.api.numberformat.INumberFormat.Single#getInputNumberFormat()
     */
    public XStandardNumberFormat getInputNumberFormat() {
        return LocalizedFormatManager.instance().getDefaultDateTimeFormat(true, false);
    }
    
    /**
     * {@inheritDoc}
     */
    public String toString() {
        return new StringBuilder("Fiscal Year").append(' ').append(getQuarterFormat()).append(' ').append(getYearFormat()).toString();
    }

}
