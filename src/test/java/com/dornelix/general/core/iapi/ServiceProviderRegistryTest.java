/*
 * Checks how a ServiceProviderRegistry resolves CharSequence as registrations change, with
 * StringBuilder and StringBuffer as the two implementations. The boolean argument of register
 * marks a singleton.
 */
package com.dornelix.general.core.iapi;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ServiceProviderRegistryTest
{
    /** Registering a type again as non-singleton replaces its singleton. */
    @Test
    public void serviceRegisteredAgainAsNonSingletonIsUsed()
    {
        ServiceProviderRegistry registry = new ServiceProviderRegistry();
        registry.register(CharSequence.class, StringBuilder.class, true);
        registry.register(CharSequence.class, StringBuffer.class, false);
        // The later, non-singleton StringBuffer registration must win over the earlier singleton
        // StringBuilder.
        assertTrue(registry.getService(CharSequence.class) instanceof StringBuffer);
    }

    /** Unregistering a service falls back to its default, still as a singleton. */
    @Test
    public void unregisteredServiceFallsBackToSingletonDefault()
    {
        ServiceProviderRegistry registry = new ServiceProviderRegistry();
        registry.registerDefaultImplementation(CharSequence.class, StringBuilder.class, true);
        registry.register(CharSequence.class, StringBuffer.class, false);
        registry.unregister(CharSequence.class, StringBuffer.class);
        // assertSame compares identity, so two separate instances built from the default would
        // fail here.
        assertSame(registry.getService(CharSequence.class), registry.getService(CharSequence.class));
    }
}
