/*
 * Exercises StringUtilities: what the demo main prints, splitting with quote characters and
 * multi-character separators, query-style property parsing, label, tag, camel-case and plural
 * conversions, word wrapping, and the search for a free name.
 */
package com.dornelix.general.core.iapi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

public class StringUtilitiesTest
{
	@Test
	public void mainPrintsTheParsedList()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Standard output is swapped for a buffer with autoflush on, so everything main prints
		// reaches the buffer before it is read.
		System.setOut(new PrintStream(buffer, true));
		try
		{
			StringUtilities.main(new String[0]);
		} finally
		{
			// Restored in finally, so a main that throws doesn't leave the rest of the run writing
			// into the buffer.
			System.setOut(out);
		}
		// \R matches any line-break sequence, so the checks hold whichever separator println used.
		String[] lines = buffer.toString().split("\\R");
		assertEquals("LIST: 7", lines[0]);
		assertEquals("   [-o, \"C:\\temp\\Region, Is, Green.model\", -p, \"foo, bar\"]", lines[1]);
	}

	@Test
	public void parseKeepsQuotedSeparatorsAndEmptyFields()
	{
		// Separators inside quotes don't split, and the quote characters stay in the returned
		// token.
		assertEquals(Arrays.asList("-o", "\"C:\\temp\\Region Is Green.model\"", "-p", "\"foo bar\""),
				StringUtilities.parse("-o \"C:\\temp\\Region Is Green.model\" -p \"foo bar\"", ' ', '"'));
		// Two separators in a row give an empty field between them, and a trailing separator gives
		// an empty last field.
		assertEquals(Arrays.asList("a", "", "b", ""), StringUtilities.parse("a,,b,", ','));
		assertEquals(Arrays.asList("x", "y"), StringUtilities.parse("x::y", "::"));
		// 'bad' has no '=' and '=x' has an empty key; neither becomes an entry, which leaves 2.
		Properties properties = StringUtilities.parseProperties("k=v&k2=v2&bad&=x");
		assertEquals(2, properties.size());
		assertEquals("v2", properties.getProperty("k2"));
	}

	@Test
	public void namesAndPlurals()
	{
		assertEquals("Foo Bar Baz", StringUtilities.getHumanReadableLabel("fooBar_baz"));
		assertEquals("foo-bar-baz", StringUtilities.makeXMLTagName("fooBarBaz"));
		assertEquals("fooBarBaz", StringUtilities.makeCAML("Foo bar-baz"));
		assertEquals("boxes", StringUtilities.pluralize("box"));
		assertEquals("Cities", StringUtilities.pluralize("City"));
		assertEquals("Mice", StringUtilities.pluralize("Mouse"));
		assertEquals("city", StringUtilities.singularize("cities"));
	}

	@Test
	public void wordWrapBreaksAtSpacesWithinTheLimits()
	{
		// Each line keeps the space it broke at before the newline: 'the quick ' is exactly 10
		// characters.
		assertEquals("the quick \nbrown fox \njumps", StringUtilities.wordWrap("the quick brown fox jumps", 10, 5));
	}

	@Test
	public void legalNamesSkipTakenOnesAndNeedEveryCriterion()
	{
		final List<String> taken = Arrays.asList("Sheet", "Sheet 1");
		// Both 'Sheet' and 'Sheet 1' are in the taken list, so 'Sheet 2' is the first name the
		// lambda accepts.
		assertEquals("Sheet 2", StringUtilities.nextLegalName("Sheet", true, candidate -> !taken.contains(candidate)));
		StringUtilities.NameLegalizer legalizer = new StringUtilities.MultipleCriteriaNameLegalizer(
				candidate -> candidate.length() > 2, candidate -> candidate.startsWith("a"));
		assertTrue(legalizer.isLegalName("abc"));
		assertFalse(legalizer.isLegalName("ab"));
		assertFalse(legalizer.isLegalName("bcd"));
	}
}
