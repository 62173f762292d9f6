/*
 * Holds number and measurement settings and keeps them in step with a Preferences node and the
 * shared LocaleManager. The settings are whether to use system separators, the grouping and
 * decimal separators, a currency and a length unit. Separators live in the node under the
 * PreferenceKey names, while the currency and the unit are read and written through LocaleManager
 * and Length. commit saves the fields and then passes the separators to LocaleManager so that
 * number formatting follows them.
 */
package com.dornelix.general.core.iapi.preferences;

import com.dornelix.general.core.api.numberformat.SubxCurrency;
import com.dornelix.general.core.api.preferences.AbstractPreferences;
import com.dornelix.general.core.iapi.numberformat.LocaleManager;
import com.dornelix.general.core.iapi.numberformat.LocaleManager.PreferenceKey;
import com.dornelix.general.core.iapi.value.Length;
import com.dornelix.general.core.iapi.value.Length.Unit;

import java.util.Locale;
import java.util.prefs.Preferences;

public class InternationalPreferences extends AbstractPreferences implements XInternationalPreferences {
    private boolean useSystemSeparators;
    private String thousandsSeparator;
    private String decimalSeparator;
    private SubxCurrency currencySymbol;
    private Unit unitOfMeasure;

    public InternationalPreferences(Preferences inPrefs) {
        // These starting values use comma and dot separators, system separators on and the default
        // locale's currency; the unit stays null here.
        super(inPrefs);
        useSystemSeparators = true;
        thousandsSeparator = ",";
        decimalSeparator = ".";
        currencySymbol = new SubxCurrency(Locale.getDefault());
    }

    @Override
    protected void readPreferences() {
        useSystemSeparators = prefs.getBoolean(PreferenceKey.SystemSeparator.name(), true);
        thousandsSeparator = prefs.get(PreferenceKey.GroupingSeparator.name(), ",");
        decimalSeparator = prefs.get(PreferenceKey.DecimalSeparator.name(), ".");
        unitOfMeasure = Length.defaultUnitOfMeasure(prefs);
        // The currency comes from LocaleManager, not from this node.
        currencySymbol = LocaleManager.instance().getDefaultCurrencyPreference();
    }

    @Override
    protected void writePreferences() {
        prefs.putBoolean(PreferenceKey.SystemSeparator.name(), useSystemSeparators);
        prefs.put(PreferenceKey.GroupingSeparator.name(), thousandsSeparator);
        prefs.put(PreferenceKey.DecimalSeparator.name(), decimalSeparator);
        Length.setUnitOfMeasurePreference(prefs, unitOfMeasure);
        // Saves the currency through LocaleManager together with the system-separator flag.
        LocaleManager.instance().setDefaultCurrencyPreference(currencySymbol, useSystemSeparators);
    }

    @Override
    public void commit() {
        super.commit();
        // Runs after super.commit and hands the current field values to LocaleManager.
        modifyNumberFormatSettings();
    }

    @Override
    public boolean isChanged() {
        // Passing the field as the default makes a missing key count as unchanged.
        if (useSystemSeparators != prefs.getBoolean(PreferenceKey.SystemSeparator.name(), useSystemSeparators)) {
            return true;
        }
        // With system separators on, differing separators and currency are not reported, and the
        // unit of measure is never compared. For example, with the flag off, a stored grouping ","
        // and a field "." give true.
        if (!useSystemSeparators) {
            if (!thousandsSeparator.equals(prefs.get(PreferenceKey.GroupingSeparator.name(), thousandsSeparator))) {
                return true;
            }
            if (!decimalSeparator.equals(prefs.get(PreferenceKey.DecimalSeparator.name(), decimalSeparator))) {
                return true;
            }
            if (!currencySymbol.equals(LocaleManager.instance().getDefaultCurrencyPreference())) {
                return true;
            }
        }
        return false;
    }

    private void modifyNumberFormatSettings() {
        LocaleManager.instance().setSeparatorPreferences(useSystemSeparators, decimalSeparator, thousandsSeparator);
    }

    public void setUseSystemSeparators(boolean inUseSystemSeparators) {
        useSystemSeparators = inUseSystemSeparators;
    }

    public boolean isUseSystemSeparators() {
        return useSystemSeparators;
    }

    public void setThousandsSeparator(String inThousandsSeparator) {
        thousandsSeparator = inThousandsSeparator;
    }

    public String getThousandsSeparator() {
        return thousandsSeparator;
    }

    public void setDecimalSeparator(String inDecimalSeparator) {
        decimalSeparator = inDecimalSeparator;
    }

    public String getDecimalSeparator() {
        return decimalSeparator;
    }

    public void setCurrencySymbol(SubxCurrency inCurrencySymbol) {
        currencySymbol = inCurrencySymbol;
    }

    public SubxCurrency getCurrencySymbol() {
        return currencySymbol;
    }

    public void setUnitOfMeasure(Unit unit) {
        this.unitOfMeasure = unit;
    }

    public Unit getUnitOfMeasure() {
        return unitOfMeasure;
    }
}
