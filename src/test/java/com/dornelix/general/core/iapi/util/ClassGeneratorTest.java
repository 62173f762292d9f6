/*
 * Tests XClassGenerator in two uses. generateInstance makes a subclass of an abstract class that
 * also takes on extra interfaces and sends each abstract method to an InvocationHandler. wrap puts
 * a handler-backed wrapper around a target that answers equals, hashCode and toString from that
 * target. The shared handler lets one test check return values, the declared checked exception and
 * an undeclared one.
 */
package com.dornelix.general.core.iapi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ClassGeneratorTest
{
	public interface Calculator
	{
		int add(int a, int b);

		String name();

		void check(String what) throws IOException;
	}

	public interface Named
	{
		String label();
	}

	/**
	 * Implements only name, so add and check stay abstract and reach the handler, while name does
	 * not.
	 */
	public static abstract class Base implements Calculator
	{
		public String name()
		{
			return "base";
		}
	}

	/**
	 * add sums its two ints, and label names the generated object's superclass. Any other method,
	 * here only check, throws IOException when its argument is "io" and a plain Exception
	 * otherwise.
	 */
	private static final InvocationHandler cHandler = (object, method, args) -> {
		switch (method.getName())
		{
		case "add":
			return (Integer) args[0] + (Integer) args[1];
		case "label":
			return "label of " + object.getClass().getSuperclass().getSimpleName();
		default:
			if ("io".equals(args[0]))
				throw new IOException("io");
			throw new Exception("other");
		}
	};

	@Test
	public void generatedSubclassSendsAbstractMethodsToTheHandler() throws IOException
	{
		InterfaceSet interfaces = InterfaceSet.gather(Named.class);
		Base base = XClassGenerator.cInstance.generateInstance(Base.class, interfaces, cHandler, getClass().getClassLoader());
		assertEquals(5, base.add(2, 3));
		assertEquals("base", base.name());
		assertEquals("label of Base", ((Named) base).label());
		// Generating again with the same class, interfaces and loader is expected to reuse the
		// same generated class.
		assertSame(base.getClass(), XClassGenerator.cInstance.generateInstance(Base.class, interfaces, cHandler, getClass().getClassLoader()).getClass());
		try
		{
			base.check("io");
			fail();
		} catch (IOException e)
		{
			assertEquals("io", e.getMessage());
		}
		try
		{
			// The plain Exception is not declared by check, so it reaches the caller wrapped in
			// UndeclaredThrowableException.
			base.check("other");
			fail();
		} catch (UndeclaredThrowableException e)
		{
			assertEquals("other", e.getCause().getMessage());
		}
	}

	@Test
	public void wrappersAnswerEqualsAndHashCodeThemselves()
	{
		List<String> calls = new ArrayList<>();
		Named target = () -> "target";
		InterfaceSet interfaces = InterfaceSet.gather(Named.class);
		// Records each method name that reaches the handler, showing which calls the wrapper
		// answers itself.
		InvocationHandler handler = (proxy, method, args) -> {
			calls.add(method.getName());
			return null;
		};
		Object first = XClassGenerator.cInstance.wrap(target, interfaces, handler, getClass().getClassLoader());
		Object second = XClassGenerator.cInstance.wrap(target, interfaces, handler, getClass().getClassLoader());
		assertNotSame(first, second);
		// Two distinct wrappers of one target are equal, and they take hashCode and toString from
		// the target; none of these calls shows up in calls.
		assertEquals(first, second);
		assertEquals(target.hashCode(), first.hashCode());
		assertEquals(target.toString(), first.toString());
		assertNotEquals(first, XClassGenerator.cInstance.wrap((Named) () -> "other", interfaces, handler, getClass().getClassLoader()));
		((Named) first).label();
		assertEquals(List.of("label"), calls);
	}
}
