package com.dornelix.general.core.iapi.numberformat.ext;

import com.dornelix.general.core.api.numberformat.SubxLocale;
import com.dornelix.general.core.api.numberformat.XStandardNumberFormat;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.InvalidTagException;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.numberformat.NumberFormatTypes;
import com.dornelix.general.core.iapi.xml.XMLDoubleTag;
import com.dornelix.general.core.iapi.xml.XMLObjectArrayTag;
import com.dornelix.general.core.iapi.xml.XMLObjectTag;
import com.dornelix.general.core.iapi.xml.XMLStringTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * @see IHasBinFormat
 *  
 */
public class BinFormat extends AbstractExtendedNumberFormat implements IHasBinFormat {

    public BinFormat() {
        this(null);
    }

    /**
     * Constructor with an empty list of bins and a default other-bin.
     * 
     * @param locale
     *            may be null in which case the default locale will be used.
     */
    public BinFormat( SubxLocale locale ) {
        this(locale, null, new Bin(Messages.getString("BinFormat0")));
    }

    /**
     * Constructor.
     * 
     * @param locale
     *            if null, the default locale is used.
     * @param bins
     *            list of bins, if null, an empty list is used. It is kept by
     *            reference and must not be modified.
     * @param otherBin
     *            bin to use when number is not in any of <code>bins</code>.
     */
    public BinFormat( SubxLocale locale, List<Bin> bins , Bin otherBin ) {
        super(locale);
        // The type is looked up by the same name the factory reports from getName, so the two
        // strings must stay equal.
        numberType = NumberFormatTypes.getTypeFromName(cFactoryName);
        if ( bins == null ) {
            bins = Collections.emptyList();
        }
        // The caller's list is kept by reference, not copied; the empty-list default is immutable,
        // so bins cannot be added to it later.
        this.bins = bins;
        this.otherBin = otherBin;
    }

    /**
     * {@inheritDoc}
     */
    public List<Bin> getBins() {
        return bins;
    }

    /**
     * {@inheritDoc}
     */
    public Bin getOtherBin() {
        return otherBin;
    }

    /**
     * {@inheritDoc}
     */
    public String format( double number ) {
        // Bins are tried in list order and the first match wins, so overlapping ranges resolve to
        // the earlier bin.
        for (Iterator<Bin> iter = getBins().iterator(); iter.hasNext();) {
            Bin bin = iter.next();
            String result = bin.format(number);
            if ( result != null ) {
                return result;
            }
        }
        // Throws if otherBin is null, for example after setXMLTagValue stored null for the
        // other-bin tag.
        return getOtherBin().format(number);
    }

    /**
     * @see com.dornelix.general.core.api.numberformat.INumberFormat.Single#getInputNumberFormat()
     */
    public XStandardNumberFormat getInputNumberFormat() {
        return XStandardNumberFormat.cFactory.getDefaultFormat(getLocale().getJavaLocale());
    }

    /**
     * Bin-number format factory name
     */
    final static String cFactoryName = "Custom Bin";

    /**
     * For each number that is processed, these bins (named ranges) are consulted
     * to see if it lies within the given range (as given by the name).
     */
    List<Bin> bins;

    /**
     * Default bin in case number isn't in any of the given {@link #bins}.
     */
    Bin otherBin;

    /**
     * Class for holding a range of values and the name to give it.
     */
    public static class Bin implements Cloneable, IXMLable {

        public Bin() {
        }

        /**
         * Constructor.
         * 
         * @param name
         *            name to give to this bin.
         */
        public Bin( String name ) {
            // Min and max both equal to Double.MAX_VALUE mark a catch-all bin that matches every
            // number.
            this(name, Double.MAX_VALUE, Double.MAX_VALUE);
        }

        /**
         * Constructor
         * 
         * @param name
         *            name to give to this bin.
         * @param min
         *            inclusive lower bound
         * @param max
         *            exclusive upper bound
         */
        public Bin( String name , double min , double max ) {
            this.min = min;
            this.max = max;
            this.name = name;
        }

        /**
         * @return Returns the name.
         */
        public String getName() {
            return name;
        }

        /**
         * @return Returns the max.
         */
        public double getMax() {
            return max;
        }

        /**
         * @return Returns the min.
         */
        public double getMin() {
            return min;
        }

