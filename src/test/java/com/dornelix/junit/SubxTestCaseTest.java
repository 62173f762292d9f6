/*
 * Exercises helpers inherited from SubxTestCase: listing and copying files by test path, the
 * session, assertThrows with and without expected classes, and the text TimeTester reports.
 */
package com.dornelix.junit;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.regex.Pattern;

import org.junit.Assert;
import org.junit.Test;

/**
 * A test class built on SubxTestCase: its files under testfiles/, its session and its assertThrows.
 */
public class SubxTestCaseTest extends SubxTestCase {

	private static final String cDir = "com/dornelix/junit";

	@Test
	public void listsAndCopiesTestFiles() throws Exception {
		// b.xmlx and c.txt sit in the same folder and must not match the glob.
		Assert.assertEquals(Arrays.asList(cDir + "/a.xml"), listFiles(cDir, "*.xml"));
		File copy = getAsFile(cDir + "/a.xml");
		Assert.assertTrue(copy.getName().endsWith(".xml"));
		// The copy keeps both the .xml ending and the file's content, here a single empty element.
		Assert.assertEquals("<a/>", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8).trim());
		Assert.assertNotNull(getSession());
	}

	@Test
	public void assertThrowsChecksTheClass() {
		assertThrows("any", () -> { throw new IOException(); });
		assertThrows("listed", () -> Integer.parseInt("x"), IllegalStateException.class, NumberFormatException.class);
		// One thrower throws nothing, and the other throws a checked IOException that is not a
		// RuntimeException. Both must make assertThrows fail, so continue skips the fail below.
		for (Thrower thrower : new Thrower[] { () -> {}, () -> { throw new IOException(); } }) {
			try {
				assertThrows("must fail", thrower, RuntimeException.class);
			} catch (AssertionError expected) {
				continue;
			}
			Assert.fail("assertThrows passed");
		}
	}

	@Test
	public void timeTesterReports() {
		TimeTester tester = new TimeTester("t");
		tester.start("r");
		tester.stop();
		char sep = DecimalFormatSymbols.getInstance().getGroupingSeparator();
		// The time is printed in nanoseconds, with the default locale's grouping separator every
		// three digits. Quoting the separator keeps a dot or other regex character literal.
		Assert.assertTrue(tester.toString(), Pattern.matches("t\\[r\\] : \\d{1,3}(" + Pattern.quote("" + sep) + "\\d{3})*ns", tester.toString()));
	}
}
