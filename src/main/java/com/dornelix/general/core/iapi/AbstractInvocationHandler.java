package com.dornelix.general.core.iapi;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * This is an implementation of the <code>InvocationHandler</code> interface which does
 * method signature matching, forwarding method calls of interest to the three specific
 * handler methods that can better deal with the normally critical equals and hashCode
 * methods. The proxy object that this handler class represents is of a single type. It
 * does not proxy multiple interfaces because it is implementing the
 * <code>java.lang.Object</code> specific method calls, which makes it hard to proxy more
 * than one interface.
 * 
 */
public abstract class AbstractInvocationHandler implements InvocationHandler {

    /** {@inheritDoc} */
	public final Object invoke(final Object proxy, final Method meth, final Object[] args) throws Throwable {
		// Matches by name and arity only, so any one-argument method named equals is routed here,
		// not just Object.equals.
		if ((args != null) && (args.length == 1) && ("equals".equals(meth.getName()))) { //$NON-NLS-1$
			return handleEquals(proxy, meth, args);
		} else if (((args == null) || (args.length == 0)) && ("hashCode".equals(meth.getName()))) { //$NON-NLS-1$
			return handleHashCode(proxy, meth, args);
		} else {
			// Just do the regular thing of invoke.
			return handleInvoke(proxy, meth, args);
		}
    }

	/**
	 * This method will delegate to <code>AbstractWrapperInvocationHandler</code> in the
	 * case where the proxied object is a wrapped object. Then, the method will unwrap
	 * the wrapped object (the returned instance from
	 * <code>AbstractWrapperInvocationHandler.getWrapped()</code> and pass it through the
	 * <code>Object.equals(Object)</code> of that unwrapped object, and return the result.
	 * 
	 * @param proxy
	 *            The wrapping proxied object.
	 * @param meth
	 *            The method being invoked on the proxy object.
	 * @param args
	 *            The complete set of arguments, passed in as a single array of
	 *            <code>Object</code>.
	 * @return Whatever the <code>Object.equals(Object)</code> returned for its result.
	 * @throws Throwable
	 *             when <code>Object.equals()</code> is unable to proceed.
	 */
	protected abstract Object handleEquals(final Object proxy, final Method meth, final Object[] args) throws Throwable;

	/**
	 * This method will similarly delegate, if the proxied object is a wrapped object, and
	 * generate a hashcode based upon the <code>hashcode()</code> of the contained
	 * wrapped object.
	 * 
	 * @param proxy
	 *            The wrapping proxied object.
	 * @param meth
	 *            The method being invoked on the proxy object.
	 * @param args
	 *            The complete set of arguments, passed in as a single array of
	 *            <code>Object</code>.
	 * @return Whatever the contained object's <code>hashCode()</code> method returns.
	 * @throws Throwable
	 *             when <code>hashCode()</code> is unable to proceed.
	 */
	abstract protected Object handleHashCode(final Object proxy, final Method meth, final Object[] args)
			throws Throwable;

	/**
	 * This method will simply delegate if it is not equals or hashCode that is being
	 * delegated to the wrapped object, normally performing a simple Method.invoke() on
	 * the object and returning the expected data.
	 * 
	 * @param proxy
	 *            The wrapping proxied object.
	 * @param meth
	 *            The method being invoked on the proxy object.
	 * @param args
	 *            The complete set of arguments, passed in as a single array of
	 *            <code>Object</code>.
	 * @return Whatever the wrapped object's proxied method call returns.
	 * @throws Throwable
	 *             if the method has any problems just being invoked.
	 */
	protected abstract Object handleInvoke(final Object proxy, final Method meth, final Object[] args) throws Throwable;
}
