package com.dornelix.general.core.iapi;

import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.logging.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible for managing notifications that are to be dispatched
 * asynchronously. It is paused and the resumed to control when the queued runnables are
 * flushed. This queue forces events to be fired in the order they were queued.
 * 
 */

public class AsynchronousNotificationQueue {

	/**
	 * <code>sDebugQueue</code> controls the logging of the queue/flush action
	 * of the <code>AsynchronousNotificationQueue</code>.
	 */
	private static final boolean sDebugQueue = "true".equals(System.getProperty("com.dornelix.general.core.AsynchronousNotificationQueue.Debug"));  //$NON-NLS-1$//$NON-NLS-2$

	public interface Dispatcher {

		/**
		 * Decides the thread a flush runs on; the default runs it at once on the caller's thread.
		 */
		void dispatchAsynchronously(Runnable r);
	}

	static AsynchronousNotificationQueue sInstance = null;

	/** @return A single instance. */
	public static synchronized AsynchronousNotificationQueue instance() {
		if (sInstance == null) {
			sInstance = new AsynchronousNotificationQueue();
		}
		return sInstance;
	}

	/** Dispatcher running the flush; by default it runs it immediately. */
	protected Dispatcher dispatcher = new Dispatcher() {

		public void dispatchAsynchronously(final Runnable r) {
			r.run();
		}
	};

	/** List of Runnables to execute. * */
	protected volatile List<Runnable> list = new ArrayList<Runnable>();

	/** Paused nesting level. * */
	protected int paused;

	/** Queued to fire later? * */
	protected boolean queued;

	/**
	 * Set the dispatcher.
	 * 
	 * @param dispatcher
	 *            the <code>Dispatcher</code> used to run flushes.
	 */
	public synchronized void setDispatcher(final Dispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

	/** Pause notification. * */
	public synchronized void pause() {
		paused++;
	}

	/** Resume notification. * */
	public synchronized void resume() {
		// Each resume must pair with a pause; an extra one is reported and the count is clamped to
		// zero.
		paused--;
		if (paused < 0) {
			SoftException.raise("com.dornelix.general.core.AsynchrnousNotificationQueue", //$NON-NLS-1$
					"Async Notification Queue imbalanced resume!"); //$NON-NLS-1$
			paused = 0;
		}

		if (paused == 0) {
			queueFlush();
		}
	}

	/** Queue the flush if needed. * */
	private void queueFlush() {
		if (list.size() > 0) {
			// The queued flag keeps at most one flush pending, however many runnables are added
			// before it runs.
			if (!queued) {
				if (paused == 0) {
					queued = true;
					dispatcher.dispatchAsynchronously(new Runnable() {

						public void run() {
							synchronized (AsynchronousNotificationQueue.this) {
								// Cleared before flushing so runnables queued during the flush
								// schedule a new one instead of being stranded.
								queued = false;
							}
							flush();
						}
					});
				}
			}
		}
	}

	/**
	 * Queue this runnable.
	 * 
	 * @param runner
	 *            Runnable..
	 */
	public synchronized void queue(Runnable runner) {
		list.add(runner);
		if (sDebugQueue) {
			debug("Queueing", runner); //$NON-NLS-1$
		}
		queueFlush();
	}

	private static final Logger sLogger = Logger.getLogger("com.dornelix.general.core.AsynchronousNotificationQueue"); //$NON-NLS-1$

	private static void debug(String message, Object item) {
		sLogger.log(Level.cDebug, Thread.currentThread().getName() + " - " + message //$NON-NLS-1$
				+ (item == null ? "" : " : " + item.toString() + "(" + System.identityHashCode(item) + ")")); //$NON-NLS-1$
	}

	/** Flushes out all pending events by executing them. */
	public void flush() {

		// Not synchronized as a whole, so runnables run without the lock and may queue or pause
		// freely.
		List<Runnable> flush;

		// Sync to lock out queueing but not possibly flushing.
		synchronized (this) {
			// Allow the flush operations to queue more events.
			flush = list;
			// The list is swapped rather than cleared; work queued by a running runnable lands in
			// the new list and waits for the next flush.
			list = new ArrayList<Runnable>();
		}
		if (flush != null) {

			final int end = flush.size();
			if (sDebugQueue) {
				debug("Flushing:" + end, null);//$NON-NLS-1$
			}
			for (int ct = 0; ct < end; ct++) {
				final Runnable runnable = flush.get(ct);
				if (sDebugQueue) {
					debug("Flushing", runnable);//$NON-NLS-1$
				}
				// An exception here puts the rest of this batch back at the front of the list and
				// schedules a new flush before it propagates.
				try {
					runnable.run();
				} catch (RuntimeException e) {
					synchronized (this) {
						list.addAll(0, flush.subList(ct + 1, end));
						queueFlush();
					}
					throw e;
				}
				if (sDebugQueue) {
					debug("Flushed", runnable);//$NON-NLS-1$
				}
			}
		}
	}
}
