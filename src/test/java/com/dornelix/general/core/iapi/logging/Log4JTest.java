/*
 * Each test either applies a configuration through Log4JConfigurator or builds one without
 * applying it. With a null log directory the result has a CONSOLE appender and a WARN root level.
 * The layout is checked by serializing hand-built events directly, so no console output needs
 * capturing. The level test sets a system property, reloads the properties through
 * StaticLoggerFactory, and clears the property in finally so later tests see the defaults.
 */
package com.dornelix.general.core.iapi.logging;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.appender.ConsoleAppender;
import org.apache.logging.log4j.core.impl.Log4jLogEvent;
import org.apache.logging.log4j.core.config.builder.impl.BuiltConfiguration;
import org.apache.logging.log4j.message.SimpleMessage;
import org.junit.Assert;
import org.junit.Test;

/**
 * Logging through slf4j and log4j: the built configuration, the log directory rules and "*.level" properties.
 */
public class Log4JTest {

	@Test
	public void withoutLogDirConsoleAtWarn() {
		// configureLog4J(null) must complete without throwing; buildConfiguration only returns a
		// configuration.
		Log4JConfigurator.configureLog4J(null);
		BuiltConfiguration configuration = Log4JConfigurator.buildConfiguration(null);
		Assert.assertTrue(configuration.getAppenders().get("CONSOLE") instanceof ConsoleAppender);
		Assert.assertEquals(Level.WARN, configuration.getRootLogger().getLevel());
	}

	@Test
	public void messageAndExceptionEachOnOneLine() {
		BuiltConfiguration configuration = Log4JConfigurator.buildConfiguration(null);
		// The builder is reused, so the second event differs from the first only by the exception.
		Log4jLogEvent.Builder event = Log4jLogEvent.newBuilder().setLoggerName("x.Y").setMessage(new SimpleMessage("a\nb"));
		String plain = (String) configuration.getAppenders().get("CONSOLE").getLayout().toSerializable(event.build());
		String thrown = (String) configuration.getAppenders().get("CONSOLE").getLayout().toSerializable(
				event.setThrown(new RuntimeException("boom")).build());
		// The newline inside the message comes out as a backslash and "n", so one message stays on
		// one line.
		Assert.assertTrue(plain, plain.endsWith(" - a\\nb" + System.lineSeparator()));
		// Exactly two lines: the event line and one line for the exception. split drops the
		// trailing empty piece.
		Assert.assertEquals(thrown, 2, thrown.split(System.lineSeparator()).length);
		Assert.assertTrue(thrown, thrown.contains(System.lineSeparator() + "java.lang.RuntimeException: boom"));
	}

	@Test
	public void relativeLogDirRefused() {
		// Each value must be refused with IllegalArgumentException: relative paths, "." or ".."
		// segments, and a blank string. fail(dir) names any value that gets through.
		for (String dir : new String[] { "rel/dir", "./logs", "/var/../logs", " " }) {
			try {
				Log4JConfigurator.configureLog4J(dir);
				Assert.fail(dir);
			} catch (IllegalArgumentException expected) {
			}
		}
	}

	@Test
	public void levelPropertyReachesSlf4jLogger() {
		String key = Log4JTest.class.getName() + ".level";
		// The key is the logger's class name plus ".level".
		System.setProperty(key, "DEBUG");
		try {
			StaticLoggerFactory.initalizeFromProperties();
			Assert.assertTrue(StaticLoggerFactory.getLogger(Log4JTest.class).isDebugEnabled());
			// Only the logger named in the property is raised to DEBUG; the others keep their
			// level.
			Assert.assertFalse(StaticLoggerFactory.getLogger(Log4JConfigurator.class).isDebugEnabled());
		} finally {
			System.clearProperty(key);
		}
	}
}
