/*
 * A notifier that reports whether it is alive and tells listeners after it activates or
 * deactivates. ListenerAdapter implements both callbacks as no-ops, so a subclass can override
 * just one.
 */
package com.dornelix.general.core.api.notification;

public interface ILifecycleObject extends INotifier{
    interface Listener extends IListener {
        public void objectDidDeactivate(ILifecycleObject sender);
        public void objectDidActivate(ILifecycleObject sender);
    }
    public boolean isAlive();
    public class ListenerAdapter implements Listener {
        public ListenerAdapter() {}
        public void objectDidDeactivate(ILifecycleObject sender) {
            // Do nothing by default
        }

        public void objectDidActivate(ILifecycleObject sender) {
            // Do nothing by default
        }
    }

}
