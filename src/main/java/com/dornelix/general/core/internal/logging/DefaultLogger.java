/*
 * Adapts a java.util.logging.Logger to this package's Logger, translating levels in both
 * directions. The constructor reads the effective JDK level once for the superclass and puts
 * SingleLineFormatter on the logger's own handlers. Each log call maps the package level to a JDK
 * level and forwards it.
 */
package com.dornelix.general.core.internal.logging;

import com.dornelix.general.core.iapi.logging.Level;

import java.util.logging.Handler;

public class DefaultLogger extends com.dornelix.general.core.iapi.logging.Logger
{
  private java.util.logging.Logger logger;
  
  public DefaultLogger(String aName, java.util.logging.Logger aLogger)
  {
    // The level passed up is taken at construction; later JDK level changes are not read back
    // here.
    super(aName, getLevel(aLogger));

    logger = aLogger;

    // Add our formatter to this logger
    for (Handler element2 : aLogger.getHandlers())
    {
      element2.setFormatter(new SingleLineFormatter()); 
    }
  }
  
  /**
   * Walks up the parent chain to the first logger with an explicit level; if none has one, cSevere
   * is used.
   */
  private static Level getLevel(java.util.logging.Logger logger)
  {
    java.util.logging.Level level = logger.getLevel();
    while (level == null && logger.getParent() != null)
    {
      logger = logger.getParent();
      level = logger.getLevel();
    }
    
    if (level == null)
    {
      return Level.cSevere;
    }
    else
    {
      return getLevel(level);
    }
  }
  
  public void log(Level level, String msg, Throwable t)
  {
    logger.log(translateLevel(level), msg, t);
  }

  public void log(Level level, String msg)
  {
    logger.log(translateLevel(level), msg);
  }
  
  /**
   * Compared by identity; cDebug and any other value go to FINE.
   */
  protected static java.util.logging.Level translateLevel(com.dornelix.general.core.iapi.logging.Level level)
  {
    if (level == com.dornelix.general.core.iapi.logging.Level.cSevere)
    {
      return java.util.logging.Level.SEVERE;
    }
    else if (level == com.dornelix.general.core.iapi.logging.Level.cWarning)
    {
      return java.util.logging.Level.WARNING;
    }
    else if (level == com.dornelix.general.core.iapi.logging.Level.cInfo)
    {
      return java.util.logging.Level.INFO;
    }
    else
    {
      return java.util.logging.Level.FINE;
    }
  }
  
  /**
   * Compared by identity, so only the SEVERE, WARNING and INFO constants match; FINE, FINER and
   * any other level become cDebug.
   */
  protected static com.dornelix.general.core.iapi.logging.Level getLevel(java.util.logging.Level level)
  {
    if (level == java.util.logging.Level.SEVERE)
    {
      return com.dornelix.general.core.iapi.logging.Level.cSevere;
    }
    else if (level == java.util.logging.Level.WARNING)
    {
      return com.dornelix.general.core.iapi.logging.Level.cWarning;
    }
    else if (level == java.util.logging.Level.INFO)
    {
      return com.dornelix.general.core.iapi.logging.Level.cInfo;
    }
    else
    {
      return com.dornelix.general.core.iapi.logging.Level.cDebug;
    }
  }

}
