package com.dornelix.general.core.iapi.util;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is for handling tasks related to URI protocols,
 * e.g., http, https, file, et al.
 */
public class ProtocolUtil 
{
	private static final String PROTOCOL_MARKER = "://";
	
	public enum Protocol { HTTP, HTTPS, FILE, JDBC, QMS, EWB, UNKNOWN, NONE }
	
	/**
	 * Determines the location index where the protocol specifier (e.g., "https://")
	 * ends within a URI.
	 * @param uri String URI to be evaluated.
	 * @return Index of the first character following the protocol marker. Returns -1 if
	 * null URI, or 0 if no protocol specified (i.e., no protocol marker "://" present).
	 */
	private static int indexOfNonProtocolPortion( String uri ) {
		int index = -1;
		
		if( uri != null ) {
			index = uri.indexOf( PROTOCOL_MARKER );
			if( index == -1 ) {
				index = 0;
			} else {
				index += PROTOCOL_MARKER.length();
			}
		}
		
		return index;
	}
	
	/**
	 * Determines whether a given URI contains a protocol portion.
	 * @param uri URI string to be evaluated.
	 * @return Indication whether the URI contains a protocol specifier.
	 * @see #indexOfNonProtocolPortion(String)
	 */
	public static boolean hasProtocol( String uri ) {
		// A string that begins with "://" gives index 3, which is greater than 0, so it counts as
		// having a protocol with empty text.
		return indexOfNonProtocolPortion( uri ) > 0;
	}
	
	/**
	 * Retrieves the protocol portion of the data in a URI. E.g., returns "https" for "https://host.example/xyz."
	 * @param uri URI data to parse.
	 * @return String protocol text if any found, or null if not.
	 */
	private static String getProtocolText( String uri ) {
		String protocolText = null;
		
		int plen = PROTOCOL_MARKER.length();
		int index = indexOfNonProtocolPortion( uri );
		// An index of at least 3 means a marker was found; a result of 0 (no marker) or -1 (null)
		// yields null.
		if( index >= plen ) {
			protocolText = uri.substring( 0, index-plen );
		}
		
		return protocolText;
	}
	
	/** @return Text representations of the provided non-null objects. */
	private static List<String> stringValues( Object[] objs ) {
		List<String> values = new ArrayList<>();
		
		for( Object obj: objs ) {
			if( obj != null ) {
				values.add( obj.toString() );
			}
		}
		
		return values;
	}
	
	/** List of the String representations of the Protocol enum values - here to avoid multiple evaluations. */
	private static final List<String> protocolStringValues = stringValues( Protocol.values() );
	
	/**
	 * Retrieves the protocol specifier in the provided URI for conversion to a known protocol type.
	 * @param uri URI to be evaluated.
	 * @return Protocol found, with a value of NONE if no protocol was specified; or UNKNOWN for a protocol
	 * marker preceded by text that can't be matched to one of the other named protocol
	 * text representations.
	 */
	public static Protocol getProtocol( String uri ) {
		Protocol protocol = Protocol.NONE;
		String protocolText = getProtocolText( uri );
		
		if( protocolText != null ) {
			String protocolTextUpperCase = protocolText.toUpperCase();
			if( protocolStringValues.contains( protocolTextUpperCase ) ) {
				protocol = Protocol.valueOf( protocolTextUpperCase );
			} else {
				// An empty or unrecognized prefix such as "ftp" gives UNKNOWN, while no marker at
				// all gives NONE.
				protocol = Protocol.UNKNOWN;
			}
		}
		
		return protocol;
	}
	
	/**
	 * Remove the prefix up to and including the protocol ("protocol://"), if any, and 
	 * returns the remainder of the string.  If no protocol, then it simply returns the
	 * original string.
	 *
	 * @param sourceFilePath URI to strip the protocol from
	 * @return the URI without its protocol prefix, or the original value if it has none
	 */
	public static String getUriWithoutProtocol( String sourceFilePath ) {
		int index = indexOfNonProtocolPortion( sourceFilePath );
		// A null input returns null, since the index is -1 in that case.
		return 
			index > 0 ?
				sourceFilePath.substring( index, sourceFilePath.length() ) :
				sourceFilePath
	    ;
	}
}
