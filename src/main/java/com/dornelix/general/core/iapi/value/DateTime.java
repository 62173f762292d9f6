/*
 * Stores a date-time, a date-only or a time-only value as one long, a zone and a kind byte, and
 * converts it to and from Quantrix serial day numbers, java.time objects and Calendar. The kind
 * byte decides how the long is read: epoch milliseconds for date-times, epoch days for dates, and
 * milliseconds of the day for times. Most methods switch on that byte to choose a conversion.
 * createDateTimeFrom picks the kind from the shape of a serial number, and serialize and
 * deserialize write and read the three fields as text.
 */
package com.dornelix.general.core.iapi.value;

import com.dornelix.general.core.api.numberformat.LocaleResolver;
import com.dornelix.general.core.api.numberformat.TimeZoneProvider;
import com.dornelix.general.core.api.value.XDateTime;
import com.dornelix.general.core.iapi.math.SubxDateTime;

import java.text.MessageFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.temporal.ChronoField;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Objects;
import java.util.TimeZone;

/**
 * A DateTime value.
 * 
 * This object is designed to be immutable.
 * 
 */
public class DateTime implements XDateTime
{
  /**
   * Kind codes kept in flags. isDateOnly and isTimeOnly test them as bits, and isDateTime tests
   * for equality with 0.
   */
  private static final byte cDateTime = 0;
  private static final byte cDateOnly = 1;
  private static final byte cTimeOnly = 2;

  private static final int cNanosPerMilli = 1000000;

  /**
   * Added to an epoch day to give a serial day number and subtracted on the way back, so epoch day
   * 0 becomes 25569.
   */
  private static final int cDaysOffset = 25569;

  private static final long cMillisPerDay = 86400000L;

  /** Epoch millis, epoch day or millisecond of day, depending on the flags */
  private final long value;
  private final ZoneId zone;
  private final byte flags;

  public static String serialize(final XDateTime aDateTime)
  {
    // The cast means only this class is accepted; any other XDateTime throws ClassCastException.
    final DateTime dt = (DateTime) aDateTime;
    final StringBuilder strBuilder = new StringBuilder();
    // Writes value, zone id and flags joined by '!'; a UTC date-time at 86400000 ms gives
    // "86400000!UTC!0".
    strBuilder.append(dt.value).append('!').append(dt.zone).append('!').append(dt.flags);
    return strBuilder.toString();
  }

  public static DateTime deserialize(final String aDateString)
  {
    final String[] valueZoneFlags = aDateString.split("!");
    // Input must split into exactly three parts or a RuntimeException is thrown; a bad number
    // throws NumberFormatException from the parse calls.
    if (valueZoneFlags.length == 3)
    {
      final long longVal = Long.parseLong(valueZoneFlags[0]);
      final String zoneId = valueZoneFlags[1];
      final byte flags = Byte.parseByte(valueZoneFlags[2]);
      return new DateTime(longVal, ZoneCache.zoneIdOf(zoneId), flags);
    }
    throw new RuntimeException("Unable to parse the string into a DateTime object");
  }

  /**
   * WARNING: This factory method doesn't do any error checking!
   */
  public static DateTime createFromValues(final long aMillis, final byte aFlags, final TimeZone timeZone)
  {
    return new DateTime(aMillis, ZoneCache.zoneIdFromTimeZone(timeZone), aFlags);
  }

  public static DateTime createDateTimeFrom(final double quantrixDate)
  {
    final TimeZone timeZone = TimeZoneProvider.getCurrentTimeZone();
    // Values in [0, 1) become a time of day truncated to whole seconds (0.5 gives 43200 s, 12:00);
    // 0.0 lands here as midnight. Any other whole number, negatives included, becomes a date
    // (25570.0 gives epoch day 1). Every remaining value becomes a date-time in the current zone.
    if (quantrixDate >= 0 && quantrixDate < 1)
    {
      // create a time
      final LocalTime localTime = LocalTime.ofSecondOfDay((long) (quantrixDate * 24 * 60 * 60));
      return new DateTime(localTime, timeZone);
    }
    else if (quantrixDate == (long) quantrixDate)
    {
      // create a date
      final long days = (long) quantrixDate;

      final LocalDate localDate = LocalDate.ofEpochDay(days - cDaysOffset);
      return new DateTime(localDate, timeZone);
    }
    else
    {
      // create date time
      final long millis = SubxDateTime.convertQuantrixDateToMillis(quantrixDate, timeZone);
      return new DateTime(millis, timeZone);
    }
  }

  private DateTime(final long aMillis, final ZoneId aZone, final byte aFlags)
  {
    value = aMillis;
    zone = aZone;
    flags = aFlags;
  }

  public DateTime(final long aMillis, final TimeZone aZone)
  {
    zone = ZoneCache.zoneIdFromTimeZone(aZone);
    value = aMillis;
    flags = cDateTime;
  }

