package com.dornelix.general.core.iapi.uri;

import com.dornelix.general.core.iapi.SystemPropertyUtilities;
import com.dornelix.general.core.iapi.logging.StaticLoggerFactory;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;

/**
 * A structural framework allowing applications to:
 * <ul>
 *   <li>define a URI protocol, represented by a unique scheme name</li>
 *   <li>define scopes within the URI schemes, each of which corresponds to a unique authority</li>
 *   <li>provide scope-specific URI processing and resolution</li>
 *   <li>fold the user-invoked URI processing behavior into the application</li>
 * </ul>
 * An application must instantiate an instance of this class and define each scope under it in order
 * to create a new application-specific URI scheme. Subclasses should provide named constants for each
 * scope; client code will find it invaluable to refer to the fully composed URI rather than the scope
 * parts.
 */
public class ApplicationUriScheme {
	private static final Logger logger = StaticLoggerFactory.getLogger( ApplicationUriScheme.class );
	/**
	 * Shared no-op instance whose name is null; every public entry point checks for it and does
	 * nothing, so callers need not handle a missing scheme.
	 */
	public static final ApplicationUriScheme NULL_INSTANCE = new ApplicationUriScheme();
	
	static String validateSchemeName( String name ){
		// Only lowercase letters and dashes are accepted, so uppercase, digits and the empty
		// string are all rejected.
		if( name == null || !name.matches( "[a-z-]+" ) ){
			throw new IllegalArgumentException( "Scheme name must be non-null and may contain only " +
					"lowercase letters and dashes." );
		}
		return name;
	}
	
	private final String name;
	private final List<Scope> scopes = Collections.synchronizedList( new ArrayList<Scope>() );
	private TestSocket testSocket;
	
	/**
	 * Creates a new instance using the provided scheme name. While the internal URI
	 * handler may be instantiated or retrieved, use of the new scheme will not occur
	 * until {@link #initialize()} is called, so scopes and handlers may be added
	 * prior to that.
	 * @param name Must comprise only lowercase ASCII characters or dashes.
	 */
	public ApplicationUriScheme( String name ){
		this.name = validateSchemeName( name );
	}
	
	/** Constructs the singleton null instance. */
	private ApplicationUriScheme(){
		name = null;
	}
	
	private boolean isNullInstance(){
		return this.name == null;
	}

	/** Flag indicating whether this instance is already fully initialized. */
	private boolean isInitialized = false;
	
	/** 
	 * Enables use of this instance's URI scheme.
	 * Note a {@link PlatformURIHandler} instance is created and installed as the platform
	 * URI handler if one has not yet been installed. When using this approach, the instance
	 * should be maintained in a global for the duration of the application, and should never
	 * be released.
	 * If the system property {@code subx.appUriTestMode} is <code>true</code>,
	 * a socket is opened on the local host that
	 * accepts URI strings as though passed to the external process, simulating external
	 * invocation of the URI by the user. This only works when there is only one test
	 * suite running, since only one can listen on a given URI scheme.
	 */
	public synchronized void initialize() {
		// Repeated calls are harmless: the null instance and an already initialized scheme return
		// without opening a second socket or registering twice.
		if( isNullInstance() || isInitialized ) {
			return;
		}
		
		// The test socket opens before registration so an injected URI can be followed as soon as
		// the scheme is live.
		if( SystemPropertyUtilities.getBooleanProperty( "subx.appUriTestMode", false ) && testSocket == null ){
			testSocket = createTestSocket( name );
			testSocket.open( this::follow );
		}
		
		// The first call creates the platform handler and installs it with the desktop, so the
		// scheme is registered only after that happens.
		getUriHandler().registerScheme( this );
		isInitialized = true;
	}
	
	/**
	 * Provides the platform URI handler for use in {@link #initialize()}.
	 * @return The platform URI handler.
	 */
	protected PlatformURIHandler getUriHandler() {
		return PlatformURIHandler.instance();
	}
	
	/**
	 * Provides the test socket for use in {@link #initialize()}.
	 * @param name Internal name for the new ApplicationUriScheme instance.
	 */
	protected TestSocket createTestSocket( String name ) {
		return new TestSocket( name );
	}
	
	/**
	 * Unregisters this scheme from the platform URI handler and closes the test
	 * socket if it's active (only happens if the prop
	 * <code>subx.appUriTestMode</code> is set to true).
	*/
	public synchronized void tearDown() {
		// Tearing down an uninitialized scheme is a no-op, which keeps the calls to tearDown and
		// initialize balanced.
		if( isNullInstance() || !isInitialized ) {
			return;
		}
		
		getUriHandler().unregisterScheme( this );
		
		// A failure to close the socket is logged rather than rethrown, so the scheme still ends
		// up uninitialized and the reference is cleared.
		if( testSocket != null ) {
			try {
				testSocket.close();
			}
			catch( Exception e ) {
				logger.error( "Failed to close test socket", e );
			}
			testSocket = null;
		}
		isInitialized = false;
	}
	
