package com.dornelix.general.core.api.operation;

import com.dornelix.general.core.iapi.util.ObjectUtilities;

/**
 * An operation that throws a single, specified, checked exception. In the base
 * implementation, this class's [code]perform()[/code] method calls
 * [code]performWithException()[/code] and catches any [code]Exception[/code].
 * If the exception caught is an instance of [code]RuntimeException[/code], it
 * is rethrown; otherwise it is recorded and can be accessed by calling
 * [code]getException()[/code].
 * <p>
 * If an operation extends [code ExceptionThrowingOperation] with a type
 * parameter T, it should respond to exceptions based on the [code exception]
 * property and the result of the [code perform()] method.
 * <p>
 * This technique does introduce the possibility of a spurious exception (one
 * thrown by the code that called the [code perform()] method), but in practice
 * this problem can be avoided as follows. (1) Use the lowest level operation
 * possible for the [code perform()] call--that is, one that can only throw an
 * exception that can't be thrown by code that it calls. (2) In the
 * [code performWithException()] method, enclose only the statements that might
 * throw the specified type of exception within a trycatch block that catches
 * that exception type.
 * <p>
 * Note that this class is entirely mechanistic; it does not have anything to do
 * with whether this operation runs in the current thread or a different one.
 *
 * @param <T>
 *            The type of the return value of this operation.
 * @param <E>
 *            The type of the exception to be checked.
 */
public abstract class ExceptionThrowingOperation<T, E extends Exception>
		implements IOperation<T> {

	/**
	 * Stays null until perform() catches a checked exception; each perform() clears it before
	 * running, so it only reflects the most recent run.
	 */
	protected E exception = null;

	/**
	 * Performs the actual operation, possibly throwing an exception. This
	 * method will be called by this class's [code]perform()[/code] method,
	 * with any thrown exceptions handled as described above. This method has
	 * nearly the same semantics as [code]perform()[/code], except that it may
	 * throw an exception of type E, the type specified for this operation.
	 * <p>
	 * See the class description for advice on the exception specification of
	 * [code perform()] and how best to handle any exceptions thrown.
	 * 
	 * @return the result of the operation
	 * @throws E
	 *             if an exception occurred in performing the operation
	 */
	protected abstract T performWithException() throws E;

	/**
	 * Final so subclasses cannot bypass the catch logic; they supply behaviour only through
	 * performWithException().
	 */
	public final T perform() {
		setException(null);
		try {
			return performWithException();
		} catch (final Exception e) {
			// Unchecked exceptions propagate unchanged, so only checked exceptions are ever
			// recorded.
			if (e instanceof RuntimeException)
				throw (RuntimeException) e;
			// The cast is unchecked because E is erased; any checked exception that reaches here
			// is stored as E whatever its actual class.
			@SuppressWarnings("unchecked")
			final E castE = (E) ObjectUtilities.cast(e);
			setException(castE);
			// Null is indistinguishable from a legitimate null result, so callers must check
			// getException() to tell them apart.
			return null; // Caught exception
		}
	}

	/**
	 * @exclude
	 */
	public void setException(final E exception) {
		// Public setter, so callers can also clear or replace the recorded exception directly.
		this.exception = exception;
	}

	/**
	 * Returns this operation's exception property. If the
	 * [code performWithException()] method had completed normally, the property
	 * is [code null]; if it ended by throwing an exception, then the property
	 * contains that exception. Note that if the exception thrown was a
	 * [code RuntimeException] (or a class derived from it) it would have been
	 * rethrown by [code perform()], so the exception property would never have
	 * been set.
	 * 
	 * @return the exception thrown by [code performWithException()], or
	 *         [code null] if no exception was thrown
	 */
	public E getException() {
		return exception;
	}

}
