package com.dornelix.general.core.iapi;

import com.dornelix.general.core.iapi.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * SimpleDigest is a utility class that performs single-valued (SHA1) digests of 
 * Strings.  Input into the digest is interpreted as UTF-16 data and the
 * output is Base64 encoded.
 */
public class SimpleDigest
{
	/**
	 * One shared MessageDigest, which is not thread-safe, so digest() is synchronized.
	 */
	private static final MessageDigest sDigest;
	
	static
	{
		try
		{
			// A missing algorithm makes class initialization fail with
			// ExceptionInInitializerError.
			sDigest = MessageDigest.getInstance("SHA1");
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Create a digest of the given String.
	 * 
	 * @param data The String to calculate the digest with.
	 * @return The single-valued Base64 digest of the String data, or null
	 * if the data is null or empty.
	 */
	public static synchronized String digest(String data)
	{
		String digest = null;
		if (data != null && data.length() != 0)
		{
			// UTF-16 encoding through Charset adds a byte-order mark, so its bytes are part of the
			// digest.
			digest = Base64.encodeBytes(sDigest.digest(data.getBytes(Charset.forName("UTF-16"))));
		}
		
		return digest;
	}
}
