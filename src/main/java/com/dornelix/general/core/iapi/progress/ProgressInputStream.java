/*
 * Wraps an input stream and reports read progress as a fraction of the size that available()
 * estimated at construction.
 */
package com.dornelix.general.core.iapi.progress;

import com.dornelix.general.core.api.progress.IProgressManager;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ProgressInputStream extends FilterInputStream {

	public ProgressInputStream(InputStream source, IProgressManager manager) {
		super(source);
		try {
			// If available() fails or returns 0, end stays 0 and increment reports nothing.
			end = source.available();
		} catch (IOException e) {
			end = 0;
		}
		current = 0;
		this.manager = manager;
	}

	IProgressManager manager;
	long end;
	long current;
	double percent;
	private static final double cThreshold = (double) 1 / (double) 100;

	protected void increment(long increment) {
		if ((end > 0) && (manager != null)) {
			current += increment;
			double ratio = (double) current / end;
			// Reports only when the fraction has grown by more than 1% since the last report. For
			// example, with end 1000, reading 11 bytes gives 0.011 and triggers update(0.011).
			if (ratio - percent > cThreshold) {
				manager.update(ratio);
				percent = ratio;
			}
		}
	}

	public int read() throws IOException {
		increment(1);
		return super.read();
	}

	public int read(byte[] b, int off, int len) throws IOException {
		int length = super.read(b, off, len);
		increment(length);
		return length;
	}

	public long skip(long n) throws IOException {
		long length = super.skip(n);
		increment(length);
		return length;
	}
}
