/*
 * Renders one date or time field of a date number, such as month, day, year, hour, AM/PM marker or
 * elapsed time, as text shaped by the length of its own format string. getStringRepresentation
 * takes the current DateFormatSymbols from the parent subpattern, then dispatches on the block
 * type to a field method. Each field method reads calendar fields from a per-block
 * DateTimeConverter. The converter turns the number into milliseconds through SubxDateTime and
 * caches the last value it converted.
 */
package com.dornelix.general.core.internal.numberformat;

import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.logging.Logger;
import com.dornelix.general.core.iapi.math.SubxDateTime;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

class DateTimePatternBlock extends PatternBlock
{
   /**
    * Owned by this block alone, so its cache only holds the last value this block formatted.
    */
   private DateTimeConverter converter = new DateTimeConverter();
   protected DateFormatSymbols symbols;

   DateTimePatternBlock(int type, String formatString)
   {
      super(type, formatString);
   }

   public void setParent(SubPattern parent)
   {
      super.setParent(parent);
   }

   public void updateLocale(Locale locale)
   {
      super.updateLocale(locale);
      symbols = new DateFormatSymbols(locale);
   }

   public String getStringRepresentation(double value)
   {
      // Taken from the parent on every call, replacing the symbols that updateLocale built.
      symbols = parent.getDateFormatSymbols();
      switch (type)
      {
      case cMonth:
      case cLongMonth:
         return getMonthString(value);
      case cDay:
         return getDayString(value);
      case cYear:
         try
         {
            return getYearString(value);
         }
         catch (BadYearException e)
         {
            // Years below 1000 come out as "####" instead of passing the exception to the caller.
            return "####";
         }
      case cHour:
         return getHourString(value);
      case cMinute:
         return getMinuteString(value);
      case cSecond:
         return getSecondString(value);
      case cTimeOfDay:
         return getTimeOfDay(value);
      case cElapsedHours:
      case cElapsedMinutes:
      case cElapsedSeconds:
         return getElapsedTimeString(value);
      default:
         // Unknown types are logged and yield null rather than an exception.
         Logger.getLogger("com.dornelix.general.core.numberformat.DateTimePatternBlock")
                .log(Level.cInfo, "unknown date/time type");
      }
      return null;
   }

   /**
    * Pattern length picks the form: lengths 1 or 2 give the number zero-padded to that length, so
    * month 3 gives "3" or "03"; length 3 gives the short name, 5 its first letter, and 4 or more
    * than 5 the full name.
    */
   String getMonthString(double value)
   {
      String result = null;
      int month = converter.getMonth(value);
      int patternLength = formatString.length();
      if (patternLength < 3)
      {
         result = Integer.toString(month);
         for (int i = patternLength - result.length(); i > 0; i--)
            result = "0" + result;
         return result;
      }
      else if (patternLength == 3 || patternLength == 5)
      {
         String[] months = symbols.getShortMonths();
         // getMonth returns 1 to 12, while the symbol arrays hold January at index 0.
         result = months[month - 1];
         if (patternLength == 5)
            result = result.substring(0, 1);
      }
      else
      {
         String[] months = symbols.getMonths();
         result = months[month - 1];
      }
      return result;
   }

   /**
    * Lengths below 3 give the day of the month, padded as for months; length 3 gives the short
    * weekday name and longer patterns the full one.
    */
   String getDayString(double value)
   {
      String result = null;
      int patternLength = formatString.length();
      if (patternLength < 3)
      {
         int day = converter.getDay(value);
         result = Integer.toString(day);
         for (int i = patternLength - result.length(); i > 0; i--)
            result = "0" + result;
         return result;
      }
      else if (patternLength == 3)
      {
         int day = converter.getDayOfWeek(value);
         String[] days = symbols.getShortWeekdays();
         // Calendar.DAY_OF_WEEK starts at 1 for Sunday, matching the DateFormatSymbols weekday
         // arrays, whose index 0 is unused.
         result = days[day];
      }
      else
      {
         int day = converter.getDayOfWeek(value);
         String[] days = symbols.getWeekdays();
         result = days[day];
      }
      return result;
   }

   /**
    * Patterns shorter than 3 keep everything after the first two digits, so a four-digit year
    * shows its last two.
    */
   String getYearString(double value) throws BadYearException
   {
      String result = null;
      int year = converter.getYear(value);
      if (year < 1000)
         throw new BadYearException("Year is not 4 digit number");
      result = Integer.toString(year);
      if (formatString.length() < 3)
         result = result.substring(2);
      return result;
   }

