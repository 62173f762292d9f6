/*
 * Picks one of three security providers for encrypting and decrypting. Decoding reads the first
 * two bytes of the data or stream and compares them with the AES-GCM and Blowfish version tags,
 * sending anything else to the AES-ECB provider, so data can be read back whichever of these
 * providers wrote it. Encoding and stream encryption choose by SecurityAlgorithm and accept only
 * AES_GCM and AES_ECB. The three provider instances are static and shared by all callers.
 */
package com.dornelix.general.core.iapi.security;

import com.dornelix.general.core.internal.security.AESGCMSecurityProvider;
import com.dornelix.general.core.internal.security.LegacyAESSecurityProvider;
import com.dornelix.general.core.internal.security.LegacyBlowfishSecurityProvider;
import com.dornelix.general.core.internal.security.LegacySecretKeyFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.util.Arrays;

/**
 * Utility class to facilitate encrypting and decrypting data
 * 
 * 
 */
public class SecurityUtils {

    /**
     * Created once when the class loads and used for every call, so each provider instance is
     * shared by all callers and threads.
     */
    private static ISecurityProvider blowfishProvider = new LegacyBlowfishSecurityProvider();
    private static ISecurityProvider aesEcbProvider = new LegacyAESSecurityProvider();
    private static ISecurityProvider aesGcmProvider = new AESGCMSecurityProvider();

    /**
     * Decode the data using the provider matching its version tag
     * 
     * @param data
     * @return
     */
    public static String decode(byte[] data,
                                final ISecurityContext securityContext) throws GeneralSecurityException {
        ISecurityProvider provider;

        // Arrays.copyOf pads with zeros when data has fewer than two bytes, so short input is
        // still compared against the tags; null data throws NullPointerException.
        if (Arrays.equals(AESGCMSecurityProvider.VERSION_TAG,
                          Arrays.copyOf(data,
                                        2))) {
            provider = aesGcmProvider;
        } else if (Arrays.equals(LegacyBlowfishSecurityProvider.VERSION_TAG,
                                 Arrays.copyOf(data,
                                               2))) {
            provider = blowfishProvider;
        } else {
            // Data whose first two bytes match neither tag is handed to the AES-ECB provider.
            provider = aesEcbProvider;
        }

        return provider.decode(data,
                               securityContext);
    }

    public static byte[] encodeString(final String password,
                                      final ISecurityContext securityContext,
                                      final SecurityAlgorithm securityAlgorithm) throws GeneralSecurityException {
        ISecurityProvider provider;

        // A null algorithm throws NullPointerException here, and DES and BLOWFISH reach default
        // and are refused.
        switch (securityAlgorithm) {

            case AES_GCM:
                provider = aesGcmProvider;
                break;

            case AES_ECB:
                provider = aesEcbProvider;
                break;

            default:
                throw new GeneralSecurityException(securityAlgorithm.getName() + " is no longer used for encoding data");
        }

        return provider.encodeString(password,
                                     securityContext);

    }

    public static OutputStream encryptStream(final OutputStream output,
                                             final ISecurityContext securityContext,
                                             final SecurityAlgorithm securityAlgorithm) throws GeneralSecurityException, IOException {

        ISecurityProvider provider;
        switch (securityAlgorithm) {

            case AES_GCM:
                provider = aesGcmProvider;
                break;

            case AES_ECB:
                provider = aesEcbProvider;
                break;

            default:
                // As in encodeString, the deprecated algorithms are refused rather than given a
                // provider.
                throw new GeneralSecurityException(securityAlgorithm.getName() + " is no longer used for encrypting streams");
        }
        return provider.encryptStream(output,
                                      securityContext);
    }

    public static InputStream decryptStream(InputStream input,
                                            final ISecurityContext securityContext,
                                            final boolean mayBeUnencrypted) throws GeneralSecurityException, IOException {
        // Check version so we know which security provider to use.    
        if (!input.markSupported()) {
            // Peeking at the tag needs mark and reset, so a stream without them is wrapped; the
            // provider then reads from the wrapper, not from the caller's original stream.
            input = new BufferedInputStream(input);
        }
        // A read limit of 4 covers the two tag bytes read before reset.
        input.mark(4);
        byte[] version = new byte[2];
        int len = input.read(version);
        // Any count other than two, including -1 at end of stream, ends here with an IOException.
        if (len != 2) {
            throw new IOException("Unable to read version info from input stream.");
        }

        // Rewinds so the chosen provider also reads the tag bytes from the start.
        input.reset();
        if (Arrays.equals(AESGCMSecurityProvider.VERSION_TAG,
                          version)) {
            return aesGcmProvider.decryptStream(input,
                                                securityContext);
        } else if (Arrays.equals(LegacyBlowfishSecurityProvider.VERSION_TAG,
                                 version) ||
                mayBeUnencrypted) {
            return blowfishProvider.decryptStream(input,
                                                  securityContext);
        } else {
            return aesEcbProvider.decryptStream(input,
                                                securityContext);
        }

    }

    public static ISecretKeyFactory getLegacySecretKeyFactory() {
        // A new factory on each call, unlike the shared static providers.
        return new LegacySecretKeyFactory();
    }
}
