/*
 * Applies the same valid-character test and substitution as XMLFilterReader to characters written
 * to the wrapped writer, either dropping or replacing the invalid ones.
 */
package com.dornelix.general.core.iapi.xml;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.Writer;

public class XMLFilterWriter extends FilterWriter {
	private final boolean strip;

	public XMLFilterWriter(Writer out, boolean strip) {
		super(out);
		this.strip = strip;
	}

	@Override
	public void write(int c) throws IOException {
		if (strip) {
			if (isValidChar(c)) {
				super.write(c);
			}
		} else {
			if (isValidChar(c)) {
				super.write(c);
			} else {
				super.write(replaceInvalidChar(c));
			}
		}
	}

	@Override
	public void write(char[] cbuf, int off, int len) throws IOException {
		// Both branches rewrite the caller's array in place before passing it on.
		if (strip) {
			int pos = off;
			for (int writePos = off; writePos < off + len; writePos++) {
				if (isValidChar(cbuf[writePos])) {
					if (pos != writePos) {
						cbuf[pos] = cbuf[writePos];
					}
					pos++;
				}
			}
			// Writes only the compacted valid prefix, which may be empty.
			super.write(cbuf, off, pos - off);
		} else {
			
			for (int writePos = off; writePos < off + len; writePos++) {
				if (!isValidChar(cbuf[writePos])) {
					cbuf[writePos] = (char) replaceInvalidChar(cbuf[writePos]);
				}
			}
			super.write(cbuf, off, len);
		}
	}

	@Override
	public void write(String str, int off, int len) throws IOException {
		// Copying the substring into a fresh array lets the array path filter it in place without
		// touching the caller's string.
		char[] sub = str.substring(off, (off + len)).toCharArray();
		write(sub, 0, sub.length);
	}

	private boolean isValidChar(int c) {
		return (c >= 0x20 && c <= 0xFFFD) || c == 9 || c == 10 || c == 13;
	}
	
	private int replaceInvalidChar(int c) {
		if (c < 65534) {
			c += 0x41;
		} else {
			c = (char) (c & 0xFF);
			c = 0x41 + c - 222;
		}
		return c;
	}

}
