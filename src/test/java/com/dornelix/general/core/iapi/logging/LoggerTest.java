package com.dornelix.general.core.iapi.logging;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Assert;
import org.junit.Test;

/**
 * The JUL facade: levels come from "*.level" system properties, lines from the single-line formatter.
 */
public class LoggerTest {

	@Test
	public void levelsFromPropertiesFilterOneLineOutput() {
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		System.setProperty("junit.logtest.level", "WARNING");
		// The facade's own level names are accepted too.
		System.setProperty("junit.logtest.fine.level", "debug");
		try {
			System.setErr(new PrintStream(console, true));
			// A new System.out makes LogManager configure again, so the properties above are read.
			System.setOut(new PrintStream(new ByteArrayOutputStream(), true));
			Logger logger = Logger.getLogger("junit.logtest");
			logger.log(Level.cWarning, "x {0}", 1);
			logger.log(Level.cInfo, "y {0}", 2);
			Assert.assertTrue(Logger.getLogger("junit.logtest.fine").isLoggable(Level.cDebug));
			Assert.assertFalse(Logger.getLogger("junit.logtest.other").isLoggable(Level.cDebug));
		} finally {
			System.setOut(out);
			System.setErr(err);
			System.clearProperty("junit.logtest.level");
			System.clearProperty("junit.logtest.fine.level");
		}
		String[] lines = console.toString().split("\n");
		Assert.assertEquals(console.toString(), 1, lines.length);
		Assert.assertTrue(lines[0], lines[0].endsWith(":<-WARNING->: x 1"));
	}
}
