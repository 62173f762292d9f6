package com.dornelix.general.core.iapi.file;

import com.dornelix.general.core.iapi.logging.StaticLoggerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * We create a validator for an output file.  The file may or may not exist yet.
 * Then we call {@link #getFileOutputStream()} to get a stream writing to a
 * {@link FileOutputStream}.  While writing, a hash is calculated from the written contents.
 * Then after the file has closed and the client code believes it to be intact, we call
 * {@link #validate()}.  This reopens the file with a {@link FileInputStream},
 * reads in its contents and computes a hash.  If the hash sums match,
 * then the file should be intact, if they do not then the write may have failed.
 *
 */
public class ValidatingFileWriter {

    /**
     * One digest serves both passes. It accumulates the written bytes, then is reset and reused to
     * hash the file contents.
     */
    private MessageDigest digest;
    private File file;
    private byte[] outgoingDigest;

    /**
     * This is the class that intercepts actual writing activity.
     *
     */
    private class DigestOutputStream extends OutputStream {

        private OutputStream out;

        private DigestOutputStream(OutputStream original) {
            out = original;
        }

        @Override
        public void write(int b) throws IOException {
            // Every byte is hashed before it is handed to the file stream, so the digest covers
            // exactly what was passed to the stream.
            digest.update((byte) b);
            out.write(b);
        }

        @Override
        public void write(byte[] b) throws IOException {
            digest.update(b);
            out.write(b);
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            digest.update(b, off, len);
            out.write(b, off, len);
        }

        @Override
        public void close() throws IOException {
            out.close();
            // The digest is captured only on the first close. A second close must not replace it
            // with the hash of empty input.
            if (outgoingDigest == null) {
                outgoingDigest = digest.digest();
            }
        }
    }

    /**
     * Make a new validator for this file.
     * @param file  May or may not exist on disk, but it should NOT be open.
     */
    public ValidatingFileWriter(File file) {
        this.file = file;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Produce an output stream suitable for writing to a file.  For each byte
     * that is written to this stream, it also computes a hash, just in case the
     * file is written to incorrectly.  You can then use the
     * {@link #validate()} method to find out whether what is written out is 
     * actually correct.
     * 
     * @return A stream writing to the file while computing its hash.
     * @throws FileNotFoundException If the file cannot be opened for writing, or created.
     */
    public OutputStream getFileOutputStream() throws FileNotFoundException {
        return new DigestOutputStream(new FileOutputStream(file));
    }

    /**
     * Test if the output file created as a result of 
     * {@link #getFileOutputStream()} was properly written.
     * @return True if everything is OK.
     */
    public boolean validate() {
        try (InputStream is = new FileInputStream(file)) {
            // If the stream was never closed, the written hash is captured here. That must happen
            // before reset, or it would be lost.
            if (outgoingDigest == null) outgoingDigest = digest.digest();
            digest.reset();

            int len = -1;
            byte[] input = new byte[1024];
            // The loop stops at -1, which marks the end of the file. A zero-byte read does not
            // occur for a blocking file stream with a non-empty buffer.
            while ((len = is.read(input)) > 0) {
                digest.update(input, 0, len);
            }

            byte[] bytes = digest.digest();
            // A read error is logged and the method returns false, so a file that can't be
            // reopened counts as invalid.
            return Arrays.equals(bytes, outgoingDigest);
        } catch (IOException e) {
        	StaticLoggerFactory.getLogger(getClass()).warn("Error validating an output file {}: {}", file.getName(), e.getMessage());
            return false;
        }
    }

}
