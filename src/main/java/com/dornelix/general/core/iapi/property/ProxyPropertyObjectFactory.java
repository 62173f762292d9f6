/*
 * Builds runtime implementations of property-object interfaces with cglib and hands out instances.
 * For each interface a subclass is generated once and cached; its abstract methods go to an
 * interceptor and its concrete ones run unchanged. The interceptor maps getter, is, set and canSet
 * method names to properties found by XPropertyIntrospector. It reads and writes those properties
 * through the generic property store the subclass extends. Any other abstract method goes to the
 * store's unknownMethod. With the debug system property on, each interface is also checked, and
 * abstract methods that no property covers are printed.
 */
package com.dornelix.general.core.iapi.property;

import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.privilege.Priv;
import com.dornelix.general.core.iapi.util.ObjectUtilities;
import com.dornelix.general.core.iapi.util.StringUtilities;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.security.AccessController;
import java.util.Map;

import net.sf.cglib.core.NamingPolicy;
import net.sf.cglib.core.Predicate;
import net.sf.cglib.proxy.Callback;
import net.sf.cglib.proxy.CallbackFilter;
import net.sf.cglib.proxy.Enhancer;
import net.sf.cglib.proxy.Factory;
import net.sf.cglib.proxy.MethodInterceptor;
import net.sf.cglib.proxy.MethodProxy;
import net.sf.cglib.proxy.NoOp;

