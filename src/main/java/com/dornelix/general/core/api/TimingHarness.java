package com.dornelix.general.core.api;

import com.dornelix.general.core.iapi.SoftException;
import com.dornelix.general.core.iapi.logging.StaticLoggerFactory;
import com.dornelix.general.core.iapi.privilege.Priv;

import java.security.AccessController;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.LongAdder;

/**
 * A (hopefully) very simple, drop-in harness for timing and profiling.
 *
 * An example is best:
 *
 * To start a timing call:
 *   TimingHarness.start (TimingHarness.DOCUMENT_LOAD);
 *
 * Within this method, every 'start' call must have a matching finish call, or
 * the calculation will be time sliced incorrectly.
 *    TimingHarness.enter("SubX", TimingHarness.DOCUMENT_LOAD);
 *
 * Results are dumped to the console as System.out with
 *   TimingHarness.report (TimingHarness.DOCUMENT_LOAD);
 *
 * To turn on the harness, pass the appropriate types to the JVM with the -D switch:
 *   -DEnableTimingHarness=DocumentLoad
 *   -DEnableTimingHarness=DocumentLoad,Calculation
 */
public class TimingHarness {
    /**
     * Timing category for total document load
     */
    public static final String DOCUMENT_LOAD = "DocumentLoad";

    /**
     * Timing category for total book calculations
     */
    public static final String CALCULATION = "Calculation";

    /**
     * This is a plain ArrayList, so setEnabled from several threads at once is not coordinated
     * with isEnabled.
     */
    private static List<String> enabledTypes = new ArrayList<>();

    static {
        // When the property is unset the default "" splits into [""], so the enabled list holds an
        // empty string rather than nothing.
        String stringTypes
            = AccessController.doPrivileged (
                Priv.getSystemProperty("EnableTimingHarness", ""));

        enabledTypes.addAll (Arrays.asList(stringTypes.split(",")));
    }


    /** Private Constructor prevents instantiation */
    private TimingHarness(){}


    /**
     * This is one timed node in a tree. Times are in milliseconds, and startStamp 0 means the node
     * is not currently open.
     */
    private static class Record implements Comparable<Record>{
        private String description;
        private AtomicInteger hitCount = new AtomicInteger (0);
        private LongAdder totalTime = new LongAdder();
        private long startStamp = 0;
        private Map<String, Record> subrecords = new ConcurrentHashMap<>();

        public Record (String description) {
            this.description = description;
        }

        public Record enter() {
            // A record may be open only once at a time, so re-entering the same description on the
            // same path before exiting throws.
            if (startStamp != 0) {
                throw new RuntimeException ("Timing Harness: Enter without exit");
            }

            hitCount.incrementAndGet();
            startStamp = System.currentTimeMillis();
            return this;
        }

        public Record enter (String description) {
            // Subrecords are keyed by description, so repeated entries with the same name add up
            // their hits and time.
            return subrecords.computeIfAbsent(description, Record::new).enter();
        }

        public void exit() {
            if (startStamp == 0) {
                throw new RuntimeException ("Timing Harness: Exit without enter");
            }

            totalTime.add (System.currentTimeMillis() - startStamp);
            startStamp = 0;
        }

        @Override
        public int compareTo(Record o) {
            // The ordering is descending by total time, which makes the largest consumers print
            // first.
            return totalTime.sum() > o.totalTime.sum() ? -1 : totalTime.sum() < o.totalTime.sum() ? 1 : 0;
        }

        public String toString() {
            return MessageFormat.format("{0}: {1} hits, {2, number, #.000}s total, {3, number, #.000}s average per hit",
                    getDescription(), getHitCount(), totalTime(), averageTime());
        }

        public String getDescription() {
            return description;
        }

        public int getHitCount() {
            return hitCount.get();
        }

        public double totalTime() {
            return totalTime.sum() / 1000.0;
        }

        public double averageTime() {
            // With zero hits this divides by 0.0 and prints NaN or Infinity instead of throwing.
            return totalTime() / getHitCount();
        }

        public void report() {
            if (startStamp == 0) {
                throw new RuntimeException("Timing Harness: Report without enter");
            }

            // The elapsed time so far is added and the start moves to now, so the record stays
            // open and later time is not counted twice.
            long currentTime = System.currentTimeMillis();
            totalTime.add(currentTime - startStamp);
            startStamp = currentTime;

            report("");
        }

        private void report (String indent) {
            System.out.println(indent + this);

            subrecords.values()
                .stream()
                .sorted()
                .forEach(r -> r.report(indent + " "));
        }
    }


