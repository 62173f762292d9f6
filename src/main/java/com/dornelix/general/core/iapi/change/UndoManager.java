package com.dornelix.general.core.iapi.change;

import com.dornelix.general.core.api.OperationInvalidException;
import com.dornelix.general.core.api.notification.AbstractNotifier;
import com.dornelix.general.core.api.operation.IOperation;
import com.dornelix.general.core.api.transaction.ITransaction;
import com.dornelix.general.core.api.transaction.ITransactionElement;
import com.dornelix.general.core.iapi.Printf;
import com.dornelix.general.core.iapi.collection.ConstrainedStack;
import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.logging.Logger;
import com.dornelix.general.core.iapi.preferences.SubxPreferences;
import com.dornelix.general.core.iapi.proxy.AbstractObjectHandler;
import com.dornelix.general.core.iapi.proxy.ProxyFactory;
import com.dornelix.general.core.iapi.role.CurrentSession;
import com.dornelix.general.core.iapi.transaction.TransactionManager;
import com.dornelix.general.core.iapi.util.ExceptionUtilities;
import com.dornelix.general.core.iapi.util.StringUtilities;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.prefs.Preferences;

/**
 * Manages undo and redo for an application. The operations are organized as a stack of transactions, with a number
 * available to prune the stack.
 */