public class ProxyPropertyObjectFactory implements XPropertyObjectGenerator
{
	/**
	 * Read once at class load through a privileged system property lookup; when true, every new
	 * InstanceFactory runs checkInterface on its interface.
	 */
	private static final boolean sDebugInterfaces = AccessController.doPrivileged(Priv.getBooleanSystemProperty("com.dornelix.general.core.internal.property.PropertyObjectGenerator.DebugInterfaces")).booleanValue();
	/**
	 * Zero value for each primitive type, so an intercepted getter with a primitive return type
	 * gets 0 or false instead of null, which could not be unboxed.
	 */
	private static Map<Class<?>,Object> sGenericDefaults = CollectionUtilities.createHashMap();
	static
	{
		sGenericDefaults.put(boolean.class,Boolean.FALSE);
		sGenericDefaults.put(byte.class,(byte)0);
		sGenericDefaults.put(short.class,(short)0);
		sGenericDefaults.put(char.class,(char)0);
		sGenericDefaults.put(int.class,0);
		sGenericDefaults.put(float.class,(float)0);
		sGenericDefaults.put(long.class,(long)0);
		sGenericDefaults.put(double.class,(double)0);
	}
	/**
	 * One InstanceFactory per interface, built on the first request for that interface and reused
	 * after, so the cglib class is generated only once per interface.
	 */
	Map<Class<? extends IPropertyObject>,InstanceFactory> factories = CollectionUtilities.createHashMap();
	public <T extends IPropertyObject> T createPropertyObject(Class<T> iface)
	{
		InstanceFactory factory = factories.get(iface);
		if (factory==null) factories.put(iface,factory = new InstanceFactory(iface));
		return (T)factory.newInstance();
	}
	/**
	 * Collects the methods still abstract for iface, keyed by a signature string of name and boxed
	 * parameter type names. Supertypes are visited first, so a concrete method declared lower down
	 * removes an abstract one inherited from above. Example: abstract int getX(int) gives key
	 * "getX(java.lang.Integer)".
	 */
	private static void gatherAbstract(Class<?> iface,Map<String,Method> methods)
	{
		// Ends the recursion at the top of a class chain and for interfaces, whose getSuperclass
		// is null.
		if (iface==null) return;
		for (Class<?> superIface : iface.getInterfaces()) gatherAbstract(superIface,methods);
		gatherAbstract(iface.getSuperclass(),methods);
		for (Method method : AccessController.doPrivileged(Priv.getDeclaredMethods(iface)))
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append(method.getName());
			buffer.append("(");
			boolean first = true;
			for (Class<?> argClass : method.getParameterTypes()) {
				if (!first) buffer.append(",");
				else first = false;
				// Boxing the parameter types makes f(int) and f(Integer) share one key.
				buffer.append(ObjectUtilities.getNonPrimitive(argClass).getName()); }
				buffer.append(")");
				String key = buffer.toString();
				// The first abstract declaration seen for a key is kept; a concrete one with the
				// same key removes the entry.
				if (Modifier.isAbstract(method.getModifiers())) {
				if (!methods.containsKey(key)) methods.put(key,method); }
				else methods.remove(key);
		}
	}
	/**
	 * Debug report: removes the accessor signatures each property accounts for, then prints
	 * whatever abstract methods are left. Example: property "count" removes "getCount()",
	 * "canSetCount()" and "setCount(" plus the value class name and ")", and also "isCount()" when
	 * the value class is Boolean.
	 */
	private static void checkInterface(Class<?> iface)
	{
		Map<String,Method> allMethods = CollectionUtilities.createHashMap();
		gatherAbstract(iface,allMethods);
		if (IPropertyObject.class.isAssignableFrom(iface))
		{
			for (XProperty<?,?> property : XPropertyIntrospector.cInstance.getBeanProperties(iface.asSubclass(IPropertyObject.class)))
			{
				StringBuffer buffer = new StringBuffer();
				buffer.append("get"); buffer.append(StringUtilities.capitalize(property.getName())); buffer.append("()");
				allMethods.remove(buffer.toString());
				if (property.getValueClass()==Boolean.class) { buffer.setLength(0);
				buffer.append("is");
				buffer.append(StringUtilities.capitalize(property.getName()));
				buffer.append("()");
				allMethods.remove(buffer.toString()); }
				buffer.setLength(0);
				buffer.append("canSet");
				buffer.append(StringUtilities.capitalize(property.getName()));
				buffer.append("()");
				allMethods.remove(buffer.toString());
				buffer.setLength(0);
				buffer.append("set");
				buffer.append(StringUtilities.capitalize(property.getName()));
				buffer.append("(");
				buffer.append(property.getValueClass().getName());
				buffer.append(")");
				allMethods.remove(buffer.toString()); }
		}
		// Leftover methods are only printed to standard output; generation still goes ahead and
		// such calls later reach unknownMethod.
		if (allMethods.size()>0)
		{
			System.out.println("MISSING METHOD IMPLEMENTATIONS ON: " + iface.getName());
			for (String key : allMethods.keySet())
			{
				System.out.println("    " + allMethods.get(key));
			}
		}
	}
	/**
	 * Generates the class once and keeps a prototype instance. newInstance passes the same
	 * callbacks array every time, so one interceptor and its property map serve all instances for
	 * the interface.
	 */
	static class InstanceFactory
	{
		Factory factory;
		Callback[] callbacks;
		public InstanceFactory(final Class<? extends IPropertyObject> iface)
		{
			Enhancer enhancer = new Enhancer();
			enhancer.setNamingPolicy(new NamingPolicy()
			{
				// Names the class prefix + "_PO", adding 1, 2 and so on until the name is unused.
				// Example: if "X_PO" and "X_PO1" are taken, the result is "X_PO2".
				public String getClassName(String prefix,String source,Object key,Predicate names)
				{
					String name = prefix + "_PO";
					if (names.evaluate(name))
					{
						int suffix = 1;
						while (names.evaluate(name + suffix)) suffix++;
						name += suffix;
					}
					return name;
				}
			});
			// A concrete class that already implements IGenericPropertyStore is subclassed
			// directly. Otherwise a generated store class is the superclass and iface is added as
			// an implemented interface.
			if (!iface.isInterface()&&IGenericPropertyStore.class.isAssignableFrom(iface)) enhancer.setSuperclass(iface);
			else
			{
				if (IPropertyObject.Mutable.class.isAssignableFrom(iface)) enhancer.setSuperclass(GeneratedMutablePropertyStore.class);
				else enhancer.setSuperclass(GeneratedPropertyStore.class);
				enhancer.setInterfaces(new Class[] { iface });
			}
			if (sDebugInterfaces) checkInterface(iface);
			Interceptor<? extends IPropertyObject,Object> interceptor;
			// Mutable interfaces get MutableInterceptor, which also handles set and canSet calls
			// before falling back to the getter handling.
			if (IPropertyObject.Mutable.class.isAssignableFrom(iface)) interceptor = (Interceptor<? extends IPropertyObject,Object>)MutableInterceptor.createMutable((Class<? extends IPropertyObject.Mutable>)iface);
			else interceptor = Interceptor.create(iface);
			// The order is fixed by the filter below: index 0 is NoOp and index 1 is the
			// interceptor.
			callbacks = new Callback[] { NoOp.INSTANCE,interceptor };
			enhancer.setCallbacks(callbacks);
			enhancer.setCallbackFilter(new CallbackFilter()
			{
				public int accept(Method method)
				{
					// Concrete methods run as inherited; only abstract methods, which have no
					// body, reach the interceptor.
					if (!Modifier.isAbstract(method.getModifiers())) return 0;
					return 1;
				}
			});
			// findClass is reached only after the parent loader fails. It then tries the
			// interface's loader and after that this class's loader, so the generated class can
			// see both the interface's types and the store types.
			enhancer.setClassLoader(new ClassLoader()
			{
				ClassLoader ifaceClassLoader = iface.getClassLoader();
				@Override
				protected Class<?> findClass(String name) throws ClassNotFoundException
				{
					try { return ifaceClassLoader.loadClass(name); } catch (ClassNotFoundException e) { return getClass().getClassLoader().loadClass(name); }
				}
			});
			// The instance created here is kept only as a Factory prototype and is never returned;
			// callers get fresh instances from newInstance.
			factory = (Factory)enhancer.create();
		}
		Object newInstance()
		{
			return factory.newInstance(callbacks);
		}
	}
	/**
	 * Keys properties by bare method name, so overloads that share a name map to the same
	 * property. A matched call returns the stored value, or the store's default for that property
	 * when none is stored.
	 */
	private static class Interceptor<T extends IPropertyObject,V> implements MethodInterceptor
	{
		Map<String,XProperty<?,?>> properties = CollectionUtilities.createHashMap();
		@SuppressWarnings("unchecked") public static <T extends IPropertyObject> Interceptor<T,Object> create(Class<T> clazz) { return new Interceptor<T,Object>(clazz); }
		public Interceptor(Class<? extends IPropertyObject> iface)
		{
			for (XProperty<?,?> property : XPropertyIntrospector.cInstance.getBeanProperties(iface)) setupProperty(property);
		}
		@SuppressWarnings("unchecked") protected void setupProperty(XProperty<?,?> property)
		{
			// Boolean properties are keyed under both "is" and "get", so either getter form finds
			// the property.
			if (property.getValueClass()==Boolean.class) { properties.put("is" + StringUtilities.capitalize(property.getName()),property); }
			properties.put("get" + StringUtilities.capitalize(property.getName()),property);
		}
		protected XProperty<T,V> getProperty(String name) { return (XProperty<T,V>)properties.get(name); }
		@SuppressWarnings("unchecked") public Object intercept(Object obj,Method method,Object[] args,MethodProxy proxy) throws Throwable
		{
			IGenericPropertyStore<T> gps = (IGenericPropertyStore<T>)obj;
			XProperty<T,V> property = getProperty(method.getName());
			if (property!=null)
			{
				Object retVal = gps.get(property,gps.getDefaultValue(property));
				// Example: int getCount() with no stored value and a null default returns 0 from
				// sGenericDefaults. Reference return types have no entry, so they stay null.
				if (retVal==null) retVal = sGenericDefaults.get(method.getReturnType());
				return retVal; }
				return gps.unknownMethod(method,args);
		}
	}
	/**
	 * Adds "set" and "canSet" keys for each property to the same map, beside the getter key that
	 * the superclass adds.
	 */
	private static class MutableInterceptor<T extends IPropertyObject.Mutable,V> extends Interceptor<T,V>
	{
		@SuppressWarnings("unchecked") public static <T extends IPropertyObject.Mutable> Interceptor<T,Object> createMutable(Class<T> clazz) { return new MutableInterceptor<T,Object>(clazz); }
		public MutableInterceptor(Class<? extends IPropertyObject.Mutable> iface) { super(iface); }
		@SuppressWarnings("unchecked")
		@Override protected void setupProperty(XProperty<?,?> property)
		{
			properties.put("set" + StringUtilities.capitalize(property.getName()),property);
			properties.put("canSet" + StringUtilities.capitalize(property.getName()),property);
			super.setupProperty(property);
		}
		@SuppressWarnings("unchecked")
		@Override
		public Object intercept(Object obj,Method method,Object[] args,MethodProxy proxy) throws Throwable
		{
			String name = method.getName();
			IGenericPropertyStore.Mutable<T> gps = (IGenericPropertyStore.Mutable<T>)obj;
			// A call counts as a setter only if it has exactly one argument and a void return. The
			// argument passes through property.cast before it is stored, and null is returned for
			// the void method.
			if (name.startsWith("set")&&args.length==1&&method.getReturnType()==void.class)
			{
				XProperty<T,V> property = getProperty(name);
				if (property!=null) { gps.set(property,property.cast(args[0])); return null; }
			}
			else
			if (name.startsWith("canSet"))
			{
				XProperty<T,V> property = getProperty(name);
				// Answers with the store's canSet for the property, boxed as a Boolean.
				if (property!=null) { return Boolean.valueOf(gps.canSet(property)); }
			}
			// Names that do not match here, including a "set" name with no property, go on to the
			// getter lookup and then to unknownMethod.
			return super.intercept(obj,method,args,proxy);
		}
	}
	/**
	 * Default base for plain interfaces: every property default is null, and any unmapped abstract
	 * method throws a RuntimeException naming the method.
	 */
	public static class GeneratedPropertyStore<T extends IPropertyObject> extends AbstractPropertyObject<T> implements IGenericPropertyStore<T>
	{
		public <V> V getDefaultValue(XProperty<? super T,V> property) { return null; }
		public Object unknownMethod(Method method,Object[] args) { throw new RuntimeException("UNKNOWN METHOD: " + method.getName()); }
	}
	public static class GeneratedMutablePropertyStore<T extends IPropertyObject.Mutable> extends AbstractMutablePropertyObject<T> implements IGenericPropertyStore.Mutable<T>
	{
		public <V> V getDefaultValue(XProperty<? super T,V> property) { return null; }
		/**
		 * Mutable counterpart with the same null defaults and the same exception for unmapped
		 * methods.
		 */
		public Object unknownMethod(Method method,Object[] args) { throw new RuntimeException("UNKNOWN METHOD: " + method.getName()); }
	}
}
