/*
 * Reads test switches from JVM system properties once, at class load. Each flag is true only for
 * the exact value "true", except cRunOpenIssues, which needs suppress.open.issues to be exactly
 * "false".
 */
package com.dornelix.junit;

public class Flags
{
	public static final boolean cRunPerformanceTests = "true".equals(System.getProperty("run.performance.tests", "false"));
	public static final boolean cRunOpenIssues = "false".equals(System.getProperty("suppress.open.issues", "true"));
	public static final boolean cRunPrintTests = "true".equals(System.getProperty("include.printing", "false"));
	public static final boolean cShowMemoryUsed = "true".equals(System.getProperty("show.memory.used", "false"));
	public static final boolean cRunAutomatedTests = "true".equals(System.getProperty("test.automated", "false"));
}
