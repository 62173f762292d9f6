package com.dornelix.general.core.api.operation;

/**
 * Unit of work run by perform(); implementations may return null when there is no result.
 */
public interface IOperation<T> {

	/**
	 * Perform the operation.
	 * @return the result of the operation, if any.
	 */
	T perform();

}
