/*
 * Tests AbstractNotifier listener handling: the same listener is added only once, listeners are
 * counted by listener type, and a removed listener no longer counts.
 */
package com.dornelix.general.core.api.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dornelix.framework.junit.FrameworkTest;

import org.junit.Test;

public class NotifierTest extends FrameworkTest {

	interface Ping extends IListener {
		void ping();
	}

	@Test
	public void listenersAreAddedOnceAndFilteredByType() {
		AbstractNotifier notifier = new AbstractNotifier() {
		};
		Ping ping = () -> {
		};
		assertTrue(notifier.addListener(ping));
		// Adding the same listener again returns false and leaves a single entry.
		assertFalse(notifier.addListener(ping));
		assertTrue(notifier.addListener(new IListener() {
		}));
		// Two listeners are registered, but only one implements Ping, so filtering by type counts
		// one.
		assertEquals(1, notifier.getListenerArray(Ping.class).length);
		assertTrue(notifier.removeListener(ping));
		assertEquals(0, notifier.getListenerArray(Ping.class).length);
	}
}
