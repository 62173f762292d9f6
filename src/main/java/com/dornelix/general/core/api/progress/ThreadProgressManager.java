package com.dornelix.general.core.api.progress;

import com.dornelix.general.core.iapi.progress.NullProgressManager;

/**
 * A simple class that allows you to set a Thread progress manager. If no
 * progress manager set, is a no-op implementation, ie doesn't keep track of the
 * progress...
 */
public class ThreadProgressManager
{
	/**
	 * Each thread keeps its own manager, so progress in one thread does not mix with another.
	 */
	private static ThreadLocal<IProgressManager> progressManager = new ThreadLocal<IProgressManager>();

	/**
	 * Get the progress manager of this thread, or a no-op progress manager if
	 * none is set.
	 */
	public static IProgressManager getCurrent()
	{
		IProgressManager pm = progressManager.get();
		if (pm != null)
		{
			return pm;
		}

		// Callers never receive null from here.
		return NullProgressManager.instance();
	}

	/**
	 * Sets the progress manager in the specified thread to
	 * <code>progressManager</code>
	 */
	public static void setCurrent(final IProgressManager progressManager)
	{
		// Passing null clears the manager, so getCurrent falls back to the no-op manager.
		ThreadProgressManager.progressManager.set(progressManager);
	}

}
