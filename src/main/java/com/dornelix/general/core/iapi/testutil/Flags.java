package com.dornelix.general.core.iapi.testutil;

import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * Flags controlling which optional categories of tests run, read from
 * system properties.
 */

@SuppressWarnings("ALL")
public class Flags
{
    /**
     * Performance tests run only when the property is exactly "true"; any other value, including
     * "TRUE", leaves them off.
     */
    public static final boolean cRunPerformanceTests = "true".equals( getSystemProperty( "subx.test.runPerformanceTests", "false" ) );
    /**
     * The property is inverted: open-issue tests run only when suppression is explicitly set to
     * "false", so they are skipped by default.
     */
    public static final boolean cRunOpenIssues = "false".equals( getSystemProperty( "subx.test.suppressOpenIssues", "true" ) );
    public static final boolean cRunPrintTests = "true".equals( getSystemProperty( "subx.test.includePrinting", "false" ) );
    public static final boolean cShowMemoryUsed = "true".equals( getSystemProperty( "subx.test.showMemoryUsed", "false" ) );
    public static final boolean cRunAutomatedTests = "true".equals( getSystemProperty( "subx.test.automated", "false" ) );

    /**
     * Gets the value of a system property inside a privileged action.
     * @param key Name of property to retrieve.
     * @param defaultValue Value to return if property isn't found.
     * @return The property's value or the provided default.
     */
    public static String getSystemProperty( final String key, final String defaultValue ){
        // Wrapping the read in a privileged action lets it succeed under a security manager even
        // when the calling code lacks property permissions.
        return AccessController.doPrivileged( new PrivilegedAction<String>(){
            @Override
            public String run() {
                return System.getProperty( key, defaultValue );
            }
        });
    }
}
