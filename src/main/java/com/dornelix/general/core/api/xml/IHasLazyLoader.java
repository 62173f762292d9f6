package com.dornelix.general.core.api.xml;

import com.dornelix.general.core.api.notification.IListener;
import com.dornelix.general.core.api.notification.INotifier;
import com.dornelix.general.core.iapi.util.ObjectUtilities;

public interface IHasLazyLoader extends INotifier
{
    /**
     * The argument only fixes T; the returned class is the raw Listener class cast to Listener<T>,
     * so every T shares one class object.
     */
    public static <T> Class<Listener<T>> getListenerClass( Class<T> clazz )
    {
        return ObjectUtilities.castClass( Listener.class );
    }
    
    /**
     * Both callbacks default to doing nothing, so implementers override only the one they need.
     */
    public static interface Listener<T> extends IListener
    {
        /**
         * Called before the object v gets loaded.
         * 
         * @param v
         *            the object to be loaded
         * @param source
         *            the source of the load
         * 
         */
        
        public default void willLoad( T v, Object source )
        {
        };

        /**
         * Called after the object v has been loaded.
         * 
         * @param v
         *            the loaded object
         * @param source
         *            the source of the load
         * 
         */
        
        public default void didLoad( T v, Object source )
        {
        };

    }
}
