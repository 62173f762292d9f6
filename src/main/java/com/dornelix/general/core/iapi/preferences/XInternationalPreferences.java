/*
 * Declares the separator, currency and unit settings that a preferences object exposes and carries
 * cFactory, whose create method returns a new InternationalPreferences for the given node.
 */
package com.dornelix.general.core.iapi.preferences;

import com.dornelix.general.core.api.numberformat.SubxCurrency;
import com.dornelix.general.core.api.preferences.IPreferences;
import com.dornelix.general.core.iapi.value.Length;

import java.util.prefs.Preferences;

public interface XInternationalPreferences extends IPreferences {
    // factory creating the implementation of this preferences type
    public static final InternationalPreferencesFactory cFactory = new InternationalPreferencesFactory();

    /**
     * In InternationalPreferences this compares the fields with the stored values and ignores
     * separators and currency while system separators are on.
     */
    public boolean isChanged();

    /**
     * In InternationalPreferences the setters only assign fields; nothing reaches the node until
     * commit.
     */
    public void setUseSystemSeparators(boolean inUseSystemSeparators);

    public boolean isUseSystemSeparators();

    public void setThousandsSeparator(String inThousandsSeparator);

    public String getThousandsSeparator();

    public void setDecimalSeparator(String inDecimalSeparator);

    public String getDecimalSeparator();

    public void setCurrencySymbol(SubxCurrency inCurrencySymbol);

    public SubxCurrency getCurrencySymbol();

    public void setUnitOfMeasure(Length.Unit unit);

    public Length.Unit getUnitOfMeasure();

    public static class InternationalPreferencesFactory extends Factory {
        @Override
        public XInternationalPreferences create(Preferences inPrefs) {
            return new InternationalPreferences(inPrefs);
        }
    }
}
