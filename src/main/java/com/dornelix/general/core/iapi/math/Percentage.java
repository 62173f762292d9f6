/*
 * Wraps a fraction, 0.5 meaning 50%, with parsing from text, locale-formatted percent output, and
 * equality and ordering on the exact double bits. The nested tag lets the XML layer store a
 * Percentage as a plain double and rebuild it on read.
 */
package com.dornelix.general.core.iapi.math;

import com.dornelix.general.core.api.xml.XMLDataReader;
import com.dornelix.general.core.api.xml.XMLDataWriter;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.xml.XMLDoubleReader;
import com.dornelix.general.core.iapi.xml.XMLDoubleWriter;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class Percentage implements Comparable<Percentage>
{
    /**
     * Held as a fraction; the constructor stores it as given, only valueOf rescales.
     */
    private double value;
    /**
     * Built on the first toString and reused; it plays no part in equals, hashCode or compareTo.
     */
    private NumberFormat formatter;

    /**
     * Convert a string representation to a Percentage.  Text with a percent
     * sign, or a value whose magnitude is at least 1, is read as percent
     * and divided by 100.
     *
     * @param text
     * @return Percentage, or null if the text is not a number
     */
    public static Percentage valueOf(String text)
    {
        // Text from the first percent sign on is dropped, so "50%x" parses as 50; null text throws
        // NullPointerException.
        int index = text.indexOf("%");
        if (index >= 0) {
            text = text.substring(0, index);
        }
        try {
            // First Convert to a Double
            double value = Double.parseDouble(text);
            // Examples: "50%" → 0.5, "0.25" stays 0.25, "1" → 0.01 and "-3" → -0.03.
            if (index >= 0 || Math.abs(value) >= 1.0) {
                value /= 100.0;
            }
            return new Percentage(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * @param value fraction, e.g. 0.5 for 50%
     */
    public Percentage(double value)
    {
        this.value = value;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        if (formatter == null) {
            // Multiplies by 100 in the default locale, e.g. 0.123456 → 12.3456%.
            formatter = DecimalFormat.getPercentInstance();
            formatter.setMaximumFractionDigits(4);
        }
        return formatter.format(value);
    }

    public double doubleValue()
    {
        return value;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        final int PRIME = 31;
        int result = 1;
        long temp;
        temp = Double.doubleToLongBits(value);
        result = PRIME * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj)
    {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Percentage other = (Percentage) obj;
        // Bit comparison makes NaN equal NaN and 0.0 differ from -0.0.
        if (Double.doubleToLongBits(value) != Double.doubleToLongBits(other.value)) {
            return false;
        }
        return true;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(Percentage o)
    {
        // Double ordering agrees with equals: -0.0 before 0.0, NaN last; null throws.
        return (new Double(value)).compareTo(o.value);
    }

    public static class PercentageTag extends XMLTag
    {
        public PercentageTag(String name)
        {
            super(name);
        }

        public Object unwrap(Object object)
        {
            // A Double read from XML becomes a Percentage; other objects go to the base tag.
            if (object instanceof Double) {
                return new Percentage((Double) object);
            }
            return super.unwrap(object);
        }

        public Object wrap(Object object)
        {
            // Written as its fraction, so 50% is stored as 0.5.
            if (object instanceof Percentage) {
                return ((Percentage) object).doubleValue();
            }
            return super.wrap(object);
        }

        public XMLDataReader getDataReader()
        {
            return new XMLDoubleReader();
        }

        public XMLDataWriter getDataWriter()
        {
            return new XMLDoubleWriter();
        }
    }
}
