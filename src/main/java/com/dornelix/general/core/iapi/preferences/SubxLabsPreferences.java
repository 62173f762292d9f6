/*
 * Holds two boolean labs flags, experimental UX and experimental default formats, in a SubxLabs
 * group of the user preferences. readPreferences loads both with false as the default and keeps a
 * copy of each loaded value, and writePreferences stores the current values and then resets those
 * copies. isChanged compares current values against the copies, so it reports edits made through
 * the setters that are not yet written. getPreferences hands out one lazily created shared
 * instance.
 */
package com.dornelix.general.core.iapi.preferences;

import com.dornelix.general.core.api.preferences.AbstractPreferencesGroup;
import com.dornelix.general.core.api.preferences.PreferenceKey;
import com.dornelix.general.core.api.preferences.PreferencesProvider;

import java.util.Arrays;
import java.util.List;

/**
 * Manage User preferences for the Subx Labs features
 *
 */
public class SubxLabsPreferences extends AbstractPreferencesGroup {

    private static final String USE_EXPERIMENTAL_UX_KEY = "UseExperimentalUX";
    private static final String USE_EXPERIMENTAL_FORMATS_UX_KEY = "UseExperimentalFormats";


    /**
     * Shared instance, created on the first getPreferences call and returned on every later one.
     */
    private static SubxLabsPreferences INSTANCE;

    /**
     * Get the singleton preferences store for the labs prefs
     *
     * @return
     */
    public static SubxLabsPreferences getPreferences() {
        if (INSTANCE == null) {
            INSTANCE = new SubxLabsPreferences();
        }
        return INSTANCE;
    }

    // The following flag is used to toggle the new experimental UX
    protected boolean useExperimentalUX;

    /**
     * Experimental default formats flag, stored under USE_EXPERIMENTAL_FORMATS_UX_KEY and compared
     * with originalUseExperimentalDefaultFormats by isChanged.
     */
    protected boolean useExperimentalDefaultFormats;

    /**
     * CTOR
     */
    public SubxLabsPreferences() {
        super("SubxLabs",
              PreferencesProvider.instance()
                                 .getUserPreferences());

    }

    /**
     * @see com.dornelix.general.core.api.preferences.AbstractPreferencesGroup#readPreferences()
     */
    @Override
    protected void readPreferences() {
        // The chained assignment sets both the working flag and its original copy to the stored
        // value, so isChanged returns false right after a read; a missing key yields false.
        this.originalExperimentalUXValue = this.useExperimentalUX = this.prefs.getBoolean(USE_EXPERIMENTAL_UX_KEY,
                                                                                          false);
        this.originalUseExperimentalDefaultFormats = this.useExperimentalDefaultFormats = this.prefs.getBoolean(USE_EXPERIMENTAL_FORMATS_UX_KEY,
                                                                                                                false);
    }

    /**
     * @see com.dornelix.general.core.api.preferences.AbstractPreferencesGroup#writePreferences()
     */
    @Override
    protected void writePreferences() {
        this.prefs.putBoolean(USE_EXPERIMENTAL_UX_KEY,
                              this.useExperimentalUX);
        this.prefs.putBoolean(USE_EXPERIMENTAL_FORMATS_UX_KEY,
                              this.useExperimentalDefaultFormats);
        // The originals are reset only after both puts, so isChanged reports false once the
        // current values are in prefs.
        this.originalExperimentalUXValue = this.useExperimentalUX;
        this.originalUseExperimentalDefaultFormats = this.useExperimentalDefaultFormats;
    }

    /**
     * @see com.dornelix.general.core.api.preferences.AbstractPreferencesGroup#getKeys()
     */
    @Override
    public List<PreferenceKey> getKeys() {
        // Only the UX flag is listed here, with its display label; the formats flag is read and
        // written but not returned by this method.
        return Arrays.asList(new PreferenceKey(USE_EXPERIMENTAL_UX_KEY,
                                               PreferenceKey.ValueType.BOOLEAN,
                                               "Use Experimental UX"));
    }

    /**
     * @return true if the experimental UX is enabled
     */
    public boolean isUseExperimentalUX() {
        return useExperimentalUX;
    }

    /**
     * @param useExperimental whether to enable the experimental UX
     */
    public void setUseExperimentalUX(boolean useExperimental) {
        this.useExperimentalUX = useExperimental;
    }

    public boolean isUseExperimentalDefaultFormats() {
        return this.useExperimentalDefaultFormats;
    }

    public void setUseExperimentalDefaultFormats(boolean useExperimentalDefaultFormats) {
        this.useExperimentalDefaultFormats = useExperimentalDefaultFormats;
    }


    /**
     * Value of useExperimentalUX as last read or written; transient leaves it out of Java
     * serialization, unlike originalUseExperimentalDefaultFormats.
     */
    protected transient boolean originalExperimentalUXValue;

    protected boolean originalUseExperimentalDefaultFormats;

    /**
     * Example: after a read gives false for both flags, setUseExperimentalUX(true) makes this
     * true, and setUseExperimentalUX(false) before any write makes it false again.
     */
    public boolean isChanged() {
        return this.useExperimentalUX != this.originalExperimentalUXValue ||
                this.useExperimentalDefaultFormats != this.originalUseExperimentalDefaultFormats;
    }


}
