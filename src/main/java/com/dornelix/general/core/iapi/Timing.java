/*
 * Measures named wall-clock intervals in milliseconds. start stores the time in the calling
 * thread's own map, and stop adds the elapsed time and a count of one to totals shared by all
 * threads. The shared maps are only changed or read under the sTotals lock. report logs each name
 * with its total and count, in ascending order of total.
 */
package com.dornelix.general.core.iapi;

import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Simple thread safe timing
 */
public class Timing {
  private static class SortOrder implements Comparator<String> {
    public int compare(String o1, String o2) {
      // Only used by report while it holds the sTotals lock, and each compared key comes from
      // sTotals, so both lookups find a value.
      return sTotals.get(o1).compareTo(sTotals.get(o2));
    }
  }

  /**
   * Each thread gets its own map, so same-named timers on different threads stay separate.
   */
  private static ThreadLocal<Map<String, Long>> sRunningTimers = new ThreadLocal<Map<String, Long>>();

  private static final Map<String, Long> sTotals = new HashMap<String, Long>();

  private static final Map<String, Long> sCounts = new HashMap<String, Long>();

  private static Map<String, Long> getRunningTimers() {
    Map<String, java.lang.Long> running = sRunningTimers.get();
    if (running == null) {
      running = new HashMap<String, Long>();
      sRunningTimers.set(running);
    }

    return running;
  }

  private static long getTime() {
    return System.currentTimeMillis();
  }

  public static void start(String name) {
    long time = getTime();
    getRunningTimers().put(name, new Long(time));
  }

  public static void stop(String name) {
    long time = getTime();
    Long start = getRunningTimers().get(name);
    if (start == null) { throw new RuntimeException("Timer stopped without starting: " + name); }
    // The start stays in the map, so another stop without a new start measures from the same
    // start: started at 1000 ms, stops at 1250 and 1400 add 250 and 400 to the total and 2 to the
    // count.
    time -= start;

    synchronized (sTotals) {
      increment(sTotals, name, time);
      increment(sCounts, name, 1);
    }
  }

  private static void increment(Map<String, Long> map, String key, long increment) {
    java.lang.Long runningValue = map.get(key);
    if (runningValue == null) {
      runningValue = new java.lang.Long(increment);
    } else {
      runningValue = new java.lang.Long((long) runningValue + increment);
    }

    map.put(key, runningValue);
  }

  /**
   * Drops the calling thread's running timers; other threads' timers keep running. The clears are
   * done under the sTotals lock.
   */
  public static void reset() {
    getRunningTimers().clear();
    synchronized (sTotals) {
      sTotals.clear();
      sCounts.clear();
    }
  }

  public static void report() {
    synchronized (sTotals) {
      List<String> keys = new ArrayList<String>(sTotals.keySet());
      Collections.sort(keys, new SortOrder());
      for (Iterator iter = keys.iterator(); iter.hasNext();) {
        String key = (String) iter.next();
        Long value = sTotals.get(key);
        Long count = sCounts.get(key);
        Logger.getLogger("com.dornelix.general.core.Timing").log(Level.cInfo, "{0} = {1} ({2})", new Object[] { key, value, count });
      }
    }
  }
}
