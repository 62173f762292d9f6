/*
 * Checks the Timing start, stop and report cycle, and what TimerUtilities.executeWithCancelTimer
 * returns or throws.
 */
package com.dornelix.general.core.iapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;

public class TimingTest
{
	@Test
	public void timersMustBeStartedBeforeTheyStop()
	{
		// reset runs first so that no timer named b is left over from earlier calls.
		Timing.reset();
		Timing.start("a");
		Timing.stop("a");
		Timing.report();
		try
		{
			// b was never started, so stop must throw with the timer name in the message.
			Timing.stop("b");
			fail();
		} catch (RuntimeException e)
		{
			assertEquals("Timer stopped without starting: b", e.getMessage());
		}
	}

	@Test
	public void operationWithCancelTimerGivesItsResultOrItsFailure()
	{
		assertEquals(Integer.valueOf(42), TimerUtilities.executeWithCancelTimer(() -> 42, () -> {}, null));
		try
		{
			TimerUtilities.executeWithCancelTimer(() -> {
				throw new IOException("broken");
			}, () -> {}, null);
			fail();
		} catch (RuntimeException e)
		{
			// A checked IOException from the operation comes back wrapped in a RuntimeException,
			// with the original as its cause.
			assertEquals(IOException.class, e.getCause().getClass());
			assertEquals("broken", e.getCause().getMessage());
		}
	}
}