        /**
         * @param max
         *            The max to set.
         */
        public void setMax( double max ) {
            this.max = max;
        }

        /**
         * @param min
         *            The min to set.
         */
        public void setMin( double min ) {
            this.min = min;
        }

        /**
         * @param name
         *            The name to set.
         */
        public void setName( String name ) {
            this.name = name;
        }

        /**
         * Format number according to the rules of this bin.
         * 
         * @param number
         *            to format
         * @return formatted string, or null if the number is not in this bin.
         */
        public String format( double number ) {
            // The catch-all check comes first because a half-open range [MAX_VALUE, MAX_VALUE)
            // would otherwise match nothing.
            if ( min == max && min == Double.MAX_VALUE ) {
                return name;
            } else if ( number >= min && number < max ) {
                return name;
            }
            return null;
        }

        public String toString() {
            return new StringBuilder(" (").append(min).append("-").append(max).append(")").toString();
        }

        /**
         * Shallow copy; all fields are primitives or an immutable String, so the copy is
         * independent.
         */
        public Bin clone() {
            try {
                return (Bin) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new RuntimeException(e); // should not occur
            }
        }

        /**
         * Minimum of the bin that is inclusive (i.e. if number equals min (and
         * less than max) then use this bin.
         */
        double min;

        /**
         * Maximum of the bin that is exclusive (i.e. number must be less than
         * max to use this bin).
         */
        double max;

        /**
         * Name to use when converting number into string.
         */
        String name;
        
        private static final XMLTag sMinTag = new XMLDoubleTag("min");
        private static final XMLTag sMaxTag = new XMLDoubleTag("max");
        private static final XMLTag sNameTag = new XMLStringTag("name");

        /**
         * {@inheritDoc}
         */
        public List<XMLTag> getXMLTags() {
            List<XMLTag> tags = new ArrayList<XMLTag>();
            tags.add(sNameTag);
            tags.add(sMinTag);
            tags.add(sMaxTag);
            return tags;
        }

        /**
         * {@inheritDoc}
         */
        public Object getXMLTagValue(XMLTag tag) {
            if ( tag == sNameTag ) {
                return name;
            }
            if ( tag == sMinTag ) {
                return Double.valueOf(min);
            }
            if ( tag == sMaxTag ) {
                return Double.valueOf(max);
            }
            throw new InvalidTagException(this, tag);
        }

        /**
         * {@inheritDoc}
         */
        public void setXMLTagValue(XMLTag tag, Object value) {
            if ( tag == sNameTag ) {
                name = (String)value;
            } else if ( tag == sMinTag ) {
                // Throws ClassCastException unless the value is a Double, and NullPointerException
                // on null.
                min = ((Double)value).doubleValue();
            } else if ( tag == sMaxTag ) {
                max = ((Double)value).doubleValue();
            } else {
                throw new InvalidTagException(this, tag);
            }
        }
    }
    
    /**
     * Bins are stored as an array of elements named "bin", each read and written through Bin's own
     * tags.
     */
    private static final XMLTag sBinsTag = XMLObjectArrayTag.createObjectArrayTag("bins", Bin.class, "bin", false);
    private static final XMLTag sOtherBinTag = XMLObjectTag.createObjectTag("other-bin", Bin.class);
    
    /**
     * {@inheritDoc}
     */
    public List<XMLTag> getXMLTags() {
        List<XMLTag> tags = super.getXMLTags();
        tags.add(sBinsTag);
        tags.add(sOtherBinTag);
        return tags;
    }
    
    /**
     * {@inheritDoc}
     */
    public Object getXMLTagValue(XMLTag tag) {
        if ( tag == sBinsTag ) {
            return bins;
        }
        if ( tag == sOtherBinTag ) {
            return otherBin;
        }
        return super.getXMLTagValue(tag);
    }
    
    /**
     * {@inheritDoc}
     */
    public void setXMLTagValue(XMLTag tag, Object value) {
        if ( tag == sBinsTag ) {
            // Replaces the list by reference without a type check, so elements that are not Bin
            // fail later in format.
            bins = (List)value;
        } else if ( tag == sOtherBinTag ) {
            otherBin = (Bin)value;
        } else {
            super.setXMLTagValue(tag, value);
        }
    }

}
