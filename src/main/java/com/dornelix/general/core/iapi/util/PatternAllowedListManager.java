package com.dornelix.general.core.iapi.util;

import com.dornelix.general.core.api.IAllowedListManager;
import com.dornelix.general.core.iapi.logging.StaticLoggerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import java.util.stream.Collectors;

/**
 * This is the main allowed list implementation. It accepts a list of URLs or patterns from {@link #setPatterns(List)}
 * or in the constructor. Examples of patterns: "http://allowed.example:80/service/mydata.xml",
 * "https://stage.example/*", or "/allow-files/*".
 *
 * <p>If a pattern contains a protocol marker ("://"), it is matched against the full URL; otherwise it is matched
 * against the URL with its protocol prefix removed. For example, URL "https://stage.example/get/data" is allowed
 * by "*stage.example*" or "*://stage.example/get/data".</p>
 *
 * <p>Matching is case-insensitive and regex is used for pattern matching.</p>
 */
public class PatternAllowedListManager implements IAllowedListManager {
	private List<Pattern> patterns; 
	
	/**
	 * Creates a new PatternAllowedListManager with no patterns to be matched against.
	 * Documentation on use of patterns can be found at {@link #setPatterns(List)}.
	 */
	public PatternAllowedListManager() {
		this( null );
	}
	
	/**
	 * Creates a new PatternAllowedListManager. Documentation on use of patterns can
	 * be found at {@link #setPatterns(List)}.
	 *
	 * @param patterns patterns to use to match against to indicate the URL is allowed
	 */
	public PatternAllowedListManager( List<String> patterns ) {
		setPatterns( patterns );
	}
	
	/**
	 * Allows changing the patterns used by this allow list after instance creation.
	 * The patterns are a simple wildcard syntax. '*' stands for multiple characters (the 
	 * equivalent of the Regex ".*?"), and '?' stands for a single non-mandatory character
	 * (the equivalent of the Regex ".?"). Dots match literally, and backslashes are
	 * converted to forward slashes. Invalid patterns are logged and skipped.
 	 *
	 * @param patterns patterns to use to match against to indicate the URL is allowed
	 */
	public void setPatterns( List<String> patterns ){
		if( patterns != null ) {
			this.patterns = patterns.stream()
			                   .map( p -> {
				                   try {
				                       // The order of replacements matters: dots are escaped
				                       // before "?" is turned into ".?", otherwise the generated
				                       // dots would be escaped too. Other regex characters pass
				                       // through unescaped.
				                       return Pattern.compile(
				                           p.replace( "\\", "/" )
				                               .replace( ".", "\\." )
				                               .replace( "?", ".?" )
				                               .replace( "*", ".*?" ),
				                           Pattern.CASE_INSENSITIVE );	                   	
				                   } catch( PatternSyntaxException e ) {
				                       // Swallow any pattern syntax exceptions and just say the pattern is invalid, 
			                           // so the code doesn't break.
				                       StaticLoggerFactory.getLogger( getClass() )
				                           .error( "Allowed list pattern {} is invalid due to {}", p, e.getMessage() );
				                       // Invalid patterns become null and are filtered out, so one
				                       // bad line does not disable the rest of the list.
				                       return null;
				                   }
				               } )
				               .filter( Objects::nonNull )
				               .collect( Collectors.toList() );
		} else {
			// Null patterns mean nothing is allowed, which differs from an empty list only in
			// being checked earlier.
			this.patterns = null;
		}
	}
	
	/**
	 * Checks the URL against the allowed list patterns.
	 * @param url String URL to be validated.
	 * @return Indication of whether any pattern matches.
	 */
	@Override
	public boolean isValid( String url ) {
		if( url == null ) {
			return false;
		}
		
		if( patterns == null ) {
			return false;
		}
		
		// one analysis pass over URL minus protocol specifiers
		String uriWithoutProtocol = ProtocolUtil.getUriWithoutProtocol( url );
		
		// Iterating over a copy guards against the list being modified during the loop.
		for( Pattern pattern: new ArrayList<>( patterns ) ) {
			
			// If the pattern has a protocol, use the url with protocol intact.
			final boolean success;
			// The protocol check runs on the compiled regex text, where "://" is left unchanged by
			// the conversion.
			if( !ProtocolUtil.hasProtocol( pattern.pattern() ) ){
				success = match( uriWithoutProtocol, pattern );
			} else {
				success = match( url, pattern );
			}
			if( success ) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Macro for matching a given URL (at different stages of processing) 
	 * against a given pattern.
	 * @param url The URL to be consumed. Could include the protocol or not.
	 * @param pattern The pattern to match against the URL.
	 * @return Whether the pattern and URL match.
	 */
	private boolean match( String url, Pattern pattern ) {
		// matches requires the whole URL to match, so patterns need "*" at the ends to match a
		// substring.
		return pattern.matcher( url.replace( "\\", "/" ) )
				       .matches();
	}
	
	/** @return Existing pattern list. */
	public List<Pattern> getPatterns(){
		return patterns;
	}
	
	@Override
	public void refresh( ) {
		// no-op: can't refresh base implementation
	}
}
