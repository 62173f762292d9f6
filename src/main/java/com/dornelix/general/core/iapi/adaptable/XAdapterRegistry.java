/*
 * Declares adapting an object to a requested class and listing its interfaces, with a shared
 * instance from AdapterRegistry.instance().
 */
package com.dornelix.general.core.iapi.adaptable;

import com.dornelix.general.core.internal.adaptable.AdapterRegistry;

import java.util.Set;

public interface XAdapterRegistry {
  XAdapterRegistry cInstance = AdapterRegistry.instance();

  <T> T adapt(Object pObject, Class<T> pClass);

  Set<Class<?>> getAllInterfaces(Object pObject);
}
