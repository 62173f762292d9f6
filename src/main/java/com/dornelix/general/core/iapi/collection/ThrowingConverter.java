package com.dornelix.general.core.iapi.collection;

/**
 * A simple converter that performs its computation or conversion in the {@link #convert(Object)} method.
 * <code>ThrowingConverter</code> can throw an exception in order to bail quickly out of convert.
 *
 * @param <T>
 * @param <X>
 */
public interface ThrowingConverter<T, X, E extends Throwable>
{
	/**
	 * Convert or compute the requested converted value.
	 * If there isn't a correct answer (or a default result is sufficient) it may be appropriate to
	 * throw an exception from convert().
	 * @param value to be converted.
	 * @return converted value or some other done specific value from the provided value.
	 * @throws an exception to signaling to the client that the supplied value cannot be converted.
	 */
	public X convert(T value) throws E;
}
