package com.dornelix.general.core.iapi.io;

import com.dornelix.general.core.iapi.SystemPropertyUtilities;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Utility class to hold the supported Charsets for subx-core
 */
public class Charsets {

	/**
	 * Whether subx-core supports char conversion to/from ASCII (7-bit representation) or not, default: false
	 */
	public static final boolean SUPPORT_ASCII = SystemPropertyUtilities.getBooleanProperty("subx.core.supportAscii", false);


	/**
	 * The UTF-32 charset
	 */
	public static final Charset UTF_32 = Charset.forName("UTF-32");

	/**
	 * The UTF-32 Little Endian charset
	 */
	public static final Charset UTF_32LE = Charset.forName("UTF-32LE");

	/**
	 * The UTF-32 Big Endian charset
	 */
	public static final Charset UTF_32BE = Charset.forName("UTF-32BE");

	/**
	 * The UTF-16 Charset
	 */
	public static final Charset UTF_16 = StandardCharsets.UTF_16;

	/**
	 * The UTF-16 Little Endian charset
	 */
	public static final Charset UTF_16LE = StandardCharsets.UTF_16LE;

	/**
	 * The UTF-16 Big Endian charset
	 */
	public static final Charset UTF_16BE = StandardCharsets.UTF_16BE;

	/**
	 * The UTF_8 charset
	 */
	public static final Charset UTF_8 = StandardCharsets.UTF_8;

	/**
	 * The ASCII charset (7 bit representation)
	 */
	public static final Charset ASCII = StandardCharsets.US_ASCII; //ASCII

	/**
	 * The ISO-8859-1 charset
	 */
	public static final Charset ISO_8859_1 = StandardCharsets.ISO_8859_1; //ISO-8859-1
	
	/**
	 * Both lists come from Arrays.asList, so they are fixed-size: they cannot grow or shrink, and
	 * UTF_8 stays first in each.
	 */
	private static final List<Charset> SUPPORTED_CHARSETS = Arrays.asList(UTF_8, ASCII, ISO_8859_1, UTF_16, UTF_16BE, UTF_16LE, UTF_32, UTF_32BE, UTF_32LE);
	private static final List<Charset> SUPPORTED_CHARSETS_NO_ASCII = Arrays.asList(UTF_8, ISO_8859_1, UTF_16, UTF_16BE, UTF_16LE, UTF_32, UTF_32BE, UTF_32LE);
	
	/**
	 * Return a List of all supported Charsets for subx-core
	 */
	public static List<Charset> getSupportedCharsets(){
		
		//get the actual list according to subx.core.supportAscii
		List<Charset> supportedCharset = (SUPPORT_ASCII)? SUPPORTED_CHARSETS: SUPPORTED_CHARSETS_NO_ASCII;
		
		// The platform default charset is checked on every call, so it is never cached.
		Charset defaultCharsets = Charset.defaultCharset();
		
		// The default charset is prepended only when it is not already listed, which keeps each
		// charset in the list at most once.
		if( ! supportedCharset.contains(defaultCharsets )){
			
			// A fresh list is built here because the shared fixed-size lists cannot grow.
			List<Charset> returnList = new ArrayList<Charset>();
			
			returnList.add(defaultCharsets);
			returnList.addAll(supportedCharset);
			
			return returnList;
		}
		
		// When the default is already supported, the shared list itself is returned, so its order
		// is the declared order.
		return supportedCharset;
	}
}
