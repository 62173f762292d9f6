package com.dornelix.general.core.iapi.util;

import com.dornelix.general.core.iapi.AbstractWrapperInvocationHandler;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.commons.compiler.CompileException;
import org.codehaus.janino.ClassBodyEvaluator;

/**
 * Generates, with Janino, subclasses whose abstract methods are dispatched to an invocation handler,
 * and wraps objects in proxies that send their interface methods to a handler.
 */
public class ClassGenerator implements XClassGenerator
{
	private static final String cHandlerField = "__handler"; //$NON-NLS-1$
	private static final String cMethodsField = "__methods"; //$NON-NLS-1$

	private final Map<List<Object>, Class<?>> classes = new HashMap<List<Object>, Class<?>>();

	public <T> T generateInstance(Class<T> type, InterfaceSet interfaces, InvocationHandler handler, ClassLoader loader)
	{
		try
		{
			Class<?> clazz = getGeneratedClass(type, interfaces, loader);
			Object instance = clazz.getDeclaredConstructor().newInstance();
			clazz.getField(cHandlerField).set(instance, handler);
			return type.cast(instance);
		}
		catch (ReflectiveOperationException e)
		{
			throw new RuntimeException(e);
		}
	}

	public Object wrap(final Object target, InterfaceSet interfaces, final InvocationHandler handler, ClassLoader loader)
	{
		// equals, hashCode and toString are answered by the wrapper itself, never by the handler.
		return Proxy.newProxyInstance(loader, interfaces.toArray(), new AbstractWrapperInvocationHandler()
		{
			@Override
			protected Object getWrapped()
			{
				return target;
			}

			@Override
			protected Object handleInvoke(Object proxy, Method meth, Object[] args) throws Throwable
			{
				if (meth.getDeclaringClass() == Object.class)
					return meth.invoke(target, args);
				return handler.invoke(proxy, meth, args);
			}
		});
	}

	private synchronized Class<?> getGeneratedClass(Class<?> type, InterfaceSet interfaces, ClassLoader loader) throws ReflectiveOperationException
	{
		List<Object> key = Arrays.<Object>asList(type, new HashSet<Class<?>>(interfaces), loader);
		Class<?> clazz = classes.get(key);
		if (clazz == null)
		{
			// Interfaces that are not public cannot be implemented from the generated class's package.
			List<Class<?>> implemented = new ArrayList<Class<?>>();
			for (Class<?> iface : interfaces)
			{
				if (Modifier.isPublic(iface.getModifiers()) && !iface.isAssignableFrom(type))
					implemented.add(iface);
			}
			List<Method> methods = getAbstractMethods(type, implemented);
			StringBuilder buffer = new StringBuilder();
			buffer.append("public java.lang.reflect.InvocationHandler ").append(cHandlerField).append(";\n"); //$NON-NLS-1$
			buffer.append("public static java.lang.reflect.Method[] ").append(cMethodsField).append(";\n"); //$NON-NLS-1$
			for (int i = 0; i < methods.size(); i++)
			{
				generateMethod(methods.get(i), i, buffer);
			}
			try
			{
				ClassBodyEvaluator evaluator = new ClassBodyEvaluator();
				evaluator.setParentClassLoader(loader != null ? loader : type.getClassLoader());
				evaluator.setClassName("__Generated" + classes.size()); //$NON-NLS-1$
				evaluator.setExtendedClass(type);
				evaluator.setImplementedInterfaces(implemented.toArray(new Class<?>[implemented.size()]));
				evaluator.cook(buffer.toString());
				clazz = evaluator.getClazz();
			}
			catch (CompileException e)
			{
				throw new RuntimeException("Generated code for: " + type.getName() + "\n" + buffer, e); //$NON-NLS-1$ //$NON-NLS-2$
			}
			clazz.getField(cMethodsField).set(null, methods.toArray(new Method[methods.size()]));
			classes.put(key, clazz);
		}
		return clazz;
	}

