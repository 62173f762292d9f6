package com.dornelix.general.core.iapi;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * This <code>InvocationHandler</code> implements equals and hashCode of the proxy in
 * terms of the wrapped object.
 * 
 */
public abstract class AbstractWrapperInvocationHandler extends AbstractInvocationHandler {

	/** {@inheritDoc} */
	@Override
	protected Object handleEquals(final Object proxy, final Method meth, final Object[] args) throws Throwable {
		final Object target = getWrapped();
		if (target == null) {
			// With nothing wrapped, the proxy is equal only to itself.
			if (proxy == args[0]) {
				return true;
			} else {
				return false;
			}
		}
		// Proxies of the same interfaces share one generated class, so equal classes mean args[0]
		// is a proxy; a null argument is never equal.
		if (args[0] != null && proxy.getClass() == args[0].getClass()) {
			final InvocationHandler ih = Proxy.getInvocationHandler(args[0]);
			if (ih instanceof AbstractWrapperInvocationHandler) {
				return target.equals(((AbstractWrapperInvocationHandler) ih).getWrapped());
			}
		}
		return false;
	}

	/** {@inheritDoc} */
	@Override
	protected Object handleHashCode(final Object proxy, final Method meth, final Object[] args) {
		if (getWrapped() == null) {
			// Matches the identity-only equals above only loosely; all empty wrappers share hash
			// 0, which is allowed.
			return 0;
		}
		return getWrapped().hashCode();
	}

	/**
	 * Gets the object which we want the handler to delegate to.
	 * 
	 * @return The object which we want the handler to delegate to.
	 */
	protected abstract Object getWrapped();
}
