package com.dornelix.general.core.iapi;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Printf formats messages using cached MessageFormat instances, avoiding the
 * creation of a new MessageFormat object for each use of a format string.
 */
public class Printf
{
    /**
     * The cache is never evicted, so every distinct format string stays in memory for good.
     */
    private static final Map<String, MessageFormat> sMessageFormats = new HashMap<String, MessageFormat>();

    /**
     * Method intended to format the contents of a message.
     *
     * @param fmt The format String.  Substitution points are denoted by {x} syntax where <i>x</i>
     * is the index in the parameter array (zero based).
     * @param data The array of objects to be used when constructing the resulting String.
     *
     * @return The formatted String.
     */
    public synchronized static String format(String fmt, Object... data)
    {
        // The method is synchronized, since MessageFormat instances and the HashMap are not
        // thread-safe.
        MessageFormat msgFmt = sMessageFormats.get(fmt);
        if (msgFmt == null)
        {
            // A malformed pattern throws IllegalArgumentException here, before anything is cached.
            msgFmt = new MessageFormat(fmt);
            sMessageFormats.put(
                fmt,
                msgFmt);
        }
        return msgFmt.format(data);
    }
}
