/*
 * Builds FiscalYearFormat instances and derives a new one when one property of an existing format
 * changes. getNumberFormat reads the locale, start month, quarter format and year format from the
 * given format. It then builds a new FiscalYearFormat with just the changed value replaced. When
 * the quarter or year part is set to blank while the other part is also blank, the other part is
 * forced to its first real option, so the output still shows something. Any other case yields the
 * default format in the read locale.
 */
package com.dornelix.general.core.iapi.numberformat.ext;

import com.dornelix.general.core.api.numberformat.IHasNumberFormatDetails;
import com.dornelix.general.core.api.numberformat.INumberFormat;
import com.dornelix.general.core.api.numberformat.SubxLocale;
import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.iapi.numberformat.AbstractNumberFormatFactory;
import com.dornelix.general.core.iapi.property.PropertyUtilities;

import java.util.Locale;

/**
 * Factory for fiscal year number format
 *  
 */
public class FiscalYearFormatFactory extends AbstractNumberFormatFactory {

    /**
     * @see com.dornelix.general.core.iapi.numberformat.AbstractNumberFormatFactory#getLabel()
     */
    public String getLabel() {
        return "Fiscal Year Format";
    }

    /**
     * @see com.dornelix.general.core.iapi.numberformat.AbstractNumberFormatFactory#create()
     */
    public INumberFormat.Single create() {
        return new FiscalYearFormat();
    }

    /**
     * {@inheritDoc}
     */
    public boolean created( Object object ) {
        if ( object != null && object.getClass() == FiscalYearFormat.class ) {
            return true;
        }
        return false;
    }

    /**
     * @see com.dornelix.general.core.iapi.numberformat.AbstractNumberFormatFactory#getNumberFormat(com.dornelix.general.core.api.numberformat.INumberFormat,
     *      com.dornelix.general.core.api.property.XProperty, java.lang.Object)
     */
    public <V> INumberFormat.Single getNumberFormat( INumberFormat format , XProperty<? extends IPropertyObject,V> prop , V val ) {
        // Read before the type check because the fallback at the end also needs the locale.
        SubxLocale locale = PropertyUtilities.genericGetFirst(format, IHasFiscalYearFormat.locale);
        if ( format instanceof IHasFiscalYearFormat ) {
            int month = PropertyUtilities.genericGetFirst(format, IHasFiscalYearFormat.startMonth).intValue();
            String quarterFormat = PropertyUtilities.genericGetFirst(format, IHasFiscalYearFormat.quarterFormat);
            String yearFormat = PropertyUtilities.genericGetFirst(format, IHasFiscalYearFormat.yearFormat);
            if ( prop == IHasNumberFormatDetails.locale ) {
                return new FiscalYearFormat((SubxLocale)val,
                        month,
                        quarterFormat,
                        yearFormat);
            } else if ( prop == IHasFiscalYearFormat.startMonth ) {
                // Only the start month changes; the quarter and year formats carry over as read.
                return new FiscalYearFormat(locale,
                        ((Integer)val).intValue(),
                        quarterFormat,
                        yearFormat);
            } else if ( prop == IHasFiscalYearFormat.quarterFormat ) {
                String qf = (String)val;
                // make sure at least one part is selected
                if ( isEmpty(qf) && isEmpty(yearFormat) ) {
                    // Index 1 is the first year entry after the " " none entry, and also the year
                    // format FiscalYearFormat(SubxLocale) uses.
                    yearFormat = FiscalYearFormat.cYears.get(1);
                }
                return new FiscalYearFormat(locale, month, qf, yearFormat);
            } else if ( prop == IHasFiscalYearFormat.yearFormat ) {
                String yf = (String)val;
                // make sure at least one part is selected
                if ( isEmpty(yf) && isEmpty(quarterFormat) ) {
                    quarterFormat = FiscalYearFormat.cQuarters.get(1);
                }
                return new FiscalYearFormat(locale, month, quarterFormat, yf);
            }
        }
        // Reached for a non-fiscal format or an unhandled property: start month 1, no quarter, and
        // the first year format.
        return new FiscalYearFormat(locale);
    }

    /**
     * Null, "" and whitespace-only strings such as the " " none entry of cQuarters and cYears all
     * count as empty.
     */
    private boolean isEmpty( String s ) {
        if ( s == null )
            return true;
        if ( s.trim().length() == 0 ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @see com.dornelix.general.core.iapi.numberformat.AbstractNumberFormatFactory#getName()
     */
    public String getName() {
        // Same string as FiscalYearFormat.cFactoryName, which that class passes to
        // NumberFormatTypes.getTypeFromName to get its type.
        return "Fiscal Year";
    }

    /**
     * @see com.dornelix.general.core.api.XDescriptable#getDescription()
     */
    public String getDescription() {
        return Messages.getString("FiscalYearFormatFactory0");
    }

    /**
     * @see com.dornelix.general.core.api.numberformat.INumberFormatFactory#getDefaultFormat(java.util.Locale)
     */
    public INumberFormat.Single getDefaultFormat( Locale locale ) {
        // Wraps the Java locale and uses the default fiscal settings of
        // FiscalYearFormat(SubxLocale).
        return new FiscalYearFormat(SubxLocale.create(locale));
    }

}
