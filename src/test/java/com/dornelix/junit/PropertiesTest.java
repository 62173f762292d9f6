/*
 * Runs two property test classes through JUnitCore and inspects the results. A working font format
 * passes a test for each font property. A format whose face setter does nothing fails exactly the
 * fontFace test, for lack of a change notification.
 */
package com.dornelix.junit;

import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.iapi.property.BasicFontFormat;
import com.dornelix.general.core.iapi.property.IFormatOwner;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.Description;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

/**
 * Runs AbstractPropertiesTest subclasses under their PropertiesRunner: one test per writable property.
 */
public class PropertiesTest {

	/** A font format with every property working. */
	public static class FontFormatTest extends AbstractPropertiesTest {
		@Override
		protected IPropertyObject getTarget() {
			return new BasicFontFormat<>(new Font("Serif", Font.PLAIN, 12), true);
		}
	}

	/** A font format whose face setter stores nothing and fires nothing. */
	public static class SilentFace extends BasicFontFormat<IFormatOwner, SilentFace> {
		/**
		 * The starting font is the same as in the working case, so only the overridden setter
		 * differs.
		 */
		public SilentFace() {
			super(new Font("Serif", Font.PLAIN, 12), true);
		}

		@Override
		public void setFontFace(String fface) {
		}
	}

	public static class SilentFaceTest extends AbstractPropertiesTest {
		@Override
		protected IPropertyObject getTarget() {
			return new SilentFace();
		}
	}

	/**
	 * Records the method name of every test as it starts, so the caller can see which property
	 * tests were generated.
	 */
	private static Result run(Class<?> test, final List<String> started) {
		JUnitCore core = new JUnitCore();
		core.addListener(new RunListener() {
			@Override
			public void testStarted(Description description) {
				started.add(description.getMethodName());
			}
		});
		return core.run(test);
	}

	@Test
	public void checksEachWritableProperty() {
		List<String> started = new ArrayList<>();
		Result result = run(FontFormatTest.class, started);
		Assert.assertTrue(result.getFailures().toString(), result.wasSuccessful());
		// The started names are property names, so these four must be among the generated tests.
		Assert.assertTrue(started.toString(), started.containsAll(java.util.Arrays.asList("fontFace", "fontSize", "fontBold", "fontItalic")));
	}

	@Test
	public void silentSetterFails() {
		Result result = run(SilentFaceTest.class, new ArrayList<String>());
		// Only the face test fails, and the other font properties still pass on this subclass.
		Assert.assertEquals(result.getFailures().toString(), 1, result.getFailureCount());
		Assert.assertEquals("fontFace", result.getFailures().get(0).getDescription().getMethodName());
		Assert.assertEquals("No notification received", result.getFailures().get(0).getMessage());
	}
}
