/*
 * Keeps an ordered, duplicate-free listener list and a per-type cache of typed arrays built from
 * it. Each add, remove or clear that changes the list drops the cache, and getListenerArray
 * rebuilds it lazily. Visits iterate over a cached array rather than the live list, so a listener
 * may add or remove listeners during a visit without disturbing that pass. Listener state is
 * transient, and clone gives the copy an empty list.
 */
package com.dornelix.general.core.api.notification;

import com.dornelix.general.core.api.adaptable.SubxAdaptableObject;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.util.ObjectUtilities;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractNotifier extends SubxAdaptableObject implements INotifier {
    /**
     * Shared by every notifier: one empty array per listener type, so later empty results allocate
     * nothing.
     */
    private static Map<Class<?>, IListener[]> cZeroLengthListeners = CollectionUtilities.createHashMap();
    @SuppressWarnings("unchecked")
    private synchronized static <T extends IListener> T[] getNullListenerArray(Class<T> clazz) {
        IListener[] result = cZeroLengthListeners.get(clazz);
        if (result==null) {
            result = ObjectUtilities.cast(Array.newInstance(clazz, 0));
            cZeroLengthListeners.put(clazz, result);
        }
        return (T[]) result;
    }
    /**
     * Cache from listener type to its matching listeners; null means stale, and it is rebuilt on
     * the next request.
     */
    transient List<IListener> listeners = new ArrayList<IListener>();
    transient Map<Class<?>, IListener[]> map = null;

    public synchronized int getListenerCount() {return listeners.size();}

    public synchronized boolean addListener(IListener listener) {
        if (listener==null)
            throw new NullPointerException("Null listener argument to addListener()");
        // Duplicates are detected by equals; the cache is dropped only when the list really
        // changes.
        if (!listeners.contains(listener)) {
            map = null;
            return listeners.add(listener);
        }
        return false;
    }

    public synchronized boolean removeListener(IListener listener) {
        if (listeners.contains(listener)) {
            map = null;
            return listeners.remove(listener);
        }
        return false;
    }

    protected synchronized void clearListeners() {
        listeners.clear();
        map = null;
    }

    protected interface ListenerVisitor<T> {void visit(T listener);}

    protected <T extends IListener> void visitListeners(Class<T> clazz, ListenerVisitor<T> visitor) {
        visitListeners(clazz, visitor, false);
    }

    protected <T extends IListener> void visitListenersBackwards(Class<T> clazz, ListenerVisitor<T> visitor) {
        visitListeners(clazz, visitor, true);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends IListener> T[] getListenerArray(Class<T> clazz) {
        // With no listeners, the shared empty array is returned and the cache is left untouched.
        if (listeners.size()==0)
            return getNullListenerArray(clazz);
        if (map==null)
            map=new HashMap<Class<?>, IListener[]>(1);
        IListener[] result = map.get(clazz);
        if (result==null) {
            List<T> list = null;
            for (IListener listener : listeners) {
                // Matches subtypes too, so a listener implementing several types appears in each
                // type's array, in registration order.
                if (clazz.isAssignableFrom(listener.getClass())) {
                    if (list==null) list = new ArrayList<T>();
                    list.add(ObjectUtilities.<T>cast(listener));
                }
            }
            if (list!=null) {
                T[] newArray = ObjectUtilities.cast(Array.newInstance(clazz, list.size()));
                result = list.toArray(newArray);
            } else {
                result = getNullListenerArray(clazz);
            }
            // The same array object is handed to every later caller until the cache is dropped, so
            // writing into it changes what they see.
            map.put(clazz, result);
            return (T[]) result;
        } else
            return (T[]) result;
    }

    @SuppressWarnings("unchecked")
    protected synchronized <T extends IListener> void gatherListeners(Class<T> clazz, List<T> list) {
        for (IListener listener : listeners) {
            if (clazz.isAssignableFrom(listener.getClass())) {
                list.add(ObjectUtilities.<T>cast(listener));
            }
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends IListener> void visitListeners(Class<T> clazz, ListenerVisitor<T> visitor, boolean backwards) {
        // This method is not synchronized; only the snapshot is taken under the lock, so visitor
        // callbacks run without holding this notifier's lock.
        IListener[] local;
        local = getListenerArray(clazz);
        if (backwards) {
            for (int ct=local.length-1; ct >=0; ct--)
                visitor.visit((T) local[ct]);
        } else {
            for (IListener listener:local)
                visitor.visit((T) listener);
        }        
    }

    /**
     * super.clone would share the listener list with the original; the copy gets a fresh empty
     * list and no cache instead.
     */
    protected AbstractNotifier clone() {
        try {
            AbstractNotifier result = (AbstractNotifier) super.clone();
            synchronized (result) {
                result.listeners = new ArrayList<IListener>();
                result.map = null;
            }
            return result;
        } catch (CloneNotSupportedException e) {throw new RuntimeException(e);}
    }
}