	/**
	 * Indicates whether the specified URI string matches this scheme.
	 * @param string String containing a URI to be considered.
	 * @return <code>true</code> if the URI scheme name matches the one 
	 * underlying this entity.
	 */
	public final boolean matches( String string ) {
		if( string == null || isNullInstance() ) {
			return false;
		}
		
		URI uri;
		try {
			// Unparseable strings simply do not match instead of propagating the syntax exception.
			uri = new URI( string );
		}
		catch( URISyntaxException ex ) {
			return false;
		}
		
		return matches( uri );
	}
	
	/**
	 * Indicates whether the specified URI matches this scheme.
	 * @param uri The URI to be considered.
	 * @return <code>true</code> if the URI scheme name matches.
	 */
	boolean matches( URI uri ) {
		// The scheme comparison is case-sensitive, unlike the case-insensitive authority match in
		// Scope.
		return !isNullInstance() && uri != null && name.equals( uri.getScheme() );
	}
	
	/**
	 * Causes the scope-matching logic to be applied to the specified URI, which
	 * must begin with this scheme name.
	 * @param uri String containing URI in which to locate a matching scope
	 * and invoke its handling behavior on.
	 * @return <code>true</code> if a handler was found and executed.
	 */
	public final boolean follow( String uri ) {
		if( uri == null || isNullInstance() ) {
			return false;
		}
		
		URI parsed;
		try {
			parsed = new URI( uri );
		}
		catch( URISyntaxException e ) {
			return false;
		}
		
		return follow( parsed );
	}
	
	/**
	 * Causes the scope-matching logic to be applied to the specified URI, which
	 * must begin with this scheme name.
	 * @param uri URI instance in which to locate a matching scope and invoke 
	 * its handling behavior upon.
	 * @return <code>true</code> if a handler was found and executed.
	 */
	boolean follow( URI uri ) {
		if( !matches( uri ) ){
			return false;
		}
		
		Optional<Scope> firstMatchingScope;
		// Streaming a synchronized list still needs a manual lock, otherwise a concurrent addScope
		// could cause a ConcurrentModificationException.
		synchronized( scopes ){
			// When several scopes share an authority, the one added first wins.
			firstMatchingScope = scopes.stream().filter( scope -> {
				return scope.matches( uri );
			} ).findFirst();
		}

		if( firstMatchingScope.isPresent() ) {
			// The matching scope's consume runs outside the lock, so a slow handler does not block
			// addScope.
			firstMatchingScope.get().consume( uri );
			return true;
		}
		else{
			return false;
		}
	}
	
	/**
	 * Adds a scope to those recognized by this entity, and sets it to
	 * point back to this instance.
	 * @param scope New scope to add to this scheme.
	 */
	public void addScope( Scope scope ){
		if( scope == null || isNullInstance() ) {
			return;
		}
		
		scopes.add( scope );
		// Adding the same scope twice lists it twice, and adding it to a second scheme repoints
		// its parent to that scheme.
		scope.setParent( this );
	}
	
	/**
	 * Composes a full URI using this entity's scheme name, the specified authority,
	 * and the specified relative path. This in and of itself doesn't involve any
	 * specified scopes. Scope instances should always call this method to obtain
	 * the fully-composed URI.
	 * 
	 * @param authority Represents the desired scope to the new URI.
	 * @param relativePath Path portion to the new URI. A leading forward slash not
	 * only may but should be specified; if not, the system will add one.
	 * @return The composed URI, or <code>null</code> for the null instance.
	 */
	URI composeUri( String authority, String relativePath ) throws URISyntaxException{
		if( isNullInstance() ) {
			return null;
		}
		
		relativePath = normalizeToOneLeadingSlash( relativePath );
		
		return new URI( name, authority, relativePath, null, null );
	}
	
	/**
	 * Reduces any run of leading slashes in the specified path to exactly one,
	 * adding one if there is none.
	 * @param relativePath The path portion to be fixed.
	 * @return The corrected path, or <code>null</code> if the path is null or empty.
	 */
	private static String normalizeToOneLeadingSlash( String relativePath ) {
		if( relativePath == null || relativePath.isEmpty() ) {
			return null;
		}
		
		// The index of the last consecutive leading slash; it stays -1 when the path has no
		// leading slash.
		int lastLeadingSlash = -1;
		while( lastLeadingSlash < relativePath.length() - 1 
				&& relativePath.charAt( lastLeadingSlash + 1 ) == '/' ) {
			++lastLeadingSlash;
		}
		if( lastLeadingSlash == -1 ) { // no slashes
			return "/" + relativePath;
		}
		else { // 1 or more slashes
			// Keeping the last slash of the run turns "///a/b" into "/a/b", while "a/b" is handled
			// above and becomes "/a/b".
			return relativePath.substring( lastLeadingSlash );
		}
	}
}
