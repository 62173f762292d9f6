/*
 * Checks the listener wrappers made by WeakReferenceListenerFactory. A wrapper can be cast to the
 * listener's own interface, equals another wrapper for the same listener and shares the listener's
 * hash code. It forwards calls until the listener is garbage collected. After that, a call removes
 * the wrapper from the notifier it was given.
 */
package com.dornelix.general.core.iapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dornelix.general.core.api.notification.IListener;
import com.dornelix.general.core.api.notification.INotifier;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class WeakReferenceListenerFactoryTest
{
	public interface Ping extends IListener
	{
		void ping(INotifier sender);
	}

	public static class Recorder implements Ping
	{
		final List<String> calls;

		public Recorder(List<String> calls)
		{
			this.calls = calls;
		}

		public void ping(INotifier sender)
		{
			calls.add("ping");
		}
	}

	@Test
	public void wrappersForwardUntilTheListenerIsCollected() throws InterruptedException
	{
		List<String> calls = new ArrayList<>();
		List<IListener> removed = new ArrayList<>();
		// The notifier accepts every add and records each removal, so the test can see the wrapper
		// detach itself.
		INotifier notifier = new INotifier()
		{
			public boolean addListener(IListener listener)
			{
				return true;
			}

			public boolean removeListener(IListener listener)
			{
				return removed.add(listener);
			}
		};
		WeakReferenceListenerFactory<IListener> factory = new WeakReferenceListenerFactory<IListener>();
		Recorder recorder = new Recorder(calls);
		// The cast succeeds because the wrapper implements Ping, the interface of the wrapped
		// Recorder.
		Ping wrapper = (Ping) factory.create(recorder);
		assertEquals(wrapper, factory.create(recorder));
		assertEquals(recorder.hashCode(), wrapper.hashCode());
		wrapper.ping(notifier);
		assertEquals(List.of("ping"), calls);

		WeakReference<Recorder> reference = new WeakReference<>(recorder);
		// Dropping this local variable leaves only weak references to the Recorder.
		recorder = null;
		// System.gc is only a request, so it is retried up to 50 times, 10 ms apart, until the
		// weak reference clears.
		for (int i = 0; i < 50 && reference.get() != null; i++)
		{
			System.gc();
			Thread.sleep(10);
		}
		// This call must not reach the Recorder, so calls stays at one, and it must unregister the
		// wrapper from the notifier.
		wrapper.ping(notifier);
		assertEquals(1, calls.size());
		assertTrue(removed.contains(wrapper));
	}
}
