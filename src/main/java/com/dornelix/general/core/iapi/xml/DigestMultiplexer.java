package com.dornelix.general.core.iapi.xml;

import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.logging.Logger;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.security.MessageDigest;
import java.util.ArrayList;

/**
 * DigestMultiplexer feeds characters, encoded as UTF-16, into any number of
 * message digests.
 */
public class DigestMultiplexer {

    ArrayList<MessageDigest> digests;

    public void addDigest(MessageDigest digest) {
        if(digests == null) {
            digests = new ArrayList<MessageDigest>();
        }
        digests.add(digest);
    }

    public void removeDigest(MessageDigest digest) {
        if(digests != null)
            digests.remove(digest);
    }

    public void update(String value) {
        if(digests != null && digests.size() > 0 && value.length() > 0) {
            update(CharBuffer.wrap(value));
        }
    }

    public void update(char[] value, int start, int length) {
        if(digests != null && digests.size() > 0 && length > 0) {
            update(CharBuffer.wrap(value, start, length));
        }
    }

    ByteBuffer bytes = null;

    CharsetEncoder encoder = Charset.forName("UTF-16").newEncoder()
            .onMalformedInput(CodingErrorAction.REPLACE)
            .onUnmappableCharacter(CodingErrorAction.REPLACE);

    public void update(CharBuffer cb) {
        if(bytes == null || bytes.capacity() < cb.length() * encoder.maxBytesPerChar()) {
            bytes = ByteBuffer.allocate(java.lang.Math.round(cb.length() * encoder.maxBytesPerChar()));
        }

        bytes.rewind();
        encoder.reset();
        CoderResult cr = encoder.encode(cb, bytes, true);
        // in case we had an error, log it and move on
        if(cr.isError()) {
            Logger.getLogger("com.dornelix.general.core.DigestMultiplexer").log(
                    Level.cWarning, "{0} while encoding {1}", cr.toString(),
                    cb.toString());
        }

        encoder.flush(bytes);
        update(bytes.array(), bytes.position());
    }

    private void update(byte[] writeData, int length) {
        if(digests != null && length >= 2) {
            for(int ct = 0, end = digests.size(); ct < end; ct++) {
                MessageDigest d = digests.get(ct);
                // IMPORTANT: discard the BOM bytes so that every time this is
                // called, the digest generated is always the same; here we are 
                // relying on CharsetEncoder (UTF-16) to have added the BOM
                // every time by default
                d.update(writeData, 2, length - 2);
            }
        }
    }

}
