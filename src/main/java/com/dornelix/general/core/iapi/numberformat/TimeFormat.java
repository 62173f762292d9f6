package com.dornelix.general.core.iapi.numberformat;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Implementation of time format whose parsed values carry no date part
 * (the date is always set to 12/30/1899).
 *
 */
public class TimeFormat
extends DateFormat
{
	private SimpleDateFormat delegate;
	
	
	/**
	 * @param formatString
	 * @param locale
	 * @throws IllegalArgumentException
	 */
	public TimeFormat(String formatString, Locale locale)
	{
		delegate = new SimpleDateFormat(formatString, locale);
		delegate.setLenient(false); // don't allow bogus time like "10:61:00" to be parsed
		// The inherited calendar and numberFormat fields must point at the delegate's objects, so
		// that changes made through getCalendar() or setTimeZone() affect the delegate's
		// formatting and parsing.
		calendar = delegate.getCalendar();
		numberFormat = delegate.getNumberFormat();
	}
	
	/**
	 * Formats the given time according to pattern. 
	 * @right lcSubX Formatting Right
	 * @see DateFormat#format(Date, StringBuffer, FieldPosition)
	 */
	@Override
	public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition)
	{
		return delegate.format(date, toAppendTo, fieldPosition);
	}
	
	/**
	 * Parse a time, using the format pattern provided at creation. 
	 * @right lcSubX Formatting Right
	 * @see DateFormat#parse(String, ParsePosition)
	 */
	@Override
	public Date parse(String source, ParsePosition pos)
	{
		Date date = delegate.parse(source, pos);
		if ( date == null )
			return null;
		else
			// Due to syntax of SimpleDateFormat, date may have a date component,
			// e.g. "M/d" would yield "1/1/1900". If so, roll back the date to 12/30/1899.
			calendar.setTime(date);
			// Calendar months count from zero, so 11 is December. Only year, month and day are
			// set, so the parsed hour, minute, second and millisecond are kept.
			calendar.set(1899, 11, 30);
			// On a failed parse, null is returned before this point, and pos marks the error as
			// usual.
			return calendar.getTime();
	}

	/**
	 * @see DateFormat#hashCode()
	 */
	@Override
	public int hashCode()
	{
		// The delegate decides hashCode, consistent with equals, which compares only the
		// delegates.
		return delegate.hashCode();
	}

	/**
	 * @see DateFormat#equals(Object)
	 */
	@Override
	public boolean equals(Object obj)
	{
		if ( obj == this )
			return true;
		
		if ( obj instanceof TimeFormat )
			return Objects.equals(delegate, ((TimeFormat)obj).delegate);
		
		return false;
	}

	/**
	 * Clone the format. The pattern, numberFormat and calendar may not be changed (default behavior); 
	 * however, time zone may be changed in the usual manner ({@link DateFormat#setTimeZone(TimeZone)} or 
	 * {@link DateFormat#getCalendar()}.{@link Calendar#setTimeZone(java.util.TimeZone) setTimeZone(TimeZone)}).
	 * @see DateFormat#clone()
	 */
	@Override
	public Object clone()
	{
		TimeFormat clone = (TimeFormat)super.clone();
		// The clone needs its own delegate, or both copies would share one calendar and interfere
		// when parsing.
		clone.delegate = (SimpleDateFormat)delegate.clone();
		// These fields are re-pointed at the new delegate's objects; otherwise the clone would
		// still use the original's calendar and number format.
		clone.calendar = clone.delegate.getCalendar();
		clone.numberFormat = clone.delegate.getNumberFormat();
		return clone;
	}

	@Override
	public String toString()
	{
		return getClass().getName() + ": " + delegate.toPattern();
	}
	
	
}
