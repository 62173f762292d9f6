/*
 * Defines how service implementations are looked up, registered and unregistered by their provider
 * type, with one shared registry reached through a constant.
 */
package com.dornelix.general.core.api;

import com.dornelix.general.core.iapi.ServiceProviderRegistry;

public interface XServiceProviderRegistry {

    /**
     * Created once when this interface is first initialized, so every caller shares the same
     * registry.
     */
    XServiceProviderRegistry INSTANCE = new ServiceProviderRegistry();

    <T> T getService (Class<T> serviceProvider);

    <T> T getSingletonService (Class<T> serviceProvider);

    <T> void register (Class<T> serviceProvider, Class<? extends T> delegateType, boolean useGlobalScope);

    void unregister (Class<?> serviceProvider, Class<?> delegateType);

    void registerDefaultImplementation (Class<?> serviceProvider, Class<?> delegateType, boolean useGlobalScope);

}
