/*
 * Key factory that slices fixed key bytes held in the class: the algorithm sets the key length and
 * the context supplies the start offset. IV derivation is left entirely to the context.
 */
package com.dornelix.general.core.internal.security;

import com.dornelix.general.core.iapi.security.ISecretKeyFactory;
import com.dornelix.general.core.iapi.security.ISecurityContext;
import com.dornelix.general.core.iapi.security.SecurityAlgorithm;

import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

public class LegacySecretKeyFactory implements ISecretKeyFactory
{

    // Fixed legacy key material (64 bytes); placeholder values
    private byte[] legacy = new byte[64];

    @Override
    public SecretKeySpec getSecretKey(ISecurityContext type, SecurityAlgorithm algorithm)
    {
        int count;
        switch (algorithm)
        {
        case AES_GCM:
        case AES_ECB:
            // AES gets 16 bytes and DES or Blowfish 8; for example index 8 with AES takes bytes 8
            // through 23.
            count = 16;
            break;
        case DES:
        case BLOWFISH:
            count = 8;
            break;
        default:
            throw new IllegalArgumentException("Unsupported algorithm: " + algorithm);
        }
        int index = type.getLegacyKeyIndex();
        // copyOfRange pads with zeros past the 64-byte end and throws if the index is negative or
        // above 64.
        byte[] secret = Arrays.copyOfRange(legacy, index, index + count);
        return new SecretKeySpec(secret, algorithm.getName());
    }

    @Override
    public byte[] getInitializationVector(ISecurityContext type, int ivSize)
    {
        return type.generateInitialVector(legacy, ivSize);
    }

}