  public DateTime(final LocalDateTime newDate, final TimeZone aZone)
  {
    zone = ZoneCache.zoneIdFromTimeZone(aZone);
    // Uses the zone's offset at that local time; toEpochSecond drops nanoseconds, so the stored
    // millis are whole seconds.
    final ZoneOffset offset = zone.getRules().getOffset(newDate);
    value = newDate.toEpochSecond(offset) * 1000L;
    flags = cDateTime;
  }

  public DateTime(final LocalDate aLocalDate, final TimeZone aZone)
  {
    zone = ZoneCache.zoneIdFromTimeZone(aZone);
    // Only the epoch day is stored; the zone is kept but plays no part in the day count.
    value = aLocalDate.toEpochDay();
    flags = cDateOnly;
  }

  public DateTime(final LocalTime aLocalTime, final TimeZone aZone)
  {
    this(aLocalTime, ZoneCache.zoneIdFromTimeZone(aZone));
  }

  private DateTime(final LocalTime aLocalTime, final ZoneId aZone)
  {
    zone = aZone;
    final LocalTime time = aLocalTime;
    // Sub-millisecond precision is dropped here.
    value = time.getLong(ChronoField.MILLI_OF_DAY);
    flags = cTimeOnly;
  }

  @Override
  public double getNumberValue()
  {
    // Date-times are converted with the zone offset at that instant, so the serial number follows
    // local wall time. A date at epoch day 0 gives 25569.0, and a time of 43200000 ms gives 0.5.
    double numberVal;
    switch (flags)
    {
      case cDateOnly:
      {
        numberVal = value + cDaysOffset;
        break;
      }
      case cTimeOnly:
      {
        numberVal = (double) value / cMillisPerDay;
        break;
      }
      default:
      {
        final int offset = getTimeZone().getOffset(value);
        numberVal = SubxDateTime.convertMillisToQuantrixDate(value, offset);
      }
    }
    return numberVal;
  }

  public double getUtcValue()
  {
    switch (flags)
    {
      case cDateOnly:
      {
        return value + cDaysOffset;
      }
      case cTimeOnly:
      {
        return (double) value / cMillisPerDay;
      }
      default:
      {
        // Unlike getNumberValue, date-times use offset 0, so the result ignores the stored zone.
        return SubxDateTime.convertMillisToQuantrixDate(value, 0);
      }
    }
  }

  @Override
  public TimeZone getTimeZone()
  {
    return TimeZone.getTimeZone(zone);
  }

  @Override
  public Calendar getDate(TimeZone tz)
  {
    if (tz == null)
    {
      tz = getTimeZone();
    }
    Calendar calendar = new GregorianCalendar(tz, LocaleResolver.unassessedFormatDefault());
    switch (flags)
    {
      case cDateOnly:
      {
        final LocalDate localDate = getLocalDate();
        // Midnight of the stored date in the requested zone, not in the stored zone.
        final Date date = Date.from(localDate.atStartOfDay(tz.toZoneId()).toInstant());
        calendar.setTime(date);
        break;
      }
      case cTimeOnly:
      {
        final LocalTime localTime = getLocalTime();
        // Calendar months are zero-based, so 11 is December; the time of day is placed on that
        // fixed day.
        calendar.set(1899, 11, 30, localTime.getHour(), localTime.getMinute(), localTime.getSecond());
        calendar.set(Calendar.MILLISECOND, localTime.getNano() / DateTime.cNanosPerMilli);
        break;
      }
      default:
      {
        calendar.setTimeInMillis(value);
      }
    }
    return calendar;
  }

  @Override
  public LocalDateTime getDateTime(TimeZone timeZone)
  {
    if (isDateTime())
    {
      // A null argument falls back to the stored zone.
      ZoneId zone0 = zone;
      if (timeZone != null)
      {
        zone0 = timeZone.toZoneId();
      }
      return LocalDateTime.ofInstant(Instant.ofEpochMilli(value), zone0);
    }
    throw new IllegalStateException(MessageFormat.format("Trying to access local date-time from a {0} value.", isTimeOnly() ? "Time" : "Date"));
  }

  @Override
  public LocalDate getLocalDate()
  {
    if (isDateOnly())
    {
      return LocalDate.ofEpochDay(value);
    }
    else if (!isTimeOnly())
    {
      return getDateTime(null).toLocalDate();
    }
    throw new IllegalStateException(MessageFormat.format("Trying to access local date from a {0} value.", isTimeOnly() ? "Time" : "Date-Time"));
  }

  @Override
  public LocalTime getLocalTime()
  {
    if (isTimeOnly())
    {
      // Converts stored milliseconds to nanoseconds; 43200000 ms becomes 12:00.
      return LocalTime.ofNanoOfDay(value * cNanosPerMilli);
    }
    throw new IllegalStateException(MessageFormat.format("Trying to access local time from a {0} value.", isDateOnly() ? "Date" : "Date-Time"));
  }

