package com.dornelix.general.core.iapi.security;

import javax.crypto.spec.SecretKeySpec;

/**
 * Provides secret keys and initialization vectors for a security context.
 * 
 */
public interface ISecretKeyFactory {
    /**
     * Obtain the secret key for the specified security context
     * 
     * @param securityContext
     * @param algorithm The security algorithm to use. This may be necessary when generating
     *        specification-specific key objects.
     * @return
     */
    public SecretKeySpec getSecretKey(final ISecurityContext securityContext,
                                      final SecurityAlgorithm algorithm);

    public byte[] getInitializationVector(ISecurityContext securityContext,
                                          int length);

}
