package com.dornelix.general.core.iapi.util;

import org.apache.commons.codec.binary.Base64InputStream;
import org.apache.commons.codec.binary.Base64OutputStream;

/**
 * Base64 encoding and decoding over commons-codec.
 */
public class Base64 {
	public static final int ENCODE = 1;

	private Base64() {
	}

	/**
	 * The bytes as one line of Base64 text.
	 */
	public static String encodeBytes(byte[] source) {
		return org.apache.commons.codec.binary.Base64.encodeBase64String(source);
	}

	/**
	 * Decodes Base64 text; whitespace and line breaks are skipped.
	 */
	public static byte[] decode(String s) {
		return org.apache.commons.codec.binary.Base64.decodeBase64(s);
	}

	/**
	 * Reads another stream and encodes (options with ENCODE) or else decodes it on the way.
	 */
	public static class InputStream extends Base64InputStream {
		public InputStream(java.io.InputStream in, int options) {
			super(in, (options & ENCODE) != 0);
		}
	}

	/**
	 * Encodes what is written into 76-character lines; close writes the padding and closes the
	 * underlying stream.
	 */
	public static class OutputStream extends Base64OutputStream {
		public OutputStream(java.io.OutputStream out) {
			super(out, true);
		}
	}
}
