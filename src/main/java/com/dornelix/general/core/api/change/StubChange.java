package com.dornelix.general.core.api.change;

/**
 * Change object whose undo and redo do nothing.
 */
public class StubChange extends Change {

    /**
     * Does nothing; useful as a placeholder element inside a transaction.
     */
    @Override
    public void redo() {}

    @Override
    public void undo() {}
}
