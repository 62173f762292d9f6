package com.dornelix.general.core.api.numberformat;

import java.util.Objects;
import java.util.TimeZone;

/** static entry point which is used by everyone to retrieve the current timezone. 
 *  Its important that date translations operate using a common timezone assumption. 
 *  The thread timezone is considered first, then the registered timezone source. 
 */
public class TimeZoneProvider
{
    /**
     * Per-thread override; a thread that sets a zone should call releaseThreadTimeZone when
     * finished, or pooled threads keep the stale zone.
     */
    private static ThreadLocal<TimeZone> threadTimeZone = new ThreadLocal<TimeZone>();

    public interface ITimeZoneSource
    {
        TimeZone getCurrentTimeZone();
    }

    public static class DefaultSource implements ITimeZoneSource
    {
        @Override
        public TimeZone getCurrentTimeZone()
        {
            return TimeZone.getDefault();
        }
    }

    public static ITimeZoneSource setTimeZoneSource( ITimeZoneSource newProvider )
    {
        ITimeZoneSource oldSource = source;
        // A null source is rejected, so getCurrentTimeZone can always call the source; the old
        // source is returned so callers can restore it.
        source = Objects.requireNonNull( newProvider );
        return oldSource;
    }

    /**
     * Not volatile, so a source swapped on one thread is not guaranteed to be visible to other
     * threads.
     */
    private static ITimeZoneSource source = new DefaultSource();

    public static TimeZone getCurrentTimeZone()
    {
        // The thread override takes precedence over the registered source.
        TimeZone zone = threadTimeZone.get();
        if( zone != null )
        {
            return zone;
        }
        return source.getCurrentTimeZone();
    }

    public static void setThreadTimeZone( TimeZone zone )
    {
        threadTimeZone.set( zone );
    }

    public static void releaseThreadTimeZone()
    {
        threadTimeZone.remove();
    }

    private TimeZoneProvider()
    {
    }
}
