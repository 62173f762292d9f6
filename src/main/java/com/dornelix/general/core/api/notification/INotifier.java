/*
 * Minimal contract for registering and unregistering a listener, each reporting its outcome as a
 * boolean.
 */
package com.dornelix.general.core.api.notification;

public interface INotifier {
    public  boolean addListener(IListener listener);
    public  boolean removeListener(IListener listener);
}
