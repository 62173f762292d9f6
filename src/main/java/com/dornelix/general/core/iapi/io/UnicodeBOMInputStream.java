package com.dornelix.general.core.iapi.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.nio.charset.Charset;

/**
 * {@link InputStream} wrapper that detects a Unicode byte order mark at the start of the stream.
 */
public class UnicodeBOMInputStream extends InputStream {
	/**
	 * The pushback buffer of 4 bytes matches the longest BOM, so every byte read during detection
	 * can be unread.
	 */
	private PushbackInputStream stream;
	private BOM bom;

	public static enum BOM {
		/**
		 * No BOM available.
		 */
		NONE(new byte[] {}, null),
		/**
		 * UTF_32_LE starts with the same two bytes as UTF_16_LE, so the match order in readBOM
		 * decides between them.
		 */
		UTF_8(new byte[] { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF }, "UTF-8"), UTF_16_LE(new byte[] { (byte) 0xFF, (byte) 0xFE }, "UTF-16 little-endian"), UTF_16_BE(new byte[] {
			(byte) 0xFE, (byte) 0xFF },

		"UTF-16 big-endian"), UTF_32_LE(new byte[] { (byte) 0xFF, (byte) 0xFE, (byte) 0x00, (byte) 0x00 }, "UTF-32 little-endian"), UTF_32_BE(new byte[] { (byte) 0x00, (byte) 0x00, (byte) 0xFE,
			(byte) 0xFF }, "UTF-32 big-endian");

		final byte[] bytes;
		final String description;

		private BOM(final byte[] bom, final String description) {
			this.bytes = bom;
			this.description = description;
		}

		@Override
		public String toString() {
			if (description != null)
				return description;
			return name();
		}
	};
	
	/**
	 * Retrieve the {@link Charset} according to the {@link BOM}, null if no Charset available for the {@link BOM}<br/>
	 * Note: {@link BOM#NONE} will return null since the is no Charset<br/>
	 * {@link BOM#UTF_8} will return utf-8, but the {@link BOM} is optional and for information purposes only<br/>
	 * @param bom
	 * @return the {@link Charset} according to the {@link BOM}, null if no Charset available for the {@link BOM}
	 */
	public static Charset getCharsetForBOM(BOM bom) {
		// The bom argument must not be null, because switching on a null enum throws
		// NullPointerException.
		switch (bom) {
		case UTF_32_BE:
			return Charset.forName("UTF-32BE");
		case UTF_32_LE:
			return Charset.forName("UTF-32LE");
		case UTF_16_BE:
			return Charset.forName("UTF-16BE");
		case UTF_16_LE:
			return Charset.forName("UTF-16LE");
		case UTF_8:
			return Charset.forName("UTF-8");
		default:
			return null;
		}
	}

	private boolean skipped = false;

	/**
	 * Wraps any {@link InputStream} and buffers initial input for detection of any BOM<br>
	 * Based on the param skipBom, it either skip the BOM or not, but the BOM detection is done anyway (to make available the BOMInfo)
	 * 
	 * @param delegate Stream instance to be wrapped
	 * @param skipBom boolean true if skip the bom, false otherwise
	 */
	public UnicodeBOMInputStream(final InputStream delegate, final boolean skipBom) throws IOException {
		// readBOM runs before any caller read, so the BOM is detected even when it is not skipped.
		this.stream = new PushbackInputStream(delegate, 4);
		readBOM();
		if (skipBom)
			skipBOM();
	}

	private void readBOM() throws IOException {
		bom = BOM.NONE;

		byte[] buf = new byte[4];
		// Reads until 4 bytes are buffered or the stream ends; with fewer bytes no
		// longer BOM can match.
		int read = 0;
		int n;
		while (read < buf.length && (n = stream.read(buf, read, buf.length - read)) > 0)
			read += n;

		// BOMs should be ordered to be able to distinguish similar BOMs
		// e.g. UTF-32 LE vs UTF-16 LE
		if (matches(BOM.UTF_32_LE, buf, read))
			bom = BOM.UTF_32_LE;
		else if (matches(BOM.UTF_32_BE, buf, read))
			bom = BOM.UTF_32_BE;
		else if (matches(BOM.UTF_8, buf, read))
			bom = BOM.UTF_8;
		else if (matches(BOM.UTF_16_LE, buf, read))
			bom = BOM.UTF_16_LE;
		else if (matches(BOM.UTF_16_BE, buf, read))
			bom = BOM.UTF_16_BE;

		// push back all bytes read
		if (read > 0)
			stream.unread(buf, 0, read);
	}

	/**
	 * The length check guards the indexing into buf, so a short read never matches a longer BOM.
	 */
	private boolean matches(final BOM bom, final byte[] buf, final int len) {
		if (len < bom.bytes.length)
			return false;

		boolean test = true;
		for (int i = 0; i < bom.bytes.length; i++) {	// the results are combined with &=, so the loop need not break on a mismatch
			test &= bom.bytes[i] == buf[i];
		}
		return test;
	}

	/**
	 * Retrieve the detected BOM of this stream.
	 * 
	 * @return the detected {@link BOM}, {@link BOM#NONE} if none was found
	 */
	public BOM getBOM() {
		return bom;
	}

	/**
	 * Skips the BOM.
	 * 
	 * @throws IOException Problem accessing stream
	 */
	public void skipBOM() throws IOException {
		// The skipped flag keeps a second call from consuming real data; for NONE, skip(0) returns
		// 0 and the flag stays false.
		if (!skipped) {
			final long len = stream.skip(bom.bytes.length);
			skipped = len > 0L;
		}
	}

	@Override
	public int read() throws IOException {
		return stream.read();
	}

	@Override
	public int read(byte[] b) throws IOException {
		return stream.read(b);
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		return stream.read(b, off, len);
	}

	@Override
	public long skip(long n) throws IOException {
		return stream.skip(n);
	}

	@Override
	public int available() throws IOException {
		return stream.available();
	}

	@Override
	public void close() throws IOException {
		stream.close();
	}

	@Override
	public synchronized void mark(int readlimit) {
		stream.mark(readlimit);
	}

	@Override
	public synchronized void reset() throws IOException {
		stream.reset();
	}

	@Override
	public boolean markSupported() {
		return stream.markSupported();
	}
}
