/*
 * A factory that also exposes one shared instance of T through getInstance, alongside create.
 */
package com.dornelix.general.core.api.factory;

/**
 * A specialized form of IFactory which gives access to a single instance.
 * 
 * @param <T>
 *            The type returned by the factory, must be a cast of the actual Class generating the factory
 */
public interface XSingletonFactory<T> extends IFactory<T> {

    public T getInstance();
}
