/*
 * A lifecycle object whose listeners are also told before activation. ListenerAdapter gives empty
 * bodies for all three callbacks, so a subclass overrides only what it needs.
 */
package com.dornelix.general.core.api.notification;

public interface IGlobalLifecycleObject extends ILifecycleObject {
    interface Listener extends ILifecycleObject.Listener {
        public void objectWillActivate(IGlobalLifecycleObject sender);
    }
    class ListenerAdapter extends ILifecycleObject.ListenerAdapter implements IGlobalLifecycleObject.Listener {
        public ListenerAdapter() {}

        public void objectWillActivate(IGlobalLifecycleObject sender) {
            // Do nothing by default
        }
    }
}
