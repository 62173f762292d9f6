package com.dornelix.general.core.api.context;

import com.dornelix.general.core.api.operation.IOperation;
import com.dornelix.general.core.internal.context.ThreadContext;

import java.util.Map;

/**
 * Context whose registrations apply only while a command runs on the calling thread.
 */
public interface XThreadContext extends XContext {
    /**
     * Execute a command using a thread context together with the passed in object.
     * @param passedInId
     *              global identifier
     * @param passedInObject
     *              global object
     * @param command
     *              thread command
     * @return
     *              command's return value
     */
    <T,R> R performWithContext( final Class<? super T> passedInId, final T passedInObject, final IOperation<R> command);

    /**
     * Execute a command using the passed in context.
     * @param context
     *              context
     * @param command
     *              operation to perform
     * @param <R>
     *              return value
     * @return
     *              the return value
     */
    <R> R performWithContext( final Map<Class<?>,Object> context,final IOperation<R> command);

    /**
     * Shared accessor for the thread context; the lookup is per thread even though the instance is
     * shared.
     */
    XThreadContext cInstance = ThreadContext.instance();
}
