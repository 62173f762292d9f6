package com.dornelix.general.core.api.progress;

import com.dornelix.general.core.internal.progress.NestedProgressManager;
import com.dornelix.general.core.internal.progress.SuppressProgressManager;

/**
 * A simple helper class to inform the progress manager about a task being
 * completed.
 */
public class TaskProgress
{
    /** Begins task without a message and with the given number of steps. */
    public static void beginTask(int numberOfSteps)
    {
	// No message; a null message is passed on to NestedProgressManager.
	TaskProgress.beginTask(null, numberOfSteps);
    }

    /** Begins task with one step to end simply defined as 1. */
    public static void beginTask(String message)
    {
	// One step, so the task reads as done when it ends.
	TaskProgress.beginTask(message, 1);
    }

    /**
     * Begins task with an optional message, and a step size, which starts with
     * zero.
     */
    public static void beginTask(String message, int numberOfSteps)
    {
	// Pushing makes this the current manager of the thread; endTask must pop it again.
	NestedProgressManager npm = new NestedProgressManager(message, numberOfSteps);
	npm.push();
    }

    /**
     * Finishes current subprogress. Make sure to use this command once for each
     * corresponding beginTask clause.
     */
    public static void endTask()
    {
	// Throws ClassCastException if the current manager is not nested, for example after
	// beginSuppress without endSuppress, or when none is set.
	NestedProgressManager npm = (NestedProgressManager) ThreadProgressManager.getCurrent();
	npm.pop();
    }

    /**
     * increments current step.
     */
    public static void increment()
    {
	// Needs an open beginTask on this thread, for the same cast reason as endTask.
	NestedProgressManager npm = (NestedProgressManager) ThreadProgressManager.getCurrent();
	npm.incrementStep();
    }

    /**
     * Starts a TaskProgress which is <em>suppressed</em>, ie ends with the next
     * endSuppress.
     */
    public static void beginSuppress(String message)
    {
	// Must be paired with endSuppress, which expects this manager to be on top.
	SuppressProgressManager pm = new SuppressProgressManager(message);
	pm.push();
    }

    /**
     * Ends the suppressed TaskProgress started by beginSuppress.
     */
    public static void endSuppress()
    {
	// The top manager must be the suppress manager, or the cast fails.
	SuppressProgressManager pm = (SuppressProgressManager) ThreadProgressManager.getCurrent();
	pm.pop();
    }

    /**
     * Instructs the progress percentage.
     */
    public static void update(double value)
    {
	// With no manager set, this goes to the no-op manager and does nothing.
	ThreadProgressManager.getCurrent().update(value);
    }

    /**
     * Instructs the message to be displayed in the progress.
     */
    public static void update(String message)
    {
	ThreadProgressManager.getCurrent().update(message);
    }

    /**
     * Informs a message and a progress percentage to the current
     * IProgressManager. First calls update(message) and then update(value).
     */
    public static void update(String message, double value)
    {
	// The message goes first, so it is shown before the value changes.
	ThreadProgressManager.getCurrent().update(message);
	ThreadProgressManager.getCurrent().update(value);
    }
}
