package com.dornelix.general.core.api.change;

import com.dornelix.general.core.api.notification.IListener;
import com.dornelix.general.core.api.notification.INotifier;
import com.dornelix.general.core.api.operation.IOperation;
import com.dornelix.general.core.api.transaction.ITransaction;
import com.dornelix.general.core.iapi.change.UndoManager;

/**
 * Manages undo and redo of changes grouped into transactions.
 */
public interface XUndoManager extends INotifier {
    /**
     * Listener for changes in the undo manager.
     */
    interface Listener extends IListener {
        /**
         * Called when the undo manager clears itself out.
         * @param undoManager manager that has cleared out
         */
        void undoManagerDidClear(XUndoManager undoManager);

        /**
         * Called before an undo operation
         * @param undoManager manager whose underlying undo is occurring
         * @param userData transaction user data
         */
        void undoManagerWillUndo(XUndoManager undoManager,ITransaction userData);

        /**
         * Called after an undo operation
         * @param undoManager manager whose underlying undo occurred
         * @param userData transaction user data
         */
        void undoManagerDidUndo(XUndoManager undoManager,ITransaction userData);

        /**
         * Called before a redo operation
         * @param undoManager manager whose underlying redo is occurring
         * @param userData transaction user data
         */
        void undoManagerWillRedo(XUndoManager undoManager,ITransaction userData);

        /**
         * Called after a redo operation
         * @param undoManager manager whose underlying redo occurred
         * @param userData transaction user data
         */
        void undoManagerDidRedo(XUndoManager undoManager,ITransaction userData);

        /**
         * Called when an enclosing transaction begins
         *
         * @param undoManager manager whose underlying transaction is beginning
         * @param transaction transaction that is beginning
         */
        void undoManagerDidBeginTransaction(XUndoManager undoManager, ITransaction transaction);

        /**
         * Called immediately before enclosing transaction about to commit
         *
         * @param undoManager manager whose underlying transaction is about to commit
         * @param transaction transaction that is about to commit
         */
        void undoManagerWillCommitTransaction(XUndoManager undoManager, ITransaction transaction);

        /**
         * Called after an enclosing transaction has committed
         *
         * @param undoManager manager whose underlying transaction has committed
         * @param transaction transaction that has committed
         */
        void undoManagerDidCommitTransaction(XUndoManager undoManager, ITransaction transaction);

        /**
         * Called immediately before enclosing transaction is about to be rolled back
         *
         * @param undoManager manager whose underlying transaction is about to be rolled back
         * @param transaction transaction that is about to be rolled back
         */
        void undoManagerWillRollbackTransaction(XUndoManager undoManager, ITransaction transaction);
    }


    /**
     * Listener with empty bodies, so subclasses override only the callbacks they need.
     */
    class ListenerAdapter implements Listener {
        @Override
        public void undoManagerDidBeginTransaction(XUndoManager undoManager, ITransaction transaction) {

        }
        @Override
        public void undoManagerDidClear(XUndoManager undoManager) {

        }
        @Override
        public void undoManagerDidRedo(XUndoManager undoManager, ITransaction userData) {

        }
        @Override
        public void undoManagerDidUndo(XUndoManager undoManager, ITransaction userData) {

        }
        @Override
        public void undoManagerWillCommitTransaction(XUndoManager undoManager, ITransaction transaction) {

        }
        @Override
        public void undoManagerDidCommitTransaction(XUndoManager undoManager, ITransaction transaction) {

        }
        @Override
        public void undoManagerWillRollbackTransaction(XUndoManager undoManager, ITransaction transaction) {

        }

        @Override
        public void undoManagerWillRedo(XUndoManager undoManager, ITransaction userData) {

        }

        @Override
        public void undoManagerWillUndo(XUndoManager undoManager, ITransaction userData) {

        }
    }


    /**
     * Name of the transaction that undo would revert next.
     */
    String getUndoName();

    /**
     * Name of the transaction that redo would reapply next.
     */
    String getRedoName();

    /**
     * Check whether undo can undo another action
     *
     * @return true when a undo is possible
     */
    boolean canUndo();

    /**
     * Check whether undo can redo another action
     *
     * @return true when a redo is possible
     */
    boolean canRedo();

    /**
     * Undoes the most recent transaction.
     */
    void undo();


    /**
     * Redoes the most recently undone transaction.
     */
    void redo();

    /**
     * Starts a named transaction; each begin should be closed by exactly one commit or rollback,
     * because these act on the top transaction.
     */
    void begin(String name);

    /**
     * Rollback the top transaction and associated changes
     */
    void rollback();

    /**
     * Commits the top transaction.
     */
    void commit();


    /**
     * Begins a named long-running transaction.
     *
     * @param name undo name
     * @return the transaction that was begun
     */
    ITransaction beginLongTransaction(String name);

    /**
     * Performs an operation under an undo token, combining its changes into a single transaction.
     *
     * @param name undo name
     * @param command which to execute
     * @param <T>   type of object returned by the command
     * @return object returned by the command
     */
    <T> T perform(String name, IOperation<T> command);

    /**
     * Performs an operation without establishing an undo token
     *
     * @param command which to execute
     * @param <T>   type of object returned by the operation.
     * @return object returned by the command
     */
    <T> T performWithoutUndo(IOperation<T> command);

    /**
     * Clear and release all memory associated with undo / redo changes
     */
    void clear();

    /**
     * Check whether an undo transaction is under way
     *
     * @return true when an undo transaction is in effect
     */
    boolean isUndoStarted();

    /**
     * Check whether undo manager is enabled
     *
     * @return true when undo recording is enabled
     */
    boolean isEnabled();


    /**
     * Turns recording of changes into undo transactions on or off.
     */
    void setEnabled(boolean isEnabled);

    /**
     * Builds the default UndoManager implementation; create returns a new instance on every call.
     */
    class Factory {
        public XUndoManager create() {
            return new UndoManager();
        }
    }

    /**
     * Shared factory instance; interface fields are implicitly public, static and final.
     */
    static Factory cFactory = new Factory();
}
