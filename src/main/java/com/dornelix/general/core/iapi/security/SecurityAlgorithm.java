/*
 * Lists the cipher algorithms known to the security code, each pairing a bare algorithm name with
 * a full Cipher transformation string.
 */
package com.dornelix.general.core.iapi.security;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public enum SecurityAlgorithm {
    @Deprecated
    DES("DES", "DES"), @Deprecated
    BLOWFISH("Blowfish", "Blowfish"), AES_ECB("AES", "AES/ECB/PKCS5PADDING"), AES_GCM("AES", "AES/GCM/NoPadding");

    private final String name;
    private final String specification;

    /**
     * name is the bare algorithm and specification the transformation passed to
     * Cipher.getInstance; both AES constants share the name AES and differ only in mode and
     * padding.
     */
    private SecurityAlgorithm(String name,
                              final String specification) {
        this.name = name;
        this.specification = specification;
    }

    public String getName() {
        return this.name;
    }

    public String getSpecification() {
        return this.specification;
    }

    /**
     * Returns a new, uninitialised Cipher on every call; an unsupported transformation fails with
     * a GeneralSecurityException subclass.
     */
    public Cipher getCipher() throws GeneralSecurityException {
        return Cipher.getInstance(this.specification);
    }
}
