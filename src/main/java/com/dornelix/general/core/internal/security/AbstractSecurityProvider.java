/*
 * Shared encode and decode logic for the security providers: each operation builds a Cipher for
 * the given context through createCipher, and subclasses supply the algorithm, key factory and an
 * optional two-byte version tag. When the tag is non-null, encoding writes it before the
 * ciphertext and decoding checks and strips it before decrypting; a null tag means bare ciphertext
 * in both directions. Byte-array methods work in one doFinal call, while the stream methods wrap
 * the caller's stream in CipherOutputStream or CipherInputStream and write or consume the tag at
 * once.
 */
package com.dornelix.general.core.internal.security;

import com.dornelix.general.core.iapi.security.ISecretKeyFactory;
import com.dornelix.general.core.iapi.security.ISecurityContext;
import com.dornelix.general.core.iapi.security.ISecurityProvider;
import com.dornelix.general.core.iapi.security.SecurityAlgorithm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

public abstract class AbstractSecurityProvider implements ISecurityProvider
{
    protected SecurityAlgorithm algorithm;
    protected ISecretKeyFactory keyFactory;

    public AbstractSecurityProvider(SecurityAlgorithm algorithm, ISecretKeyFactory factory)
    {
        this.algorithm = algorithm;
        this.keyFactory = factory;
    }

    /**
     * Default setup with a key only and no parameter spec; a provider whose mode needs an IV or
     * nonce overrides this.
     */
    protected Cipher createCipher(ISecurityContext type, int cipherMode) throws GeneralSecurityException
    {
        SecretKeySpec key = keyFactory.getSecretKey(type, algorithm);
        Cipher c = algorithm.getCipher();
        c.init(cipherMode, key);
        return c;
    }

    /**
     * Must return exactly two bytes or null, since the methods below copy and compare two bytes.
     */
    protected abstract byte[] getVersionTag();

    @Override
    public String decode(byte[] bytes, ISecurityContext type) throws GeneralSecurityException
    {
        if (getVersionTag() != null)
        {
            // Inputs of zero or one byte are rejected first; copyOf pads with zeros, so without
            // the length check a short input would be compared against a padded copy.
            if (bytes.length <= 1 || !Arrays.equals(getVersionTag(), Arrays.copyOf(bytes, 2)))
                throw new GeneralSecurityException("Wrong algorithm for decoding this byte array");
            byte[] newbytes = new byte[bytes.length - 2];
            System.arraycopy(bytes, 2, newbytes, 0, newbytes.length);
            bytes = newbytes;
        }
        Cipher c = createCipher(type, Cipher.DECRYPT_MODE);
        // Throws a GeneralSecurityException subtype when the key, padding or authentication tag
        // does not match.
        byte[] decoded = c.doFinal(bytes);
        // Bytes become text with the platform default charset, the same one encodeString uses to
        // get bytes.
        return new String(decoded);
    }

    @Override
    public byte[] encodeString(String string, ISecurityContext type) throws GeneralSecurityException
    {
        Cipher c = createCipher(type, Cipher.ENCRYPT_MODE);
        byte[] bytes = c.doFinal(string.getBytes());
        // Sized for tag plus ciphertext; on the untagged branch it is replaced by the ciphertext
        // array itself.
        byte[] retValue = new byte[bytes.length + 2];

        if (getVersionTag() != null)
        {
            System.arraycopy(getVersionTag(), 0, retValue, 0, 2);
            System.arraycopy(bytes, 0, retValue, 2, bytes.length);
        }
        else
        {
            retValue = bytes;
        }
        return retValue;

    }

    @Override
    public OutputStream encryptStream(OutputStream original, ISecurityContext type) throws GeneralSecurityException, IOException
    {
        Cipher c = createCipher(type, Cipher.ENCRYPT_MODE);
        if (getVersionTag() != null)
            original.write(getVersionTag());
        // Closing the returned stream finishes the cipher; output is incomplete until then.
        return new CipherOutputStream(original, c);
    }

    @Override
    public InputStream decryptStream(InputStream original, ISecurityContext type) throws GeneralSecurityException, IOException
    {
        if (getVersionTag() != null)
        {
            byte[] peek = new byte[2];
            // Any result other than two bytes, including end of stream (-1), raises IOException.
            if (original.read(peek) != 2)
                throw new IOException("Unable to read version info from input stream");
            if (!Arrays.equals(peek, getVersionTag()))
                throw new GeneralSecurityException("Type of encryption does not match expected.");

        }
        // Created after the tag has been consumed, so the cipher reads only ciphertext.
        Cipher c = createCipher(type, Cipher.DECRYPT_MODE);
        return new CipherInputStream(original, c);
    }

    @Override
    public ISecretKeyFactory getKeyFactory()
    {
        return keyFactory;
    }

}
