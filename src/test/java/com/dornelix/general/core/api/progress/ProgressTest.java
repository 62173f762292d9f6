/*
 * Redirects System.out to a buffer, installs a StandardOutProgressManager for the thread and runs
 * one task of 4 units. It then checks the printed task name and the last three percentages.
 */
package com.dornelix.general.core.api.progress;

import static org.junit.Assert.assertEquals;

import com.dornelix.framework.junit.FrameworkTest;
import com.dornelix.general.core.iapi.progress.StandardOutProgressManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ProgressTest extends FrameworkTest {

	@Test
	public void nestedTaskProgressReachesTheThreadManager() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			ThreadProgressManager.setCurrent(new StandardOutProgressManager());
			TaskProgress.beginTask("Copy", 4);
			TaskProgress.increment();
			TaskProgress.update(0.5);
			TaskProgress.endTask();
		} finally {
			System.setOut(out);
			// Restores stdout and resets the manager to null in finally, so a failure leaves
			// neither behind.
			ThreadProgressManager.setCurrent(null);
		}
		String[] lines = buffer.toString().trim().split("\\R");
		assertEquals("Copy", lines[0].trim());
		// One increment out of 4 units gives 25%; the expected 38% matches 1.5 of 4 units, which
		// is 37.5% rounded; endTask prints 100%.
		assertEquals("25%", lines[lines.length - 3].trim());
		assertEquals("38%", lines[lines.length - 2].trim());
		assertEquals("100%", lines[lines.length - 1].trim());
	}
}
