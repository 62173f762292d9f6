/*
 * Read-only view of a calc engine date/time value. The static factories each build the DateTime
 * implementation from one of four inputs (epoch milliseconds, a LocalDateTime, a date alone or a
 * time alone), each paired with a time zone.
 */
package com.dornelix.general.core.api.value;

import com.dornelix.general.core.iapi.value.DateTime;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Calendar;
import java.util.Comparator;
import java.util.TimeZone;

/**
 *
 * Provides abstracted API for a date/time value in the calc engine
 * 
 * Also provides methods allowing the object to be compared.
 * 
 *
 */
public interface XDateTime
{
    /**
     * Delegates to compare, so sorting uses each value's own ordering.
     */
    public static final Comparator<XDateTime> COMPARATOR = XDateTime::compare;
    
    static XDateTime create( long timeInMillis, TimeZone timezone )
    {
        return new DateTime( timeInMillis, timezone );
    }
    
    static XDateTime create( LocalDateTime dateTime, TimeZone timezone)
    {
        return new DateTime( dateTime, timezone );
    }

    static XDateTime createDate( LocalDate date, TimeZone timeZone )
    {
        return new DateTime( date, timeZone );
    }

    static XDateTime createTime( LocalTime time, TimeZone timeZone )
    {
        return new DateTime( time, timeZone );
    }
    
    double getNumberValue();

    TimeZone getTimeZone();
    
    Calendar getDate( TimeZone timeZone );

    boolean isDateOnly();

    LocalDate getLocalDate();

    boolean isTimeOnly();

    LocalTime getLocalTime();

    boolean isDateTime();

    LocalDateTime getDateTime( TimeZone timeZone );

    int compare( XDateTime dateTime );

    String getDisplayString();
}