  @Override
  public boolean isDateOnly()
  {
    return (flags & cDateOnly) > 0;
  }

  @Override
  public boolean isTimeOnly()
  {
    return (flags & cTimeOnly) > 0;
  }

  @Override
  public boolean isDateTime()
  {
    return flags == cDateTime;
  }

  public byte getFlags()
  {
    return flags;
  }

  public long getValue()
  {
    return value;
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(zone, value, flags);
  }

  @Override
  public boolean equals(Object aObj)
  {
    if (this == aObj)
    {
      return true;
    }
    if (aObj == null)
    {
      return false;
    }
    if (getClass() != aObj.getClass())
    {
      return false;
    }
    final DateTime other = (DateTime) aObj;
    return value == other.value && Objects.equals(zone, other.zone) && flags == other.flags;
  }

  @Override
  public int compare(final XDateTime aValue)
  {
    // Values of the same kind compare by raw value. Across kinds a time sorts before everything
    // else, and date against date-time never returns 0.
    final DateTime otherDateTime = (DateTime) aValue;
    if (flags == otherDateTime.flags)
    {
      if (value == otherDateTime.value)
      {
        return 0;
      }
      else
      {
        return value > otherDateTime.value ? 1 : -1;
      }
    }
    else
    {
      if (isTimeOnly())
      {
        return -1;
      }
      if (aValue.isTimeOnly())
      {
        return 1;
      }
      if (isDateOnly())
      {
        // The date is taken as UTC midnight (epoch day × 86400000) and compared with the other
        // value's epoch millis; a tie returns -1.
        final long thisMillis = value * cMillisPerDay;
        final long otherMillis = otherDateTime.getValue();
        if (thisMillis > otherMillis)
        {
          return 1;
        }
        else
        {
          return -1;
        }
      }
      final long thisMillis = value;
      final long otherMillis = otherDateTime.getValue() * cMillisPerDay;
      if (thisMillis > otherMillis)
      {
        return 1;
      }
      else
      {
        return -1;
      }
    }
  }

  /**
   * Adds or removes duration (in Quantrix days) from this date
   */
  public DateTime adjust(final double aDuration)
  {
    // Days become milliseconds truncated toward zero; 1.5 gives 129600000.
    final long millis = (long) (aDuration * cMillisPerDay);
    DateTime dateTime = null;
    switch (flags)
    {
      case cDateOnly:
      {
        // If the duration is a whole number of Quantrix days
        // then the days can be added in simply.
        if (millis % cMillisPerDay == 0)
        {
          // Whole days are added straight to the epoch day and the result stays date-only; 2.0
          // adds 2.
          dateTime = new DateTime(value + (long) aDuration, zone, flags);
        }
        else
        {
          // Otherwise the date is converted to a date time, taking the date
          // as local midnight in this zone and adding the duration to it.
          final long newVal = value * cMillisPerDay + millis;
          final int offset = TimeZone.getTimeZone(zone.getId()).getOffset(newVal);
          // Example: epoch day 1 plus 0.5 gives 129600000; in a zone at +1 hour, 3600000 is
          // subtracted before the value is stored as a date-time.
          dateTime = new DateTime(newVal - offset, zone, cDateTime);
        }
        break;
      }
      case cTimeOnly:
      {
        // LocalTime.plus wraps at midnight, so 23:00 plus 0.125 days gives 02:00.
        final LocalTime newTime = getLocalTime().plus(millis, ChronoUnit.MILLIS);
        dateTime = new DateTime(newTime, zone);
        break;
      }
      default:
      {
        final long newVal = value + millis;
        dateTime = new DateTime(newVal, zone, flags);
      }
    }
    return dateTime;
  }

  @Override
  public String getDisplayString()
  {
    String ds;
    switch (flags)
    {
      case cDateOnly:
      {
        ds = getLocalDate().toString();
        return MessageFormat.format(Messages.getString("DateTime.localdate"), ds);
      }
      case cTimeOnly:
      {
        ds = getLocalTime().toString();
        return MessageFormat.format(Messages.getString("DateTime.localtime"), ds);
      }
      default:
      {
        ds = getDateTime(null).toString();
        // The ISO form's 'T' becomes a space and the zone id is appended in parentheses.
        ds = ds.replaceFirst("T", " ");
        return ds + " (" + zone + ")";
      }
    }
  }

  @Override
  public String toString()
  {
    // Plain ISO text with no zone, unlike getDisplayString.
    switch (flags)
    {
      case cDateOnly:
      {
        return getLocalDate().toString();
      }
      case cTimeOnly:
      {
        return getLocalTime().toString();
      }
      default:
      {
        return getDateTime(null).toString();
      }
    }
  }

}