	/**
	 * The methods still abstract in a subclass of type implementing the interfaces, one per
	 * signature, with the most specific return type.
	 */
	private static List<Method> getAbstractMethods(Class<?> type, List<Class<?>> interfaces)
	{
		List<Method> candidates = new ArrayList<Method>(Arrays.asList(type.getMethods()));
		for (Class<?> c = type; c != null; c = c.getSuperclass())
			candidates.addAll(Arrays.asList(c.getDeclaredMethods()));
		for (Class<?> iface : interfaces)
			candidates.addAll(Arrays.asList(iface.getMethods()));
		Map<String, Method> methods = new LinkedHashMap<String, Method>();
		for (Method method : candidates)
		{
			int modifiers = method.getModifiers();
			if (!Modifier.isAbstract(modifiers) || Modifier.isStatic(modifiers) || Modifier.isPrivate(modifiers))
				continue;
			String signature = method.getName() + Arrays.toString(method.getParameterTypes());
			if (isImplemented(type, method))
				continue;
			Method known = methods.get(signature);
			if (known == null || known.getReturnType().isAssignableFrom(method.getReturnType()))
				methods.put(signature, method);
		}
		return new ArrayList<Method>(methods.values());
	}

	private static boolean isImplemented(Class<?> type, Method method)
	{
		for (Class<?> c = type; c != null; c = c.getSuperclass())
		{
			try
			{
				Method m = c.getDeclaredMethod(method.getName(), method.getParameterTypes());
				if (!Modifier.isAbstract(m.getModifiers()))
					return true;
			}
			catch (NoSuchMethodException e)
			{
				// look further up
			}
		}
		// A default method of an interface of the class counts as implemented.
		try
		{
			return type.getMethod(method.getName(), method.getParameterTypes()).isDefault();
		}
		catch (NoSuchMethodException e)
		{
			return false;
		}
	}

	private static String getDeclaration(Class<?> clazz)
	{
		String name = clazz.getCanonicalName();
		return name != null ? name : ObjectUtilities.getDeclaration(clazz);
	}

	private static void generateMethod(Method method, int index, StringBuilder buffer)
	{
		Class<?> returnType = method.getReturnType();
		Class<?>[] parameters = method.getParameterTypes();
		buffer.append(Modifier.isProtected(method.getModifiers()) ? "protected " : "public "); //$NON-NLS-1$ //$NON-NLS-2$
		buffer.append(getDeclaration(returnType)).append(' ').append(method.getName()).append('(');
		for (int i = 0; i < parameters.length; i++)
		{
			buffer.append(i > 0 ? ", " : "").append(getDeclaration(parameters[i])).append(" arg").append(i); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		buffer.append(')');
		Class<?>[] exceptions = method.getExceptionTypes();
		for (int i = 0; i < exceptions.length; i++)
		{
			buffer.append(i > 0 ? ", " : " throws ").append(getDeclaration(exceptions[i])); //$NON-NLS-1$ //$NON-NLS-2$
		}
		buffer.append(" {\ntry {\nObject result = ").append(cHandlerField).append(".invoke(this, ").append(cMethodsField) //$NON-NLS-1$ //$NON-NLS-2$
			.append('[').append(index).append("], new Object[] {"); //$NON-NLS-1$
		for (int i = 0; i < parameters.length; i++)
		{
			buffer.append(i > 0 ? ", " : ""); //$NON-NLS-1$ //$NON-NLS-2$
			if (parameters[i].isPrimitive())
				buffer.append(getDeclaration(ObjectUtilities.getNonPrimitive(parameters[i]))).append(".valueOf(arg").append(i).append(')'); //$NON-NLS-1$
			else
				buffer.append("arg").append(i); //$NON-NLS-1$
		}
		buffer.append("});\n"); //$NON-NLS-1$
		if (returnType == void.class)
			buffer.append("return;\n"); //$NON-NLS-1$
		else if (returnType.isPrimitive())
			buffer.append("return ((").append(getDeclaration(ObjectUtilities.getNonPrimitive(returnType))).append(") result).") //$NON-NLS-1$ //$NON-NLS-2$
				.append(returnType.getName()).append("Value();\n"); //$NON-NLS-1$
		else
			buffer.append("return (").append(getDeclaration(returnType)).append(") result;\n"); //$NON-NLS-1$ //$NON-NLS-2$
		buffer.append("} catch (Throwable t) {\n"); //$NON-NLS-1$
		buffer.append("if (t instanceof RuntimeException) throw (RuntimeException) t;\n"); //$NON-NLS-1$
		buffer.append("if (t instanceof Error) throw (Error) t;\n"); //$NON-NLS-1$
		for (Class<?> exception : exceptions)
		{
			String name = getDeclaration(exception);
			buffer.append("if (t instanceof ").append(name).append(") throw (").append(name).append(") t;\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		buffer.append("throw new java.lang.reflect.UndeclaredThrowableException(t);\n}\n}\n"); //$NON-NLS-1$
	}
}
