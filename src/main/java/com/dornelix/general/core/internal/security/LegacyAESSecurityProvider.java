/*
 * AES in ECB mode with keys from the legacy factory, using the base class's key-only cipher setup
 * and no version tag, so ciphertext carries no prefix.
 */
package com.dornelix.general.core.internal.security;

import com.dornelix.general.core.iapi.security.SecurityAlgorithm;

public class LegacyAESSecurityProvider extends AbstractSecurityProvider
{
    public LegacyAESSecurityProvider()
    {
        super(SecurityAlgorithm.AES_ECB, new LegacySecretKeyFactory());
    }

    @Override
    protected byte[] getVersionTag()
    {
        return null;
    }

}
