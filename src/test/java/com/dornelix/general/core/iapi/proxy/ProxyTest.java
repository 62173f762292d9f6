/*
 * Checks the proxy helpers. ServerLockObjectHandler wraps an object so that each call on it runs
 * while the given lock is held, and objects that calls return, such as iterators, are wrapped in
 * turn. ProxyFactory wraps an object in a proxy over its interfaces and hands back an object that
 * has no interfaces unchanged.
 */
package com.dornelix.general.core.iapi.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class ProxyTest
{
	@Test
	public void serverObjectsRunUnderTheLock()
	{
		Lock lock = new Lock("L");
		List<Boolean> held = new ArrayList<>();
		// Records at each add whether the lock is held, so the test can tell that the wrapped call
		// ran under it.
		List<String> target = new ArrayList<String>()
		{
			@Override
			public boolean add(String s)
			{
				held.add(lock.hasLock());
				return super.add(s);
			}
		};
		@SuppressWarnings("unchecked")
		List<String> list = (List<String>) ServerLockObjectHandler.wrapServerObject(target, lock);
		assertTrue(list.add("a"));
		assertEquals(List.of(true), held);
		// The lock is released again once the proxied call returns.
		assertFalse(lock.hasLock());
		Iterator<String> iterator = list.iterator();
		// The iterator returned through the wrapper is itself a proxy, so its calls are also
		// guarded.
		assertTrue(Proxy.isProxyClass(iterator.getClass()));
		assertEquals("a", iterator.next());
		assertEquals(1, list.size());
		try
		{
			// A release without a matching acquire is expected to throw.
			lock.release();
			fail();
		} catch (RuntimeException e)
		{
			// released without being acquired
		}
	}

	@Test
	public void factoryProxiesTheInterfacesOfAnObject()
	{
		// Answers size with 99 and every other method with null, so a proxied size call is easy to
		// spot.
		InvocationHandler handler = (proxy, method, args) -> method.getName().equals("size") ? 99 : null;
		ProxyFactory factory = new ProxyFactory();
		List<?> proxy = (List<?>) factory.wrap(new ArrayList<String>(), handler);
		assertEquals(99, proxy.size());
		Object plain = new Object();
		// Object implements no interfaces, so nothing can be proxied and the same instance comes
		// back.
		assertSame(plain, factory.wrap(plain, handler));
	}
}
