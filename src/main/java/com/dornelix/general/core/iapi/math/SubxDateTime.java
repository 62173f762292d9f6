package com.dornelix.general.core.iapi.math;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 *
 * SubxDateTime handles internalization of java.util.date as double
 *
 */

public class SubxDateTime
{
    /**
     * Dates are days since the day numbered 0, with the time of day as the fraction; 1970/01/01 is
     * day 25569.
     */
    private static final double cMillisecondDayScale = 86400000.0d; // Number of milliseconds in a day.
    private static final long cMillisecondDayScaleL = 86400000L;
    private static final long cDaysOffset = 25569L; // Day number of 1970/01/01
    public static double cMinimumValidDateValue = -328711.0d; // Minimum value represented as
                                                              // a date for Calendar
    private static ThreadLocal<GregorianCalendar> cCalendar = new ThreadLocal<GregorianCalendar>();

    /**
     * Get the thread calendar for performing utility transforms
     * @return calendar for current thread
     */
    private static GregorianCalendar getCalendar()
    {
        // Pull the calendar from thread local storage
        GregorianCalendar calendar = cCalendar.get();
        if (calendar == null) {
            calendar = new GregorianCalendar(TimeZone.getDefault(), Locale.getDefault());
            cCalendar.set(calendar);
        }
        return calendar;
    }

    /**
     * Get the date for a certain year, month and day
     *
     * e.g. = DATE(1967,06,06) yyyy,mm,dd
     *
     * @param year
     * @param month [1,12]
     * @param day [1,31]
     * @return date
     */
    public static double getDate(int year, int month, int day)
    {
        GregorianCalendar calendar = getCalendar();
        // Calendar months are zero based; the time-of-day fields keep whatever the calendar held
        // before, which the round down discards.
        calendar.set(year, month - 1, day);
        long date = calendar.getTimeInMillis();
        // Truncate time value
        return SubxMath.roundDown(convertMillisToQuantrixDate(date));
    }

    /**
     * Get the time value for a certain hour, minutes and seconds
     *
     * e.g. = TIME(10,11,12) hh,mm,ss
     *
     * @param hour
     * @param minute
     * @param second
     * @return time
     */
    public static double getTime(int hour, int minute, int second)
    {
        return getTime(hour, minute, second, 0);
    }

    /**
     * Get the time value for a certain hour, minutes, seconds and milliseconds
     *
     * e.g. = TIME(10,11,12) hh,mm,ss
     *
     * @param hour
     * @param minute
     * @param second
     * @param millisecond
     * @return time
     */
    public static double getTime(int hour, int minute, int second, int millisecond)
    {
        // Fraction of a day; 12:00:00 gives 0.5.
        return (((millisecond / 1.0e3 + second) / 60.0 + minute) / 60.0 + hour) / 24.0;
    }

