/*
 * Holds process-wide date switches read once from system properties when the class loads, and a
 * per-thread convert-on-read flag. Most setters return the previous value so a caller can restore
 * it afterwards.
 */
package com.dornelix.general.core.iapi.value;

import com.dornelix.general.core.iapi.SystemPropertyUtilities;

public class DateTimeConfiguration
{
  private static boolean sUseDateObject = SystemPropertyUtilities.getBooleanProperty("subx.core.value.useDateType", false);

  private static boolean sConvertToLocalTimeOnDisplay = SystemPropertyUtilities.getBooleanProperty("subx.core.value.convertToLocalTimeOnDisplay", true);

  private static boolean sUseLegacyDateCompare = SystemPropertyUtilities.getBooleanProperty("subx.core.value.UseLegacyDateCompare", true);

  /**
   * Starts false on each thread and is only set through setConvertOnRead.
   */
  private static final ThreadLocal<Boolean> CONVERT_ON_READ = ThreadLocal.withInitial(() -> false);

  public static boolean useDateObject()
  {
    return sUseDateObject;
  }

  public static boolean setUseDateObject(boolean flag)
  {
    boolean old = sUseDateObject;
    sUseDateObject = flag;
    return old;
  }

  public static boolean isConvertToLocalTimeOnDisplay()
  {
    return sConvertToLocalTimeOnDisplay;
  }

  public static boolean setConvertToLocalTimeOnDisplay(boolean flag)
  {
    boolean old = sConvertToLocalTimeOnDisplay;
    sConvertToLocalTimeOnDisplay = flag;
    return old;
  }

  public static boolean isUseLegacyDateCompare()
  {
    return sUseLegacyDateCompare;
  }

  public static void setUseLegacyDateCompare(boolean aFlag)
  {
    sUseLegacyDateCompare = aFlag;
  }

  public static void setConvertOnRead(boolean convert)
  {
    CONVERT_ON_READ.set(convert);
  }

  /**
   * True only when the global date-object switch is also on; the per-thread flag alone has no
   * effect.
   */
  public static boolean isConvertOnRead()
  {
    return sUseDateObject && CONVERT_ON_READ.get();
  }

  public static void resetConvertOnRead()
  {
    // Clears this thread's value so it falls back to false, which matters where threads are
    // reused.
    CONVERT_ON_READ.remove();
  }
}
