/*
 * A registry of lifecycle listeners keyed by an IGlobalLifecycleObject class, with calls that
 * broadcast will-activate, did-activate and did-deactivate for a given source. cInstance is the
 * shared instance, taken from GlobalLifecycleNotifier.instance() when the interface is
 * initialized.
 */
package com.dornelix.general.core.api.notification;

import com.dornelix.general.core.iapi.notification.GlobalLifecycleNotifier;

public interface XGlobalLifecycleNotifier {
    public static XGlobalLifecycleNotifier cInstance = GlobalLifecycleNotifier.instance();

    public boolean addListener(ILifecycleObject.Listener listener, Class<? extends IGlobalLifecycleObject> forObject);

    public boolean removeListener(ILifecycleObject.Listener listener, Class<? extends IGlobalLifecycleObject> forObject);

    public void notifyDidActivate(IGlobalLifecycleObject source);

    public void notifyDidDeactivate(IGlobalLifecycleObject source);

    public void notifyWillActivate(IGlobalLifecycleObject source);
}
