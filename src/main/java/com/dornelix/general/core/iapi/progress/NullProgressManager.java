/*
 * A shared no-op IProgressManager for callers that need a manager but report progress nowhere. The
 * private constructor leaves instance() as the only source, and every method body is empty, so
 * none of them ever throws CanceledException.
 */
package com.dornelix.general.core.iapi.progress;

import com.dornelix.general.core.api.progress.IProgressManager;

public class NullProgressManager implements IProgressManager {

	private static final NullProgressManager cInstance = new NullProgressManager();

	public static NullProgressManager instance() {
		return cInstance;
	}

	private NullProgressManager() {
		// cannot instantiate
	}

	@Override
	public void endCanCancel() throws CanceledException {
	}

	@Override
	public void startCanCancel() {
	}

	@Override
	public void suppressCancel() {
	}

	@Override
	public void update(double percentage) throws CanceledException {
	}

	@Override
	public void update(String text) throws CanceledException {
	}

	@Override
	public void updateTitle(String title) throws CanceledException {
	}

	@Override
	public void checkCanceled() throws CanceledException {
	}
}
