package com.dornelix.general.core.iapi.transaction;

import com.dornelix.general.core.api.notification.AbstractNotifier;
import com.dornelix.general.core.api.operation.IOperation;
import com.dornelix.general.core.api.operation.VoidOperation;
import com.dornelix.general.core.api.transaction.ITransaction;
import com.dornelix.general.core.api.transaction.ITransactionElement;
import com.dornelix.general.core.api.transaction.XTransactionManager;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.logging.Logger;
import com.dornelix.general.core.iapi.privilege.Priv;
import com.dornelix.general.core.iapi.role.CurrentSession;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * This is a Singleton Transaction Manager, capable of working with the standard
 * TransactionManager model.
 */
public class TransactionManager
		extends
			AbstractNotifier
		implements
			XTransactionManager {

	private static final TransactionManager cInstance = new TransactionManager();

	/**
	 * When set, every begin, commit, rollback and propagation is logged at severe level, and stray
	 * posts print a stack trace.
	 */
	private static final boolean cDebugTransaction = AccessController.doPrivileged(	Priv.getBooleanSystemProperty("com.dornelix.general.core.iapi.transaction.TransactionManager.Debug"))
			.booleanValue();

	/**
	 * Stray or nested element posts are logged at severe level only when the Stricter property is
	 * exactly "true", otherwise at debug level.
	 */
	private static final Level warningLevel
			= AccessController.doPrivileged(new PrivilegedAction<Level>() {
				@Override
				public Level run() {

					return "true".equals(System.getProperty("com.dornelix.general.core.iapi.transaction.TransactionManager.Stricter")) ? Level.cSevere : Level.cDebug;
				}
			});

	private static final Logger cLog = Logger.getLogger("com.dornelix.general.core.ChangeManager");

	/**
	 * We track stacks per thread, since we can assume that the threads are
	 * written in a single-threaded manner. That is to say that calls to
	 * begin(), etc. will be matched appropriately if the Thread's logic is
	 * valid. If cross-thread access is needed the caller's transaction can be
	 * propagated into the called thread such that if changes are made they
	 * will be part of the caller-thread's transaction.
	 */
	ThreadLocal<Stack<ITransaction>> current;

	/**
	 * Shared by all threads and guarded by this object's lock. The lock is taken in
	 * performBeforeCommit and around the removals in commit and rollback.
	 */
	Map<ITransaction, List<IOperation<Void>>> beforeCommits
			= CollectionUtilities.createHashMap();

	/**
	 * This accessor method can be used by applications to find and utilize this
	 * single access point for the Transaction Manager.
	 * 
	 * @return The Transaction Manager instance.
	 */
	public static TransactionManager instance(
	) {

		return cInstance;
	}

	private TransactionManager(
	) {
		current = new ThreadLocal<Stack<ITransaction>>();
	}

	/**
	 * @return The stack of currently-running transactions for this Thread. An
	 *         empty stack is created if none exists yet for this thread.
	 */
	private Stack<ITransaction> getThreadStack(
	) {
		final Stack<ITransaction> stack = current.get();

		if (stack == null) {

			// Each thread gets its own stack, created lazily on first use.
			current.set(new Stack<ITransaction>());
		}

		return current.get();
	}

	/**
	 * @return The current active transaction.
	 * @see XTransactionManager#getCurrentTransaction()
	 */
	@Override
	public ITransaction getCurrentTransaction(
	) {

		final Stack<ITransaction> stack = getThreadStack();

		if (stack.size() == 0) {

			return null;
		}

		return current.get().peek();
	}

	/**
	 * @return When ''true'' this indicates that the current thread is in the
	 *         processing of a currently running transaction.
	 * @see XTransactionManager#isInTransaction()
	 */
	@Override
	public boolean isInTransaction(
	) {

		if (getCurrentTransaction() != null) {

			return true;

		} else {

			return false;
		}
	}

	/**
	 * Called to allow another thread to participate in the given transaction.
	 * 
	 * @param xaction
	 *            the transaction to make current on this thread
	 */
	public void propagate(
			final ITransaction xaction
	) {
		if (cDebugTransaction) {
			cLog.log(	Level.cSevere,
						"Propogating Transaction: {0} into {1}.",
						xaction,
						Thread.currentThread());
		}
		getThreadStack().push(xaction);
	}

	public void unpropagate(
			final ITransaction xaction
	) {
		if (cDebugTransaction) {
			cLog.log(	Level.cSevere,
						"Depropogating Transaction: {0} from {1}.",
						xaction,
						Thread.currentThread());
		}
		// On an empty stack, peek throws EmptyStackException rather than the IllegalStateException
		// below.
		if (getThreadStack().peek() != xaction) {
			throw new IllegalStateException(
					"Unpropogating non current transaction: " + xaction);
		} else {

			getThreadStack().pop();
		}
	}

	/**
	 * This method will begin and initiate a transaction.
	 */
	public ITransaction begin(
	) {

		final ITransaction t = new Transaction();
		begin(t);
		return t;
	}

	public void begin(
			final ITransaction t
	) {

		// Pushed before begin and before the listeners run, so listeners see t as the current
		// transaction.
		getThreadStack().push(t);
		t.begin();

		for (final XTransactionManager.Listener listener : getListenerArray(XTransactionManager.Listener.class)) {

			listener.transactionDidBegin(	this,
											t);
		}

		if (cDebugTransaction) {
			cLog.log(	Level.cSevere,
						"Beginning Transaction: {0} in {1}.",
						t,
						Thread.currentThread());
		}
	}

	/**
	 * This method will commit a transaction, if this is a sub-transaction (e.g.
	 * it is within some other transaction) then the changes are added to the
	 * containing transaction.
	 */
	public void commit(
	) {
		// On an empty stack, this peek throws EmptyStackException before the size check in
		// commit(xaction) is reached.
		commit(getThreadStack().peek());
	}

	public void commit(
			final ITransaction xaction
	) {
		if (cDebugTransaction) {
			cLog.log(	Level.cSevere,
						"Committing Transaction: {0} in {1}.",
						xaction,
						Thread.currentThread());
		}

		final Stack<ITransaction> stack = getThreadStack();

		if (stack.size() == 0) {

			throw new IllegalStateException(
					"Committing when there is no transaction present");
		}

		if (xaction != stack.peek()) {

			throw new IllegalStateException(
					"Commiting non-current transaction!");
		}

		// Unlike the later notifications, an exception here is not caught. It aborts the commit
		// with the transaction still on the stack.
		for (final XTransactionManager.Listener listener : getListenerArray(XTransactionManager.Listener.class)) {

			listener.transactionWillCommit(	this,
											xaction);
		}

		List<IOperation<Void>> list;
		synchronized (this) {
			// Removed under the lock so each queued operation runs once. The operations themselves
			// run outside the lock, before xaction.commit, so elements they post still land in
			// this transaction.
			list = beforeCommits.remove(xaction);
		}
		if (list != null) {
			for (final IOperation<Void> op : list) {
				op.perform();
			}
		}

		xaction.commit();

		stack.pop();

		// A nested transaction with elements becomes a single element of its parent, so rolling
		// back the parent also undoes the child. Empty children leave no trace.
		if ((stack.size() > 0) && xaction.hasElements()) {

			stack.peek().add(xaction);
		}

		for (final XTransactionManager.Listener listener : getListenerArray(XTransactionManager.Listener.class)) {
			try {
				listener.transactionDidCommit(	this,
												xaction);
			} catch (final Throwable throwable) {
				cLog.log(	Level.cSevere,
							"While notifying transactionDidCommit",
							throwable);
			}
		}

		for (final XTransactionManager.Listener listener : getListenerArray(XTransactionManager.Listener.class)) {
			try {
				listener.transactionDidComplete(this,
												xaction,
												true);
			} catch (final Throwable throwable) {
				cLog.log(	Level.cSevere,
							"While notifying transactionDidComplete",
							throwable);
			}
		}
	}

	public void rollback(
			final ITransaction xaction
	) {
		if (cDebugTransaction) {
			cLog.log(	Level.cSevere,
						"Rolling back Transaction: {0} in {1}.",
						xaction,
						Thread.currentThread());
		}

		final Stack<ITransaction> stack = getThreadStack();

		if (xaction != stack.peek()) {
			throw new IllegalStateException(
					"Rolling back non-current transaction!");
		}

		for (final XTransactionManager.Listener listener : getListenerArray(XTransactionManager.Listener.class)) {

			try {
				listener.transactionWillRollback(	this,
													xaction);
			} catch (final Throwable throwable) {
				cLog.log(	Level.cSevere,
							"While notifying transactionWillRollback",
							throwable);
			}
		}
		// The pop and the did-notifications run even if rollback throws, so the stack stays
		// balanced and listeners are told.
		try {
			xaction.rollback();
		} finally {

			stack.pop();

			synchronized (this) {
				beforeCommits.remove(xaction);
			}

			for (final XTransactionManager.Listener listener : getListenerArray(XTransactionManager.Listener.class)) {
				try {

					listener.transactionDidRollback(this,
													xaction);
				} catch (final Throwable throwable) {
					cLog.log(	Level.cSevere,
								"While notifying transactionDidRollback",
								throwable);
				}
			}

			for (final XTransactionManager.Listener listener : getListenerArray(XTransactionManager.Listener.class)) {
				try {
					listener.transactionDidComplete(this,
													xaction,
													false);
				} catch (final Throwable throwable) {
					cLog.log(	Level.cSevere,
								"While notifying transactionDidComplete",
								throwable);
				}
			}
		}
	}

	/**
	 * Since transaction elements only execute fore, and back run we limit a
	 * transaction to one element for to avoid stack mismatch.
	 */
	private Map<ITransaction, ITransactionElement> currentTransactions
			= CollectionUtilities.createHashMap();

	/**
	 * @param xaction
	 * @return the element currently being posted on the transaction
	 */
	protected synchronized ITransactionElement getCurrentElement(
			final ITransaction xaction
	) {

		return currentTransactions.get(xaction);
	}

	/**
	 * @param currentTransaction
	 *            the element being posted, or null to clear it
	 */
	protected synchronized void setCurrentElement(
			final ITransaction xaction,
			final ITransactionElement currentTransaction
	) {

		// Clearing with null is always allowed. Setting while another element is current throws.
		if (getCurrentElement(xaction) != null) {

			if (currentTransaction != null) {

				throw new IllegalStateException(
						"Trying to set a current element on transaction that already has one");
			}
		}

		if (currentTransaction != null) {

			currentTransactions.put(xaction,
									currentTransaction);

		} else {

			currentTransactions.remove(xaction);
		}
	}

	public void post(
			final ITransactionElement change
	) {

		final ITransaction xaction = getCurrentTransaction();

		if (xaction != null) { // There is a transaction

			// Top-level element. It is added only after firstDo returns, so one whose firstDo
			// throws is never recorded, and the finally block still clears the slot.
			if (getCurrentElement(xaction) == null) { // There is no current
														// element, so this is
														// legit.

				setCurrentElement(	xaction,
									change);

				try {

					change.firstDo();
					xaction.add(change);

					// We handle the afterDo inside the transaction so that they
					// can be
					// rolled backward.

				} finally {

					setCurrentElement(	xaction,
										null);
				}

			} else { // Nested call, someone already has its own element!!

				// Nested elements are applied and finished at once but not recorded, so undo or
				// rollback of the transaction will not reverse them.
				change.firstDo();
				change.afterRedo();

				if (change.isSignificant()) {

					cLog.log(	warningLevel,
								"Significant Transaction element posted while nested: {0}",
								change.getClass());
				}

				if (cDebugTransaction) {

					System.out
							.println("**** Nested Transaction Element");
					new Exception().printStackTrace();
				}
			}

		} else { // There is no transacton.

			// With no transaction the element is applied and finished immediately and can never be
			// undone through this manager.
			change.firstDo();
			change.afterRedo();

			cLog.log(	warningLevel,
						"Transaction element posted outside of Transaction: {0}",
						change.getClass());

			if (cDebugTransaction) {

				System.out
						.println("**** Posting Transaction Element with NO TRANSACTIOn");
				new Exception().printStackTrace();
			}
		}
	}

	public boolean hasNoTransactions(
	) {

		// Prints the top transaction as a diagnostic before reporting.
		if (!getThreadStack().isEmpty()) {
			System.out.println(getThreadStack().peek());
		}

		return getThreadStack().isEmpty();
	}

	public void performOutsideTransaction(
			final Runnable runnable
	) {
		performOutsideTransaction(new VoidOperation(

		) {

			@Override
			public void execute() {

				runnable.run();
			}

		});
	}

	public <T> T performOutsideTransaction(
			final IOperation<T> operation
	) {
		// Pushing a fresh transaction makes it current, so anything posted by the operation goes
		// to it instead of the caller's transaction. The commit in finally pops it even when the
		// operation throws.
		final ITransaction t = new EmptyTransaction();
		begin(t);
		try {
			return operation.perform();
		} finally {
			commit(t);
		}
	}

	public boolean isProcessingElement(
	) {
		// With no current transaction this looks up a null key.
		if (getCurrentElement(getCurrentTransaction()) != null) {
			return true;
		}
		return false;
	}

	public synchronized void performBeforeCommit(
			final IOperation<Void> operation
	) {
		final ITransaction xaction = getCurrentTransaction();
		if (xaction == null) {
			throw new IllegalStateException("No transaction present!");
		}
		List<IOperation<Void>> list = beforeCommits.get(xaction);
		if (list == null) {
			list = CollectionUtilities.createArrayList();
			beforeCommits.put(	xaction,
								list);
		}
		list.add(operation);
	}

	public <T> T performInsecurelyOutsideTransaction(
			final IOperation<T> operation
	) {
		// Same as performOutsideTransaction, but the operation runs through
		// CurrentSession.performInsecurely.
		final ITransaction xaction = new EmptyTransaction();
		begin(xaction);
		try {
			return CurrentSession.performInsecurely(operation);
		} finally {
			commit(xaction);
		}
	}
}
