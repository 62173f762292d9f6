package com.dornelix.general.core.api.notification;

/**
 * Implementers are selected by type with isAssignableFrom when they are notified.
 */
public interface IListener {
    
    
    /**
     * This marker interface comprises a listener in the listener model. AbstractNotifier
     * provides a set of listener facilities and is the suggested means of providing
     * notification services in a context of listeners. Listener does not declare
     * instance methods.
     */

    
}
