/*
 * Forwards calls made on a dynamic proxy to a target object, converting arguments and results on
 * the way. Values of ProxyRequired, Collection, Map, Iterator or Enumeration types are wrapped in
 * new proxies whose handlers come from createHandler, and proxies already backed by such a handler
 * are unwrapped to their target. Arrays are converted element by element. The server flag, XORed
 * with the direction of travel, chooses the side a new handler belongs to. Proxy constructors and
 * interface lists are cached per class in shared static maps, and optional tracing logs each call.
 */
package com.dornelix.general.core.iapi.proxy;

import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.logging.Logger;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class AbstractObjectHandler implements InvocationHandler  {
	
	protected final Object target;
	protected final boolean server;
		
	/**
	 * Tracing starts enabled only when the system property is exactly "true".
	 */
	static boolean sTraceCalls = "true".equals(System.getProperty("com.dornelix.general.core.proxy.TraceCalls"));
	/**
	 * Raised while print runs, so the toString calls that build a trace line, which may pass
	 * through other proxies, are not traced themselves.
	 */
	static int sSuppressTrace = 0;
	private static int sLevel = 0;
	
	public static void setTraceCalls(boolean traceCalls) {
		sTraceCalls = traceCalls;
	}
	
	private static final synchronized void suppressTrace() {
		sSuppressTrace++;
	}
	
	private static final synchronized void allowTrace() {
		sSuppressTrace--;
	}
	
	private static final Map<Class<?>, Class<?>[]> sInterfaceMap  = Collections.synchronizedMap(new WeakHashMap<Class<?>,Class<?>[]>());  
	private static final Map<Class<?>, Constructor<?>> sProxyClasses = Collections.synchronizedMap(new WeakHashMap<Class<?>, Constructor<?>>());
	private static final Class<?>[] sConstructorArgs = new Class<?>[] {InvocationHandler.class};

	/**
	 * Gathers the public interfaces declared directly by the object's class and by each of its
	 * superclasses. The set drops repeats, and the resulting array is cached under the concrete
	 * class.
	 */
	protected static Class<?>[] gatherInterfaces(Object o) {
		Class<?> c = o.getClass();
		Class<?>[] interfaces = sInterfaceMap.get(c);
		if (interfaces == null) {
			Set<Class<?>> interfaceList = new HashSet<Class<?>>();
			while (c != null) {
				for (Class<?>i : c.getInterfaces()) {
					if (Modifier.isPublic(i.getModifiers())) {
						interfaceList.add(i);
					}
				}
				c = c.getSuperclass();
			}
			interfaces = interfaceList.toArray(new Class<?>[interfaceList.size()]);
			sInterfaceMap.put(o.getClass(), interfaces);
		}
		return interfaces;
	}
	
	/**
	 * Returns the object itself when no handler is given. Otherwise it builds the proxy class once
	 * per concrete class, caches that class's InvocationHandler constructor, and wraps any
	 * reflective failure in a RuntimeException.
	 */
	protected static Object createProxy(Object o, InvocationHandler handler) {
		if (handler == null)
			return o;
		try {
			Constructor<?> proxyConstructor = sProxyClasses.get(o.getClass());
			if (proxyConstructor == null) {
				Class<?> proxyClass = Proxy.getProxyClass(o.getClass().getClassLoader(), gatherInterfaces(o));
				proxyConstructor = proxyClass.getConstructor(sConstructorArgs);
				sProxyClasses.put(o.getClass(), proxyConstructor);
			}
			return proxyConstructor.newInstance(handler);
		}
		catch (Exception e) {
			throw new RuntimeException (e);
		}
	}
	
	
	protected AbstractObjectHandler(Object target, boolean server) {
		this.target = target;
		this.server = server;
	}
	
	public Object getTarget() {
		return this.target;
	}
	
	protected boolean requiresWrapping(Class<?> t, boolean toRemoteSide) {
		if (ProxyRequired.class.isAssignableFrom(t) || Collection.class.isAssignableFrom(t) || Map.class.isAssignableFrom(t)
		|| Iterator.class.isAssignableFrom(t) || Enumeration.class.isAssignableFrom(t)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Replaces a local object with a proxy for that object.  Primitive arrays, which do not need to be proxied,
	 * are returned directly.  
	 * @param o
	 * @param clazz
	 * @param toRemoteSide
	 */
	public Object processObject(Object o, Class<?> clazz, boolean toRemoteSide) {
		
		if (o == null) {
			return null;
		}
		Class<?> type = o.getClass();
		// Arrays whose root element is primitive, such as int[][], pass through unchanged. Other
		// arrays are copied into a new array of the same component type with each element
		// converted, which leaves the caller's array untouched.
		if (type.isArray()) {
			if (getRootElementType(type).isPrimitive()){
				return o;
			}
			Object[] oa = (Object[])o;
			Object[] oaNew = (Object[]) Array.newInstance(type.getComponentType(), oa.length); 
			for (int ct = 0;ct < oa.length; ct++) {
				oaNew[ct] = processObject(oa[ct], type.getComponentType(), toRemoteSide);
			}
			return oaNew;
		}
		Class<?> baseElement = getRootElementType(type);
		// A null from unwrapObject means the proxy already belongs to the destination side, so the
		// proxy is kept.
		if (o instanceof Proxy && Proxy.getInvocationHandler(o) instanceof AbstractObjectHandler) { // and requires unwrapping from a proxy
			Object obj = unwrapObject((AbstractObjectHandler)Proxy.getInvocationHandler(o), toRemoteSide);
			return obj == null ? o : obj;
		}
		if (requiresWrapping(baseElement, toRemoteSide))  {
			AbstractObjectHandler proxyHandler = wrapObject(o, toRemoteSide);
			return proxyHandler != null ? createProxy(o, proxyHandler) : o;
		}
		return o;
	}
	
	protected String getName() {
		return server ? "Server Object" : "Client Object";
	}
	
	protected static Class<?> getRootElementType(Class<?> t) {
		if (t.isArray()) {
			return getRootElementType(t.getComponentType());
		}
		return t;
	}
	
	/**
	 * At depth one this logs a line such as "    Client Object RETURN <target>.size() = 3", where
	 * <target> is target.toString(). A null return value adds no " = " part.
	 */
	protected void print(Method m, Object[] args, String label, Object returnValue) {
		StringBuffer b = new StringBuffer();
		suppressTrace(); 
		try {
			for (int ct = 0;ct < sLevel; ct++) {
				b.append("    ");
			}
			b.append(getName());
			b.append(" ");
			b.append(label);
			b.append(" ");
			b.append(target.toString());
			b.append(".");
			b.append(m.getName());
			b.append("(");
			if (args != null) {
				for (int ct = 0; ct < args.length;ct++) {
					if (ct > 0) {
						b.append(", ");
					}
					if (args[ct] == null) {
						b.append("null");
					}
					else {
						b.append(args[ct].toString());
					}
				}
			}
			b.append(")");
			if (returnValue != null) {
				b.append(" = ");
				b.append(returnValue.toString());
			}
			Logger.getLogger("com.dornelix.general.core.proxy.AbstractObjectHandler").log(Level.cInfo, b.toString());
		}
		finally {
			allowTrace();
		}
	}
	
	/**
	 * Converts arguments toward the target side and delegates to invoke(Method, Object[]). It
	 * rethrows the target's own exception in place of the reflective wrapper, copies array changes
	 * back, and converts the result toward the caller.
	 */
	public final Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
		Class<?>[] argTypes = m.getParameterTypes();
		Object[] localArgs = null;
		if (args != null) {
			localArgs = new Object[args.length];
			for (int ct = 0 ;ct < args.length; ct++) {
				localArgs[ct] = processObject(args[ct], argTypes[ct], true);
			}
		}
		if (sTraceCalls && sSuppressTrace == 0) {
			print(m, args, "INVOKE", null);
			synchronized (AbstractObjectHandler.class) { sLevel++; }
		}
		Object ret;
		try {
			ret = invoke(m, localArgs);
		}
		catch (InvocationTargetException ite) {
			throw ite.getTargetException();
		}
		if (args != null) {
			// copy changes made to processed arrays back into the caller's arrays
			for (int ct = 0; ct < args.length;ct++) {
				// Only arrays that were replaced by a converted copy need their callee-side
				// changes converted back and copied element by element into the caller's array.
				if (args[ct] != null && args[ct].getClass().isArray() && args[ct] != localArgs[ct]) {
					Object newArgs = processObject(localArgs[ct], argTypes[ct], false);
					if (newArgs != args[ct]) {
						System.arraycopy(newArgs, 0, args[ct], 0, Array.getLength(args[ct]));
					}
				}
			}
		}
		ret = processObject(ret, m.getReturnType(), false);
		if (sTraceCalls && sSuppressTrace == 0) {
			synchronized (AbstractObjectHandler.class) {
				if (sLevel > 0)
					sLevel--;
			}
			print(m, args, "RETURN", ret);
		}
		else {
			// With tracing off or suppressed, the depth is reset to zero.
			synchronized (AbstractObjectHandler.class) { sLevel = 0; }
		}
		return ret;
	}
	

	
	/**
	 * The new handler's side is toRemoteSide XOR server. A server handler passing an argument
	 * (true XOR true) creates a client handler, and returning a value (false XOR true) creates a
	 * server handler.
	 */
	protected AbstractObjectHandler wrapObject(Object o, boolean toRemoteSide) {
		return createHandler(o, toRemoteSide ^ server);
	}

	protected Object unwrapObject(AbstractObjectHandler handler, boolean toRemoteSide) {
		// A proxy whose side matches what a new wrapper would get is already right for the
		// destination, so null tells processObject to keep it.
		if (handler.server == (toRemoteSide ^ server)) {
			Logger.getLogger("com.dornelix.general.core.proxy.AbstractObjectHandler").log(Level.cDebug,"REDUNDANTLY PROXIED SERVER OBJECT: {0}", handler.getTarget());
			return null;
		}
		return handler.getTarget();
		
	}
	/**
	 * Override to implement pre/post invocation logic in subclasses
	 */
	public Object invoke(Method m, Object[] args) throws Throwable {
		return m.invoke(target, args);
	}
	
	public AbstractObjectHandler createHandler(Object o, boolean server) {
		return new AbstractObjectHandler(o, server);
	}



}
