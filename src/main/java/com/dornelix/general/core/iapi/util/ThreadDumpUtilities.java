package com.dornelix.general.core.iapi.util;

import java.lang.management.LockInfo;
import java.lang.management.ManagementFactory;
import java.lang.management.MonitorInfo;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;

/**
 * Static utility for the dumping of thread stacks to Strings.
 * 
 * The output is built here rather than by {@link ThreadInfo#toString()}.
 * <br/>
 * We also offer the ability to limit the number of stack trace frames that will print for each thread.
 */
public class ThreadDumpUtilities
{
  /**
   * Per-thread frame cap used by the no-argument overloads.
   */
  public static final int DEFAULT_MAX_FRAMES = 100;

  private ThreadDumpUtilities()
  {
    // do not instantiate
  }

  /**
   * Dump all threads, up to the default maximum number of frames per thread.
   */
  public static String dumpAllThreads()
  {
    return dumpAllThreads(DEFAULT_MAX_FRAMES);
  }

  /**
   * Dump all threads, with a limit on the number of frames to print for any one thread
   */
  public static String dumpAllThreads(int maxFrames)
  {
    // One extra frame is requested so that appendStackTrace can tell a stack of exactly maxFrames
    // from a longer one and print the truncation line only in the second case.
    ThreadInfo[] infos = threadMxBean().dumpAllThreads(true, true, maxFrames + 1);
    return describeAll(infos, maxFrames);
  }

  /**
   * Dump all threads in a deadlock cycle, if one exists, or all threads otherwise.
   * 
   * Limits each thread print to the default maximum number of frames.
   */
  public static String dumpDeadlockedThreadsOrAll()
  {
    return dumpDeadlockedThreadsOrAll(DEFAULT_MAX_FRAMES);
  }

  /**
   * Dump all threads in a deadlock cycle, if one exists, or all threads otherwise.
   * 
   * Limits each thread print to the given number of stack frames.
   * 
   * @param maxFrames
   *          The maximum number of stack frames to print for any one thread. If this number is exceeded
   *          we print "... truncated" on the line immediately following the first maxFrames.
   */
  public static String dumpDeadlockedThreadsOrAll(int maxFrames)
  {
    ThreadMXBean mx = threadMxBean();
    long[] threadIds = mx.findDeadlockedThreads();
    // findDeadlockedThreads returns null when no thread is deadlocked; the empty check treats a
    // zero-length array the same way.
    if (threadIds != null && threadIds.length != 0)
    {
      // Locked monitors and synchronizers are requested so the per-frame "locked" lines and the
      // synchronizer section can be filled in.
      ThreadInfo[] infos = mx.getThreadInfo(threadIds, true, true, maxFrames + 1);
      return "Deadlock cycle, " + threadIds.length + " threads:\n\n" + describeAll(infos, maxFrames);
    }
    return "No deadlock cycle detected; dumping all threads.\n\n" + dumpAllThreads(maxFrames);
  }

  private static String describeAll(ThreadInfo[] infos, int maxFrames)
  {
    StringBuilder out = new StringBuilder();
    // Entries can be null for threads that ended between the id lookup and the info snapshot, so
    // they are skipped rather than described.
    for (ThreadInfo info : infos)
      if (info != null)
        describe(out, info, maxFrames);
    return out.toString();
  }

  static String describe(ThreadInfo info, int maxFrames)
  {
    StringBuilder out = new StringBuilder();
    describe(out, info, maxFrames);
    return out.toString();
  }

  private static void describe(StringBuilder out, ThreadInfo info, int maxFrames)
  {
    // line 1 - details about the thread
    out.append('\"').append(info.getThreadName()).append('\"');
    if (info.isDaemon())
      out.append(" daemon");
    out.append(" prio=").append(info.getPriority());
    out.append(" Id=").append(info.getThreadId());
    out.append(' ').append(info.getThreadState());
    if (info.getLockName() != null)
      out.append(" on ").append(info.getLockName());
    if (info.getLockOwnerName() != null)
      out.append(" owned by \"").append(info.getLockOwnerName()).append("\" Id=").append(info.getLockOwnerId());
    if (info.isSuspended())
      out.append(" (suspended)");
    if (info.isInNative())
      out.append(" (in native)");
    out.append('\n');
    // line 2... details about the thread stack. note each line ends with a newline
    appendStackTrace(out, info, maxFrames);
    // last line(s) - details about any locked synchronizers
    appendLockedSynchronizers(out, info);
    // one last fall-through newline
    out.append('\n');
  }

  private static void appendStackTrace(StringBuilder out, ThreadInfo info, int maxFrames)
  {
    StackTraceElement[] stackTrace = info.getStackTrace();
    int n = Math.min(stackTrace.length, maxFrames);
    for (int i = 0; i < n; ++i)
    {
      out.append("\tat ").append(stackTrace[i]).append('\n');
      // The lock the thread is blocked or waiting on is shown under the top frame, whatever that
      // frame is, matching the usual jstack layout.
      if (i == 0 && info.getLockInfo() != null)
      {
        // special case for the first lock, since we always display it even when it isn't in the stack frame
        appendFirstFrameLock(out, info);
      }
      for (MonitorInfo mi : info.getLockedMonitors())
      {
        // Locked stack depth is an index into the full stack; monitors held below the printed
        // frames are never shown once truncation applies.
        int depth = mi.getLockedStackDepth();
        if (depth == i)
        {
          out.append("\t-  locked ").append(mi).append('\n');
        }
      }
    }
    // With maxFrames 100 and 101 frames fetched, only 100 are printed and this line marks that
    // more exist.
    if (stackTrace.length > maxFrames)
      out.append("\t... truncated at ").append(maxFrames).append(" frames\n");
  }

  private static void appendFirstFrameLock(StringBuilder out, ThreadInfo info)
  {
    switch (info.getThreadState())
    {
      case BLOCKED:
      {
        out.append("\t-  blocked on ").append(info.getLockInfo()).append('\n');
        break;
      }
      case WAITING:
      case TIMED_WAITING:
      {
        out.append("\t-  waiting on ").append(info.getLockInfo()).append('\n');
        break;
      }
      // Other states print no lock line even when lock info is present.
      default:
    }
  }

  private static void appendLockedSynchronizers(StringBuilder out, ThreadInfo info)
  {
    LockInfo[] locks = info.getLockedSynchronizers();
    // Threads without locked synchronizers get no section, keeping the dump to one blank line
    // between threads.
    if (locks.length == 0)
      return;
    out.append("\n\tNumber of locked synchronizers = ").append(locks.length).append('\n');
    for (LockInfo li : locks)
    {
      out.append("\t- ").append(li).append('\n');
    }
  }

  private static ThreadMXBean threadMxBean()
  {
    return ManagementFactory.getThreadMXBean();
  }
}
