/*
 * A static entry point that wraps a listener through one shared WeakReferenceListenerFactory; it
 * keeps no state of its own.
 */
package com.dornelix.general.core.api.notification;

import com.dornelix.general.core.iapi.WeakReferenceListenerFactory;

public class WeakReferenceListener {
    private static WeakReferenceListenerFactory<IListener> cFactory = new WeakReferenceListenerFactory<IListener>();
    public static IListener create(IListener wrapped) { return cFactory.create(wrapped);}
}
