/*
 * Checks that SecurityUtils round-trips strings and streams under AES ECB and AES GCM, that GCM
 * rejects altered data, and that Blowfish is read-only. cContext gives the key and the IV as
 * slices of the caller's key material. The two helpers wrap the stream API so that each test
 * handles only byte arrays.
 */
package com.dornelix.general.core.iapi.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.zip.GZIPOutputStream;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;

import org.junit.Test;

public class SecurityUtilsTest
{
	/** A caller's context: the key from the front of the key material, the IV from further on. */
	static final ISecurityContext cContext = new AbstractSecurityContext("Test")
	{
		public byte[] generateKey(byte[] data, int length)
		{
			return copyOf(data, 0, length);
		}

		public byte[] generateInitialVector(byte[] data, int length)
		{
			return copyOf(data, 32, length);
		}
	};

	private static byte[] encryptStream(byte[] plain, SecurityAlgorithm algorithm) throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The bytes are read only after the try block closes the stream, so anything the stream
		// writes on close is included.
		try (OutputStream out = SecurityUtils.encryptStream(bytes, cContext, algorithm))
		{
			out.write(plain);
		}
		return bytes.toByteArray();
	}

	/**
	 * mayBeUnencrypted lets input that carries no encryption tag pass through as it is, as the
	 * last assertion of blowfishIsReadOnly shows.
	 */
	private static byte[] decryptStream(byte[] data, boolean mayBeUnencrypted) throws Exception
	{
		try (InputStream in = SecurityUtils.decryptStream(new ByteArrayInputStream(data), cContext, mayBeUnencrypted))
		{
			return in.readAllBytes();
		}
	}

	@Test
	public void stringsAndStreamsRoundTrip() throws Exception
	{
		for (SecurityAlgorithm algorithm : new SecurityAlgorithm[] { SecurityAlgorithm.AES_ECB, SecurityAlgorithm.AES_GCM })
		{
			byte[] encoded = SecurityUtils.encodeString("secret text", cContext, algorithm);
			// The bytes are read as ISO-8859-1, one char per byte, so the plaintext would show up
			// if it were stored unchanged.
			assertEquals(-1, new String(encoded, StandardCharsets.ISO_8859_1).indexOf("secret"));
			assertEquals("secret text", SecurityUtils.decode(encoded, cContext));
			byte[] plain = "0123456789".getBytes(StandardCharsets.US_ASCII);
			assertArrayEquals(algorithm.name(), plain, decryptStream(encryptStream(plain, algorithm), false));
		}
		byte[] gcm = SecurityUtils.encodeString("secret text", cContext, SecurityAlgorithm.AES_GCM);
		// GCM output starts with the tag bytes 0 and 1, unlike the 00 00 tag of the legacy form
		// built below.
		assertEquals(0, gcm[0]);
		assertEquals(1, gcm[1]);
	}

	@Test
	public void tamperedGcmDataIsRefused() throws Exception
	{
		byte[] encoded = SecurityUtils.encodeString("secret text", cContext, SecurityAlgorithm.AES_GCM);
		// Flipping one bit inside the data must make authentication fail on decode.
		encoded[5] ^= 1;
		try
		{
			SecurityUtils.decode(encoded, cContext);
			fail();
		} catch (AEADBadTagException e)
		{
			// the tag no longer matches
		}
		byte[] stream = encryptStream("0123456789".getBytes(StandardCharsets.US_ASCII), SecurityAlgorithm.AES_GCM);
		// Flips a bit in the last byte of the stream; the stream API reports the failure as an
		// IOException that wraps AEADBadTagException.
		stream[stream.length - 1] ^= 1;
		try
		{
			decryptStream(stream, false);
			fail();
		} catch (IOException e)
		{
			assertEquals(AEADBadTagException.class, e.getCause().getClass());
		}
	}

	@Test
	public void blowfishIsReadOnly() throws Exception
	{
		try
		{
			// Asking for Blowfish when encoding is refused with a GeneralSecurityException.
			SecurityUtils.encodeString("x", cContext, SecurityAlgorithm.BLOWFISH);
			fail();
		} catch (GeneralSecurityException e)
		{
			// no longer used for encoding
		}
		// Data in the legacy form: tag 00 00, then Blowfish over gzip, under the legacy key material.
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		try (GZIPOutputStream out = new GZIPOutputStream(zipped))
		{
			out.write("old data".getBytes(StandardCharsets.UTF_8));
		}
		Cipher cipher = Cipher.getInstance("Blowfish");
		// Encrypts with the key from the legacy key factory, the key the decrypt path must reach
		// for data in this form.
		cipher.init(Cipher.ENCRYPT_MODE, SecurityUtils.getLegacySecretKeyFactory().getSecretKey(cContext, SecurityAlgorithm.BLOWFISH));
		byte[] encrypted = cipher.doFinal(zipped.toByteArray());
		// The new array starts zeroed, so leaving the first two bytes alone writes the 00 00 tag
		// in front of the ciphertext.
		byte[] legacy = new byte[encrypted.length + 2];
		System.arraycopy(encrypted, 0, legacy, 2, encrypted.length);
		assertEquals("old data", new String(decryptStream(legacy, false), StandardCharsets.UTF_8));
		assertEquals("plain", new String(decryptStream("plain".getBytes(StandardCharsets.UTF_8), true), StandardCharsets.UTF_8));
	}
}
