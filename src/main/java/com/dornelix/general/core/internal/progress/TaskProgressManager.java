package com.dornelix.general.core.internal.progress;

import com.dornelix.general.core.api.progress.IProgressManager;
import com.dornelix.general.core.api.progress.ThreadProgressManager;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Optional;

/**
 * Each <code>TaskProgressManager</code> is the progress manager for a
 * task, with each task encapsulated by a pair of calls to
 * <code>beginTask(...)</code> and <code>endTask()</code>.  These tasks may be
 * nested within each other, each nested task maintaining its own task
 * name.
 */
public class TaskProgressManager implements IProgressManager {
    private static final String SEPARATOR = " : ";

    private final TaskProgressManager enclosing;
    private final IProgressManager sink;

    private final Thread owner;

    private final String name;
    private final double incrementPerStep;
    private final boolean quiet;

    private volatile boolean finished;
    private volatile int currentStep;
    private volatile String detail;

    private volatile boolean announced;

    private TaskProgressManager(String name, int steps, boolean quiet) {
        IProgressManager current = ThreadProgressManager.getCurrent();
        if (current instanceof TaskProgressManager) {
            this.enclosing = (TaskProgressManager) current;
            // Nested tasks share the outermost sink, so every level reports to the same progress
            // manager.
            this.sink = enclosing.sink;
        }
        else {
            this.enclosing = null;
            this.sink = current;
        }

        this.owner = Thread.currentThread();
        this.name = name;
        // A step count of zero or less is treated as a single step, which avoids dividing by zero.
        this.incrementPerStep = steps > 0 ? 1.0 / (double) steps : 1.0;
        // Quiet is inherited, so every task nested in a quiet task is quiet too.
        this.quiet = quiet || enclosing != null && enclosing.quiet;
    }

    public static Optional<TaskProgressManager> current() {
        // Only a manager begun on the calling thread counts as current; one from another thread
        // gives an empty Optional.
        return CollectionUtilities.restrict(Optional.of(ThreadProgressManager.getCurrent()), TaskProgressManager.class)
                .filter(tpm -> tpm.owner == Thread.currentThread());
    }

    /**
     * Begin a new task for a specified number of steps.
     *
     * @param name the name of the task as presented to the user
     * @param steps the total number of steps involved in this task
     */
    public static void beginTask(String name, int steps) {
        TaskProgressManager tpm = begin(name, steps, false);
        tpm.reportMessage();
        tpm.reportPercentage(0.0);
    }

    /**
     * Begin a new single-step task whose detail messages are not
     * reported via a call to IProgressManager.update(String).
     */
    public static void beginQuietTask(String name) {
        TaskProgressManager tpm = begin(name, 1, true);
        if (tpm.hasName() && !tpm.silenced()) {
            // A quiet task inside a quiet enclosing task stays unannounced; only the outermost
            // quiet task posts its name.
            if (tpm.enclosing == null || !tpm.enclosing.quiet) {
                tpm.announced = true;
                tpm.sink.update(tpm.message());
            }
        }

        tpm.reportPercentage(0.0);
    }

    private static TaskProgressManager begin(String name, int steps, boolean quiet) {
        TaskProgressManager tpm = new TaskProgressManager(name, steps, quiet);
        ThreadProgressManager.setCurrent(tpm);
        return tpm;
    }

    /**
     * End the task which was initiated by the most recent call
     * to beginTask(String,int).
     */
    public void endTask() {
        // Set first so that tasks nested in this one count as silenced from now on.
        finished = true;

        // The enclosing task, or the original sink when there is none, becomes current again,
        // undoing begin().
        ThreadProgressManager.setCurrent(enclosing == null
                ? sink
                : enclosing);

        if (silenced())
            return;

        // Reports this task as complete, e.g. the end of step 1 of 4 in the enclosing task shows
        // 0.5.
        sink.update(enclosing == null
                ? 1.0
                : enclosing.scale(1.0));

        if (announced) {
            if (enclosing == null || !enclosing.quiet) {
                // Restores the enclosing task's message after this task's own message, or clears
                // it with null at top level.
                sink.update(enclosing == null
                        ? null
                        : enclosing.message());
            }
        }
    }

