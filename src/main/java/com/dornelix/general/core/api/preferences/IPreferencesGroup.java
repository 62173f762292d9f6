package com.dornelix.general.core.api.preferences;

import java.util.List;

public interface IPreferencesGroup {
    /**
    * Commits the group's preferences to the preferences store.
    */
    public abstract void commit();

    /**
    * Rolls the preferences back to their state since the last commit.
    */
    public abstract void rollBack();

    /**
    * Returns the preference keys for the preference group.
    *
    * @return The keys for the preferences.
    */
    public abstract List<PreferenceKey> getKeys();

    /**
    * Returns the preference groups name.
    *
    * @return The preference groups name.
    */
    public abstract String getName();
}
