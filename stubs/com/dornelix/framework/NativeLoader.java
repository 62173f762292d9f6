/*
 * Stand-in for the host framework that loads this plug-in (com.dornelix.framework), which is not
 * available here. The stand-in ships no native libraries.
 */
package com.dornelix.framework;

public class NativeLoader
{
    public static void loadPlatformLibrary(String pluginId)
    {
        throw new UnsatisfiedLinkError("No native library for " + pluginId + " in the host stand-in");
    }
}
