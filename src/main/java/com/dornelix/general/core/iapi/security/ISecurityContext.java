package com.dornelix.general.core.iapi.security;

/**
 * Security context to be applied to the stream provider instance
 * 
 * 
 */
public interface ISecurityContext {
    /**
     * Generate a key for an algorithm that is backed by a key of the size requested by the caller.
     * 
     * @param data
     * @param requestedKeyLength
     * @return
     */
    public byte[] generateKey(final byte[] data,
                              final int requestedKeyLength);

    public byte[] generateInitialVector(byte[] data,
                                        int ivLength);

    public String getName();

    public int getLegacyKeyIndex();
}
