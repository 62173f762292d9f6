package com.dornelix.general.core.iapi.logging;

import java.security.AccessController;
import java.security.PrivilegedAction;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Use {@link LoggerContext} from log4J to update the logging levels from Java properties
 * of the form
 * property = value
 * example:
 * - Production logging 
 * .jar -Dcom.my.package.level=INFO
 * Debug Mode
 * .jar -Dcom.my.package.level=DEBUG
 *
 */
public class StaticLoggerFactory {
	
	static {
		// Level properties are applied once, when the class is loaded, so the first use of this
		// class triggers them.
		initalizeFromProperties();
	}
	
	/**
	 * Register JAVA prop "*.level" = "A level" to log4j
	 */
	public static void initalizeFromProperties(){
		if(LogManager.getContext(false) instanceof LoggerContext) {
			final LoggerContext context = (LoggerContext) LogManager.getContext(false);
			Configuration config = context.getConfiguration();
			
			AccessController.doPrivileged((PrivilegedAction<Void>) () -> {
				System.getProperties()
						.entrySet()
						.stream()
						// Change the predicate to redefine configuration
						.filter(prop -> ((String) prop.getKey()).matches("(.*).level"))
						.forEach(e -> {
							int lastIndex = ((String) e.getKey()).lastIndexOf('.');
							// A key such as ".level", with nothing before the dot, gives lastIndex
							// 0 and is skipped.
							if (lastIndex > 0) {
								String key = ((String) e.getKey()).substring(0, lastIndex);
								try {
									org.apache.logging.log4j.Level level = org.apache.logging.log4j.Level.valueOf(e.getValue().toString());
									// A value that does not name a level makes valueOf throw, and
									// that property is ignored without affecting the others.
									processEntry(config, key, level);
								} catch (RuntimeException re) {
								}
							}
						});
				context.updateLoggers();
				return null;    
			});
		}
	}
	
	/**
	 * Register a Logger and create LoggerConfig of it append with same ancestor LoggerConfig Appender
	 * @param config
	 * @param key
	 * @param level
	 */
	private static void processEntry(Configuration config, String key, org.apache.logging.log4j.Level level) {
		
		LoggerConfig logConfig = config.getLoggerConfig(key);
		// getLoggerConfig returns the nearest ancestor configuration, so a name mismatch means no
		// configuration exists yet for this exact key.
		if (!logConfig.getName().equalsIgnoreCase(key)) {
			// The new configuration is non-additive, so events are not passed up; it copies its
			// ancestors' appenders itself instead.
			logConfig = new LoggerConfig(key, level, false);
			config.addLogger(key, logConfig);
			
			LoggerConfig parentConfig = logConfig.getParent();
			// Appenders are copied from each ancestor up the chain until a non-additive one is
			// reached, which mirrors what additivity would have delivered.
			do {
				for (Appender appender : parentConfig.getAppenders().values()) {
					logConfig.addAppender(appender, null, null);
				}
				parentConfig = parentConfig.isAdditive() ? parentConfig.getParent() : null;// stop at the root or at a non-additive ancestor
			} while (parentConfig != null);
		} else {
			logConfig.setLevel(level);
		}
	}
	/**
	 * Returns a logger for the given class from the slf4j {@link LoggerFactory}
	 * 
	 * @param classOfConsumer the consumer {@link Class} requesting a new  {@link Logger} instance
	 * 
	 * @return a {@link Logger} instance
	 */
	public static Logger getLogger(Class<?> classOfConsumer){
		return LoggerFactory.getILoggerFactory().getLogger(classOfConsumer.getName());
	}

	private StaticLoggerFactory() {
	}
}
