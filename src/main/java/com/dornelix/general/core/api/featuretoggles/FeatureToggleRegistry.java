package com.dornelix.general.core.api.featuretoggles;

import java.util.function.Predicate;

/**
 * Generic checks for feature toggles, delegating to a pluggable resolver.
 */
public class FeatureToggleRegistry {

    // service to check if toggles are on
    private static volatile Predicate<String> service;

    /**
     * Setup the resolver for toggles
     *
     * @param service the handler for toggle names and querying their value (on or off)
     */
    public static void registerFeatureToggleService(Predicate<String> service) {
        FeatureToggleRegistry.service = service;
    }

    /**
     * Run code with a temporary resolver, restoring the previous one afterwards.
     */
    public static void testWithTemporaryService(Predicate<String> testService, Runnable testCode) {
        // The prior resolver is read before the swap so the finally block can restore it, even
        // when it was null or the test code throws.
        final var priorService = FeatureToggleRegistry.service;
        try {
            registerFeatureToggleService(testService);
            testCode.run();
        } finally {
            registerFeatureToggleService(priorService);
        }
    }

    /**
     * Check if a toggle is on
     *
     * @param toggle the toggle name
     * @return true if toggle is on, false otherwise
     */
    public static boolean isFeatureToggleOn(String toggle) {
        // With no resolver registered, every toggle reads as off.
        return service != null && service.test(toggle);
    }

}
