package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;

import java.lang.reflect.Constructor;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * An XMLTag for a java.util.Date.
 */
public class XMLDateTag extends XMLStringTag
{
    public XMLDateTag(String pTag)
    {
        this(pTag, Date.class);
    }

    /**
     * This fallback format matches Date.toString output, and Locale.US keeps the day and month
     * names fixed.
     */
    protected final DateFormat sDateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", 
                                                                  Locale.US); // NOT NLS
    
    public XMLDateTag(String pTag, Class<? extends Date> pInstantiate)
    {
        super(pTag);

        try
        {
            // The class must have a public constructor taking a long (milliseconds); otherwise
            // construction fails at once.
            constructor = pInstantiate.getConstructor(long.class);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }
    
    Constructor<? extends Date> constructor;
    
    /**
     * Obtain a data reader for reading objects of this tag.
     *
     * @return An XMLDataReader instance reads objects of this tag.
     */
    public XMLDataReader getDataReader()
    {
        return new XMLStringReader();
    }

    /**
     * Obtain a data writer for writing objects of this tag.
     *
     * @return An XMLDataWriter instance writes objects of this tag.
     */
    public XMLDataWriter getDataWriter()
    {
        return new XMLStringWriter();
    }

    /**
     * @see com.dornelix.general.core.api.xml.XMLTag#unwrap(java.lang.Object)
     */
    public Object unwrap(Object pXMLData)
    {
        String value = (String) pXMLData;
        if (value != null)
        {
            long date;
            try
            {
                // The primary form is epoch milliseconds, for example "0" is the start of the
                // epoch.
                date = Long.parseLong(value);
            }
            catch (NumberFormatException e)
            {
                try
                {
                    // DateFormat is not thread-safe, and this instance is shared by every use of
                    // this tag.
                    date = sDateFormat.parse(value).getTime();
                }
                catch (ParseException e2)
                {
                    // Text in neither form reads as null rather than raising an error.
                    return null; // unparseable data, just allow it to be ignored
                }
            }

            try
            {
                return constructor.newInstance(date);
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        }
        return null;
    }

    /**
     * @see com.dornelix.general.core.api.xml.XMLTag#wrap(java.lang.Object)
     */
    public Object wrap(Object pValue)
    {
        if (pValue instanceof java.util.Date)
        {
            // Dates are always written as milliseconds, never in the text format.
            return Long.toString(((java.util.Date) pValue).getTime());
        }
        return super.wrap(pValue);
    }
}
