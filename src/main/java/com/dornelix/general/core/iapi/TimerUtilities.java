package com.dornelix.general.core.iapi;

import com.dornelix.general.core.api.OperationCanceledException;
import com.dornelix.general.core.api.progress.IProgressManager;
import com.dornelix.general.core.api.progress.ThreadProgressManager;
import com.dornelix.general.core.iapi.util.ExceptionUtilities;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

public class TimerUtilities
{
    /**
     * Four named threads handle the cancellation polling for all callers; setRemoveOnCancelPolicy
     * drops cancelled timers from the queue at once instead of at their next due time.
     */
    private static final ScheduledExecutorService cancelTimer =
            newScheduledThreadPool( 4, "canceler-%d" );
    
    private static final ExecutorService opService = Executors.newCachedThreadPool();
    
    public static ScheduledExecutorService newScheduledThreadPool( int corePoolSize,
            String namePattern )
    {
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor( corePoolSize,
                new BasicThreadFactory.Builder().namingPattern( namePattern ).build() );
        
        executor.setRemoveOnCancelPolicy( true );
        return executor;
    }
    
    /**
     * Starts a task on a separate thread and periodically checks for the user cancelling the
     * operation, and if user cancels, runs the cancel operation and cancels the task.
     * Reports progress using updateMessage as the message.
     * 
     * @param <T>
     *            the operation's return type
     * @param operation
     *            the callable
     * @param cancelOperation
     *            operation to run to cancel operation
     * @param updateMessage
     *            message to display in progress bar during operation execution
     * 
     * @return the result of the operation
     */
    public static <T> T executeWithCancelTimer( Callable<T> operation, Runnable cancelOperation,
            String updateMessage )
    {
        // The progress manager is captured here because the polling task runs on a timer thread,
        // where the current manager would be a different one.
        IProgressManager progressManager = ThreadProgressManager.getCurrent();
        if( updateMessage != null )
            progressManager.update( updateMessage );
        ScheduledFuture< ? > timer = null;
        Future<T> task = null;
        
        try
        {
            Future<T> future = opService.submit( operation );
            task = future;
            
            // Every 200 ms the timer checks for user cancellation; on cancel it first runs
            // cancelOperation and then interrupts the task.
            timer = cancelTimer.scheduleAtFixedRate( () ->
            {
                try
                {
                    progressManager.checkCanceled();
                }
                catch( OperationCanceledException oce )
                {
                    cancelOperation.run();
                    future.cancel( true );
                }
            }, 200, 200, TimeUnit.MILLISECONDS );
            
            // Blocks the caller until the task ends; cancellation shows up here as a
            // CancellationException and is turned into CanceledException.
            return future.get();
        }
        catch( InterruptedException | CancellationException e )
        {
            if( e instanceof InterruptedException )
            {
                Thread.currentThread().interrupt();
                cancelOperation.run();
                task.cancel( true );
            }
            throw new IProgressManager.CanceledException();
        }
        catch( ExecutionException ee )
        {
            // Failures inside the task are rethrown as runtime exceptions built from their cause,
            // without the ExecutionException wrapper.
            throw ExceptionUtilities.asRuntime( ee.getCause() );
        }
        finally
        {
            // The timer is stopped on every exit path so that polling does not continue after the
            // result is returned.
            if( timer != null )
            {
                timer.cancel( true );
            }
            if( updateMessage != null )
                ThreadProgressManager.getCurrent().update( "" );
        }
    }
}
