/*
 * Tracks, per thread, a stack of nested transactions plus one slot for an EmptyTransaction that
 * shadows the stack while it is open. begin, commit, rollback and post all go through that state.
 * post records each element into the current transaction while marking it as the element in
 * progress. commit runs queued before-commit operations, commits, pops the stack and folds a
 * nested transaction with elements into its parent. The before-commit map and current-element map
 * are shared across threads and touched only under synchronized(this).
 */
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

public class NewTransactionManager extends AbstractNotifier implements XTransactionManager {
  
  private static final NewTransactionManager cInstance = new NewTransactionManager();
  
  /**
   * Read once at class load; when true, begins, commits, rollbacks and propagations are logged at
   * cSevere, and nested or unowned posts print a stack trace.
   */
  private static final boolean cDebugTransaction = AccessController.doPrivileged(Priv.getBooleanSystemProperty("com.dornelix.general.core.iapi.transaction.TransactionManager.Debug")).booleanValue();
  
  private static final Level warningLevel;
  static {
    // Unowned posts, and significant posts made while another element is in progress, are logged
    // at cSevere only when the Stricter property is exactly "true", otherwise at cDebug.
    warningLevel = (Level)AccessController.doPrivileged(new PrivilegedAction(){

      public Object run() {
        return "true".equals(System.getProperty("com.dornelix.general.core.iapi.transaction.TransactionManager.Stricter")) ? Level.cSevere : Level.cDebug;
      }

    });
  }

  public static NewTransactionManager instance() {
    return cInstance;
  } 
  
  /**
   * Per-thread slot for the open EmptyTransaction; such transactions never go on the stack.
   */
  ThreadLocal<EmptyTransaction> emptyTransaction = new ThreadLocal<EmptyTransaction>();

  ThreadLocal<Stack<ITransaction>> current = new ThreadLocal<Stack<ITransaction>>();
    
  /**
   * Operations queued by performBeforeCommit, keyed by transaction and removed at its commit or
   * rollback.
   */
  Map<ITransaction, List<IOperation<Void>>> beforeCommits = CollectionUtilities.createHashMap();

  private NewTransactionManager() {
    
  }
  
  private static final Logger cLog = Logger.getLogger("com.dornelix.general.core.ChangeManager");
  
  /**
   * Creates the thread's stack on first use, so callers never see null.
   */
  private Stack<ITransaction> getThreadStack() {
    Stack<ITransaction> stack = current.get();
    if (stack == null) {
      stack = new Stack<ITransaction>();
      current.set(stack);
    }
    return stack;
  }
  
  public ITransaction getCurrentTransaction() {
    // An open EmptyTransaction takes precedence, as in commit(), so work done outside a
    // transaction is not recorded into the stack transaction below it.
    if (emptyTransaction.get() != null) {
      return emptyTransaction.get();
    }
    
    Stack<ITransaction> stack = getThreadStack();
    
    if (stack.size() == 0) {
      return null;
    } 
    
    return current.get().peek();
  }
  
  public boolean isInTransaction() {
    ITransaction currentTx = getCurrentTransaction();
    
    if (currentTx != null) {
      return true;
    } 
    
    return false;
  }
  
  /**
   * Pushes a transaction from elsewhere onto this thread's stack so posts here go into it; an
   * EmptyTransaction is not pushed.
   */
  public void propagate(ITransaction tx) {
    if (cDebugTransaction) {
      cLog.log(Level.cSevere, "Propogating Transaction: {0} into {1}.", 
               tx, 
               Thread.currentThread());
    }
    
    if (!(tx instanceof EmptyTransaction)) {
      getThreadStack().push(tx);
    }
  }
  
  public void unpropagate(ITransaction tx) {
    if (cDebugTransaction) {
      cLog.log(Level.cSevere, "Depropogating Transaction: {0} from {1}.", 
               tx, 
               Thread.currentThread());
    }
    
    // Removal is strictly last-in-first-out; only the top of the stack can be removed.
    if (getThreadStack().peek() != tx) {
      throw new IllegalStateException("Unpropogating non current transaction: " + tx);
    }
    
    getThreadStack().pop();
  }
  
  public ITransaction begin() {
    Transaction t = new Transaction();
    begin(t);
    return t;
  }
  
