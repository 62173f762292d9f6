/*
 * Adapts a java.util.prefs.Preferences node to the IPreferences interface, passing each typed get
 * and put straight to the wrapped node. Child nodes come back wrapped in new adapters, so the
 * whole tree is reached through IPreferences. commit and rollBack map onto flush and sync and turn
 * a BackingStoreException into an unchecked RuntimeException, while flush hands it on as a checked
 * exception.
 */
package com.dornelix.general.core.iapi.preferences;

import com.dornelix.general.core.api.preferences.IPreferences;
import com.dornelix.general.core.iapi.logging.StaticLoggerFactory;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class JavaPreferences implements IPreferences {
    /**
     * The node that every method delegates to; it is set once in the constructor and never
     * replaced.
     */
    private final Preferences javaPrefs;

    public JavaPreferences(final Preferences javaPrefs) {
        this.javaPrefs = javaPrefs;
    }

    @Override
    public void put(final String key,
                    final String value) {
        this.javaPrefs.put(key,
                           value);
    }

    @Override
    public String get(final String key,
                      final String def) {
        // Returns def when the key has no value in this node.
        return this.javaPrefs.get(key,
                                  def);
    }

    @Override
    public void remove(final String key) {
        this.javaPrefs.remove(key);
    }

    @Override
    public void putInt(final String key,
                       final int value) {
        this.javaPrefs.putInt(key,
                              value);
    }

    @Override
    public int getInt(final String key,
                      final int def) {
        // Following the Preferences contract, the typed getters also return def when the stored
        // string can't be parsed as that type, so a stored "abc" read with getInt gives def.
        return this.javaPrefs.getInt(key,
                                     def);
    }

    @Override
    public void putLong(final String key,
                        final long value) {
        this.javaPrefs.putLong(key,
                               value);
    }

    @Override
    public long getLong(final String key,
                        final long def) {
        return this.javaPrefs.getLong(key,
                                      def);
    }

    @Override
    public void putBoolean(final String key,
                           final boolean value) {
        this.javaPrefs.putBoolean(key,
                                  value);
    }

    @Override
    public boolean getBoolean(final String key,
                              final boolean def) {
        return this.javaPrefs.getBoolean(key,
                                         def);
    }

    @Override
    public void putDouble(final String key,
                          final double value) {
        this.javaPrefs.putDouble(key,
                                 value);
    }

    @Override
    public double getDouble(final String key,
                            final double def) {
        return this.javaPrefs.getDouble(key,
                                        def);
    }

    @Override
    public void putByteArray(final String key,
                             final byte[] value) {
        this.javaPrefs.putByteArray(key,
                                    value);
    }

    @Override
    public byte[] getByteArray(final String key,
                               final byte[] def) {
        return this.javaPrefs.getByteArray(key,
                                           def);
    }

    @Override
    public void commit() {
        try {
            // flush writes pending changes of this node and its descendants to the backing store;
            // a failure is wrapped so callers need not handle a checked exception.
            this.javaPrefs.flush();
        } catch (BackingStoreException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void rollBack() {
        try {
            // sync makes later reads reflect what is in the backing store; a BackingStoreException
            // is rethrown unchecked, as in commit.
            this.javaPrefs.sync();
        } catch (BackingStoreException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void flush() throws BackingStoreException {
        // Unlike commit, a BackingStoreException reaches the caller here as a checked exception.
        this.javaPrefs.flush();
    }

    @Override
    public IPreferences node(final String pathName) {
        // Preferences.node creates the node and any missing ancestors if absent, and resolves a
        // relative path from this node; each call returns a fresh adapter around it.
        return new JavaPreferences(this.javaPrefs.node(pathName));
    }

    @Override
    public boolean nodeExists(final String pathName) {
        try {
            // A backing-store failure is logged and then reported as false, so callers can't tell
            // it apart from a node that does not exist.
            return this.javaPrefs.nodeExists(pathName);
        } catch (BackingStoreException e) {
            // Not much to do here
            StaticLoggerFactory.getLogger(this.getClass()).warn("Failed to check if node exists",
                                                                e);
        }
        return false;
    }
}
