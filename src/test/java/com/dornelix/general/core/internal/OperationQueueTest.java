/*
 * Runs work on an operation queue and checks three things in order. A plain result comes back to
 * the caller. A registered thread-local value set on the calling thread is visible inside the
 * operation. A checked exception thrown by the operation reaches the caller with its message
 * intact.
 */
package com.dornelix.general.core.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.dornelix.framework.junit.FrameworkTest;
import com.dornelix.general.core.api.operation.ExceptionThrowingOperation;
import com.dornelix.general.core.api.operation.XOperationQueue;

import java.io.IOException;

import org.junit.Test;

public class OperationQueueTest extends FrameworkTest {

	@Test
	public void operationsRunOnTheQueueWithPropagatedState() throws Exception {
		XOperationQueue queue = XOperationQueue.cFactory.create(2);
		try {
			assertEquals(Integer.valueOf(2), queue.performWhenAvailable(() -> 1 + 1));
			ThreadLocal<String> local = new ThreadLocal<String>();
			// The value is set only after registration, so the assertion below shows that
			// registering does not capture the value at that moment.
			queue.registerStatePropagation(local);
			local.set("A");
			assertEquals("A", queue.performWhenAvailable(local::get));
			try {
				queue.performWhenAvailable(new ExceptionThrowingOperation<Object, IOException>() {
					@Override
					protected Object performWithException() throws IOException {
						throw new IOException("disk");
					}
				});
				fail();
			} catch (IOException e) {
				assertEquals("disk", e.getMessage());
			}
		} finally {
			queue.shutdown();
		}
	}
}
