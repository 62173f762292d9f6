package com.dornelix.general.core.api.operation;

import com.dornelix.general.core.api.transaction.ITransaction;
import com.dornelix.general.core.iapi.operation.NonTransactionalOperationContext;

public interface IOperationContext {
	
	/**
	 * Shared default context for callers that need no transaction; a single instance is reused
	 * everywhere.
	 */
	public static final IOperationContext cNullContext = new NonTransactionalOperationContext();
	
	/**
	 * Perform an operation within this context.
	 * @param <T> The object returned by the operation.
	 * @param operationName the name of the operation.
	 * @param op an operation.
	 * @return an object, possibly [code null], as returned by the [code perform()]
	 *         method of [code op].
	 */
	public abstract <T> T perform(String operationName, IOperation<T> op);

	/**
	 * Opens a named transaction that outlives a single perform() call; the caller owns the
	 * returned transaction.
	 */
	public abstract ITransaction beginLongTransaction(String transactionName);

}
