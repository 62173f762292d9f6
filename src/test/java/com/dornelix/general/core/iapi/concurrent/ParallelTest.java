package com.dornelix.general.core.iapi.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ParallelTest {
    /** The pool's worker threads are daemons, so they let the process exit. */
    @Test
    public void tasksRunOnDaemonThreads() {
        final boolean[] daemon = new boolean[2];
        Parallel.run(new Runnable[] {
            () -> daemon[0] = Thread.currentThread().isDaemon(),
            () -> daemon[1] = Thread.currentThread().isDaemon() });
        assertTrue(daemon[0] && daemon[1]);
    }

    /** A task's exception reaches the caller of run. */
    @Test
    public void taskFailureIsRethrown() {
        try {
            Parallel.run(new Runnable[] { () -> {}, () -> { throw new IllegalStateException("task"); } });
            fail();
        } catch (IllegalStateException e) {
            assertEquals("task", e.getMessage());
        }
    }
}
