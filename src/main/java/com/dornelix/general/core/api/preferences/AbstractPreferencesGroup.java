package com.dornelix.general.core.api.preferences;

/**
* AbstractPreferencesGroup is the base class for an implementation of a
* {@link IPreferencesGroup}.
*
*/
public abstract class AbstractPreferencesGroup implements IPreferencesGroup {
    /**
    * The underlying prefs store.
    */
    protected IPreferences prefs;

    /**
    * The preferences group's name.
    */
    protected String name;

    /**
    * Instantiates a new preferences group, used for storing a set of
    * properties related to a single category, organizational style, etc.
    *
    * @param name
    * The preferences group name.
    *
    * @param store
    * The backing store for the preferences group.
    */
    public AbstractPreferencesGroup(String name, IPreferences store) {
        this.name = name;
        this.prefs = store;

        // Called from the constructor, so a subclass override runs before the subclass's own
        // fields are initialised; its field initialisers then overwrite anything readPreferences
        // set.
        readPreferences();
    }

    /**
    * Reads the preferences from the group's backing store (the preferences).
    * If no preferences exists in the store for the group, upon the method's
    * exit the group's keys will be set to their default values. Upon method
    * return, the group will be "rolled back" to its default values, or the
    * values that are read from the backing store.
    */
    protected abstract void readPreferences();

    /**
    * Writes the preferences to the group's backing store (the
    * {@link IPreferences store}). Once the method returns, the group's
    * preferences will be persisted.
    */
    protected abstract void writePreferences();

    @Override
    public void commit() {
        // Commit only writes; the values held in memory are not reread.
        writePreferences();
    }

    @Override
    public void rollBack() {
        // Rolling back rereads the store, so any uncommitted in-memory change is discarded.
        readPreferences();
    }

    @Override
    public String getName() {
        return name;
    }
}
