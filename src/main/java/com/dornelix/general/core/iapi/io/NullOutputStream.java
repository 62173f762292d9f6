package com.dornelix.general.core.iapi.io;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Every byte written is discarded.
 */
public class NullOutputStream extends OutputStream {
	@Override
	public void write(int b) throws IOException {
		// We only exist to create an output stream without an actual output stream!
	}
}