  /**
   * The transaction is made current before t.begin() and before listeners run, so anything they
   * post lands in it.
   */
  public void begin(ITransaction t) {
    if (t instanceof EmptyTransaction) {
      emptyTransaction.set((EmptyTransaction)t);
    } else {
      getThreadStack().push(t);
    }
    
    t.begin();

    for (XTransactionManager.Listener listener : getListenerArray(XTransactionManager.Listener.class)) {
      listener.transactionDidBegin(this, t);
    }
    
    
    if (cDebugTransaction) {
      cLog.log(Level.cSevere, "Beginning Transaction: {0} in {1}.", 
               t, 
               Thread.currentThread());
    }
    
  }
  
  public void commit() {
    
    if (emptyTransaction.get() != null) {
      commit(emptyTransaction.get());
    } else {
      // With no open EmptyTransaction and an empty stack, Stack.peek throws EmptyStackException
      // here.
      commit(getThreadStack().peek());
    }
    
  }
  
  public void commit(ITransaction tx) {
    if (cDebugTransaction) {
      cLog.log(Level.cSevere, "Committing Transaction: {0} in {1}.", 
               tx, 
               Thread.currentThread());
    }
    
    if (tx instanceof EmptyTransaction) {
      if (tx != emptyTransaction.get()) {
        throw new IllegalStateException("Commiting non-current transaction!");
      }
    } else {
      Stack<ITransaction> stack = getThreadStack();
      
      if (stack.size() == 0) {
        throw new IllegalStateException("Committing when there is no transaction present");
      }
      
      // Only the innermost transaction may commit; committing an outer one while an inner one is
      // open throws.
      if (tx != stack.peek()) {
        throw new IllegalStateException("Commiting non-current transaction!");
      }
    }
    
    for (XTransactionManager.Listener listener : getListenerArray(XTransactionManager.Listener.class)) {
      listener.transactionWillCommit(this, tx);
    }
    
    List<IOperation<Void>> ops;
    
    // The list is detached under the lock and run outside it, so each queued operation runs once
    // and can still post elements into tx.
    synchronized (this) {
      ops = beforeCommits.remove(tx);
    }
    
    if (ops != null) {
      for (IOperation<Void> op : ops) {
        op.perform();
      }
    }
    
    tx.commit();
    
    // a nested transaction with elements is folded into its parent
    if (tx instanceof EmptyTransaction) {
      emptyTransaction.remove();
    } else {
      Stack<ITransaction> stack = getThreadStack();
      stack.pop();

      // E.g. with outer A and inner B, committing B pops it and adds B to A as one element; an
      // inner transaction with no elements is simply dropped.
      if (stack.size() > 0 && tx.hasElements()) {
        stack.peek().add(tx);
      }
    }
  }
  
  public void rollback(ITransaction tx) {
    if (cDebugTransaction) {
      cLog.log(Level.cSevere, "Rolling back Transaction: {0} in {1}.",
               tx,
               Thread.currentThread());
    }
    
    if (tx instanceof EmptyTransaction) {
      if (tx != emptyTransaction.get()) {
        throw new IllegalStateException("Commiting non-current transaction!");
      }
    
      for (XTransactionManager.Listener listener : getListenerArray(XTransactionManager.Listener.class)) {
        listener.transactionWillRollback(this, tx);
      }
      
      // The slot and queued operations are cleared even if rollback throws, so the thread does not
      // stay inside the failed transaction.
      try {
        tx.rollback();
      } finally {
        emptyTransaction.remove();
        synchronized (this) {
          beforeCommits.remove(tx);
        }
      }
      return;
    }
    
    Stack<ITransaction> stack = getThreadStack();
    if (tx != stack.peek()) {
      throw new IllegalStateException("Rolling back non-current transaction!");
    }
    
    for (XTransactionManager.Listener listener : getListenerArray(XTransactionManager.Listener.class)) {
      listener.transactionWillRollback(this, tx);
    }
    
    try {
      tx.rollback();
    } finally {
      // The pop happens whether or not rollback throws.
      stack.pop();
      synchronized (this) {
        beforeCommits.remove(tx);
      }
    }
  }
  
  /**
   * This is a plain HashMap shared across threads, so every access goes through synchronized(this).
   */
  private Map<ITransaction, ITransactionElement> currentTransactions = CollectionUtilities.createHashMap();
  
