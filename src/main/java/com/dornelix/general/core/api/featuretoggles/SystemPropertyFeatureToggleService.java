/*
 * Resolves on/off toggles through one shared instance: the static methods edit its maps and test
 * reads them. An explicit override always wins. Otherwise a system property lookup, defaulted to
 * the registered value or false, runs once per toggle and its result is cached until the cache is
 * replaced or the toggle unregistered.
 */
package com.dornelix.general.core.api.featuretoggles;

import com.dornelix.general.core.iapi.SystemPropertyUtilities;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Default impl for managing feature toggles delegating value lookups to the {@link System} properties. Toggles can be
 * registered with a default value and overridden explicitly; unregistered toggles default to off.
 */
public class SystemPropertyFeatureToggleService implements Predicate<String> {

    private final Map<String, Boolean> defaultValues = new ConcurrentHashMap<>();
    private final Map<String, Boolean> overriddenValues = new ConcurrentHashMap<>();
    /**
     * Volatile because clearSystemPropertyCache swaps in a new map instead of clearing this one,
     * and test must see the swap.
     */
    private volatile Map<String, Boolean> cachedValues = new ConcurrentHashMap<>();

    public static final SystemPropertyFeatureToggleService INSTANCE = new SystemPropertyFeatureToggleService();

    /**
     * The default is read only when a toggle is first looked up, so registering after a cached
     * lookup changes nothing until clearSystemPropertyCache runs.
     */
    public static void register(String toggle, boolean defaultValue) {
        INSTANCE.defaultValues.put(toggle, defaultValue);
    }

    public static void set(String toggle, boolean value) {
        // Overrides are checked before the cache in test, so set and unset take effect at once
        // without clearing it.
        INSTANCE.overriddenValues.put(toggle, value);
    }

    public static void unset(String toggle) {
        INSTANCE.overriddenValues.remove(toggle);
    }

    public static void unregister(String toggle) {
        INSTANCE.overriddenValues.remove(toggle);
        INSTANCE.defaultValues.remove(toggle);
        INSTANCE.cachedValues.remove(toggle);
    }

    public static void clearSystemPropertyCache() {
        INSTANCE.cachedValues = new ConcurrentHashMap<>();
    }

    @Override
    public boolean test(String toggle) {
        final var override = overriddenValues.get(toggle);
        if (override != null) {
            return override;
        }

        // With no override, toggle "x" registered as true is looked up with a default of true; an
        // unregistered toggle gets false.
        return cachedValues
                .computeIfAbsent(toggle, t -> SystemPropertyUtilities.getBooleanProperty(t, defaultValues.getOrDefault(t, false)))
                .booleanValue();
    }
}
