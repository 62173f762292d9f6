/*
 * Looks up a context object by its class, typed as that class.
 */
package com.dornelix.general.core.api.context;

public interface XContext {
    <T> T getContextObject( final Class<T> id);
}
