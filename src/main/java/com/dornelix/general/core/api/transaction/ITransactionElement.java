/*
 * One undoable step of a transaction, with hooks that run after undo and redo.
 */
package com.dornelix.general.core.api.transaction;

public interface ITransactionElement {
	public void firstDo();
	
	public void undo();

	public void redo();

	public void afterUndo();

	public void afterRedo();

	public boolean isSignificant();

}
