/*
 * Runs searches over a text holder through addAllResults with a getter and a setter. Because of
 * the setter, replace writes the new text back and the later results move. Also covers aggregates
 * over several result sets, and the find options' scopes, types, change listeners and clones.
 */
package com.dornelix.general.core.iapi.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class FindResultSetTest
{
	/**
	 * Minimal text source; its getter and setter are passed as method references so results can
	 * read and rewrite the text.
	 */
	static class Holder
	{
		String text;

		Holder(String text)
		{
			this.text = text;
		}

		String getText()
		{
			return text;
		}

		void setText(String text)
		{
			this.text = text;
		}
	}

	/**
	 * Wraps one holder's matches in a set under location "loc". The (h, s) -> true lambda accepts
	 * every match.
	 */
	private static FindResultSet find(String term, Holder holder, XFindOptions options)
	{
		FindResultSet set = new FindResultSet(term, null);
		set.addAllResults(holder, holder::getText, options, XFindOptions.OTHER_TEXT_TYPE, "loc", (h, s) -> true, Holder::setText);
		return set;
	}

	@Test
	public void findAndReplaceWithTheNewApi()
	{
		Holder holder = new Holder("xab ab Ab");
		FindResultSet set = find("ab", holder, XFindOptions.cFactory.create());
		// Each result prints as the full text with its start offset. In "xab ab Ab" the matches
		// start at 1, 4 and 7, so "Ab" also matches under the default options.
		assertEquals("[xab ab Ab[1], xab ab Ab[4], xab ab Ab[7]]", set.toString());
		// Replacing the "ab" at 1 with "XYZ" lengthens the text by one. The replaced result leaves
		// the set, and the others move from 4 and 7 to 5 and 8.
		set.getResult(0).replace("XYZ");
		assertEquals("xXYZ ab Ab", holder.getText());
		assertEquals("[xXYZ ab Ab[5], xXYZ ab Ab[8]]", set.toString());
		assertTrue(set.getResult(0).isValid());
		assertTrue(set.getResult(1).isValid());
	}

	@Test
	public void aggregateCountFollowsReplacements()
	{
		Holder first = new Holder("ab ab");
		Holder second = new Holder("ab");
		XFindOptions options = XFindOptions.cFactory.create();
		// The aggregate counts the results of every member set: 2 in "ab ab" plus 1 in "ab" gives
		// 3.
		XFindResultSet aggregate = XFindResultSet.createAggregate("ab",
				Arrays.asList(find("ab", first, options), find("ab", second, options)));
		assertEquals(3, aggregate.getNumberOfResults());
		// After this replacement the first set holds one match, so the total is 2. Index 1 now
		// points into the second holder, whose context is "ab".
		aggregate.getResult(0).replace("c");
		assertEquals("c ab", first.getText());
		assertEquals(2, aggregate.getNumberOfResults());
		assertEquals("ab", aggregate.getResult(1).getContextString());
		aggregate.getResult(1).replace("d");
		// Once the second holder's only match is replaced, only the first holder's remaining "ab"
		// counts.
		assertEquals(1, aggregate.getNumberOfResults());
	}

	@Test
	public void optionsScopesTypesAndClones()
	{
		XFindOptions options = XFindOptions.cFactory.create();
		AtomicInteger changes = new AtomicInteger();
		// The cast selects the Listener overload. Only setScopeActive and setAllTypesActive change
		// state, so the queries leave the count at 2.
		options.addListener((XFindOptions.Listener) o -> changes.incrementAndGet());
		IFindContext.Scope scope = new IFindContext.Scope("NetTestScope", false);
		assertFalse(options.isScopeActive(scope));
		options.setScopeActive(scope, true);
		assertTrue(options.isScopeActive(scope));
		assertTrue(options.hasAtLeastOneActiveScope());
		assertTrue(options.isTypeActive(XFindOptions.OTHER_TEXT_TYPE));
		options.setAllTypesActive(false);
		assertFalse(options.hasAtLeastOneActiveType());
		assertEquals(2, changes.get());

		// The clone keeps its own state: activating a type there leaves the original unchanged and
		// does not reach the original's listener.
		XFindOptions clone = options.clone();
		assertNotSame(options, clone);
		clone.setTypeActive(XFindOptions.OTHER_TEXT_TYPE, true);
		assertFalse(options.isTypeActive(XFindOptions.OTHER_TEXT_TYPE));
		assertEquals(2, changes.get());
	}
}
