package com.dornelix.general.core.iapi;

import com.dornelix.general.core.api.XServiceProviderRegistry;

public interface IAsyncNotificationQueue
{
    /**
     * Looked up as a singleton, so every caller shares one queue; this returns null when no
     * implementation is registered.
     */
    public static IAsyncNotificationQueue getAsyncNotificationQueue()
    {
        return XServiceProviderRegistry.INSTANCE
                .getSingletonService( IAsyncNotificationQueue.class );
    }
    
    /**
     * Add the Runnable to the end of the queue.
     * 
     * @param notification
     *            the thing to be handled at end of the event queue
     */

    public void queue( Runnable notification );
    
    public void setDispatcher( Dispatcher dispatcher );
    
    public Dispatcher getDispatcher();

    /**
     * Runs the given notification while queued notifications are paused.
     * 
     * @param notification
     *            thing to do
     */
    public void pauseNotificationsUntilFinished( Runnable notification );

    public static interface Dispatcher
    {

        /**
         * Dispatch the notification in the appropriate manner.
         * 
         * @param notification
         *            the notification to dispatch
         */
        public void dispatchAsynchronously( Runnable notification );
        
        
        /**
         * Does nothing by default; dispatchers that need to wait for or align with their dispatch
         * thread override it.
         */
        public default void synchronizeWith()
        {
            
        }

    }
}
