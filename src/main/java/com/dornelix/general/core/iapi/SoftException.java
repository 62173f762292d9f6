package com.dornelix.general.core.iapi;

import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.logging.Logger;
import com.dornelix.general.core.iapi.privilege.Priv;

import java.security.AccessController;

/**
    SoftException provides raise() methods for situations where a problem
    should be noted (logged) without vectoring the program into an abnormal
    execution condition.  In strict mode the raise() methods throw a
    RuntimeException instead of logging.
*/
public class SoftException extends RuntimeException
{
    /**
        Property to turn on SoftException.raise exceptions (rather than just logging
        notifications) via the "strict.mode" system property; defaults to false.
    */
    public static boolean cStrictMode = AccessController.doPrivileged(
        Priv.getBooleanSystemProperty("strict.mode", false)).booleanValue();
        
    // Prevent instantiation:
    private SoftException()
    {
    }
    
    /**
        Raise a soft exception of the given level for logging.

        @param pkg      The logging package.
        @param level    The exception level.
        @param fmt      The message text.
        @param cause    The causing exception.
     */
    public static void raise(String pkg, Level level, String fmt, Throwable cause)
    {
        // Strict mode is off by default, so only when strict.mode is set to true does every raise()
        // throw instead of logging.
        if (cStrictMode == true)
        {
            // fmt is used as the message as given; nothing is substituted here.
            throw new RuntimeException(fmt, cause);
        }
        
        // In non-strict mode the caller keeps running after the problem is logged.
        Logger log = Logger.getLogger(pkg);
        
        log.log(level, fmt, cause);
    }

    /**
        Raise a soft exception for logging.  Default the level to
        Level.cSevere.

        @param pkg      The logging package.
        @param fmt      The message text.
        @param cause    The causing exception.
     */
    public static void raise(String pkg, String fmt, Throwable cause)
    {
        SoftException.raise(
            pkg,
            Level.cSevere,
            fmt,
            cause);
    }

    /**
        Raise a soft exception of the given level for logging.

        @param pkg      The logging package.
        @param level    The exception level.
        @param fmt      The format string.
        @param arg1     The data to be used for model substitution.
        @param cause    The causing exception.
     */
    public static void raise(String pkg, Level level, String fmt, String arg1, Throwable cause)
    {
        // The strict path formats through Printf (MessageFormat) and the logger gets the raw
        // arguments, so the two messages may differ.
        if (cStrictMode == true)
        {
            throw new RuntimeException(Printf.format(fmt, arg1), cause);
        }
        
        Logger log = Logger.getLogger(pkg);
        
        log.log(level, fmt, arg1, cause);
    }

    /**
        Raise a soft exception for logging.  Default the level to
        Level.cSevere.

        @param pkg      The logging package.
        @param fmt      The format string.
        @param arg1     The data to be used for model substitution.
        @param cause    The causing exception.
     */
    public static void raise(String pkg, String fmt, String arg1, Throwable cause)
    {
        SoftException.raise(
            pkg,
            Level.cSevere,
            fmt,
            arg1,
            cause);
    }

    /**
        Raise a soft exception of the given level for logging.

        @param pkg      The logging package.
        @param level    The exception level.
        @param fmt      The format string.
        @param arg1     The data to be used for model substitution.
     */
    public static void raise(String pkg, Level level, String fmt, String arg1)
    {
        if (cStrictMode == true)
        {
            throw new RuntimeException(Printf.format(fmt, arg1));
        }
        
        Logger log = Logger.getLogger(pkg);
        log.log(level, fmt, arg1);
    }

    /**
        Raise a soft exception for logging.  Default the level to
        Level.cSevere.

        @param pkg      The logging package.
        @param fmt      The format string.
        @param arg1     The data to be used for model substitution.
     */
    public static void raise(String pkg, String fmt, String arg1)
    {
        SoftException.raise(
            pkg,
            Level.cSevere,
            fmt,
            arg1);
    }

    /**
        Raise a soft exception of the given level for logging includes two
        strings in support of various constructions.

        @param pkg      The logging package.
        @param level    The exception level.
        @param fmt      The format string.
        @param arg1     The data to be used for model substitution.
        @param arg2     The data to be used for model substitution.
        @param cause    The causing exception.
     */
    public static void raise(String pkg, Level level, String fmt, String arg1, String arg2, Throwable cause)
    {
        if (cStrictMode == true)
        {
            throw new RuntimeException(Printf.format(fmt, arg1, arg2), cause);
        }
        
        Logger log = Logger.getLogger(pkg);
        log.log(level, fmt, arg1, arg2, cause);
    }

