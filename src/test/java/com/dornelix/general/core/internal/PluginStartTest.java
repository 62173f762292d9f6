/*
 * Starts the plugin, then checks that start set core.test.dir to the user's home directory
 * followed by /x and that the default plugin reports the core id.
 */
package com.dornelix.general.core.internal;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PluginStartTest
{
    @Test
    public void startMergesRuntimePropertiesWithExpansion() throws Exception
    {
        Plugin plugin = new Plugin();
        plugin.start();
        assertEquals(System.getProperty("user.home") + "/x", System.getProperty("core.test.dir"));
        assertEquals("com.dornelix.general.core", Plugin.getDefault().getId());
        plugin.stop();
    }
}
