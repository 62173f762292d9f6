package com.dornelix.general.core.iapi.security;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

/**
 * Internal provider interface
 * 
 */
public interface ISecurityProvider {

    public String decode(byte[] data,
                         final ISecurityContext password) throws GeneralSecurityException;

    /**
     * Encodes password with an encoder based on our current security protocol
     * 
     * @param password
     * @return
     */
    public byte[] encodeString(String password,
                               final ISecurityContext securityContext) throws GeneralSecurityException;

    /**
     * @param output
     * @param securityContext
     * @return
     */
    public OutputStream encryptStream(OutputStream output,
                                      final ISecurityContext securityContext) throws GeneralSecurityException, IOException;

    public InputStream decryptStream(InputStream input,
                                     final ISecurityContext securityContext) throws GeneralSecurityException, IOException;

    public ISecretKeyFactory getKeyFactory();

}
