/*
 * Tests FindUtilities.match with default, case-sensitive and whole-word options, and replace with
 * a replacement string and with null.
 */
package com.dornelix.general.core.api.find;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FindUtilitiesTest
{
	@Test
	public void findAndReplaceWithTheOldOptions()
	{
		XFindOptions options = XFindOptions.cFactory.create();
		String text = "Hello World hello";
		// Default options ignore case, so "hello" matches "Hello" at 0; searching again from 1
		// finds the second match at 12.
		int found = FindUtilities.match(text, "hello", 0, options);
		assertEquals(0, found);
		assertEquals(12, FindUtilities.match(text, "hello", found + 1, options));
		assertEquals("Hi World hello", FindUtilities.replace(text, "Hi", found, "hello".length()));
		// A null replacement deletes the span: starting at 5, six characters " world" go.
		assertEquals("hello", FindUtilities.replace("hello world", null, 5, 6));
	}

	@Test
	public void caseAndWholeWordOptions()
	{
		XFindOptions options = XFindOptions.cFactory.create();
		options.setCaseSensitive(true);
		assertEquals(12, FindUtilities.match("Hello World hello", "hello", 0, options));
		options.setCaseSensitive(false);
		options.setWholeWord(true);
		// From index 1 the only "cat" is inside "concat" at 7, which is not a whole word, so there
		// is no match.
		assertEquals(-1, FindUtilities.match("cat concat", "cat", 1, options));
		assertEquals(11, FindUtilities.match("cat concat cat", "cat", 1, options));
		assertEquals(0, FindUtilities.match("cat dog", "cat", 0, options));
		// Under these options a comma right after "cat" does not count as a word boundary, so
		// there is no match.
		assertEquals(-1, FindUtilities.match("cat, dog", "cat", 0, options));
		// A start at the end of the text leaves nothing to match.
		assertEquals(-1, FindUtilities.match("cat", "cat", 3, options));
	}
}
