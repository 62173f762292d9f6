/*
 * Contract for an InterfaceSet.Priority that reports interface classes, looks one up by class,
 * manages listeners and returns its wrapped objects.
 */
package com.dornelix.general.core.internal.adaptable;

import com.dornelix.general.core.api.notification.IListener;
import com.dornelix.general.core.iapi.util.InterfaceSet;

import java.util.Collection;
import java.util.Set;

public interface XCollectionWrapper extends InterfaceSet.Priority {
    Set<Class<?>> getAllInterfaces();
    <T> T getInterface(Class<T> desired);
    boolean addListener(IListener listener);
    boolean removeListener(IListener listener);
    Collection<?> getWrappedObjects();
}