    /**
     * Manually increment the current step by one and update the
     * progress manager.
     */
    public void incrementStep() {
        ++currentStep;
        reportPercentage(0.0);
    }

    /**
     * Update the user with a calculated percentage completion.
     *
     * @param percent
     *        fraction complete within the current step, or negative for
     *        indefinite progress.
     */
    @Override
    public void update(double percent)
        throws CanceledException
    {
        reportPercentage(percent);
    }

    /**
     * Update the user via a <code>String</code> message.
     *
     * @param text
     *        status message describing what is currently
     *        being performed.
     */
    @Override
    public void update(String text)
        throws CanceledException
    {
        this.detail = text;
        reportMessage();
    }

    /**
     * Update the name of the function being performed.
     *
     * @param title
     *        describing the name of the function performed.
     */
    @Override
    public void updateTitle(String title)
        throws CanceledException
    {
        sink.updateTitle(title);
    }

    /**
     * Requests a cancel from the underlying progress manager.
     */
    @Override
    public void cancel() {
        sink.cancel();
    }

    /**
     * Check to see if the user has requested a cancel.
     *
     * @exception CanceledException
     *            if the underlying progress manager reports a cancel.
     */
    @Override
    public void checkCanceled()
        throws CanceledException
    {
        sink.checkCanceled();
    }

    /**
     * Marks the start of a cancelable section; to be paired with a
     * matching endCanCancel() call.
     */
    @Override
    public void startCanCancel() {
        sink.startCanCancel();
    }

    /**
     * Marks the end of a cancelable section started by startCanCancel().
     */
    @Override
    public void endCanCancel()
        throws CanceledException
    {
        sink.endCanCancel();
    }

    /**
     * Suppress the cancel of the current task.
     */
    @Override
    public void suppressCancel() {
        sink.suppressCancel();
    }

    private void reportMessage() {
        if (silenced() || quiet)
            return;

        announced = true;
        sink.update(message());
    }

    private void reportPercentage(double percentage)
        throws CanceledException
    {
        if (silenced())
            return;

        // Negative values mean indefinite progress and are passed on unscaled.
        if (percentage < 0.0) {
            sink.update(percentage);
            return;
        }

        sink.update(scale(percentage));
    }

    private boolean silenced() {
        // A task is silenced once any enclosing task has finished, so stray updates after an outer
        // endTask are dropped.
        return enclosing != null && (enclosing.finished || enclosing.silenced());
    }

    private double scale(double percentage) {
        // With 4 steps, step 2 at 0.5 gives (2 + 0.5) * 0.25 = 0.625, which is then mapped into
        // the enclosing task's current step.
        double scaled = ((double) currentStep + percentage) * incrementPerStep;
        return enclosing == null
                ? scaled
                : enclosing.scale(scaled);
    }

    private boolean hasName() {
        return name != null && !name.isBlank();
    }

    private boolean hasDetail() {
        return detail != null && !detail.isBlank();
    }

    private String message() {
        // With neither a name nor a detail, the enclosing task's message is used instead.
        if (!hasName() && !hasDetail())
            return enclosing == null
                    ? null
                    : enclosing.message();

        Deque<String> elements = new ArrayDeque<>();
        if (hasDetail())
            elements.add(detail);

        // Names are added at the front while walking outwards, so the result reads outermost
        // first, e.g. "Load : Parse : detail".
        TaskProgressManager current = this;
        while (current != null) {
            if (current.hasName()) {
                elements.addFirst(current.name);
            }

            current = current.enclosing;
        }

        return elements.isEmpty()
                ? null
                : String.join(SEPARATOR, elements);
    }
}
