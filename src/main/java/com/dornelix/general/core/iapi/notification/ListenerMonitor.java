package com.dornelix.general.core.iapi.notification;

import com.dornelix.general.core.api.notification.IListener;
import com.dornelix.general.core.iapi.collection.ArrayUtilities;
import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.logging.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * This utility class has static methods that can be used to create monitors for listeners.
 */
public class ListenerMonitor {
   /**
    * The logger
    */
   private static final Logger cLog = Logger.getLogger(ListenerMonitor.class.getName());
   
   /**
    * Creates a proxy listener of the specified class that logs all the notification calls that it receives.
    * @param <T> The listener's type.
    * @param listenerInterface The listener's interface.
    * @return A proxy for the listener.
    */
   @SuppressWarnings("unchecked")
   public static <T extends IListener> T create(Class<T> listenerInterface) {
      // The proxy only logs; every method returns null, so the listener interface must not have
      // methods returning primitives, or the call fails when null is unboxed.
      return (T) Proxy.newProxyInstance(listenerInterface.getClassLoader(),
            new Class<?>[]{listenerInterface},
            new InvocationHandler() {
         @Override
         public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Args is null for methods with no parameters and is passed to ArrayUtilities.toString
            // as is.
            cLog.log(Level.cInfo, "NOTIFICATION {0} : {1}", method.getName(), ArrayUtilities.toString(args));
            return null;
         }
      });
   }
}
