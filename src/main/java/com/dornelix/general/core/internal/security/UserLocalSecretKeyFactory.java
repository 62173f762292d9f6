/*
 * Key factory backed by a 64-byte random secret stored per user in Java Preferences, in the node
 * for the ISecretKeyFactory package. The constructor loads the secret, or creates and flushes a
 * new one. Keys and IVs are then derived from it by the security context, with a key length chosen
 * by algorithm.
 */
package com.dornelix.general.core.internal.security;

import com.dornelix.general.core.iapi.security.ISecretKeyFactory;
import com.dornelix.general.core.iapi.security.ISecurityContext;
import com.dornelix.general.core.iapi.security.SecurityAlgorithm;

import java.security.SecureRandom;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class UserLocalSecretKeyFactory implements ISecretKeyFactory
{
    private static String KEY = "KeyGen";
    private byte[] bytes;

    public UserLocalSecretKeyFactory()
    {
        init();
    }

    private void init()
    {
        Preferences preferences = Preferences.userNodeForPackage(ISecretKeyFactory.class);
        String value = preferences.get(KEY, null);
        // First use on this account: generate and save a secret, so later instances and runs
        // derive the same keys.
        if (value == null)
        {
            bytes = new byte[64];
            SecureRandom random = new SecureRandom();
            random.nextBytes(bytes);
            preferences.put(KEY, Base64.encodeBase64String(bytes));
            try
            {
                // Flushing here persists the secret before anything is encrypted with it; a
                // failure aborts construction.
                preferences.flush();
            }
            catch (BackingStoreException e)
            {
                throw new RuntimeException("Problem writing out security key", e);
            }

        }
        else
        {
            // The stored Base64 value is decoded without a length check.
            bytes = Base64.decodeBase64(value);
        }
    }

    @Override
    public SecretKeySpec getSecretKey(ISecurityContext type, SecurityAlgorithm algorithm)
    {
        int len = 16;
        switch (algorithm)
        {
        case BLOWFISH:
        case DES:
            len = 8;
            break;
        case AES_GCM:
        case AES_ECB:
        // Unlisted algorithms fall through to 16 bytes instead of throwing, unlike the legacy
        // factory.
        default:
            len = 16;
        }
        byte[] toUse = type.generateKey(bytes, len);
        return new SecretKeySpec(toUse, algorithm.getName());
    }

    @Override
    public byte[] getInitializationVector(ISecurityContext type, int length)
    {
        return type.generateInitialVector(bytes, length);
    }
}