   /**
    * In 12-hour mode hour 0 shows as 12 and hours 13 to 23 drop by 12, so 15 becomes 3; the result
    * is zero-padded to the pattern length.
    */
   String getHourString(double value)
   {
      int hour = converter.getHour(value);
      if (!parent.is24HourTime)
      {
         if (hour == 0)
            hour = 12;
         else if (hour > 12)
            hour -= 12;
      }
      int patternLength = formatString.length();
      String result = Integer.toString(hour);
      for (int i = patternLength - result.length(); i > 0; i--)
         result = "0" + result;
      return result;
   }

   String getMinuteString(double value)
   {
      int minute = converter.getMinute(value);
      String result = Integer.toString(minute);
      int patternLength = formatString.length();
      for (int i = patternLength - result.length(); i > 0; i--)
         result = "0" + result;
      return result;
   }

   String getSecondString(double value)
   {
      int second = converter.getSecond(value);
      String result = Integer.toString(second);
      int patternLength = formatString.length();
      for (int i = patternLength - result.length(); i > 0; i--)
         result = "0" + result;
      return result;
   }

   /**
    * Hours 12 to 23 choose the second AM/PM string and 0 to 11 the first.
    */
   String getTimeOfDay(double value)
   {
      int hour = converter.getHour(value);
      String result;
      String[] ampm = symbols.getAmPmStrings();
      if (hour >= 12)
         result = ampm[1];
      else
         result = ampm[0];
      return result;
   }

   /**
    * The value counts days, so elapsed hours are the value times 24, truncated toward zero: 1.5
    * gives 36. Padding targets the pattern length minus two, so a five-character pattern turns 36
    * into "036".
    */
   String getElapsedTimeString(double value)
   {
      int absoluteValue = 0;
      if (type == cElapsedHours)
         absoluteValue = (int)(value * 24);
      else if (type == cElapsedMinutes)
         absoluteValue = (int)(value * 24 * 60);
      else if (type == cElapsedSeconds)
         absoluteValue = (int)(value * 24 * 60 * 60);

      String result = Integer.toString(absoluteValue);
      for (int i = (formatString.length() - 2) - result.length(); i > 0; i--)
         result = "0" + result;
      return result;
   }

   /**
    * Signals a year below 1000 from getYearString; getStringRepresentation catches it.
    */
   public static class BadYearException extends NumberFormatException
   {
      public BadYearException(String message)
      {
         super(message);
      }
   }

   /**
    * Turns date numbers into calendar fields using the default time zone and locale current when
    * the converter is built.
    */
   private static class DateTimeConverter
   {
      Calendar calendar = new GregorianCalendar(TimeZone.getDefault(), Locale.getDefault());
      /**
       * Last converted value; Double.MAX_VALUE makes the first call convert any ordinary value.
       */
      private double number = Double.MAX_VALUE;

      public DateTimeConverter()
      {
      }

      private void setCalendar(double value)
      {
         // Skips the reset when the value is unchanged, so repeated field reads of one value share
         // one conversion.
         if (value != number)
         {
            number = value;
            calendar.clear();
            // Adding 500 ms rounds to the nearest second, since the seconds field drops the
            // milliseconds: a time 0.6 s before a minute boundary shows the next minute with
            // second 0.
            calendar.setTimeInMillis(SubxDateTime.convertQuantrixDateToMillis(value) + 500);
         }
      }

      /**
       * Each getter is synchronized, so the cache check, calendar reset and field read for one
       * value happen together.
       */
      public synchronized int getDay(double date)
      {
         setCalendar(date);
         return calendar.get(Calendar.DAY_OF_MONTH);
      }

      public synchronized int getHour(double date)
      {
         setCalendar(date);
         return calendar.get(Calendar.HOUR_OF_DAY);
      }

      public synchronized int getMinute(double date)
      {
         setCalendar(date);
         return calendar.get(Calendar.MINUTE);
      }

      public synchronized int getMonth(double date)
      {
         setCalendar(date);
         return calendar.get(Calendar.MONTH) + 1;
      }

      public synchronized int getSecond(double date)
      {
         setCalendar(date);
         return calendar.get(Calendar.SECOND);
      }

      public synchronized int getYear(double date)
      {
         setCalendar(date);
         return calendar.get(Calendar.YEAR);
      }

      public synchronized int getDayOfWeek(double date)
      {
         setCalendar(date);
         return calendar.get(Calendar.DAY_OF_WEEK);
      }
   }
}
