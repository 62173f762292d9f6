/*
 * Configures java.util.logging from system properties and hands out loggers wrapped in
 * DefaultLogger. configure builds a Properties set with a SEVERE root level, any per-logger
 * levels, and the handlers chosen by a destination property. It writes that set to bytes and feeds
 * it to the JDK LogManager. It then puts SingleLineFormatter on the handlers of every logger known
 * at that point.
 */
package com.dornelix.general.core.internal.logging;

import com.dornelix.general.core.iapi.logging.LogManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Enumeration;
import java.util.Properties;
import java.util.logging.Handler;

public class DefaultLogManager extends LogManager
{
  public void configure()
  {
    // Runs inside doPrivileged, so reading system properties and reconfiguring the JDK LogManager
    // use this code's own permissions when a security manager is present.
    AccessController.doPrivileged(new PrivilegedAction<Void>() {
      public Void run()
      {
        java.util.Properties props = System.getProperties();
        
        Properties loggingProps = new Properties();
        // Root default; a ".level" system property, if set, overwrites it in the loop below.
        loggingProps.put(".level", "SEVERE");        
        
        for (java.util.Map.Entry<Object, Object> entry : props.entrySet())
        {
          String key = (String)entry.getKey();
          // Copies every "*.level" system property except those starting with "sun"; this
          // package's level names (e.g. "debug") are turned into JDK names, others pass as given.
          if (key.endsWith(".level") && !key.startsWith("sun"))
          {
            java.util.logging.Level level = levelFromString(String.valueOf(entry.getValue()));
            loggingProps.put(key, level != null ? level.getName() : entry.getValue());
          }
        }
        
        String dest = props.getProperty("com.dornelix.general.core.logging.Destination");
        // A missing or "console" destination logs to the console only. Any other value is taken as
        // a FileHandler file pattern, with files capped at 1,000,000 bytes and a single file kept.
        if (dest == null || dest.equalsIgnoreCase("console"))
        {
          loggingProps.put("handlers", "java.util.logging.ConsoleHandler");
        }
        else
        {
          loggingProps.put("handlers", "java.util.logging.FileHandler, java.util.logging.ConsoleHandler");

          loggingProps.put("java.util.logging.FileHandler.pattern", dest);
          loggingProps.put("java.util.logging.FileHandler.limit", "1000000");
          loggingProps.put("java.util.logging.FileHandler.count", "1");
        }
        
        // Console handler only shows FINE and above
        loggingProps.put("java.util.logging.ConsoleHandler.level", "FINE");
        
        ByteArrayOutputStream out = new ByteArrayOutputStream();        
        try
        {
          // readConfiguration takes only an InputStream, so the properties are serialized to
          // memory and read back; reading also resets the existing loggers, removing their
          // handlers.
          loggingProps.store(out, null);
          ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
          java.util.logging.LogManager.getLogManager().readConfiguration(in);       
        }
        catch (Exception e)
        {
          // A failure is printed and configuration goes on, so the formatter step below still
          // runs.
          e.printStackTrace();
        }

        // Replace formatter with my single line formatter
        java.util.logging.LogManager manager = java.util.logging.LogManager.getLogManager();
        // Only loggers registered at this moment are visited; handlers on loggers obtained later
        // get the formatter only when a DefaultLogger wraps them.
        Enumeration<String> enums = manager.getLoggerNames();
        while (enums.hasMoreElements())
        {
          String element = enums.nextElement();
          java.util.logging.Logger logger = manager.getLogger(element);
          if (logger != null)
          {
            for (Handler element2 : logger.getHandlers())
            {
              element2.setFormatter(new SingleLineFormatter()); 
            }
          }
        }
        
        return null;
      }
    });
  }
  
   /**
    * Maps this package's level names case-insensitively: "debug" to FINE, "debugfine" to FINER,
    * and severe, warning and info to the JDK levels of the same name. Null, empty or unknown text
    * returns null.
    */
   protected static java.util.logging.Level levelFromString(String string)
  {
    if (string == null || string.length() == 0)
    {
      return null;
    }        
    else if (string.equalsIgnoreCase("severe"))
    {
      return java.util.logging.Level.SEVERE;
    }
    else if (string.equalsIgnoreCase("warning"))
    {
      return java.util.logging.Level.WARNING;
    }
    else if (string.equalsIgnoreCase("info"))
    {
      return java.util.logging.Level.INFO;
    }
    else if (string.equalsIgnoreCase("debug"))
    {
      return java.util.logging.Level.FINE;
    }
    else if (string.equalsIgnoreCase("debugfine"))
    {
      return java.util.logging.Level.FINER;
    }
    else
    {
      return null;
    }
  }

  @Override
  public com.dornelix.general.core.iapi.logging.Logger getLogger(String aName)
  {
    // A new wrapper is made on every call, sharing the JDK logger registered for that name.
    java.util.logging.Logger logger = java.util.logging.Logger.getLogger(aName);
    return new DefaultLogger(aName, logger);
  }
}
