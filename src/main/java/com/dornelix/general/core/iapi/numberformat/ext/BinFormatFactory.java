/*
 * Builds BinFormat instances and derives a new one when a single property of an existing format
 * changes. getNumberFormat reads the current locale, bin list and other-bin from the given format
 * through PropertyUtilities. It then constructs a new BinFormat with only the changed property
 * replaced, leaving the given format as it was. If the format is not an IHasBinFormat, or the
 * property is none of the three, only the locale carries over into a BinFormat with default bins.
 */
package com.dornelix.general.core.iapi.numberformat.ext;

import com.dornelix.general.core.api.numberformat.IHasNumberFormatDetails;
import com.dornelix.general.core.api.numberformat.INumberFormat;
import com.dornelix.general.core.api.numberformat.SubxLocale;
import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.MultipleValueException;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.iapi.numberformat.AbstractNumberFormatFactory;
import com.dornelix.general.core.iapi.property.PropertyUtilities;

import java.util.List;
import java.util.Locale;

/**
 * Factory class for Bin-number format.
 * 
 * @see BinFormat
 *  
 */
public class BinFormatFactory extends AbstractNumberFormatFactory {

    /**
     * @see com.dornelix.general.core.iapi.numberformat.AbstractNumberFormatFactory#create()
     */
    public INumberFormat.Single create() {
        // Default locale, an empty bin list and the default other-bin.
        return new BinFormat();
    }

    /**
     * @see com.dornelix.general.core.iapi.numberformat.AbstractNumberFormatFactory#getLabel()
     */
    public String getLabel() {
        return "Bin Format";
    }

    /**
     * {@inheritDoc}
     */
    public boolean created( Object object ) {
        // Exact class comparison, so subclasses of BinFormat and null both give false.
        if ( object != null && object.getClass() == BinFormat.class ) {
            return true;
        }
        return false;
    }

    /**
     * @see com.dornelix.general.core.iapi.numberformat.AbstractNumberFormatFactory#getNumberFormat(com.dornelix.general.core.api.numberformat.INumberFormat,
     *      com.dornelix.general.core.api.property.XProperty, java.lang.Object)
     */
    public <V> INumberFormat.Single getNumberFormat( INumberFormat format , XProperty<? extends IPropertyObject,V> prop , V val ) {
        if ( format instanceof IHasBinFormat ) {
            // All three values are read before looking at prop, so the ones not being changed are
            // passed on unchanged.
            SubxLocale locale = PropertyUtilities.genericGetFirst(format, IHasBinFormat.locale);
            List<BinFormat.Bin> bins = PropertyUtilities.genericGetFirst(format, IHasBinFormat.bins);
            BinFormat.Bin other = PropertyUtilities.genericGetFirst(format, IHasBinFormat.otherBin);

            if ( prop == IHasNumberFormatDetails.locale ) {
                // The bin list is handed over by reference, so the old and new formats share it.
                return new BinFormat((SubxLocale)val, bins, other);
            } else if ( prop == IHasBinFormat.bins ) {
                return new BinFormat(locale, IHasBinFormat.bins.cast(val), other);
            } else if ( prop == IHasBinFormat.otherBin ) {
                return new BinFormat(locale, bins, (BinFormat.Bin)val);
            }
        }
        // Fallback: bins and other-bin are dropped and a default BinFormat is made in the format's
        // locale.
        try {
            return new BinFormat(format.getLocale());
        } catch (MultipleValueException e) {
            // When getLocale signals several values with MultipleValueException, the first of them
            // is used.
            return new BinFormat((SubxLocale)e.getFirstValue());
        }
    }

    /**
     * @see com.dornelix.general.core.api.numberformat.INumberFormatFactory#getDefaultFormat(java.util.Locale)
     */
    public INumberFormat.Single getDefaultFormat( Locale locale ) {
        return new BinFormat(SubxLocale.create(locale));
    }

    /**
     * @see com.dornelix.general.core.iapi.numberformat.AbstractNumberFormatFactory#getName()
     */
    public String getName() {
        // Same string as BinFormat.cFactoryName, which BinFormat passes to
        // NumberFormatTypes.getTypeFromName to obtain its type.
        return "Custom Bin";
    }

    /**
     * @see com.dornelix.general.core.api.XDescriptable#getDescription()
     */
    public String getDescription() {
        return Messages.getString("BinFormatFactory1");
    }

}
