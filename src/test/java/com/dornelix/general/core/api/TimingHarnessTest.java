/*
 * Tests TimingHarness on two sections. One test checks that a report lists the section and an
 * entered sub-section with their hit counts. The other checks that exiting under the wrong name
 * throws. Each test enables its section and disables it again in finally, and the second test also
 * restores SoftException.cStrictMode.
 */
package com.dornelix.general.core.api;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import com.dornelix.general.core.iapi.SoftException;

public class TimingHarnessTest
{
	@Test
	public void reportsEnteredSections()
	{
		TimingHarness.setEnabled(TimingHarness.DOCUMENT_LOAD, true);
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		try
		{
			TimingHarness.start(TimingHarness.DOCUMENT_LOAD);
			TimingHarness.enter("SubX", TimingHarness.DOCUMENT_LOAD);
			TimingHarness.exit("SubX", TimingHarness.DOCUMENT_LOAD);
			// Output is redirected only around report, so the buffer holds just the report; the
			// autoflush PrintStream writes it out at once.
			System.setOut(new PrintStream(buffer, true));
			TimingHarness.report(TimingHarness.DOCUMENT_LOAD);
		} finally
		{
			System.setOut(out);
			TimingHarness.setEnabled(TimingHarness.DOCUMENT_LOAD, false);
		}
		// \R matches any line break, so the check works whatever line separator report writes.
		String[] lines = buffer.toString().split("\\R");
		assertTrue(lines[0], lines[0].startsWith("Timing report for DocumentLoad: 1 hits, "));
		assertTrue(lines[1], lines[1].startsWith(" SubX: 1 hits, "));
	}

	@Test
	public void mismatchedExitIsRaised()
	{
		TimingHarness.setEnabled(TimingHarness.CALCULATION, true);
		boolean strict = SoftException.cStrictMode;
		// With strict mode on, the mismatch reaches the test as a RuntimeException whose message
		// names both sections.
		SoftException.cStrictMode = true;
		try
		{
			TimingHarness.start(TimingHarness.CALCULATION);
			TimingHarness.enter("SubX", TimingHarness.CALCULATION);
			TimingHarness.exit("Other", TimingHarness.CALCULATION);
			fail();
		} catch (RuntimeException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("expected to exit Other, but timing was in SubX"));
		} finally
		{
			SoftException.cStrictMode = strict;
			TimingHarness.setEnabled(TimingHarness.CALCULATION, false);
		}
	}
}