public class UndoManager
	extends AbstractNotifier implements XInternalUndoManager {

	/**
	 * Proxy handler that runs each call on a wrapped object inside its own undo transaction when
	 * none is open, so a single method call becomes one undoable step.
	 */
	private class UndoHandler extends AbstractObjectHandler {
		UndoHandler(Object obj, boolean server) {
			super(obj, server);
		}

		/**
		 * {@inheritDoc}
		 * 
		 * @category UndoHandler
		 */
		@Override
		protected boolean requiresWrapping(Class<?> clazz, boolean argument) {
			// Transactional types are wrapped only when exactly one of argument and server is
			// true: return values on the server side, arguments on the client side. Everything
			// else is left to the superclass rule.
			if ((argument ^ server && Transactional.class.isAssignableFrom(clazz)) || super.requiresWrapping(clazz, argument)) {
				return true;
			}
			return false;
		}

		/**
		 * {@inheritDoc}
		 * 
		 * @category UndoHandler
		 */
		@Override
		@SuppressWarnings("unused")
		public Object invoke(Method method, Object[] args) throws Throwable {
			// True only when this call opened the transaction itself, so nested calls neither
			// commit nor roll back their caller's transaction.
			boolean exagerateActionCount = false;
			// isolate undo transactions
			if (!isInTransaction()) {
				exagerateActionCount = true;
				begin(StringUtilities.getHumanReadableLabel(method.getName()));
			}
			try {
				return super.invoke(method, args);
			} catch (Throwable t) {
				if (exagerateActionCount) {
					// Cleared before rollback so the finally block does not also commit the
					// transaction that was just rolled back.
					exagerateActionCount = false;
					// OperationInvalidException is an expected refusal, so it is rolled back
					// without a severe log entry.
					if (!(ExceptionUtilities.getRootCause(t) instanceof OperationInvalidException)) {
						cLogger.log(Level.cSevere, "Rolling back transaction", t);
					}
					rollback();
				}
				throw t;
			} finally {
				if (exagerateActionCount) {
					commit();
				}
			}
		}

		/**
		 * {@inheritDoc}
		 * 
		 * @category UndoHandler
		 */
		@Override
		public UndoHandler createHandler(Object obj, boolean server) {
			return new UndoHandler(obj, server);
		}
	}

	private static final Logger cLogger = Logger.getLogger("com.dornelix.general.core.iapi.change.UndoManager"); //$NON-NLS-1$
	
	private static final String cUndoLimitPreferenceKey = "UndoLimit"; //$NON-NLS-1$
	
	/**
	 * Retrieve the {@link #sUndoLimit} from the given Preferences node (tolerates null) or the static value if null is given.
	 * 
	 * @param prefs The Preferences from which to retrieve the value (may be null)
	 * @return The current value of the {@link #sUndoLimit} static variable
	 */
	public static int getUndoLimitPreference(Preferences prefs) {
		if (prefs != null) { 
			return prefs.getInt(cUndoLimitPreferenceKey, sUndoLimit);
		} else {
			return sUndoLimit;
		}
	}
	
	/**
	 * Record the given value in the {@link #sUndoLimit} static variable, as well as the value under its preferences key in the given Preferences node, which may be null.
	 * @param prefs The preferences into which the given value should be recorded
	 * @param limit The value to record in the static variable
	 */
	public static void setUndoLimitPreference(Preferences prefs, int limit) {
		sUndoLimit = limit;
		if (prefs != null) {
			prefs.putInt(cUndoLimitPreferenceKey, limit);
		}
	}
	
	/** the current max size of all undo stacks */
	private static int sUndoLimit = 100;

	static { // load the undo limit from the user preferences, falling back to the default above
		// Runs once at class load, before any instance builds its stacks, so new stacks use the
		// stored limit. A null preferences node keeps the default of 100.
		sUndoLimit = getUndoLimitPreference(SubxPreferences.instance().getUserPreferences());
	}
	
	/**
	 * the elements of this are of type UndoTransaction. The stack is limited to the sUndoLimit last elements
	 */
	protected ConstrainedStack<UndoTransaction> undos = new ConstrainedStack<UndoTransaction>(sUndoLimit);

	/**
	 * the elements of this are of type UndoTransaction. The stack is limited to the sUndoLimit last elements
	 */
	protected ConstrainedStack<UndoTransaction> redos = new ConstrainedStack<UndoTransaction>(sUndoLimit);

	/**
	 * whether undo is enabled
	 */
	private boolean undoEnabled = true;

	/**
	 * the index of the stack of undos where the object is clean or negative if that location has been undone or redone
	 * or 
	 * is otherwise not known.
	 */
	private transient int cleanPoint = 0;

	/**
	 * the number of significant elements the current transaction must have at commit for it to become the clean point,
	 * or -1
	 */
	private transient int couldClean = -1;

	/**
	 * Get the name for the next undo operation
	 * 
	 * @return the name for the next undo operation
	 */
	public String getUndoName() {
		if (!isUndoStarted() && canUndo()) {
			return Printf.format(Messages.getString("UndoManager_Undo_X"), undos.peek().getDescription()); //$NON-NLS-1$
		}
		return Messages.getString("UndoManager_Undo"); //$NON-NLS-1$
	}

	/**
	 * Get the name for the next redo operation
	 * 
	 * @return the name for the next redo operation
	 */
	public String getRedoName() {
		if (!isUndoStarted() && canRedo()) {
			return Printf.format(Messages.getString("UndoManager_Redo_X"), redos.peek().getDescription()); //$NON-NLS-1$
		}
		return Messages.getString("UndoManager_Redo"); //$NON-NLS-1$
	}

	/**
	 * @return true if there is anything to undo
	 */
	public boolean canUndo() {
		if (undoEnabled && (undos.size() > 0)) {
			return true;
		}
		return false;
	}

	/**
	 * @return true if there is anything to redo
	 */
	public boolean canRedo() {
		if (undoEnabled && (redos.size() > 0)) {
			return true;
		}
		return false;
	}

	/**
	 * undo the last transaction of modifications; this will undo all the modifications that were performed in this
	 * transaction, if none performed, no change will occur
	 */
	public synchronized void undo() {
		if (canUndo()) {
			// remove the transaction we want to undo from the stack
			UndoTransaction lTrans = undos.pop();
			// create a new transaction with no significant operations in it so that observers will know that they should
			// undo their caches but not do their real work
			TransactionManager.instance().begin(new OnlyInsignificantChangeTransaction());
			for (Listener listener : getListenerArray(Listener.class))
				listener.undoManagerWillUndo(this, lTrans);
			try {
				lTrans.rollback();
			} finally {
				// don't let exceptions kill the transaction system
				TransactionManager.instance().commit();
			}

			// Redo goes through pushUndo rather than undos.push, so the clean point is shifted
			// when the bottom entry rolls off.
			redos.push(lTrans);
			for (Listener listener : getListenerArray(Listener.class))
				listener.undoManagerDidUndo(this, lTrans);
		} // else do nothing if nothing to undo
	}

	/**
	 * redo the last undo operation
	 */
	public synchronized void redo() {
		if (canRedo()) {
			UndoTransaction lTrans = redos.pop();
			TransactionManager.instance().begin(new OnlyInsignificantChangeTransaction());
			for (Listener listener : getListenerArray(Listener.class))
				listener.undoManagerWillRedo(this, lTrans);
			// don't let exceptions kill the transaction system
			try {
				lTrans.rollforward();
			} finally {
				TransactionManager.instance().commit();
			}
			pushUndo(lTrans);
			for (Listener listener : getListenerArray(Listener.class))
				listener.undoManagerDidRedo(this, lTrans);
		} // else do nothing if nothing to rollback
	}

	/**
	 * Placeholder transaction that records nothing and reports no significant elements. It only
	 * marks undo and redo as in progress for the transaction manager.
	 */
	private class OnlyInsignificantChangeTransaction
		implements ITransaction {

		public void add(ITransactionElement operation) {
		}

		public void begin() {
		}

		public void commit() {
		}

		public boolean hasElements() {
			return false;
		}

		public void rollback() {
		}

		public void rollforward() {
		}

		public void afterRedo() {
		}

		public void afterUndo() {
		}

		public boolean isSignificant() {
			return false;
		}

		public void redo() {
		}

		public void undo() {
		}

		public void firstDo() {
		}

		public int getNumberOfSignificantElements() {
			return 0;
		}
	}

	/**
	 * Report whether this application is currently in a Transaction
	 * 
	 * @return whether this application is currently in a Transaction
	 */
	protected boolean isInTransaction() {
		// True only when the current transaction is an UndoTransaction. Other transaction types
		// count as no transaction here.
		if (getCurrent() != null) {
			return true;
		} else {
			return false;
		}
	}

	public synchronized void begin(String description) {
		UndoTransaction current = new UndoTransaction(description);
		TransactionManager.instance().begin(current);
		for (Listener listener : getListenerArray(Listener.class))
			listener.undoManagerDidBeginTransaction(this, current);
	}

	public synchronized void rollback() {
		UndoTransaction current = getCurrent();

		// if anyone wants to do something before it actually happens, this is the
		// time
		for (Listener listener : getListenerArray(Listener.class))
			listener.undoManagerWillRollbackTransaction(this, current);

		// rollback() below
		// 'undo's the transaction and therefore sets the clean/dirty point...
		if (couldClean > 0 /* ignore transactions of zero size */ || cleanPoint > undos.size()) {
			cleanPoint = -1;
		}
		couldClean = -1;

		TransactionManager.instance().rollback(current);
	}

	public synchronized void commit() {
		UndoTransaction current = getCurrent();
		if (current == null) {
			throw new IllegalStateException("Attempting to commit with no current transaction"); //$NON-NLS-1$
		}

		for (Listener listener : getListenerArray(Listener.class))
			listener.undoManagerWillCommitTransaction(this, current);

		// The undo stack is updated only when the outermost transaction closes. Nested commits
		// merge into the enclosing one.
		TransactionManager.instance().commit(current);

		if (!TransactionManager.instance().isInTransaction()) {
			if (undoEnabled) {
				// and stick it to the top of our stack of transactions
				if (current.hasSignificantElements()) {
					pushUndo(current);
					// and nuke everything that can be redone
					redos.clear();
					// if the clean point is out of bounds then clear it
					if (cleanPoint > undos.size()) {
						cleanPoint = -1;
					}
				}

			}
		}

		// Becomes clean only if the transaction holds exactly the count of significant elements
		// recorded by clean(). Example: clean() called at 3 elements, commit at 3 gives clean,
		// commit at 5 gives dirty.
		if (couldClean == current.getNumberOfSignificantElements()) {
			// we're back to clean now!
			cleanPoint = undos.size();
		} else if (couldClean > 0) {
			// this transaction was significant but not a roll forward of the last that lost the cleanPoint
			cleanPoint = -1;
		}
		couldClean = -1;
		for (Listener listener : getListenerArray(Listener.class))
			listener.undoManagerDidCommitTransaction(this, current);
	}

	/**
	 * Save the given transaction as an undo, maintaining the corrct number of changes and updating the clean-point
	 * 
	 * @param transaction the transaction to save
	 */
	private void pushUndo(UndoTransaction transaction) {
		// assume the stack is full we are about to roll off the bottom
		if (undos.size() == sUndoLimit && cleanPoint > -1) {
			cleanPoint--;
		}
		undos.push(transaction);
	}

	public ITransaction beginLongTransaction(String description) {
		begin(description);
		// The wrapper refuses begin() and only commits or rolls back while its transaction is
		// still current, so it cannot close another transaction.
		return new LongUndoTransaction(getCurrent());
	}

	/**
	 * Execute the given operation in its own undo transaction, rolling it back if the operation fails.
	 */
	public <T> T perform(String aDescription, IOperation<T> aOperation) {
		begin(aDescription);
		try {
			T result = aOperation.perform();
			commit();
			return result;
		} catch (Throwable t) {
			try {
				rollback();
			} catch (Throwable rollbackError) {
				cLogger.log(Level.cSevere, "Error while rolling back from exception", t); //$NON-NLS-1$
				throw new TransactionException(t, rollbackError);
			}
			if (t instanceof Error) {
				throw ((Error) t);
			} else if (t instanceof RuntimeException) {
				throw ((RuntimeException) t);
			} else {
				throw new RuntimeException(t);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public <T> T performInsecurely(String aDescription, IOperation<T> aOperation) {
		begin(aDescription);
		try {
			T result = CurrentSession.performInsecurely(aOperation);
			commit();
			return result;
		} catch (Throwable t) {
			try {
				rollback();
			} catch (Throwable rollbackError) {
				cLogger.log(Level.cSevere, "Error while rolling back from exception", t); //$NON-NLS-1$
				throw new TransactionException(t, rollbackError);
			}
			if (t instanceof Error) {
				throw ((Error) t);
			} else if (t instanceof RuntimeException) {
				throw ((RuntimeException) t);
			} else {
				throw new RuntimeException(t);
			}
		}
	}

	/**
	 * Execute the given aOperation, first clearing all previous undo operations
	 */
	public <T> T performWithoutUndo(IOperation<T> aOperation) {
		// The undo history is cleared first, because changes made outside a transaction would make
		// the recorded steps invalid.
		clear();
		return TransactionManager.instance().performOutsideTransaction(aOperation);
	}

	ProxyFactory proxyFactory = new ProxyFactory();

	/**
	 * Wrap the given object in a proxy so that its method calls run inside an undo transaction
	 * 
	 * @param obj the object to wrap
	 * @return the proxy, or the object itself if it shouldn't be wrapped
	 */
	public <T> T wrap(T obj) {
		// Only Transactional objects and Collections are proxied. Anything else is returned as the
		// same reference.
		if (obj instanceof Transactional) {
			return (T) proxyFactory.wrap(obj, new UndoHandler(obj, true));
		}
		if (obj instanceof Collection) {
			return (T) proxyFactory.wrap(obj, new UndoHandler(obj, true));
		}
		return obj;
	}

	/**
	 * Remove all operations from the undo and redo stacks, notifying listeners if any undos were removed
	 */
	public void clear() {
		if (undos.size() > 0) {
			// A clean point at the top stays reachable as index 0 of the empty stack. Otherwise
			// clean can no longer be reached.
			if (cleanPoint == undos.size()) {
				cleanPoint = 0;
			} else {
				cleanPoint = -1;
			}
			undos.clear();
			for (Listener listener : getListenerArray(Listener.class))
				listener.undoManagerDidClear(this);
		}
		redos.clear();
	}

	/**
	 * Adjust the number of undo-entries to retain to match the current value of the user preference
	 */
	public void updateStackSizeFromPreference() {
		// calculate this first because it will be changing Soon
		int end = undos.size();

		// make a new undoStack with the current max size
		ConstrainedStack<UndoTransaction> newStack = new ConstrainedStack<UndoTransaction>(sUndoLimit);

		// if we're changing the cleanPoint - if the new max is actually smaller
		// than the current number of undos
		if (sUndoLimit < end) {
			// then the user will be losing the (end-sUndoLimit) undos at the bottom - so update the cleanPoint
			// accordingly
			cleanPoint = cleanPoint - (end - sUndoLimit);

			if (cleanPoint < -1) {
				cleanPoint = -1;
			}
		}

		// we need to start the insertion at the bottom elements that are kept if sUndoLimit is less than the current
		// number of operations
		for (int ct = Math.max(0, end - sUndoLimit); ct < end; ct++) {
			newStack.push(undos.get(ct));
		}

		undos = newStack;

		newStack = new ConstrainedStack<UndoTransaction>(sUndoLimit);

		// now do the same for the redos
		end = redos.size();
		for (int ct = Math.max(0, end - sUndoLimit); ct < end; ct++) {
			newStack.push(redos.get(ct));
		}

		redos = newStack;
	}

	public boolean isUndoStarted() {
		if (getCurrent() != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * get the current UndoTransaction
	 * 
	 * @return the current undo transaction
	 */
	protected UndoTransaction getCurrent() {
		if (TransactionManager.instance().getCurrentTransaction() instanceof UndoTransaction) {
			// Only an UndoTransaction is returned. A placeholder transaction from undo or redo
			// reads as null.
			return (UndoTransaction) TransactionManager.instance().getCurrentTransaction();
		} else {
			return null;
		}
	}

	/**
	 * an ITransaction that is returned via beginLongTransaction
	 */
	public class LongUndoTransaction
		implements ITransaction {

		UndoTransaction actualTransaction;

		/**
		 * Create a representation of the given UndoTransaction
		 * 
		 * @param aActualTransaction the transaction to be controlled
		 */
		public LongUndoTransaction(UndoTransaction aActualTransaction) {
			actualTransaction = aActualTransaction;
		}

		public void add(ITransactionElement aOperation) {
			actualTransaction.add(aOperation);
		}

		public void begin() {
			throw new RuntimeException("Transaction is already begun"); //$NON-NLS-1$
		}

		public void commit() {
			if (getCurrent() == actualTransaction) {
				UndoManager.this.commit();
			} else {
				throw new RuntimeException("Error: Transaction committed not the current transaction"); //$NON-NLS-1$
			}
		}

		public boolean hasElements() {
			return actualTransaction.hasElements();
		}

		public void rollback() {
			if (getCurrent() == actualTransaction) {
				UndoManager.this.rollback();
			} else {
				throw new RuntimeException("Error: Transaction rolled back not the current transaction"); //$NON-NLS-1$
			}
		}

		public void rollforward() {
			actualTransaction.rollforward();
		}

		public void afterRedo() {
			actualTransaction.afterRedo();
		}

		public void afterUndo() {
			actualTransaction.afterUndo();
		}

		public boolean isSignificant() {
			return actualTransaction.isSignificant();
		}

		public void redo() {
			actualTransaction.redo();
		}

		public void undo() {
			actualTransaction.undo();
		}

		public void firstDo() {
			actualTransaction.firstDo();
		}

		public int getNumberOfSignificantElements() {
			return actualTransaction.getNumberOfSignificantElements();
		}
	}

	public boolean isEnabled() {
		return undoEnabled;
	}

	public void setEnabled(boolean aEnabled) {
		undoEnabled = aEnabled;
		// Disabling undo also clears both stacks, so stale steps cannot be replayed after it is
		// enabled again.
		if (!undoEnabled) {
			clear();
		}
	}

	/**
	 * Mark the current state as clean
	 */
	public void clean() {
		if (isInTransaction()) {
			// Inside a transaction with significant elements, the clean point is deferred until
			// commit, because the changes are not yet on the undo stack.
			if (getCurrent().hasSignificantElements()) {
				// if there are significant elements, wait until the transaction exactly matches them to clear the dirty
				// bit
				couldClean = getCurrent().getNumberOfSignificantElements();
			} else {
				// no significant changes, we could clean it essentially now
				cleanPoint = undos.size();
			}
		} else {
			// no work done, we could clean it now
			cleanPoint = undos.size();
		}
	}

	/**
	 * @return whether the state differs from the last clean point
	 */
	public boolean isDirty() {
		// A clean point of -1 never equals a size, so that state is always dirty.
		if (cleanPoint != undos.size()) {
			return true;
		} else {
			return false;
		}
	}
}
