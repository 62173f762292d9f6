/*
 * Runs code when one particular transaction ends, whether by commit or by rollback. That
 * transaction is fixed when the listener is built, by default the calling thread's current one.
 * Each will and did callback from the manager checks the transaction by identity and then calls
 * one of two overridable hooks, passing true for commit. Once a did callback matches, the listener
 * removes itself, so it fires for that single completion only.
 */
package com.dornelix.general.core.iapi.transaction;

import com.dornelix.general.core.api.transaction.ITransaction;
import com.dornelix.general.core.api.transaction.XTransactionManager;

public abstract class TransactionCompleteListener
		extends
			XTransactionManager.ListenerAdapter {

	final ITransaction xaction;

	protected TransactionCompleteListener(
	) {
		this(TransactionManager.instance().getCurrentTransaction());

		// The delegated constructor has already stored the result, so a null current transaction
		// is rejected here.
		if (xaction == null) {
			throw new IllegalStateException(
					"Cannot listen for the end of a transaction when there is no transaction in context.");
		}
	}

	protected TransactionCompleteListener(
			final ITransaction xaction1
	) {
		xaction = xaction1;
	}

	@Override
	public void transactionWillCommit(
			final XTransactionManager sender,
			final ITransaction xaction
	) {
		willComplete(	sender,
				xaction,
				true);
	}

	@Override
	public void transactionWillRollback(
			final XTransactionManager sender,
			final ITransaction xaction
	) {
		willComplete(	sender,
				xaction,
				false);
	}

	private void willComplete(
			final XTransactionManager mgr,
			final ITransaction xaction1,
			final boolean commit
	) {
		// Identity comparison ignores notifications about any other transaction, including nested
		// ones on the same manager.
		if (xaction1 == xaction) {
			transactionWillComplete(commit);
		}
	}

	@Override
	public void transactionDidCommit(
			final XTransactionManager sender,
			final ITransaction xaction
	) {
		didComplete(	sender,
				xaction,
				true);
	}

	@Override
	public void transactionDidRollback(
			final XTransactionManager sender,
			final ITransaction xaction
	) {
		didComplete(	sender,
				xaction,
				false);
	}

	private void didComplete(
			final XTransactionManager mgr,
			final ITransaction xaction1,
			final boolean commit
	) {
		if (xaction1 == xaction) {
			transactionDidComplete(commit);
			// Removal comes after the hook, so the hook still runs while the listener is
			// registered.
			mgr.removeListener(this);
		}
	}

	protected void transactionWillComplete(
			final boolean commit
	) {

	}

	protected void transactionDidComplete(
			final boolean commit
	) {

	}

}
