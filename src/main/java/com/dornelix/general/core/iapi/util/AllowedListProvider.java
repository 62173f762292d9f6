package com.dornelix.general.core.iapi.util;

import com.dornelix.general.core.api.IAllowedListManager;
import com.dornelix.general.core.iapi.SystemPropertyUtilities;

import java.util.Arrays;

/**
 * Acts as a service locator for statically accessing a provider of allowed lists
 * for the application.
 */
public abstract class AllowedListProvider {
	/** System property that indicates that all URLs should be considered allowed. */
	public static final String ALLOW_ALL_URLS_PROPERTY = "subx.core.allowAllUrls";
	
	private static AllowedListProvider sInstance;

	/**
	 * Sets the singleton for the locator.
	 * @param instance instance that implements the {@link AllowedListProvider} behavior.
	 */
	public static void setInstance( AllowedListProvider instance ) {
		// A null instance is rejected so getInstance never falls back to the default after a
		// provider has been set.
		if( instance == null ) {
			throw new NullPointerException( "Instance is null" );
		}
		synchronized (AllowedListProvider.class){
			sInstance = instance;
		}
	}

	/**
	 * Provides the singleton instance of the {@link AllowedListProvider}. If not previously set
	 * by {@link #setInstance(AllowedListProvider)}, this will be a DefaultAllowedListProvider,
	 * which loads its allowed lists from files.
	 * @return {@link AllowedListProvider} singleton.
	 * @see AllowedListProvider.DefaultAllowedListProvider
	 */
	public static AllowedListProvider getInstance(){
		synchronized( AllowedListProvider.class ){
			// Lazy default creation: whichever of getInstance or setInstance runs first decides
			// the provider, and a later setInstance replaces the default.
			if( sInstance == null ) {
				sInstance = new DefaultAllowedListProvider();
			}
		}
		return sInstance;
	}

	/** @return {@link IAllowedListManager} instance for data sources. */
	public abstract IAllowedListManager getDataSourceAllowedListManager();

	/** @return {@link IAllowedListManager} instance for remote images, e.g., static image file references. */
	public abstract IAllowedListManager getImageAllowedListManager();
	
	/** @return {@link IAllowedListManager} instance for URI-based hyperlinks. */
	public abstract IAllowedListManager getHyperlinkAllowedListManager();


	/**
	 * Default implementation. File-based AllowedListManager instances are constructed from the following:
	 * <ul>
	 *   <li>data sources: system property "subx.core.data.allowedListFilePath"</li>
	 *   <li>images: system property "subx.core.imageAllowedListFilePath"</li>
	 *   <li>hyperlinks: system property "subx.core.hyperlinkAllowedListFilePath"</li>
	 * </ul>
	 * Alternatively, if the system property ({@value #ALLOW_ALL_URLS_PROPERTY}) is set to true, the allowed list
	 * will return isValid() = true for any URL. This property is evaluated when the instance is constructed.
	 */
	public static class DefaultAllowedListProvider extends AllowedListProvider {
		protected PatternAllowedListManager dataAllowedListManager;
		protected PatternAllowedListManager imageAllowedListManager;
		protected PatternAllowedListManager hyperlinkAllowedListManager;

		/** Initializes the various allowedListManager instances. */
		public DefaultAllowedListProvider(){
			// The property is read once here, so changing it later has no effect on an existing
			// provider.
			boolean allowAll = SystemPropertyUtilities.getBooleanProperty( ALLOW_ALL_URLS_PROPERTY, false );
			if( allowAll ){
				// The single "*" compiles to ".*?" and matches every URL.
				dataAllowedListManager      = new PatternAllowedListManager( Arrays.asList( "*" ) );
				imageAllowedListManager     = new PatternAllowedListManager( Arrays.asList( "*" ) );
				hyperlinkAllowedListManager = new PatternAllowedListManager( Arrays.asList( "*" ) );
			} else {
				// A missing property yields a null path, and that manager then rejects every URL.
				dataAllowedListManager      = new FileBasedAllowedListManager( SystemPropertyUtilities.getProperty( "subx.core.data.allowedListFilePath" ) );
				imageAllowedListManager     = new FileBasedAllowedListManager( SystemPropertyUtilities.getProperty( "subx.core.imageAllowedListFilePath" ) );
				hyperlinkAllowedListManager = new FileBasedAllowedListManager( SystemPropertyUtilities.getProperty( "subx.core.hyperlinkAllowedListFilePath" ) );
			}
		}

		@Override
		public PatternAllowedListManager getDataSourceAllowedListManager() {
			return dataAllowedListManager;
		}

		@Override
		public PatternAllowedListManager getImageAllowedListManager() {
			return imageAllowedListManager;
		}

		@Override
		public PatternAllowedListManager getHyperlinkAllowedListManager() {
			return hyperlinkAllowedListManager;
		}
	}
}
