/*
 * Prints the structure of a class that refers to itself. The field of its own type must be listed
 * by type name once and not expanded again.
 */
package com.dornelix.general.core.internal.reflect;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.StringWriter;

import org.junit.Test;

public class ParameterizedClassTest
{
	static class Node
	{
		Node next;
		int value;
	}

	@Test
	public void printDeepStopsAtAClassAlreadyBeingPrinted() throws IOException
	{
		StringWriter writer = new StringWriter();
		ParameterizedClass.lookup(Node.class).printDeep(writer);
		String node = Node.class.getName();
		// Each field line is four spaces, the field name, three spaces and the type name.
		assertEquals(node + "\n    next   " + node + "\n    value   int\n", writer.toString());
	}
}
