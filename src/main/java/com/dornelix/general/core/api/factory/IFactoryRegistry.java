/*
 * Looks up registered factories for one product type T, either by a string id or by a product one
 * of them made, and lists all factories and their ids.
 */
package com.dornelix.general.core.api.factory;

import java.util.List;
import java.util.Set;

/**
 * A combined factory and registry for factories generating objects of a specific type.
 * 
 * @param <T>
 *            The specific type of factory being stored by this
 */
public interface IFactoryRegistry<T> {

   public IFactory<? extends T> getFactory(String factoryId);

   public String getFactoryId(Object product);

   public IFactory<? extends T> getFactory(Object product);

   public List<IFactory<? extends T>> getFactories();

   public Class<T> getProducedType();

   public Set<String> getFactoryIds();
}