    /**
        Raise a soft exception for logging includes two strings in support
        of various constructions.  Default the level to Level.cSevere.

        @param pkg      The logging package.
        @param fmt      The format string.
        @param arg1     The data to be used for model substitution.
        @param arg2     The data to be used for model substitution.
        @param cause    The causing exception.
     */
    public static void raise(String pkg, String fmt, String arg1, String arg2, Throwable cause)
    {
        SoftException.raise(
            pkg,
            Level.cSevere,
            fmt,
            arg1,
            arg2,
            cause);
    }

    /**
        Raise a soft exception of the given level for logging includes two
        strings in support of various constructions.

        @param pkg      The logging package.
        @param level    The exception level.
        @param fmt      The format string.
        @param arg1     The data to be used for model substitution.
        @param arg2     The data to be used for model substitution.
     */
    public static void raise(String pkg, Level level, String fmt, String arg1, String arg2)
    {
        if (cStrictMode == true)
        {
            throw new RuntimeException(Printf.format(fmt, arg1, arg2));
        }
        
        Logger log = Logger.getLogger(pkg);
        log.log(level, fmt, arg1, arg2);
    }

    /**
        Raise a soft exception for logging includes two strings in support
        of various constructions.  Default the level to Level.cSevere.

        @param pkg      The logging package.
        @param fmt      The format string.
        @param arg1     The data to be used for model substitution.
        @param arg2     The data to be used for model substitution.
     */
    public static void raise(String pkg, String fmt, String arg1, String arg2)
    {
        // This overload does its own work instead of delegating to the Level version, but behaves
        // the same.
        if (cStrictMode == true)
        {
            throw new RuntimeException(Printf.format(fmt, arg1, arg2));
        }
        Logger.getLogger(pkg).log(Level.cSevere, fmt, arg1, arg2);
    }

    /**
        Raise a soft exception of the given level for logging.  Additionally
        if a stack is present, the "raising" area is noted.

        @param pkg      The logging package.
        @param level    The exception level.
        @param msg      The message text.
     */
    public static void raise(String pkg, Level level, String msg)
    {
        if (cStrictMode == true)
        {
            throw new RuntimeException(msg);
        }
        
        Logger log = Logger.getLogger(pkg);

        log.log(level, msg);

        // getStackTrace starts with Thread.getStackTrace itself, so Thread frames are skipped as
        // well.
        StackTraceElement[] stackArray = Thread.currentThread().getStackTrace();

        for (int ct = 0; ct < stackArray.length; ct++)
        {
            String elem = stackArray[ct].toString();

            // The first frame outside SoftException is the caller that raised it.
            if (!elem.startsWith("java.lang.Thread") &&
                !elem.startsWith("com.dornelix.general.core.iapi.SoftException"))
            {
                // Only this message-only variant logs where it was raised from.
                log.log(level, "SoftException raised at: " + elem);
                break;
            }
        }
    }

    /**
        Raise a soft exception for logging at Level.cSevere.  Additionally
        if a stack is present, the "raising" area is noted.

        @param pkg      The logging package.
        @param msg      The message text.
     */
    public static void raise(String pkg, String msg)
    {
        SoftException.raise(
            pkg,
            Level.cSevere,
            msg);
    }

    /**
        Raise a soft exception of the given level for logging.

        @param pkg      The logging package.
        @param level    The exception level.
        @param cause    The throwable exception.
     */
    public static void raise(String pkg, Level level, Throwable cause)
    {
        if (cStrictMode == true)
        {
			throw new RuntimeException(cause);
        }
        
        // getMessage may be null, so the log message can be null.
        Logger.getLogger(pkg).log(level, cause.getMessage(), cause);
    }

    /**
        Raise a soft exception for logging at Level.cSevere.

        @param pkg      The logging package.
        @param cause    The throwable exception.
     */
    public static void raise(String pkg, Throwable cause)
    {
        if (cStrictMode == true)
        {
			throw new RuntimeException(cause);
        }
        Logger.getLogger(pkg).log(Level.cSevere, cause.getMessage(), cause);
    }

    /**
        The forms below take the class whose name is the logging package.
     */
    public static void raise(Class<?> clazz, String msg)
    {
        SoftException.raise(clazz.getName(), msg);
    }

    public static void raise(Class<?> clazz, String fmt, Throwable cause)
    {
        SoftException.raise(clazz.getName(), fmt, cause);
    }

    public static void raise(Class<?> clazz, Throwable cause)
    {
        SoftException.raise(clazz.getName(), cause);
    }

    /**
        Raise a soft exception for logging at Level.cSevere using the
        "com.dornelix.general.core" logging package.

        @param t The throwable exception.
     */
    public static void raise(Throwable t)
    {
        // All raise(Throwable) calls go to the "com.dornelix.general.core" logger at Level.cSevere.
        SoftException.raise(
		    "com.dornelix.general.core",
		    Level.cSevere,
            t);
    }
}
