/*
 * A concrete notifier that widens the protected listener-array and visiting methods of
 * AbstractNotifier to public. Code outside the class hierarchy can then fire events through an
 * instance it holds. Each override just delegates to the superclass. clone returns a copy with no
 * listeners, as AbstractNotifier.clone resets them.
 */
package com.dornelix.general.core.api.notification;

import com.dornelix.general.core.api.SubxPublicCloneable;

public class IndirectNotifier extends AbstractNotifier implements SubxPublicCloneable{

    public synchronized <T extends IListener> T[] getListenerArray(Class<T> clazz) {
        return super.getListenerArray(clazz);
    }

    @Override
    public <T extends IListener> void visitListeners(Class<T> clazz, ListenerVisitor<T> visitor, boolean backwards) {
        super.visitListeners(clazz, visitor, backwards);
    }

    @Override
    public <T extends IListener> void visitListeners(Class<T> clazz, ListenerVisitor<T> visitor) {
        super.visitListeners(clazz, visitor);
    }

    @Override
    public <T extends IListener> void visitListenersBackwards(Class<T> clazz, ListenerVisitor<T> visitor) {
        super.visitListenersBackwards(clazz, visitor);
    }

    public IndirectNotifier clone() {return (IndirectNotifier) super.clone();
    }


}
