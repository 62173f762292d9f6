/*
 * Checks that ObjectBroker wraps an object with the wrapper class registered for its class or
 * nearest superclass, reuses a wrapper only when it reports itself fully formed, and returns null
 * when nothing is registered.
 */
package com.dornelix.general.core.iapi.wrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ObjectBrokerTest
{
	public static class Base
	{
	}

	public static class Sub extends Base
	{
	}

	public static class W implements Wrapper
	{
		Object target;

		public void setup(Object value)
		{
			target = value;
		}

		/**
		 * A wrapper around a String reports itself not fully formed, which lets the test see the
		 * broker build a new wrapper on each call.
		 */
		public boolean getIsFullyFormed()
		{
			return !(target instanceof String);
		}
	}

	@Test
	public void wrapsWithTheWrapperOfTheNearestClass()
	{
		ObjectBroker broker = new ObjectBroker();
		broker.register(Base.class, W.class);
		Sub target = new Sub();
		W wrapper = (W) broker.wrap(Sub.class, target);
		assertSame(target, wrapper.target);
		assertSame(wrapper, broker.wrap(Sub.class, target));
		assertNull(broker.wrap(String.class, "x"));
		broker.register(String.class, W.class);
		W partial = (W) broker.wrap(String.class, "x");
		assertEquals("x", partial.target);
		assertNotSame(partial, broker.wrap(String.class, "x"));
	}
}
