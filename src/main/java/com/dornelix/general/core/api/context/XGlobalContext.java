package com.dornelix.general.core.api.context;

import com.dornelix.general.core.internal.context.GlobalContext;

/**
 * Allows objects to be registered in an application-wide accessible cache.
 */
public interface XGlobalContext extends XContext {
    /**
     * Register an object
     */
    <T> void register( final Class<? super T> id, final T object);

    /**
     * Remove an object previously added.
     */
    void unregister( final Class<?> id);

    /**
     * Single application-wide context shared by every caller of this interface.
     */
    static final XGlobalContext cInstance = new GlobalContext();
}
