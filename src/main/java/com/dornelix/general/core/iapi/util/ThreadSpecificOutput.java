/*
 * Copies System.out and System.err output per thread. When the class initializes, it replaces both
 * with streams that write every byte to the calling thread's registered PrintStream, if there is
 * one, and always to the original stream. Callers register streams directly or through perform,
 * which installs both, runs the operation and restores the previous streams even if the operation
 * throws.
 */
package com.dornelix.general.core.iapi.util;

import com.dornelix.general.core.api.operation.IOperation;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * This class makes it easy to route the output of various routines into streams that
 * are specific to a given thread.
 */
public class ThreadSpecificOutput {
	private static final ThreadLocal<PrintStream> out = new ThreadLocal<PrintStream>();
	private static final ThreadLocal<PrintStream> err = new ThreadLocal<PrintStream>();
	
	static {
		// Runs when the class is first initialized, so copying starts only after this class is
		// first used. The original streams are captured here and keep receiving all output.
		System.setOut(new PrintStream(new ThreadStream(out, System.out)));
		System.setErr(new PrintStream(new ThreadStream(err, System.err)));
	}
	
	/**
	 * Returns the previous value so callers can restore it. Passing null stops copying for this
	 * thread.
	 */
	private static PrintStream set (ThreadLocal<PrintStream> local, PrintStream value) {
		PrintStream old = local.get();
		local.set(value);
		return old;
	}

	public static PrintStream setThreadSpecificSystemOut (PrintStream stream) {
		return set(out, stream);
	}
	
	public static PrintStream setThreadSpecificSystemErr (PrintStream stream) {
		return set(err, stream);
	}
	
	public static <T> T perform (IOperation<T> op, PrintStream out, PrintStream err) {
		PrintStream oldOut = setThreadSpecificSystemOut(out);
		PrintStream oldErr = setThreadSpecificSystemErr(err);
		// Restoring the saved streams in finally lets perform calls nest on the same thread.
		try {
			return op.perform();
		} finally {
			setThreadSpecificSystemOut(oldOut);
			setThreadSpecificSystemErr(oldErr);
		}
	}
	
	private static class ThreadStream extends OutputStream {
		final ThreadLocal<PrintStream> stream;
		final PrintStream orig;
		ThreadStream(ThreadLocal<PrintStream> stream, PrintStream orig) {
			this.stream = stream;
			this.orig = orig;
		}
		public void write(int b) throws IOException {
			PrintStream s = stream.get();
			if (s != null) {
				s.write(b);
			}
			orig.write(b);
		}
		public void write(byte[] b) throws IOException {
			PrintStream s = stream.get();
			if (s != null) {
				s.write(b);
			}
			orig.write(b);
		}
		public void write(byte[] b, int off, int len) throws IOException {
			PrintStream s = stream.get();
			if (s != null) {
				s.write(b, off, len);
			}
			orig.write(b, off, len);
		}
		public void flush() throws IOException {
			PrintStream s = stream.get();
			if (s != null) {
				s.flush();
			}
			orig.flush();
		}
		/**
		 * Closes this thread's stream and also the original stream.
		 */
		public void close() throws IOException {
			PrintStream s = stream.get();
			if (s != null) {
				s.close();
			}
			orig.close();
		}
	}
}
