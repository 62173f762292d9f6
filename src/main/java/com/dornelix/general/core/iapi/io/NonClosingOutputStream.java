package com.dornelix.general.core.iapi.io;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * NonClosingOutputStream is a vehicle for keeping an outputstream that must be kept
 * open.  One example of this is System.out which is tricky to re-establish.  This
 * also leaves the output stream open to other potential writers.  
 */
public class NonClosingOutputStream extends BufferedOutputStream 
{
	/**
	 * Output is buffered. close() only flushes, so the wrapped stream stays open for further
	 * writers.
	 */
	public NonClosingOutputStream(OutputStream out) {
		super(out);
	}
	@Override
	public void close() throws IOException {
		// Ignore this to keep the stream open
		flush();
	}
}
