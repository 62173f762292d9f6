package com.dornelix.general.core.api.progress;

import com.dornelix.general.core.api.OperationCanceledException;

/**
 * Every Thread should (optimally) have its own IProgressManager to keep track of
 * the current progress. Due to this design, we simply represent IProgressManager
 * as a interface..
 */
public interface IProgressManager
{
	/**
	 * Wrap a section that may be cancelled between startCanCancel and endCanCancel; the end call
	 * can throw if a cancel came in.
	 */
	public void startCanCancel();
	public void endCanCancel()
		throws CanceledException;

	/**
	 * Updates the progress, the progress is normally given between 0.0 and
	 * 1.0.
	 */
	public void update(final double progress)
		throws CanceledException;

	/**
	 * Sets an optional title for the progress.
	 */
	public void update(final String title)
		throws CanceledException;

	/**
	 * Updates the title of the current subprogress.
	 */
	public void updateTitle(final String title)
		throws CanceledException;

	/**
	 * Throws if a cancel is pending, even when no update is due.
	 */
	public void checkCanceled()
		throws CanceledException;
	/**
	 * Stops cancellation from taking effect from here on.
	 */
	public void suppressCancel();

	/**
	 * Requests a cancel; managers that cannot be canceled ignore it.
	 */
	public default void cancel()
	{
	}

	public static class CanceledException extends OperationCanceledException
	{

		public CanceledException()
		{
			super();
		}

		public CanceledException(final String message)
		{
			super(message);
		}
	}

}
