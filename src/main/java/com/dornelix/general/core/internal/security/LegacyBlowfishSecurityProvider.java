/*
 * Decode-only provider for Blowfish data: both encryption methods throw
 * UnsupportedOperationException, while decode uses the base class path with tag 0,0. decryptStream
 * peeks at the first two bytes and picks one of three formats: tagged Blowfish ciphertext of
 * gzipped data, plain gzip, or raw bytes returned unchanged.
 */
package com.dornelix.general.core.internal.security;

import com.dornelix.general.core.iapi.security.ISecurityContext;
import com.dornelix.general.core.iapi.security.SecurityAlgorithm;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

/**
 * Blowfish is only used for decoding; encrypting with it is not supported.
 */
public class LegacyBlowfishSecurityProvider extends AbstractSecurityProvider
{
    public static final byte[] VERSION_TAG = { 0, 0 };
    /**
     * The first two bytes of every gzip stream (0x1f 0x8b).
     */
    private static final byte[] GZIP_HEADER = { 31, -117 };

    public LegacyBlowfishSecurityProvider()
    {
        super(SecurityAlgorithm.BLOWFISH, new LegacySecretKeyFactory());
    }

    @Override
    protected byte[] getVersionTag()
    {
        return VERSION_TAG;
    }

    @Override
    public byte[] encodeString(String string, ISecurityContext type) throws GeneralSecurityException
    {
        throw new UnsupportedOperationException("Cannot encrypt using Blowfish");
    }

    @Override
    public OutputStream encryptStream(OutputStream original, ISecurityContext type) throws GeneralSecurityException, IOException
    {
        throw new UnsupportedOperationException("Cannot encrypt using Blowfish");
    }

    @Override
    public InputStream decryptStream(InputStream original, ISecurityContext type) throws GeneralSecurityException, IOException
    {
        InputStream input = original;
        // The gzip and raw branches rewind with reset, so a stream without mark support is wrapped
        // in a buffer.
        if (!original.markSupported())
            input = new BufferedInputStream(original);
        // A limit of 10 leaves room for the two peeked bytes.
        input.mark(10);
        byte[] peek = new byte[2];
        if (input.read(peek) != 2)
            throw new IOException("Unable to read version info from input stream");
        // The tag is consumed rather than reset, so the cipher sees only ciphertext, and its
        // plaintext is then unzipped.
        if (Arrays.equals(VERSION_TAG, peek))
        {
            try
            {
                Cipher c = createCipher(type, Cipher.DECRYPT_MODE);
                input = new GZIPInputStream(new CipherInputStream(input, c));
            }
            catch (Exception e)
            {
                // Cipher setup errors and failures reading the gzip header both reach the caller
                // as IOException.
                throw new IOException(e);
            }
            return input;
        }
        else if (Arrays.equals(GZIP_HEADER, peek))
        {
            // Rewinds so the gzip reader sees its own header.
            input.reset();
            return new GZIPInputStream(input);
        }
        else
        {
            // Neither encrypted nor gzipped: hand back the raw stream
            input.reset();
            return input;
        }
    }

}
