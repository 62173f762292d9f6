/*
 * Tests XGlobalContext and XThreadContext together. A value given to performWithContext is visible
 * only on the calling thread and only while the call runs; at any other time the global
 * registration shows through. A snapshot taken inside such a call can be pushed on another thread
 * to carry the values there. A value whose type does not match its key class is rejected.
 */
package com.dornelix.general.core.api.context;

import com.dornelix.general.core.iapi.context.XInternalThreadContext;

import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Assert;
import org.junit.Test;

/**
 * The global context and the per-thread context that falls back to it.
 */
public class ContextTest {

	@Test
	public void globalHoldsDefaultLocale() {
		Assert.assertEquals(Locale.getDefault(), XGlobalContext.cInstance.getContextObject(Locale.class));
	}

	@Test
	public void threadValueOnlyWhilePerformingOnThisThread() throws Exception {
		// The global value is removed again in finally, so other tests do not see it.
		XGlobalContext.cInstance.register(CharSequence.class, "global");
		try {
			final AtomicReference<Object> other = new AtomicReference<>();
			Object inside = XThreadContext.cInstance.performWithContext(CharSequence.class, "in", () -> {
				// A thread started inside performWithContext does not inherit the per-thread
				// value, so it reads "global".
				Thread t = new Thread(() -> other.set(XThreadContext.cInstance.getContextObject(CharSequence.class)));
				t.start();
				try {
					t.join();
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
				return XThreadContext.cInstance.getContextObject(CharSequence.class);
			});
			Assert.assertEquals("in", inside);
			Assert.assertEquals("global", other.get());
			// Once performWithContext returns, this thread falls back to the global value.
			Assert.assertEquals("global", XThreadContext.cInstance.getContextObject(CharSequence.class));
		} finally {
			XGlobalContext.cInstance.unregister(CharSequence.class);
		}
		// With the global registration removed, no value remains for the key.
		Assert.assertNull(XThreadContext.cInstance.getContextObject(CharSequence.class));
	}

	@Test
	public void snapshotCarriesContextToAnotherThread() throws Exception {
		final XInternalThreadContext.Snapshot snapshot = XThreadContext.cInstance.performWithContext(
				Collections.<Class<?>, Object>singletonMap(CharSequence.class, "snap"),
				() -> XInternalThreadContext.cInstance.getSnapshot());
		final AtomicReference<Object> seen = new AtomicReference<>();
		Thread t = new Thread(() -> {
			// push makes the snapshot's values current on this thread, and the matching pop
			// removes them again.
			XInternalThreadContext.cInstance.push(snapshot);
			seen.set(XThreadContext.cInstance.getContextObject(CharSequence.class));
			XInternalThreadContext.cInstance.pop(snapshot);
		});
		t.start();
		t.join();
		Assert.assertEquals("snap", seen.get());
		Assert.assertNull(XThreadContext.cInstance.getContextObject(CharSequence.class));
		try {
			// "x" is not a Number, so the map is rejected with IllegalArgumentException before the
			// action runs.
			XThreadContext.cInstance.performWithContext(Collections.<Class<?>, Object>singletonMap(Number.class, "x"), () -> null);
			Assert.fail("a value of the wrong type was accepted");
		} catch (IllegalArgumentException expected) {
		}
	}
}
