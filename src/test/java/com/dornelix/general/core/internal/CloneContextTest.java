/*
 * Checks the shared XCloneContext: clone returns the copy passed in, and the callback records what
 * getCloned finds for the source while the clone is under way.
 */
package com.dornelix.general.core.internal;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.dornelix.general.core.iapi.XCloneContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CloneContextTest
{
	@Test
	public void clonesAreFoundForTheirSourcesWhileBracketed()
	{
		XCloneContext context = XCloneContext.cInstance;
		List<Object> source = new ArrayList<>();
		ArrayList<Object> copy = new ArrayList<>();
		List<Object> seen = new ArrayList<>();
		assertSame(copy, context.clone(copy, source, clone -> seen.add(context.getCloned(source, false))));
		assertSame(copy, seen.get(0));
		try
		{
			// With true, asking after clone has returned throws a RuntimeException.
			context.getCloned(source, true);
			fail();
		} catch (RuntimeException e)
		{
			// outside begin and end
		}
	}
}
