/*
 * Stand-in for the host framework that loads this plug-in (com.dornelix.framework), which is not
 * available here. Delegates to java.util.logging; messages use MessageFormat placeholders.
 */
package com.dornelix.framework;

import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Log
{
    public enum LogLevel
    {
        debug(Level.FINE);

        private final Level level;

        LogLevel(Level level)
        {
            this.level = level;
        }
    }

    private final Logger logger;

    private Log(Logger logger)
    {
        this.logger = logger;
    }

    public static Log of(Class<?> type)
    {
        return new Log(Logger.getLogger(type.getName()));
    }

    public boolean isLoggable(LogLevel level)
    {
        return logger.isLoggable(level.level);
    }

    public void warn(String format, Object... args)
    {
        log(Level.WARNING, format, args);
    }

    public void debug(String format, Object... args)
    {
        log(LogLevel.debug.level, format, args);
    }

    private void log(Level level, String format, Object... args)
    {
        if (logger.isLoggable(level))
            logger.log(level, MessageFormat.format(format, args));
    }
}
