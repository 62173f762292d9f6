/*
 * Filters characters from the wrapped reader against the set accepted by isValidChar: tab, line
 * feed, carriage return and 0x20 through 0xFFFD. In strip mode other characters are dropped;
 * otherwise replaceInvalidChar substitutes a shifted character for each.
 */
package com.dornelix.general.core.iapi.xml;

import java.io.FilterReader;
import java.io.IOException;
import java.io.Reader;

public class XMLFilterReader extends FilterReader {
	private final boolean strip;

	public XMLFilterReader(Reader in, boolean strip) {
		super(in);
		this.strip = strip;
	}

	@Override
	public int read() throws IOException {
		int c;
		if (strip) {
			// Keeps reading single characters until it finds a valid one or the stream ends.
			do {
				c = super.read();
				if (c == -1) {
					return c;
				}
			} while (!isValidChar(c));
		} else {
			c = super.read();
			if (c == -1) {
				return c;
			}
			if (!isValidChar(c)) {
				c = replaceInvalidChar(c);
			}
		}
		return c;
	}

	@Override
	public int read(char[] cbuf, int off, int len) throws IOException {
		if (strip) {
			int count;
			int pos = off;
			// Compacts the valid chars toward off in place; reads again while a chunk held
			// only invalid chars and the stream has not ended.
			do {
				// When len is 0, each read returns 0, so the len > 0 test in the loop condition is
				// what ends the loop.
				count = super.read(cbuf, off, len);
				if (count == -1) {
					return count;
				}
				for (int readPos = off; readPos < off + count; readPos++) {
					if (isValidChar(cbuf[readPos])) {
						if (pos != readPos) {
							cbuf[pos] = cbuf[readPos];
						}
						pos++;
					}
				}
			} while (pos == off && len > 0);
			return pos - off;
		} else {
			int count = super.read(cbuf, off, len);
			if (count == -1) {
				return count;
			}

			for (int readPos = off; readPos < off + count; readPos++) {
				if (!isValidChar(cbuf[readPos])) {
					cbuf[readPos] = (char) replaceInvalidChar(cbuf[readPos]);
				}
			}
			return count;
		}
	}

	private boolean isValidChar(int c) {
		return (c >= 0x20 && c <= 0xFFFD) || c == 9 || c == 10 || c == 13;
	}

	private int replaceInvalidChar(int c) {
		// Example: 0x01 becomes 0x42 'B'; 0xFFFE keeps its low byte 0xFE (254), giving 0x41 + 254
		// - 222 = 0x61 'a', and 0xFFFF gives 'b'.
		if (c < 65534) {
			c += 0x41;
		} else {
			c = (char) (c & 0xFF);
			c = 0x41 + c - 222;
		}
		return c;
	}

}
