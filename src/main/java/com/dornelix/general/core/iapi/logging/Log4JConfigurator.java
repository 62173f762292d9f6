/*
 * Builds a Log4J configuration in code and installs it. configureLog4J passes the result of
 * buildConfiguration to Log4J's Configurator. buildConfiguration checks the log directory first,
 * then reads the "log.appender" and "log.retention" system properties. It then builds one of two
 * setups: a rolling file appender whose old archives are deleted after the retention period, or a
 * console appender on standard output. Both setups share one pattern layout and a root logger at
 * WARN.
 */
package com.dornelix.general.core.iapi.logging;

import com.dornelix.general.core.iapi.Platform;
import com.dornelix.general.core.iapi.SystemPropertyUtilities;

import org.apache.logging.log4j.core.appender.ConsoleAppender;
import org.apache.logging.log4j.core.config.builder.api.AppenderComponentBuilder;
import org.apache.logging.log4j.core.config.builder.api.ComponentBuilder;
import org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilder;
import org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilderFactory;
import org.apache.logging.log4j.core.config.builder.api.LayoutComponentBuilder;
import org.apache.logging.log4j.core.config.builder.impl.BuiltConfiguration;

/**
 * Builds the Log4J configuration programmatically through the Log4J {@link ConfigurationBuilder} API.
 */
public class Log4JConfigurator {

	/**
	 * %encode{...}{CRLF} escapes line breaks in messages and exceptions, so that the message and
	 * an exception, if any, each stay on one line.
	 */
	private static final String SUBX_LOG_PATTERN = "%d{dd MMM yyyy HH:mm:ss.SSS} [%t] %-5level %logger{1} - %encode{%msg}{CRLF}%n%notEmpty{%encode{%ex}{CRLF}%n}";
	private static final String CONSOLE = "CONSOLE";
	/**
	 * Used both as the appender name and as the Log4J plugin type, and compared case-insensitively
	 * with the "log.appender" property.
	 */
	private static final String ROLLING_FILE = "RollingFile";

	/**
	 * This method will configure log4J using the Programmatic Log4J API.
	 */
	public static void configureLog4J(String logDir) {
		BuiltConfiguration configuration = buildConfiguration(logDir);
		org.apache.logging.log4j.core.config.Configurator.initialize(configuration);
	}
	
	/**
	 * Builds a configuration with a rolling file appender in logDir, or a console appender when logDir is null
	 * or the "log.appender" property selects another appender.
	 * @param logDir absolute log directory, may be null
	 * @return the built configuration
	 */
	protected static BuiltConfiguration buildConfiguration(String logDir) {
		// Runs before anything else, so a bad directory throws IllegalArgumentException and
		// nothing is built; null passes and leads to the console branch.
		validateLogDir(logDir);
		String appenderName = SystemPropertyUtilities.getProperty("log.appender", ROLLING_FILE);
		String fileRetentionPeriodInDaysDefault="30";
		String durationString = SystemPropertyUtilities.getProperty("log.retention", fileRetentionPeriodInDaysDefault);
		
		int duration;
		 
		// A non-numeric value or one below 1 falls back to 30 days: "7" gives "P7D", while "0" or
		// "abc" gives "P30D", the ISO-8601 duration form used by IfLastModified.
		try {
			duration = Integer.parseInt(durationString);
			if(duration < 1) {
				duration = Integer.parseInt(fileRetentionPeriodInDaysDefault);
			}
		} catch(NumberFormatException e) {
			duration = Integer.parseInt(fileRetentionPeriodInDaysDefault);
		}
		String retention = "P" + duration + "D";
		
		ConfigurationBuilder<BuiltConfiguration> builder = ConfigurationBuilderFactory.newConfigurationBuilder();

		builder.setStatusLevel(org.apache.logging.log4j.Level.ERROR);
		builder.setConfigurationName("SubxLogger");
		// Any other "log.appender" value, such as "console", or a null logDir, selects the console
		// branch.
		if(logDir != null && ROLLING_FILE.equalsIgnoreCase(appenderName)) {
			// create the layout
			LayoutComponentBuilder layoutBuilder = builder.newLayout("PatternLayout")
					.addAttribute("pattern",
							SUBX_LOG_PATTERN);
			
			// A rollover happens when the one-interval time period ends (modulate aligns it to
			// interval boundaries) or when the file reaches 100 MB. The %i counter in filePattern
			// keeps several rollovers in one day apart.
			ComponentBuilder<?> triggeringPolicy = builder.newComponent("Policies")
					.addComponent(
							builder.newComponent("TimeBasedTriggeringPolicy").addAttribute("interval", "1").addAttribute("modulate", true))
					.addComponent(
							builder.newComponent("SizeBasedTriggeringPolicy").addAttribute("size", "100M")
					);
					
			// At rollover, deletes files directly in logDir (maxDepth 1) that match
			// application-*.log* and are older than the retention period.
			ComponentBuilder<?> deleteStrategy = builder.newComponent("Delete").addAttribute("basePath", logDir)
					.addAttribute("maxDepth", "1")
					.addComponent(builder.newComponent("IfFileName").addAttribute("glob", "application-*.log*"))
					.addComponent(builder.newComponent("IfLastModified").addAttribute("age", retention));
			
			// The direct-write strategy writes straight to the file named by filePattern, which is
			// why the appender sets no fileName.
			ComponentBuilder<?> strategy = builder.newComponent("DirectWriteRolloverStrategy")
					.addComponent(deleteStrategy);
			
			AppenderComponentBuilder appenderBuilder = builder.newAppender(ROLLING_FILE, "RollingFile")
					.addAttribute("filePattern", logDir + "/application-%d{yyyy-MM-dd}-%i.log.gz")
					.add(layoutBuilder)
					.addComponent(triggeringPolicy)
					.addComponent(strategy);
			
			builder.add(appenderBuilder);
			builder.add(builder.newRootLogger(org.apache.logging.log4j.Level.WARN).add(builder.newAppenderRef(ROLLING_FILE)));
		} else {
			AppenderComponentBuilder appenderBuilder = builder.newAppender(CONSOLE, "CONSOLE").addAttribute("target", ConsoleAppender.Target.SYSTEM_OUT);
			appenderBuilder.add(builder.newLayout("PatternLayout")
					.addAttribute("pattern", SUBX_LOG_PATTERN));
			builder.add(appenderBuilder);
			
			builder.add(builder.newRootLogger(org.apache.logging.log4j.Level.WARN).add(builder.newAppenderRef(CONSOLE)));
		}
		return builder.build();
	}

	/**
	 * Accepts null. Rejects blank paths, any "..", and a leading ".". On Windows the path needs a
	 * drive letter and a separator, so "C:\logs" passes and "\logs" fails. Elsewhere it must start
	 * with "/".
	 */
	private static void validateLogDir(String logDir) {
		if (logDir == null) {
			return;
		} else if (logDir.trim().isEmpty()) {
			throw new IllegalArgumentException("logDir cannot be an empty string");
		} else if (logDir.contains("..") || logDir.startsWith(".")) {
			throw new IllegalArgumentException("logDir (" + logDir + ") cannot contain relative path elements");			
		} else if (Platform.isWindows() && !logDir.matches("^[a-zA-Z]:[\\\\/].*")) {
			throw new IllegalArgumentException("logDir (" + logDir + ") must be an absolute path");			
		} else if (!Platform.isWindows() && !logDir.startsWith("/")) {
			throw new IllegalArgumentException("logDir (" + logDir + ") must be an absolute path");
		}
		
	}

	/**
	 * Private so the class cannot be instantiated; every member is static.
	 */
	private Log4JConfigurator() {};
}
