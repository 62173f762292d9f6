package com.dornelix.general.core.iapi.uri;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * URI scoping structure representing an "authority" portion of 
 * the URI. Instances are intended to be subclassed for the specific
 * application/platform, and primarily effects the URI handling behavior.
 * Subclasses should define public or protected named constants for the
 * URIs based on this scope instance name.
 */
public abstract class Scope {
	private final String name;
	private ApplicationUriScheme parent;
	
	/**
	 * Constructor for subclasses to call when routing to this object's behavior;
	 * single-purpose parameter represents the authority string to flag this scope,
	 * e.g., "help", "resource", "access", etc.
	 * @param name This instance's URI "authority" string.
	 */
	public Scope( String name ){
		// Only lowercase letters are accepted, with no dashes and no empty name, yet matching is
		// case-insensitive, so "HELP" as an authority still finds scope "help".
		if( name == null || !name.matches( "[a-z]+" ) ) {
			throw new IllegalArgumentException( "Scope name is required and must comprise only lowercase letters." );
		}
		this.name = name;
	}
	
	/**
	 * Indicates whether the specified URI represents this scope.
	 * @param uri URI to be evaluated, e.g., "handi://resource/data/availableRates"
	 * @return <code>true</code> if the URI's authority equals this scope
	 * instance's name, ignoring case.
	 */
	final boolean matches( URI uri ) {
		if( uri == null ) {
			return false;
		}
		// URIs without an authority, such as "app:help", never match any scope.
		String authority = uri.getAuthority();
		if( authority == null ) {
			return false;
		}
		return name.equalsIgnoreCase( authority );
	}
	
	/**
	 * Carries out any logic necessary based on the specified URI, but only
	 * if this instance is the one selected to handle the URI.
	 * @param uri The URI whose "authority" portion is this instance's name.
	 * @throws IllegalArgumentException if the URI doesn't match this scope.
	 */
	final void consume( URI uri ) {
		if( !matches( uri ) ) {
			// This guard applies even when the scheme has already matched the URI, so a subclass
			// never receives a URI for another authority.
			throw new IllegalArgumentException( "URI doesn't match this scope" );
		}
		
		consumeMatchingUri( uri );
	}
	
	/**
	 * Executes this instance's URI-handling behavior on the specified URI.
	 * @param uri URI to be consumed.
	 */
	protected abstract void consumeMatchingUri( URI uri );
	
	/**
	 * Sets the parent scheme of this scope, which is then used to compose
	 * URIs for this scope. Called by {@link ApplicationUriScheme#addScope(Scope)}.
	 * @param parent Scheme to which this scope is being added.
	 */
	final synchronized void setParent( ApplicationUriScheme parent ){
		this.parent = parent;
	}
	
	/**
	 * Creates a fully qualified URI for this scope, using the specified
	 * relative path. If the path is null/empty, the URI will have no path.
	 * @param relativePath The URI path leading from the parent scheme URI to
	 * a resource. This need not begin with a slash, but it will be normalized to
	 * a single leading slash within the final composed URI.
	 * @return The fully qualified URI representing this path.
	 * @throws IllegalStateException if there is no current parent set for this instance.
	 */
	public final URI composeUri( String relativePath ) throws URISyntaxException{
		// Locking on this instance pairs with the synchronized setParent, so the parent cannot
		// change between the null check and its use.
		synchronized( this ){
			if( parent == null ) {
				// Thrown when the scope was never added to a scheme.
				throw new IllegalStateException();
			}
			return parent.composeUri( name, relativePath );
		}
	}
}
