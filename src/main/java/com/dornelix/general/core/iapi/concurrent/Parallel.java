package com.dornelix.general.core.iapi.concurrent;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

public class Parallel {
    /**
     * One shared pool sized to the processor count; its threads are reused by every run call and
     * are daemon threads, so they do not keep the process alive.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(getMaximumParallelizationFactor(), r -> {
        Thread thread = Executors.defaultThreadFactory().newThread(r);
        thread.setDaemon(true);
        return thread;
    });

    public static int getMaximumParallelizationFactor() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static void run(Runnable[] tasks) {
        // faster path for the case where the caller only gave us one task to run.
        if (tasks.length == 1) {
            tasks[0].run();
            return;
        }

        // run in parallel
        final CountDownLatch latch = new CountDownLatch(tasks.length);
        final AtomicReference<Throwable> failure = new AtomicReference<>();
        for (final Runnable task : tasks) {
            executor.execute(new Runnable() {
                @Override public void run() {
                    try {
                        task.run();
                    } catch (RuntimeException | Error e) {
                        failure.compareAndSet(null, e);
                    } finally {
                        // Counting down in finally releases the waiting caller even when a task
                        // throws; the first failure is rethrown to the caller.
                        latch.countDown();
                    }
                }
            });
        }

        try {
            // Blocks until every task has finished; an interrupt is rethrown unchecked while tasks
            // may still be running.
            latch.await();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        if (failure.get() instanceof Error) {
            throw (Error) failure.get();
        }
        if (failure.get() != null) {
            throw (RuntimeException) failure.get();
        }
    }
}
