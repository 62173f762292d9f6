package com.dornelix.general.core.iapi.notification;

import com.dornelix.framework.Element;
import com.dornelix.general.core.api.notification.IGlobalLifecycleObject;
import com.dornelix.general.core.api.notification.ILifecycleObject;
import com.dornelix.general.core.api.notification.XGlobalLifecycleNotifier;
import com.dornelix.general.core.iapi.AbstractExtensionRegistry;
import com.dornelix.general.core.iapi.SoftException;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This lifecycle notifier is used to broadcast lifecycle notifications to all listeners of a specific class or interface.
 */
public class GlobalLifecycleNotifier extends AbstractExtensionRegistry<ILifecycleObject.Listener> implements XGlobalLifecycleNotifier {
   /**
    * A private static instance. This class is a singleton.
    */
   private static final GlobalLifecycleNotifier sInstance = new GlobalLifecycleNotifier();

   /**
    * A Map containing a mapping from the IGlobalLifecycleObject type to the list of listeners registered
    * for that type and its subclasses.
    */
   private Map<Class<?>,List<ILifecycleObject.Listener>> listenerMap = CollectionUtilities.createHashMap();

   /**
    * The singleton accessor.
    *
    * @return The singleton instance.
    */
   public static GlobalLifecycleNotifier instance() {
      return sInstance;
   }

   /**
    * Private constructor used to create the singleton.
    */
   private GlobalLifecycleNotifier() {
      // The base registry's id map is forced into existence at construction time rather than on
      // first use, so extension loading can run against this singleton.
      getIdMap(); // assure a lazy initialization
   }

   /**
    * A null class registers the listener for every IGlobalLifecycleObject. Adding the same
    * listener twice for one class is a no-op that returns false; the same listener may still be
    * registered under several classes.
    */
   public synchronized boolean addListener(ILifecycleObject.Listener listener, Class<? extends IGlobalLifecycleObject> clazz) {
      if (clazz == null) {
         clazz = IGlobalLifecycleObject.class;
      }

      List<ILifecycleObject.Listener> listeners = listenerMap.get(clazz);
      if (listeners == null) {
         listeners = new ArrayList<ILifecycleObject.Listener>();
         listenerMap.put(clazz, listeners);
      }

      if (!listeners.contains(listener)) {
         listeners.add(listener);
         return true;
      }

      return false;
   }

   /**
    * A null class means IGlobalLifecycleObject, matching addListener. An empty list is dropped
    * from the map so getListeners never scans dead keys.
    */
   public synchronized boolean removeListener(ILifecycleObject.Listener listener, Class<? extends IGlobalLifecycleObject> clazz) {
      if (clazz == null) {
         clazz = IGlobalLifecycleObject.class;
      }

      List<ILifecycleObject.Listener> listeners = listenerMap.get(clazz);
      if (listeners == null) {
         return false;
      }

      final boolean ret = listeners.remove(listener);
      if (listeners.size() == 0) {
         listenerMap.remove(clazz);
      }
      return ret;
   }

   /**
    * Returns a list of all the listeners that could potentially receive notifications from the specified object.
    *
    * @param sender The sending object.
    * @return A list of all the listeners that could potentially receive notifications from the specified object.
    */
   private synchronized List<ILifecycleObject.Listener> getListeners(IGlobalLifecycleObject sender) {
      // A fresh copy is built under the lock so notifications can run unlocked, and a listener may
      // add or remove listeners during a callback without disturbing the loop.
      List<ILifecycleObject.Listener> listeners = CollectionUtilities.createArrayList();
      for (Map.Entry<Class<?>, List<ILifecycleObject.Listener>> entry : listenerMap.entrySet()) {
         // Matching is by assignability, so a listener on a supertype or interface also hears
         // every subtype. A listener registered under two matching classes is called twice.
         if (entry.getKey().isAssignableFrom(sender.getClass())) {
            listeners.addAll(entry.getValue());
         }
      }
      return listeners;
   }

   public void notifyDidActivate(IGlobalLifecycleObject sender) {
      for (ILifecycleObject.Listener listener : getListeners(sender)) {
         listener.objectDidActivate(sender);
      }
   }

   public void notifyDidDeactivate(IGlobalLifecycleObject sender) {
      for (ILifecycleObject.Listener listener : getListeners(sender)) {
         listener.objectDidDeactivate(sender);
      }
   }

   /**
    * Only listeners that also implement IGlobalLifecycleObject.Listener get the will-activate
    * call; plain lifecycle listeners are skipped silently.
    */
   public void notifyWillActivate(IGlobalLifecycleObject sender) {
      for (ILifecycleObject.Listener listener : getListeners(sender)) {
         if (listener instanceof IGlobalLifecycleObject.Listener) {
            ((IGlobalLifecycleObject.Listener) listener).objectWillActivate(sender);
         }
      }
   }

   @Override
   protected String getElementName() {
      return "listener";
   }

   @Override
   protected String getExtensionPoint() {
      return "globalLifecycleListeners";
   }

   @Override
   protected String getNamespace() {
      return "com.dornelix.general.core";
   }

   @Override
   protected void initializeExtensionElement(Element element, ILifecycleObject.Listener listener) {
      Class<?> clazz;
      // With no targetClass attribute the listener hears all global lifecycle objects.
      if (element.getAttribute("targetClass") != null) {
         clazz = lookupClass(element, "targetClass");
      } else {
         clazz = IGlobalLifecycleObject.class;
      }

      // A target class that is not an IGlobalLifecycleObject is reported through SoftException and
      // the listener is not registered.
      if (IGlobalLifecycleObject.class.isAssignableFrom(clazz)) {
         addListener(listener, clazz.asSubclass(IGlobalLifecycleObject.class));
      } else {
         SoftException.raise(GlobalLifecycleNotifier.class.getName(), clazz.getName() + " is not a IGlobalLifecycleObject");
      }
   }
}
