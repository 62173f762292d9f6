/*
 * Tests that FeatureToggleRegistry reads toggles through the service given to
 * testWithTemporaryService, and that the toggle reads as off again once that call has returned.
 */
package com.dornelix.general.core.api.featuretoggles;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dornelix.framework.junit.FrameworkTest;

import org.junit.Test;

public class FeatureToggleTest extends FrameworkTest {

	@Test
	public void togglesReadThroughTheRegisteredService() {
		assertFalse(FeatureToggleRegistry.isFeatureToggleOn("prop.toggle"));
		FeatureToggleRegistry.testWithTemporaryService(SystemPropertyFeatureToggleService.INSTANCE, () -> {
			SystemPropertyFeatureToggleService.register("prop.toggle", true);
			try {
				assertTrue(FeatureToggleRegistry.isFeatureToggleOn("prop.toggle"));
				SystemPropertyFeatureToggleService.set("prop.toggle", false);
				assertFalse(FeatureToggleRegistry.isFeatureToggleOn("prop.toggle"));
			} finally {
				// Unregistering in finally keeps the system property toggle from reaching other
				// tests.
				SystemPropertyFeatureToggleService.unregister("prop.toggle");
			}
		});
		// Outside the temporary service the toggle reads as off again.
		assertFalse(FeatureToggleRegistry.isFeatureToggleOn("prop.toggle"));
	}
}
