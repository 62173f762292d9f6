package com.dornelix.general.core.iapi.uri;

import com.dornelix.general.core.iapi.logging.StaticLoggerFactory;

import java.awt.Desktop;
import java.awt.desktop.OpenURIEvent;
import java.awt.desktop.OpenURIHandler;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;

/**
 * Handles URIs external to the running application. Also
 * maintains knowledge of the particular URI schemes invented
 * by the application and routes traffic associated with each
 * scheme to it.
 */
public class PlatformURIHandler implements OpenURIHandler {
	/** Provides the single instance of a URI handler for this platform. */
	public static PlatformURIHandler instance() {
		synchronized( PlatformURIHandler.class ){
			// Creating and installing the handler under the class lock means the desktop handler
			// is installed at most once.
			if( instance == null ) {
				instance = new PlatformURIHandler();
				installHandler( instance );
			}
		}
		return instance;
	}
	
	/** Installs the provided URI handler in the eyes of platform library. */
	private static void installHandler( PlatformURIHandler uriHandler ) {
		try{
			// Headless or unsupported environments only log a warning; the singleton is still
			// returned and schemes can still be registered.
			if( Desktop.isDesktopSupported() && 
					Desktop.getDesktop().isSupported( Desktop.Action.APP_OPEN_URI ) ){
				Desktop.getDesktop().setOpenURIHandler( uriHandler );
			}
			else{
				log.warn( "Unable to install URI handler as environment does not support it. " +
						"The application will run, but URIs relayed by the host OS will not " +
						"be actioned." );
			}
		}
		catch( Exception e ){
			log.error( "Exception installing URI handler. Application URIs will not be processed.", e );
		}
	}

	private static final Logger log = StaticLoggerFactory.getLogger( PlatformURIHandler.class );
	private static PlatformURIHandler instance;
	
	private final List<ApplicationUriScheme> schemes = Collections.synchronizedList( new ArrayList<ApplicationUriScheme>() );

	/**
	 * Constructor hidden from client code; use {@link PlatformURIHandler#instance()}.
	 */
	PlatformURIHandler(){}
	
	@Override
	public void openURI( OpenURIEvent e ) {
		if( e == null ) {
			return;
		}
		
		URI uri = e.getURI();
		if( uri != null ) {
			// If no scheme matches, the null instance absorbs the URI and nothing happens.
			findSchemeFor( e.getURI() ).follow( uri );
		}
	}
	
	/**
	 * Registers the specified new URI scheme.
	 * @param scheme New scheme to be added to this handler's list.
	 */
	void registerScheme( ApplicationUriScheme scheme ) {
		if( scheme == null ) {
			return;
		}
		
		synchronized( schemes ){
			// Checking and adding under one lock keeps the list free of duplicates when schemes
			// register concurrently.
			if( !schemes.contains( scheme ) ) {
				schemes.add( scheme );
			}
		}
	}
	
	/**
	 * Removes the specified URI scheme if it is currently registered with this 
	 * handler.
	 * @param scheme Scheme to be removed from this handler's list.
	 */
	void unregisterScheme( ApplicationUriScheme scheme ) {
		if( scheme == null ){
			return;
		}
		
		// Removes every equal entry, although registerScheme allows only one.
		schemes.removeIf( scheme::equals );
	}
	
	/** @return The scheme matching the specified URI, or the null-ish scheme if none are found. */
	private ApplicationUriScheme findSchemeFor( URI uri ) {
		// A manual lock is needed because a stream over a synchronized list is not itself
		// synchronized.
		synchronized( schemes ){
			return schemes.stream().filter( s -> {
				return s.matches( uri );
			} ).findFirst().orElse( ApplicationUriScheme.NULL_INSTANCE );
		}
	}
}
