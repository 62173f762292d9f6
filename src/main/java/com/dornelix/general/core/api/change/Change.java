package com.dornelix.general.core.api.change;

import com.dornelix.general.core.api.transaction.ITransactionElement;
import com.dornelix.general.core.iapi.transaction.TransactionManager;

/**
 * Base for a single undoable change; subclasses supply redo and undo, and the transaction
 * machinery calls the hooks below.
 */
public abstract class Change implements ITransactionElement {
    @Override
    public abstract void redo();
    @Override
    public abstract void undo();

    /**
     * Hands this change to the shared transaction manager, which is expected to record it and call
     * firstDo.
     */
    public void post() {
        TransactionManager.instance().post(this);
    }

    /**
     * The first application of a change is the same as a redo, so redo must also be correct when
     * run for the first time.
     */
    @Override
    public void firstDo() {
        redo();
    }
    @Override
    public void afterUndo() {
        after();
    }
    @Override
    public void afterRedo() {
        after();
    }

    /**
     * Called both after undo and after redo, so work common to both can be put in this single method.
     * afterUndo and afterRedo are separate methods and can be overridden.
     */
    protected void after() {}

    /**
     * Significant by default; subclasses that only refresh or notify return false.
     */
    @Override
    public boolean isSignificant() { return true; }
    @Override
    public String toString() { return getClass().getName() + "[isSignificant=" + isSignificant() + "]"; }
}
