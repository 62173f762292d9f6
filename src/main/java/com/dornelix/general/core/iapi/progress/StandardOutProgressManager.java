/*
 * An IProgressManager that prints progress to System.out and ignores cancellation and titles, and
 * none of its methods throw CanceledException.
 */
package com.dornelix.general.core.iapi.progress;

import com.dornelix.general.core.api.progress.IProgressManager;

import java.text.DecimalFormat;

/**
 * Simple progress monitor that writes to System.out.
 * 
 */
public class StandardOutProgressManager implements IProgressManager {

	String text = "";

	@Override
	public void checkCanceled() throws CanceledException {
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

	/**
	 * The pattern "##%" multiplies by 100, so 0.456 prints as "46%" after rounding.
	 */
	private static final DecimalFormat cFormat = new DecimalFormat("##%");

	@Override
	public void update(double percentage) throws CanceledException {
		System.out.println("    " + cFormat.format(percentage));
	}

	@Override
	public void update(String text) throws CanceledException {
		// A null argument is stored as the empty string in the text field.
		if (text == null) {
			this.text = "";
		} else {
			this.text = text;
		}
		System.out.println(text);
	}

	@Override
	public void updateTitle(String title) throws CanceledException {
	}
}
