/*
 * Declares the fiscal-year settings, a year format, a quarter format and a start month, as typed
 * properties whose getters may throw MultipleValueException; the Mutable variant adds setters.
 */
package com.dornelix.general.core.iapi.numberformat.ext;

import com.dornelix.general.core.api.numberformat.IHasNumberFormatDetails;
import com.dornelix.general.core.api.property.MultipleValueException;
import com.dornelix.general.core.api.property.XProperty;

public interface IHasFiscalYearFormat extends IHasNumberFormatDetails {
    public static final XProperty<IHasFiscalYearFormat, String> yearFormat = XProperty.cFactory.create(IHasFiscalYearFormat.class, "yearFormat", String.class);
    public static final XProperty<IHasFiscalYearFormat, String> quarterFormat = XProperty.cFactory.create(IHasFiscalYearFormat.class, "quarterFormat", String.class);
    /**
     * Typed Integer because a class token must name a reference type, while getStartMonth and
     * setStartMonth use int.
     */
    public static final XProperty<IHasFiscalYearFormat, Integer> startMonth = XProperty.cFactory.create(IHasFiscalYearFormat.class, "startMonth", Integer.class);

    public interface Mutable extends IHasNumberFormatDetails.Mutable, IHasFiscalYearFormat {
        public void setYearFormat(String yearFormat);
        public void setQuarterFormat(String quarterFormat);
        public void setStartMonth(int startMonth);
    }

    public String getYearFormat() throws MultipleValueException;
    public String getQuarterFormat() throws MultipleValueException;
    public int getStartMonth() throws MultipleValueException;
}
