/*
 * Stand-in for the host framework that loads this plug-in (com.dornelix.framework), which is not
 * available here. A loaded plug-in, as named by its plugin.xml.
 */
package com.dornelix.framework;

public interface Module
{
    String getId();

    Object getVersion();
}
