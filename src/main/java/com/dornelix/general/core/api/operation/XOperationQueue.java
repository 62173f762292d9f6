package com.dornelix.general.core.api.operation;

import com.dornelix.general.core.internal.OperationQueue;

/**
 * Abstract interface for a simple operation queue where operations are performed
 * on the operation queue thread.
 */
public interface XOperationQueue
{
    /**
     * Shared default factory, created once when the interface is initialised.
     */
    public static final Factory cFactory = new OperationQueue.Factory();
    
    public static interface Factory
    {
        /**
         * Creates an operation queue with default size
         */
        XOperationQueue create();
        
        /**
         * @param size operation queue max size
         */
        XOperationQueue create( int size );
    }
    
    /**
     * Registers thread-local state to be propagated from the calling thread
     * onto the operation thread.
     * 
     * @param local state to be stored in the operation thread
     */
    <S> void registerStatePropagation( ThreadLocal<S> local );

    /**
     * Executes the operation on the operation queue thread and returns the object from the operation.
     * 
     * @param operation the operation to execute
     * 
     * @return object from the operation (can be null)
     */
    <T> T performWhenAvailable( IOperation<T> operation );

    /**
     * Executes the operation on the operation queue thread and rethrows any exception thrown by the operation.
     *
     * @param operation the operation to execute
     *
     * @return object from the operation (can be null)
     *
     * @throws E any exception thrown by the operation
     */
    <T, E extends Exception> T performWhenAvailable( ExceptionThrowingOperation<T, E> operation ) throws E;

    /**
     * Shuts the operation queue down
     */
    void shutdown();
}
