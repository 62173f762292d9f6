/*
 * Prints, for each named milestone, the milliseconds since that name was first passed in; the
 * first call for a name stores the current time, so it prints about 0 ms.
 */
package com.dornelix.general.core.iapi;

import java.util.HashMap;

public class TimingBus {
  static HashMap<String, Long> sMap = new HashMap<String, Long>();

  public static void milestone(String pString, String pParam) {
    Long startLong = sMap.get(pString);
    if (startLong == null) {
      startLong = new Long(System.currentTimeMillis());
      sMap.put(pString, startLong);
    }

    long now = System.currentTimeMillis();
    long delta = now - startLong;

    System.out.println(pString + ":" + pParam + " = " + delta + "ms");
  }
}