  protected synchronized ITransactionElement getCurrentElement(ITransaction tx) {
    return currentTransactions.get(tx);
  }
  
  /**
   * Only one element may be in progress per transaction; passing null clears it.
   */
  protected synchronized void setCurrentElement(ITransaction tx, ITransactionElement change) {
    if (getCurrentElement(tx) != null && change != null) {
      throw new IllegalStateException("Trying to set a current element on transaction that already has one");
    }
    
    if (change != null) {
      currentTransactions.put(tx, change);
    } else {
      currentTransactions.remove(tx);
    }
  }
  
  public void post(ITransactionElement change) {
    ITransaction current = getCurrentTransaction();
    
    if (current != null) {
      
      // The first element becomes the one in progress while its firstDo runs, and it is added to
      // the transaction only if firstDo returns normally.
      if (getCurrentElement(current) == null) {
        setCurrentElement(current, change);
        
        try {
          change.firstDo();
        
          current.add(change);
        } finally {
          setCurrentElement(current, null);
        }
      } else {
        // Another element is in progress, so this one is performed and its afterRedo called at
        // once, but it is not added to the transaction.
        change.firstDo();
        change.afterRedo();
        
        if (change.isSignificant()) {
          cLog.log(warningLevel, "Significant Transaction element posted while nested: {0}", change.getClass());
        }
        
        if (cDebugTransaction) {
          System.out.println("**** Nested Transaction Element");
          new Exception().printStackTrace();
        }
      }
      
    } else {
      // With no transaction, the change is applied immediately and recorded nowhere.
      change.firstDo();
      change.afterRedo();
      
      cLog.log(warningLevel, "Transaction element posted outside of Transaction: {0}", change.getClass());
      
      if (cDebugTransaction) {
        System.out.println("**** Posting Transaction Element with NO TRANSACTIOn");
        new Exception().printStackTrace();
      }
    }
  }
  
  /**
   * Checks only the stack, so this returns true while only an EmptyTransaction is open.
   */
  public boolean hasNoTransactions() {
    return getThreadStack().isEmpty();
  }

  public void performOutsideTransaction(final Runnable runnable) {
    performOutsideTransaction(new VoidOperation(){
      @Override
      public void execute() {
        runnable.run();
      }
    });
  }
  
  /**
   * Runs the operation with an EmptyTransaction current so its posts are not recorded into a stack
   * transaction; an already open one is reused and left open.
   */
  public <T> T performOutsideTransaction(IOperation<T> operation) {
    if (emptyTransaction.get() == null) {
      EmptyTransaction tx = new EmptyTransaction();
      begin(tx);
      try {
        return operation.perform();
      } finally {
        commit(tx);
      }
    } else {
      return operation.perform();
    }
  }

  public boolean isProcessingElement() {

    // Looks up the element in progress for whichever transaction is current, including an
    // EmptyTransaction.
    ITransactionElement element = getCurrentElement(getCurrentTransaction());

    if (element != null) {
      return true;
    }

    return false;
  }
  
  /**
   * Queues the operation to run during commit of the transaction current now, before tx.commit(),
   * and throws if none is current.
   */
  public synchronized void performBeforeCommit(IOperation<Void> operation) {
    ITransaction current = getCurrentTransaction();
    
    if(current == null) {
      throw new IllegalStateException("No transaction present!");
    }
    
    List<IOperation<Void>> ops = beforeCommits.get(current);
    if (ops == null) {
      ops=CollectionUtilities.createArrayList();
      beforeCommits.put(current, ops);
    }
    ops.add(operation);
  }
  
  /**
   * Unlike performOutsideTransaction, this always begins a new EmptyTransaction; any open one in
   * the thread's slot is put back once the new one commits.
   */
  public <T> T performInsecurelyOutsideTransaction(IOperation<T> operation) {
    // Saved because begin overwrites the slot and commit removes it; restoring it makes the outer
    // EmptyTransaction current again.
    EmptyTransaction previous = emptyTransaction.get();
    EmptyTransaction tx = new EmptyTransaction();
    begin(tx);
    try {
      // While this runs, getCurrentTransaction returns the new tx, not the saved one.
      return CurrentSession.performInsecurely(operation);
    } finally {
      commit(tx);
      if (previous != null) {
        emptyTransaction.set(previous);
      }
    }
  }
  
}