    /**
     * Get the day from a double date value
     * @param number double value of time
     * @return day
     */
    public static int getDay(double number)
    {
        GregorianCalendar calendar = getCalendar();
        // Clears leftover fields from the previous use of the shared thread calendar.
        calendar.clear();
        calendar.setTimeInMillis(convertQuantrixDateToMillis(number));
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Get the hour from a double date value
     * @param number double value of time
     * @return hour
     */
    public static int getHour(double number)
    {
        GregorianCalendar calendar = getCalendar();
        calendar.clear();
        calendar.setTimeInMillis(convertQuantrixDateToMillis(number));
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Get the minute from a double date value
     * @param number double value of time
     * @return minute
     */
    public static int getMinute(double number)
    {
        GregorianCalendar calendar = getCalendar();
        calendar.clear();
        calendar.setTimeInMillis(convertQuantrixDateToMillis(number));
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * Get the month from a double date value
     * @param number double value of time
     * @return month in range [1,12]
     */
    public static int getMonth(double number)
    {
        GregorianCalendar calendar = getCalendar();
        calendar.clear();
        calendar.setTimeInMillis(convertQuantrixDateToMillis(number));
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * Get the second from a double date value
     * @param number double value of time
     * @return second
     */
    public static int getSecond(double number)
    {
        GregorianCalendar calendar = getCalendar();
        calendar.clear();
        calendar.setTimeInMillis(convertQuantrixDateToMillis(number));
        return calendar.get(Calendar.SECOND);
    }

    /**
     * Get the year from a double date value
     * @param number double value of time
     * @return year
     */
    public static int getYear(double number)
    {
        GregorianCalendar calendar = getCalendar();
        calendar.clear();
        calendar.setTimeInMillis(convertQuantrixDateToMillis(number));
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Get the day of the week from a double value
     * @param number double value of time
     * @return day in range [1,7] 1 is sunday
     */
    public static int getDayOfWeek(double number)
    {
        GregorianCalendar calendar = getCalendar();
        calendar.clear();
        calendar.setTimeInMillis(convertQuantrixDateToMillis(number));
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Get the day of the year from a double value
     * @param number double value of time
     * @return day of year [1,366]
     */
    public static int getDayOfYear(double number)
    {
        GregorianCalendar calendar = getCalendar();
        calendar.clear();
        calendar.setTimeInMillis(convertQuantrixDateToMillis(number));
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Get the millisecond of a double value
     * @param number double value of time
     * @return millisecond
     */
    public static int getMillis(double number)
    {
        GregorianCalendar calendar = getCalendar();
        calendar.clear();
        calendar.setTimeInMillis(convertQuantrixDateToMillis(number));
        return calendar.get(Calendar.MILLISECOND);
    }

    /**
     * Convert Quantrix time value (days as double) to java time
     * (millis from 1970/01/01)
     *
     * Note: May be lossy for certain time scales (namely ns)...
     *
     * @param number
     * @return long time in millis
     */
    public static long convertQuantrixDateToMillis(double number)
    {
        return convertQuantrixDateToMillis(number, TimeZone.getDefault());
    }

    /**
     * As the one-argument form, with the value read as wall-clock time in tz.
     */
    public static long convertQuantrixDateToMillis(double number, TimeZone tz)
    {
        double datePart = Math.floor(number);
        double timePart = number - datePart;
        // Whole days are converted first; the fraction is rounded separately to remove noise.
        long date = (long) (cMillisecondDayScale * (datePart - cDaysOffset));
        date += millisecondCeiling(timePart) * cMillisecondDayScale; // Millisecond accuracy
        int offset = tz.getRawOffset();
        // Values are wall-clock local time, so the zone offset is subtracted to get UTC millis.
        date -= offset;
        // check if we are in Daylight savings
        if(tz.inDaylightTime(new Date(date - tz.getDSTSavings())))
        {
            date -= tz.getDSTSavings();
        }
        return date;
    }

    /**
     * Convert java time (millis from 1970/01/01) to Quantrix time value
     * (days as double)
     *
     * Note: May be lossy for certain time scales (namely ns)...
     *
     * @param millis
     * @return double time in days
     */
    public static double convertMillisToQuantrixDate(long millis)
    {
        // Local wall-clock time is used so the day boundary falls at local midnight.
        return convertMillisToQuantrixDate(millis, TimeZone.getDefault().getOffset(millis));
    }

    /**
     * As the one-argument form, with offsetMillis added in place of the default zone's offset.
     */
    public static double convertMillisToQuantrixDate(long millis, int offsetMillis)
    {
        millis += offsetMillis;
        // Remainder and division truncate toward zero, so instants before 1970 give a negative
        // fraction.
        double timePart = millisecondCeiling(((double) (millis % cMillisecondDayScaleL)) / cMillisecondDayScale);
        double dayPart = millis / cMillisecondDayScaleL + cDaysOffset;
        return dayPart + timePart;
    }

    /**
     * Helper function for floating point noise: rounds up to 10 decimal places.
     * @param time
     * @return rounded time
     */
    private static double millisecondCeiling(double time)
    {
        // Rounds up at 1e-10 of a day (about 8.64 microseconds) so values like 0.49999999999
        // become 0.5.
        return (Math.ceil(time * Math.pow(10.0, 10.0)) / Math.pow(10.0, 10.0));
    }

}
