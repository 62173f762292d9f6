/*
 * Runs each operation on a fixed-size thread pool while the caller waits for it to finish. Before
 * running, the value of every registered ThreadLocal is read in the calling thread and set on the
 * pool thread in the same order. Any ThreadLocal whose state an operation needs must therefore be
 * registered before that operation is submitted. An exception captured by the operation is
 * rethrown in the caller.
 */
package com.dornelix.general.core.internal;

import com.dornelix.general.core.api.operation.ExceptionThrowingOperation;
import com.dornelix.general.core.api.operation.IOperation;
import com.dornelix.general.core.api.operation.XOperationQueue;
import com.dornelix.general.core.iapi.util.ObjectUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

/**
 * Runs operations on a fixed thread pool, carrying registered thread-local
 * state over to the pool thread.
 */
public class OperationQueue implements XOperationQueue {

	public static final Factory cFactory = new Factory();

	public static class Factory implements XOperationQueue.Factory {
		public XOperationQueue create() {
			// The no-argument factory method always gives a pool of five threads.
			return new OperationQueue(5);
		}

		@Override
		public XOperationQueue create(int nbThreads) {
			return new OperationQueue(nbThreads);
		}
	}

	private ExecutorService executor;

	protected OperationQueue(int nbThreads) {
		executor = Executors.newFixedThreadPool(nbThreads);
	}

	private List<ThreadLocal<?>> transfers = new ArrayList<>();

	@Override
	public <S> void registerStatePropagation(ThreadLocal<S> state) {
		transfers.add(state);
	}

	@Override
	public <T> T performWhenAvailable(IOperation<T> aOperation) {
		return performWhenAvailable(new ExceptionThrowingOperation<T, RuntimeException>() {
			@Override
			protected T performWithException() {
				return aOperation.perform();
			}
		});
	}

	@Override
	public <T, E extends Exception> T performWhenAvailable(ExceptionThrowingOperation<T, E> aOperation) throws E {
		// The snapshot is taken in the calling thread; index i of state matches index i of
		// transfers, which the loop in call() relies on.
		List<Object> state = transfers.stream().map(ThreadLocal::get).collect(Collectors.toList());

		try {
			T result = executor
					.submit(new Callable<T>() {
						@Override
						public T call() {
							for (int i = 0; i < transfers.size(); i++)
								propagate(transfers.get(i), state.get(i));
							return aOperation.perform();
						}
					})
					.get();
			// getException() is checked only after the pool thread has returned, so a captured E
			// is rethrown in the caller's thread.
			if (aOperation.getException() != null)
				throw aOperation.getException();
			return result;
		} catch (InterruptedException | ExecutionException ex) {
			throw new RuntimeException(ex);
		}
	}

	private <S> void propagate(ThreadLocal<S> transfer, Object state) {
		S actualState = ObjectUtilities.cast(state);
		transfer.set(actualState);
	}

	@Override
	public void shutdown() {
		executor.shutdown();
	}
}
