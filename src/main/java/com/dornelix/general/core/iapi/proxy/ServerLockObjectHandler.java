/*
 * Adds locking to the proxy handler: only handlers marked server hold the Lock while the call
 * runs, and it is released in finally even if the call throws. createHandler passes the same Lock
 * to every wrapper made for arguments and results.
 */
package com.dornelix.general.core.iapi.proxy;

import java.lang.reflect.Method;

/**
 * Proxy handler that holds the given lock while methods of server objects run.
 */

public class ServerLockObjectHandler extends AbstractObjectHandler {
	
	final Lock lock;
	
	public static Object wrapServerObject(Object o, Lock lock) {
		return createProxy(o, new ServerLockObjectHandler(o, lock, true));
	}
	public static Object wrapClientObject(Object o, Lock lock) {
		return createProxy(o, new ServerLockObjectHandler(o, lock, false));
	}
	
	private ServerLockObjectHandler(Object target, Lock lock, boolean server) {
		super(target, server);
		
		this.lock = lock;
	}
	
	public Object invoke(Method m, Object[] args) throws Throwable {
		if (server) {
			lock.acquire();
		}
		try {
			return super.invoke(m, args);
		}
		finally {
			if (server) {
				lock.release();
			}
		}
	}
	
	public AbstractObjectHandler createHandler(Object o, boolean server) {
		return new ServerLockObjectHandler(o, lock, server);
	}
}
