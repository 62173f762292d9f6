/*
 * Notifier that tracks the current transaction and tells listeners about its lifecycle: begin,
 * will and did commit, will and did rollback, and completion. ListenerAdapter gives every callback
 * an empty body, so a listener overrides only the events it needs.
 */
package com.dornelix.general.core.api.transaction;

import com.dornelix.general.core.api.notification.IListener;
import com.dornelix.general.core.api.notification.INotifier;
import com.dornelix.general.core.iapi.transaction.TransactionManager;

public interface XTransactionManager extends INotifier {

	public class ListenerAdapter implements Listener {

		@Override
		public void transactionDidBegin(XTransactionManager sender, ITransaction transaction) {
		}

		@Override
		public void transactionWillCommit(XTransactionManager sender, ITransaction transaction) {
		}

		@Override
		public void transactionWillRollback(XTransactionManager sender, ITransaction transaction) {
		}

		@Override
		public void transactionDidCommit(XTransactionManager sender, ITransaction transaction) {
		}

		@Override
		public void transactionDidRollback(XTransactionManager sender, ITransaction transaction) {
		}

		@Override
		public void transactionDidComplete(XTransactionManager sender, ITransaction transaction, boolean resultingNonEmptyState) {
		}

	}

	/**
	 * Each callback receives the manager as sender and the affected transaction.
	 */
	interface Listener extends IListener {

		void transactionDidBegin(XTransactionManager sender, ITransaction transaction);

		void transactionWillCommit(XTransactionManager sender, ITransaction transaction);

		void transactionDidCommit(XTransactionManager sender, ITransaction transaction);

		void transactionWillRollback(XTransactionManager sender, ITransaction transaction);

		void transactionDidRollback(XTransactionManager sender, ITransaction transaction);

		void transactionDidComplete(XTransactionManager sender, ITransaction transaction, boolean resultingNonEmptyState);

	}
	
	/**
	 * Set once when the interface is initialised, so every user of cInstance shares the one
	 * manager returned by TransactionManager.instance().
	 */
	public static final XTransactionManager cInstance = TransactionManager.instance();

	public ITransaction getCurrentTransaction();

	public boolean isInTransaction();

}
