/*
 * Converts between camel-case names and dash-separated lower-case names, copying into a buffer
 * only once a change is needed and otherwise returning the input string itself.
 */
package com.dornelix.general.core.iapi.xml2;

public class XMLUtilities
{
    public static String dashify(String s)
    {
        StringBuffer buffer = null;
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            // Indexes 0 and 1 are never dashed, so "aBc" comes back unchanged while "fillColor"
            // becomes "fill-color".
            if (i > 1 && Character.isUpperCase(c))
            {
                // On the first change the untouched prefix is copied once; every later character
                // is appended individually.
                if (buffer == null)
                {
                    buffer = new StringBuffer(2 * s.length());
                    buffer.append(s.substring(0, i));
                }
                buffer.append('-');
                buffer.append(Character.toLowerCase(c));
            }
            else if (buffer != null)
            {
                buffer.append(c);
            }
        }

        if (buffer != null)
            return buffer.toString();
        else
            return s;
    }

    public static String dedashify(String s)
    {
        StringBuffer buffer = null;
        boolean upper = false;
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            // Each dash is dropped and the next character upper-cased, so "fill-color" becomes
            // "fillColor", "a--b" becomes "aB", and a trailing dash vanishes.
            if (c == '-')
            {
                if (buffer == null)
                {
                    buffer = new StringBuffer(s.length());
                    buffer.append(s.substring(0, i));
                }
                upper = true;
            }
            else if (buffer != null)
            {
                if (upper)
                {
                    buffer.append(Character.toUpperCase(c));
                    upper = false;
                }
                else
                    buffer.append(c);
            }
        }

        if (buffer != null)
            return buffer.toString();
        else
            return s;
    }
}
