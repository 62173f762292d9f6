/*
 * Feeds text into every registered MessageDigest at once. Characters are encoded to UTF-16 bytes,
 * the leading two-byte byte order mark is dropped, and the remaining bytes go to each digest's
 * update. The digest list is created on the first addDigest, so the String and char-array updates
 * return early until a digest exists. The encoder and byte buffer are instance state reused by
 * every call.
 */
package com.dornelix.general.core.internal.xml2;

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
 * <p>
 * Parcels out calls to MessageDigest.update to a list of digests. This makes it easy to use more than one digest at a
 * time.
 * 
 */
class DigestMultiplexer
{
    /**
     * Null until the first addDigest; each update path checks for null before using it.
     */
    ArrayList<MessageDigest> digests;

    public void addDigest(MessageDigest digest)
    {
        if (digests == null)
            digests = new ArrayList<MessageDigest>();
        digests.add(digest);
    }

    public void removeDigest(MessageDigest digest)
    {
        if (digests != null)
            digests.remove(digest);
    }

    public void update(String string)
    {
        if (digests == null || digests.size() <= 0)
            return;
        // Empty strings are skipped, so no encoding runs for zero characters.
        if (string.length() > 0)
            update(CharBuffer.wrap(string));
    }

    public void update(char[] chars, int start, int length)
    {
        if (digests == null || digests.size() <= 0)
            return;
        update(CharBuffer.wrap(chars, start, length));
    }

    ByteBuffer bytes = null;
    /**
     * Java's UTF-16 encoder writes a big-endian byte order mark before the data, which
     * update(byte[], int) skips. Malformed or unmappable input is replaced instead of raising an
     * exception.
     */
    CharsetEncoder encoder = Charset.forName("UTF-16").newEncoder().onMalformedInput(CodingErrorAction.REPLACE)
            .onUnmappableCharacter(CodingErrorAction.REPLACE);

    public void update(CharBuffer chars)
    {
        // The buffer is reallocated only when its capacity is below the worst case of
        // chars.length() times maxBytesPerChar.
        if (bytes == null || bytes.capacity() < (chars.length() * encoder.maxBytesPerChar()))
            bytes = ByteBuffer.allocate(Math.round(chars.length() * encoder.maxBytesPerChar()));
        // Rewinding sets the position back to zero so that position() after encoding counts only
        // this call's bytes.
        bytes.rewind();
        // Reset is needed because the previous encode ended its input, and it makes the encoder
        // emit a fresh byte order mark that the two-byte skip relies on.
        encoder.reset();
        CoderResult cr = encoder.encode(chars, bytes, true);
        // An error result is only logged; the bytes produced so far are still flushed and
        // digested.
        if (cr.isError())
            Logger.getLogger("com.dornelix.general.core.DigestMultiplexer").log(Level.cWarning, "{0} while encoding {1}", cr.toString(),
                    chars.toString());
        encoder.flush(bytes);
        update(bytes.array(), bytes.position());
    }

    private void update(byte[] bytes, int length)
    {
        // Fewer than two bytes hold at most the byte order mark. For example, "ab" encodes to 6
        // bytes, and each digest gets bytes 2 to 5.
        if (digests == null || length < 2)
            return;
        // skip the two-byte UTF-16 byte order mark
        for (int end = digests.size(), ct = 0; ct < end; ct++)
        {
            MessageDigest digest = digests.get(ct);
            digest.update(bytes, 2, length - 2);
        }
    }
}
