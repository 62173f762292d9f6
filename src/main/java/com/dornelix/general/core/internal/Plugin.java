/*
 * Sets up the core plugin: it records itself as the shared instance, loads its resource bundle
 * and, when the system property redirect.output is set, sends standard output and error into one
 * file under the application configuration folder. start builds a new system property set by
 * copying the current system properties and then loading subx.properties from the user home,
 * subx.properties from the working directory and every runtime.properties resource, in that order,
 * so later sources overwrite earlier keys. stop closes the redirect file, deletes it if nothing
 * was written and points standard output and error back at the console descriptors.
 */
package com.dornelix.general.core.internal;

import com.dornelix.framework.Framework;
import com.dornelix.framework.IPlugin;
import com.dornelix.framework.Log;
import com.dornelix.general.core.iapi.SubxProperties;
import com.dornelix.general.core.iapi.privilege.FileExists;
import com.dornelix.general.core.iapi.privilege.PrivilegedBlock;
import com.dornelix.general.core.iapi.util.FileUtils;

import java.security.AccessController;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

public class Plugin extends IPlugin.Adapter
{
    
    private static final Log log = Log.of(Plugin.class);
    
    /**
     * Read once when the class is initialised, so setting redirect.output later has no effect.
     */
    private static final String sRedirection = java.lang.System.getProperty("redirect.output");

    private static Plugin plugin;

    private ResourceBundle resourceBundle;

    public Plugin()
    {
        super();
        // The most recently constructed instance becomes the one getDefault returns.
        plugin = this;
        try
        {
            resourceBundle = ResourceBundle.getBundle("com.dornelix.general.core.CorePluginResources");
        } catch (MissingResourceException x)
        {
            // A missing bundle is kept as null; getResourceString then returns each key unchanged.
            resourceBundle = null;
        }
        
        if (sRedirection != null)
        {
            // logFile is set before the privileged block runs, so stop still checks and may delete
            // it even if opening the stream fails.
            logFile = new java.io.File(FileUtils.getApplicationConfigurationFolder(), sRedirection);

            AccessController.doPrivileged(new PrivilegedBlock()
            {

                protected void perform()
                {
                    try
                    {
                        // FileOutputStream here is not in append mode, so an existing file is
                        // truncated; on IOException the streams stay unchanged and errorStream
                        // stays null.
                        if (logFile.exists() || logFile.createNewFile())
                        {
                            errorStream = new java.io.PrintStream(new java.io.FileOutputStream(logFile));
                            // Both streams share one PrintStream, so output and error interleave
                            // in a single file.
                            System.setErr(errorStream);
                            System.setOut(errorStream);
                        }
                    } catch (java.io.IOException x)
                    {
                    }
                }
            });
        }
    }

    public void start() throws Exception
    {
        // The current system properties are copied first so that every file loaded below can
        // override them.
        Properties properties = new SubxProperties();
        properties.putAll(System.getProperties());
        
        java.io.File file = new java
                .io
                .File(FileUtils.getUserHomeFolder(), "subx.properties");
        // The existence check runs through the privileged FileExists action; a missing file is
        // skipped without a warning.
        if (AccessController
                .doPrivileged(new FileExists(file)).booleanValue())
        {
            try
            {
                java.io.FileInputStream inputStream = new java
                        .io
                        .FileInputStream(file);
                try
                {
                    properties.load(inputStream);
                } finally
                {
                    inputStream.close();
                }
            } catch (java.io.IOException x)
            {
                log
                        .warn("While loading properties: {0} - {1}", file, x);
            }
        }

        // A relative path, resolved against the process working directory, so it overrides values
        // from the user-home file.
        file = new java.io.File("subx.properties");
        if (AccessController
                .doPrivileged(new FileExists(file)).booleanValue())
        {
            try
            {
                java.io.FileInputStream inputStream = new java
                        .io
                        .FileInputStream(file);
                try
                {
                    properties.load(inputStream);
                } finally
                {
                    inputStream.close();
                }
            } catch (java.io.IOException x)
            {
                log
                        .warn("While loading properties: {0} - {1}", file, x);
            }
        }

        
        // Each runtime.properties resource the framework returns is loaded in turn; a failing one
        // is logged and the rest still load.
        for (java.net.URL url:Framework.instance().getResources("runtime.properties"))
        {   
            try
            {
                java.io.InputStream inputStream = url.openStream();
                try
                {
                    properties.load(inputStream);
                } finally
                {
                    inputStream.close();
                }
            } catch (java.io.IOException x)
            {
                log.warn("While loading properties: {0} - {1}", url, x);
            }
        }
        
        // Replaces the whole system property set, so keys are read back from this merged set from
        // now on.
        System.setProperties(properties);
        
        if (log.isLoggable(Log.LogLevel.debug))
        {
            for (java.util.Iterator iterator = properties.keySet().iterator(); iterator.hasNext();)
            {
                String key = iterator.next().toString();
                // Values are read back through System.getProperty, showing what is now installed.
                log.debug("{0} = {1}", key, System.getProperty(key));
            }
        }
       
    }
    
    private java.io.PrintStream errorStream;
    private java.io.File logFile;

    public void stop() throws Exception
    {
        // Closing flushes buffered output before the file is tested for emptiness.
        if (errorStream != null)
            errorStream.close();
        if (logFile != null)
        {
            boolean empty = true;
            try
            {
                java.io.FileInputStream inputStream = new java.io.FileInputStream(logFile);
                try
                {
                    // Reading one byte is enough: -1 means the file has zero length.
                    empty = inputStream.read() == -1;
                } finally
                {
                    inputStream.close();
                }
            } catch (java.io.IOException x)
            {
            }
            // If the file cannot be opened or read, empty stays true and deletion is attempted.
            if (empty)
                logFile.delete();
        }
        // Fresh streams on the original console descriptors, buffered to 128 bytes with autoflush
        // on, replace the redirect stream closed above.
        java.io.PrintStream out = new java.io.PrintStream(new java.io.BufferedOutputStream(new java.io.FileOutputStream(java.io.FileDescriptor.out), 128), true);
        java.io.PrintStream err = new java.io.PrintStream(new java.io.BufferedOutputStream(new java.io.FileOutputStream(java.io.FileDescriptor.err), 128), true);
        System.setOut(out);
        System.setErr(err);
    }
    
    public static Plugin getDefault()
    {
        return plugin;
    }
    
    /**
     * Requires a constructed Plugin, since getDefault is dereferenced; a missing bundle or key
     * yields the key, e.g. an absent "a.b" returns "a.b".
     */
    public static String getResourceString(String key)
    {
        ResourceBundle bundle = getDefault().getResourceBundle();
        try
        {
            return (bundle != null ? bundle.getString(key) : key);
        } catch (MissingResourceException e)
        {
            return key;
        }
    }
    
    public ResourceBundle getResourceBundle()
    {
        return resourceBundle;
    }
    
    public String getId()
    {
        return "com.dornelix.general.core";
    }
    
}
