/*
 * Stand-in for the host framework that loads this plug-in (com.dornelix.framework), which is not
 * available here. The life cycle the host drives on a plug-in's class.
 */
package com.dornelix.framework;

public interface IPlugin
{
    void start() throws Exception;

    void stop() throws Exception;

    String getId();

    public static class Adapter implements IPlugin
    {
        public void start() throws Exception
        {
        }

        public void stop() throws Exception
        {
        }

        public String getId()
        {
            return null;
        }
    }
}
