/*
 * Encrypts and decrypts with AES in GCM mode, reusing the base provider's tag-prefixed encode and
 * decode paths and replacing only how the cipher is built. Key and nonce both come from the key
 * factory for the given context. Every output starts with the two-byte tag 0,1, so the decode
 * methods can reject data written by other providers.
 */
package com.dornelix.general.core.internal.security;

import com.dornelix.general.core.iapi.security.ISecretKeyFactory;
import com.dornelix.general.core.iapi.security.ISecurityContext;
import com.dornelix.general.core.iapi.security.SecurityAlgorithm;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESGCMSecurityProvider extends AbstractSecurityProvider
{
    /**
     * Written before the ciphertext and checked on read; it differs from the Blowfish provider's
     * tag of 0,0.
     */
    public static final byte[] VERSION_TAG = { 0, 1 };

    private static final int IV_SIZE = 12;
    private static final int TAG_BIT_SIZE = 128;

    public AESGCMSecurityProvider()
    {
        // Defaults to the per-user key factory.
        this(new UserLocalSecretKeyFactory());
    }

    public AESGCMSecurityProvider(ISecretKeyFactory factory)
    {
        super(SecurityAlgorithm.AES_GCM, factory);
    }

    @Override
    protected Cipher createCipher(ISecurityContext type, int cipherMode) throws GeneralSecurityException
    {
        SecretKeySpec key = keyFactory.getSecretKey(type, algorithm);
        Cipher c = algorithm.getCipher();
        // The 12-byte nonce and 128-bit tag length must match on encrypt and decrypt; the nonce is
        // rebuilt from the factory for the context, not read from the data.
        GCMParameterSpec spec = new GCMParameterSpec(TAG_BIT_SIZE, keyFactory.getInitializationVector(type, IV_SIZE));
        c.init(cipherMode, key, spec);
        return c;
    }

    @Override
    protected byte[] getVersionTag()
    {
        return VERSION_TAG;
    }

}
