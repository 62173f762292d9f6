/*
 * Runs one change step for both undo and redo and reports itself not significant, so the inherited
 * description shows isSignificant=false.
 */
package com.dornelix.general.core.api.change;

public abstract class NotifyChange extends Change {
    @Override
    public void undo() {
        change();
    }

    @Override
    public void redo() {
        change();
    }

    @Override
    public boolean isSignificant() {
        return false;
    }

    protected abstract void change();
    @Override
    public String toString() {
        return "NotifyChange: " + super.toString();
    }
}