    /**
     * Each timing type has its own stack of open records, and index 0 holds the root created by
     * start.
     */
    private static Map<String, Stack<Record>> stacks = new ConcurrentHashMap<>();


    /**
     * Is the specified timing type enabled?
     * @param timingType String name of the type
     * @return true if timing is occurring for the type
     */
    public static boolean isEnabled( String timingType ) {
        return enabledTypes.contains( timingType );
    }


    /**
     * Enable or disable the specified timing type.
     * @param timingType String name of the type
     * @param flag true to enable, false to disable it
     */
    public static void setEnabled( String timingType, boolean flag ) {
        if ( flag ) {
            enabledTypes.add( timingType );
        } else {
            enabledTypes.remove( timingType );
        }
    }


    /**
     * Return the execution stack for the specified type
     * @param type - String to find stack for
     * @return Stack<Record> of the open time slices
     */
    protected static synchronized Stack<Record> getStack (String type) {

        // The method is synchronized, so two threads asking for a new type share one stack.
        return stacks.computeIfAbsent(type, key -> new Stack<Record>());
    }


    /**
     * Mark the beginning of a time interval for the specified type
     * @param type - String identifier for this timeline
     */
    public static void start (String type) {
        if (isEnabled(type)) {
            Stack<Record> stack = getStack(type);
            // Restarting throws away any records still open, along with the previous tree.
            stack.clear();
            stack.push(new Record ("Timing report for " + type).enter());
        }
    }


    /**
     * Enter a sub record in the current timing point
     * @param description String description of the function we are entering
     * @param type - String identifier for the timeline
     */

    public static void enter (String description, String type) {
        if (isEnabled(type)) {
            Stack<Record> stack = getStack(type);

            // if the stack is empty, start it now
            if (stack.isEmpty()) {
                start (type);
            }

            // The new child goes under whatever record is currently innermost.
            stack.push( stack.peek().enter(description) );
        }
    }


    /**
     * Completes a timing interval and adds it to the underlying set for the specified type
     * @param description - String description of the exit point
     * @param type - String identifier for this timeline
     */

    public static void exit (String description, String type) {
        if (isEnabled(type)) {
            Stack<Record> stack = getStack(type);

            if (stack.isEmpty()) {
                StaticLoggerFactory.getLogger (TimingHarness.class).warn
                    ("Timing Harness enter/exit mismatch: for type " + type + ", attempting to exit " + description + ", but timing was never started or has already been finished");
            }
            else {
                // find the subrecord that matches the description, and pop off the stack
                // up to that point
                Record record = stack.pop();

                if (!record.getDescription().equals(description)) {
                    SoftException.raise (TimingHarness.class, "Timing Harness enter/exit mismatch: for type " + type + ", expected to exit " + description + ", but timing was in " + record.getDescription());
                    String finalDescription = description;
                    // Unwinding happens only when the description is open further down; otherwise
                    // the popped record is dropped without being exited.
                    if (stack.stream().map(Record::getDescription).anyMatch(description::equals)) {
                        // exit every open record above the matching one, then the matching one itself
                        while (!record.getDescription().equals(finalDescription)) {
                            record.exit();

                            record = stack.pop();
                        }

                        record.exit();
                    }
                }
                else {
                    record.exit();
                }
            }
        }
    }


    /**
     * Clear the stack for the specified type.
     * @param type String id of stack to clear
     */

    public static void clear (String type) {
        if (isEnabled(type)) {
            if (!stacks.containsKey(type)) {
                SoftException.raise (TimingHarness.class, "Timing Harness: clearing " + type + " without starting it");
            }

            getStack(type).clear();
        }
    }


    /**
     * Prints a report for the specified type
     * @param type String id of the timing category
     */
    public static void report (String type){
        if (isEnabled(type)) {
            if ( !stacks.containsKey(type) ) {
                SoftException.raise (TimingHarness.class, "Timing Harness: attempting to report on " + type + " without starting it");
            }

            // If start was never called, the SoftException above is raised, then getStack makes an
            // empty stack and peek throws EmptyStackException.
            getStack(type).peek().report();
        }
    }


    /**
     * Close off any time slices still open for the stack specified.
     */

    public static void clean (String type) {
        if (isEnabled(type)) {
            Stack<Record> stack = getStack(type);

            // The root at index 0 stays open so that report can still be used afterward.
            while (stack.size() > 1) {
                stack.pop().exit();
            }
        }
    }
}
